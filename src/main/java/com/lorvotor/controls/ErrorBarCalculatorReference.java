package com.lorvotor.controls;

/**
 * The axis whose value a dependent (percentage) error bar is sized from.
 */
enum ErrorBarCalculatorReference
{
	X,
	Y
}
