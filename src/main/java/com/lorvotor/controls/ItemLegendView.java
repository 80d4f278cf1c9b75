package com.lorvotor.controls;

import android.content.Context;

/**
 * A legend with one row per data item, for charts such as the pie and funnel charts.
 */
public class ItemLegendView extends LegendViewBase
{
	public ItemLegendView(Context context)
	{
		super(context, new ItemLegendImplementation());
	}
}
