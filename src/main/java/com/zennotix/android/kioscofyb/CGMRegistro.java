/*
 * Registers the device with Google Cloud Messaging at most once per stored id. The constructor
 * checks for Play Services and for an empty stored id, then starts a background task that
 * registers and saves the returned id under PROPERTY_REG_ID in the app's private preferences. A
 * failed registration is only logged and nothing is stored, so the next construction tries again.
 */
package com.zennotix.android.kioscofyb;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

/**
 * Registers the device for push messages with Google's cloud messaging and keeps the
 * registration id in the app's preferences, so it is asked for only once.
 */
public class CGMRegistro {
	// Project number of the push sender.
	private static final String SENDER_ID = "000000000000";
	public static final String PROPERTY_REG_ID = "registration_id";

	private final Context _context;

	public CGMRegistro(Activity activity) {
		_context = activity.getApplicationContext();
		// Short-circuits, so without Play Services the preferences are not read. A missing key
		// reads as "", so registration runs only while no id is stored.
		if (checkPlayServices(activity) && getPreferences().getString(PROPERTY_REG_ID, "").isEmpty()) {
			new RegistroTask().execute();
		}
	}

	public static boolean checkPlayServices(Activity activity) {
		if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity) != ConnectionResult.SUCCESS) {
			Log.i("CGMRegistro", "No hay Google Play Services");
			return false;
		}
		return true;
	}

	private SharedPreferences getPreferences() {
		return _context.getSharedPreferences("com.zennotix.android.kioscofyb", Context.MODE_PRIVATE);
	}

	class RegistroTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			try {
				String regid = GoogleCloudMessaging.getInstance(_context).register(SENDER_ID);
				// commit writes synchronously, which here runs on the task's background thread.
				getPreferences().edit().putString(PROPERTY_REG_ID, regid).commit();
			} catch (IOException e) {
				Log.v("CGMRegistro", "Error registrando: " + e.getMessage());
			}
			return null;
		}
	}
}
