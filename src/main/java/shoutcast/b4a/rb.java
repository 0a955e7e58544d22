/*
 * Designer custom view that places a white-tinted RadioButton in its base panel and makes it act
 * as a group with its siblings. When one button becomes checked, it unchecks the first-child
 * RadioButton of every other view group under the same parent, then calls <event>_CheckedChange on
 * the callback if that sub exists. _initialize stores the callback and event name, and
 * _designercreateview must run before the setters that use _radio or _label. The position and size
 * accessors forward to the base panel.
 */
package shoutcast.b4a;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Designer custom view: a radio button. The rb views that share a parent form one group: checking one
 * unchecks the others. Raises <event>_CheckedChange(Checked) on the callback when it gets checked.
 */
public class rb extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static and shared by all instances; the first instance fills it and later ones pass it to
     * their BA.
     */
    private static HashMap<String, Method> htSubs;

    private void innerInitialize(BA _ba) throws Exception {
        // An instance creates its BA only once; class_globals still runs on every _initialize.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "shoutcast.b4a.rb");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // In shell mode class_globals is invoked by reflection; otherwise it is raised as an event
        // on the instance's BA.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals").invoke(this);
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public Object _callback = null;
public String _eventname = "";
public B4XViewWrapper _base = null;
public android.widget.RadioButton _radio = null;
public anywheresoftware.b4a.objects.LabelWrapper _label = null;
public String  _class_globals() throws Exception{
_callback = new Object();
_eventname = "";
_base = new B4XViewWrapper();
_radio = null;
_label = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback1,String _eventname1) throws Exception{
innerInitialize(_ba);
_callback = _callback1;
_eventname = _eventname1;
return "";
}
/**
 * Fills the designer's base panel with the radio button. Its text is the base's tag (set in the
 * layout), else the designer label's text.
 */
public String  _designercreateview(Object _base1,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_base = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base1);
_radio = new android.widget.RadioButton(ba.context);
// The radio button is its own text label.
_label = (anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_radio));
if (_base.getTag() instanceof String) {
_label.setText(BA.ObjectToCharSequence(_base.getTag()));}
else {
_label.setText(BA.ObjectToCharSequence(_lbl.getText()));}
// The dialogs that hold it are dark.
_label.setTextColor(__c.Colors.White);
_radio.setButtonTintList(android.content.res.ColorStateList.valueOf(__c.Colors.White));
// The button fills the base from its top-left corner at the base's current size.
_base.AddView((android.view.View)(_radio),(int) (0),(int) (0),_base.getWidth(),_base.getHeight());
_radio.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
    public void onCheckedChanged(android.widget.CompoundButton b, boolean checked) {
        try {
            _radio_checkedchange(checked);
        } catch (Exception e) {
            // Errors from the handler go to ba.handleError instead of propagating into the view
            // framework.
            ba.handleError(e);
        }
    }
});
return "";
}
public String  _radio_checkedchange(boolean _checked) throws Exception{
android.view.ViewGroup _group = null;
android.view.View _v = null;
// Unchecking raises nothing. Siblings unchecked below fire their own listeners with false and
// return here, so there is no loop.
if (!_checked) {
return "";}
// The other rb bases in the same parent hold a RadioButton as their first child.
_group = (android.view.ViewGroup) ((android.view.View) _base.getObject()).getParent();
for (int _i = 0; _group != null && _i < _group.getChildCount(); _i++) {
_v = _group.getChildAt(_i);
// Any sibling view group whose first child is a RadioButton is unchecked. Example: with three rb
// views A, B and C in one panel, checking B unchecks A and C, while buttons in other parents stay
// as they are.
if (_v != _base.getObject() && _v instanceof android.view.ViewGroup && ((android.view.ViewGroup) _v).getChildCount() > 0 && ((android.view.ViewGroup) _v).getChildAt(0) instanceof android.widget.RadioButton) {
((android.widget.RadioButton) ((android.view.ViewGroup) _v).getChildAt(0)).setChecked(__c.False);}
}
// The sub is looked up by its lower-case name but called with the mixed-case one, and only when
// the button became checked.
if (__c.getComponentBA(_callback).subExists(_eventname+"_checkedchange")) {
__c.CallSubNew2(ba,_callback,_eventname+"_CheckedChange",(Object)(_checked));}
return "";
}
public String  _setchecked(boolean _checked) throws Exception{
// Checking from code also unchecks the siblings and raises the event, through the listener.
_radio.setChecked(_checked);
return "";
}
public String  _setfontsize(int _size) throws Exception{
_label.setTextSize((float) (_size));
return "";
}
public int  _getleft() throws Exception{
return _base.getLeft();
}
public String  _setleft(int _left) throws Exception{
_base.setLeft(_left);
return "";
}
public int  _gettop() throws Exception{
return _base.getTop();
}
public String  _settop(int _top) throws Exception{
_base.setTop(_top);
return "";
}
public int  _getwidth() throws Exception{
return _base.getWidth();
}
/** The base and the radio button get the new width. */
public String  _setwidth(int _width) throws Exception{
// Duration 0 resizes at once, keeping the position and height.
_base.SetLayoutAnimated((int) (0),_base.getLeft(),_base.getTop(),_width,_base.getHeight());
// The base is resized first, then the button, which is wrapped by _label, is given the same width.
_label.setWidth(_width);
return "";
}
public int  _getheight() throws Exception{
return _base.getHeight();
}
public anywheresoftware.b4a.objects.ConcreteViewWrapper  _view() throws Exception{
return (anywheresoftware.b4a.objects.ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_base.getObject()));
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Records the sender and reports SubNotFound for every sub name.
return BA.SubDelegator.SubNotFound;
}
}
