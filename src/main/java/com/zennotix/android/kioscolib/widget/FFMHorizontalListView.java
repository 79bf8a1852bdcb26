/*
 * Lays the adapter's rows out left to right, each at its natural width and the full height, and
 * scrolls them by horizontal drag within their summed width. Rows are created only on the first
 * layout after setAdapter clears them; later layouts re-measure and re-place the same views. Each
 * gesture is either a drag, once horizontal travel passes the touch slop, or a tap, which the up
 * event routes to the row under the finger. Motion that is mostly vertical before dragging starts
 * is handed back to the parent.
 */
package com.zennotix.android.kioscolib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.zennotix.android.kioscolib.components.KItem;
import com.zennotix.android.kioscolib.listeners.ActionListener;

/**
 * Horizontal list of a listado: the rows sit side by side, as high as the list, and scroll by
 * horizontal drag; a tap runs the item's action as FFMListView does.
 */
public class FFMHorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter _adapter = null;
	private ActionListener _listener = null;
	private final int _touchSlop;
	/**
	 * _lastX is the previous event's x, so each move scrolls by the change since then; _downXValue
	 * and _downYValue keep the gesture's start for the direction and slop tests.
	 */
	private float _downXValue = 0, _downYValue = 0, _lastX = 0;
	private boolean _moved = false;
	private int _contentWidth = 0;

	public FFMHorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		_touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setListener(ActionListener listener) {
		_listener = listener;
	}

	@Override
	public ListAdapter getAdapter() {
		return _adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		_adapter = adapter;
		removeAllViewsInLayout();
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (_adapter == null) {
			return;
		}
		if (getChildCount() == 0) {
			for (int i = 0; i < _adapter.getCount(); i++) {
				View child = _adapter.getView(i, null, this);
				LayoutParams params = child.getLayoutParams();
				// A row without layout params gets wrap width and full height; its real size comes
				// from the measure below.
				addViewInLayout(child, -1, params == null ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT) : params, true);
			}
		}
		int height = b - t;
		int left = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// An unspecified width lets each row take its own width: three rows of 100 px give
			// _contentWidth 300.
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			child.layout(left, 0, left + child.getMeasuredWidth(), height);
			left += child.getMeasuredWidth();
		}
		_contentWidth = left;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Holds the gesture until its direction is known, as the other FFM views do.
			getParent().requestDisallowInterceptTouchEvent(true);
			_downXValue = _lastX = event.getX();
			_downYValue = event.getY();
			_moved = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Before a drag starts, more vertical than horizontal travel returns the gesture to
			// the parent and skips scrolling.
			if (!_moved && Math.abs(_downXValue - event.getX()) < Math.abs(_downYValue - event.getY())) {
				getParent().requestDisallowInterceptTouchEvent(false);
				return true;
			}
			_moved = _moved || Math.abs(_downXValue - event.getX()) > _touchSlop;
			// Scrolling is clamped to 0 through content width minus view width: 300 px of content
			// in a 200 px view allows 0 to 100, and narrower content never scrolls.
			int maxScroll = Math.max(0, _contentWidth - getWidth());
			scrollTo(Math.max(0, Math.min(maxScroll, getScrollX() + (int) (_lastX - event.getX()))), 0);
			_lastX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			getParent().requestDisallowInterceptTouchEvent(false);
			if (!_moved) {
				// Adding the scroll offset converts the touch into content coordinates, the same
				// frame as the children's left and right.
				tap((int) event.getX() + getScrollX());
			}
			break;
		}
		return true;
	}

	private void tap(int x) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (_listener != null && x >= child.getLeft() && x < child.getRight()) {
				FFMListView.runItemAction(_listener, getContext(), (KItem) _adapter.getItem(i), i);
			}
		}
	}
}
