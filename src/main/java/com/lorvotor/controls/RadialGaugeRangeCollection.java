package com.lorvotor.controls;

/**
 * The ranges of a radial gauge, in drawing order.
 */
class RadialGaugeRangeCollection extends ObservableCollection__1<XamRadialGaugeRangeImplementation>
{
	public RadialGaugeRangeCollection()
	{
		super(new TypeInfo(XamRadialGaugeRangeImplementation.class));
	}
}
