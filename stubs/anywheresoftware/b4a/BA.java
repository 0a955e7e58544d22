// Stand-in for the B4A runtime (outside code): the object each module and class holds, which raises
// events by name to its "_name" subs, resumes waiting ResumableSubs and hands errors to the starter.
package anywheresoftware.b4a;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static Application applicationContext;
	public static final Locale cul = Locale.US;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	public static String packageName;
	private static Handler handler;
	/** Calls made to a service before it was created, run once it is. */
	private static final HashMap<String, ArrayList<Runnable>> pendingCalls = new HashMap<String, ArrayList<Runnable>>();

	public final Context context;
	public final Object eventTarget;
	public final String className;
	public BA processBA;
	public HashMap<String, Method> htSubs;
	public Service service;
	private boolean paused;
	private Exception lastException;
	private final ArrayList<Object[]> waiting = new ArrayList<Object[]>();

	public BA(Context context, Object layout, BA processBA, String packageName, String className) {
		this.context = context;
		this.eventTarget = null;
		this.className = className;
		this.processBA = processBA;
		BA.packageName = packageName;
		if (applicationContext == null && context != null)
			applicationContext = (Application) context.getApplicationContext();
	}

	public BA(BA parent, Object eventTarget, HashMap<String, Method> subs, String className) {
		this.context = parent.context;
		this.eventTarget = eventTarget;
		this.className = className;
		this.processBA = parent.processBA == null ? parent : parent.processBA;
		this.htSubs = subs;
	}

	public interface SubDelegator {
		public static final Object SubNotFound = new Object();

		public Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public interface IterableList {
		public Object Get(int index);

		public int getSize();
	}

	public abstract static class ResumableSub {
		public int state;
		public boolean completed;
		public Object returnValue;
		public BA waitForBA;

		public abstract void resume(BA ba, Object[] result) throws Exception;

		public void run(BA ba, Object[] result) {
			try {
				resume(ba, result);
			} catch (Throwable e) {
				ba.handleError(e);
			}
		}
	}

	public static void post(Runnable r) {
		postDelayed(r, 0);
	}

	public static void postDelayed(Runnable r, long ms) {
		if (handler == null)
			handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(r, ms);
	}

	/** Runs r once the service class is created and running. */
	public static void whenCreated(String className, Runnable r) {
		ArrayList<Runnable> list = pendingCalls.get(className);
		if (list == null)
			pendingCalls.put(className, list = new ArrayList<Runnable>());
		list.add(r);
	}

	public void loadHtSubs(Class<?> c) {
		htSubs = new HashMap<String, Method>();
		for (Method m : c.getDeclaredMethods())
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
	}

	public void registerWaitFor(String event, Object sender, ResumableSub rs) {
		waiting.add(new Object[] { event.toLowerCase(cul), sender, rs });
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		post(new Runnable() {
			public void run() {
				raiseEvent(sender, event, params);
			}
		});
	}

	/**
	 * The allowDuringPause argument is ignored here, so events are raised even while the activity
	 * is paused; B4A's raiseEvent2 drops an event raised during a pause unless allowDuringPause is
	 * true.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		event = event.toLowerCase(cul);
		for (int i = 0; i < waiting.size(); i++) {
			Object[] w = waiting.get(i);
			if (w[0].equals(event) && (w[1] == null || w[1] == sender)) {
				waiting.remove(i);
				((ResumableSub) w[2]).run(this, params);
				return null;
			}
		}
		try {
			Method m = htSubs == null ? null : htSubs.get(event);
			if (m == null) {
				if (eventTarget instanceof SubDelegator) {
					Object r = ((SubDelegator) eventTarget).callSub(event, sender, params);
					if (r != SubDelegator.SubNotFound)
						return r;
				}
				if (throwErrorIfMissing)
					throw new RuntimeException("Sub " + event + " was not found.");
				return null;
			}
			senderHolder.set(sender);
			Class<?>[] types = m.getParameterTypes();
			Object[] args = new Object[types.length];
			for (int i = 0; i < args.length && params != null && i < params.length; i++)
				args[i] = coerce(params[i], types[i]);
			return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : eventTarget, args);
		} catch (InvocationTargetException e) {
			handleError(e.getCause());
		} catch (Exception e) {
			handleError(e);
		}
		return null;
	}

	private static Object coerce(Object o, Class<?> type) {
		if (o instanceof Number) {
			Number n = (Number) o;
			if (type == int.class)
				return n.intValue();
			if (type == long.class)
				return n.longValue();
			if (type == float.class)
				return n.floatValue();
			if (type == double.class)
				return n.doubleValue();
		}
		if (type == String.class && o != null && !(o instanceof String))
			return String.valueOf(o);
		return o;
	}

	/** An error in a sub goes to the starter's Application_Error, as B4A does. */
	public void handleError(Throwable e) {
		Log.e("B4A", "Error in " + className, e);
		lastException = e instanceof Exception ? (Exception) e : new Exception(e);
		try {
			BA starter = (BA) Class.forName(packageName + ".starter").getField("processBA").get(null);
			if (starter != null && starter != this) {
				anywheresoftware.b4a.objects.B4AException ex = new anywheresoftware.b4a.objects.B4AException();
				ex.setObject(lastException);
				// The value that Application_Error returns is ignored in this stub, and the app
				// keeps running. In B4A, a return of True lets the error's default handling end
				// the process, and False keeps the app going.
				starter.raiseEvent(null, "application_error", ex, Log.getStackTraceString(e));
			}
		} catch (Exception e2) {
			Log.e("B4A", "No error handler", e2);
		}
	}

	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	public void setActivityPaused(boolean paused) {
		this.paused = paused;
		ArrayList<Runnable> pending = paused ? null : pendingCalls.remove(className);
		if (pending != null)
			for (Runnable r : pending)
				post(r);
	}

	public boolean isActivityPaused() {
		return paused;
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	/**
	 * This stub always gives false, whereas B4A gives true while the app runs in the debugger's
	 * shell mode.
	 */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static boolean fastSubCompare(String s1, String s2) {
		return s1.equalsIgnoreCase(s2);
	}

	public static void Log(String message) {
		LogInfo(message);
	}

	public static void LogInfo(String message) {
		Log.i("B4A", message);
		anywheresoftware.b4a.phone.Phone.LogCat.dispatch(message);
	}

	public static String NumberToString(double value) {
		if (value == Math.floor(value) && !Double.isInfinite(value) && Math.abs(value) < 1e15)
			return String.valueOf((long) value);
		return String.valueOf(value);
	}

	public static String NumberToString(float value) {
		return NumberToString((double) value);
	}

	public static String NumberToString(int value) {
		return String.valueOf(value);
	}

	public static boolean ObjectToBoolean(Object o) {
		return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
	}

	public static char ObjectToChar(Object o) {
		return o instanceof Character ? (Character) o : String.valueOf(o).charAt(0);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		return Double.parseDouble(String.valueOf(o));
	}

	public static String ObjectToString(Object o) {
		if (o instanceof Number)
			return NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}

	/** The text of a B4X Type: its class name and its fields. */
	public static String TypeToString(Object o, boolean includeClassName) {
		StringBuilder sb = new StringBuilder("[");
		try {
			for (java.lang.reflect.Field f : o.getClass().getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()))
					continue;
				if (sb.length() > 1)
					sb.append(", ");
				sb.append(f.getName()).append("=").append(f.get(o));
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		return sb.append("]").toString();
	}
}
