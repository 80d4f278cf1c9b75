/*
 * Computes a trend line for a series whose categories are sorted, mapping positions back to x
 * values through a caller-supplied lookup from unsorted index. prepareLine runs in an anonymous
 * object whose _main collects points in a local list and then flattens them into the output
 * column. Fit types give TrendFitCalculator an x mapper that interpolates on that lookup. Average
 * types compute an average into the trend column and sample it once per bucket.
 */
package com.lorvotor.controls;

/**
 * A trend line manager that accounts for category sorting.
 */
class SortingTrendLineManager extends CategoryTrendLineManagerBase 
{
	// #region properties    
	
	private Func__2<Integer, Double> _getUnscaledValueFromUnsortedIndex;
	public Func__2<Integer, Double> setGetUnscaledValueFromUnsortedIndex(Func__2<Integer, Double> value) 
	{ 
		_getUnscaledValueFromUnsortedIndex = value; 
		return value;
	}
	public Func__2<Integer, Double> getGetUnscaledValueFromUnsortedIndex() 
	{ 
		return _getUnscaledValueFromUnsortedIndex; 
	}
	
	private Func__4<Double, Rect, Rect, Double> _getUnscaledXValue;
	public Func__4<Double, Rect, Rect, Double> setGetUnscaledXValue(Func__4<Double, Rect, Rect, Double> value) 
	{ 
		_getUnscaledXValue = value; 
		return value;
	}
	public Func__4<Double, Rect, Rect, Double> getGetUnscaledXValue() 
	{ 
		return _getUnscaledXValue; 
	}
	
	// #endregion

	// #region ctor
    /**
     * Creates a new SortingTrendLineManager.
     * @param getUnscaledValueFromUnsortedIndex A function to retrieve an unscaled value from an unsorted index.
     * @param getUnscaledXValue A function to retrieve an unscaled x-value.
     */
	public SortingTrendLineManager(Func__2<Integer, Double> getUnscaledValueFromUnsortedIndex, 
			Func__4<Double, Rect, Rect, Double> getUnscaledXValue)
    {
        this.setGetUnscaledValueFromUnsortedIndex(getUnscaledValueFromUnsortedIndex);
        this.setGetUnscaledXValue(getUnscaledXValue);
	}
	// #endregion

    /**
     * Calculates a trend line.
     * @param column The data points of the trend line.
     * @param trendLineType The trend line type.
     * @param values A column of values from which the trend line is created.
     * @param period A period.
     * @param getScaledXValue A function to retrieve a scaled x-value.
     * @param getScaledYValue A function to retrieve a scaled y-value.
     * @param renderingParameters The rendering parameters.
     */
    @Override
    public void prepareLine(List__1<Point> column, TrendLineType trendLineType, IList__1<Double> values, int period, Func__2<Double, Double> getScaledXValue, Func__2<Double, Double> getScaledYValue, final TrendResolutionParams renderingParameters)
    {
        // The anonymous object lets the helper functions share xmin, xmax and the closure fields;
        // _main is called once, right after construction.
        new Object() {  
			double xmin;
			double xmax;
			class PrepareLineClosure
			{
				public IList__1<Double> valueColumn;
				public Func__2<Double, Double> getScaledXValue;
				public double unscaled;
				public double p;
				public int floor;
				public int ceil;
				public double xmax;
			}
			void _main(List__1<Point> column, TrendLineType trendLineType, IList__1<Double> values, int period, Func__2<Double, Double> getScaledXValue, Func__2<Double, Double> getScaledYValue, final TrendResolutionParams renderingParameters) 
			{
				final PrepareLineClosure closure = new PrepareLineClosure();
				closure.valueColumn = values;
				closure.getScaledXValue = getScaledXValue;
                // Bucket bounds become x bounds by multiplying by the bucket size: first bucket 2
                // with bucket size 5 gives xmin 10.
                xmin = (double)renderingParameters.getFirstBucket() * renderingParameters.getBucketSize();
                closure.xmax = (double)renderingParameters.getLastBucket() * renderingParameters.getBucketSize();

                // Points are collected here and not in the output column, which receives them only
                // through flattenTrendLine at the end.
                List__1<Point> sortedColumn = new List__1<Point>(new TypeInfo(Point.class)); 
                
                // Returning here skips flattenTrendLine, so the output column is left as the
                // caller passed it.
                if (trendLineType == TrendLineType.NONE)
                {
                    setTrendCoefficients(null);
                    getTrendColumn().clear();
                    return;
                }

                if (isFit(trendLineType))
                {
                    getTrendColumn().clear();
                    // The currently stored coefficients are passed into calculateFit, and its
                    // return value replaces them.
                    double[] coefficients = getTrendCoefficients();
                    int fitValueCount = closure.valueColumn.getCount();

                    // maps an index to its x value
                    Func__2<Integer, Double> indexToX = new Func__2<Integer, Double>() 
                    {
                    	public Double invoke(final Integer ix) 
                    	{ 
                    		// Fit positions are 1-based: index 0 maps to x 1.0.
                    		return (double)ix + 1; 
                    	}
                    };

                    Func__2<Integer, Double> indexToValue = new Func__2<Integer, Double>() 
                    {
                    	public Double invoke(final Integer ix) 
                    	{ 
                    		return closure.valueColumn.getItem(ix); 
                    	}
                    };                   

                    // interpolates between the unscaled values of the neighbouring indices, then scales
                    Func__2<Double, Double> xToScaledValue = new Func__2<Double, Double>() 
                    {
                    	public Double invoke(final Double x) 
                    	{ 
                    		// Interpolates linearly between the lookup values at floor(x) and
                    		// ceil(x). x = 2.25 gives floor 2, ceil 3 and p 0.25, so unscaled =
                    		// f(2) + 0.25 * (f(3) - f(2)). When ceil passes xmax, xmax becomes the
                    		// upper neighbour; with xmax 20 and x 20.5 the result is f(20). The
                    		// closure fields are scratch values that each call overwrites.
                    		closure.floor = (int)Math.floor(x);
                    		closure.ceil = (int)Math.ceil(x);
                    		closure.p = x - closure.floor;
                    		closure.unscaled = 0.0;
                            if (closure.ceil <= closure.xmax)
                            {
                                closure.unscaled = getGetUnscaledValueFromUnsortedIndex().invoke(closure.floor) + (closure.p * (getGetUnscaledValueFromUnsortedIndex().invoke(closure.ceil) - getGetUnscaledValueFromUnsortedIndex().invoke(closure.floor)));
                            }
                            else
                            {
                                closure.unscaled = getGetUnscaledValueFromUnsortedIndex().invoke(closure.floor) + (closure.p * (getGetUnscaledValueFromUnsortedIndex().invoke((int)closure.xmax) - getGetUnscaledValueFromUnsortedIndex().invoke(closure.floor)));
                            }	                           
	                        return closure.getScaledXValue.invoke(closure.unscaled); 
                    	}
                    };

					xmax = closure.xmax;
                    setTrendCoefficients(TrendFitCalculator.calculateFit(sortedColumn, trendLineType, renderingParameters, coefficients, 
                		fitValueCount, indexToX, indexToValue, xToScaledValue, getScaledYValue, 
                		xmin, xmax));
                }

                if (isAverage(trendLineType))
                {
                    // coefficients aren't used for averages.
                    setTrendCoefficients(null);
                    // The average runs over the value column in its given order and writes into
                    // the trend column, which the bucket loop below then samples.
                    TrendAverageCalculator.calculateSingleValueAverage(trendLineType, ListCaster.toIListDouble(getTrendColumn()), closure.valueColumn, period);

                    for (int i = renderingParameters.getFirstBucket(); i <= renderingParameters.getLastBucket(); i++)
                    {
                    	// Each bucket is sampled at its first index: bucket 3 with bucket size 4
                    	// reads trend value 12 and places it at the x looked up for unsorted index
                    	// 12.
                    	int bucketIndex = i * renderingParameters.getBucketSize();
                    	
						// map the bucket index through the unsorted-index lookup
                        double unscaledX = getGetUnscaledValueFromUnsortedIndex().invoke(bucketIndex);
						// A bucket whose index falls outside the trend column adds no point, so
						// the output can have fewer points than buckets.
						if (bucketIndex >= 0 && bucketIndex < getTrendColumn().getCount())
	                    {
	                    	double x = getScaledXValue.invoke(unscaledX);
	                    	double y = getScaledYValue.invoke(getTrendColumn().inner[bucketIndex]);
	                    	
	            			// The rendering offset shifts only x; y is the scaled trend value.
	            			Point point = new Point((x) + renderingParameters.getOffset(), y);
	                    	sortedColumn.add(point);
	                    }
                    }
                }

                // flatten the path points
                SortingTrendLineManager.this.flattenTrendLine(sortedColumn, renderingParameters, column);
			}
		 }._main(column, trendLineType, values, period, getScaledXValue, getScaledYValue, renderingParameters);
    }
}
