/*
 * Robolectric tests that write DTOs through each DAO's singleton and read them back, checking
 * counts, row order, filters and the boolean results of insert, update and delete. Every call gets
 * its database from db(). Most tests first empty their table so counts are exact; the screen and
 * video tests instead work from the end of what is already stored. Small builders make the DTOs,
 * and the menu builder serves both menu types.
 */
package com.nortevia.beyond.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.nortevia.beyond.context.ApplicationContext;
import com.nortevia.beyond.dbframework.DBHandler;
import com.nortevia.beyond.dto.AttributeTableDTO;
import com.nortevia.beyond.dto.DTO;
import com.nortevia.beyond.dto.GenralSettingsDTO;
import com.nortevia.beyond.dto.HomeScreenTableDTO;
import com.nortevia.beyond.dto.ScreenTableDTO;
import com.nortevia.beyond.dto.SocialScreenTableDTO;
import com.nortevia.beyond.dto.YouTubeDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The DAOs on jobsearch.db, reached as the app reaches it: through ApplicationContext. */
@RunWith(RobolectricTestRunner.class)
public class DAOTest
{
	/**
	 * Calls DBHandler.getInstance with the test application before asking ApplicationContext for
	 * handle 1; the handler it returns is dropped, and db() is called afresh for every DAO call.
	 */
	private static SQLiteDatabase db()
	{
		DBHandler.getInstance(RuntimeEnvironment.getApplication());
		return ApplicationContext.getDBObject(1);
	}

	private static GenralSettingsDTO setting(String name, String value)
	{
		GenralSettingsDTO setting = new GenralSettingsDTO();
		setting.set_name(name);
		setting.set_value(value);
		return setting;
	}

	/**
	 * Leaves atrrID at its default 0; the id is only seen on rows read back.
	 */
	private static AttributeTableDTO attribute(int screenID, String name, String value)
	{
		AttributeTableDTO attribute = new AttributeTableDTO();
		attribute.setScreenID(screenID);
		attribute.setName(name);
		attribute.setValue(value);
		return attribute;
	}

	/**
	 * Casts each element, so a list holding any other DTO type throws ClassCastException.
	 */
	private static List<String> names(List<DTO> attributes)
	{
		List<String> names = new ArrayList<String>();
		for (DTO attribute : attributes)
			names.add(((AttributeTableDTO) attribute).getName());
		return names;
	}

	/**
	 * Generic in the menu type, so it returns the same object with its subtype kept. The other
	 * fields come from id: id "2" gives icon URL "2.png" and a link ending in "/2", which the
	 * social test checks.
	 */
	private static <T extends HomeScreenTableDTO> T menu(T menu, String id, String label)
	{
		menu.setMenu_id(id);
		menu.setMenu_lable(label);
		menu.setIcon_url(id + ".png");
		menu.setPage_type("web");
		menu.setIcon_link("http://menu.example/" + id);
		return menu;
	}

	@Test
	public void generalSettingsAreStoredReadAndCleared()
	{
		GeneralSettingDAO dao = GeneralSettingDAO.getInstance();
		dao.deleteGeneralSettingTable(db());
		assertTrue(dao.insert(setting("top_bar_color", "#123456"), db()));
		assertTrue(dao.insert(setting("flurry_id", "KEY"), db()));
		// A null value makes insert return false and adds no row, so two rows remain below.
		assertFalse(dao.insert(setting("no_value", null), db()));
		List<DTO> rows = dao.getAllGenerallSettingsRecords(db());
		assertEquals(2, rows.size());
		// Index 1 is the second insert, so rows come back in insertion order.
		assertEquals("flurry_id", ((GenralSettingsDTO) rows.get(1)).get_name());
		assertEquals("KEY", ((GenralSettingsDTO) rows.get(1)).get_value());
		assertTrue(dao.deleteGeneralSettingTable(db()));
		assertTrue(dao.getAllGenerallSettingsRecords(db()).isEmpty());
	}

	@Test
	public void attributesAreReadByScreenByColumnAndLabelIdUpdatedAndCleared()
	{
		AttributeTableDAO dao = AttributeTableDAO.getInstance();
		dao.deleteAttributeTable(db());
		dao.insert(attribute(19, "HEADING_TXT", "Choose"), db());
		dao.insert(attribute(19, "HOME_BUTTON", "true"), db());
		dao.insert(attribute(3, "TITLE", "Jobs"), db());
		assertEquals(Arrays.asList("HEADING_TXT", "HOME_BUTTON", "TITLE"), names(dao.getRecords(db())));
		assertEquals(Arrays.asList("HEADING_TXT", "HOME_BUTTON"), names(dao.getAttributesByScreen(19, db())));
		// getRecordByID takes the column name, here screenID, so the same method filters by either
		// column.
		assertEquals(Arrays.asList("TITLE"), names(dao.getRecordByID("screenID", 3, db())));
		List<DTO> labelIds = dao.getallLabels(db());
		assertEquals(3, labelIds.size());
		// The third label id belongs to the TITLE row, the last inserted, and looking it up by
		// atrrID finds only that row.
		int lastId = ((AttributeTableDTO) labelIds.get(2)).getAtrrID();
		assertEquals(Arrays.asList("TITLE"), names(dao.getRecordByID("atrrID", lastId, db())));

		// The DTO carries screenID 3 and atrrID 0. Update returns true, renames the screen-3 row
		// and accepts the null value, while the two screen-19 rows stay as they were.
		assertTrue(dao.update(attribute(3, "HEADING", null), db()));
		assertEquals(Arrays.asList("HEADING"), names(dao.getAttributesByScreen(3, db())));
		assertEquals(Arrays.asList("HEADING_TXT", "HOME_BUTTON"), names(dao.getAttributesByScreen(19, db())));
		assertTrue(dao.deleteAttributeTable(db()));
		assertTrue(dao.getRecords(db()).isEmpty());
	}

	@Test
	public void homeMenuIsReadWholeAndWithoutMenu5()
	{
		HomeScreenTableDAO dao = HomeScreenTableDAO.getInstance();
		dao.deleteHomeScreenTable(db());
		for (String id : new String[] { "1", "5", "7" })
			assertTrue(dao.insert(menu(new HomeScreenTableDTO(), id, "Menu " + id), db()));
		assertEquals(3, dao.getRecords(db()).size());
		// Of ids 1, 5 and 7, only menu "5" is left out, and the other two keep their order.
		List<HomeScreenTableDTO> withoutMenu5 = dao.getRecordsEcept(db());
		assertEquals(2, withoutMenu5.size());
		assertEquals("Menu 1", withoutMenu5.get(0).getMenu_lable());
		assertEquals("Menu 7", withoutMenu5.get(1).getMenu_lable());
	}

	@Test
	public void screensAreUpdatedAndDeletedById()
	{
		ScreenTableDAO dao = ScreenTableDAO.getInstance();
		// The table is not emptied here, so the checks count back from the end of whatever
		// getRecords returns.
		for (String name : new String[] { "Home", "Saved Jobs" })
		{
			ScreenTableDTO screen = new ScreenTableDTO();
			screen.setName(name);
			assertTrue(dao.insert(screen, db()));
		}
		List<DTO> screens = dao.getRecords(db());
		int count = screens.size();
		ScreenTableDTO saved = (ScreenTableDTO) screens.get(count - 1);
		saved.setName("Alerts");
		// The read DTO carries its stored screenID, so update renames that row from Saved Jobs to
		// Alerts.
		assertTrue(dao.update(saved, db()));
		screens = dao.getRecords(db());
		assertEquals("Home", ((ScreenTableDTO) screens.get(count - 2)).getName());
		assertEquals("Alerts", ((ScreenTableDTO) screens.get(count - 1)).getName());

		// Removes only that row: the count drops by one and the Home row before it stays.
		assertTrue(dao.deleteByID(saved, db()));
		screens = dao.getRecords(db());
		assertEquals(count - 1, screens.size());
		assertEquals("Home", ((ScreenTableDTO) screens.get(count - 2)).getName());
	}

	@Test
	public void socialMenuIsStoredReadAndCleared()
	{
		SocialScreenDAO dao = SocialScreenDAO.getInstance();
		dao.deleteSocialScreenTable(db());
		assertTrue(dao.insert(menu(new SocialScreenTableDTO(), "2", "Twitter"), db()));
		List<SocialScreenTableDTO> rows = dao.getRecords(db());
		assertEquals(1, rows.size());
		assertEquals("2", rows.get(0).getMenu_id());
		assertEquals("Twitter", rows.get(0).getMenu_lable());
		assertEquals("2.png", rows.get(0).getIcon_url());
		assertEquals("web", rows.get(0).getPage_type());
		assertEquals("http://menu.example/2", rows.get(0).getIcon_link());
		assertTrue(dao.deleteSocialScreenTable(db()));
		assertTrue(dao.getRecords(db()).isEmpty());
	}

	@Test
	public void youTubeVideoIsStoredAndReadBack()
	{
		YouTubeDTO video = new YouTubeDTO();
		video.set_category("Careers");
		video.set_title("A day on site");
		video.set_description("What a welder does");
		video.set_url("http://video.example/1");
		assertTrue(YouTubeDAO.getInstance().insert(video, db()));
		List<DTO> videos = YouTubeDAO.getInstance().getRecords(db());
		// Takes the last row, since the table is not emptied and may already hold videos.
		YouTubeDTO read = (YouTubeDTO) videos.get(videos.size() - 1);
		assertEquals("Careers", read.get_category());
		assertEquals("A day on site", read.get_title());
		assertEquals("What a welder does", read.get_description());
		assertEquals("http://video.example/1", read.get_url());
	}
}
