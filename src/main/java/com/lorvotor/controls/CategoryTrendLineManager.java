package com.lorvotor.controls;

/**
 * Maintains all data value reference lines (ex. trend lines.) for one axis.
 */
class CategoryTrendLineManager extends CategoryTrendLineManagerBase
{
	@Override public void prepareLine(final List__1<Point> geometry, final TrendLineType lineType, final IList__1<Double> valueColumn, final int totalPointCount, final Func__2<Double, Double> getScaledXValue, final Func__2<Double, Double> getScaledYValue, TrendResolutionParams resolutionParams)
	{
		// Holds the values captured by the callbacks below.
		class PrepareLineState
		{
			public IList__1<Double> valueColumn;
			public Func__2<Double, Double> GetScaledXValue;
		}
		final PrepareLineState state = new PrepareLineState();
		state.valueColumn = valueColumn;
		state.GetScaledXValue = getScaledXValue;

		// The bucket range is converted to item indices. For example, first bucket 3 with bucket
		// size 4 gives startX 12.
		double startX = (double)resolutionParams.getFirstBucket() * resolutionParams.getBucketSize();
		double endX = (double)resolutionParams.getLastBucket() * resolutionParams.getBucketSize();

		final List__1<Point> smoothLine = new List__1<Point>(new TypeInfo(Point.class));

		// NONE clears both the stored coefficients and the column, so no stale line remains. It
		// returns before flattening, so geometry is left untouched.
		if (lineType == TrendLineType.NONE)
		{
			setTrendCoefficients(null);
			getTrendColumn().clear();
			return;
		}

		if (isFit(lineType))
		{
			getTrendColumn().clear(); // Coefficients are needed in this case, not the column data.
			final double[] lastCoefficients = getTrendCoefficients();

			// The fit works in 1-based x. Bucket b becomes x = b + 1, the scaled-x callback
			// subtracts 1 again, and the range is shifted by 1 to match. Index 0 is fitted at x 1.
			// The previous coefficients are passed in as well.
			setTrendCoefficients(TrendFitCalculator.calculateFit(smoothLine, lineType, resolutionParams, lastCoefficients, state.valueColumn.getCount(),
			new Func__2<Integer, Double>()
			{
				@Override public Double invoke(Integer bucket)
				{
					return (double)(bucket + 1);
				}
			},
			new Func__2<Integer, Double>()
			{
				@Override public Double invoke(Integer bucket)
				{
					return state.valueColumn.getItem(bucket);
				}
			},
				new Func__2<Double, Double>()
			{
				@Override public Double invoke(Double xIndex)
				{
					return state.GetScaledXValue.invoke(xIndex - 1);
				}
			},
				 getScaledYValue,
				 startX + 1,
				 endX + 1));
		}

		if (isAverage(lineType))
		{
			setTrendCoefficients(null); // Data is needed in this case, not the coefficients.
			// Get the raw (unscaled) trend values for the column. Note that there is 1 for 1 correspondence between raw and scaled values.
			TrendAverageCalculator.calculateSingleValueAverage(lineType, ListCaster.toIListDouble(getTrendColumn()), state.valueColumn, totalPointCount);

			double x;

			for (int i = resolutionParams.getFirstBucket(); i <= resolutionParams.getLastBucket(); i++)
			{
				// Buckets whose index, bucket times size, falls outside the trend column are
				// skipped.
				int index = i * resolutionParams.getBucketSize();

				if (index < 0 || index >= getTrendColumn().getCount())
				{
					continue;
				}

				x = state.GetScaledXValue.invoke((double) index);
				smoothLine.add(new Point(x + resolutionParams.getOffset(), getScaledYValue.invoke(getTrendColumn().getItem(index))));
			}
		}

		// Take the points we just built, render them as a Flattened Trendline
		flattenTrendLine(smoothLine, resolutionParams, geometry);
	}
}
