package com.lorvotor.controls;

/**
 * The QR code encoding mode. UNDEFINED lets the encoder split the data into the shortest mix of
 * modes; any other value encodes all the data in that one mode.
 */
public enum EncodingMode
{
	/** The encoder chooses the modes. */
	UNDEFINED(0),
	/** Digits 0 to 9. */
	NUMERIC(1),
	/** Digits, upper-case letters, space and $ % * + - . / : */
	ALPHANUMERIC(2),
	/** Bytes of the text in the encoding of the ECI number. */
	BYTE(3),
	/** Shift JIS double-byte characters. */
	KANJI(4);

	private int _value;

	EncodingMode(int value)
	{
		this._value = value;
	}

	public int getValue()
	{
		return this._value;
	}

	public static EncodingMode valueOf(int value)
	{
		switch (value)
		{
			case 0:
				return EncodingMode.UNDEFINED;
			case 1:
				return EncodingMode.NUMERIC;
			case 2:
				return EncodingMode.ALPHANUMERIC;
			case 3:
				return EncodingMode.BYTE;
			case 4:
				return EncodingMode.KANJI;
			default:
				return null;
		}
	}
}
