package com.lorvotor.controls;

/**
 * The label panel around the angle axis of a polar or radial chart; the label arranger gives it
 * the whole plot area. The position of a label is its angle, and the label is placed just outside
 * the outer circle of the radius axis (the whole square when there is none).
 */
class AngleAxisLabelPanel extends AxisLabelPanelBase
{
	@Override
	public AxisLabelsLocation getDefaultLabelsLocation()
	{
		return AxisLabelsLocation.INSIDE_BOTTOM;
	}

	/**
	 * The labels go round the circle, so they take no band at an edge of the plot area.
	 */
	@Override
	public boolean validLocation(AxisLabelsLocation location)
	{
		return location == AxisLabelsLocation.INSIDE_BOTTOM || location == AxisLabelsLocation.INSIDE_TOP;
	}

	private NumericRadiusAxisImplementation getRadiusAxis()
	{
		CategoryAngleAxisImplementation categoryAxis = Caster.dynamicCast(getAxis(), CategoryAngleAxisImplementation.class);
		if (categoryAxis != null)
		{
			return categoryAxis.getRadiusAxis();
		}
		NumericAngleAxisImplementation numericAxis = Caster.dynamicCast(getAxis(), NumericAngleAxisImplementation.class);
		return numericAxis == null ? null : numericAxis.getRadiusAxis();
	}

	@Override
	public void placeLabel(TextBlock textBlock, double position, double width, double height)
	{
		Rect window = getWindowRect();
		Rect square = RadialAxes.getSquareViewport(getViewportRect());
		if (window.getIsEmpty() || square.getIsEmpty())
		{
			return;
		}
		NumericRadiusAxisImplementation radiusAxis = getRadiusAxis();
		double extent = radiusAxis == null ? 1.0 : radiusAxis.getActualRadiusExtentScale();
		double centerX = ViewportUtils.transformXToViewport(0.5, window, square);
		double centerY = ViewportUtils.transformYToViewport(0.5, window, square);
		double cos = Math.cos(position);
		double sin = Math.sin(position);
		double radius = ViewportUtils.transformXToViewportLength(extent * 0.5, window, square) + getNearMargin() + Math.abs(cos) * width / 2.0 + Math.abs(sin) * height / 2.0;
		textBlock.setCanvasLeft(centerX + cos * radius - width / 2.0);
		textBlock.setCanvasTop(centerY + sin * radius - height / 2.0);
	}
}
