package com.lorvotor.controls;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The container a template cell hands the app to put its views in; they fill the cell.
 */
class TemplateCellContainer extends FrameLayout
{
	public TemplateCellContainer(Context context)
	{
		super(context);
	}
}
