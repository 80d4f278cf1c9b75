package com.lorvotor.controls;

/** Specifies the marker type for a data point or series. */
public enum MarkerType
{
	/** No marker type specified. */
	UNSET(0),

	/** Specifies no markers should be shown. */
	NONE(1),

	/** The <b>MarkerType</b> is dependent on the series type. */
	AUTOMATIC(2),

	/** A circle marker type. */
	CIRCLE(3),

	/** A triangle marker type. */
	TRIANGLE(4),

	/** A pyramid marker type. */
	PYRAMID(5),

	/** A square marker type. */
	SQUARE(6),

	/** A diamond (squared at +45 degrees) marker type. */
	DIAMOND(7),

	/** A pentagon marker type. */
	PENTAGON(8),

	/** A hexagon marker type. */
	HEXAGON(9),

	/** A tetragram (star polygon) marker type. */
	TETRAGRAM(10),

	/** A pentagram (star polygon) marker type. */
	PENTAGRAM(11),

	/** A hexagram (star polygon) marker type. */
	HEXAGRAM(12);

	/**
	 * The stable integer for each constant. valueOf(int) depends on these staying unique.
	 */
	private int _value;

	MarkerType(int value)
	{
		this._value = value;
	}

	public int getValue()
	{
		return this._value;
	}

	/**
	 * The reverse of getValue. Any number outside 0 to 12 returns null rather than throwing.
	 */
	public static MarkerType valueOf(int value)
	{
		switch (value)
		{
			case 0:
				return UNSET;

			case 1:
				return NONE;

			case 2:
				return AUTOMATIC;

			case 3:
				return CIRCLE;

			case 4:
				return TRIANGLE;

			case 5:
				return PYRAMID;

			case 6:
				return SQUARE;

			case 7:
				return DIAMOND;

			case 8:
				return PENTAGON;

			case 9:
				return HEXAGON;

			case 10:
				return TETRAGRAM;

			case 11:
				return PENTAGRAM;

			case 12:
				return HEXAGRAM;

			default:
				return null;
		}
	}
}
