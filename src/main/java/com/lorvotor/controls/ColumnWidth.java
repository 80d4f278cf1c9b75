/*
 * Public wrapper around ColumnWidthImplementation that registers itself as the implementation's
 * external object and converts widths to pixels before storing them. The one-argument setters pass
 * size unit 1 to the two-argument forms, which convert through APIHelpers.toPixelUnits. The
 * getters return the stored pixel values.
 */
package com.lorvotor.controls;

public class ColumnWidth
{
	private ColumnWidthImplementation __ColumnWidthImplementation;

	ColumnWidthImplementation getImplementation()
	{
		return __ColumnWidthImplementation;
	}

	public ColumnWidth()
	{
		this(new ColumnWidthImplementation());
	}

	ColumnWidth(ColumnWidthImplementation implementation)
	{
		__ColumnWidthImplementation = implementation;

		implementation.setExternalObject(this);
	}

	public int getValue()
	{
		return __ColumnWidthImplementation.getValue();
	}

	public void setValue(int value)
	{
		this.setValue(1, value);
	}

	public void setValue(int sizeUnit, int value)
	{
		// The int cast drops any fraction of the converted width, so 10.7 pixels is stored as 10.
		int pixels = (int)APIHelpers.toPixelUnits(sizeUnit, value);

		__ColumnWidthImplementation.setValue(pixels);
	}

	public int getMinimumWidth()
	{
		return __ColumnWidthImplementation.getMinimumWidth();
	}

	public void setMinimumWidth(int value)
	{
		this.setMinimumWidth(1, value);
	}

	public void setMinimumWidth(int sizeUnit, int value)
	{
		int pixels = (int)APIHelpers.toPixelUnits(sizeUnit, value);

		__ColumnWidthImplementation.setMinimumWidth(pixels);
	}

	/**
	 * This instance is not used: the method wraps whatever ColumnWidthImplementation.getDefault
	 * returns in a new wrapper, and that wrapper's constructor then points the implementation's
	 * external object at the new wrapper.
	 */
	public ColumnWidth getDefault()
	{
		ColumnWidthImplementation defaultImplementation = ColumnWidthImplementation.getDefault();
		return new ColumnWidth(defaultImplementation);
	}

	public boolean getIsStarSized()
	{
		return __ColumnWidthImplementation.getIsStarSized();
	}

	public void setIsStarSized(boolean value)
	{
		__ColumnWidthImplementation.setIsStarSized(value);
	}
}
