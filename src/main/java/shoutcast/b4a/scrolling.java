/*
 * Makes a text label marquee-scroll when its text is wider than the label. _initialize places a
 * container panel over the label, holding a scroll panel with two styled copies of the text.
 * _settext stores the text and calls _updatescroll, which measures the text on a small canvas. If
 * the text fits, the plain label is shown; if not, the copies are laid side by side and the
 * ResumableSub_StartScrolling loop starts. The shared _scrollindex counter lets each new loop stop
 * the older ones.
 */
package shoutcast.b4a;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class scrolling extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table loaded by the first instance is reused by every later instance.
     */
    private static HashMap<String, Method> htSubs;

    /**
     * Creates the BA context only on the first call, then runs the globals sub, which puts fresh
     * objects into the fields that _initialize and _buildlayout use next.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "shoutcast.b4a.scrolling");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // In shell mode the globals sub is called by reflection; otherwise it is raised as the
        // class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", shoutcast.b4a.scrolling.class).invoke(this, new Object[] {null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * A state machine that BA resumes after each Sleep. The loop is: pause, slide left by the text
     * label width, pause, snap back, repeat. After each wait it compares myIndex with _scrollindex
     * and returns without sleeping again if they differ.
     */
    public static class ResumableSub_StartScrolling extends BA.ResumableSub {

        public ResumableSub_StartScrolling(shoutcast.b4a.scrolling parent) {
            this.parent = parent;
        }
        shoutcast.b4a.scrolling parent;
        /**
         * The _scrollindex value this run claimed; a later run increments the field, so the values
         * no longer match.
         */
        int myIndex = 0;
        int duration = 0;

        // Scrolls the panel to the left in an endless loop until a newer scroll run has started.
        @Override
        public void resume(BA ba, Object[] result) throws Exception{
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        // Claiming a new index here is what makes any earlier running loop stop at
                        // its next check.
                        parent._scrollindex = parent._scrollindex+1;
                        myIndex = parent._scrollindex;
                        // This is the time in milliseconds to slide by the text label width at _speed
                        // pixels per second. For example, 600 px at a speed of 100 gives 6000 ms.
                        duration = (int) ((double) parent._textlabel.getWidth() / parent._speed * 1000.0);
                        // Returning after Sleep hands control back; BA later calls resume again
                        // with state 23, which leads on to state 1.
                        parent.__c.Sleep(ba, this, parent._pausems);
                        this.state = 23;
                        return;
                    case 1:
                        this.state = 6;
                        // A newer run has started during the pause, so this one takes the exit
                        // path.
                        if (myIndex != parent._scrollindex) { 
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        this.state = 6;
                        return;
                    case 6:
                        this.state = 7;
                        continue;
                    case 7:
                        this.state = 22;
                        // State 9 replaces 22 at once, so the loop only leaves through one of the
                        // stale-index exits.
                        state = 9;
                        continue;
                    case 9:
                        this.state = 10;
                        // Moving left by exactly the text label width brings the copy label, which
                        // starts at that x, to x = 0. The view then looks the same as the start,
                        // so the snap back in state 21 is not visible.
                        parent._scrollpanel.SetLayoutAnimated(duration, -parent._textlabel.getWidth(), parent._scrollpanel.getTop(), parent._scrollpanel.getWidth(), parent._scrollpanel.getHeight());
                        parent.__c.Sleep(ba, this, duration);
                        this.state = 24;
                        return;
                    case 10:
                        this.state = 15;
                        if (myIndex != parent._scrollindex) { 
                            this.state = 12;
                        }
                        continue;
                    case 12:
                        this.state = 15;
                        return;
                    case 15:
                        this.state = 16;
                        // The pause at the end of a pass, before the panel jumps back to x = 0.
                        parent.__c.Sleep(ba, this, parent._pausems);
                        this.state = 25;
                        return;
                    case 16:
                        this.state = 21;
                        if (myIndex != parent._scrollindex) { 
                            this.state = 18;
                        }
                        continue;
                    case 18:
                        this.state = 21;
                        return;
                    case 21:
                        this.state = 7;
                        // A zero duration moves the panel straight back to its start, and state 7
                        // begins the next pass.
                        parent._scrollpanel.SetLayoutAnimated(0, 0, parent._scrollpanel.getTop(), parent._scrollpanel.getWidth(), parent._scrollpanel.getHeight());
                        continue;
                    case 22:
                        this.state = -1;
                        continue;
                    case 23:
                        this.state = 1;
                        continue;
                    case 24:
                        this.state = 10;
                        continue;
                    case 25:
                        this.state = 16;
                        continue;
                    default:
                        continue;
                }
            }

        }
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public String _tag = "";
public Object _callback = null;
public anywheresoftware.b4a.objects.LabelWrapper _label = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Shared generation counter: each StartScrolling run increments it and records the new value.
 */
public  int _scrollindex = 0;
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _font = null;
public anywheresoftware.b4a.objects.B4XCanvas _canvas = null;
public Object _holder = null;
/**
 * Scroll speed in pixels per second, scaled for screen density by DipToCurrent.
 */
public int _speed = 0;
/**
 * Milliseconds to wait before each slide and after it.
 */
public int _pausems = 0;
public float _textwidth = 0f;
public anywheresoftware.b4a.objects.LabelWrapper _textlabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _copylabel = null;
public int _bgcolor = 0;
public anywheresoftware.b4a.objects.B4XViewWrapper _container = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _containercanvas = null;
public anywheresoftware.b4a.objects.PanelWrapper _scrollpanel = null;
public b4a.example.dateutils _dateutils = null;
public shoutcast.b4a.main _main = null;
public shoutcast.b4a.starter _starter = null;
public shoutcast.b4a.radiodownloader2 _radiodownloader = null;
public shoutcast.b4a.player _player = null;
public shoutcast.b4a.tvactivity _tvactivity = null;
public shoutcast.b4a.imagedownloader _imagedownloader = null;
public shoutcast.b4a.share _share = null;
public shoutcast.b4a.b4xpages _b4xpages = null;
public shoutcast.b4a.b4xcollections _b4xcollections = null;
public shoutcast.b4a.httputils2service _httputils2service = null;
public shoutcast.b4a.xuiviewsutils _xuiviewsutils = null;
/**
 * Returns the width of the box that the canvas measures for the text in the given font.
 */
public float  _measuretext(String _ttext,anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _tfont) throws Exception{
float _returnval = 0f;
_returnval = (float) (_canvas.MeasureText(_ttext,_tfont).getWidth());
return _returnval;
}
/**
 * The only entry point reachable through callSub; the label text is updated before _updatescroll
 * reads it back.
 */
public String  _settext(String _sloc) throws Exception{
_label.setText(BA.ObjectToCharSequence(_sloc));
_updatescroll();
return "";
}
/**
 * Runs the loop up to its first Sleep at once; later steps come from BA resuming the same object.
 */
public void  _startscrolling() throws Exception{
ResumableSub_StartScrolling rsub = new ResumableSub_StartScrolling(this);
rsub.resume(ba, null);
}
public String  _gettext() throws Exception{
return _label.getText();
}
/**
 * Order matters: innerInitialize must run first, because the globals sub creates _xui, _canvas and
 * the label wrappers used below. The label must already have a parent view for _buildlayout.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback1,String _tag1,anywheresoftware.b4a.objects.LabelWrapper _label1) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.objects.B4XViewWrapper _lbl = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
_tag = _tag1;
_callback = _callback1;
_label = _label1;
_lbl = new anywheresoftware.b4a.objects.B4XViewWrapper();
// The font and background colour are read through a B4XView wrapper so that the scroll labels can
// copy them.
_lbl = (anywheresoftware.b4a.objects.B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_label.getObject())));
_font = _lbl.getFont();
_bgcolor = _lbl.getColor();
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = _xui.CreatePanel(ba,"");
// a tiny panel only serves as the target of the canvas used to measure text
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)));
_canvas.Initialize(_p);
_buildlayout();
_label.setSingleLine(__c.True);
return "";
}
/**
 * Overlays the label with a transparent container at the label's own bounds. The container holds a
 * hidden scroll panel with two labels copying the label's size, typeface, colours and text. Both
 * labels start at x = 0; _updatescroll positions them later.
 */
public String  _buildlayout() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
// The parent is cast to ViewGroup, so the label must already be attached to a layout.
_p = (anywheresoftware.b4a.objects.PanelWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_label.getParent())));
_container = _xui.CreatePanel(ba,"");
_p.AddView((android.view.View)(_container.getObject()),_label.getLeft(),_label.getTop(),_label.getWidth(),_label.getHeight());
_container.setColor(__c.Colors.Transparent);
_containercanvas.Initialize((android.view.View)(_container.getObject()));
_scrollpanel.Initialize(ba,"mPn");
_container.AddView((android.view.View)(_scrollpanel.getObject()),(int) (0),(int) (0),_container.getWidth(),_container.getHeight());
_scrollpanel.setColor(_bgcolor);
_textlabel.Initialize(ba,"");
_textlabel.setSingleLine(__c.True);
_textlabel.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_textlabel.setTextSize(_label.getTextSize());
_textlabel.setTypeface(_label.getTypeface());
_textlabel.setHeight(_label.getHeight());
_textlabel.setColor(_bgcolor);
_textlabel.setTextColor(_label.getTextColor());
_textlabel.setText(BA.ObjectToCharSequence(_label.getText()));
// The real width is set later in _updatescroll.
_textlabel.setWidth(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
_scrollpanel.AddView((android.view.View)(_textlabel.getObject()),(int) (0),(int) (0),_textlabel.getWidth(),_textlabel.getHeight());
_copylabel.Initialize(ba,"");
_copylabel.setSingleLine(__c.True);
_copylabel.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_copylabel.setTextSize(_label.getTextSize());
_copylabel.setTypeface(_label.getTypeface());
_copylabel.setHeight(_label.getHeight());
_copylabel.setColor(_bgcolor);
_copylabel.setTextColor(_label.getTextColor());
_copylabel.setText(BA.ObjectToCharSequence(_label.getText()));
_copylabel.setWidth(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
_scrollpanel.AddView((android.view.View)(_copylabel.getObject()),(int) (0),(int) (0),_copylabel.getWidth(),_copylabel.getHeight());
// The plain label stays in view until _updatescroll finds the text too wide.
_scrollpanel.setVisible(__c.False);
return "";
}
/**
 * The text is measured against the label width. Example: label 300 px, text 500 px. The label is
 * hidden and the text label gets text plus " | " (say 530 px). The copy goes at x = 530 with width
 * 500, and the scroll panel becomes 1030 px wide. At 100 px/s one slide lasts 5300 ms.
 */
public String  _updatescroll() throws Exception{
String _text = "";
float _txtwidth = 0f;
String _mtext = "";
_text = _label.getText();
_txtwidth = _measuretext(_text,_font);
_textlabel.setWidth((int) (_txtwidth));
// Equal width counts as fitting, so no scrolling happens.
if (_txtwidth<=_label.getWidth()) { 
_scrollpanel.setVisible(__c.False);
_label.setVisible(__c.True);
 }else {
_label.setVisible(__c.False);
_scrollpanel.setVisible(__c.True);
// The separator keeps the end of the text apart from its repeated start.
_mtext = _text+" | ";
_textlabel.setText(BA.ObjectToCharSequence(_mtext));
_txtwidth = _measuretext(_mtext,_font);
_textlabel.setWidth((int) (_txtwidth));
_copylabel.setText(BA.ObjectToCharSequence(_text));
_textwidth = _measuretext(_text,_font);
_copylabel.setWidth((int) (_textwidth));
// The copy starts right where the text label ends, so the two read as one continuous strip.
_copylabel.setLeft((int) (_textlabel.getLeft()+_textlabel.getWidth()));
_scrollpanel.setWidth((int) (_copylabel.getLeft()+_copylabel.getWidth()));
// Each call starts a new loop with a new index, which makes any loop started earlier stop.
_startscrolling();
 };
return "";
}
/**
 * Resets every field to a fresh object or default; runs from innerInitialize before _initialize
 * sets its own values.
 */
public String  _class_globals() throws Exception{
_tag = "";
_callback = new Object();
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_scrollindex = 0;
_font = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont();
_canvas = new anywheresoftware.b4a.objects.B4XCanvas();
_holder = new Object();
// About 100 dp per second on the current screen.
_speed = __c.DipToCurrent((int) (100));
_pausems = (int) (1000);
_textwidth = (float) (0);
_textlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_copylabel = new anywheresoftware.b4a.objects.LabelWrapper();
_bgcolor = 0;
_container = new anywheresoftware.b4a.objects.B4XViewWrapper();
_containercanvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_scrollpanel = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Dispatch by name for calls made through BA. SETTEXT passes its first argument to _settext; any
 * other name gets SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "SETTEXT"))
	return _settext((String) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
