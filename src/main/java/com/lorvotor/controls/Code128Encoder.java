/*
 * Turns text into a string of Code 128 symbol values, and formats GS1 element strings for display.
 * convertCode checks the input and picks a start set from the first characters. It then loops,
 * handing each position to the step routine for the active set. That routine either packs digit
 * pairs, checked by areDigitsNext and packed by packCodeDigits, or consumes one character and may
 * switch set by appending a switch value. The output, index, active set and last character pass
 * through ByRefParam holders and are copied back into ConvertCodeState after each step.
 * getHumanReadableUccEan splits text by application identifiers looked up in Gs1Helper.aIs, and
 * removeFnc1 strips characters that are not printable ASCII.
 */
package com.lorvotor.controls;

class Code128Encoder
{
// <summary>
// Verifies the application identifier of the passed value when the code type is UCC, otherwise returns the value unchanged
// </summary>
// <param name="value">String representing the data</param>
// <param name="codeType">Code type</param> 
// <returns>String representation of the passed value</returns> 
	public static String verifyUccValue(String value, Code128CodeType codeType)
	{
		if (codeType == Code128CodeType.UCC)
		{
			return Gs1Helper.verifyApplicationIdentifier(value, '\u00ca');
		}

		return value;
	}

// <summary>
// Converts passed string code to Code 128 character values, switching between code sets A, B and C as needed 
// </summary>
// <param name="code">string code to convert. The FNC1 character is passed as \u00ca</param>
// <param name="supportEanStandard">If set to true, an FNC1 character is output right after the start code</param> 
// <returns>Passed code converted to Code 128 character values, or an empty string if it contains characters Code 128 cannot encode</returns> 
	public static String convertCode(String code, boolean supportEanStandard)
	{
		// ConvertCodeState holds the running output (res), the position (index), the last
		// character read (c) and the marker of the active set (currentCode: 'g', 'h' or 'i', which
		// the loop below sends to processCurrentCodeA, B and C).
		ConvertCodeState state = new ConvertCodeState();
		state.code = code;
		state.res = "";
		int length = state.code.length();
		// Empty input still yields the start value 'h', the one used below for ordinary text, plus
		// 'f' when supportEanStandard is set.
		if (length == 0)
		{
			{
				state.res += "h";
			}
			if (supportEanStandard)
			{
				{
					state.res += "f";
				}
			}
			return state.res;
		}
		if (!areCharsValidForCode128(state.code))
		{
			return "";
		}
		state.c = state.code.charAt(0);
		state.currentCode = 'h';
		state.index = 0;
		if (areDigitsNext(state.code, 0, 2))
		{
			{
				state.currentCode = 'i';
				state.res += state.currentCode;
				if (supportEanStandard)
				{
					{
						state.res += "f";
					}
				}
				// Java passes index and res by value, so they are boxed in ByRefParam holders and
				// copied back after the call; without the copy-back the packed digits would be
				// lost and index would not move.
				ByRefParam<String> tempRef_res = new ByRefParam<String>(state.res);
				ByRefParam<Integer> tempRef_index = new ByRefParam<Integer>(state.index);
				convertDigitsForSetC(state.code, tempRef_res, tempRef_index, 2);
			state.res = tempRef_res.value;
			state.index = tempRef_index.value;
			}
		}
		else if (state.c < (char)32)
		{
			{
				state.currentCode = 'g';
				state.res += state.currentCode;
				if (supportEanStandard)
				{
					{
						state.res += "f";
					}
				}
				state.res += (Code128Algorithm.convertToAscii(state.c, state.currentCode));
				state.index++;
			}
		}
		else
		{
			state.res += state.currentCode;
			if (supportEanStandard || state.c == '\u00ca')
			{
				{
					state.res += "f";
				}
			}
			if (state.c != '\u00ca')
			{
				{
					state.res += (Code128Algorithm.convertToAscii(state.c, state.currentCode));
				}
			}
			state.index++;
		}
		// Each pass consumes at least one character or a digit group, so the loop ends. The step
		// routine may change currentCode, which picks the routine for the next pass.
		while (state.index < length)
		{
			switch (state.currentCode)
			{
				case 'i':
				{
					{
						String temp_state_code = state.code;
						ByRefParam<String> tempRef_res2 = new ByRefParam<String>(state.res);
						ByRefParam<Character> tempRef_c = new ByRefParam<Character>(state.c);
						ByRefParam<Character> tempRef_currentCode = new ByRefParam<Character>(state.currentCode);
						ByRefParam<Integer> tempRef_index2 = new ByRefParam<Integer>(state.index);
						processCurrentCodeC(temp_state_code, tempRef_res2, tempRef_c, tempRef_currentCode, tempRef_index2);
					state.res = tempRef_res2.value;
					state.c = tempRef_c.value;
					state.currentCode = tempRef_currentCode.value;
					state.index = tempRef_index2.value;
					}
					break;
				}
				case 'h':
				{
					{
						String temp_state_code2 = state.code;
						ByRefParam<String> tempRef_res3 = new ByRefParam<String>(state.res);
						ByRefParam<Character> tempRef_c2 = new ByRefParam<Character>(state.c);
						ByRefParam<Character> tempRef_currentCode2 = new ByRefParam<Character>(state.currentCode);
						ByRefParam<Integer> tempRef_index3 = new ByRefParam<Integer>(state.index);
						processCurrentCodeB(temp_state_code2, tempRef_res3, tempRef_c2, tempRef_currentCode2, tempRef_index3);
					state.res = tempRef_res3.value;
					state.c = tempRef_c2.value;
					state.currentCode = tempRef_currentCode2.value;
					state.index = tempRef_index3.value;
					}
					break;
				}
				case 'g':
				{
					{
						String temp_state_code3 = state.code;
						ByRefParam<String> tempRef_res4 = new ByRefParam<String>(state.res);
						ByRefParam<Character> tempRef_c3 = new ByRefParam<Character>(state.c);
						ByRefParam<Character> tempRef_currentCode3 = new ByRefParam<Character>(state.currentCode);
						ByRefParam<Integer> tempRef_index4 = new ByRefParam<Integer>(state.index);
						processCurrentCodeA(temp_state_code3, tempRef_res4, tempRef_c3, tempRef_currentCode3, tempRef_index4);
					state.res = tempRef_res4.value;
					state.c = tempRef_c3.value;
					state.currentCode = tempRef_currentCode3.value;
					state.index = tempRef_index4.value;
					}
					break;
				}
			}
		}
		return state.res;
	}

// <summary>
// Returns the human readable representation of the passed value, with each application identifier put in parentheses 
// </summary>
// <param name="ean">Value for which human readable representation must be returned. FNC1 characters are given as \u00ca</param> 
// <returns>Formatted representation of the value</returns> 
	public static String getHumanReadableUccEan(String ean)
	{
		IGStringBuilder sb = new IGStringBuilder();
		String fnc1Char = (CharHelper.toString('\u00ca'));
		String aiValue = "";
		int currentPos = 0;
		int currentAiLength = 0;
		while (true)
		{
			if (ean.startsWith(fnc1Char))
			{
				ean = ean.substring(1);
				continue;
			}
			currentAiLength = 0;
			// find the shortest known application identifier (2 to 4 digits) at the start
			for (currentPos = 2; currentPos < 5 && (ean.length() >= currentPos); currentPos++)
			{
				// Prefixes of 2, 3 and 4 characters are tried in that order, and the first whose
				// length entry is non-zero wins. A prefix holding a non-digit makes
				// Integer.parseInt throw NumberFormatException.
				aiValue = StringHelper.substring(ean, 0, currentPos);
				int ai = Integer.parseInt(aiValue);
				if (!Gs1Helper.aIs.containsKey(ai))
				{
					continue;
				}
				currentAiLength = Gs1Helper.aIs.getItem(ai);
				if (currentAiLength == 0)
				{
					continue;
				}
				break;
			}
			// After a full search without a match, currentAiLength is still 0, so the remaining
			// text is output without parentheses.
			if (currentAiLength == 0 || currentPos == 0)
			{
				sb.append(removeFnc1(ean));
				return sb.toString();
			}
			sb.append('(').append(StringHelper.substring(ean, 0, currentPos)).append(')');
			ean = ean.substring(currentPos);
			if (currentAiLength > 0)
			{
				int valueLength = currentAiLength - currentPos;
				// When the rest is no longer than the value, it is appended below and the method
				// returns instead of looping again.
				if (ean.length() > valueLength)
				{
					sb.append(removeFnc1(StringHelper.substring(ean, 0, valueLength)));
					ean = ean.substring(valueLength);
					continue;
				}
			}
			else
			{
				int fnc1Pos = ean.indexOf('\u00ca');
				if (fnc1Pos >= 0)
				{
					sb.append(StringHelper.substring(ean, 0, fnc1Pos));
					ean = ean.substring(fnc1Pos + 1);
					continue;
				}
			}
			sb.append(removeFnc1(ean));
			return sb.toString();
		}
	}

	public static String removeFnc1(String ean)
	{
		int pos = 0;
		int length = ean.length();
		char c;
		IGStringBuilder sb = new IGStringBuilder();
		for (; pos < length; pos++)
		{
			c = ean.charAt(pos);
			if (c >= (char)32 && c <= '~')
			{
				sb.append(CharHelper.toString(c));
			}
		}
		return sb.toString();
	}

	private static void processCurrentCodeC(String code, ByRefParam<String> res, ByRefParam<Character> c, ByRefParam<Character> currentCode, ByRefParam<Integer> index)
	{
		ProcessCurrentCodeCState state = new ProcessCurrentCodeCState();
		state.code = code;
		state.res = res;
		state.index = index;
		if (areDigitsNext(state.code, state.index.value, 2))
		{
			ByRefParam<String> tempRef__result = new ByRefParam<String>(state.res.value);
			ByRefParam<Integer> tempRef__result2 = new ByRefParam<Integer>(state.index.value);
			convertDigitsForSetC(state.code, tempRef__result, tempRef__result2, 2);
		state.res.value = tempRef__result.value;
		state.index.value = tempRef__result2.value;
		}
		else
		{
			// index is read and advanced before charAt, so the caller sees it moved past the
			// consumed character.
			Integer tempVar = state.index.value;
			state.index.value = state.index.value + 1;
			c.value = state.code.charAt(tempVar);
			if (c.value == '\u00ca')
			{
				{
					state.res.value += "f";
				}
			}
			else
			{
				if (c.value < (char)32)
				{
					{
						currentCode.value = 'g';
						state.res.value += "e";
					}
				}
				else
				{
					currentCode.value = 'h';
					state.res.value += "d";
				}
				state.res.value += (Code128Algorithm.convertToAscii(c.value, currentCode.value));
			}
		}
	}

	/**
	 * Runs one step in set 'h'. It switches to 'i' by appending "c" only when four digits lie
	 * ahead, because the switch value takes a symbol: "1234" then costs "c" plus two packed
	 * values, three in all, instead of four. Otherwise it consumes one character; a control
	 * character below 32 switches to 'g' by appending "e" before the character is converted.
	 */
	private static void processCurrentCodeB(String code, ByRefParam<String> res, ByRefParam<Character> c, ByRefParam<Character> currentCode, ByRefParam<Integer> index)
	{
		ProcessCurrentCodeBState state = new ProcessCurrentCodeBState();
		state.code = code;
		state.res = res;
		state.index = index;
		if (areDigitsNext(state.code, state.index.value, 4))
		{
			{
				currentCode.value = 'i';
				state.res.value += "c";
				ByRefParam<String> tempRef__result3 = new ByRefParam<String>(state.res.value);
				ByRefParam<Integer> tempRef__result4 = new ByRefParam<Integer>(state.index.value);
				convertDigitsForSetC(state.code, tempRef__result3, tempRef__result4, 4);
			state.res.value = tempRef__result3.value;
			state.index.value = tempRef__result4.value;
			}
		}
		else
		{
			Integer tempVar2 = state.index.value;
			state.index.value = state.index.value + 1;
			c.value = state.code.charAt(tempVar2);
			if (c.value == '\u00ca')
			{
				{
					state.res.value += "f";
				}
			}
			else
			{
				if (c.value < (char)32)
				{
					{
						currentCode.value = 'g';
						state.res.value += "e";
					}
				}
				state.res.value += (Code128Algorithm.convertToAscii(c.value, currentCode.value));
			}
		}
	}

	/**
	 * Works like processCurrentCodeB for set 'g', but switches to 'h' by appending "d" when the
	 * character is above 95. Characters up to 95, control characters included, stay in 'g'.
	 */
	private static void processCurrentCodeA(String code, ByRefParam<String> res, ByRefParam<Character> c, ByRefParam<Character> currentCode, ByRefParam<Integer> index)
	{
		ProcessCurrentCodeAState state = new ProcessCurrentCodeAState();
		state.code = code;
		state.res = res;
		state.index = index;
		if (areDigitsNext(state.code, state.index.value, 4))
		{
			{
				currentCode.value = 'i';
				state.res.value += "c";
				ByRefParam<String> tempRef__result5 = new ByRefParam<String>(state.res.value);
				ByRefParam<Integer> tempRef__result6 = new ByRefParam<Integer>(state.index.value);
				convertDigitsForSetC(state.code, tempRef__result5, tempRef__result6, 4);
			state.res.value = tempRef__result5.value;
			state.index.value = tempRef__result6.value;
			}
		}
		else
		{
			Integer tempVar4 = state.index.value;
			state.index.value = state.index.value + 1;
			c.value = state.code.charAt(tempVar4);
			if (c.value == '\u00ca')
			{
				{
					state.res.value += "f";
				}
			}
			else
			{
				if (c.value > (char)95)
				{
					{
						currentCode.value = 'h';
						state.res.value += "d";
					}
				}
				state.res.value += (Code128Algorithm.convertToAscii(c.value, currentCode.value));
			}
		}
	}

	private static void convertDigitsForSetC(String code, ByRefParam<String> res, ByRefParam<Integer> index, int count)
	{
		String packedDigits = packCodeDigits(code, index.value, count);
		index.value += StringHelper.charCodeAt(packedDigits, 0);
		res.value = res.value + packedDigits.substring(1);
	}

	private static boolean areCharsValidForCode128(String code)
	{
		for (int i = 0; i < code.length(); i++)
		{
			if (code.charAt(i) > CharHelper.fromCharCode(127) && code.charAt(i) != '\u00ca')
			{
				return false;
			}
		}
		return true;
	}

	private static String packCodeDigits(String code, int index, int count)
	{
		int num;
		IGStringBuilder res = new IGStringBuilder();
		int i = index;
		for (; count > 0;)
		{
			if (code.charAt(i) == '\u00ca')
			{
				res.append('f');
				i++;
			}
			else
			{
				count -= 2;
				num = (StringHelper.charCodeAt(code, i++) - CharHelper.charCodeAt('0', 0)) * 10;
				num += (StringHelper.charCodeAt(code, i++) - CharHelper.charCodeAt('0', 0));
				res.append(CharHelper.fromCharCode(num));
			}
		}
		// The consumed length is stored as the char code of the first character, so
		// convertDigitsForSetC can read it back with charCodeAt.
		res.insert(0, CharHelper.toString(CharHelper.fromCharCode(i - index)));
		return res.toString();
	}

	private static boolean areDigitsNext(String code, int index, int count)
	{
		int len = code.length();
		for (; index < len && (count > 0);)
		{
			if (code.charAt(index) == '\u00ca')
			{
				index++;
				continue;
			}
			int realCount = Math.min(2, count);
			if (index + realCount > len)
			{
				return false;
			}
			for (; realCount > 0; realCount--)
			{
				char c = code.charAt(index);
				if (c < '0' || c > '9')
				{
					return false;
				}
				count--;
				index++;
			}
		}
		return count == 0;
	}

	/**
	 * These classes group the parameters of the step routines. They hold the same ByRefParam
	 * objects the caller passed, so writes through them reach the caller.
	 */
	static class ProcessCurrentCodeAState
	{
		public String code;
		public ByRefParam<String> res;
		public ByRefParam<Integer> index;
	}
	static class ProcessCurrentCodeBState
	{
		public String code;
		public ByRefParam<String> res;
		public ByRefParam<Integer> index;
	}
	static class ProcessCurrentCodeCState
	{
		public String code;
		public ByRefParam<String> res;
		public ByRefParam<Integer> index;
	}
	/**
	 * Gathers the local variables of convertCode in one object. Its fields are plain values, so
	 * they are copied into and out of ByRefParam holders around each step call.
	 */
	static class ConvertCodeState
	{
		public String code;
		public String res;
		public int index;
		public char c;
		public char currentCode;
	}
}
