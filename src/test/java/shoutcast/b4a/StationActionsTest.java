package shoutcast.b4a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.objects.collections.Map;

@RunWith(RobolectricTestRunner.class)
public class StationActionsTest {
	static View row(pgradios page, int i) {
		return (View) ((View) page._clvgen._getpanel(i).getObject()).getParent();
	}

	static String toast(pgradios page) {
		return Host.texts((View) page._toast._panel.getObject()).toString();
	}

	/** Long press on row i, then a tap on the panel's star. */
	static void star(pgradios page, int i) throws Exception {
		row(page, i).performLongClick();
		Host.idle();
		((View) page._btfav.getObject()).performClick();
		Host.idle();
	}

	@Test
	public void favoritesAddRemoveListAndKeepAcrossRestart() throws Exception {
		Host.start();
		pgradios page = Host.openGenre(18, 30);
		String first = (String) page._clvgen._getvalue(0), second = (String) page._clvgen._getvalue(1);
		row(page, 0).performLongClick();
		Host.idle();
		View panel = (View) page._pnfav.getObject();
		assertEquals(page._clvgen._getpanel(0).getObject(), panel.getParent());
		((View) page._btfav.getObject()).performClick();
		Host.idle();
		assertTrue(toast(page).contains("Radio added to favorites."));
		assertEquals(View.VISIBLE, ((View) ((pgradios._lbradios) page._labelsbyid.Get(first)).PNFAV.getObject()).getVisibility());
		Host.waitUntil(() -> panel.getParent() == null);
		star(page, 1);
		star(page, 1);
		assertTrue(toast(page).contains("Radio removed from favorites."));
		Host.start();
		page = Host.openGenre(0, 2);
		assertEquals(2, page._clvgen._getsize());
		assertEquals(first, page._clvgen._getvalue(0));
		assertEquals("0", page._clvgen._getvalue(1));
		assertFalse(((Map.MyMap) starter._keyvaluestore._get("MAPFAV")).containsKey(second));
	}
}
