/*
 * Static entry points that forward every call to a single b4xpagesmanager, which _getmanager
 * creates on first use. The BA arguments are not passed on to the manager.
 */
package shoutcast.b4a;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/** B4XPages code module: every member is static and works on the one pages manager. */
public class b4xpages {
private static b4xpages mostCurrent = new b4xpages();
public static b4xpagesmanager _mpm = null;

/**
 * A code module has no instance, so this always throws.
 */
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
public static b4xpagesmanager  _getmanager(BA _ba) throws Exception{
if (_mpm == null) {
_mpm = new b4xpagesmanager();
}
return _mpm;
}
public static String  _addpage(BA _ba,String _id,Object _page) throws Exception{
return _getmanager(_ba)._addpage(_id,_page);
}
public static String  _showpage(BA _ba,String _id) throws Exception{
return _getmanager(_ba)._showpage(_id);
}
public static String  _showpageandremovepreviouspages(BA _ba,String _id) throws Exception{
return _getmanager(_ba)._showpageandremovepreviouspages(_id);
}
public static String  _closepage(BA _ba,Object _page) throws Exception{
return _getmanager(_ba)._closepage(_page);
}
public static Object  _getpage(BA _ba,String _id) throws Exception{
return _getmanager(_ba)._getpage(_id);
}
public static boolean  _isready(BA _ba) throws Exception{
return _getmanager(_ba)._isready();
}
/** The main activity that hosts the pages. */
public static ActivityWrapper  _getnativeparent(BA _ba,Object _page) throws Exception{
// The _page argument is ignored; every page reports the same activity.
return AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), main.mostCurrent);
}
/** The root panel of the page. */
public static B4XViewWrapper  _getparentview(BA _ba,Object _page) throws Exception{
// Looks up the page by identity; an unregistered page gives an uninitialized wrapper, and a page
// never shown gives its Root, which is still null.
b4xpagesmanager._b4xpageinfo _pi = _getmanager(_ba)._findbypage(_page);
return _pi == null ? new B4XViewWrapper() : _pi.Root;
}
}
