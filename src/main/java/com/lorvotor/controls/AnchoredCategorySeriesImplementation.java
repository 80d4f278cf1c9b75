package com.lorvotor.controls;

/**
 * A category series with one value per item, read from the member its ValueMemberPath names.
 * Along the category axis it spans the item indexes, along the value axis the values. It can
 * draw a trend line of its values.
 */
abstract class AnchoredCategorySeriesImplementation extends CategorySeriesImplementation implements IHasSingleValueCategory, IHasCategoryTrendline
{
	public static final String ValueMemberPathPropertyName = "ValueMemberPath";
	public static final String ValueColumnPropertyName = "ValueColumn";
	public static final String TrendLineTypePropertyName = "TrendLineType";
	public static final String TrendLineBrushPropertyName = "TrendLineBrush";
	public static final String TrendLineThicknessPropertyName = "TrendLineThickness";
	public static final String TrendLinePeriodPropertyName = "TrendLinePeriod";

	private static DependencyProperty register(final String name, Class<?> type, Object defaultValue)
	{
		return DependencyProperty.register(name, type, AnchoredCategorySeriesImplementation.class, new PropertyMetadata(defaultValue, new PropertyChangedCallback()
		{
			public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
			{
				((AnchoredCategorySeriesImplementation)d).raisePropertyChanged(name, e.getOldValue(), e.getNewValue());
			}
		}));
	}

	public static DependencyProperty valueMemberPathProperty = register(ValueMemberPathPropertyName, String.class, null);
	public static DependencyProperty trendLineTypeProperty = register(TrendLineTypePropertyName, TrendLineType.class, TrendLineType.NONE);
	public static DependencyProperty trendLineBrushProperty = register(TrendLineBrushPropertyName, Brush.class, null);
	public static DependencyProperty trendLineThicknessProperty = register(TrendLineThicknessPropertyName, Double.class, 1.5);
	public static DependencyProperty trendLinePeriodProperty = register(TrendLinePeriodPropertyName, Integer.class, 7);

	private IFastItemColumn__1<Double> _valueColumn;
	private String _cachedValueMemberPath;
	private CategoryLineRasterizer _lineRasterizer;

	/**
	 * Takes an axis of any kind; one of the wrong kind for the series' orientation clears it.
	 */
	public abstract void setXAxis(AxisImplementation value);

	public abstract void setYAxis(AxisImplementation value);

	/**
	 * The pixel of the value 0 on the value axis in the view, where columns start; 0 without
	 * a value axis or a view size.
	 */
	public double getWorldZeroValue(CategorySeriesView view)
	{
		Rect windowRect = view.getWindowRect();
		Rect viewport = view.getViewport();
		AxisImplementation axis = getIsVertical() ? fetchXAxis() : fetchYAxis();
		if (axis == null || windowRect.getIsEmpty() || viewport.getIsEmpty())
		{
			return 0.0;
		}
		return axis.getScaledValue(0.0, new ScalerParamsImplementation(windowRect, viewport, axis.getIsInverted(), getEffectiveViewport(view)));
	}

	public AnchoredCategorySeriesView getAnchoredView()
	{
		return (AnchoredCategorySeriesView)getView();
	}

	public String setValueMemberPath(String value)
	{
		setValue(valueMemberPathProperty, value);
		return value;
	}
	public String getValueMemberPath()
	{
		return (String)getValue(valueMemberPathProperty);
	}

	/**
	 * The member path as of the last column registration.
	 */
	protected String getCachedValueMemberPath()
	{
		return _cachedValueMemberPath;
	}

	public IFastItemColumn__1<Double> setValueColumn(IFastItemColumn__1<Double> value)
	{
		IFastItemColumn__1<Double> oldValue = _valueColumn;
		_valueColumn = value;
		if (oldValue != value)
		{
			raisePropertyChanged(ValueColumnPropertyName, oldValue, value);
		}
		return value;
	}
	public IFastItemColumn__1<Double> getValueColumn()
	{
		return _valueColumn;
	}

	public IList__1<Double> getCategoryValueColumn()
	{
		return _valueColumn;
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

	public IPreparesCategoryTrendline getTrendlinePreparer()
	{
		return getAnchoredView().getTrendLineManager();
	}

	public CategoryLineRasterizer getLineRasterizer()
	{
		if (_lineRasterizer == null)
		{
			_lineRasterizer = new CategoryLineRasterizer();
		}
		return _lineRasterizer;
	}

	/**
	 * Whether each item is drawn as a shape of its own (columns, bars) rather than as part of
	 * one line or area.
	 */
	protected boolean getHasIndividualElements()
	{
		return false;
	}

	/**
	 * Clips lines to the plot area, widened by the line thickness so lines along an edge keep
	 * their full width.
	 */
	public Clipper getLineClipper(List__1<float[]> buckets, int endIndex, Rect viewport, Rect windowRect)
	{
		double pad = getThickness() + 1;
		return new Clipper(viewport._left - pad, viewport._bottom + pad, viewport._right + pad, viewport._top - pad, false);
	}

	/**
	 * Along the category axis the item indexes, along the value axis the values.
	 */
	@Override
	public AxisRange getRange(AxisImplementation axis)
	{
		if (_valueColumn == null || _valueColumn.getCount() == 0)
		{
			return null;
		}
		if (axis == fetchXAxis() && axis != fetchYAxis())
		{
			return new AxisRange(0, _valueColumn.getCount() - 1);
		}
		if (axis == fetchYAxis())
		{
			return new AxisRange(_valueColumn.getMinimum(), _valueColumn.getMaximum());
		}
		return null;
	}

	private void registerValueColumn()
	{
		if (_valueColumn != null && getFastItemsSource() != null)
		{
			getFastItemsSource().deregisterColumn(_valueColumn);
		}
		_cachedValueMemberPath = getValueMemberPath();
		setValueColumn(registerDoubleColumn(_cachedValueMemberPath));
	}

	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		if (FastItemsSourcePropertyName.equals(propertyName) && oldValue != null && _valueColumn != null)
		{
			((FastItemsSource)oldValue).deregisterColumn(_valueColumn);
			_valueColumn = null;
		}
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
		if (getAnchoredView().getTrendLineManager() != null)
		{
			getAnchoredView().getTrendLineManager().propertyUpdated(sender, propertyName, newValue, oldValue);
		}
		if (propertyName == null)
		{
			return;
		}
		switch (propertyName)
		{
			case FastItemsSourcePropertyName:
			case ValueMemberPathPropertyName:
				registerValueColumn();
				break;
			case ValueColumnPropertyName:
				if (getCategoryView() != null)
				{
					getCategoryView().getBucketCalculator().calculateBuckets(getResolution());
				}
				AxisImplementation valueAxis = fetchYAxis();
				if (valueAxis == null || !valueAxis.updateRange())
				{
					renderSeries(false);
				}
				break;
			case SeriesViewerPropertyName:
				if (newValue == null)
				{
					deregisterForAxis(fetchXAxis());
					deregisterForAxis(fetchYAxis());
				}
				else
				{
					registerForAxis(fetchXAxis());
					registerForAxis(fetchYAxis());
				}
				break;
			case TrendLineTypePropertyName:
			case TrendLinePeriodPropertyName:
			case TrendLineBrushPropertyName:
			case TrendLineThicknessPropertyName:
				renderSeries(false);
				break;
		}
	}

	@Override
	protected void dataUpdatedOverride(FastItemsSourceEventAction action, int startIndex, int count, String propertyName)
	{
		if (getAnchoredView().getTrendLineManager() != null)
		{
			getAnchoredView().getTrendLineManager().dataUpdated(action, startIndex, count, propertyName);
		}
		switch (action)
		{
			case RESET:
			case INSERT:
			case REMOVE:
				getCategoryView().getBucketCalculator().calculateBuckets(getResolution());
				break;
			default:
				break;
		}
	}

	/**
	 * Whether the series can be drawn: besides the base checks, a value column must be registered.
	 */
	@Override
	public boolean validateSeries(Rect viewport, Rect windowRect, SeriesView view)
	{
		return super.validateSeries(viewport, windowRect, view) && getValueColumn() != null;
	}

	/**
	 * Draws the markers, then the trend line of the frame.
	 */
	@Override
	public void renderFrame(CategoryFrame frame, CategorySeriesView view)
	{
		super.renderFrame(frame, view);
		AnchoredCategorySeriesView anchoredView = (AnchoredCategorySeriesView)view;
		if (anchoredView.getTrendLineManager() != null)
		{
			anchoredView.getTrendLineManager().rasterizeTrendLine(frame.trend);
		}
		view.makeDirty();
	}

	/**
	 * The value of the series at a window position: at the nearest item, or interpolated
	 * between the items either side. Unknown (NaN) values may be skipped.
	 */
	protected double getSeriesValueHelper(IFastItemColumn__1<Double> valueColumn, Point position, CategoryAxisBaseImplementation axis, ScalerParamsImplementation scalerParams, double offset, Func__2<Point, Double> getExactIndex, boolean useInterpolation, boolean skipUnknowns)
	{
		if (valueColumn == null || valueColumn.getCount() == 0)
		{
			return Double.NaN;
		}
		double exact = getExactIndex.invoke(position);
		if (Double.isNaN(exact))
		{
			return Double.NaN;
		}
		int last = valueColumn.getCount() - 1;
		if (!useInterpolation)
		{
			int index = (int)Math.max(0, Math.min(last, Math.round(exact)));
			if (skipUnknowns && Double.isNaN(valueColumn.getItem(index)))
			{
				for (int step = 1; step <= last; step++)
				{
					if (index - step >= 0 && !Double.isNaN(valueColumn.getItem(index - step)))
					{
						return valueColumn.getItem(index - step);
					}
					if (index + step <= last && !Double.isNaN(valueColumn.getItem(index + step)))
					{
						return valueColumn.getItem(index + step);
					}
				}
			}
			return valueColumn.getItem(index);
		}
		int lower = (int)Math.max(0, Math.min(last, Math.floor(exact)));
		int upper = (int)Math.max(0, Math.min(last, Math.ceil(exact)));
		if (skipUnknowns)
		{
			while (lower > 0 && Double.isNaN(valueColumn.getItem(lower)))
			{
				lower--;
			}
			while (upper < last && Double.isNaN(valueColumn.getItem(upper)))
			{
				upper++;
			}
		}
		double low = valueColumn.getItem(lower);
		double high = valueColumn.getItem(upper);
		if (upper == lower)
		{
			return low;
		}
		return low + (high - low) * (Math.max(lower, Math.min(upper, exact)) - lower) / (upper - lower);
	}

	/**
	 * The item at or before a window position; unknown values may be skipped. -1 when there is
	 * none.
	 */
	protected int getPreviousOrExactIndexHelper(Point position, boolean skipUnknowns, AxisImplementation axis, Func__2<Point, Double> getExactIndex, IFastItemColumn__1<Double> valueColumn)
	{
		if (valueColumn == null || valueColumn.getCount() == 0)
		{
			return -1;
		}
		double exact = getExactIndex.invoke(position);
		if (Double.isNaN(exact))
		{
			return -1;
		}
		int index = (int)Math.min(valueColumn.getCount() - 1, Math.floor(exact));
		while (skipUnknowns && index >= 0 && Double.isNaN(valueColumn.getItem(index)))
		{
			index--;
		}
		return index < 0 ? -1 : index;
	}

	/**
	 * The item at or after a window position; unknown values may be skipped. -1 when there is
	 * none.
	 */
	protected int getNextOrExactIndexHelper(Point position, boolean skipUnknowns, AxisImplementation axis, Func__2<Point, Double> getExactIndex, IFastItemColumn__1<Double> valueColumn)
	{
		if (valueColumn == null || valueColumn.getCount() == 0)
		{
			return -1;
		}
		double exact = getExactIndex.invoke(position);
		if (Double.isNaN(exact))
		{
			return -1;
		}
		int index = (int)Math.max(0, Math.ceil(exact));
		while (skipUnknowns && index < valueColumn.getCount() && Double.isNaN(valueColumn.getItem(index)))
		{
			index++;
		}
		return index >= valueColumn.getCount() ? -1 : index;
	}

	/**
	 * The distance in pixels along the category axis between a window position and an item.
	 */
	protected double getDistanceToIndexHelper(Point position, int index, AxisImplementation axis, ScalerParamsImplementation scalerParams, double offset, int count, Func__2<Point, Double> getExactIndex)
	{
		if (axis == null || index < 0 || index >= count)
		{
			return Double.POSITIVE_INFINITY;
		}
		double itemPixel = axis.getScaledValue(index, scalerParams) + offset;
		Rect window = scalerParams.windowRect;
		Rect viewport = scalerParams.viewportRect;
		double pixel;
		if (axis.getIsVertical())
		{
			pixel = viewport._top + viewport._height * (position.getY() - window._top) / window._height;
		}
		else
		{
			pixel = viewport._left + viewport._width * (position.getX() - window._left) / window._width;
		}
		return Math.abs(pixel - itemPixel);
	}

	/**
	 * The pixel position of the series' value at a window position: the item's place along the
	 * category axis and the value's along the value axis.
	 */
	protected Point getSeriesValuePositionHelper(Point position, boolean useInterpolation, boolean skipUnknowns, double offset, NumericAxisBaseImplementation valueAxis, CategoryAxisBaseImplementation categoryAxis, ScalerParamsImplementation valueParams, ScalerParamsImplementation categoryParams, IFastItemColumn__1<Double> valueColumn)
	{
		if (valueAxis == null || categoryAxis == null || getSeriesViewer() == null)
		{
			return new Point(Double.NaN, Double.NaN);
		}
		Rect window = getSeriesViewer().getActualWindowRect();
		Rect viewport = getView().getViewport();
		Rect effective = getEffectiveViewport(getView());
		if (valueParams == null)
		{
			valueParams = new ScalerParamsImplementation(window, viewport, valueAxis.getIsInverted(), effective);
		}
		if (categoryParams == null)
		{
			categoryParams = new ScalerParamsImplementation(window, viewport, categoryAxis.getIsInverted(), effective);
		}
		double value = getSeriesValue(position, useInterpolation, skipUnknowns);
		double exact = getExactUnsortedItemIndex(position);
		if (!useInterpolation)
		{
			exact = Math.round(exact);
		}
		double categoryPixel = categoryAxis.getScaledValue(exact, categoryParams) + offset;
		double valuePixel = valueAxis.getScaledValue(value, valueParams);
		if (getIsVertical())
		{
			return new Point(valuePixel, categoryPixel);
		}
		return new Point(categoryPixel, valuePixel);
	}

	/**
	 * The items of a range of category positions; on a sorting axis, in the axis's order.
	 */
	public Object[] getCategoryItemsHelper(int start, int end, CategoryAxisBaseImplementation axis)
	{
		ISortingAxis sortingAxis = Caster.dynamicCast(axis, ISortingAxis.class);
		if (sortingAxis == null || sortingAxis.getSortedIndices() == null || getFastItemsSource() == null)
		{
			return super.getCategoryItems(start, end);
		}
		IntList sorted = sortingAxis.getSortedIndices();
		end = Math.min(end, sorted.getCount() - 1);
		if (start < 0 || end < start)
		{
			return new Object[0];
		}
		Object[] items = new Object[end - start + 1];
		for (int i = start; i <= end; i++)
		{
			items[i - start] = getFastItemsSource().getItem(sorted.getItem(i));
		}
		return items;
	}

	@Override
	public double getItemSpan()
	{
		CategoryAxisBaseImplementation axis = getCategoryAxis();
		if (axis == null)
		{
			return 0;
		}
		return axis.getCategorySize(getView().getWindowRect(), getView().getViewport(), getEffectiveViewport(getView()));
	}
}
