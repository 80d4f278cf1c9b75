package com.lorvotor.controls;

import android.view.View;

/**
 * Makes the view that holds the tooltips of all series shown together; a ViewGroup, which
 * the series' tooltip views are added to.
 */
public abstract class ChartToolTipContainerAdapter
{
	public abstract View getView(ChartDataContext data, View convertView, CustomContentUpdateInfo updateInfo);
}
