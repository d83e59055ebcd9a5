/*
 * Stores and lists category_table rows of category ID and name through one lazily created
 * instance. insert and getRecords close the database handed to them, while deleteByID leaves it
 * open. getRecords returns typed CategoryTableDTO objects and logs failures rather than throwing.
 * insert reports failure as false.
 */
package com.nortevia.beyond.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.nortevia.beyond.dto.CategoryTableDTO;
import com.nortevia.beyond.dto.DTO;

import java.util.ArrayList;
import java.util.List;

public class CategoryTabelDAO
{

    private static final String DAO = "CategoryTabelDAO";
    private static CategoryTabelDAO categoryTabelDAO = null;
    /**
     * Scratch reference reassigned by insert and getRecords; no method reads it between calls.
     */
    private CategoryTableDTO categoryTabelDTO = null;

    private CategoryTabelDAO()
    {
    }

    public static CategoryTabelDAO getInstance()
    {
        if (categoryTabelDAO == null)
        {
            categoryTabelDAO = new CategoryTabelDAO();
        }
        return categoryTabelDAO;
    }

    /**
     * Both values are bound as strings, and the cast fails for any other DTO type, which returns
     * false.
     */
    public boolean insert(DTO dtoObject, SQLiteDatabase dbObject)
    {
        boolean status = true;
        try
        {
            categoryTabelDTO = (CategoryTableDTO) dtoObject;
            SQLiteStatement statement = dbObject
                    .compileStatement("INSERT INTO category_table (cat_id, cat_name) values (?, ?)");
            statement.bindString(1, categoryTabelDTO.getCat_id());
            statement.bindString(2, categoryTabelDTO.getCat_name());

            // executeInsert gives -1 when no row was added, so a result of zero or less is
            // reported as failure.
            if (statement.executeInsert() <= 0)
            {
                status = false;
            }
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

    public List<CategoryTableDTO> getRecords(SQLiteDatabase dbObject)
    {
        Cursor cursor = null;
        List<CategoryTableDTO> dataList = new ArrayList<CategoryTableDTO>();

        try
        {
            cursor = dbObject.rawQuery("SELECT * FROM category_table", null);
            if (cursor.moveToFirst())
            {
                do
                {
                    categoryTabelDTO = new CategoryTableDTO();
                    // Column 0 is skipped, and cat_id and cat_name are read from positions 1 and 2
                    // of SELECT *.
                    categoryTabelDTO.setCat_id(cursor.getString(1));
                    categoryTabelDTO.setCat_name(cursor.getString(2));
                    dataList.add(categoryTabelDTO);
                } while (cursor.moveToNext());
            }
        }
        catch (Exception e)
        {
            // The failure is logged at info level, and the rows read so far are still returned.
            Log.i(DAO, e.toString());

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

    // Delete table records
    public boolean deleteByID(DTO dtoObject, SQLiteDatabase dbObject)
    {
        // dtoObject is never read, so every row is removed whatever is passed. dbObject stays open
        // for the caller.
        boolean status = false;
        try
        {
            SQLiteStatement statement = dbObject
                    .compileStatement("DELETE FROM category_table");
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
