package com.lorvotor.controls;

/**
 * A label panel above or below the plot area: each label is centred on its x, against the side
 * that faces the plot area.
 */
abstract class HorizontalAxisLabelPanelBase extends AxisLabelPanelBase
{
	/**
	 * Labels go below the plot area unless set otherwise; any place above or below it is valid.
	 */
	public AxisLabelsLocation getDefaultLabelsLocation()
	{
		return AxisLabelsLocation.OUTSIDE_BOTTOM;
	}

	public boolean validLocation(AxisLabelsLocation location)
	{
		return location == AxisLabelsLocation.INSIDE_BOTTOM || location == AxisLabelsLocation.INSIDE_TOP || location == AxisLabelsLocation.OUTSIDE_BOTTOM || location == AxisLabelsLocation.OUTSIDE_TOP;
	}

	public AxisLabelPanelBaseView getHorizontalView()
	{
		return getView();
	}

	@Override
	public boolean isHorizontalPanel()
	{
		return true;
	}

	@Override
	public void placeLabel(TextBlock textBlock, double position, double width, double height)
	{
		Rect bounds = getBounds();
		AxisLabelsLocation location = LabelPanelArranger.resolveLabelLocation(this);
		textBlock.setCanvasLeft(position - width / 2.0);
		if (location == AxisLabelsLocation.OUTSIDE_TOP || location == AxisLabelsLocation.INSIDE_TOP)
		{
			textBlock.setCanvasTop(bounds._bottom - getNearMargin() - height);
		}
		else
		{
			textBlock.setCanvasTop(bounds._top + getNearMargin());
		}
	}
}
