/*
 * Provides static helpers shared by barcode encoders: ECI lookup tables built once in a static
 * initializer, arithmetic on integers of any length held as digit strings, character-set checks,
 * and small power and bit utilities. baseConvert converts digit by digit between bases and backs
 * the hex and decimal converters. getRemainder and getDivisor do long division of a decimal digit
 * string by an int without any big-number type. The validation helpers build on areCharsValid, and
 * the tables and asciiChars are public static fields filled during class initialization, before
 * any method here can run.
 */
package com.lorvotor.controls;

class BarcodeAlgorithm
{
	/**
	 * These sizing defaults and limits are public for callers; no method in this class reads them.
	 */
	public static final double DefaultAspectRatio = .5;
	public static final double DefaultXDimension = .25;
	public static final double MaxXDimension = (double)100;
	public static final double MinXDimension = .01;
	public static final double DefaultWidthToHeightRatio = (double)3;
	public static final double MaxWidthToHeightRatio = (double)1000;
	public static final double MinWidthToHeightRatio = .001;
	public static final String NumericChars = "0123456789";
	/**
	 * 36 characters: the ten digits followed by uppercase A to Z.
	 */
	public static final String AlphanumericChars = NumericChars + "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	// ECI assignment number to code page
	public static Dictionary__2<Integer, Integer> codePageByEci;
	// ECI assignment number to encoding name
	public static Dictionary__2<Integer,String> encodingNameByEci;
/**
 * Set by the static initializer to the 256 characters with codes 0 through 255 in code order, so
 * each character's index equals its code.
 */
public static String asciiChars;


	/**
	 * The entries for ECI 1, 2 and 3 copy values from earlier keys, so each source key must be set
	 * before it is read; ECI 3 copies 1, which copied -1, so both end up with the same code page.
	 */
	static
	{
		BarcodeAlgorithm.codePageByEci = new Dictionary__2<Integer, Integer>(new TypeInfo(Integer.class), new TypeInfo(Integer.class));
		BarcodeAlgorithm.codePageByEci.setItem(-1, 28591);
		BarcodeAlgorithm.codePageByEci.setItem(0, 437);
		BarcodeAlgorithm.codePageByEci.setItem(1, BarcodeAlgorithm.codePageByEci.getItem(-1));
		BarcodeAlgorithm.codePageByEci.setItem(2, BarcodeAlgorithm.codePageByEci.getItem(0));
		BarcodeAlgorithm.codePageByEci.setItem(3, BarcodeAlgorithm.codePageByEci.getItem(1));
		BarcodeAlgorithm.codePageByEci.setItem(4, 28592);
		BarcodeAlgorithm.codePageByEci.setItem(5, 28593);
		BarcodeAlgorithm.codePageByEci.setItem(6, 28594);
		BarcodeAlgorithm.codePageByEci.setItem(7, 28595);
		BarcodeAlgorithm.codePageByEci.setItem(8, 28596);
		BarcodeAlgorithm.codePageByEci.setItem(9, 28597);
		BarcodeAlgorithm.codePageByEci.setItem(10, 28598);
		BarcodeAlgorithm.codePageByEci.setItem(11, 28599);
		BarcodeAlgorithm.codePageByEci.setItem(13, 874);
		BarcodeAlgorithm.codePageByEci.setItem(15, 28603);
		BarcodeAlgorithm.codePageByEci.setItem(17, 28605);
		BarcodeAlgorithm.codePageByEci.setItem(20, 932);
		BarcodeAlgorithm.codePageByEci.setItem(21, 1250);
		BarcodeAlgorithm.codePageByEci.setItem(22, 1251);
		BarcodeAlgorithm.codePageByEci.setItem(23, 1252);
		BarcodeAlgorithm.codePageByEci.setItem(24, 1256);
		BarcodeAlgorithm.codePageByEci.setItem(25, 1200);
		BarcodeAlgorithm.codePageByEci.setItem(26, 65001);
		BarcodeAlgorithm.codePageByEci.setItem(27, 20127);
		BarcodeAlgorithm.codePageByEci.setItem(28, 950);
		BarcodeAlgorithm.codePageByEci.setItem(29, 936);
		BarcodeAlgorithm.codePageByEci.setItem(30, 949);
		// Uses exactly the same key set as codePageByEci and gives an encoding name for each ECI
		// number; key 3 again inherits from -1 through key 1.
		BarcodeAlgorithm.encodingNameByEci = new Dictionary__2<Integer,String>(new TypeInfo(Integer.class), new TypeInfo(String.class));
		BarcodeAlgorithm.encodingNameByEci.setItem(-1, "iso-8859-1");
		BarcodeAlgorithm.encodingNameByEci.setItem(0, "Cp437");
		BarcodeAlgorithm.encodingNameByEci.setItem(1, BarcodeAlgorithm.encodingNameByEci.getItem(-1));
		BarcodeAlgorithm.encodingNameByEci.setItem(2, "Cp437");
		BarcodeAlgorithm.encodingNameByEci.setItem(3, BarcodeAlgorithm.encodingNameByEci.getItem(1));
		BarcodeAlgorithm.encodingNameByEci.setItem(4, "iso-8859-2");
		BarcodeAlgorithm.encodingNameByEci.setItem(5, "iso-8859-3");
		BarcodeAlgorithm.encodingNameByEci.setItem(6, "iso-8859-4");
		BarcodeAlgorithm.encodingNameByEci.setItem(7, "iso-8859-5");
		BarcodeAlgorithm.encodingNameByEci.setItem(8, "iso-8859-6");
		BarcodeAlgorithm.encodingNameByEci.setItem(9, "iso-8859-7");
		BarcodeAlgorithm.encodingNameByEci.setItem(10, "iso-8859-8");
		BarcodeAlgorithm.encodingNameByEci.setItem(11, "iso-8859-9");
		BarcodeAlgorithm.encodingNameByEci.setItem(13, "iso-8859-11");
		BarcodeAlgorithm.encodingNameByEci.setItem(15, "iso-8859-13");
		BarcodeAlgorithm.encodingNameByEci.setItem(17, "iso-8859-15");
		BarcodeAlgorithm.encodingNameByEci.setItem(20, "shift_jis");
		BarcodeAlgorithm.encodingNameByEci.setItem(21, "windows-1250");
		BarcodeAlgorithm.encodingNameByEci.setItem(22, "windows-1251");
		BarcodeAlgorithm.encodingNameByEci.setItem(23, "windows-1252");
		BarcodeAlgorithm.encodingNameByEci.setItem(24, "windows-1256");
		BarcodeAlgorithm.encodingNameByEci.setItem(25, "ISO-10646-UCS-2");
		BarcodeAlgorithm.encodingNameByEci.setItem(26, "UTF-8");
		BarcodeAlgorithm.encodingNameByEci.setItem(27, "ISO646-US");
		BarcodeAlgorithm.encodingNameByEci.setItem(28, "Big5");
		BarcodeAlgorithm.encodingNameByEci.setItem(29, "gb2312");
		BarcodeAlgorithm.encodingNameByEci.setItem(30, "KSC5601");

		// generate the ascii chars
		IGStringBuilder sb = new IGStringBuilder();
		for (int i = 0; i < 256; i++)
		{
			sb.append(CharHelper.fromCharCode(i));
		}

		asciiChars = sb.toString();
	}

	/**
	 * Base conversion function... convert a big positive integers string bigNum (represented in a string)
	 * from base currentBase to base newBase.
	 * e.g. bigNum: "243423411", currentBase: 16, newBase: 10
	 * @param newBase
	 * @param initValue
	 * @param currentBase
	 * @return
	 */
	public static String baseConvert(int newBase, String initValue, int currentBase)
	{
		// Upper-casing lets lowercase letters parse the same as uppercase ones.
		String bigNum = initValue.toUpperCase();
		int numLength = bigNum.length();

		int[] r = new int[numLength];
		int i = 0, j = 0, k = 0;
		int size = 0;

		int baseConverted = 0;

		// Fills r least significant digit first, so r[i] is the coefficient of currentBase to the
		// power i; any char up to '9' is taken as a digit and letters count from 'A' as 10.
		for (i = bigNum.length() - 1; i >= 0; i--)
		{
			char ch = bigNum.charAt(i);
			if (ch <= '9')
			{
				r[baseConverted++] = (StringHelper.charCodeAt(bigNum, i) - (CharHelper.charCodeAt('0', 0)));
			}
			else
			{
				r[baseConverted++] = (StringHelper.charCodeAt(bigNum, i) - (CharHelper.charCodeAt('A', 0))) + 10;
			}
		}

		// Upper bound on output digits; the ten extra slots in n and b give carries room past
		// index size-1.
		size = numLength * (currentBase / newBase + 1);
		int[] n = new int[size + 10];
		int[] b = new int[size + 10];

		for (i = 0; i < (size + 10); i++)
		{
			n[i] = 0;
		}

		for (i = 0; i < (size + 10); i++)
		{
			b[i] = 0;
		}

		// b holds currentBase to the power i written in newBase digits, least significant first,
		// and starts at 1 for i = 0.
		b[0] = 1;

		for (i = 0; i < numLength; i++)
		{
			for (j = 0; j < size; j++)
			{
				// Adds r[i] times the current power into the running total n, and the do-while
				// pushes each carry upward until the digit is below newBase. Example: for "FF"
				// from 16 to 10, n reads 15 after the first digit and 15 + 16*15 = 255 after the
				// second.
				n[j] += b[j] * r[i];
				k = j;
				do
				{
					int carry = n[k] / newBase;
					n[k] -= newBase * carry;
					k++;
					n[k] += carry;
				}
				while (n[k] >= newBase);
			}

			// Moves b to the next power of currentBase, then renormalizes it into newBase digits
			// with the same carry loop.
			for (j = 0; j < size; j++)
			{
				b[j] *= currentBase;
			}

			for (j = 0; j < size; j++)
			{
				k = j;
				do
				{
					int carry = b[k] / newBase;
					b[k] -= newBase * carry;
					k++;
					b[k] += carry;
				}
				while (b[k] >= newBase);
			}
		}

		IGStringBuilder strBuilder = new IGStringBuilder();
		boolean firstNumber = false;
		// Reads n from the top down and skips leading zeros; digit values of 10 or more print as
		// letters from 'A'.
		for (i = size; i >= 0; i--)
		{
			if (n[i] != 0)
			{
				firstNumber = true;
			}

			if (firstNumber)
			{
				if (n[i] < 10)
				{
					strBuilder.append(CharHelper.fromCharCode(n[i] + (CharHelper.charCodeAt('0', 0))));
				}
				else
				{
					strBuilder.append(CharHelper.fromCharCode((n[i] + (CharHelper.charCodeAt('A', 0)) - 10)));
				}
			}
		}

		// An all-zero input appends nothing, so zero is returned explicitly.
		if (StringHelper.isNullOrEmpty(strBuilder.toString()))
		{
			return "0";
		}
		else
		{
			return strBuilder.toString();
		}
	}

	public static int convertHexToIntValue(String data)
	{
		int result;
		// Integer.parseInt throws NumberFormatException on non-hex text or on a value above
		// 7FFFFFFF.
		result = Integer.parseInt(data, 16);

		return result;
	}

	public static String convertDecimalToHexValue(String data)
	{
		// Goes through baseConvert rather than parsing, so decimal strings longer than an int or
		// long can hold are accepted.
		return BarcodeAlgorithm.baseConvert(16, data, 10);
	}

	public static String convertHexToDecimalValue(String data)
	{
		return BarcodeAlgorithm.baseConvert(10, data, 16);
	}

	/**
	 * Method for carrying out the division of a very large number by an integer and finding the remainder
	 * @param dividend A big positive integers (represented in a string).
	 * @param divisor The integer divisor.
	 * @return
	 */
	public static String getRemainder(String dividend, int divisor)
	{
		// A zero divisor or a null or empty dividend yields an empty string rather than an
		// exception.
		if ((divisor == 0) || (StringHelper.isNullOrEmpty(dividend)))
		{
			return "";
		}

		String temp, rest;
		int value;
		// ddl, the divisor's digit count, is the width of each chunk taken from the front of the
		// dividend.
		int ddl = NumberUtil.intToString(divisor).length();
		// A dividend already below the divisor is its own remainder and is returned unchanged,
		// leading zeros included, so "05" with divisor 12 gives "05".
		if (dividend.length() < ddl || (dividend.length() == ddl && Integer.parseInt(dividend) < divisor))
		{
			return dividend;
		}

		while (true)
		{
			// Each pass takes the leading ddl digits, or ddl+1 when that prefix is below the
			// divisor, reduces the chunk mod divisor and puts the remainder in front of the
			// untouched rest. Example: "1234" mod 7 reduces 12 to 5 giving "534", then 53 to 4
			// giving "44", then 44 to 2, and returns "2".
			value = Integer.parseInt(StringHelper.substring(dividend, 0, ddl));
			if (value / divisor > 0)
			{
				rest = dividend.substring(ddl);
			}
			else
			{
				value = Integer.parseInt(StringHelper.substring(dividend, 0, ddl + 1));
				rest = dividend.substring(ddl + 1);
			}

			temp = StringHelper.add(NumberUtil.intToString(value % divisor), rest);
			// Stops once what is left fits in ddl digits and is below the divisor.
			if (temp.length() <= ddl && Integer.parseInt(temp) < divisor)
			{
				return temp;
			}

			if (StringHelper.isNullOrEmpty(rest))
			{
				return rest;
			}

			dividend = temp;
		}
	}

	/**
	 * Divides a very large number by an integer and returns the quotient.
	 * @param dividend A big positive integers (represented in a string).
	 * @param divisor The integer divisor.
	 * @return
	 */
	public static String getDivisor(String dividend, int divisor)
	{
		if ((divisor == 0) || (StringHelper.isNullOrEmpty(dividend)))
		{
			return "";
		}

		String temp, rest;
		IGStringBuilder d = new IGStringBuilder();

		int value, bound, remainder;
		int ddl = NumberUtil.intToString(divisor).length();

		// Returns "0" when the dividend is already below the divisor, since the quotient is then
		// zero.
		if (dividend.length() < ddl || (dividend.length() == ddl && Integer.parseInt(dividend) < divisor))
		{
			return "0";
		}

		// diff counts how many digits the last remainder is shorter than the divisor; those
		// positions turn into zeros in the quotient when the next chunk is too small to divide.
		int diff = 0;
		while (true)
		{
			// Example: "1205" / 12 divides 12 to get quotient digit 1 and remainder 0, which is
			// one digit short, so diff is 1. The next chunk "00" is below 12, so a zero is
			// appended, the chunk widens to "005", and its quotient digit 0 completes "100".
			value = Integer.parseInt(StringHelper.substring(dividend, 0, ddl));
			if (value / divisor > 0)
			{
				rest = dividend.substring(ddl);
				if (diff > 1)
				{
					for (int i = 1; i < diff; i++)
					{
						d.append("0");
					}
				}
			}
			else if (diff > 0)
			{
				for (int i = 0; i < diff; i++)
				{
					d.append("0");
				}
				bound = ddl + diff;

				if (bound > dividend.length())
					bound = dividend.length();
				value = Integer.parseInt(StringHelper.substring(dividend, 0, bound));
				rest = dividend.substring(bound);
			}
			else
			{
				bound = ddl + 1;
				value = Integer.parseInt(StringHelper.substring(dividend, 0, bound));
				rest = dividend.substring(bound);
			}
			// Appends this chunk's quotient; the remainder carried forward becomes the leading
			// digits of the next chunk.
			d.append(NumberUtil.intToString(value / divisor));

			remainder = value % divisor;
			if (NumberUtil.intToString(remainder).length() == ddl)
			{
				diff = 0;
			}
			else
			{
				diff = ddl - NumberUtil.intToString(remainder).length();
			}

			temp = StringHelper.add(NumberUtil.intToString(remainder), rest);
			if (temp.length() <= ddl && Integer.parseInt(temp) < divisor)
			{
				// pad the quotient for the digits still left in the remainder
				int zeros = temp.length() + diff - ddl;
				if (zeros > 0)
				{
					for (int i = 0; i < zeros; i++)
					{
						d.append("0");
					}
				}
				return d.toString();
			}

			if (StringHelper.isNullOrEmpty(rest))
			{
				return d.toString();
			}

			dividend = temp;
		}
	}

	/**
	 * Checks that every character of the text is one of the allowed characters.
	 * @param text
	 * @param allowedChars
	 * @return
	 */
	public static boolean areCharsValid(String text, String allowedChars)
	{
		// Null or empty text, or an empty allowed set, counts as invalid.
		if (StringHelper.isNullOrEmpty(text) || StringHelper.isNullOrEmpty(allowedChars))
		{
			return false;
		}

		for (int c = 0; c < text.length(); c++)
		{
			boolean fFound = false;
			char chr = text.charAt(c);
			// Linear scan for each character, so the cost is text length times allowedChars
			// length.
			for (int ichk = 0; ichk < allowedChars.length(); ichk++)
			{
				if (CharHelper.equals(chr, allowedChars.charAt(ichk)))
				{
					fFound = true;
					break;
				}
			}

			if (!fFound)
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Checks that every byte of the text is one of the bytes of the allowed characters in the given encoding.
	 * @param text
	 * @param allowedChars
	 * @param encoding
	 * @return
	 */
	public static boolean areCharsValid(byte[] text, String allowedChars, Encoding encoding)
	{
		for (int c = 0; c < text.length; c++)
		{
			boolean fFound = false;
			byte ch = text[c];
			// Compares single bytes, so a byte passes if it appears anywhere in the encoded
			// allowed characters; an empty byte array returns true.
			for (int ichk = 0; ichk < encoding.getBytes(allowedChars).length; ichk++)
			{
				if (ByteHelper.equals(ch, encoding.getBytes(allowedChars)[ichk]))
				{
					fFound = true;
					break;
				}
			}

			if (!fFound)
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Validates that the string contains only digits and that it is of the expected length.  Returns false if not.
	 * @param str
	 * @param length
	 * @return
	 */
	public static boolean validateNumericCodeLength(String str, int length)
	{
		boolean retVal = false;
		// Null, empty or wrong-length input returns false before any character is checked.
		if (!StringHelper.isNullOrEmpty(str))
		{
			if (str.length() == length)
			{
				retVal = BarcodeAlgorithm.areCharsValid(str, BarcodeAlgorithm.NumericChars);
			}
		}
		return retVal;
	}

	/**
	 * Counts the digits that follow one another starting at the given index.
	 * @param sData
	 * @param nDataIndex
	 * @return
	 */
	public static int countConsecutiveDigits(String sData, int nDataIndex)
	{
		// Example: "AB123C" from index 2 returns 3, and an index at or past the end returns 0;
		// Character.isDigit also accepts non-ASCII Unicode digits.
		int nIndex = 0;
		int nStopIndex = sData.length();

		if (nDataIndex < nStopIndex)
		{
			int nCount = 0;

			for (nIndex = nDataIndex; (nIndex < sData.length() && Character.isDigit(sData.charAt(nIndex))); nIndex++)
			{
				nCount++;
			}

			return nCount;
		}
		else
		{
			return 0;
		}
	}

	public static int pow(int value, int destValue)
	{
		// Uses repeated multiplication, so pow(2, 10) is 1024; a zero or negative exponent gives
		// 1, and results past the int range wrap silently.
		int accumVal = 1;
		int destVal = destValue;

		while (destVal > 0)
		{
			accumVal = accumVal * value;
			destVal--;
		}
		return accumVal;
	}

	/**
	 * Reverses the order of the low 16 bits of an integer value
	 * @param revShort
	 * @return
	 */
	public static int reverseInt(int revShort)
	{
		int reverse = 0;
		int temp = revShort;

		// Reads exactly the low 16 bits, so higher bits are ignored and the result lies from 0 to
		// 65535; reverseInt(1) is 0x8000 and reverseInt(0x8000) is 1.
		for (int i = 0; i < 16; ++i)
		{
			reverse = (reverse << 1) | (temp & 0x01);
			temp = temp >> 1;
		}

		return reverse;
	}
}
