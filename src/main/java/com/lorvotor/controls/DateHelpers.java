package com.lorvotor.controls;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * C#'s DateTime members for dates held as Calendars.
 */
public class DateHelpers
{
	/**
	 * C#'s DateTime.MinValue, 0001-01-01 00:00:00.000 of the Gregorian calendar carried back (as
	 * C# counts), in the default time zone. A new Calendar each call, so callers may change it.
	 */
	public static Calendar getMinValue()
	{
		GregorianCalendar c = new GregorianCalendar();
		c.setGregorianChange(new Date(Long.MIN_VALUE));
		c.clear();
		c.set(1, Calendar.JANUARY, 1, 0, 0, 0);
		return c;
	}

	/**
	 * C#'s DateTime.MaxValue, 9999-12-31 23:59:59.999, in the default time zone.
	 */
	public static Calendar getMaxValue()
	{
		Calendar c = new GregorianCalendar(9999, Calendar.DECEMBER, 31, 23, 59, 59);
		c.set(Calendar.MILLISECOND, 999);
		return c;
	}

	public static int getSecond(Calendar date)
	{
		return date.get(Calendar.SECOND);
	}

	public static int getMillisecond(Calendar date)
	{
		return date.get(Calendar.MILLISECOND);
	}

	/**
	 * format is a SimpleDateFormat pattern; the text is culture-invariant.
	 */
	public static String dateToString(Calendar date, String format)
	{
		SimpleDateFormat f = new SimpleDateFormat(format, Locale.ROOT);
		f.setTimeZone(date.getTimeZone());
		return f.format(date.getTime());
	}
}
