/*
 * Internal cursor event arguments carrying the viewer, series and item, each set once in the
 * constructor through private setters.
 */
package com.lorvotor.controls;

class ChartCursorEventArgs extends EventArgs
{
	// Fields

	private Object _item;

	private SeriesImplementation _series;
	private SeriesViewerImplementation _seriesViewer;

	// Constructors
	public ChartCursorEventArgs(SeriesViewerImplementation viewer, SeriesImplementation series, Object item)
	{
		this.setSeriesViewer(viewer);
		this.setSeries(series);
		this.setItem(item);
	}

	// Methods
	public String toString()
	{
		// Joins the viewer name, series name and item text with ", ", using an empty string for a
		// null item; viewer and series must not be null. Names Chart and Line with no item give
		// "Chart, Line, ".
		return StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(this
				.getSeriesViewer().getName(), ", "), this.getSeries()
				.getName()), ", "), this.getItem() != null ? this.getItem()
				.toString() : "");
	}

	// Properties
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

	private SeriesViewerImplementation setSeriesViewer(SeriesViewerImplementation value)
	{
		_seriesViewer = value;
		return value;
	}

	public SeriesViewerImplementation getSeriesViewer()
	{
		return _seriesViewer;
	}

	public XamDataChartImplementation getChart() {
		// Returns null when the viewer is a SeriesViewerImplementation of some other kind.
		return Caster.dynamicCast(getSeriesViewer(), XamDataChartImplementation.class);
	}
}
