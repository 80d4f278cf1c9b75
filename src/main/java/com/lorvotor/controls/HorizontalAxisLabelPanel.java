/*
 * Horizontal axis label panel whose labels default to outside the bottom edge and are valid only
 * at the inside or outside top or bottom.
 */
package com.lorvotor.controls;

class HorizontalAxisLabelPanel extends HorizontalAxisLabelPanelBase
{
	public AxisLabelsLocation getDefaultLabelsLocation()
	{
		return AxisLabelsLocation.OUTSIDE_BOTTOM;
	}

	public boolean validLocation(AxisLabelsLocation location)
	{
		return location == AxisLabelsLocation.INSIDE_BOTTOM || location == AxisLabelsLocation.INSIDE_TOP || location == AxisLabelsLocation.OUTSIDE_BOTTOM || location == AxisLabelsLocation.OUTSIDE_TOP;
	}
}
