/*
 * format maps the one-letter standard codes to Java DateFormat styles or fixed patterns, and hands
 * anything else to custom. custom scans the pattern left to right, groups each run of one letter
 * into a token and appends that token's field. Both paths format in the calendar's own time zone,
 * with weekday, month and AM/PM names from the given locale.
 */
package com.lorvotor.controls;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * C# date formatting: the standard formats (d, D, f, F, g, G, M, s, t, T, u, Y) and custom
 * patterns built from d, M, y, h, H, m, s, f, t, z tokens with quoted or escaped literals.
 */
public class DateFormatter
{
	public static String format(Calendar date, String format, Locale locale)
	{
		// A null or empty format acts like "G": short date with medium time.
		if (format == null || format.length() == 0)
		{
			format = "G";
		}
		// Only a one-letter format is a standard code; one with no case here, such as "h", falls
		// through and is read as a custom token.
		if (format.length() == 1)
		{
			switch (format.charAt(0))
			{
				case 'd':
					return javaStyle(date, DateFormat.SHORT, -1, locale);
				case 'D':
					return javaStyle(date, DateFormat.FULL, -1, locale);
				case 't':
					return javaStyle(date, -1, DateFormat.SHORT, locale);
				case 'T':
					return javaStyle(date, -1, DateFormat.MEDIUM, locale);
				case 'f':
					return javaStyle(date, DateFormat.FULL, DateFormat.SHORT, locale);
				case 'F':
					return javaStyle(date, DateFormat.FULL, DateFormat.MEDIUM, locale);
				case 'g':
					return javaStyle(date, DateFormat.SHORT, DateFormat.SHORT, locale);
				case 'G':
					return javaStyle(date, DateFormat.SHORT, DateFormat.MEDIUM, locale);
				case 'M':
				case 'm':
					return custom(date, "MMMM dd", locale);
				case 's':
					return custom(date, "yyyy'-'MM'-'dd'T'HH':'mm':'ss", locale);
				case 'u':
					return custom(date, "yyyy'-'MM'-'dd HH':'mm':'ss'Z'", locale);
				case 'Y':
				case 'y':
					return custom(date, "MMMM yyyy", locale);
				default:
					break;
			}
		}
		return custom(date, format, locale);
	}

	private static String javaStyle(Calendar date, int dateStyle, int timeStyle, Locale locale)
	{
		// A negative style drops that half: dateStyle -1 gives a time-only formatter, timeStyle -1
		// a date-only one.
		DateFormat f = dateStyle < 0 ? DateFormat.getTimeInstance(timeStyle, locale) : timeStyle < 0 ? DateFormat.getDateInstance(dateStyle, locale) : DateFormat.getDateTimeInstance(dateStyle, timeStyle, locale);
		// Without this the text would follow the JVM's default zone rather than the calendar's.
		f.setTimeZone(date.getTimeZone());
		return f.format(date.getTime());
	}

	private static String custom(Calendar date, String format, Locale locale)
	{
		DateFormatSymbols symbols = DateFormatSymbols.getInstance(locale);
		StringBuilder sb = new StringBuilder();
		int i = 0;
		while (i < format.length())
		{
			char c = format.charAt(i);
			if (c == '\'' || c == '"')
			{
				// Quoted text runs to the matching quote, or to the end when unclosed, and is
				// copied without the quotes.
				int end = format.indexOf(c, i + 1);
				if (end < 0)
				{
					end = format.length();
				}
				sb.append(format, i + 1, end);
				i = end + 1;
				continue;
			}
			// A backslash copies the next character literally; a trailing backslash falls through
			// and is copied as itself.
			if (c == '\\' && i + 1 < format.length())
			{
				sb.append(format.charAt(i + 1));
				i += 2;
				continue;
			}
			int n = 1;
			while (i + n < format.length() && format.charAt(i + n) == c)
			{
				n++;
			}
			switch (c)
			{
				case 'd':
					if (n <= 2)
					{
						sb.append(twoOrOne(date.get(Calendar.DAY_OF_MONTH), n));
					}
					else
					{
						// Weekday arrays are indexed by the Calendar.DAY_OF_WEEK constants, so the
						// field value indexes them directly.
						String[] days = n == 3 ? symbols.getShortWeekdays() : symbols.getWeekdays();
						sb.append(days[date.get(Calendar.DAY_OF_WEEK)]);
					}
					break;
				case 'M':
					if (n <= 2)
					{
						sb.append(twoOrOne(date.get(Calendar.MONTH) + 1, n));
					}
					else
					{
						String[] months = n == 3 ? symbols.getShortMonths() : symbols.getMonths();
						sb.append(months[date.get(Calendar.MONTH)]);
					}
					break;
				case 'y':
					int year = date.get(Calendar.YEAR);
					// One or two y give the year mod 100 (2024 gives 24); three or more pad the
					// full year to n digits.
					sb.append(n <= 2 ? twoOrOne(year % 100, n) : zeroPad(year, n));
					break;
				case 'h':
					int h = date.get(Calendar.HOUR);
					// Calendar.HOUR is 0 at noon and midnight, which the 12-hour clock shows as
					// 12.
					sb.append(twoOrOne(h == 0 ? 12 : h, n));
					break;
				case 'H':
					sb.append(twoOrOne(date.get(Calendar.HOUR_OF_DAY), n));
					break;
				case 'm':
					sb.append(twoOrOne(date.get(Calendar.MINUTE), n));
					break;
				case 's':
					sb.append(twoOrOne(date.get(Calendar.SECOND), n));
					break;
				case 'f':
				case 'F':
					// Milliseconds padded to three digits plus four zeros give seven fraction
					// digits; e.g. 50 ms gives "0500000", so "ff" shows 05 and "FFFF" strips
					// "0500" to 05.
					String fraction = zeroPad(date.get(Calendar.MILLISECOND), 3) + "0000";
					String part = fraction.substring(0, Math.min(n, 7));
					if (c == 'F')
					{
						part = part.replaceAll("0+$", "");
					}
					sb.append(part);
					break;
				case 't':
					String ampm = symbols.getAmPmStrings()[date.get(Calendar.AM_PM)];
					sb.append(n == 1 ? ampm.substring(0, 1) : ampm);
					break;
				case 'z':
					// Zone plus daylight offset in minutes; e.g. +5:30 is 330, giving "+5", "+05"
					// or "+05:30" for z, zz and zzz.
					int minutes = date.get(Calendar.ZONE_OFFSET) / 60000 + date.get(Calendar.DST_OFFSET) / 60000;
					sb.append(minutes < 0 ? '-' : '+');
					minutes = Math.abs(minutes);
					sb.append(n == 1 ? Integer.toString(minutes / 60) : zeroPad(minutes / 60, 2));
					if (n >= 3)
					{
						sb.append(':').append(zeroPad(minutes % 60, 2));
					}
					break;
				default:
					for (int k = 0; k < n; k++)
					{
						sb.append(c);
					}
					break;
			}
			i += n;
		}
		return sb.toString();
	}

	private static String twoOrOne(int value, int n)
	{
		// Two or more letters pad to two digits (7 gives "07"); a single letter shows the bare
		// number.
		return n >= 2 ? zeroPad(value, 2) : Integer.toString(value);
	}

	private static String zeroPad(int value, int width)
	{
		StringBuilder sb = new StringBuilder(Integer.toString(value));
		while (sb.length() < width)
		{
			sb.insert(0, '0');
		}
		return sb.toString();
	}
}
