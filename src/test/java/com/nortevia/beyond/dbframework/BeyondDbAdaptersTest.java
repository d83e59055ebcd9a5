/*
 * Robolectric tests for the three SQLite adapters on BeyondDB.sqlite: alerts, search history and
 * saved jobs. Each test opens its adapter on the test application, inserts a few rows and reads
 * them back through the adapter's cursors, which column() drains and closes. It then checks
 * lookups, updates and deletes before closing the adapter. Insert order matters, since the cursors
 * checked here return rows newest first.
 */
package com.nortevia.beyond.dbframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The adapters on BeyondDB.sqlite, as the app creates it from its shipped script. */
@RunWith(RobolectricTestRunner.class)
public class BeyondDbAdaptersTest
{
	/** The application, started after this, creates the file anew; each test uses its own table. */
	@BeforeClass
	public static void removeBeyondDb()
	{
		new File(AlertDBAdapter.DATABASE_NAME).delete();
	}

	/**
	 * Reads the named column from every remaining row and closes the cursor, so each cursor is
	 * used once; a missing column throws.
	 */
	private static List<String> column(Cursor cursor, String name)
	{
		List<String> values = new ArrayList<String>();
		while (cursor.moveToNext())
			values.add(cursor.getString(cursor.getColumnIndexOrThrow(name)));
		cursor.close();
		return values;
	}

	@Test
	public void alerts()
	{
		AlertDBAdapter alerts = new AlertDBAdapter(RuntimeEnvironment.getApplication()).open();
		long first = alerts.insertAlertValues("r1", "Welder", "Leeds", "4", "2026-12-01", "Yes", "3");
		alerts.insertAlertValues("r2", "Fitter", "York", "2", "2026-12-02", "No", "5");
		alerts.insertAlertValues("r3", "Rigger", "Hull", "1", "2026-12-03", "Yes", "7");
		// Only r1 and r3 come back, newest first, from both alert cursors; the saved-search cursor
		// below returns all three.
		assertEquals(Arrays.asList("r3", "r1"), column(alerts.getAllValuesForAlerts(), "record_id"));
		assertEquals(Arrays.asList("r3", "r1"), column(alerts.getAllAlert(), "record_id"));
		assertEquals(Arrays.asList("r3", "r2", "r1"), column(alerts.getAllValuesforSavedSearch(), "record_id"));
		// The id that insert returned, as a string, finds r1; an unknown id gives an empty string,
		// not null.
		assertEquals("r1", alerts.getRecordID(String.valueOf(first)));
		assertEquals("", alerts.getRecordID("999"));
		// Key and location match regardless of case; a known key paired with another row's
		// location does not match.
		assertTrue(alerts.getValues("WELDER", "leeds"));
		assertFalse(alerts.getValues("Welder", "York"));
		assertEquals("5", alerts.getIndustryByKey("Fitter", "York"));
		assertTrue(alerts.setAlertID("Fitter", "York", "A9"));
		// setAlertID changes only the Fitter/York row; the other two keep a null AlertID.
		assertEquals(Arrays.asList(null, "A9", null), column(alerts.getAllValuesforSavedSearch(), "AlertID"));
		assertTrue(alerts.deleteAlert("r2"));
		// A second delete of the same record returns false, as nothing matched.
		assertFalse(alerts.deleteAlert("r2"));
		alerts.close();
	}

	@Test
	public void searchHistory()
	{
		DBAdapter_History history = new DBAdapter_History(RuntimeEnvironment.getApplication()).open();
		long first = history.insertHistoryValues("Welder", "Leeds", "4", "2026-12-01", "Yes", "3");
		history.insertHistoryValues("Fitter", "York", "2", "2026-12-02", "No", "5");
		history.insertHistoryValues("Rigger", "Hull", "1", "2026-12-03", "Yes", "7");
		assertEquals(Arrays.asList("Rigger", "Welder"), column(history.getAllValuesForAlerts(), "Key"));
		assertEquals(Arrays.asList("Rigger", "Welder"), column(history.getAllAlert(), "Key"));
		assertEquals(Arrays.asList("Rigger", "Fitter", "Welder"), column(history.getAllValuesforSavedSearch(), "Key"));
		assertEquals("5", history.getIndustryByKey("Fitter", "York"));
		assertEquals("", history.getIndustryByKey("Plumber", "York"));
		assertTrue(history.getValues("fitter", "YORK"));
		assertFalse(history.getValues("Fitter", "Leeds"));
		assertTrue(history.setAlertID("Fitter", "York", "A9"));
		assertEquals(Arrays.asList(null, "A9", null), column(history.getAllValuesforSavedSearch(), "AlertID"));
		// deleteHistory takes the insert's row id; the case-insensitive deleteHistoryByKey_Loc
		// then removes Rigger, leaving only Fitter.
		assertTrue(history.deleteHistory(String.valueOf(first)));
		assertFalse(history.deleteHistory(String.valueOf(first)));
		assertTrue(history.deleteHistoryByKey_Loc("RIGGER", "hull"));
		assertEquals(Arrays.asList("Fitter"), column(history.getAllValuesforSavedSearch(), "Key"));
		history.close();
	}

	@Test
	public void savedJobs()
	{
		DBAdapter_SavedJob saved = new DBAdapter_SavedJob(RuntimeEnvironment.getApplication()).open();
		saved.insertValues("Welder", "J1", "Leeds", "Acme", "http://jobs.example/J1", "53.8", "-1.5");
		saved.insertValues("Fitter", "J2", "York", "Brick Co", "http://jobs.example/J2", "53.9", "-1.0");
		assertEquals(Arrays.asList("J2", "J1"), column(saved.getAllValues(), "JobID"));
		// getJobId lists ids oldest first, unlike the newest-first cursor above.
		assertEquals(Arrays.asList("J1", "J2"), saved.getJobId());
		// The cursor comes back already on the row: column 0 is the first insert argument, column
		// 3 the fourth.
		Cursor job = saved.getValue("J2");
		assertEquals("Fitter", job.getString(0));
		assertEquals("Brick Co", job.getString(3));
		job.close();
		assertTrue(saved.deleteJob("J1"));
		assertFalse(saved.deleteJob("J1"));
		saved.insertValues("Rigger", "J3", "Hull", "Acme", "http://jobs.example/J3", "53.7", "-0.3");
		// deleteAll returns the number of rows removed: J2 and J3, since J1 was deleted above.
		assertEquals(2, saved.deleteAll());
		assertTrue(saved.getJobId().isEmpty());
		saved.close();
	}
}
