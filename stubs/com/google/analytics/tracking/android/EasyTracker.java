/*
 * Stand-in for the analytics service's EasyTracker, which no registry serves. activityStart sends
 * (logs) an app view named after the activity; activityStop logs that the activity stopped.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class EasyTracker extends Tracker {
	private static EasyTracker instance;

	public static synchronized EasyTracker getInstance(Context context) {
		if (instance == null) {
			// This stub reads no configuration, unlike the real one, which loads its analytics.xml
			// resource.
			instance = new EasyTracker();
		}
		return instance;
	}

	public void activityStart(Activity activity) {
		set("&cd", activity.getClass().getCanonicalName());
		send(MapBuilder.createAppView().build());
	}

	public void activityStop(Activity activity) {
		Log.i("Analytics", "activityStop " + activity.getClass().getCanonicalName());
	}
}
