package com.lorvotor.controls;

import android.content.Context;
import android.view.View;

/**
 * Makes the view a series' tooltip shows for a data item. A subclass builds the view, reusing
 * the one passed in when it can.
 */
public abstract class ChartToolTipAdapter
{
	private Context _context;

	public ChartToolTipAdapter(Context context)
	{
		_context = context;
	}

	public Context getContext()
	{
		return _context;
	}

	public abstract View getView(ChartDataContext data, View convertView, CustomContentUpdateInfo updateInfo);
}
