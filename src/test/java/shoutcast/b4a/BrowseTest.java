package shoutcast.b4a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import b4a.example3.customlistview;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
	static radiodownloader2._radio row(int i) throws Exception {
		return (radiodownloader2._radio) radiodownloader2._stationsbyuuid.Get(Host.radios()._clvgen._getvalue(i));
	}

	@Test
	public void pickAGenreListsItsStations() throws Exception {
		Host.start();
		pgradios page = Host.openGenre(18, 30); // Rock
		assertEquals(30, page._clvgen._getsize());
		for (int i = 0; i < 30; i++)
			assertTrue(row(i).GENRE1.contains("rock"));
	}
}
