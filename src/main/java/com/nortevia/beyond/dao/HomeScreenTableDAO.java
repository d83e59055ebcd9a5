/*
 * Stores and lists home-menu entries (ID, label, icon URL, page type, icon link) in
 * home_screen_table through one lazily created instance. Unlike most DAOs here, insert and
 * deleteHomeScreenTable leave the database open, so several inserts can share one handle. Both
 * readers close it in finally. getRecords returns every row. getRecordsEcept drops rows whose
 * menu_id is 5.
 */
package com.nortevia.beyond.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.nortevia.beyond.dto.DTO;
import com.nortevia.beyond.dto.HomeScreenTableDTO;

import java.util.ArrayList;
import java.util.List;

public class HomeScreenTableDAO
{
    private HomeScreenTableDAO()
    {
    }

    private static HomeScreenTableDAO homeScreenTableDAO = null;
    /**
     * Scratch reference overwritten by each method; nothing reads it between calls.
     */
    private HomeScreenTableDTO homeScreenTableDTO = null;

    public static HomeScreenTableDAO getInstance()
    {
        if (homeScreenTableDAO == null)
        {
            homeScreenTableDAO = new HomeScreenTableDAO();
        }
        return homeScreenTableDAO;
    }

    /**
     * Closes only the statement, not dbObject, so the caller can run further inserts on the same
     * handle and must close it afterwards.
     */
    public boolean insert(DTO dtoObject, SQLiteDatabase dbObject)
    {
        boolean status = true;
        try
        {
            homeScreenTableDTO = (HomeScreenTableDTO) dtoObject;
            // SQLiteStatement.bindString rejects a null value with IllegalArgumentException, so
            // any null field makes insert return false.
            SQLiteStatement statement = dbObject.compileStatement("INSERT INTO home_screen_table (menu_id, menu_lable, icon_url, page_type, icon_link) values (?, ?, ?, ?, ?)");
            statement.bindString(1, homeScreenTableDTO.getMenu_id());
            statement.bindString(2, homeScreenTableDTO.getMenu_lable());
            statement.bindString(3, homeScreenTableDTO.getIcon_url());
            statement.bindString(4, homeScreenTableDTO.getPage_type());
            statement.bindString(5, homeScreenTableDTO.getIcon_link());

            // A result of -1 means no row was inserted, so zero or less returns false.
            if (statement.executeInsert() <= 0)
            {
                status = false;
            }
            statement.close();
        }
        catch (Exception e)
        {
            status = false;
        }
        return status;
    }

    public List<HomeScreenTableDTO> getRecords(SQLiteDatabase dbObject)
    {
        Cursor cursor = null;
        List<HomeScreenTableDTO> dataList = new ArrayList<HomeScreenTableDTO>();
        try
        {
            cursor = dbObject.rawQuery("SELECT * FROM home_screen_table", null);
            if (cursor.moveToFirst())
            {

                do
                {
                    homeScreenTableDTO = new HomeScreenTableDTO();
                    // Column 0 is skipped. The five fields are read from positions 1 to 5 of
                    // SELECT *, in insert order.
                    homeScreenTableDTO.setMenu_id(cursor.getString(1));
                    homeScreenTableDTO.setMenu_lable(cursor.getString(2));
                    homeScreenTableDTO.setIcon_url(cursor.getString(3));
                    homeScreenTableDTO.setPage_type(cursor.getString(4));
                    homeScreenTableDTO.setIcon_link(cursor.getString(5));

                    dataList.add(homeScreenTableDTO);
                } while (cursor.moveToNext());
            }
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
            // The close is wrapped so that a failure here cannot replace the list being returned.
            try
            {
                dbObject.close();
            }
            catch (Exception e)
            {
            }
        }

        return dataList;
    }

    /**
     * Same mapping and cleanup as getRecords, but the query leaves out the menu_id 5 entry.
     */
    public List<HomeScreenTableDTO> getRecordsEcept(SQLiteDatabase dbObject)
    {
        Cursor cursor = null;
        List<HomeScreenTableDTO> dataList = new ArrayList<HomeScreenTableDTO>();
        try
        {
            // EXCEPT removes rows matching the second SELECT. For rows with menu_id 1, 5 and 7,
            // only 1 and 7 come back. EXCEPT also returns distinct rows, so fully identical rows
            // appear once.
            cursor = dbObject.rawQuery("SELECT * FROM home_screen_table EXCEPT SELECT * FROM home_screen_table where menu_id= 5", null);
            if (cursor.moveToFirst())
            {

                do
                {
                    homeScreenTableDTO = new HomeScreenTableDTO();
                    homeScreenTableDTO.setMenu_id(cursor.getString(1));
                    homeScreenTableDTO.setMenu_lable(cursor.getString(2));
                    homeScreenTableDTO.setIcon_url(cursor.getString(3));
                    homeScreenTableDTO.setPage_type(cursor.getString(4));
                    homeScreenTableDTO.setIcon_link(cursor.getString(5));

                    dataList.add(homeScreenTableDTO);
                } while (cursor.moveToNext());
            }
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
            try
            {
                dbObject.close();
            }
            catch (Exception e)
            {
            }
        }

        return dataList;
    }

    /**
     * dbObject stays open, and true means only that the delete did not throw.
     */
    public boolean deleteHomeScreenTable(SQLiteDatabase dbObject)
    {
        boolean status = false;
        try
        {
            SQLiteStatement statement = dbObject.compileStatement("DELETE FROM home_screen_table");
            statement.execute();
            statement.close();
            status = true;
        }
        catch (Exception e)
        {
            status = false;
        }
        return status;
    }
}
