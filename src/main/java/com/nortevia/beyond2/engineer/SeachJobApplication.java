package com.nortevia.beyond2.engineer;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.nortevia.beyond.dbframework.AlertDBAdapter;
import com.nortevia.beyond.utility.GPSUpdate;
import com.nortevia.beyond.utility.Utility;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Creates BeyondDB.sqlite from the shipped script on first start, starts the GPS service and
 * holds the app's one analytics tracker.
 */
public class SeachJobApplication extends Application
{
	private static SeachJobApplication app;
	private static Tracker tracker;

	@Override
	public void onCreate()
	{
		super.onCreate();
		app = this;
		File dbFile = new File(AlertDBAdapter.DATABASE_NAME);
		if (!dbFile.exists())
		{
			try
			{
				createDatabase(dbFile);
			}
			catch (IOException e)
			{
				throw new IllegalStateException("Cannot create " + dbFile, e);
			}
		}
		startService(new Intent(this, GPSUpdate.class));
	}

	/**
	 * Runs each statement of assets/BeyondDB.sql on a new database at dbFile.
	 */
	private void createDatabase(File dbFile) throws IOException
	{
		InputStream in = getAssets().open("BeyondDB.sql");
		ByteArrayOutputStream script = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;)
			script.write(buffer, 0, n);
		in.close();
		dbFile.getParentFile().mkdirs();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
		for (String statement : script.toString("UTF-8").split(";"))
		{
			if (statement.trim().length() > 0)
				db.execSQL(statement);
		}
		db.close();
	}

	/**
	 * The app's tracker, made on the first call with the Google Analytics id known by then.
	 */
	public static synchronized Tracker getGaTracker()
	{
		if (tracker == null)
			tracker = GoogleAnalytics.getInstance(app).getTracker(Utility._gaid);
		return tracker;
	}
}
