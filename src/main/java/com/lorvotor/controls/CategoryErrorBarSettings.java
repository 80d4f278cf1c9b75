/*
 * Holds the appearance settings for error bars on a category series, such as which bars get them,
 * cap length, calculator, stroke, thickness and style. Each setting is a dependency property whose
 * change callback raises a property-changed notification under a fixed name. The constructor
 * subscribes to PropertyUpdated, and its handler re-renders the series given through setSeries
 * and, when that series has a viewer, reports a thumbnail appearance change. For the calculator,
 * the handler also moves the Changed subscription from the old calculator to the new one, so that
 * later calculator changes re-render the series too.
 */
package com.lorvotor.controls;

/**
 * Defines the appearance of error bars for category series.
 */
class CategoryErrorBarSettings extends ErrorBarSettingsBase
{
	/**
	 * These names are used both to register the properties and as the case labels in the
	 * PropertyUpdated handler, so they must stay compile-time constants and match each other.
	 */
	private static final String CalculatorPropertyName = "Calculator";
	private static final String EnableErrorBarsPropertyName = "EnableErrorBars";
	private static final String ErrorBarCapLengthPropertyName = "ErrorBarCapLength";
	public static final String ErrorBarStylePropertyName = "ErrorBarStyle";
	private static final String StrokePropertyName = "Stroke";
	private static final String StrokeThicknessPropertyName = "StrokeThickness";

	/**
	 * Instantiates a new instance of the CategoryErrorBarSettings class.
	 */
    public CategoryErrorBarSettings() 
    { 
        // The handler is added to any PropertyUpdated delegate already present rather than
        // replacing it; it forwards to categoryErrorBarSettings_PropertyUpdated.
        setPropertyUpdated( FunctionDelegate.combine(getPropertyUpdated(), new PropertyUpdatedEventHandler(this, "Lorvotor.Controls.Charts.CategoryErrorBarSettings.CategoryErrorBarSettings_PropertyUpdated")
		
        {
        	@Override
   			public void invoke(Object sender, PropertyUpdatedEventArgs e)
        	{
				categoryErrorBarSettings_PropertyUpdated(sender, e);
			}
        }));
    }
	
	/**
	 * Defaults to EnableErrorBars.NONE; the callback passes the old and new values on under the
	 * property's name.
	 */
	public static DependencyProperty enableErrorBarsProperty = DependencyProperty.register(EnableErrorBarsPropertyName, EnableErrorBars.class, CategoryErrorBarSettings.class, new PropertyMetadata(EnableErrorBars.NONE, 
			// propertyChangedCallback
			new PropertyChangedCallback()
	        {
	        	@Override
				public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e)
	        	{
					((CategoryErrorBarSettings)o).raisePropertyChanged(EnableErrorBarsPropertyName, e.getOldValue(), e.getNewValue());
				}
	        }
	        ));
	
	/**
	 * Gets / sets which bars to draw the error bars on
	 */
	public EnableErrorBars setEnableErrorBars(EnableErrorBars value)
	{
		// Like the other setters here, this returns the argument it was given, not a value read
		// back from the property.
		this.setValue(enableErrorBarsProperty, value);
		return value;
	}
	public EnableErrorBars getEnableErrorBars()
	{
		return (EnableErrorBars)this.getValue(enableErrorBarsProperty);
	}

    /**
     * The default 6 autoboxes to Integer, which matches the registered type and the cast in the
     * getter.
     */
    public static DependencyProperty errorBarCapLengthProperty = DependencyProperty.register(ErrorBarCapLengthPropertyName, Integer.class, CategoryErrorBarSettings.class, new PropertyMetadata(6, 
			// propertyChangedCallback
			new PropertyChangedCallback()
        {
        	@Override
			public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e)
        	{
        		((CategoryErrorBarSettings)o).raisePropertyChanged(ErrorBarCapLengthPropertyName, e.getOldValue(), e.getNewValue());
			}
        }
        ));
    
    /**
	 * Gets / sets the error bar cap length
	 */
	public int setErrorBarCapLength(int value)
	{
		this.setValue(errorBarCapLengthProperty, value);
		return value;
	}
	public int getErrorBarCapLength()
	{
		// Unboxing the cast result throws NullPointerException if the stored value is null.
		return (Integer)this.getValue(errorBarCapLengthProperty);
	}
	
    /**
     * Defaults to null, so getCalculator returns null until a calculator is set.
     */
    public static DependencyProperty calculatorProperty = DependencyProperty.register(CalculatorPropertyName, IErrorBarCalculator.class, CategoryErrorBarSettings.class, new PropertyMetadata(null, 
    		// propertyChangedCallback
    		new PropertyChangedCallback()
        {
        	@Override
			public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e)
        	{
				((CategoryErrorBarSettings)o).raisePropertyChanged(CalculatorPropertyName, e.getOldValue(), e.getNewValue());
			}
        }
        ));
    
	/**
	 * Defines how to calculate error amount for each data point.
	 */
	public IErrorBarCalculator setCalculator(IErrorBarCalculator value)
	{
		this.setValue(calculatorProperty, value);
		return value;
	}
	public IErrorBarCalculator getCalculator()
	{
		return (IErrorBarCalculator)this.getValue(calculatorProperty);
	}
	
    public static DependencyProperty strokeProperty = DependencyProperty.register(StrokePropertyName, Brush.class, CategoryErrorBarSettings.class, new PropertyMetadata(null, 
    		// propertyChangedCallback
    		new PropertyChangedCallback()
        {
        	@Override
			public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e)
        	{
				((CategoryErrorBarSettings)o).raisePropertyChanged(StrokePropertyName, e.getOldValue(), e.getNewValue());
			}
        }
        ));

	/**
	 * Defines the stroke brush to draw the error bars with.
	 */
	public Brush setStroke(Brush value)
	{
		this.setValue(strokeProperty, value);
		return value;
	}
	public Brush getStroke()
	{
		return (Brush)this.getValue(strokeProperty);
	}
    
    /**
     * The default is written as the double literal 1. so that it boxes to Double. An int literal
     * would box to Integer and make the (Double) cast in the getter throw ClassCastException.
     */
    public static DependencyProperty strokeThicknessProperty = DependencyProperty.register(StrokeThicknessPropertyName, Double.class, CategoryErrorBarSettings.class, new PropertyMetadata(1., 
			// propertyChangedCallback
    		new PropertyChangedCallback()
        {
        	@Override
			public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e)
        	{
				((CategoryErrorBarSettings)o).raisePropertyChanged(StrokeThicknessPropertyName, e.getOldValue(), e.getNewValue());
			}
        }
        ));
    
	/**
	 * Defines the stroke thickness to draw the error bars with.
	 */
	public double setStrokeThickness(double value)
	{
		this.setValue(strokeThicknessProperty, value);
		return value;
	}
	public double getStrokeThickness()
	{
		return (Double)this.getValue(strokeThicknessProperty);
	}
	
    public static DependencyProperty errorBarStyleProperty = DependencyProperty.register(ErrorBarStylePropertyName, Style.class, CategoryErrorBarSettings.class, new PropertyMetadata(null, 
			// propertyChangedCallback
    		new PropertyChangedCallback()
        {
        	@Override
			public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e)
        	{
        		((CategoryErrorBarSettings)o).raisePropertyChanged(ErrorBarStylePropertyName, e.getOldValue(), e.getNewValue());
			}
        }
        ));
    
	/**
	 * Gets / sets the style to apply to the error bar path.
	 */
	public Style setErrorBarStyle(Style value)
	{
		this.setValue(errorBarStyleProperty, value);
		return value;
	}
	public Style getErrorBarStyle()
	{
		return (Style)this.getValue(errorBarStyleProperty);
	}
    
	/**
	 * A plain field, not a dependency property, so setting it raises no notification and triggers
	 * no re-render; the handlers below check it for null before each use.
	 */
	SeriesImplementation _series;

	/**
	 * Gets / sets the series these error bar settings belong to.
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

	private void categoryErrorBarSettings_PropertyUpdated(Object sender, PropertyUpdatedEventArgs e)
	{
		String propertyName = e.getPropertyName();
		// A switch on a null String throws NullPointerException, so updates without a name are
		// ignored here.
		if (propertyName == null)
		{
			return;
		}
		switch (propertyName)
		{
			case CalculatorPropertyName:
				// Unsubscribes from the previous calculator's Changed event, using the same
				// handler name as the subscription added below.
				IErrorBarCalculator oldValue = Caster.dynamicCast(e.getOldValue(), IErrorBarCalculator.class);
				if (oldValue != null)
				{
					oldValue.setChanged(FunctionDelegate.remove(oldValue.getChanged(), new EventHandler__1<EventArgs>(this, "Lorvotor.Controls.Charts.CategoryErrorBarSettings.Calculator_Changed")
					{
						public void invoke(Object sender, EventArgs e)
						{
							calculator_Changed(sender, e);
						}
					}));
				}

				// The series is re-rendered after the old calculator is detached and before the
				// new one is attached; the thumbnail is notified only when the series has a
				// viewer.
				if (getSeries() != null)
				{
					getSeries().renderSeries(false);
					if (getSeries().getSeriesViewer() != null)
					{
						getSeries().notifyThumbnailAppearanceChanged();
					}
				}
				// Subscribes to the new calculator so that its Changed events reach
				// calculator_Changed; a null new value leaves no calculator subscribed.
				IErrorBarCalculator newValue = Caster.dynamicCast(e.getNewValue(), IErrorBarCalculator.class);
				if (newValue != null)
				{
					newValue.setChanged(FunctionDelegate.combine(newValue.getChanged(), new EventHandler__1<EventArgs>(this, "Lorvotor.Controls.Charts.CategoryErrorBarSettings.Calculator_Changed")
					{
						public void invoke(Object sender, EventArgs e)
						{
							calculator_Changed(sender, e);
						}
					}));
				}

				break;
			// These five cases share one branch. Any name not listed matches no case, because the
			// switch has no default, and is ignored.
			case EnableErrorBarsPropertyName:
			case ErrorBarCapLengthPropertyName:
			case ErrorBarStylePropertyName:
			case StrokePropertyName:
			case StrokeThicknessPropertyName:
				if (getSeries() != null)
				{
					getSeries().renderSeries(false);
					if (getSeries().getSeriesViewer() != null)
					{
						getSeries().notifyThumbnailAppearanceChanged();
					}
				}
				break;
		}
	}

	/**
	 * Re-renders the series when the calculator raises Changed. The handler is removed from the
	 * sender before renderSeries and added back afterwards, so it is not attached while the series
	 * re-renders.
	 */
	private void calculator_Changed(Object sender, EventArgs e)
	{
		IErrorBarCalculator senderCalculator = Caster.dynamicCast(sender, IErrorBarCalculator.class);
		if (senderCalculator != null)
		{
			senderCalculator.setChanged(FunctionDelegate.remove(senderCalculator.getChanged(), new EventHandler__1<EventArgs>(this, "Lorvotor.Controls.Charts.CategoryErrorBarSettings.Calculator_Changed")
			{
				public void invoke(Object sender, EventArgs e)
				{
					calculator_Changed(sender, e);
				}
			}));
			// With no series attached, nothing is rendered, but the subscription is still restored
			// below.
			if (getSeries() != null)
			{
				getSeries().renderSeries(false);
			}
			// Adds the handler back under the same name that was just removed, so the calculator
			// stays subscribed for its next change.
			senderCalculator.setChanged(FunctionDelegate.combine(senderCalculator.getChanged(), new EventHandler__1<EventArgs>(this, "Lorvotor.Controls.Charts.CategoryErrorBarSettings.Calculator_Changed")
			{
				public void invoke(Object sender, EventArgs e)
				{
					calculator_Changed(sender, e);
				}
			}));
		}
	}
}
