/*
 * Column implementation for date cells: each cell gets a DateTimeCellModel, which takes the
 * column's format when attached and a Calendar value when bound.
 */
package com.lorvotor.controls;

import java.util.Calendar;
import java.util.Date;

/**
 * Implementation backing a DateTimeColumn: its cells show Calendar or Date values in the
 * column's format.
 */
class DateTimeColumnImplementation extends ColumnImplementation
{
	public static final String DateTimeFormatPropertyName = "DateTimeFormat";

	private DateTimeFormats _dateTimeFormat = DateTimeFormats.DATE_SHORT;

	public DateTimeFormats getDateTimeFormat()
	{
		return _dateTimeFormat;
	}

	public DateTimeFormats setDateTimeFormat(DateTimeFormats value)
	{
		DateTimeFormats oldValue = _dateTimeFormat;
		_dateTimeFormat = value;
		if (value != oldValue)
		{
			// Fires only on an actual change, with IGNORED_VALUE as the animation type.
			onPropertyChanged(DateTimeFormatPropertyName, CellPropertyAnimationType.IGNORED_VALUE, oldValue, value);
		}
		return value;
	}

	@Override
	protected CellModel createModelOverride(CellPath path)
	{
		return new DateTimeCellModel();
	}

	/**
	 * Copies the column's current format onto the cell after the base attach; the cast relies on
	 * createModelOverride having made a DateTimeCellModel.
	 */
	public void onAttaching(CellModel model, GridImplementation implementation, Object dataContext)
	{
		super.onAttaching(model, implementation, dataContext);
		((DateTimeCellModel)model).setDateTimeFormat(getDateTimeFormat());
	}

	/**
	 * A value that is neither a Calendar nor a Date shows as no date.
	 */
	public void onDataBind(CellModel model, GridImplementation implementation, Object dataContext)
	{
		super.onDataBind(model, implementation, dataContext);
		Calendar value = null;
		if (dataContext instanceof Calendar)
		{
			value = (Calendar)dataContext;
		}
		else if (dataContext instanceof Date)
		{
			// A Date is wrapped in a new Calendar of the default time zone and locale, so each
			// such bind allocates one.
			value = Calendar.getInstance();
			value.setTime((Date)dataContext);
		}
		((DateTimeCellModel)model).setDateTimeValue(value);
	}

	public String getStyleKey(CellPath path, GridImplementation implementation, Object dataContext)
	{
		// Same style key for every cell, whatever the path or data.
		return "dateTime";
	}
}
