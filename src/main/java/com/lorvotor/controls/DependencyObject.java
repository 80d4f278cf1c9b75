/*
 * Values are keyed by the property's name, so reads fall back to the metadata default only when no
 * entry exists under that name, while readLocalValue returns unsetValue in that case instead.
 */
package com.lorvotor.controls;

/*
 * Stores the local values of properties (DependencyProperty), invokes their change
 * callbacks when they are set, and keeps the bindings (Binding) set on them.
 */
class DependencyObject {
	
	private Dictionary localValues;
	private Dictionary bindings;
	
	public DependencyObject(){
		this.localValues = new Dictionary();
		this.bindings = new Dictionary();
	}
	
	public Object getValue(DependencyProperty prop) 
	{
		if (localValues.containsKey(prop.getName()))
		{
			return localValues.getItem(prop.getName());
		}
		
		return prop.getPropertyMetadata().getDefaultValue();
	}
	
	public void setValue(DependencyProperty prop, Object value)
	{
		if (prop.getHasCallback())
		{
			Object o = null;
			// The old value given to the callback is the stored local value, or the metadata
			// default when none is stored or the stored one is null; the new value is stored
			// before the callback runs, so getValue inside the callback already sees it.
			Object oldValue = (localValues.containsKey(prop.getName()) ? this.localValues.getItem(prop.getName()) : null);
			if (oldValue != null)
				o = oldValue;
			else
				o = prop.getPropertyMetadata().getDefaultValue();
			
			localValues.setItem(prop._name, value);
			
			prop.getPropertyMetadata().getPropertyChangedCallback()
				.invoke(this,
					new DependencyPropertyChangedEventArgs(
							prop,
							value,
							o));
		}
		else
		{
			localValues.setItem(prop._name, value);
		}
	}
	
	public void clearValue(DependencyProperty prop)
	{
		localValues.remove(prop._name);
	}
	
	public Object readLocalValue(DependencyProperty prop)
	{
		if (localValues.containsKey(prop._name))
		{
			return this.localValues.getItem(prop.getName());
		}
		else
			return DependencyProperty.unsetValue;
	}
	
	public void setBinding(DependencyProperty prop, Binding binding)
	{
		if (prop == null)
			return;
		
		bindings.setItem(prop.getName(), binding);
	}
}
