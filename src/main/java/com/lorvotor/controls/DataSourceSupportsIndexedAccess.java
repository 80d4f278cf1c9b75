package com.lorvotor.controls;

/**
 * Items are read by their index, from 0 to getActualCount() - 1.
 */
public interface DataSourceSupportsIndexedAccess extends DataSourceSupportsCount
{
	Object getItemAtIndex(int index);
}
