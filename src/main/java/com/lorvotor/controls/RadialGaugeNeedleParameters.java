package com.lorvotor.controls;

/**
 * The needle and pivot settings handed to RadialGaugeNeedlePreparer. Extents and widths are
 * fractions of the gauge radius, capInnerWidth a fraction of capWidth; NaN means "use the
 * default".
 */
class RadialGaugeNeedleParameters
{
	public RadialGaugeNeedleShape needleShape;
	public Brush needleBrush;
	public Brush needleOutline;
	public double needleStrokeThickness;
	public double minExtent;
	public double maxExtent;
	public double minWidth;
	public double maxWidth;
	public double baseFeatureExtent;
	public double baseFeatureWidth;
	public double pointFeatureExtent;
	public double pointFeatureWidth;
	public RadialGaugePivotShape capShape;
	public Brush capFill;
	public Brush capOutline;
	public double capStrokeThickness;
	public double capWidth;
	public double capInnerWidth;
}
