package com.lorvotor.controls;

/**
 * The label panel along the radius axis of a polar or radial chart: the labels sit in a band
 * just below (or above) the radius line, each centred on the x of its value.
 */
class RadialAxisLabelPanel extends HorizontalAxisLabelPanelBase
{
	@Override
	public AxisLabelsLocation getDefaultLabelsLocation()
	{
		return AxisLabelsLocation.INSIDE_BOTTOM;
	}

	/**
	 * The labels stay inside the plot area, beside the radius line.
	 */
	@Override
	public boolean validLocation(AxisLabelsLocation location)
	{
		return location == AxisLabelsLocation.INSIDE_BOTTOM || location == AxisLabelsLocation.INSIDE_TOP;
	}
}
