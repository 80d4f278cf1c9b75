package com.lorvotor.controls;

/**
 * View of a series with one value per item: buckets carry the low and high value of their
 * items, and the view draws the series' trend line over its shapes.
 */
class AnchoredCategorySeriesView extends CategorySeriesView
{
	private AnchoredCategorySeriesImplementation _anchoredModel;
	private CategoryTrendLineManagerBase _trendLineManager;

	public AnchoredCategorySeriesView(AnchoredCategorySeriesImplementation model)
	{
		super(model);
		_anchoredModel = model;
	}

	@Override
	protected CategoryBucketCalculator createBucketCalculator()
	{
		return new AnchoredCategoryBucketCalculator(this);
	}

	@Override
	public void onInit()
	{
		super.onInit();
		setTrendLineManager(CategoryTrendLineManagerBase.selectManager(null, null, getModel().getRootCanvas(), getModel()));
	}

	public AnchoredCategorySeriesImplementation getAnchoredModel()
	{
		return _anchoredModel;
	}

	public CategoryTrendLineManagerBase setTrendLineManager(CategoryTrendLineManagerBase value)
	{
		return _trendLineManager = value;
	}
	public CategoryTrendLineManagerBase getTrendLineManager()
	{
		return _trendLineManager;
	}

	/**
	 * The shape of item i, or its hit-test stand-in.
	 */
	public Object getCurrentItem(int index, boolean isHitTestRender)
	{
		return isHitTestRender ? getHitItem(index) : getItem(index);
	}

	/**
	 * Draws the trend line over the series' shapes, under the markers, in the trend line brush or
	 * else the series' brush.
	 */
	@Override
	protected void renderMarkersOverride(RenderingContext context, boolean isHitTestRender)
	{
		Polyline trend = _trendLineManager == null ? null : _trendLineManager.getTrendPolyline();
		if (trend != null && _anchoredModel.getTrendLineType() != TrendLineType.NONE && trend.getPoints().getCount() > 0)
		{
			trend.setStroke(isHitTestRender ? getHitBrush() : (_anchoredModel.getTrendLineBrush() != null ? _anchoredModel.getTrendLineBrush() : _anchoredModel.getActualBrush()));
			trend.setStrokeThickness(_anchoredModel.getTrendLineThickness());
			context.renderPolyline(trend);
		}
		super.renderMarkersOverride(context, isHitTestRender);
	}
}
