package com.lorvotor.controls;

/**
	Specifies the type of price display to use.
*/
public enum PriceDisplayType
{
	/**
		Display using candlestick style.
	*/
	CANDLESTICK(0),
	/**
		Display using OHLC bar style.
	*/
	OHLC(1);
	private int _value;
	PriceDisplayType(int value) { _value = value; }
	public int getValue() { return this._value; }
	/**
	 * Maps a stored integer back to its constant; any value other than 0 or 1 gives null.
	 */
	public static PriceDisplayType valueOf(int value)
	{
		switch (value)
		{
			case 0: 
				return CANDLESTICK;
			case 1: 
				return OHLC;
		}
		return null;
	}
}
