/*
 * Runs a B4XPages station-list page. On appear it reads the genre, search query and flags from the
 * starter key-value store. It fills _stationsbyuuid either from the downloader service's map
 * (country-filtered unless searching) or from the saved favourites, and lists it in a
 * CustomListView. Rows are added in batches by refreshlist, then filled in one by one through
 * delayed RestanteCLV and CREATECLVRESTANTE calls. Clicking a row hands the stream location to the
 * player service; onradiofinished, onradioerror and the timer then switch the five play/stop
 * buttons and rotate station details. Dialogs, downloads and animations run as resumable subs.
 */
package shoutcast.b4a;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements BA.SubDelegator so that callSub can answer the names this class posts to itself with
 * CallSubDelayed without a reflective lookup.
 */
public class pgradios extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one name-to-method table; it is filled once, by the first
     * instance that initializes.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Builds the BA context only on the first call and then resets all fields through
     * class_globals. It must run, through _initialize, before any other method, because the view
     * and map fields stay null until class_globals creates them.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "shoutcast.b4a.pgradios");
            // Only the first instance scans the class for methods; later instances reuse the
            // cached table passed to the BA constructor above.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Both branches run class_globals: in shell mode it is invoked by reflection, otherwise it
        // is raised as an event through the BA.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", pgradios.class).invoke(this, new Object[] {null});
		} else
			ba.raiseEvent2(null, true, "class_globals", false);
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pageview = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.IME _ime = null;
public int _headertextsize = 0;
public int _bodytextsize = 0;
public b4a.example3.customlistview _clvgen = null;
/**
 * Genre key read from the store on each appear; it also takes the special values held in
 * _favoriteskey and _searchkey, which switch the page into favourites or search mode.
 */
public String _genre = "";
/**
 * Search text sent to the downloader's search call when _genre equals _searchkey.
 */
public String _query = "";
public anywheresoftware.b4a.objects.LabelWrapper _lbrdradio = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbrdtitulo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btstop = null;
public shoutcast.b4a.gifviewer _loadinggif = null;
public int _itemheight = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lbitemradio = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbrddados = null;
/**
 * Station id to _lbradios holder (row name label plus star panel), filled by addstationitem. Play,
 * favourite and notification code look rows up here to animate the star or attach the EQ gif.
 */
public anywheresoftware.b4a.objects.collections.Map _labelsbyid = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btplay = null;
public shoutcast.b4a.gifviewer _eqgif = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btstopdis = null;
public shoutcast.b4a.scrolling _scroller = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgback = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imdtlogo = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnid = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnie = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnsd = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnse = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnd = null;
public anywheresoftware.b4a.objects.PanelWrapper _pne = null;
public anywheresoftware.b4a.objects.PanelWrapper _pni = null;
public anywheresoftware.b4a.objects.PanelWrapper _pns = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnfundo = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnclv = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btturn = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlogo = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnradioatu = null;
public anywheresoftware.b4a.objects.PanelWrapper _prd = null;
public anywheresoftware.b4a.objects.PanelWrapper _pre = null;
public anywheresoftware.b4a.objects.PanelWrapper _prfundo = null;
public anywheresoftware.b4a.objects.PanelWrapper _pri = null;
public anywheresoftware.b4a.objects.PanelWrapper _prid = null;
public anywheresoftware.b4a.objects.PanelWrapper _prie = null;
public anywheresoftware.b4a.objects.PanelWrapper _prs = null;
public anywheresoftware.b4a.objects.PanelWrapper _prse = null;
public anywheresoftware.b4a.objects.PanelWrapper _prsd = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btplayon = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btplaydis = null;
/**
 * Holds the genre that was last loaded; b4xpage_appear compares it with the current _genre to
 * decide whether to rebuild the list.
 */
public String _laststation = "";
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _mp3icon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _aacicon = null;
public shoutcast.b4a.bctoast _toast = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btop = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btopdis = null;
/**
 * "S" while the first batch of rows is pending and "N" after restanteclv has run once; the list
 * only grows on scroll when this is "N".
 */
public String _loadstatus = "";
/**
 * Rows added per refreshlist call: 30 for the first batch, then 1 for each later scroll-triggered
 * call.
 */
public int _batchsize = 0;
public anywheresoftware.b4a.objects.ButtonWrapper _btfav = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btvote = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnfav = null;
/**
 * Favourite stations keyed by station id, with the radio record as value, kept in the store under
 * MAPFAV.
 */
public anywheresoftware.b4a.objects.collections.Map _favoritestations = null;
public anywheresoftware.b4a.objects.PanelWrapper _imitemradio = null;
public shoutcast.b4a.b4xdialog _dlgselection = null;
public shoutcast.b4a.b4xdialog _dlgcountry = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svcd = null;
public b4a.example3.customlistview _clvdg = null;
public shoutcast.b4a.cft _tbpais = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbpais = null;
/**
 * Upper-case country code used to filter stations, or "99" for all countries.
 */
public String _sitecountry = "";
public String _order = "";
/**
 * Stations currently shown, in insertion order; refreshlist reads them by position, so row n of
 * the list matches entry n of this map.
 */
public anywheresoftware.b4a.objects.collections.Map _stationsbyuuid = null;
public anywheresoftware.b4a.objects.LabelWrapper _lborder = null;
public shoutcast.b4a.rb _rbclick = null;
public shoutcast.b4a.rb _rbvote = null;
public shoutcast.b4a.rb _rbbitr = null;
/**
 * "VIANB6" when the page is opened from the player notification; b4xpage_appear resets it to ""
 * after using it.
 */
public String _via = "";
/**
 * "S" forces b4xpage_appear to reload even when the genre has not changed.
 */
public String _force = "";
public String _sortclicks = "";
public String _sortvotes = "";
public String _sortbitrate = "";
public String _favoriteskey = "";
public String _searchkey = "";
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _logobitmap = null;
public anywheresoftware.b4a.objects.Timer _timer = null;
/**
 * Counts timer ticks from 0 to 7 to choose which station detail timer1_tick shows next.
 */
public int _timerticks = 0;
public b4a.example.dateutils _dateutils = null;
public shoutcast.b4a.main _main = null;
public shoutcast.b4a.starter _starter = null;
public shoutcast.b4a.radiodownloader2 _radiodownloader2 = null;
public shoutcast.b4a.player _player = null;
public shoutcast.b4a.tvactivity _tvactivity = null;
public shoutcast.b4a.imagedownloader _imagedownloader = null;
public shoutcast.b4a.share _share = null;
public shoutcast.b4a.b4xpages _b4xpages = null;
public shoutcast.b4a.b4xcollections _b4xcollections = null;
public shoutcast.b4a.httputils2service _httputils2service = null;
public shoutcast.b4a.xuiviewsutils _xuiviewsutils = null;
/**
 * Reloads the favourites map from the store so it mirrors what is saved. Then it removes the id if
 * present and returns "DEL"; otherwise it adds the station's record from _stationsbyuuid, saves
 * it, and returns "ADD".
 */
public String  _togglefavorite(String _idke) throws Exception{
shoutcast.b4a.radiodownloader2._radio _station = null;
String _action = "";
// The stored value is wrapped as the live favourites map, so changes below work on the same map
// object that is put back under MAPFAV.
if (_starter._keyvaluestore._containskey("MAPFAV")) { 
_favoritestations = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_starter._keyvaluestore._get("MAPFAV")));
 }else {
// With nothing stored yet, Initialize gives an empty map, so the id is always treated as not yet a
// favourite.
_favoritestations.Initialize();
 };
if (_favoritestations.ContainsKey((Object)(_idke))) { 
// removefavorite re-reads the map from the store, removes the id and saves it.
_removefavorite(_idke);
_toast._show("Radio removed from favorites.");
_action = "DEL";
 }else {
// Only stations in the current list can be added, because the saved value is the full radio record
// taken from _stationsbyuuid.
if (_stationsbyuuid.ContainsKey((Object)(_idke))) { 
_station = _getradio(_idke);
_favoritestations.Put((Object)(_idke),(Object)(_station));
// If saving fails, the error is only logged; the entry stays in the in-memory map until the next
// reload from the store.
try {
__c.LogImpl("67864335","FAV INCLUIDO "+_station.id+_station.name,0);
_starter._keyvaluestore._put("MAPFAV",_favoritestations.getObject());
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("67864338","FAV NÃO INCLUIDO ",0);
 };
 }else {
__c.LogImpl("67864341","ID NAO ENCONTRADO "+_idke+" SIZE MAPRADIOS "+BA.NumberToString(_stationsbyuuid.getSize()),0);
 };
_action = "ADD";
 };
return _action;
}
/**
 * Sets a label's height to the measured height of a sample string drawn in the default typeface at
 * the label's text size plus 2 dip. The baseline it computes is only logged.
 */
public String  _fitlabelheight(anywheresoftware.b4a.objects.LabelWrapper _lb) throws Exception{
anywheresoftware.b4a.objects.B4XCanvas _canvas = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _font = null;
anywheresoftware.b4a.objects.B4XViewWrapper _panel = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _rect = null;
int _baseline = 0;
_canvas = new anywheresoftware.b4a.objects.B4XCanvas();
_font = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreateFont(__c.Typeface.DEFAULT,_lb.getTextSize()+__c.DipToCurrent((int) (2)));
_panel = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(ba,"");
// a tiny temporary panel gives the canvas a target to measure with
_pageview.AddView((android.view.View)(_panel.getObject()),(int) (0),(int) (0),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)));
_canvas.Initialize(_panel);
// The sample mixes capitals, digits and letters that drop below the line, so the measured box
// covers both the tallest and the lowest glyphs.
_rect = _canvas.MeasureText("Pg4,jU123p128kbps,",_font);
_lb.setHeight((int) (_rect.getHeight()));
__c.LogImpl("67012361",BA.NumberToString(_rect.getCenterY()),0);
// Baseline is the target centre minus half the text height minus the text top. For example, centre
// 1, height 20 and top -15 give 1 - 10 + 15 = 6.
_baseline = (int) (_canvas.getTargetRect().getCenterY()-_rect.getHeight()/(double)2-_rect.getTop());
__c.LogImpl("67012363",BA.NumberToString(_baseline),0);
// The temporary panel is only needed for measuring, so it is taken off the page right away.
_panel.RemoveViewFromParent();
return "";
}
/**
 * Readies the page each time it appears: it binds the volume keys, refreshes the title scroller,
 * and refreshes the loading gif if one was ever set up.
 */
public String  _preparepage() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(ba);
// volume keys control the music stream
_jo.RunMethod("setVolumeControlStream",new Object[]{android.media.AudioManager.STREAM_MUSIC});
_scroller._updatescroll();
// _loadinggif is only initialized after a row has been clicked, so the first appear skips the
// update.
if (_loadinggif.IsInitialized()) { 
_loadinggif._update();};
return "";
}
/**
 * Has no body; it returns "" without using its arguments.
 */
public String  _stationupdated(String _id,shoutcast.b4a.radiodownloader2._radio _station) throws Exception{
return "";
}
/**
 * Runs on every appear. It restarts paused services, reads the genre and flags, and rebuilds the
 * list only when the genre changed or FORCE is "S"; otherwise the current list and playback
 * display are kept.
 */
public String  _b4xpage_appear() throws Exception{
boolean _isgenremovido = false;
// The downloader and player services must be running before the list load and playback calls below
// reach them.
if (__c.IsPaused(ba,_radiodownloader2.getObject())) { 
__c.StartService(ba,_radiodownloader2.getObject());
 };
if (__c.IsPaused(ba,_player.getObject())) { 
__c.StartService(ba,_player.getObject());
 };
// getstartervalue stores "" for a missing key, so these four fields are never null after this
// point.
_genre = BA.ObjectToString(_getstartervalue("GENRE"));
_via = BA.ObjectToString(_getstartervalue("VIANB6"));
_query = BA.ObjectToString(_getstartervalue("QUERY"));
_force = BA.ObjectToString(_getstartervalue("FORCE"));
// The country and sort-order keys are prefixed with _genre, so these loads must follow the genre
// read above.
_loadcountry();
_loadorder();
_preparepage();
// Example: coming back from the same genre with FORCE "N" gives false, so nothing below runs and
// the page keeps its rows.
_isgenremovido = (_genre).equals(_laststation) == false;
if (_isgenremovido || (_force).equals("S")) { 
_laststation = _genre;
// FORCE is reset before loading, so only the next appear after a "S" is forced.
_starter._keyvaluestore._put("FORCE","N");
// Clearing the list and showing both disabled buttons puts the page into its "nothing loaded,
// nothing playing" state before the new list arrives.
_clvgen._clear();
_btstopdis.setVisible(__c.True);
_btplaydis.setVisible(__c.True);
_btplayon.setVisible(__c.False);
_btplay.setVisible(__c.False);
_btstop.setVisible(__c.False);
// The first refreshlist after a reload adds up to 30 rows; restanteclv then switches to single
// rows.
_loadstatus = "S";
_batchsize = (int) (30);
// Favourites and search lists have no option dialog, so the options button is hidden and the logo
// panel takes its place.
if ((_genre).equals(_favoriteskey) || (_genre).equals(_searchkey)) { 
_btop.setVisible(__c.False);
_btopdis.setVisible(__c.False);
_pnlogo.setVisible(__c.True);
 }else {
_pnlogo.setVisible(__c.False);
_btop.setVisible(__c.True);
_btopdis.setVisible(__c.False);
 };
if ((_via).equals("VIANB6")) { 
// Reads as (downloader map ready and not favourites) or favourites. Favourites come from the
// store, so they do not need the downloader's map to be filled.
if (_radiodownloader2._stationsbyuuid.IsInitialized() && (_genre).equals(_favoriteskey) == false || (_genre).equals(_favoriteskey)) { 
__c.LogImpl("65439532","PAGRADIOS-apear- carregando via notificação",0);
if ((_genre).equals(_favoriteskey)) { 
if (_starter._keyvaluestore._containskey("MAPFAV")) { 
_favoritestations = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_starter._keyvaluestore._get("MAPFAV")));
 }else {
_favoritestations.Initialize();
 };
_loadfavstations();
__c.LogImpl("65439544","PAGRADIOS-é favorito",0);
 }else {
// Outside favourites the list is rebuilt from the downloader's current map and then filtered by
// the saved country.
_loadallstations();
_filtercountry();
 };
_refreshlist();
__c.LogImpl("65439551","PAGRADIOS-apear- apos carga notificação MAPLBRADIO size="+BA.NumberToString(_labelsbyid.getSize()),0);
// Restores the now-playing display and EQ gif for the station the player is already on.
_resumenotification();
// Clearing VIANB6 makes the notification path happen once; the next appear takes the normal path.
_starter._keyvaluestore._put("VIANB6","");
// Returning here skips showradios, so no new download is started when the page opens from the
// notification.
return "";
 };
 };
// Playid "0" means no station is playing, so the already-playing check in clvgen_itemclick cannot
// match a stale id.
_player._playid = "0";
_showradios();
 };
return "";
}
/**
 * B4XPages asks this before closing the page. It closes the first visible dialog if there is one;
 * both paths then report false, which keeps B4XPages from closing the page.
 */
public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * The resumable sub is a state machine: each case is one step, `continue` moves to the next state
 * in the same call, and `break` ends this call.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(shoutcast.b4a.pgradios parent) {
this.parent = parent;
}
shoutcast.b4a.pgradios parent;
shoutcast.b4a.b4xdialog _d = null;
/**
 * group2, groupLen2 and index2 hold the for-each loop over the two dialogs across states 13, 6, 7
 * and 14.
 */
Object[] group2;
int groupLen2;
int index2;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
parent.__c.ReturnFromResumableSub(this,null);
break;

case 0:
this.state = 1;
continue;

case 1:
this.state = 12;
// Only _dlgcountry is tested. If it was never initialized the loop is skipped and the sub goes
// straight to returning false.
if (parent._dlgcountry.IsInitialized()) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
continue;

case 4:
// close whichever of the two dialogs is open
this.state = 11;
// The country dialog is checked before the selection dialog, so when both are open the country
// dialog is closed first.
group2 = new Object[]{parent._dlgcountry,parent._dlgselection};
index2 = 0;
groupLen2 = group2.length;
this.state = 13;
continue;

case 6:
this.state = 7;
continue;

case 7:
this.state = 10;
// Only a visible dialog is closed; a hidden one moves the loop on to the next dialog.
if (_d._getvisible()) { 
this.state = 9;
}
continue;

case 9:
this.state = 10;
// Closing with Cancel completes that dialog's WaitFor with DialogResponse_Cancel, so any apply
// code behind it does not run.
_d._close(parent._xui.DialogResponse_Cancel);
parent.__c.ReturnFromResumableSub(this,false);
break;

case 10:
this.state = 14;
continue;

case 11:
this.state = 12;
continue;

case 12:
this.state = -1;
parent.__c.ReturnFromResumableSub(this,false);
break;

case 13:
this.state = 11;
// Once index2 reaches groupLen2 (2), the loop ends in state 11 and falls through to the final
// false return.
if (index2 < groupLen2) {
this.state = 6;
_d = (shoutcast.b4a.b4xdialog) group2[index2];
}
continue;

case 14:
this.state = 13;
index2++;
continue;

default:
continue;
}
return;
}
}
}
/**
 * Runs once when B4XPages creates the page. It keeps the root view, loads the TELARADIO layout,
 * and then sets up the toast, frame layout, images and codec icons.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_pageview = _root1;
// The layout must load before s90_formata below, which sizes and positions the views this layout
// places.
_root1.LoadLayout("TELARADIO",ba);
// The toast is attached to the page's parent view rather than to _root1.
_toast._initialize(ba,(anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _b4xpages._getparentview(ba,this).getObject()));
_s90_formata();
_initimages();
// Codec icons are scaled to 37x16 dip, the size of the icon slot that createclvrestante adds to
// each row.
_mp3icon.InitializeResize(__c.File.getDirAssets(),"mp-3-8.png",__c.DipToCurrent((int) (37)),__c.DipToCurrent((int) (16)),__c.True);
_aacicon.InitializeResize(__c.File.getDirAssets(),"aac-3.png",__c.DipToCurrent((int) (37)),__c.DipToCurrent((int) (16)),__c.True);
// Only logged here; the notification path itself is handled in b4xpage_appear.
_via = BA.ObjectToString(_getstartervalue("VIANB6"));
if ((_via).equals("VIANB6")) { 
__c.LogImpl("65373966","Tela criada - Tem notificação ",0);
 };
return "";
}
/**
 * Tells the image downloader, after the current event, that the page is paused and that its cache
 * can be cleared.
 */
public String  _b4xpage_disappear() throws Exception{
__c.CallSubDelayed(ba,_imagedownloader.getObject(),"ActivityIsPaused");
__c.CallSubDelayed(ba,_imagedownloader.getObject(),"ClearCache");
return "";
}
/**
 * Handles the star button on the slide-in panel. It finds the row from the button's parent panel,
 * toggles the favourite, animates the star to match, and then slides the panel away.
 */
public String  _btfav_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _imb = null;
anywheresoftware.b4a.objects.B4XViewWrapper _v = null;
int _pos = 0;
String _idke = "";
_lbradios _lb1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
anywheresoftware.b4a.objects.B4XViewWrapper _star = null;
_imb = new anywheresoftware.b4a.objects.ButtonWrapper();
_imb.setObject((android.widget.Button)(__c.Sender(ba)));
_v = new anywheresoftware.b4a.objects.B4XViewWrapper();
// The button's parent is the favourite panel that clvgen_itemlongclick added inside the row, so
// getitemfromview can resolve the row index from it.
_v.setObject(_imb.getParent());
_pos = _clvgen._getitemfromview(_v);
// The row value is the station id that addstationitem stored with the row.
_idke = BA.ObjectToString(_clvgen._getvalue(_pos));
if (_labelsbyid.ContainsKey((Object)(_idke))) { 
_lb1 = new _lbradios();
_lb1.Initialize();
// The freshly initialized holder is replaced by the one stored for this id, which holds the row's
// real label and star panel.
_lb1 = (_lbradios)(_labelsbyid.Get((Object)(_idke)));
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb = _lb1.LBRADIO;
_star = (anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lb1.PNFAV.getObject());
// togglefavorite returns "ADD" or "DEL"; on "ADD" the star is shown and the name label slides
// right to make room.
if ((_togglefavorite(_idke)).equals("ADD")) { 
_labelsbyid.Put((Object)(_idke),(Object)(_lb1));
_showstaricon(_lb,_star);
_toast._show("Radio added to favorites.");
 }else {
// On removal the star fades out and the name label slides back to x = 0 over 500 ms.
_star.SetVisibleAnimated((int) (500),__c.False);
_lb.SetLayoutAnimated((int) (500),(int) (0),_lb.getTop(),_lb.getWidth(),_lb.getHeight());
 };
 };
// The favourite panel closes after either result, whether or not the id was found in _labelsbyid.
_removepanel(_v);
return "";
}
/**
 * Opens the selection dialog for country and sort order.
 */
public String  _btop_click() throws Exception{
_runselection();
return "";
}
/**
 * Resumes playback of the player's current station. It sets the play buttons to the playing state,
 * moves the EQ gif onto that station's row, and restarts the detail timer.
 */
public String  _btplay_click() throws Exception{
String _playid = "";
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
_lbradios _lb1 = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
// The id is read now; the player's Play runs later, after this event ends, because it is posted
// with CallSubDelayed.
_playid = _player._playid;
__c.CallSubDelayed(ba,_player.getObject(),"Play");
if (_scroller.IsInitialized()) { 
_scroller._settext(" ");
_scroller._settext(_player._currenttrack);
 };
// Playing state: stop enabled, play shown in its "on" look, and both disabled buttons hidden.
_btstop.setVisible(__c.True);
_btstopdis.setVisible(__c.False);
_btplay.setVisible(__c.False);
_btplaydis.setVisible(__c.False);
_btplayon.setVisible(__c.True);
_lbrddados.setText(BA.ObjectToCharSequence(""));
// The EQ gif is only attached when the playing station has a row on this page.
if (_labelsbyid.ContainsKey((Object)(_playid))) { 
_lb1 = new _lbradios();
_lb1.Initialize();
_lb1 = (_lbradios)(_labelsbyid.Get((Object)(_playid)));
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb = _lb1.LBRADIO;
_p = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_lb.getParent()));
if (_eqgif.IsInitialized()) { 
// Resetting first lets the gif viewer be initialized again and placed on the new row.
_eqgif._reset();};
_eqgif._initialize(ba,this,"pisca");
// The gif is a 40 dip square, 50 dip in from the row's right edge and centred vertically; for a 60
// dip row its top is (60 - 40) / 2 = 10 dip.
_eqgif._addtoview(_p.getObject(),(int) (_p.getWidth()-__c.DipToCurrent((int) (50))),(int) ((_p.getHeight()-__c.DipToCurrent((int) (40)))/(double)2),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_eqgif._loadgif(__c.File.getDirAssets(),"EQ4.gif");
_eqgif._start();
};
// Starting at tick 0 makes the next timer tick show codec and bitrate first.
_timerticks = (int) (0);
_timer.setEnabled(__c.True);
return "";
}
/**
 * Stops playback and shows the stopped state: play enabled, stop disabled.
 */
public String  _btstop_click() throws Exception{
_stop();
_btstop.setVisible(__c.False);
_btplay.setVisible(__c.True);
_btstopdis.setVisible(__c.True);
_btplayon.setVisible(__c.False);
_btplaydis.setVisible(__c.False);
return "";
}
/**
 * Stops playback and returns to the main page through mnsair_click.
 */
public String  _btturn_click() throws Exception{
_mnsair_click();
return "";
}
/**
 * Finds the row the vote button belongs to, as btfav_click does, posts the station id to the
 * downloader's BIVOTE, and closes the panel.
 */
public String  _btvote_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _imb = null;
anywheresoftware.b4a.objects.B4XViewWrapper _v = null;
int _pos = 0;
String _stationuuid = "";
_imb = new anywheresoftware.b4a.objects.ButtonWrapper();
_imb.setObject((android.widget.Button)(__c.Sender(ba)));
_v = new anywheresoftware.b4a.objects.B4XViewWrapper();
_v.setObject(_imb.getParent());
_pos = _clvgen._getitemfromview(_v);
_stationuuid = BA.ObjectToString(_clvgen._getvalue(_pos));
__c.CallSubDelayed2(ba,_radiodownloader2.getObject(),"BIVOTE",(Object)(_stationuuid));
_removepanel(_v);
return "";
}
/**
 * Posts the id to the downloader's BISTATION after the current event.
 */
public String  _requeststation(String _id) throws Exception{
__c.CallSubDelayed2(ba,_radiodownloader2.getObject(),"BISTATION",(Object)(_id));
return "";
}
/**
 * Reached through callSub as "CLICAR", which clvgen_itemclick posts; it forwards the station id to
 * the downloader's BICLICK.
 */
public String  _clicar(String _idke) throws Exception{
__c.CallSubDelayed2(ba,_radiodownloader2.getObject(),"BICLICK",(Object)(_idke));
return "";
}
/**
 * Handles a tap in the country dialog list: "99" selects all countries, and any other value is a
 * country code shown with its flag. The choice is only saved when the selection dialog is applied.
 */
public String  _clvdg_itemclick(int _index,Object _value) throws Exception{
String _countryname = "";
String _flagfile = "";
String _country_id = "";
anywheresoftware.b4a.objects.CSBuilder _b = null;
// Rows with value "0" are ignored.
if (_value.equals("0")) { 
return "";};
// Country codes are kept upper case in _sitecountry, matching the upper-casing in loadcountry.
_country_id = BA.ObjectToString(_value).toUpperCase();
if ((_value).equals("99")) { 
_tbpais._settext("All countries");
_sitecountry = _country_id;
_dlgcountry._close(_xui.DialogResponse_Positive);
 }else {
// The name lookup and flag file name use the code as listed, which buildcountrylist took from the
// downloader's country-code keys.
_countryname = BA.ObjectToString(_radiodownloader2._countrynames.Get(_value));
_flagfile = "country"+BA.ObjectToString(_value)+".png";
_b = new anywheresoftware.b4a.objects.CSBuilder();
_b.Initialize().Size(_headertextsize).Typeface(__c.Typeface.MONOSPACE);
// The text is built as the 29x20 dip flag image, a space and the country name, in monospace at
// header size.
_b.Append(BA.ObjectToCharSequence("")).Image(__c.LoadBitmap(__c.File.getDirAssets(),_flagfile).getObject(),__c.DipToCurrent((int) (29)),__c.DipToCurrent((int) (20)),__c.False).Append(BA.ObjectToCharSequence(" ")).Append(BA.ObjectToCharSequence(_countryname));
_b.PopAll();
// Writing to the inner EditText keeps the styled text with its image, which _settext is not given
// here.
_tbpais._edittext.setText(BA.ObjectToCharSequence(_b.getObject()));
_sitecountry = _country_id;
_dlgcountry._close(_xui.DialogResponse_Positive);
 };
return "";
}
/**
 * Starts playing the tapped station. It shows the loading gif on its row and sets the buttons to
 * "loading", while readstation hands the location to the player. The click count and logo download
 * are posted to run after this event.
 */
public String  _clvgen_itemclick(int _index,Object _value) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
shoutcast.b4a.radiodownloader2._radio _station = null;
// Value "0" marks the hint row that addhintitem adds, which is not a station.
if (_value.equals("0")) { 
return "";};
// Taps on the station already playing are ignored only when the store's MNB6 value is "NB6".
if (_value.equals(_player._playid) && (_starter._keyvaluestore._get("MNB6")).equals("NB6")) { 
_toast._show("You are already on this radio.");
return "";
 };
// The detail timer is stopped while the new station loads; onradiofinished restarts it.
_timer.setEnabled(__c.False);
_station = new shoutcast.b4a.radiodownloader2._radio();
_station = _getradio(BA.ObjectToString(_value));
// The default logo is shown first, so the old station's logo is not displayed while the new one
// downloads.
_imdtlogo.SetBackgroundImageNew(_logobitmap.getObject());
// The player's notification logo is set from the same default bitmap.
_player._logobitmap = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), _imdtlogo.getBitmap());
if (_eqgif.IsInitialized()) { 
_eqgif._reset();};
_lbrdtitulo.setText(BA.ObjectToCharSequence(""));
if (_loadinggif.IsInitialized()) { 
_scroller._settext("");
_loadinggif._reset();
 };
_p = new anywheresoftware.b4a.objects.PanelWrapper();
// The tapped row's panel hosts both the loading gif and, later, the EQ gif.
_p = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_clvgen._getpanel(_index).getObject()));
_loadinggif._initialize(ba,this,"load");
_loadinggif._addtoview(_p.getObject(),(int) (_p.getWidth()-__c.DipToCurrent((int) (50))),(int) ((_p.getHeight()-__c.DipToCurrent((int) (40)))/(double)2),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_loadinggif._loadgif(__c.File.getDirAssets(),"loading_large.gif");
// The loading gif runs until onradiofinished or onradioerror resets it.
if (_loadinggif.IsInitialized()) { 
_loadinggif._start();};
_readstation(BA.ObjectToString(_value),_station.name);
_lbrdradio.setText(BA.ObjectToCharSequence(_station.name));
// The id is kept in the name label's tag.
_lbrdradio.setTag(_value);
_lbrddados.setText(BA.ObjectToCharSequence(""));
// Loading state: play and stop are both shown disabled until the player reports the result.
_btplay.setVisible(__c.False);
_btplaydis.setVisible(__c.True);
_btplayon.setVisible(__c.False);
_btstopdis.setVisible(__c.True);
_btstop.setVisible(__c.False);
// The EQ gif is placed but not started here; onradiofinished starts it once the stream is up.
_eqgif._initialize(ba,this,"pisca");
_eqgif._addtoview(_p.getObject(),(int) (_p.getWidth()-__c.DipToCurrent((int) (50))),(int) ((_p.getHeight()-__c.DipToCurrent((int) (40)))/(double)2),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_eqgif._loadgif(__c.File.getDirAssets(),"EQ4.gif");
// Posted to this class and answered by callSub, so the click count and logo request run after the
// UI has been updated.
__c.CallSubDelayed2(ba,this,"CLICAR",(Object)(_station.id));
__c.CallSubDelayed2(ba,this,"GETLOGO",(Object)(_station.LOGO));
return "";
}
/**
 * Long press slides a favourite/vote panel in over the pressed row, first sliding away any panel
 * still open on another row.
 */
public String  _clvgen_itemlongclick(int _index,Object _value) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
if (_value.equals("0")) { 
return "";};
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_clvgen._getpanel(_index).getObject()));
if (_pnfav.IsInitialized()) { 
// Only one favourite panel is open at a time; the previous one is animated out and removed.
_removepanel((anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _pnfav.getObject()));
 };
// The panel gets the event prefix "PN", so tapping its background reaches pn_click and closes it.
_pnfav = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_xui.CreatePanel(ba,"PN").getObject()));
// the favorite/vote panel starts off to the right and slides in
_p.AddView((android.view.View)(_pnfav.getObject()),_p.getWidth(),(int) (0),_p.getWidth(),_p.getHeight());
_pnfav.LoadLayout("PNFAV",ba);
// Both buttons are centred vertically in the panel; the vote button copies the star button's top.
_btfav.setTop((int) ((_pnfav.getHeight()-_btfav.getHeight())/(double)2));
_btvote.setTop(_btfav.getTop());
_btfav.setBackground((android.graphics.drawable.Drawable)(_makestatedrawable("BTFAV.png","BTFAVCLICK.png","BTFAV.png").getObject()));
_btvote.setBackground((android.graphics.drawable.Drawable)(_makestatedrawable("BTVOTE.png","BTVOTECLICK.png","BTVOTE.png").getObject()));
// Animates the panel from x = row width to x = 0 over 500 ms.
_pnfav.SetLayoutAnimated((int) (500),(int) (0),(int) (0),_p.getWidth(),_p.getHeight());
return "";
}
/**
 * Has no body; loading more rows is driven by clvgen_visiblerangechanged instead.
 */
public String  _clvgen_reachend() throws Exception{
return "";
}
/**
 * Adds one more row as the user scrolls near the end. Example: 40 rows shown, 100 stations, last
 * visible index 12: 40 - 12 = 28 <= 30, so refreshlist runs.
 */
public String  _clvgen_visiblerangechanged(int _firstindex,int _lastindex) throws Exception{
// Requiring "N" keeps scroll events from adding rows before the first batch's details have been
// posted.
if (_clvgen._getsize()<_stationsbyuuid.getSize() && (_loadstatus).equals("N") && _clvgen._getsize()-_lastindex<=30) { 
_refreshlist();
 };
return "";
}
/**
 * Scrolls the list to the given row.
 */
public String  _jumptoitem(int _index) throws Exception{
_clvgen._jumptoitem(_index);
return "";
}
/**
 * Builds a three-state button background from asset images. Android uses the first state entry
 * that matches, so checked and pressed are added before the "not checked" fallback.
 */
public anywheresoftware.b4a.objects.drawable.StateListDrawable  _makestatedrawable(String _normal,String _pressed,String _checked) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _b = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _sl = null;
_b = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_sl = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_sl.Initialize();
// The same BitmapDrawable wrapper is reused for each state; each Initialize gives it a new
// drawable object before it is added.
_b.Initialize(__c.LoadBitmap(__c.File.getDirAssets(),_checked).getObject());
_sl.AddState(android.R.attr.state_checked,(android.graphics.drawable.Drawable)(_b.getObject()));
_b.Initialize(__c.LoadBitmap(__c.File.getDirAssets(),_pressed).getObject());
_sl.AddState(android.R.attr.state_pressed,(android.graphics.drawable.Drawable)(_b.getObject()));
_b.Initialize(__c.LoadBitmap(__c.File.getDirAssets(),_normal).getObject());
_b.setGravity(__c.Gravity.FILL);
// -state_checked matches any unchecked state, so the normal image is what shows when the button is
// neither checked nor pressed.
_sl.AddState(-android.R.attr.state_checked,(android.graphics.drawable.Drawable)(_b.getObject()));
return _sl;
}
/**
 * Adds the second line of a station row: a flag, a codec icon and a coloured bitrate with click or
 * vote count. It then grows the row to fit. Reached through RESTANTECLV posting
 * "CREATECLVRESTANTE" with the row's id and index.
 */
public String  _createclvrestante(String _idke,int _pos) throws Exception{
shoutcast.b4a.radiodownloader2._radio _v = null;
anywheresoftware.b4a.objects.LabelWrapper _label = null;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
anywheresoftware.b4a.objects.B4XViewWrapper _pn2 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
anywheresoftware.b4a.objects.PanelWrapper _restante = null;
int _mytop = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _sl = null;
int _r = 0;
String _s = "";
String _count = "";
anywheresoftware.b4a.objects.CSBuilder _b2 = null;
String _flagfile = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _sl1 = null;
_restante = new anywheresoftware.b4a.objects.PanelWrapper();
_restante = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_clvgen._getpanel(_pos).getObject()));
_v = new shoutcast.b4a.radiodownloader2._radio();
_v = _getradio(_idke);
_label = new anywheresoftware.b4a.objects.LabelWrapper();
// Takes the row's first child as the name label from the CLVRADIOITEM layout; the new line goes
// directly below it.
_label = (anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_restante.GetView((int) (0)).getObject()));
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb.Initialize(ba,"");
// pn2 holds the country flag, p the codec icon
_pn2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pn2 = _xui.CreatePanel(ba,"");
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = _xui.CreatePanel(ba,"");
// The new line starts at the name label's bottom edge.
_mytop = (int) (_label.getTop()+_label.getHeight());
_restante.AddView((android.view.View)(_pn2.getObject()),__c.DipToCurrent((int) (4)),_mytop,__c.DipToCurrent((int) (29)),__c.DipToCurrent((int) (20)));
// The codec icon sits 2 dip right of the flag, and the text label 2 dip right of the icon.
_restante.AddView((android.view.View)(_p.getObject()),_pn2.getLeft()+_pn2.getWidth()+__c.DipToCurrent((int) (2)),_mytop,__c.DipToCurrent((int) (37)),__c.DipToCurrent((int) (16)));
_restante.AddView((android.view.View)(_lb.getObject()),_p.getLeft()+_p.getWidth()+__c.DipToCurrent((int) (2)),_mytop,_restante.getWidth()-__c.DipToCurrent((int) (8)),__c.DipToCurrent((int) (50)));
_lb.setTextSize((float) (_bodytextsize));
// A fixed sample text sets a one-line height for the label before the real styled text replaces
// it.
_lb.setText(BA.ObjectToCharSequence("Dadf14139808"));
_lb.setHeight(new anywheresoftware.b4a.objects.StringUtils().MeasureMultilineTextHeight((android.widget.TextView)(_lb.getObject()),BA.ObjectToCharSequence(_lb.getText())));
_sl = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_r = 0;
// bitrate colour: green above the codec's reference rate, orange at it, red below
if ((_v.mt.toLowerCase()).equals(("audio/mpeg").toLowerCase()) || (_v.mt.toLowerCase()).equals(("mp3").toLowerCase())) { 
_sl = _mp3icon;
// Example for MP3: "192" is green, "128" orange, and "64" red; for AAC the same cut sits at 96.
if (Double.parseDouble(_v.br)>128) { 
_r = __c.Colors.Green;
 }else if((_v.br).equals(BA.NumberToString(128))) { 
_r = (int) (0xffffa500);
 }else {
_r = __c.Colors.Red;
 };
 }else {
_sl = _aacicon;
if (Double.parseDouble(_v.br)>96) { 
_r = __c.Colors.Green;
 }else if((_v.br).equals(BA.NumberToString(96))) { 
_r = (int) (0xffffa500);
 }else {
_r = __c.Colors.Red;
 };
 };
// The count shown follows the sort order: clicks by default, votes when sorting by votes, and
// nothing when sorting by bitrate.
_s = " clicks";
_count = _v.lc;
if ((_order).equals(_sortvotes)) { 
_s = " votes";
_count = _v.ct;
 };
if ((_order).equals(_sortbitrate)) { 
_s = "";
_count = "";
 };
_b2 = new anywheresoftware.b4a.objects.CSBuilder();
// Bitrate plus "kbps" is drawn in the bitrate colour; Pop restores the previous style before the
// grey count is appended.
_b2.Initialize().Color(_r).Size(_bodytextsize).Append(BA.ObjectToCharSequence(_v.br)).Append(BA.ObjectToCharSequence("kbps ")).Pop();
_b2.Append(BA.ObjectToCharSequence(" ")).Color(__c.Colors.Gray).Size(_bodytextsize).Append(BA.ObjectToCharSequence(_count)).Append(BA.ObjectToCharSequence(_s)).PopAll();
_lb.setText(BA.ObjectToCharSequence(_b2.getObject()));
_p.SetBitmap((android.graphics.Bitmap)(_sl.getObject()));
// Centres the 16 dip codec icon on the text label's height.
_p.setTop((int) (_lb.getTop()+(_lb.getHeight()-_p.getHeight())/(double)2));
_flagfile = "country"+_v.COUNTRY.trim()+".png";
// When no flag asset exists for the country, the flag slot is hidden and the icon and text move
// left to take its place.
if (__c.File.Exists(__c.File.getDirAssets(),_flagfile)==__c.False) { 
__c.LogImpl("66225984","arquivo "+_flagfile+" não existe",0);
_pn2.setVisible(__c.False);
_p.setLeft(__c.DipToCurrent((int) (4)));
_lb.setLeft((int) (_p.getLeft()+_p.getWidth()+__c.DipToCurrent((int) (2))));
 }else {
_sl1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_sl1.Initialize(__c.File.getDirAssets(),_flagfile);
_pn2.SetBitmap((android.graphics.Bitmap)(_sl1.getObject()));
 };
// The row grows to fit the new line plus 4 dip but never drops below _itemheight; resizeitem then
// updates the list's layout.
_restante.setHeight((int) (__c.Max(_lb.getTop()+_lb.getHeight()+__c.DipToCurrent((int) (4)),_itemheight)));
_clvgen._resizeitem(_pos,_restante.getHeight());
return "";
}
/**
 * Appends a cornflower-blue tip row with value "0", which the click and long-click handlers
 * ignore.
 */
public String  _addhintitem() throws Exception{
// Sets the list's default text colour, which addtextitem uses for this row.
_clvgen._defaulttextcolor = (int) (0xff6495ed);
_clvgen._addtextitem("To add a favorite radio, long press the line and press the star button.","0");
return "";
}
/**
 * Wraps a row's name label and star panel into the holder kept in _labelsbyid.
 */
public _lbradios  _newfavholder(anywheresoftware.b4a.objects.LabelWrapper _lb,anywheresoftware.b4a.objects.PanelWrapper _pn) throws Exception{
_lbradios _holder = null;
_holder = new _lbradios();
_holder.Initialize();
_holder.LBRADIO = _lb;
_holder.PNFAV = _pn;
return _holder;
}
/**
 * Builds one list row: it loads the item layout into a new panel, writes the station name with its
 * 1-based position in brackets, and shows the star for favourites. It then adds the row with the
 * id as its value and records the row's views in _labelsbyid.
 */
public String  _addstationitem(String _stationname,String _stationuuid,int _posicao) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
anywheresoftware.b4a.objects.CSBuilder _b = null;
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = _xui.CreatePanel(ba,"");
// The panel starts at the list's width and 50 dip high so the layout loads at a usable size; the
// height is set to _itemheight before the row is added.
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_clvgen._asview().getWidth(),__c.DipToCurrent((int) (50)));
_p.LoadLayout("CLVRADIOITEM",ba);
_lbitemradio.setTextSize((float) (_headertextsize));
_lbitemradio.setTextColor(__c.Colors.Black);
_lbitemradio.setTop(__c.DipToCurrent((int) (4)));
// Measuring the placeholder "RADIO" sets the name label to a single line's height at header size.
_lbitemradio.setText(BA.ObjectToCharSequence("RADIO"));
_su = new anywheresoftware.b4a.objects.StringUtils();
_lbitemradio.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_lbitemradio.getObject()),BA.ObjectToCharSequence(_lbitemradio.getText())));
_b = new anywheresoftware.b4a.objects.CSBuilder();
_b.Initialize().Color((int) (0xff6495ed)).Append(BA.ObjectToCharSequence(_stationname)).Pop();
// Example: the station "Rock FM" at position 3 shows as "Rock FM [3]", with the bracketed part in
// grey at body size.
_b.Color(__c.Colors.Gray).Size(_bodytextsize).Append(BA.ObjectToCharSequence(" [")).Append(BA.ObjectToCharSequence(_posicao)).Append(BA.ObjectToCharSequence("]")).PopAll();
_lbitemradio.setText(BA.ObjectToCharSequence(_b.getObject()));
// isfavorite reloads the favourites from the store, so a star reflects what is saved at the time
// the row is built.
if (_isfavorite(_stationuuid)) { 
_showstaricon(_lbitemradio,(anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _imitemradio.getObject()));};
_p.setHeight(_itemheight);
_clvgen._add(_p,(Object)(_stationuuid));
// _lbitemradio and _imitemradio are read right after this row's layout load, so the holder keeps
// this row's views; later rows reuse the same fields.
_labelsbyid.Put((Object)(_stationuuid),(Object)(_newfavholder(_lbitemradio,_imitemradio)));
return "";
}
/**
 * Reads the favourites map from the store, removes the id, and saves it back under MAPFAV.
 */
public String  _removefavorite(String _idremove) throws Exception{
_favoritestations = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_starter._keyvaluestore._get("MAPFAV")));
_favoritestations.Remove((Object)(_idremove));
_starter._keyvaluestore._put("MAPFAV",_favoritestations.getObject());
return "";
}
/**
 * Starts the list load; the caller does not wait for it to finish.
 */
public void  _showradios() throws Exception{
ResumableSub_ShowRadios rsub = new ResumableSub_ShowRadios(this);
rsub.resume(ba, null);
}
/**
 * Downloads stations for the current genre or search, unless in favourites mode, and rebuilds
 * _stationsbyuuid and the first batch of rows. A failed download ends the sub early and leaves the
 * page.
 */
public static class ResumableSub_ShowRadios extends BA.ResumableSub {
public ResumableSub_ShowRadios(shoutcast.b4a.pgradios parent) {
this.parent = parent;
}
shoutcast.b4a.pgradios parent;
String _status = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
break;

case 0:
this.state = 1;
parent._toast._show("Wait for loading...");
parent.__c.LogImpl("65963778",parent._genre,0);
continue;

case 1:
this.state = 12;
// Search mode asks the downloader for the query and waits for its result in state 33.
if ((parent._genre).equals(parent._searchkey)) { 
this.state = 3;
continue;
}
this.state = 5;
continue;

case 3:
this.state = 12;
// WaitFor suspends this sub until the downloader's sub completes; state 33 then reads its returned
// status.
parent.__c.WaitFor("complete", ba, this, parent.__c.CallSubNew2(ba,parent._radiodownloader2.getObject(),"BIDOWNLOADRADIOSSEARCHSTATION",(Object)(parent._query)));
this.state = 33;
break;

case 5:
this.state = 6;
continue;

case 6:
this.state = 11;
// Favourites need no download; their records come from the store.
if ((parent._genre).equals(parent._favoriteskey)) { 
this.state = 8;
continue;
}
this.state = 10;
continue;

case 8:
this.state = 11;
continue;

case 10:
this.state = 11;
// Genre mode downloads by genre and sort order; the returned status is read in state 34.
parent.__c.WaitFor("complete", ba, this, parent.__c.CallSubNew3(ba,parent._radiodownloader2.getObject(),"BIDOWNLOADRADIOS",(Object)(parent._genre),(Object)(parent._order)));
this.state = 34;
break;

case 11:
this.state = 12;
continue;

case 12:
this.state = 15;
// Status "ER" from either download takes the error path; any other status goes on to build the
// list.
if ((_status).equals("ER")) { 
this.state = 14;
}
continue;

case 14:
this.state = 15;
parent._toast._show("Error on connection, try");
// FORCE is set to "S" so the next appear reloads, the downloader is told to change server, and the
// page returns to the main page.
parent._starter._keyvaluestore._put("FORCE","S");
parent.__c.CallSubNew(ba,parent._radiodownloader2.getObject(),"trocaserver");
parent._mnsair_click();
// Ending here leaves the list empty and the options button disabled until the next load.
break;

case 15:
this.state = 32;
if ((parent._genre).equals(parent._favoriteskey)) { 
this.state = 17;
continue;
}
this.state = 25;
continue;

case 17:
this.state = 18;
continue;

case 18:
this.state = 23;
if (parent._starter._keyvaluestore._containskey("MAPFAV")) { 
this.state = 20;
continue;
}
this.state = 22;
continue;

case 20:
this.state = 23;
parent._favoritestations = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(parent._starter._keyvaluestore._get("MAPFAV")));
continue;

case 22:
this.state = 23;
parent._favoritestations.Initialize();
continue;

case 23:
this.state = 32;
parent._loadfavstations();
parent.__c.LogImpl("65963802","PAGRADIOS-é favorito",0);
continue;

case 25:
this.state = 26;
continue;

case 26:
this.state = 31;
if ((parent._genre).equals(parent._searchkey)) { 
this.state = 28;
continue;
}
this.state = 30;
continue;

case 28:
this.state = 31;
parent._loadallstations();
parent.__c.LogImpl("65963806","PAGRADIOS-é searchstation",0);
continue;

case 30:
this.state = 31;
// Genre mode keeps only stations from the saved country, or all for "99".
parent._filtercountry();
continue;

case 31:
this.state = 32;
// Re-enables the options button, which runselection disables while a reload is running.
parent._btop.setEnabled(parent.__c.True);
continue;

case 32:
this.state = -1;
// Adds the first batch of rows from the rebuilt _stationsbyuuid.
parent._refreshlist();
continue;

case 33:
this.state = 12;
// The downloader's result arrives as the first element of the resume arguments.
_status = (String) result[0];
continue;

case 34:
this.state = 11;
_status = (String) result[0];
continue;

default:
continue;
}
return;
}
}
}
/**
 * Has no body.
 */
public void  _complete(String _s) throws Exception{
}
/**
 * Opens the country picker dialog and fills it with countries.
 */
public void  _extractcountries() throws Exception{
ResumableSub_ExtractCountries rsub = new ResumableSub_ExtractCountries(this);
rsub.resume(ba, null);
}
/**
 * Shows the country dialog and waits for it to close. The chosen country is already stored by
 * clvdg_itemclick, so a positive result needs no further step here.
 */
public static class ResumableSub_ExtractCountries extends BA.ResumableSub {
public ResumableSub_ExtractCountries(shoutcast.b4a.pgradios parent) {
this.parent = parent;
}
shoutcast.b4a.pgradios parent;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
Object _obj2 = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
break;

case 0:
this.state = 1;
// The dialog is created over the page view each time the picker opens.
parent._dlgcountry._initialize(ba,parent._pageview);
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = parent._xui.CreatePanel(ba,"");
// The dialog content is 90% of the screen width and 70% of its height, inset 5% from the left and
// 10% from the top.
_p.SetLayoutAnimated((int) (0),parent.__c.PerXToCurrent((float) (5),ba),parent.__c.PerYToCurrent((float) (10),ba),parent.__c.PerXToCurrent((float) (90),ba),parent.__c.PerYToCurrent((float) (70),ba));
_p.LoadLayout("PNCLV",ba);
parent._configuredialog(parent._dlgcountry);
parent._dlgcountry._title = "Select Country";
parent._dlgcountry._rowheight = parent._share.getDefaultRowHeight(ba);
parent._dlgcountry._gap = (int) (0);
parent._dlgcountry._cornerradius = parent.__c.DipToCurrent((int) (10));
_obj2 = parent._dlgcountry._showcustom(_p,"","","Back");
// The country list is filled after the dialog is shown; showcustom only returns the wait object,
// so this runs before the dialog closes.
parent._buildcountrylist();
parent.__c.WaitFor("complete", ba, this, _obj2);
this.state = 5;
break;

case 1:
this.state = 4;
// Both results end the sub the same way.
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
continue;

case 4:
this.state = -1;
continue;

case 5:
this.state = 1;
_result = (Integer) result[0];
continue;

default:
continue;
}
return;
}
}
}
/**
 * Shows that the station failed: both gifs are reset, play and stop show disabled, playback is
 * stopped, and the title reads "Radio inactive".
 */
public String  _onradioerror() throws Exception{
if (_loadinggif.IsInitialized()) { 
_loadinggif._reset();};
if (_eqgif.IsInitialized()) { 
_eqgif._reset();};
_btstopdis.setVisible(__c.True);
_btstop.setVisible(__c.False);
_btplay.setVisible(__c.False);
_btplayon.setVisible(__c.False);
_btplaydis.setVisible(__c.True);
// stop also disables the detail timer and sets the scroller text to "Stopped".
_stop();
_lbrdtitulo.setText(BA.ObjectToCharSequence("Radio inactive"));
__c.LogImpl("67340045","fializou com erro",0);
return "";
}
/**
 * Switches to the playing state once the stream is up: the loading gif goes, the EQ gif starts,
 * and the detail timer restarts from the first detail.
 */
public String  _onradiofinished() throws Exception{
if (_loadinggif.IsInitialized()) { 
_loadinggif._reset();};
_btstopdis.setVisible(__c.False);
_btstop.setVisible(__c.True);
_btplayon.setVisible(__c.True);
_btplay.setVisible(__c.False);
_btplaydis.setVisible(__c.False);
if (_eqgif.IsInitialized()) { 
_eqgif._start();};
_timerticks = (int) (0);
_timer.setEnabled(__c.True);
__c.LogImpl("67274507","PAGRADIOS-finalizou ok",0);
return "";
}
/**
 * Places a radio button under a target view at the given left and width, with an 8 dip gap when
 * below is true. Example: target top 100 and height 40 give top 148 with the gap, or 140 without.
 */
public String  _layoutradiobutton(shoutcast.b4a.rb _rb,anywheresoftware.b4a.objects.ConcreteViewWrapper _target,boolean _below,int _left,int _width) throws Exception{
int _offset = 0;
_offset = (int) (0);
if (_below) { 
_offset = __c.DipToCurrent((int) (8));};
_rb._setfontsize(_headertextsize);
_rb._setleft(_left);
_rb._settop((int) (_offset+(_target.getTop()+_target.getHeight())));
_rb._setwidth(_width);
return "";
}
/**
 * Requests a station logo download into the detail logo view, only for values containing "http".
 */
public String  _getlogo(String _imageurl) throws Exception{
anywheresoftware.b4a.objects.collections.Map _targetandurls = null;
if (_imageurl.contains("http")) { 
_targetandurls = new anywheresoftware.b4a.objects.collections.Map();
_targetandurls.Initialize();
// The downloader receives a map from target view to URL, so it knows which view the downloaded
// image belongs to.
_targetandurls.Put((Object)(_imdtlogo.getObject()),(Object)(_imageurl));
__c.CallSubDelayed2(ba,_imagedownloader.getObject(),"Download",(Object)(_targetandurls));
 };
return "";
}
/**
 * Returns the listed station's record for the id. The freshly initialized record is replaced by
 * the lookup result, which is null when the id is not in _stationsbyuuid.
 */
public shoutcast.b4a.radiodownloader2._radio  _getradio(String _stationuuid) throws Exception{
shoutcast.b4a.radiodownloader2._radio _station = null;
_station = new shoutcast.b4a.radiodownloader2._radio();
_station.Initialize();
_station = (shoutcast.b4a.radiodownloader2._radio)(_stationsbyuuid.Get((Object)(_stationuuid)));
return _station;
}
/**
 * Reads a value from the starter store, first saving "" under a key that is missing, so the result
 * is never null for a new key.
 */
public Object  _getstartervalue(String _key) throws Exception{
if (!_starter._keyvaluestore._containskey(_key)) { 
_starter._keyvaluestore._put(_key,"");
 };
return _starter._keyvaluestore._get(_key);
}
/**
 * Resets every field to a fresh wrapper or default value; it runs from innerInitialize before any
 * page event.
 */
public String  _class_globals() throws Exception{
_pageview = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_ime = new anywheresoftware.b4a.objects.IME();
_headertextsize = 0;
_bodytextsize = 0;
_clvgen = new b4a.example3.customlistview();
_genre = "";
_query = "";
_lbrdradio = new anywheresoftware.b4a.objects.LabelWrapper();
_lbrdtitulo = new anywheresoftware.b4a.objects.LabelWrapper();
_btstop = new anywheresoftware.b4a.objects.ButtonWrapper();
_loadinggif = new shoutcast.b4a.gifviewer();
_itemheight = 0;
_lbitemradio = new anywheresoftware.b4a.objects.LabelWrapper();
_lbrddados = new anywheresoftware.b4a.objects.LabelWrapper();
_labelsbyid = new anywheresoftware.b4a.objects.collections.Map();
_btplay = new anywheresoftware.b4a.objects.ButtonWrapper();
_eqgif = new shoutcast.b4a.gifviewer();
_btstopdis = new anywheresoftware.b4a.objects.ButtonWrapper();
_scroller = new shoutcast.b4a.scrolling();
_imgback = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imdtlogo = new anywheresoftware.b4a.objects.ImageViewWrapper();
_pnid = new anywheresoftware.b4a.objects.PanelWrapper();
_pnie = new anywheresoftware.b4a.objects.PanelWrapper();
_pnsd = new anywheresoftware.b4a.objects.PanelWrapper();
_pnse = new anywheresoftware.b4a.objects.PanelWrapper();
_pnd = new anywheresoftware.b4a.objects.PanelWrapper();
_pne = new anywheresoftware.b4a.objects.PanelWrapper();
_pni = new anywheresoftware.b4a.objects.PanelWrapper();
_pns = new anywheresoftware.b4a.objects.PanelWrapper();
_pnfundo = new anywheresoftware.b4a.objects.PanelWrapper();
_pnclv = new anywheresoftware.b4a.objects.PanelWrapper();
_btturn = new anywheresoftware.b4a.objects.ButtonWrapper();
_pnlogo = new anywheresoftware.b4a.objects.PanelWrapper();
_pnradioatu = new anywheresoftware.b4a.objects.PanelWrapper();
_prd = new anywheresoftware.b4a.objects.PanelWrapper();
_pre = new anywheresoftware.b4a.objects.PanelWrapper();
_prfundo = new anywheresoftware.b4a.objects.PanelWrapper();
_pri = new anywheresoftware.b4a.objects.PanelWrapper();
_prid = new anywheresoftware.b4a.objects.PanelWrapper();
_prie = new anywheresoftware.b4a.objects.PanelWrapper();
_prs = new anywheresoftware.b4a.objects.PanelWrapper();
_prse = new anywheresoftware.b4a.objects.PanelWrapper();
_prsd = new anywheresoftware.b4a.objects.PanelWrapper();
_btplayon = new anywheresoftware.b4a.objects.ButtonWrapper();
_btplaydis = new anywheresoftware.b4a.objects.ButtonWrapper();
_laststation = "";
_mp3icon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_aacicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_toast = new shoutcast.b4a.bctoast();
_btop = new anywheresoftware.b4a.objects.ButtonWrapper();
_btopdis = new anywheresoftware.b4a.objects.ButtonWrapper();
_loadstatus = "";
_batchsize = (int) (30);
_btfav = new anywheresoftware.b4a.objects.ButtonWrapper();
_btvote = new anywheresoftware.b4a.objects.ButtonWrapper();
_pnfav = new anywheresoftware.b4a.objects.PanelWrapper();
_favoritestations = new anywheresoftware.b4a.objects.collections.Map();
_imitemradio = new anywheresoftware.b4a.objects.PanelWrapper();
_dlgselection = new shoutcast.b4a.b4xdialog();
_dlgcountry = new shoutcast.b4a.b4xdialog();
_svcd = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_clvdg = new b4a.example3.customlistview();
_tbpais = new shoutcast.b4a.cft();
_lbpais = new anywheresoftware.b4a.objects.LabelWrapper();
_sitecountry = "";
_order = "";
_stationsbyuuid = new anywheresoftware.b4a.objects.collections.Map();
_lborder = new anywheresoftware.b4a.objects.LabelWrapper();
_rbclick = new shoutcast.b4a.rb();
_rbvote = new shoutcast.b4a.rb();
_rbbitr = new shoutcast.b4a.rb();
_via = "";
_force = "";
// The three sort values are passed to the downloader as the order argument and compared with
// _order to tick the matching radio button.
_sortclicks = "clickcount";
_sortvotes = "votes";
_sortbitrate = "bitrate";
// Must equal the value b4xmainpage stores as GENRE for the "Favorites" genre.
_favoriteskey = "favorites";
// Must equal the value b4xmainpage stores as GENRE for a search.
_searchkey = "SEARCHSTATION";
_logobitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_timer = new anywheresoftware.b4a.objects.Timer();
_timerticks = 0;
return "";
}
/**
 * Entry point for creating the page object: it sets up the BA context and fields and returns this
 * instance.
 */
public Object  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
innerInitialize(ba);
return this;
}
/**
 * Reports whether the id is a saved favourite. As a side effect, _favoritestations is replaced by
 * the stored map when MAPFAV exists.
 */
public boolean  _isfavorite(String _idke) throws Exception{
boolean _jatem = false;
if (_starter._keyvaluestore._containskey("MAPFAV")) { 
_favoritestations = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_starter._keyvaluestore._get("MAPFAV")));
if (_favoritestations.ContainsKey((Object)(_idke))) { 
_jatem = __c.True;}
else {
_jatem = __c.False;};
 }else {
_jatem = __c.False;
 };
return _jatem;
}
/**
 * Loads the sort order saved for the current genre. Without a saved value it uses clicks and saves
 * that as the genre's default.
 */
public String  _loadorder() throws Exception{
_order = _sortclicks;
if (_starter._keyvaluestore._containskey(_orderkey())) { 
_order = BA.ObjectToString(_starter._keyvaluestore._get(_orderkey()));
 }else {
_saveorderdefault();
 };
return "";
}
/**
 * Loads the country saved for the current genre, defaulting to "99" and saving that when nothing
 * is stored. The code is upper-cased so it can be compared directly with station COUNTRY values.
 */
public String  _loadcountry() throws Exception{
_sitecountry = "99";
if (_starter._keyvaluestore._containskey(_countrykey())) { 
_sitecountry = BA.ObjectToString(_starter._keyvaluestore._get(_countrykey()));
 }else {
_savecountrydefault();
 };
_sitecountry = _sitecountry.toUpperCase();
return "";
}
/**
 * Example: genre "jazz" gives the key "jazzOP_ORDER", so each genre keeps its own sort order.
 */
public String  _orderkey() throws Exception{
return _genre+"OP_ORDER";
}
/**
 * Example: genre "jazz" gives "jazzOP_PAIS", so each genre keeps its own country.
 */
public String  _countrykey() throws Exception{
return _genre+"OP_PAIS";
}
/**
 * Saves the current _order under the genre's order key.
 */
public String  _saveorderdefault() throws Exception{
_starter._keyvaluestore._put(_orderkey(),_order);
return "";
}
/**
 * Saves the current _sitecountry under the genre's country key.
 */
public String  _savecountrydefault() throws Exception{
_starter._keyvaluestore._put(_countrykey(),_sitecountry);
return "";
}
/**
 * Handles a tap on the label laid over the country field: a short colour flash, then the country
 * dialog opens.
 */
public void  _lbpais_click() throws Exception{
ResumableSub_LBPAIS_Click rsub = new ResumableSub_LBPAIS_Click(this);
rsub.resume(ba, null);
}
/**
 * Flashes the label grey for 200 ms and clear for 100 ms, with the label disabled so repeated taps
 * are ignored, then opens the country dialog.
 */
public static class ResumableSub_LBPAIS_Click extends BA.ResumableSub {
public ResumableSub_LBPAIS_Click(shoutcast.b4a.pgradios parent) {
this.parent = parent;
}
shoutcast.b4a.pgradios parent;
anywheresoftware.b4a.objects.EditTextWrapper _et = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
break;

case 0:
this.state = -1;
parent._toast._show("wait, loading countries");
_et = new anywheresoftware.b4a.objects.EditTextWrapper();
_et = (anywheresoftware.b4a.objects.EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(parent._tbpais._edittext.getObject()));
_et.RequestFocus();
// Slate-grey flash colour, ARGB 255, 119, 136, 153.
parent._lbpais.setColor(parent.__c.Colors.ARGB((int) (255),(int) (119),(int) (136),(int) (153)));
parent._lbpais.setEnabled(parent.__c.False);
parent.__c.Sleep(ba,this,(int) (200));
this.state = 1;
break;

case 1:
this.state = -1;
parent._lbpais.setColor(parent.__c.Colors.Transparent);
parent.__c.Sleep(ba,this,(int) (100));
this.state = 2;
break;

case 2:
this.state = -1;
parent._extractcountries();
// extractcountries returns at its first wait, so the label is re-enabled while the country dialog
// is still open.
parent._lbpais.setEnabled(parent.__c.True);
continue;

default:
continue;
}
return;
}
}
}
/**
 * Stops playback, resets the now-playing labels, and shows the main page.
 */
public String  _mnsair_click() throws Exception{
_stop();
_lbrddados.setText(BA.ObjectToCharSequence(""));
_lbrdradio.setText(BA.ObjectToCharSequence("No selection"));
_lbrdtitulo.setText(BA.ObjectToCharSequence("stopped"));
_b4xpages._showpage(ba,"MainPage");
return "";
}
/**
 * Adds the next batch of rows, from the current row count to count + _batchsize - 1, capped at the
 * last station. The detail lines are added later, through a delayed RestanteCLV call. Example: 0
 * rows, batch 30, 45 stations: rows 0 to 29.
 */
public String  _refreshlist() throws Exception{
int _index = 0;
int _end = 0;
int _j = 0;
shoutcast.b4a.radiodownloader2._radio _r = null;
// When every station already has a row, favourites mode only appends the hint row.
if (_clvgen._getsize()>=_stationsbyuuid.getSize()) { 
if ((_genre).equals(_favoriteskey)) { 
_addhintitem();};
 }else {
_index = _clvgen._getsize();
_end = (int) (_batchsize+_index-1);
// clamp the batch end to the last valid index
if (_end>=_stationsbyuuid.getSize()) { 
_end = (int) (_stationsbyuuid.getSize()-1);
 };
{
final int step42 = 1;
final int limit42 = _end;
_j = _index ;
for (;_j <= limit42 ;_j = _j + step42 ) {
_r = new shoutcast.b4a.radiodownloader2._radio();
_r.Initialize();
// Reads by position, which relies on _stationsbyuuid keeping insertion order so position j matches
// row j.
_r = (shoutcast.b4a.radiodownloader2._radio)(_stationsbyuuid.GetValueAt(_j));
try {
// Position is shown 1-based, so row index 0 shows "[1]".
_addstationitem(_r.name,_r.id,(int) (_j+1));
 } 
       catch (Exception e59) {
			// A failing entry is logged with its position and the loop goes on to the next one.
			ba.setLastException(e59);
__c.LogImpl("66029334","MAPRADIO NULO "+BA.NumberToString(_j),0);
_stationsbyuuid.Remove((Object)(_j));
 };
 }
};
// The same capped end is computed again and passed on as the last row to receive details.
_end = (int) (_batchsize+_index-1);
if (_end>=_stationsbyuuid.getSize()) { 
_end = (int) (_stationsbyuuid.getSize()-1);
 };
if ((_genre).equals(_favoriteskey)) { 
_addhintitem();};
// Details are posted rather than done inline, so the rows just added are laid out by the list
// before createclvrestante reads their sizes.
__c.CallSubDelayed3(ba,this,"RestanteCLV",(Object)(_index),(Object)(_end));
 };
return "";
}
/**
 * Fills the country dialog list: "All countries" with value "99" comes first, then one row per
 * country code that has both a name and a flag asset.
 */
public String  _buildcountrylist() throws Exception{
BA.IterableList _keys = null;
int _size = 0;
int _i = 0;
String _code = "";
String _countryname = "";
String _flagfile = "";
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p2 = null;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _sl1 = null;
int _contentheight = 0;
// _itemheight is set to the default row height here and then used as the minimum country row
// height.
_itemheight = _share.getDefaultRowHeight(ba);
_clvdg._addtextitem("All countries",(Object)("99"));
_keys = _radiodownloader2._countrycodes.Keys();
_size = _keys.getSize();
{
final int step4 = 1;
final int limit4 = (int) (_size-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_code = BA.ObjectToString(_keys.Get(_i));
// Codes without a name or without a flag file are left out of the list.
if (_radiodownloader2._countrynames.ContainsKey((Object)(_code))) { 
_flagfile = "country"+_code+".png";
if (__c.File.Exists(__c.File.getDirAssets(),_flagfile)) { 
_countryname = BA.ObjectToString(_radiodownloader2._countrynames.Get((Object)(_code)));
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_xui.CreatePanel(ba,"").getObject()));
_p.setColor(__c.Colors.White);
_p2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p2 = _xui.CreatePanel(ba,"");
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb.Initialize(ba,"");
_p.AddView((android.view.View)(_p2.getObject()),__c.DipToCurrent((int) (8)),__c.DipToCurrent((int) (8)),__c.DipToCurrent((int) (29)),__c.DipToCurrent((int) (20)));
_p.AddView((android.view.View)(_lb.getObject()),(int) (_p2.getLeft()+_p2.getWidth()+__c.DipToCurrent((int) (4))),__c.DipToCurrent((int) (8)),_clvdg._asview().getWidth(),__c.DipToCurrent((int) (50)));
_lb.setTextSize((float) (_headertextsize));
// A fixed sample text gives the label a one-line height before the country name replaces it.
_lb.setText(BA.ObjectToCharSequence("Dadf14139808"));
_lb.setHeight(new anywheresoftware.b4a.objects.StringUtils().MeasureMultilineTextHeight((android.widget.TextView)(_lb.getObject()),BA.ObjectToCharSequence(_lb.getText())));
_sl1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_sl1.Initialize(__c.File.getDirAssets(),_flagfile);
_p2.SetBitmap((android.graphics.Bitmap)(_sl1.getObject()));
_lb.setText(BA.ObjectToCharSequence(_countryname));
// The row fits whichever is lower, the name label or the flag, plus 4 dip, and never drops below
// _itemheight.
_contentheight = (int) (__c.Max(_lb.getTop()+_lb.getHeight()+__c.DipToCurrent((int) (4)),_p2.getTop()+_p2.getHeight()+__c.DipToCurrent((int) (4))));
_p.setHeight((int) (__c.Max(_contentheight,_itemheight)));
_clvdg._add((anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _p.getObject()),(Object)(_code));
};
 };
 }
};
return "";
}
/**
 * Fills the selection dialog's content: the country field with the saved country and flag, the
 * tap-catching label over it, and the three sort radio buttons stacked under the order label. It
 * then sizes the scroll panel to fit.
 */
public String  _setupcountrypicker() throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _edt1 = null;
String _pais = "";
String _flagfile = "";
anywheresoftware.b4a.objects.CSBuilder _b = null;
int _left = 0;
int _width = 0;
anywheresoftware.b4a.objects.LabelWrapper _rblabel = null;
_tbpais._setfontsize(_headertextsize);
_tbpais._sethintsize(_bodytextsize);
_edt1 = new anywheresoftware.b4a.objects.EditTextWrapper();
_edt1 = (anywheresoftware.b4a.objects.EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_tbpais._edittext.getObject()));
// the field only shows the choice; no keyboard input
_edt1.setInputType((int) (0));
_edt1.setTypeface(__c.Typeface.MONOSPACE);
_share.positionItemTop(ba,_tbpais);
// Reloading the saved values discards country or order changes left from an earlier dialog that
// was cancelled.
_loadcountry();
_loadorder();
if ((_sitecountry).equals("99")) { 
_tbpais._settext("All countries");
 }else {
// The name lookup and flag file use the lower-case code, while _sitecountry itself stays upper
// case.
_pais = BA.ObjectToString(_radiodownloader2._countrynames.Get((Object)(_sitecountry.toLowerCase())));
_flagfile = "country"+_sitecountry.toLowerCase()+".png";
_b = new anywheresoftware.b4a.objects.CSBuilder();
_b.Initialize().Size(_headertextsize).Typeface(__c.Typeface.MONOSPACE);
_b.Append(BA.ObjectToCharSequence("")).Image(__c.LoadBitmap(__c.File.getDirAssets(),_flagfile).getObject(),__c.DipToCurrent((int) (29)),__c.DipToCurrent((int) (20)),__c.False).Append(BA.ObjectToCharSequence(" ")).Append(BA.ObjectToCharSequence(_pais));
_b.PopAll();
_tbpais._edittext.setText(BA.ObjectToCharSequence(_b.getObject()));
 };
// The label is laid exactly over the country field and brought to the front, so taps open the
// picker instead of focusing the field.
_lbpais.SetLayout(_tbpais._getleft(),_tbpais._gettop(),_tbpais._getwidth(),_tbpais._getheight());
_lbpais.BringToFront();
_lbpais.setEnabled(__c.True);
_lborder.setTextColor(__c.Colors.Gray);
_lborder.setTextSize((float) (_bodytextsize));
_lborder.setHeight((int) (_share.getDefaultRowHeight(ba)-__c.DipToCurrent((int) (10))));
// Only the button matching the saved order is ticked; the others keep their current state.
if ((_order).equals(_sortclicks)) { 
_rbclick._setchecked(__c.True);};
if ((_order).equals(_sortvotes)) { 
_rbvote._setchecked(__c.True);};
if ((_order).equals(_sortbitrate)) { 
_rbbitr._setchecked(__c.True);};
_left = _rbclick._getleft();
_width = _rbclick._getwidth();
_rblabel = (anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_rbclick._label.getObject()));
_rblabel.setTypeface(__c.Typeface.MONOSPACE);
_rblabel = (anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_rbvote._label.getObject()));
_rblabel.setTypeface(__c.Typeface.MONOSPACE);
_rblabel = (anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_rbbitr._label.getObject()));
_rblabel.setTypeface(__c.Typeface.MONOSPACE);
// Each radio button goes 8 dip under the previous view: clicks under the order label, votes under
// clicks, and bitrate under votes.
_layoutradiobutton(_rbclick,(anywheresoftware.b4a.objects.ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lborder.getObject())),__c.True,_left,_width);
_layoutradiobutton(_rbvote,_rbclick._view(),__c.True,_left,_width);
_layoutradiobutton(_rbbitr,_rbvote._view(),__c.True,_left,_width);
// The scroll panel ends 12 dip below the last radio button so all of them can be scrolled into
// view.
_svcd.getPanel().setHeight((int) (_rbbitr._gettop()+_rbbitr._getheight()+__c.DipToCurrent((int) (12))));
return "";
}
/**
 * Tapping the favourite panel's background closes it; the panel is the event sender.
 */
public String  _pn_click() throws Exception{
_removepanel((anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), __c.Sender(ba)));
return "";
}
/**
 * Slides a panel out and removes it; the caller does not wait for the animation.
 */
public void  _removepanel(anywheresoftware.b4a.objects.B4XViewWrapper _pn) throws Exception{
ResumableSub_RemovePanel rsub = new ResumableSub_RemovePanel(this,_pn);
rsub.resume(ba, null);
}
/**
 * Moves the panel to x = its own width over 500 ms, sleeps 500 ms so the animation can finish,
 * then removes it from its parent. An uninitialized panel is skipped.
 */
public static class ResumableSub_RemovePanel extends BA.ResumableSub {
public ResumableSub_RemovePanel(shoutcast.b4a.pgradios parent,anywheresoftware.b4a.objects.B4XViewWrapper _pn) {
this.parent = parent;
this._pn = _pn;
}
shoutcast.b4a.pgradios parent;
anywheresoftware.b4a.objects.B4XViewWrapper _pn;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
break;

case 0:
this.state = 1;
continue;

case 1:
this.state = 4;
if (_pn.IsInitialized()) { 
this.state = 3;
}
continue;

case 3:
// slide the panel out to the right, then remove it
this.state = 4;
_pn.SetLayoutAnimated((int) (500),_pn.getWidth(),_pn.getTop(),_pn.getWidth(),_pn.getHeight());
parent.__c.Sleep(ba,this,(int) (500));
this.state = 5;
break;

case 4:
this.state = -1;
continue;

case 5:
this.state = 4;
_pn.RemoveViewFromParent();
continue;

default:
continue;
}
return;
}
}
}
/**
 * Sets the order to bitrate whatever the checked value; the order is only saved when the selection
 * dialog is applied.
 */
public String  _rbbitr_checkedchange(boolean _checked) throws Exception{
_order = _sortbitrate;
return "";
}
/**
 * Sets the order to clicks; it is saved only on apply, like the other two sort buttons.
 */
public String  _rbclick_checkedchange(boolean _checked) throws Exception{
_order = _sortclicks;
return "";
}
/**
 * Sets the order to votes; it is saved only on apply.
 */
public String  _rbvote_checkedchange(boolean _checked) throws Exception{
_order = _sortvotes;
return "";
}
/**
 * Hands a station to the player; clvgen_itemclick does not wait for it.
 */
public void  _readstation(String _id,String _nmradio) throws Exception{
ResumableSub_READSTATION rsub = new ResumableSub_READSTATION(this,_id,_nmradio);
rsub.resume(ba, null);
}
/**
 * Sets the player's station name, looks up the stream location by id, and waits for the player's
 * FINALIZAPLAY to complete. The status it returns is only logged.
 */
public static class ResumableSub_READSTATION extends BA.ResumableSub {
public ResumableSub_READSTATION(shoutcast.b4a.pgradios parent,String _id,String _nmradio) {
this.parent = parent;
this._id = _id;
this._nmradio = _nmradio;
}
shoutcast.b4a.pgradios parent;
String _id;
String _nmradio;
shoutcast.b4a.radiodownloader2._radio _station = null;
String _locationatu = "";
String _status = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
break;

case 0:
this.state = -1;
parent.__c.LogImpl("66291457","======READSTATION="+_nmradio+" =======================",0);
// The name is set before FINALIZAPLAY starts.
parent._player._stationname = _nmradio;
_station = new shoutcast.b4a.radiodownloader2._radio();
_station = parent._getradio(_id);
_locationatu = _station.LOCATION;
// WaitFor suspends here until FINALIZAPLAY completes; state 1 reads the status.
parent.__c.WaitFor("complete", ba, this, parent.__c.CallSubNew3(ba,parent._player.getObject(),"FINALIZAPLAY",(Object)(_locationatu),(Object)(_id)));
this.state = 1;
break;

case 1:
this.state = -1;
_status = (String) result[0];
parent.__c.LogImpl("66291465","READSTATION-FINALIZAPLAY-STATUS MAPA=-"+parent._player._stationname+"-Location-"+_locationatu,0);
continue;

default:
continue;
}
return;
}
}
}
/**
 * Posts one delayed CREATECLVRESTANTE per row in first..last, inclusive; example: 0 and 29 post 30
 * calls. After the first batch it switches to single-row batches.
 */
public String  _restanteclv(int _first,int _last) throws Exception{
String _idke = "";
for (; _first <= _last; _first++) {
// Each row's stored value is its station id, which createclvrestante uses to find the record.
_idke = BA.ObjectToString(_clvgen._getvalue(_first));
__c.CallSubDelayed3(ba,this,"CREATECLVRESTANTE",(Object)(_idke),(Object)(_first));
}
// after the first batch, each later refresh adds a single item
if ((_loadstatus).equals("S")) { 
_batchsize = (int) (1);
_loadstatus = "N";
 };
return "";
}
/**
 * Rebuilds the now-playing display for the station the player already has when the page opens from
 * the notification: name, track text, EQ gif on its row and the playing buttons.
 */
public String  _resumenotification() throws Exception{
String _idke = "";
shoutcast.b4a.radiodownloader2._radio _station = null;
_lbradios _lb1 = null;
anywheresoftware.b4a.objects.LabelWrapper _laux = null;
int _index = 0;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
// With no rows there is nothing to attach the display to.
if (_clvgen._getsize()==0) { 
return "";};
_idke = _player._playid;
if (_eqgif.IsInitialized()) { 
_eqgif._reset();};
_scroller._settext(_player._currenttrack);
_station = new shoutcast.b4a.radiodownloader2._radio();
_station = _getradio(_idke);
// The name is only shown when the playing id is in the current list; otherwise the miss is logged.
if (_stationsbyuuid.ContainsKey((Object)(_idke))) { 
_lbrdradio.setText(BA.ObjectToCharSequence(_station.name));
_lbrdradio.setTag((Object)(_idke));
_lbrddados.setText(BA.ObjectToCharSequence(""));
 }else {
__c.LogImpl("69371661","ID NAO ENCONTRADO NO MAPRADIO "+_idke,0);
 };
if (_labelsbyid.ContainsKey((Object)(_idke))) { 
_lb1 = new _lbradios();
_lb1.Initialize();
_lb1 = (_lbradios)(_labelsbyid.Get((Object)(_idke)));
_laux = new anywheresoftware.b4a.objects.LabelWrapper();
_laux = _lb1.LBRADIO;
// The row index is found from the station's stored name label, since the label lives inside the
// row's panel.
_index = _clvgen._getitemfromview((anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _laux.getObject()));
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_clvgen._getpanel(_index).getObject()));
_eqgif._initialize(ba,this,"pisca");
_eqgif._addtoview(_p.getObject(),(int) (_p.getWidth()-__c.DipToCurrent((int) (50))),(int) ((_p.getHeight()-__c.DipToCurrent((int) (40)))/(double)2),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_eqgif._loadgif(__c.File.getDirAssets(),"EQ4.gif");
 }else {
__c.LogImpl("69371676","ID NAO ENCONTRADO NO MAPLABEL "+_idke,0);
 };
// onradiofinished, called next, sets the five buttons again to its own playing state, so that
// setting is the one that stays.
_btplay.setVisible(__c.False);
_btplaydis.setVisible(__c.True);
_btplayon.setVisible(__c.False);
_btstopdis.setVisible(__c.False);
_btstop.setVisible(__c.True);
_onradiofinished();
__c.LogImpl("69371691","PAGRADIOS-finalizando via notificação",0);
return "";
}
/**
 * Lays out the page once on creation. It sizes two framed areas, the now-playing display and the
 * station list, each built from corner, edge and centre panels. It then loads their bitmaps,
 * builds button backgrounds, places the play and stop buttons, and sets up the 3-second timer.
 */
public String  _s90_formata() throws Exception{
int _pnwidth = 0;
int _pnwidth1 = 0;
int _oldheight = 0;
int _newheight = 0;
// _labelsbyid must be initialized before any row is added, since addstationitem writes to it.
_labelsbyid.Initialize();
_headertextsize = _share.getHeaderTextSize(ba);
_bodytextsize = _share.getBodyTextSize(ba);
// Rows are 60 dip, or 70 dip when the screen size class is "T".
_itemheight = __c.DipToCurrent((int) (60));
if ((_share.getScreenSizeClass(ba)).equals("T")) { 
_itemheight = __c.DipToCurrent((int) (70));};
_pnwidth = (int) (__c.PerXToCurrent((float) (10),ba));
// The centre strip is 80% of the width minus the two corner widths; example: 1000 px screen with
// 40 px corners gives 1000 * 0.8 - 80 = 720 px.
_pnwidth1 = (int) (__c.PerXToCurrent((float) (80),ba)-_prse.getWidth()-_prsd.getWidth());
_pnradioatu.setWidth(_pnwidth1-__c.DipToCurrent((int) (10)));
_pnradioatu.LoadLayout("RADIOATUAL",ba);
_lbrdradio.setSingleLine(__c.True);
_lbrdradio.setTextSize((float) (_headertextsize));
_lbrdradio.setText(BA.ObjectToCharSequence("No selection"));
_share.fitViewHeight(ba,(Object)(_lbrdradio.getObject()));
_lbrdradio.setTop(__c.DipToCurrent((int) (10)));
_lbrdradio.setTextColor(__c.Colors.Green);
_lbrdradio.setColor(__c.Colors.Transparent);
_lbrdtitulo.setSingleLine(__c.True);
_lbrdtitulo.setTop(_lbrdradio.getTop()+_lbrdradio.getHeight());
_lbrdtitulo.setColor(__c.Colors.Transparent);
_lbrdtitulo.setTextSize((float) (_bodytextsize));
_lbrdtitulo.setText(BA.ObjectToCharSequence("Stoped"));
_lbrdtitulo.setTextColor(__c.Colors.RGB((int) (0),(int) (128),(int) (0)));
_share.fitViewHeight(ba,(Object)(_lbrdtitulo.getObject()));
_lbrddados.setTop(_lbrdtitulo.getTop()+_lbrdtitulo.getHeight());
_lbrddados.setTextSize((float) (_bodytextsize-2));
_lbrddados.setText(BA.ObjectToCharSequence("DADOS"));
_share.fitViewHeight(ba,(Object)(_lbrddados.getObject()));
_lbrddados.setTextColor(_lbrdtitulo.getTextColor());
_lbrddados.setTextColor(__c.Colors.RGB((int) (0),(int) (128),(int) (0)));
_lbrddados.setText(BA.ObjectToCharSequence(""));
_oldheight = _pnradioatu.getHeight();
// The now-playing panel only grows, to fit the three labels plus 10 dip, and never shrinks below
// its layout height.
_newheight = (int) (__c.Max(_oldheight,_lbrddados.getTop()+_lbrddados.getHeight()+__c.DipToCurrent((int) (10))));
if (_newheight>_oldheight) { 
_pnradioatu.setHeight(_newheight);};
// Each frame piece is placed from the one before it: top corners and top edge, side edges as tall
// as the now-playing panel, then bottom corners and bottom edge.
_prse.SetLayout(_pnwidth,__c.DipToCurrent((int) (20)),_prse.getWidth(),_prse.getHeight());
_prs.SetLayout((int) (_prse.getLeft()+_prse.getWidth()),_prse.getTop(),_pnwidth1,_prs.getHeight());
_prsd.SetLayout((int) (_prs.getLeft()+_prs.getWidth()),_prs.getTop(),_prsd.getWidth(),_prsd.getHeight());
_pre.SetLayout(_prse.getLeft(),(int) (_prse.getTop()+_prse.getHeight()),_pre.getWidth(),_pnradioatu.getHeight());
_prd.SetLayout(_prsd.getLeft(),_pre.getTop(),_prd.getWidth(),_pre.getHeight());
_prie.SetLayout(_pre.getLeft(),(int) (_pre.getTop()+_pre.getHeight()),_prie.getWidth(),_prie.getHeight());
_pri.SetLayout((int) (_prie.getLeft()+_prie.getWidth()),_prie.getTop(),_prs.getWidth(),_pri.getHeight());
_prid.SetLayout(_prsd.getLeft(),_prie.getTop(),_prid.getWidth(),_prid.getHeight());
_prfundo.SetLayout(_prs.getLeft(),_pre.getTop(),_prs.getWidth(),_pre.getHeight());
// The now-playing panel sits 5 dip inside the top edge and just below the top corners, as tall as
// the side edges.
_pnradioatu.SetLayout((int) (_prs.getLeft()+__c.DipToCurrent((int) (5))),(int) (_prse.getTop()+_prse.getHeight()),_pnradioatu.getWidth(),_pre.getHeight());
_prse.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmapSample(__c.File.getDirAssets(),"LCDSE.png",__c.DipToCurrent((int) (300)),__c.DipToCurrent((int) (250))).getObject()));
_prsd.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmapSample(__c.File.getDirAssets(),"LCDSD.png",__c.DipToCurrent((int) (300)),__c.DipToCurrent((int) (250))).getObject()));
_prie.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmapSample(__c.File.getDirAssets(),"LCDIE.png",__c.DipToCurrent((int) (300)),__c.DipToCurrent((int) (250))).getObject()));
_prid.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmapSample(__c.File.getDirAssets(),"LCDID.png",__c.DipToCurrent((int) (300)),__c.DipToCurrent((int) (250))).getObject()));
_prs.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmapSample(__c.File.getDirAssets(),"LCDS.png",__c.DipToCurrent((int) (500)),__c.DipToCurrent((int) (250))).getObject()));
_pri.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmapSample(__c.File.getDirAssets(),"LCDI.png",__c.DipToCurrent((int) (500)),__c.DipToCurrent((int) (250))).getObject()));
_pre.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmapSample(__c.File.getDirAssets(),"LCDE.png",__c.DipToCurrent((int) (200)),__c.DipToCurrent((int) (250))).getObject()));
_prd.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmapSample(__c.File.getDirAssets(),"LCDD.png",__c.DipToCurrent((int) (200)),__c.DipToCurrent((int) (250))).getObject()));
_prfundo.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmapSample(__c.File.getDirAssets(),"LCDc.png",_pnfundo.getWidth(),_pnfundo.getHeight()).getObject()));
// The list frame starts 10 dip under the display frame; its side edges run down to 70 dip above
// the back button's top.
_pnse.SetLayout(_pnwidth,(int) (_pri.getTop()+_pri.getHeight()+__c.DipToCurrent((int) (10))),_pnse.getWidth(),_pnse.getHeight());
_pns.SetLayout((int) (_pnse.getLeft()+_pnse.getWidth()),_pnse.getTop(),(int) (__c.PerXToCurrent((float) (80),ba)-_pnse.getWidth()-_pnsd.getWidth()),_pns.getHeight());
_pnsd.SetLayout((int) (_pns.getLeft()+_pns.getWidth()),_pns.getTop(),_pnsd.getWidth(),_pnsd.getHeight());
_pne.SetLayout(_pnse.getLeft(),(int) (_pnse.getTop()+_pnse.getHeight()),_pne.getWidth(),(int) (_btturn.getTop()-_pnse.getTop()-__c.DipToCurrent((int) (70))));
_pnd.SetLayout(_pnsd.getLeft(),_pne.getTop(),_pnd.getWidth(),_pne.getHeight());
_pnie.SetLayout(_pne.getLeft(),(int) (_pne.getTop()+_pne.getHeight()),_pnie.getWidth(),_pnie.getHeight());
_pni.SetLayout((int) (_pnie.getLeft()+_pnie.getWidth()),_pnie.getTop(),_pns.getWidth(),_pni.getHeight());
_pnid.SetLayout(_pnsd.getLeft(),_pnie.getTop(),_pnid.getWidth(),_pnid.getHeight());
_pnfundo.SetLayout(_pns.getLeft(),_pne.getTop(),_pns.getWidth(),_pne.getHeight());
_pnclv.SetLayout(_pns.getLeft(),_pne.getTop(),_pns.getWidth(),_pne.getHeight());
// The list layout is loaded into a panel sized to the list frame's centre.
_pnclv.LoadLayout("TELACLV",ba);
_pnse.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmapSample(__c.File.getDirAssets(),"LCDSE.png",__c.DipToCurrent((int) (300)),__c.DipToCurrent((int) (250))).getObject()));
_pnsd.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmapSample(__c.File.getDirAssets(),"LCDSD.png",__c.DipToCurrent((int) (300)),__c.DipToCurrent((int) (250))).getObject()));
_pnie.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmapSample(__c.File.getDirAssets(),"LCDIE.png",__c.DipToCurrent((int) (300)),__c.DipToCurrent((int) (250))).getObject()));
_pnid.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmapSample(__c.File.getDirAssets(),"LCDID.png",__c.DipToCurrent((int) (300)),__c.DipToCurrent((int) (250))).getObject()));
_pns.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmapSample(__c.File.getDirAssets(),"LCDS.png",__c.DipToCurrent((int) (500)),__c.DipToCurrent((int) (250))).getObject()));
_pni.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmapSample(__c.File.getDirAssets(),"LCDI.png",__c.DipToCurrent((int) (500)),__c.DipToCurrent((int) (250))).getObject()));
_pne.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmapSample(__c.File.getDirAssets(),"LCDE.png",__c.DipToCurrent((int) (200)),__c.DipToCurrent((int) (250))).getObject()));
_pnd.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmapSample(__c.File.getDirAssets(),"LCDD.png",__c.DipToCurrent((int) (200)),__c.DipToCurrent((int) (250))).getObject()));
_pnfundo.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmapSample(__c.File.getDirAssets(),"LCDc.png",_pnfundo.getWidth(),_pnfundo.getHeight()).getObject()));
_pageview.SetBitmap((android.graphics.Bitmap)(__c.LoadBitmapResize(__c.File.getDirAssets(),"fundo.jpg",_pageview.getWidth(),_pageview.getHeight(),__c.False).getObject()));
_btturn.setBackground((android.graphics.drawable.Drawable)(_makestatedrawable("BTBACKOFF.png","BTBACKON.png","BTBACKON.png").getObject()));
_btop.setBackground((android.graphics.drawable.Drawable)(_makestatedrawable("BTOPOFF.png","BTOPON.png","BTOPON.png").getObject()));
_btopdis.setBackground((android.graphics.drawable.Drawable)(_makestatedrawable("BTOPDIS.png","BTOPDIS.png","BTOPDIS.png").getObject()));
_pnlogo.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmapSample(__c.File.getDirAssets(),"logoradio.png",_pnlogo.getWidth(),_pnlogo.getHeight()).getObject()));
// The scroller uses the title label for the current track text.
_scroller._initialize(ba,this,"Scrol",_lbrdtitulo);
_btplay.setBackground((android.graphics.drawable.Drawable)(_makestatedrawable("BTPLAYOFF.png","BTPLAYOFF.png","BTPLAYON.png").getObject()));
_btplayon.setBackground((android.graphics.drawable.Drawable)(_makestatedrawable("BTPLAYON.png","BTPLAYON.png","BTPLAYON.png").getObject()));
_btplaydis.setBackground((android.graphics.drawable.Drawable)(_makestatedrawable("BTPLAYDIS.png","BTPLAYDIS.png","BTPLAYDIS.png").getObject()));
_btstop.setBackground((android.graphics.drawable.Drawable)(_makestatedrawable("BTSTOPOFF.png","BTSTOPON.png","BTSTOPON.png").getObject()));
_btstopdis.setBackground((android.graphics.drawable.Drawable)(_makestatedrawable("BTSTOPDIS.png","BTSTOPDIS.png","BTSTOPDIS.png").getObject()));
_btopdis.setVisible(__c.False);
_btop.setVisible(__c.True);
// Stop sits 5 dip left of the screen centre and play 5 dip right; the disabled and "on" variants
// share those positions so they can be swapped by visibility.
_btstop.setLeft((int) (__c.PerXToCurrent((float) (100),ba)/(double)2-_btstop.getWidth()-__c.DipToCurrent((int) (5))));
_btplay.setLeft((int) (__c.PerXToCurrent((float) (100),ba)/(double)2+__c.DipToCurrent((int) (5))));
_btstopdis.setLeft(_btstop.getLeft());
_btplaydis.setLeft(_btplay.getLeft());
_btplayon.setLeft(_btplay.getLeft());
// Start-up state: nothing is playing, so only the disabled play and stop buttons show.
_btstopdis.setVisible(__c.True);
_btplaydis.setVisible(__c.True);
_btplayon.setVisible(__c.False);
_btplay.setVisible(__c.False);
_btstop.setVisible(__c.False);
_logobitmap = __c.LoadBitmapResize(__c.File.getDirAssets(),"logoradio.png",__c.DipToCurrent((int) (256)),__c.DipToCurrent((int) (256)),__c.True);
_imdtlogo.setWidth(__c.DipToCurrent((int) (256)));
_imdtlogo.setHeight(__c.DipToCurrent((int) (256)));
// Ticks every 3000 ms into timer1_tick; it stays disabled until playback starts.
_timer.Initialize(ba,"timer1",(long) (3000));
return "";
}
/**
 * Opens the selection dialog; the caller does not wait for it.
 */
public void  _runselection() throws Exception{
ResumableSub_RunSelection rsub = new ResumableSub_RunSelection(this);
rsub.resume(ba, null);
}
/**
 * Shows the country and sort dialog and waits for its result. On apply it saves both choices,
 * stops playback, clears the list and reloads through showradios. Cancel changes nothing that was
 * saved.
 */
public static class ResumableSub_RunSelection extends BA.ResumableSub {
public ResumableSub_RunSelection(shoutcast.b4a.pgradios parent) {
this.parent = parent;
}
shoutcast.b4a.pgradios parent;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
Object _obj = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
break;

case 0:
this.state = 1;
parent._dlgselection._initialize(ba,parent._pageview);
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = parent._xui.CreatePanel(ba,"");
_p.SetLayoutAnimated((int) (0),parent.__c.PerXToCurrent((float) (5),ba),parent.__c.PerYToCurrent((float) (10),ba),parent.__c.PerXToCurrent((float) (90),ba),parent.__c.PerYToCurrent((float) (60),ba));
_p.LoadLayout("PNCD",ba);
// The SELECT layout goes into the scroll view's inner panel, so the sort buttons can scroll inside
// the dialog.
parent._svcd.getPanel().LoadLayout("SELECT",ba);
parent._configuredialog(parent._dlgselection);
parent._dlgselection._title = "Selection";
parent._dlgselection._rowheight = parent._share.getDefaultRowHeight(ba);
parent._dlgselection._gap = (int) (0);
parent._dlgselection._cornerradius = parent.__c.DipToCurrent((int) (10));
_obj = parent._dlgselection._showcustom(_p,"to Apply","","Cancel");
parent._dlgselection._basepanel.getParent().setTag((Object)(""));
// Called after the dialog is shown, so the radio buttons and country field exist when they are
// filled.
parent._setupcountrypicker();
parent.__c.WaitFor("complete", ba, this, _obj);
this.state = 5;
break;

case 1:
this.state = 4;
// Only a positive result applies the selection.
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
parent._savecountrydefault();
parent._saveorderdefault();
parent._stop();
parent._btplay.setVisible(parent.__c.False);
parent._btplaydis.setVisible(parent.__c.True);
parent._btstop.setVisible(parent.__c.False);
parent._btstopdis.setVisible(parent.__c.True);
// The options button stays disabled until showradios finishes loading and re-enables it.
parent._btop.setEnabled(parent.__c.False);
parent._lbrdradio.setText(BA.ObjectToCharSequence(""));
parent._lbrdtitulo.setText(BA.ObjectToCharSequence(""));
parent._lbrddados.setText(BA.ObjectToCharSequence(""));
parent._clvgen._clear();
parent._showradios();
continue;

case 4:
this.state = -1;
continue;

case 5:
this.state = 1;
_result = (Integer) result[0];
continue;

default:
continue;
}
return;
}
}
}
/**
 * Rebuilds _stationsbyuuid with every entry of the downloader's map, in key order; when that map
 * is not initialized the result is empty.
 */
public String  _loadallstations() throws Exception{
BA.IterableList _keys = null;
int _l = 0;
int _i = 0;
String _ke = "";
shoutcast.b4a.radiodownloader2._radio _r = null;
_stationsbyuuid.Initialize();
if (_radiodownloader2._stationsbyuuid.IsInitialized()) { 
_keys = _radiodownloader2._stationsbyuuid.Keys();
_l = _keys.getSize();
{
final int step7 = 1;
final int limit7 = (int) (_l-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_ke = BA.ObjectToString(_keys.Get(_i));
_r = new shoutcast.b4a.radiodownloader2._radio();
_r.Initialize();
_r = (shoutcast.b4a.radiodownloader2._radio)(_radiodownloader2._stationsbyuuid.Get((Object)(_ke)));
_stationsbyuuid.Put((Object)(_ke),(Object)(_r));
 }
};
 };
return "";
}
/**
 * Rebuilds _stationsbyuuid from the favourites map, which is initialized first so an empty or
 * missing map gives an empty list.
 */
public String  _loadfavstations() throws Exception{
BA.IterableList _keys = null;
int _l = 0;
int _i = 0;
String _ke = "";
shoutcast.b4a.radiodownloader2._radio _r = null;
_stationsbyuuid.Initialize();
if (!_favoritestations.IsInitialized()) { 
_favoritestations.Initialize();
 };
_keys = _favoritestations.Keys();
_l = _keys.getSize();
{
final int step6 = 1;
final int limit6 = (int) (_l-1);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
_ke = BA.ObjectToString(_keys.Get(_i));
_r = new shoutcast.b4a.radiodownloader2._radio();
_r.Initialize();
_r = (shoutcast.b4a.radiodownloader2._radio)(_favoritestations.Get((Object)(_ke)));
_stationsbyuuid.Put((Object)(_ke),(Object)(_r));
 }
};
return "";
}
/**
 * Rebuilds _stationsbyuuid with the downloader's stations whose COUNTRY equals _sitecountry, or
 * with all of them for "99". Example: "BR" keeps records with COUNTRY "BR"; the comparison is
 * case-sensitive.
 */
public String  _filtercountry() throws Exception{
BA.IterableList _keys = null;
int _l = 0;
int _i = 0;
String _ke = "";
shoutcast.b4a.radiodownloader2._radio _r = null;
__c.LogImpl("69043969","PagRadios-pais="+_sitecountry,0);
_stationsbyuuid.Initialize();
if (_radiodownloader2._stationsbyuuid.IsInitialized()) { 
_keys = _radiodownloader2._stationsbyuuid.Keys();
_l = _keys.getSize();
{
final int step7 = 1;
final int limit7 = (int) (_l-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_ke = BA.ObjectToString(_keys.Get(_i));
_r = new shoutcast.b4a.radiodownloader2._radio();
_r.Initialize();
_r = (shoutcast.b4a.radiodownloader2._radio)(_radiodownloader2._stationsbyuuid.Get((Object)(_ke)));
if (_r.COUNTRY.equals(_sitecountry) || (_sitecountry).equals("99")) { 
_stationsbyuuid.Put((Object)(_ke),(Object)(_r));
 };
 }
};
 };
return "";
}
/**
 * Loads the favourites map from the store, or starts an empty one when nothing is saved.
 */
public String  _loadfavmap() throws Exception{
if (_starter._keyvaluestore._containskey("MAPFAV")) { 
_favoritestations = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_starter._keyvaluestore._get("MAPFAV")));
 }else {
_favoritestations.Initialize();
 };
return "";
}
/**
 * Copies the detail logo's current bitmap to the player and asks the player to refresh its
 * notification after this event.
 */
public String  _updatenotification() throws Exception{
_player._logobitmap = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), _imdtlogo.getBitmap());
__c.LogImpl("67143426","IMAGEM SETADA",0);
__c.CallSubDelayed(ba,_player.getObject(),"ATUALIZANOTIFICACAO");
return "";
}
/**
 * Shows the star at the row's left edge as a square the height of the label, and slides the label
 * right by the star's width over 500 ms.
 */
public String  _showstaricon(anywheresoftware.b4a.objects.LabelWrapper _l,anywheresoftware.b4a.objects.B4XViewWrapper _sl) throws Exception{
int _height = 0;
_height = _l.getHeight();
// The star panel is resized at once, with no animation, so the label's target position below uses
// its final width.
_sl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_height,_height);
_l.SetLayoutAnimated((int) (500),(int) (_sl.getLeft()+_sl.getWidth()),_l.getTop(),_l.getWidth(),_l.getHeight());
_sl.SetBitmap((android.graphics.Bitmap)(__c.LoadBitmapResize(__c.File.getDirAssets(),"STAR.png",_height,_height,__c.True).getObject()));
_sl.SetVisibleAnimated((int) (500),__c.True);
return "";
}
/**
 * Applies the shared dialog colours: white title and button text, grey cancel button and a blue
 * button colour.
 */
public String  _configuredialog(shoutcast.b4a.b4xdialog _dlg) throws Exception{
_dlg._titletextcolor = __c.Colors.White;
_dlg._buttontextcolor = __c.Colors.White;
_dlg._cancelbuttoncolor = __c.Colors.Gray;
_dlg._buttoncolor = (int) (0xff007dc3);
return "";
}
/**
 * Sets up the keyboard helper and the back image view, whose background image is stretched to fill
 * it.
 */
public String  _initimages() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _cw = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
_ime.Initialize("ime");
_imgback.Initialize(ba,"IMBACK");
_cw = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cw = __c.LoadBitmap(__c.File.getDirAssets(),"PNBACK.PNG");
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bd = _imgback.SetBackgroundImageNew((android.graphics.Bitmap)(_cw.getObject()));
_bd.setGravity(__c.Gravity.FILL);
return "";
}
/**
 * Stops the detail timer, posts STOP to the player, and resets the scroller and EQ gif when they
 * exist.
 */
public String  _stop() throws Exception{
_timer.setEnabled(__c.False);
__c.CallSubDelayed(ba,_player.getObject(),"STOP");
if (_scroller.IsInitialized()) { 
_scroller._settext("Stopped");};
if (_eqgif.IsInitialized()) { 
_eqgif._reset();};
return "";
}
/**
 * Every 3 s shows the next detail of the playing station: codec and bitrate, genre, clicks, votes,
 * country, then state. Tick 7 shows nothing new and resets the count, so a full cycle takes 21 s.
 */
public String  _timer1_tick() throws Exception{
shoutcast.b4a.radiodownloader2._radio _v = null;
String _country = "";
_v = new shoutcast.b4a.radiodownloader2._radio();
_v.Initialize();
_v = _getradio(_player._playid);
// probe every field first; any failure stops the rotating info display
try {
_share.nullToEmpty(ba,_v.mt);
_share.nullToEmpty(ba,_v.br);
_share.nullToEmpty(ba,_v.lc);
_share.nullToEmpty(ba,_v.ct);
_share.nullToEmpty(ba,_v.COUNTRY);
_share.nullToEmpty(ba,_v.state);
_share.nullToEmpty(ba,_v.GENRE1);
 } 
       catch (Exception e8) {
			ba.setLastException(e8);
_timer.setEnabled(__c.False);
__c.LogImpl("661341712","error on timer",0);
_lbrddados.setText(BA.ObjectToCharSequence(_genre));
return "";
 };
_timerticks = (int) (_timerticks+1);
// Country and state are only shown when known, so on those ticks the previous detail stays on
// screen.
switch (_timerticks) {
case 1:
_lbrddados.setText(BA.ObjectToCharSequence(_share.nullToEmpty(ba,_v.mt)+" "+_share.nullToEmpty(ba,_v.br)+"Kbps"));
 break;
case 2:
_lbrddados.setText(BA.ObjectToCharSequence(_share.nullToEmpty(ba,_v.GENRE1)));
 break;
case 3:
_lbrddados.setText(BA.ObjectToCharSequence("Clicks "+_share.nullToEmpty(ba,_v.lc)));
 break;
case 4:
_lbrddados.setText(BA.ObjectToCharSequence("Votes "+_share.nullToEmpty(ba,_v.ct)));
 break;
case 5:
_country = _share.nullToEmpty(ba,_v.COUNTRY);
// Country names are keyed by lower-case code, so the record's code is lower-cased before the
// lookup.
if (_radiodownloader2._countrynames.ContainsKey((Object)(_country.toLowerCase()))) { 
_lbrddados.setText(BA.ObjectToCharSequence("Country "+BA.ObjectToString(_radiodownloader2._countrynames.Get((Object)(_country.toLowerCase())))));
 };
 break;
case 6:
if ((_share.nullToEmpty(ba,_v.state)).equals("") == false) { 
_lbrddados.setText(BA.ObjectToCharSequence("State "+_share.nullToEmpty(ba,_v.state)));};
 break;
default:
 break;
}
;
// After tick 7 the count returns to 0, so the next tick starts again at codec and bitrate.
if (_timerticks>6) { 
_timerticks = (int) (0);};
return "";
}
/**
 * Shows a message through the page's toast.
 */
public String  _showtoast(String _msg) throws Exception{
_toast._show(_msg);
return "";
}
/**
 * Dispatches sub names sent to this object straight to their methods; names not listed return
 * SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender first, so Sender inside the called method returns the object that raised the
// call.
BA.senderHolder.set(sender);
return BA.fastSubCompare(sub, "B4XPAGE_CREATED") ? _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0])
        : BA.fastSubCompare(sub, "CLICAR") ? _clicar((String) args[0])
        : BA.fastSubCompare(sub, "CREATECLVRESTANTE") ? _createclvrestante((String) args[0], ((Number) args[1]).intValue())
        : BA.fastSubCompare(sub, "GETLOGO") ? _getlogo((String) args[0])
        : BA.fastSubCompare(sub, "RESTANTECLV") ? _restanteclv(((Number) args[0]).intValue(), ((Number) args[1]).intValue())
        : BA.fastSubCompare(sub, "STOP") ? _stop() : BA.SubDelegator.SubNotFound;
}
/**
 * Per-row holder of the station's name label and star panel, kept in _labelsbyid.
 */
public static class _lbradios {
public boolean IsInitialized;
public anywheresoftware.b4a.objects.LabelWrapper LBRADIO;
public anywheresoftware.b4a.objects.PanelWrapper PNFAV;

/**
 * Marks the holder initialized and gives it empty label and panel wrappers, which newfavholder
 * then replaces with the row's views.
 */
public void Initialize() {
IsInitialized = true;
LBRADIO = new anywheresoftware.b4a.objects.LabelWrapper();
PNFAV = new anywheresoftware.b4a.objects.PanelWrapper();
}

@Override
public String toString() {
// Gives a readable text form of the holder for logging.
return BA.TypeToString(this, false);
}
}
}
