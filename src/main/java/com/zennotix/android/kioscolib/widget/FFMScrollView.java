package com.zennotix.android.kioscolib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Vertical twin of FFMHorizontalScrollView: keeps the gesture while movement is mostly vertical
 * and hands it back to the parent once it turns mostly horizontal.
 */
public class FFMScrollView extends ScrollView{

	private float _downXValue=0, _downYValue=0;
	
	/*
	 * Constructor	
	 */
	public FFMScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		init();
	}//Constructor
	
/*
 * Constructor
 */	
	public FFMScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init();
	}//Constructor

	public FFMScrollView(Context context) {
		super(context);
		
		init();
	}//Constructor
	
	/**
	 * All three constructors call this, so the bars stay hidden however the view is built.
	 */
	private void init()
	{
		/*
		 * No mostramos las barras...
		 */
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);
	}//init

/*
 * onTouchEvent	
 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		switch (action) {
		    case MotionEvent.ACTION_DOWN: {
		    	// Claims the gesture from the start so the parent cannot steal it before the
		    	// direction is known.
		    	getParent().requestDisallowInterceptTouchEvent(true);
		    	_downXValue = ev.getX();
	            _downYValue = ev.getY();
	            break;
		    }
		    case MotionEvent.ACTION_UP:
		    {
		    	// Releases the parent at the end of each gesture, so the next gesture starts
		    	// unclaimed.
		    	getParent().requestDisallowInterceptTouchEvent(false);
		    	break;
		    }	
	        case MotionEvent.ACTION_MOVE: {
	            float currentX = ev.getX();
	            float currentY = ev.getY();
	            // Compares total travel since the down event, not per-move deltas; ties stay with
	            // this view.
	            if (Math.abs(_downXValue-currentX) > Math.abs(_downYValue-currentY))
	            {
	            	// Horizontal drag: releases the parent so it may intercept, and skips super so
	            	// this view does not scroll.
	            	getParent().requestDisallowInterceptTouchEvent(false);
					return true;
	            }//if
	            break;
	        }//MOVE
		}//Switch
		
		// Only vertical or tied moves, downs and ups get here, so the scroll view scrolls only on
		// those.
		super.onTouchEvent(ev);
		// Always consumes the event, so touches never fall through to views underneath.
		return true;
	}//onTouchEvent
/*
 * onTouchEvent END	
 */	
	
//FIN CLASE
}
