package com.lorvotor.controls;

/**
 * An exported item a tooltip can point at.
 */
abstract class ToolTipItemVisualData
{
	public abstract String serialize();
}
