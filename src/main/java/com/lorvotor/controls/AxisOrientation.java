/*
 * The two directions an axis can run: horizontal and vertical.
 */
package com.lorvotor.controls;

enum AxisOrientation
{
	HORIZONTAL,
	VERTICAL
}
