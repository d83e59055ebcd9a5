/*
 * Stand-in for the Flurry analytics SDK, compiled with the app: it logs what it is given under the
 * tag FlurryAgent and sends nothing.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent
{
	private static final String TAG = "FlurryAgent";

	/**
	 * Hands the context and key to FlurryAgentTask, whose a() opens the session.
	 */
	public static void onStartSession(Context context, String apiKey)
	{
		a_2 agentData = new a_2();
		agentData.c = context;
		agentData.b = apiKey;
		new FlurryAgentTask(agentData).a();
	}

	public static void onEndSession(Context context)
	{
		Log.i(TAG, "session ended in " + context.getClass().getSimpleName());
	}

	public static void logEvent(String eventId)
	{
		Log.i(TAG, "event: " + eventId);
	}

	public static void onPageView()
	{
		Log.i(TAG, "page view");
	}

	static void access$5300(Context context, String apiKey)
	{
		Log.i(TAG, "session started in " + context.getClass().getSimpleName() + " with key " + apiKey);
	}
}
