/*
 * Stores and lists social menu entries (ID, label, icon URL, page type, icon link) in social_table
 * through one lazily created instance. insert and deleteSocialScreenTable leave the database
 * handle open, so several inserts can share it, while getRecords closes it. Rows map by column
 * position into new SocialScreenTableDTO objects. Failures print a trace and surface as false or
 * as a partial list.
 */
package com.nortevia.beyond.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.nortevia.beyond.dto.DTO;
import com.nortevia.beyond.dto.SocialScreenTableDTO;

import java.util.ArrayList;
import java.util.List;

public class SocialScreenDAO
{
    private SocialScreenDAO()
    {
    }

    private static SocialScreenDAO socialScreenDAO = null;
    /**
     * Scratch reference replaced by each insert and each row read; no method reads it between
     * calls.
     */
    private SocialScreenTableDTO socialScreenTableDTO = null;

    public static SocialScreenDAO getInstance()
    {
        if (socialScreenDAO == null)
        {
            socialScreenDAO = new SocialScreenDAO();
        }
        return socialScreenDAO;
    }

    /**
     * Closes the statement but not dbObject, so a batch of inserts can run on one handle that the
     * caller closes. A null field fails bindString, which makes this return false.
     */
    public boolean insert(DTO dtoObject, SQLiteDatabase dbObject)
    {
        boolean status = true;
        try
        {
            socialScreenTableDTO = (SocialScreenTableDTO) dtoObject;
            SQLiteStatement statement = dbObject.compileStatement("INSERT INTO social_table (menu_id, menu_lable, icon_url, page_type, icon_link) values (?, ?, ?, ?, ?)");
            statement.bindString(1, socialScreenTableDTO.getMenu_id());
            statement.bindString(2, socialScreenTableDTO.getMenu_lable());
            statement.bindString(3, socialScreenTableDTO.getIcon_url());
            statement.bindString(4, socialScreenTableDTO.getPage_type());
            statement.bindString(5, socialScreenTableDTO.getIcon_link());

            // executeInsert returns -1 when no row is written, so zero or less is failure.
            if (statement.executeInsert() <= 0)
            {
                status = false;
            }
            statement.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.i("SocialScreenDAO", e.getMessage());
            status = false;
        }
        return status;
    }

    public List<SocialScreenTableDTO> getRecords(SQLiteDatabase dbObject)
    {
        Cursor cursor = null;
        List<SocialScreenTableDTO> dataList = new ArrayList<SocialScreenTableDTO>();
        try
        {
            cursor = dbObject.rawQuery("SELECT * FROM social_table", null);
            if (cursor.moveToFirst())
            {

                do
                {
                    socialScreenTableDTO = new SocialScreenTableDTO();
                    // Column 0 is skipped, and the five fields come from positions 1 to 5 of
                    // SELECT *.
                    socialScreenTableDTO.setMenu_id(cursor.getString(1));
                    socialScreenTableDTO.setMenu_lable(cursor.getString(2));
                    socialScreenTableDTO.setIcon_url(cursor.getString(3));
                    socialScreenTableDTO.setPage_type(cursor.getString(4));
                    socialScreenTableDTO.setIcon_link(cursor.getString(5));

                    dataList.add(socialScreenTableDTO);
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
            // The close is guarded so that its failure cannot displace the list being returned.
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
     * Empties social_table. dbObject stays open, and true means execute did not throw.
     */
    public boolean deleteSocialScreenTable(SQLiteDatabase dbObject)
    {
        boolean status = false;
        try
        {
            SQLiteStatement statement = dbObject.compileStatement("DELETE FROM social_table");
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
