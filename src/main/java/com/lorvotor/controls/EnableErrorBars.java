/*
 * Selects which error bars are shown: none, positive, negative or both.
 */
package com.lorvotor.controls;

enum EnableErrorBars
{
	NONE,
	POSITIVE,
	NEGATIVE,
	BOTH
}
