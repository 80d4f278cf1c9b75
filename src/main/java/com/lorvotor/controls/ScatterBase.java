package com.lorvotor.controls;

/**
 Represents a unit that groups markers to illustrate scatter relationships in a series of data.
 *
 */
public abstract class ScatterBase extends MarkerSeries
{

	/**
	 * The public axis wrappers are kept here. The implementation receives only their
	 * implementation objects, so the getters return exactly what was last set through these
	 * setters.
	 */
	private NumericXAxis _xAxis;
	private NumericYAxis _yAxis;


	ScatterBase(ScatterBaseImplementation implementation)
	{
		super(implementation);
		__ScatterBaseImplementation = implementation;
	}

	private ScatterBaseImplementation __ScatterBaseImplementation;

	/**
	 Gets or sets the 
	 * NumericXAxis
	 *  object of this 
	 * ScatterBase.
	 *
	 */
	public NumericXAxis getXAxis()
	{
		return _xAxis;
	}

	public void setXAxis(NumericXAxis value)
	{
		_xAxis = value;
		// Null clears the implementation's axis without dereferencing the wrapper.
		if (value == null)
		{
			__ScatterBaseImplementation.setXAxis(null);
		}
		else
		{
			__ScatterBaseImplementation.setXAxis(value.getImplementation());
		}
	}

	/**
	 Gets or sets the 
	 * NumericYAxis
	 *  object of this 
	 * ScatterBase.
	 *
	 */
	public NumericYAxis getYAxis()
	{
		return _yAxis;
	}

	public void setYAxis(NumericYAxis value)
	{
		_yAxis = value;
		if (value == null)
		{
			__ScatterBaseImplementation.setYAxis(null);
		}
		else
		{
			__ScatterBaseImplementation.setYAxis(value.getImplementation());
		}
	}

	/**
	 * Gets or sets the thickness of the trend line.
	 */
	public double getTrendLineThickness()
	{
		return __ScatterBaseImplementation.getTrendLineThickness();
	}

	public void setTrendLineThickness(double value)
	{
		// The single-argument form passes unit type 1 to APIHelpers.toMarginPixelUnits. Use the
		// two-argument overload for other units.
		setTrendLineThickness(1, value);
	}

	public void setTrendLineThickness(int type, double value)
	{
		// The implementation always stores the converted pixel value, so getTrendLineThickness
		// returns pixels, not the value in the unit that was passed in.
		double converted = APIHelpers.toMarginPixelUnits(type, value);
		__ScatterBaseImplementation.setTrendLineThickness(converted);
	}

	/**
	 Gets whether this 
	 * ScatterBase
	 *  represents a scatter relationship among its data.
	 *
	 */
	@Override
	public boolean getIsScatter()
	{
		return __ScatterBaseImplementation.getIsScatter();
	}

	/**
	 Gets or sets the name of the member containing value data for the x axis if the binding list is not data-bound.
	 *
	 */
	public String getXMemberPath()
	{
		return __ScatterBaseImplementation.getXMemberPath();
	}

	public void setXMemberPath(String value)
	{
		__ScatterBaseImplementation.setXMemberPath(value);
	}


	/**
	 Gets or sets the name of the member containing value data for the y axis if the binding list is not data-bound.
	 *
	 */
	public String getYMemberPath()
	{
		return __ScatterBaseImplementation.getYMemberPath();
	}

	public void setYMemberPath(String value)
	{
		__ScatterBaseImplementation.setYMemberPath(value);
	}


	/**
	 Gets or sets the type for the trend line for when it is rendered in a series of data.
	 *
	 */
	public TrendLineType getTrendLineType()
	{
		return __ScatterBaseImplementation.getTrendLineType();
	}

	public void setTrendLineType(TrendLineType value)
	{
		__ScatterBaseImplementation.setTrendLineType(value);
	}

	/**
	 Gets or sets the 
	 * Brush
	 *  for the trend line for when it is rendered in a series of data.
	 *
	 */
	public com.lorvotor.graphics.Brush getTrendLineBrush()
	{
		// The brush is converted between the graphics and implementation types in both directions,
		// so each get returns a fresh conversion.
		return APIConverters.convertBrush(__ScatterBaseImplementation.getTrendLineBrush());
	}

	public void setTrendLineBrush(com.lorvotor.graphics.Brush value)
	{
		__ScatterBaseImplementation.setTrendLineBrush(APIConverters.convertBrush(value));
	}

	/**
	 * Read-only. It reports the brush actually in use, which can differ from getTrendLineBrush.
	 */
	public com.lorvotor.graphics.Brush getActualTrendLineBrush()
	{
		return APIConverters.convertBrush(__ScatterBaseImplementation.getActualTrendLineBrush());
	}

	/**
	 Gets or sets the periodicity for the trend line for when it is rendered in a series of data.
	 *
	 */
	public int getTrendLinePeriod()
	{
		return __ScatterBaseImplementation.getTrendLinePeriod();
	}

	public void setTrendLinePeriod(int value)
	{
		__ScatterBaseImplementation.setTrendLinePeriod(value);
	}


	/**
	 Gets or sets a value indicating how to deal with colliding markers.
	 *
	 */
	public CollisionAvoidanceType getMarkerCollisionAvoidance()
	{
		return __ScatterBaseImplementation.getMarkerCollisionAvoidance();
	}

	public void setMarkerCollisionAvoidance(CollisionAvoidanceType value)
	{
		__ScatterBaseImplementation.setMarkerCollisionAvoidance(value);
	}


	/**
	 Gets or sets the maximum markers shown when rendering any ScatterBase.
	 *
	 */
	public int getMaximumMarkers()
	{
		return __ScatterBaseImplementation.getMaximumMarkers();
	}

	public void setMaximumMarkers(int value)
	{
		__ScatterBaseImplementation.setMaximumMarkers(value);
	}



	/// <summary>
	/// Returns whether the specified Axis can be used as a y-axis for a series. 
	/// </summary>
	public boolean canUseAsYAxis(Object axis)
	{
		return __ScatterBaseImplementation.canUseAsYAxis(axis);
	}

	/// <summary>
	/// Returns whether the specified Axis can be used as a x-axis for a series. 
	/// </summary>
	public boolean canUseAsXAxis(Object axis)
	{
		return __ScatterBaseImplementation.canUseAsXAxis(axis);
	}

	/// <summary>
	/// Gets the item, if any, which contains the specified point. 
	/// </summary>
	@Override
	public Object getItem(com.lorvotor.graphics.Point point)
	{
		// The point is converted to the implementation's type before the hit test.
		return __ScatterBaseImplementation.getItem(APIConverters.convertPoint(point));
	}

	/// <summary>
	/// Gets the index of the item, if any, which contains the specified point. 
	/// </summary>
	@Override
	public int getItemIndex(com.lorvotor.graphics.Point point)
	{
		// Hit testing is done by the implementation, using the same converted point as getItem.
		return __ScatterBaseImplementation.getItemIndex(APIConverters.convertPoint(point));
	}

	/// <summary>
	/// Scrolls the item into view.
	/// </summary>
	/// <param name="item">The item to bring into view.</param>
	@Override
	public boolean scrollIntoView(Object item)
	{
		return __ScatterBaseImplementation.scrollIntoView(item);
	}

}
