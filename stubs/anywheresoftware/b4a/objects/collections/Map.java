// Stand-in for the B4A runtime (outside code): B4X Map, a wrapper of a LinkedHashMap (keeps insertion order).
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class Map extends AbsObjectWrapper<Map.MyMap> {
	public static class MyMap extends LinkedHashMap<Object, Object> {
		private static final long serialVersionUID = 1L;
	}

	public void Initialize() {
		setObject(new MyMap());
	}

	public Object Put(Object key, Object value) {
		return getObject().put(key, value);
	}

	public Object Get(Object key) {
		return getObject().get(key);
	}

	public boolean ContainsKey(Object key) {
		return getObject().containsKey(key);
	}

	public Object Remove(Object key) {
		return getObject().remove(key);
	}

	public int getSize() {
		return getObject().size();
	}

	public Object GetValueAt(int index) {
		Iterator<Object> it = getObject().values().iterator();
		for (int i = 0; i < index; i++)
			it.next();
		return it.next();
	}

	/** The keys in insertion order (a copy taken now). */
	public BA.IterableList Keys() {
		final ArrayList<Object> keys = new ArrayList<Object>(getObject().keySet());
		return new BA.IterableList() {
			public Object Get(int index) {
				return keys.get(index);
			}

			public int getSize() {
				return keys.size();
			}
		};
	}
}
