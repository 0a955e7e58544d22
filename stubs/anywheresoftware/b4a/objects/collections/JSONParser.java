// Stand-in for the B4A runtime (outside code): JSON library parser; objects become Map.MyMap, arrays ArrayList
// (wrapped in Map / List), numbers Integer/Long/Double, null stays JSONObject.NULL.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import anywheresoftware.b4a.AbsObjectWrapper;

public class JSONParser {
	private String text;

	public void Initialize(String text) {
		this.text = text;
	}

	/**
	 * Any JSON value is wrapped here and in NextObject without checking its kind, unlike B4A,
	 * whose parser throws a JSONException when the text is not an array or an object,
	 * respectively.
	 */
	public List NextArray() throws JSONException {
		return (List) AbsObjectWrapper.ConvertToWrapper(new List(), convert(new JSONTokener(text).nextValue()));
	}

	public Map NextObject() throws JSONException {
		return (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), convert(new JSONTokener(text).nextValue()));
	}

	private static Object convert(Object o) throws JSONException {
		if (o instanceof JSONObject) {
			JSONObject jo = (JSONObject) o;
			Map.MyMap m = new Map.MyMap();
			for (Iterator<String> it = jo.keys(); it.hasNext();) {
				String k = it.next();
				m.put(k, convert(jo.get(k)));
			}
			return m;
		}
		if (o instanceof JSONArray) {
			JSONArray ja = (JSONArray) o;
			ArrayList<Object> l = new ArrayList<Object>(ja.length());
			for (int i = 0; i < ja.length(); i++)
				l.add(convert(ja.get(i)));
			return l;
		}
		if (o instanceof java.math.BigDecimal || o instanceof java.math.BigInteger)
			return ((Number) o).doubleValue();
		return o;
	}
}
