package com.lorvotor.controls;

/**
 * The default pass-through implementation for IPreparesCategoryTrendline
 *
 */
class DefaultCategoryTrendlinePreparer implements IPreparesCategoryTrendline
{
    /**
     * Changes neither _trendLines nor any argument, so trend lines keep the geometry they had
     * before this call.
     */
    @Override
    public void prepareLine(List__1<Point> _trendLines, TrendLineType trendLineType, IList__1<Double> yAxisValues,
                            int startIndex, Func__2<Double, Double> trendX, Func__2<Double, Double> trendY, TrendResolutionParams trendResProps)
    {
        // This is the default null implementation, which leaves the original geometry untouched.
    }
}
