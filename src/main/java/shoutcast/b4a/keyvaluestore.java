/*
 * Stores values by string key in an SQLite table named main. Each value is encoded in a tagged
 * binary format: a one-byte type tag, then the payload. Strings are a 4-byte length plus UTF-8
 * bytes, and maps and Type objects are written recursively. _initialize opens or creates the file
 * and the table and must run before _put, _get or _containskey; calling it again closes the
 * database opened before. readObject mirrors writeObject tag by tag, so the two must change
 * together.
 */
package shoutcast.b4a;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * B4X KeyValueStore: a key to value store kept in an SQLite file (table main: key, value). Values
 * are serialized: null, String, Boolean, Integer, Long, Double, Float, Map (recursive, in insertion
 * order) and B4X Type objects (class name and public fields).
 */
public class keyvaluestore extends B4AClass.ImplB4AClass {
public SQLiteDatabase _sql = null;
/**
 * Each tag is the first byte of every encoded value and is saved in the database, so renumbering a
 * tag makes stored rows decode as the wrong type or fail.
 */
private static final byte T_NULL = 0, T_STRING = 1, T_BOOLEAN = 2, T_INT = 3, T_LONG = 4, T_DOUBLE = 5, T_FLOAT = 6, T_MAP = 7, T_TYPE = 8;

public String  _initialize(BA _ba,String _dir,String _filename) throws Exception{
ba = _ba;
if (_sql != null && _sql.isOpen()) {
_sql.close();
}
// The path is the directory and file name joined with "/".
_sql = SQLiteDatabase.openOrCreateDatabase(_dir + "/" + _filename, null);
_sql.execSQL("CREATE TABLE IF NOT EXISTS main(key TEXT PRIMARY KEY, value BLOB)");
return "";
}
public String  _put(String _key,Object _value) throws Exception{
// key is the primary key, so putting an existing key replaces its row.
_sql.execSQL("INSERT OR REPLACE INTO main VALUES(?, ?)", new Object[]{_key, _serialize(_value)});
return "";
}
/** The value stored under the key, or null when there is none. */
public Object  _get(String _key) throws Exception{
Cursor _c = _sql.rawQuery("SELECT value FROM main WHERE key = ?", new String[]{_key});
try {
// A missing key returns null, the same as a stored null; _containskey tells the two apart.
if (_c.moveToFirst() == false) {
return null;
}
return _deserialize(_c.getBlob(0));
} finally {
_c.close();
}
}
public boolean  _containskey(String _key) throws Exception{
Cursor _c = _sql.rawQuery("SELECT count(key) FROM main WHERE key = ?", new String[]{_key});
try {
// Because key is the primary key, the count is only ever 0 or 1.
return _c.moveToFirst() && _c.getInt(0) > 0;
} finally {
_c.close();
}
}
public byte[]  _serialize(Object _value) throws Exception{
ByteArrayOutputStream _bytes = new ByteArrayOutputStream();
DataOutputStream _out = new DataOutputStream(_bytes);
writeObject(_out, _value);
_out.flush();
return _bytes.toByteArray();
}
public Object  _deserialize(byte[] _data) throws Exception{
return readObject(new DataInputStream(new ByteArrayInputStream(_data)));
}
private static void writeString(DataOutputStream out, String s) throws IOException {
byte[] b = s.getBytes(StandardCharsets.UTF_8);
// Length in bytes, not characters. Example: "hé" is 3 UTF-8 bytes, so the int 3 is written, then
// those 3 bytes.
out.writeInt(b.length);
out.write(b);
}
private static String readString(DataInputStream in) throws IOException {
byte[] b = new byte[in.readInt()];
in.readFully(b);
return new String(b, StandardCharsets.UTF_8);
}
/** The public instance fields of a B4X Type, in declaration order. */
private static ArrayList<Field> typeFields(Class<?> c) {
ArrayList<Field> fields = new ArrayList<Field>();
for (Field f : c.getDeclaredFields()) {
int m = f.getModifiers();
if (Modifier.isPublic(m) && !Modifier.isStatic(m))
fields.add(f);
}
return fields;
}
private static void writeObject(DataOutputStream out, Object o) throws Exception {
// The checks run in order, and any object that matches none of the listed types is written with
// the Type branch.
if (o == null) {
out.writeByte(T_NULL);
} else if (o instanceof String) {
out.writeByte(T_STRING);
writeString(out, (String) o);
} else if (o instanceof Boolean) {
out.writeByte(T_BOOLEAN);
out.writeBoolean((Boolean) o);
} else if (o instanceof Integer) {
out.writeByte(T_INT);
out.writeInt((Integer) o);
} else if (o instanceof Long) {
out.writeByte(T_LONG);
out.writeLong((Long) o);
} else if (o instanceof Double) {
out.writeByte(T_DOUBLE);
out.writeDouble((Double) o);
} else if (o instanceof Float) {
out.writeByte(T_FLOAT);
out.writeFloat((Float) o);
} else if (o instanceof Map.MyMap) {
Map.MyMap m = (Map.MyMap) o;
out.writeByte(T_MAP);
out.writeInt(m.size());
// Entries are written in the map's iteration order. Example: {"a": 1} encodes as tag 7, count 1,
// tag 1, length 1, 'a', tag 3, int 1, which is 16 bytes.
for (java.util.Map.Entry<Object, Object> e : m.entrySet()) {
writeObject(out, e.getKey());
writeObject(out, e.getValue());
}
} else {
// A B4X Type: its class name, then each public field by name.
ArrayList<Field> fields = typeFields(o.getClass());
out.writeByte(T_TYPE);
writeString(out, o.getClass().getName());
out.writeInt(fields.size());
for (Field f : fields) {
writeString(out, f.getName());
// Field values are encoded recursively, so a field holding a map or another Type object nests
// inside.
writeObject(out, f.get(o));
}
}
}
private static Object readObject(DataInputStream in) throws Exception {
byte t = in.readByte();
switch (t) {
case T_NULL:
return null;
case T_STRING:
return readString(in);
case T_BOOLEAN:
return in.readBoolean();
case T_INT:
return in.readInt();
case T_LONG:
return in.readLong();
case T_DOUBLE:
return in.readDouble();
case T_FLOAT:
return in.readFloat();
case T_MAP: {
Map.MyMap m = new Map.MyMap();
int n = in.readInt();
for (int i = 0; i < n; i++) {
// The key is read into a variable first so that it is decoded before its value, in the same order
// writeObject wrote them.
Object k = readObject(in);
m.put(k, readObject(in));
}
return m;
}
case T_TYPE: {
// The stored class name must be loadable by this class's loader, and the class needs a no-argument
// constructor.
Class<?> c = Class.forName(readString(in), true, keyvaluestore.class.getClassLoader());
Object o = c.getDeclaredConstructor().newInstance();
int n = in.readInt();
for (int i = 0; i < n; i++) {
String name = readString(in);
Object v = readObject(in);
// getField looks the name up on the current class, so a stored field that no longer exists there
// throws.
c.getField(name).set(o, v);
}
return o;
}
default:
// A tag outside 0 to 8 means the bytes were not written by writeObject.
throw new IOException("KeyValueStore: unknown value type " + t);
}
}
}
