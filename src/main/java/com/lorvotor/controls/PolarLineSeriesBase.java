/*
 * Wraps a PolarLineSeriesBaseImplementation behind public getters and setters. The member paths
 * live only in the implementation and are read and written through it. The axes are handled
 * differently: the public axis object is kept here, and only its implementation is handed down.
 */
package com.lorvotor.controls;

/**
 * Base of the polar series drawn as a line (or the area inside it) through points placed by an
 * angle and a radius.
 */
public abstract class PolarLineSeriesBase extends MarkerSeries
{
	/**
	 * The public axis last set; the implementation stores only the axis implementation, so this
	 * field is what getAngleAxis returns.
	 */
	private NumericAngleAxis _angleAxis;
	private NumericRadiusAxis _radiusAxis;
	private PolarLineSeriesBaseImplementation __PolarLineSeriesBaseImplementation;

	/**
	 * A separately typed reference to the implementation lets getImplementation return the
	 * narrower type without a cast.
	 */
	PolarLineSeriesBase(PolarLineSeriesBaseImplementation implementation)
	{
		super(implementation);
		__PolarLineSeriesBaseImplementation = implementation;
	}

	@Override
	PolarLineSeriesBaseImplementation getImplementation()
	{
		return __PolarLineSeriesBaseImplementation;
	}

	public NumericAngleAxis getAngleAxis()
	{
		return _angleAxis;
	}

	/**
	 * A null axis also clears the implementation's axis; otherwise the axis's implementation is
	 * passed down.
	 */
	public void setAngleAxis(NumericAngleAxis value)
	{
		_angleAxis = value;
		if (value == null)
		{
			__PolarLineSeriesBaseImplementation.setAngleAxis(null);
		}
		else
		{
			__PolarLineSeriesBaseImplementation.setAngleAxis(value.getImplementation());
		}
	}

	public NumericRadiusAxis getRadiusAxis()
	{
		return _radiusAxis;
	}

	public void setRadiusAxis(NumericRadiusAxis value)
	{
		_radiusAxis = value;
		if (value == null)
		{
			__PolarLineSeriesBaseImplementation.setRadiusAxis(null);
		}
		else
		{
			__PolarLineSeriesBaseImplementation.setRadiusAxis(value.getImplementation());
		}
	}

	/**
	 * Not cached here: each call reads the implementation's property.
	 */
	public String getAngleMemberPath()
	{
		return __PolarLineSeriesBaseImplementation.getAngleMemberPath();
	}

	public void setAngleMemberPath(String value)
	{
		__PolarLineSeriesBaseImplementation.setAngleMemberPath(value);
	}

	public String getRadiusMemberPath()
	{
		return __PolarLineSeriesBaseImplementation.getRadiusMemberPath();
	}

	public void setRadiusMemberPath(String value)
	{
		__PolarLineSeriesBaseImplementation.setRadiusMemberPath(value);
	}
}
