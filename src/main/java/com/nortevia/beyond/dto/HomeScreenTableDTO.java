/*
 * Holds five menu strings with plain accessors and no checks. SocialScreenTableDTO extends it
 * without adding members, so one generic DAOTest helper can fill either type, and the social DAO
 * reads every field back unchanged. HomeGridScreen uses only the label, through getMenu_lable.
 */
package com.nortevia.beyond.dto;

/**
 * One row of home_screen_table: a menu entry with its label, icon, page type and link.
 */
public class HomeScreenTableDTO implements DTO
{
    private String menu_id;
    private String menu_lable;
    private String icon_url;
    private String page_type;
    private String icon_link;

    public String getMenu_id()
    {
        return menu_id;
    }

    public void setMenu_id(String menu_id)
    {
        this.menu_id = menu_id;
    }

    public String getMenu_lable()
    {
        return menu_lable;
    }

    public void setMenu_lable(String menu_lable)
    {
        this.menu_lable = menu_lable;
    }

    public String getIcon_url()
    {
        return icon_url;
    }

    public void setIcon_url(String icon_url)
    {
        this.icon_url = icon_url;
    }

    public String getPage_type()
    {
        return page_type;
    }

    public void setPage_type(String page_type)
    {
        this.page_type = page_type;
    }

    public String getIcon_link()
    {
        return icon_link;
    }

    public void setIcon_link(String icon_link)
    {
        this.icon_link = icon_link;
    }
}
