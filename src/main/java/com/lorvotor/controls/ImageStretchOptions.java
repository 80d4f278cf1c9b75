package com.lorvotor.controls;

/**
 * How an image fills its cell: keeping its aspect ratio, filling the cell, or unscaled.
 */
public enum ImageStretchOptions
{
	UNIFORM,
	FILL,
	NONE
}
