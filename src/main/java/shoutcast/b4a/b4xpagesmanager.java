/*
 * Keeps a map of registered pages by lower-cased id and a stack of shown pages, whose last entry
 * is the visible one. _showpage moves a page to the top. The first time, it creates the page's
 * root FrameLayout in the main activity's layout and raises B4XPage_Created; later it makes that
 * root visible again. The previous top page is hidden and gets B4XPage_Disappear. _closepage and
 * _activity_back drop pages and show the one below, falling back to "mainpage" or finishing the
 * activity. The activity lifecycle methods forward Appear and Disappear to the top page.
 */
package shoutcast.b4a;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The pages of the app: registered by id (lower case), shown one at a time in the main activity,
 * with a stack of the shown pages for going back.
 */
public class b4xpagesmanager {
public boolean _logevents = false;
/**
 * Insertion order is kept, so _findbypage scans pages in registration order.
 */
public LinkedHashMap<String, _b4xpageinfo> _pages = new LinkedHashMap<String, _b4xpageinfo>();
public ArrayList<_b4xpageinfo> _stack = new ArrayList<_b4xpageinfo>();

public static class _b4xpageinfo {
public boolean IsInitialized;
public String Id;
public Object B4XPage;
public B4XViewWrapper Root;
public boolean IsCreated;

public void Initialize() {
IsInitialized = true;
Id = "";
B4XPage = null;
Root = null;
IsCreated = false;
}
@Override
public String toString() {
return BA.TypeToString(this, false);
}
}

public String  _addpage(String _id,Object _page) throws Exception{
_b4xpageinfo _pi = new _b4xpageinfo();
_pi.Initialize();
_pi.Id = _id.toLowerCase(BA.cul);
_pi.B4XPage = _page;
// Adding an existing id replaces its entry with a fresh one whose IsCreated is false.
_pages.put(_pi.Id, _pi);
return "";
}
public Object  _getpage(String _id) throws Exception{
_b4xpageinfo _pi = _pages.get(_id.toLowerCase(BA.cul));
return _pi == null ? null : _pi.B4XPage;
}
public _b4xpageinfo  _findbypage(Object _page) throws Exception{
for (_b4xpageinfo _pi : _pages.values()) {
// Compares by reference, not equals.
if (_pi.B4XPage == _page) return _pi;
}
return null;
}
public _b4xpageinfo  _gettoppage() throws Exception{
return _stack.size() == 0 ? null : _stack.get(_stack.size() - 1);
}
public boolean  _isready() throws Exception{
// Ready once a page with id "mainpage" has been added, in any case, because ids are lower-cased.
return _pages.containsKey("mainpage");
}
/** Raises a B4XPage event on the page's own BA (class instances answer B4XPage_Created through callSub too). */
public Object  _raisepageevent(_b4xpageinfo _pi,String _event,Object... _params) throws Exception{
if (_logevents) {
BA.LogInfo("*** " + _pi.Id + ": " + _event);
}
// The event name is lower-cased to match the stored sub names; the sub's return value is passed
// back, which _activity_back uses.
return Common.getComponentBA(_pi.B4XPage).raiseEvent(null, _event.toLowerCase(BA.cul), _params);
}
public String  _showpage(String _id) throws Exception{
_b4xpageinfo _pi = _pages.get(_id.toLowerCase(BA.cul));
if (_pi == null) {
BA.LogInfo("B4XPages: page not found: " + _id);
return "";
}
_b4xpageinfo _current = _gettoppage();
// Showing the page already on top does nothing and raises no Appear.
if (_current == _pi) {
return "";
}
if (_current != null) {
_hide(_current);
_raisepageevent(_current, "B4XPage_Disappear");
}
// Remove then add moves an already stacked page to the top without duplicating it.
_stack.remove(_pi);
_stack.add(_pi);
if (_pi.IsCreated == false) {
// Set before the Created event is raised, so a nested _showpage for the same page does not build a
// second root.
_pi.IsCreated = true;
FrameLayout _panel = new FrameLayout(main.mostCurrent);
main.mostCurrent.layout.addView(_panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
_pi.Root = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _panel);
_raisepageevent(_pi, "B4XPage_Created", _pi.Root);
} else {
_show(_pi);
}
// Appear is raised from the message queue, after the calls the current event has already posted.
final _b4xpageinfo _shown = _pi;
BA.post(new Runnable() { public void run() { try { _raisepageevent(_shown, "B4XPage_Appear"); } catch (Exception e) { throw new RuntimeException(e); } } });
return "";
}
public String  _showpageandremovepreviouspages(String _id) throws Exception{
_showpage(_id);
_b4xpageinfo _pi = _pages.get(_id.toLowerCase(BA.cul));
if (_pi != null) {
// The dropped pages get no events, and their hidden roots stay in the layout.
_stack.clear();
_stack.add(_pi);
}
return "";
}
public String  _closepage(Object _page) throws Exception{
_b4xpageinfo _pi = _findbypage(_page);
if (_pi == null) {
return "";
}
// Closing the main page finishes the activity and leaves the stack unchanged.
if (_pi.Id.equals("mainpage")) {
if (main.mostCurrent != null) {
main.mostCurrent.finish();
}
return "";
}
// A page below the top is only dropped from the stack, with no events and no change on screen.
boolean _wastop = _gettoppage() == _pi;
_stack.remove(_pi);
if (_wastop) {
_hide(_pi);
_raisepageevent(_pi, "B4XPage_Disappear");
if (_stack.size() == 0) {
// The mixed-case id is lower-cased by _showpage, so it finds "mainpage".
_showpage("MainPage");
} else {
_b4xpageinfo _previous = _gettoppage();
_show(_previous);
_raisepageevent(_previous, "B4XPage_Appear");
}
}
return "";
}
public String  _hide(_b4xpageinfo _pi) throws Exception{
// Root is null until the page is first shown.
if (_pi.Root != null) {
((View) _pi.Root.getObject()).setVisibility(View.GONE);
}
return "";
}
public String  _show(_b4xpageinfo _pi) throws Exception{
if (_pi.Root != null) {
View _v = (View) _pi.Root.getObject();
_v.setVisibility(View.VISIBLE);
// Brings the root to the front so it is drawn over the other page roots.
_v.bringToFront();
}
return "";
}
public String  _activity_resume() throws Exception{
_b4xpageinfo _top = _gettoppage();
if (_top != null) {
_raisepageevent(_top, "B4XPage_Appear");
}
return "";
}
public String  _activity_pause() throws Exception{
_b4xpageinfo _top = _gettoppage();
if (_top != null) {
_raisepageevent(_top, "B4XPage_Disappear");
}
return "";
}
/** System back: the top page's B4XPage_CloseRequest decides (True closes); without that sub the page closes. */
public String  _activity_back() throws Exception{
_b4xpageinfo _top = _gettoppage();
if (_top == null) {
if (main.mostCurrent != null) {
main.mostCurrent.finish();
}
return "";
}
BA _pageba = Common.getComponentBA(_top.B4XPage);
// Sub names are stored lower case, so the lookup uses the lower-case name.
if (_pageba.subExists("b4xpage_closerequest")) {
Object _rs = _raisepageevent(_top, "B4XPage_CloseRequest");
if (_rs instanceof Common.ResumableSubWrapper) {
// Only a resumable CloseRequest reaches here; it is awaited on the process BA, and the page closes
// later if the result is True.
new ResumableSub_CloseRequest(this, _top, (Common.ResumableSubWrapper) _rs).resume(main.processBA, null);
return "";
}
}
_closepage(_top.B4XPage);
return "";
}
public static class ResumableSub_CloseRequest extends BA.ResumableSub {
public ResumableSub_CloseRequest(b4xpagesmanager parent,_b4xpageinfo _pi,Common.ResumableSubWrapper _rs) {
this.parent = parent;
this._pi = _pi;
this._rs = _rs;
}
b4xpagesmanager parent;
_b4xpageinfo _pi;
Common.ResumableSubWrapper _rs;
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// Resumes this sub when the page's resumable sub completes, with its return value in result[0].
Common.WaitFor("complete", ba, this, _rs);
this.state = 1;
return;
case 1:
this.state = -1;
// A missing or empty result counts as False, so the page stays.
_result = result != null && result.length > 0 && BA.ObjectToBoolean(result[0]);
if (_result) {
parent._closepage(_pi.B4XPage);
}
// break leaves the switch; the loop then hits case -1 and returns.
break;
            }
        }
}
}
}
