// Stand-in for Google Analytics v2's tracker: it keeps every event sent, in order.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;

public class Tracker {
	private final String trackingId;
	private final List<String[]> events = new ArrayList<String[]>();

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public synchronized void sendEvent(String category, String action, String label, Long value) {
		events.add(new String[] { category, action, label, String.valueOf(value) });
		System.out.println("Analytics " + trackingId + ": " + category + " / " + action + " / " + label);
	}

	/** The events sent so far, each as category, action, label and value. */
	public synchronized List<String[]> getSentEvents() {
		return new ArrayList<String[]>(events);
	}
}
