/*
 * Renders a spline category series. It creates a SplineSeriesView and keeps a typed reference to
 * it once the view exists. On each frame it styles the view's two line paths and its fill path,
 * then has the view rasterize the spline from the frame's buckets. Rasterizing happens only when
 * the view reports the frame as dirty, and the frame's version is then recorded on the view;
 * clearRendering empties all three paths.
 */
package com.lorvotor.controls;

class SplineSeriesImplementation extends SplineSeriesBaseImplementation {
	@Override
	protected SeriesView createView()
	{
		return new SplineSeriesView(this);
	}
	@Override
	public void onViewCreated(SeriesView view)
	{
		super.onViewCreated(view);
		// The cast assumes every view passed here came from createView; any other view type throws
		// ClassCastException.
		this.setSplineView( (SplineSeriesView)view);
	}
	private SplineSeriesView _splineView;
	public SplineSeriesView setSplineView(SplineSeriesView value)
	{
		this._splineView = value;
		return value;
	}
	public SplineSeriesView getSplineView()
	{
		return this._splineView;
	}
	public SplineSeriesImplementation()
	{
		this.setDefaultStyleKey(SplineSeriesImplementation.class);
	}
	@Override
	public CategoryMode preferredCategoryMode(CategoryAxisBaseImplementation xAxis)
	{
		return CategoryMode.MODE0;
	}
	@Override
	public void clearRendering(boolean removeVisuals, SeriesView view)
	{
		super.clearRendering(removeVisuals, view);
		SplineSeriesView splineView = (SplineSeriesView)view;
		splineView.clearSplineLines();
	}
	@Override
	public void renderFrame(CategoryFrame frame, CategorySeriesView view)
	{
		
		super.renderFrame(frame, view);
		// Read from the view's bucket calculator and handed on to rasterizeSpline, which takes the
		// bucket size as an argument.
		int bucketSize = view.getBucketCalculator().bucketSize;
		SplineSeriesView splineView = Caster.dynamicCast(view, SplineSeriesView.class);
		List__1<float[]> buckets = frame.buckets;
		Rect effectiveViewport = getEffectiveViewport(view);
		// The anonymous handler sends category item lookups for a start index and count back to
		// getCategoryItems.
		renderManager.initCategoryRenderSettings(this, shouldOverrideCategoryStyle(), getCachedXAxis(), new GetCategoryItemsHandler(this,"Lorvotor.Controls.Charts.HorizontalAnchoredCategorySeries.GetCategoryItems") { public Object[] invoke(int startIndex, int count){return SplineSeriesImplementation.this.getCategoryItems(startIndex, count);}}, getBucketSize(view), getFirstBucket(view));
		// Style overrides run only when the render manager produced override arguments; the call
		// passes -1 as the start and the full value column count.
		if (renderManager.getCategoryOverrideArgs() != null)
		{
			ScalerParamsImplementation sp = new ScalerParamsImplementation(view.getWindowRect(), view.getViewport(), this.getCachedXAxis().getIsInverted(), effectiveViewport);
			this.performCategoryStyleOverride(buckets, -1, this.getValueColumn().getCount(), this.getCachedXAxis(), sp, view.getIsThumbnailView());
		}
		
		Path line0 = splineView.getLine0();
		Path line1 = splineView.getLine1();
		Path fillArea = splineView.getFillArea();
		renderManager.setCategoryShapeAppearance(line0, true, false, true, false);
		renderManager.setCategoryShapeAppearance(line1, true, false, true, false);
		renderManager.setCategoryShapeAppearance(fillArea, false, true, false, false);
		// The fill is drawn at three quarters of the series opacity, so an actual render opacity
		// of 0.8 gives 0.6.
		fillArea.setOpacity(renderManager.actualRenderOpacity * .75);
		
		// Rasterizing is skipped for a frame that is not dirty; updateFrameVersion has to follow
		// so that the check can skip this frame the next time.
		if (view.checkFrameDirty(frame))
		{
			// The clipper gets the last bucket index, count - 1, which is -1 when the bucket list
			// is empty.
			splineView.rasterizeSpline(buckets.getCount(), buckets, true, UnknownValuePlotting.DONT_PLOT, this.getLineClipper(buckets, buckets.getCount() - 1, view.getViewport(), view.getWindowRect()), bucketSize, this.getResolution());
			view.updateFrameVersion(frame);
		}
		
	}
}
