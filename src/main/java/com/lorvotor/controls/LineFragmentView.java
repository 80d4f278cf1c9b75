package com.lorvotor.controls;

/**
 * View of one line, spline or area layer of a stacked series: the line through the layer's
 * stacked values, a second line and the band between them (for areas, the band down to the
 * layer below).
 */
class LineFragmentView extends AnchoredCategorySeriesView
{
	public Path polyline0 = new Path();
	public Path polygon01 = new Path();
	public Path polyline1 = new Path();

	private AnchoredCategorySeriesImplementation _fragmentModel;

	public LineFragmentView(AnchoredCategorySeriesImplementation model)
	{
		super(model);
		_fragmentModel = model;
	}

	/**
	 * The layers of line and area stacks read their stacked values through their bucket
	 * calculator; spline layers stack their value column themselves.
	 */
	@Override
	protected CategoryBucketCalculator createBucketCalculator()
	{
		if (getModel() instanceof FragmentBaseImplementation)
		{
			return new LineFragmentBucketCalculator(this);
		}
		return super.createBucketCalculator();
	}

	public void clearLine()
	{
		polyline0.setData(null);
		polygon01.setData(null);
		polyline1.setData(null);
		makeDirty();
	}

	/**
	 * Lines are stroked with the layer's brush; the band is filled with it at the area fill
	 * opacity.
	 */
	@Override
	protected void renderOverride(RenderingContext context, boolean isHitTestRender)
	{
		super.renderOverride(context, isHitTestRender);
		Brush brush = isHitTestRender ? getHitBrush() : _fragmentModel.getActualBrush();
		polygon01.setFill(brush);
		polygon01.setOpacity(isHitTestRender ? 1.0 : _fragmentModel.getActualAreaFillOpacity());
		polyline0.setStroke(brush);
		polyline0.setStrokeThickness(_fragmentModel.getThickness());
		polyline1.setStroke(brush);
		polyline1.setStrokeThickness(_fragmentModel.getThickness());
		context.renderPath(polygon01);
		context.renderPath(polyline0);
		context.renderPath(polyline1);
	}

	@Override
	public void exportViewShapes(SeriesVisualData seriesVisualData)
	{
		super.exportViewShapes(seriesVisualData);
		PrimitiveVisualData line = new PathVisualData("lowerShape", polyline0);
		line.getTags().add("Lower");
		line.getTags().add("Main");
		PrimitiveVisualData upper = new PathVisualData("upperShape", polyline1);
		upper.getTags().add("Upper");
		PrimitiveVisualData band = new PathVisualData("translucentShape", polygon01);
		band.getTags().add("Translucent");
		seriesVisualData.getShapes().add(line);
		seriesVisualData.getShapes().add(upper);
		seriesVisualData.getShapes().add(band);
	}
}
