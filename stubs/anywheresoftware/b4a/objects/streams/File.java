// Stand-in for the B4A runtime (outside code): File keyword; DirAssets reads the APK assets whatever the case of
// the name, DirInternal is the app's files dir.
package anywheresoftware.b4a.objects.streams;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class File {
	private static final String ASSETS = "AssetsDir";
	private static HashMap<String, String> assetIndex;

	public static String getDirAssets() {
		return ASSETS;
	}

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().getAbsolutePath();
	}

	/** The real name of an asset (top level) named in any case; the name itself when there is none. */
	public static synchronized String assetName(String name) {
		if (assetIndex == null) {
			assetIndex = new HashMap<String, String>();
			try {
				for (String n : BA.applicationContext.getAssets().list(""))
					assetIndex.put(n.toLowerCase(BA.cul), n);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		String real = assetIndex.get(name.toLowerCase(BA.cul));
		return real == null ? name : real;
	}

	public static InputStream openInputStream(String dir, String name) throws IOException {
		if (ASSETS.equals(dir))
			return BA.applicationContext.getAssets().open(assetName(name));
		return new FileInputStream(new java.io.File(dir, name));
	}

	public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
		OutputStreamWrapper w = new OutputStreamWrapper();
		w.setObject(new FileOutputStream(new java.io.File(dir, name), append));
		return w;
	}

	public static boolean Exists(String dir, String name) {
		if (ASSETS.equals(dir)) {
			assetName(name);
			return assetIndex.containsKey(name.toLowerCase(BA.cul));
		}
		return new java.io.File(dir, name).exists();
	}

	public static boolean Delete(String dir, String name) {
		return new java.io.File(dir, name).delete();
	}

	public static long LastModified(String dir, String name) {
		return new java.io.File(dir, name).lastModified();
	}

	public static String ReadString(String dir, String name) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Copy2(openInputStream(dir, name), out);
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/** Copies everything from in to out, then closes in (out stays open, as in B4A). */
	public static void Copy2(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0)
				out.write(buffer, 0, n);
		} finally {
			in.close();
		}
	}

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
		public void Close() throws IOException {
			getObject().close();
		}
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void Close() throws IOException {
			getObject().close();
		}
	}
}
