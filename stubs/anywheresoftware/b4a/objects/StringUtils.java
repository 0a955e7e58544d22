// Stand-in for the B4A runtime (outside code): StringUtils library (CSV reading, text height measuring).
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

public class StringUtils {
	/** Rows of the CSV file as String[]; fields may be quoted ("" inside quotes is a quote, quotes may hold separators and line breaks). */
	public List LoadCSV(String dir, String name, char separator) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		File.Copy2(File.openInputStream(dir, name), out);
		String s = new String(out.toByteArray(), StandardCharsets.UTF_8);
		if (s.startsWith("\uFEFF"))
			s = s.substring(1);
		ArrayList<Object> rows = new ArrayList<Object>();
		ArrayList<String> row = new ArrayList<String>();
		StringBuilder field = new StringBuilder();
		boolean quoted = false, any = false;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (quoted) {
				if (c == '"' && i + 1 < s.length() && s.charAt(i + 1) == '"') {
					field.append('"');
					i++;
				} else if (c == '"')
					quoted = false;
				else
					field.append(c);
			} else if (c == '"') {
				quoted = true;
				any = true;
			} else if (c == separator) {
				row.add(field.toString());
				field.setLength(0);
				any = true;
			} else if (c == '\n' || c == '\r') {
				if (c == '\r' && i + 1 < s.length() && s.charAt(i + 1) == '\n')
					i++;
				if (any || field.length() > 0) {
					row.add(field.toString());
					rows.add(row.toArray(new String[0]));
				}
				row = new ArrayList<String>();
				field.setLength(0);
				any = false;
			} else {
				field.append(c);
				any = true;
			}
		}
		if (any || field.length() > 0) {
			row.add(field.toString());
			rows.add(row.toArray(new String[0]));
		}
		return (List) AbsObjectWrapper.ConvertToWrapper(new List(), rows);
	}

	/** Height of the text laid out in the view's width (less its padding), the width it is about to get before layout. */
	@SuppressWarnings("deprecation")
	public int MeasureMultilineTextHeight(TextView view, CharSequence text) {
		int width = Math.max(0, ViewWrapper.widthOf(view) - view.getPaddingLeft() - view.getPaddingRight());
		return new StaticLayout(text, view.getPaint(), width, Layout.Alignment.ALIGN_NORMAL, 1, 0, true).getHeight();
	}
}
