package com.lorvotor.controls;

import java.math.BigDecimal;

/**
 * Number formatting and parsing as the C# runtime does it (invariant culture).
 */
public class NumberUtil
{
	public static String intToString(int value)
	{
		return Integer.toString(value);
	}

	/**
	 * C#'s default double text: the shortest digits that read back the same, plain from 1E-04 up
	 * to 1E+15 (2.0 gives "2", 0.0001 gives "0.0001"), else like "1E+15" or "1E-05".
	 */
	public static String doubleToString(double value)
	{
		if (Double.isNaN(value))
		{
			return "NaN";
		}
		if (Double.isInfinite(value))
		{
			return value > 0 ? "Infinity" : "-Infinity";
		}
		if (value == 0)
		{
			return "0";
		}
		BigDecimal d = new BigDecimal(Double.toString(value)).stripTrailingZeros();
		double abs = Math.abs(value);
		if (abs >= 1E-04 && abs < 1E+15)
		{
			return d.toPlainString();
		}
		int exponent = d.precision() - d.scale() - 1;
		String digits = d.unscaledValue().abs().toString();
		StringBuilder sb = new StringBuilder();
		if (value < 0)
		{
			sb.append('-');
		}
		sb.append(digits.charAt(0));
		if (digits.length() > 1)
		{
			sb.append('.').append(digits, 1, digits.length());
		}
		sb.append('E').append(exponent < 0 ? '-' : '+');
		String exp = Integer.toString(Math.abs(exponent));
		if (exp.length() < 2)
		{
			sb.append('0');
		}
		return sb.append(exp).toString();
	}

	/**
	 * The value with as few decimals as it needs and never in exponent form: 3.0 gives "3", 3.10
	 * gives "3.1".
	 */
	public static String doubleToMinDecimalsString(double value)
	{
		if (Double.isNaN(value) || Double.isInfinite(value))
		{
			return doubleToString(value);
		}
		if (value == 0)
		{
			return "0";
		}
		return new BigDecimal(Double.toString(value)).stripTrailingZeros().toPlainString();
	}

	/**
	 * C#'s int.TryParse: surrounding white space and a sign are allowed; on failure value is 0.
	 */
	public static boolean tryParseInt(String s, ByRefParam<Integer> value)
	{
		try
		{
			value.value = Integer.parseInt(s.trim());
			return true;
		}
		catch (RuntimeException e)
		{
			value.value = 0;
			return false;
		}
	}

	/**
	 * C#'s double.TryParse: on failure value is 0.
	 */
	public static boolean tryParseDouble(String s, ByRefParam<Double> value)
	{
		try
		{
			String t = s.trim();
			// Java also reads type suffixes such as "1d" and hex forms, which C# rejects.
			char last = t.isEmpty() ? ' ' : Character.toLowerCase(t.charAt(t.length() - 1));
			if (last == 'd' || last == 'f' || t.toLowerCase().contains("0x"))
			{
				throw new NumberFormatException(s);
			}
			value.value = Double.parseDouble(t);
			return true;
		}
		catch (RuntimeException e)
		{
			value.value = 0.0;
			return false;
		}
	}
}
