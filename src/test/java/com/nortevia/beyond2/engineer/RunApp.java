package com.nortevia.beyond2.engineer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cms.CmsServer;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app in Robolectric as Android would: with the CMS stand-in from stubs/ serving
 * stubs/cms/categories.tsv, the application starts, then the launcher activity, and the screen's
 * heading and category rows are printed. Run: mvn -q test -Dtest=RunApp. The tests start the app
 * the same way through launch().
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp
{
	@Test
	public void run() throws Exception
	{
		CmsServer cms = startCms(Paths.get("stubs/cms/categories.tsv"));
		Activity screen = launch().get();
		ListView list = (ListView) screen.findViewById(R.id.cat_list);
		System.out.println("Heading: " + ((TextView) screen.findViewById(R.id.catHeader)).getText());
		ListAdapter rows = list.getAdapter();
		for (int i = 0; i < rows.getCount(); i++)
			System.out.println("  " + ((TextView) rows.getView(i, null, list)).getText());
		cms.stop();
	}

	/** Starts the CMS stand-in on a free port and points the JVM's HTTP proxy at it. */
	static CmsServer startCms(Path dataFile) throws Exception
	{
		CmsServer cms = new CmsServer(0, dataFile);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(cms.getPort()));
		return cms;
	}

	/**
	 * Starts the activity that the manifest names as launcher (the application is started) and
	 * waits until its loader thread has filled the category list or shown an alert.
	 */
	static ActivityController<? extends Activity> launch() throws Exception
	{
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, intent).setup();
		ListView list = (ListView) controller.get().findViewById(R.id.cat_list);
		idleUntil(() -> list.getAdapter() != null || !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		return controller;
	}

	/** Runs the main looper until the condition holds, waiting up to ten seconds for other threads. */
	static void idleUntil(BooleanSupplier condition) throws InterruptedException
	{
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++)
		{
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
