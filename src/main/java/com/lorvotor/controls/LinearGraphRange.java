/*
 * Public wrapper over XamLinearGraphRangeImplementation: it keeps no state of its own and forwards
 * each getter and setter, converting brushes through APIConverters.convertBrush on the way in and
 * out so callers only see com.lorvotor.graphics.Brush.
 */
package com.lorvotor.controls;

/**
 * A coloured band on the scale of a LinearGaugeView or BulletGraphView, from StartValue to
 * EndValue. Extents are fractions of the scale breadth; a NaN extent takes the view's
 * RangeInnerExtent or RangeOuterExtent, and a null brush or outline takes the view's RangeBrushes
 * or RangeOutlines by position.
 */
public class LinearGraphRange
{
	/**
	 * Created once in the constructor and never replaced, so a range and its implementation stay
	 * paired for life.
	 */
	private XamLinearGraphRangeImplementation __XamLinearGraphRangeImplementation;

	/**
	 * Package access hands the gauge's own code the internal object, which is the element type
	 * LinearGraphRangeCollection holds.
	 */
	XamLinearGraphRangeImplementation getImplementation()
	{
		return this.__XamLinearGraphRangeImplementation;
	}

	public LinearGraphRange()
	{
		this.__XamLinearGraphRangeImplementation = new XamLinearGraphRangeImplementation();
	}

	/**
	 * Start and end are forwarded as given with no ordering check, so StartValue may exceed
	 * EndValue here.
	 */
	public double getStartValue()
	{
		return this.__XamLinearGraphRangeImplementation.getStartValue();
	}

	public void setStartValue(double value)
	{
		this.__XamLinearGraphRangeImplementation.setStartValue(value);
	}

	public double getEndValue()
	{
		return this.__XamLinearGraphRangeImplementation.getEndValue();
	}

	public void setEndValue(double value)
	{
		this.__XamLinearGraphRangeImplementation.setEndValue(value);
	}

	/**
	 * The brush is converted on each read rather than cached in this wrapper.
	 */
	public com.lorvotor.graphics.Brush getBrush()
	{
		return APIConverters.convertBrush(this.__XamLinearGraphRangeImplementation.getBrush());
	}

	public void setBrush(com.lorvotor.graphics.Brush value)
	{
		this.__XamLinearGraphRangeImplementation.setBrush(APIConverters.convertBrush(value));
	}

	public com.lorvotor.graphics.Brush getOutline()
	{
		return APIConverters.convertBrush(this.__XamLinearGraphRangeImplementation.getOutline());
	}

	public void setOutline(com.lorvotor.graphics.Brush value)
	{
		this.__XamLinearGraphRangeImplementation.setOutline(APIConverters.convertBrush(value));
	}

	public double getStrokeThickness()
	{
		return this.__XamLinearGraphRangeImplementation.getStrokeThickness();
	}

	public void setStrokeThickness(double value)
	{
		this.__XamLinearGraphRangeImplementation.setStrokeThickness(value);
	}

	/**
	 * Extents pass through unchecked, so NaN or values outside 0 to 1 reach the implementation
	 * exactly as given.
	 */
	public double getInnerStartExtent()
	{
		return this.__XamLinearGraphRangeImplementation.getInnerStartExtent();
	}

	public void setInnerStartExtent(double value)
	{
		this.__XamLinearGraphRangeImplementation.setInnerStartExtent(value);
	}

	public double getInnerEndExtent()
	{
		return this.__XamLinearGraphRangeImplementation.getInnerEndExtent();
	}

	public void setInnerEndExtent(double value)
	{
		this.__XamLinearGraphRangeImplementation.setInnerEndExtent(value);
	}

	public double getOuterStartExtent()
	{
		return this.__XamLinearGraphRangeImplementation.getOuterStartExtent();
	}

	public void setOuterStartExtent(double value)
	{
		this.__XamLinearGraphRangeImplementation.setOuterStartExtent(value);
	}

	public double getOuterEndExtent()
	{
		return this.__XamLinearGraphRangeImplementation.getOuterEndExtent();
	}

	public void setOuterEndExtent(double value)
	{
		this.__XamLinearGraphRangeImplementation.setOuterEndExtent(value);
	}
}
