/*
 * Maps values to angles in radians with getScaledAngle and back with getUnscaledAngle, over one
 * full turn of the actual range. The renderer built in the constructor draws spokes, sectors and
 * an outer circle. Their radii come from the radius axis found through the registered series, with
 * 0 and 1 used when there is none. createRenderingParams makes the whole actual range visible and
 * sets the resolution from the circle's circumference. A change of the start offset redraws the
 * axis and every registered series.
 */
package com.lorvotor.controls;

/**
 * The numeric axis around the angle of a polar chart, crossing its radius axis. Its range runs
 * once round the circle, clockwise from the start angle offset (in degrees, 0 pointing right);
 * its grid lines are spokes across the radius axis's ring and its axis line the outer circle.
 */
class NumericAngleAxisImplementation extends NumericAxisBaseImplementation
{
	public static final String StartAngleOffsetPropertyName = "StartAngleOffset";

	/**
	 * Defaults to 0.0; each change is raised as a property change, which propertyUpdatedOverride
	 * handles by redrawing.
	 */
	public static DependencyProperty startAngleOffsetProperty = DependencyProperty.register(StartAngleOffsetPropertyName, Double.class, NumericAngleAxisImplementation.class, new PropertyMetadata(0.0, new PropertyChangedCallback()
	{
		@Override
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
		{
			((NumericAngleAxisImplementation)d).raisePropertyChanged(StartAngleOffsetPropertyName, e.getOldValue(), e.getNewValue());
		}
	}));

	public NumericAngleAxisImplementation()
	{
		setDefaultStyleKey(NumericAngleAxisImplementation.class);
		// The renderer is built once here; createRenderer reads this axis's label lists and panel
		// when it is called.
		setRenderer(createRenderer());
	}

	public double getStartAngleOffset()
	{
		return (Double)getValue(startAngleOffsetProperty);
	}

	/**
	 * The radius axis of the series plotted against this axis, else its crossing axis when that
	 * is one.
	 */
	public NumericRadiusAxisImplementation getRadiusAxis()
	{
		// The first series in registration order that has a radius axis wins.
		for (int i = 0; i < getRegisteredSeries().getCount(); i++)
		{
			// A series that is not a polar line series gives null from dynamicCast and is skipped.
			PolarLineSeriesBaseImplementation series = Caster.dynamicCast(getRegisteredSeries().inner[i], PolarLineSeriesBaseImplementation.class);
			if (series != null && series.getRadiusAxis() != null)
			{
				return series.getRadiusAxis();
			}
		}
		return Caster.dynamicCast(getCrossingAxis(), NumericRadiusAxisImplementation.class);
	}

	/**
	 * The angle in radians of a value.
	 */
	public double getScaledAngle(double value)
	{
		double minimum = getActualMinimumValue();
		double maximum = getActualMaximumValue();
		double fraction;
		// Logarithmic only when getIsReallyLogarithmic holds, so a range that does not lie above
		// zero is scaled linearly.
		if (getIsReallyLogarithmic())
		{
			fraction = (Math.log(value) - Math.log(minimum)) / (Math.log(maximum) - Math.log(minimum));
		}
		else
		{
			// With a range of 0 to 360 and an offset of 0, the value 90 gives a fraction of 0.25
			// and an angle of pi/2; an equal minimum and maximum divide by zero.
			fraction = (value - minimum) / (maximum - minimum);
		}
		double turn = 2.0 * Math.PI * fraction;
		// The offset is turned into radians and added; an inverted axis turns the other way from
		// the same start.
		return Math.toRadians(getStartAngleOffset()) + (getIsInverted() ? -turn : turn);
	}

	/**
	 * The value at an angle in radians, taken within the one turn the axis spans.
	 */
	public double getUnscaledAngle(double angle)
	{
		double turn = (angle - Math.toRadians(getStartAngleOffset())) * (getIsInverted() ? -1 : 1);
		// Java's % keeps the sign of the dividend, so a negative remainder is moved into 0 to 2pi:
		// with an offset of 0 and a range of 0 to 360, the angle -pi/2 becomes 3pi/2, a fraction
		// of 0.75, and so 270.
		turn = turn % (2.0 * Math.PI);
		if (turn < 0)
		{
			turn += 2.0 * Math.PI;
		}
		double fraction = turn / (2.0 * Math.PI);
		double minimum = getActualMinimumValue();
		double maximum = getActualMaximumValue();
		if (getIsReallyLogarithmic())
		{
			return Math.exp(Math.log(minimum) + fraction * (Math.log(maximum) - Math.log(minimum)));
		}
		return minimum + fraction * (maximum - minimum);
	}

	@Override
	public double getScaledValue(double value, ScalerParamsImplementation scalerParams)
	{
		// The scaler params are ignored; the angle depends only on the axis's own range, offset
		// and inversion.
		return getScaledAngle(value);
	}

	@Override
	public double getUnscaledValue(double angle, ScalerParamsImplementation scalerParams)
	{
		return getUnscaledAngle(angle);
	}

	@Override
	public AxisView createView()
	{
		return new AxisView(this);
	}

	@Override
	public AxisLabelPanelBase createLabelPanel()
	{
		return new AngleAxisLabelPanel();
	}

	@Override
	public AxisOrientation getOrientation()
	{
		return AxisOrientation.HORIZONTAL;
	}

	@Override
	public NumericScaler createScalerOverride()
	{
		// Chooses by getIsLogarithmic; the base class caches the result until the logarithm
		// settings change.
		if (getIsLogarithmic())
		{
			return new HorizontalLogarithmicScaler();
		}
		return new HorizontalLinearScaler();
	}

	private double getOuterExtent()
	{
		NumericRadiusAxisImplementation radiusAxis = getRadiusAxis();
		// Without a radius axis, the outer extent is 1.0 and the inner extent (below) is 0.0, so
		// spokes run from the pole to the full width.
		return radiusAxis == null ? 1.0 : radiusAxis.getActualRadiusExtentScale();
	}

	private double getInnerExtent()
	{
		NumericRadiusAxisImplementation radiusAxis = getRadiusAxis();
		return radiusAxis == null ? 0.0 : radiusAxis.getActualInnerRadiusExtentScale();
	}

	/**
	 * A renderer whose values are angles: a spoke per major value, the outer circle as axis line,
	 * and labels round the circle. The maximum falls on the minimum's spoke and gets no label of
	 * its own.
	 */
	@Override
	public NumericAxisRenderer createRenderer()
	{
		NumericAxisRenderer renderer = super.createRenderer();
		renderer.setLine(new RenderLineHandler()
		{
			public void invoke(AxisRenderingParametersBase p, GeometryCollection g, double angle)
			{
				// The extents are fractions of the window width; halving them gives radii around
				// the pole at window point (0.5, 0.5).
				double inner = toPixels(p, getInnerExtent() * 0.5);
				double outer = toPixels(p, getOuterExtent() * 0.5);
				LineGeometry spoke = new LineGeometry();
				spoke.setStartPoint(new Point(poleX(p) + Math.cos(angle) * inner, poleY(p) + Math.sin(angle) * inner));
				spoke.setEndPoint(new Point(poleX(p) + Math.cos(angle) * outer, poleY(p) + Math.sin(angle) * outer));
				g.add(spoke);
			}
		});
		renderer.setStrip(new RenderStripHandler()
		{
			public void invoke(AxisRenderingParametersBase p, GeometryCollection g, double start, double end)
			{
				PathGeometry sector = new PathGeometry();
				// Start and end are put in order so that an inverted axis still gives a sector
				// with increasing angles.
				sector.getFigures().add(RadialAxes.sector(poleX(p), poleY(p), toPixels(p, getInnerExtent() * 0.5), toPixels(p, getOuterExtent() * 0.5), Math.min(start, end), Math.max(start, end)));
				g.add(sector);
			}
		});
		renderer.setScaling(new ScaleValueHandler()
		{
			public double invoke(AxisRenderingParametersBase p, double value)
			{
				return getScaledAngle(value);
			}
		});
		renderer.setShouldRenderLines(new ShouldRenderLinesHandler()
		{
			public boolean invoke(AxisRenderingParametersBase p, double value)
			{
				// Every major value gets a spoke.
				return true;
			}
		});
		renderer.setAxisLine(new RenderAxisLineHandler()
		{
			public void invoke(AxisRenderingParametersBase p)
			{
				PathGeometry circle = new PathGeometry();
				// The axis line is the outer circle, drawn clockwise at the outer radius.
				circle.getFigures().add(RadialAxes.circle(poleX(p), poleY(p), toPixels(p, getOuterExtent() * 0.5), SweepDirection.CLOCKWISE));
				p.getAxisGeometry().add(circle);
			}
		});
		renderer.setDetermineCrossingValue(new DetermineCrossingValueHandler()
		{
			public void invoke(AxisRenderingParametersBase p)
			{
				// The crossing value is the pole's vertical pixel position, given both absolutely
				// and relative to the viewport's top.
				p.setCrossingValue(poleY(p));
				p.setRelativeCrossingValue(poleY(p) - p.getViewportRect()._top);
			}
		});
		renderer.setShouldRenderLabel(new ShouldRenderLabelHandler()
		{
			public boolean invoke(AxisRenderingParametersBase p, double angle, boolean isMinorTick)
			{
				// A label is dropped when its angle lies a full turn from the start offset, which
				// removes the maximum's label where it meets the minimum's spoke; the 1e-9 allows
				// for rounding.
				double turn = Math.abs(angle - Math.toRadians(getStartAngleOffset()));
				return turn < 2.0 * Math.PI - 1e-9;
			}
		});
		return renderer;
	}

	@Override
	public NumericAxisRenderingParameters createRenderingParams(Rect viewportRect, Rect windowRect, Rect effectiveViewport, Rect resolvedViewportRect)
	{
		NumericAxisRenderingParameters p = super.createRenderingParams(viewportRect, windowRect, effectiveViewport, resolvedViewportRect);
		// The visible range is set to the whole actual range, whatever the window.
		setActualVisibleMinimumValue(getActualMinimumValue());
		setActualVisibleMaximumValue(getActualMaximumValue());
		RangeInfo range = new RangeInfo();
		range.setVisibleMinimum(getActualMinimumValue());
		range.setVisibleMaximum(getActualMaximumValue());
		// The resolution is the outer circle's circumference in pixels, pi times the outer
		// diameter; an empty window or viewport gives 0.
		range.setResolution(windowRect.getIsEmpty() || viewportRect.getIsEmpty() ? 0 : Math.PI * ViewportUtils.transformXToViewportLength(getOuterExtent(), windowRect, RadialAxes.getSquareViewport(viewportRect)));
		p.getRangeInfos().add(range);
		return p;
	}

	@Override
	protected void renderAxisOverride(boolean animate)
	{
		super.renderAxisOverride(animate);
		Rect windowRect = getSeriesViewer() != null ? getSeriesViewer().getActualWindowRect() : Rect.getEmpty();
		// The renderer is run again with the current window, and the tick intervals it chose are
		// published as the actual intervals.
		AxisRenderingParametersBase p = getRenderer().render(animate, getViewportRect(), windowRect, getCurrentEffectiveViewport(), getContentViewport());
		if (p != null)
		{
			setActualInterval(p.getTickmarkValues().getInterval());
			setActualMinorInterval(p.getTickmarkValues().getActualMinorInterval());
		}
	}

	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
		if (StartAngleOffsetPropertyName.equals(propertyName))
		{
			// The offset moves every angle, so the axis and every registered series are redrawn.
			renderAxis(false);
			for (int i = 0; i < getRegisteredSeries().getCount(); i++)
			{
				getRegisteredSeries().inner[i].renderSeries(false);
			}
		}
	}
}
