package com.lorvotor.controls;

/**
 * Horizontal placement of a cell's content. AUTO lets the column choose (numbers go right).
 */
public enum CellContentHorizontalAlignment
{
	LEFT,
	CENTER,
	RIGHT,
	STRETCH,
	AUTO
}
