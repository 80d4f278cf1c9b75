/*
 * Fills trend-line average lists from raw values, choosing the moving-average kind by
 * TrendLineType. Both public methods compute only when the target list is empty, so results
 * already in the list are kept. getAverage clamps the period for the period-based kinds and
 * dispatches to TrendCalculators.
 */
package com.lorvotor.controls;

class TrendAverageCalculator
{
    public static void calculateSingleValueAverage (TrendLineType type,
                                                    IList__1<Double> averageValues,
                                                    IList__1<Double> currentValues, int period)
    {
        // A non-empty list is treated as already computed and left unchanged.
        if (averageValues.getCount() == 0)
        {
            IEnumerator__1<Double> averageValuesEnum = getAverage(type, currentValues, period).getEnumerator();
            while (averageValuesEnum.moveNext()) {averageValues.add(averageValuesEnum.getCurrent());}
        }
    }
    
    public static void calculateXYAverage (TrendLineType type, 
                                           IList__1<Point> averageValues,
                                           IEnumerable__1<Double> xCurrentValues, 
                                           IEnumerable__1<Double> yCurrentValues, int period)
    {
        // The x and y sequences are averaged separately and then zipped into points.
        if (averageValues.getCount() == 0)
        {
            IEnumerator__1<Double> xValuesEnum = getAverage(type, xCurrentValues, period).getEnumerator();
            IEnumerator__1<Double> yValuesEnum = getAverage(type, yCurrentValues, period).getEnumerator();
            // The loop stops at the end of the shorter sequence, so unmatched trailing values are
            // dropped.
            while (xValuesEnum.moveNext() && yValuesEnum.moveNext()) 
            {averageValues.add(new Point(xValuesEnum.getCurrent(), yValuesEnum.getCurrent()));}
        }
    }
    
    private static IEnumerable__1<Double> getAverage (TrendLineType type, 
                                                      IEnumerable__1<Double> values, int period)
    {
        switch (type) 
        {
            case SIMPLE_AVERAGE:
            case EXPONENTIAL_AVERAGE:
            case MODIFIED_AVERAGE:
            case WEIGHTED_AVERAGE:
                // Period-based kinds need a period of at least 1. A period of 0 or less becomes 1,
                // so for example SIMPLE_AVERAGE with period 0 runs as period 1.
                if (period < 1) {period = 1;}
                break;
            case CUMULATIVE_AVERAGE:
            default: break;
        }
        switch (type) 
        {
            case SIMPLE_AVERAGE:
                return TrendCalculators.sMA(values, period);
            case EXPONENTIAL_AVERAGE:
                return TrendCalculators.eMA(values, period);
            case MODIFIED_AVERAGE:
                return TrendCalculators.mMA(values, period);
            case CUMULATIVE_AVERAGE:
                // The cumulative average ignores the period entirely.
                return TrendCalculators.cMA(values);
            case WEIGHTED_AVERAGE:
                return TrendCalculators.wMA(values, period);
                
            default:
            // Types that are not averages, such as the fit kinds, are rejected with
            // UnsupportedOperationException.
            throw new UnsupportedOperationException();
        }
    }
}
