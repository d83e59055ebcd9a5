/*
 * Checks the first start. With BeyondDB.sqlite removed before Robolectric creates the application,
 * the application must recreate the file and start GPSUpdate as its first service. The test then
 * empties the screen's jobsearch.db tables, serves categories from a CmsServer fed by the
 * categories file, launches the app and checks the header's default look.
 */
package com.nortevia.beyond2.engineer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import cms.CmsServer;

import com.nortevia.beyond.dbframework.AlertDBAdapter;
import com.nortevia.beyond.utility.GPSUpdate;

import java.io.File;
import java.nio.file.Paths;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest
{
	/** Runs before Robolectric starts the application. */
	@BeforeClass
	public static void removeBeyondDb()
	{
		new File(AlertDBAdapter.DATABASE_NAME).delete();
	}

	@Test
	public void firstStartCreatesBeyondDbStartsGpsAndShowsDefaultHeader() throws Exception
	{
		assertTrue(new File(AlertDBAdapter.DATABASE_NAME).exists());
		assertEquals(GPSUpdate.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedService().getComponent().getClassName());

		// With no stored settings or labels, the header falls back to the defaults checked below.
		ChooseCategoryScreenTest.clearJobsearchDb();
		CmsServer cms = RunApp.startCms(Paths.get("stubs/cms/categories.tsv"));
		Activity screen = RunApp.launch().get();
		// Stopped once the launch returns; the remaining checks read only views.
		cms.stop();
		TextView header = (TextView) screen.findViewById(R.id.catHeader);
		assertEquals("Choose Category", header.getText().toString());
		assertEquals(Color.parseColor("#FFFFFF"), header.getCurrentTextColor());
		assertEquals(Color.parseColor("#1F3A5F"),
				((ColorDrawable) screen.findViewById(R.id.catHeaderLayout).getBackground()).getColor());
		// By default the home button shows and the logo view is gone; the stored-header test in
		// ChooseCategoryScreenTest expects the reverse.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.homeButton).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.imageView1).getVisibility());
	}
}
