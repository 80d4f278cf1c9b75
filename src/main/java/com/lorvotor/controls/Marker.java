package com.lorvotor.controls;

/**
 * A marker of a series: content (a DataContext) drawn by its content template, centred on its
 * canvas position. The render offsets are where the template last drew it relative to that
 * position, for hit testing.
 */
class Marker extends ContentControl
{
	public double renderOffsetX;

	public double renderOffsetY;
}
