package com.lorvotor.controls;

/**
 * Vertical placement of a cell's content.
 */
public enum CellContentVerticalAlignment
{
	TOP,
	CENTER,
	BOTTOM,
	STRETCH
}
