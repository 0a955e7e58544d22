// Stand-in for the B4A runtime (outside code): EditText = android EditText.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.EditText;

public class EditTextWrapper extends TextViewWrapper<EditText> {
	@Override
	protected EditText createView(Context context) {
		return new EditText(context);
	}

	public void setInputType(int type) {
		getObject().setInputType(type);
	}
}
