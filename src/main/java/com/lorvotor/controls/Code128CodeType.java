package com.lorvotor.controls;

/**
 * The kind of Code 128 symbol.
 */
public enum Code128CodeType
{
	/** Plain Code 128. */
	STANDARD(0),
	/** GS1-128 (UCC/EAN-128): the data is written as (AI)value element strings. */
	UCC(1);

	private int _value;

	Code128CodeType(int value)
	{
		this._value = value;
	}

	public int getValue()
	{
		return this._value;
	}

	public static Code128CodeType valueOf(int value)
	{
		switch (value)
		{
			case 0:
				return Code128CodeType.STANDARD;
			case 1:
				return Code128CodeType.UCC;
			default:
				return null;
		}
	}
}
