package com.lorvotor.controls;

import android.content.Context;

/**
 * A legend with one row per series of a data chart.
 */
public class LegendView extends LegendViewBase
{
	public LegendView(Context context)
	{
		super(context, new LegendImplementation());
	}
}
