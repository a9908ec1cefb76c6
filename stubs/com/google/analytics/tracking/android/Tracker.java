/*
 * Stand-in for the analytics service's Tracker, which no registry serves. It keeps the fields set
 * on it and adds them to each hit; send logs the hit (tag "Analytics") instead of sending it.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {
	private final Map<String, String> fields = new TreeMap<String, String>();

	public void set(String key, String value) {
		fields.put(key, value);
	}

	public void send(Map<String, String> params) {
		Map<String, String> hit = new TreeMap<String, String>(fields);
		hit.putAll(params);
		Log.i("Analytics", "hit " + hit);
	}
}
