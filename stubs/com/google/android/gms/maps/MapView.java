// Stand-in for Google Maps, which no registry serves: a plain grey view that holds its map.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
	private final GoogleMap map = new GoogleMap();

	public MapView(Context context) {
		this(context, (AttributeSet) null);
	}

	public MapView(Context context, GoogleMapOptions options) {
		this(context, (AttributeSet) null);
	}

	public MapView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setBackgroundColor(Color.LTGRAY);
	}

	/**
	 * Never null here, unlike Maps' getMap().
	 */
	public GoogleMap getMap() {
		return map;
	}
}
