package com.lorvotor.controls;

import android.content.Context;

/**
 * A legend that shows the scale of a series, such as a bubble series' fill scale.
 */
public class ScaleLegendView extends LegendViewBase
{
	public ScaleLegendView(Context context)
	{
		super(context, new ScaleLegendImplementation());
	}
}
