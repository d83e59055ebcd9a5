/*
 * Shows a list of job categories and returns the chosen one to the calling activity with result
 * code 5, the category id and its name, then finishes. onCreate reads colour settings and screen
 * labels from local SQLite, falling back to a directly opened database file when the handler's
 * copy has no settings or labels, then styles the header and logo. A worker thread checks the
 * network, loads categories from the database, fetches them from the server when the table is
 * empty, and posts the list adapter back to the main thread through handler. onStart and onStop
 * open and close the analytics sessions.
 */
package com.nortevia.beyond2.engineer;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.nortevia.beyond.dao.AttributeTableDAO;
import com.nortevia.beyond.dao.CategoryTabelDAO;
import com.nortevia.beyond.dao.GeneralSettingDAO;
import com.nortevia.beyond.dbframework.DBHandler;
import com.nortevia.beyond.dto.AttributeTableDTO;
import com.nortevia.beyond.dto.CategoryTableDTO;
import com.nortevia.beyond.dto.DTO;
import com.nortevia.beyond.dto.GenralSettingsDTO;
import com.nortevia.beyond.utility.ImageLoader;
import com.nortevia.beyond.utility.MyProgressDialog;
import com.nortevia.beyond.utility.Utility;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class ChooseCategoryScreen extends Activity
{
	CategoryAdapter _catadapter;
	ListView _cat_list;
	List<CategoryTableDTO> _item;
	SQLiteDatabase db;
	DBHandler dbHandler;
	CategoryTabelDAO catdao;
	TextView headerTv;
	ImageView logo;
	/**
	 * Stays empty until a setting named top_bar_color is found; Color.parseColor then throws on
	 * the empty text, the exception is swallowed and the header keeps its layout colour.
	 */
	public String top_bar_color = "";
	public String top_bar_text_color = "";
	private Handler handler;
	private ImageLoader imageLoader;
	private ImageButton homeImageButton;
	private View headerLayout;
	private MyProgressDialog progress;
	private String theme_font_color="";
	/**
	 * Stays null unless a flurry_id setting exists; onCreate fills it before onStart hands it to
	 * FlurryAgent.
	 */
	private String flurry_id;
	private String ga_status="";
	/**
	 * Selects which attribute rows getAllLables reads for this screen.
	 */
	private int _screen_id=19;
	String logolink="";
	/**
	 * Set by getAllLables; only the text "true", in any case, makes the logo visible and
	 * clickable.
	 */
	String logolink_status="";
	
	GoogleAnalytics myInstance;
	Tracker newTracker;
	
	
	@Override
	protected void onStart() {
		super.onStart();
		// All three calls share one try, so an exception in an earlier one skips the later ones,
		// e.g. a failing EasyTracker call means no Flurry session starts.
		try {
			EasyTracker.getInstance(this).activityStart(this);
			SeachJobApplication.getGaTracker().send(MapBuilder.createAppView().build());
			FlurryAgent.onStartSession(this, flurry_id);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		
		
		try {
			EasyTracker.getInstance(this).activityStop(this);
			//Flurry code
			FlurryAgent.onEndSession(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		
	}
		
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.category_screen);
		
		/* ***** Custom Header Starts ****** */	
		homeImageButton = (ImageButton) findViewById(R.id.homeButton);
		logo = (ImageView) findViewById(R.id.imageView1);
		headerTv = (TextView) findViewById(R.id.catHeader);
		_cat_list = (ListView) findViewById(R.id.cat_list);
		headerLayout = findViewById(R.id.catHeaderLayout);
		dbHandler = DBHandler.getInstance(this);
		//Checkif APP is available in database or not , if yes get details from database
		db = SQLiteDatabase.openDatabase("data/data/com.nortevia.beyond2.engineer/BeyondDB.sqlite", null,
				SQLiteDatabase.OPEN_READWRITE);
		// Settings and labels are first checked through dbHandler's object 0; if either list is
		// null or empty, both are read from the directly opened file instead.
		List<DTO> generalSettingList = GeneralSettingDAO.getInstance()
				.getAllGenerallSettingsRecords(
						dbHandler.getDBObject(0));
		List<DTO> allLabelsList = AttributeTableDAO.getInstance().getallLabels(dbHandler.getDBObject(0));
		
		if (generalSettingList == null || generalSettingList.size() == 0 || allLabelsList == null || allLabelsList.size() == 0)
		{
			getGeneralSettingsFromDataBase(db);
			db = SQLiteDatabase.openDatabase("data/data/com.nortevia.beyond2.engineer/BeyondDB.sqlite", null,
					SQLiteDatabase.OPEN_READWRITE);
			getAllLables(db);
		}
		else
		{
			// The direct handle is not needed on this branch because dbHandler supplies both
			// reads.
			db.close();
			getGeneralSettingsFromDataBase(dbHandler.getDBObject(0));
			getAllLables(dbHandler.getDBObject(0));
		}
		
		// Set here so the app view sent in onStart, which runs after onCreate, carries this screen
		// name.
		SeachJobApplication.getGaTracker().set(Fields.SCREEN_NAME,"Choose Category Screen");
		
		// Must run after the settings are read above; the null check lets an empty string through,
		// and parseColor then throws, is caught, and the layout colour stays.
		try{
			if(top_bar_text_color !=null)
				headerTv.setTextColor(Color.parseColor(top_bar_text_color));
			}
			catch (Exception e) {
				
			}
				
			try{
			if(top_bar_color !=null)
			{
				headerLayout.setBackgroundColor(Color.parseColor(top_bar_color));
			}
			}
			catch (Exception e) {
				
			}

		
		//button click listener
		homeImageButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the home grid without finishing this screen, then logs the click to Flurry
				// and Google Analytics.
				Intent intent = new Intent(ChooseCategoryScreen.this,
						HomeGridScreen.class);
				startActivity(intent);
				//Flurry Code
				FlurryAgent.logEvent("Home Button Clicked");
				SeachJobApplication.getGaTracker().send(MapBuilder
					      .createEvent("Home Button Clicked",     // Event category (required)
					                   "Clicked",  // Event action (required)
					                   "Home Button Clicked",   // Event label
					                   null)          // Event value
					      .build()
					      );
			}
		});
		catdao = CategoryTabelDAO.getInstance();
		handler = new Handler();
		FlurryAgent.onPageView();
		progress = MyProgressDialog.show(this, null, null, true, true, null);										
		// Network and database work runs off the main thread; every view change goes through
		// handler.post so it happens on the main thread.
		new Thread()
		{
			@Override
			public void run()
			{
				if (!Utility.chkNetworkStatus(ChooseCategoryScreen.this))
				{
					handler.post(new Runnable()
					{
						@Override
						public void run()
						{
							progress.dismiss();
							Utility.showAlertDialog(ChooseCategoryScreen.this);
						}
					});
				}
				else
				{
					db = dbHandler.getDBObject(1);									
					// When the table is empty, getCategories runs on this same thread and replaces
					// _item before the adapter is posted below.
					_item = catdao.getRecords(db);
					if((_item.size()<=0)||(_item==null))
					{
						getCategories();	
					}									
					handler.post(new Runnable()
					{							
						@Override
						public void run()
						{
							// The adapter wraps whatever list _item points to when this runnable
							// runs, which is the reloaded list if getCategories fetched one.
							_catadapter = new CategoryAdapter(
									ChooseCategoryScreen.this,
									R.layout.category_row, _item);
							_cat_list.setAdapter(_catadapter);
						}
					});
					if (progress != null || progress.isShowing())
					{
						progress.dismiss();
					}									
				}
			}
		}.start();
		/* ***** Custom Header Ends ****** */
		
		try {
			// Relies on getAllLables having already run in onCreate to fill logolink_status.
			if (logolink_status.equalsIgnoreCase("true"))
			{
				logo.setVisibility(View.VISIBLE);
				logo.setClickable(true);
			}
			else
			{
				logo.setVisibility(View.GONE);
				logo.setClickable(false);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}		 
		//button click listener
				logo.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {				
						try {
							// An empty or unusable logolink makes this throw; the stack trace is
							// printed and the click is still logged.
							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(logolink));
						    startActivity(i);
						} catch (Exception e) {
				           e.printStackTrace();
						}
						
						//Flurry Code
						FlurryAgent.logEvent("Logo icon Clicked");
						SeachJobApplication.getGaTracker().send(MapBuilder
							      .createEvent("App Logo icon Clicked",     // Event category (required)
							                   "Clicked",  // Event action (required)
							                   "App Logo icon Clicked",   // Event label
							                   null)          // Event value
							      .build()
							      );
						}
				});
		}
	
	/**
	 * Runs on the worker thread: posts app_id, expects JSON like
	 * {"success":true,"data":[{"id":..,"name":..}]}, inserts each element, then reloads _item from
	 * the table so the list shows what was stored.
	 */
	private void getCategories()
	{
		
		List<NameValuePair> nvp = new ArrayList<NameValuePair>();
		nvp.add(new BasicNameValuePair("app_id", Utility.app_id));
		String result = Utility.makePostRequest(
				"http://cms.example/beyond_cms/beyond_apis/getCategories", nvp);
		if (result != null)
		{
				try
				{
					JSONObject response = new JSONObject(result);
					// One DTO is refilled with the id and name of each element and inserted on
					// every pass of the loop.
					CategoryTableDTO catdto = new CategoryTableDTO();
					if (response.getBoolean("success"))
					{
						JSONArray data = response.getJSONArray("data");									
						for (int i = 0; i < data.length(); i++)
						{
							JSONObject obj = data.getJSONObject(i);
							catdto.setCat_id(obj.getString("id"));
							catdto.setCat_name(obj.getString("name"));
							db = dbHandler.getDBObject(1);																			
							catdao.insert(catdto, db);											
						}
						db = dbHandler.getDBObject(1);
						_item.clear();
						_item = catdao.getRecords(db);
						Log.i("ITEM LIST", "" + _item.size());
						progress.dismiss();
					}					
					else
					{
						// A response with success false leaves _item unchanged and shows a toast
						// on the main thread.
						handler.post(new Runnable()
						{
							@Override
							public void run()
							{
								progress.dismiss();
								Toast.makeText(ChooseCategoryScreen.this,
										"No record found", Toast.LENGTH_LONG)
										.show();
							}
						});						
					} 
				}
				catch (Exception e)
				{
					// A missing key or malformed JSON lands here; only the dialog is dismissed and
					// _item keeps its earlier contents.
					progress.dismiss();
				}
			} 
		else
		{
			// A null result, e.g. when the request yields nothing, shows an alert on the main
			// thread.
			handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					progress.dismiss();
					Utility.show_alert("Alert",
							"No Record found from Server",
							ChooseCategoryScreen.this);
				}
			});
		}
	}
	
	/**
	 * Renders each category name in a category_row, reusing recycled rows through a ViewHolder
	 * kept in the view tag so findViewById runs once per row.
	 */
	class CategoryAdapter extends ArrayAdapter
	{

		ViewHolder _holder;
		List<CategoryTableDTO> _items;
		Activity _context;

		public CategoryAdapter(Activity context, int resource,
				List<CategoryTableDTO> _items)
		{
			super(context, resource, _items);
			this._items = _items;
			_context = context;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			LayoutInflater _inflater = _context.getLayoutInflater();
			if (convertView == null)
			{
				convertView = _inflater.inflate(R.layout.category_row, parent, false);
				_holder = new ViewHolder();
				_holder._cat_item = (TextView) convertView.findViewById(R.id.category_item);
				convertView.setTag(_holder);
			}
			else
			{
				_holder = (ViewHolder) convertView.getTag();
			}
			
			// theme_font_color stays empty when no setting holds it; Color.parseColor then throws
			// and the row keeps its layout colour.
			_holder._cat_item.setText(_items.get(position).getCat_name());
			// theme_font_color stays empty when no setting holds it; Color.parseColor then throws
			// and the row keeps its layout colour.
			try {
				_holder._cat_item.setTextColor(Color.parseColor(theme_font_color));
			} catch (Exception e) {
			}
			// The chosen id is stored in Utility.IndustryId and sent back with result code 5 and
			// extras categoryID and category; finish then hands the Intent to the caller's
			// onActivityResult.
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					Utility.IndustryId = _item.get(position).getCat_id();
					String industry =_item.get(position).getCat_name();
					Intent i = new Intent(ChooseCategoryScreen.this,
							SearchJobsScreen.class);
					i.putExtra("categoryID", _item.get(position).getCat_id());
					i.putExtra("category", industry);
					//FLURRY CODE
					FlurryAgent.logEvent(industry+" Category Clicked");
					
					SeachJobApplication.getGaTracker().send(MapBuilder
						      .createEvent(industry+" Category Clicked",     // Event category (required)
						                   " Category Clicked",  // Event action (required)
						                   "",   // Event label
						                   null)          // Event value
						      .build()
						      );
					setResult(5, i);
					finish();
					
				}
			});
			return convertView;
			}
	}
	
	private class ViewHolder
	{
		private TextView _cat_item;
	}
	
	/**
	 * Scans every settings row and matches names case-insensitively; a later row with the same
	 * name overwrites an earlier one. An exception, e.g. a null list or null name, ends the scan
	 * and keeps the values found so far.
	 */
	public void getGeneralSettingsFromDataBase(SQLiteDatabase dbObj)
	{
		try
		{
			List<DTO> allGeneralSettingList = GeneralSettingDAO.getInstance()
					.getAllGenerallSettingsRecords(dbObj);
			for (DTO dto : allGeneralSettingList)
			{
				GenralSettingsDTO generalSettingTable = (GenralSettingsDTO) dto;
				if (generalSettingTable.get_name().equalsIgnoreCase("top_bar_color"))
					top_bar_color = generalSettingTable.get_value();
			
				if (generalSettingTable.get_name().equalsIgnoreCase("top_bar_text_color")) {
									
					top_bar_text_color = generalSettingTable.get_value();
					Log.e("SUccess", "success");
				}
				if (generalSettingTable.get_name().equalsIgnoreCase("theme_font_color"))
					theme_font_color = generalSettingTable.get_value();
				if (generalSettingTable.get_name().equalsIgnoreCase("flurry_id"))
					flurry_id = generalSettingTable.get_value();
				if (generalSettingTable.get_name().equalsIgnoreCase("google_analytic_id_status")) {
					ga_status = generalSettingTable.get_value();
				}
				if (generalSettingTable.get_name().equalsIgnoreCase("google_analytic_id")) {
					// Stored in Utility's static field rather than on this activity.
					Utility._gaid = generalSettingTable.get_value();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Applies this screen's attribute rows: HEADING_TXT sets the header text, HOME_BUTTON shows
	 * the home button only for "true", PAGE_LOGO loads the logo image and stores its URL as the
	 * view tag, and LOGO_LINK and LOGO_LINK_STATUS feed the logo click and visibility. An
	 * exception stops the loop and keeps what was applied.
	 */
	private void getAllLables(SQLiteDatabase dbObj) {

		try {
			// A new ImageLoader is created on each call and used for the PAGE_LOGO image.
			imageLoader = new ImageLoader(this);
			List<DTO> allLabelsList = AttributeTableDAO.getInstance()
					.getAttributesByScreen(_screen_id, dbObj);

			for (DTO dto : allLabelsList) {

				AttributeTableDTO attributeTable = (AttributeTableDTO) dto;
				if (attributeTable.getName().equalsIgnoreCase("HEADING_TXT")) {
					headerTv.setText(attributeTable.getValue());

				}
				
				 if (attributeTable.getName().equalsIgnoreCase("HOME_BUTTON")) {
						if (!attributeTable.getValue().equalsIgnoreCase("true")) {
							homeImageButton.setVisibility(View.GONE);
						}else{
							homeImageButton.setVisibility(View.VISIBLE);
						}
					}
				
				
				if (attributeTable.getName().equalsIgnoreCase("PAGE_LOGO")) {
					String logoUrl = attributeTable.getValue();
					imageLoader.DisplayImage(logoUrl, this, logo);
					logo.setTag(logoUrl);

				}
				if (attributeTable.getName().equalsIgnoreCase("LOGO_LINK"))
					logolink = attributeTable.getValue();
				
				if (attributeTable.getName().equalsIgnoreCase("LOGO_LINK_STATUS"))
					logolink_status = attributeTable.getValue();
				
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
