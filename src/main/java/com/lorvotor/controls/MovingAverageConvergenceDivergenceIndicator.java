package com.lorvotor.controls;

/**
 * The MovingAverageConvergenceDivergenceIndicator displays a line representing the difference between two moving averages, as well as
 * the moving average itself set off against the zero line.
 * 
 */
public  class MovingAverageConvergenceDivergenceIndicator extends StrategyBasedIndicator
{
    private MovingAverageConvergenceDivergenceIndicatorImplementation __MovingAverageConvergenceDivergenceIndicatorImplementation;
    MovingAverageConvergenceDivergenceIndicatorImplementation getImplementation() { return this.__MovingAverageConvergenceDivergenceIndicatorImplementation; }

    /**
     * Initializes a new instance of the MovingAverageConvergenceDivergenceIndicator class.
     */
    public MovingAverageConvergenceDivergenceIndicator()
    {
        // Each instance owns a new implementation, so no state is shared between indicators.
        this(new MovingAverageConvergenceDivergenceIndicatorImplementation());
    }

    /*internal*/ MovingAverageConvergenceDivergenceIndicator(MovingAverageConvergenceDivergenceIndicatorImplementation implementation)
    {
        super(implementation);
    // Kept as the concrete type so the MACD period accessors can be called without a cast.
    this.__MovingAverageConvergenceDivergenceIndicatorImplementation = implementation;
    }

    /**
     * Gets or sets the size of the number of periods used for the short term moving average in the MovingAverageConvergenceDivergence (MACD) indicator.
     * The default period is 10.
     * 
     */
    public int getShortPeriod()
    {
        return this.__MovingAverageConvergenceDivergenceIndicatorImplementation.getShortPeriod();
    }

    public void setShortPeriod(int value)
    {
        this.__MovingAverageConvergenceDivergenceIndicatorImplementation.setShortPeriod(value);
    }

    /**
     * Gets or sets the size of the number of periods used for the long term moving average in the MovingAverageConvergenceDivergence (MACD) indicator.
     * The default period is 30.
     * 
     */
    public int getLongPeriod()
    {
        return this.__MovingAverageConvergenceDivergenceIndicatorImplementation.getLongPeriod();
    }

    public void setLongPeriod(int value)
    {
        this.__MovingAverageConvergenceDivergenceIndicatorImplementation.setLongPeriod(value);
    }

    /**
     * Gets or sets the size of the number of periods used for the signal line which is the smoothed moving average of the MACD line.
     * The default period is 9.
     * 
     */
    public int getSignalPeriod()
    {
        return this.__MovingAverageConvergenceDivergenceIndicatorImplementation.getSignalPeriod();
    }

    public void setSignalPeriod(int value)
    {
        this.__MovingAverageConvergenceDivergenceIndicatorImplementation.setSignalPeriod(value);
    }


}
