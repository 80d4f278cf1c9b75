package com.lorvotor.controls;

/**
 * Public facade. Every property forwards to the BubbleSeriesImplementation passed to the
 * constructor.
 */
public class BubbleSeries
	extends ScatterBase
{
	private BubbleSeriesImplementation implementation;

	/**
	 * The same implementation goes to the base class and is also kept here with its
	 * bubble-specific type.
	 */
	BubbleSeries(BubbleSeriesImplementation implementation)
	{
		super(implementation);
		this.implementation = implementation;
	}

	public BubbleSeries()
	{
		this(new BubbleSeriesImplementation());
	}

	// region FillScale
	/**
	 * Fill scale.
	 * 
	 * @return BrushScale
	 */
	public BrushScale getFillScale()
	{
		BrushScaleImplementation impl = implementation.getFillScale();

		// No scale set gives null, not an empty wrapper.
		if (impl == null)
		{
			return null;
		}

		// Returns the public object linked to the implementation, not a new wrapper.
		return (BrushScale) impl.getExternalObject();
	}

	/**
	 * Fill scale.
	 * 
	 * @param value BrushScale
	 */
	public void setFillScale(BrushScale value)
	{
		// Null clears the scale. Any other value hands over its implementation object.
		if (value == null)
		{
			implementation.setFillScale(null);
			return;
		}

		implementation.setFillScale(value.getImplementation());
	}
	// endregion

	// region RadiusScale
	/**
	 * Radius scale.
	 * 
	 * @return SizeScale
	 */

	public SizeScale getRadiusScale()
	{
		SizeScaleImplementation impl = implementation.getRadiusScale();

		if (impl == null)
		{
			return null;
		}

		return (SizeScale) impl.getExternalObject();
	}

	/**
	 * Radius scale.
	 * 
	 * @param value SizeScale
	 */
	public void setRadiusScale(SizeScale value)
	{
		if (value == null)
		{
			implementation.setRadiusScale(null);
			return;
		}

		implementation.setRadiusScale(value.getImplementation());
	}
	// endregion

	// region RadiusMemberPath
	/**
	 * Path to use to retrieve the radius value.
	 * 
	 * @return String
	 */

	public String getRadiusMemberPath()
	{
		return implementation.getRadiusMemberPath();
	}

	/**
	 * Path to use to retrieve the radius value.
	 * 
	 * @param value String
	 */
	public void setRadiusMemberPath(String value)
	{
		implementation.setRadiusMemberPath(value);
	}
	// endregion

	// region LabelMemberPath
	/**
	 * Path to use to retrieve the label value.
	 * 
	 * @return String
	 */

	public String getLabelMemberPath()
	{
		return implementation.getLabelMemberPath();
	}

	/**
	 * Path to use to retrieve the label value.
	 * 
	 * @param value String
	 */
	public void setLabelMemberPath(String value)
	{
		implementation.setLabelMemberPath(value);
	}
	// endregion

	// region FillMemberPath
	/**
	 * Path to use to retrieve the fill value.
	 * 
	 * @return String
	 */


	public String getFillMemberPath()
	{
		return implementation.getFillMemberPath();
	}

	/**
	 * Path to use to retrieve the fill value.
	 * 
	 * @param value String
	 */
	public void setFillMemberPath(String value)
	{
		implementation.setFillMemberPath(value);
	}
	// endregion
}
