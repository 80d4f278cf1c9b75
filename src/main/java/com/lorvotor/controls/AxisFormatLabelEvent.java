package com.lorvotor.controls;

/**
 * Event arguments for the formatting of a label
 */
public class AxisFormatLabelEvent
{
	private Object _item;
	/**
	 * Gets the current item  
	 */
	public Object getItem()
	{
		return _item;
	}

	/**
	 * Sets the current item
	 */
	void setItem (Object value)
	{
		_item = value;
	}

	private String _label = null;
	/**
	 * Gets the formatted label  
	 */
	public String getLabel()
	{
		return _label;
	}

	/**
	 * Sets the formatted label  
	 */
	public void setLabel(String value)
	{
		_label = value;
	}
}
