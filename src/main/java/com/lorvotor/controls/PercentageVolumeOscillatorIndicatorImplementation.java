/*
 * Stores the short and long SMA periods of the percentage volume oscillator as dependency
 * properties and supplies PercentageVolumeOscillatorIndicatorStrategy as its calculation. The
 * period overrides return the stored values, so base-class code always reads the current property
 * values.
 */
package com.lorvotor.controls;

class PercentageVolumeOscillatorIndicatorImplementation extends StrategyBasedIndicatorImplementation
{
	PercentageVolumeOscillatorIndicatorImplementation()
	{
	}
	
    /**
     * Created through the base-class factory with 10 and this class as owner.
     */
    public static DependencyProperty shortPeriodProperty = 
            StrategyBasedIndicatorImplementation.createShortPeriodProperty(10, PercentageVolumeOscillatorIndicatorImplementation.class);

    @Override
    protected IndicatorCalculationStrategy getCalculationStrategy()
	{
       // Each call constructs a new strategy instance.
       return new PercentageVolumeOscillatorIndicatorStrategy();
	}
  
	@Override
	protected Class<?> getStyleKeyType()
	{
        return PercentageVolumeOscillatorIndicatorImplementation.class;
	}
	
    public int setShortPeriod(int value) 
	{
        setValue(shortPeriodProperty, value);
        // The argument is echoed back rather than the stored value.
        return value;
	}

    public int getShortPeriod()
    {
        // Casts the stored object to Integer and unboxes it.
        return (Integer)getValue(shortPeriodProperty);
    }
	
    @Override
    protected int shortPeriodOverride()
    {
        return getShortPeriod();
    }
    /**
     * Created through the base-class factory with 30 and this class as owner.
     */
    public static DependencyProperty longPeriodProperty = 
            StrategyBasedIndicatorImplementation.createLongPeriodProperty(30, PercentageVolumeOscillatorIndicatorImplementation.class);
  
    public int setLongPeriod(int value) 
	{
        setValue(longPeriodProperty, value);
        return value;
	}

    public int getLongPeriod()
    {
        return (Integer)getValue(longPeriodProperty);
    }
    
    @Override
    protected int longPeriodOverride()
    {
        return getLongPeriod();
    }
	
}
