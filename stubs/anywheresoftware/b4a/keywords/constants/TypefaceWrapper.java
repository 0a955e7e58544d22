// Stand-in for the B4A runtime (outside code): Typeface keyword, the system faces and the two icon fonts from the assets.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
	public static final Typeface DEFAULT = Typeface.DEFAULT;
	public static final Typeface MONOSPACE = Typeface.MONOSPACE;
	public static final Typeface SANS_SERIF = Typeface.SANS_SERIF;
	private static Typeface fontAwesome, materialIcons;

	private static Typeface load(String asset) {
		return Typeface.createFromAsset(BA.applicationContext.getAssets(), File.assetName(asset));
	}

	public static Typeface getFONTAWESOME() {
		if (fontAwesome == null)
			fontAwesome = load("b4x_fontawesome.otf");
		return fontAwesome;
	}

	public static Typeface getMATERIALICONS() {
		if (materialIcons == null)
			materialIcons = load("b4x_materialicons.ttf");
		return materialIcons;
	}
}
