/*
 * Stand-in for Google Analytics' field names, compiled with the app.
 */
package com.google.analytics.tracking.android;

public class Fields
{
	public static final String SCREEN_NAME = "screenName";
}
