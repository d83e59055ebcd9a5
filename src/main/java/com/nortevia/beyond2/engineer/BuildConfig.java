package com.nortevia.beyond2.engineer;

public final class BuildConfig {
	public final static boolean DEBUG = true; }
