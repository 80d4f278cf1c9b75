package com.lorvotor.controls;

/**
 * Represents the event arguments for the PieChartView.FormatLabel event.
 */ 
public class PieChartFormatLabelEvent 
{
	private Object _item;
	/**	 
	 * Gets data item for the slice that is being formatted. 
	 */
	public Object getItem()
	{
		return _item;
	}
	
	public Object setItem(Object value)
	{
		// The comparison is by reference, so setting the same object again changes nothing.
		if (value != _item)
		{
			_item = value;
		}
		return _item;
	}
}
