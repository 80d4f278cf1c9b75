/*
 * Holds the data item, series and series viewer for a pointer event as plain fields that start
 * null; setters store the value given and hand it back.
 */
package com.lorvotor.controls;

public class DataChartPointerEvent
{
	private Object _item;
	private Series _series;
	private SeriesViewerBaseView _seriesViewer;
	
	public Object setItem(Object value)
	{
		_item = value;
		return value;
	}
	
	public Object getItem()
	{
		return _item;
	}
	
	public Series setSeries(Series value)
	{
		_series = value;
		return value;
	}
	
	public Series getSeries()
	{
		return _series;
	}
	
	public SeriesViewerBaseView setSeriesViewer(SeriesViewerBaseView value)
	{
		_seriesViewer = value;
		return value;
	}
	
	public SeriesViewerBaseView getSeriesViewer()
	{
		return _seriesViewer;
	}
	
}
