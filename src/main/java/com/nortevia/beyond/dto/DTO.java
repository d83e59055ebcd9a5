package com.nortevia.beyond.dto;

/**
 * The common type that every DAO takes and returns; each table's DTO implements it.
 */
public interface DTO
{
}
