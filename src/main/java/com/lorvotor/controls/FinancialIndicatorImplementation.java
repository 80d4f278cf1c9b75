/*
 * Keeps an indicator's per-item values in a Double list and draws them into a
 * FinancialIndicatorView. Six styling properties are registered through register, whose callback
 * forwards each change to raisePropertyChanged. propertyUpdatedOverride then passes every update
 * on to the trend line manager and re-renders the series for those six. renderSeriesOverride
 * clears the view and, unless clearAndAbortIfInvalid stops it, prepareIndicator buckets the
 * visible values, scales them to pixels and rasterizes them as a line, areas or columns before
 * building the trend line. The range set through setIndicatorRange is what getRange reports for
 * the Y axis.
 */
package com.lorvotor.controls;

/**
 * Base of the indicators: a column of values, one per item, worked out from the price data and
 * drawn against the Y axis as a line, areas or columns, with an optional trend line of its own.
 */
abstract class FinancialIndicatorImplementation extends FinancialSeriesImplementation
{
	/**
	 * Each constant is both a registration name and a case label in propertyUpdatedOverride, so
	 * one constant ties the two together.
	 */
	public static final String TrendLineTypePropertyName = "TrendLineType";
	public static final String TrendLineBrushPropertyName = "TrendLineBrush";
	public static final String TrendLineThicknessPropertyName = "TrendLineThickness";
	public static final String TrendLinePeriodPropertyName = "TrendLinePeriod";
	public static final String DisplayTypePropertyName = "DisplayType";
	public static final String IgnoreFirstPropertyName = "IgnoreFirst";

	/**
	 * The callback casts the changed object to this class and forwards the captured name with the
	 * old and new values.
	 */
	private static DependencyProperty register(final String name, Class<?> type, Object defaultValue)
	{
		return DependencyProperty.register(name, type, FinancialIndicatorImplementation.class, new PropertyMetadata(defaultValue, new PropertyChangedCallback()
		{
			public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
			{
				((FinancialIndicatorImplementation)d).raisePropertyChanged(name, e.getOldValue(), e.getNewValue());
			}
		}));
	}

	/**
	 * Defaults: no trend line, a null brush that falls back to the series brush, thickness 1.5,
	 * period 7, line display, and no items ignored.
	 */
	public static DependencyProperty trendLineTypeProperty = register(TrendLineTypePropertyName, TrendLineType.class, TrendLineType.NONE);
	public static DependencyProperty trendLineBrushProperty = register(TrendLineBrushPropertyName, Brush.class, null);
	public static DependencyProperty trendLineThicknessProperty = register(TrendLineThicknessPropertyName, Double.class, 1.5);
	public static DependencyProperty trendLinePeriodProperty = register(TrendLinePeriodPropertyName, Integer.class, 7);
	public static DependencyProperty displayTypeProperty = register(DisplayTypePropertyName, IndicatorDisplayType.class, IndicatorDisplayType.LINE);
	public static DependencyProperty ignoreFirstProperty = register(IgnoreFirstPropertyName, Integer.class, 0);

	private List__1<Double> _indicatorColumn;
	private CategoryTrendLineManager _trendLineManager;
	/**
	 * Null until setIndicatorRange receives finite bounds; while null, no range is reported for
	 * the Y axis.
	 */
	private AxisRange _indicatorRange;

	public FinancialIndicatorImplementation()
	{
		_indicatorColumn = new List__1<Double>(new TypeInfo(Double.class));
		_trendLineManager = new CategoryTrendLineManager();
	}

	@Override
	protected SeriesView createView()
	{
		return new FinancialIndicatorView(this);
	}

	public FinancialIndicatorView getIndicatorView()
	{
		// The cast depends on createView returning a FinancialIndicatorView.
		return (FinancialIndicatorView)getView();
	}

	/**
	 * The indicator's values, one per item; NaN where it has none.
	 */
	public List__1<Double> getIndicatorColumn()
	{
		return _indicatorColumn;
	}

	public CategoryTrendLineManager getTrendLineManager()
	{
		return _trendLineManager;
	}

	public TrendLineType setTrendLineType(TrendLineType value)
	{
		setValue(trendLineTypeProperty, value);
		return value;
	}
	public TrendLineType getTrendLineType()
	{
		return (TrendLineType)getValue(trendLineTypeProperty);
	}

	public Brush setTrendLineBrush(Brush value)
	{
		setValue(trendLineBrushProperty, value);
		return value;
	}
	public Brush getTrendLineBrush()
	{
		return (Brush)getValue(trendLineBrushProperty);
	}

	/**
	 * The trend line's own brush, else the series' brush.
	 */
	public Brush getActualTrendLineBrush()
	{
		return getTrendLineBrush() != null ? getTrendLineBrush() : getActualBrush();
	}

	public double setTrendLineThickness(double value)
	{
		setValue(trendLineThicknessProperty, value);
		return value;
	}
	public double getTrendLineThickness()
	{
		return (Double)getValue(trendLineThicknessProperty);
	}

	public int setTrendLinePeriod(int value)
	{
		setValue(trendLinePeriodProperty, value);
		return value;
	}
	public int getTrendLinePeriod()
	{
		return (Integer)getValue(trendLinePeriodProperty);
	}

	public IndicatorDisplayType setDisplayType(IndicatorDisplayType value)
	{
		setValue(displayTypeProperty, value);
		return value;
	}
	public IndicatorDisplayType getDisplayType()
	{
		return (IndicatorDisplayType)getValue(displayTypeProperty);
	}

	public int setIgnoreFirst(int value)
	{
		setValue(ignoreFirstProperty, value);
		return value;
	}
	public int getIgnoreFirst()
	{
		return (Integer)getValue(ignoreFirstProperty);
	}

	/**
	 * The period of the averaging trend line types.
	 */
	protected int trendPeriodOverride()
	{
		// Subclasses can override this to give the trend line a period other than TrendLinePeriod.
		return getTrendLinePeriod();
	}

	/**
	 * Sets the range the Y axis takes from the indicator; true when it changed.
	 */
	protected boolean setIndicatorRange(double minimum, double maximum)
	{
		// A NaN or infinite bound clears the range: (0, 100) followed by (NaN, 5) returns true and
		// leaves null, while (0, 100) set twice returns false.
		AxisRange range = Double.isNaN(minimum) || Double.isNaN(maximum) || Double.isInfinite(minimum) || Double.isInfinite(maximum) ? null : new AxisRange(minimum, maximum);
		AxisRange old = _indicatorRange;
		_indicatorRange = range;
		if (old == null || range == null)
		{
			return old != range;
		}
		return old.getMinimum() != range.getMinimum() || old.getMaximum() != range.getMaximum();
	}

	@Override
	public AxisRange getRange(AxisImplementation axis)
	{
		// Only this series' own Y axis gets a range; the X axis and any other axis get null.
		if (axis != null && axis == getYAxis())
		{
			return _indicatorRange;
		}
		return null;
	}

	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
		// The manager is created in the constructor body, so this check lets updates that arrive
		// before then pass without it.
		if (_trendLineManager != null)
		{
			_trendLineManager.propertyUpdated(sender, propertyName, newValue, oldValue);
		}
		// A null name still reaches the manager above but causes no re-render.
		if (propertyName == null)
		{
			return;
		}
		switch (propertyName)
		{
			case TrendLineTypePropertyName:
			case TrendLineBrushPropertyName:
			case TrendLineThicknessPropertyName:
			case TrendLinePeriodPropertyName:
			case DisplayTypePropertyName:
			case IgnoreFirstPropertyName:
				// Any of the six styling properties redraws the series without animation.
				renderSeries(false);
				break;
		}
	}

	@Override
	public void clearRendering(boolean removeVisuals, SeriesView view)
	{
		((FinancialIndicatorView)view).clearIndicator();
		// The indicator's own shapes are cleared before the base class clears its rendering.
		super.clearRendering(removeVisuals, view);
	}

	@Override
	protected void renderSeriesOverride(boolean animate)
	{
		FinancialIndicatorView view = getIndicatorView();
		// Cleared first, so an invalid series is left with nothing from the previous pass.
		view.clearIndicator();
		if (clearAndAbortIfInvalid(view))
		{
			return;
		}
		prepareIndicator(view);
		// Marks the view for redraw only after its shapes are filled.
		view.makeDirty();
	}

	/**
	 * Fills the view's shapes with the buckets the window shows, in pixels: a bucket whose lowest
	 * and highest values differ gives two points, one above the other.
	 */
	private void prepareIndicator(FinancialIndicatorView view)
	{
		FinancialBucketCalculator buckets = view.getBucketCalculator();
		buckets.calculateBuckets(getResolution());
		int bucketSize = buckets.getBucketSize();
		int count = _indicatorColumn.getCount();
		// With no buckets or no values the method returns early, which also skips the trend line
		// step.
		if (bucketSize <= 0 || count == 0)
		{
			return;
		}
		final Rect windowRect = view.getWindowRect();
		final Rect viewport = view.getViewport();
		Rect effectiveViewport = getEffectiveViewport(view);
		CategoryAxisBaseImplementation xAxis = getXAxis();
		NumericYAxisImplementation yAxis = getYAxis();
		final ScalerParamsImplementation xParams = new ScalerParamsImplementation(windowRect, viewport, xAxis.getIsInverted(), effectiveViewport);
		final ScalerParamsImplementation yParams = new ScalerParamsImplementation(windowRect, viewport, yAxis.getIsInverted(), effectiveViewport);
		final double offset = getCategoryOffset(view);
		// Skips buckets holding ignored items; IgnoreFirst 10 with bucket size 4 gives ceil(2.5) =
		// 3, so buckets 0 to 2 are skipped even though items 10 and 11 in bucket 2 are not
		// ignored.
		int first = Math.max(0, Math.max(buckets.getFirstBucket(), (int)Math.ceil(getIgnoreFirst() / (double)bucketSize)));
		// Clamped to the bucket that holds the last value; 10 values with bucket size 4 give 9 / 4
		// = 2.
		int last = Math.min(buckets.getLastBucket(), (count - 1) / bucketSize);
		final DoubleList xs = new DoubleList();
		final DoubleList ys = new DoubleList();
		for (int i = first; i <= last; i++)
		{
			float[] bucket = buckets.getBucketizerBucket(i);
			// A bucket with a NaN position or first value adds no points to the lists.
			if (Float.isNaN(bucket[0]) || Float.isNaN(bucket[1]))
			{
				continue;
			}
			// The category offset is added once to x and reused for the second point of the
			// bucket.
			double x = xAxis.getScaledValue(bucket[0], xParams) + offset;
			xs.add(x);
			ys.add(yAxis.getScaledValue(bucket[1], yParams));
			// When the two values are equal, only one point is added for the bucket.
			if (bucket[2] != bucket[1])
			{
				xs.add(x);
				ys.add(yAxis.getScaledValue(bucket[2], yParams));
			}
		}
		int points = xs.getCount();
		if (points > 0)
		{
			// The renderers read points through index functions; none supplies 0.0 for the two
			// function arguments given no data here.
			Func__2<Integer, Double> x = new Func__2<Integer, Double>()
			{
				public Double invoke(Integer i)
				{
					return xs.get(i);
				}
			};
			Func__2<Integer, Double> y = new Func__2<Integer, Double>()
			{
				public Double invoke(Integer i)
				{
					return ys.get(i);
				}
			};
			Func__2<Integer, Double> none = new Func__2<Integer, Double>()
			{
				public Double invoke(Integer i)
				{
					return 0.0;
				}
			};
			// The pixel of value 0 is clamped into the viewport; if 0 lies below the view, the
			// baseline becomes viewport._bottom, so areas and columns fill to that edge.
			double zero = Math.max(viewport._top, Math.min(viewport._bottom, yAxis.getScaledValue(0.0, yParams)));
			switch (getDisplayType())
			{
				case AREA:
					// The renderer puts the outlines in its area paths and the closed areas in its
					// line paths.
					IndicatorRenderer.rasterizeArea(points, x, y, none, none, true, windowRect, viewport, view.getNegativeOutline(), view.getNegativeArea(), null, view.getPositiveOutline(), view.getPositiveArea(), null, zero, getResolution(), getResolution());
					break;
				case COLUMN:
					IndicatorRenderer.rasterizeColumns(points, x, y, none, none, true, zero, view.getColumnPool(), view.getPositiveColumns(), view.getNegativeColumns());
					break;
				// LINE, and any display type without its own case, is drawn as a line.
				default:
					IndicatorRenderer.rasterizeLine(points, x, y, none, none, true, windowRect, viewport, view.getNegativeLine(), null, null, view.getPositiveLine(), null, null, getResolution(), getResolution());
					break;
			}
		}
		// rasterizeTrendLine is called with this list even when no trend line is wanted, in which
		// case it stays empty.
		List__1<Point> trend = new List__1<Point>(new TypeInfo(Point.class));
		if (getTrendLineType() != TrendLineType.NONE)
		{
			// The trend line gets the same bucket bounds, offset and resolution as the indicator
			// points, so it lines up with them.
			TrendResolutionParams resolutionParams = new TrendResolutionParams();
			resolutionParams.setFirstBucket(first);
			resolutionParams.setLastBucket(last);
			resolutionParams.setBucketSize(bucketSize);
			resolutionParams.setViewport(viewport);
			resolutionParams.setWindow(windowRect);
			resolutionParams.setResolution(getResolution());
			resolutionParams.setOffset(offset);
			// These final copies let the anonymous functions below capture the axes.
			final CategoryAxisBaseImplementation trendXAxis = xAxis;
			final NumericYAxisImplementation trendYAxis = yAxis;
			// The trend is computed from the whole indicator column over trendPeriodOverride; the
			// two functions map an item index and a value to pixels.
			_trendLineManager.prepareLine(trend, getTrendLineType(), _indicatorColumn, trendPeriodOverride(), new Func__2<Double, Double>()
			{
				public Double invoke(Double index)
				{
					return trendXAxis.getScaledValue(index, xParams);
				}
			}, new Func__2<Double, Double>()
			{
				public Double invoke(Double value)
				{
					return trendYAxis.getScaledValue(value, yParams);
				}
			}, resolutionParams);
		}
		_trendLineManager.rasterizeTrendLine(trend);
	}

	@Override
	protected void dataUpdatedOverride(FastItemsSourceEventAction action, int position, int count, String propertyName)
	{
		// The trend line manager learns of the change before the base class handles it.
		_trendLineManager.dataUpdated(action, position, count, propertyName);
		super.dataUpdatedOverride(action, position, count, propertyName);
	}

	@Override
	protected List__1<Double> getSeriesValueColumn()
	{
		// Code that asks the series for its values gets the indicator column.
		return _indicatorColumn;
	}
}
