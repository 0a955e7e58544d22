// Stand-in for the B4A runtime (outside code): the keywords every module reaches as __c, all static.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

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
				if (component instanceof Class && android.app.Service.class.isAssignableFrom((Class<?>) component)
						&& IsPaused(ba, component)) {
					// A service that is not running is started and called once it is created.
					BA.whenCreated(((Class<?>) component).getName(), this);
					StartService(ba, component);
				} else
					getComponentBA(component).raiseEvent(null, sub, args);
			}
		};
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

	/**
	 * The id and color arguments are ignored, so the message only goes to logcat. B4A uses the
	 * color to show the message in the IDE's log.
	 */
	public static void LogImpl(String id, String message, int color) {
		BA.LogInfo(message);
	}

	// The constants' types have static members only, so the fields stay null as in B4A.
	public static final B4AApplication Application = null;
	public static final Colors Colors = null;
	public static final DialogResponse DialogResponse = null;
	public static final anywheresoftware.b4a.objects.streams.File File = null;
	public static final Gravity Gravity = null;
	public static final TypefaceWrapper Typeface = null;
	public static float Density = metrics().density;

	private static DisplayMetrics metrics() {
		return (BA.applicationContext != null ? BA.applicationContext.getResources() : android.content.res.Resources.getSystem()).getDisplayMetrics();
	}

	/** The Activity a BA belongs to: its context, else the running main activity. */
	public static Activity activityOf(BA ba) {
		if (ba != null && ba.context instanceof Activity)
			return (Activity) ba.context;
		try {
			java.lang.reflect.Field f = Class.forName(BA.packageName + ".main").getDeclaredField("mostCurrent");
			f.setAccessible(true);
			return (Activity) f.get(null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static String BytesToString(byte[] data, int start, int length, String charset) {
		return new String(data, start, length, java.nio.charset.Charset.forName(charset));
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static int DipToCurrent(int length) {
		return (int) (metrics().density * length);
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		DisplayMetrics dm = (ba != null && ba.context != null ? ba.context.getResources() : BA.applicationContext.getResources()).getDisplayMetrics();
		LayoutValues lv = new LayoutValues();
		lv.Width = dm.widthPixels;
		lv.Height = dm.heightPixels;
		lv.Scale = dm.density;
		return lv;
	}

	private static Bitmap decode(String dir, String name, BitmapFactory.Options o) {
		try (InputStream in = anywheresoftware.b4a.objects.streams.File.openInputStream(dir, name)) {
			Bitmap b = BitmapFactory.decodeStream(in, null, o);
			if (b == null && (o == null || !o.inJustDecodeBounds))
				throw new RuntimeException("Error loading bitmap: " + name);
			return b;
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
	}

	private static CanvasWrapper.BitmapWrapper wrap(Bitmap b) {
		return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), b);
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String name) {
		return wrap(decode(dir, name, null));
	}

	/** Decoded with the largest power-of-two subsampling that keeps it at least maxWidth x maxHeight. */
	public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String name, int maxWidth, int maxHeight) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		decode(dir, name, o);
		int sample = 1;
		while (o.outWidth / (sample * 2) >= maxWidth && o.outHeight / (sample * 2) >= maxHeight)
			sample *= 2;
		BitmapFactory.Options o2 = new BitmapFactory.Options();
		o2.inSampleSize = sample;
		return wrap(decode(dir, name, o2));
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String name, int width, int height, boolean keepAspectRatio) {
		Bitmap b = LoadBitmapSample(dir, name, width, height).getObject();
		int w = width, h = height;
		if (keepAspectRatio) {
			float scale = Math.min((float) width / b.getWidth(), (float) height / b.getHeight());
			w = Math.max(1, Math.round(b.getWidth() * scale));
			h = Math.max(1, Math.round(b.getHeight() * scale));
		}
		return wrap(Bitmap.createScaledBitmap(b, w, h, true));
	}

	public static double Max(double a, double b) {
		return Math.max(a, b);
	}

	public static double Power(double base, double exponent) {
		return Math.pow(base, exponent);
	}

	public static double Sqrt(double value) {
		return Math.sqrt(value);
	}

	/** Shows an AlertDialog on the activity; the answer raises msgbox_result(DialogResponse) on ba. */
	public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
			CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
		Activity act = activityOf(ba);
		AlertDialog.Builder b = new AlertDialog.Builder(act).setTitle(title).setMessage(message).setCancelable(cancelable);
		final AlertDialog[] dialog = new AlertDialog[1];
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				ba.raiseEvent(dialog[0], "msgbox_result", which);
			}
		};
		if (positive.length() > 0)
			b.setPositiveButton(positive, click);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, click);
		if (negative.length() > 0)
			b.setNegativeButton(negative, click);
		if (icon != null && icon.IsInitialized())
			b.setIcon(new android.graphics.drawable.BitmapDrawable(act.getResources(), icon.getObject()));
		b.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface d) {
				ba.raiseEvent(dialog[0], "msgbox_result", anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL);
			}
		});
		dialog[0] = b.show();
		return dialog[0];
	}

	public static void MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
		Msgbox2Async(message, title, "OK", "", "", null, ba, true);
	}

	private static View content(BA ba) {
		Activity a = activityOf(ba);
		return a == null ? null : a.findViewById(android.R.id.content);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		View v = content(ba);
		int w = v != null && v.getWidth() > 0 ? v.getWidth() : metrics().widthPixels;
		return (int) (percent / 100 * w);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		View v = content(ba);
		int h = v != null && v.getHeight() > 0 ? v.getHeight() : metrics().heightPixels;
		return (int) (percent / 100 * h);
	}

	/** $"${value}"$ of B4X (the callers use no format): numbers without a needless ".0", anything else as text. */
	public static String SmartStringFormatter(String format, Object value) {
		return BA.ObjectToString(value);
	}

	public static void ToastMessageShow(final CharSequence message, final boolean longDuration) {
		Runnable r = new Runnable() {
			public void run() {
				Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
			}
		};
		if (Looper.myLooper() == Looper.getMainLooper())
			r.run();
		else
			BA.post(r);
	}
}
