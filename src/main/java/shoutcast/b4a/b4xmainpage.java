/*
 * Main page of a radio app. When it is created it loads the PNTELA layout, registers a pgradios
 * page as "pagRadios", frames the screen with a grid of bitmap panels and prepares the toast, IME
 * and back image. Each time it appears it restarts the downloader and player services if they are
 * paused and rebuilds the genre list. A genre tap or a search submission writes GENRE, FORCE,
 * VIANB6 and sometimes QUERY into the starter's shared key-value store, then shows the radios page
 * and drops the earlier ones, so that page picks up its instructions from the store. Flows that
 * must wait for a download, a dialog or a delay run as ResumableSub state machines: WaitFor or
 * Sleep stores the state and returns, and a later resume delivers the awaited value in result[0].
 */
package shoutcast.b4a;

import android.graphics.Bitmap;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	/**
	 * Static, so the sub table loaded on the first initialization is reused by every later
	 * instance.
	 */
	private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Guards against building a second BA when _initialize runs again on the same instance.
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "shoutcast.b4a.b4xmainpage");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either path runs _class_globals, which replaces the view and state fields with fresh
        // wrappers.
        if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", shoutcast.b4a.b4xmainpage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
public B4XViewWrapper _pageview = null;
public B4XViewWrapper.XUI _xui = null;
public Map _mapcache = null;
public IME _ime = null;
public customlistview _clvgen = null;
public int _fontsize = 0;
public Map _genremap = null;
public ImageViewWrapper _backimage = null;
public PanelWrapper _pnid = null;
public PanelWrapper _pnie = null;
public PanelWrapper _pnsd = null;
public PanelWrapper _pnse = null;
public PanelWrapper _pnd = null;
public PanelWrapper _pne = null;
public PanelWrapper _pni = null;
public PanelWrapper _pns = null;
public PanelWrapper _pnfundo = null;
public PanelWrapper _pnclv = null;
public ButtonWrapper _btturn = null;
public Reflection _reflector = null;
public PanelWrapper _pnlogo = null;
public pgradios _radiospage = null;
public String _genre = "";
public bctoast _toast = null;
public ScrollViewWrapper _svcd = null;
public cft _tbdsbusca = null;
public ButtonWrapper _btsearch = null;
public b4xdialog _dialog = null;
public IntentWrapper _startintent = null;
public String _connectstate = "";
public String _notificationstate = "";
public dateutils _datehelper = null;
public main _mainref = null;
public starter _starterref = null;
public radiodownloader2 _radiodownloaderref = null;
public player _playerref = null;
public tvactivity _tvactivityref = null;
public imagedownloader _imagedownloaderref = null;
public share _shareref = null;
public b4xpages _pagesref = null;
public b4xcollections _collectionsref = null;
public httputils2service _httpservice = null;
public xuiviewsutils _viewsutils = null;
// Opens the page named in the notification extra when the activity was started from a notification.
public String  _checkstartingintent() throws Exception{
// Reads the intent that started the activity hosting the pages.
IntentWrapper _intent = _pagesref._getnativeparent(ba,this).GetStartingIntent();
// Comparing with the stored _startintent means a repeated call with the same intent does nothing.
if (_intent.IsInitialized() && !_intent.equals(_startintent)) { 
_startintent = _intent;
if (_intent.HasExtra("Notification_Tag")) { 
String _tag = BA.ObjectToString(_intent.GetExtra("Notification_Tag"));
// Marks VIANB6 before switching pages; the genre and search paths store an empty VIANB6 instead.
_starterref._keyvaluestore._put("VIANB6","VIANB6");
__c.LogImpl("6589831","Main - foi chamando via notifica\u00e7\u00e3o",0);
// The notification tag is used as the page id as it stands.
_pagesref._showpage(ba,_tag);
 };
 };
return "";
}
/**
 * Runs on every appearance, including returns from the radios page; the services are started only
 * when they are paused.
 */
public String  _b4xpage_appear() throws Exception{
if (__c.IsPaused(ba,_radiodownloaderref.getObject())) { 
__c.StartService(ba,_radiodownloaderref.getObject());};
if (__c.IsPaused(ba,_playerref.getObject())) { 
__c.StartService(ba,_playerref.getObject());};
_genre = BA.ObjectToString(_readsetting("GEN"));
_btturn.setEnabled(__c.True);
_btsearch.setEnabled(__c.True);
// Rebuilding the list also resets GEN in the store and _genre to empty, so the value read just
// above does not survive this call.
_populategenrelist();
_setturnbuttonbackground();
_notificationstate = BA.ObjectToString(_readsetting("MNB6"));
// MNB6 is created empty on first read by _readsetting, so a fresh install skips this redirect;
// only the exact value "NB6" jumps to the radios page.
if (_notificationstate.equals("NB6")) { 
__c.LogImpl("6524302","Main - pagina recarregada , tem notifica\u00e7\u00e3o",0);
_starterref._keyvaluestore._put("VIANB6","VIANB6");
_pagesref._showpage(ba,"PAGRADIOS");
 };
return "";
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_pageview = _root1;
// The layout must load first, because _s90_formata and the search button handlers use the panels
// and buttons it provides.
_pageview.LoadLayout("PNTELA",ba);
_radiospage._initialize(ba);
// The radios page is registered here once; later calls show it by id without creating it again.
_pagesref._addpage(ba,"pagRadios",_radiospage);
_toast._initialize(ba,_pageview);
__c.CallSubDelayed(ba,_starterref.getObject(),"DisableStrictMode");
// Sets _fontsize, which _createlabel reads, so genre rows built afterwards get the header text
// size.
_s90_formata();
_setupimeandback();
// Only stored here; the redirect based on this value happens in _b4xpage_appear.
_notificationstate = BA.ObjectToString(_readsetting("MNB6"));
return "";
}
public String  _btsearch_click() throws Exception{
// The dialog runs asynchronously; this returns as soon as it is shown.
_showoptionsdialog();
return "";
}
public String  _btturn_click() throws Exception{
// Asks for confirmation before closing this page.
_mnsair_click();
return "";
}
public String  _button1_click() throws Exception{
_xui.MsgboxAsync(ba,BA.ObjectToCharSequence("Hello world!"),BA.ObjectToCharSequence("B4X"));
return "";
}
/**
 * Starts the check at once and returns a wrapper that completes with true or false; callers wait
 * on it with WaitFor "complete".
 */
public Common.ResumableSubWrapper  _checkconnected() throws Exception{
ResumableSub_CheckConnected rsub = new ResumableSub_CheckConnected(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Connectivity probe: a GET to a public site with a 2000 ms timeout, where any successful download
 * counts as connected.
 */
public static class ResumableSub_CheckConnected extends BA.ResumableSub {
public ResumableSub_CheckConnected(shoutcast.b4a.b4xmainpage parent) {
this.parent = parent;
}
shoutcast.b4a.b4xmainpage parent;
httpjob _j = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
// Reached only through state -1; the success and failure branches return their own value before
// this.
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
//C
this.state = 1;
_j = new httpjob();
_j._initialize(ba,"",parent);
// Short timeout so a tap on a genre is not held up for long when the network is down.
_j._getrequest().setTimeout(2000);
_j._download("https://www.google.com");
// Suspends until the job's jobdone event; resume then continues at state 7 with the job in
// result[0].
parent.__c.WaitFor("jobdone", ba, this, _j);
this.state = 7;
return;
case 7:
//C
this.state = 1;
_j = (httpjob) result[0];
if (true) break;

case 1:
//if
this.state = 6;
if (_j._success) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
//C
this.state = 6;
// Both branches release the job before returning its outcome.
_j._release();
parent.__c.ReturnFromResumableSub(this,true);
return;

case 5:
//C
this.state = 6;
_j._release();
parent.__c.ReturnFromResumableSub(this,false);
return;

case 6:
//C
this.state = -1;
if (true) break;


            }
        }

}
}
/**
 * Left empty; the finished job reaches ResumableSub_CheckConnected through WaitFor as result[0].
 */
public void  _jobdone(httpjob _job) throws Exception{
}
// Returns the stored value for the key, storing an empty value first when the key is missing.
public Object  _readsetting(String _itemid) throws Exception{
if (!_starterref._keyvaluestore._containskey(_itemid)) { 
_starterref._keyvaluestore._put(_itemid,"");
 };
return _starterref._keyvaluestore._get(_itemid);
}
/**
 * The module references from _datehelper onward and __c are not assigned here and keep whatever
 * they held.
 */
public String  _class_globals() throws Exception{
_pageview = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_mapcache = new Map();
_ime = new IME();
_clvgen = new customlistview();
_fontsize = 0;
_genremap = new Map();
_backimage = new ImageViewWrapper();
_pnid = new PanelWrapper();
_pnie = new PanelWrapper();
_pnsd = new PanelWrapper();
_pnse = new PanelWrapper();
_pnd = new PanelWrapper();
_pne = new PanelWrapper();
_pni = new PanelWrapper();
_pns = new PanelWrapper();
_pnfundo = new PanelWrapper();
_pnclv = new PanelWrapper();
_btturn = new ButtonWrapper();
_reflector = new Reflection();
_pnlogo = new PanelWrapper();
_radiospage = new pgradios();
_genre = "";
_toast = new bctoast();
_svcd = new ScrollViewWrapper();
_tbdsbusca = new cft();
_btsearch = new ButtonWrapper();
_dialog = new b4xdialog();
_startintent = new IntentWrapper();
_connectstate = "";
_notificationstate = "";
return "";
}
/**
 * Receives the map value stored with the row by _addgenreitem, for example "80s" for the "80's"
 * row.
 */
public void  _clvgen_itemclick(int _index,Object _value) throws Exception{
new ResumableSub_ClvGen_ItemClick(this,_index,_value).resume(ba, null);
}
/**
 * _connectstate serves as a busy flag: "S" while a tap is being handled and "N" once it ends
 * either way, so a second tap during the check only shows a toast.
 */
public static class ResumableSub_ClvGen_ItemClick extends BA.ResumableSub {
public ResumableSub_ClvGen_ItemClick(shoutcast.b4a.b4xmainpage parent,int _index,Object _value) {
this.parent = parent;
this._index = _index;
this._value = _value;
}
shoutcast.b4a.b4xmainpage parent;
int _index;
Object _value;
boolean _connected = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
if (true) break;

case 1:
//if
this.state = 4;
// The initial value is "", so the first tap passes this check.
if ((parent._connectstate).equals("S")) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
// Returns without changing _connectstate, so the running handler still owns the flag.
parent._toast._show("has already been clicked.");
return;

case 4:
//C
this.state = 5;
parent._connectstate = "S";
// Waits 200 ms, resuming at state 9, before starting the network check.
parent.__c.Sleep(ba,this,200);
this.state = 9;
return;
case 9:
//C
this.state = 5;
// Waits for the Boolean that ResumableSub_CheckConnected passes to ReturnFromResumableSub.
parent.__c.WaitFor("complete", ba, this, parent._checkconnected());
this.state = 10;
return;
case 10:
//C
this.state = 5;
_connected = (Boolean) result[0];
if (true) break;

case 5:
//if
this.state = 8;
if (!_connected) { 
this.state = 7;
}if (true) break;

case 7:
//C
this.state = 8;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Not connected, check internet"),parent.__c.True);
// Clears the busy flag so the user can tap again after fixing the connection.
parent._connectstate = "N";
return;

case 8:
//C
this.state = -1;
// Example: tapping "Hip Hop" stores "hiphop" under GENRE; FORCE "S" and an empty VIANB6 go with it
// for the radios page.
parent._starterref._keyvaluestore._put("GENRE",_value);
parent._starterref._keyvaluestore._put("FORCE","S");
parent._starterref._keyvaluestore._put("VIANB6","");
parent._pagesref._showpageandremovepreviouspages(ba,"pagRADIOS");
parent._connectstate = "N";
if (true) break;


            }
        }

}
}
/**
 * Left empty; the completion value reaches the waiting subs as result[0].
 */
public void  _complete(boolean _success) throws Exception{
}
/**
 * States are added checked, pressed, then not checked, and the first matching entry wins, so a
 * checked button keeps the checked bitmap even while pressed; the last entry matches every
 * unchecked state and serves as the default.
 */
public StateListDrawable  _createstatedrawable(String _bitmapnormal,String _bitmappressed,String _bitmapchecked) throws Exception{
BitmapDrawable _b = null;
StateListDrawable _stl = null;
_b = new BitmapDrawable();
_stl = new StateListDrawable();
_stl.Initialize();
// Each Initialize gives _b a new drawable, and the previous one has already been handed to
// AddState, so each state keeps its own bitmap.
_b.Initialize(__c.LoadBitmap(__c.File.getDirAssets(),_bitmapchecked).getObject());
_stl.AddState(android.R.attr.state_checked,_b.getObject());
_b.Initialize(__c.LoadBitmap(__c.File.getDirAssets(),_bitmappressed).getObject());
_stl.AddState(android.R.attr.state_pressed,_b.getObject());
_b.Initialize(__c.LoadBitmap(__c.File.getDirAssets(),_bitmapnormal).getObject());
// Only the normal bitmap is stretched to fill the view.
_b.setGravity(__c.Gravity.FILL);
_stl.AddState(-android.R.attr.state_checked,_b.getObject());
return _stl;
}
/**
 * Label with event prefix "lb", using the caller's typeface and the page-wide _fontsize.
 */
public LabelWrapper  _createlabel(String _title,TypefaceWrapper _tp) throws Exception{
LabelWrapper _lb = null;
_lb = new LabelWrapper();
_lb.Initialize(ba,"lb");
_lb.setTypeface(_tp.getObject());
_lb.setTextSize((float) (_fontsize));
_lb.setText(BA.ObjectToCharSequence(_title));
return _lb;
}
/**
 * Builds one genre row: a panel as wide as the list, holding a label whose height is measured from
 * its text, and adds it with _value as the item value.
 */
public String  _addgenreitem(String _title,Object _value) throws Exception{
B4XViewWrapper _bp = null;
StringUtils _su = null;
LabelWrapper _l = null;
CSBuilder _l2 = null;
_bp = _xui.CreatePanel(ba,"pn");
// The 50 dip height is provisional; it is replaced once the label has been measured.
_bp.SetLayoutAnimated(0,0,0,_clvgen._asview().getWidth(),__c.DipToCurrent(50));
// Turns an HTML-escaped ampersand into "& " with a trailing space, for example "R&amp;B" becomes
// "R& B".
if (_title.contains("amp;")) { 
__c.LogImpl("6983044","trocado "+_title,0);
_title = _title.replace("amp;"," ");
 };
_su = new StringUtils();
// _populategenrelist sets the tag to "BI", so that path takes the else branch; the "GEN" branch
// puts a FontAwesome character in front of the title.
if (_clvgen._asview().getTag().equals("GEN")) { 
_l = _createlabel(BA.ObjectToString(__c.Chr(61563))+"  "+_title,(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.getFONTAWESOME()));
 }else {
// The plain text set here is overwritten below by the CSBuilder text of icon plus title.
_l = _createlabel(_title,(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.SANS_SERIF));
_l2 = new CSBuilder();
// space between the icon and the text
_title = " "+_title;
// The "favorites" entry gets a different icon character from every other genre.
if (_value.equals("favorites")) { 
_l2.Initialize().Typeface(TypefaceWrapper.getMATERIALICONS()).Size(_fontsize).Append(BA.ObjectToCharSequence(__c.Chr(59448))).PopAll().Append(BA.ObjectToCharSequence(_title)).PopAll();
_l.setText(BA.ObjectToCharSequence(_l2.getObject()));
 }else {
_l2.Initialize().Typeface(TypefaceWrapper.getMATERIALICONS()).Size(_fontsize).Append(BA.ObjectToCharSequence(__c.Chr(57406))).PopAll().Append(BA.ObjectToCharSequence(_title)).PopAll();
_l.setText(BA.ObjectToCharSequence(_l2.getObject()));
 };
 };
// Placed 10 dip from the left and 15 dip from the top, and 30 dip narrower than the list.
_bp.AddView((View)(_l.getObject()),__c.DipToCurrent(10),__c.DipToCurrent(15),_clvgen._asview().getWidth()-__c.DipToCurrent(30),__c.DipToCurrent(50));
// Measured after AddView so the label already has its width, which decides how the text wraps.
_l.setHeight(_su.MeasureMultilineTextHeight(_l.getObject(),BA.ObjectToCharSequence(_l.getText())));
_l.setTextColor((int) (0xff6495ed));
// Example at density 1: a label measured at 40 px gives a row of 15 + 40 + 15 = 70 px.
_bp.setHeight(_l.getTop()+_l.getHeight()+__c.DipToCurrent(15));
_clvgen._add(_bp,_value);
return "";
}
/**
 * Must run before any other member, because it creates ba and resets the fields.
 */
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_pagesref._getmanager(ba)._logevents = __c.True;
return "";
}
public String  _setturnbuttonbackground() throws Exception{
// OFF is the normal image; ON is used for both the pressed and the checked state.
_btturn.setBackground((android.graphics.drawable.Drawable)(_createstatedrawable("BTTURNOFF.png","BTTURNON.png","BTTURNON.png").getObject()));
return "";
}
/**
 * Enables OK only when the trimmed query has text, so "  " keeps it disabled; enabling restores
 * the color set by _setdialogcolors.
 */
public String  _updateokbutton() throws Exception{
if (!_tbdsbusca._getquery().trim().equals("")) { 
_dialog._getbutton(_xui.DialogResponse_Positive).setEnabled(__c.True);
_dialog._getbutton(_xui.DialogResponse_Positive).setTextColor(_dialog._buttontextcolor);
 }else {
_dialog._getbutton(_xui.DialogResponse_Positive).setEnabled(__c.False);
_dialog._getbutton(_xui.DialogResponse_Positive).setTextColor(__c.Colors.LightGray);
 };
return "";
}
/**
 * Shows a Yes/No dialog and closes this page only on Yes.
 */
public void  _mnsair_click() throws Exception{
new ResumableSub_mnsair_click(this).resume(ba, null);
}
public static class ResumableSub_mnsair_click extends BA.ResumableSub {
public ResumableSub_mnsair_click(shoutcast.b4a.b4xmainpage parent) {
this.parent = parent;
}
shoutcast.b4a.b4xmainpage parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
CanvasWrapper.BitmapWrapper _icon = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) parent.__c.Null);
// The empty cancel text leaves out that button, and the final false stops the dialog from being
// dismissed by touching outside it.
parent.__c.Msgbox2Async(BA.ObjectToCharSequence("Exit the application?"),BA.ObjectToCharSequence("Exit"),"Yes","","No",_icon,ba,false);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 5;
return;
case 5:
//C
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
//if
this.state = 4;
if (_result==parent.__c.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
// Any other answer leads straight to state 4 and leaves the page open.
parent._pagesref._closepage(ba,parent);
if (true) break;

case 4:
//C
this.state = -1;
if (true) break;


            }
        }

}
}
public void  _msgbox_result(int _result) throws Exception{
}
/**
 * Display title mapped to the genre value stored under GENRE, for example "Classical Rock" to
 * "classic rock"; 23 entries.
 */
public String  _fillgenremap() throws Exception{
// Initialize empties the map, so the repeated call on each appearance does not pile up entries.
_genremap.Initialize();
_genremap.Put((Object)("Favorites"),(Object)("favorites"));
_genremap.Put((Object)("70's"),(Object)("70s"));
_genremap.Put((Object)("80's"),(Object)("80s"));
_genremap.Put((Object)("90's"),(Object)("90s"));
_genremap.Put((Object)("00's"),(Object)("00s"));
_genremap.Put((Object)("Adult Contemporary"),(Object)("adult contemporary"));
_genremap.Put((Object)("Alternative"),(Object)("alternative"));
_genremap.Put((Object)("Christian"),(Object)("christian"));
_genremap.Put((Object)("Christmas"),(Object)("christmas"));
_genremap.Put((Object)("Classical"),(Object)("classical"));
_genremap.Put((Object)("Country"),(Object)("country"));
_genremap.Put((Object)("Hip Hop"),(Object)("hiphop"));
_genremap.Put((Object)("Hit Music"),(Object)("hits"));
_genremap.Put((Object)("Jazz"),(Object)("jazz"));
_genremap.Put((Object)("Metal"),(Object)("metal"));
_genremap.Put((Object)("Oldies"),(Object)("oldies"));
_genremap.Put((Object)("Rap"),(Object)("rap"));
_genremap.Put((Object)("Reggae"),(Object)("reggae"));
_genremap.Put((Object)("Rock"),(Object)("rock"));
_genremap.Put((Object)("Classical Rock"),(Object)("classic rock"));
_genremap.Put((Object)("Soul"),(Object)("soul"));
_genremap.Put((Object)("News"),(Object)("news"));
_genremap.Put((Object)("Talk"),(Object)("talk"));
return "";
}
/**
 * Each call rebuilds the list from nothing; it runs on every appearance.
 */
public String  _populategenrelist() throws Exception{
int _i1 = 0;
String _title = "";
_clvgen._clear();
// The tag decides which icon style _addgenreitem uses.
_clvgen._asview().setTag((Object)("BI"));
_starterref._keyvaluestore._put("GEN","");
_genre = "";
_fillgenremap();
{
final int step3 = 1;
// With 23 entries the limit is 22 and the loop covers indexes 0 through 22; an empty map gives -1
// and no rows.
final int limit3 = (int) (_genremap.getSize()-1);
_i1 = (int) (0) ;
for (;_i1 <= limit3 ;_i1 = _i1 + step3 ) {
// Keys come back in insertion order, so the list begins with Favorites.
_title = BA.ObjectToString(_genremap.Keys().Get(_i1));
_addgenreitem(_title,_genremap.Get((Object)(_title)));
 }
};
return "";
}
/**
 * Fills the search field with the last query stored under QUERY by a successful search, and sizes
 * the scroll content to the field.
 */
public String  _refreshsearchpanel() throws Exception{
_tbdsbusca._setquery(BA.ObjectToString(_readsetting("QUERY")));
_tbdsbusca._setheadertextsize(_shareref.getHeaderTextSize(ba));
_tbdsbusca._setbodytextsize(_shareref.getBodyTextSize(ba));
_shareref.positionItemTop(ba,_tbdsbusca);
// Inner height is title plus body plus 12 dip, so the whole field can be scrolled into view.
_svcd.getPanel().setHeight((int) (_tbdsbusca._gettitleheight()+_tbdsbusca._getbodyheight()+__c.DipToCurrent((int) (12))));
return "";
}
public void  _showoptionsdialog() throws Exception{
new ResumableSub_ShowOptionsDialog(this).resume(ba, null);
}
/**
 * Search dialog: a custom panel with OK and Cancel; OK disables both page buttons and submits the
 * trimmed query.
 */
public static class ResumableSub_ShowOptionsDialog extends BA.ResumableSub {
public ResumableSub_ShowOptionsDialog(shoutcast.b4a.b4xmainpage parent) {
this.parent = parent;
}
shoutcast.b4a.b4xmainpage parent;
B4XViewWrapper _p = null;
Object _obj = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
parent._dialog._initialize(ba,parent._pageview);
_p = new B4XViewWrapper();
_p = parent._xui.CreatePanel(ba,"");
// The panel sits 5%x from the left and 10%y from the top, at 90%x by 40%y.
_p.SetLayoutAnimated(0,parent.__c.PerXToCurrent(5.0F,ba),parent.__c.PerYToCurrent(10.0F,ba),parent.__c.PerXToCurrent(90.0F,ba),parent.__c.PerYToCurrent(40.0F,ba));
_p.LoadLayout("PNCD",ba);
// _svcd has to come from the PNCD layout loaded just before, or this has no panel to load into.
parent._svcd.getPanel().LoadLayout("BUSCA",ba);
// Colors are set before _showcustom so the buttons are created with them.
parent._setdialogcolors();
parent._dialog._title = "Search";
parent._dialog._font = parent._shareref._getdialogfont(ba);
parent._dialog._gap = 0;
parent._dialog._cornerradius = parent.__c.DipToCurrent(10);
_obj = parent._dialog._showcustom(_p,"OK","","Cancel");
// The buttons exist only after _showcustom, and OK starts disabled until _updateokbutton sees
// text.
parent._dialog._getbutton(parent._xui.DialogResponse_Positive).setEnabled(parent.__c.False);
parent._dialog._getbutton(parent._xui.DialogResponse_Positive).setTextColor(parent.__c.Colors.LightGray);
parent._refreshsearchpanel();
// Resumes at state 5 with the dialog result as an Integer.
parent.__c.WaitFor("complete", ba, this, _obj);
this.state = 5;
return;
case 5:
//C
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
//if
this.state = 4;
// The enter-key path closes with Cancel after submitting itself, so it does not reach this branch
// and search twice.
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
// The buttons stay disabled until the search finds nothing, or until the page appears again and
// _b4xpage_appear enables them.
parent._btsearch.setEnabled(parent.__c.False);
parent._btturn.setEnabled(parent.__c.False);
parent._search_querysubmitted(parent._tbdsbusca._getquery().trim());
if (true) break;

case 4:
//C
this.state = -1;
if (true) break;


            }
        }

}
}
/**
 * Sets the font size, then lays out a 3x3 frame: corner panels, edges between them and a center
 * area for the list, with sizes derived from the top-left corner, the top-right width and the turn
 * button.
 */
public String  _s90_formata() throws Exception{
CanvasWrapper.BitmapWrapper _b = null;
_fontsize = _shareref.getHeaderTextSize(ba);
_pnse.SetLayout(__c.PerXToCurrent((float) (10),ba),__c.DipToCurrent((int) (30)),_pnse.getWidth(),_pnse.getHeight());
// The top edge fills the space between the corners so the top row spans 10%x to 90%x; on a 400 px
// screen with 40 px corners it is 240 px wide, from 80 to 320.
_pns.SetLayout((int) (_pnse.getLeft()+_pnse.getWidth()),_pnse.getTop(),(int) (__c.PerXToCurrent((float) (80),ba)-_pnse.getWidth()-_pnsd.getWidth()),_pns.getHeight());
_pnsd.SetLayout((int) (_pns.getLeft()+_pns.getWidth()),_pns.getTop(),_pnsd.getWidth(),_pnsd.getHeight());
// The side edges end 70 dip above the turn button's top plus the corner height; example at density
// 1 with corner top 30, corner height 40 and button top 600: height 500, from 70 to 570.
_pne.SetLayout(_pnse.getLeft(),(int) (_pnse.getTop()+_pnse.getHeight()),_pne.getWidth(),(int) (_btturn.getTop()-_pnse.getTop()-__c.DipToCurrent((int) (70))));
_pnd.SetLayout(_pnsd.getLeft(),_pne.getTop(),_pnd.getWidth(),_pne.getHeight());
_pnie.SetLayout(_pne.getLeft(),(int) (_pne.getTop()+_pne.getHeight()),_pnie.getWidth(),_pnie.getHeight());
// Uses the top edge's width so the bottom row lines up with the top row.
_pni.SetLayout((int) (_pnie.getLeft()+_pnie.getWidth()),_pnie.getTop(),_pns.getWidth(),_pni.getHeight());
_pnid.SetLayout(_pnsd.getLeft(),_pnie.getTop(),_pnid.getWidth(),_pnid.getHeight());
_pnfundo.SetLayout(_pns.getLeft(),_pne.getTop(),_pns.getWidth(),_pne.getHeight());
// The list panel covers the same center area as the background panel, on top of it.
_pnclv.SetLayout(_pns.getLeft(),_pne.getTop(),_pns.getWidth(),_pne.getHeight());
// Loaded after pnclv has its final size.
_pnclv.LoadLayout("TELACLV",ba);
_b = new CanvasWrapper.BitmapWrapper();
// Sampled loads keep large assets near the requested size.
_b = __c.LoadBitmapSample(__c.File.getDirAssets(),"LCDSE.png",__c.DipToCurrent((int) (300)),__c.DipToCurrent((int) (250)));
_pnse.SetBackgroundImageNew((android.graphics.Bitmap)(_b.getObject()));
_b = __c.LoadBitmapSample(__c.File.getDirAssets(),"LCDSD.png",__c.DipToCurrent((int) (300)),__c.DipToCurrent((int) (250)));
_pnsd.SetBackgroundImageNew((android.graphics.Bitmap)(_b.getObject()));
_b = __c.LoadBitmapSample(__c.File.getDirAssets(),"LCDIE.png",__c.DipToCurrent((int) (300)),__c.DipToCurrent((int) (250)));
_pnie.SetBackgroundImageNew((android.graphics.Bitmap)(_b.getObject()));
_b = __c.LoadBitmapSample(__c.File.getDirAssets(),"LCDID.png",__c.DipToCurrent((int) (300)),__c.DipToCurrent((int) (250)));
_pnid.SetBackgroundImageNew((android.graphics.Bitmap)(_b.getObject()));
_b = __c.LoadBitmapSample(__c.File.getDirAssets(),"LCDS.png",__c.DipToCurrent((int) (500)),__c.DipToCurrent((int) (250)));
_pns.SetBackgroundImageNew((android.graphics.Bitmap)(_b.getObject()));
_b = __c.LoadBitmapSample(__c.File.getDirAssets(),"LCDI.png",__c.DipToCurrent((int) (500)),__c.DipToCurrent((int) (250)));
_pni.SetBackgroundImageNew((android.graphics.Bitmap)(_b.getObject()));
_b = __c.LoadBitmapSample(__c.File.getDirAssets(),"LCDE.png",__c.DipToCurrent((int) (200)),__c.DipToCurrent((int) (250)));
_pne.SetBackgroundImageNew((android.graphics.Bitmap)(_b.getObject()));
_b = __c.LoadBitmapSample(__c.File.getDirAssets(),"LCDD.png",__c.DipToCurrent((int) (200)),__c.DipToCurrent((int) (250)));
_pnd.SetBackgroundImageNew((android.graphics.Bitmap)(_b.getObject()));
_b = __c.LoadBitmapSample(__c.File.getDirAssets(),"LCDc.png",_pnfundo.getWidth(),_pnfundo.getHeight());
_pnfundo.SetBackgroundImageNew((android.graphics.Bitmap)(_b.getObject()));
// Stretched to the page size without keeping the aspect ratio.
_b = __c.LoadBitmapResize(__c.File.getDirAssets(),"fundo.jpg",_pageview.getWidth(),_pageview.getHeight(),__c.False);
_pageview.SetBitmap((android.graphics.Bitmap)(_b.getObject()));
_b = __c.LoadBitmapSample(__c.File.getDirAssets(),"logoradio.png",_pnlogo.getWidth(),_pnlogo.getHeight());
_pnlogo.SetBackgroundImageNew((android.graphics.Bitmap)(_b.getObject()));
_btturn.setBackground((android.graphics.drawable.Drawable)(_createstatedrawable("BTTURNOFF.png","BTTURNON.png","BTTURNON.png").getObject()));
// Puts the search button 15 dip to the left of the logo, keeping its own top.
_btsearch.SetLayout((int) (_pnlogo.getLeft()-_btsearch.getWidth()-__c.DipToCurrent((int) (15))),_btsearch.getTop(),_btsearch.getWidth(),_btsearch.getHeight());
_btsearch.setBackground((android.graphics.drawable.Drawable)(_createstatedrawable("btsearchoff.png","BTsearchon.png","BTsearchon.png").getObject()));
return "";
}
public String  _search_closed() throws Exception{
__c.LogImpl("61245185","SearchView closed",0);
return "";
}
public String  _search_querychanged(String _query) throws Exception{
__c.LogImpl("61310721","Query changed: "+_query,0);
return "";
}
/**
 * Runs the station search in the downloader service and either reports no results or hands the
 * query to the radios page.
 */
public void  _search_querysubmitted(String _query) throws Exception{
new ResumableSub_Search_QuerySubmitted(this,_query).resume(ba, null);
}
public static class ResumableSub_Search_QuerySubmitted extends BA.ResumableSub {
public ResumableSub_Search_QuerySubmitted(shoutcast.b4a.b4xmainpage parent,String _query) {
this.parent = parent;
this._query = _query;
}
shoutcast.b4a.b4xmainpage parent;
String _query;
String _ind = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
parent.__c.LogImpl("61179649","Search for '"+_query+"'",0);
// Runs BIDOWNLOADRADIOSSEARCHSTATION in the downloader module and waits for its completion; the
// returned string is kept in _ind.
parent.__c.WaitFor("complete", ba, this, parent.__c.CallSubNew2(ba,parent._radiodownloaderref.getObject(),"BIDOWNLOADRADIOSSEARCHSTATION",_query));
this.state = 5;
return;
case 5:
//C
this.state = 1;
_ind = (String) result[0];
if (true) break;

case 1:
//if
this.state = 4;
// The decision rests on the downloader's _maxstations after the call, not on the returned string.
if (parent._radiodownloaderref._maxstations==0) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
// The page stays visible, so _b4xpage_appear does not run to enable the buttons again.
parent._btsearch.setEnabled(parent.__c.True);
parent._btturn.setEnabled(parent.__c.True);
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("No items found"),BA.ObjectToCharSequence("Search"),ba);
// Stops here, so nothing is written to the store and no page changes.
return;

case 4:
//C
this.state = -1;
// GENRE "SEARCHSTATION" together with QUERY tells the radios page to show search results; QUERY
// also pre-fills the next search dialog.
parent._starterref._keyvaluestore._put("GENRE","SEARCHSTATION");
parent._starterref._keyvaluestore._put("QUERY",_query);
parent._starterref._keyvaluestore._put("FORCE","S");
parent._starterref._keyvaluestore._put("VIANB6","");
parent._pagesref._showpageandremovepreviouspages(ba,"pagRADIOS");
if (true) break;


            }
        }

}
}
/**
 * White title and button text, gray cancel button, and an opaque blue button background.
 */
public String  _setdialogcolors() throws Exception{
_dialog._titletextcolor = __c.Colors.White;
_dialog._buttontextcolor = __c.Colors.White;
_dialog._cancelbuttoncolor = __c.Colors.Gray;
_dialog._buttoncolor = (int) (0xff007dc3);
return "";
}
// Builds a ColorStateList from the given colors (Integer values only) and applies it as text color.
public String  _settextcolorstates(ConcreteViewWrapper _view,Object _normal,Object _pressed,Object _disabled,Object _focused,Object _disabledfocused) throws Exception{
int _count = 0;
// Five slots, one for each argument; each state list has room for two entries.
int[] _colors = new int[5];
int[][] _states = new int[5][];
for (int _i = 0; _i < _states.length; _i++) {
_states[_i] = new int[2];
}
// Entries run from most to least specific, because ColorStateList uses the first spec that matches
// the view's state.
if (_disabledfocused instanceof Integer) { 
_colors[0] = (int) BA.ObjectToNumber(_disabledfocused);
_states[0][0] = -android.R.attr.state_enabled;
_states[0][1] = android.R.attr.state_focused;
_count = 1;
 };
if (_disabled instanceof Integer) { 
_colors[_count] = (int) BA.ObjectToNumber(_disabled);
_states[_count][0] = -android.R.attr.state_enabled;
_count++;
 };
if (_pressed instanceof Integer) { 
_colors[_count] = (int) BA.ObjectToNumber(_pressed);
_states[_count][0] = android.R.attr.state_pressed;
_count++;
 };
if (_focused instanceof Integer) { 
_colors[_count] = (int) BA.ObjectToNumber(_focused);
_states[_count][0] = android.R.attr.state_focused;
_count++;
 };
// Not counted: its state list stays all zero, which matches any state, so it acts as the fallback
// after the earlier entries. Example: only pressed and normal given gives {pressed} at index 0 and
// the normal color at index 1.
if (_normal instanceof Integer) { 
_colors[_count] = (int) BA.ObjectToNumber(_normal);
 };
// The signatures name the int[][] and int[] parameters of the ColorStateList constructor.
Object _colorstatelist = _reflector.CreateObject2("android.content.res.ColorStateList",new Object[]{_states,_colors},new String[]{"[[I","[I"});
_reflector.Target = _view.getObject();
_reflector.RunMethod4("setTextColor",new Object[]{_colorstatelist},new String[]{"android.content.res.ColorStateList"});
return "";
}
/**
 * Sets up the IME with event prefix "ime" and an image view with prefix "IMBACK" whose bitmap is
 * stretched to fill it.
 */
public String  _setupimeandback() throws Exception{
CanvasWrapper.BitmapWrapper _b = null;
_ime.Initialize("ime");
_backimage.Initialize(ba,"IMBACK");
_b = new CanvasWrapper.BitmapWrapper();
_b = __c.LoadBitmap(__c.File.getDirAssets(),"PNBACKblue.PNG");
BitmapDrawable _background = _backimage.SetBackgroundImageNew(_b.getObject());
_background.setGravity(__c.Gravity.FILL);
return "";
}
/**
 * Enter with blank text shows an error and keeps focus in the field; otherwise it submits and
 * closes the dialog with Cancel. Unlike OK, this path leaves _btsearch and _btturn enabled.
 */
public String  _tbdsbusca_enterpressed() throws Exception{
if ((_tbdsbusca._getquery().trim()).equals("")) { 
__c.MsgboxAsync(BA.ObjectToCharSequence("Type one part of radio name."),BA.ObjectToCharSequence("Error"),ba);
_tbdsbusca._requestfocus();
 }else {
_search_querysubmitted(_tbdsbusca._getquery().trim());
_dialog._close(_xui.DialogResponse_Cancel);
 };
return "";
}
public String  _tbdsbusca_textchanged(String _old,String _new) throws Exception{
// Runs on every keystroke, so the OK button follows the field's content.
_updateokbutton();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender for the Sender keyword before dispatching.
BA.senderHolder.set(sender);
// Only B4XPAGE_CREATED is dispatched here, with args[0] as the page root view; any other name
// returns SubNotFound.
return BA.fastSubCompare(sub, "B4XPAGE_CREATED") ? _b4xpage_created((B4XViewWrapper) args[0]) : BA.SubDelegator.SubNotFound;
}
}
