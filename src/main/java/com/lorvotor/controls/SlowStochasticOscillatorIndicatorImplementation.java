/*
 * Configures the slow stochastic oscillator indicator. The constructor sets a blue trend line that
 * uses an exponential average with period 3. getCalculationStrategy gives the base class a new
 * SlowStochasticOscillatorIndicatorStrategy on each call. The period is kept in a dependency
 * property that the base class reads through periodOverride.
 */
package com.lorvotor.controls;

/**
 *   Provides an implementation of the Slow Stochastic Oscillator Indicator.
 */
class SlowStochasticOscillatorIndicatorImplementation extends StrategyBasedIndicatorImplementation 
{
	// #region constructor
    /**
     * Creates a new instance of the SlowStochasticOscillatorIndicatorImplementation.
     */
	public SlowStochasticOscillatorIndicatorImplementation()
	{
		Brush brush = new Brush();
        brush.setFill("Blue");
		this.setTrendLineBrush(brush);
		this.setTrendLineType(TrendLineType.EXPONENTIAL_AVERAGE);
		this.setTrendLinePeriod(3);
	}
    // #endregion 

	protected IndicatorCalculationStrategy getCalculationStrategy()
	{
		return new SlowStochasticOscillatorIndicatorStrategy();
	}

	protected Class<?> getStyleKeyType()
	{
	    return SlowStochasticOscillatorIndicatorImplementation.class;
	}

    /**
     * Registered against this class with a default of 14; getPeriod unboxes the stored Integer
     * from this property.
     */
    public static DependencyProperty periodProperty = StrategyBasedIndicatorImplementation.createPeriodProperty(14, SlowStochasticOscillatorIndicatorImplementation.class);

    /**
     * Gets or sets the period.
     */
    public int setPeriod(int value) 
    { 
        setValue(periodProperty, value); 
        return value;
    }

    public int getPeriod() 
    { 
        return (Integer)getValue(periodProperty);
    }

	protected int periodOverride()
	{
		return this.getPeriod();
	}
}
