// Stand-in for Google Play services, which no registry serves: the stand-in is always present.
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {
	public static int isGooglePlayServicesAvailable(Context context) {
		// Always SUCCESS, unlike Play services.
		return ConnectionResult.SUCCESS;
	}
}
