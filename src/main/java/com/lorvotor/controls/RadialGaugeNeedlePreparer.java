package com.lorvotor.controls;

/**
 * Fills a needle frame from needle parameters: replaces NaN settings with defaults and builds the
 * needle outline and the pivot cap. The outline is laid along the positive x axis from the pivot,
 * in fractions of the radius; the frame is rotated to the value's angle when it is drawn.
 */
class RadialGaugeNeedlePreparer
{
	private static final double DefaultStartExtent = 0.0;
	private static final double DefaultEndExtent = 0.55;
	private static final double DefaultStartWidth = 0.05;
	private static final double DefaultEndWidth = 0.01;
	private static final double DefaultCapWidth = 0.1;
	private static final double DefaultCapInnerWidth = 0.0;

	private RadialGaugeNeedleParameters _parameters;
	public RadialGaugeNeedleParameters setParameters(RadialGaugeNeedleParameters value)
	{
		this._parameters = value;
		return value;
	}

	public RadialGaugeNeedleParameters getParameters()
	{
		return this._parameters;
	}

	private static double orDefault(double value, double defaultValue)
	{
		return Double.isNaN(value) ? defaultValue : value;
	}

	/**
	 * The base feature defaults to the start of the needle and the point feature to its end, so a
	 * needle without features tapers straight from the start width to the end width.
	 */
	public void prepareNeedle(RadialGaugeNeedleFrame frame)
	{
		RadialGaugeNeedleParameters p = this.getParameters();

		double minExtent = orDefault(p.minExtent, DefaultStartExtent);
		double maxExtent = orDefault(p.maxExtent, DefaultEndExtent);
		double minWidth = orDefault(p.minWidth, DefaultStartWidth);
		double maxWidth = orDefault(p.maxWidth, DefaultEndWidth);
		double baseExtent = orDefault(p.baseFeatureExtent, minExtent);
		double baseWidth = orDefault(p.baseFeatureWidth, minWidth);
		double pointExtent = orDefault(p.pointFeatureExtent, maxExtent);
		double pointWidth = orDefault(p.pointFeatureWidth, maxWidth);

		List__1<Point> points = frame.getNeedlePoints();
		points.clear();
		// Clockwise around the outline: out along the positive side, back along the negative one.
		// The count is always eight, so frames can be blended point by point.
		points.add(new Point(minExtent, minWidth / 2.0));
		points.add(new Point(baseExtent, baseWidth / 2.0));
		points.add(new Point(pointExtent, pointWidth / 2.0));
		points.add(new Point(maxExtent, maxWidth / 2.0));
		points.add(new Point(maxExtent, -maxWidth / 2.0));
		points.add(new Point(pointExtent, -pointWidth / 2.0));
		points.add(new Point(baseExtent, -baseWidth / 2.0));
		points.add(new Point(minExtent, -minWidth / 2.0));

		frame.setNeedleStartExtent(minExtent);
		frame.setNeedleEndExtent(maxExtent);
		frame.setNeedleWidth(Math.max(Math.max(minWidth, maxWidth), Math.max(baseWidth, pointWidth)));
		frame.setNeedleBrush(p.needleBrush);
		frame.setNeedleOutline(p.needleOutline);
		frame.setNeedleStrokeThickness(orDefault(p.needleStrokeThickness, 0.0));

		double capRadius = orDefault(p.capWidth, DefaultCapWidth) / 2.0;
		frame.setCapShape(p.capShape != null ? p.capShape : RadialGaugePivotShape.CIRCLE_OVERLAY);
		frame.setCapRadius(capRadius);
		frame.setCapInnerRadius(capRadius * orDefault(p.capInnerWidth, DefaultCapInnerWidth));
		frame.setCapBrush(p.capFill);
		frame.setCapOutline(p.capOutline);
		frame.setCapStrokeThickness(orDefault(p.capStrokeThickness, 0.0));
	}
}
