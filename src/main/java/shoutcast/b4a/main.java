package shoutcast.b4a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;

public class main extends Activity {
	public static main mostCurrent;
	public static BA processBA;
	public static BA activityBA;
	private static boolean processGlobalsRun = false;
	/** The content view: the root panels of the pages are added to it. */
	public FrameLayout layout;

	public static Class<?> getObject() {
		return main.class;
	}

	/** Runs the _process_globals of every module once per process. */
	public static void initializeProcessGlobals() {
		if (processGlobalsRun == false) {
			processGlobalsRun = true;
			try {
				main._process_globals();
				starter._process_globals();
				radiodownloader2._process_globals();
				player._process_globals();
				share._process_globals();
				imagedownloader._process_globals();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Gives back the text of the bytes it is handed (UTF-8); the key is not used. */
	public static String decodeString(byte[] _bytes, int _key) {
		return new String(_bytes, java.nio.charset.StandardCharsets.UTF_8);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "shoutcast.b4a", "shoutcast.b4a.main");
			processBA.loadHtSubs(this.getClass());
		}
		initializeProcessGlobals();
		activityBA = new BA(this, null, processBA, "shoutcast.b4a", "shoutcast.b4a.main");
		layout = new FrameLayout(this);
		setContentView(layout);
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (main) Create **");
		try {
			// Each activity gets its own pages manager and pages, created again from the main page.
			b4xpages._mpm = null;
			b4xmainpage _mainpage = new b4xmainpage();
			_mainpage._initialize(activityBA);
			b4xpages._addpage(activityBA, "MainPage", _mainpage);
			b4xpages._showpage(activityBA, "MainPage");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		BA.LogInfo("** Activity (main) Resume **");
		// The first resume after onCreate follows the page shown there, which already appeared.
		if (processBA.isActivityPaused()) {
			processBA.setActivityPaused(false);
			try {
				b4xpages._getmanager(activityBA)._activity_resume();
			} catch (Exception e) {
				processBA.handleError(e);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		BA.LogInfo("** Activity (main) Pause, UserClosed = " + isFinishing() + " **");
		processBA.setActivityPaused(true);
		try {
			b4xpages._getmanager(activityBA)._activity_pause();
		} catch (Exception e) {
			processBA.handleError(e);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mostCurrent == this) {
			mostCurrent = null;
			processBA.setActivityPaused(true);
		}
	}

	@Override
	public void onBackPressed() {
		try {
			b4xpages._getmanager(activityBA)._activity_back();
		} catch (Exception e) {
			processBA.handleError(e);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		this.setIntent(intent);
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
