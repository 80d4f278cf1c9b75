/*
 * Turns rendering parameters into geometry and labels, one visible range at a time. render gets
 * the parameters from the create handler, clears the label manager and the four geometry
 * collections, draws the axis line, then runs renderRange on each range, which fills the tick mark
 * values and walks the major and minor values. The current rendering info and range info set on
 * the parameters tell the handlers what they are drawing. The panel is updated once, after the
 * last range.
 */
package com.lorvotor.controls;

/**
 * Draws an axis from the parameters its axis creates: the axis line, one major line and label
 * per tick mark of each visible range, strips between every other pair of majors, and minor
 * lines. What each step draws, and where, is left to the handlers the axis sets.
 */
abstract class AxisRendererBase
{
	private AxisLabelManager _labelManager;

	public AxisRendererBase(AxisLabelManager labelManager)
	{
		_labelManager = labelManager;
	}

	public AxisLabelManager getLabelManager()
	{
		return _labelManager;
	}

	/**
	 * render and renderRange call the handlers without a null check, so each handler they use must
	 * be set before the first render.
	 */
	private CreateRenderingParamsHandler _createRenderingParams;
	public CreateRenderingParamsHandler setCreateRenderingParams(CreateRenderingParamsHandler value)
	{
		return _createRenderingParams = value;
	}
	public CreateRenderingParamsHandler getCreateRenderingParams()
	{
		return _createRenderingParams;
	}

	private RenderLineHandler _line;
	public RenderLineHandler setLine(RenderLineHandler value)
	{
		return _line = value;
	}
	public RenderLineHandler getLine()
	{
		return _line;
	}

	private RenderStripHandler _strip;
	public RenderStripHandler setStrip(RenderStripHandler value)
	{
		return _strip = value;
	}
	public RenderStripHandler getStrip()
	{
		return _strip;
	}

	private ScaleValueHandler _scaling;
	public ScaleValueHandler setScaling(ScaleValueHandler value)
	{
		return _scaling = value;
	}
	public ScaleValueHandler getScaling()
	{
		return _scaling;
	}

	private ShouldRenderLinesHandler _shouldRenderLines;
	public ShouldRenderLinesHandler setShouldRenderLines(ShouldRenderLinesHandler value)
	{
		return _shouldRenderLines = value;
	}
	public ShouldRenderLinesHandler getShouldRenderLines()
	{
		return _shouldRenderLines;
	}

	private ShouldRenderLabelHandler _shouldRenderLabel;
	public ShouldRenderLabelHandler setShouldRenderLabel(ShouldRenderLabelHandler value)
	{
		return _shouldRenderLabel = value;
	}
	public ShouldRenderLabelHandler getShouldRenderLabel()
	{
		return _shouldRenderLabel;
	}

	private RenderAxisLineHandler _axisLine;
	public RenderAxisLineHandler setAxisLine(RenderAxisLineHandler value)
	{
		return _axisLine = value;
	}
	public RenderAxisLineHandler getAxisLine()
	{
		return _axisLine;
	}

	private DetermineCrossingValueHandler _determineCrossingValue;
	public DetermineCrossingValueHandler setDetermineCrossingValue(DetermineCrossingValueHandler value)
	{
		return _determineCrossingValue = value;
	}
	public DetermineCrossingValueHandler getDetermineCrossingValue()
	{
		return _determineCrossingValue;
	}

	/**
	 * There is no setter here, so getLabel falls back to the raw value while this is null.
	 */
	private GetLabelForItemHandler _getLabelForItem;
	public GetLabelForItemHandler getGetLabelForItem()
	{
		return _getLabelForItem;
	}

	private GetGroupCenterHandler _getGroupCenter;
	public GetGroupCenterHandler getGetGroupCenter()
	{
		return _getGroupCenter;
	}

	/**
	 * Draws the axis into the parameters' geometry and fills the label manager. Returns the
	 * parameters, or null when the axis gave none.
	 */
	public AxisRenderingParametersBase render(boolean animate, Rect viewportRect, Rect windowRect, Rect effectiveViewportRect, Rect contentViewport)
	{
		AxisRenderingParametersBase p = getCreateRenderingParams().invoke(viewportRect, windowRect, effectiveViewportRect, contentViewport);
		// The manager is cleared before the null check, so even a pass with no parameters drops
		// the previous labels.
		getLabelManager().clear(windowRect, viewportRect);
		if (p == null)
		{
			// The cleared manager still pushes to the panel so old labels disappear.
			getLabelManager().updateLabelPanel();
			return null;
		}
		// Geometry is cleared at the start of each pass; without this, lines from earlier passes
		// would pile up.
		clearGeometry(p.getAxisGeometry());
		clearGeometry(p.getMajor());
		clearGeometry(p.getMinor());
		clearGeometry(p.getStrips());
		if (windowRect.getIsEmpty() || viewportRect.getIsEmpty())
		{
			// An empty window or viewport leaves no labels and empty geometry, but the parameters
			// are still returned.
			getLabelManager().setTextBlockCount(0);
			getLabelManager().updateLabelPanel();
			return p;
		}

		// The crossing value must be known before floatPanel reads the relative crossing value.
		getDetermineCrossingValue().invoke(p);
		getLabelManager().floatPanel(p.getRelativeCrossingValue());
		// The rendering info is set only for the handler call, so the handler knows which path it
		// is drawing.
		p.setCurrentRenderingInfo(p.getAxisRenderingInfo());
		getAxisLine().invoke(p);
		p.setCurrentRenderingInfo(null);

		for (int r = 0; r < p.getRangeInfos().getCount(); r++)
		{
			renderRange(p, p.getRangeInfos().inner[r]);
		}
		getLabelManager().updateLabelPanel();
		if (getLabelManager().getAxis() != null)
		{
			getLabelManager().getAxis().renderLabels();
		}
		return p;
	}

	private void renderRange(AxisRenderingParametersBase p, RangeInfo range)
	{
		// Stays set after the range finishes; the next range replaces it.
		p.setCurrentRangeInfo(range);
		TickmarkValues tickmarks = p.getTickmarkValues();
		TickmarkValuesInitializationParameters init = new TickmarkValuesInitializationParameters();
		init.setVisibleMinimum(range.getVisibleMinimum());
		init.setVisibleMaximum(range.getVisibleMaximum());
		init.setActualMinimum(p.getActualMinimumValue());
		init.setActualMaximum(p.getActualMaximumValue());
		init.setResolution(range.getResolution());
		init.setHasUserInterval(p.getHasUserInterval());
		init.setUserInterval(p.getInterval());
		init.setIntervalOverride(range.getIntervalOverride());
		init.setMinorCountOverride(range.getMinorCountOverride());
		init.setMinorInterval(p.getMinorInterval());
		tickmarks.initialize(init);

		double interval = tickmarks.getInterval();
		if (Double.isNaN(interval) || interval <= 0)
		{
			return;
		}
		// Tick values are computed from the actual minimum, so the first may fall a rounding
		// error outside the visible range; it still counts as on the edge.
		double tolerance = interval * 1e-9;
		double[] majors = tickmarks.majorValuesArray();
		for (int k = 0; k < majors.length; k++)
		{
			double value = majors[k];
			// With interval 10 the tolerance is 1e-8, so a value of 99.999999999 still counts when
			// the visible minimum is 100.
			if (value < range.getVisibleMinimum() - tolerance || value > range.getVisibleMaximum() + tolerance)
			{
				continue;
			}
			double scaled = getScaling().invoke(p, value);
			if (getShouldRenderLines().invoke(p, value))
			{
				p.setCurrentRenderingInfo(p.getMajorRenderingInfo());
				getLine().invoke(p, p.getMajor(), scaled);
				p.setCurrentRenderingInfo(null);
				// Parity uses the global index k + firstIndex, so strips keep the same alternation
				// when the first tick changes. With firstIndex 3, k = 1 gives 4, so a strip runs
				// from majors[1] to majors[2], as long as majors[2] is visible.
				if ((k + tickmarks.getFirstIndex()) % 2 == 0 && k + 1 < majors.length && majors[k + 1] <= range.getVisibleMaximum() + tolerance)
				{
					getStrip().invoke(p, p.getStrips(), scaled, getScaling().invoke(p, majors[k + 1]));
				}
			}
			if (getShouldRenderLabel().invoke(p, scaled, false))
			{
				// The label gets the global tick index and the interval as its step.
				Object label = getLabel(p, value, k + tickmarks.getFirstIndex(), interval);
				if (label != null)
				{
					getLabelManager().addLabelObject(label, new LabelPosition(scaled));
				}
			}
		}
		if (p.getShouldRenderMinorLines())
		{
			double[] minors = tickmarks.minorValuesArray();
			p.setCurrentRenderingInfo(p.getMinorRenderingInfo());
			for (int k = 0; k < minors.length; k++)
			{
				// Minor values are kept only within the exact visible bounds; no tolerance
				// applies.
				if (minors[k] >= range.getVisibleMinimum() && minors[k] <= range.getVisibleMaximum())
				{
					getLine().invoke(p, p.getMinor(), getScaling().invoke(p, minors[k]));
				}
			}
			p.setCurrentRenderingInfo(null);
		}
		double start = getScaling().invoke(p, range.getVisibleMinimum());
		// The pixel length of one interval; abs handles scaling that decreases. If 0 maps to 300
		// and 10 maps to 250, the interval of 10 gives 50. Each range sets this again, so the last
		// range's call comes last.
		getLabelManager().setLabelInterval(Math.abs(getScaling().invoke(p, range.getVisibleMinimum() + interval) - start));
	}

	private static void clearGeometry(GeometryCollection geometry)
	{
		if (geometry != null)
		{
			geometry.clear();
		}
	}

	/**
	 * The label object for the i-th major value; the value itself unless a GetLabelForItem
	 * handler maps it.
	 */
	protected Object getLabel(AxisRenderingParametersBase parameters, double value, int i, double step)
	{
		if (getGetLabelForItem() != null)
		{
			// Only the value is passed; the parameters, index and step are not used here.
			return getGetLabelForItem().invoke(value);
		}
		return value;
	}
}
