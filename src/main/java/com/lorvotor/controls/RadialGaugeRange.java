/*
 * Public wrapper for a gauge range: every property forwards to a XamRadialGaugeRangeImplementation
 * made in the constructor. The two brush properties pass through APIConverters.convertBrush in
 * both directions, converting between com.lorvotor.graphics.Brush and the brush type the
 * implementation stores. The wrapper keeps no state of its own.
 */
package com.lorvotor.controls;

/**
 * A coloured band on a RadialGaugeView's scale, from StartValue to EndValue. Extents are fractions
 * of the gauge radius; NaN extents follow the scale's own, and a null brush or outline takes the
 * gauge's RangeBrushes or RangeOutlines by position.
 */
public class RadialGaugeRange
{
	private XamRadialGaugeRangeImplementation __XamRadialGaugeRangeImplementation;

	/**
	 * Package-private: the gauge's range collection holds implementation objects rather than
	 * RadialGaugeRange, so package code reaches the backing object through here.
	 */
	XamRadialGaugeRangeImplementation getImplementation()
	{
		return this.__XamRadialGaugeRangeImplementation;
	}

	/**
	 * Created once and never replaced, so every getter and setter works on the same implementation
	 * for this range's lifetime.
	 */
	public RadialGaugeRange()
	{
		this.__XamRadialGaugeRangeImplementation = new XamRadialGaugeRangeImplementation();
	}

	public double getStartValue()
	{
		return this.__XamRadialGaugeRangeImplementation.getStartValue();
	}

	public void setStartValue(double value)
	{
		this.__XamRadialGaugeRangeImplementation.setStartValue(value);
	}

	public double getEndValue()
	{
		return this.__XamRadialGaugeRangeImplementation.getEndValue();
	}

	public void setEndValue(double value)
	{
		this.__XamRadialGaugeRangeImplementation.setEndValue(value);
	}

	public com.lorvotor.graphics.Brush getBrush()
	{
		return APIConverters.convertBrush(this.__XamRadialGaugeRangeImplementation.getBrush());
	}

	public void setBrush(com.lorvotor.graphics.Brush value)
	{
		this.__XamRadialGaugeRangeImplementation.setBrush(APIConverters.convertBrush(value));
	}

	public com.lorvotor.graphics.Brush getOutline()
	{
		return APIConverters.convertBrush(this.__XamRadialGaugeRangeImplementation.getOutline());
	}

	public void setOutline(com.lorvotor.graphics.Brush value)
	{
		this.__XamRadialGaugeRangeImplementation.setOutline(APIConverters.convertBrush(value));
	}

	public double getStrokeThickness()
	{
		return this.__XamRadialGaugeRangeImplementation.getStrokeThickness();
	}

	public void setStrokeThickness(double value)
	{
		this.__XamRadialGaugeRangeImplementation.setStrokeThickness(value);
	}

	/**
	 * Separate start and end extents let the band widen or narrow along its sweep; a
	 * RadialGaugeRangeFrame whose start and end extents differ traces that edge as a polyline
	 * rather than an arc.
	 */
	public double getInnerStartExtent()
	{
		return this.__XamRadialGaugeRangeImplementation.getInnerStartExtent();
	}

	public void setInnerStartExtent(double value)
	{
		this.__XamRadialGaugeRangeImplementation.setInnerStartExtent(value);
	}

	public double getInnerEndExtent()
	{
		return this.__XamRadialGaugeRangeImplementation.getInnerEndExtent();
	}

	public void setInnerEndExtent(double value)
	{
		this.__XamRadialGaugeRangeImplementation.setInnerEndExtent(value);
	}

	/**
	 * The outer extents pair with the inner ones in the same start-to-end way, for the band's
	 * other edge.
	 */
	public double getOuterStartExtent()
	{
		return this.__XamRadialGaugeRangeImplementation.getOuterStartExtent();
	}

	public void setOuterStartExtent(double value)
	{
		this.__XamRadialGaugeRangeImplementation.setOuterStartExtent(value);
	}

	public double getOuterEndExtent()
	{
		return this.__XamRadialGaugeRangeImplementation.getOuterEndExtent();
	}

	public void setOuterEndExtent(double value)
	{
		this.__XamRadialGaugeRangeImplementation.setOuterEndExtent(value);
	}
}
