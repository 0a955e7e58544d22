// Stand-in for the B4A ExoPlayer library (outside code): hands on to ExoPlayer 2.19.1 and raises the player events by name.
package anywheresoftware.b4a.objects;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class SimpleExoPlayerWrapper {
	/** The ExoPlayer itself (read by name through JavaObject.GetField("player")). */
	public SimpleExoPlayer player;
	private BA ba;
	private String eventName;
	/** Ready is raised once for each prepared source, not again after rebuffering. */
	private boolean readyRaised;

	@SuppressWarnings("deprecation")
	public void Initialize(final BA ba, String EventName) {
		this.ba = ba;
		this.eventName = EventName.toLowerCase(BA.cul);
		player = new SimpleExoPlayer.Builder(ba.context).build();
		player.addListener(new Player.Listener() {
			@Override
			public void onPlaybackStateChanged(int state) {
				if (state == Player.STATE_READY && !readyRaised) {
					readyRaised = true;
					ba.raiseEvent(SimpleExoPlayerWrapper.this, eventName + "_ready");
				} else if (state == Player.STATE_ENDED)
					ba.raiseEvent(SimpleExoPlayerWrapper.this, eventName + "_complete");
			}

			@Override
			public void onPlayerError(PlaybackException error) {
				ba.raiseEvent(SimpleExoPlayerWrapper.this, eventName + "_error", String.valueOf(error.getMessage()));
			}

			@Override
			public void onMediaItemTransition(MediaItem mediaItem, int reason) {
				if (reason != Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED)
					ba.raiseEvent(SimpleExoPlayerWrapper.this, eventName + "_trackchanged");
			}
		});
	}

	public Object CreateUriSource(String Uri) {
		return MediaItem.fromUri(Uri);
	}

	/** The sources of the list (MediaItems) as one playlist. */
	public Object CreateListSource(List Sources) {
		ArrayList<MediaItem> items = new ArrayList<MediaItem>();
		for (int i = 0; i < Sources.getSize(); i++)
			items.add((MediaItem) Sources.Get(i));
		return items;
	}

	@SuppressWarnings("unchecked")
	public void Prepare(Object Source) {
		readyRaised = false;
		if (Source instanceof java.util.List)
			player.setMediaItems((java.util.List<MediaItem>) Source);
		else
			player.setMediaItem((MediaItem) Source);
		player.prepare();
	}

	public void setVolume(float Volume) {
		player.setVolume(Volume);
	}

	public void Play() {
		player.play();
	}

	public void Pause() {
		player.pause();
	}

	public void Release() {
		player.release();
	}
}
