/*
 * Spacing of a numeric axis's values: linear, or by their logarithms.
 */
package com.lorvotor.controls;

enum NumericScaleMode
{
	LINEAR,
	LOGARITHMIC
}
