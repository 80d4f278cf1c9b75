/*
 * Backs the MACD indicator with three integer period properties stored through setValue and
 * getValue. They default to 10 for the short average, 30 for the long average and 9 for the signal
 * line. The constructor styles the trend line as a blue exponential average over 9 periods, and
 * each calculation uses a new MovingAverageConvergenceDivergenceIndicatorStrategy. The override
 * methods feed these periods to the base class, with the signal period reported as the trend
 * period.
 */
package com.lorvotor.controls;

/**
 * Defines the implementation of a MovingAverageConvergenceDivergenceIndicator.
 */
class MovingAverageConvergenceDivergenceIndicatorImplementation extends StrategyBasedIndicatorImplementation
{
    public static final String SignalPeriodPropertyName = "SignalPeriod";

    public static  DependencyProperty shortPeriodProperty = StrategyBasedIndicatorImplementation.<MovingAverageConvergenceDivergenceIndicatorImplementation>createShortPeriodProperty(10, MovingAverageConvergenceDivergenceIndicatorImplementation.class);

    public static  DependencyProperty longPeriodProperty = StrategyBasedIndicatorImplementation.<MovingAverageConvergenceDivergenceIndicatorImplementation>createLongPeriodProperty(30, MovingAverageConvergenceDivergenceIndicatorImplementation.class);

    /**
     * Built by the generic period helper and registered under the SignalPeriodPropertyName string.
     */
    public static  DependencyProperty signalPeriodProperty = StrategyBasedIndicatorImplementation.<MovingAverageConvergenceDivergenceIndicatorImplementation>createPeriodPropertyHelper(9, MovingAverageConvergenceDivergenceIndicatorImplementation.class, SignalPeriodPropertyName);

    public MovingAverageConvergenceDivergenceIndicatorImplementation()
    {
        // The anonymous closure just creates a Brush, sets its fill to Blue and returns it.
        this.setTrendLineBrush(new Object() { class BrushClosure {public Brush i_blue = new Brush(); } public Brush invoke() { BrushClosure closure = new BrushClosure(); closure.i_blue.setFill("Blue");return closure.i_blue; }}.invoke());
        this.setTrendLineType(TrendLineType.EXPONENTIAL_AVERAGE);
        // Matches the signal period default of 9.
        this.setTrendLinePeriod(9);
    }

    protected IndicatorCalculationStrategy getCalculationStrategy()
    {
        return new MovingAverageConvergenceDivergenceIndicatorStrategy();
    }

    protected Class<?> getStyleKeyType()
    {
        return MovingAverageConvergenceDivergenceIndicatorImplementation.class;
    }

    public int setShortPeriod(int value)
    {
        {
            this.setValue(shortPeriodProperty, (Object)value);
            return value;
        }
    }

    public int getShortPeriod()
    {
        // The stored value is an Integer; unboxing throws NullPointerException if the property
        // held null.
        return (Integer)this.getValue(shortPeriodProperty);
    }

    protected int shortPeriodOverride()
    {
        return this.getShortPeriod();
    }

    public int setLongPeriod(int value)
    {
        {
            this.setValue(longPeriodProperty, (Object)value);
            return value;
        }
    }

    public int getLongPeriod()
    {
        return (Integer)this.getValue(longPeriodProperty);
    }

    protected int longPeriodOverride()
    {
        return this.getLongPeriod();
    }

    public int setSignalPeriod(int value)
    {
        {
            this.setValue(signalPeriodProperty, (Object)value);
            return value;
        }
    }

    public int getSignalPeriod()
    {
        return (Integer)this.getValue(signalPeriodProperty);
    }

    /**
     * Changing the signal period therefore changes the value the base class gets from this trend
     * period override.
     */
    protected int trendPeriodOverride()
    {
        return this.getSignalPeriod();
    }
}
