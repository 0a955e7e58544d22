// Stand-in for the B4A runtime (outside code): LoadLayout. Inflates res/layout/<name in lower case>.xml into a panel,
// binds each view with an id to the field _<id> of the loading class (wrappers, or designer custom views created
// with _initialize + _designercreateview) and wires <id>_click / <id>_longclick.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class LayoutBuilder {

	public static void loadLayout(String name, BA ba, ViewGroup parent) {
		Context ctx = ba.context;
		int id = ctx.getResources().getIdentifier(name.toLowerCase(BA.cul), "layout", BA.packageName);
		if (id == 0)
			throw new RuntimeException("Layout not found: " + name);
		ViewGroup root = (ViewGroup) LayoutInflater.from(ctx).inflate(id, new FrameLayout(ctx), false);
		ArrayList<View> views = new ArrayList<View>();
		collect(root, views);
		// The layout's views go straight into the parent, as the designer does (the root only holds them).
		while (root.getChildCount() > 0) {
			View c = root.getChildAt(0);
			root.removeViewAt(0);
			parent.addView(c);
		}
		Object target = ba.eventTarget;
		try {
			for (View v : views) {
				String vn = ctx.getResources().getResourceEntryName(v.getId()).toLowerCase(BA.cul);
				Field f = target == null ? null : findField(target.getClass(), "_" + vn);
				if (f != null && !AbsObjectWrapper.class.isAssignableFrom(f.getType()) && findMethod(f.getType(), "_designercreateview", 3) != null) {
					f.set(target, createCustomView(f.getType(), ba, target, vn, v));
					continue;
				}
				if (f != null && AbsObjectWrapper.class.isAssignableFrom(f.getType()))
					// A new wrapper each time: a layout loaded again (one per list row) leaves the earlier wrappers to their views.
					f.set(target, AbsObjectWrapper.ConvertToWrapper((AbsObjectWrapper<?>) f.getType().getDeclaredConstructor().newInstance(), v));
				ViewWrapper.setEvents(ba, v, vn);
			}
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	private static Object createCustomView(Class<?> type, BA ba, Object callback, String eventName, View base) throws ReflectiveOperationException {
		Object cv = type.getDeclaredConstructor().newInstance();
		findMethod(type, "_initialize", 3).invoke(cv, ba, callback, eventName);
		LabelWrapper lbl = new LabelWrapper();
		lbl.setObject(new TextView(ba.context));
		Map props = new Map();
		props.Initialize();
		findMethod(type, "_designercreateview", 3).invoke(cv, base, lbl, props);
		return cv;
	}

	private static void collect(View v, ArrayList<View> out) {
		if (v.getId() != View.NO_ID && v.getParent() != null)
			out.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), out);
	}

	private static Field findField(Class<?> c, String name) {
		for (Field f : c.getFields())
			if (f.getName().equalsIgnoreCase(name))
				return f;
		return null;
	}

	private static Method findMethod(Class<?> c, String name, int params) {
		for (Method m : c.getMethods())
			if (m.getName().equals(name) && m.getParameterCount() == params)
				return m;
		return null;
	}
}
