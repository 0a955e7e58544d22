// Stand-in for the B4A runtime (outside code): ScrollView = android ScrollView whose one FrameLayout child is its Panel.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	@Override
	protected ScrollView createView(Context context) {
		return new ScrollView(context);
	}

	/** The inner panel (the ScrollView's FrameLayout child), created when missing. */
	public PanelWrapper getPanel() {
		ScrollView sv = getObject();
		if (sv.getChildCount() == 0)
			sv.addView(new FrameLayout(sv.getContext()), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) sv.getChildAt(0));
	}
}
