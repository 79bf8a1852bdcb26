package com.zennotix.android.kioscolib.utils;

import android.content.res.Resources;

import com.google.android.gms.maps.model.LatLng;

public class Converter {

	/**
	 * A size from contents.xml, in density-independent units, as pixels on this screen.
	 */
	public static int p2dp(int value) {
		// Example: 10 at density 1.5 gives 15. The system display metrics are used, not the
		// activity's.
		return Math.round(value * Resources.getSystem().getDisplayMetrics().density);
	}

	public static LatLng getGeoPoint(String lat, String lon) {
		// Values are trimmed first; a non-numeric value throws NumberFormatException.
		return new LatLng(Double.parseDouble(lat.trim()), Double.parseDouble(lon.trim()));
	}
}
