/*
 * Reads and writes attribute_table rows (attribute ID, screen ID, name, value) through one lazily
 * created instance. Each method takes an SQLiteDatabase from the caller, and every method except
 * deleteAttributeTable closes it in a finally block, so callers need a fresh handle for each call.
 * Read methods map cursor columns by position into new AttributeTableDTO objects. They swallow
 * failures and return whatever rows were read, which is an empty list if the query fails at once
 * or matches nothing. Write methods report success as a boolean instead of throwing.
 */
package com.nortevia.beyond.dao;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.nortevia.beyond.dto.AttributeTableDTO;
import com.nortevia.beyond.dto.DTO;

import java.util.ArrayList;
import java.util.List;

public class AttributeTableDAO
{
    private static final String DAO = "AttributeTableDAO";
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static AttributeTableDAO attributeTableDAO = null;
    /**
     * Scratch reference overwritten by every method. It points at the last DTO cast or built, and
     * no method reads it across calls.
     */
    private AttributeTableDTO attributeTableDTO = null;
    
    private AttributeTableDAO()
    {
    }

    public static AttributeTableDAO getInstance()
    {
        if (attributeTableDAO == null)
        {
            attributeTableDAO = new AttributeTableDAO();
        }
        return attributeTableDAO;
    }

    /**
     * A dtoObject that is not an AttributeTableDTO fails the cast, lands in the catch and returns
     * false. atrrID is left out of the column list.
     */
    public boolean insert(DTO dtoObject, SQLiteDatabase dbObject)
    {
        boolean status = true;
        try
        {
        attributeTableDTO = (AttributeTableDTO) dtoObject;
        SQLiteStatement statement = dbObject.compileStatement("INSERT INTO attribute_table (screenID, name, value) values (?, ?, ?)");
        statement.bindLong(1, attributeTableDTO.getScreenID());
        statement.bindString(2, attributeTableDTO.getName());
        statement.bindString(3, attributeTableDTO.getValue());
        
        // executeInsert returns the new row ID, or -1 when no row was inserted, so any value at or
        // below zero counts as failure.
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
            // The handle is closed whether the insert succeeded or not, so dbObject cannot be
            // reused after this call.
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
            cursor = dbObject.rawQuery("SELECT * FROM attribute_table", null);
            // moveToFirst is false on an empty result, which skips the loop and returns an empty
            // list.
            if (cursor.moveToFirst())
            {
                do
                {
                    attributeTableDTO = new AttributeTableDTO();
                    // Columns are read by position from SELECT *, so this mapping depends on the
                    // table order atrrID, screenID, name, value.
                    attributeTableDTO.setAtrrID(cursor.getInt(0));
                    attributeTableDTO.setScreenID(cursor.getInt(1));
                    attributeTableDTO.setName(cursor.getString(2));
                    attributeTableDTO.setValue(cursor.getString(3));
                    dataList.add(attributeTableDTO);
                } while (cursor.moveToNext());
            }
        }
        catch (Exception e)
        {
        }
        finally
        {
            // Closing the cursor before the database releases it even when the loop throws part
            // way. Rows read before the failure stay in the returned list.
            if (cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
            dbObject.close();
        }
        return dataList;
    }
    
    /**
     * Same row mapping as getRecords, filtered to one screen. Unlike the other readers, it prints
     * the stack trace of a failure.
     */
    public List<DTO> getAttributesByScreen(int columnValue, SQLiteDatabase dbObject)
    {
        Cursor cursor = null;
        List<DTO> dataList = new ArrayList<DTO>();
        try
        {
            // The int is placed inside quotes, so 7 gives SELECT * FROM attribute_table WHERE
            // screenID = '7'.
            String query = "SELECT * FROM attribute_table WHERE " + "screenID" + " = '" + columnValue + "'";
            cursor = dbObject.rawQuery(query, null);
            if (cursor.moveToFirst())
            {

                do
                {
                    attributeTableDTO = new AttributeTableDTO();
                    attributeTableDTO.setAtrrID(cursor.getInt(0));
                    attributeTableDTO.setScreenID(cursor.getInt(1));
                    attributeTableDTO.setName(cursor.getString(2));
                    attributeTableDTO.setValue(cursor.getString(3));
                    dataList.add(attributeTableDTO);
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
            dbObject.close();
        }
        return dataList;
    }
    
    

    /**
     * columnName goes into the SQL text as is, so it must name a column of attribute_table. An
     * unknown name makes rawQuery throw, which is swallowed and yields an empty list.
     */
    public List<DTO> getRecordByID(String columnName, int columnValue, SQLiteDatabase dbObject)
    {
        Cursor cursor = null;
        List<DTO> dataList = new ArrayList<DTO>();
        try
        {
            String query = "SELECT *FROM attribute_table WHERE " + columnName + " = '" + columnValue + "'";

            cursor = dbObject.rawQuery(query, null);
            if (cursor.moveToFirst())
            {

                do
                {
                    attributeTableDTO = new AttributeTableDTO();
                    attributeTableDTO.setAtrrID(cursor.getInt(0));
                    attributeTableDTO.setScreenID(cursor.getInt(1));
                    attributeTableDTO.setName(cursor.getString(2));
                    attributeTableDTO.setValue(cursor.getString(3));
                    dataList.add(attributeTableDTO);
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
     * Selects only atrrID, so each returned DTO carries just that value. Its other fields keep
     * whatever AttributeTableDTO gives them on construction.
     */
    public List<DTO> getallLabels(SQLiteDatabase dbObject)
    {
        Cursor cursor = null;
        List<DTO> dataList = new ArrayList<DTO>();
        try
        {
            cursor = dbObject.rawQuery("SELECT atrrID FROM attribute_table", null);
            if (cursor.moveToFirst())
            {
                do
                {
                    attributeTableDTO = new AttributeTableDTO();
                    attributeTableDTO.setAtrrID(cursor.getInt(0));
                    dataList.add(attributeTableDTO);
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
     * Matches on screenID rather than atrrID, so every attribute row of that screen gets the same
     * name, and value is untouched. No matching rows still returns true, because execute reports
     * no count.
     */
    public boolean update(DTO dtoObject, SQLiteDatabase dbObject)
    {
        boolean status = true;
        try
        {
            attributeTableDTO = (AttributeTableDTO) dtoObject;
            SQLiteStatement statement = dbObject.compileStatement("UPDATE attribute_table SET name=? WHERE screenID=?");
            statement.bindString(1, attributeTableDTO.getName());
            statement.bindLong(2, attributeTableDTO.getScreenID());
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
     * Leaves dbObject open, unlike the other methods here, so the caller closes it. true means
     * only that execute did not throw.
     */
    public boolean deleteAttributeTable(SQLiteDatabase dbObject)
    {
        boolean status = false;
        try
        {
            SQLiteStatement statement = dbObject.compileStatement("DELETE FROM attribute_table");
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
