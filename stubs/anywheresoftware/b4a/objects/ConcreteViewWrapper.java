// Stand-in for the B4A runtime (outside code): a wrapper of any android View.
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
