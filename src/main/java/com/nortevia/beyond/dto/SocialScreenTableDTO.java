package com.nortevia.beyond.dto;

/**
 * One row of social_table, which has the same menu columns as home_screen_table.
 */
public class SocialScreenTableDTO extends HomeScreenTableDTO
{
}
