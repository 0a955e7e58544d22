// Stand-in for the B4A runtime (outside code): ImageView = android ImageView (image stretched to the view).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
	@Override
	protected ImageView createView(Context context) {
		ImageView iv = new ImageView(context);
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		return iv;
	}

	/** The bitmap shown: the image set on the view, else its background image. */
	public Bitmap getBitmap() {
		Drawable d = getObject().getDrawable();
		if (!(d instanceof BitmapDrawable))
			d = getObject().getBackground();
		return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
	}
}
