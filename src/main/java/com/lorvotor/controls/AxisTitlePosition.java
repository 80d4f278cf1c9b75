/*
 * An enum with a single constant, AUTO, so it offers no other choice.
 */
package com.lorvotor.controls;

enum AxisTitlePosition
{
	AUTO
}
