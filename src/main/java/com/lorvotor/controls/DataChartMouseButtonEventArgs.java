/*
 * Wraps a MouseButtonEventArgs together with the chart, series and data item it concerns. Handled
 * state, position and original source are not stored here. They are read from and written to the
 * wrapped event, so marking this object handled marks the original event too.
 */
package com.lorvotor.controls;

class DataChartMouseButtonEventArgs extends EventArgs
{
	private SeriesViewerImplementation _chart;
	private Object _item;
	private com.lorvotor.controls.MouseButtonEventArgs _originalEvent;
	private com.lorvotor.controls.SeriesImplementation _series;
	
	public DataChartMouseButtonEventArgs(final SeriesViewerImplementation chart, final com.lorvotor.controls.SeriesImplementation series, final java.lang.Object item, final com.lorvotor.controls.MouseButtonEventArgs originalEvent)
	{
		this.setChart(chart);
		this.setSeries(series);
		this.setItem(item);
		this.setOriginalEvent(originalEvent);
	}
	
	public String toString()
	{
		// A null item contributes an empty string, giving for example "chart, series, , position";
		// a null chart or series throws NullPointerException when its name is read.
		String nl = "";
		if ( getItem() != null )
		{
			nl = getItem().toString();
		}
		
		String str = "";
		str = StringHelper.add(str,getChart().getName());
		str = StringHelper.add(str,", ");
		str = StringHelper.add(str,getSeries().getName());
		str = StringHelper.add(str,", ");
		str = StringHelper.add(str,nl);
		str = StringHelper.add(str,", ");
		// The position is taken from the original event with a null relativeTo element.
		str = StringHelper.add(str,this.getPosition(null).toString());
		return str;
	}
	
	protected com.lorvotor.controls.MouseButtonEventArgs setOriginalEvent(final com.lorvotor.controls.MouseButtonEventArgs value)
	{
		_originalEvent = value;
		return value;
	}
	
	protected com.lorvotor.controls.MouseButtonEventArgs getOriginalEvent()
	{
		return _originalEvent;
	}
	
	/**
	 * Writes through to the original event and echoes the value back, as every setter here does; a
	 * null original event makes this throw.
	 */
	public boolean setHandled(final boolean value)
	{
		this.getOriginalEvent().setHandled(value);
		return value;
	}
	
	public boolean getHandled()
	{
		return this.getOriginalEvent().getHandled();
	}
	
	public com.lorvotor.controls.Point getPosition(final com.lorvotor.controls.UIElement relativeTo)
	{
		return this.getOriginalEvent().getPosition(relativeTo);
	}
	
	public Object getOriginalSource()
	{
		return this.getOriginalEvent().getOriginalSource();
	}
	
	private Object setItem(final Object value)
	{
		_item = value;
		return value;
	}
	
	public Object getItem()
	{
		return _item;
	}
	
	private com.lorvotor.controls.SeriesImplementation setSeries(final com.lorvotor.controls.SeriesImplementation value)
	{
		_series = value;
		return value;
	}
	
	public com.lorvotor.controls.SeriesImplementation getSeries()
	{
		return _series;
	}
	
	private SeriesViewerImplementation setChart(final SeriesViewerImplementation value)
	{
		_chart = value;
		return value;
	}
	
	public SeriesViewerImplementation getChart()
	{
		return _chart;
	}
	
}
