package com.lorvotor.controls;

class Gs1Helper
{
	public static final int Fnc1Number = -1;

	// Maps each application identifier to the length of its data element string (-1 for variable length).
	public static Dictionary__2<Integer, Integer> aIs;

	static
	{
		Gs1Helper.aIs = new Dictionary__2<Integer, Integer>(new TypeInfo(Integer.class), new TypeInfo(Integer.class));

		Gs1Helper.aIs.setItem(00, 20);
		Gs1Helper.aIs.setItem(01, 16);
		Gs1Helper.aIs.setItem(02, 16);
		Gs1Helper.aIs.setItem(10, -1);
		Gs1Helper.aIs.setItem(11, 8);
		Gs1Helper.aIs.setItem(12, 8);
		Gs1Helper.aIs.setItem(13, 8);
		Gs1Helper.aIs.setItem(15, 8);
		Gs1Helper.aIs.setItem(17, 8);
		Gs1Helper.aIs.setItem(20, 4);
		Gs1Helper.aIs.setItem(21, -1);
		Gs1Helper.aIs.setItem(22, -1);
		Gs1Helper.aIs.setItem(240, -1);
		Gs1Helper.aIs.setItem(241, -1);
		Gs1Helper.aIs.setItem(242, -1);
		Gs1Helper.aIs.setItem(250, -1);
		Gs1Helper.aIs.setItem(251, -1);
		Gs1Helper.aIs.setItem(253, -1);
		Gs1Helper.aIs.setItem(254, -1);
		Gs1Helper.aIs.setItem(30, -1);

		for (int ai = 3100; ai < 3170; ai++)
		{
			Gs1Helper.aIs.setItem(ai, 10);
		}

		for (int ai = 3200; ai < 3380; ai++)
		{
			Gs1Helper.aIs.setItem(ai, 10);
		}

		for (int ai = 3400; ai < 3580; ai++)
		{
			Gs1Helper.aIs.setItem(ai, 10);
		}

		for (int ai = 3600; ai < 3700; ai++)
		{
			Gs1Helper.aIs.setItem(ai, 10);
		}

		Gs1Helper.aIs.setItem(37, -1);

		for (int ai = 3900; ai < 3940; ai++)
		{
			Gs1Helper.aIs.setItem(ai, -1);
		}

		Gs1Helper.aIs.setItem(400, -1);
		Gs1Helper.aIs.setItem(401, -1);
		Gs1Helper.aIs.setItem(402, -1);
		Gs1Helper.aIs.setItem(403, -1);

		for (int ai = 410; ai < 416; ai++)
		{
			Gs1Helper.aIs.setItem(ai, 16);
		}

		for (int ai = 420; ai < 427; ai++)
		{
			Gs1Helper.aIs.setItem(ai, -1);
		}

		Gs1Helper.aIs.setItem(7001, -1);
		Gs1Helper.aIs.setItem(7002, -1);
		Gs1Helper.aIs.setItem(7003, -1);

		for (int ai = 7030; ai < 7040; ai++)
		{
			Gs1Helper.aIs.setItem(ai, -1);
		}

		for (int ai = 8001; ai < 8009; ai++)
		{
			Gs1Helper.aIs.setItem(ai, -1);
		}

		Gs1Helper.aIs.setItem(8018, -1);
		Gs1Helper.aIs.setItem(8020, -1);
		Gs1Helper.aIs.setItem(8100, -1);
		Gs1Helper.aIs.setItem(8101, -1);
		Gs1Helper.aIs.setItem(8102, -1);

		for (int ai = 90; ai < 100; ai++)
		{
			Gs1Helper.aIs.setItem(ai, -1);
		}
	}

	// Builds a string ensuring that it's correctly formatted according the rules for GS1-128/EAN-128:
	public static String verifyApplicationIdentifier(String data, char fnc1Replacement)
	{
		// Null or empty input yields an empty result rather than an exception, as does every other
		// failure below.
		if (StringHelper.isNullOrEmpty(data))
		{
			return "";
		}
		String ret = "";

		// The input must begin with a parenthesized application identifier, e.g. "(01)...".
		if (!data.startsWith("("))
		{
			return "";
		}

		// This simply ensures that each Data Element String is structured correctly (e.g. "(01)12345678901231(10)A")
		{
			int openIndex = 0;

			// Each pass handles one "(ai)data" element, and openIndex moves to the next '('. Data
			// that itself contains '(' is split there.
			while (openIndex >= 0)
			{
				int closeIndex = data.indexOf(')', openIndex);

				if (closeIndex < 0)
				{
					return "";
				}

				// The length argument counts the characters between the parentheses; for "(01)"
				// with openIndex 0 and closeIndex 3 this is 2.
				String ai = StringHelper.substring(data, openIndex + 1, closeIndex - openIndex - 1); // Strip out the matching parenthesizes.

				if (ai.length() < 2 || !areDigits(ai)) // An application identifier has to be numeric and at least 2 digits long.
				{
					return "";
				}

				// Integer.parseInt drops leading zeros, so "(01)" looks up key 1 and "(00)" looks
				// up key 0.
				int value = Integer.parseInt(ai);

				if (!aIs.containsKey(value))
				{
					return "";
				}

				int length = aIs.getItem(value).intValue();

				if (length == 0) // If length is 0 there was a failure so simply exit out.
				{
					return "";
				}

				openIndex = data.indexOf('(', closeIndex);

				// The data runs up to the next '(' or to the end of the input.
				int dataStringLength = (openIndex < 0 ? data.length() : openIndex) - closeIndex - 1; // If there is no other data element string then set it to remaining input.
				String dataString = StringHelper.substring(data, closeIndex + 1, dataStringLength);

				// The parentheses are dropped, e.g. "(01)12345678901231(10)A" becomes
				// "0112345678901231" followed by "10A".
				ret = ret + StringHelper.add(ai, dataString);

				if (length < 0) // If this is a variable length field then append the FNC1 separator.
				{
					if (openIndex >= 0) // As long as there is more data inputted then go insert another field separator.
					{
						// A separator is added only between elements, never after the last one.
						// "(10)A(01)..." gives "10A", the separator, then "01...".
						ret += fnc1Replacement;
					}
				}
				else if (dataStringLength + ai.length() != length) // Else make sure that if its fixed length that its correct.
				{
					return "";
				}
			}

			return ret;
		}
	}

	private static boolean areDigits(String ai)
	{
		for (int i = 0; i < ai.length(); i++)
		{
			if (!Character.isDigit(ai.charAt(i)))
			{
				return false;
			}
		}
		return true;
	}

	// Alternating multiply by 3 and 1, starting with the rightmost digit, sum all the values together and
	// find a value that has a remainder of 0 when dividing the sum by 10 and use this value as the check digit.
	public static String generateCheckDigit(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			return "";
		}

		int checksum = 0;

		int one = 3;
		int two = 1;

		// The rightmost digit must always get weight 3. With an odd length it sits at an even
		// index, so index 0 takes 3; with an even length index 0 takes 1.
		if (value.length() % 2 == 0) // These should be alternated based on the length of the value encoded. Do this
		{
			one = 1;                 // so a switch isn't needed in the loop.
			two = 3;
		}

		for (int i = 0; i < value.length(); i++) // Go through each character getting the sum of each multiplied by the appropriate multiple.
		{
			// The value is taken to hold only the characters '0' to '9'.
			int baseValue = (int)value.charAt(i) - (int)'0';

			checksum += (i % 2 == 0 ? baseValue * one : baseValue * two);
		}

		int checkDigit = 0;

		// Example: "123" gives 1*3 + 2*1 + 3*3 = 14, so the check digit is 6.
		while ((checksum + checkDigit) % 10 != 0) // Increment the check digit until the sum is evenly divisible by 10.
		{
			checkDigit++;
		}

		return NumberUtil.intToString(checkDigit);
	}
}
