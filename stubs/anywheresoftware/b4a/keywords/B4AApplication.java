// Stand-in for the B4A runtime (outside code): Application keyword, the app's package data from the package manager.
package anywheresoftware.b4a.keywords;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class B4AApplication {
	private static PackageInfo info() {
		try {
			return BA.applicationContext.getPackageManager().getPackageInfo(BA.applicationContext.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	public static String getLabelName() {
		return BA.applicationContext.getApplicationInfo().loadLabel(BA.applicationContext.getPackageManager()).toString();
	}

	public static String getPackageName() {
		return BA.applicationContext.getPackageName();
	}

	@SuppressWarnings("deprecation")
	public static int getVersionCode() {
		return info().versionCode;
	}
}
