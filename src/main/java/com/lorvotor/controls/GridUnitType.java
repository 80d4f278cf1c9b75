package com.lorvotor.controls;

/**
 * The unit of a GridLength: fixed pixels, a share of the space left (star), or the size of the
 * content (auto).
 */
enum GridUnitType
{
	PIXEL,
	STAR,
	AUTO
}
