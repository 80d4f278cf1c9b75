package com.lorvotor.controls;

/**
 * Represents the event arguments for formatting a funnel chart label: the slice's item, its index
 * and the value the label shows (the label member's value, or the slice's value when the label
 * has no member).
 */
public class FunnelChartFormatLabelEvent
{
	private Object _item;
	private Integer _index;
	private Object _data;

	FunnelChartFormatLabelEvent(Object item, Integer index, Object data)
	{
		_item = item;
		_index = index;
		_data = data;
	}

	/**
	 * Gets the data item of the slice whose label is being formatted.
	 */
	public Object getItem()
	{
		return _item;
	}

	/**
	 * Gets the index of the slice whose label is being formatted.
	 */
	public Integer getIndex()
	{
		return _index;
	}

	/**
	 * Gets the value the label would show unformatted.
	 */
	public Object getData()
	{
		return _data;
	}
}
