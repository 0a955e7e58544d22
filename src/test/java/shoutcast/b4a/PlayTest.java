package shoutcast.b4a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	/** The host's part: an MPEG audio decoder on this device, so that ExoPlayer plays the stream (as silence). */
	@Before
	public void decoder() {
		MediaFormat f = new MediaFormat();
		f.setString(MediaFormat.KEY_MIME, "audio/mpeg");
		ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("mp3dec")
				.setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(f).build()).build());
		ShadowMediaCodec.addDecoder("mp3dec", new ShadowMediaCodec.CodecConfig(8192, 8192, (in, out) -> {
			in.position(in.limit());
			out.put(new byte[Math.min(4608, out.remaining())]);
		}));
		MediaCodecUtil.clearDecoderInfoCache();
	}

	static String title(pgradios page) {
		try {
			return page._scroller._gettext();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static Notification shown() {
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(nm).getNotification(1);
	}

	static String mnb6() throws Exception {
		return String.valueOf(starter._keyvaluestore._get("MNB6"));
	}

	/** From the app's start: the Rock list, a tap on its first row, and the stream playing. */
	static pgradios playFirstRock() throws Exception {
		Host.start();
		pgradios page = Host.openGenre(18, 30);
		Host.tap(page._clvgen, 0);
		Host.waitUntil(() -> page._btstop.getVisible());
		return page;
	}

	@Test
	public void tapAStationPlaysIt() throws Exception {
		Host.start();
		pgradios page = Host.openGenre(18, 30);
		String id = (String) page._clvgen._getvalue(0);
		long clicks = Host.server.station(id).getLong("clickcount");
		Host.tap(page._clvgen, 0);
		assertTrue(page._loadinggif._running);
		assertEquals("Rapid Pulse 34", page._lbrdradio.getText());

		Host.waitUntil(() -> page._btstop.getVisible());
		assertFalse(page._loadinggif._running);
		assertTrue(page._eqgif._running);
		Host.waitUntil(() -> title(page).equals("Rapid Pulse 34 - Song 1") && shown() != null
				&& shown().extras.getCharSequence(Notification.EXTRA_TEXT).toString().equals("Rapid Pulse 34 - Song 1"));
		Notification n = shown();
		assertEquals("Rapid Pulse 34", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("default", n.getChannelId());
		assertEquals("pagRadios", shadowOf(n.contentIntent).getSavedIntent().getStringExtra("Notification_Tag"));
		assertEquals("NB6", mnb6());
		Host.waitUntil(() -> Host.server.station(id).optLong("clickcount") == clicks + 1);
		ImageView logo = (ImageView) page._imdtlogo.getObject();
		Host.waitUntil(() -> logo.getDrawable() instanceof BitmapDrawable);
		assertEquals(32, ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth());

		List<String> info = new ArrayList<>();
		for (int i = 0; i < 6; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			info.add(page._lbrddados.getText());
		}
		assertEquals(List.of("MP3 256Kbps", "rock,classical", "Clicks 4796", "Votes 464", "Country Australia", "State Bavaria"), info);
	}
}
