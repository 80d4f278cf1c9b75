/*
 * Exposes a radial area series to callers by wrapping a RadialAreaSeriesImplementation that does
 * the actual work. The axis setters keep the public axis object here and pass only its
 * implementation down, so the axis getters return the same object that was set. Every other
 * property reads and writes through the implementation. Brushes are converted by APIConverters and
 * thickness by APIHelpers on the way through.
 */
package com.lorvotor.controls;

/**
 * Public radial area series: an area whose edge lies at each item's value along the radius axis,
 * at the angle of the item's category.
 */
public class RadialAreaSeries extends MarkerSeries
{
	private CategoryAngleAxis _angleAxis;
	private NumericRadiusAxis _valueAxis;
	/**
	 * The same object handed to super, kept with its own type so the setters can reach the radial
	 * area members.
	 */
	private RadialAreaSeriesImplementation __RadialAreaSeriesImplementation;

	@Override
	RadialAreaSeriesImplementation getImplementation()
	{
		return __RadialAreaSeriesImplementation;
	}

	/**
	 * The public constructor creates its own implementation; the package constructor lets a caller
	 * supply one.
	 */
	public RadialAreaSeries()
	{
		this(new RadialAreaSeriesImplementation());
	}

	RadialAreaSeries(RadialAreaSeriesImplementation implementation)
	{
		super(implementation);
		__RadialAreaSeriesImplementation = implementation;
	}

	public CategoryAngleAxis getAngleAxis()
	{
		return _angleAxis;
	}

	public void setAngleAxis(CategoryAngleAxis value)
	{
		// The public axis is stored first so getAngleAxis returns it; a null value clears the
		// implementation's axis too.
		_angleAxis = value;
		if (value == null)
		{
			__RadialAreaSeriesImplementation.setAngleAxis(null);
		}
		else
		{
			__RadialAreaSeriesImplementation.setAngleAxis(value.getImplementation());
		}
	}

	public NumericRadiusAxis getValueAxis()
	{
		return _valueAxis;
	}

	public void setValueAxis(NumericRadiusAxis value)
	{
		// As with the angle axis, the wrapper and the implementation are kept in step, including
		// on null.
		_valueAxis = value;
		if (value == null)
		{
			__RadialAreaSeriesImplementation.setValueAxis(null);
		}
		else
		{
			__RadialAreaSeriesImplementation.setValueAxis(value.getImplementation());
		}
	}

	public String getValueMemberPath()
	{
		return __RadialAreaSeriesImplementation.getValueMemberPath();
	}

	public void setValueMemberPath(String value)
	{
		__RadialAreaSeriesImplementation.setValueMemberPath(value);
	}

	public TrendLineType getTrendLineType()
	{
		return __RadialAreaSeriesImplementation.getTrendLineType();
	}

	public void setTrendLineType(TrendLineType value)
	{
		__RadialAreaSeriesImplementation.setTrendLineType(value);
	}

	public com.lorvotor.graphics.Brush getTrendLineBrush()
	{
		// Each brush is converted between the public graphics type and the implementation's type,
		// in both directions.
		return APIConverters.convertBrush(__RadialAreaSeriesImplementation.getTrendLineBrush());
	}

	public void setTrendLineBrush(com.lorvotor.graphics.Brush value)
	{
		__RadialAreaSeriesImplementation.setTrendLineBrush(APIConverters.convertBrush(value));
	}

	public com.lorvotor.graphics.Brush getActualTrendLineBrush()
	{
		return APIConverters.convertBrush(__RadialAreaSeriesImplementation.getActualTrendLineBrush());
	}

	public double getTrendLineThickness()
	{
		return __RadialAreaSeriesImplementation.getTrendLineThickness();
	}

	public void setTrendLineThickness(double value)
	{
		setTrendLineThickness(1, value);
	}

	/**
	 * The thickness is converted to pixels from the unit type, as APIHelpers.toMarginPixelUnits
	 * takes it; the one-argument form passes unit type 1.
	 */
	public void setTrendLineThickness(int type, double value)
	{
		__RadialAreaSeriesImplementation.setTrendLineThickness(APIHelpers.toMarginPixelUnits(type, value));
	}

	public int getTrendLinePeriod()
	{
		return __RadialAreaSeriesImplementation.getTrendLinePeriod();
	}

	public void setTrendLinePeriod(int value)
	{
		// The period goes to the implementation unchanged, with no range check here.
		__RadialAreaSeriesImplementation.setTrendLinePeriod(value);
	}
}
