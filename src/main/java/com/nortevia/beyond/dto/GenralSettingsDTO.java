/*
 * Name/value holder with unchecked accessors; DAOTest shows GeneralSettingDAO refusing one whose
 * value is null, returning false and storing nothing.
 */
package com.nortevia.beyond.dto;

/**
 * One row of genral_setting_table: a setting's name and value.
 */
public class GenralSettingsDTO implements DTO
{
    private String _name;
    private String _value;

    public String get_name()
    {
        return _name;
    }

    public void set_name(String _name)
    {
        this._name = _name;
    }

    public String get_value()
    {
        return _value;
    }

    public void set_value(String _value)
    {
        this._value = _value;
    }
}
