package com.lorvotor.controls;

/**
 * The charts whose windows move together. Every chart has one; a lone chart's link holds only
 * that chart.
 */
class SyncLink
{
	private ChartCollection _charts = new ChartCollection();

	public ChartCollection getCharts()
	{
		return _charts;
	}

	/**
	 * A window change of one chart, passed on to every chart of the link.
	 */
	public void windowNotify(SeriesViewerImplementation viewer, Rect window)
	{
		for (int i = 0; i < _charts.getCount(); i++)
		{
			_charts.inner[i].windowNotify(window, _charts.inner[i] != viewer);
		}
	}
}
