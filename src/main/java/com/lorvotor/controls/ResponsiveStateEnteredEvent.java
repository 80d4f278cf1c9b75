package com.lorvotor.controls;

/**
 * Tells a listener that a responsive state has been entered; only code in this package can
 * construct it.
 */
public class ResponsiveStateEnteredEvent
{
	ResponsiveStateEnteredEvent()
	{
	}
}
