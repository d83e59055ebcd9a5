/*
 * Keeps one process-wide DBHandler in a static field. setDbHandler must run first, or getDBObject
 * throws NullPointerException when it forwards its int flag.
 */
package com.nortevia.beyond.context;

import android.database.sqlite.SQLiteDatabase;

import com.nortevia.beyond.dbframework.DBHandler;

public class ApplicationContext 
{
    private static DBHandler dbHandler=null;
    
    public static void setDbHandler(DBHandler dbHandler)
    {
        ApplicationContext.dbHandler = dbHandler;
    }
    
    public static SQLiteDatabase getDBObject(int isWrtitable)
    {
        return dbHandler.getDBObject(isWrtitable);
    }
}
