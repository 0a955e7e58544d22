/*
 * Bootstraps the app process and keeps process-wide state in static fields that other modules
 * share. On first creation it builds the shared processBA, runs the process-globals initializer in
 * main and registers this class's event subs. It then raises service_create, which opens a
 * key-value store, starts capturing logcat output into a rolling buffer, starts two other services
 * and sends an HTTP version check whose reply comes back through _jobdone. Start requests go
 * through StarterHelper, which either runs handleStart at once or queues it until layouts are
 * ready. _process_globals creates the objects that _service_create initializes, so it must run
 * first.
 */
package shoutcast.b4a;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.phone.Phone;

public class starter extends  android.app.Service{
	/**
	 * Copies the received intent into an extra of a new intent for this service, then lets
	 * StarterHelper start the service from the receiver. A null intent still starts the service,
	 * just without the extra.
	 */
	public static class starter_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (starter) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, starter.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, true, BA.class);
		}

	}
    /**
     * Assigned on every onCreate; _service_start reaches the current ServiceHelper through it.
     */
    static starter mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    
    /**
     * The class object returned here is passed to StartService and used as the target of the
     * version-check HTTP job.
     */
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this; 
        // Only the first creation in a process builds processBA and runs the globals initializer.
        // A later re-creation reuses it, so static state set earlier is kept.
        if (processBA == null) {
			processBA = new BA(this, null, null, "shoutcast.b4a", "shoutcast.b4a.starter");
            if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			try {
				// Any reflection failure is rethrown unchecked, which aborts service creation.
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
            // Registers this class's methods, so handleStart can later find service_start in
            // htSubs.
            processBA.loadHtSubs(this.getClass());
	        ServiceHelper.init();
        }
        // Each creation gets a fresh ServiceHelper and becomes the service bound to processBA.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "shoutcast.b4a.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        // Runs any start work that onStartCommand queued while waiting for layouts.
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When StarterHelper returns true, it runs handleStart itself. Otherwise a runnable is
    	// queued that raises service_create again before handling the start, then clears the
    	// wait-for-layout state.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY means the system does not recreate the service on its own after killing
		// it.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	// If no service_start sub is registered, nothing is raised. If the sub takes a parameter,
    	// it receives the intent wrapped by StarterHelper; otherwise it is raised with no
    	// arguments.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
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
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static keyvaluestore _keyvaluestore = null;
public static StringBuilderWrapper _logbuffer = null;
public static anywheresoftware.b4a.phone.Phone.LogCat _logcat = null;
public static anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public static boolean _isstarted = false;
public static Phone.PhoneIntents _phointents = null;
public static httpjob _httpjob = null;
/**
 * Base address for the version check; _checkversion appends the package name to it.
 */
public static String _download_url_base = "";
public b4a.example.dateutils _dateutils = null;
public shoutcast.b4a.main _main = null;
public shoutcast.b4a.radiodownloader2 _radiodownloader = null;
public shoutcast.b4a.player _player = null;
public shoutcast.b4a.tvactivity _tvactivity = null;
public shoutcast.b4a.imagedownloader _imagedownloader = null;
public shoutcast.b4a.share _share = null;
public shoutcast.b4a.b4xpages _pages = null;
public shoutcast.b4a.b4xcollections _collections = null;
public shoutcast.b4a.httputils2service _httputils2service = null;
public shoutcast.b4a.xuiviewsutils _xuiviewsutils = null;
/**
 * Shows a toast, brings main back to the front if it is paused, and always returns True.
 */
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("error on station, loading..."),anywheresoftware.b4a.keywords.Common.True);
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(main.getObject())) ){
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(main.getObject()));};
return anywheresoftware.b4a.keywords.Common.True;
}
public static String  _disablestrictmode() throws Exception{
anywheresoftware.b4j.object.JavaObject _threadpolicy = null;
anywheresoftware.b4j.object.JavaObject _strictmode = null;
anywheresoftware.b4j.object.JavaObject _versao = null;
_versao = new anywheresoftware.b4j.object.JavaObject();
_versao.InitializeStatic("android.os.Build.VERSION");
// The policy is changed only when SDK_INT is above 9. It is built with permitAll and applies to
// the thread that runs this method.
if (BA.ObjectToNumber(_versao.GetField("SDK_INT"))>9) { 
_threadpolicy = new anywheresoftware.b4j.object.JavaObject();
_threadpolicy = _threadpolicy.InitializeNewInstance("android.os.StrictMode.ThreadPolicy.Builder",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_threadpolicy = (anywheresoftware.b4j.object.JavaObject) _threadpolicy.RunMethodJO("permitAll",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_threadpolicy = (anywheresoftware.b4j.object.JavaObject) _threadpolicy.RunMethodJO("build",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_strictmode = new anywheresoftware.b4j.object.JavaObject();
_strictmode.InitializeStatic("android.os.StrictMode");
_strictmode.RunMethod("setThreadPolicy",new Object[]{(Object)(_threadpolicy.getObject())});
 };
anywheresoftware.b4a.keywords.Common.LogImpl("","EXECUTOU DISABLE STRICTMODE",0);
return "";
}
public static String  _jobdone(shoutcast.b4a.httpjob _job) throws Exception{
String _data = "";
String _current = "";
int _x = 0;
String _substring = "";
int _index = 0;
String _s = "";
// Extracts the version text after the marker; the result is not used further
if (_job._jobname.equals("version_check") && _job._success==anywheresoftware.b4a.keywords.Common.True) { 
_data = _job._getstring();
_current = "";
_x = (int) (0);
_substring = ">Current Version<";
_index = _data.indexOf(_substring);
// Each narrowing step runs only when its marker is found; any miss leaves _current empty.
if (_index != -1) { 
_data = _data.substring(_index);
_x = _data.indexOf("");
if (_x != -1) { 
_data = _data.substring(_x);
_s = "<";
_x = _data.indexOf(_s);
if (_x != -1) { 
_current = _data.substring((int) (0),_x).trim();
 }}};
 };
return "";
}
public static String  _logcat_logcatdata(byte[] _buffer,int _length) throws Exception{
_logbuffer.Append(anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_length,"utf8"));
// Keeps the buffer bounded. Once it passes 5000 characters, the oldest text is removed so the last
// 4000 remain. For example, at 5200 characters the range 0 to 1200 is removed.
if (_logbuffer.getLength()>5000) { 
_logbuffer.Remove((int) (0),_logbuffer.getLength()-4000);};
return "";
}
public static String  _process_globals() throws Exception{
_keyvaluestore = new keyvaluestore();
_logbuffer = new StringBuilderWrapper();
_logcat = new anywheresoftware.b4a.phone.Phone.LogCat();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_isstarted = false;
_phointents = new Phone.PhoneIntents();
_httpjob = new httpjob();
// The value comes from main.decodeString at run time.
_download_url_base = (main.decodeString(new byte[]{},307823));
return "";
}
public static String  _service_create() throws Exception{
// Opens the store file datastore2 in internal storage. The puts that follow overwrite those five
// keys with empty values on every create.
_keyvaluestore._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"datastore2");
_logbuffer.Initialize();
// The event prefix logcat routes captured output to _logcat_logcatdata.
_logcat.LogCatStart(processBA,new String[]{"","","",""},"logcat");
_keyvaluestore._put("","");
_keyvaluestore._put("GEN","");
_keyvaluestore._put("VIANB6","");
_keyvaluestore._put("GENRE","");
_keyvaluestore._put("FORCE","");
// Starts the downloader and player services, then sends the version check without waiting for a
// reply.
anywheresoftware.b4a.keywords.Common.StartService(processBA,(radiodownloader2.getObject()));
anywheresoftware.b4a.keywords.Common.StartService(processBA,(player.getObject()));
_checkversion();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Called on every start, so the service never stays in automatic foreground mode.
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}
public static String  _checkversion() throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.NumberToString(anywheresoftware.b4a.keywords.Common.Application.getVersionCode()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("",anywheresoftware.b4a.keywords.Common.Application.getPackageName(),0);
// Naming the job version_check and targeting this class makes _jobdone handle the reply.
_httpjob._initialize(processBA,"version_check",starter.getObject());
_httpjob._download(_download_url_base+anywheresoftware.b4a.keywords.Common.Application.getPackageName());
return "";
}
/**
 * Plain data holder; Initialize sets IsInitialized and resets every field to an empty string or
 * zero, and toString formats the fields through BA.TypeToString.
 */
public static class _billingsubproduct{
public boolean IsInitialized;
public String ProductID;
public String Title;
public String Description;
public String Price;
public String BillingPeriod;
public int FreeTrialPeriod;
public String OrderId;
public int CostLevel;
public String DeveloperPayload;
public void Initialize() {
IsInitialized = true;
ProductID = "";
Title = "";
Description = "";
Price = "";
BillingPeriod = "";
FreeTrialPeriod = 0;
OrderId = "";
CostLevel = 0;
DeveloperPayload = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
