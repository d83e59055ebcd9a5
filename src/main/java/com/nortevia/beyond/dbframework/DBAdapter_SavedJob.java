package com.nortevia.beyond.dbframework;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/*
 * To fetch/add/update the record for savedjob using db
 */

public class DBAdapter_SavedJob {
	public static final String JOB_TITLE = "JobTitle";
	public static final String JOB_ID = "JobID";
	public static final String JOB_LOCATION = "JobLocation";
	public static final String COMPANY = "company";
	public static final String JOB_URL = "JobURL";
	public static final String LAT = "Latitude";
	public static final String LON = "Longitude";

	public static final String DATABASE_TABLE = "SavedJob";

	public static final String DATABASE_NAME = "data/data/com.nortevia.beyond2.engineer/BeyondDB.sqlite";
	private final Context context;

	private SQLiteDatabase db;

	/*
	 * Constructor
	 */
	public DBAdapter_SavedJob(Context ctx) {
		this.context = ctx;

	}

	/**
	 * @return instance
	 * 
	 * Method to open the database
	 */
	public DBAdapter_SavedJob open() throws SQLException {
		// OPEN_READWRITE without CREATE_IF_NECESSARY needs the file to exist already.
		db = SQLiteDatabase.openDatabase(DATABASE_NAME, null,
				SQLiteDatabase.OPEN_READWRITE);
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
	 * @param jobtitle
	 * @param jobid
	 * @param joblocation
	 * @param company
	 * @param url
	 * @param lat
	 * @param lon
	 * 
	 * Inserts all the saved job details in db
	 */
	public long insertValues(String jobtitle, String jobid,
			String joblocation, String company, String url, String lat,
			String lon) {
		// Create a new row of values to insert.
		ContentValues initialValues = new ContentValues();
		// Assign values for each row.
		initialValues.put(JOB_TITLE, jobtitle);
		initialValues.put(JOB_ID, jobid);
		initialValues.put(JOB_LOCATION, joblocation);
		initialValues.put(COMPANY, company);
		initialValues.put(JOB_URL, url);
		initialValues.put(LAT, lat);
		initialValues.put(LON, lon);

		// insert returns the new row ID, or -1 if the row could not be added.
		long rval = db.insert(DATABASE_TABLE, null, initialValues);

		System.out.println("Return value:" + rval);
		return rval;
	}

	/**
	 * @return Method for showing all the saved jobs in descending order
	 */
	public Cursor getAllValues() {
		// Rows are ordered by the stored JobID values. They are inserted as Strings, so with text
		// affinity '9' sorts after '10'.
		Cursor cursor = db.rawQuery("SELECT * FROM " + DATABASE_TABLE
				+ " ORDER BY " + JOB_ID + " DESC", null);
		Log.i("query", cursor.toString());
		return cursor;
	}

	/**
	 * @return jobIdList
	 * 
	 * Return all the jobId present in the database
	 */
	public List<String> getJobId() {
		List<String> jobIdList = new ArrayList<String>();
		Cursor cur = db.rawQuery("SELECT " + JOB_ID + " FROM " + DATABASE_TABLE
				, null);
		if (cur != null) {
			try {
				// On an empty result moveToFirst leaves the cursor after the last row, so the loop
				// never runs and an empty list is returned.
				cur.moveToFirst();
				while (cur.isAfterLast() == false) {
					jobIdList.add(cur.getString(0));
					cur.moveToNext();
				}
			} catch (Exception e) {

			} finally {
				cur.close();
			}
		}
		return jobIdList;
	}

	/**
	 * @param jobid
	 * @return Cursor
	 * @throws SQLException
	 * Retrieve records for a specific jobid from db
	 */
	public Cursor getValue(String jobid) throws SQLException {
		// With distinct set to true, identical rows for this JobID come back once.
		Cursor mCursor = db
				.query(true, DATABASE_TABLE, new String[] { JOB_TITLE, JOB_ID,
						JOB_LOCATION, COMPANY, JOB_URL, LAT, LON }, JOB_ID
						+ "=?", new String[] { jobid }, null, null, null, null);
		try {
			if (mCursor != null) {
				mCursor.moveToFirst();
			}
		} catch (Exception e) {

		}
		// The cursor stays open; the caller closes it.
		return mCursor;
	}

	/**
	 * @return
	 * Delete all saved jobs from db
	 */
	public int deleteAll() {
		// Passing "1" as the where clause deletes every row and still returns the number removed.
		return db.delete(DATABASE_TABLE, "1", null);
	}

	/**
	 * @param Id
	 * @return boolean value
	 * Delete jobs as per the id
	 */
	public boolean deleteJob(String Id) {
		boolean deleted = false;
		// The result is true when at least one row with this JobID was removed.
		if (db.delete(DATABASE_TABLE, JOB_ID + "=?", new String[] { Id }) >= 1) {
			deleted = true;
		} else {
			deleted = false;
		}
		return deleted;
	}
}
