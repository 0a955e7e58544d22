package shoutcast.b4a;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Designer custom view: a text field with a small title above it (a floating-label style field).
 * Raises <event>_TextChanged(Old, New) and <event>_EnterPressed on the callback.
 */
public class cft extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "shoutcast.b4a.cft");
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
public B4XViewWrapper _base = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext = null;
public String _oldtext = "";
public String  _class_globals() throws Exception{
_callback = new Object();
_eventname = "";
_base = new B4XViewWrapper();
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_edittext = new anywheresoftware.b4a.objects.EditTextWrapper();
_oldtext = "";
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback1,String _eventname1) throws Exception{
innerInitialize(_ba);
_callback = _callback1;
_eventname = _eventname1;
return "";
}
/**
 * Builds the title label and the edit text inside the designer's base panel. The title text is the
 * base's tag (set in the layout), else the designer label's text.
 */
public String  _designercreateview(Object _base1,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
android.widget.EditText _et = null;
_base = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base1);
_lbltitle.Initialize(ba,"");
if (_base.getTag() instanceof String) {
_lbltitle.setText(BA.ObjectToCharSequence(_base.getTag()));}
else {
_lbltitle.setText(BA.ObjectToCharSequence(_lbl.getText()));}
_lbltitle.setTextColor((int) (0xff007dc3));
_lbltitle.setTextSize((float) (12));
_lbltitle.setSingleLine(__c.True);
_edittext.Initialize(ba,"");
_et = _edittext.getObject();
_et.setSingleLine(__c.True);
_et.setImeOptions(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
_et.setTextSize((float) (16));
// The dialogs that hold the field are dark.
_edittext.setTextColor(__c.Colors.White);
_base.AddView((android.view.View)(_lbltitle.getObject()),(int) (0),(int) (0),_base.getWidth(),(int) (0));
_base.AddView((android.view.View)(_et),(int) (0),(int) (0),_base.getWidth(),(int) (0));
_layoutviews();
_et.addTextChangedListener(new android.text.TextWatcher() {
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        _oldtext = s.toString();
    }
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    public void afterTextChanged(android.text.Editable s) {
        try {
            _et_textchanged(_oldtext,s.toString());
        } catch (Exception e) {
            ba.handleError(e);
        }
    }
});
_et.setOnEditorActionListener(new android.widget.TextView.OnEditorActionListener() {
    public boolean onEditorAction(android.widget.TextView v, int actionId, android.view.KeyEvent event) {
        // The IME action comes without a key event; the Enter key comes as down and up, only down counts.
        if (event != null && event.getAction() != android.view.KeyEvent.ACTION_DOWN) {
            return true;
        }
        try {
            _et_enterpressed();
        } catch (Exception e) {
            ba.handleError(e);
        }
        return true;
    }
});
return "";
}
/** Title on top, one line high; the edit text right below it, one line plus its padding. */
public String  _layoutviews() throws Exception{
android.widget.EditText _et = null;
int _titleheight = 0;
int _bodyheight = 0;
_et = _edittext.getObject();
_titleheight = (int) (_lbltitle.getObject().getLineHeight()+__c.DipToCurrent((int) (2)));
_bodyheight = (int) (_et.getLineHeight()+_et.getPaddingTop()+_et.getPaddingBottom());
_lbltitle.SetLayout((int) (0),(int) (0),_base.getWidth(),_titleheight);
_edittext.SetLayout((int) (0),_titleheight,_base.getWidth(),_bodyheight);
_base.setHeight((int) (_titleheight+_bodyheight));
return "";
}
public String  _et_textchanged(String _old,String _new) throws Exception{
if (__c.getComponentBA(_callback).subExists(_eventname+"_textchanged")) {
__c.CallSubNew3(ba,_callback,_eventname+"_TextChanged",(Object)(_old),(Object)(_new));}
return "";
}
public String  _et_enterpressed() throws Exception{
if (__c.getComponentBA(_callback).subExists(_eventname+"_enterpressed")) {
__c.CallSubNew(ba,_callback,_eventname+"_EnterPressed");}
return "";
}
public String  _getquery() throws Exception{
return _edittext.getText();
}
public String  _setquery(String _text) throws Exception{
_edittext.setText(BA.ObjectToCharSequence(_text));
return "";
}
public String  _settext(String _text) throws Exception{
_edittext.setText(BA.ObjectToCharSequence(_text));
return "";
}
public String  _requestfocus() throws Exception{
_edittext.RequestFocus();
return "";
}
/** The title's text size. */
public String  _setheadertextsize(int _size) throws Exception{
_lbltitle.setTextSize((float) (_size));
_layoutviews();
return "";
}
/** The title is the field's hint, so the hint size is the title's size. */
public String  _sethintsize(int _size) throws Exception{
_setheadertextsize(_size);
return "";
}
/** The edit text's text size. */
public String  _setbodytextsize(int _size) throws Exception{
_edittext.setTextSize((float) (_size));
_layoutviews();
return "";
}
public String  _setfontsize(int _size) throws Exception{
_setbodytextsize(_size);
return "";
}
/** Makes the edit text end at _bottom (in the base's coordinates); the base ends there too. */
public String  _setbottom(int _bottom) throws Exception{
_edittext.setHeight((int) (_bottom-_edittext.getTop()));
_base.setHeight(_bottom);
return "";
}
public int  _gettitleheight() throws Exception{
return _lbltitle.getHeight();
}
public int  _getbodyheight() throws Exception{
return _edittext.getHeight();
}
public int  _getleft() throws Exception{
return _base.getLeft();
}
public int  _gettop() throws Exception{
return _base.getTop();
}
public int  _getwidth() throws Exception{
return _base.getWidth();
}
public int  _getheight() throws Exception{
return _base.getHeight();
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
