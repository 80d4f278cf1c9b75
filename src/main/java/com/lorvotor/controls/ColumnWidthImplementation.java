package com.lorvotor.controls;

/**
 * A column's width: a number of pixels, or with IsStarSized a share of the width the fixed
 * columns leave, in proportion to the value. The column never gets less than the minimum width.
 */
class ColumnWidthImplementation
{
	private static ColumnWidthImplementation _default;

	/**
	 * The width of columns that set none: one equal share, at least 50 points.
	 */
	public static ColumnWidthImplementation getDefault()
	{
		if (_default == null)
		{
			_default = new ColumnWidthImplementation();
			_default.setIsStarSized(true);
			_default.setValue(1);
			_default.setMinimumWidth((int)DeviceUtils.toPixelUnits(50.0));
		}
		return _default;
	}

	private Object _externalObject;
	private int _value;
	private int _minimumWidth;
	private boolean _isStarSized;

	public Object setExternalObject(Object value)
	{
		_externalObject = value;
		return value;
	}

	public Object getExternalObject()
	{
		return _externalObject;
	}

	public int getValue()
	{
		return _value;
	}

	public int setValue(int value)
	{
		_value = value;
		return value;
	}

	public int getMinimumWidth()
	{
		return _minimumWidth;
	}

	public int setMinimumWidth(int value)
	{
		_minimumWidth = value;
		return value;
	}

	public boolean getIsStarSized()
	{
		return _isStarSized;
	}

	public boolean setIsStarSized(boolean value)
	{
		_isStarSized = value;
		return value;
	}
}
