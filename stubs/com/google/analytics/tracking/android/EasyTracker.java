/*
 * Stand-in for Google Analytics' activity tracker, compiled with the app: it logs each activity's
 * start and stop under the tag GoogleAnalytics and sends nothing.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class EasyTracker
{
	private static EasyTracker instance;

	public static synchronized EasyTracker getInstance(Context context)
	{
		if (instance == null)
			instance = new EasyTracker();
		return instance;
	}

	public void activityStart(Activity activity)
	{
		Log.i("GoogleAnalytics", "activity started: " + activity.getClass().getSimpleName());
	}

	public void activityStop(Activity activity)
	{
		Log.i("GoogleAnalytics", "activity stopped: " + activity.getClass().getSimpleName());
	}
}
