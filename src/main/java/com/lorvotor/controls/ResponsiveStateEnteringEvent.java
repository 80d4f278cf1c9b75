package com.lorvotor.controls;

/**
 * Tells a listener that a responsive state is about to be entered; only code in this package can
 * construct it.
 */
public class ResponsiveStateEnteringEvent
{
	ResponsiveStateEnteringEvent()
	{
	}
}
