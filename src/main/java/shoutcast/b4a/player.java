/*
 * An Android service that plays one radio stream through ExoPlayer, holds a partial wake lock and
 * shows a foreground notification with the station name and current track. The lifecycle callbacks
 * create or reuse a process-wide BA object and raise the underscored subs by event name, such as
 * service_create, service_start and service_destroy. Playback state is kept in static fields that
 * every sub shares: the player wrapper, the track strings and the logo. Stream titles reach
 * _cancioncambiada_fire through the nested IcyInfoMetaData listener, which must be attached in
 * _service_create before _finalizaplay starts playback.
 */
package shoutcast.b4a;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SimpleExoPlayerWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.icy.IcyHeaders;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

public class player extends Service{
    /**
     * Turns any broadcast into a start of this service, passing the received intent along as an
     * extra so the start handler can see it.
     */
    public static class player_BR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (player) OnReceive **");
            Intent in = new Intent(context, player.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver
                    (context, in, false, BA.class);
        }

    }
    /**
     * Set in onCreate and cleared in onDestroy; the static subs reach _starter, _pages, _service
     * and _main through it, so they must only be called while an instance exists.
     */
    static player mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;

    public static Class<?> getObject() {
        return player.class;
    }

    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA is created once per process; if the service is created again later, it reuses
        // it and skips the global initialization and sub registration.
        if (processBA == null) {
            processBA = new BA(this, null, null, "shoutcast.b4a", "shoutcast.b4a.player");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
    		}
            try {
                // Calls main.initializeProcessGlobals by reflection; any failure is rethrown
                // unchecked, so the service cannot be created with uninitialized globals.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Registers this class's subs by name, which lets handleStart find service_start in
            // htSubs.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "shoutcast.b4a.player", processBA, _service, Common.Density); 
        }
        // When this returns false, service_create is not raised here; the runnable queued in
        // onStartCommand raises it before the first start instead.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (player) Create ***");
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
    	// If the starter is ready, only handleStart runs; otherwise create and start are queued
    	// together, so service_create always precedes service_start.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (player) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Tells Android not to recreate the service by itself after the process is killed.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    /**
     * If the sub declares a parameter, it receives the start intent wrapped; _service_start takes
     * an IntentWrapper, so the first branch is the one used here.
     */
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (player) Start **");
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
    @Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (player) Destroy **");
		// service_destroy is raised before processBA.service and mostCurrent are cleared, because
		// _service_destroy reads mostCurrent.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; clients only start the service.
		return null;
	}
/**
 * Set to 1 in _process_globals; StartForeground and StopForeground use this same id, so each
 * rebuild replaces the one notification.
 */
public static int _foregroundnotificationid = 0;
public static Phone.PhoneWakeState _wakestate = null;
public static SimpleExoPlayerWrapper _exoplayer = null;
public static JavaObject _icymetadata = null;
public static String _currenttrack = "";
public static String _stationname = "";
public static String _playid = "";
/**
 * Last title pushed to the notification, compared against _currenttrack to skip repeated titles.
 */
public static String _lasttrack = "";
public static CanvasWrapper.BitmapWrapper _logobitmap = null;
public Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
public starter _starter = null;
public radiodownloader2 _radiodownloader = null;
public tvactivity _tvactivity = null;
public imagedownloader _imagedownloader = null;
public share _share = null;
public b4xpages _pages = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;

public static String _atualizanotificacao() throws Exception{
// The key MNB6 holds "NB6" only while the foreground notification is shown; it is set when the
// notification is built and cleared by _stop and _service_destroy, so a title change after
// stopping does not bring the notification back.
if ((mostCurrent._starter._keyvaluestore._get("MNB6")).equals((Object)("NB6"))) { 
_simple_notificationwithcsbuilderandafewextrafields();
 };
return "";
}

/**
 * A null or empty title becomes "No music information". If "A" arrives twice, the second call
 * finds the label already showing "A" and _lasttrack equal to "A", so nothing is redrawn.
 */
public static String _cancioncambiada_fire(String _cancion) throws Exception{
pgradios _pg = null;
if (_cancion == null || (_cancion).equals("")) { 
_currenttrack = "No music information";
 }else {
_currenttrack = _cancion;
 };
// The page is only looked up once the pages manager reports ready, since pagRadios may not exist
// yet.
if (mostCurrent._pages._isready(processBA)) { 
_pg = new pgradios();
_pg = (pgradios) mostCurrent._pages._getpage(processBA, "pagRadios");
 // only refresh the label when the page shows a different title
if (_pg.IsInitialized() && _pg._scroller.IsInitialized() && (_currenttrack).equals(_pg._scroller._gettext()) == false) { 
_pg._scroller._settext(_currenttrack);
 };
 };
// The notification is rebuilt only when the track differs from the last one shown.
if ((_currenttrack).equals(_lasttrack) == false) { 
_lasttrack = _currenttrack;
_atualizanotificacao();
 };
return "";
}

/**
 * Resumable sub with no wait points: state 0 runs the whole body and returns "OK" within the first
 * resume call.
 */
public static class ResumableSub_FINALIZAPLAY extends BA.ResumableSub {
public ResumableSub_FINALIZAPLAY(player parent,String _locationatu,String _pid) {
this.parent = parent;
this._locationatu = _locationatu;
this._pid = _pid;
}
player parent;
String _locationatu;
String _pid;
anywheresoftware.b4a.objects.collections.List _sources = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
// Setting state to -1 first means any later resume just completes the sub with no result.
this.state = -1;
_sources = new anywheresoftware.b4a.objects.collections.List();
_sources.Initialize();
// parent is passed as null by _finalizaplay; parent._exoplayer and parent._playid still work
// because those fields are static.
_sources.Add(parent._exoplayer.CreateUriSource(_locationatu));
// A list source with one URI; preparing it replaces whatever media was loaded before.
parent._exoplayer.Prepare(parent._exoplayer.CreateListSource(_sources));
parent._exoplayer.setVolume((float) (1.0));
_play();
parent._playid = _pid;
Common.LogImpl("64980746","Finaliza play: "+parent._stationname+"-location="+_locationatu,0);
Common.ReturnFromResumableSub(this,"OK");
return;

            default:
continue;
            }
        }

    }
}
/**
 * Because the sub finishes synchronously, a caller waiting on the returned wrapper gets "OK" as
 * soon as it waits.
 */
public static Common.ResumableSubWrapper _finalizaplay(String _locationatu,String _pid) throws Exception{
ResumableSub_FINALIZAPLAY rsub = new ResumableSub_FINALIZAPLAY(null,_locationatu,_pid);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static String  _pl_complete() throws Exception{
Common.LogImpl("64456449","complete",0);
return "";
}

public static String  _pl_error(String _msg) throws Exception{
Common.LogImpl("64390913",_msg,0);
return "";
}

/**
 * The notification is built first so the service is in the foreground and MNB6 is set before audio
 * starts.
 */
public static String  _play() throws Exception{
_simple_notificationwithcsbuilderandafewextrafields();
_exoplayer.Play();
return "";
}

public static String  _player_complete() throws Exception{
Common.LogImpl("64849665","complete",0);
return "";
}

/**
 * Logs the error with the station name and lets the radios page react, if that page exists and is
 * initialized.
 */
public static String  _player_error(String _msg) throws Exception{
pgradios _pg = null;
Common.LogImpl("64784129","Player Error: "+_stationname+" - msg="+_msg,0);
if (mostCurrent._pages._isready(processBA)) { 
_pg = new pgradios();
_pg = (pgradios) mostCurrent._pages._getpage(processBA, "pagRadios");
if (_pg.IsInitialized()) { 
_pg._onradioerror();
 };
 };
return "";
}

/**
 * Called once the player has buffered; it tells the radios page that loading is finished.
 */
public static String  _player_ready() throws Exception{
pgradios _pg = null;
Common.LogImpl("64718593","player Ready: "+_stationname,0);
if (mostCurrent._pages._isready(processBA)) { 
_pg = new pgradios();
_pg = (pgradios) mostCurrent._pages._getpage(processBA, "pagRadios");
if (_pg.IsInitialized()) { 
_pg._onradiofinished();
 };
 };
return "";
}

public static String  _player_trackchanged() throws Exception{
return "";
}

/**
 * Resets every shared field; the player wrapper created here is not usable until _service_create
 * initializes it.
 */
public static String _process_globals() throws Exception{
_foregroundnotificationid = 1;
_wakestate = new Phone.PhoneWakeState();
_exoplayer = new SimpleExoPlayerWrapper();
_icymetadata = new JavaObject();
_currenttrack = "";
_stationname = "";
_playid = "";
_lasttrack = "";
_logobitmap = new CanvasWrapper.BitmapWrapper();
return "";
}

/**
 * The event prefix "player" routes player events to _player_ready, _player_error and the other
 * player_ subs.
 */
public static String  _service_create() throws Exception{
JavaObject _jo = null;
_wakestate.PartialLock(processBA);
_exoplayer.Initialize(processBA,"player");
Common.LogImpl("64194307","player inicializado",0);
// The bridge is created by class name, so its name must match the nested class; the event name
// "cancioncambiada" makes titles arrive at _cancioncambiada_fire.
_icymetadata = new JavaObject().InitializeNewInstance(Common.Application.getPackageName()+".player$IcyInfoMetaData",(Object[])(Common.Null));
_icymetadata.RunMethod("PonerNombreEvento",new Object[]{(Object)("cancioncambiada")});
 // hand the underlying ExoPlayer instance to the metadata bridge
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _exoplayer);
// Reads the wrapper's "player" field to hand the underlying SimpleExoPlayer to the listener.
_icymetadata.RunMethod("AsignarExoPlayer",new Object[]{(Object)(_jo.GetField("player"))});
// Loaded once here at 256 dip and reused as the notification icon on every rebuild.
_logobitmap = Common.LoadBitmapResize(Common.File.getDirAssets(),"logoradio.png",Common.DipToCurrent((int) (256)),Common.DipToCurrent((int) (256)),Common.True);
return "";
}

/**
 * Pauses, releases the wake lock, clears the stored keys and sets FORCE to "S", then lets the
 * radios page respond; Release comes last so the page handler runs before the player is freed.
 */
public static String  _service_destroy() throws Exception{
pgradios _pg = null;
_exoplayer.Pause();
_wakestate.ReleasePartialLock();
mostCurrent._starter._keyvaluestore._put("MNB6","");
mostCurrent._starter._keyvaluestore._put("GEN","");
mostCurrent._starter._keyvaluestore._put("VIANB6","");
mostCurrent._starter._keyvaluestore._put("GENRE","");
mostCurrent._starter._keyvaluestore._put("FORCE","S");
if (mostCurrent._pages._isready(processBA)) { 
_pg = new pgradios();
_pg = (pgradios) mostCurrent._pages._getpage(processBA, "pagRadios");
if (_pg.IsInitialized()) { 
_pg._mnsair_click();
 };
 };
_exoplayer.Release();
return "";
}

public static String  _service_start(IntentWrapper _startingintent) throws Exception{
// Ends the automatic foreground state; foreground is taken again with the app's own notification
// when _play runs.
mostCurrent._service.StopAutomaticForeground();
return "";
}

/**
 * Builds an ongoing low-importance notification with gray "Playing" subtext, the station name as a
 * bold colored title and the current track as text, all on one line.
 */
public static String  _simple_notificationwithcsbuilderandafewextrafields() throws Exception{
CanvasWrapper.BitmapWrapper _b = null;
nb6 _nb3 = null;
CSBuilder _csb = null;
Object _title = null;
Object _text = null;
NotificationWrapper _n = null;
_b = new CanvasWrapper.BitmapWrapper();
_b = Common.LoadBitmapResize(Common.File.getDirAssets(),"logo2.png",Common.DipToCurrent((int) (24)),Common.DipToCurrent((int) (24)),Common.False);
_nb3 = new nb6();
_nb3._initialize(processBA,"default",Common.Application.getLabelName(),"LOW").setOngoing(Common.True).setLargeIcon(_b);
// The same builder is reused; each Initialize starts a new string, so the three styles do not mix.
_csb = new CSBuilder();
_nb3.setSubText(_csb.Initialize().Color(Colors.Gray).Append(BA.ObjectToCharSequence("Playing")).PopAll().getObject());
_title = (Object)(_csb.Initialize().Color((int) (0xff6495ed)).Bold().Append(BA.ObjectToCharSequence(_stationname)).PopAll().getObject());
_text = (Object)(_csb.Initialize().Append(BA.ObjectToCharSequence(_currenttrack)).PopAll().getObject());
_nb3.setIcon(_logobitmap);
_nb3.setColor(Colors.Blue);
_nb3.setSize("SMALL").setLines((int) (1));
_nb3.setTime(DateTime.getNow());
_nb3.setNotificationFlags(Common.False,Common.False,Common.False);
_n = new NotificationWrapper();
_n = _nb3.buildNotification(_title,_text,"pagRadios",mostCurrent._main.getObject());
// Calling this again with the same id replaces the shown notification rather than adding a new
// one.
mostCurrent._service.StartForeground(_foregroundnotificationid,(Notification)(_n.getObject()));
 // remember that the foreground notification is showing
mostCurrent._starter._keyvaluestore._put("MNB6","NB6");
return "";
}

/**
 * Logs the first argument as a boolean for onPlayerStateChanged and ignores any other method name;
 * it always returns Null.
 */
public static Object  _statechanged_event(String _methodname,Object[] _args) throws Exception{
if ((_methodname).equals("onPlayerStateChanged")) { 
Common.LogImpl("65046275","IsPlaying: "+BA.ObjectToString(BA.ObjectToBoolean(_args[(int) (0)])),0);
 };
return Common.Null;
}

/**
 * Only pauses, leaving the player prepared, so a later _play resumes without preparing again.
 */
public static String  _stop() throws Exception{
mostCurrent._service.StopForeground(_foregroundnotificationid);
_exoplayer.Pause();
mostCurrent._starter._keyvaluestore._put("MNB6","");
Common.LogImpl("64521988","Player stop",0);
return "";
}

 // Forwards ICY stream titles from ExoPlayer metadata to the "<event>_fire" sub
public static class IcyInfoMetaData{
/**
 * Fields of the bridge; NombreEvento must be set through PonerNombreEvento before the first title
 * arrives.
 */
public SimpleExoPlayer ExoPlayer ;
public String NombreEvento;
public String Titulo;
private Map<String, List<String>>headers;

public void  PonerNombreEvento(String _nombreevento) throws IOException {
NombreEvento = _nombreevento;
}
public void  NotificarTituloCambiado(String _valor) throws IOException {
// The event name is lowercased and given the suffix "_fire", so "cancioncambiada" is raised as
// cancioncambiada_fire with the title as its one argument.
player.processBA.raiseEventFromUI(this,NombreEvento.toLowerCase(BA.cul)+"_fire",(Object)(_valor));
}
public void  AsignarExoPlayer(SimpleExoPlayer _exoplayer) throws IOException {
// Each metadata batch is scanned entry by entry; IcyInfo titles, which may be null, are forwarded,
// while IcyHeaders are only logged.
_exoplayer.addListener(new com.google.android.exoplayer2.Player.Listener() {
 @Override
 public void onMetadata(Metadata metadata) {
    for (int i = 0; i < metadata.length(); i++) {
      Metadata.Entry entry = metadata.get(i);
      if (entry instanceof IcyInfo) {
        IcyInfo icyInfo = (IcyInfo) entry;
        // Any exception from the forwarded event is caught and logged here, so it does not leave
        // the player's listener callback.
        try {
        NotificarTituloCambiado(icyInfo.title);
        } catch(Exception e) {
        BA.Log("ERROR");
        }
        
		} 
      if (entry instanceof IcyHeaders) {
        IcyHeaders icyHeaders = (IcyHeaders) entry;
		BA.Log("IcyHeaders nombre " + icyHeaders.name);
		BA.Log("IcyHeaders genero " + icyHeaders.genre);
      }
    }
  }
});
}
}
}
