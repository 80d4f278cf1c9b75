/*
 * Formats a number from a format string. A null or empty format means G. A single letter, or a
 * letter followed by one or two digits, picks a standard format, and the digits give its
 * precision. Anything else is handed to DecimalFormat as a custom pattern. C, F, N and P all go
 * through fixed, which pins the fraction digits at both ends. Letters outside the switch also fall
 * back to the custom pattern.
 */
package com.lorvotor.controls;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * C# number formatting: the standard formats C, D, E, F, G, N, P, R and X, each with an optional
 * precision (as "F3"), and custom patterns such as "#,##0.00". Midpoints round away from zero.
 */
public class NumberFormatter
{
	public static String format(Number value, String format, Locale locale)
	{
		if (format == null || format.length() == 0)
		{
			format = "G";
		}
		char kind = Character.toUpperCase(format.charAt(0));
		Integer precision = null;
		if (format.length() > 1)
		{
			String digits = format.substring(1);
			// A letter followed by anything but one or two digits, such as "F123" or "#,##0", is
			// read as a custom pattern.
			if (!digits.matches("\\d{1,2}"))
			{
				return custom(value, format, locale);
			}
			precision = Integer.parseInt(digits);
		}
		else if (!Character.isLetter(format.charAt(0)))
		{
			// A single non-letter character, such as "0", is a custom pattern too.
			return custom(value, format, locale);
		}
		// Only the boxed integer types count as integral; BigInteger and BigDecimal do not, so D
		// and X reject them.
		boolean integral = value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte;
		double d = value.doubleValue();
		switch (kind)
		{
			case 'C':
				return fixed(NumberFormat.getCurrencyInstance(locale), value, precision == null ? 2 : precision);
			case 'D':
				if (!integral)
				{
					throw new IllegalArgumentException("Format specifier was invalid.");
				}
				// Pads the magnitude with zeros up to the precision and puts the sign in front:
				// -42 with "D5" gives "-00042".
				return pad(Long.toString(Math.abs(value.longValue())), precision, value.longValue() < 0 ? "-" : "");
			case 'E':
				return exponent(value, precision == null ? 6 : precision, format.charAt(0), locale);
			case 'F':
				return fixed(grouping(locale, false), value, precision == null ? 2 : precision);
			case 'N':
				return fixed(grouping(locale, true), value, precision == null ? 2 : precision);
			case 'P':
				return fixed(NumberFormat.getPercentInstance(locale), value, precision == null ? 2 : precision);
			case 'X':
				if (!integral)
				{
					throw new IllegalArgumentException("Format specifier was invalid.");
				}
				// An Integer is widened without sign extension, so -1 gives "ffffffff" rather than
				// sixteen f's.
				String hex = Long.toHexString(value instanceof Integer ? value.intValue() & 0xffffffffL : value.longValue());
				// A lowercase "x" keeps the lowercase hex digits.
				return pad(format.charAt(0) == 'X' ? hex.toUpperCase(Locale.ROOT) : hex, precision, "");
			case 'G':
			case 'R':
				if (integral)
				{
					return value.toString();
				}
				// G with no precision, G0 and R all give the shortest text that reads back the
				// same, with the locale's decimal separator.
				if (precision == null || precision == 0 || kind == 'R')
				{
					return localize(NumberUtil.doubleToString(d), locale);
				}
				// Rounds to precision significant digits, with halves going up: 3.14159 with "G3"
				// gives 3.14.
				BigDecimal b = new BigDecimal(d).round(new java.math.MathContext(precision, RoundingMode.HALF_UP));
				return localize(NumberUtil.doubleToString(b.doubleValue()), locale);
			default:
				return custom(value, format, locale);
		}
	}

	private static DecimalFormat grouping(Locale locale, boolean group)
	{
		// The group and decimal symbols come from the locale; F turns grouping off and N turns it
		// on.
		DecimalFormat f = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(locale));
		f.setGroupingUsed(group);
		return f;
	}

	private static String fixed(NumberFormat f, Number value, int decimals)
	{
		f.setMinimumFractionDigits(decimals);
		f.setMaximumFractionDigits(decimals);
		f.setRoundingMode(RoundingMode.HALF_UP);
		return f.format(value);
	}

	private static String exponent(Number value, int decimals, char e, Locale locale)
	{
		StringBuilder pattern = new StringBuilder("0");
		if (decimals > 0)
		{
			pattern.append('.');
			for (int i = 0; i < decimals; i++)
			{
				pattern.append('0');
			}
		}
		// The exponent always gets at least three digits; 1234.5 with "E2" gives "1.23E003" here,
		// which is rebuilt below as "1.23E+003".
		pattern.append("E000");
		DecimalFormat f = new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(locale));
		f.setRoundingMode(RoundingMode.HALF_UP);
		String s = f.format(value);
		int at = s.indexOf('E');
		String exp = s.substring(at + 1);
		String sign = exp.startsWith("-") ? "-" : "+";
		// The exponent is rebuilt using the format's own E or e and an explicit + or - sign.
		return s.substring(0, at) + e + sign + (exp.startsWith("-") ? exp.substring(1) : exp);
	}

	private static String pad(String digits, Integer width, String sign)
	{
		StringBuilder sb = new StringBuilder(sign);
		// Adds zeros until the digits reach the width; a null width adds none.
		for (int i = digits.length(); width != null && i < width; i++)
		{
			sb.append('0');
		}
		return sb.append(digits).toString();
	}

	private static String localize(String invariant, Locale locale)
	{
		char separator = DecimalFormatSymbols.getInstance(locale).getDecimalSeparator();
		// Swaps the invariant '.' for the locale's decimal separator.
		return invariant.replace('.', separator);
	}

	private static String custom(Number value, String pattern, Locale locale)
	{
		DecimalFormat f = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(locale));
		f.setRoundingMode(RoundingMode.HALF_UP);
		return f.format(value);
	}
}
