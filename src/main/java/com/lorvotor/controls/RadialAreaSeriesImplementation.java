package com.lorvotor.controls;

class RadialAreaSeriesImplementation extends AnchoredRadialSeriesImplementation
{

	@Override
	protected SeriesView createView()
	{
		return new RadialAreaSeriesView(this);
	}

    /**
     * Called when the view is created; keeps it as the radial area view.
     */
	@Override
	public void onViewCreated(SeriesView view)
	{
		super.onViewCreated(view);

		this.setRadialAreaView((RadialAreaSeriesView)view);
	}

	private RadialAreaSeriesView _radialAreaView;

	/// <summary>
	/// Gets or sets the instance of <see cref="RadialAreaSeriesView"/> that is used to render the series.
	/// </summary>
	public RadialAreaSeriesView setRadialAreaView(RadialAreaSeriesView value)
	{
		_radialAreaView = value;
		return value;
	}
	public RadialAreaSeriesView getRadialAreaView()
	{
		return _radialAreaView;
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="RadialAreaSeriesImplementation"/> class.
	/// </summary>
	public RadialAreaSeriesImplementation()
	{
		this.setDefaultStyleKey(RadialAreaSeriesImplementation.class);
	}

    /**
     * Gets the preferred <see cref = "CategoryMode"/> for this <see cref = "SeriesImplementation"/> given the specified <see cref = "CategoryAxisBaseImplementation"/>
     * @param axis The axis for which the Preferred Category Mode is returned.
     * @return The preferred <see cref = "CategoryMode"/>.
     */
	@Override
	public CategoryMode preferredCategoryMode(CategoryAxisBaseImplementation axis)
	{
		return CategoryMode.MODE0;
	}

    /**
     * 
     * @param resetData Value that indicates whether the data should be reset or just cleared out.
     */
	@Override
	public void clearRendering(boolean resetData, SeriesView view)
	{
		super.clearRendering(resetData, view);

		((RadialAreaSeriesView)view).clearRadialArea();
	}

    /**
     * Renders the frame that this <see cref = "SeriesImplementation"/> needs to render the series based on the specified <see cref = "ChartFrame"/>
     * @param chartFrame The <see cref = "ChartFrame"/> to base the rendering on.
     */
	@Override
	public void renderFrame(RadialFrame chartFrame, RadialBaseView view)
	{
		// Nothing is drawn without a surface, with an empty window or viewport, or while either
		// axis is missing.
		super.renderFrame(chartFrame, view);

		Rect windowRect = view.getWindowRect();
		Rect viewport = view.getViewport();
		RadialAreaSeriesView radialAreaView = (RadialAreaSeriesView)view;

		if (view.hasSurface() && !windowRect.getIsEmpty() && !viewport.getIsEmpty() && this.getAngleAxis() != null && this.getValueAxis() != null)
		{
			int count = chartFrame.buckets.getCount();
			List__1<float[]> points = new List__1<float[]>(new TypeInfo(float[].class), count); // X, Y for the first and the second bucket value
			double maxR = 0;
			for (int i = 0; i < count; i++)
			{
				// Each bucket holds the angle at [0] and two values at [1] and [2]. p holds screen
				// X and Y for the angle paired with each value.
				float[] p = new float[4];
				points.add(p);

				p[0] = (float)this._axes.getXValue(chartFrame.buckets.inner[i][0], chartFrame.buckets.inner[i][1], windowRect, viewport);
				p[1] = (float)this._axes.getYValue(chartFrame.buckets.inner[i][0], chartFrame.buckets.inner[i][1], windowRect, viewport);
				p[2] = (float)this._axes.getXValue(chartFrame.buckets.inner[i][0], chartFrame.buckets.inner[i][2], windowRect, viewport);
				p[3] = (float)this._axes.getYValue(chartFrame.buckets.inner[i][0], chartFrame.buckets.inner[i][2], windowRect, viewport);

				double r = chartFrame.buckets.inner[i][2];
				if (r > maxR)
				{
					maxR = r;
				}
			}

			// 0.5, 0.5 is the centre of the unit window, used as the polar origin.
			double xOrigin = ViewportUtils.transformXToViewport(0.5, windowRect, viewport);
			double yOrigin = ViewportUtils.transformYToViewport(0.5, windowRect, viewport);

			// Set before rasterizeArea, which calls terminatePolygon through the action below.
			this.terminationPoint = new Point(xOrigin, yOrigin);

			radialAreaView.rasterizeArea(
				chartFrame.buckets.getCount(),
				points,
				false,
				radialAreaView.getBucketCalculator().getBucketSize(),
				this.getResolution(),
				new Action__5<PointCollection, PointCollection, PointCollection, PointCollection, Boolean>(this, "Lorvotor.Controls.Charts.AnchoredRadialSeries.TerminatePolygon") {
					@Override
					public void invoke(PointCollection points0, PointCollection points1, PointCollection points2, PointCollection points3, Boolean value) {
						RadialAreaSeriesImplementation.this.terminatePolygon(points0, points1, points2, points3, value);
					}
				},
				this.getUnknownValuePlotting());

			radialAreaView.polygon0.setOpacity(this.getActualAreaFillOpacity());
			// The second polygon is drawn at half the fill opacity, so 0.8 gives 0.4.
			radialAreaView.polygon1.setOpacity(this.getActualAreaFillOpacity() * 0.5);
		}
	}

	private static final String UnknownValuePlottingPropertyName = "UnknownValuePlotting";

	/**
	 * Defaults to DONT_PLOT. Changes raise PropertyChanged, and propertyUpdatedOverride then
	 * re-renders the series and refreshes the thumbnail.
	 */
	public static DependencyProperty unknownValuePlottingProperty = DependencyProperty.register(UnknownValuePlottingPropertyName, UnknownValuePlotting.class, RadialAreaSeriesImplementation.class, new PropertyMetadata(
		UnknownValuePlotting.DONT_PLOT, new PropertyChangedCallback() {
		@Override
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) {
			((RadialAreaSeriesImplementation)d).raisePropertyChanged(UnknownValuePlottingPropertyName, e.getOldValue(), e.getNewValue());
		}}));

	/// <summary>
	/// Gets or sets a mode of plotting of unknown values
	/// </summary>
	public UnknownValuePlotting setUnknownValuePlotting(UnknownValuePlotting value)
	{
		this.setValue(RadialAreaSeriesImplementation.unknownValuePlottingProperty, value);
		return value;
	}
	public UnknownValuePlotting getUnknownValuePlotting()
	{
		return (UnknownValuePlotting)this.getValue(RadialAreaSeriesImplementation.unknownValuePlottingProperty);
	}

	/// <summary>
	/// Called when one of the properties of this SeriesImplementation gets updated.
	/// </summary>
	/// <param name="obj">The element the property is being updated on.</param>
	/// <param name="propertyName">The name of the property being updated.</param>
	/// <param name="oldValue">The old value of the property being updated.</param>
	/// <param name="newValue">The new value of the property being updated.</param>
	@Override
	protected void propertyUpdatedOverride(Object obj, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(obj, propertyName, oldValue, newValue);

		if (RadialAreaSeriesImplementation.UnknownValuePlottingPropertyName.equals(propertyName))
		{
			this.renderSeries(false);
			this.notifyThumbnailAppearanceChanged();
		}

	}

	@Override
    protected boolean getIsClosed()
	{
		return true;
	}
}
