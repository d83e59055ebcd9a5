/*
 * Robolectric tests for the category screen the app opens at launch, driven from jobsearch.db and
 * a CmsServer that serves category rows from a tab-separated file. Each test starts with the
 * screen's tables emptied and stores whatever settings, screen-19 labels, categories or menu rows
 * it needs. It launches through RunApp and inspects views, the result intent, started activities,
 * toasts, alert dialogs and analytics logs. Tests that need the CMS running keep it in the field,
 * so tearDown stops it even when an assert fails.
 */
package com.nortevia.beyond2.engineer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cms.CmsServer;

import com.nortevia.beyond.dao.AttributeTableDAO;
import com.nortevia.beyond.dao.CategoryTabelDAO;
import com.nortevia.beyond.dao.GeneralSettingDAO;
import com.nortevia.beyond.dao.HomeScreenTableDAO;
import com.nortevia.beyond.dbframework.DBHandler;
import com.nortevia.beyond.dto.AttributeTableDTO;
import com.nortevia.beyond.dto.CategoryTableDTO;
import com.nortevia.beyond.dto.GenralSettingsDTO;
import com.nortevia.beyond.dto.HomeScreenTableDTO;
import com.nortevia.beyond.utility.Utility;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChooseCategoryScreenTest
{
	private static final Path CATEGORIES = Paths.get("stubs/cms/categories.tsv");
	private CmsServer cms;

	/**
	 * Package-private so AppStartTest can empty the same tables through clearJobsearchDb; every
	 * store and clear here uses DBHandler's handle 1.
	 */
	static SQLiteDatabase db()
	{
		return DBHandler.getInstance(RuntimeEnvironment.getApplication()).getDBObject(1);
	}

	/** Empties the jobsearch.db tables that the screen reads. */
	static void clearJobsearchDb()
	{
		GeneralSettingDAO.getInstance().deleteGeneralSettingTable(db());
		AttributeTableDAO.getInstance().deleteAttributeTable(db());
		// Called with null, which here empties the category rows, so the screen must fetch them
		// anew.
		CategoryTabelDAO.getInstance().deleteByID(null, db());
		HomeScreenTableDAO.getInstance().deleteHomeScreenTable(db());
	}

	@Before
	public void setUp()
	{
		clearJobsearchDb();
	}

	@After
	public void tearDown()
	{
		if (cms != null)
			cms.stop();
	}

	private static void storeCategories(String... idsAndNames)
	{
		// Takes id/name pairs; an odd count throws on the missing name.
		for (int i = 0; i < idsAndNames.length; i += 2)
		{
			CategoryTableDTO category = new CategoryTableDTO();
			category.setCat_id(idsAndNames[i]);
			category.setCat_name(idsAndNames[i + 1]);
			CategoryTabelDAO.getInstance().insert(category, db());
		}
	}

	/**
	 * Stores header settings, screen-19 labels (the logo is the home button's image) and one
	 * category in jobsearch.db, then starts the app.
	 */
	private static Activity launchWithStoredHeader() throws Exception
	{
		String[] settings = { "top_bar_color", "#AA0000", "top_bar_text_color", "#00FF00", "theme_font_color", "#0000AA" };
		for (int i = 0; i < settings.length; i += 2)
		{
			GenralSettingsDTO setting = new GenralSettingsDTO();
			setting.set_name(settings[i]);
			setting.set_value(settings[i + 1]);
			GeneralSettingDAO.getInstance().insert(setting, db());
		}
		// PAGE_LOGO is a file URI of an image in the source tree, so the logo loads from disk.
		// HOME_BUTTON "false" and LOGO_LINK_STATUS "true" drive the visibility and clickability
		// checked below.
		String[] labels = { "HEADING_TXT", "Pick a trade", "HOME_BUTTON", "false", "LOGO_LINK", "http://logo.example/",
				"LOGO_LINK_STATUS", "true", "PAGE_LOGO", new File("src/main/res/drawable/home_button.png").toURI().toString() };
		for (int i = 0; i < labels.length; i += 2)
		{
			AttributeTableDTO label = new AttributeTableDTO();
			label.setScreenID(19);
			label.setName(labels[i]);
			label.setValue(labels[i + 1]);
			AttributeTableDAO.getInstance().insert(label, db());
		}
		storeCategories("1", "Civil Engineering");
		return RunApp.launch().get();
	}

	private static ListView list(Activity screen)
	{
		return (ListView) screen.findViewById(R.id.cat_list);
	}

	private static TextView row(Activity screen, int position)
	{
		// Passing null as the recycled view makes the adapter build a fresh row on each call,
		// styled as the screen would show it.
		return (TextView) list(screen).getAdapter().getView(position, null, list(screen));
	}

	private static List<String> rows(Activity screen)
	{
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list(screen).getAdapter().getCount(); i++)
			rows.add(row(screen, i).getText().toString());
		return rows;
	}

	@Test
	public void storedSettingsAndLabelsStyleTheHeader() throws Exception
	{
		Activity screen = launchWithStoredHeader();
		TextView header = (TextView) screen.findViewById(R.id.catHeader);
		// Each stored value shows up: the heading text, top_bar_text_color on the text,
		// top_bar_color behind it and theme_font_color on the rows.
		assertEquals("Pick a trade", header.getText().toString());
		assertEquals(Color.parseColor("#00FF00"), header.getCurrentTextColor());
		assertEquals(Color.parseColor("#AA0000"),
				((ColorDrawable) screen.findViewById(R.id.catHeaderLayout).getBackground()).getColor());
		// HOME_BUTTON "false" hides the home button, while the logo view appears and takes clicks.
		assertEquals(View.GONE, screen.findViewById(R.id.homeButton).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.imageView1).getVisibility());
		assertTrue(screen.findViewById(R.id.imageView1).isClickable());
		assertEquals(Color.parseColor("#0000AA"), row(screen, 0).getCurrentTextColor());
	}

	@Test
	public void rowsShowWhenStoredSettingsHaveNoThemeFontColour() throws Exception
	{
		GenralSettingsDTO setting = new GenralSettingsDTO();
		setting.set_name("top_bar_color");
		setting.set_value("#AA0000");
		GeneralSettingDAO.getInstance().insert(setting, db());
		AttributeTableDTO label = new AttributeTableDTO();
		label.setScreenID(19);
		label.setName("HEADING_TXT");
		label.setValue("Pick a trade");
		AttributeTableDAO.getInstance().insert(label, db());
		storeCategories("1", "Civil Engineering");
		// Only top_bar_color and HEADING_TXT are stored, and the single category still shows as a
		// row.
		assertEquals(Arrays.asList("Civil Engineering"), rows(RunApp.launch().get()));
	}

	@Test
	public void emptyCategoryTableIsFilledFromTheCmsAndKeptForTheNextStart() throws Exception
	{
		// The category table is empty, so launch fills it from the CMS.
		cms = RunApp.startCms(CATEGORIES);
		List<String> served = Arrays.asList("Civil Engineering", "Electrical Engineering", "Mechanical Engineering",
				"Software Engineering");
		Activity screen = RunApp.launch().get();
		assertEquals(served, rows(screen));
		// With no theme_font_color stored, rows use #333333.
		assertEquals(Color.parseColor("#333333"), row(screen, 0).getCurrentTextColor());
		// All four served categories are written to the table.
		assertEquals(4, CategoryTabelDAO.getInstance().getRecords(db()).size());
		cms.stop();
		cms = null;
		// With the CMS stopped, the next launch still lists them, read from the stored rows.
		assertEquals(served, rows(RunApp.launch().get()));
	}

	@Test
	public void pickingACategoryReturnsItWithResultCode5() throws Exception
	{
		storeCategories("1", "Civil Engineering", "2", "Electrical Engineering");
		Activity screen = RunApp.launch().get();
		// Clicking the second row, id "2", stores that id in Utility.IndustryId. The screen
		// finishes with result code 5 and an intent naming SearchJobsScreen that carries the id
		// and name as extras.
		row(screen, 1).performClick();
		assertEquals("2", Utility.IndustryId);
		assertEquals(5, shadowOf(screen).getResultCode());
		Intent result = shadowOf(screen).getResultIntent();
		assertEquals(SearchJobsScreen.class.getName(), result.getComponent().getClassName());
		assertEquals("2", result.getStringExtra("categoryID"));
		assertEquals("Electrical Engineering", result.getStringExtra("category"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void homeButtonOpensTheHomeMenuGrid() throws Exception
	{
		storeCategories("1", "Civil Engineering");
		for (String label : new String[] { "Search", "Saved Jobs" })
		{
			HomeScreenTableDTO menu = new HomeScreenTableDTO();
			// Menu ids are the labels' first letters, "S" for both, yet the grid still shows both
			// rows in insertion order.
			menu.setMenu_id(label.substring(0, 1));
			menu.setMenu_lable(label);
			menu.setIcon_url("");
			menu.setPage_type("native");
			menu.setIcon_link("");
			HomeScreenTableDAO.getInstance().insert(menu, db());
		}
		Activity screen = RunApp.launch().get();
		screen.findViewById(R.id.homeButton).performClick();
		Intent home = shadowOf(screen).getNextStartedActivity();
		assertEquals(HomeGridScreen.class.getName(), home.getComponent().getClassName());
		// The grid screen is built from the very intent the home button started, then set up so
		// onCreate fills it.
		GridView grid = (GridView) Robolectric.buildActivity(HomeGridScreen.class, home).setup().get()
				.findViewById(R.id.home_grid);
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("Search", grid.getAdapter().getItem(0));
		assertEquals("Saved Jobs", grid.getAdapter().getItem(1));
	}

	@Test
	public void logoShowsPageLogoAndOpensLogoLink() throws Exception
	{
		Activity screen = launchWithStoredHeader();
		ImageView logo = (ImageView) screen.findViewById(R.id.imageView1);
		// The logo is set asynchronously, so the test idles until a drawable appears; 72 is the
		// width of the decoded image.
		RunApp.idleUntil(() -> logo.getDrawable() != null);
		assertEquals(72, ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth());
		logo.performClick();
		Intent view = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The click opens LOGO_LINK with ACTION_VIEW.
		assertEquals("http://logo.example/", view.getDataString());
	}

	@Test
	public void analyticsCallsReachTheStandIns() throws Exception
	{
		storeCategories("1", "Civil Engineering");
		ActivityController<? extends Activity> controller = RunApp.launch();
		controller.get().findViewById(R.id.homeButton).performClick();
		// Pausing and stopping the activity produces the session-ended and activity-stopped log
		// lines checked below.
		controller.pause().stop();
		// The logs are matched as whole text, so each phrase only has to appear somewhere under
		// its tag.
		String flurry = ShadowLog.getLogsForTag("FlurryAgent").toString();
		String ga = ShadowLog.getLogsForTag("GoogleAnalytics").toString();
		assertTrue(flurry, flurry.contains("session started in ChooseCategoryScreen"));
		assertTrue(flurry, flurry.contains("page view"));
		assertTrue(flurry, flurry.contains("event: Home Button Clicked"));
		assertTrue(flurry, flurry.contains("session ended"));
		assertTrue(ga, ga.contains("activity started: ChooseCategoryScreen"));
		assertTrue(ga, ga.contains("hitType=appview"));
		assertTrue(ga, ga.contains("screenName=Choose Category Screen"));
		assertTrue(ga, ga.contains("eventCategory=Home Button Clicked"));
		assertTrue(ga, ga.contains("activity stopped: ChooseCategoryScreen"));
	}

	@Test
	public void noNetworkShowsTheNetworkAlertAndNoList() throws Exception
	{
		// A null active network makes Utility.chkNetworkStatus return false.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Activity screen = RunApp.launch().get();
		assertEquals("No Network", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// The adapter is never set, so it stays null rather than empty.
		assertNull(list(screen).getAdapter());
	}

	@Test
	public void cmsWithNoCategoriesForTheAppShowsNoRecordToast() throws Exception
	{
		Path otherApp = Files.createTempFile("categories", ".tsv");
		// One line for another app, so the CMS returns no categories for this one; the screen
		// shows a toast and sets an empty adapter.
		Files.write(otherApp, "7\t1\tNursing\n".getBytes("UTF-8"));
		cms = RunApp.startCms(otherApp);
		Activity screen = RunApp.launch().get();
		assertEquals("No record found", ShadowToast.getTextOfLatestToast());
		assertEquals(0, list(screen).getAdapter().getCount());
	}

	@Test
	public void noAnswerFromTheCmsShowsTheServerAlert() throws Exception
	{
		// Starting and at once stopping the CMS leaves the launch without an answer, which brings
		// up the server alert.
		RunApp.startCms(CATEGORIES).stop();
		RunApp.launch();
		assertEquals("No Record found from Server",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
