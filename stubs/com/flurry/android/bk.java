/*
 * Stand-in for the Flurry SDK's task type, compiled with the app: a unit of work that a() runs.
 */
package com.flurry.android;

abstract class bk
{
	public abstract void a();
}
