// Stand-in for the B4A runtime (outside code): wrapper of the activity that hosts the pages.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ActivityWrapper extends AbsObjectWrapper<Activity> {
	/** The intent that started the activity (an uninitialized wrapper when there is none). */
	public IntentWrapper GetStartingIntent() {
		IntentWrapper w = new IntentWrapper();
		w.setObject(getObject().getIntent());
		return w;
	}
}
