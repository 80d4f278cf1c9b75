package com.lorvotor.controls;

import android.content.Context;

/**
 * Text cell used for numeric values. It adds nothing to TextCell.
 */
class NumericCell extends TextCell
{
	public NumericCell(Context context)
	{
		super(context);
	}
}
