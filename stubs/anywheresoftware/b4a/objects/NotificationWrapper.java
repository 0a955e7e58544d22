// Stand-in for the B4A runtime (outside code): wrapper of a built android Notification.
package anywheresoftware.b4a.objects;

import android.app.Notification;

import anywheresoftware.b4a.AbsObjectWrapper;

public class NotificationWrapper extends AbsObjectWrapper<Notification> {
}
