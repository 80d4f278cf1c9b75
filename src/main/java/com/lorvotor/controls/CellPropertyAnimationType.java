package com.lorvotor.controls;

/**
 * The kind of value a definition property holds, given with each of its change notifications.
 */
enum CellPropertyAnimationType
{
	STRING_VALUE,
	INT_VALUE,
	BOOL_VALUE,
	DOUBLE_VALUE,
	IGNORED_VALUE
}
