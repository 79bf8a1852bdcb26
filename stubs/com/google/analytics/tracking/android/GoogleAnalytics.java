// Stand-in for Google Analytics v2, which no registry serves: it sends nothing anywhere and only
// keeps the trackers, whose events a run can read back.
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;

public class GoogleAnalytics {
	private static GoogleAnalytics instance = null;
	private final HashMap<String, Tracker> trackers = new HashMap<String, Tracker>();
	private Tracker defaultTracker = null;

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	/** One tracker per id; the first one made is the default until another is set. */
	public synchronized Tracker getTracker(String trackingId) {
		Tracker tracker = trackers.get(trackingId);
		if (tracker == null) {
			tracker = new Tracker(trackingId);
			trackers.put(trackingId, tracker);
		}
		if (defaultTracker == null) {
			defaultTracker = tracker;
		}
		return tracker;
	}

	public synchronized Tracker getDefaultTracker() {
		return defaultTracker;
	}

	public synchronized void setDefaultTracker(Tracker tracker) {
		defaultTracker = tracker;
	}
}
