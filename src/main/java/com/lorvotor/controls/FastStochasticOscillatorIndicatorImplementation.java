/*
 * Supplies the fast stochastic oscillator's settings and its calculation object: a period property
 * defaulting to 14, plus a trend line that the constructor sets to a blue exponential average over
 * 3 points. Each getCalculationStrategy call returns a new strategy, and periodOverride hands the
 * stored period back to the base class.
 */
package com.lorvotor.controls;

class FastStochasticOscillatorIndicatorImplementation extends StrategyBasedIndicatorImplementation
{
	public static DependencyProperty periodProperty =
			StrategyBasedIndicatorImplementation.createPeriodProperty(14, FastStochasticOscillatorIndicatorImplementation.class);

	public FastStochasticOscillatorIndicatorImplementation()
	{
		Brush trendLineBrush = new Brush();
		trendLineBrush.setFill("Blue");
		
		// We set the default value as Blue.
		setTrendLineBrush(trendLineBrush);
		setTrendLineType(TrendLineType.EXPONENTIAL_AVERAGE);
		setTrendLinePeriod(3);
	}

	@Override protected IndicatorCalculationStrategy getCalculationStrategy()
	{
		return new FastStochasticOscillatorIndicatorStrategy();
	}


    @Override
    protected Class<?> getStyleKeyType()
    {
        return FastStochasticOscillatorIndicatorImplementation.class;
    }

	@Override
	protected int periodOverride() { return getPeriod(); }

	public int setPeriod(int value) {
        setValue(periodProperty, value);
        return value;
    }

	public int getPeriod() {
        // The stored value comes back boxed, so it is cast to Integer and unboxed.
        return (Integer)getValue(periodProperty);
    }
}
