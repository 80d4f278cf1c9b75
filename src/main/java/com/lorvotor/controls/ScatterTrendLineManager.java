/*
 * Builds a scatter series' trend line in pixel space. prepareLine sizes the data to the shorter
 * column and stops early when the window or viewport is empty. For NONE it clears the coefficients
 * and trend column. Fit types compute and store new coefficients through TrendFitCalculator, and
 * average types compute averaged points into the trend column, then scale them. Every path that
 * does not stop early hands the prepared points to flattenTrendLine, which writes into linePoints
 * through the clipper.
 */
package com.lorvotor.controls;

class ScatterTrendLineManager extends TrendLineManagerBase__1<Point>
{
	public ScatterTrendLineManager() {
		super(new TypeInfo(Point.class));
	}
	
	public void prepareLine(final List__1<Point> linePoints, final TrendLineType trendType, final IList__1<Double> xColumn, final IList__1<Double> yColumn, final int averagingPeriod, final Func__2<Double,Double> scalerX, final Func__2<Double,Double> scalerY, final TrendResolutionParams linePointsFactory, final Clipper clipper, final double xAxisOriginValue, final double yAxisOriginValue) {
		final PrepareLineState s = new PrepareLineState();
		s.XColumn = xColumn;
		s.YColumn = yColumn;
		
		List__1<Point> preparedTrendLine = new List__1<Point>(new TypeInfo(Point.class));
		
		// A null X column gives 0 and a null Y column keeps the X count. For example, 10 X values
		// and 7 Y values give 7.
		int pointsCount = (s.XColumn != null) ? s.XColumn.getCount() : 0;
        pointsCount = (s.YColumn != null) ? Math.min(pointsCount, s.YColumn.getCount()) : pointsCount;

        Rect windowRect = linePointsFactory.getWindow();
        Rect viewportRect = linePointsFactory.getViewport();
        
        // Returning here leaves linePoints, coefficients and the trend column untouched.
        if (windowRect.getIsEmpty() || viewportRect.getIsEmpty())
        {
        	return;
        }
        
        if (trendType == TrendLineType.NONE)
        {
        	setTrendCoefficients(null);
        	getTrendColumn().clear();
        }
        else if (isFit(trendType))
        {
        	getTrendColumn().clear();

            // The previous coefficients are passed in and the result replaces them. The columns
            // are read through the state holder.
            setTrendCoefficients(TrendFitCalculator.calculateFit(preparedTrendLine, trendType, linePointsFactory, getTrendCoefficients(), pointsCount, new Func__2<Integer,Double>() { public Double invoke(Integer p1) { return s.XColumn.getItem(p1); } }, new Func__2<Integer,Double>() { public Double invoke(Integer p1) { return s.YColumn.getItem(p1); } }, scalerX, scalerY, xAxisOriginValue, yAxisOriginValue));
        }
        else if (isAverage(trendType))
        {
        	setTrendCoefficients(null);
        	getTrendColumn().clear();
            TrendAverageCalculator.calculateXYAverage(trendType, getTrendColumn(), s.XColumn, s.YColumn, averagingPeriod);
            IEnumerator__1<Point> enumerator = getTrendColumn().getEnumerator();
            while (enumerator.moveNext())
            {
            	Point p = enumerator.getCurrent();
            	
                double xVal = scalerX.invoke(p.getX());
                double yVal = scalerY.invoke(p.getY());

                // A point with a NaN scaled coordinate is skipped, so its neighbours are joined
                // directly.
                if (!Double.isNaN(xVal) && !Double.isNaN(yVal))
                {
                	preparedTrendLine.add(new Point(xVal, yVal));
                }
            }
        }
        
        flattenTrendLine(preparedTrendLine, linePointsFactory, linePoints, clipper);
	}
	
    /**
     * Holds the columns for the anonymous functions, which can capture only final locals.
     */
    class PrepareLineState
    {
    	public IList__1<Double> XColumn;
	    public IList__1<Double> YColumn;
    }
}
