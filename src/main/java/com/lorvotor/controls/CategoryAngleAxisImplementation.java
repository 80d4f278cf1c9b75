/*
 * Maps item indices to angles and back, and draws the angular category axis from them. Setting the
 * start angle offset, interval or minor interval raises a property change through the shared
 * register callback. propertyUpdatedOverride then redraws the axis and every registered series.
 * Each render works out the labelled step in whole categories and stores it in degrees as the
 * actual interval. getAxisInterval turns that stored value back into categories, so it reflects
 * the last render. updateRangeOverride reports a range change only when the cached item count
 * differs from the count it last reported.
 */
package com.lorvotor.controls;

/**
 * The category axis around the angle of a radial chart, crossing its radius axis. The items share
 * the circle evenly, clockwise from the start angle offset (in degrees, 0 pointing right). Its
 * grid lines are spokes across the radius axis's ring, its axis line the outer circle, and each
 * labelled category's label sits outside that circle. Intervals are in degrees.
 */
class CategoryAngleAxisImplementation extends CategoryAxisBaseImplementation
{
	public static final String StartAngleOffsetPropertyName = "StartAngleOffset";
	public static final String IntervalPropertyName = "Interval";
	public static final String MinorIntervalPropertyName = "MinorInterval";
	public static final String ActualIntervalPropertyName = "ActualInterval";
	public static final String ActualMinorIntervalPropertyName = "ActualMinorInterval";

	/**
	 * Registers a Double property on this class whose change callback raises a property change
	 * under the given name, so propertyUpdatedOverride can react to it.
	 */
	private static DependencyProperty register(final String name, double defaultValue)
	{
		return DependencyProperty.register(name, Double.class, CategoryAngleAxisImplementation.class, new PropertyMetadata(defaultValue, new PropertyChangedCallback()
		{
			@Override
			public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
			{
				((CategoryAngleAxisImplementation)d).raisePropertyChanged(name, e.getOldValue(), e.getNewValue());
			}
		}));
	}

	public static DependencyProperty startAngleOffsetProperty = register(StartAngleOffsetPropertyName, 0.0);
	public static DependencyProperty intervalProperty = register(IntervalPropertyName, -1.0);
	public static DependencyProperty minorIntervalProperty = register(MinorIntervalPropertyName, -1.0);

	/**
	 * NaN until a render with items sets it; getAxisInterval treats NaN as a step of one category.
	 */
	private double _actualInterval = Double.NaN;
	private double _actualMinorInterval = Double.NaN;
	/**
	 * The item count last reported by updateRangeOverride; it starts at 0, so the first nonzero
	 * count is reported.
	 */
	private int _rangeCount;

	public CategoryAngleAxisImplementation()
	{
		setMajorLinePositions(new DoubleList());
		setDefaultStyleKey(CategoryAngleAxisImplementation.class);
	}

	@Override
	public AxisView createView()
	{
		return new CategoryAngleAxisView(this);
	}

	@Override
	public AxisLabelPanelBase createLabelPanel()
	{
		return new AngleAxisLabelPanel();
	}

	@Override
	public AxisOrientation getOrientation()
	{
		return AxisOrientation.HORIZONTAL;
	}

	public boolean getIsAngular()
	{
		return true;
	}

	public double setStartAngleOffset(double value)
	{
		setValue(startAngleOffsetProperty, value);
		return value;
	}
	public double getStartAngleOffset()
	{
		return (Double)getValue(startAngleOffsetProperty);
	}

	/**
	 * The degrees between labelled categories; -1 (or any value not above 0) leaves it to the
	 * axis.
	 */
	public double setInterval(double value)
	{
		setValue(intervalProperty, value);
		return value;
	}
	public double getInterval()
	{
		return (Double)getValue(intervalProperty);
	}

	/**
	 * The degrees between minor lines; -1 (or any value not above 0) draws none.
	 */
	public double setMinorInterval(double value)
	{
		setValue(minorIntervalProperty, value);
		return value;
	}
	public double getMinorInterval()
	{
		return (Double)getValue(minorIntervalProperty);
	}

	private void setActualInterval(double value)
	{
		double oldValue = _actualInterval;
		_actualInterval = value;
		// Double.compare is used instead of != so that a change from NaN to NaN counts as no
		// change and raises nothing.
		if (Double.compare(oldValue, value) != 0)
		{
			raisePropertyChanged(ActualIntervalPropertyName, oldValue, value);
		}
	}
	public double getActualInterval()
	{
		return _actualInterval;
	}

	private void setActualMinorInterval(double value)
	{
		double oldValue = _actualMinorInterval;
		_actualMinorInterval = value;
		if (Double.compare(oldValue, value) != 0)
		{
			raisePropertyChanged(ActualMinorIntervalPropertyName, oldValue, value);
		}
	}
	public double getActualMinorInterval()
	{
		return _actualMinorInterval;
	}

	/**
	 * The value axis of the radial series plotted against this axis, else its crossing axis when
	 * that is a radius axis.
	 */
	public NumericRadiusAxisImplementation getRadiusAxis()
	{
		// Series are searched in registration order and the first radial series with a value axis
		// wins; the crossing axis is only a fallback.
		for (int i = 0; i < getRegisteredSeries().getCount(); i++)
		{
			RadialBaseImplementation series = Caster.dynamicCast(getRegisteredSeries().inner[i], RadialBaseImplementation.class);
			if (series != null && series.getValueAxis() != null)
			{
				return series.getValueAxis();
			}
		}
		return Caster.dynamicCast(getCrossingAxis(), NumericRadiusAxisImplementation.class);
	}

	/**
	 * The angle in radians of an item index.
	 */
	public double getScaledAngle(double index)
	{
		// With no items the step is 0 and every index lands on the start angle. Example: with 8
		// items the step is pi/4, so index 2 at offset 90 gives pi/2 + pi/2 = pi, or 0 when
		// inverted.
		double step = cachedItemsCount == 0 ? 0 : 2.0 * Math.PI / cachedItemsCount;
		return Math.toRadians(getStartAngleOffset()) + (getIsInverted() ? -step : step) * index;
	}

	/**
	 * The item index, from 0 up to the item count, at an angle in radians.
	 */
	public double getUnscaledAngle(double angle)
	{
		if (cachedItemsCount == 0)
		{
			return Double.NaN;
		}
		// The sign flip for inversion mirrors getScaledAngle, so the two methods undo each other.
		double turn = (angle - Math.toRadians(getStartAngleOffset())) * (getIsInverted() ? -1 : 1);
		// Java's % keeps the dividend's sign, so a negative turn is lifted by a full circle.
		// Example: with 8 items and offset 0, an angle of -pi/4 becomes 7pi/4, which is index 7.
		turn = turn % (2.0 * Math.PI);
		if (turn < 0)
		{
			turn += 2.0 * Math.PI;
		}
		return turn / (2.0 * Math.PI) * cachedItemsCount;
	}

	/**
	 * The angle one category spans.
	 */
	@Override
	public double getCategorySize(Rect windowRect, Rect viewportRect, Rect effectiveViewport)
	{
		return cachedItemsCount == 0 ? 0 : 2.0 * Math.PI / cachedItemsCount;
	}

	/**
	 * The angle one of the side-by-side groups of a category spans, less the gap.
	 */
	@Override
	public double getGroupSize(Rect windowRect, Rect viewportRect, Rect effectiveViewport)
	{
		// A NaN gap counts as none, and any other gap is clamped to 0..1; only half the gap is
		// taken from the category. Example: gap 0.5, 2 groups and 8 items give (1 - 0.25) * pi/4 /
		// 2 = 3pi/32.
		double gap = Double.isNaN(getGap()) ? 0.0 : MathUtil.clamp(getGap(), 0.0, 1.0);
		// At least one group, so an axis without MODE2 series gives the whole share to a single
		// group.
		int groups = Math.max(1, getMode2GroupCount());
		return (1.0 - gap * 0.5) * getCategorySize(windowRect, viewportRect, effectiveViewport) / groups;
	}

	/**
	 * The angle from the start of a category to the centre of one of its groups.
	 */
	@Override
	public double getGroupCenter(int groupIndex, Rect windowRect, Rect viewportRect, Rect effectiveViewport)
	{
		double gap = Double.isNaN(getGap()) ? 0.0 : MathUtil.clamp(getGap(), 0.0, 1.0);
		double groupSize = getGroupSize(windowRect, viewportRect, effectiveViewport);
		// A quarter of the category's gap share comes before the groups. Continuing the example,
		// group 1 centres at pi/32 + 1.5 * 3pi/32 = 11pi/64.
		return gap * 0.25 * getCategorySize(windowRect, viewportRect, effectiveViewport) + groupSize * (groupIndex + 0.5);
	}

	@Override
	public double getScaledValue(double index, ScalerParamsImplementation scalerParams)
	{
		return getScaledAngle(index);
	}

	@Override
	public double getUnscaledValue(double angle, ScalerParamsImplementation scalerParams)
	{
		return getUnscaledAngle(angle);
	}

	/**
	 * Outside MODE0 items sit half a category further round, in the middle of their category.
	 */
	@Override
	public double getScaledValue(double index, ScalerParamsImplementation scalerParams, CategoryMode categoryMode)
	{
		return getScaledAngle(categoryMode == CategoryMode.MODE0 ? index : index + 0.5);
	}

	@Override
	public double getUnscaledValue(double angle, ScalerParamsImplementation scalerParams, CategoryMode categoryMode)
	{
		double index = getUnscaledAngle(angle);
		// Subtracting half a category undoes the shift that getScaledValue adds outside MODE0.
		return categoryMode == CategoryMode.MODE0 ? index : index - 0.5;
	}

	@Override
	public double getUnscaledValue(double angle, Rect windowRect, Rect viewportRect, CategoryMode categoryMode)
	{
		// The rects are unused here, because the angle depends only on the item count, start
		// offset and inversion.
		return getUnscaledValue(angle, (ScalerParamsImplementation)null, categoryMode);
	}

	/**
	 * The categories between labels.
	 */
	@Override
	public double getAxisInterval()
	{
		// Converts the stored degree interval back into categories. Example: 90 degrees with 8
		// items gives round(90 * 8 / 360) = 2.
		return cachedItemsCount == 0 || Double.isNaN(_actualInterval) ? 1 : Math.max(1, Math.round(_actualInterval * cachedItemsCount / 360.0));
	}

	/**
	 * The range is the item count; a change of it redraws the series of the axis.
	 */
	@Override
	public boolean updateRangeOverride()
	{
		if (cachedItemsCount == _rangeCount)
		{
			return false;
		}
		// Built before _rangeCount is overwritten, so the event carries the old count next to the
		// new one, with both minima 0.
		AxisRangeChangedEventArgs args = new AxisRangeChangedEventArgs(0, 0, _rangeCount, cachedItemsCount);
		_rangeCount = cachedItemsCount;
		raiseRangeChanged(args);
		return true;
	}

	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
		// These three properties move every angle or line, so the axis and every registered series
		// are redrawn.
		if (StartAngleOffsetPropertyName.equals(propertyName) || IntervalPropertyName.equals(propertyName) || MinorIntervalPropertyName.equals(propertyName))
		{
			renderAxis(false);
			for (int i = 0; i < getRegisteredSeries().getCount(); i++)
			{
				getRegisteredSeries().inner[i].renderSeries(false);
			}
		}
	}

	/**
	 * Adds one radial line at the angle, running from pixel radius inner to pixel radius outer
	 * about the centre.
	 */
	private void spoke(GeometryCollection geometry, double angle, double centerX, double centerY, double inner, double outer)
	{
		LineGeometry line = new LineGeometry();
		line.setStartPoint(new Point(centerX + Math.cos(angle) * inner, centerY + Math.sin(angle) * inner));
		line.setEndPoint(new Point(centerX + Math.cos(angle) * outer, centerY + Math.sin(angle) * outer));
		geometry.add(line);
	}

	@Override
	protected void renderAxisOverride(boolean animate)
	{
		super.renderAxisOverride(animate);
		Rect window = getSeriesViewer() != null ? getSeriesViewer().getActualWindowRect() : Rect.getEmpty();
		Rect viewport = getViewportRect();
		GeometryCollection axisLines = getView().getAxisLinesGeometry();
		GeometryCollection strips = getView().getStripsGeometry();
		GeometryCollection majorLines = getView().getMajorLinesGeometry();
		GeometryCollection minorLines = getView().getMinorLinesGeometry();
		// Earlier marks, labels and line positions are cleared first, so the early return below
		// leaves the axis blank instead of stale.
		updateLineVisibility();
		clearMarks(axisLines);
		clearMarks(strips);
		clearMarks(majorLines);
		clearMarks(minorLines);
		getLabelDataContext().clear();
		getLabelPositions().clear();
		getMajorLinePositions().clear();
		getView().updateLabelPanel(this, window, viewport);
		if (getLabelSettings() != null)
		{
			getLabelSettings().registerAxis(this);
		}
		IFastItemsSource items = getFastItemsSource();
		// Nothing can be placed without a window, viewport, items source or items, so text blocks
		// and the label panel are emptied.
		if (window.getIsEmpty() || viewport.getIsEmpty() || items == null || cachedItemsCount == 0)
		{
			getTextBlocks().setCount(0);
			getView().clearLabelPanel();
			return;
		}

		// The plot is drawn in a square part of the viewport, and the centre is the window's 0.5,
		// 0.5 point mapped into it.
		Rect square = RadialAxes.getSquareViewport(viewport);
		double centerX = ViewportUtils.transformXToViewport(0.5, window, square);
		double centerY = ViewportUtils.transformYToViewport(0.5, window, square);
		NumericRadiusAxisImplementation radiusAxis = getRadiusAxis();
		double outerExtent = radiusAxis == null ? 1.0 : radiusAxis.getActualRadiusExtentScale();
		double innerExtent = radiusAxis == null ? 0.0 : radiusAxis.getActualInnerRadiusExtentScale();
		// Extent scales are fractions of a radius that is half the unit window, hence the halving
		// before the mapping to pixels.
		double outer = ViewportUtils.transformXToViewportLength(outerExtent * 0.5, window, square);
		double inner = ViewportUtils.transformXToViewportLength(innerExtent * 0.5, window, square);

		PathGeometry circle = new PathGeometry();
		circle.getFigures().add(RadialAxes.circle(centerX, centerY, outer, SweepDirection.CLOCKWISE));
		axisLines.add(circle);

		int count = cachedItemsCount;
		double categoryDegrees = 360.0 / count;
		double step;
		if (getInterval() > 0)
		{
			// A user interval in degrees is rounded to whole categories, at least one. Example: 12
			// items make 30-degree categories, so 100 becomes a step of 3.
			step = Math.max(1, Math.round(getInterval() / categoryDegrees));
		}
		else
		{
			// Otherwise the snapper chooses the interval, using the outer circumference in pixels
			// as the available length.
			step = new LinearCategorySnapper(0, count, Math.PI * 2.0 * outer, Double.NaN, getCategoryMode()).getInterval();
		}
		// Rounded again so the loop below steps through whole item indices.
		step = Math.max(1, Math.round(step));
		// Stored in degrees as a multiple of a category; step 3 of 30-degree categories gives 90.
		setActualInterval(step * categoryDegrees);
		setActualMinorInterval(getMinorInterval() > 0 ? getMinorInterval() : 0);

		CategoryMode mode = getCategoryMode();
		// Signed like getScaledAngle, so half of it moves a label to the middle of its category in
		// either direction.
		double categoryAngle = 2.0 * Math.PI / count * (getIsInverted() ? -1 : 1);
		for (int i = 0; i < count; i += (int)step)
		{
			double angle = getScaledAngle(i);
			spoke(majorLines, angle, centerX, centerY, inner, outer);
			getMajorLinePositions().add(angle);
			// The last step is cut at the item count, so the final sector and minor lines end back
			// at the start angle.
			int next = (int)Math.min(i + step, count);
			// Strips are drawn on every other step; min and max put the sector's angles in order
			// when the axis is inverted.
			if ((i / (int)step) % 2 == 0)
			{
				PathGeometry sector = new PathGeometry();
				double end = getScaledAngle(next);
				sector.getFigures().add(RadialAxes.sector(centerX, centerY, inner, outer, Math.min(angle, end), Math.max(angle, end)));
				strips.add(sector);
			}
			if (getMinorInterval() > 0)
			{
				double minorAngle = Math.toRadians(getMinorInterval()) * (getIsInverted() ? -1 : 1);
				// Minor spokes stop short of the next major line, and the 1e-9 margin keeps
				// rounding error from drawing one on top of it.
				for (double m = angle + minorAngle; Math.abs(m - angle) < Math.abs(getScaledAngle(next) - angle) - 1e-9; m += minorAngle)
				{
					spoke(minorLines, m, centerX, centerY, inner, outer);
				}
			}
			Object label = getLabel(items.getItem(i));
			// Only non-null labels that are not empty strings get a label and a position.
			if (label != null && (!(label instanceof String) || !((String)label).equals("")))
			{
				getLabelDataContext().addObject(label);
				getLabelPositions().add(new LabelPosition(mode == CategoryMode.MODE0 ? angle : angle + categoryAngle * 0.5));
			}
		}
		// The label panel gets the angle between labelled categories in radians, kept positive on
		// inverted axes.
		getView().setLabelPanelInterval(Math.abs(categoryAngle * step));
		getView().updateLabelPanelContent(getLabelDataContext(), getLabelPositions());
		renderLabels();
	}
}
