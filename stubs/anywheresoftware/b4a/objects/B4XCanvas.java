// Stand-in for the B4A XUI library (outside code): B4XCanvas (target view, text measuring with android Paint) and B4XRect.
package anywheresoftware.b4a.objects;

import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class B4XCanvas {
	private View target;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public static class B4XRect {
		public float Left, Top, Right, Bottom;

		public void Initialize(float left, float top, float right, float bottom) {
			Left = left;
			Top = top;
			Right = right;
			Bottom = bottom;
		}

		public float getTop() {
			return Top;
		}

		public float getWidth() {
			return Right - Left;
		}

		public float getHeight() {
			return Bottom - Top;
		}

		public float getCenterY() {
			return (Top + Bottom) / 2;
		}
	}

	public void Initialize(B4XViewWrapper view) {
		target = (View) view.getObject();
	}

	/** The rectangle of the target view, from (0, 0). */
	public B4XRect getTargetRect() {
		B4XRect r = new B4XRect();
		r.Initialize(0, 0, ViewWrapper.widthOf(target), ViewWrapper.heightOf(target));
		return r;
	}

	/** Width = the advance of the text; Top/Bottom = its ink bounds relative to the baseline. */
	public B4XRect MeasureText(String text, B4XViewWrapper.B4XFont font) {
		paint.setTypeface(font.getObject());
		paint.setTextSize(font.textSize * target.getResources().getDisplayMetrics().scaledDensity);
		Rect bounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), bounds);
		B4XRect r = new B4XRect();
		r.Initialize(0, bounds.top, paint.measureText(text), bounds.bottom);
		return r;
	}
}
