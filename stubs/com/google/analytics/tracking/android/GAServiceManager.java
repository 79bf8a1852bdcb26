// Stand-in for Google Analytics v2's dispatcher: there is nothing to dispatch, the period is kept.
package com.google.analytics.tracking.android;

public class GAServiceManager {
	private static final GAServiceManager instance = new GAServiceManager();
	private int dispatchPeriod = 0;

	public static GAServiceManager getInstance() {
		return instance;
	}

	public void setDispatchPeriod(int seconds) {
		dispatchPeriod = seconds;
	}
}
