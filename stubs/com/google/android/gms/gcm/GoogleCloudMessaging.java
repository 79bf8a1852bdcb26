// Stand-in for Google Cloud Messaging, which no registry serves: no message ever arrives; each
// registration gets a new random id, as the service hands out a new one.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging();
	}

	public String register(String... senderIds) throws IOException {
		if (senderIds.length == 0) {
			throw new IOException("No sender id");
		}
		return UUID.randomUUID().toString();
	}
}
