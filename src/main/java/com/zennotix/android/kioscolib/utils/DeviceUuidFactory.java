package com.zennotix.android.kioscolib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * One UUID for the device: made from ANDROID_ID (random when there is none) the first time and
 * kept in the library's preferences after that.
 */
public class DeviceUuidFactory {
	private static final String PREFS_DEVICE_ID = "device_id";

	private final UUID _uuid;

	public DeviceUuidFactory(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("com.zennotix.android.kioscolib", Context.MODE_PRIVATE);
		String id = prefs.getString(PREFS_DEVICE_ID, null);
		// The id is derived only on the first run; after that the stored one is used, even if
		// ANDROID_ID changes.
		if (id == null) {
			String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			// nameUUIDFromBytes gives the same UUID for the same ANDROID_ID.
			id = (androidId == null ? UUID.randomUUID() : UUID.nameUUIDFromBytes(androidId.getBytes())).toString();
			// The id is written before the constructor returns.
			prefs.edit().putString(PREFS_DEVICE_ID, id).commit();
		}
		_uuid = UUID.fromString(id);
	}

	public UUID getDeviceUuid() {
		return _uuid;
	}
}
