/*
 * Holds exit arguments; its package-private constructor keeps creation inside this package.
 */
package com.lorvotor.controls;

public class ResponsiveStateExitedEvent
{
	private ResponsiveStateExitedEventArgs _innerArgs;

	ResponsiveStateExitedEvent(ResponsiveStateExitedEventArgs args)
	{
		_innerArgs = args;
	}
}
