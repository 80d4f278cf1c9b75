package com.lorvotor.controls;

/**
 * The rows of one loaded page, indexed from 0 within the page.
 */
public interface DataSourcePage
{
	int getCount();
	Object getItemAtIndex(int index);
}
