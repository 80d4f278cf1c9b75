/*
 * Computes Bollinger bands from the high, low and close columns and hands them to a companion view
 * to draw. calculateBands rebuilds the average and deviation columns and the band range whenever
 * the columns, the data, Period or Multiplier change. It then tells the Y axis to update its range
 * and re-renders. getRange gives that cached range only to the series' own Y axis, so the axis
 * fits the bands. renderSeriesOverride turns the view's buckets into pixel points for the lower,
 * middle and upper lines and passes them to the view through setBands.
 */
package com.lorvotor.controls;

/**
 * Bollinger bands over the prices: the simple average of the typical price over Period rows, and
 * bands Multiplier standard deviations above and below it.
 */
class BollingerBandsOverlayImplementation extends FinancialSeriesImplementation
{
	public static final String PeriodPropertyName = "Period";
	public static final String MultiplierPropertyName = "Multiplier";

	/**
	 * The change callback forwards the property name with its old and new value to
	 * raisePropertyChanged, which leads to propertyUpdatedOverride below.
	 */
	private static DependencyProperty register(final String name, Class<?> type, Object defaultValue)
	{
		return DependencyProperty.register(name, type, BollingerBandsOverlayImplementation.class, new PropertyMetadata(defaultValue, new PropertyChangedCallback()
		{
			public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
			{
				((BollingerBandsOverlayImplementation)d).raisePropertyChanged(name, e.getOldValue(), e.getNewValue());
			}
		}));
	}

	/**
	 * Period defaults to 20 rows and Multiplier to 2.0; the getters unbox them, so the stored
	 * values must stay an Integer and a Double.
	 */
	public static DependencyProperty periodProperty = register(PeriodPropertyName, Integer.class, 20);
	public static DependencyProperty multiplierProperty = register(MultiplierPropertyName, Double.class, 2.0);

	/**
	 * The average and the standard deviation of each item's window; NaN where there is none.
	 */
	List__1<Double> averageColumn;
	List__1<Double> deviationColumn;
	/**
	 * Lowest lower band and highest upper band over all rows, or null when no row has both an
	 * average and a deviation; written by calculateBands and read by getRange.
	 */
	private AxisRange _bandsRange;

	public BollingerBandsOverlayImplementation()
	{
		averageColumn = new List__1<Double>(new TypeInfo(Double.class));
		deviationColumn = new List__1<Double>(new TypeInfo(Double.class));
	}

	@Override
	protected SeriesView createView()
	{
		return new BollingerBandsOverlayView(this);
	}

	public int setPeriod(int value)
	{
		setValue(periodProperty, value);
		return value;
	}
	public int getPeriod()
	{
		return (Integer)getValue(periodProperty);
	}

	public double setMultiplier(double value)
	{
		setValue(multiplierProperty, value);
		return value;
	}
	public double getMultiplier()
	{
		return (Double)getValue(multiplierProperty);
	}

	@Override
	protected List__1<Double> getSeriesValueColumn()
	{
		// The average column serves as the series' value column.
		return averageColumn;
	}

	/**
	 * Works the average and deviation out again for all items, then the range of the bands.
	 */
	private void calculateBands()
	{
		averageColumn.clear();
		deviationColumn.clear();
		// A missing items source counts as zero items, so both columns end up empty.
		int count = getFastItemsSource() == null ? 0 : getFastItemsSource().getCount();
		final IFastItemColumn__1<Double> high = getHighColumn();
		final IFastItemColumn__1<Double> low = getLowColumn();
		final IFastItemColumn__1<Double> close = getCloseColumn();
		// If any price column is missing, nothing is computed and the padding loop below fills
		// every row with NaN.
		if (high != null && low != null && close != null && count > 0)
		{
			List__1<Double> typical = new List__1<Double>(new TypeInfo(Double.class));
			for (int i = 0; i < count; i++)
			{
				// Typical price: for example, high 12, low 8 and close 10 give 30 / 3 = 10.
				typical.add((high.getItem(i) + low.getItem(i) + close.getItem(i)) / 3.0);
			}
			// A period below 1 is raised to 1, so the calculators always get a window of at least
			// one row.
			int period = Math.max(1, getPeriod());
			IEnumerator__1<Double> average = TrendCalculators.sMA(typical, period).getEnumerator();
			IEnumerator__1<Double> deviation = TrendCalculators.sTDEV(typical, period).getEnumerator();
			// Stops at the shorter of the two sequences, so the two columns stay the same length.
			while (average.moveNext() && deviation.moveNext())
			{
				averageColumn.add(average.getCurrent());
				deviationColumn.add(deviation.getCurrent());
			}
		}
		// When the calculators returned fewer values than there are items, both columns are padded
		// with NaN, so entry i of each column still lines up with item i.
		while (averageColumn.getCount() < count)
		{
			averageColumn.add(Double.NaN);
			deviationColumn.add(Double.NaN);
		}
		double minimum = Double.POSITIVE_INFINITY;
		double maximum = Double.NEGATIVE_INFINITY;
		for (int i = 0; i < averageColumn.getCount(); i++)
		{
			// For example, an average of 100, a deviation of 3 and a multiplier of 2 give an
			// offset of 6, so this row spans 94 to 106; rows with a NaN part are skipped.
			double offset = deviationColumn.inner[i] * getMultiplier();
			if (!Double.isNaN(averageColumn.inner[i]) && !Double.isNaN(offset))
			{
				minimum = Math.min(minimum, averageColumn.inner[i] - offset);
				maximum = Math.max(maximum, averageColumn.inner[i] + offset);
			}
		}
		// If no row qualified, minimum stays at +infinity above maximum at -infinity, and the
		// range becomes null.
		_bandsRange = minimum <= maximum ? new AxisRange(minimum, maximum) : null;
		// The Y axis is told to update its range, since the band range may have changed, before
		// the series redraws.
		if (getYAxis() != null)
		{
			getYAxis().updateRange();
		}
		renderSeries(false);
	}

	@Override
	public AxisRange getRange(AxisImplementation axis)
	{
		// Any other axis, including the X axis, gets null.
		if (axis != null && axis == getYAxis())
		{
			return _bandsRange;
		}
		return null;
	}

	@Override
	protected void columnsChanged()
	{
		calculateBands();
	}

	@Override
	protected void dataUpdatedOverride(FastItemsSourceEventAction action, int position, int count, String propertyName)
	{
		// Every data change, whatever its action, position or count, recomputes the bands for all
		// items.
		calculateBands();
	}

	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
		// Only Period and Multiplier changes recompute the bands here; other properties are left
		// to the base class.
		if (PeriodPropertyName.equals(propertyName) || MultiplierPropertyName.equals(propertyName))
		{
			calculateBands();
		}
	}

	@Override
	public void clearRendering(boolean removeVisuals, SeriesView view)
	{
		((BollingerBandsOverlayView)view).clearBands();
		// The band geometry is dropped before the base class clears its own rendering.
		super.clearRendering(removeVisuals, view);
	}

	/**
	 * Puts the lower, middle and upper bands of the buckets the window shows into the view, in
	 * pixels, and the band between the outer two.
	 */
	@Override
	protected void renderSeriesOverride(boolean animate)
	{
		BollingerBandsOverlayView view = (BollingerBandsOverlayView)getView();
		// Old geometry is cleared first, so an early return below leaves no bands drawn.
		view.clearBands();
		if (clearAndAbortIfInvalid(view))
		{
			return;
		}
		FinancialBucketCalculator buckets = view.getBucketCalculator();
		buckets.calculateBuckets(getResolution());
		int bucketSize = buckets.getBucketSize();
		int count = averageColumn.getCount();
		// Nothing is drawn when the bucket size is not positive or no rows were computed.
		if (bucketSize <= 0 || count == 0)
		{
			return;
		}
		Rect windowRect = view.getWindowRect();
		Rect viewport = view.getViewport();
		Rect effectiveViewport = getEffectiveViewport(view);
		ScalerParamsImplementation xParams = new ScalerParamsImplementation(windowRect, viewport, getXAxis().getIsInverted(), effectiveViewport);
		ScalerParamsImplementation yParams = new ScalerParamsImplementation(windowRect, viewport, getYAxis().getIsInverted(), effectiveViewport);
		// This offset moves each x onto its category position.
		double offset = getCategoryOffset(view);
		List__1<Point> lower = new List__1<Point>(new TypeInfo(Point.class));
		List__1<Point> middle = new List__1<Point>(new TypeInfo(Point.class));
		List__1<Point> upper = new List__1<Point>(new TypeInfo(Point.class));
		// Walks from the first visible bucket to the last one, clamped at 0 and at the bucket that
		// holds the last row; for example, 95 rows with a bucket size of 10 stop at (95 - 1) / 10
		// = 9.
		for (int i = Math.max(0, buckets.getFirstBucket()); i <= Math.min(buckets.getLastBucket(), (count - 1) / bucketSize); i++)
		{
			// This code reads the x value at index 0 and the lower, middle and upper band values
			// at 1, 2 and 3; a NaN x skips the bucket.
			float[] bucket = buckets.getBucketizerBucket(i);
			if (Float.isNaN(bucket[0]))
			{
				continue;
			}
			double x = getXAxis().getScaledValue(bucket[0], xParams) + offset;
			lower.add(new Point(x, getYAxis().getScaledValue(bucket[1], yParams)));
			middle.add(new Point(x, getYAxis().getScaledValue(bucket[2], yParams)));
			upper.add(new Point(x, getYAxis().getScaledValue(bucket[3], yParams)));
		}
		view.setBands(lower, middle, upper);
		view.makeDirty();
	}
}
