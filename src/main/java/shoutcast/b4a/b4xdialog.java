/*
 * A modal dialog drawn as a dim panel over a whole parent view, with a title, caller-supplied
 * content and up to three buttons. _initialize must run first; it sets up the BA, resets every
 * field to its default and stores the parent. _showcustom starts ResumableSub_ShowCustom, which
 * builds the views through _build, _newlabel and _addbutton, then waits for "dialog_closed". A
 * button tap reaches _btn_click, which passes the button's tag to _close; _close raises that event
 * with the code, and the sub removes the panel, clears _visible and returns the code. Style fields
 * are read only at build time, so changes apply to the next dialog.
 */
package shoutcast.b4a;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class b4xdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: filled once from the first instance's class and reused by later
     * ones.
     */
    private static HashMap<String, Method> htSubs;

    /**
     * The BA is created once per instance, but class_globals runs on every call, so a second
     * _initialize resets all style fields.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "shoutcast.b4a.b4xdialog");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // In shell mode class_globals is invoked by reflection; otherwise it is raised as an event
        // through the BA.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals").invoke(this);
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * State machine: state 0 builds and starts the wait, state 1 runs when the event arrives, and
     * -1 means finished.
     */
    public static class ResumableSub_ShowCustom extends BA.ResumableSub {

        public ResumableSub_ShowCustom(shoutcast.b4a.b4xdialog parent,B4XViewWrapper _content,String _yes,String _no,String _cancel) {
            this.parent = parent;
            this._content = _content;
            this._yes = _yes;
            this._no = _no;
            this._cancel = _cancel;
        }
        shoutcast.b4a.b4xdialog parent;
        B4XViewWrapper _content;
        String _yes;
        String _no;
        String _cancel;
        int _result = 0;

        // Builds the overlay, then waits for "dialog_closed" (raised by _close) and completes with the
        // button code.
        @Override
        public void resume(BA ba, Object[] result) throws Exception{
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        // A dialog still open is cancelled first.
                        if (parent._visible) {
                            // _close raises dialog_closed with the cancel code before this sub
                            // registers its own WaitFor below.
                            parent._close(parent._cancelcode);
                        }
                        parent._build(_content,_yes,_no,_cancel);
                        // The state is set to 1 after registering, so the next resume takes case
                        // 1.
                        parent.__c.WaitFor("dialog_closed", ba, this, null);
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        // result[0] is the boxed int that _close passed with the event.
                        _result = (Integer) result[0];
                        // Removing the dim panel also removes the dialog panel, the content and
                        // the buttons inside it.
                        parent._basepanel.RemoveViewFromParent();
                        parent._visible = parent.__c.False;
                        // Delivers the code to whoever waits on the returned wrapper; continue
                        // then reaches case -1 and returns.
                        parent.__c.ReturnFromResumableSub(this,(Object)(_result));
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public B4XViewWrapper.XUI _xui = null;
public B4XViewWrapper _parent = null;
public B4XViewWrapper _basepanel = null;
public B4XViewWrapper _dialogpanel = null;
public B4XViewWrapper _btnyes = null;
public B4XViewWrapper _btnno = null;
public B4XViewWrapper _btncancel = null;
/**
 * True from the end of _build until the sub resumes; _close checks it.
 */
public boolean _visible = false;
/**
 * These codes are the buttons' tags and the dialog's results; _getbutton maps them back to
 * buttons.
 */
public int _positivecode = 0;
public int _negativecode = 0;
public int _cancelcode = 0;
public Object _title = null;
public int _backgroundcolor = 0;
public int _titletextcolor = 0;
public int _buttontextcolor = 0;
public int _cancelbuttoncolor = 0;
public int _buttoncolor = 0;
/**
 * Padding around the content, in pixels; 0 puts the content edge to edge with the dialog.
 */
public int _gap = 0;
public int _cornerradius = 0;
public int _rowheight = 0;
public B4XViewWrapper.B4XFont _font = null;
/**
 * Resets every field to its default and is called by innerInitialize on each _initialize.
 */
public String  _class_globals() throws Exception{
_xui = new B4XViewWrapper.XUI();
_parent = new B4XViewWrapper();
_basepanel = new B4XViewWrapper();
_dialogpanel = new B4XViewWrapper();
_btnyes = new B4XViewWrapper();
_btnno = new B4XViewWrapper();
_btncancel = new B4XViewWrapper();
_visible = __c.False;
_positivecode = __c.DialogResponse.POSITIVE;
_negativecode = __c.DialogResponse.NEGATIVE;
_cancelcode = __c.DialogResponse.CANCEL;
_title = (Object)("");
_backgroundcolor = (int) (0xff404040);
_titletextcolor = __c.Colors.White;
_buttontextcolor = __c.Colors.White;
_cancelbuttoncolor = __c.Colors.Gray;
_buttoncolor = (int) (0xff007dc3);
_gap = 0;
_cornerradius = __c.DipToCurrent((int) (4));
_rowheight = __c.DipToCurrent((int) (40));
_font = new B4XViewWrapper.B4XFont();
return "";
}
/**
 * Must be called before _showcustom, because it creates the BA that _build and the waits use.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,B4XViewWrapper _parent1) throws Exception{
innerInitialize(_ba);
_parent = _parent1;
return "";
}
/**
 * The sub runs synchronously up to its wait, so the views exist when this returns; the caller
 * waits on the wrapper for the code.
 */
public Common.ResumableSubWrapper  _showcustom(B4XViewWrapper _content,String _yes,String _no,String _cancel) throws Exception{
ResumableSub_ShowCustom rsub = new ResumableSub_ShowCustom(this,_content,_yes,_no,_cancel);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * A dim panel over the whole parent holding the dialog: title, content and a row of buttons (Yes at
 * the right, then No, then Cancel), centred in the parent.
 */
public String  _build(B4XViewWrapper _content,String _yes,String _no,String _cancel) throws Exception{
int _titleheight = 0;
int _buttonheight = 0;
int _width = 0;
int _height = 0;
int _right = 0;
android.graphics.drawable.GradientDrawable _bg = null;
android.widget.TextView _lbl = null;
_titleheight = __c.DipToCurrent((int) (36));
_buttonheight = _rowheight;
// Example at density 1 with 300x200 content and a gap of 10: width is 320 and height is
// 36+200+20+40+8 = 304.
_width = (int) (_content.getWidth()+2*_gap);
_height = (int) (_titleheight+_content.getHeight()+2*_gap+_buttonheight+__c.DipToCurrent((int) (8)));
_basepanel = B4XViewWrapper.XUI.CreatePanel(ba,"");
_basepanel.setColor((int) (0x88000000));
// Taps on the dim area go nowhere.
((android.view.View) _basepanel.getObject()).setClickable(__c.True);
_parent.AddView((android.view.View)(_basepanel.getObject()),(int) (0),(int) (0),_parent.getWidth(),_parent.getHeight());
// Modal: raised above every view of the parent (buttons have an elevation), so it is drawn over them and takes their touches.
((android.view.View) _basepanel.getObject()).setElevation(__c.DipToCurrent((int) (24)));
_dialogpanel = B4XViewWrapper.XUI.CreatePanel(ba,"");
_bg = new android.graphics.drawable.GradientDrawable();
_bg.setColor(_backgroundcolor);
_bg.setCornerRadius(_cornerradius);
((android.view.View) _dialogpanel.getObject()).setBackground(_bg);
// Centred, and Max(0, ...) pins the dialog to the left or top edge when it is bigger than the
// parent; a 1080-wide parent gives left (1080-320)/2 = 380.
_basepanel.AddView((android.view.View)(_dialogpanel.getObject()),(int) (__c.Max(0,(_parent.getWidth()-_width)/2)),(int) (__c.Max(0,(_parent.getHeight()-_height)/2)),_width,_height);
_lbl = _newlabel(BA.ObjectToString(_title),_titletextcolor,"");
_lbl.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
_dialogpanel.AddView((android.view.View)(_lbl),(int) (0),(int) (0),_width,_titleheight);
_dialogpanel.AddView((android.view.View)(_content.getObject()),_gap,(int) (_titleheight+_gap),_content.getWidth(),_content.getHeight());
// Buttons are laid out right to left, 4 dip from the dialog's right edge and 4 dip apart.
_right = (int) (_width-__c.DipToCurrent((int) (4)));
// The top places each button 4 dip above the dialog's bottom edge.
_btnyes = _addbutton(_yes,_positivecode,_right,(int) (_height-_buttonheight-__c.DipToCurrent((int) (4))),_buttonheight);
// An empty caption gives an uninitialized wrapper, so _right stays put and the next button takes
// that slot.
if (_btnyes.IsInitialized()) {
_right = (int) (_btnyes.getLeft()-__c.DipToCurrent((int) (4)));}
_btnno = _addbutton(_no,_negativecode,_right,(int) (_height-_buttonheight-__c.DipToCurrent((int) (4))),_buttonheight);
if (_btnno.IsInitialized()) {
_right = (int) (_btnno.getLeft()-__c.DipToCurrent((int) (4)));}
_btncancel = _addbutton(_cancel,_cancelcode,_right,(int) (_height-_buttonheight-__c.DipToCurrent((int) (4))),_buttonheight);
_visible = __c.True;
return "";
}
/** A label in the dialog's font (when one was set), centred, in the given colour; "btn" labels raise btn_click. */
public android.widget.TextView  _newlabel(String _text,int _color,String _eventname) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lw = null;
_lw = new anywheresoftware.b4a.objects.LabelWrapper();
// The title is created with an empty event name, so only the "btn" labels raise clicks.
_lw.Initialize(ba,_eventname);
_lw.setText(BA.ObjectToCharSequence(_text));
_lw.setTextColor(_color);
_lw.setTextSize((float) (16));
// A set font's size overrides the default size of 16.
if (_font.IsInitialized()) {
_lw.setTypeface(_font.getObject());
_lw.setTextSize(_font.textSize);
}
_lw.getObject().setGravity(android.view.Gravity.CENTER);
_lw.getObject().setSingleLine(__c.True);
return _lw.getObject();
}
/**
 * Adds a button ending at _right when the caption is not empty; its tag is the code it closes the
 * dialog with. Returns an uninitialized view for an empty caption.
 */
public B4XViewWrapper  _addbutton(String _caption,int _code,int _right,int _top,int _height) throws Exception{
android.widget.TextView _lbl = null;
android.graphics.drawable.GradientDrawable _bg = null;
int _width = 0;
if ((_caption).equals("")) {
return new B4XViewWrapper();}
_lbl = _newlabel(_caption,_buttontextcolor,"btn");
// Stores the code as a boxed Integer, which _btn_click converts back.
_lbl.setTag((Object)(_code));
_bg = new android.graphics.drawable.GradientDrawable();
// The comparison is by code, so a button gets the cancel colour whenever its code equals
// _cancelcode.
if (_code==_cancelcode) {
_bg.setColor(_cancelbuttoncolor);}
else {
_bg.setColor(_buttoncolor);}
_bg.setCornerRadius(_cornerradius);
_lbl.setBackground(_bg);
// The width is at least 80 dip, otherwise the caption width plus 24 dip; at density 1 a caption
// 100 px wide gives max(80, 124) = 124.
_width = (int) (__c.Max(__c.DipToCurrent((int) (80)),_lbl.getPaint().measureText(_caption)+__c.DipToCurrent((int) (24))));
// left = right - width, so the button's right edge sits at _right.
_dialogpanel.AddView((android.view.View)(_lbl),(int) (_right-_width),_top,_width,_height);
return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (android.view.View)(_lbl));
}
public String  _btn_click() throws Exception{
android.view.View _v = null;
// The sender is the clicked label created in _addbutton.
_v = (android.view.View) __c.Sender(ba);
// A disabled button does nothing.
if (!_v.isEnabled()) {
return "";}
_close((int) BA.ObjectToNumber(_v.getTag()));
return "";
}
/**
 * Returns the views from the last _build; an empty caption or an unknown code gives an
 * uninitialized wrapper. When codes are equal, Yes is checked first.
 */
public B4XViewWrapper  _getbutton(int _code) throws Exception{
if (_code==_positivecode) {
return _btnyes;}
if (_code==_negativecode) {
return _btnno;}
if (_code==_cancelcode) {
return _btncancel;}
return new B4XViewWrapper();
}
public boolean  _getvisible() throws Exception{
return _visible;
}
/** Closes the open dialog with the code as its result; False when none is open. */
public boolean  _close(int _result) throws Exception{
// With no dialog open, no event is raised, so no waiting sub resumes.
if (!_visible) {
return __c.False;}
// The waiting ShowCustom sub resumes with this value in result[0].
ba.raiseEvent(null,"dialog_closed",(Object)(_result));
return __c.True;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
