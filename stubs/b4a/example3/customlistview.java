// Stand-in for the B4X CustomListView library (outside code): a vertical list of item panels in a ScrollView, in the
// B4X generated style; raises ItemClick, ItemLongClick, VisibleRangeChanged and ReachEnd on the callback when it has those subs.
package b4a.example3;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class customlistview extends B4AClass.ImplB4AClass {
	public B4XViewWrapper _mbase = null;
	public ScrollView _sv = null;
	public FrameLayout _inner = null;
	/** The item panels (each holds the added view at 0,0) and their values. */
	public ArrayList<View> _items = null;
	public ArrayList<Object> _values = null;
	public BA _callbackba = null;
	public String _eventname = "";
	public int _defaulttextcolor = 0;
	public int _firstvisible = -1;
	public int _lastvisible = -1;
	public int _reachendsize = -1;
	public boolean _rangepending = false;

	private void innerInitialize(BA _ba) {
		if (ba == null)
			ba = new BA(_ba, this, null, "b4a.example3.customlistview");
		_class_globals();
	}

	public String _class_globals() {
		_mbase = new B4XViewWrapper();
		_items = new ArrayList<View>();
		_values = new ArrayList<Object>();
		_defaulttextcolor = 0xFFFFFFFF;
		return "";
	}

	public String _initialize(BA _ba, Object _callback, String _eventname1) {
		innerInitialize(_ba);
		_callbackba = _callback == null ? _ba : Common.getComponentBA(_callback);
		_eventname = _eventname1.toLowerCase(BA.cul);
		return "";
	}

	/** base = the layout's placeholder panel: the ScrollView fills it; its inner FrameLayout holds the item panels. */
	public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) {
		_mbase = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
		_sv = new ScrollView(ba.context);
		_inner = new FrameLayout(ba.context);
		_sv.addView(_inner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		((ViewGroup) _base).addView(_sv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		_sv.setOnScrollChangeListener((v, x, y, oldx, oldy) -> _scrollchanged(y));
		return "";
	}

	public B4XViewWrapper _asview() {
		return _mbase;
	}

	public int _getsize() {
		return _items.size();
	}

	public Object _getvalue(int _index) {
		return _values.get(_index);
	}

	/** The view added for the item (the item panel's child). */
	public B4XViewWrapper _getpanel(int _index) {
		return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), ((ViewGroup) _items.get(_index)).getChildAt(0));
	}

	/** Adds an item: an item panel as wide as the list and as high as the view, holding the view. */
	public String _add(B4XViewWrapper _pnl, Object _value) {
		View content = (View) _pnl.getObject();
		int h = ViewWrapper.heightOf(content);
		int w = ViewWrapper.widthOf(content);
		final FrameLayout item = new FrameLayout(ba.context);
		ViewWrapper.removeFromParent(content);
		ViewWrapper.addView(item, content, 0, 0, w > 0 ? w : _mbase.getWidth(), h);
		ViewWrapper.addView(_inner, item, 0, 0, _mbase.getWidth(), h);
		item.setOnClickListener(v -> _raise("_itemclick", _items.indexOf(item), _values.get(_items.indexOf(item))));
		item.setOnLongClickListener(v -> {
			_raise("_itemlongclick", _items.indexOf(item), _values.get(_items.indexOf(item)));
			return true;
		});
		_items.add(item);
		_values.add(_value);
		_relayout();
		_postrange();
		return "";
	}

	/** Adds an item showing the text in a label (16, DefaultTextColor), at least 50dip high. */
	public String _addtextitem(Object _text, Object _value) {
		int w = _mbase.getWidth();
		FrameLayout pnl = new FrameLayout(ba.context);
		TextView lbl = new TextView(ba.context);
		lbl.setText(BA.ObjectToCharSequence(_text));
		lbl.setTextSize(16);
		lbl.setTextColor(_defaulttextcolor);
		lbl.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		lbl.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, w - Common.DipToCurrent(10)), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int h = Math.max(Common.DipToCurrent(50), lbl.getMeasuredHeight());
		ViewWrapper.addView(pnl, lbl, Common.DipToCurrent(5), Common.DipToCurrent(2), w - Common.DipToCurrent(10), h);
		ViewWrapper.setBounds(pnl, 0, 0, w, h + Common.DipToCurrent(2));
		return _add(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), pnl), _value);
	}

	public String _clear() {
		_inner.removeAllViews();
		_items.clear();
		_values.clear();
		_firstvisible = -1;
		_lastvisible = -1;
		_reachendsize = -1;
		_relayout();
		_postrange();
		return "";
	}

	/** The index of the item whose panel holds the view (walking up its parents), -1 when none. */
	public int _getitemfromview(B4XViewWrapper _v) {
		View p = (View) _v.getObject();
		while (p != null && p.getParent() != _inner)
			p = p.getParent() instanceof View ? (View) p.getParent() : null;
		return _items.indexOf(p);
	}

	/** Sets the item's height (its panel and the view in it) and moves the items below. */
	public String _resizeitem(int _index, int _height) {
		View item = _items.get(_index);
		ViewGroup.MarginLayoutParams lp = ViewWrapper.params(item);
		lp.height = _height;
		item.setLayoutParams(lp);
		View content = ((ViewGroup) item).getChildAt(0);
		lp = ViewWrapper.params(content);
		lp.height = _height;
		content.setLayoutParams(lp);
		_relayout();
		_postrange();
		return "";
	}

	public String _jumptoitem(int _index) {
		_sv.scrollTo(0, ViewWrapper.topOf(_items.get(_index)));
		return "";
	}

	/** Stacks the items from the top and sizes the inner panel to hold them. */
	private void _relayout() {
		int top = 0;
		for (View item : _items) {
			ViewGroup.MarginLayoutParams lp = ViewWrapper.params(item);
			lp.topMargin = top;
			item.setLayoutParams(lp);
			top += lp.height;
		}
		ViewGroup.LayoutParams lp = _inner.getLayoutParams();
		lp.height = top;
		_inner.setLayoutParams(lp);
	}

	private void _raise(String event, Object... params) {
		if (_callbackba.subExists(_eventname + event))
			_callbackba.raiseEvent(this, _eventname + event, params);
	}

	private void _postrange() {
		if (_rangepending)
			return;
		_rangepending = true;
		BA.post(() -> {
			_rangepending = false;
			_updatevisiblerange();
		});
	}

	private void _scrollchanged(int offset) {
		_updatevisiblerange();
		int height = _mbase.getHeight();
		if (_items.size() > 0 && _reachendsize != _items.size() && offset + height >= ViewWrapper.heightOf(_inner) - Common.DipToCurrent(5)) {
			_reachendsize = _items.size();
			_raise("_reachend");
		}
	}

	/** Raises VisibleRangeChanged(first, last) when the items in view are not those of the last event. */
	private void _updatevisiblerange() {
		if (_items.isEmpty())
			return;
		int offset = _sv.getScrollY();
		int bottom = offset + _mbase.getHeight();
		int first = -1, last = -1;
		for (int i = 0; i < _items.size(); i++) {
			int top = ViewWrapper.topOf(_items.get(i));
			if (first == -1 && top + ViewWrapper.heightOf(_items.get(i)) > offset)
				first = i;
			if (top < bottom)
				last = i;
		}
		if (first == -1)
			first = _items.size() - 1;
		if (last < first)
			last = first;
		if (first == _firstvisible && last == _lastvisible)
			return;
		_firstvisible = first;
		_lastvisible = last;
		_raise("_visiblerangechanged", first, last);
	}
}
