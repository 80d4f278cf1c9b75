/*
 * Holds the axes and the five member paths as dependency properties. Each change is reported
 * through raisePropertyChanged under the property's name, and propertyUpdatedOverride reacts to
 * these names. It registers a new value column for a changed member path, moves the column
 * registrations to a new item source, and moves the axis registrations to a new axis or viewer.
 * The hit-test methods turn a window position into an exact item index through the X axis. They
 * then read getSeriesValueColumn at that index, either rounding to the nearest item or
 * interpolating between the items on either side. NaN values can be skipped in favour of the
 * nearest known one.
 */
package com.lorvotor.controls;

/**
 * Base of the series drawn from price data: open, high, low, close and volume values read from
 * the members their member paths name, against a category X axis and a numeric Y axis.
 */
abstract class FinancialSeriesImplementation extends SeriesImplementation
{
	public static final String XAxisPropertyName = "XAxis";
	public static final String YAxisPropertyName = "YAxis";
	public static final String OpenMemberPathPropertyName = "OpenMemberPath";
	public static final String HighMemberPathPropertyName = "HighMemberPath";
	public static final String LowMemberPathPropertyName = "LowMemberPath";
	public static final String CloseMemberPathPropertyName = "CloseMemberPath";
	public static final String VolumeMemberPathPropertyName = "VolumeMemberPath";

	/**
	 * Every property made here gets a change callback that passes the property's own name, with
	 * the old and new values, to raisePropertyChanged; these are the names the switch in
	 * propertyUpdatedOverride matches.
	 */
	private static DependencyProperty register(final String name, Class<?> type, Object defaultValue)
	{
		return DependencyProperty.register(name, type, FinancialSeriesImplementation.class, new PropertyMetadata(defaultValue, new PropertyChangedCallback()
		{
			public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
			{
				((FinancialSeriesImplementation)d).raisePropertyChanged(name, e.getOldValue(), e.getNewValue());
			}
		}));
	}

	/**
	 * Static fields are set up in the order they are written, so the name constants above already
	 * hold their values here. Every default is null, so a new series starts with no axes and no
	 * member paths.
	 */
	public static DependencyProperty xAxisProperty = register(XAxisPropertyName, CategoryAxisBaseImplementation.class, null);
	public static DependencyProperty yAxisProperty = register(YAxisPropertyName, NumericYAxisImplementation.class, null);
	public static DependencyProperty openMemberPathProperty = register(OpenMemberPathPropertyName, String.class, null);
	public static DependencyProperty highMemberPathProperty = register(HighMemberPathPropertyName, String.class, null);
	public static DependencyProperty lowMemberPathProperty = register(LowMemberPathPropertyName, String.class, null);
	public static DependencyProperty closeMemberPathProperty = register(CloseMemberPathPropertyName, String.class, null);
	public static DependencyProperty volumeMemberPathProperty = register(VolumeMemberPathPropertyName, String.class, null);

	/**
	 * Each column is kept so it can be deregistered later from the item source it was registered
	 * with.
	 */
	private IFastItemColumn__1<Double> _openColumn;
	private IFastItemColumn__1<Double> _highColumn;
	private IFastItemColumn__1<Double> _lowColumn;
	private IFastItemColumn__1<Double> _closeColumn;
	private IFastItemColumn__1<Double> _volumeColumn;

	public CategoryAxisBaseImplementation setXAxis(CategoryAxisBaseImplementation value)
	{
		setValue(xAxisProperty, value);
		return value;
	}
	public CategoryAxisBaseImplementation getXAxis()
	{
		return (CategoryAxisBaseImplementation)getValue(xAxisProperty);
	}

	public NumericYAxisImplementation setYAxis(NumericYAxisImplementation value)
	{
		setValue(yAxisProperty, value);
		return value;
	}
	public NumericYAxisImplementation getYAxis()
	{
		return (NumericYAxisImplementation)getValue(yAxisProperty);
	}

	public String setOpenMemberPath(String value)
	{
		setValue(openMemberPathProperty, value);
		return value;
	}
	public String getOpenMemberPath()
	{
		return (String)getValue(openMemberPathProperty);
	}

	public String setHighMemberPath(String value)
	{
		setValue(highMemberPathProperty, value);
		return value;
	}
	public String getHighMemberPath()
	{
		return (String)getValue(highMemberPathProperty);
	}

	public String setLowMemberPath(String value)
	{
		setValue(lowMemberPathProperty, value);
		return value;
	}
	public String getLowMemberPath()
	{
		return (String)getValue(lowMemberPathProperty);
	}

	public String setCloseMemberPath(String value)
	{
		setValue(closeMemberPathProperty, value);
		return value;
	}
	public String getCloseMemberPath()
	{
		return (String)getValue(closeMemberPathProperty);
	}

	public String setVolumeMemberPath(String value)
	{
		setValue(volumeMemberPathProperty, value);
		return value;
	}
	public String getVolumeMemberPath()
	{
		return (String)getValue(volumeMemberPathProperty);
	}

	/**
	 * The values of the members the paths name, or null while a path or the items are missing.
	 */
	public IFastItemColumn__1<Double> getOpenColumn()
	{
		return _openColumn;
	}

	public IFastItemColumn__1<Double> getHighColumn()
	{
		return _highColumn;
	}

	public IFastItemColumn__1<Double> getLowColumn()
	{
		return _lowColumn;
	}

	public IFastItemColumn__1<Double> getCloseColumn()
	{
		return _closeColumn;
	}

	public IFastItemColumn__1<Double> getVolumeColumn()
	{
		return _volumeColumn;
	}

	@Override
	public boolean getIsFinancial()
	{
		return true;
	}

	/**
	 * Besides a viewer, a plot area, a window and items, both axes must be set.
	 */
	@Override
	public boolean validateSeries(Rect viewport, Rect windowRect, SeriesView view)
	{
		// Without both axes the series counts as invalid, even when everything the base class
		// checks is present.
		return super.validateSeries(viewport, windowRect, view) && getXAxis() != null && getYAxis() != null;
	}

	@Override
	public void invalidateAxes()
	{
		if (getXAxis() != null)
		{
			getXAxis().renderAxis(false);
		}
		if (getYAxis() != null)
		{
			getYAxis().renderAxis(false);
		}
	}

	/**
	 * Half a category when the X axis centres its items, else nothing.
	 */
	public double getCategoryOffset(SeriesView view)
	{
		CategoryAxisBaseImplementation xAxis = getXAxis();
		// MODE0 gives no offset. Other modes shift by half a category, so a category 20 pixels
		// wide gives an offset of 10.
		if (xAxis == null || xAxis.getCategoryMode() == CategoryMode.MODE0)
		{
			return 0.0;
		}
		return 0.5 * xAxis.getCategorySize(view.getWindowRect(), view.getViewport(), getEffectiveViewport(view));
	}

	/**
	 * The item index, with a fraction, the X of a window position stands for.
	 */
	@Override
	public double getExactItemIndex(Point windowPosition)
	{
		CategoryAxisBaseImplementation axis = getXAxis();
		Rect window = getSeriesViewer() != null ? getSeriesViewer().getActualWindowRect() : Rect.getEmpty();
		Rect viewport = getView().getViewport();
		// An axis that is missing or an empty window or viewport gives -1 rather than NaN. Callers
		// then treat it as lying before the first item.
		if (axis == null || window.getIsEmpty() || viewport.getIsEmpty())
		{
			return -1;
		}
		Rect content = getContentViewport(getView());
		ScalerParamsImplementation sp = new ScalerParamsImplementation(window, viewport, axis.getIsInverted(), getEffectiveViewport(getView()));
		// The content viewport's left and right edges, read back through the axis, give the item
		// range the window spans.
		double minValue = axis.getUnscaledValue(content._left, sp);
		double maxValue = axis.getUnscaledValue(content._right, sp);
		// A linear map from the window X into that range. With window left 0, width 1, a range of
		// 0 to 10 and X 0.25, the index is 2.5.
		double exactIndex = minValue + (windowPosition.getX() - window._left) / window._width * (maxValue - minValue);
		if (axis.getCategoryMode() != CategoryMode.MODE0)
		{
			// Centred modes place item i half a category to the right, so 2.5 becomes 2.0.
			return exactIndex - 0.5;
		}
		return exactIndex;
	}

	@Override
	public int getItemIndex(Point windowPosition)
	{
		double exact = getExactItemIndex(windowPosition);
		// Math.round rounds halves up, so an exact index of 2.5 picks item 3. Out-of-range
		// results, NaN and a missing item source all give -1.
		int index = (int)Math.round(exact);
		if (Double.isNaN(exact) || getFastItemsSource() == null || index < 0 || index >= getFastItemsSource().getCount())
		{
			return -1;
		}
		return index;
	}

	@Override
	public Object getItem(Point windowPosition)
	{
		int index = getItemIndex(windowPosition);
		return index < 0 ? null : getFastItemsSource().getItem(index);
	}

	private IFastItemColumn__1<Double> registerColumn(IFastItemColumn__1<Double> column, String memberPath)
	{
		// The old column is taken off the current item source before a new one is registered for
		// the path, so each field holds at most one registration.
		if (column != null && getFastItemsSource() != null)
		{
			getFastItemsSource().deregisterColumn(column);
		}
		return registerDoubleColumn(memberPath);
	}

	/**
	 * Runs when a column was registered again; the series types recalculate from their columns.
	 */
	protected void columnsChanged()
	{
		renderSeries(false);
	}

	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		// When the item source changes, the columns are taken off the old source, which is
		// oldValue here, before super runs. Nulling the fields stops registerColumn in the switch
		// from deregistering them from the new source, which never had them.
		if (FastItemsSourcePropertyName.equals(propertyName) && oldValue != null)
		{
			IFastItemColumn__1<?>[] columns = new IFastItemColumn__1<?>[] { _openColumn, _highColumn, _lowColumn, _closeColumn, _volumeColumn };
			for (int i = 0; i < columns.length; i++)
			{
				if (columns[i] != null)
				{
					((FastItemsSource)oldValue).deregisterColumn(columns[i]);
				}
			}
			_openColumn = _highColumn = _lowColumn = _closeColumn = _volumeColumn = null;
		}
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
		if (propertyName == null)
		{
			return;
		}
		switch (propertyName)
		{
			// All five columns are re-registered for the new source, and then columnsChanged runs
			// once for all of them.
			case FastItemsSourcePropertyName:
				_openColumn = registerColumn(_openColumn, getOpenMemberPath());
				_highColumn = registerColumn(_highColumn, getHighMemberPath());
				_lowColumn = registerColumn(_lowColumn, getLowMemberPath());
				_closeColumn = registerColumn(_closeColumn, getCloseMemberPath());
				_volumeColumn = registerColumn(_volumeColumn, getVolumeMemberPath());
				columnsChanged();
				break;
			case OpenMemberPathPropertyName:
				_openColumn = registerColumn(_openColumn, getOpenMemberPath());
				columnsChanged();
				break;
			case HighMemberPathPropertyName:
				_highColumn = registerColumn(_highColumn, getHighMemberPath());
				columnsChanged();
				break;
			case LowMemberPathPropertyName:
				_lowColumn = registerColumn(_lowColumn, getLowMemberPath());
				columnsChanged();
				break;
			case CloseMemberPathPropertyName:
				_closeColumn = registerColumn(_closeColumn, getCloseMemberPath());
				columnsChanged();
				break;
			case VolumeMemberPathPropertyName:
				_volumeColumn = registerColumn(_volumeColumn, getVolumeMemberPath());
				columnsChanged();
				break;
			case XAxisPropertyName:
			case YAxisPropertyName:
				// Registration moves from the old axis to the new one only while the series is in
				// a viewer; outside one, it is handled when the viewer is set.
				if (getSeriesViewer() != null)
				{
					deregisterForAxis((AxisImplementation)oldValue);
					registerForAxis((AxisImplementation)newValue);
				}
				// A newly set Y axis recomputes its range before the series is drawn again.
				if (YAxisPropertyName.equals(propertyName) && newValue != null)
				{
					((AxisImplementation)newValue).updateRange();
				}
				renderSeries(false);
				break;
			case SeriesViewerPropertyName:
				// Leaving a viewer drops the registration on both current axes. Joining one
				// registers on both and makes the Y axis recompute its range.
				if (newValue == null)
				{
					deregisterForAxis(getXAxis());
					deregisterForAxis(getYAxis());
				}
				else
				{
					registerForAxis(getXAxis());
					registerForAxis(getYAxis());
					if (getYAxis() != null)
					{
						getYAxis().updateRange();
					}
				}
				break;
		}
	}

	/**
	 * The values the hit-test members read, one per item.
	 */
	protected abstract List__1<Double> getSeriesValueColumn();

	/**
	 * The series' value at a window position: at the nearest item, or interpolated between
	 * the items either side; unknown values may be skipped for the nearest known one.
	 */
	@Override
	public double getSeriesValue(Point windowPosition, boolean useInterpolation, boolean skipUnknowns)
	{
		List__1<Double> column = getSeriesValueColumn();
		double exact = getExactItemIndex(windowPosition);
		int count = column.getCount();
		if (Double.isNaN(exact) || count == 0)
		{
			return Double.NaN;
		}
		if (useInterpolation)
		{
			// Example: exact 2.25, with item 2 holding 10 and item 3 holding 16, gives a fraction
			// of 0.25 and a value of 11.5. A whole exact index makes previous and next equal, so
			// that item's value is returned as it is.
			int previous = getPreviousOrExactIndex(windowPosition, skipUnknowns);
			int next = getNextOrExactIndex(windowPosition, skipUnknowns);
			if (previous < 0 || next < 0)
			{
				return Double.NaN;
			}
			if (previous == next)
			{
				return column.inner[previous];
			}
			double fraction = (exact - previous) / (next - previous);
			return column.inner[previous] + fraction * (column.inner[next] - column.inner[previous]);
		}
		int index = (int)Math.round(exact);
		if (index < 0 || index >= count)
		{
			return Double.NaN;
		}
		// A NaN at the rounded index is replaced by the nearest known item. With exact 4.4, NaN at
		// item 4 and known items 3 and 6, item 6 lies 1.6 away and item 3 lies 0.4 away, so item 3
		// is used. A tie goes to the previous item because the test is strict.
		if (skipUnknowns && Double.isNaN(column.inner[index]))
		{
			int previous = getPreviousOrExactIndex(windowPosition, true);
			int next = getNextOrExactIndex(windowPosition, true);
			if (previous < 0 || (next >= 0 && next - exact < exact - previous))
			{
				index = next;
			}
			else
			{
				index = previous;
			}
			if (index < 0)
			{
				return Double.NaN;
			}
		}
		return column.inner[index];
	}

	/**
	 * The last item at or before the X of the window position; with skipUnknowns the last with
	 * a known value. -1 when there is none.
	 */
	@Override
	public int getPreviousOrExactIndex(Point windowPosition, boolean skipUnknowns)
	{
		List__1<Double> column = getSeriesValueColumn();
		double exact = getExactItemIndex(windowPosition);
		int count = column.getCount();
		// A negative exact index lies before every item. Past the end, the search starts from the
		// last item, so exact 2.7 starts at item 2.
		if (Double.isNaN(exact) || count == 0 || exact < 0)
		{
			return -1;
		}
		for (int i = Math.min(count - 1, (int)Math.floor(exact)); i >= 0; i--)
		{
			if (!skipUnknowns || !Double.isNaN(column.inner[i]))
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * The first item at or after the X of the window position; with skipUnknowns the first with
	 * a known value. -1 when there is none.
	 */
	@Override
	public int getNextOrExactIndex(Point windowPosition, boolean skipUnknowns)
	{
		List__1<Double> column = getSeriesValueColumn();
		double exact = getExactItemIndex(windowPosition);
		int count = column.getCount();
		// Past the last item there is nothing after the position. Before the first item, the
		// search starts at 0, so ceil(2.7) starts at item 3.
		if (Double.isNaN(exact) || count == 0 || exact > count - 1)
		{
			return -1;
		}
		for (int i = Math.max(0, (int)Math.ceil(exact)); i < count; i++)
		{
			if (!skipUnknowns || !Double.isNaN(column.inner[i]))
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * The pixel of the value at the window position, over the item it was read at.
	 */
	@Override
	public Point getSeriesValuePosition(Point windowPosition, boolean useInterpolation, boolean skipUnknowns)
	{
		double value = getSeriesValue(windowPosition, useInterpolation, skipUnknowns);
		Rect windowRect = getView().getWindowRect();
		Rect viewport = getView().getViewport();
		if (Double.isNaN(value) || getXAxis() == null || getYAxis() == null || windowRect.getIsEmpty() || viewport.getIsEmpty())
		{
			return new Point(Double.NaN, Double.NaN);
		}
		// The X comes from the same index the value was read at: the exact index when
		// interpolating, or else the rounded one.
		double index = useInterpolation ? getExactItemIndex(windowPosition) : Math.round(getExactItemIndex(windowPosition));
		// A non-NaN value means the rounded index was in range, so this lookup is within the
		// column. The nearest known item is chosen here with the same rule as getSeriesValue, so
		// the point sits over the item whose value it shows.
		if (!useInterpolation && skipUnknowns && Double.isNaN(getSeriesValueColumn().inner[(int)index]))
		{
			double exact = getExactItemIndex(windowPosition);
			int previous = getPreviousOrExactIndex(windowPosition, true);
			int next = getNextOrExactIndex(windowPosition, true);
			index = previous < 0 || (next >= 0 && next - exact < exact - previous) ? next : previous;
		}
		Rect effectiveViewport = getEffectiveViewport(getView());
		// The category offset moves the point to the centre of its category when the axis centres
		// its items.
		double x = getXAxis().getScaledValue(index, new ScalerParamsImplementation(windowRect, viewport, getXAxis().getIsInverted(), effectiveViewport)) + getCategoryOffset(getView());
		double y = getYAxis().getScaledValue(value, new ScalerParamsImplementation(windowRect, viewport, getYAxis().getIsInverted(), effectiveViewport));
		return new Point(x, y);
	}
}
