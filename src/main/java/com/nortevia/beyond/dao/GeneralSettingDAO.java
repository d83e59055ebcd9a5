/*
 * Keeps name/value pairs in genral_setting_table through one lazily created instance. insert and
 * getAllGenerallSettingsRecords close the handle they are given, while deleteGeneralSettingTable
 * leaves it open. Reads build new GenralSettingsDTO objects from column positions, and writes
 * report failure as false instead of throwing.
 */
package com.nortevia.beyond.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.nortevia.beyond.dto.DTO;
import com.nortevia.beyond.dto.GenralSettingsDTO;

import java.util.ArrayList;
import java.util.List;

public class GeneralSettingDAO
{
    private static final String DAO = "GeneralSettingDAO";
    private static GeneralSettingDAO generalSettingDAO = null;
    private GenralSettingsDTO genralSettingsDTO = null;
    
    private GeneralSettingDAO()
    {
    }

    public static GeneralSettingDAO getInstance()
    {
        if (generalSettingDAO == null)
        {
            generalSettingDAO = new GeneralSettingDAO();
        }
        return generalSettingDAO;
    }

    /**
     * A non-GenralSettingsDTO argument fails the cast and returns false. Only name and value are
     * bound, so any other column takes the table's default.
     */
    public boolean insert(DTO dtoObject, SQLiteDatabase dbObject)
    {
        boolean status = true;
        try
        {
        genralSettingsDTO = (GenralSettingsDTO) dtoObject;
        SQLiteStatement statement = dbObject.compileStatement("INSERT INTO genral_setting_table (name, value) values (?, ?)");
        statement.bindString(1, genralSettingsDTO.get_name());
        statement.bindString(2, genralSettingsDTO.get_value());
        // executeInsert returns -1 when no row is written, so a result of zero or less is treated
        // as failure.
        if (statement.executeInsert() <= 0)
        {
            status = false;
        }
        }
        catch(Exception e)
        {
            status = false;;
        }
        finally
        {
            // Runs after success or failure, so dbObject is unusable once insert returns.
            dbObject.close();
        }
        return status;
    }

    public List<DTO> getAllGenerallSettingsRecords(SQLiteDatabase dbObject)
    {
        Cursor cursor = null;
        List<DTO> dataList = new ArrayList<DTO>();

        try
        {
            cursor = dbObject.rawQuery("SELECT * FROM genral_setting_table", null);
            if (cursor.moveToFirst())
            {
                do
                {
                    genralSettingsDTO = new GenralSettingsDTO();
                    // Column 0 is skipped, and name and value come from positions 1 and 2 of
                    // SELECT *.
                    genralSettingsDTO.set_name(cursor.getString(1));
                    genralSettingsDTO.set_value(cursor.getString(2));
                    dataList.add(genralSettingsDTO);
                } while (cursor.moveToNext());
            }
        }
        catch (Exception e)
        {
            // The trace is printed and the partial list is still returned, empty if the query
            // itself failed.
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
     * dbObject is left open for the caller, and true means only that the delete did not throw.
     */
    public boolean deleteGeneralSettingTable(SQLiteDatabase dbObject)
    {
        boolean status = false;
        try
        {
            SQLiteStatement statement = dbObject.compileStatement("DELETE FROM genral_setting_table");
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
