/*
 * Holds a video's four strings with unchecked accessors whose names keep the fields' leading
 * underscore, such as get_title and set_url. DAOTest inserts one through YouTubeDAO and reads all
 * four values back unchanged from the last row returned.
 */
package com.nortevia.beyond.dto;

/**
 * One row of youtube_table: a video's category, title, description and URL.
 */
public class YouTubeDTO implements DTO
{
    private String _category;
    private String _title;
    private String _description;
    private String _url;

    public String get_category()
    {
        return _category;
    }

    public void set_category(String _category)
    {
        this._category = _category;
    }

    public String get_title()
    {
        return _title;
    }

    public void set_title(String _title)
    {
        this._title = _title;
    }

    public String get_description()
    {
        return _description;
    }

    public void set_description(String _description)
    {
        this._description = _description;
    }

    public String get_url()
    {
        return _url;
    }

    public void set_url(String _url)
    {
        this._url = _url;
    }
}
