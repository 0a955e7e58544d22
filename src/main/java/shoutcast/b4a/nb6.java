/*
 * Wraps Notification.Builder. _initialize registers a notification channel, with "MIN", "LOW" or
 * "HIGH" mapped to an importance level and anything else giving the default, and creates the
 * builder on that channel. Each setter changes the builder or records a setting and returns this
 * for chaining. buildNotification comes last: it adds the title, the text, a pending intent to the
 * given activity, a fallback small icon and, when asked for, the big-text style, then builds the
 * notification.
 */
package shoutcast.b4a;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * NB6 notification builder: a notification channel and a Notification.Builder set up through
 * fluent calls, then built with a content intent that opens an activity with the "Notification_Tag"
 * extra.
 */
public class nb6 extends B4AClass.ImplB4AClass {
public Notification.Builder _nbuilder = null;
/**
 * _size and _lines are read only in buildNotification, so they can be set in any order before it.
 */
public String _size = "";
public int _lines = 0;
public boolean _smalliconset = false;

public nb6  _initialize(BA _ba,String _channelid,String _channelname,String _importance) throws Exception{
ba = new BA(_ba, this, null, "shoutcast.b4a.nb6");
int _level = NotificationManager.IMPORTANCE_DEFAULT;
// Exact, case-sensitive matches: "high" in lower case gets the default level.
if (_importance.equals("MIN")) _level = NotificationManager.IMPORTANCE_MIN;
else if (_importance.equals("LOW")) _level = NotificationManager.IMPORTANCE_LOW;
else if (_importance.equals("HIGH")) _level = NotificationManager.IMPORTANCE_HIGH;
NotificationChannel _channel = new NotificationChannel(_channelid, _channelname, _level);
((NotificationManager) ba.context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(_channel);
_nbuilder = new Notification.Builder(ba.context, _channelid);
return this;
}
public nb6  setOngoing(boolean _ongoing) {
_nbuilder.setOngoing(_ongoing);
return this;
}
public nb6  setLargeIcon(CanvasWrapper.BitmapWrapper _icon) {
_nbuilder.setLargeIcon(_icon.getObject());
return this;
}
public nb6  setIcon(CanvasWrapper.BitmapWrapper _icon) {
// An uninitialized bitmap leaves _smalliconset false, so buildNotification supplies an icon.
if (_icon.IsInitialized()) {
_nbuilder.setSmallIcon(Icon.createWithBitmap(_icon.getObject()));
_smalliconset = true;
}
return this;
}
public nb6  setSubText(Object _text) {
_nbuilder.setSubText(BA.ObjectToCharSequence(_text));
return this;
}
public nb6  setColor(int _color) {
_nbuilder.setColor(_color);
return this;
}
/** "SMALL" keeps the collapsed look; "BIG" shows the whole text. */
public nb6  setSize(String _s) {
_size = _s;
return this;
}
/** More than one line shows the text expanded. */
public nb6  setLines(int _n) {
_lines = _n;
return this;
}
public nb6  setTime(long _time) {
_nbuilder.setWhen(_time);
// setWhen alone does not show the time; setShowWhen makes it visible.
_nbuilder.setShowWhen(true);
return this;
}
public nb6  setNotificationFlags(boolean _autocancel,boolean _onlyalertonce,boolean _localonly) {
_nbuilder.setAutoCancel(_autocancel);
_nbuilder.setOnlyAlertOnce(_onlyalertonce);
_nbuilder.setLocalOnly(_localonly);
return this;
}
public NotificationWrapper  buildNotification(Object _title,Object _text,String _tag,Class<?> _activity) {
Intent _in = new Intent(ba.context, _activity);
_in.putExtra("Notification_Tag", _tag);
// With SINGLE_TOP, an activity already on top receives the intent through onNewIntent instead of
// being started again.
_in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
// Request code 0 with FLAG_UPDATE_CURRENT means every build reuses one PendingIntent, and the
// latest tag replaces the extras of earlier ones.
PendingIntent _pi = PendingIntent.getActivity(ba.context, 0, _in, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
_nbuilder.setContentTitle(BA.ObjectToCharSequence(_title));
_nbuilder.setContentText(BA.ObjectToCharSequence(_text));
_nbuilder.setContentIntent(_pi);
if (_smalliconset == false) {
// A notification needs a small icon: the app's own.
_nbuilder.setSmallIcon(ba.context.getApplicationInfo().icon != 0 ? ba.context.getApplicationInfo().icon : android.R.drawable.ic_media_play);
}
// Example: size "SMALL" with 2 lines still expands; size "" with 1 line stays collapsed.
if (_size.equals("BIG") || _lines > 1) {
_nbuilder.setStyle(new Notification.BigTextStyle().bigText(BA.ObjectToCharSequence(_text)));
}
return AbsObjectWrapper.ConvertToWrapper(new NotificationWrapper(), _nbuilder.build());
}
}
