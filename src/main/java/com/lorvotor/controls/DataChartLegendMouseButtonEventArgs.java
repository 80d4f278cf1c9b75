/*
 * Mouse button args for legend clicks. They add the clicked legend item to the viewer, series,
 * data item and inner event that the base class carries.
 */
package com.lorvotor.controls;

class DataChartLegendMouseButtonEventArgs extends DataChartMouseButtonEventArgs
{
	public DataChartLegendMouseButtonEventArgs(SeriesViewerImplementation seriesViewer, SeriesImplementation series, Object item, MouseButtonEventArgs innerArgs, Object legendItem)
	{
		super(seriesViewer, series, item, innerArgs);
		this.setLegendItem(legendItem);
	}

	private Object _legendItem;
	/**
	 * Private, so the legend item can only be set once, by the constructor.
	 */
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
