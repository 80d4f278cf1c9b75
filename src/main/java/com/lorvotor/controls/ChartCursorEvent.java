/*
 * Public cursor event data holding the item, series and series viewer; the setters are
 * package-private, so only code in this package fills it and callers outside can only read it.
 */
package com.lorvotor.controls;

public class ChartCursorEvent
{
	// Fields
	private Object _item;

	private Series _series;

	private SeriesViewerBaseView _seriesViewer;

	// Properties
	Object setItem(Object value)
	{
		_item = value;
		return value;
	}

	public Object getItem()
	{
		return _item;
	}

	Series setSeries(Series value)
	{
		_series = value;
		return value;
	}

	public Series getSeries()
	{
		return _series;
	}

	SeriesViewerBaseView setSeriesViewer(SeriesViewerBaseView value)
	{
		_seriesViewer = value;
		return value;
	}

	public SeriesViewerBaseView getSeriesViewer()
	{
		return _seriesViewer;
	}
}
