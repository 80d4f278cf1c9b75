package com.lorvotor.controls;

/**
 * The Function 1 character mode of a QR code.
 */
public enum Fnc1Mode
{
	/** No FNC1 indicator. */
	NONE(0),
	/** FNC1 in the first position: the data is formatted to the GS1 application identifiers. */
	GS1(1),
	/** FNC1 in the second position: an industry application named by the Application Indicator. */
	INDUSTRY(2);

	private int _value;

	Fnc1Mode(int value)
	{
		this._value = value;
	}

	public int getValue()
	{
		return this._value;
	}

	public static Fnc1Mode valueOf(int value)
	{
		switch (value)
		{
			case 0:
				return Fnc1Mode.NONE;
			case 1:
				return Fnc1Mode.GS1;
			case 2:
				return Fnc1Mode.INDUSTRY;
			default:
				return null;
		}
	}
}
