// Stand-in for Google Maps, which no registry serves: a marker's icon, a file or the default one (null).
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
	final String path;

	BitmapDescriptor(String path) {
		this.path = path;
	}
}
