// Stand-in for the B4A runtime (outside code): Phone library (log capture, intents holder, partial wake lock).
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.os.PowerManager;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.ConcurrentHashMap;

import anywheresoftware.b4a.BA;

public class Phone {
	/** Log capture: every line logged through BA.LogInfo reaches the registered <event>_logcatdata(byte[], int). */
	public static class LogCat {
		private static final ConcurrentHashMap<String, Object[]> listeners = new ConcurrentHashMap<String, Object[]>();

		/** Registers ba's event (a later start of the same module and event replaces it); args are logcat's filter arguments. */
		public void LogCatStart(BA ba, String[] args, String eventName) {
			listeners.put(ba.className + "/" + eventName.toLowerCase(BA.cul), new Object[] { ba, eventName.toLowerCase(BA.cul) + "_logcatdata" });
		}

		public static void dispatch(String line) {
			if (listeners.isEmpty())
				return;
			final byte[] buffer = (line + "\n").getBytes(StandardCharsets.UTF_8);
			for (final Object[] l : listeners.values())
				BA.post(new Runnable() {
					public void run() {
						((BA) l[0]).raiseEvent(null, (String) l[1], buffer, buffer.length);
					}
				});
		}
	}

	public static class PhoneIntents {
	}

	public static class PhoneWakeState {
		private PowerManager.WakeLock partial;

		public void PartialLock(BA ba) {
			if (partial == null)
				partial = ((PowerManager) BA.applicationContext.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "B4A:partial");
			if (!partial.isHeld())
				partial.acquire();
		}

		public void ReleasePartialLock() {
			if (partial != null && partial.isHeld())
				partial.release();
		}
	}
}
