// Stand-in for the B4A ViewsEx library (outside code): wraps the real com.wrapp FloatLabeledEditText.
package anywheresoftware.b4a.objects;

import com.wrapp.floatlabelededittext.FloatLabeledEditText;

import anywheresoftware.b4a.AbsObjectWrapper;

public class FloatLabeledEditTextWrapper extends ViewWrapper<FloatLabeledEditText> {
	public EditTextWrapper getEditText() {
		return AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), getObject().getEditText());
	}
}
