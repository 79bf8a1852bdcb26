package com.zennotix.android.kioscofyb;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import corporate.CorporateServer;

import java.io.File;
import java.util.concurrent.Callable;

/** The host's part for tests and the start: the server stand-in and waiting on the main looper. */
public final class Host {
	public static final File SITE = new File("stubs/corporate/site");

	public static CorporateServer server() throws Exception {
		return CorporateServer.start(SITE);
	}

	/** Runs the main looper until the condition holds; false after ten seconds. */
	public static boolean waitFor(Callable<Boolean> condition) throws Exception {
		return waitFor(condition, 10000);
	}

	public static boolean waitFor(Callable<Boolean> condition, long millis) throws Exception {
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return true;
			}
		}
		return false;
	}
}
