package com.lorvotor.controls;

/**
 * Public radial area series: an area whose edge lies at each item's value along the radius axis,
 * at the angle of the item's category.
 */
public class RadialAreaSeries extends MarkerSeries
{
	private CategoryAngleAxis _angleAxis;
	private NumericRadiusAxis _valueAxis;
	private RadialAreaSeriesImplementation __RadialAreaSeriesImplementation;

	@Override
	RadialAreaSeriesImplementation getImplementation()
	{
		return __RadialAreaSeriesImplementation;
	}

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
}
