package com.lorvotor.controls;

/**
 * Code 128 symbol values and their bar patterns. Encoded text holds one char per symbol value:
 * 0 to 102 are data and shift values, 103, 104 and 105 ('g', 'h', 'i') start code sets A, B and C.
 */
class Code128Algorithm extends BarcodeAlgorithm
{
	/**
	 * Run widths in modules, bar first, of the symbol with the list index as its value.
	 */
	public static List__1<byte[]> code128Chars;

	/**
	 * The stop pattern, with its closing bar.
	 */
	public static byte[] stopChar = new byte[] { 2, 3, 3, 1, 1, 1, 2 };

	private static final int CheckDigitModulus = 103;

	static
	{
		String[] patterns = new String[]
		{
			"212222", "222122", "222221", "121223", "121322", "131222", "122213", "122312", "132212", "221213",
			"221312", "231212", "112232", "122132", "122231", "113222", "123122", "123221", "223211", "221132",
			"221231", "213212", "223112", "312131", "311222", "321122", "321221", "312212", "322112", "322211",
			"212123", "212321", "232121", "111323", "131123", "131321", "112313", "132113", "132311", "211313",
			"231113", "231311", "112133", "112331", "132131", "113123", "113321", "133121", "313121", "211331",
			"231131", "213113", "213311", "213131", "311123", "311321", "331121", "312113", "312311", "332111",
			"314111", "221411", "431111", "111224", "111422", "121124", "121421", "141122", "141221", "112214",
			"112412", "122114", "122411", "142112", "142211", "241211", "221114", "413111", "241112", "134111",
			"111242", "121142", "121241", "114212", "124112", "124211", "411212", "421112", "421211", "212141",
			"214121", "412121", "111143", "111341", "131141", "114113", "114311", "411113", "411311", "113141",
			"114131", "311141", "411131", "211412", "211214", "211232"
		};

		Code128Algorithm.code128Chars = new List__1<byte[]>(new TypeInfo(byte[].class));
		for (int i = 0; i < patterns.length; i++)
		{
			byte[] widths = new byte[patterns[i].length()];
			for (int j = 0; j < widths.length; j++)
			{
				widths[j] = (byte)(patterns[i].charAt(j) - '0');
			}

			Code128Algorithm.code128Chars.add(widths);
		}
	}

	public Code128Algorithm()
	{
		super();
	}

	/**
	 * The symbol value of a character in code set A ('g') or B ('h'). Set A puts the control
	 * characters 0 to 31 after the 64 printable ones.
	 */
	public static char convertToAscii(char c, char codeSet)
	{
		if (codeSet == 'g' && c < 32)
		{
			return (char)(c + 64);
		}

		return (char)(c - 32);
	}

	/**
	 * The modulo 103 check symbol of encoded text: the start value plus each later value times its
	 * position.
	 */
	public static char generateCheckDigit(String code)
	{
		int sum = code.charAt(0);
		for (int i = 1; i < code.length(); i++)
		{
			sum += i * code.charAt(i);
		}

		return (char)(sum % Code128Algorithm.CheckDigitModulus);
	}
}
