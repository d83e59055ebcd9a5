package com.nortevia.beyond.dto;

/**
 * One row of screen_table: a screen's id and name.
 */
public class ScreenTableDTO implements DTO
{
    private int screenID;
    private String name;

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
}
