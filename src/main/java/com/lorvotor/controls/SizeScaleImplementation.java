/*
 * Stores minimum, maximum, the logarithmic flag and the logarithm base as dependency properties,
 * and turns each change to them into a redraw of the series it holds. A value change runs the
 * registered callback, which calls raisePropertyChanged. That method raises propertyChanged with
 * the property name, then propertyUpdated with the old and new values. The constructor subscribes
 * propertyUpdatedOverride to propertyUpdated, which re-renders each series in getSeries and
 * notifies the ones attached to a viewer.
 */
package com.lorvotor.controls;

class SizeScaleImplementation extends DependencyObject implements INotifyPropertyChanged
{
	public static final String IsLogarithmicPropertyName = "IsLogarithmic";
	public static final String LogarithmBasePropertyName = "LogarithmBase";
	public static final String MaximumValuePropertyName = "MaximumValue";
	public static final String MinimumValuePropertyName = "MinimumValue";
	/**
	 * SizeScale's constructor sets this to the wrapper object.
	 */
	private Object _externalObject;
	/**
	 * Only series in this list are refreshed when a property changes; it starts empty.
	 */
	private List__1<SeriesImplementation> _series;
	public static DependencyProperty minimumValueProperty;
	public static DependencyProperty maximumValueProperty;
	public static DependencyProperty isLogarithmicProperty;
	public static DependencyProperty logarithmBaseProperty;

	/**
	 * Defaults are NaN for minimum and maximum, false for IsLogarithmic and 10 for LogarithmBase.
	 * Each callback casts d to this class and forwards the property name with the old and new
	 * values.
	 */
	static
	{
		SizeScaleImplementation.minimumValueProperty = DependencyProperty.register(SizeScaleImplementation.MinimumValuePropertyName, Double.class, SizeScaleImplementation.class, new PropertyMetadata(Double.NaN, new PropertyChangedCallback()	{
			public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)			{
				((SizeScaleImplementation)d).raisePropertyChanged(SizeScaleImplementation.MinimumValuePropertyName, e.getOldValue(), e.getNewValue());
			}
		}));
		SizeScaleImplementation.maximumValueProperty = DependencyProperty.register(SizeScaleImplementation.MaximumValuePropertyName, Double.class, SizeScaleImplementation.class, new PropertyMetadata(Double.NaN, new PropertyChangedCallback()	{
			public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)			{
				((SizeScaleImplementation)d).raisePropertyChanged(SizeScaleImplementation.MaximumValuePropertyName, e.getOldValue(), e.getNewValue());
			}
		}));
		SizeScaleImplementation.isLogarithmicProperty = DependencyProperty.register(SizeScaleImplementation.IsLogarithmicPropertyName, Boolean.class, SizeScaleImplementation.class, new PropertyMetadata(false, new PropertyChangedCallback()	{
			public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)			{
				((SizeScaleImplementation)d).raisePropertyChanged(SizeScaleImplementation.IsLogarithmicPropertyName, e.getOldValue(), e.getNewValue());
			}
		}));
		SizeScaleImplementation.logarithmBaseProperty = DependencyProperty.register(SizeScaleImplementation.LogarithmBasePropertyName, Integer.class, SizeScaleImplementation.class, new PropertyMetadata(10, new PropertyChangedCallback()	{
			public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)			{
				((SizeScaleImplementation)d).raisePropertyChanged(SizeScaleImplementation.LogarithmBasePropertyName, e.getOldValue(), e.getNewValue());
			}
		}));
	}

	public SizeScaleImplementation()
	{
		this.setSeries(new List__1<SeriesImplementation>(new TypeInfo(SeriesImplementation.class)));
		// combine keeps any handler already present instead of replacing it. This subscription is
		// what ties property changes to series redraws, so calling setPropertyUpdated later with
		// an unrelated handler would drop it.
		this.setPropertyUpdated(FunctionDelegate.combine(this.getPropertyUpdated(), new PropertyUpdatedEventHandler() {
			public void invoke(Object s, PropertyUpdatedEventArgs e)			{
				SizeScaleImplementation.this.propertyUpdatedOverride(s, e.getPropertyName(), e.getOldValue(), e.getNewValue());
			}
		}));
	}

	public List__1<SeriesImplementation> setSeries(List__1<SeriesImplementation> value)
	{
		_series = value;
		return value;
	}

	public List__1<SeriesImplementation> getSeries()
	{
		return _series;
	}

	public double setMinimumValue(double value)
	{
		this.setValue(SizeScaleImplementation.minimumValueProperty, value);
		return value;
	}

	public double getMinimumValue()
	{
		// getValue returns an Object, and the cast unboxes it; the property was registered as
		// Double with a NaN default to match.
		return (double)this.getValue(SizeScaleImplementation.minimumValueProperty);
	}

	public double setMaximumValue(double value)
	{
		this.setValue(SizeScaleImplementation.maximumValueProperty, value);
		return value;
	}

	public double getMaximumValue()
	{
		return (double)this.getValue(SizeScaleImplementation.maximumValueProperty);
	}

	public boolean setIsLogarithmic(boolean value)
	{
		this.setValue(SizeScaleImplementation.isLogarithmicProperty, value);
		return value;
	}

	public boolean getIsLogarithmic()
	{
		return (boolean)this.getValue(SizeScaleImplementation.isLogarithmicProperty);
	}

	public int setLogarithmBase(int value)
	{
		this.setValue(SizeScaleImplementation.logarithmBaseProperty, value);
		return value;
	}

	public int getLogarithmBase()
	{
		// Registered as Integer with a default of 10, so a new instance returns 10.
		return (int)this.getValue(SizeScaleImplementation.logarithmBaseProperty);
	}

	public PropertyChangedEventHandler propertyChanged = null;

	/**
	 * Replaces the whole handler. To add a listener without dropping others, pass
	 * FunctionDelegate.combine of the current value.
	 */
	public void setPropertyChanged(PropertyChangedEventHandler value)
	{
		this.propertyChanged = value;
	}

	public PropertyChangedEventHandler getPropertyChanged()
	{
		return propertyChanged;
	}

	public PropertyUpdatedEventHandler propertyUpdated = null;

	public void setPropertyUpdated(PropertyUpdatedEventHandler value)
	{
		this.propertyUpdated = value;
	}

	public PropertyUpdatedEventHandler getPropertyUpdated()
	{
		return propertyUpdated;
	}

	protected void raisePropertyChanged(String propertyName, Object oldValue, Object newValue)
	{
		// Either event may have no handler. propertyChanged, which carries only the name, is
		// raised before propertyUpdated.
		if (this.getPropertyChanged() != null)
		{
			this.getPropertyChanged().invoke(this, new PropertyChangedEventArgs(propertyName));
		}

		if (this.getPropertyUpdated() != null)
		{
			this.getPropertyUpdated().invoke(this, new PropertyUpdatedEventArgs(propertyName, oldValue, newValue));
		}
	}

	protected void propertyUpdatedOverride(Object sender, String propertyName, Object previousValue, Object currentValue)
	{
		// The sender, name and values are not used, so a change to any of the four properties
		// causes the same full pass. With an empty series list, nothing happens.
		IEnumerator__1<SeriesImplementation> en = this.getSeries().getEnumerator();
		while (en.moveNext())
		{
			SeriesImplementation series = en.getCurrent();
			// Every series is re-rendered, but the thumbnail and size-scale notifications go only
			// to series whose getSeriesViewer is non-null.
			series.renderSeries(false);

			if (series.getSeriesViewer() != null)
			{
				series.notifyThumbnailAppearanceChanged();
				series.notifySizeScalesDirty();
			}
		}
	}

	public Object setExternalObject(Object value)
	{
		_externalObject = value;
		return value;
	}

	public Object getExternalObject()
	{
		return _externalObject;
	}
}
