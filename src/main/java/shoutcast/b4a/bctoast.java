/*
 * Shows a short text as a rounded panel near the bottom of a parent view for a fixed time.
 * _initialize stores the parent. Each _show starts ResumableSub_Show, which removes an earlier
 * message's panel, adds a new one, sleeps _duration ms and then removes its own panel. _panel
 * holds the latest panel and is shared between calls, so a newer message can take down an older
 * one.
 */
package shoutcast.b4a;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class bctoast extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances and filled once from the first instance's class.
     */
    private static HashMap<String, Method> htSubs;

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "shoutcast.b4a.bctoast");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // In shell mode class_globals is invoked by reflection; otherwise it is raised as an
        // event.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals").invoke(this);
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * State 0 shows the panel and starts the sleep; state 1 removes the panel; -1 means done.
     */
    public static class ResumableSub_Show extends BA.ResumableSub {

        public ResumableSub_Show(shoutcast.b4a.bctoast parent,String _text) {
            this.parent = parent;
            this._text = _text;
        }
        shoutcast.b4a.bctoast parent;
        String _text;
        anywheresoftware.b4a.objects.B4XViewWrapper _pnl = null;
        android.widget.TextView _lbl = null;
        android.graphics.drawable.GradientDrawable _bg = null;
        android.widget.FrameLayout.LayoutParams _lp = null;

        // Shows the text in a rounded dark panel near the bottom of the parent, waits _duration ms and
        // removes the panel.
        @Override
        public void resume(BA ba, Object[] result) throws Exception{
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        // A newer message replaces the one still showing.
                        if (parent._panel.IsInitialized()) {
                            parent._panel.RemoveViewFromParent();
                        }
                        _pnl = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(ba,"");
                        // Recorded so that the next _show can remove this panel.
                        parent._panel = _pnl;
                        _bg = new android.graphics.drawable.GradientDrawable();
                        _bg.setColor(0xdd303030);
                        _bg.setCornerRadius(parent.__c.DipToCurrent((int) (10)));
                        ((android.view.View) _pnl.getObject()).setBackground(_bg);
                        _lbl = new android.widget.TextView(ba.context);
                        _lbl.setText(BA.ObjectToCharSequence(_text));
                        _lbl.setTextColor(parent.__c.Colors.White);
                        _lbl.setTextSize((float) (16));
                        _lbl.setGravity(android.view.Gravity.CENTER);
                        // Leaves 30 dip on each side; a 1080 px parent at density 1 allows 1020 px
                        // of text.
                        _lbl.setMaxWidth((int) (parent._parent.getWidth()-parent.__c.DipToCurrent((int) (60))));
                        _lbl.setPadding(parent.__c.DipToCurrent((int) (14)),parent.__c.DipToCurrent((int) (8)),parent.__c.DipToCurrent((int) (14)),parent.__c.DipToCurrent((int) (8)));
                        ((android.view.ViewGroup) _pnl.getObject()).addView(_lbl,new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,android.widget.FrameLayout.LayoutParams.WRAP_CONTENT));
                        // The panel sizes itself to the text, centred horizontally, 60 dip above the bottom.
                        _lp = new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,android.view.Gravity.BOTTOM|android.view.Gravity.CENTER_HORIZONTAL);
                        _lp.bottomMargin = parent.__c.DipToCurrent((int) (60));
                        ((android.view.ViewGroup) parent._parent.getObject()).addView((android.view.View) _pnl.getObject(),_lp);
                        // Sleep resumes this sub with state 1 after _duration ms.
                        parent.__c.Sleep(ba,this,parent._duration);
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        // Removes the panel this call created, not parent._panel, so a newer
                        // message's panel stays.
                        _pnl.RemoveViewFromParent();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _parent = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _panel = null;
/**
 * Time each message stays on screen, in milliseconds.
 */
public int _duration = 0;
public String  _class_globals() throws Exception{
_parent = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panel = new anywheresoftware.b4a.objects.B4XViewWrapper();
// 2.5 s on screen.
_duration = (int) (2500);
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _parent1) throws Exception{
innerInitialize(_ba);
_parent = _parent1;
return "";
}
/**
 * Returns once the panel is added; it does not wait for the message to go away.
 */
public void  _show(String _text) throws Exception{
ResumableSub_Show rsub = new ResumableSub_Show(this,_text);
rsub.resume(ba, null);
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
