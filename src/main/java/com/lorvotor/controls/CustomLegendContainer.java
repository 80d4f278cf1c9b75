/*
 * Base for customizing a legend's layout. A subclass must supply the ViewGroup that holds legend
 * entries and may override the add, insert, remove and settings callbacks. Each default returns
 * false and leaves the container untouched.
 */
package com.lorvotor.controls;

import android.view.View;
import android.view.ViewGroup;

public abstract class CustomLegendContainer
{
	public CustomLegendContainer()
	{
	}

	/**
	 * Receives the default container and settings and returns the ViewGroup to use in its place.
	 */
	public abstract ViewGroup provideContainer(ViewGroup container, LegendSettings legendSettings);

	public boolean onAddingChild(ViewGroup container, View child, LegendSettings legendSettings)
	{
		return false;
	}

	public boolean onInsertingChild(ViewGroup container, View child, int index, LegendSettings legendSettings)
	{
		return false;
	}

	public boolean onRemovingChild(ViewGroup container, View child, LegendSettings legendSettings)
	{
		return false;
	}

	public boolean onRemovingChildAtIndex(ViewGroup container, View child, int index, LegendSettings legendSettings)
	{
		return false;
	}

	public boolean onSettingsChanged(ViewGroup container, LegendSettings legendSettings)
	{
		return false;
	}
}
