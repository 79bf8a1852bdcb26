package com.zennotix.android.kioscolib.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

/**
 * ViewPager of a paginado: like the other FFM views it keeps a mostly horizontal drag from its
 * parents and hands a mostly vertical one back to them.
 */
public class FFMViewPager extends ViewPager {

	private float _downXValue = 0, _downYValue = 0;

	public FFMViewPager(Context context) {
		super(context);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			getParent().requestDisallowInterceptTouchEvent(true);
			_downXValue = ev.getX();
			_downYValue = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Compares total travel since the down event. When vertical wins, the parent may
			// intercept, while super still gets the event.
			if (Math.abs(_downXValue - ev.getX()) < Math.abs(_downYValue - ev.getY())) {
				getParent().requestDisallowInterceptTouchEvent(false);
			}
			break;
		case MotionEvent.ACTION_UP:
			getParent().requestDisallowInterceptTouchEvent(false);
			break;
		}
		// The pager always receives the event, whatever the parent is allowed.
		return super.dispatchTouchEvent(ev);
	}
}
