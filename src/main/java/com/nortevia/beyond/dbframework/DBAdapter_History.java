package com.nortevia.beyond.dbframework;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/*
 * To fetch/add/update the record for History as per the requirement using db
 */
public class DBAdapter_History {

	public static final String HISTORY_ID = "HistoryID";
	public static final String KEY = "Key";
	public static final String LOCATION = "Location";
	public static final String JOB_COUNT = "JobCount";
	public static final String DATE = "Date";
	public static final String ALERT = "Alert";
	public static final String ALERT_ID = "AlertID";
	/**
	 * The column here is spelled IndustyID, unlike IndustryID in Alert_Table. Queries in this
	 * class must use this spelling.
	 */
	public static final String INDUSTRY_NAME = "IndustyID";

	public static final String History_TABLE = "History";

	/**
	 * This is the same file the other adapters open; each adapter holds its own connection.
	 */
	public static final String DATABASE_NAME = "data/data/com.nortevia.beyond2.engineer/BeyondDB.sqlite";

	private final Context context;

	private SQLiteDatabase db;

	/*
	 * Constructor
	 */
	public DBAdapter_History(Context ctx) {
		this.context = ctx;

	}

	/**
	 * @return
	 * 
	 * Method to open the database
	 */
	public DBAdapter_History open() throws SQLException {
		db = SQLiteDatabase.openDatabase(DATABASE_NAME, null,
				SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		System.out.println("inside open function");
		return this;
	}

	/**
	 * Method to close the db
	 */
	public void close() {
		db.close();
	}

	/**
	 * @param key
	 * @param location
	 * @param jobcount
	 * @param date
	 * @param alert
	 * @param Ind_ID
	 * @return Inserts the search in the history table
	 */
	public long insertHistoryValues(String key, String location,
			String jobcount, String date, String alert, String Ind_ID) {

		// Create a new row of values to insert.
		ContentValues initialValues = new ContentValues();
		// Assign values for each row.
		initialValues.put(KEY, key);
		initialValues.put(LOCATION, location);
		initialValues.put(JOB_COUNT, jobcount);
		initialValues.put(DATE, date);
		initialValues.put(ALERT, alert);
		initialValues.put(INDUSTRY_NAME, Ind_ID);
		System.out.println("Alert:-" + alert);

		// insert returns -1 on failure rather than throwing.
		long rval = db.insert(History_TABLE, null, initialValues);

		System.out.println("Return value:" + rval);
		return rval;
	}

	/*
	 * Method for showing all the Alerts
	 */
	public Cursor getAllValuesForAlerts() {
		// Rows are returned newest HistoryID first. The caller must close the cursor.
		Cursor cursor = db.rawQuery("SELECT * FROM " + History_TABLE
				+ " where Alert='Yes' ORDER BY " + HISTORY_ID + " DESC", null);
		Log.i("query", cursor.toString());
		return cursor;
	}

	/*
	 * Method for showing all the records for list of saved search processed
	 */
	public Cursor getAllValuesforSavedSearch() {
		Cursor cursor = db.rawQuery("SELECT * FROM " + History_TABLE
				+ " ORDER BY " + HISTORY_ID + " DESC", null);
		Log.i("query", cursor.toString());
		return cursor;
	}

	public String getIndustryByKey(String key, String loc) {
		Log.i("DB_INFO", "inside histroy adaptor");
		// Key and Location are matched as stored, and the first row's IndustyID is returned. With
		// no match getString throws inside the try and the empty string is returned.
		Cursor c = db.query(History_TABLE, new String[] { INDUSTRY_NAME }, "Key=? and " + LOCATION + "=?",
				new String[] { String.valueOf(key), String.valueOf(loc) }, null, null, null);
		String industry = "";
		try {
			if (c != null) {
				c.moveToFirst();
			}
			industry = c.getString(0);
			Log.i("Industry from DB:", industry + "");
		} catch (Exception e) {
		} finally {
			c.close();
		}
		return industry;
	}

	/**
	 * @param key
	 * @param loc
	 * @return boolean value
	 * @throws SQLException
	 * Check whether a particular search criteria is already stored in history
	 */
	public boolean getValues(String key, String loc) throws SQLException {
		boolean present = false;
		// The query runs outside the try, so an error here reaches the caller.
		Cursor mCursor = db.rawQuery("SELECT * FROM " + History_TABLE,
				null);

		mCursor.moveToFirst();

		try {
			if (mCursor.getCount() > 0) {
				do {
					// Key and Location are read by position from columns 1 and 2.
					String DBKey = mCursor.getString(1);
					String DBLoc = mCursor.getString(2);
					if (DBKey.equalsIgnoreCase(key)
							&& DBLoc.equalsIgnoreCase(loc)) {
						present = true;
						break;
					} else {
						present = false;
					}
				} while (mCursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mCursor.close();
		}
		return present;
	}

	/*
	 * Method for deleting the records from db by HistoryID
	 */
	public boolean deleteHistory(String HistoryID) {
		boolean deleted = false;
		if (db.delete(History_TABLE, HISTORY_ID + "=?", new String[] { HistoryID }) >= 1) {
			deleted = true;
		} else {
			deleted = false;
		}
		return deleted;
	}

	/*
	 * Method for deleting the records from db by search_word+ location
	 */
	public boolean deleteHistoryByKey_Loc(String key, String loc) {
		boolean deleted = false;
		// COLLATE NOCASE makes the match case-insensitive. NOCASE folds only ASCII letters, while
		// getValues uses equalsIgnoreCase, which also folds other letters.
		if (db.delete(History_TABLE, KEY + "=? COLLATE NOCASE AND "
				+ LOCATION + "=? COLLATE NOCASE",
				new String[] { String.valueOf(key), String.valueOf(loc) }) >= 1) {
			deleted = true;
		} else {
			deleted = false;
		}
		return deleted;
	}

	public boolean setAlertID(String key, String loc, String alertid) {
		Log.i("ALERT TO be set for", key + "," + loc);
		// There is no NOCASE here, so Key and Location must match as stored. The method returns
		// true even when no row changed.
		db.execSQL("UPDATE " + History_TABLE + " SET " + ALERT_ID + "=? WHERE "
				+ KEY + "=? and " + LOCATION + "=?", new Object[] {
				String.valueOf(alertid), String.valueOf(key), String.valueOf(loc) });
		return true;

	}

	public Cursor getAllAlert() {
		return db.rawQuery("SELECT * FROM " + History_TABLE + " where "
				+ ALERT + " ='Yes' ORDER BY " + HISTORY_ID + " DESC", null);
	}
}
