/*
 * The base for numeric axes. User settings are dependency properties whose changes are raised by
 * name and handled in propertyUpdatedOverride. That handler rebuilds the scaler, recomputes the
 * range or redraws, depending on the setting. updateRangeOverride asks the cached scaler for the
 * actual range from the user bounds and the series. It then stores the result both in fields and
 * in the scaler and raises change events only when the range moves. createRenderingParams packs
 * these values, together with the view's geometries, for the renderer that subclasses finish
 * setting up. poleX, poleY and toPixels place polar drawings within the square part of the
 * viewport.
 */
package com.lorvotor.controls;

/**
 * Base of the numeric axes. The actual range is worked out by the scaler from the user's
 * minimum and maximum (NaN when unset) and the range of the series plotted against the axis;
 * the renderer then draws tick marks and labels over the visible part of it.
 */
abstract class NumericAxisBaseImplementation extends AxisImplementation
{
	public static final String MinimumValuePropertyName = "MinimumValue";
	public static final String MaximumValuePropertyName = "MaximumValue";
	public static final String IntervalPropertyName = "Interval";
	public static final String MinorIntervalPropertyName = "MinorInterval";
	public static final String ReferenceValuePropertyName = "ReferenceValue";
	public static final String IsLogarithmicPropertyName = "IsLogarithmic";
	public static final String LogarithmBasePropertyName = "LogarithmBase";
	public static final String ActualMinimumValuePropertyName = "ActualMinimumValue";
	public static final String ActualMaximumValuePropertyName = "ActualMaximumValue";
	public static final String ActualIntervalPropertyName = "ActualInterval";
	public static final String ActualMinorIntervalPropertyName = "ActualMinorInterval";

	/**
	 * Each property's callback raises a change under its own name, and propertyUpdatedOverride
	 * switches on that name.
	 */
	private static DependencyProperty register(final String name, Class<?> type, Object defaultValue)
	{
		return DependencyProperty.register(name, type, NumericAxisBaseImplementation.class, new PropertyMetadata(defaultValue, new PropertyChangedCallback()
		{
			public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
			{
				((NumericAxisBaseImplementation)d).raisePropertyChanged(name, e.getOldValue(), e.getNewValue());
			}
		}));
	}

	/**
	 * A NaN default means unset, which getHasUserMinimum, getHasUserMaximum and getHasUserInterval
	 * test for.
	 */
	public static DependencyProperty minimumValueProperty = register(MinimumValuePropertyName, Double.class, Double.NaN);
	public static DependencyProperty maximumValueProperty = register(MaximumValuePropertyName, Double.class, Double.NaN);
	public static DependencyProperty intervalProperty = register(IntervalPropertyName, Double.class, Double.NaN);
	public static DependencyProperty minorIntervalProperty = register(MinorIntervalPropertyName, Double.class, Double.NaN);
	public static DependencyProperty referenceValueProperty = register(ReferenceValuePropertyName, Double.class, 0.0);
	public static DependencyProperty isLogarithmicProperty = register(IsLogarithmicPropertyName, Boolean.class, false);
	/**
	 * The logarithm base defaults to 10; a base of 1 or less keeps the axis linear.
	 */
	public static DependencyProperty logarithmBaseProperty = register(LogarithmBasePropertyName, Integer.class, 10);

	/**
	 * The scaler of the current settings, created on first use and dropped when a setting that
	 * chooses it changes.
	 */
	protected NumericScaler cachedActualScaler;

	private NumericAxisRenderer _renderer;
	/**
	 * The actual range stays NaN until updateRangeOverride stores the scaler's result.
	 */
	private double _actualMinimumValue = Double.NaN;
	private double _actualMaximumValue = Double.NaN;
	private double _actualVisibleMinimumValue = Double.NaN;
	private double _actualVisibleMaximumValue = Double.NaN;
	private double _actualInterval = Double.NaN;
	private double _actualMinorInterval = Double.NaN;

	public double setMinimumValue(double value)
	{
		setValue(minimumValueProperty, value);
		return value;
	}
	public double getMinimumValue()
	{
		return (Double)getValue(minimumValueProperty);
	}

	public double setMaximumValue(double value)
	{
		setValue(maximumValueProperty, value);
		return value;
	}
	public double getMaximumValue()
	{
		return (Double)getValue(maximumValueProperty);
	}

	public double getInterval()
	{
		return (Double)getValue(intervalProperty);
	}

	public double getMinorInterval()
	{
		return (Double)getValue(minorIntervalProperty);
	}

	/**
	 * The value columns and bars grow from: the reference value, held inside the actual range.
	 */
	public double getReferenceValue()
	{
		double reference = (Double)getValue(referenceValueProperty);
		if (Double.isNaN(_actualMinimumValue) || Double.isNaN(_actualMaximumValue) || Double.isInfinite(_actualMinimumValue) || Double.isInfinite(_actualMaximumValue))
		{
			return reference;
		}
		// For example, a reference of 0 with an actual range of 10 to 50 gives 10; a NaN or
		// infinite bound returns the reference unclamped.
		return Math.max(_actualMinimumValue, Math.min(_actualMaximumValue, reference));
	}

	public boolean setIsLogarithmic(boolean value)
	{
		setValue(isLogarithmicProperty, value);
		return value;
	}
	public boolean getIsLogarithmic()
	{
		return (Boolean)getValue(isLogarithmicProperty);
	}

	public int setLogarithmBase(int value)
	{
		setValue(logarithmBaseProperty, value);
		return value;
	}
	public int getLogarithmBase()
	{
		return (Integer)getValue(logarithmBaseProperty);
	}

	/**
	 * Logarithmic only when the actual range lies above zero and the base is above one.
	 */
	public boolean getIsReallyLogarithmic()
	{
		// With an actual range of 0 to 100 the axis stays linear, since the minimum is not above
		// zero; a NaN minimum, before any range is known, also gives false.
		return getIsLogarithmic() && getLogarithmBase() > 1 && _actualMinimumValue > 0;
	}

	public boolean getHasUserMinimum()
	{
		return !Double.isNaN(getMinimumValue());
	}

	public boolean getHasUserMaximum()
	{
		return !Double.isNaN(getMaximumValue());
	}

	public boolean getHasUserInterval()
	{
		// A zero or negative interval counts as unset.
		return !Double.isNaN(getInterval()) && getInterval() > 0;
	}

	public double getActualMinimumValue()
	{
		return _actualMinimumValue;
	}

	public double getActualMaximumValue()
	{
		return _actualMaximumValue;
	}

	public double setActualVisibleMinimumValue(double value)
	{
		return _actualVisibleMinimumValue = value;
	}

	public double setActualVisibleMaximumValue(double value)
	{
		return _actualVisibleMaximumValue = value;
	}

	public double setActualInterval(double value)
	{
		double oldValue = _actualInterval;
		_actualInterval = value;
		// Equal values raise nothing, but NaN never equals NaN, so setting NaN over NaN still
		// raises a change.
		if (oldValue != value)
		{
			raisePropertyChanged(ActualIntervalPropertyName, oldValue, value);
		}
		return value;
	}

	public double setActualMinorInterval(double value)
	{
		double oldValue = _actualMinorInterval;
		_actualMinorInterval = value;
		if (oldValue != value)
		{
			raisePropertyChanged(ActualMinorIntervalPropertyName, oldValue, value);
		}
		return value;
	}

	public abstract NumericScaler createScalerOverride();

	public NumericScaler getActualScaler()
	{
		if (cachedActualScaler == null)
		{
			// Created lazily and seeded with the current actual range; propertyUpdatedOverride
			// clears it when the logarithm settings change.
			cachedActualScaler = createScalerOverride();
			cachedActualScaler.setActualMinimumValue(_actualMinimumValue);
			cachedActualScaler.setActualMaximumValue(_actualMaximumValue);
		}
		return cachedActualScaler;
	}

	public NumericAxisRenderer setRenderer(NumericAxisRenderer value)
	{
		return _renderer = value;
	}
	public NumericAxisRenderer getRenderer()
	{
		return _renderer;
	}

	/**
	 * The range the series plotted against this axis span, or null when none reports one.
	 */
	public AxisRange getAxisRange()
	{
		AxisRange range = null;
		for (int i = 0; i < getRegisteredSeries().getCount(); i++)
		{
			SeriesImplementation series = getRegisteredSeries().inner[i];
			// Hidden series, and series whose range has a NaN bound, are left out.
			if (series.getVisibility() != Visibility.VISIBLE)
			{
				continue;
			}
			AxisRange seriesRange = series.getRange(this);
			if (seriesRange == null || Double.isNaN(seriesRange.getMinimum()) || Double.isNaN(seriesRange.getMaximum()))
			{
				continue;
			}
			// The ranges are combined into their union: series spanning 0 to 5 and 3 to 9 give 0
			// to 9.
			range = range == null ? seriesRange : new AxisRange(Math.min(range.getMinimum(), seriesRange.getMinimum()), Math.max(range.getMaximum(), seriesRange.getMaximum()));
		}
		return range;
	}

	/**
	 * Where a value lies as a fraction of the whole axis, in window coordinates.
	 */
	public double getProportionalAxisValue(double value, AxisImplementation axis)
	{
		// Scales through the axis passed in, using a unit window and viewport, so the result is a
		// fraction of that axis.
		return axis.getScaledValue(value, new ScalerParamsImplementation(NumericScaler.unitRect, NumericScaler.unitRect, axis.getIsInverted()));
	}

	@Override
	public boolean updateRangeOverride()
	{
		NumericScaler scaler = getActualScaler();
		ByRefParam<Double> min = new ByRefParam<Double>(Double.NaN);
		ByRefParam<Double> max = new ByRefParam<Double>(Double.NaN);
		// The scaler combines the user bounds, which are NaN when unset, with the series range and
		// returns the result through the ByRefParams.
		scaler.calculateRange(this, getMinimumValue(), getMaximumValue(), min, max);
		double oldMinimum = _actualMinimumValue;
		double oldMaximum = _actualMaximumValue;
		// Double.compare treats NaN as equal to NaN, so a range that stays unset is not reported
		// again.
		if (Double.compare(oldMinimum, min.value) == 0 && Double.compare(oldMaximum, max.value) == 0)
		{
			return false;
		}
		// The fields and the cached scaler are updated before the events, so handlers that read
		// the range see the new values.
		_actualMinimumValue = min.value;
		_actualMaximumValue = max.value;
		scaler.setActualMinimumValue(min.value);
		scaler.setActualMaximumValue(max.value);
		raisePropertyChanged(ActualMinimumValuePropertyName, oldMinimum, min.value);
		raisePropertyChanged(ActualMaximumValuePropertyName, oldMaximum, max.value);
		raiseRangeChanged(new AxisRangeChangedEventArgs(oldMinimum, min.value, oldMaximum, max.value));
		return true;
	}

	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
		// A null name cannot be used in a switch, since switching on a null String throws
		// NullPointerException.
		if (propertyName == null)
		{
			return;
		}
		switch (propertyName)
		{
			case IsLogarithmicPropertyName:
			case LogarithmBasePropertyName:
				// Clearing the cached scaler makes updateRange build one of the new kind.
				cachedActualScaler = null;
				updateRange();
				renderAxis(false);
				// The series take the new scaler even when the range stays the same.
				for (int i = 0; i < getRegisteredSeries().getCount(); i++)
				{
					getRegisteredSeries().inner[i].renderSeries(false);
				}
				break;
			case MinimumValuePropertyName:
			case MaximumValuePropertyName:
				// Only the range and the axis are updated here; the series are not redrawn
				// directly.
				updateRange();
				renderAxis(false);
				break;
			case IntervalPropertyName:
			case MinorIntervalPropertyName:
			case ReferenceValuePropertyName:
				// These settings leave the range alone, so only the axis and the series are
				// redrawn.
				renderAxis(false);
				for (int i = 0; i < getRegisteredSeries().getCount(); i++)
				{
					getRegisteredSeries().inner[i].renderSeries(false);
				}
				break;
		}
	}

	/**
	 * A renderer whose labels go through this axis's label lists and panel; the subclass sets how
	 * lines are drawn and values scaled.
	 */
	public NumericAxisRenderer createRenderer()
	{
		AxisLabelManager labelManager = new AxisLabelManager();
		labelManager.setAxis(this);
		labelManager.setLabelDataContext(getLabelDataContext());
		labelManager.setLabelPositions(getLabelPositions());
		labelManager.setTargetPanel(getLabelPanel());
		NumericAxisRenderer renderer = new NumericAxisRenderer(labelManager);
		// The handler calls createRenderingParams through virtual dispatch, so a subclass
		// override, such as the angle axis's, is the one used.
		renderer.setCreateRenderingParams(new CreateRenderingParamsHandler(this, "Lorvotor.Controls.Charts.NumericAxisBase.CreateRenderingParams")
		{
			public AxisRenderingParametersBase invoke(Rect plotAreaRect, Rect outerAxisRect, Rect innerAxisRect, Rect measureRect)
			{
				return createRenderingParams(plotAreaRect, outerAxisRect, innerAxisRect, measureRect);
			}
		});
		return renderer;
	}

	public NumericAxisRenderingParameters createRenderingParams(Rect viewportRect, Rect windowRect, Rect effectiveViewportRect, Rect contentViewport)
	{
		NumericAxisRenderingParameters p = new NumericAxisRenderingParameters();
		p.setViewportRect(viewportRect);
		p.setWindowRect(windowRect);
		p.setEffectiveViewportRect(effectiveViewportRect);
		p.setContentViewport(contentViewport);
		p.setActualMinimumValue(_actualMinimumValue);
		p.setActualMaximumValue(_actualMaximumValue);
		p.setInterval(getInterval());
		p.setHasUserInterval(getHasUserInterval());
		p.setHasUserMax(getHasUserMaximum());
		// An unset minor interval is passed on as 0.
		p.setMinorInterval(Double.isNaN(getMinorInterval()) ? 0 : getMinorInterval());
		p.setTickmarkValues(new LinearTickmarkValues());
		p.setAxisGeometry(getView().getAxisLinesGeometry());
		p.setMajor(getView().getMajorLinesGeometry());
		p.setMinor(getView().getMinorLinesGeometry());
		p.setStrips(getView().getStripsGeometry());
		p.setAxisRenderingInfo(getView().getAxisLinesPathInfo());
		p.setMajorRenderingInfo(getView().getMajorLinesPathInfo());
		p.setMinorRenderingInfo(getView().getMinorLinesPathInfo());
		p.setShouldRenderMinorLines(getShouldRenderMinorLines());
		// Passes getIsReallyLogarithmic, so a range that does not lie above zero is rendered
		// linearly.
		p.setIsLogarithmic(getIsReallyLogarithmic());
		p.setLogarithmBase(getLogarithmBase());
		return p;
	}

	/**
	 * The pole of a polar axis and the pixel length of a window unit, from the parameters' window
	 * and viewport.
	 */
	protected static double poleX(AxisRenderingParametersBase p)
	{
		// The pole is the window point (0.5, 0.5), mapped into the square part of the viewport.
		return ViewportUtils.transformXToViewport(0.5, p.getWindowRect(), RadialAxes.getSquareViewport(p.getViewportRect()));
	}

	protected static double poleY(AxisRenderingParametersBase p)
	{
		return ViewportUtils.transformYToViewport(0.5, p.getWindowRect(), RadialAxes.getSquareViewport(p.getViewportRect()));
	}

	protected static double toPixels(AxisRenderingParametersBase p, double radius)
	{
		// Converts a length in window units into pixels across that square viewport.
		return ViewportUtils.transformXToViewportLength(radius, p.getWindowRect(), RadialAxes.getSquareViewport(p.getViewportRect()));
	}

	@Override
	protected void renderAxisOverride(boolean animate)
	{
		super.renderAxisOverride(animate);
		// Line visibility is refreshed after each render of the base class.
		updateLineVisibility();
	}
}
