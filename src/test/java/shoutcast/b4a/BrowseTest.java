/*
 * Robolectric UI tests that drive the app through Host: start it, open genre pages, tap, wait,
 * then check the station lists built from radiodownloader2 data and the main page's search dialog.
 * row(i) reads list item i's value and looks up that station record in _stationsbyuuid. Other
 * tests check that the genre cache goes stale after eight hours and that servers rotate in a cycle
 * of three. The probe test restarts the server probe in finally, so later tests find it running.
 */
package shoutcast.b4a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import b4a.example3.customlistview;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowseTest {
	static radiodownloader2._radio row(int i) throws Exception {
		return (radiodownloader2._radio) radiodownloader2._stationsbyuuid.Get(Host.radios()._clvgen._getvalue(i));
	}

	static String alert() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Returns an empty string when no dialog has been shown yet.
		return d == null ? "" : String.valueOf(((ShadowAlertDialog) org.robolectric.shadow.api.Shadow.extract(d)).getMessage());
	}

	@Test
	public void pickAGenreListsItsStationsPagedInClickOrder() throws Exception {
		Host.start();
		customlistview list = Host.openGenre(18, 30)._clvgen; // Rock
		int[] at = new int[2], back = new int[2];
		list._sv.getLocationOnScreen(at); // the list's frame fits between the header and the buttons
		((View) Host.radios()._btturn.getObject()).getLocationOnScreen(back);
		// The list's top lies below screen y 0 and its bottom above the turn button's top, so the
		// list frame sits between the two.
		assertTrue(at[1] > 0 && at[1] + list._sv.getHeight() < back[1]);
		// The content is taller than its frame, which the scrolling steps below need.
		assertTrue(list._sv.getHeight() < list._sv.getChildAt(0).getHeight());
		long clicks = Long.MAX_VALUE;
		for (int i = 0; i < 30; i++) {
			assertTrue(row(i).GENRE1.contains("rock"));
			// Rows must come in non-increasing click count order; starting from Long.MAX_VALUE
			// lets the first row pass.
			assertTrue(Long.parseLong(row(i).lc) <= clicks);
			clicks = Long.parseLong(row(i).lc);
		}
		// Each wait keeps scrolling 1000 px further until the size equals n, so the list must grow
		// from 30 to 34 one row at a time.
		for (int n = 31; n <= 34; n++) { // one more row each time the visible range changes near the end
			final int size = n;
			Host.waitUntil(() -> {
				list._sv.scrollTo(0, list._sv.getScrollY() + 1000);
				return list._getsize() == size;
			});
		}
		list._sv.scrollTo(0, 0);
		Host.waitUntil(() -> list._sv.getScrollY() == 0);
		// After returning to the top, scrolling to the end adds nothing more: 34 is the final
		// count.
		list._sv.scrollTo(0, 200000);
		Host.idle();
		assertEquals(34, list._getsize());
		// The turn button leaves the Rock list before Jazz opens, so the Jazz rows prove the list
		// was rebuilt.
		Host.radios()._btturn.getObject().performClick();
		Host.idle();
		Host.openGenre(13, 7); // Jazz: its own stations, not Rock's
		for (int i = 0; i < 7; i++)
			assertTrue(row(i).GENRE1.contains("jazz"));
	}

	@Test
	public void bitrateColourFollowsTheCodecsReferenceRate() throws Exception {
		Host.start();
		customlistview list = Host.openGenre(13, 7)._clvgen; // Jazz
		// Waits for load status "N" so that every row is present before the colours are checked.
		Host.waitUntil(() -> "N".equals(Host.radios()._loadstatus));
		java.util.Map<String, Integer> expected = new java.util.HashMap<>();
		// ARGB values: 0xffff0000 is red, 0xffffa500 is orange and 0xff00ff00 is green.
		expected.put("Blue Wave 01", 0xffff0000); // MP3 32: red
		expected.put("Northern Wave 11", 0xffffa500); // MP3 128: orange
		expected.put("Blue Wave 21", 0xff00ff00); // MP3 320: green
		expected.put("Sunny Beat 48", 0xff00ff00); // AAC 256: green
		for (int i = 0; i < list._getsize(); i++) {
			// Removing each expected name checks every listed station once; the final isEmpty
			// proves that all four were found.
			Integer colour = expected.remove(row(i).name);
			if (colour == null)
				continue;
			ViewGroup rowPanel = (ViewGroup) list._getpanel(i).getObject();
			// The detail text is the row panel's last child, and the colour span must cover its
			// first character.
			TextView detail = (TextView) rowPanel.getChildAt(rowPanel.getChildCount() - 1);
			Spanned text = (Spanned) detail.getText();
			assertEquals(row(i).name, (int) colour, text.getSpans(0, 1, ForegroundColorSpan.class)[0].getForegroundColor());
		}
		assertTrue(expected.isEmpty());
	}

	@Test
	public void withoutTheProbeTheGenreIsNotOpened() throws Exception {
		Host.start();
		// With no probe, tapping a genre must show the connection toast and leave the main page
		// showing.
		Host.server.stopProbe();
		try {
			Host.tap(Host.mainPage()._clvgen, 18);
			Host.waitUntil(() -> "Not connected, check internet".equals(ShadowToast.getTextOfLatestToast()));
			assertTrue(((View) Host.mainPage()._pageview.getObject()).isShown());
		} finally {
			Host.server.startProbe();
		}
	}

	@Test
	public void searchFindsStationsByPartOfTheName() throws Exception {
		Host.start();
		b4xmainpage page = Host.mainPage();
		page._btsearch.getObject().performClick();
		Host.idle();
		View ok = (View) page._dialog._getbutton(page._xui.DialogResponse_Positive).getObject();
		// The OK button stays disabled while the query is empty.
		assertFalse(ok.isEnabled());
		EditText query = page._tbdsbusca._edittext.getObject();
		// Pressing Done on an empty field shows the alert instead of searching.
		query.onEditorAction(EditorInfo.IME_ACTION_DONE);
		Host.idle();
		assertEquals("Type one part of radio name.", alert());
		query.setText("zzz");
		assertTrue(ok.isEnabled());
		// "zzz" matches no name, so the search ends with "No items found" and both buttons enabled
		// again.
		Host.touch(ok);
		Host.waitUntil(() -> "No items found".equals(alert()));
		assertTrue(page._btsearch.getObject().isEnabled() && page._btturn.getObject().isEnabled());
		page._btsearch.getObject().performClick();
		Host.idle();
		page._tbdsbusca._edittext.getObject().setText("Wave");
		((View) page._dialog._getbutton(page._xui.DialogResponse_Positive).getObject()).performClick();
		Host.waitUntil(() -> {
			// Host.radios can throw while the radios page is not ready yet, which counts as not
			// done.
			try {
				return Host.radios()._clvgen._getsize() > 0 && ((View) Host.radios()._pageview.getObject()).isShown();
			} catch (Exception e) {
				return false;
			}
		});
		for (int i = 0; i < Host.radios()._clvgen._getsize(); i++)
			assertTrue(row(i).name.contains("Wave"));
	}

	@Test
	public void genreCacheIsStaleAfterEightHours() throws Exception {
		Host.start();
		java.io.File cache = new java.io.File(anywheresoftware.b4a.objects.streams.File.getDirInternal(), "radiojazzclickcount");
		// A cache file that does not exist counts as stale.
		assertTrue(radiodownloader2._isstale(cache.getName()));
		java.nio.file.Files.write(cache.toPath(), "[]".getBytes());
		// One hour old is fresh; 9 hours and 73 hours are both stale, matching the eight-hour
		// limit.
		cache.setLastModified(System.currentTimeMillis() - 3600_000L);
		assertFalse(radiodownloader2._isstale(cache.getName()));
		cache.setLastModified(System.currentTimeMillis() - 9 * 3600_000L);
		assertTrue(radiodownloader2._isstale(cache.getName()));
		cache.setLastModified(System.currentTimeMillis() - 73 * 3600_000L); // 3 days and 1 hour
		assertTrue(radiodownloader2._isstale(cache.getName()));
	}

	@Test
	public void serverRotationCyclesThroughTheThreeServers() throws Exception {
		Host.start();
		// The cycle is primary, then secondary, then alternate, then back to primary.
		String primary = radiodownloader2._currentserver;
		radiodownloader2._trocaserver();
		assertEquals(radiodownloader2._serversecondary, radiodownloader2._currentserver);
		radiodownloader2._trocaserver();
		assertEquals(radiodownloader2._alternateserver, radiodownloader2._currentserver);
		radiodownloader2._trocaserver();
		assertEquals(primary, radiodownloader2._currentserver);
	}
}
