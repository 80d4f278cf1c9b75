package com.lorvotor.controls;

/**
 * Specifies a mode of filling in the fitting area for the barcode
 */
public enum BarsFillMode
{
	/**
	 * Specifies the filling with stretching bars to fill area with bars of different size
	 */
	FILL_SPACE(0),

	/**
	 * Specifies the filling with spaces to ensure equal size of the bars
	 */
	ENSURE_EQUAL_SIZE(1);

	private int _value;

	BarsFillMode(int value)
	{
		_value = value;
	}

	public int getValue()
	{
		return _value;
	}

	/**
	 * Maps a numeric code back to its constant, matching getValue. Any code other than 0 or 1
	 * gives null, so callers must check the result.
	 */
	public static BarsFillMode valueOf(int value)
	{
        BarsFillMode enumObj;

        switch (value) {
            case 0:
                enumObj = BarsFillMode.FILL_SPACE;
                break;
            case 1:
                enumObj = BarsFillMode.ENSURE_EQUAL_SIZE;
                break;
            default:
                return null;
        }

        return enumObj;
    }
}
