package com.lorvotor.controls.util;

/**
 * Defines the types of change that can occur in a data list.
 */
public enum DataListChangeType {
	
	/**
	 *  One or more items have been added to the collection.
	 */
	ADD,
	
	/**
	 * One or more items have been removed from the collection.
	 */
	REMOVE,
	
	/**
	 * One or more items has been replaced by a new item or new items.
	 */
	REPLACE,
	
	/**
	 * The object's data has been refreshed.
	 */
	RESET
}
