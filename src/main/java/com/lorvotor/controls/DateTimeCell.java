/*
 * Text cell used for date-time content, adding only a Context constructor.
 */
package com.lorvotor.controls;

import android.content.Context;

class DateTimeCell extends TextCell
{
    public DateTimeCell(Context context)
    {
        super(context);
    }
}
