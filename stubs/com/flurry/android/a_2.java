/*
 * Stand-in for the Flurry SDK's session data, compiled with the app: the key (b) and the context
 * (c) that FlurryAgentTask passes on.
 */
package com.flurry.android;

import android.content.Context;

final class a_2
{
	String b;
	Context c;
}
