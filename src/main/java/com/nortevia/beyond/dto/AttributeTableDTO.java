/*
 * Plain bean with unchecked getters and setters. Callers that insert leave atrrID at 0, and reads
 * fill it with the stored row's id, which DAOTest then passes back to getRecordByID to find that
 * one row.
 */
package com.nortevia.beyond.dto;

/**
 * One row of attribute_table: a named value shown on the screen with this screenID.
 */
public class AttributeTableDTO implements DTO
{
    private int atrrID;
    private int screenID;
    private String name;
    private String value;

    public int getAtrrID()
    {
        return atrrID;
    }

    public void setAtrrID(int atrrID)
    {
        this.atrrID = atrrID;
    }

    public int getScreenID()
    {
        return screenID;
    }

    public void setScreenID(int screenID)
    {
        this.screenID = screenID;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }
}
