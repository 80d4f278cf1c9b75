/*
 * Maps numeric values to radii of a polar or radial chart and draws circular grid lines, ring
 * strips and a horizontal axis line from the pole. createRenderer wires handlers that turn each
 * value into a pixel x on a line to the right of the pole: getScaledValue gives a window-unit
 * radius, and toPixels plus poleX place it. The line and strip handlers then take the distance
 * from poleX as a circle radius. createRenderingParams always treats the whole actual range as
 * visible. A change to either extent property reruns updateRange, redraws the axis and redraws
 * each registered series.
 */
package com.lorvotor.controls;

/**
 * The numeric axis along the radius of a polar or radial chart, crossing its angle axis. Its
 * values span the ring between the inner and outer radius extent scales (fractions of the plot
 * area's half size). Its grid lines are circles about the pole, its axis line runs from the pole
 * to the right, and its labels sit beside that line.
 */
class NumericRadiusAxisImplementation extends NumericAxisBaseImplementation
{
	/**
	 * These names are the ones the change callbacks pass to raisePropertyChanged and that
	 * propertyUpdatedOverride matches, so a rename has to keep both in step.
	 */
	public static final String RadiusExtentScalePropertyName = "RadiusExtentScale";
	public static final String InnerRadiusExtentScalePropertyName = "InnerRadiusExtentScale";

	/**
	 * The 0.75 default is the same value getActualRadiusExtentScale falls back to when the
	 * property holds NaN.
	 */
	public static DependencyProperty radiusExtentScaleProperty = DependencyProperty.register(RadiusExtentScalePropertyName, Double.class, NumericRadiusAxisImplementation.class, new PropertyMetadata(0.75, new PropertyChangedCallback()
	{
		@Override
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
		{
			((NumericRadiusAxisImplementation)d).raisePropertyChanged(RadiusExtentScalePropertyName, e.getOldValue(), e.getNewValue());
		}
	}));

	/**
	 * The 0.0 default matches the NaN fallback in getActualInnerRadiusExtentScale.
	 */
	public static DependencyProperty innerRadiusExtentScaleProperty = DependencyProperty.register(InnerRadiusExtentScalePropertyName, Double.class, NumericRadiusAxisImplementation.class, new PropertyMetadata(0.0, new PropertyChangedCallback()
	{
		@Override
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
		{
			((NumericRadiusAxisImplementation)d).raisePropertyChanged(InnerRadiusExtentScalePropertyName, e.getOldValue(), e.getNewValue());
		}
	}));

	public NumericRadiusAxisImplementation()
	{
		setDefaultStyleKey(NumericRadiusAxisImplementation.class);
		// The renderer's handlers are anonymous classes that call this axis's methods when they
		// run, so building the renderer here does no scaling yet.
		setRenderer(createRenderer());
	}

	public double getRadiusExtentScale()
	{
		return (Double)getValue(radiusExtentScaleProperty);
	}

	public double getInnerRadiusExtentScale()
	{
		return (Double)getValue(innerRadiusExtentScaleProperty);
	}

	/**
	 * The outer extent in use, between 0 and 1.
	 */
	public double getActualRadiusExtentScale()
	{
		double extent = getRadiusExtentScale();
		// NaN is handled before clamping, so it becomes the 0.75 default; 1.4 clamps to 1.0 and
		// -0.2 clamps to 0.0.
		return Double.isNaN(extent) ? 0.75 : MathUtil.clamp(extent, 0.0, 1.0);
	}

	/**
	 * The inner extent in use, between 0 and the outer one.
	 */
	public double getActualInnerRadiusExtentScale()
	{
		double inner = getInnerRadiusExtentScale();
		// The inner extent is capped by the outer one, so an inner of 0.9 with an outer of 0.75
		// becomes 0.75 and the ring has no width.
		return Double.isNaN(inner) ? 0.0 : MathUtil.clamp(inner, 0.0, getActualRadiusExtentScale());
	}

	/**
	 * The angle axis of the series plotted against this axis, else its crossing axis.
	 */
	public AxisImplementation getAngleAxis()
	{
		// The first registered series that is radial or polar-line and has an angle axis decides
		// the result, so registration order matters.
		for (int i = 0; i < getRegisteredSeries().getCount(); i++)
		{
			SeriesImplementation series = getRegisteredSeries().inner[i];
			if (series instanceof RadialBaseImplementation && ((RadialBaseImplementation)series).getAngleAxis() != null)
			{
				return ((RadialBaseImplementation)series).getAngleAxis();
			}
			if (series instanceof PolarLineSeriesBaseImplementation && ((PolarLineSeriesBaseImplementation)series).getAngleAxis() != null)
			{
				return ((PolarLineSeriesBaseImplementation)series).getAngleAxis();
			}
		}
		// This fallback is used when no registered series supplies an angle axis, including when
		// none are registered.
		return getCrossingAxis();
	}

	/**
	 * The radius of a value in window units: the inner extent at the minimum, the outer one at
	 * the maximum, logarithmically spaced on a logarithmic axis.
	 */
	public double getScaledValue(double value)
	{
		double minimum = getActualMinimumValue();
		double maximum = getActualMaximumValue();
		double fraction;
		if (getIsReallyLogarithmic())
		{
			// Log spacing example: with min 1, max 100 and value 10, fraction = (ln 10 − ln 1) /
			// (ln 100 − ln 1) = 0.5.
			fraction = (Math.log(value) - Math.log(minimum)) / (Math.log(maximum) - Math.log(minimum));
		}
		else
		{
			fraction = (value - minimum) / (maximum - minimum);
		}
		if (getIsInverted())
		{
			// Inversion is applied to the fraction before the ring mapping, so an inverted axis
			// puts the maximum at the inner extent.
			fraction = 1.0 - fraction;
		}
		double inner = getActualInnerRadiusExtentScale();
		// With min 0, max 100, inner 0.2, outer 0.8 and value 50: fraction 0.5, so (0.2 + 0.5 ×
		// 0.6) × 0.5 = 0.25.
		return (inner + fraction * (getActualRadiusExtentScale() - inner)) * 0.5;
	}

	@Override
	public double getScaledValue(double value, ScalerParamsImplementation scalerParams)
	{
		// The scaler parameters are ignored. The radius depends only on the extents and the actual
		// range, not on the window or viewport.
		return getScaledValue(value);
	}

	/**
	 * The value at a radius in window units.
	 */
	@Override
	public double getUnscaledValue(double radius, ScalerParamsImplementation scalerParams)
	{
		double inner = getActualInnerRadiusExtentScale();
		// This inverts getScaledValue step by step. Doubling undoes the 0.5 factor, and the inner
		// offset and ring width undo the mapping. For example, 0.25 gives (0.5 − 0.2) / 0.6 = 0.5
		// with the extents above.
		double fraction = (radius * 2.0 - inner) / (getActualRadiusExtentScale() - inner);
		if (getIsInverted())
		{
			fraction = 1.0 - fraction;
		}
		double minimum = getActualMinimumValue();
		double maximum = getActualMaximumValue();
		if (getIsReallyLogarithmic())
		{
			return Math.exp(Math.log(minimum) + fraction * (Math.log(maximum) - Math.log(minimum)));
		}
		return minimum + fraction * (maximum - minimum);
	}

	@Override
	public AxisView createView()
	{
		return new AxisView(this);
	}

	@Override
	public AxisLabelPanelBase createLabelPanel()
	{
		return new RadialAxisLabelPanel();
	}

	@Override
	public AxisOrientation getOrientation()
	{
		// Values are laid out along the horizontal line from the pole, which is why the scalers
		// below are horizontal ones.
		return AxisOrientation.HORIZONTAL;
	}

	@Override
	public NumericScaler createScalerOverride()
	{
		// Only getIsLogarithmic selects the scaler here, while getScaledValue above does its own
		// arithmetic using getIsReallyLogarithmic.
		if (getIsLogarithmic())
		{
			return new HorizontalLogarithmicScaler();
		}
		return new HorizontalLinearScaler();
	}

	/**
	 * A renderer whose values are the pixel x of their circle where it crosses the axis line.
	 */
	@Override
	public NumericAxisRenderer createRenderer()
	{
		NumericAxisRenderer renderer = super.createRenderer();
		renderer.getLabelManager().setFloatPanelAction(new Action__1<Double>()
		{
			public void invoke(Double value)
			{
				getLabelPanel().setCrossingValue(value);
			}
		});
		renderer.setLine(new RenderLineHandler()
		{
			public void invoke(AxisRenderingParametersBase p, GeometryCollection g, double value)
			{
				PathGeometry circle = new PathGeometry();
				// Scaled values are pixel x positions on the axis line, so each one's distance
				// from poleX is the circle's radius.
				circle.getFigures().add(RadialAxes.circle(poleX(p), poleY(p), Math.abs(value - poleX(p)), SweepDirection.CLOCKWISE));
				g.add(circle);
			}
		});
		renderer.setStrip(new RenderStripHandler()
		{
			public void invoke(AxisRenderingParametersBase p, GeometryCollection g, double start, double end)
			{
				PathGeometry ring = new PathGeometry();
				// max and min pick the outer and inner radii whatever the order of start and end,
				// so an inverted axis still gets the right ring.
				ring.getFigures().add(RadialAxes.circle(poleX(p), poleY(p), Math.max(Math.abs(start - poleX(p)), Math.abs(end - poleX(p))), SweepDirection.CLOCKWISE));
				// The inner circle is wound the opposite way from the outer one within the same
				// path geometry, and the two figures bound the ring.
				ring.getFigures().add(RadialAxes.circle(poleX(p), poleY(p), Math.min(Math.abs(start - poleX(p)), Math.abs(end - poleX(p))), SweepDirection.COUNTERCLOCKWISE));
				g.add(ring);
			}
		});
		renderer.setScaling(new ScaleValueHandler()
		{
			public double invoke(AxisRenderingParametersBase p, double value)
			{
				// This gives the pixel x where the value's circle meets the axis line; the other
				// handlers rely on that form.
				return poleX(p) + toPixels(p, getScaledValue(value));
			}
		});
		renderer.setShouldRenderLines(new ShouldRenderLinesHandler()
		{
			public boolean invoke(AxisRenderingParametersBase p, double value)
			{
				// Circles are limited to the actual range, so none are drawn inside the inner
				// extent or beyond the outer one.
				return value >= getActualMinimumValue() && value <= getActualMaximumValue();
			}
		});
		renderer.setAxisLine(new RenderAxisLineHandler()
		{
			public void invoke(AxisRenderingParametersBase p)
			{
				LineGeometry line = new LineGeometry();
				// Extents times 0.5 match getScaledValue at fractions 0 and 1, so the axis line
				// spans exactly from the minimum's circle to the maximum's.
				line.setStartPoint(new Point(poleX(p) + toPixels(p, getActualInnerRadiusExtentScale() * 0.5), poleY(p)));
				line.setEndPoint(new Point(poleX(p) + toPixels(p, getActualRadiusExtentScale() * 0.5), poleY(p)));
				p.getAxisGeometry().add(line);
			}
		});
		renderer.setDetermineCrossingValue(new DetermineCrossingValueHandler()
		{
			public void invoke(AxisRenderingParametersBase p)
			{
				p.setCrossingValue(poleY(p));
				// The relative crossing value is the pole's distance below the viewport top.
				p.setRelativeCrossingValue(poleY(p) - p.getViewportRect()._top);
			}
		});
		renderer.setShouldRenderLabel(new ShouldRenderLabelHandler()
		{
			public boolean invoke(AxisRenderingParametersBase p, double value, boolean isMinorTick)
			{
				// Values here are pixel x positions. floor and ceil widen the viewport's
				// horizontal span by less than a pixel so edge labels are kept.
				return value >= Math.floor(p.getViewportRect()._left) && value <= Math.ceil(p.getViewportRect()._right);
			}
		});
		return renderer;
	}

	@Override
	public NumericAxisRenderingParameters createRenderingParams(Rect viewportRect, Rect windowRect, Rect effectiveViewport, Rect resolvedViewportRect)
	{
		NumericAxisRenderingParameters p = super.createRenderingParams(viewportRect, windowRect, effectiveViewport, resolvedViewportRect);
		// The radius axis shows its whole actual range regardless of the viewport, so the visible
		// minimum and maximum are the actual ones.
		setActualVisibleMinimumValue(getActualMinimumValue());
		setActualVisibleMaximumValue(getActualMaximumValue());
		RangeInfo range = new RangeInfo();
		range.setVisibleMinimum(getActualMinimumValue());
		range.setVisibleMaximum(getActualMaximumValue());
		// The resolution is the ring width in window units, converted to a length in the square
		// viewport. It is 0 when either rect is empty.
		range.setResolution(windowRect.getIsEmpty() || viewportRect.getIsEmpty() ? 0 : ViewportUtils.transformXToViewportLength((getActualRadiusExtentScale() - getActualInnerRadiusExtentScale()) * 0.5, windowRect, RadialAxes.getSquareViewport(viewportRect)));
		p.getRangeInfos().add(range);
		return p;
	}

	@Override
	protected void renderAxisOverride(boolean animate)
	{
		super.renderAxisOverride(animate);
		Rect windowRect = getSeriesViewer() != null ? getSeriesViewer().getActualWindowRect() : Rect.getEmpty();
		// The pole-based handlers above run inside this render call. A null result leaves the
		// intervals unchanged.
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
		if (RadiusExtentScalePropertyName.equals(propertyName) || InnerRadiusExtentScalePropertyName.equals(propertyName))
		{
			// The range is recomputed before redrawing because the auto range depends on the ring
			// length, which the extents change.
			updateRange();
			renderAxis(false);
			for (int i = 0; i < getRegisteredSeries().getCount(); i++)
			{
				// Series radii come from getScaledValue, which reads the extents, so every
				// registered series is redrawn as well.
				getRegisteredSeries().inner[i].renderSeries(false);
			}
		}
	}

	@Override
	protected void viewportChangedOverride(Rect oldViewport, Rect newViewport)
	{
		super.viewportChangedOverride(oldViewport, newViewport);
		// The auto range snaps to an interval chosen for the radius length.
		if (newViewport._width != oldViewport._width || newViewport._height != oldViewport._height)
		{
			// Either dimension triggers the update here, whereas the X axis checks width only.
			updateRange();
		}
	}
}
