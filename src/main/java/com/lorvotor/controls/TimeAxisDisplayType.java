package com.lorvotor.controls;

/** 
 Defines several display options for the <see cref="TimeAxis"/> 
 vs Linear, Logarithmic, and Category axis types.

  @remarks
 The TimeAxis doesn't behave as a continuous axis type like most axis types, where there is always a value along the scale 
 from the minimum to maximum value.  Instead the <b>TimeAxis</b> can be configured to behave in a continuous fashion by setting 
 its <see cref="TimeAxis.getDisplayType"/> property to <b>Continuous</b>, but can be switched to a discrete behavior using 
 the <b>'Discrete'</b> value.
  When the TimeAxisDisplayType is <b>Continuous</b>, then the TimeAxis will draw labels from its <see cref="TimeAxis.getMinimumValue"/> 
 to its <see cref="TimeAxis.getMaximumValue"/> based on values it calculates using the <see cref="TimeAxis.getTimeUnit"/> and 
 <see cref="TimeAxis.getTimeUnitSpan"/> properties to find the first value.  Subsequent labels will be drawn at this calculated 
 position and then moving up by increments of the <b>TimeUnit</b> * <b>TimeUnitSpan</b> value.  This behavior is very similar the 
 other <see cref="Axis"/> types and is often preferred when attempting to display information about a period of time as well 
 as time-based information.
  When TimeAxisDisplayType is <b>Discrete</b>, the TimeAxis will draw labels from its <see cref="TimeAxis.getMinimumValue"/> 
 to its <see cref="TimeAxis.getMaximumValue"/> based on a condensed set of values from the data the <b>TimeAxis</b> is visualizing.  
 Along the discovered values, the TimeAxis labels will be drawn at "sane" values until it runs out of space for displaying labels 
 based on it's <see cref="FormattableScaleComponentBase.getExtent"/> value and its <b>Orientation</b>.  This kind of behavior is often 
 used when the data does not have to be displayed in a strictly time based fashion, so long as labels are drawn at times when 
 data actually exists.

 @seealso TimeAxis
 @seealso TimeAxis.DisplayType
*/
public enum TimeAxisDisplayType
{
	/**
	 Show axis values as a continuous measure, like the other axis types.

	  @remarks
	 Choose this option when you would like to control the axis' display in terms of time values 
	 explicitly, like you would when using a <see cref="LinearAxis"/>.
	*/
	CONTINUOUS (0),
	/**
	 Show axis values as a discrete measure, as in the case of a <see cref="CategoryAxis"/>.

	  @remarks
	 Choose this option when you would like to dynamically work out the best possible time values 
	 to show along an axis based on the data source being graphed.  In other words, this displays 
	 TimeScale values along the axis.  The algorithm used to calculate time values only considers 
	 actual bucketized bar values on the x axis.  When the number of values is great enough that 
	 not all can be shown, then a subset of all values is chosen.  In doing so, extra care is 
	 taken to ensure dates are picked wisely.  For instance, if there were four buckets per day, 
	 then the first day would always be chosen to display, even if the first actual value happened 
	 to be on the second day.
	*/
	DISCRETE (1); 

	/**
	 * The integer code for each constant, set in its declaration; valueOf(int) maps codes back, so
	 * both must change together when a constant is added.
	 */
	private int _value;

	private TimeAxisDisplayType (int value) 
	{
		_value = value;
	}

	/**
	 Gets the underlying Integer value that the TimeAxisDisplayType maps to.
	*/
	public int getValue ()
	{
		// Returns the declared code, not ordinal(); for the two current constants the two happen
		// to be equal.
		return _value;
	}

	/**
	 Gets a TimeAxisDisplayType value based on an underlying Integer value.
	 @param value The underlying Integer value.
	*/
	public static TimeAxisDisplayType valueOf (int value)
	{
		// This overloads the enum's built-in valueOf(String) and matches on the integer code, not
		// on the constant name.
		switch (value)
		{
		case 0:
			{
				return CONTINUOUS;
			}
		case 1:
			{
				return DISCRETE;
			}

		}
		// Any code other than 0 or 1 gives null rather than an exception, so callers must check
		// the result for null.
		return null;
	}
}
