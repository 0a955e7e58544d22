// Stand-in for the B4A runtime (outside code): CSBuilder, a SpannableStringBuilder with a stack of open spans.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Only a few of B4A's CSBuilder members exist in this stub (no Underline, BackgroundColor,
 * Clickable or ToString, for example); each style call opens a span that Pop ends.
 */
public class CSBuilder extends AbsObjectWrapper<SpannableStringBuilder> {
	/** Open spans: {span, start}. */
	private final ArrayList<Object[]> open = new ArrayList<Object[]>();

	public CSBuilder Initialize() {
		setObject(new SpannableStringBuilder());
		open.clear();
		return this;
	}

	public CSBuilder Append(CharSequence text) {
		getObject().append(text);
		return this;
	}

	private CSBuilder push(Object span) {
		open.add(new Object[] { span, getObject().length() });
		return this;
	}

	public CSBuilder Color(int color) {
		return push(new ForegroundColorSpan(color));
	}

	/** Size in dip. */
	public CSBuilder Size(int size) {
		return push(new AbsoluteSizeSpan(size, true));
	}

	public CSBuilder Bold() {
		return push(new StyleSpan(android.graphics.Typeface.BOLD));
	}

	public CSBuilder Typeface(android.graphics.Typeface typeface) {
		return push(new TypefaceSpan(typeface));
	}

	/** Appends the bitmap scaled to width x height (pixels). */
	public CSBuilder Image(Bitmap bitmap, int width, int height, boolean alignBottom) {
		SpannableStringBuilder sb = getObject();
		int start = sb.length();
		sb.append("\uFFFC");
		android.graphics.drawable.BitmapDrawable d = new android.graphics.drawable.BitmapDrawable(BA.applicationContext.getResources(),
				Bitmap.createScaledBitmap(bitmap, width, height, true));
		d.setBounds(0, 0, width, height);
		sb.setSpan(new ImageSpan(d, alignBottom ? ImageSpan.ALIGN_BOTTOM : ImageSpan.ALIGN_BASELINE), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return this;
	}

	/** Closes the most recently opened span. */
	public CSBuilder Pop() {
		close(open.remove(open.size() - 1));
		return this;
	}

	public CSBuilder PopAll() {
		while (!open.isEmpty())
			Pop();
		return this;
	}

	private void close(Object[] o) {
		int start = (Integer) o[1];
		if (start < getObject().length())
			getObject().setSpan(o[0], start, getObject().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}
}
