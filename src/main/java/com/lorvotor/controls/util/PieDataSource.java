package com.lorvotor.controls.util;

import java.util.ArrayList;

/**
 * A list of pie chart data items, which can be given to a pie chart as its data source.
 */
public class PieDataSource extends ArrayList<PieChartDataItem>
{
	public PieDataSource()
	{
	}
}
