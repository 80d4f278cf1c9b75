/*
 * Holds the error bar settings of a scatter series as dependency properties and redraws the owning
 * series when one changes. Each property registered through register raises a change carrying its
 * name and its old and new values. The constructor subscribes to those updates, and the handler
 * asks the series set through setSeries to render again without animation. When that series is in
 * a viewer, the handler also marks the series' thumbnail as dirty. Until a series is set, changes
 * are stored but draw nothing.
 */
package com.lorvotor.controls;

/**
 * Defines the error bars of a scatter series: which sides to draw along each axis, the calculator
 * sizing them, and the axis a dependent calculator takes its reference value from.
 */
class ScatterErrorBarSettings extends ErrorBarSettingsBase
{
	private static final String EnableErrorBarsHorizontalPropertyName = "EnableErrorBarsHorizontal";
	private static final String EnableErrorBarsVerticalPropertyName = "EnableErrorBarsVertical";
	private static final String HorizontalCalculatorPropertyName = "HorizontalCalculator";
	private static final String VerticalCalculatorPropertyName = "VerticalCalculator";
	private static final String HorizontalCalculatorReferencePropertyName = "HorizontalCalculatorReference";
	private static final String VerticalCalculatorReferencePropertyName = "VerticalCalculatorReference";

	/**
	 * Every property shares this callback, which turns the dependency property change into
	 * raisePropertyChanged with the property's name, so one PropertyUpdated handler hears all of
	 * them.
	 */
	private static DependencyProperty register(final String name, Class<?> type, Object defaultValue)
	{
		return DependencyProperty.register(name, type, ScatterErrorBarSettings.class, new PropertyMetadata(defaultValue, new PropertyChangedCallback()
		{
			@Override
			public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e)
			{
				((ScatterErrorBarSettings)o).raisePropertyChanged(name, e.getOldValue(), e.getNewValue());
			}
		}));
	}

	/**
	 * By default no bars are enabled on either axis and no calculator is set. A dependent
	 * calculator takes its reference from the X axis for horizontal bars and from the Y axis for
	 * vertical bars.
	 */
	public static DependencyProperty enableErrorBarsHorizontalProperty = register(EnableErrorBarsHorizontalPropertyName, EnableErrorBars.class, EnableErrorBars.NONE);
	public static DependencyProperty enableErrorBarsVerticalProperty = register(EnableErrorBarsVerticalPropertyName, EnableErrorBars.class, EnableErrorBars.NONE);
	public static DependencyProperty horizontalCalculatorProperty = register(HorizontalCalculatorPropertyName, IErrorBarCalculator.class, null);
	public static DependencyProperty verticalCalculatorProperty = register(VerticalCalculatorPropertyName, IErrorBarCalculator.class, null);
	public static DependencyProperty horizontalCalculatorReferenceProperty = register(HorizontalCalculatorReferencePropertyName, ErrorBarCalculatorReference.class, ErrorBarCalculatorReference.X);
	public static DependencyProperty verticalCalculatorReferenceProperty = register(VerticalCalculatorReferencePropertyName, ErrorBarCalculatorReference.class, ErrorBarCalculatorReference.Y);

	private SeriesImplementation _series;

	public ScatterErrorBarSettings()
	{
		// Combining keeps any handlers already attached to PropertyUpdated and appends this
		// class's own redraw handler after them.
		setPropertyUpdated(FunctionDelegate.combine(getPropertyUpdated(), new PropertyUpdatedEventHandler(this, "Lorvotor.Controls.Charts.ScatterErrorBarSettings.ScatterErrorBarSettings_PropertyUpdated")
		{
			@Override
			public void invoke(Object sender, PropertyUpdatedEventArgs e)
			{
				scatterErrorBarSettings_PropertyUpdated(sender, e);
			}
		}));
	}

	public EnableErrorBars getEnableErrorBarsHorizontal()
	{
		return (EnableErrorBars)getValue(enableErrorBarsHorizontalProperty);
	}

	public EnableErrorBars getEnableErrorBarsVertical()
	{
		return (EnableErrorBars)getValue(enableErrorBarsVerticalProperty);
	}

	public IErrorBarCalculator getHorizontalCalculator()
	{
		return (IErrorBarCalculator)getValue(horizontalCalculatorProperty);
	}

	public IErrorBarCalculator getVerticalCalculator()
	{
		return (IErrorBarCalculator)getValue(verticalCalculatorProperty);
	}

	public ErrorBarCalculatorReference getHorizontalCalculatorReference()
	{
		return (ErrorBarCalculatorReference)getValue(horizontalCalculatorReferenceProperty);
	}

	public ErrorBarCalculatorReference getVerticalCalculatorReference()
	{
		return (ErrorBarCalculatorReference)getValue(verticalCalculatorReferenceProperty);
	}

	/**
	 * The series these settings belong to; a plain field, so setting it draws nothing.
	 */
	public SeriesImplementation setSeries(SeriesImplementation value)
	{
		_series = value;
		return value;
	}
	public SeriesImplementation getSeries()
	{
		return _series;
	}

	private void scatterErrorBarSettings_PropertyUpdated(Object sender, PropertyUpdatedEventArgs e)
	{
		if (getSeries() != null)
		{
			// Rendering is requested with animate false, so a settings change redraws at once
			// instead of running a transition.
			getSeries().renderSeries(false);
			if (getSeries().getSeriesViewer() != null)
			{
				// The thumbnail flag is set only while the series has a viewer; a series outside a
				// chart just gets the render request, which does nothing without a viewer.
				getSeries().notifyThumbnailAppearanceChanged();
			}
		}
	}
}
