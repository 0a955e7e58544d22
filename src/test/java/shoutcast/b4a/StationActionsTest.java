/*
 * Drives the station actions of the radios page: the long-press panel with favorite and vote, the
 * options dialog with order and country, the country picker and the back key. Each test starts a
 * fresh process through Host and opens a genre served by the local directory server. It acts
 * through views or direct calls to the page's methods, and reads the persisted choices back from
 * starter's key-value store. A second Host.start shows which choices survive a restart.
 */
package shoutcast.b4a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.objects.collections.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StationActionsTest {
	static View row(pgradios page, int i) {
		// The list's panel sits inside the row view that takes clicks, so the parent is returned,
		// as Host.tap does.
		return (View) ((View) page._clvgen._getpanel(i).getObject()).getParent();
	}

	static String toast(pgradios page) {
		// The page's toast is a panel of its own, so its message is read from the visible
		// TextViews under that panel.
		return Host.texts((View) page._toast._panel.getObject()).toString();
	}

	/** Long press on row i, then a tap on the panel's star. */
	static void star(pgradios page, int i) throws Exception {
		row(page, i).performLongClick();
		Host.idle();
		((View) page._btfav.getObject()).performClick();
		Host.idle();
	}

	static void click(anywheresoftware.b4a.AbsObjectWrapper<?> w) {
		((View) w.getObject()).performClick();
		Host.idle();
	}

	/** Taps the country field and waits for the "Select Country" list. */
	static void openCountries(pgradios page) throws Exception {
		click(page._lbpais);
		// More than one row means countries are listed besides the first entry, All countries.
		Host.waitUntil(() -> page._dlgcountry.IsInitialized() && page._dlgcountry._visible && page._clvdg._getsize() > 1);
	}

	static radiodownloader2._radio station(pgradios page, int i) {
		// Looks a row's station up in radiodownloader2's global map by its uuid, not in the page's
		// filtered map.
		return (radiodownloader2._radio) radiodownloader2._stationsbyuuid.Get(page._clvgen._getvalue(i));
	}

	@Test
	public void favoritesAddRemoveListAndKeepAcrossRestart() throws Exception {
		Host.start();
		pgradios page = Host.openGenre(18, 30);
		String first = (String) page._clvgen._getvalue(0), second = (String) page._clvgen._getvalue(1);
		row(page, 0).performLongClick();
		Host.idle();
		View panel = (View) page._pnfav.getObject();
		// The action panel is placed inside the panel of the pressed row.
		assertEquals(page._clvgen._getpanel(0).getObject(), panel.getParent());
		((View) page._btfav.getObject()).performClick();
		Host.idle();
		assertTrue(toast(page).contains("Radio added to favorites."));
		// _labelsbyid maps a station id to its row's views; once added, the star shows and the
		// name label moves right of it.
		pgradios._lbradios holder = (pgradios._lbradios) page._labelsbyid.Get(first);
		assertEquals(View.VISIBLE, ((View) holder.PNFAV.getObject()).getVisibility());
		assertTrue(holder.LBRADIO.getLeft() > 0);
		// The action panel removes itself after the action, which is awaited in real time.
		Host.waitUntil(() -> panel.getParent() == null);
		row(page, 2).performLongClick();
		Host.idle();
		View other = (View) page._pnfav.getObject();
		// A tap on the panel itself, not on a button, dismisses it with no action.
		other.performClick();
		Host.waitUntil(() -> other.getParent() == null);
		// Starring row 1 twice adds and then removes it, so only the first station stays a
		// favorite; its label is back at left 0.
		star(page, 1);
		star(page, 1);
		assertTrue(toast(page).contains("Radio removed from favorites."));
		assertEquals(0, ((pgradios._lbradios) page._labelsbyid.Get(second)).LBRADIO.getLeft());
		Host.start();
		// After the restart, genre row 0 lists the favorites: the kept station, then a row whose
		// value is "0".
		page = Host.openGenre(0, 2);
		assertEquals(2, page._clvgen._getsize());
		assertEquals(first, page._clvgen._getvalue(0));
		assertEquals("0", page._clvgen._getvalue(1));
		// MAPFAV is the stored map of favorites keyed by station id.
		assertFalse(((Map.MyMap) starter._keyvaluestore._get("MAPFAV")).containsKey(second));
	}

	@Test
	public void voteButtonSendsTheVote() throws Exception {
		Host.start();
		pgradios page = Host.openGenre(18, 30);
		String id = (String) page._clvgen._getvalue(3);
		// optLong gives 0 when the field is missing, so the count check also works for a station
		// with no votes.
		long before = Host.server.station(id).optLong("votes");
		row(page, 3).performLongClick();
		Host.idle();
		((View) page._btvote.getObject()).performClick();
		Host.waitUntil(() -> Host.server.station(id).optLong("votes") == before + 1);
		Host.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null); // the reply goes to file "" (hidden name): the write fails into the app's error handler
		assertEquals("error on station, loading...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void optionsApplyFiltersAndSortsCancelKeepsTheKeys() throws Exception {
		Host.start();
		pgradios page = Host.openGenre(18, 30);
		// The options dialog opens with click order checked; vote order is picked before the
		// country.
		click(page._btop);
		assertEquals("Selection", page._dlgselection._title);
		assertTrue(((android.widget.CompoundButton) page._rbclick._label.getObject()).isChecked());
		page._rbvote._radio.performClick();
		openCountries(page);
		Host.tap(page._clvdg, page._clvdg._getsize() - 1); // any country but "All countries"
		Host.idle();
		// The row's value is a country code; it is stored and matched in upper case.
		String code = ((String) page._clvdg._getvalue(page._clvdg._getsize() - 1)).toUpperCase();
		// Host.touch dispatches through the window, so the button must be the view that receives a
		// touch at its centre.
		Host.touch((View) page._dlgselection._getbutton(page._xui.DialogResponse_Positive).getObject());
		// Applying reloads the list, and the options button is enabled again once loading ends.
		Host.waitUntil(() -> page._clvgen._getsize() > 0 && page._btop.getObject().isEnabled());
		// The keys are named after the genre, here rock, followed by OP_ORDER and OP_PAIS.
		assertEquals("votes", starter._keyvaluestore._get("rockOP_ORDER"));
		assertEquals(code, starter._keyvaluestore._get("rockOP_PAIS"));
		int n = page._clvgen._getsize();
		assertEquals(page._stationsbyuuid.getSize(), n);
		assertTrue(n >= 2);
		for (int i = 0; i < n; i++) {
			assertEquals(code, station(page, i).COUNTRY);
			// Rows follow the station field ct in descending order: each value is no greater than
			// the one above it.
			assertTrue(i == 0 || Long.parseLong(station(page, i - 1).ct) >= Long.parseLong(station(page, i).ct));
		}
		click(page._btop);
		page._rbbitr._radio.performClick();
		// Cancel closes the dialog and keeps the stored keys and the list, though bitrate was
		// picked before it.
		Host.touch((View) page._dlgselection._getbutton(page._xui.DialogResponse_Cancel).getObject());
		assertFalse(page._dlgselection._getvisible());
		assertEquals("votes", starter._keyvaluestore._get("rockOP_ORDER"));
		assertEquals(code, starter._keyvaluestore._get("rockOP_PAIS"));
		assertEquals(n, page._clvgen._getsize());
	}

	@Test
	public void countryPickerListsTheStationsCountriesAndFillsTheField() throws Exception {
		Host.start();
		pgradios page = Host.openGenre(13, 7); // Jazz: stations from AR BR CA ES GB JP US
		click(page._btop);
		page._rbvote._radio.performClick();
		openCountries(page);
		assertEquals("Select Country", page._dlgcountry._title);
		// The first entry is fixed; the rest are compared as sets, so their order is not checked.
		java.util.List<String> names = Host.texts((View) page._clvdg._asview().getObject());
		assertEquals("All countries", names.get(0));
		assertEquals(new java.util.TreeSet<>(java.util.List.of("Argentina", "Brazil", "Canada", "Spain", "United Kingdom", "Japan", "United States")),
				new java.util.TreeSet<>(names.subList(1, names.size())));
		Host.touch((View) page._dlgcountry._getbutton(page._xui.DialogResponse_Cancel).getObject()); // Back: the page's buttons below the dialog take none of it
		assertFalse(page._dlgcountry._getvisible());
		// Closing the picker returns to the options dialog with the earlier choice still checked.
		assertTrue(page._dlgselection._getvisible() && page._rbvote._radio.isChecked());
		openCountries(page);
		int jp = page._clvdg._getsize() - 1;
		// Searches backwards from the last row for the row whose value is jp.
		while (!page._clvdg._getvalue(jp).equals("jp"))
			jp--;
		Host.tap(page._clvdg, jp);
		Host.idle();
		assertFalse(page._dlgcountry._getvisible());
		// substring(1) drops the field's first character, and the rest must read " Japan".
		assertEquals(" Japan", page._tbpais._edittext.getText().toString().substring(1));
	}

	@Test
	public void backKeyClosesADialogNotThePageBackButtonStopsAndShowsTheMainPage() throws Exception {
		main activity = Host.start();
		pgradios page = Host.openGenre(18, 30);
		Host.tap(page._clvgen, 0);
		// The station must be playing so that the last step can check that the page's power button
		// stops it.
		Host.waitUntil(() -> player._exoplayer.player.getPlayWhenReady());
		click(page._btop);
		openCountries(page); // the close request looks at the dialogs once the country picker exists
		// The first back press closes only the country picker, the second the options dialog, and
		// the third leaves the radios page on top with the activity running.
		activity.onBackPressed();
		Host.idle();
		assertFalse(page._dlgcountry._visible);
		assertTrue(page._dlgselection._visible);
		activity.onBackPressed();
		Host.idle();
		assertFalse(page._dlgselection._visible);
		activity.onBackPressed();
		Host.idle();
		assertEquals("pagradios", b4xpages._mpm._gettoppage().Id);
		assertEquals(View.VISIBLE, ((View) b4xpages._getparentview(null, page).getObject()).getVisibility());
		assertFalse(activity.isFinishing());
		// The page's power button stops playback, puts the main page on top and hides the radios
		// page's parent view.
		click(page._btturn);
		assertFalse(player._exoplayer.player.getPlayWhenReady());
		assertEquals("mainpage", b4xpages._mpm._gettoppage().Id);
		assertEquals(View.GONE, ((View) b4xpages._getparentview(null, page).getObject()).getVisibility());
	}

	// Rules the jobs rest on.

	@Test
	public void toggleFavoriteAddsRemovesIgnoresUnlistedAndTheStoreKeepsTheStationAcrossARestart() throws Exception {
		Host.start();
		pgradios page = Host.openGenre(18, 30);
		String id = (String) page._clvgen._getvalue(4);
		radiodownloader2._radio listed = page._getradio(id);
		// _togglefavorite answers ADD when it adds and DEL when it removes; an id missing from the
		// list also answers ADD but stores nothing, as the key set shows.
		assertEquals("ADD", page._togglefavorite(id));
		assertEquals("ADD", page._togglefavorite("not-listed"));
		assertEquals(java.util.Set.of(id), ((Map.MyMap) starter._keyvaluestore._get("MAPFAV")).keySet());
		Host.start();
		radiodownloader2._radio kept = (radiodownloader2._radio) ((Map.MyMap) starter._keyvaluestore._get("MAPFAV")).get(id);
		// Every public field of the stored station must equal the listed one after the restart, so
		// the store keeps the whole record.
		for (java.lang.reflect.Field f : radiodownloader2._radio.class.getFields())
			assertEquals(f.getName(), f.get(listed), f.get(kept));
		page = Host.openGenre(18, 30);
		assertEquals("DEL", page._togglefavorite(id));
		assertTrue(((Map.MyMap) starter._keyvaluestore._get("MAPFAV")).isEmpty());
	}

	@Test
	public void orderAndCountryAreKeptPerGenreAndFilterCountryMatchesTheCodeExactly() throws Exception {
		Host.start();
		pgradios page = Host.openGenre(18, 30);
		// Keys of another genre are written directly, then the page's genre is switched so loading
		// reads them.
		starter._keyvaluestore._put("jazzOP_ORDER", "votes");
		starter._keyvaluestore._put("jazzOP_PAIS", "de");
		page._genre = "jazz";
		page._loadorder();
		page._loadcountry();
		assertEquals("votes", page._order);
		// The country is stored as de but loaded as DE.
		assertEquals("DE", page._sitecountry);
		page._filtercountry();
		assertEquals(3, page._stationsbyuuid.getSize()); // rock stations from DE: #2, #14, #26
		for (Object r : page._stationsbyuuid.getObject().values())
			assertEquals("DE", ((radiodownloader2._radio) r).COUNTRY);
		// Filtering compares codes exactly, so a lower-case de matches no station.
		page._sitecountry = "de";
		page._filtercountry();
		assertEquals(0, page._stationsbyuuid.getSize());
		// With 99 the filter keeps every station of the global map, as the size check shows.
		page._sitecountry = "99";
		page._filtercountry();
		assertEquals(radiodownloader2._stationsbyuuid.getSize(), page._stationsbyuuid.getSize());
		// A genre without stored keys loads clickcount and 99 and writes them to the store, while
		// the jazz keys stay as they were.
		page._genre = "talk";
		page._loadorder();
		page._loadcountry();
		assertEquals("clickcount", page._order);
		assertEquals("99", page._sitecountry);
		assertEquals("clickcount", starter._keyvaluestore._get("talkOP_ORDER"));
		assertEquals("99", starter._keyvaluestore._get("talkOP_PAIS"));
		assertEquals("votes", starter._keyvaluestore._get("jazzOP_ORDER"));
	}
}
