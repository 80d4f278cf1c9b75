package com.lorvotor.controls;

/**
 * How a property path segment is read: as a property, or as an int or string indexer.
 */
public enum GetValueOperation
{
	GET_PROPERTY,
	INT_INDEXER,
	STRING_INDEXER
}
