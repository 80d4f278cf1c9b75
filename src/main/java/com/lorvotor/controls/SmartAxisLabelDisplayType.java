/*
 * Three display types, declared in the order WRAP, ROTATE, STAGGER (ordinals 0, 1, 2).
 */
package com.lorvotor.controls;

enum SmartAxisLabelDisplayType
{
	WRAP,
	ROTATE,
	STAGGER
}
