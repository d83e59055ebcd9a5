package com.nortevia.beyond.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.nortevia.beyond.dto.DTO;
import com.nortevia.beyond.dto.YouTubeDTO;

import java.util.ArrayList;
import java.util.List;

public class YouTubeDAO {
	private static final String	DAO	= "YouTubeDAO";
	// create an instance of the DAO
	private static YouTubeDAO	youtubeDAO;
	// initialzies the DTO class for opt
	private YouTubeDTO			youtubeDTO	= null;

	private YouTubeDAO() {

	}

	// to return instance of the DAO
	public static YouTubeDAO getInstance() {
		// The instance is created on the first call; later calls return the same one.
		if (youtubeDAO == null)
			youtubeDAO = new YouTubeDAO();
		return youtubeDAO;
	}

	/**
	 * add record into youtbe table.
	 * 
	 * @param dtoObject
	 *            DTO object
	 * @param dbObject
	 *            database object
	 * @return boolean success value
	 */
	public boolean insert(DTO dtoObject, SQLiteDatabase dbObject) {
		boolean success = true;
		try {
			// A DTO that is not a YouTubeDTO throws ClassCastException here, which is caught and
			// reported as false.
			youtubeDTO = (YouTubeDTO) dtoObject;
			SQLiteStatement stmt = dbObject
					.compileStatement("INSERT INTO youtube_table (Category, Title, Description, URL) values (?, ?, ?, ?)");
			stmt.bindString(1, youtubeDTO.get_category());
			stmt.bindString(2, youtubeDTO.get_title());
			stmt.bindString(3, youtubeDTO.get_description());
			stmt.bindString(4, youtubeDTO.get_url());
			// executeInsert returns the new row ID, or -1 when nothing was inserted, so any value
			// of zero or less counts as failure.
			if (stmt.executeInsert() <= 0)
				success = false;
		} catch (Exception e) {

			success = false;
		} finally {
			// The database is closed on every path, so the caller must not use dbObject again
			// after this call.
			dbObject.close();	//Safe close of the SQLiteDatabase after performing all operations.
		}
		return success;
	}

	/**
	 * get all records from youtube table
	 * 
	 * @param dbObject
	 *            database object
	 * @return list all records
	 */
	public List<DTO> getRecords(SQLiteDatabase dbObject) {
		List<DTO> dataList = new ArrayList<DTO>();
		Cursor cursor = null;
		try {
			// The column indexes below assume the creation order in DBHandler: _id 0, Category 1,
			// Title 2, Description 3, URL 4.
			cursor = dbObject.rawQuery("SELECT * FROM youtube_table", null);
			if (cursor.moveToFirst()) {
				do {
					youtubeDTO = new YouTubeDTO();
					youtubeDTO.set_category(cursor.getString(1));
					youtubeDTO.set_title(cursor.getString(2));
					youtubeDTO.set_description(cursor.getString(3));
					youtubeDTO.set_url(cursor.getString(4));
					dataList.add(youtubeDTO);
				} while (cursor.moveToNext());

			}

		} catch (Exception e) {
			// On an error the rows read so far are returned, after the finally block runs.
			return dataList;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			dbObject.close();	//Safe close of the SQLiteDatabase after performing all operations.
		}
		return dataList;
	}

	/**
	 * delete all records from the general setting table
	 * 
	 * @param dtoObject
	 *            DTO object
	 * @param dbObject
	 *            database object
	 */
	public boolean deleteByID(DTO dtoObject, SQLiteDatabase dbObject) {
		boolean success = false;
		try {
			// Removes every row of genral_setting_table. Unlike insert and getRecords, this leaves
			// the database open.
			dbObject.compileStatement("DELETE FROM genral_setting_table")
					.execute();
			success = true;
		} catch (Exception e) {
			success = false;
		}
		return success;
	}
}
