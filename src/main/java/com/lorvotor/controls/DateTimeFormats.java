package com.lorvotor.controls;

/**
 * The date and time styles a DateTimeColumn can show its values in.
 */
public enum DateTimeFormats
{
	DATE_TIME_LONG,
	DATE_TIME_SHORT,
	DATE_LONG,
	DATE_SHORT,
	TIME_LONG,
	TIME_SHORT
}
