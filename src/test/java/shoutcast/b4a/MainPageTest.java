/*
 * Runs the app from a fresh process through Host and checks the main page. The tests cover the
 * genre list and its frame after start, and the exit question behind the power button. They also
 * cover the starter service's start-up work and the error handler that catches a failing event.
 */
package shoutcast.b4a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainPageTest {
	@Test
	public void startShowsTheFramedGenreList() throws Exception {
		main activity = Host.start();
		b4xmainpage page = Host.mainPage();
		// The list holds 23 rows, and row 0 carries the value favorites ahead of the genres.
		assertEquals(23, page._clvgen._getsize());
		assertEquals("favorites", page._clvgen._getvalue(0));
		assertTrue(Host.texts((android.view.View) page._clvgen._asview().getObject()).toString().contains("Classical Rock"));
		assertTrue(page._pnclv.getWidth() > 0 && page._pnse.getObject().getBackground() != null);
		assertEquals(activity, main.mostCurrent);
	}

	@Test
	public void powerButtonAsksBeforeClosing() throws Exception {
		main activity = Host.start();
		Host.mainPage()._btturn.getObject().performClick();
		// The dialog comes from posted work, so the main looper must run before the latest dialog
		// is read.
		Host.idle();
		AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit the application?", ((ShadowAlertDialog) org.robolectric.shadow.api.Shadow.extract(box)).getMessage().toString());
		// The negative button leaves the activity running; the second click opens a new dialog
		// whose positive button finishes it.
		box.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.idle();
		assertFalse(activity.isFinishing());
		Host.mainPage()._btturn.getObject().performClick();
		Host.idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void startUpChoresLogCaptureAndErrorHandler() throws Exception {
		Host.start();
		Host.waitUntil(() -> starter._logbuffer.toString().contains("EXECUTOU DISABLE STRICTMODE"));
		// The version check is expected to fail here: the job ends with its name set and success
		// false.
		Host.waitUntil(() -> starter._httpjob._jobname.equals("version_check") && !starter._httpjob._success);
		// An argument that is not an index makes the handler throw, so the toast checked below
		// comes from the app's error handler and not from a station load.
		Host.mainPage().ba.raiseEvent(null, "clvgen_itemclick", "not an index", null);
		Host.idle();
		assertEquals("error on station, loading...", ShadowToast.getTextOfLatestToast());
	}
}
