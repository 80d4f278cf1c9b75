/*
 * Chart mouse event arguments that pair the chart, series and item with the underlying
 * MouseEventArgs, all set once in the constructor. Position and original source are not stored;
 * each call forwards to the wrapped event.
 */
package com.lorvotor.controls;

class ChartMouseEventArgs extends EventArgs
{
	// Fields
	private SeriesViewerImplementation _chart;
	private Object _item;
	private SeriesImplementation _series;
	private MouseEventArgs _originalEvent;

	// Constructors
	public ChartMouseEventArgs(SeriesViewerImplementation chart, SeriesImplementation series, Object item, MouseEventArgs e)
	{
		this.setChart(chart);
		this.setSeries(series);
		this.setItem(item);
		this.setOriginalEvent(e);
	}

	// Methods
	public String toString()
	{
		// Joins the chart name, series name, item text (empty when null) and position with ", ";
		// chart, series and original event must all be non-null.
		return StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(this.getChart().getName(), ", "), this.getSeries().getName()), ", "), 
			this.getItem() != null ? this.getItem().toString() : ""), ", "), this.getPosition(null).toString());
	}

	// Properties
	private MouseEventArgs setOriginalEvent(MouseEventArgs value)
	{
		_originalEvent = value;
		return value;
	}

	private MouseEventArgs getOriginalEvent()
	{
		return _originalEvent;
	}

	public Point getPosition(UIElement relativeTo)
	{
		// Asks the wrapped event each time, passing relativeTo straight through.
		return getOriginalEvent().getPosition(relativeTo);
	}

	public Object getOriginalSource()
	{
		return getOriginalEvent().getOriginalSource();
	}

	private Object setItem(Object value)
	{
		_item = value;
		return value;
	}

	public Object getItem()
	{
		return _item;
	}

	private SeriesImplementation setSeries(SeriesImplementation value)
	{
		_series = value;
		return value;
	}

	public SeriesImplementation getSeries()
	{
		return _series;
	}

	private SeriesViewerImplementation setChart(SeriesViewerImplementation value)
	{
		_chart = value;
		return value;
	}

	public SeriesViewerImplementation getChart()
	{
		return _chart;
	}
}
