// Stand-in for the JavaObject library (outside code): reflection on a wrapped object or class; dotted nested class
// names ("android.os.Build.VERSION") and binary names resolve; methods are found by name and compatible arguments.
package anywheresoftware.b4j.object;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class JavaObject extends AbsObjectWrapper<Object> {
	/** "a.b.C.D" tries "a.b.C.D", then "a.b.C$D", "a.b$C$D", ... */
	private static Class<?> classOf(String name) throws ClassNotFoundException {
		String n = name;
		while (true) {
			try {
				return Class.forName(n, true, JavaObject.class.getClassLoader());
			} catch (ClassNotFoundException e) {
				int dot = n.lastIndexOf('.');
				if (dot < 0)
					throw new ClassNotFoundException(name);
				n = n.substring(0, dot) + "$" + n.substring(dot + 1);
			}
		}
	}

	private static final Class<?>[][] BOXES = { { boolean.class, Boolean.class }, { byte.class, Byte.class }, { char.class, Character.class },
			{ short.class, Short.class }, { int.class, Integer.class }, { long.class, Long.class }, { float.class, Float.class },
			{ double.class, Double.class } };

	private static boolean fits(Class<?>[] params, Object[] args) {
		if (params.length != args.length)
			return false;
		for (int i = 0; i < params.length; i++) {
			Class<?> p = params[i];
			Object a = args[i];
			if (a == null) {
				if (p.isPrimitive())
					return false;
				continue;
			}
			if (p.isPrimitive()) {
				boolean ok = false;
				for (Class<?>[] b : BOXES)
					ok |= b[0] == p && b[1] == a.getClass();
				if (!ok)
					return false;
			} else if (!p.isInstance(a))
				return false;
		}
		return true;
	}

	private static Object[] args(Object[] args) {
		return args == null ? new Object[0] : args;
	}

	/** The class is the target of static members; the object's class otherwise. */
	private Class<?> targetClass() {
		Object o = getObject();
		return o instanceof Class ? (Class<?>) o : o.getClass();
	}

	private Object target() {
		return getObject() instanceof Class ? null : getObject();
	}

	public void InitializeStatic(String className) throws ClassNotFoundException {
		setObject(classOf(className));
	}

	public JavaObject InitializeNewInstance(String className, Object[] params) throws Exception {
		Object[] a = args(params);
		for (Constructor<?> c : classOf(className).getConstructors())
			if (fits(c.getParameterTypes(), a)) {
				setObject(c.newInstance(a));
				return this;
			}
		throw new NoSuchMethodException("No constructor of " + className + " for " + a.length + " arguments");
	}

	/** The activity of the BA. */
	public JavaObject InitializeContext(BA ba) {
		setObject(Common.activityOf(ba));
		return this;
	}

	public Object GetField(String name) throws Exception {
		for (Class<?> c = targetClass(); c != null; c = c.getSuperclass())
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(Modifier.isStatic(f.getModifiers()) ? null : target());
			} catch (NoSuchFieldException e) {
				// try the superclass
			}
		throw new NoSuchFieldException(name);
	}

	public Object RunMethod(String name, Object[] params) throws Exception {
		Object[] a = args(params);
		for (Method m : targetClass().getMethods())
			if (m.getName().equals(name) && fits(m.getParameterTypes(), a))
				return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : target(), a);
		throw new NoSuchMethodException(targetClass().getName() + "." + name + " for " + a.length + " arguments");
	}

	public JavaObject RunMethodJO(String name, Object[] params) throws Exception {
		JavaObject jo = new JavaObject();
		jo.setObject(RunMethod(name, params));
		return jo;
	}
}
