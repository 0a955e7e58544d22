// Stand-in for the B4A runtime (outside code): Canvas drawing on a view's background bitmap, and BitmapWrapper
// (bitmaps read from File dirs, assets included).
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class CanvasWrapper {
	public Canvas canvas;
	public Bitmap bitmap;

	/** Draws on a bitmap of the view's size that becomes its background; the old background is drawn first. */
	public void Initialize(View view) {
		bitmap = Bitmap.createBitmap(Math.max(1, ViewWrapper.widthOf(view)), Math.max(1, ViewWrapper.heightOf(view)), Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		Drawable old = view.getBackground();
		if (old != null) {
			old.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
			old.draw(canvas);
		}
		ViewWrapper.bitmapBackground(view, bitmap);
	}

	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public void Initialize(String dir, String fileName) throws IOException {
			InputStream in = File.openInputStream(dir, fileName);
			try {
				setObject(BitmapFactory.decodeStream(in));
			} finally {
				in.close();
			}
		}

		/** Scales the bitmap to width x height (fitting inside it when keepAspectRatio). */
		public void InitializeResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) throws IOException {
			Initialize(dir, fileName);
			Bitmap b = getObject();
			if (keepAspectRatio) {
				float r = Math.min((float) width / b.getWidth(), (float) height / b.getHeight());
				width = Math.round(b.getWidth() * r);
				height = Math.round(b.getHeight() * r);
			}
			setObject(Bitmap.createScaledBitmap(b, Math.max(1, width), Math.max(1, height), true));
		}
	}
}
