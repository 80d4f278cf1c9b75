/*
 * Five constants with no fields or methods; their declaration order sets their ordinals.
 */
package com.lorvotor.controls;

enum ErrorBarCalculatorType
{
	FIXED,
	PERCENTAGE,
	DATA,
	STANDARD_DEVIATION,
	STANDARD_ERROR
}
