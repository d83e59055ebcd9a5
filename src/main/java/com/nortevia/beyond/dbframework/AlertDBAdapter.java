package com.nortevia.beyond.dbframework;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/*
 * To fetch/add/update the record for Alerts as per the requirement using db
 */
public class AlertDBAdapter {
	public static final String RECORD_ID = "record_id";

	public static final String KEY = "Key";
	public static final String LOCATION = "Location";
	public static final String JOB_COUNT = "JobCount";
	public static final String DATE = "Date";
	public static final String ALERT = "Alert";
	public static final String ALERT_ID = "AlertID";
	public static final String INDUSTRY_NAME = "IndustryID";
	public static final String _ID = "_id";
	public static final String Alerts_TABLE = "Alert_Table";

	/**
	 * This is an absolute path opened directly, not through DBHandler. Without
	 * CREATE_IF_NECESSARY, a missing file makes open() throw.
	 */
	public static final String DATABASE_NAME = "data/data/com.nortevia.beyond2.engineer/BeyondDB.sqlite";

	private final Context context;

	private SQLiteDatabase db;

	/*
	 * Constructor
	 */
	public AlertDBAdapter(Context ctx) {
		this.context = ctx;

	}

	/**
	 * @return
	 * 
	 * Method to open the database
	 */
	public AlertDBAdapter open() throws SQLException {
		// NO_LOCALIZED_COLLATORS still opens read-write; it only skips the LOCALIZED collator.
		db = SQLiteDatabase.openDatabase(DATABASE_NAME, null,
				SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		System.out.println("inside open function");
		return this;
	}

	/**
	 * Method to close the db
	 */
	public void close() {
		// Call this only after open(); db is null until then.
		db.close();
	}

	/**
	 * @param recordID
	 * @param key
	 * @param location
	 * @param jobcount
	 * @param date
	 * @param alert
	 * @param Ind_ID
	 * @return Inserts all the alerts in db
	 */
	public long insertAlertValues(String recordID, String key, String location,
			String jobcount, String date, String alert, String Ind_ID) {
		long rval = 0;
		try {
			// Create a new row of values to insert.
			ContentValues initialValues = new ContentValues();
			// Assign values for each row.
			initialValues.put(RECORD_ID, recordID);
			initialValues.put(KEY, key);
			initialValues.put(LOCATION, location);
			initialValues.put(JOB_COUNT, jobcount);
			initialValues.put(DATE, date);
			initialValues.put(ALERT, alert);
			initialValues.put(INDUSTRY_NAME, Ind_ID);
			System.out.println("Alert:-" + alert);

			// insert returns the new row ID, or -1 on failure. rval stays 0 if an exception is
			// thrown before the insert.
			rval = db.insert(Alerts_TABLE, null, initialValues);
			System.out.println("Return value:" + rval);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rval;
	}

	/*
	 * Method for showing all the Alerts
	 */
	public Cursor getAllValuesForAlerts() {
		// Only rows whose Alert is the literal 'Yes' are returned, newest _id first. The caller
		// must close the returned cursor.
		Cursor cursor = db.rawQuery("SELECT * FROM " + Alerts_TABLE
				+ " where " + ALERT + "='Yes' ORDER BY " + _ID + " DESC",
				null);
		Log.i("query", cursor.toString());
		return cursor;
	}

	public String getRecordID(String id) {
		String recordid = "";
		Cursor c = db.rawQuery("SELECT " + RECORD_ID + " FROM " + Alerts_TABLE
				+ " where " + _ID + "=?", new String[] { id });
		Log.i("query", c.toString());
		if (c != null) {
			c.moveToFirst();
		}
		try {
			// With no matching row the cursor sits before the first row, getString throws, and the
			// empty string is returned.
			recordid = c.getString(0);

		} catch (Exception e) {

		} finally {
			c.close();
		}
		Log.i("Log recordid", recordid + "");
		return recordid;
	}

	/*
	 * Method for showing all the records for list of saved search processed
	 */
	public Cursor getAllValuesforSavedSearch() {
		Cursor cursor = db.rawQuery("SELECT * FROM " + Alerts_TABLE
				+ " ORDER BY " + _ID + " DESC", null);
		Log.i("query", cursor.toString());
		return cursor;
	}

	public String getIndustryByKey(String key, String loc) {
		Log.i("DB_INFO", "inside histroy adaptor");
		Cursor c = db.query(Alerts_TABLE, new String[] { INDUSTRY_NAME }, KEY + "=? and " + LOCATION + "=?",
				new String[] { String.valueOf(key), String.valueOf(loc) }, null, null, null);

		if (c != null) {
			c.moveToFirst();
		}
		// Key and Location are matched as stored, and only the first row is read. With no match
		// getString throws and the empty string is returned.
		String industry = "";
		try {
			industry = c.getString(0);
		} catch (Exception e) {
		} finally {
			c.close();
		}
		Log.i("Industry from DB:", industry + "");
		return industry;
	}

	/**
	 * @param key
	 * @param loc
	 * @return boolean value
	 * @throws SQLException
	 * Check whether a particular search criteria is already stored as an alert
	 */
	public boolean getValues(String key, String loc) throws SQLException {
		boolean present = false;
		Cursor mCursor = null;
		try
		{
			mCursor = db.rawQuery("SELECT * FROM " + Alerts_TABLE + " ",
					null);

			mCursor.moveToFirst();

			// An empty table leaves present false.
			if (mCursor.getCount() > 0) {
				do {
					// Columns 1 and 2 are read by position as Key and Location, so the table's
					// column order must match. Case is ignored when comparing.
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
		}catch(Exception e)
		{
			
		}finally{
			mCursor.close();
		}
		
		return present;
	}

	/**
	 * @param recordID
	 * @return boolean
	 * Delete alerts from db 
	 */
	public boolean deleteAlert(String recordID) {
		System.out.println("historyID:" + recordID);
		boolean deleted = false;
		try{
		// Every row with this record_id is removed. The result is true when at least one row went.
		if (db.delete(Alerts_TABLE, RECORD_ID + " = ?", new String[] { recordID }) >= 1) {
			deleted = true;
		} else {
			deleted = false;
		}
		if (deleted == true) {
			System.out.println("Alert deleted from database");
		}
		}catch(Exception e){
			e.printStackTrace();
		}
		return deleted;
	}

	public boolean setAlertID(String key, String loc, String alertid) {
		Log.i("ALERT TO be set for", key + "," + loc);
		// AlertID is set on every row whose Key and Location both match. The method returns true
		// whether or not any row was updated.
		db.execSQL("UPDATE " + Alerts_TABLE + " SET " + ALERT_ID + "=? WHERE "
				+ KEY + "=? and " + LOCATION + "=?", new Object[] {
				String.valueOf(alertid), String.valueOf(key), String.valueOf(loc) });
		return true;

	}

	/**
	 * This returns the same rows in the same order as getAllValuesForAlerts.
	 */
	public Cursor getAllAlert() {
		return db.rawQuery("SELECT * FROM " + Alerts_TABLE + " where "
				+ ALERT + " ='Yes' ORDER BY " + _ID + " DESC", null);
	}
}
