package com.lorvotor.controls;

/**
 * Specifies how a series is animated when it is first shown or a new category of data is added to the series.
 */
public enum CategoryTransitionInMode
{
	/**
	/// Each series will be animated in a way that is most appropriate for that series.
	*/
	AUTO(0),
	/**
	/// Each data item will be animated from its rest position to value position. The item's animation direction is determined based on its value relative to the value axis zero.
	*/
	FROM_ZERO(1),
	/**
	/// Each data item will be animated to the right of the category, sweeping from left to right.
	*/
	SWEEP_FROM_LEFT(2),
	/**
	/// Each data item will be animated towards the left, sweeping from right to left.
	*/
	SWEEP_FROM_RIGHT(3),
	/**
	/// Each data point will be animated toward the bottom, stretching down from the top.
	*/
	SWEEP_FROM_TOP(4),
	/**
	/// Each data point will be animated toward the top, stretching up from the bottom.
	*/
	SWEEP_FROM_BOTTOM(5),
	/**
	/// Each data item will be animated to the right and left of the category, sweeping from the center.
	*/
	SWEEP_FROM_CENTER(6),
	/**
	/// Horizontal category series: Data points will be animated to the right, from left to right, while each data item's opacity ranges from 0 to 1.
	 *Vertical category series: Data points will be animated upward, from bottom to top, while each data item's opacity ranges from 0 to 1.
	*/
	ACCORDION_FROM_LEFT(7),
	/**
	/// Decreasing horizontal category series: Data points will be animated to the left, from right to left, while each data item's opacity ranges from 0 to 1.
	 *Decreasing vertical category series: Data points will be animated downward, from top to bottom, while each data item's opacity ranges from 0 to 1.
	*/
	ACCORDION_FROM_RIGHT(8),
	/**
	/// Horizontal category series: Data points will be animated upward, from bottom to top, while each data item's opacity ranges from 0 to 1.
	 *Vertical category series: Data points will be animate to the right, from left to right, while each data item's opacity ranges from 0 to 1.
	*/
	ACCORDION_FROM_TOP(9),
	/**
	/// Horizontal category series: Data points will be animated to the left, from right to left, while each data item's opacity ranges from 0 to 1.
	 *Vertical category series: Data point animations depend on the type of the category chart. For Bar chart and clustered chart series data points will be animated in the down, from top to bottom direction and for and stacked chart series (and|or also 100% stacked chart) the data point will be animated up, the bottom up direction.
	*/
	ACCORDION_FROM_BOTTOM(10),
	/**
	/// All series items will have an initial value of 0, but will scale to either the top or the bottom of the Y axis, based on the individual data value, and will scale to the right from the initial index position. This setting can cause only some items in a series to display because the transition of each is completed individually.
	*/
	EXPAND(11),
	/**
	/// Data points will be animated down.
	*/
	SWEEP_FROM_CATEGORY_AXIS_MINIMUM(12),
	/**
	/// Data points will be animated up.
	*/
	SWEEP_FROM_CATEGORY_AXIS_MAXIMUM(13),
	/**
	/// Data points will be animated right.
	*/
	SWEEP_FROM_VALUE_AXIS_MINIMUM(14),
	/**
	/// Data points will be animated left.
	*/
	SWEEP_FROM_VALUE_AXIS_MAXIMUM(15),
	/**
	/// Data points will be animated up.
	*/
	ACCORDION_FROM_CATEGORY_AXIS_MINIMUM(16),
	/**
	/// Data points will be animated down.
	*/
	ACCORDION_FROM_CATEGORY_AXIS_MAXIMUM(17),
	/**
	/// Data points will be animated right.
	*/
	ACCORDION_FROM_VALUE_AXIS_MINIMUM(18),
	/**
	/// Data points will be animated left.
	*/
	ACCORDION_FROM_VALUE_AXIS_MAXIMUM(19);

	/**
	 * The numeric value is passed explicitly to each constant, so reordering the declarations does
	 * not change getValue or valueOf(int).
	 */
	private int _value;

	CategoryTransitionInMode(int value)
	{
		_value = value;
	}
	public int getValue()
	{
		return _value;
	}

	/**
	 * This is the inverse of getValue. Any number outside 0 to 19 returns null rather than
	 * throwing, so callers converting stored or external integers must check for null. It
	 * overloads, and does not replace, the String-based valueOf of the enum.
	 */
	public static CategoryTransitionInMode valueOf(int value)
	{
		switch (value)
		{
			case 0:
				return AUTO;
			case 1:
				return FROM_ZERO;
			case 2:
				return SWEEP_FROM_LEFT;
			case 3:
				return SWEEP_FROM_RIGHT;
			case 4:
				return SWEEP_FROM_TOP;
			case 5:
				return SWEEP_FROM_BOTTOM;
			case 6:
				return SWEEP_FROM_CENTER;
			case 7:
				return ACCORDION_FROM_LEFT;
			case 8:
				return ACCORDION_FROM_RIGHT;
			case 9:
				return ACCORDION_FROM_TOP;
			case 10:
				return ACCORDION_FROM_BOTTOM;
			case 11:
				return EXPAND;
			case 12:
				return SWEEP_FROM_CATEGORY_AXIS_MINIMUM;
			case 13:
				return SWEEP_FROM_CATEGORY_AXIS_MAXIMUM;
			case 14:
				return SWEEP_FROM_VALUE_AXIS_MINIMUM;
			case 15:
				return SWEEP_FROM_VALUE_AXIS_MAXIMUM;
			case 16:
				return ACCORDION_FROM_CATEGORY_AXIS_MINIMUM;
			case 17:
				return ACCORDION_FROM_CATEGORY_AXIS_MAXIMUM;
			case 18:
				return ACCORDION_FROM_VALUE_AXIS_MINIMUM;
			case 19:
				return ACCORDION_FROM_VALUE_AXIS_MAXIMUM;
			default:
				return null;
		}
    }
}
