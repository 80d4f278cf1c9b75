/*
 * Holds the handler told when a property value changes.
 */
package com.lorvotor.controls;

public interface INotifyPropertyChanged
{
	void setPropertyChanged(PropertyChangedEventHandler value);
	PropertyChangedEventHandler getPropertyChanged();
}
