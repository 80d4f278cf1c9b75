/*
 * Lists three kinds of chart content: series, axis and background.
 */
package com.lorvotor.controls;

enum ChartContentType
{
	SERIES,
	AXIS,
	BACKGROUND
}
