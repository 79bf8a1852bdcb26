/*
 * A map view that stops its parent from intercepting touches from the start of a gesture until the
 * finger lifts, so drags pan the map instead of scrolling a container around it. It never
 * intercepts events itself.
 */
package com.zennotix.android.kioscolib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;

public class FFMMapView extends MapView{

	public FFMMapView(Context context, GoogleMapOptions options) {
		super(context, options);
	}
	
	public FFMMapView(Context context) {
		super(context);
	}



	public FFMMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	
	public FFMMapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}
	
//onInterceptTouchEvent
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		switch (action) {
		    case MotionEvent.ACTION_DOWN: {
		    	getParent().requestDisallowInterceptTouchEvent(true);
		    	break;
		    }
		    case MotionEvent.ACTION_UP:
		    {
		    	getParent().requestDisallowInterceptTouchEvent(false);
		    	break;
		    }
		}
				
		// Returning false leaves every event to the map's children. Only the parent's interception
		// is changed.
		return false;
	}//onInterceptTouchEvent
//onInterceptTouchEvent END	
	
	
//FIN CLASE
}
