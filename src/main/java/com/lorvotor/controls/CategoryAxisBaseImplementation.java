package com.lorvotor.controls;

/**
 * Base of the category axes. Its items come from its own items source; item i is placed by the
 * category mode, which is the widest mode any series plotted against the axis asks for. Gap and
 * Overlap size the groups of side-by-side (MODE2) series within a category.
 */
abstract class CategoryAxisBaseImplementation extends AxisImplementation implements ICategoryScaler
{
	public static final String ItemsSourcePropertyName = "ItemsSource";
	public static final String FastItemsSourcePropertyName = "FastItemsSource";
	public static final String GapPropertyName = "Gap";
	public static final String OverlapPropertyName = "Overlap";
	public static final String UseClusteringModePropertyName = "UseClusteringMode";

	private static DependencyProperty register(final String name, Class<?> type, Object defaultValue)
	{
		return DependencyProperty.register(name, type, CategoryAxisBaseImplementation.class, new PropertyMetadata(defaultValue, new PropertyChangedCallback()
		{
			public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
			{
				((CategoryAxisBaseImplementation)d).raisePropertyChanged(name, e.getOldValue(), e.getNewValue());
			}
		}));
	}

	public static DependencyProperty itemsSourceProperty = register(ItemsSourcePropertyName, IEnumerable.class, null);
	public static DependencyProperty fastItemsSourceProperty = register(FastItemsSourcePropertyName, FastItemsSource.class, null);
	public static DependencyProperty gapProperty = register(GapPropertyName, Double.class, 0.5);
	public static DependencyProperty overlapProperty = register(OverlapPropertyName, Double.class, 0.0);
	public static DependencyProperty useClusteringModeProperty = register(UseClusteringModePropertyName, Boolean.class, false);

	/**
	 * The item count the scaling uses, taken from the items source whenever it changes.
	 */
	public int cachedItemsCount;

	private EventHandler__1<FastItemsSourceEventArgs> _fastItemsSourceEvent = new EventHandler__1<FastItemsSourceEventArgs>()
	{
		public void invoke(Object sender, FastItemsSourceEventArgs e)
		{
			dataUpdated(e.getAction(), e.getPosition(), e.getCount(), e.getPropertyName());
		}
	};

	public IEnumerable setItemsSource(IEnumerable value)
	{
		setValue(itemsSourceProperty, value);
		return value;
	}
	public IEnumerable getItemsSource()
	{
		return (IEnumerable)getValue(itemsSourceProperty);
	}

	public FastItemsSource setFastItemsSource(FastItemsSource value)
	{
		setValue(fastItemsSourceProperty, value);
		return value;
	}
	public FastItemsSource getFastItemsSource()
	{
		return (FastItemsSource)getValue(fastItemsSourceProperty);
	}

	public int getItemsCount()
	{
		return cachedItemsCount;
	}

	public double setGap(double value)
	{
		setValue(gapProperty, value);
		return value;
	}
	public double getGap()
	{
		return (Double)getValue(gapProperty);
	}

	public double setOverlap(double value)
	{
		setValue(overlapProperty, value);
		return value;
	}
	public double getOverlap()
	{
		return (Double)getValue(overlapProperty);
	}

	public boolean setUseClusteringMode(boolean value)
	{
		setValue(useClusteringModeProperty, value);
		return value;
	}
	public boolean getUseClusteringMode()
	{
		return (Boolean)getValue(useClusteringModeProperty);
	}

	@Override
	public boolean getIsCategory()
	{
		return true;
	}

	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
		if (propertyName == null)
		{
			return;
		}
		switch (propertyName)
		{
			case ItemsSourcePropertyName:
				if (newValue == null)
				{
					setFastItemsSource(null);
				}
				else
				{
					FastItemsSource fastItemsSource = new FastItemsSource();
					fastItemsSource.setItemsSource((IEnumerable)newValue);
					setFastItemsSource(fastItemsSource);
				}
				break;
			case FastItemsSourcePropertyName:
				if (oldValue != null)
				{
					FastItemsSource oldSource = (FastItemsSource)oldValue;
					oldSource.setEvent(FunctionDelegate.remove(oldSource.getEvent(), _fastItemsSourceEvent));
				}
				if (newValue != null)
				{
					FastItemsSource newSource = (FastItemsSource)newValue;
					newSource.setEvent(FunctionDelegate.combine(newSource.getEvent(), _fastItemsSourceEvent));
				}
				cachedItemsCount = newValue == null ? 0 : ((FastItemsSource)newValue).getCount();
				updateRange();
				renderAxis(false);
				break;
			case GapPropertyName:
			case OverlapPropertyName:
			case UseClusteringModePropertyName:
				renderAxis(false);
				for (int i = 0; i < getRegisteredSeries().getCount(); i++)
				{
					getRegisteredSeries().inner[i].renderSeries(false);
				}
				break;
		}
	}

	protected void dataUpdated(FastItemsSourceEventAction action, int position, int count, String propertyName)
	{
		cachedItemsCount = getFastItemsSource() == null ? 0 : getFastItemsSource().getCount();
		updateRange();
		renderAxis(false);
	}

	/**
	 * MODE2 when a series plotted against the axis places its items side by side, else MODE1 when
	 * one centres them, else MODE0.
	 */
	public CategoryMode getCategoryMode()
	{
		CategoryMode mode = CategoryMode.MODE0;
		for (int i = 0; i < getRegisteredSeries().getCount(); i++)
		{
			CategorySeriesImplementation series = Caster.dynamicCast(getRegisteredSeries().inner[i], CategorySeriesImplementation.class);
			if (series == null || series.getVisibility() != Visibility.VISIBLE)
			{
				continue;
			}
			CategoryMode preferred = series.preferredCategoryMode(this);
			if (preferred == CategoryMode.MODE2)
			{
				return CategoryMode.MODE2;
			}
			if (preferred == CategoryMode.MODE1)
			{
				mode = CategoryMode.MODE1;
			}
		}
		return mode;
	}

	/**
	 * The number of side-by-side groups in a category: one per MODE2 series, or one for all of
	 * them in clustering mode.
	 */
	public int getMode2GroupCount()
	{
		int count = 0;
		for (int i = 0; i < getRegisteredSeries().getCount(); i++)
		{
			CategorySeriesImplementation series = Caster.dynamicCast(getRegisteredSeries().inner[i], CategorySeriesImplementation.class);
			if (series != null && series.getVisibility() == Visibility.VISIBLE && series.preferredCategoryMode(this) == CategoryMode.MODE2)
			{
				count++;
			}
		}
		if (getUseClusteringMode() && count > 1)
		{
			return 1;
		}
		return count;
	}

	/**
	 * The position among the MODE2 groups of a series plotted against this axis, in the order
	 * the series were registered.
	 */
	public int getMode2Index(SeriesImplementation target)
	{
		if (getUseClusteringMode())
		{
			return 0;
		}
		int index = 0;
		for (int i = 0; i < getRegisteredSeries().getCount(); i++)
		{
			SeriesImplementation item = getRegisteredSeries().inner[i];
			if (item == target)
			{
				return index;
			}
			CategorySeriesImplementation series = Caster.dynamicCast(item, CategorySeriesImplementation.class);
			if (series != null && series.getVisibility() == Visibility.VISIBLE && series.preferredCategoryMode(this) == CategoryMode.MODE2)
			{
				index++;
			}
		}
		return -1;
	}

	public abstract double getCategorySize(Rect windowRect, Rect viewportRect, Rect effectiveViewport);

	public abstract double getGroupSize(Rect windowRect, Rect viewportRect, Rect effectiveViewport);

	public abstract double getGroupCenter(int groupIndex, Rect windowRect, Rect viewportRect, Rect effectiveViewport);

	/**
	 * The pixel of an item index as placed in the given mode; an axis placing items in one way
	 * only answers as getScaledValue.
	 */
	public double getScaledValue(double value, ScalerParamsImplementation scalerParams, CategoryMode categoryMode)
	{
		return getScaledValue(value, scalerParams);
	}

	public abstract double getUnscaledValue(double value, ScalerParamsImplementation scalerParams, CategoryMode categoryMode);

	public abstract double getUnscaledValue(double value, Rect windowRect, Rect viewportRect, CategoryMode categoryMode);

	@Override
	public abstract double getAxisInterval();

	public CategoryMode getScalerCategoryMode()
	{
		return getCategoryMode();
	}

	public double getScalerCategorySize(Rect windowRect, Rect viewport, Rect effectiveViewport)
	{
		return getCategorySize(windowRect, viewport, effectiveViewport);
	}

	public double getScalerGroupCenter(int group, Rect windowRect, Rect viewport, Rect effectiveViewport)
	{
		return getGroupCenter(group, windowRect, viewport, effectiveViewport);
	}

	public void getScaledValueList(IList__1<Double> collection, int sourceIndex, int count, ScalerParamsImplementation scalerParams)
	{
		for (int i = sourceIndex; i < sourceIndex + count; i++)
		{
			collection.setItem(i, getScaledValue(collection.getItem(i), scalerParams));
		}
	}

	public void getUnscaledValueList(IList__1<Double> collection, int sourceIndex, int count, ScalerParamsImplementation scalerParams)
	{
		for (int i = sourceIndex; i < sourceIndex + count; i++)
		{
			collection.setItem(i, getUnscaledValue(collection.getItem(i), scalerParams));
		}
	}

	/**
	 * The item index a fraction of the whole axis (0 to 1) stands for.
	 */
	public double unscaleValue(double value)
	{
		return getUnscaledValue(value, NumericScaler.unitRect, NumericScaler.unitRect, getCategoryMode());
	}

	/**
	 * The label object of an item; the item itself, made text by getLabelText.
	 */
	public Object getLabel(Object item)
	{
		return item;
	}

	public Rect getCategoryBoundingBox(Point point, boolean useInterval, double singularWidth)
	{
		return getCategoryBoundingBoxHelper(point, useInterval, singularWidth, true);
	}

	/**
	 * The box of the category under a pixel point, across the whole plot area. Without
	 * alwaysCenter it keeps only the part the gap leaves to the groups; zoom scales it about its
	 * centre. A point beside every category gives the nearest one when returnRectOnly is set,
	 * else an empty rect.
	 */
	public Rect getCategoryBoundingBoxHelper(Point point, boolean alwaysCenter, double zoom, boolean returnRectOnly)
	{
		Rect viewport = getViewportRect();
		if (getSeriesViewer() == null || viewport.getIsEmpty() || cachedItemsCount == 0)
		{
			return Rect.getEmpty();
		}
		ScalerParamsImplementation sp = new ScalerParamsImplementation(getSeriesViewer().getActualWindowRect(), viewport, getIsInverted(), getCurrentEffectiveViewport());
		boolean vertical = getIsVertical();
		double coord = vertical ? point.getY() : point.getX();
		double index = Math.floor(getUnscaledValue(coord, sp, CategoryMode.MODE1));
		if (index < 0 || index >= cachedItemsCount)
		{
			if (!returnRectOnly)
			{
				return Rect.getEmpty();
			}
			index = Math.max(0, Math.min(cachedItemsCount - 1, index));
		}
		double start = getScaledValue(index, sp, CategoryMode.MODE1);
		double end = getScaledValue(index + 1, sp, CategoryMode.MODE1);
		double low = Math.min(start, end);
		double size = Math.abs(end - start);
		double center = low + size / 2.0;
		if (!alwaysCenter && !Double.isNaN(getGap()))
		{
			size = size * (1.0 - MathUtil.clamp(getGap(), 0.0, 1.0) * 0.5);
		}
		if (!Double.isNaN(zoom) && zoom > 0)
		{
			size = size * zoom;
		}
		if (vertical)
		{
			return new Rect(viewport._left, center - size / 2.0, viewport._width, size);
		}
		return new Rect(center - size / 2.0, viewport._top, size, viewport._height);
	}
}
