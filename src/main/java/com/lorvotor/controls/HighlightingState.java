package com.lorvotor.controls;

/**
 * Where a highlight is in its life: fading in, fading out, or held.
 */
public enum HighlightingState
{
	IN,
	OUT,
	STATIC
}
