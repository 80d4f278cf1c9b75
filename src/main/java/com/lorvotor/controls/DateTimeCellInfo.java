/*
 * Public view of a date-time cell that forwards the value and the format to its DateTimeCellModel.
 * Each setter writes to the model and raises onPropertyChanged only when the model then reports
 * that property as dirty.
 */
package com.lorvotor.controls;

import java.util.Calendar;

//region DateTimeCellInfo
public class DateTimeCellInfo extends CellInfo
{
    /**
     * The same model object passed to the base constructor, kept here with its concrete type.
     */
    private DateTimeCellModel __DateTimeCellModel;

    DateTimeCellModel getDateTimeModel()
    {
        return __DateTimeCellModel;
    }

    //region Constructor
    DateTimeCellInfo(DateTimeCellModel model, GridImplementation grid)
    {
        super(model, grid);
        __DateTimeCellModel = model;
    }
    //endregion

    //region DateTimeValue
    public Calendar getDateTimeValue()
    {
        return __DateTimeCellModel.getDateTimeValue();
    }

    public void setDateTimeValue(Calendar value)
    {
        __DateTimeCellModel.setDateTimeValue(value);
        // The string must match the name the model marks dirty, otherwise no change is announced.
        if (__DateTimeCellModel.isDirty("DateTimeValue"))
        {
            onPropertyChanged();
        }
    }
    //endregion

    //region DateTimeFormat
    public DateTimeFormats getDateTimeFormat()
    {
        return __DateTimeCellModel.getDateTimeFormat();
    }

    public void setDateTimeFormat(DateTimeFormats value)
    {
        __DateTimeCellModel.setDateTimeFormat(value);
        if (__DateTimeCellModel.isDirty("DateTimeFormat"))
        {
            onPropertyChanged();
        }
    }
    //endregion
}
//endregion
