// Stand-in for the B4A runtime (outside code): the helper each service holds (foreground state, start intents)
// and the starter's start-order helper; starts run at once (the starter is always ready here).
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	private static final String AUTO_FOREGROUND = "b4a_auto_foreground";
	private static final String CHANNEL = "service";
	private static final int AUTO_ID = 51042;
	private final Service service;
	private boolean automaticForeground;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	/** Creates the channel of the automatic foreground notification. */
	public static void init() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			((NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE))
					.createNotificationChannel(new NotificationChannel(CHANNEL, "Service", NotificationManager.IMPORTANCE_LOW));
	}

	public void StartForeground(int id, Notification notification) {
		automaticForeground = false;
		service.startForeground(id, notification);
	}

	@SuppressWarnings("deprecation")
	public void StopForeground(int id) {
		service.stopForeground(true);
	}

	/** Leaves the foreground state the service got when a receiver started it as a foreground service. */
	@SuppressWarnings("deprecation")
	public void StopAutomaticForeground() {
		if (automaticForeground) {
			automaticForeground = false;
			service.stopForeground(true);
		}
	}

	public static class StarterHelper {
		private static final ArrayList<Runnable> waitForLayout = new ArrayList<Runnable>();
		private static Runnable running;

		public static boolean startFromServiceCreate(BA ba, boolean always) {
			return true;
		}

		public static boolean onStartCommand(BA ba, Runnable handleStart) {
			handleStart.run();
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			waitForLayout.add(r);
		}

		public static void removeWaitForLayout() {
			waitForLayout.remove(running);
		}

		/** Runs the deferred service starts once the starter is created. */
		public static boolean runWaitForLayouts() {
			for (Runnable r : new ArrayList<Runnable>(waitForLayout)) {
				running = r;
				r.run();
			}
			running = null;
			return true;
		}

		/** The service's start intent (the receiver's intent when it carries one); a foreground start goes foreground now. */
		@SuppressWarnings("deprecation")
		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
			IntentWrapper w = new IntentWrapper();
			if (intent != null && intent.getBooleanExtra(AUTO_FOREGROUND, false)) {
				helper.automaticForeground = true;
				Notification.Builder b = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Notification.Builder(helper.service, CHANNEL) : new Notification.Builder(helper.service);
				helper.service.startForeground(AUTO_ID, b.setSmallIcon(android.R.drawable.stat_notify_sync).setContentTitle(anywheresoftware.b4a.keywords.B4AApplication.getLabelName()).build());
			}
			if (intent != null && intent.hasExtra("b4a_internal_intent"))
				intent = (Intent) intent.getParcelableExtra("b4a_internal_intent");
			w.setObject(intent);
			return w;
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> baClass) {
			if (foreground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
				context.startForegroundService(intent.putExtra(AUTO_FOREGROUND, true));
			else
				context.startService(intent);
		}
	}
}
