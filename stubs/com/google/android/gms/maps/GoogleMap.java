// Stand-in for Google Maps, which no registry serves: draws no tiles; it keeps the camera's target and the markers added.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
	private LatLng cameraTarget = null;
	private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();

	public void moveCamera(CameraUpdate update) {
		cameraTarget = update.target;
	}

	/**
	 * Unlike Google Maps, returns no Marker.
	 */
	public void addMarker(MarkerOptions options) {
		markers.add(options);
	}

	public LatLng getCameraTarget() {
		return cameraTarget;
	}

	public List<MarkerOptions> getMarkers() {
		return markers;
	}
}
