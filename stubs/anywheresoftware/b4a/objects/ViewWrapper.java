// Stand-in for the B4A runtime (outside code): the base of the view wrappers; views sit at absolute positions
// (FrameLayout.LayoutParams margins and sizes) and raise <event>_click / <event>_longclick by name.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {

	/** Creates the view with ba.context and wires its events. */
	public void Initialize(BA ba, String eventName) {
		setObject(createView(ba.context));
		setEvents(ba, getObject(), eventName);
	}

	protected T createView(Context context) {
		throw new UnsupportedOperationException(getClass().getSimpleName() + " cannot be created in code.");
	}

	/** Raises <eventName>_click / _longclick on ba, with the view as sender, when those subs exist. */
	public static void setEvents(final BA ba, final View v, String eventName) {
		if (eventName == null || eventName.length() == 0)
			return;
		final String e = eventName.toLowerCase(BA.cul);
		if (ba.subExists(e + "_click"))
			v.setOnClickListener(x -> ba.raiseEvent(v, e + "_click"));
		if (ba.subExists(e + "_longclick"))
			v.setOnLongClickListener(x -> {
				ba.raiseEvent(v, e + "_longclick");
				return true;
			});
	}

	// ---- absolute positions, shared with B4XViewWrapper and the custom list ----

	public static ViewGroup.MarginLayoutParams params(View v) {
		// Positions are kept in FrameLayout margins here, unlike B4A, which keeps left, top, width
		// and height in its own BALayout.LayoutParams; a view with other params gets FrameLayout
		// ones copied from them.
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (lp instanceof ViewGroup.MarginLayoutParams)
			return (ViewGroup.MarginLayoutParams) lp;
		FrameLayout.LayoutParams f = lp == null ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
				: new FrameLayout.LayoutParams(lp);
		f.gravity = Gravity.TOP | Gravity.LEFT;
		v.setLayoutParams(f);
		return f;
	}

	public static int leftOf(View v) {
		return v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).leftMargin : v.getLeft();
	}

	public static int topOf(View v) {
		return v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).topMargin : v.getTop();
	}

	/** The set width; a laid-out view's width; for MATCH_PARENT before layout, the parent's (or the screen's). */
	public static int widthOf(View v) {
		// B4A reads back the stored layout width, which can be -1 for FILL_PARENT; this stub
		// instead returns a pixel width for MATCH_PARENT, measured after layout or taken from the
		// parent or screen before it.
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (lp != null && lp.width >= 0)
			return lp.width;
		if (v.getWidth() > 0)
			return v.getWidth();
		if (lp != null && lp.width != ViewGroup.LayoutParams.MATCH_PARENT)
			return lp.width;
		int m = lp instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) lp).leftMargin + ((ViewGroup.MarginLayoutParams) lp).rightMargin : 0;
		if (v.getParent() instanceof View) {
			View p = (View) v.getParent();
			return widthOf(p) - p.getPaddingLeft() - p.getPaddingRight() - m;
		}
		return v.getResources().getDisplayMetrics().widthPixels - m;
	}

	public static int heightOf(View v) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (lp != null && lp.height >= 0)
			return lp.height;
		if (v.getHeight() > 0)
			return v.getHeight();
		if (lp != null && lp.height != ViewGroup.LayoutParams.MATCH_PARENT)
			return lp.height;
		int m = lp instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) lp).topMargin + ((ViewGroup.MarginLayoutParams) lp).bottomMargin : 0;
		if (v.getParent() instanceof View) {
			View p = (View) v.getParent();
			return heightOf(p) - p.getPaddingTop() - p.getPaddingBottom() - m;
		}
		return v.getResources().getDisplayMetrics().heightPixels - m;
	}

	public static void setBounds(View v, int left, int top, int width, int height) {
		ViewGroup.MarginLayoutParams lp = params(v);
		lp.leftMargin = left;
		lp.topMargin = top;
		lp.width = width;
		lp.height = height;
		v.setLayoutParams(lp);
	}

	public static void addView(ViewGroup parent, View v, int left, int top, int width, int height) {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height, Gravity.TOP | Gravity.LEFT);
		lp.leftMargin = left;
		lp.topMargin = top;
		parent.addView(v, lp);
	}

	public static void removeFromParent(View v) {
		if (v.getParent() instanceof ViewGroup)
			((ViewGroup) v.getParent()).removeView(v);
	}

	public static android.graphics.drawable.BitmapDrawable bitmapBackground(View v, Bitmap bitmap) {
		android.graphics.drawable.BitmapDrawable d = new android.graphics.drawable.BitmapDrawable(v.getResources(), bitmap);
		d.setGravity(Gravity.FILL);
		v.setBackground(d);
		return d;
	}

	// ---- members ----

	public int getLeft() {
		return leftOf(getObject());
	}

	public void setLeft(int left) {
		ViewGroup.MarginLayoutParams lp = params(getObject());
		lp.leftMargin = left;
		getObject().setLayoutParams(lp);
	}

	public int getTop() {
		return topOf(getObject());
	}

	public void setTop(int top) {
		ViewGroup.MarginLayoutParams lp = params(getObject());
		lp.topMargin = top;
		getObject().setLayoutParams(lp);
	}

	public int getWidth() {
		return widthOf(getObject());
	}

	public void setWidth(int width) {
		ViewGroup.MarginLayoutParams lp = params(getObject());
		lp.width = width;
		getObject().setLayoutParams(lp);
	}

	public int getHeight() {
		return heightOf(getObject());
	}

	public void setHeight(int height) {
		ViewGroup.MarginLayoutParams lp = params(getObject());
		lp.height = height;
		getObject().setLayoutParams(lp);
	}

	public void SetLayout(int left, int top, int width, int height) {
		setBounds(getObject(), left, top, width, height);
	}

	/** The final layout is set at once. */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		// B4A animates the change over duration milliseconds; this stub ignores duration.
		setBounds(getObject(), left, top, width, height);
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public void setColor(int color) {
		getObject().setBackground(new ColorDrawable(color));
	}

	public void setBackground(Drawable drawable) {
		getObject().setBackground(drawable);
	}

	public anywheresoftware.b4a.objects.drawable.BitmapDrawable SetBackgroundImageNew(Bitmap bitmap) {
		return AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.BitmapDrawable(), bitmapBackground(getObject(), bitmap));
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	/** The parent view object. */
	public Object getParent() {
		return getObject().getParent();
	}

	public void RemoveView() {
		removeFromParent(getObject());
	}

	public void BringToFront() {
		getObject().bringToFront();
	}

	public boolean RequestFocus() {
		return getObject().requestFocus();
	}

	public int[] getPadding() {
		View v = getObject();
		return new int[] { v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom() };
	}

	public void setPadding(int[] p) {
		getObject().setPadding(p[0], p[1], p[2], p[3]);
	}
}
