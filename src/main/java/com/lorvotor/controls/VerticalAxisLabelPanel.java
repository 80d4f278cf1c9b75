package com.lorvotor.controls;

/**
 * A label panel left or right of the plot area: each label is centred on its y, against the side
 * that faces the plot area.
 */
class VerticalAxisLabelPanel extends AxisLabelPanelBase
{
	public AxisLabelsLocation getDefaultLabelsLocation()
	{
		return AxisLabelsLocation.OUTSIDE_LEFT;
	}

	public boolean validLocation(AxisLabelsLocation location)
	{
		return location == AxisLabelsLocation.INSIDE_LEFT || location == AxisLabelsLocation.INSIDE_RIGHT || location == AxisLabelsLocation.OUTSIDE_LEFT || location == AxisLabelsLocation.OUTSIDE_RIGHT;
	}

	@Override
	public void placeLabel(TextBlock textBlock, double position, double width, double height)
	{
		Rect bounds = getBounds();
		AxisLabelsLocation location = LabelPanelArranger.resolveLabelLocation(this);
		textBlock.setCanvasTop(position - height / 2.0);
		if (location == AxisLabelsLocation.OUTSIDE_LEFT || location == AxisLabelsLocation.INSIDE_LEFT)
		{
			textBlock.setCanvasLeft(bounds._right - getNearMargin() - width);
		}
		else
		{
			textBlock.setCanvasLeft(bounds._left + getNearMargin());
		}
	}
}
