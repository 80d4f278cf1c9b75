/*
 * Extends the chart mouse event arguments with the legend item involved, set once in the
 * constructor after the base fields.
 */
package com.lorvotor.controls;

class ChartLegendMouseEventArgs extends ChartMouseEventArgs
{
	// Fields
	private Object _legendItem;
	
	public ChartLegendMouseEventArgs(SeriesViewerImplementation chart, SeriesImplementation series, Object data, MouseEventArgs originalEvent, Object legendItem)
	{
		super(chart, series, data, originalEvent);
		this.setLegendItem(legendItem);
	}
	
	// Properties
	private Object setLegendItem(Object value)
	{
		_legendItem = value;
		return value;
	}
	
	public Object getLegendItem()
	{
		return _legendItem;
	}
}
