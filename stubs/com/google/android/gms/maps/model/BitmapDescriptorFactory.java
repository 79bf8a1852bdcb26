// Stand-in for Google Maps, which no registry serves: makes marker icons.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
	public static BitmapDescriptor fromFile(String path) {
		return new BitmapDescriptor(path);
	}

	public static BitmapDescriptor defaultMarker() {
		return new BitmapDescriptor(null);
	}
}
