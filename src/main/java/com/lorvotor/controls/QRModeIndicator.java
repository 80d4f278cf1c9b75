/*
 * Defines QR data mode constants, each holding an int code, and maps a code back to its constant
 * with valueOf, the inverse of getValue.
 */
package com.lorvotor.controls;

enum QRModeIndicator
{
	ECI(111),
	NUMERIC(1),
	ALPHANUMERIC(10),
	BYTE1(100),
	KANJI(1000),
	STRUCTURED_APPEND(11),
	FNC1FIRST(101),
	FNC1SECOND(1001),
	TERMINATOR(0);


	private int _value;

	QRModeIndicator(int value)
	{
		this._value = value;
	}

	public int getValue()
	{
		return this._value;
	}


	/**
	 * Overloads the built-in valueOf(String); a code that no constant holds, such as 2, returns
	 * null rather than throwing.
	 */
	public static QRModeIndicator valueOf(int value)
	{
		switch (value)
		{
			case 1:
				return QRModeIndicator.NUMERIC;
			case 10:
				return QRModeIndicator.ALPHANUMERIC;
			case 100:
				return QRModeIndicator.BYTE1;
			case 1000:
				return QRModeIndicator.KANJI;
			case 0:
				return QRModeIndicator.TERMINATOR;
			// 0x0b is 11, the code STRUCTURED_APPEND holds.
			case 0x0b:
				return QRModeIndicator.STRUCTURED_APPEND;
			case 111:
				return QRModeIndicator.ECI;
			case 101:
				return QRModeIndicator.FNC1FIRST;
			case 1001:
				return QRModeIndicator.FNC1SECOND;
			default:
				return null;
		}
	}
}
