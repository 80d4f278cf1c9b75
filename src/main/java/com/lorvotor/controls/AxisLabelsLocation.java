package com.lorvotor.controls;

/**
*          Specifies how axis labels are displayed.
*/
public enum AxisLabelsLocation
{
	/**
	* <p>
	*          Axis labels are displayed outside the plot area, on top of the chart.</p>
	* <p>
	*          For example, labels for X axis in a chart will be out of the plot area, on the top of the plot
	*          area.</p>
	*/
	OUTSIDE_TOP(0),

	/**
	* <p>
	*          Axis labels are displayed outside the plot area, on the bottom of the chart.</p>
	* <p>
	*          For examples, labels for X axis in a chart will be out of the plot area, on the bottom of the plot
	*          area.</p>
	*/
	OUTSIDE_BOTTOM(1),

	/**
	* <p>
	*          Axis labels are displayed outside the plot area, on the left of the chart.</p>
	* <p>
	*          For examples, labels for Y axis in a chart will be out of the plot area, on the left of the plot
	*          area.</p>
	*/
	OUTSIDE_LEFT(2),

	/**
	* <p>
	*          Axis labels are displayed outside the plot area, on the right of the chart.</p>
	* <p>
	*          For examples, labels for Y axis in a chart will be out of the plot area, on the right of the plot
	*          area.</p>
	*/
	OUTSIDE_RIGHT(3),

	/**
	* <p>
	*          Axis labels are displayed inside the plot area, on top of the chart.</p>
	* <p>
	*          For example, labels for X axis in a chart will be inside the plot area, on the top of the plot
	*          area.</p>
	*/
	INSIDE_TOP(4),

	/**
	* <p>
	*          Axis labels are displayed inside the plot area, on the bottom of the chart.</p>
	* <p>
	*          For examples, labels for X axis in a chart will be inside the plot area, on the bottom of the plot
	*          area.</p>
	*/
	INSIDE_BOTTOM(5),

	/**
	* <p>
	*          Axis labels are displayed inside the plot area, on the left of the chart.</p>
	* <p>
	*          For examples, labels for Y axis in a chart will be inside the plot area, on the left of the plot
	*          area.</p>
	*/
	INSIDE_LEFT(6),

	/**
	* <p>
	*          Axis labels are displayed inside the plot area, on the right of the chart.</p>
	* <p>
	*          For examples, labels for Y axis in a chart will be inside the plot area, on the right of the plot
	*          area.</p>
	*/
	INSIDE_RIGHT(7);


	
	/**
	 * Numeric code independent of declaration order. valueOf(int) maps it back.
	 */
	private int _value;

	private AxisLabelsLocation(int val)
	{
		_value = val;
	}

	public int getValue()
	{
		return _value;
	}

	/**
	 * Overloads the enum's built-in valueOf(String). Any code outside 0 to 7 returns null, so
	 * callers must check for null.
	 */
	public static AxisLabelsLocation valueOf(int value)
	{
		switch (value)
		{
			case 0:
				return OUTSIDE_TOP;

			case 1:
				return OUTSIDE_BOTTOM;

			case 2:
				return OUTSIDE_LEFT;

			case 3:
				return OUTSIDE_RIGHT;

			case 4:
				return INSIDE_TOP;

			case 5:
				return INSIDE_BOTTOM;

			case 6:
				return INSIDE_LEFT;

			case 7:
				return INSIDE_RIGHT;
		}

		return null;
	}
}
