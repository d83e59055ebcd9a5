/*
 * Keeps one shared SQLiteOpenHelper for jobsearch.db at schema version 1 and hands out readable or
 * writable SQLiteDatabase objects through getDBObject. getInstance builds the helper on its first
 * call and registers it with ApplicationContext. When the database file is first created, the
 * helper calls onCreate, which runs the CREATE TABLE strings in a fixed order. The table and
 * column name constants are public so other code can build queries against the same schema.
 */
package com.nortevia.beyond.dbframework;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nortevia.beyond.context.ApplicationContext;

public class DBHandler extends SQLiteOpenHelper {

	//db name
	public static final String DATABASE_NAME = "jobsearch.db";
	//version no
	private static final int DATABASE_VERSION = 1;

	//tables name
	public static final String GENRAL_SETTINGS_TABLE = "genral_setting_table";
	public static final String HOME_SCREEN_TABLE = "home_screen_table";
	public static final String CATEGORY_TABLE = "category_table";
	public static final String SCREEN_TABLE = "screen_table";
	public static final String ATTRIBUTE_TABLE = "attribute_table";
	public static final String YOUTUBE_TABLE = "youtube_table";
	public static final String COUNTRY_TABLE = "country_table";
	public static final String SOCIAL_TABLE = "social_table";
	public static final String ALLLABELS_TABLE = "all_lables_table";

	//generic value
	public static final String ATTRIBUTEID = "atrrID";
	public static final String NAME = "name";
	public static final String VALUE = "value";
	public static final String menu_id = "menu_id";
	public static final String menu_lable = "menu_lable";
	public static final String icon_url = "icon_url";
	public static final String page_type = "page_type";
	public static final String icon_link = "icon_link";
	public static final String SCREENID = "screenID";
	//category
	public static final String cat_id = "cat_id";
	public static final String cat_name = "cat_name";
	//creating Handler object
	private static DBHandler dbHandler;
	
	//get instance to avoid repeated copy of Handler for every required db operation.
	public static DBHandler getInstance(Context context) {
		// Only the first call builds the helper, so the context passed on later calls is ignored.
		// ApplicationContext.setDbHandler still runs on every call with the same instance.
		if (dbHandler == null) {
			dbHandler = new DBHandler(context);
		}
		ApplicationContext.setDbHandler(dbHandler);
		return dbHandler;
	}

	/**
	 * @param isWrtitable
	 * @return
	 * 
	 * get READ/WRITE db Object
	 */
	public SQLiteDatabase getDBObject(int isWrtitable) {
		// Only the value 1 gives a writable database. Any other value, such as 0 or 2, falls
		// through to getReadableDatabase.
		if (isWrtitable == 1) {
			// get writable database
			return getWritableDatabase();
		} else {
			// open database in reading mode
			return getReadableDatabase();
		}
	}

	// ///////////creating tables///////////////////////////////////////
	private static final String CREATE_GENRALSETTING_TABLE = "create table "
			+ GENRAL_SETTINGS_TABLE
			+ " (_id integer primary key autoincrement, " + NAME
			+ " text, " + VALUE + " text);";
	
	private static final String CREATE_HOMESCREEN_TABLE = "create table "
			+ HOME_SCREEN_TABLE
			+ " (_id integer primary key autoincrement, " + menu_id
			+ " text," + menu_lable + " text," + icon_url + " text, "
			+ page_type + " text," + icon_link + " text);";
	
	private static final String CREATE_CATEGORY_TABLE = "create table "
			+ CATEGORY_TABLE
			+ " (_id integer primary key autoincrement, " + cat_id
			+ " text, " + cat_name + " text);";

	/**
	 * screenID has no autoincrement, unlike the other tables' keys. Rows can supply their own ids,
	 * which attribute_table then refers to.
	 */
	private static final String CREATE_SCREEN_TABLE = "create table "
			+ SCREEN_TABLE
			+ " (screenID integer primary key, " + NAME
			+ " text);";
	
	/**
	 * onCreate creates screen_table before this table, so the table named in the REFERENCES clause
	 * already exists.
	 */
	private static final String CREATE_ATTRIBUTE_TABLE = "create table "
			+ ATTRIBUTE_TABLE
			+ " (atrrID integer primary key autoincrement, " + SCREENID
			+ " integer, " + NAME + " text, " + VALUE + " text,FOREIGN KEY ("
			+ SCREENID + ") REFERENCES " + SCREEN_TABLE + "(" + SCREENID
			+ "));";

	/**
	 * YouTubeDAO reads these columns by position: Category, Title, Description and URL are columns
	 * 1 to 4, after _id at 0. Adding or reordering columns would shift those indexes. The extra
	 * space after Description only adds whitespace before the type.
	 */
	private static final String CREATE_YOUTUBE_TABLE = "create table "
			+ YOUTUBE_TABLE + " (_id integer primary key autoincrement, "
			+ "Category" + " text, " + "Title" + " text, " + "Description "
			+ " text, " + "URL" + " text);";
	private static final String CREATE_COUNTRY_TABLE = "create table "
			+ COUNTRY_TABLE + " (_id integer primary key autoincrement, "
			+ "CountryName" + " text, " + "CountryCode" + " text);";
	private static final String CREATE_SOCIALSCREEN_TABLE = "create table "
			+ SOCIAL_TABLE
			+ " (_id integer primary key autoincrement, " + menu_id
			+ " text," + menu_lable + " text," + icon_url + " text, "
			+ page_type + " text," + icon_link + " text);";

	private DBHandler(Context context) {
		// SQLiteOpenHelper compares this version with the one stored in the file. A higher
		// DATABASE_VERSION on an existing file makes it call onUpgrade instead of onCreate.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		myContext = context;
	}

	Context myContext;

	/**
	 * Runs only when jobsearch.db does not yet exist, and creates eight tables in the order
	 * written.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// creating genral_setting_table
		db.execSQL(CREATE_GENRALSETTING_TABLE);
		// creating home_screen_table
		db.execSQL(CREATE_HOMESCREEN_TABLE);
		//creating category_table
		db.execSQL(CREATE_CATEGORY_TABLE);
		//creating screen_table
		db.execSQL(CREATE_SCREEN_TABLE);
		//creating attribute_table 
		db.execSQL(CREATE_ATTRIBUTE_TABLE);
		//creating youtube_table
		db.execSQL(CREATE_YOUTUBE_TABLE);
		//creating country_table
		db.execSQL(CREATE_COUNTRY_TABLE);
		//creating social_table
		db.execSQL(CREATE_SOCIALSCREEN_TABLE);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Runs the same eight CREATE TABLE statements again, with no DROP or ALTER before them.
		onCreate(db);
	}

	public static final int PRETEST_RECOM = 1;
	public static final int POSTTEST_RECOM = 2;
	public static final int INLINE_RECOM = 5;
	
}
