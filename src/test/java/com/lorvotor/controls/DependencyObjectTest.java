/*
 * Checks the dependency property system: the change callback that ErrorBarSettingsBase registers
 * for its default style, default values and stored nulls in a property registered by the test, the
 * effect of clearValue, and an ARGB colour round trip through BrushHelper.
 */
package com.lorvotor.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DependencyObjectTest
{
	/**
	 * The same style is set twice, and both sets reach the handler; after clearValue the getter
	 * returns null and the local value reads as DependencyProperty.unsetValue.
	 */
	@Test
	public void changeCallbackRegisteredByErrorBarSettingsReportsOldAndNewValues()
	{
		ErrorBarSettingsBase settings = new ErrorBarSettingsBase()
		{
		};
		Style initial = settings.getDefaultErrorBarStyle();
		final List<PropertyUpdatedEventArgs> updates = new ArrayList<PropertyUpdatedEventArgs>();
		settings.setPropertyUpdated(new PropertyUpdatedEventHandler()
		{
			@Override
			public void invoke(Object sender, PropertyUpdatedEventArgs args)
			{
				updates.add(args);
			}
		});

		Style style = new Style();
		settings.setDefaultErrorBarStyle(style);
		settings.setDefaultErrorBarStyle(style);

		assertSame(style, settings.getDefaultErrorBarStyle());
		assertEquals(2, updates.size());
		assertEquals(ErrorBarSettingsBase.DefaultErrorBarStylePropertyName, updates.get(0).getPropertyName());
		assertSame(initial, updates.get(0).getOldValue());
		assertSame(style, updates.get(0).getNewValue());
		// the callback fires on every set, also when the value is unchanged
		assertSame(style, updates.get(1).getOldValue());

		settings.clearValue(ErrorBarSettingsBase.defaultErrorBarStyleProperty);
		assertNull(settings.getDefaultErrorBarStyle());
		assertSame(DependencyProperty.unsetValue, settings.readLocalValue(ErrorBarSettingsBase.defaultErrorBarStyleProperty));
	}

	/**
	 * Registers Count with a default of 7 and a callback that logs each old value into a static
	 * list shared by all instances, so the test clears it before use.
	 */
	private static class Counter extends DependencyObject
	{
		static final List<Object> oldValues = new ArrayList<Object>();
		static final DependencyProperty countProperty = DependencyProperty.register("Count", Integer.class, Counter.class,
			new PropertyMetadata(7, new PropertyChangedCallback()
			{
				@Override
				public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
				{
					oldValues.add(e.getOldValue());
				}
			}));
	}

	/**
	 * A stored null is returned as null rather than as 7, and clearing the value brings back the
	 * default 7.
	 */
	@Test
	public void defaultValueShowsUntilSetAndStandsInForAStoredNull()
	{
		Counter counter = new Counter();
		Counter.oldValues.clear();
		assertEquals(7, counter.getValue(Counter.countProperty));

		counter.setValue(Counter.countProperty, null);
		assertNull(counter.getValue(Counter.countProperty));
		counter.setValue(Counter.countProperty, 3);
		assertEquals(3, counter.getValue(Counter.countProperty));
		// a stored null is reported to the callback as the default
		assertEquals(7, Counter.oldValues.get(0));
		assertEquals(7, Counter.oldValues.get(1));

		counter.clearValue(Counter.countProperty);
		assertEquals(7, counter.getValue(Counter.countProperty));
	}

	/**
	 * The alpha byte of this colour is below 0xFF, so the round trip has to keep alpha as well as
	 * the red, green and blue parts.
	 */
	@Test
	public void publicBrushRoundTripKeepsTheArgbColour()
	{
		int argb = 0x80FF2010;
		assertEquals(argb, BrushHelper.getDroidColor(BrushHelper.getIGBrush(argb)));
	}
}
