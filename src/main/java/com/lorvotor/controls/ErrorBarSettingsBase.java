/*
 * Holds a default error bar style as a dependency property. Its change callback forwards each
 * change to two optional listeners: a property-changed handler that receives only the name, and a
 * property-updated handler that also receives the old and new values.
 */
package com.lorvotor.controls;

abstract class ErrorBarSettingsBase extends DependencyObject implements INotifyPropertyChanged 
{
	public final static String DefaultErrorBarStylePropertyName = "DefaultErrorBarStyle";

	/**
	 * The registered default is null; the callback casts the owner to this class so it can reach
	 * raisePropertyChanged.
	 */
	public static DependencyProperty defaultErrorBarStyleProperty = DependencyProperty.register(
		DefaultErrorBarStylePropertyName, 
		Style.class,
		ErrorBarSettingsBase.class, 
		new PropertyMetadata(null, new PropertyChangedCallback() { public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e) { ((ErrorBarSettingsBase)o).raisePropertyChanged(DefaultErrorBarStylePropertyName, e.getOldValue(), e.getNewValue()); } }));


	public Style setDefaultErrorBarStyle(Style value)
	{
		this.setValue(defaultErrorBarStyleProperty, value);
		return value;
	}

	public Style getDefaultErrorBarStyle()
	{
		return (Style)this.getValue(defaultErrorBarStyleProperty);
	}

	/**
	 * Each handler field holds at most one handler; setting it replaces the previous one.
	 */
	public PropertyChangedEventHandler propertyChanged = null;
	public void setPropertyChanged(PropertyChangedEventHandler value)
	{
		propertyChanged = value;
	}
	public PropertyChangedEventHandler getPropertyChanged()
	{
		return propertyChanged;
	}

	public PropertyUpdatedEventHandler propertyUpdated = null;
	public void setPropertyUpdated(PropertyUpdatedEventHandler value)
	{
		propertyUpdated = value;
	}
	public PropertyUpdatedEventHandler getPropertyUpdated()
	{
		return propertyUpdated;
	}


	protected void raisePropertyChanged(final String name, final Object oldValue, final Object newValue)
	{
		// Either handler may be absent; property-changed fires before property-updated.
		if (this.getPropertyChanged() != null)
		{
			this.getPropertyChanged().invoke(this, new PropertyChangedEventArgs(name));
		}

		if (this.getPropertyUpdated() != null)
		{
			this.getPropertyUpdated().invoke(this, new PropertyUpdatedEventArgs(name, oldValue, newValue));
		}
	}



	public ErrorBarSettingsBase()
	{
		// Each instance gets its own new Style instead of the registered null default.
		this.setDefaultErrorBarStyle(new Style());
	}


}
