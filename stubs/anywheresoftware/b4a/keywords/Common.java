// Stand-in for the B4A runtime (outside code): the keywords every module reaches as __c, all static.
package anywheresoftware.b4a.keywords;

import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;

	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	/** The BA of a module given as its Class (services, main) or of a class instance. */
	public static BA getComponentBA(Object component) {
		if (component instanceof BA)
			return (BA) component;
		if (component instanceof B4AClass.ImplB4AClass)
			return ((B4AClass.ImplB4AClass) component).ba;
		if (component instanceof Class) {
			try {
				return (BA) ((Class<?>) component).getField("processBA").get(null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		throw new IllegalArgumentException("Not a component: " + component);
	}

	private static void callDelayed(final BA ba, final Object component, final String sub, final Object... args) {
		final Runnable call = new Runnable() {
			public void run() {
				getComponentBA(component).raiseEvent(null, sub, args);
			}
		};
		if (component instanceof Class && getComponentBA(component) == null) {
			// A service that is not running yet is started and called once it is created.
			BA.whenCreated(((Class<?>) component).getName(), call);
			StartService(ba, component);
		} else
			BA.post(call);
	}

	public static void CallSubDelayed(BA ba, Object component, String sub) {
		callDelayed(ba, component, sub);
	}

	public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
		callDelayed(ba, component, sub, arg);
	}

	public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
		callDelayed(ba, component, sub, arg1, arg2);
	}

	public static Object CallSubNew(BA ba, Object component, String sub) {
		return getComponentBA(component).raiseEvent(null, sub);
	}

	public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) {
		return getComponentBA(component).raiseEvent(null, sub, arg);
	}

	public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) {
		return getComponentBA(component).raiseEvent(null, sub, arg1, arg2);
	}

	/** Resumes rs when the event is raised on ba by the sender (any sender when null). */
	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
		if (sender instanceof ResumableSubWrapper)
			sender = ((ResumableSubWrapper) sender).getObject();
		if (sender instanceof BA.ResumableSub) {
			final BA.ResumableSub called = (BA.ResumableSub) sender;
			called.waitForBA = ba;
			if (called.completed)
				raiseComplete(called);
		}
		ba.registerWaitFor(event, sender, rs);
	}

	private static void raiseComplete(final BA.ResumableSub rs) {
		BA.post(new Runnable() {
			public void run() {
				if (rs.waitForBA != null)
					rs.waitForBA.raiseEvent(rs, "complete", rs.returnValue);
			}
		});
	}

	public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
		rs.completed = true;
		rs.returnValue = value;
		if (rs.waitForBA != null)
			raiseComplete(rs);
	}

	public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
		BA.postDelayed(new Runnable() {
			public void run() {
				rs.run(ba, null);
			}
		}, Math.max(0, ms));
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	public static boolean IsPaused(BA ba, Object component) {
		BA cba = getComponentBA(component);
		return cba == null || cba.isActivityPaused();
	}

	public static void StartService(BA ba, Object component) {
		BA.applicationContext.startService(new Intent(BA.applicationContext, (Class<?>) component));
	}

	public static void StartActivity(BA ba, Object component) {
		BA.applicationContext.startActivity(new Intent(BA.applicationContext, (Class<?>) component).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	public static void LogImpl(String id, String message, int color) {
		BA.LogInfo(message);
	}
}
