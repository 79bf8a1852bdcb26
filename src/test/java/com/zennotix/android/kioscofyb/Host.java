package com.zennotix.android.kioscofyb;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import corporate.CorporateServer;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.rules.ExternalResource;

/** The host's part for tests and the start: the server stand-in and waiting on the main looper. */
public final class Host {
	/**
	 * Relative path, so it resolves against the directory the tests run from. Both the served
	 * feeds and the apps.xml samples that tests read directly come from here.
	 */
	public static final File SITE = new File("stubs/corporate/site");

	public static CorporateServer server() throws Exception {
		return CorporateServer.start(SITE);
	}

	/** The server stand-in on the sample folder for each test of a class. */
	public static class Server extends ExternalResource {
		private CorporateServer server = null;

		@Override
		protected void before() throws Throwable {
			server = server();
		}

		@Override
		protected void after() {
			// The test's background tasks end and deliver here, so none reaches the next test's looper.
			ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
			try {
				Callable<Boolean> idle = () -> tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty()
						&& shadowOf(Looper.getMainLooper()).isIdle();
				// A task handed to a pool thread is neither queued nor active until that thread takes
				// it up, so idle must still hold a moment later.
				waitFor(() -> {
					if (!idle.call()) {
						return false;
					}
					Thread.sleep(50);
					return idle.call();
				});
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			stop();
		}

		public void stop() {
			// Null once stopped, so after() does nothing more when a test has already called
			// stop() itself.
			if (server != null) {
				server.stop();
				server = null;
			}
		}
	}

	/** Runs the main looper until the condition holds; false after ten seconds. */
	public static boolean waitFor(Callable<Boolean> condition) throws Exception {
		return waitFor(condition, 10000);
	}

	public static boolean waitFor(Callable<Boolean> condition, long millis) throws Exception {
		// Each pass drains the main looper before checking, so results posted by background tasks
		// get delivered. The check runs about every 20 ms until the deadline passes.
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return true;
			}
		}
		return false;
	}
}
