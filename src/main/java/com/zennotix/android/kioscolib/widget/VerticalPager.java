/*
 * Pages its children vertically. onMeasure sizes each child to the pager's own size, onLayout
 * stacks them at multiples of the height, and touch events scroll the content.
 * onInterceptTouchEvent takes the gesture from the children once vertical travel passes the touch
 * slop; onTouchEvent then follows the finger and, on release or cancel, snaps to the nearest page.
 */
package com.zennotix.android.kioscolib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Stacks its children one below the other, each as high as the pager, and pages between them by
 * vertical drag: the content follows the finger and settles on the nearest page when released.
 */
public class VerticalPager extends ViewGroup {

	private final int _touchSlop;
	private float _downY = 0, _lastY = 0;
	private boolean _dragging = false;

	public VerticalPager(Context context) {
		this(context, null);
	}

	public VerticalPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		_touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int height = b - t;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			_downY = _lastY = ev.getY();
			_dragging = false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - _downY) > _touchSlop) {
			_dragging = true;
		}
		return _dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			_downY = _lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// With n children the last page starts at (n-1) times the height: three pages of 800
			// px allow scrolling from 0 to 1600.
			int maxScroll = Math.max(0, (getChildCount() - 1) * getHeight());
			scrollTo(0, Math.max(0, Math.min(maxScroll, getScrollY() + (int) (_lastY - ev.getY()))));
			_lastY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			_dragging = false;
			if (getHeight() > 0) {
				// Rounds to the nearest page: scrollY 1300 with height 800 gives 1.625, which
				// rounds to 2, so it settles at 1600. The height check avoids dividing by zero
				// before layout.
				scrollTo(0, Math.round((float) getScrollY() / getHeight()) * getHeight());
			}
			break;
		}
		return true;
	}
}
