/*
 * Plays stations end to end through the player service's ExoPlayer. Before each test, a codec is
 * registered that decodes MPEG audio into zero bytes. The test then starts the app, opens a genre
 * list served by the local directory server and taps a row. It checks the radios page, the player,
 * the notification with id 1 and the store's MNB6 entry. The tests cover a first play with its
 * click count, logo and rotating info line, a second tap, stop and resume, return through the
 * notification, destruction of the player service and a failing stream.
 */
package shoutcast.b4a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaFormat;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayTest {
	/** The host's part: an MPEG audio decoder on this device, so that ExoPlayer plays the stream (as silence). */
	@Before
	public void decoder() {
		// The codec list must name a codec for audio/mpeg so that ExoPlayer's decoder selection
		// finds mp3dec.
		MediaFormat f = new MediaFormat();
		f.setString(MediaFormat.KEY_MIME, "audio/mpeg");
		ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("mp3dec")
				.setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(f).build()).build());
		// Input and output buffers are 8192 bytes; each call consumes the whole input and writes
		// zero bytes, at most 4608 and never more than the output has room for.
		ShadowMediaCodec.addDecoder("mp3dec", new ShadowMediaCodec.CodecConfig(8192, 8192, (in, out) -> {
			in.position(in.limit());
			out.put(new byte[Math.min(4608, out.remaining())]);
		}));
		// ExoPlayer caches its decoder lookups, so the cache is cleared to make it see the codec
		// added above.
		MediaCodecUtil.clearDecoderInfoCache();
	}

	/**
	 * Wraps the scroller's checked exception so the call can sit inside a BooleanSupplier for
	 * waitUntil.
	 */
	static String title(pgradios page) {
		try {
			return page._scroller._gettext();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static Notification shown() {
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		// Returns the notification posted under id 1 with no tag, or null when none is shown,
		// which the stop and failure tests rely on.
		return shadowOf(nm).getNotification(1);
	}

	static String mnb6() throws Exception {
		// String.valueOf turns the stored value into text; the tests expect NB6 while playing and
		// an empty string after stop or failure.
		return String.valueOf(starter._keyvaluestore._get("MNB6"));
	}

	/** From the app's start: the Rock list, a tap on its first row, and the stream playing. */
	static pgradios playFirstRock() throws Exception {
		Host.start();
		// Genre row 18 opens the Rock list, and the call waits for at least 30 rows.
		pgradios page = Host.openGenre(18, 30);
		Host.tap(page._clvgen, 0);
		// The stop button being shown is taken as the sign that playback has started.
		Host.waitUntil(() -> page._btstop.getObject().isShown());
		return page;
	}

	@Test
	public void tapAStationPlaysIt() throws Exception {
		Host.start();
		pgradios page = Host.openGenre(18, 30);
		String id = (String) page._clvgen._getvalue(0);
		// The click count is read before the tap so that the increment the app sends can be
		// checked later.
		long clicks = Host.server.station(id).getLong("clickcount");
		Host.tap(page._clvgen, 0);
		// Host.tap does not run the looper, so these hold right after the tap: the loading
		// animation already runs and the station name is set.
		assertTrue(page._loadinggif._running);
		assertEquals("Rapid Pulse 34", page._lbrdradio.getText());

		Host.waitUntil(() -> page._btstop.getObject().isShown());
		assertFalse(page._loadinggif._running);
		assertTrue(page._eqgif._running);
		// The scroller and the notification both get the stream title, possibly at different
		// times, so both are polled together.
		Host.waitUntil(() -> title(page).equals("Rapid Pulse 34 - Song 1") && shown() != null
				&& shown().extras.getCharSequence(Notification.EXTRA_TEXT).toString().equals("Rapid Pulse 34 - Song 1"));
		Notification n = shown();
		assertEquals("Rapid Pulse 34", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("default", n.getChannelId());
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(NotificationManager.IMPORTANCE_LOW, nm.getNotificationChannel("default").getImportance());
		assertEquals(main.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		assertEquals("pagRadios", shadowOf(n.contentIntent).getSavedIntent().getStringExtra("Notification_Tag"));
		assertEquals("NB6", mnb6());
		// The click reaches the server from a background job, so the test polls until the count
		// has risen by exactly one.
		Host.waitUntil(() -> Host.server.station(id).optLong("clickcount") == clicks + 1);
		ImageView logo = (ImageView) page._imdtlogo.getObject();
		Host.waitUntil(() -> logo.getDrawable() instanceof BitmapDrawable);
		assertEquals(32, ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth());

		List<String> info = new ArrayList<>();
		for (int i = 0; i < 6; i++) {
			// Each 3-second advance of the main looper's clock moves the info line to its next
			// entry; six steps read all six entries.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			info.add(page._lbrddados.getText());
		}
		// The Clicks entry shows the count read before the tap, not the one the server now holds.
		assertEquals(List.of("MP3 256Kbps", "rock,classical", "Clicks " + clicks, "Votes 464", "Country Australia", "State Bavaria"), info);
	}

	@Test
	public void tappingThePlayingStationAgainKeepsItPlaying() throws Exception {
		pgradios page = playFirstRock();
		// A second tap on the playing row only shows a notice; the animations keep their state.
		Host.tap(page._clvgen, 0);
		Host.idle();
		assertTrue(Host.texts(((View) page._pageview.getObject()).getRootView()).contains("You are already on this radio."));
		assertTrue(page._eqgif._running);
		assertFalse(page._loadinggif._running);
	}

	@Test
	public void stopPausesAndPlayResumesTheSameStation() throws Exception {
		pgradios page = playFirstRock();
		// The id is kept to check that resume plays the same station again.
		String id = player._playid;
		((View) page._btstop.getObject()).performClick();
		Host.idle();
		assertFalse(page._btstop.getObject().isShown());
		assertTrue(page._btplay.getObject().isShown());
		assertFalse(player._exoplayer.player.getPlayWhenReady());
		// Stop removes the notification and clears MNB6, while the station id stays.
		assertNull(shown());
		assertEquals("", mnb6());

		((View) page._btplay.getObject()).performClick();
		Host.idle();
		assertTrue(page._btstop.getObject().isShown());
		assertTrue(page._eqgif._running);
		assertTrue(player._exoplayer.player.getPlayWhenReady());
		assertEquals(id, player._playid);
		assertEquals("NB6", mnb6());
	}

	@Test
	public void comingBackThroughTheNotificationShowsTheStationPlaying() throws Exception {
		playFirstRock();
		// The intent inside the notification's PendingIntent is what a tap would deliver; it
		// targets main and carries Notification_Tag pagRadios.
		Intent tap = shadowOf(shown().contentIntent).getSavedIntent();
		// Only the activity is destroyed, so static state and the player service live on when the
		// new main starts from the intent.
		Host.activity.pause().stop().destroy();
		Robolectric.buildActivity(main.class, tap).setup();
		// The new main page finds MNB6 = NB6 and opens a new radios page through the notification path.
		Host.waitUntil(() -> Host.radios()._eqgif._running);
		pgradios page = Host.radios();
		assertEquals("pagradios", b4xpages._getmanager(null)._gettoppage().Id);
		assertTrue(((View) page._pageview.getObject()).isShown());
		assertEquals("Rapid Pulse 34", page._lbrdradio.getText());
		assertTrue(page._btstop.getObject().isShown());
		assertTrue(player._exoplayer.player.getPlayWhenReady());
	}

	@Test
	public void destroyingThePlayerServiceResetsTheKeysAndTheRadiosPage() throws Exception {
		pgradios page = playFirstRock();
		com.google.android.exoplayer2.SimpleExoPlayer exo = player._exoplayer.player;
		// onDestroy is called directly on the running instance, outside Robolectric's service
		// controller.
		player.mostCurrent.onDestroy();
		Host.idle();
		assertFalse(exo.getPlayWhenReady());
		// The playback thread ends asynchronously, so real time is needed before it is seen dead.
		Host.waitUntil(() -> !exo.getPlaybackLooper().getThread().isAlive()); // released, not only paused
		// Each key must be reset to an empty string; the key name serves as the assertion message.
		for (String key : new String[] { "MNB6", "GEN", "VIANB6", "GENRE" })
			assertEquals(key, "", starter._keyvaluestore._get(key));
		assertEquals("S", starter._keyvaluestore._get("FORCE"));
		assertEquals("No selection", page._lbrdradio.getText());
		assertEquals("mainpage", b4xpages._getmanager(null)._gettoppage().Id);
		assertNull(shown());
	}

	@Test
	public void aStreamThatFailsShowsRadioInactive() throws Exception {
		Host.start();
		pgradios page = Host.openGenre(21, 7); // News: station 48's stream answers 404
		int row = 0;
		// Scans the rows for the first station whose url_resolved ends with /none.
		while (!Host.server.station((String) page._clvgen._getvalue(row)).optString("url_resolved").endsWith("/none"))
			row++;
		Host.tap(page._clvgen, row);
		Host.waitUntil(() -> "Radio inactive".equals(page._lbrdtitulo.getText()));
		// One more idle lets the work posted after the title change finish before the buttons and
		// the notification are checked.
		Host.idle();
		assertFalse(page._loadinggif._running);
		assertFalse(page._btstop.getObject().isShown());
		assertTrue(page._btplaydis.getObject().isShown());
		assertNull(shown());
		assertEquals("", mnb6());
	}
}
