// Stand-in for the Reflection library (outside code): objects made and methods run by class and type names.
package anywheresoftware.b4a.agraham.reflection;

public class Reflection {
	public Object Target;

	/** A class by name: primitive names, array descriptors ("[I", "[[I") or class names. */
	private static Class<?> type(String name) throws ClassNotFoundException {
		switch (name) {
		case "boolean": return boolean.class;
		case "byte": return byte.class;
		case "char": return char.class;
		case "short": return short.class;
		case "int": return int.class;
		case "long": return long.class;
		case "float": return float.class;
		case "double": return double.class;
		}
		return Class.forName(name, true, Reflection.class.getClassLoader());
	}

	private static Class<?>[] types(String[] names) throws ClassNotFoundException {
		Class<?>[] t = new Class<?>[names.length];
		for (int i = 0; i < names.length; i++)
			t[i] = type(names[i]);
		return t;
	}

	public Object CreateObject2(String className, Object[] args, String[] argTypes) throws Exception {
		return type(className).getConstructor(types(argTypes)).newInstance(args);
	}

	public Object RunMethod4(String method, Object[] args, String[] argTypes) throws Exception {
		return Target.getClass().getMethod(method, types(argTypes)).invoke(Target, args);
	}
}
