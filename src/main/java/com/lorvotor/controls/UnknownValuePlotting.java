/*
 * Two choices for unknown values: interpolate linearly between neighbours, or leave them
 * unplotted.
 */
package com.lorvotor.controls;

enum UnknownValuePlotting
{
	LINEAR_INTERPOLATE,
	DONT_PLOT
}
