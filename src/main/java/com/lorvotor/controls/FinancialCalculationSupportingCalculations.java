package com.lorvotor.controls;

/** 
 * Provides access to the supporting calculations for the Financial Indicator.
*/

class FinancialCalculationSupportingCalculations {
    
    /**
     * get or set The exponential moving average supporting calculation. Can be used to calculate the exponential moving average in your custom calculation.
    */
    
    public ColumnSupportingCalculation setEMA(ColumnSupportingCalculation value) {
        // The setter returns the value it stored, so an assignment can be used as an expression.
        // There is no null check, so passing null clears the calculation.
        _eMA = value;
        return value;
    }
    private ColumnSupportingCalculation _eMA;
    /**
     * Returns null until setEMA has been called, because nothing in this class assigns a default.
     * The same holds for every getter here.
     */
    public ColumnSupportingCalculation getEMA() {
        return _eMA;
    }

    
    /**
     * get or set The simple moving average supporting calculation. Can be used to calculate the simple moving average in your custom calculation.
    */
    
    public ColumnSupportingCalculation setSMA(ColumnSupportingCalculation value) {
        _sMA = value;
        return value;
    }
    private ColumnSupportingCalculation _sMA;
    public ColumnSupportingCalculation getSMA() {
        return _sMA;
    }

    
    /**
     * get or set The standard deviation supporting calculation. Can be used to calculate the standard deviation in your custom calculation.
    */
    
    public ColumnSupportingCalculation setSTDEV(ColumnSupportingCalculation value) {
        _sTDEV = value;
        return value;
    }
    private ColumnSupportingCalculation _sTDEV;
    public ColumnSupportingCalculation getSTDEV() {
        return _sTDEV;
    }

    
    /**
     * get or set The moving sum supporting calculation. Can be used to calculate the sum over a specified period from a data source column.
    */
    
    public ColumnSupportingCalculation setMovingSum(ColumnSupportingCalculation value) {
        _movingSum = value;
        return value;
    }
    private ColumnSupportingCalculation _movingSum;
    public ColumnSupportingCalculation getMovingSum() {
        return _movingSum;
    }

    
    /**
     * get or set The short volume oscillator average supporting calculation. Can be used to calculate the short volume oscillator average in your custom calculation.
    */
    
    public DataSourceSupportingCalculation setShortVolumeOscillatorAverage(DataSourceSupportingCalculation value) {
        // The volume and price oscillator averages are typed as DataSourceSupportingCalculation.
        // EMA, SMA, STDEV and MovingSum are typed as ColumnSupportingCalculation.
        _shortVolumeOscillatorAverage = value;
        return value;
    }
    private DataSourceSupportingCalculation _shortVolumeOscillatorAverage;
    public DataSourceSupportingCalculation getShortVolumeOscillatorAverage() {
        return _shortVolumeOscillatorAverage;
    }

    
    /**
     * get or set The long volume oscillator average supporting calculation. Can be used to calculate the long volume oscillator average in your custom calculation.
    */
    
    public DataSourceSupportingCalculation setLongVolumeOscillatorAverage(DataSourceSupportingCalculation value) {
        _longVolumeOscillatorAverage = value;
        return value;
    }
    private DataSourceSupportingCalculation _longVolumeOscillatorAverage;
    public DataSourceSupportingCalculation getLongVolumeOscillatorAverage() {
        return _longVolumeOscillatorAverage;
    }

    
    /**
     * get or set The short price oscillator average supporting calculation. Can be used to calculate the short price oscillator average in your custom calculation.
    */
    
    public DataSourceSupportingCalculation setShortPriceOscillatorAverage(DataSourceSupportingCalculation value) {
        _shortPriceOscillatorAverage = value;
        return value;
    }
    private DataSourceSupportingCalculation _shortPriceOscillatorAverage;
    public DataSourceSupportingCalculation getShortPriceOscillatorAverage() {
        return _shortPriceOscillatorAverage;
    }

    
    /**
     * get or set The long price oscillator average supporting calculation. Can be used to calculate the long price oscillator average in your custom calculation.
    */
    
    public DataSourceSupportingCalculation setLongPriceOscillatorAverage(DataSourceSupportingCalculation value) {
        _longPriceOscillatorAverage = value;
        return value;
    }
    private DataSourceSupportingCalculation _longPriceOscillatorAverage;
    public DataSourceSupportingCalculation getLongPriceOscillatorAverage() {
        return _longPriceOscillatorAverage;
    }

    
    /**
     * gets or set A helper function for supporting calculations to converts a set of data into a sequence of y values.
    */
    
    public Func__4<Func__2<Integer, Double>, Integer, Integer, IEnumerable__1<Double>> setToEnumerableRange(Func__4<Func__2<Integer, Double>, Integer, Integer, IEnumerable__1<Double>> value) {
        // Stores a function that takes an index-to-value accessor and two integers and yields a
        // sequence of doubles. Whoever assigns it decides how the two integers bound the range.
        _toEnumerableRange = value;
        return value;
    }
    private Func__4<Func__2<Integer, Double>, Integer, Integer, IEnumerable__1<Double>> _toEnumerableRange;
    public Func__4<Func__2<Integer, Double>, Integer, Integer, IEnumerable__1<Double>> getToEnumerableRange() {
        return _toEnumerableRange;
    }

    
    /**
     * gets or set A helper function for supporting calculations to converts a set of data into a sequence of y values.
    */
    
    public Func__3<Func__2<Integer, Double>, Integer, IEnumerable__1<Double>> setToEnumerable(Func__3<Func__2<Integer, Double>, Integer, IEnumerable__1<Double>> value) {
        // Has the same shape as ToEnumerableRange but takes one integer argument instead of two.
        _toEnumerable = value;
        return value;
    }
    private Func__3<Func__2<Integer, Double>, Integer, IEnumerable__1<Double>> _toEnumerable;
    public Func__3<Func__2<Integer, Double>, Integer, IEnumerable__1<Double>> getToEnumerable() {
        return _toEnumerable;
    }

    
    /**
     * gets or set A helper function for supporting calculations that will make sure the value is not an infinity or a not a number.
    */
    
    public Func__2<Double, Double> setMakeSafe(Func__2<Double, Double> value) {
        // Stored as given, with no default. Callers must expect null here before one has been
        // assigned.
        _makeSafe = value;
        return value;
    }
    private Func__2<Double, Double> _makeSafe;
    public Func__2<Double, Double> getMakeSafe() {
        return _makeSafe;
    }

}
