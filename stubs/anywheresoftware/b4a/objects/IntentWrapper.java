// Stand-in for the B4A runtime (outside code): wrapper of an android Intent (starting intents of services and activity).
package anywheresoftware.b4a.objects;

import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	public boolean HasExtra(String name) {
		return getObject().hasExtra(name);
	}

	@SuppressWarnings("deprecation")
	public Object GetExtra(String name) {
		return getObject().getExtras() == null ? null : getObject().getExtras().get(name);
	}
}
