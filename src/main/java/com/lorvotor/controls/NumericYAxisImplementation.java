/*
 * Implements a vertical numeric axis: it supplies a vertical view and label panel, picks a
 * vertical linear or logarithmic scaler, and sends every scale and unscale call to
 * cachedActualScaler when that is set, else to getActualScaler(). The constructor builds the
 * renderer. Its handlers draw horizontal gridlines and strips, draw the axis as a vertical line at
 * the crossing axis's position, and keep labels that fall within the viewport's vertical span.
 * createRenderingParams unscales the resolved viewport's edges to record the visible minimum and
 * maximum, and renderAxisOverride copies the renderer's tick intervals back onto the axis.
 */
package com.lorvotor.controls;

class NumericYAxisImplementation extends StraightNumericAxisBaseImplementation implements IScaler
{

	public NumericYAxisImplementation()
	{
		this.setDefaultStyleKey(NumericYAxisImplementation.class);

		// initialize renderer
		this.setRenderer(this.createRenderer());
	}
	@Override
	public AxisView createView()
	{
		return new NumericYAxisView(this);
	}

	@Override
	public AxisLabelPanelBase createLabelPanel()
	{
		return new VerticalAxisLabelPanel();
	}


	/**
	 * The same dispatch, cached scaler first and then getActualScaler(), is used by the three
	 * conversion methods below.
	 */
	@Override
	public double getScaledValue(double value, ScalerParamsImplementation _params)
	{
		if (this.cachedActualScaler != null)
			return this.cachedActualScaler.getScaledValue(value, _params);
		return this.getActualScaler().getScaledValue(value, _params);
	}

	@Override
	public void getScaledValueList(IList__1<Double> values, int startIndex, int count, ScalerParamsImplementation _params)
	{
		if (this.cachedActualScaler != null)
			this.cachedActualScaler.getScaledValueList(values, startIndex, count, _params);
		else
			this.getActualScaler().getScaledValueList(values, startIndex, count, _params);
	}

	@Override
	public double getUnscaledValue(double value, ScalerParamsImplementation _params)
	{
		if (this.cachedActualScaler != null)
			return this.cachedActualScaler.getUnscaledValue(value, _params);
		return this.getActualScaler().getUnscaledValue(value, _params);
	}
	@Override
	public void getUnscaledValueList(IList__1<Double> values, int startIndex,  int count, ScalerParamsImplementation _params)
	{
		if (this.cachedActualScaler != null)
			this.cachedActualScaler.getUnscaledValueList(values, startIndex, count, _params);
		else
			this.getActualScaler().getUnscaledValueList(values, startIndex, count, _params);
	}
	
	/**
	 * This method Brings the specified range into the view.
	 * @param start
	 * @param end	
	 */
	public void scrollRangeIntoView(double start, double end)
	{
		// A NaN bound, or a NaN proportion below, leaves the window unchanged.
		if (Double.isNaN(start) || Double.isNaN(end))
			return;
		// The window keeps its x and width, with top er and height el - er; with el = 0.8 and er =
		// 0.3 it spans 0.3 to 0.8 vertically.
		double el = this.getProportionalAxisValue(start, this);
		double er = this.getProportionalAxisValue(end, this);
		
		if (Double.isNaN(el) || Double.isNaN(er))
			return;
		this.getSeriesViewer().setWindowRect(new Rect(this.getSeriesViewer().getWindowRect()._x, er, this.getSeriesViewer().getWindowRect()._width, el - er));
	}
	
	/**
	 * Scratch fields shared by the handlers built in createRenderer; a final local object lets the
	 * anonymous classes write to them, and each handler overwrites the fields it uses on every
	 * call.
	 */
	private static class CreateRendererState
	{
		public ScalerParamsImplementation scalerParams;
		public Rect effectiveViewport;
		public double pixelValue;
		public double offset;
		public ScalerParamsImplementation crossingScalerParams;
		public CategoryAxisBaseImplementation categoryAxis;
	}

	@Override
	public NumericAxisRenderer createRenderer()
	{
		final CreateRendererState state = new CreateRendererState();
		
		// The base renderer is reused, and each callback set below gives it vertical-axis
		// behaviour.
		NumericAxisRenderer ren = super.createRenderer(); 
		
		ren.getLabelManager().setFloatPanelAction(new Action__1<Double>()
		{
			public void invoke(Double value)
			{
				// Missing label settings count as visible; the floated value becomes the label
				// panel's crossing value.
				if (NumericYAxisImplementation.this.getLabelSettings() == null || NumericYAxisImplementation.this.getLabelSettings().getVisibility() == Visibility.VISIBLE)
				{
					NumericYAxisImplementation.this.getLabelPanel().setCrossingValue(value);
					if (NumericYAxisImplementation.this.getLabelSettings() != null && (NumericYAxisImplementation.this.getLabelSettings().getLocation() == AxisLabelsLocation.INSIDE_RIGHT ||
																					   NumericYAxisImplementation.this.getLabelSettings().getLocation() == AxisLabelsLocation.INSIDE_LEFT))
					{
						//refresh the panels to reposition the labels when we are making a redraw
						NumericYAxisImplementation.this.getSeriesViewer().invalidatePanels();
					}
				}
			}
		});
		
		// A y value is a fixed height, so each tick value becomes a horizontal gridline across the
		// viewport.
		ren.setLine(new RenderLineHandler()
		{
			public void invoke(AxisRenderingParametersBase params, GeometryCollection g, double value)
			{
				NumericYAxisImplementation.this.horizontalLine(g, value, params.getViewportRect(), params.getCurrentRenderingInfo());
			}
		});
		
		// The band between startValue and endValue is drawn as a horizontal strip.
		ren.setStrip(new RenderStripHandler()
		{
			public void invoke(AxisRenderingParametersBase params, GeometryCollection g, double startValue, double endValue)
			{
				NumericYAxisImplementation.this.horizontalStrip(g, startValue, endValue, params.getViewportRect());
			}
		});
		
		ren.setScaling(new ScaleValueHandler()
		{
			public double invoke(AxisRenderingParametersBase params, double value)
			{
				// Scaler params are rebuilt on every call from the current window, viewport and
				// cached inversion flag, so the value maps to a pixel in the current viewport.
				state.effectiveViewport = params.getEffectiveViewportRect();
				state.scalerParams = new ScalerParamsImplementation(params.getWindowRect(), params.getViewportRect(), NumericYAxisImplementation.this.getIsInvertedCached(), state.effectiveViewport);
				return NumericYAxisImplementation.this.getScaledValue(value, state.scalerParams);
			}
		});
		
		ren.setShouldRenderLines(new ShouldRenderLinesHandler()
		{
			public boolean invoke(AxisRenderingParametersBase params, double value)
			{
				// No value is filtered out here, so lines are drawn for every value.
				return true;
			}
		});
		
		ren.setAxisLine(new RenderAxisLineHandler()
		{
			public void invoke(AxisRenderingParametersBase params)
			{
				// The axis line is vertical, placed at the x position set by the crossing-value
				// handler.
				NumericYAxisImplementation.this.verticalLine(params.getAxisGeometry(), params.getCrossingValue(), params.getViewportRect(), params.getAxisRenderingInfo());
			}
		});
		
		ren.setDetermineCrossingValue(new DetermineCrossingValueHandler()
		{
			public void invoke(AxisRenderingParametersBase params)
			{
				// The left edge of the viewport is the default crossing, and it stays when there
				// is no crossing axis attached to a viewer.
				params.setCrossingValue(params.getViewportRect()._left);
				
				state.effectiveViewport = params.getEffectiveViewportRect();
				state.crossingScalerParams = new ScalerParamsImplementation(params.getWindowRect(), params.getViewportRect(), NumericYAxisImplementation.this.getIsInvertedCached(), state.effectiveViewport);
				
				if (NumericYAxisImplementation.this.getCrossingAxis() != null && NumericYAxisImplementation.this.getCrossingAxis().getSeriesViewer() != null)
				{
					// The configured crossing value is converted to a double and then scaled
					// through the crossing axis to get a pixel position.
					params.setCrossingValue(Convert.toDouble(NumericYAxisImplementation.this.getCrossingValue()));
					params.setCrossingValue(NumericYAxisImplementation.this.getCrossingAxis().getScaledValue(params.getCrossingValue(), state.crossingScalerParams));

					state.categoryAxis = Caster.dynamicCast(NumericYAxisImplementation.this.getCrossingAxis(), CategoryAxisBaseImplementation.class);
					// For a category axis in MODE2 the line moves by half a category so it sits
					// mid-category; a category size of 40 gives an offset of 20, or -20 when that
					// axis is inverted.
					if (state.categoryAxis != null && state.categoryAxis.getCategoryMode() == CategoryMode.MODE2)
					{
						state.offset = state.categoryAxis.getCategorySize(params.getWindowRect(), params.getViewportRect(), params.getEffectiveViewportRect()) * 0.5d;
						if (state.categoryAxis.getIsInverted())
						{
							state.offset = -state.offset;
						}
						
						params.setCrossingValue(params.getCrossingValue() + state.offset);
					}
					
					// The relative value is taken before clamping, so it is clamped on its own
					// below; with left 100, width 300 and crossing 450, relative is 350, then
					// crossing becomes 400 and relative 300.
					params.setRelativeCrossingValue(params.getCrossingValue() - params.getViewportRect()._left);
					
					if (params.getCrossingValue() < params.getViewportRect()._left)
						params.setCrossingValue(params.getViewportRect()._left);
					else if (params.getCrossingValue() > params.getViewportRect()._right)
						params.setCrossingValue(params.getViewportRect()._right);
					
					if (params.getRelativeCrossingValue() < 0)
						params.setRelativeCrossingValue(0);
					else if (params.getRelativeCrossingValue() > params.getViewportRect()._width)
						params.setRelativeCrossingValue(params.getViewportRect()._width);
				}
			}
		});
		
		ren.setShouldRenderLabel(new ShouldRenderLabelHandler()
		{
			public boolean invoke(AxisRenderingParametersBase params, double value, boolean isMinorTick)
			{
				// The position is rounded to a whole pixel and kept if it lies between the floor
				// of top and the ceiling of bottom; 99.6 with top 99.8 passes, because 100 >= 99.
				state.pixelValue = (double)Math.round((value));
				return state.pixelValue >= Math.floor(params.getViewportRect()._top) && state.pixelValue <= Math.ceil(params.getViewportRect()._bottom);
			}
		});
		
		return ren;
	}
	
	/**
	 * Holds the resolved viewport and visible range for the RangeInfo built in
	 * createRenderingParams.
	 */
	private static class CreateRenderingParamsState
	{
		public Rect resolvedViewportRect;
		public double trueVisibleMaximum;
		public double trueVisibleMinimum;
	}
	
	@Override
	public  NumericAxisRenderingParameters createRenderingParams(Rect viewportRect, Rect axisContinuumLocationRect, Rect effectiveViewport, Rect resolvedViewportRect)
	{
		final CreateRenderingParamsState state = new CreateRenderingParamsState();
		state.resolvedViewportRect = resolvedViewportRect;
		
		NumericAxisRenderingParameters ret = super.createRenderingParams(viewportRect, axisContinuumLocationRect, effectiveViewport, resolvedViewportRect);
		
		// axisContinuumLocationRect serves as the window, so unscaling the resolved viewport's
		// edges gives data values within it.
		ScalerParamsImplementation scaleParams = new ScalerParamsImplementation(axisContinuumLocationRect, viewportRect, this.getIsInverted(), effectiveViewport);
		

		double minv = Double.NaN;
		double maxv = Double.NaN;
		// When not inverted and the window top is 0, maxv comes straight from the actual maximum;
		// when inverted and the window bottom is 1, that maximum becomes minv. Any bound still NaN
		// is unscaled from the resolved bottom (minv) or top (maxv).
		if (!this.getIsInverted() && axisContinuumLocationRect._top == 0)
			maxv = this.getActualMaximumValue();
		else if (this.getIsInverted() && axisContinuumLocationRect._bottom == 1)
			minv = this.getActualMaximumValue();
		if (Double.isNaN(minv)) minv = this.getUnscaledValue(state.resolvedViewportRect._bottom, scaleParams);
		if (Double.isNaN(maxv)) maxv = this.getUnscaledValue(state.resolvedViewportRect._top, scaleParams);

		// Min and max keep the pair ordered, whichever way inversion mapped the edges.
		state.trueVisibleMinimum = Math.min(minv, maxv);
		state.trueVisibleMaximum = Math.max(minv, maxv);

		this.setActualVisibleMinimumValue(state.trueVisibleMinimum);
		this.setActualVisibleMaximumValue(state.trueVisibleMaximum);

		// One RangeInfo is added, with the resolved viewport's height as its resolution.
		ret.getRangeInfos().add(new Object()
		{
			public RangeInfo invoke()
			{
				RangeInfo ri = new RangeInfo();
				ri.setVisibleMinimum(state.trueVisibleMinimum);
				ri.setVisibleMaximum(state.trueVisibleMaximum);
				ri.setResolution(state.resolvedViewportRect._height);
				return ri;
			}
		}.invoke());
		
		return ret;
	}
	
	@Override
	protected void renderAxisOverride(boolean isAnimated)
    {
		super.renderAxisOverride(isAnimated);
		Rect currentWindowRect;
        // Without a viewer, rendering gets an empty window rect.
        if (this.getSeriesViewer() != null)
        {
            
            currentWindowRect = this.getSeriesViewer().getActualWindowRect();
        }
        else
        {
            currentWindowRect = Rect.getEmpty();
        }

        Rect viewport = this.getViewportRect();
        Rect innerPlotAreaRect = this.getCurrentEffectiveViewport();
		// The tick intervals from the render result become the actual interval and minor interval;
		// a null result leaves both unchanged.
		AxisRenderingParametersBase params = this.getRenderer().render(isAnimated, viewport, currentWindowRect, innerPlotAreaRect, this.getContentViewport());

        if (params != null)
        {
        	this.setActualInterval(params.getTickmarkValues().getInterval());
        	this.setActualMinorInterval(params.getTickmarkValues().getActualMinorInterval());
        }
    }

	@Override
	protected void viewportChangedOverride(Rect oldViewport, Rect newViewport)
	{
		super.viewportChangedOverride(oldViewport, newViewport);
		// Width-only changes skip updateRange, since height is the span that matters to this
		// vertical axis.
		if (newViewport._height != oldViewport._height)
			this.updateRange();
	}
	
	@Override
	public AxisOrientation getOrientation()
	{
		return AxisOrientation.VERTICAL;
	}
	
	@Override
	public NumericScaler createScalerOverride()
	{
		// The logarithmic flag wins over the scale mode.
		if (this.getIsLogarithmic())
			return new VerticalLogarithmicScaler();
		switch(this.getScaleMode())
		{
			case LINEAR:
				return new VerticalLinearScaler();
			case LOGARITHMIC:
				return new VerticalLogarithmicScaler();
		}
		
		return null;
	}
	
	@Override
	protected NumericScaler createLinearScaler()
	{
		return new VerticalLinearScaler();
	}
	
	@Override
	public boolean getIsVertical()
	{
		return true;
	}
}
