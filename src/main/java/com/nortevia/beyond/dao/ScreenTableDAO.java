/*
 * Manages screen_table rows of screenID and name through one lazily created instance. insert,
 * getRecords and update close the handle passed in, and deleteByID leaves it open. Reads build new
 * ScreenTableDTO objects by column position, and every write reports failure as false.
 */
package com.nortevia.beyond.dao;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.nortevia.beyond.dto.DTO;
import com.nortevia.beyond.dto.ScreenTableDTO;

import java.util.ArrayList;
import java.util.List;

public class ScreenTableDAO
{
    private static final String DAO = "ScreenTableDAO";
    private static ScreenTableDAO screenTableDAO = null;
    private ScreenTableDTO screenTableDTO = null;

    private ScreenTableDAO()
    {
    }

    public static ScreenTableDAO getInstance()
    {
        if (screenTableDAO == null)
        {
            screenTableDAO = new ScreenTableDAO();
        }
        return screenTableDAO;
    }

    /**
     * The cast rejects other DTO types by returning false. Only name is bound, so screenID is left
     * to the table.
     */
    public boolean insert(DTO dtoObject, SQLiteDatabase dbObject)
    {
        boolean status = true;
        try
        {
        screenTableDTO = (ScreenTableDTO) dtoObject;
        SQLiteStatement statement = dbObject.compileStatement("INSERT INTO screen_table (name) values (?)");
        statement.bindString(1, screenTableDTO.getName());

        // executeInsert gives -1 when nothing was inserted, so zero or less is failure.
        if (statement.executeInsert() <= 0)
        {
            status = false;
        }
        }
        catch(Exception e)
        {
            status = false;
        }
        finally
        {
            dbObject.close();
        }
        return status;
    }

    public List<DTO> getRecords(SQLiteDatabase dbObject)
    {
        Cursor cursor = null;
        List<DTO> dataList = new ArrayList<DTO>();

        try
        {
            cursor = dbObject.rawQuery("SELECT * FROM screen_table", null);
            if (cursor.moveToFirst())
            {
                do
                {
                    screenTableDTO = new ScreenTableDTO();
                    // Unlike the menu DAOs, column 0 is read here, as screenID.
                    screenTableDTO.setScreenID(cursor.getInt(0));
                    screenTableDTO.setName(cursor.getString(1));
                    dataList.add(screenTableDTO);
                } while (cursor.moveToNext());
            }
        }
        catch (Exception e)
        {
        }
        finally
        {
            if (cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
            dbObject.close();
        }
        return dataList;
    }

    /**
     * Renames the row with the DTO's screenID. A screenID that matches nothing still returns true,
     * since execute reports no count.
     */
    public boolean update(DTO dtoObject, SQLiteDatabase dbObject)
    {
        boolean status = true;
        try
        {
            screenTableDTO = (ScreenTableDTO) dtoObject;
            SQLiteStatement statement = dbObject.compileStatement("UPDATE screen_table SET name=? WHERE screenID=?");
            statement.bindString(1, screenTableDTO.getName());
            statement.bindLong(2, screenTableDTO.getScreenID());
            statement.execute();
        }
        catch (SQLException e)
        {
            status = false;
        }
        catch (Exception e)
        {
            status = false;
        }
        finally
        {
            dbObject.close();
        }
        return status;
    }

    /**
     * Only getScreenID of the DTO is used. For screenID 4 the statement is DELETE FROM
     * screen_table WHERE screenID=4. dbObject is left open, and a non-ScreenTableDTO argument
     * fails the cast and returns false.
     */
    public boolean deleteByID(DTO dtoObject, SQLiteDatabase dbObject)
    {
        boolean status = false;
        try
        {
            SQLiteStatement statement = dbObject
                    .compileStatement("DELETE FROM screen_table WHERE screenID=" + ((ScreenTableDTO) dtoObject).getScreenID());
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
