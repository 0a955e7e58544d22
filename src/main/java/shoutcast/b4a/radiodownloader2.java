/*
 * Downloads radio station lists from a directory web API, caches each JSON response in the
 * internal directory and turns station objects into _radio records. The public entry points build
 * a URL from _currentserver plus a path and pass it to _biapiradio. That resumable sub fetches the
 * body, writes it to a file and picks a loader based on an option string. The loaders either fill
 * the shared static maps _stationsbyuuid and _countrycodes, or push single stations to the
 * pgradios page. The Android lifecycle methods route through processBA to the service_create,
 * service_start and service_destroy subs, and the static maps and lists are only created in
 * _process_globals.
 */
package shoutcast.b4a;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

import b4a.example.dateutils;

import java.lang.reflect.Method;

public class radiodownloader2 extends Service {
	/**
	 * Forwards any broadcast to the service by starting it, nesting the received intent under the
	 * "b4a_internal_intent" extra so the start handling can recover it.
	 */
	public static class radiodownloader2_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (radiodownloader2) OnReceive **");
			Intent in = new Intent(context, radiodownloader2.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; static helpers such as _loadstationspage and
     * _radiofrommap reach _b4xpages, _share and _dateutils through it, so they need a live service
     * instance.
     */
    static radiodownloader2 mostCurrent;
	/**
	 * Shared by the whole process and created only once, by the first onCreate that finds it null.
	 */
	public static BA processBA;
    private ServiceHelper _service;
	/**
	 * One station record, filled by _newradio from the API fields chosen in _radiofrommap.
	 */
	public static class _radio {
		public boolean IsInitialized;
		public String br;
		public String name;
		public String GENRE1;
		public String LOGO;
		public String lc;
		public String id;
		public String ct;
		public String mt;
		public String STLOCATION;
		public String LOCATION;
		public String COUNTRY;
		public String state;
		/**
		 * Sets every string to "" so a fresh record holds no nulls, and marks it initialized.
		 */
		public void Initialize() {
			IsInitialized = true;
			br = "";
			name = "";
			GENRE1 = "";
			LOGO = "";
			lc = "";
			id = "";
			ct = "";
			mt = "";
			STLOCATION = "";
			LOCATION = "";
			COUNTRY = "";
			state = "";
		}
        @Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public Common __c = null;
public static String _serverprimary = "";
public static String _serversecondary = "";
public static String _alternateserver = "";
public static String _currentserver = "";
public static String _genrepath = "";
public static String _searchpath = "";
public static String _clickpath = "";
public static String _votepath = "";
public static String _stationpath = "";
/**
 * Keyed by stationuuid with _radio values; both list downloads clear it before loading, so it
 * holds only the latest list.
 */
public static Map _stationsbyuuid = null;
public static Map _countrystationcount = null;
public static Map _stationsbygenre = null;
public static Map _stationsbycountry = null;
public static String _currentgenre = "";
/**
 * _maxstations is set to the size of the last array read by _loadstationsuuid; both list downloads
 * set _stationlimit to 99999999.
 */
public static boolean _isdownloading = false;
public static int _refreshminutes = 0;
public static int _maxstations = 0;
public static int _stationlimit = 0;
/**
 * Holds the last JSON array parsed by either loader and is replaced on every load.
 */
public static List _stationsarray = null;
public static String _tempgenre = "";
public static String _tempcountry = "";
public static String _templanguage = "";
public static String _tempstate = "";
public static String _tempurl = "";
public static String _tempname = "";
public static String _tempid = "";
public static Phone.PhoneWakeState _wakestate = null;
/**
 * _countrynames maps the second CSV column of countries.txt to the first; _countrycodes is used as
 * a set of lowercased country codes whose values are all "".
 */
public static Map _countrynames = null;
public static Map _countrycodes = null;
public dateutils _dateutils = null;
public shoutcast.b4a.main _main = null;
public shoutcast.b4a.starter _starter = null;
public shoutcast.b4a.player _player = null;
public shoutcast.b4a.tvactivity _tvactivity = null;
public shoutcast.b4a.imagedownloader _imagedownloader = null;
public shoutcast.b4a.share _share = null;
public shoutcast.b4a.b4xpages _b4xpages = null;
public shoutcast.b4a.b4xcollections _b4xcollections = null;
public shoutcast.b4a.httputils2service _httputils2service = null;
public shoutcast.b4a.xuiviewsutils _xuiviewsutils = null;

public static Class<?> getObject() {
    return radiodownloader2.class;
}

@Override
public void onCreate() {
    super.onCreate();
    mostCurrent = this;
    // Only the first instance in the process builds the BA and runs main.initializeProcessGlobals
    // by reflection; any failure there is rethrown unchecked, so the service does not start with
    // uninitialized globals.
    if (processBA == null) {
        processBA = new BA(this, null, null, "shoutcast.b4a", "shoutcast.b4a.radiodownloader2");
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "SHELL", false);
        }
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        processBA.loadHtSubs(getClass());
        ServiceHelper.init();
    }
    _service = new ServiceHelper(this);
    processBA.service = this;
    if (BA.isShellModeRuntimeCheck(processBA)) {
        processBA.raiseEvent2(null, true, "CREATE", true, "shoutcast.b4a.radiodownloader2", processBA, _service,
                Common.Density);
    }
    // service_create is raised here only when the starter helper allows it; otherwise the deferred
    // runnable in onStartCommand raises it just before the start event.
    if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (radiodownloader2) Create ***");
        processBA.raiseEvent(null, "service_create");
    }
    processBA.runHook("oncreate", this, null);
}

@Override
public void onStart(Intent intent, int startId) {
    onStartCommand(intent, 0, 0);
}

@Override
public int onStartCommand(final Intent intent, int flags, int startId) {
    // If the helper cannot run handleStart now, a runnable is queued that raises service_create
    // and then handleStart, so on that path create still precedes start.
    if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
        @Override
        public void run() {
            radiodownloader2.this.handleStart(intent);
        }
    })) {
        ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
            @Override
            public void run() {
                radiodownloader2.processBA.setActivityPaused(false);
                BA.LogInfo("** Service (radiodownloader2) Create **");
                radiodownloader2.processBA.raiseEvent(null, "service_create");
                radiodownloader2.this.handleStart(intent);
                ServiceHelper.StarterHelper.removeWaitForLayout();
            }
        });
    }
    processBA.runHook("onstartcommand", this, new Object[]{intent, flags, startId});
    // START_NOT_STICKY means the system does not recreate the service after killing it.
    return Service.START_NOT_STICKY;
}

@Override
public void onTaskRemoved(Intent intent) {
    super.onTaskRemoved(intent);
}

private void handleStart(Intent intent) {
    BA.LogInfo("** Service (radiodownloader2) Start **");
    // Handlers are looked up in htSubs; an IntentWrapper is built and passed only when the
    // service_start sub declares parameters, as _service_start does.
    Method startEvent = processBA.htSubs.get("service_start");
    if (startEvent != null) {
        if (startEvent.getParameterTypes().length > 0) {
            IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
            processBA.raiseEvent(null, "service_start", iw);
        } else {
            processBA.raiseEvent(null, "service_start");
        }
    }
}

@Override
public void onDestroy() {
    super.onDestroy();
    BA.LogInfo("** Service (radiodownloader2) Destroy **");
    // service_destroy (which releases the wake lock) is raised before the service and mostCurrent
    // references are cleared.
    processBA.raiseEvent(null, "service_destroy");
    processBA.service = null;
    mostCurrent = null;
    processBA.setActivityPaused(true);
    processBA.runHook("ondestroy", this, null);
}

@Override
public IBinder onBind(Intent intent) {
    return null;
}

public static void  _complete(String _status) throws Exception{
}
public static void  _jobdone(httpjob _job) throws Exception{
}
// Rotates the current server through the three known servers.
public static String  _trocaserver() throws Exception{
// When _currentserver matches none of the three servers it is left unchanged.
if ((_currentserver).equals(_serverprimary)) { 
_currentserver = _serversecondary;
 }else 
{ if ((_currentserver).equals(_serversecondary)) { 
_currentserver = _alternateserver;
 }else 
{ if ((_currentserver).equals(_alternateserver)) { 
_currentserver = _serverprimary;
 };
 };
 };
Common.LogImpl("","" +_currentserver,0);
return "";
}
/**
 * Runs the resumable sub up to its first wait and returns its wrapper, so a caller can Wait For
 * its "complete" event.
 */
public static Common.ResumableSubWrapper  _bidownloadradios(String _genre,String _order) throws Exception{
ResumableSub_BIDOWNLOADRADIOS rsub = new ResumableSub_BIDOWNLOADRADIOS(null,_genre,_order);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static Common.ResumableSubWrapper  _bidownloadradiossearchstation(String _search) throws Exception{
ResumableSub_BIDOWNLOADRADIOSSEARCHSTATION rsub = new ResumableSub_BIDOWNLOADRADIOSSEARCHSTATION(null,_search);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * For genre "jazz" and order "votes" this gives "radiojazzvotes", used both as the cache file name
 * and as the key for the freshness check.
 */
public static String  _buildradiofilename(String _genre,String _order) throws Exception{
return "radio"+_genre+_order+"";
}
/**
 * Reads the file, expects a top-level JSON array and stores one _radio per element under its
 * stationuuid. A repeated uuid overwrites the earlier entry. The maps are not cleared here, and an
 * empty array leaves them unchanged.
 */
public static String  _loadstationsuuid(String _file) throws Exception{
JSONParser _parser = null;
Map _m = null;
String _station_uuid = "";
String _country_key = "";
_parser = new JSONParser();
_parser.Initialize(File.ReadString(File.getDirInternal(),_file));
_stationsarray = new List();
_stationsarray = _parser.NextArray();
_maxstations = _stationsarray.getSize();
if (_stationsarray.getSize()>0) { 
{
final int step10 = 1;
final int limit10 = (int) (_stationsarray.getSize()-1);
for (int _x = (int) (0) ; (step10 > 0 && _x <= limit10) || (step10 < 0 && _x >= limit10); _x = ((int)(0 + _x + step10))) {
_m = new Map();
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(_stationsarray.Get(_x)));
_station_uuid = BA.ObjectToString(_m.Get((Object)("stationuuid")));
_stationsbyuuid.Put((Object)(_station_uuid),(Object)(_radiofrommap(_m)));
// Lowercasing merges codes such as "BR" and "br" into one key, and ContainsKey keeps each code
// only once.
_country_key = BA.ObjectToString(_m.Get((Object)("countrycode"))).toLowerCase();
if (_countrycodes.ContainsKey((Object)(_country_key))==Common.False) { 
_countrycodes.Put((Object)(_country_key),(Object)(""));
 };
 }
};
 };
return "";
}
/**
 * Leaves _stationsbyuuid untouched; each parsed station goes straight to the pgradios page, and
 * stations are dropped when B4XPages is not ready or the page is not initialized.
 */
public static String  _loadstationspage(String _file) throws Exception{
JSONParser _parser = null;
Map _m = null;
String _station_uuid = "";
_parser = new JSONParser();
_parser.Initialize(File.ReadString(File.getDirInternal(),_file));
_stationsarray = new List();
_stationsarray = _parser.NextArray();
if (_stationsarray.getSize()>0) { 
{
final int step6 = 1;
final int limit6 = (int) (_stationsarray.getSize()-1);
for (int _i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6))) {
_m = new Map();
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(_stationsarray.Get(_i)));
_station_uuid = BA.ObjectToString(_m.Get((Object)("stationuuid")));
if (mostCurrent._b4xpages._isready(processBA)) { 
shoutcast.b4a.pgradios _pg = (shoutcast.b4a.pgradios)(mostCurrent._b4xpages._getpage(processBA,"pagRadios"));
if (_pg.IsInitialized()) { 
_pg._stationupdated(_station_uuid,_radiofrommap(_m));
 };
 };
 }
};
 };
return "";
}
public static Common.ResumableSubWrapper  _biapiradio(String _api,String _fileout,String _opcao) throws Exception{
ResumableSub_BIAPIRADIO rsub = new ResumableSub_BIAPIRADIO(null,_api,_fileout,_opcao);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * The URL is server + station path + the given file; the response lands in STATION.jso and is
 * routed to _loadstationspage. The call returns without waiting.
 */
public static String  _bistation(String _file) throws Exception{
_biapiradio(Common.SmartStringFormatter("",_currentserver)+Common.SmartStringFormatter("",_stationpath)+Common.SmartStringFormatter("",_file),"STATION.jso","STATION");
return "";
}
/**
 * Each CSV row needs at least two columns, or indexing parts[1] throws. The map is reinitialized
 * first, and a repeated key keeps the later row's value.
 */
public static String  _loadcountries() throws Exception{
StringUtils _su = null;
List _lines = null;
int _i = 0;
String[] _parts = null;
_su = new StringUtils();
_lines = new List();
_lines = _su.LoadCSV(File.getDirAssets(),"countries.txt",BA.ObjectToChar(","));
_countrynames.Initialize();
{
final int step4 = 1;
final int limit4 = (int) (_lines.getSize()-1);
for (_i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4))) {
_parts = (String[])(_lines.Get(_i));
_countrynames.Put((Object)(_parts[(int) (1)]),(Object)(_parts[(int) (0)]));
 }
};
return "";
}
public static void  _bivote(String _stationuuid) throws Exception{
new ResumableSub_BIVOTE(null,_stationuuid).resume(processBA, null);
}
public static _radio  _newradio(String _br,String _name,String _genre1,String _logo,String _lc,String _id,String _ct,String _mt,String _stlocation,String _location,String _country,String _state) throws Exception{
_radio _r = null;
_r = new _radio();
_r.Initialize();
_r.br = _br;
_r.name = _name;
_r.GENRE1 = _genre1;
_r.LOGO = _logo;
_r.lc = _lc;
_r.id = _id;
_r.ct = _ct;
_r.mt = _mt;
_r.STLOCATION = _stlocation;
_r.LOCATION = _location;
_r.COUNTRY = _country;
_r.state = _state;
return _r;
}
/**
 * Reads a single JSON object. When the success value reads "false" in any letter case, the server
 * message is replaced by a fixed text. The toast is shown only if the page and its list view are
 * both initialized.
 */
public static String  _parsevoteresponse(String _responsefile) throws Exception{
JSONParser _parser = null;
Map _m = null;
String _success = "";
String _message = "";
String _displaymessage = "";
shoutcast.b4a.pgradios _pg = null;
_parser = new JSONParser();
_parser.Initialize(File.ReadString(File.getDirInternal(),_responsefile));
_m = new Map();
_m = _parser.NextObject();
_success = BA.ObjectToString(_m.Get((Object)("")));
_message = BA.ObjectToString(_m.Get((Object)("message")));
_displaymessage = _message;
if (_success.toLowerCase().equals("false".toLowerCase())) { 
_displaymessage = "Not computed, this radio has already received the vote.";
 };
if (mostCurrent._b4xpages._isready(processBA)) { 
_pg = new shoutcast.b4a.pgradios();
_pg = (shoutcast.b4a.pgradios)(mostCurrent._b4xpages._getpage(processBA,"pagRadios"));
if (_pg.IsInitialized() && _pg._clvgen.IsInitialized()) { 
_pg._showtoast(_displaymessage);
 };
 };
return "";
}
/**
 * Resets every global, including empty maps and lists and a 30-minute refresh value; the server
 * and path strings come from main.decodeString.
 */
public static String  _process_globals() throws Exception{
_serverprimary = main.decodeString(new byte[]{}, 970422);
_serversecondary = main.decodeString(new byte[]{}, 139453);
_alternateserver = main.decodeString(new byte[]{}, 142177);
_currentserver = main.decodeString(new byte[]{}, 979143);
_genrepath = main.decodeString(new byte[]{}, 347844);
_searchpath = main.decodeString(new byte[]{}, 834315);
_clickpath = main.decodeString(new byte[]{}, 550089);
_votepath = main.decodeString(new byte[]{}, 142160);
_stationpath = main.decodeString(new byte[]{}, 946930);
_maxstations = (int) (0);
_stationsbyuuid = new Map();
_countrystationcount = new Map();
_stationsbygenre = new Map();
_stationsbycountry = new Map();
_currentgenre = "";
_isdownloading = Common.False;
_refreshminutes = (int) (30);
_stationlimit = (int) (0);
_stationsarray = new List();
_tempgenre = "";
_tempcountry = "";
_templanguage = "";
_tempstate = "";
_tempurl = "";
_tempname = "";
_tempid = "";
_wakestate = new Phone.PhoneWakeState();
_countrynames = new Map();
_countrycodes = new Map();
return "";
}
public static String  _service_create() throws Exception{
// The partial wake lock keeps the CPU running while the service lives and is released in
// _service_destroy.
_wakestate.PartialLock(processBA);
_loadcountries();
return "";
}
public static String  _service_destroy() throws Exception{
_wakestate.ReleasePartialLock();
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
mostCurrent._service.StopAutomaticForeground();
return "";
}
/**
 * Copies API keys into the record in _newradio's parameter order, passing each through
 * nullToEmpty; STLOCATION is always "". For example, a "bitrate" of 128 becomes br = "128".
 */
public static _radio  _radiofrommap(Map _m) throws Exception{
return _newradio(mostCurrent._share.nullToEmpty(processBA,BA.ObjectToString(_m.Get((Object)("bitrate")))),mostCurrent._share.nullToEmpty(processBA,BA.ObjectToString(_m.Get((Object)("name")))),mostCurrent._share.nullToEmpty(processBA,BA.ObjectToString(_m.Get((Object)("tags")))),mostCurrent._share.nullToEmpty(processBA,BA.ObjectToString(_m.Get((Object)("favicon")))),mostCurrent._share.nullToEmpty(processBA,BA.ObjectToString(_m.Get((Object)("clickcount")))),mostCurrent._share.nullToEmpty(processBA,BA.ObjectToString(_m.Get((Object)("stationuuid")))),mostCurrent._share.nullToEmpty(processBA,BA.ObjectToString(_m.Get((Object)("votes")))),mostCurrent._share.nullToEmpty(processBA,BA.ObjectToString(_m.Get((Object)("codec")))),"",mostCurrent._share.nullToEmpty(processBA,BA.ObjectToString(_m.Get((Object)("url_resolved")))),mostCurrent._share.nullToEmpty(processBA,BA.ObjectToString(_m.Get((Object)("countrycode")))),mostCurrent._share.nullToEmpty(processBA,BA.ObjectToString(_m.Get((Object)("state")))));
}
/**
 * State machine for one API call. State 0 starts the download, and 29 resumes with the finished
 * job. State 1 branches on success, and 4 to 7 replace the output file with the response body.
 * State 8 dispatches on _opcao, while 27 handles failure. State 28 returns _status, which is "" on
 * every path.
 */
public static class ResumableSub_BIAPIRADIO extends BA.ResumableSub {
public ResumableSub_BIAPIRADIO(radiodownloader2 parent,String _api,String _fileout,String _opcao) {
this.parent = parent;
this._api = _api;
this._fileout = _fileout;
this._opcao = _opcao;
}
radiodownloader2 parent;
String _api;
String _fileout;
String _opcao;
httpjob _job = null;
String _status = "";
File.OutputStreamWrapper _out = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_job = new httpjob();
_status = "";
_job._initialize(processBA,"",radiodownloader2.getObject());
Common.LogImpl("","inicio down:"+DateTime.Time(DateTime.getNow()),0);
_job._download(_api);
// Suspends until jobdone is raised with this job as sender; execution then re-enters at state 29
// with the job in result[0].
Common.WaitFor("jobdone", processBA, this, (Object)(_job));
this.state = 29;
return;
case 29:
this.state = 1;
_job = (httpjob) result[0];
Common.LogImpl("",""+DateTime.Time(DateTime.getNow()),0);
if (true) break;

case 1:
this.state = 28;
if (_job._success) { 
this.state = 3;
}else {
this.state = 27;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 7;
// Any earlier copy of the output file is removed before the new body is written.
if (File.Exists(File.getDirInternal(),_fileout)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
File.Delete(File.getDirInternal(),_fileout);
 if (true) break;

case 7:
this.state = 8;
_out = new File.OutputStreamWrapper();
_out = File.OpenOutput(File.getDirInternal(),_fileout,Common.False);
// The whole response stream is copied and the output closed before the job is released, since
// releasing frees the job's data.
File.Copy2(_job._getinputstream().getObject(),_out.getObject());
_out.Close();
_job._release();
if (true) break;

case 8:
this.state = 25;
// CLICK and VOTE go to the first branch, where only VOTE is parsed and CLICK responses are just
// saved; every other option goes to the station loaders.
if (!_opcao.equals("CLICK") && !_opcao.equals("VOTE")) { 
this.state = 18;
}else {
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
 break;
case 11:
this.state = 16;
if (_opcao.equals("VOTE")) { 
this.state = 13;
}else {
this.state = 15;
}if (true) break;

case 13:
this.state = 16;
_parsevoteresponse(_fileout);
if (true) break;
case 15:
this.state = 16;
 if (true) break;

case 16:
this.state = 25;
 if (true) break;

case 18:
this.state = 19;
 break;
case 19:
this.state = 24;
// STATION pushes stations to the page; any other option, such as the "LISTA" used by list
// downloads and search, fills _stationsbyuuid.
if (_opcao.equals("STATION")) { 
this.state = 21;
}else {
this.state = 23;
}if (true) break;

case 21:
this.state = 24;
_loadstationspage(_fileout);
 if (true) break;
case 23:
this.state = 24;
_loadstationsuuid(_fileout);
 if (true) break;

case 24:
this.state = 25;
 if (true) break;

case 25:
this.state = 28;
 if (true) break;

case 27:
this.state = 28;
// On failure nothing is written, so an existing cached file for this name stays as it was.
Common.LogImpl("","ERRO BIAPIRADIO="+_api,0);
_status = "";
_job._release();
 if (true) break;

case 28:
this.state = -1;
Common.ReturnFromResumableSub(this,_status);
return;
            }
        }
    }
}
// Returns false when the cached file may be reused instead of downloading again.
public static boolean  _isstale(String _filename) throws Exception{
long _lastupdate = 0L;
dateutils._period _dif = null;
if (File.Exists(File.getDirInternal(),_filename)) { 
_lastupdate = File.LastModified(File.getDirInternal(),_filename);
_dif = mostCurrent._dateutils._periodbetween(processBA,_lastupdate,DateTime.getNow());
// Stale means older than 8 whole hours, or missing. A file modified 9 hours ago gives Hours 9 and
// is stale, and one modified 8h59m ago gives Hours 8 and is reused. One modified a day and an hour
// ago is stale through Days.
if (_dif.Years>0 || _dif.Months>0 || _dif.Days>0 || _dif.Hours>8) { 
return Common.True;
 }else {
return Common.False;
 }
 };
return Common.True;
}
/**
 * Starts the click request without waiting; the caller gets nothing back.
 */
public static void  _biclick(String _stationuuid) throws Exception{
new ResumableSub_BICLICK(null,_stationuuid).resume(processBA, null);
}
public static class ResumableSub_BICLICK extends BA.ResumableSub {
public ResumableSub_BICLICK(radiodownloader2 parent,String _stationuuid) {
this.parent = parent;
this._stationuuid = _stationuuid;
}
radiodownloader2 parent;
String _stationuuid;
String _status = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
// Waits on the "complete" event of the wrapper returned by _biapiradio, then stores the status at
// state 1. The response is kept in CLICK.jso.
Common.WaitFor("complete", processBA, this, _biapiradio(Common.SmartStringFormatter("",_currentserver)+Common.SmartStringFormatter("",_clickpath)+Common.SmartStringFormatter("",_stationuuid),"CLICK.jso","CLICK"));
this.state = 1;
return;
case 1:
this.state = -1;
_status = (String) result[0];
if (true) break;
            }
        }
    }
}
public static class ResumableSub_BIVOTE extends BA.ResumableSub {
public ResumableSub_BIVOTE(radiodownloader2 parent,String _stationuuid) {
this.parent = parent;
this._stationuuid = _stationuuid;
}
radiodownloader2 parent;
String _stationuuid;
String _status = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
// Same flow as a click, but with the VOTE option, so _biapiradio parses the response and shows the
// toast.
Common.WaitFor("complete", processBA, this, _biapiradio(Common.SmartStringFormatter("",_currentserver)+Common.SmartStringFormatter("",_votepath)+Common.SmartStringFormatter("",_stationuuid),"","VOTE"));
this.state = 1;
return;
case 1:
this.state = -1;
_status = (String) result[0];
if (true) break;
            }
        }
    }
}
public static class ResumableSub_BIDOWNLOADRADIOSSEARCHSTATION extends BA.ResumableSub {
public ResumableSub_BIDOWNLOADRADIOSSEARCHSTATION(radiodownloader2 parent,String _search) {
this.parent = parent;
this._search = _search;
}
radiodownloader2 parent;
String _search;
String _status = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
// Clears the station and country maps before every search; searches always go to the network and
// skip the staleness check.
_stationsbyuuid.Initialize();
_countrycodes.Initialize();
_maxstations = (int) (0);
_stationlimit = (int) (99999999);
// The search text is URL-encoded as UTF-8 (for example "rock fm" becomes "rock+fm"). Results are
// sorted by name in reverse, broken stations are hidden, the count is capped at 500, and the list
// is saved to radio.jso.
Common.WaitFor("complete", processBA, this, _biapiradio(Common.SmartStringFormatter("",_currentserver)+Common.SmartStringFormatter("",_searchpath)+"?order=name&reverse=true&hidebroken=true&name="+Common.SmartStringFormatter("",java.net.URLEncoder.encode(_search,"UTF8"))+"&limit=500","radio.jso","LISTA"));
this.state = 1;
return;
case 1:
this.state = -1;
_status = (String) result[0];
Common.ReturnFromResumableSub(this,_status);
return;
            }
        }
    }
}
public static class ResumableSub_BIDOWNLOADRADIOS extends BA.ResumableSub {
public ResumableSub_BIDOWNLOADRADIOS(radiodownloader2 parent,String _genre,String _order) {
this.parent = parent;
this._genre = _genre;
this._order = _order;
}
radiodownloader2 parent;
String _genre;
String _order;
String _arquivo = "";
String _status = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_arquivo = _buildradiofilename(_genre,_order);
// Clears the maps before either path, so the cached and downloaded branches both start from empty
// collections.
_stationsbyuuid.Initialize();
_countrycodes.Initialize();
_maxstations = (int) (0);
_stationlimit = (int) (99999999);
if (true) break;

case 1:
this.state = 4;
// A fresh cache file is loaded directly and the sub returns "" without any network call.
if (!_isstale(_arquivo)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_loadstationsuuid(_arquivo);
Common.ReturnFromResumableSub(this,"");
return;

case 4:
this.state = -1;
// For example, genre "jazz" and order "votes" yields server + genre path +
// "jazz?order=votes&reverse=true&hidebroken=true&limit=500". Writing to the same cache name renews
// its modification time for _isstale.
Common.WaitFor("complete", processBA, this, _biapiradio(Common.SmartStringFormatter("",_currentserver)+Common.SmartStringFormatter("",_genrepath)+Common.SmartStringFormatter("",_genre)+"?order="+Common.SmartStringFormatter("",_order)+"&reverse=true&hidebroken=true&limit=500",_arquivo,"LISTA"));
this.state = 5;
return;
case 5:
this.state = -1;
_status = (String) result[0];
Common.ReturnFromResumableSub(this,_status);
return;
            }
        }
    }
}
}
