/*
 * Maps item dates to horizontal pixels through a range of milliseconds held as doubles. readDates
 * fills _dates from the registered date column and sorts the item indexes into _sortedIndices.
 * updateRangeOverride takes the range from those dates or from the set bounds, and fraction and
 * unfraction turn times into fractions of that range, which the scaling methods carry through the
 * window and viewport. renderAxisOverride picks an interval from the visible span, draws lines,
 * strips and labels, and stores the interval for getLabelText and getAxisInterval. Series find the
 * items on screen through the visible-index and closest-index lookups, which walk the sorted
 * indexes.
 */
package com.lorvotor.controls;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Horizontal category axis whose items are placed by the date each one holds (read from the
 * member DateTimeMemberPath names), in milliseconds since the epoch. Items need not come in date
 * order: the axis keeps their indexes sorted by date, and series plotted against it read them
 * in that order. CONTINUOUS labels fall on whole intervals of time; DISCRETE ones on the items'
 * own dates, one per interval.
 */
class CategoryDateTimeXAxisImplementation extends CategoryAxisBaseImplementation implements ISortingAxis
{
	public static final String DisplayTypePropertyName = "DisplayType";
	public static final String MinimumValuePropertyName = "MinimumValue";
	public static final String MaximumValuePropertyName = "MaximumValue";
	public static final String IntervalPropertyName = "Interval";
	public static final String MinorIntervalPropertyName = "MinorInterval";
	public static final String DateTimeMemberPathPropertyName = "DateTimeMemberPath";

	/**
	 * Time units in milliseconds, the unit of every date this axis holds.
	 */
	private static final long SECOND = 1000L;
	private static final long MINUTE = 60 * SECOND;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;
	/**
	 * Candidate label intervals in ascending order; chooseInterval takes the first one that fits,
	 * and multiples of the last one, 365 days, for spans beyond the table.
	 */
	private static final long[] NICE_INTERVALS = new long[] { SECOND, 5 * SECOND, 15 * SECOND, 30 * SECOND, MINUTE, 5 * MINUTE, 15 * MINUTE, 30 * MINUTE, HOUR, 3 * HOUR, 6 * HOUR, 12 * HOUR, DAY, 2 * DAY, 7 * DAY, 14 * DAY, 30 * DAY, 91 * DAY, 182 * DAY, 365 * DAY };

	/**
	 * The change callback re-raises the change through raisePropertyChanged under the same name
	 * that the switch in propertyUpdatedOverride compares against.
	 */
	private static DependencyProperty register(final String name, Class<?> type, Object defaultValue)
	{
		return DependencyProperty.register(name, type, CategoryDateTimeXAxisImplementation.class, new PropertyMetadata(defaultValue, new PropertyChangedCallback()
		{
			public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
			{
				((CategoryDateTimeXAxisImplementation)d).raisePropertyChanged(name, e.getOldValue(), e.getNewValue());
			}
		}));
	}

	public static DependencyProperty displayTypeProperty = register(DisplayTypePropertyName, TimeAxisDisplayType.class, TimeAxisDisplayType.CONTINUOUS);
	public static DependencyProperty minimumValueProperty = register(MinimumValuePropertyName, Calendar.class, null);
	public static DependencyProperty maximumValueProperty = register(MaximumValuePropertyName, Calendar.class, null);
	/**
	 * Both intervals default to 0, which chooseInterval and renderAxisOverride read as not set.
	 */
	public static DependencyProperty intervalProperty = register(IntervalPropertyName, Long.class, 0L);
	public static DependencyProperty minorIntervalProperty = register(MinorIntervalPropertyName, Long.class, 0L);
	public static DependencyProperty dateTimeMemberPathProperty = register(DateTimeMemberPathPropertyName, String.class, null);

	private IFastItemColumn__1<Object> _dateColumn;
	/**
	 * _dates[i] is the date of item i in milliseconds, or NaN when the value is not a Calendar,
	 * Date or Number. It is indexed by item, not by sorted position.
	 */
	private double[] _dates = new double[0];
	/**
	 * Item indexes in date order, with undated items at the end. This is null until readDates
	 * first runs.
	 */
	private IntList _sortedIndices;
	/**
	 * NaN until updateRangeOverride finds a date or a set bound; renderAxisOverride draws nothing
	 * while the minimum is NaN.
	 */
	private double _actualMinimum = Double.NaN;
	private double _actualMaximum = Double.NaN;
	/**
	 * The intervals used by the last render; both are 0 before any render.
	 */
	private long _actualInterval;
	private long _actualMinorInterval;

	public CategoryDateTimeXAxisImplementation()
	{
		this.setMajorLinePositions(new DoubleList());
		this.setDefaultStyleKey(CategoryDateTimeXAxisImplementation.class);
	}

	@Override
	public AxisView createView()
	{
		return new CategoryAxisBaseView(this);
	}

	@Override
	public AxisLabelPanelBase createLabelPanel()
	{
		if (this.getUseSmartAxis())
		{
			return new HorizontalSmartAxisLabelPanel();
		}
		return new HorizontalAxisLabelPanel();
	}

	@Override
	public AxisOrientation getOrientation()
	{
		return AxisOrientation.HORIZONTAL;
	}

	@Override
	public boolean getIsSorting()
	{
		return true;
	}

	@Override
	public boolean getIsDateTime()
	{
		return true;
	}

	public TimeAxisDisplayType setDisplayType(TimeAxisDisplayType value)
	{
		setValue(displayTypeProperty, value);
		return value;
	}
	public TimeAxisDisplayType getDisplayType()
	{
		return (TimeAxisDisplayType)getValue(displayTypeProperty);
	}

	public Calendar setMinimumValue(Calendar value)
	{
		setValue(minimumValueProperty, value);
		return value;
	}
	public Calendar getMinimumValue()
	{
		return (Calendar)getValue(minimumValueProperty);
	}

	public Calendar setMaximumValue(Calendar value)
	{
		setValue(maximumValueProperty, value);
		return value;
	}
	public Calendar getMaximumValue()
	{
		return (Calendar)getValue(maximumValueProperty);
	}

	/**
	 * The time between labels in milliseconds; 0 chooses one that fits the labels.
	 */
	public long setInterval(long value)
	{
		setValue(intervalProperty, value);
		return value;
	}
	public long getInterval()
	{
		return (Long)getValue(intervalProperty);
	}

	public long setMinorInterval(long value)
	{
		setValue(minorIntervalProperty, value);
		return value;
	}
	public long getMinorInterval()
	{
		return (Long)getValue(minorIntervalProperty);
	}

	public long getActualInterval()
	{
		return _actualInterval;
	}

	public long getActualMinorInterval()
	{
		return _actualMinorInterval;
	}

	public String setDateTimeMemberPath(String value)
	{
		setValue(dateTimeMemberPathProperty, value);
		return value;
	}
	public String getDateTimeMemberPath()
	{
		return (String)getValue(dateTimeMemberPathProperty);
	}

	/**
	 * The calendar uses the default time zone, and the cast drops any fraction of a millisecond.
	 * NaN or infinite input gives null, for example from getActualMinimumValue before a range is
	 * known.
	 */
	private static Calendar toCalendar(double millis)
	{
		if (Double.isNaN(millis) || Double.isInfinite(millis))
		{
			return null;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis((long)millis);
		return calendar;
	}

	public Calendar getActualMinimumValue()
	{
		return toCalendar(_actualMinimum);
	}

	public Calendar getActualMaximumValue()
	{
		return toCalendar(_actualMaximum);
	}

	@Override
	public double getAxisInterval()
	{
		// In milliseconds, as chosen by the last render.
		return _actualInterval;
	}

	/**
	 * A Number is taken as milliseconds already. Any other value, null included, becomes NaN,
	 * which the sort puts last and the range skips.
	 */
	private static double toMillis(Object value)
	{
		if (value instanceof Calendar)
		{
			return ((Calendar)value).getTimeInMillis();
		}
		if (value instanceof Date)
		{
			return ((Date)value).getTime();
		}
		if (value instanceof Number)
		{
			return ((Number)value).doubleValue();
		}
		return Double.NaN;
	}

	/**
	 * Reads the items' dates again and sorts their indexes by date; items without a date go
	 * last.
	 */
	private void readDates()
	{
		// With no column the count is 0, so _dates is empty and _sortedIndices becomes an empty
		// list rather than null.
		int count = _dateColumn == null ? 0 : _dateColumn.getCount();
		_dates = new double[count];
		for (int i = 0; i < count; i++)
		{
			_dates[i] = toMillis(_dateColumn.getItem(i));
		}
		IntList sorted = new IntList();
		for (int i = 0; i < count; i++)
		{
			sorted.add(i);
		}
		// NaN compares greater than any date, and two NaNs tie. For example, dates [300, NaN, 100]
		// give the order [2, 0, 1].
		sorted.sort(new Func__3<Integer, Integer, Integer>()
		{
			public Integer invoke(Integer a, Integer b)
			{
				double da = _dates[a];
				double db = _dates[b];
				if (Double.isNaN(da) || Double.isNaN(db))
				{
					return Double.isNaN(da) ? (Double.isNaN(db) ? 0 : 1) : -1;
				}
				return Double.compare(da, db);
			}
		});
		_sortedIndices = sorted;
	}

	private void registerDateColumn()
	{
		// Releases the previous column from the current source before a column is registered under
		// the current path. With no source or no path the column is null and the dates are empty.
		if (_dateColumn != null && getFastItemsSource() != null)
		{
			getFastItemsSource().deregisterColumn(_dateColumn);
		}
		_dateColumn = getFastItemsSource() == null || getDateTimeMemberPath() == null ? null : getFastItemsSource().registerColumnObject(getDateTimeMemberPath());
		readDates();
	}

	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		// When the source itself changes, the old column belongs to the old source, so it is
		// deregistered there, through oldValue. registerDateColumn only sees the new source.
		if (FastItemsSourcePropertyName.equals(propertyName) && oldValue != null && _dateColumn != null)
		{
			((FastItemsSource)oldValue).deregisterColumn(_dateColumn);
			_dateColumn = null;
		}
		// Dates are re-read before the base class and the range update run, so both see the new
		// column.
		if (FastItemsSourcePropertyName.equals(propertyName) || DateTimeMemberPathPropertyName.equals(propertyName))
		{
			registerDateColumn();
		}
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
		if (propertyName == null)
		{
			return;
		}
		switch (propertyName)
		{
			case DateTimeMemberPathPropertyName:
			case MinimumValuePropertyName:
			case MaximumValuePropertyName:
				// A new path or bound can move the range, so the range is recomputed before
				// rendering. Display type and intervals only change how ticks are laid out.
				updateRange();
				renderAxis(false);
				break;
			case DisplayTypePropertyName:
			case IntervalPropertyName:
			case MinorIntervalPropertyName:
				renderAxis(false);
				break;
		}
	}

	@Override
	protected void dataUpdated(FastItemsSourceEventAction action, int position, int count, String propertyName)
	{
		// Dates are re-read first, so whatever the base class does in response works on current
		// values.
		readDates();
		super.dataUpdated(action, position, count, propertyName);
	}

	/**
	 * The range runs from the earliest to the latest date, unless the minimum or maximum value is
	 * set.
	 */
	@Override
	public boolean updateRangeOverride()
	{
		// NaN dates are skipped; if none are left, min and max stay NaN. A set bound replaces only
		// its own side: dates 100..900 with a maximum of 1000 give the range 100..1000.
		double min = Double.NaN;
		double max = Double.NaN;
		for (int i = 0; i < _dates.length; i++)
		{
			if (Double.isNaN(_dates[i]))
			{
				continue;
			}
			min = Double.isNaN(min) ? _dates[i] : Math.min(min, _dates[i]);
			max = Double.isNaN(max) ? _dates[i] : Math.max(max, _dates[i]);
		}
		if (getMinimumValue() != null)
		{
			min = getMinimumValue().getTimeInMillis();
		}
		if (getMaximumValue() != null)
		{
			max = getMaximumValue().getTimeInMillis();
		}
		// Double.compare treats NaN as equal to NaN, so a range that stays empty returns false
		// here instead of raising a change on every call.
		if (Double.compare(min, _actualMinimum) == 0 && Double.compare(max, _actualMaximum) == 0)
		{
			return false;
		}
		double oldMinimum = _actualMinimum;
		double oldMaximum = _actualMaximum;
		_actualMinimum = min;
		_actualMaximum = max;
		raiseRangeChanged(new AxisRangeChangedEventArgs(oldMinimum, min, oldMaximum, max));
		return true;
	}

	/**
	 * Where a time lies as a fraction of the range; the middle when the range is one instant.
	 */
	private double fraction(double value)
	{
		// For example, range 1000..3000 and value 1500 give 0.25, or 0.75 when inverted. Values
		// outside the range give fractions below 0 or above 1.
		double span = _actualMaximum - _actualMinimum;
		double f = span == 0 || Double.isNaN(span) ? 0.5 : (value - _actualMinimum) / span;
		return getIsInvertedCached() ? 1 - f : f;
	}

	/**
	 * The inverse of fraction: the inversion is undone first, then the fraction is spread over the
	 * range.
	 */
	private double unfraction(double f)
	{
		if (getIsInvertedCached())
		{
			f = 1 - f;
		}
		return _actualMinimum + f * (_actualMaximum - _actualMinimum);
	}

	@Override
	public double getScaledValue(double value, ScalerParamsImplementation p)
	{
		// With an effective viewport, the fraction is placed in it, turned back into a fraction of
		// the viewport, and then mapped through the window. Without one: viewport left 0 and width
		// 500, window left 0.25 and width 0.5, and fraction 0.5 give 500 * (0.5 - 0.25) / 0.5 =
		// 250.
		if (!p.effectiveViewportRect.getIsEmpty())
		{
			double ur = p.effectiveViewportRect._left + p.effectiveViewportRect._width * fraction(value);
			return p.viewportRect._left + p.viewportRect._width * ((ur - p.viewportRect._left) / p.viewportRect._width - p.windowRect._left) / p.windowRect._width;
		}
		return p.viewportRect._left + p.viewportRect._width * (fraction(value) - p.windowRect._left) / p.windowRect._width;
	}

	/**
	 * Category mode makes no difference here, because items are placed by date.
	 */
	@Override
	public double getScaledValue(double value, ScalerParamsImplementation p, CategoryMode categoryMode)
	{
		return getScaledValue(value, p);
	}

	@Override
	public double getUnscaledValue(double coord, ScalerParamsImplementation p)
	{
		if (!p.effectiveViewportRect.getIsEmpty())
		{
			// Undoes the scaled path in reverse order: window back to a viewport fraction, then to
			// a pixel, then to a fraction of the effective viewport.
			double ur = p.windowRect._left + p.windowRect._width * (coord - p.viewportRect._left) / p.viewportRect._width;
			ur = ur * p.viewportRect._width + p.viewportRect._left;
			return unfraction((ur - p.effectiveViewportRect._left) / p.effectiveViewportRect._width);
		}
		return getUnscaledValue(coord, p.windowRect, p.viewportRect, getCategoryMode());
	}

	@Override
	public double getUnscaledValue(double coord, ScalerParamsImplementation p, CategoryMode categoryMode)
	{
		return getUnscaledValue(coord, p);
	}

	@Override
	public double getUnscaledValue(double coord, Rect windowRect, Rect viewportRect, CategoryMode categoryMode)
	{
		return unfraction(windowRect._left + windowRect._width * (coord - viewportRect._left) / viewportRect._width);
	}

	@Override
	public double getCategorySize(Rect windowRect, Rect viewportRect, Rect effectiveViewport)
	{
		// The width of one of cachedItemsCount equal slots across the window-scaled viewport, with
		// at least one slot. For example, 800 pixels, 10 items and window width 1 give 80.
		return getInitialSafeViewport(viewportRect, effectiveViewport).getWidth() / (Math.max(1, this.cachedItemsCount) * windowRect.getWidth());
	}

	@Override
	public double getGroupSize(Rect windowRect, Rect viewportRect, Rect effectiveViewport)
	{
		// A NaN gap or overlap counts as 0; the gap is clamped to 0..1 and the overlap capped at
		// 1. For example, category 80, gap 0.5, two groups and no overlap give 0.75 * 80 / 2 = 30.
		double gap = Double.isNaN(getGap()) ? 0.0 : MathUtil.clamp(getGap(), 0.0, 1.0);
		double overlap = Double.isNaN(getOverlap()) ? 0.0 : Math.min(getOverlap(), 1.0);
		int groupCount = getMode2GroupCount() == 0 ? 1 : getMode2GroupCount();
		return (1.0 - gap * 0.5) * getCategorySize(windowRect, viewportRect, effectiveViewport) / (groupCount - (groupCount - 1) * overlap);
	}

	/**
	 * Items sit on their dates, so a group's centre is measured from the date: the groups of a
	 * category are spread around it.
	 */
	@Override
	public double getGroupCenter(int groupIndex, Rect windowRect, Rect viewportRect, Rect effectiveViewport)
	{
		// Groups are centred on the date. Three groups of size 30 give centres of -30, 0 and 30
		// for indexes 0, 1 and 2.
		int groupCount = getMode2GroupCount();
		if (groupCount <= 1)
		{
			return 0;
		}
		double groupSize = getGroupSize(windowRect, viewportRect, effectiveViewport);
		return (groupIndex - (groupCount - 1) / 2.0) * groupSize;
	}

	public IntList getSortedIndices()
	{
		return _sortedIndices;
	}

	private double visibleValue(double pixel, Rect windowRect, Rect viewport, Rect effectiveViewport)
	{
		return getUnscaledValue(pixel, new ScalerParamsImplementation(windowRect, viewport, getIsInverted(), effectiveViewport));
	}

	/**
	 * The sorted position just before the first visible date.
	 */
	public int getFirstVisibleIndex(Rect windowRect, Rect viewport, Rect effectiveViewport, Rect seriesViewport)
	{
		if (_sortedIndices == null || _sortedIndices.getCount() == 0)
		{
			return -1;
		}
		// Both edges are converted because on an inverted axis the left edge holds the later date.
		// The result is a sorted position. Stepping back one position keeps the item just off
		// screen, so a line can be drawn into view. NaN dates fail the test and are passed over.
		double a = visibleValue(seriesViewport._left, windowRect, viewport, effectiveViewport);
		double b = visibleValue(seriesViewport._right, windowRect, viewport, effectiveViewport);
		double min = Math.min(a, b);
		for (int i = 0; i < _sortedIndices.getCount(); i++)
		{
			if (_dates[_sortedIndices.getItem(i)] >= min)
			{
				return Math.max(0, i - 1);
			}
		}
		return _sortedIndices.getCount() - 1;
	}

	/**
	 * The sorted position just after the last visible date.
	 */
	public int getLastVisibleIndex(Rect windowRect, Rect viewport, Rect effectiveViewport, Rect seriesViewport)
	{
		if (_sortedIndices == null || _sortedIndices.getCount() == 0)
		{
			return -1;
		}
		double a = visibleValue(seriesViewport._left, windowRect, viewport, effectiveViewport);
		double b = visibleValue(seriesViewport._right, windowRect, viewport, effectiveViewport);
		double max = Math.max(a, b);
		// The mirror of getFirstVisibleIndex: it steps forward one position past the last date at
		// or before the visible maximum, and returns 0 when no date is that early.
		for (int i = _sortedIndices.getCount() - 1; i >= 0; i--)
		{
			if (_dates[_sortedIndices.getItem(i)] <= max)
			{
				return Math.min(_sortedIndices.getCount() - 1, i + 1);
			}
		}
		return 0;
	}

	/**
	 * The sorted position whose date is nearest the value.
	 */
	public int getIndexClosestToUnscaledValue(double value)
	{
		if (_sortedIndices == null || _sortedIndices.getCount() == 0)
		{
			return -1;
		}
		int best = 0;
		for (int i = 1; i < _sortedIndices.getCount(); i++)
		{
			// A NaN date never compares smaller, so it never replaces the current best. On a tie
			// the earlier sorted position is kept.
			if (Math.abs(_dates[_sortedIndices.getItem(i)] - value) < Math.abs(_dates[_sortedIndices.getItem(best)] - value))
			{
				best = i;
			}
		}
		return best;
	}

	/**
	 * The item index the value stands for, between the items whose dates lie either side of it.
	 */
	public double getExactUnsortedIndexClosestToUnscaledValue(double value)
	{
		if (_sortedIndices == null || _sortedIndices.getCount() == 0)
		{
			return -1;
		}
		int count = _sortedIndices.getCount();
		// Below the first date, that item's own index is returned without interpolation.
		if (value <= _dates[_sortedIndices.getItem(0)])
		{
			return _sortedIndices.getItem(0);
		}
		for (int i = 1; i < count; i++)
		{
			int after = _sortedIndices.getItem(i);
			if (value <= _dates[after])
			{
				int before = _sortedIndices.getItem(i - 1);
				double span = _dates[after] - _dates[before];
				double f = span == 0 ? 0 : (value - _dates[before]) / span;
				// Interpolates between item indexes, not sorted positions. For example, item 4 at
				// date 100 followed by item 7 at date 200, with value 150, gives 4 + 3 * 0.5 =
				// 5.5. Equal dates give f = 0 and the earlier item.
				return before + (after - before) * f;
			}
		}
		// Past every date, trailing NaN dates are skipped back to the last dated item.
		int last = count - 1;
		while (last > 0 && Double.isNaN(_dates[_sortedIndices.getItem(last)]))
		{
			last--;
		}
		return _sortedIndices.getItem(last);
	}

	/**
	 * The date of the item at an index, in milliseconds.
	 */
	public double getUnscaledValueAt(int index)
	{
		// Takes an item index, not a sorted position; out-of-range indexes give NaN.
		return index >= 0 && index < _dates.length ? _dates[index] : Double.NaN;
	}

	public void notifyDataChanged()
	{
		readDates();
	}

	/**
	 * Moves the window to show the dates from start to end.
	 */
	public void scrollIntoView(Calendar start, Calendar end)
	{
		if (getSeriesViewer() == null || start == null || end == null)
		{
			return;
		}
		// The dates become fractions of the range, the same scale as the window rectangle. The
		// window is set to span them horizontally and keeps its vertical extent; min and abs cover
		// inversion and an end date before the start.
		double left = fraction(start.getTimeInMillis());
		double right = fraction(end.getTimeInMillis());
		Rect window = getSeriesViewer().getWindowRect();
		getSeriesViewer().setWindowRect(new Rect(Math.min(left, right), window._top, Math.abs(right - left), window._height));
	}

	/**
	 * The nice interval that leaves about ten resolution units per label.
	 */
	private long chooseInterval(double visibleSpan, double width)
	{
		if (getInterval() > 0)
		{
			return getInterval();
		}
		// Allows one label per ten times DeviceUtils.toPixelUnits(7) of width, and at least one.
		// With room for 10 labels, a two-hour span gets 15 minutes (8 labels), because 5 minutes
		// would give 24.
		int labels = Math.max(1, (int)(width / (DeviceUtils.toPixelUnits(7) * 10)));
		for (int i = 0; i < NICE_INTERVALS.length; i++)
		{
			if (visibleSpan / NICE_INTERVALS[i] <= labels)
			{
				return NICE_INTERVALS[i];
			}
		}
		// Beyond the table, a multiple of 365 days is used. For example, 5000 days over 10 labels
		// gives ceil(500 / 365) = 2, so 730 days.
		long year = NICE_INTERVALS[NICE_INTERVALS.length - 1];
		return (long)Math.ceil(visibleSpan / labels / year) * year;
	}

	/**
	 * Dates are shown to the precision the interval needs.
	 */
	@Override
	public String getLabelText(Object item)
	{
		if (getFormatLabel() == null && item instanceof Calendar)
		{
			// An interval of a day or more shows the date alone, one of a minute or more adds
			// hours and minutes, and anything shorter shows the time with seconds. The calendar's
			// own zone is used.
			String pattern = _actualInterval >= DAY ? "yyyy-MM-dd" : _actualInterval >= MINUTE ? "yyyy-MM-dd HH:mm" : "HH:mm:ss";
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			format.setTimeZone(((Calendar)item).getTimeZone());
			return format.format(((Calendar)item).getTime());
		}
		return super.getLabelText(item);
	}

	@Override
	protected void renderAxisOverride(boolean animate)
	{
		super.renderAxisOverride(animate);
		// With no viewer the window is empty, so the early return below is taken.
		Rect windowRect = getSeriesViewer() != null ? getSeriesViewer().getActualWindowRect() : Rect.getEmpty();
		Rect viewport = getViewportRect();
		Rect effective = getCurrentEffectiveViewport();
		Rect content = getContentViewport();
		ScalerParamsImplementation sp = new ScalerParamsImplementation(windowRect, viewport, getIsInverted(), effective);
		GeometryCollection axisLines = getView().getAxisLinesGeometry();
		GeometryCollection strips = getView().getStripsGeometry();
		GeometryCollection majors = getView().getMajorLinesGeometry();
		GeometryCollection minors = getView().getMinorLinesGeometry();
		updateLineVisibility();
		// Everything is cleared before the emptiness check, so an empty axis keeps no lines or
		// labels from an earlier render.
		clearMarks(axisLines);
		clearMarks(strips);
		clearMarks(majors);
		clearMarks(minors);
		getLabelDataContext().clear();
		getLabelPositions().clear();
		getMajorLinePositions().clear();
		getView().updateLabelPanel(this, windowRect, viewport);
		if (windowRect.getIsEmpty() || viewport.getIsEmpty() || getFastItemsSource() == null || _dates.length == 0 || Double.isNaN(_actualMinimum))
		{
			getTextBlocks().setCount(0);
			getView().clearLabelPanel();
			return;
		}
		horizontalLine(axisLines, viewport._bottom, viewport, getView().getAxisLinesPathInfo());
		getView().setLabelPanelCrossingValue(viewport._height);
		// The content edges, turned back into times, give the visible span from which the interval
		// is chosen.
		double a = getUnscaledValue(content._left, sp);
		double b = getUnscaledValue(content._right, sp);
		double visibleMin = Math.min(a, b);
		double visibleMax = Math.max(a, b);
		long interval = chooseInterval(visibleMax - visibleMin, content._width);
		_actualInterval = interval;
		// A minor interval is used only when it is set and smaller than the major interval;
		// otherwise it is 0 and no minor lines are drawn.
		_actualMinorInterval = getMinorInterval() > 0 && getMinorInterval() < interval ? getMinorInterval() : 0;
		if (getDisplayType() == TimeAxisDisplayType.DISCRETE)
		{
			// Walks the dates in sorted order and keeps a date only if it lies at least one
			// interval after the last kept date. For example, interval 10 with dates 0, 4, 12, 15
			// and 30 gives labels at 0, 12 and 30. Undated and off-screen items are skipped.
			double last = Double.NEGATIVE_INFINITY;
			for (int i = 0; i < _sortedIndices.getCount(); i++)
			{
				double date = _dates[_sortedIndices.getItem(i)];
				if (Double.isNaN(date) || date < visibleMin || date > visibleMax || date - last < interval)
				{
					continue;
				}
				last = date;
				double x = getScaledValue(date, sp);
				verticalLine(majors, x, viewport, getView().getMajorLinesPathInfo());
				getMajorLinePositions().add(x);
				getLabelDataContext().addObject(toCalendar(date));
				getLabelPositions().add(new LabelPosition(x));
			}
		}
		else
		{
			// The first tick is the first whole multiple of the interval, counted from the epoch,
			// at or after visibleMin. For example, visibleMin 25 with interval 10 gives ticks at
			// 30, 40 and so on. Strips fill every other interval, starting at the first tick.
			double first = Math.ceil(visibleMin / interval) * interval;
			int step = 0;
			for (double tick = first; tick <= visibleMax; tick += interval, step++)
			{
				double x = getScaledValue(tick, sp);
				double next = getScaledValue(tick + interval, sp);
				if (step % 2 == 0)
				{
					verticalStrip(strips, x, next, viewport);
				}
				verticalLine(majors, x, viewport, getView().getMajorLinesPathInfo());
				getMajorLinePositions().add(x);
				if (_actualMinorInterval > 0)
				{
					// Minor lines fall between ticks and stop before the next tick or at
					// visibleMax, whichever comes first.
					for (double minor = tick + _actualMinorInterval; minor < tick + interval && minor <= visibleMax; minor += _actualMinorInterval)
					{
						verticalLine(minors, getScaledValue(minor, sp), viewport, getView().getMinorLinesPathInfo());
					}
				}
				getLabelDataContext().addObject(toCalendar(tick));
				getLabelPositions().add(new LabelPosition(x));
			}
		}
		// The pixel width of one interval, measured at visibleMin; abs keeps it positive on an
		// inverted axis.
		getView().setLabelPanelInterval(Math.abs(getScaledValue(visibleMin + interval, sp) - getScaledValue(visibleMin, sp)));
		getView().updateLabelPanelContent(getLabelDataContext(), getLabelPositions());
		renderLabels();
	}
}
