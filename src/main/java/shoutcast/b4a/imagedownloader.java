/*
 * Android service module that loads images into ImageViews, fetching each URL once and caching the
 * decoded bitmap in memory. _download records each view's latest URL in _tasks. A cached URL is
 * shown at once; otherwise an httpjob is started unless _ongoingtasks already marks that URL. When
 * the job raises jobdone, _jobdone decodes the body, caches the bitmap and sets it on every view
 * still waiting for that URL. The lifecycle methods create one shared processBA per process, run
 * the globals through main, and forward create, start and destroy to the module's subs.
 */
package shoutcast.b4a;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;

public class imagedownloader extends Service{
    /**
     * Forwards any broadcast to the service, carrying the original intent as the
     * "b4a_internal_intent" extra.
     */
    public static class imagedownloader_BR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (imagedownloader) OnReceive **");
            Intent in = new Intent(context, imagedownloader.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver
                    (context, in, false, BA.class);
        }

    }
    /**
     * Set in onCreate and cleared in onDestroy; _service_start reaches the running instance's
     * ServiceHelper through it.
     */
    static imagedownloader mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;

    public static Class<?> getObject() {
        return imagedownloader.class;
    }

    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Process-wide setup runs only for the first creation in the process; a service created
        // again later reuses processBA and its table of subs.
        if (processBA == null) {
            processBA = new BA(this, null, null, "shoutcast.b4a", "shoutcast.b4a.imagedownloader");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
    		}
            try {
                // Calls main.initializeProcessGlobals by reflection. That method guards itself, so
                // the module globals run once; any failure aborts creation with a
                // RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "shoutcast.b4a.imagedownloader", processBA, _service, Common.Density); 
        }
        // service_create is raised here only when startFromServiceCreate returns true; otherwise
        // the deferred runnable in onStartCommand raises it just before handling the start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (imagedownloader) Create ***");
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
    	// When StarterHelper.onStartCommand takes the runnable, the empty statement leaves the
    	// start to it. Otherwise the start waits for layout, raises service_create and then
    	// handles the start.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (imagedownloader) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY: the system does not recreate the service after killing it, so each
		// start needs a new intent.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (imagedownloader) Start **");
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// A service_start sub that takes a parameter gets the starting intent wrapped;
    		// _service_start in this class takes an IntentWrapper.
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
        BA.LogInfo("** Service (imagedownloader) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        // The destroy event is raised first, while processBA.service still refers to this
        // instance.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
// url -> downloaded Bitmap
public static Map _cache = null;
// ImageView -> url still to be shown on it
public static Map _tasks = null;
// url -> "" while its download runs
public static Map _ongoingtasks = null;
public Common __c = null;

public static String _process_globals() throws Exception{
// The maps are created once per process here, and Initialize empties them again in
// _service_create, so each creation of the service starts with an empty cache and no pending
// views.
_cache = new Map();
_tasks = new Map();
_ongoingtasks = new Map();
return "";
}

public static String  _service_create() throws Exception{
_cache.Initialize();
_tasks.Initialize();
_ongoingtasks.Initialize();
return "";
}

public static String  _service_start(IntentWrapper _startingintent) throws Exception{
// Runs on every start of the service, leaving automatic foreground mode.
mostCurrent._service.StopAutomaticForeground();
return "";
}

public static String  _service_destroy() throws Exception{
return "";
}

// The page is gone: the views still waiting for an image are forgotten.
public static String  _activityispaused() throws Exception{
// Downloads still running keep going and their bitmaps are cached, but no view receives them,
// because _jobdone finds no tasks.
_tasks.Initialize();
return "";
}

public static String  _clearcache() throws Exception{
_cache.Initialize();
return "";
}

// Map of ImageView -> url: each url is downloaded once and its bitmap set on the views that wait for it.
public static String  _download(Map _imageviewsmap) throws Exception{
BA.IterableList _views = _imageviewsmap.Keys();
for (int _i = 0; _i < _views.getSize(); _i++) {
Object _view = _views.Get(_i);
String _link = BA.ObjectToString(_imageviewsmap.Get(_view));
// _tasks is keyed by view, so a later request replaces the view's URL. Example: view V asks for a,
// then b; when a finishes it is only cached, and V shows b.
_tasks.Put(_view, (Object)(_link));
// A cache hit sets the bitmap immediately, but the view's task stays in _tasks.
if (_cache.ContainsKey((Object)(_link))) {
((ImageView) _view).setImageBitmap((Bitmap) _cache.Get((Object)(_link)));
 }else if (_ongoingtasks.ContainsKey((Object)(_link)) == Common.False) {
// The URL is marked before the job starts, so a second view with the same URL in the same map
// starts no second download; it only waits in _tasks.
_ongoingtasks.Put((Object)(_link), (Object)(""));
httpjob _j = new httpjob();
// The job name is the URL; _jobdone uses it as the cache key and to find the views. The target is
// this service's class, so jobdone is raised here.
_j._initialize(processBA, _link, imagedownloader.getObject());
_j._download(_link);
 };
 }
return "";
}

public static String  _jobdone(httpjob _job) throws Exception{
Bitmap _bmp = null;
// The mark is removed before anything else, so a URL whose download failed can be requested again.
_ongoingtasks.Remove((Object)(_job._jobname));
if (_job._success) {
// decodeStream returns null for bytes that are not an image; that case falls into the error branch
// just like a failed download.
_bmp = BitmapFactory.decodeStream(_job._getinputstream().getObject());
 };
if (_bmp != null) {
_cache.Put((Object)(_job._jobname), (Object)(_bmp));
BA.IterableList _views = _tasks.Keys();
for (int _i = 0; _i < _views.getSize(); _i++) {
Object _view = _views.Get(_i);
// Views are matched by exact string equality between their recorded URL and the job name.
if (BA.ObjectToString(_tasks.Get(_view)).equals(_job._jobname)) {
((ImageView) _view).setImageBitmap(_bmp);
 };
 }
 }else {
BA.LogInfo("Error downloading image: " + _job._jobname + " " + _job._errormessage);
 };
// The body is freed once the bitmap has been decoded; only the bitmap is kept, in _cache.
_job._release();
return "";
}
}
