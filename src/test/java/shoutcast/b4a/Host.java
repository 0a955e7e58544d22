package shoutcast.b4a;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.DirectoryServer;

/** The host's part: a fresh process, the services the app starts, and the stand-in servers. */
public class Host {
	public static DirectoryServer server;
	public static ActivityController<main> activity;

	/** Starts the app as Android does: the starter service, the services it starts, then main. */
	public static main start() throws Exception {
		if (server == null) {
			server = new DirectoryServer("stubs/standin/stations.json");
			server.startProbe();
		}
		resetProcess();
		Robolectric.buildService(starter.class).create().startCommand(0, 1);
		startServices();
		pointAtStandIn();
		activity = Robolectric.buildActivity(main.class).setup();
		idle();
		return activity.get();
	}

	/** Settings that point the app at this machine. */
	static void pointAtStandIn() {
		radiodownloader2._serverprimary = radiodownloader2._currentserver = server.base;
		radiodownloader2._serversecondary = server.base + "/2";
		radiodownloader2._alternateserver = server.base + "/3";
		radiodownloader2._genrepath = DirectoryServer.GENRE_PATH;
		radiodownloader2._searchpath = DirectoryServer.SEARCH_PATH;
		radiodownloader2._clickpath = DirectoryServer.CLICK_PATH;
		radiodownloader2._votepath = DirectoryServer.VOTE_PATH;
		radiodownloader2._stationpath = DirectoryServer.STATION_PATH;
	}

	/**
	 * A new process: the app's and the runtime's static state as the class loader left it. The old process's requests
	 * end first, and the calls they posted go with it.
	 */
	static void resetProcess() throws Exception {
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getName().startsWith("httpjob "))
				t.join(30000);
		for (Class<?> c : new Class<?>[] { main.class, starter.class, player.class, radiodownloader2.class, imagedownloader.class,
				b4xpages.class, anywheresoftware.b4a.BA.class, anywheresoftware.b4a.phone.Phone.LogCat.class })
			for (Field f : c.getDeclaredFields())
				if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
					f.setAccessible(true);
					if (f.get(null) instanceof Handler)
						((Handler) f.get(null)).removeCallbacksAndMessages(null);
					Class<?> t = f.getType();
					if (!t.isPrimitive())
						f.set(null, null);
					else if (t == boolean.class)
						f.setBoolean(null, false);
					else
						f.set(null, t == int.class ? (Object) 0 : t == long.class ? (Object) 0L : t == float.class ? (Object) 0f : (Object) 0d);
				}
	}

	/** Creates each service that the app asked Android to start, as Android would. */
	static void startServices() {
		Application app = RuntimeEnvironment.getApplication();
		Intent i;
		while ((i = shadowOf(app).getNextStartedService()) != null) {
			try {
				Class<?> c = Class.forName(i.getComponent().getClassName());
				Field running = c.getDeclaredField("mostCurrent");
				running.setAccessible(true);
				if (running.get(null) == null)
					Robolectric.buildService((Class) c, i).create().startCommand(0, 1);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		}
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
		startServices();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the app run (its looper, its services, real time for its threads) until the condition holds. */
	public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			startServices();
		}
	}

	public static b4xmainpage mainPage() {
		return (b4xmainpage) page("MainPage");
	}

	public static pgradios radios() {
		return (pgradios) page("pagRadios");
	}

	static Object page(String id) {
		try {
			return b4xpages._getpage(null, id);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** A tap on a row of a customlistview. */
	public static void tap(b4a.example3.customlistview list, int index) {
		((View) ((View) list._getpanel(index).getObject()).getParent()).performClick();
	}

	/** A touch (down, then up) at the centre of v, dispatched through the window as a finger would. */
	public static void touch(View v) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
		View window = activity.get().getWindow().getDecorView();
		for (int action : new int[] { android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP })
			window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, y, 0));
		idle();
	}

	/** Taps a genre of the main page and waits until the radios page lists at least n rows. */
	public static pgradios openGenre(int index, int n) throws Exception {
		Object genre = mainPage()._clvgen._getvalue(index);
		tap(mainPage()._clvgen, index);
		waitUntil(() -> {
			try {
				return radios()._genre.equals(genre) && radios()._clvgen._getsize() >= n;
			} catch (Exception e) {
				return false;
			}
		});
		return radios();
	}

	/** The texts of the shown TextViews under v, in order. */
	public static List<String> texts(View v) {
		List<String> out = new ArrayList<>();
		if (v.getVisibility() == View.VISIBLE) {
			if (v instanceof TextView)
				out.add(((TextView) v).getText().toString());
			if (v instanceof ViewGroup)
				for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
					out.addAll(texts(((ViewGroup) v).getChildAt(i)));
		}
		return out;
	}
}
