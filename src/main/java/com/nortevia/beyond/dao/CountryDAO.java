/*
 * Declares an empty CountryDAO class with no fields or methods.
 */
package com.nortevia.beyond.dao;

public class CountryDAO
{
}
