/*
 * Model of the crosshair annotation layer: five dependency properties (target series, per-line
 * visibility, interpolation, skipping unknown values) feed renderSeriesOverride, which works out a
 * crossing point and hands it to CrosshairLayerView.showLines. A change to any of them re-renders
 * through the shared callback built in register. Rendering starts by hiding both lines, so each
 * early return leaves nothing drawn; the lines appear only once a crossing point is found.
 */
package com.lorvotor.controls;

/**
 * Draws a vertical and a horizontal line through the pointer. With a target series the lines
 * cross at that series' value at the pointer's X instead, between items when it interpolates.
 */
class CrosshairLayerImplementation extends AnnotationLayerImplementation
{
	/**
	 * These strings are both the registered property names and the names reported through
	 * raisePropertyChanged.
	 */
	public static final String TargetSeriesPropertyName = "TargetSeries";
	public static final String VerticalLineVisibilityPropertyName = "VerticalLineVisibility";
	public static final String HorizontalLineVisibilityPropertyName = "HorizontalLineVisibility";
	public static final String UseInterpolationPropertyName = "UseInterpolation";
	public static final String SkipUnknownValuesPropertyName = "SkipUnknownValues";

	/**
	 * Registers a property owned by this class whose change callback reports the change under the
	 * same name and then re-renders without animation, so every setter below brings a fresh
	 * crosshair.
	 */
	private static DependencyProperty register(final String name, Class<?> type, Object defaultValue)
	{
		return DependencyProperty.register(name, type, CrosshairLayerImplementation.class, new PropertyMetadata(defaultValue, new PropertyChangedCallback()
		{
			public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
			{
				CrosshairLayerImplementation layer = (CrosshairLayerImplementation)d;
				layer.raisePropertyChanged(name, e.getOldValue(), e.getNewValue());
				layer.renderSeries(false);
			}
		}));
	}

	public static DependencyProperty targetSeriesProperty = register(TargetSeriesPropertyName, SeriesImplementation.class, null);
	public static DependencyProperty verticalLineVisibilityProperty = register(VerticalLineVisibilityPropertyName, Visibility.class, Visibility.VISIBLE);
	public static DependencyProperty horizontalLineVisibilityProperty = register(HorizontalLineVisibilityPropertyName, Visibility.class, Visibility.VISIBLE);
	/**
	 * Both flags default to true and are read only when a target series is set, being passed
	 * straight to getSeriesValuePosition.
	 */
	public static DependencyProperty useInterpolationProperty = register(UseInterpolationPropertyName, Boolean.class, true);
	public static DependencyProperty skipUnknownValuesProperty = register(SkipUnknownValuesPropertyName, Boolean.class, true);

	@Override
	protected SeriesView createView()
	{
		return new CrosshairLayerView(this);
	}

	public SeriesImplementation setTargetSeries(SeriesImplementation value)
	{
		setValue(targetSeriesProperty, value);
		return value;
	}
	public SeriesImplementation getTargetSeries()
	{
		return (SeriesImplementation)getValue(targetSeriesProperty);
	}

	public Visibility setVerticalLineVisibility(Visibility value)
	{
		setValue(verticalLineVisibilityProperty, value);
		return value;
	}
	public Visibility getVerticalLineVisibility()
	{
		return (Visibility)getValue(verticalLineVisibilityProperty);
	}

	public Visibility setHorizontalLineVisibility(Visibility value)
	{
		setValue(horizontalLineVisibilityProperty, value);
		return value;
	}
	public Visibility getHorizontalLineVisibility()
	{
		return (Visibility)getValue(horizontalLineVisibilityProperty);
	}

	public boolean setUseInterpolation(boolean value)
	{
		setValue(useInterpolationProperty, value);
		return value;
	}
	public boolean getUseInterpolation()
	{
		return (Boolean)getValue(useInterpolationProperty);
	}

	public boolean setSkipUnknownValues(boolean value)
	{
		setValue(skipUnknownValuesProperty, value);
		return value;
	}
	public boolean getSkipUnknownValues()
	{
		return (Boolean)getValue(skipUnknownValuesProperty);
	}

	/**
	 * Collapses both lines before the base clearing, so a cleared layer keeps no crosshair from
	 * its last render.
	 */
	@Override
	public void clearRendering(boolean removeVisuals, SeriesView view)
	{
		((CrosshairLayerView)view).hideLines();
		super.clearRendering(removeVisuals, view);
	}

	@Override
	protected void renderSeriesOverride(boolean animate)
	{
		CrosshairLayerView view = (CrosshairLayerView)getView();
		view.hideLines();
		if (clearAndAbortIfInvalid(view))
		{
			return;
		}
		// With no pointer window position there is nothing to follow, and the lines stay hidden.
		Point windowPosition = getPointerWindowPosition();
		if (windowPosition == null)
		{
			return;
		}
		// Without a target series the lines cross at the pointer position itself.
		Point crossing = getPointerPosition();
		SeriesImplementation target = getTargetSeries();
		if (target != null)
		{
			crossing = target.getSeriesValuePosition(windowPosition, getUseInterpolation(), getSkipUnknownValues());
			// A NaN coordinate means the series gave no position here, so no crosshair is shown
			// rather than lines drawn at NaN.
			if (Double.isNaN(crossing.getX()) || Double.isNaN(crossing.getY()))
			{
				return;
			}
		}
		// The viewport bounds give the lines' extent; each line gets its own visibility, so one
		// can be off while the other shows.
		Rect viewport = view.getViewport();
		view.showLines(viewport, crossing, getVerticalLineVisibility(), getHorizontalLineVisibility());
	}
}
