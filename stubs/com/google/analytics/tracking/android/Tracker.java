/*
 * Stand-in for the Google Analytics tracker, compiled with the app: it keeps the fields that are
 * set and logs each hit under the tag GoogleAnalytics, sending nothing.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker
{
	private final String trackingId;
	private final Map<String, String> fields = new HashMap<String, String>();

	Tracker(String trackingId)
	{
		this.trackingId = trackingId;
	}

	public void set(String field, String value)
	{
		fields.put(field, value);
	}

	public void send(Map<String, String> params)
	{
		Map<String, String> hit = new HashMap<String, String>(fields);
		hit.putAll(params);
		Log.i("GoogleAnalytics", "hit for " + trackingId + ": " + hit);
	}
}
