package com.lorvotor.controls;

/**
 * A field of the grid (a column), seen through the public object that wraps it.
 */
interface GridField
{
	Object getExternalObject();
}
