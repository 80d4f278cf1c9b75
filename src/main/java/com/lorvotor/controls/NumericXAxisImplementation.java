/*
 * Horizontal numeric axis that delegates the mapping between values and pixels to its actual
 * scaler, chosen in createScalerOverride. createRenderer wires handlers for vertical grid lines
 * and strips, plus a horizontal axis line placed at a crossing value. That crossing value is
 * derived from the crossing axis and clamped into the viewport. createRenderingParams unscales the
 * resolved viewport's edges into the visible range. renderAxisOverride renders and stores the
 * resulting tick intervals, and a width change reruns updateRange.
 */
package com.lorvotor.controls;

/**
 * Horizontal numeric axis, the counterpart of NumericYAxisImplementation: values grow to the
 * right, grid lines are vertical and the axis line is drawn where the crossing axis meets it.
 */
class NumericXAxisImplementation extends StraightNumericAxisBaseImplementation implements IScaler
{
	public NumericXAxisImplementation()
	{
		this.setDefaultStyleKey(NumericXAxisImplementation.class);
		// The default style key is set before the renderer is built, and the renderer handlers
		// call back into this axis when rendering.
		this.setRenderer(this.createRenderer());
	}

	@Override
	public AxisView createView()
	{
		return new AxisView(this);
	}

	@Override
	public AxisLabelPanelBase createLabelPanel()
	{
		return new HorizontalAxisLabelPanel();
	}

	@Override
	public double getScaledValue(double value, ScalerParamsImplementation scalerParams)
	{
		// Scaling goes through whichever scaler getActualScaler returns, so a change in
		// logarithmic mode changes results only after the scaler is replaced.
		return this.getActualScaler().getScaledValue(value, scalerParams);
	}

	@Override
	public double getUnscaledValue(double value, ScalerParamsImplementation scalerParams)
	{
		return this.getActualScaler().getUnscaledValue(value, scalerParams);
	}

	public void getScaledValueList(IList__1<Double> values, int startIndex, int count, ScalerParamsImplementation scalerParams)
	{
		// The argument named count reaches NumericScaler.getScaledValueList as its exclusive
		// endIndex, so the loop stops before that index rather than after that many values.
		this.getActualScaler().getScaledValueList(values, startIndex, count, scalerParams);
	}

	public void getUnscaledValueList(IList__1<Double> values, int startIndex, int count, ScalerParamsImplementation scalerParams)
	{
		this.getActualScaler().getUnscaledValueList(values, startIndex, count, scalerParams);
	}

	@Override
	public NumericAxisRenderer createRenderer()
	{
		NumericAxisRenderer renderer = super.createRenderer();
		renderer.getLabelManager().setFloatPanelAction(new Action__1<Double>()
		{
			public void invoke(Double value)
			{
				// The panel crossing value is skipped only when label settings exist and are not
				// visible.
				if (getLabelSettings() == null || getLabelSettings().getVisibility() == Visibility.VISIBLE)
				{
					getLabelPanel().setCrossingValue(value);
				}
			}
		});
		renderer.setLine(new RenderLineHandler()
		{
			public void invoke(AxisRenderingParametersBase p, GeometryCollection g, double value)
			{
				verticalLine(g, value, p.getViewportRect(), p.getCurrentRenderingInfo());
			}
		});
		renderer.setStrip(new RenderStripHandler()
		{
			public void invoke(AxisRenderingParametersBase p, GeometryCollection g, double start, double end)
			{
				verticalStrip(g, start, end, p.getViewportRect());
			}
		});
		renderer.setScaling(new ScaleValueHandler()
		{
			public double invoke(AxisRenderingParametersBase p, double value)
			{
				// Each call builds new scaler parameters from the rendering rects and the cached
				// inversion flag.
				return getScaledValue(value, new ScalerParamsImplementation(p.getWindowRect(), p.getViewportRect(), getIsInvertedCached(), p.getEffectiveViewportRect()));
			}
		});
		renderer.setShouldRenderLines(new ShouldRenderLinesHandler()
		{
			public boolean invoke(AxisRenderingParametersBase p, double value)
			{
				// Every tick gets a vertical grid line; no range check is made here.
				return true;
			}
		});
		renderer.setAxisLine(new RenderAxisLineHandler()
		{
			public void invoke(AxisRenderingParametersBase p)
			{
				horizontalLine(p.getAxisGeometry(), p.getCrossingValue(), p.getViewportRect(), p.getAxisRenderingInfo());
			}
		});
		renderer.setDetermineCrossingValue(new DetermineCrossingValueHandler()
		{
			public void invoke(AxisRenderingParametersBase p)
			{
				// Without a crossing axis the line lies along the bottom of the plot area.
				p.setCrossingValue(p.getViewportRect()._bottom);
				p.setRelativeCrossingValue(p.getViewportRect()._height);
				// The crossing axis is consulted only once it belongs to a series viewer;
				// otherwise the bottom-edge default stands.
				if (getCrossingAxis() != null && getCrossingAxis().getSeriesViewer() != null)
				{
					ScalerParamsImplementation crossingParams = new ScalerParamsImplementation(p.getWindowRect(), p.getViewportRect(), getCrossingAxis().getIsInverted(), p.getEffectiveViewportRect());
					double crossing = getCrossingAxis().getScaledValue(Convert.toDouble(getCrossingValue()), crossingParams);
					CategoryAxisBaseImplementation categoryAxis = Caster.dynamicCast(getCrossingAxis(), CategoryAxisBaseImplementation.class);
					if (categoryAxis != null && categoryAxis.getCategoryMode() == CategoryMode.MODE2)
					{
						double offset = categoryAxis.getCategorySize(p.getWindowRect(), p.getViewportRect(), p.getEffectiveViewportRect()) * 0.5;
						// In category mode MODE2, the crossing point moves half a category so the
						// line meets the middle of a category. The sign flips when that axis is
						// inverted.
						crossing += categoryAxis.getIsInverted() ? -offset : offset;
					}
					double relative = crossing - p.getViewportRect()._top;
					p.setCrossingValue(Math.max(p.getViewportRect()._top, Math.min(p.getViewportRect()._bottom, crossing)));
					// Both values are clamped into the viewport. With top 10, bottom 210 and
					// crossing 250, the crossing becomes 210 and the relative value 240 clamps to
					// 200.
					p.setRelativeCrossingValue(Math.max(0, Math.min(p.getViewportRect()._height, relative)));
				}
			}
		});
		renderer.setShouldRenderLabel(new ShouldRenderLabelHandler()
		{
			public boolean invoke(AxisRenderingParametersBase p, double value, boolean isMinorTick)
			{
				// The pixel is rounded before the bounds test, so a label at 99.6 counts as 100.
				double pixel = Math.round(value);
				return pixel >= Math.floor(p.getViewportRect()._left) && pixel <= Math.ceil(p.getViewportRect()._right);
			}
		});
		return renderer;
	}

	/**
	 * Works out the visible range from the resolved viewport's left and right edges.
	 */
	@Override
	public NumericAxisRenderingParameters createRenderingParams(Rect viewportRect, Rect windowRect, Rect effectiveViewport, Rect resolvedViewportRect)
	{
		NumericAxisRenderingParameters p = super.createRenderingParams(viewportRect, windowRect, effectiveViewport, resolvedViewportRect);
		ScalerParamsImplementation scalerParams = new ScalerParamsImplementation(windowRect, viewportRect, this.getIsInverted(), effectiveViewport);
		double left = this.getUnscaledValue(resolvedViewportRect._left, scalerParams);
		double right = this.getUnscaledValue(resolvedViewportRect._right, scalerParams);
		// min and max keep the visible range ordered when inversion makes left unscale to the
		// larger value.
		this.setActualVisibleMinimumValue(Math.min(left, right));
		this.setActualVisibleMaximumValue(Math.max(left, right));
		RangeInfo range = new RangeInfo();
		range.setVisibleMinimum(Math.min(left, right));
		range.setVisibleMaximum(Math.max(left, right));
		// The resolution is the resolved viewport's pixel width.
		range.setResolution(resolvedViewportRect._width);
		p.getRangeInfos().add(range);
		return p;
	}

	@Override
	protected void renderAxisOverride(boolean animate)
	{
		super.renderAxisOverride(animate);
		Rect windowRect = this.getSeriesViewer() != null ? this.getSeriesViewer().getActualWindowRect() : Rect.getEmpty();
		AxisRenderingParametersBase p = this.getRenderer().render(animate, this.getViewportRect(), windowRect, this.getCurrentEffectiveViewport(), this.getContentViewport());
		if (p != null)
		{
			// The intervals are taken from the tick values that rendering chose, and are kept only
			// when render returns parameters.
			this.setActualInterval(p.getTickmarkValues().getInterval());
			this.setActualMinorInterval(p.getTickmarkValues().getActualMinorInterval());
		}
	}

	@Override
	protected void viewportChangedOverride(Rect oldViewport, Rect newViewport)
	{
		super.viewportChangedOverride(oldViewport, newViewport);
		// The auto range snaps to an interval chosen for the axis length.
		if (newViewport._width != oldViewport._width)
		{
			// Only a width change matters, since the interval is chosen for the horizontal length.
			this.updateRange();
		}
	}

	@Override
	public AxisOrientation getOrientation()
	{
		return AxisOrientation.HORIZONTAL;
	}

	@Override
	public NumericScaler createScalerOverride()
	{
		// Either the IsLogarithmic flag or the logarithmic scale mode selects the logarithmic
		// scaler.
		if (this.getIsLogarithmic() || this.getScaleMode() == NumericScaleMode.LOGARITHMIC)
		{
			return new HorizontalLogarithmicScaler();
		}
		return new HorizontalLinearScaler();
	}

	@Override
	protected NumericScaler createLinearScaler()
	{
		// This always returns a linear scaler, whatever the logarithmic settings are.
		return new HorizontalLinearScaler();
	}
}
