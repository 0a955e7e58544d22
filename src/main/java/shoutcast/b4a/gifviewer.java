/*
 * _initialize must come first: it creates the ImageView, fit-centred and hidden. _addtoview places
 * it in a parent, _loadgif decodes the file into it, and _start and _reset switch its visibility
 * and the _running flag.
 */
package shoutcast.b4a;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Shows a GIF from a file in an ImageView added to a parent. The image stays hidden until _start;
 * _reset takes it out of its parent. Only the GIF's first frame is drawn.
 */
public class gifviewer extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "shoutcast.b4a.gifviewer");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals").invoke(this);
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public Object _callback = null;
public String _eventname = "";
public anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
/**
 * Set by _start and _reset; nothing in this class reads it.
 */
public boolean _running = false;
public String  _class_globals() throws Exception{
_callback = new Object();
_eventname = "";
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_running = __c.False;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback1,String _eventname1) throws Exception{
innerInitialize(_ba);
_callback = _callback1;
_eventname = _eventname1;
_iv.Initialize(ba,"");
_iv.getObject().setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
_iv.setVisible(__c.False);
return "";
}
public String  _addtoview(android.view.ViewGroup _parent,int _left,int _top,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
// Takes the view out of any earlier parent first, so it can be moved to another one.
_iv.RemoveView();
_p = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), _parent);
_p.AddView((android.view.View)(_iv.getObject()),_left,_top,_width,_height);
return "";
}
public String  _loadgif(String _dir,String _filename) throws Exception{
java.io.InputStream _in = null;
// The stream is closed in finally, even when decoding throws.
_in = anywheresoftware.b4a.objects.streams.File.openInputStream(_dir,_filename);
try {
// BitmapFactory yields a single still bitmap, or null when it cannot decode the file, which leaves
// no image.
_iv.getObject().setImageBitmap(android.graphics.BitmapFactory.decodeStream(_in));
} finally {
_in.close();
}
return "";
}
public String  _start() throws Exception{
_running = __c.True;
_iv.setVisible(__c.True);
return "";
}
/** Stops and removes the view from its parent. */
public String  _reset() throws Exception{
_running = __c.False;
_iv.setVisible(__c.False);
_iv.RemoveView();
return "";
}
/** Redraws the current frame (after the page comes back). */
public String  _update() throws Exception{
// invalidate only asks Android to redraw the view on its next pass.
_iv.getObject().invalidate();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
