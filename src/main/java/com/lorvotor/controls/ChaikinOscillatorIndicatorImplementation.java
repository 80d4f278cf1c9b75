/*
 * Supplies the Chaikin oscillator's calculation strategy and style key, and keeps its short and
 * long periods as dependency properties with defaults of 3 and 10. The override methods return the
 * stored property values.
 */
package com.lorvotor.controls;

class ChaikinOscillatorIndicatorImplementation extends StrategyBasedIndicatorImplementation
{
	public static DependencyProperty shortPeriodProperty = StrategyBasedIndicatorImplementation.createShortPeriodProperty(3, ChaikinOscillatorIndicatorImplementation.class);
	public static DependencyProperty longPeriodProperty = StrategyBasedIndicatorImplementation.createLongPeriodProperty(10, ChaikinOscillatorIndicatorImplementation.class);

	protected IndicatorCalculationStrategy getCalculationStrategy()
	  {
	      // A new strategy object is created on each call.
	      return new ChaikinOscillatorIndicatorStrategy();
	  }

	  protected Class getStyleKeyType()
	  {
	      return ChaikinOscillatorIndicatorImplementation.class;
	  }

	  public int setShortPeriod(int value)
	  {
	        // The int is boxed for the property store, and the getter unboxes it, so a stored
	        // value that is not an Integer throws ClassCastException when read.
	        setValue(shortPeriodProperty, (Integer)value);
	        return value;
	  }

	  public int getShortPeriod()
	  {
	       return ((Integer)getValue(shortPeriodProperty)).intValue();
	  }

	  protected int shortPeriodOverride()
	  {
	      return this.getShortPeriod();
	  }

	  public int setLongPeriod(int value)
	  {
	        setValue(longPeriodProperty, (Integer)value);
	        return value;
	  }

	  public int getLongPeriod()
	  {
	       return ((Integer)getValue(longPeriodProperty)).intValue();
	  }

	  protected int longPeriodOverride()
	  {
	      return this.getLongPeriod();
	  }

}
