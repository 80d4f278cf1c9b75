package com.lorvotor.controls;

/**
 * A cell whose content the app builds itself from the cell's value.
 */
class TemplateCellModel extends CellModel
{
	private Object _value;

	public Object getValue()
	{
		return _value;
	}

	public Object setValue(Object value)
	{
		Object oldValue = _value;
		_value = value;
		if (oldValue == null ? value != null : !oldValue.equals(value))
		{
			onPropertyChanged("Value", oldValue, value);
		}
		return value;
	}
}
