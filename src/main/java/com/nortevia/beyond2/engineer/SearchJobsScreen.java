package com.nortevia.beyond2.engineer;

import android.app.Activity;

/**
 * The job search screen. ChooseCategoryScreen names it as the component of the result it hands
 * back; nothing in this app starts it.
 */
public class SearchJobsScreen extends Activity
{
}
