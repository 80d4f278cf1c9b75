package com.lorvotor.controls;

import java.util.Calendar;

/**
 * A cell showing a date and time in one of the DateTimeFormats.
 */
class DateTimeCellModel extends CellModel
{
	private Calendar _dateTimeValue;
	private DateTimeFormats _dateTimeFormat = DateTimeFormats.DATE_SHORT;
	private DateTimeColumnValueFormatter _formatter = new DateTimeColumnValueFormatter();

	public Calendar getDateTimeValue()
	{
		return _dateTimeValue;
	}

	public Calendar setDateTimeValue(Calendar value)
	{
		Calendar oldValue = _dateTimeValue;
		_dateTimeValue = value;
		if (oldValue == null ? value != null : !oldValue.equals(value))
		{
			onPropertyChanged("DateTimeValue", oldValue, value);
		}
		return value;
	}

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
			_formatter.invalidateFormat();
			onPropertyChanged("DateTimeFormat", oldValue, value);
		}
		return value;
	}

	/**
	 * The date in this cell's format; an empty string for no date.
	 */
	public String format(Calendar value)
	{
		if (value == null)
		{
			return "";
		}
		_formatter.ensureFormat(this);
		return _formatter.formatDate(value);
	}
}
