package com.lorvotor.controls;

/**
 * Immutable pair of bounds. The setters are private, and the constructor does not check that the
 * minimum is at most the maximum.
 */
class AxisRange
{
	/**
	* Initializes a new instance of the <see cref="AxisRange">AxisRange</see>
	* class.
	* 
	* @param minimum The minimum of the range.
	* @param maximum The maximum of the range.
	*/
	public AxisRange(double minimum, double maximum)
	{
		this.setMinimum(minimum);
		this.setMaximum(maximum);
	}


	private double _minimum;
	/**
	* Gets the minimum.
	* 
	* @return The minimum.
	*/
	private double setMinimum(double value)
	{
		this._minimum = value;
		return value;
	}
	public double getMinimum()
	{
		return this._minimum;
	}


	private double _maximum;
	/**
	* Gets the maximum.
	* 
	* @return The maximum.
	*/
	private double setMaximum(double value)
	{
		this._maximum = value;
		return value;
	}
	public double getMaximum()
	{
		return this._maximum;
	}

	/**
	* Determines whether the specified <see cref="AxisRange">AxisRange</see> is equal
	*  to the current <see cref="AxisRange">AxisRange</see>.
	* 
	* @param other The <see cref="AxisRange">AxisRange</see> to compare.
	* @return
	*         True if the specified <see cref="AxisRange">AxisRange</see> is
	*         equal to the current <see cref="AxisRange">AxisRange</see>; otherwise,
	*         False.
	*/
	public boolean equals(AxisRange other)
	{
		// Compares with ==, so a range with a NaN bound is never equal to anything, not even
		// itself, and -0.0 equals 0.0.
		if (other == null)
			return false;
		else
			return this.getMinimum() == other.getMinimum() && this.getMaximum() == other.getMaximum();
	}

	/**
	* Serves as a hash function for a particular type.
	* 
	* @return
	*         A hash code for the current <see cref="AxisRange">AxisRange</see>
	*         .
	*/
	@Override
	public int hashCode()
	{
		return 31 * Double.hashCode(this.getMinimum() + 0.0) + Double.hashCode(this.getMaximum() + 0.0);
	}

	@Override
	public boolean equals(Object obj)
	{
		// Routes to the typed overload, which returns false for null.
		return this.equals(Caster.dynamicCast(obj, AxisRange.class));
	}
}
