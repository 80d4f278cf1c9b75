package com.lorvotor.controls;

/**
 *   Defines the Slow Stochastic Oscillator Indicator calculation logic, which specifies the algorithm for the indicator and its dependencies.
 */
class SlowStochasticOscillatorIndicatorStrategy extends IndicatorCalculationStrategy 
{
    // #region properties
    /**
     * The issuer which will produce the %K series for the specified FinancialCalculationDataSource.
     */
    private StreamingIndicatorCalculationStrategy _percentKStrategy;
    public StreamingIndicatorCalculationStrategy setPercentKStrategy(StreamingIndicatorCalculationStrategy value) 
    { 
        _percentKStrategy = value;
        return value;
    }
    public StreamingIndicatorCalculationStrategy getPercentKStrategy() 
    { 
        return _percentKStrategy;
    }
    // #endregion

    // #region constructors
    /**
     * Creates a new instance of the SlowStochasticOscillatorIndicatorStrategy class.
     */
    public SlowStochasticOscillatorIndicatorStrategy() 
    { 
        // The %K stream comes from a PercentKCalculationStrategy unless setPercentKStrategy
        // replaces it; the getter is read on every call, so a replacement takes effect on the next
        // calculation.
        this.setPercentKStrategy(new PercentKCalculationStrategy());
    }
    // #endregion

    // #region IndicatorCalculationStrategy overrides
    // #region IIndicatorCalculationStrategy Members
    /**
     *   Gets which series keys the calculated indicator depends on, given the specified data source and supporting calculations.
     *
     * @param dataSource The calculation data source.
     * @param calculations The supporting calculations available for the calculation.
     * @return The list of series keys the calculated indicator depends on.
     */
    public IList__1<String> basedOn(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations calculations)
    {
        // Keys from the %K strategy come first, then the EMA's; addRange appends without removing
        // duplicates.
        List__1<String> newList = new List__1<String>(new TypeInfo(String.class));
        newList.addRange(this.getPercentKStrategy().basedOn(dataSource, calculations));
        newList.addRange(calculations.getEMA().getBasedOn());
        return newList;
    }

    /**
     *   Calculates the indicator given the specified data source and supporting calculations.
     *
     * @param dataSource The calculation data source.
     * @param calculations The supporting calculations available for the calculation.
     * @return True, with the data source's indicator column being set.
     */
    public boolean calculateIndicator(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations calculations)
    {
        // Step 1: Calculate the %K series, which is of type IEnumerable<double>
        //         In the Slow Stochastic Oscillator, in order to smooth out possible erratic movements of the %K,
        //         an Exponential Moving Average (EMA) with a period of 3 is applied to the calculated %K series
        //         to yield the %D and is then applied to the indicator column of the data source.
        IEnumerable__1<Double> percentKY = this.getPercentKStrategy().provideStream(dataSource, calculations);

        // Step 2: Calculate the EMA of %K and set the calculated values to the data source indicator column.
        SupportingCalculationStrategy emaStrategy = calculations.getEMA().getStrategy();
        // The smoothing period is fixed at 3 here; neither getPeriod nor the trend line period set
        // on the implementation changes it.
        IEnumerable__1<Double> percentDY = emaStrategy.invoke(percentKY, 3);

        // Values are written by position from row 0, so the i-th EMA output lands on row i; rows
        // past the end of the stream are not written.
        int index = 0;
        IEnumerator__1<Double> percentDYEnumerator = percentDY.getEnumerator();
        while (percentDYEnumerator.moveNext())
        {
            double value = percentDYEnumerator.getCurrent();
            dataSource.getIndicatorColumn().setItem(index, value); // %D set to the indicator column
            index++;
        }

        // Always reports success; no path here returns false.
        return true;
    }
    // #endregion
    // #endregion
}
