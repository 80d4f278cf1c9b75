package com.lorvotor.controls;

/**
 * Fills the segments of a needle frame from LinearGraphNeedleParameters. Points are in units of
 * the scale breadth, relative to the needle's position on the scale, so that renderSegment only
 * has to multiply them by the breadth and add the needle's start point.
 */
class LinearGraphNeedlePreparer
{
	/**
	 * Used for a NaN extent: the needle then spans the same band as the gauge's default ranges and
	 * ticks.
	 */
	private final static double DEFAULT_INNER_EXTENT = 0.05;
	private final static double DEFAULT_OUTER_EXTENT = 0.65;

	private LinearGraphNeedleParameters _parameters;
	public LinearGraphNeedleParameters setParameters(LinearGraphNeedleParameters value)
	{
		this._parameters = value;
		return value;
	}

	public LinearGraphNeedleParameters getParameters()
	{
		return this._parameters;
	}

	/**
	 * Builds the NEEDLE shape, the only one there is: a bar from the inner to the outer extent
	 * whose ends taper from their base width to the point width at the point extents. With every
	 * setting NaN it is a plain bar DefaultWidth to each side of the value. The outline is traced
	 * along one side of the bar and back along the other.
	 */
	public void prepareNeedle(LinearGraphNeedleFrame frame)
	{
		LinearGraphNeedleParameters p = getParameters();
		double innerExtent = valueOr(p.getInnerExtent(), DEFAULT_INNER_EXTENT);
		double outerExtent = valueOr(p.getOuterExtent(), DEFAULT_OUTER_EXTENT);
		double innerPointExtent = valueOr(p.getInnerPointExtent(), innerExtent);
		double outerPointExtent = valueOr(p.getOuterPointExtent(), outerExtent);
		double innerBaseWidth = valueOr(p.getInnerBaseWidth(), p.getDefaultWidth());
		double outerBaseWidth = valueOr(p.getOuterBaseWidth(), p.getDefaultWidth());
		double innerPointWidth = valueOr(p.getInnerPointWidth(), p.getDefaultWidth());
		double outerPointWidth = valueOr(p.getOuterPointWidth(), p.getDefaultWidth());

		frame.setNeedleStartExtent(innerExtent);
		frame.setNeedleEndExtent(outerExtent);
		frame.setNeedleWidth(p.getDefaultWidth());

		setLine(frame.getOuterBase(), -outerBaseWidth, outerExtent, outerBaseWidth, outerExtent);
		setLine(frame.getOuterPoint(), outerBaseWidth, outerExtent, outerPointWidth, outerPointExtent);
		setLine(frame.getFeature(), outerPointWidth, outerPointExtent, innerPointWidth, innerPointExtent);
		setLine(frame.getInnerPoint(), innerPointWidth, innerPointExtent, innerBaseWidth, innerExtent);
		setLine(frame.getInnerBase(), innerBaseWidth, innerExtent, -innerBaseWidth, innerExtent);
		setLine(frame.getInnerPointUnderside(), -innerBaseWidth, innerExtent, -innerPointWidth, innerPointExtent);
		setLine(frame.getFeatureUnderside(), -innerPointWidth, innerPointExtent, -outerPointWidth, outerPointExtent);
		setLine(frame.getOuterPointUnderside(), -outerPointWidth, outerPointExtent, -outerBaseWidth, outerExtent);
		frame.getCutout().reset();
		frame.getCutoutUnderside().reset();
	}

	private static double valueOr(double value, double fallback)
	{
		return Double.isNaN(value) ? fallback : value;
	}

	private void setLine(MorphSegment segment, double offset1, double extent1, double offset2, double extent2)
	{
		segment.reset();
		segment.segmentPoints.add(toPoint(offset1, extent1));
		segment.segmentPoints.add(toPoint(offset2, extent2));
	}

	/**
	 * Turns an offset along the scale and an extent across it into x and y. Horizontally, extents
	 * run up from the bottom of the scale, as for ticks and ranges; vertically they run right from
	 * its left edge, and higher values lie further up. Inversion mirrors the offset.
	 */
	private Point toPoint(double offset, double extent)
	{
		if (getParameters().getIsScaleInverted())
		{
			offset = -offset;
		}
		if (getParameters().getScaleOrientation() == LinearScaleOrientation.VERTICAL)
		{
			return new Point(extent, -offset);
		}
		return new Point(offset, 1 - extent);
	}
}
