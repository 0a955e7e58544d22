// Stand-in for the B4A XUI library (outside code): B4XView, a wrapper of any android View (panels are FrameLayouts),
// with XUI (panels, fonts, message box, dialog response codes) and B4XFont.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {

	public static class XUI {
		public final int DialogResponse_Positive = anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE;
		public final int DialogResponse_Cancel = anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL;

		/** A new panel (FrameLayout) raising <eventName>_click / _longclick when those subs exist. */
		public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
			FrameLayout f = new FrameLayout(ba.context);
			ViewWrapper.setEvents(ba, f, eventName);
			return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), f);
		}

		public static B4XFont CreateFont(Typeface typeface, float size) {
			B4XFont f = new B4XFont();
			f.setObject(typeface);
			f.textSize = size;
			return f;
		}

		public Object MsgboxAsync(BA ba, CharSequence message, CharSequence title) {
			Common.MsgboxAsync(message, title, ba);
			return null;
		}
	}

	/** A typeface and a text size in points (sp). */
	public static class B4XFont extends AbsObjectWrapper<Typeface> {
		public float textSize;
	}

	private View view() {
		return (View) getObject();
	}

	public void AddView(View view, int left, int top, int width, int height) {
		ViewWrapper.addView((ViewGroup) getObject(), view, left, top, width, height);
	}

	public void LoadLayout(String layoutFile, BA ba) {
		LayoutBuilder.loadLayout(layoutFile, ba, (ViewGroup) getObject());
	}

	public int getLeft() {
		return ViewWrapper.leftOf(view());
	}

	public void setLeft(int left) {
		ViewGroup.MarginLayoutParams lp = ViewWrapper.params(view());
		lp.leftMargin = left;
		view().setLayoutParams(lp);
	}

	public int getTop() {
		return ViewWrapper.topOf(view());
	}

	public void setTop(int top) {
		ViewGroup.MarginLayoutParams lp = ViewWrapper.params(view());
		lp.topMargin = top;
		view().setLayoutParams(lp);
	}

	public int getWidth() {
		return ViewWrapper.widthOf(view());
	}

	public int getHeight() {
		return ViewWrapper.heightOf(view());
	}

	public void setHeight(int height) {
		ViewGroup.MarginLayoutParams lp = ViewWrapper.params(view());
		lp.height = height;
		view().setLayoutParams(lp);
	}

	/** The final layout is set at once. */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		ViewWrapper.setBounds(view(), left, top, width, height);
	}

	public void setVisible(boolean visible) {
		view().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/** The final visibility is set at once. */
	public void SetVisibleAnimated(int duration, boolean visible) {
		setVisible(visible);
	}

	public void setEnabled(boolean enabled) {
		view().setEnabled(enabled);
	}

	public void setColor(int color) {
		view().setBackground(new ColorDrawable(color));
	}

	/** The solid background colour, 0 (transparent) when the background is not a solid colour. */
	public int getColor() {
		Drawable d = view().getBackground();
		if (d instanceof ColorDrawable)
			return ((ColorDrawable) d).getColor();
		if (d instanceof GradientDrawable && ((GradientDrawable) d).getColor() != null)
			return ((GradientDrawable) d).getColor().getDefaultColor();
		return 0;
	}

	public void setTextColor(int color) {
		((TextView) getObject()).setTextColor(color);
	}

	public B4XFont getFont() {
		TextView tv = (TextView) getObject();
		return XUI.CreateFont(tv.getTypeface(), tv.getTextSize() / tv.getResources().getDisplayMetrics().scaledDensity);
	}

	/** An ImageView shows the bitmap; other views get it as their background, stretched. */
	public void SetBitmap(Bitmap bitmap) {
		if (getObject() instanceof ImageView)
			((ImageView) getObject()).setImageBitmap(bitmap);
		else
			ViewWrapper.bitmapBackground(view(), bitmap);
	}

	public void setTag(Object tag) {
		view().setTag(tag);
	}

	public Object getTag() {
		return view().getTag();
	}

	public B4XViewWrapper getParent() {
		return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), view().getParent());
	}

	public void RemoveViewFromParent() {
		ViewWrapper.removeFromParent(view());
	}
}
