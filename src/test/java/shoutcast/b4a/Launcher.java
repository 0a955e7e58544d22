/*
 * Starts the app through Host.start, waits until the window's root view has been laid out, then
 * draws that view into an ARGB bitmap and writes it as a PNG file under target.
 */
package shoutcast.b4a;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The README's start command: runs the app in Robolectric and saves a screenshot of its screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
	@Test
	public void start() throws Exception {
		View screen = Host.start().getWindow().getDecorView();
		// The width stays zero until layout has run, and Bitmap.createBitmap rejects a zero size,
		// so the loop runs the looper and real time first.
		Host.waitUntil(() -> screen.getWidth() > 0);
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/screenshot.png");
	}
}
