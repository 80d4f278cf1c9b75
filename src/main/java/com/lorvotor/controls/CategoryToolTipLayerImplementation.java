/*
 * Puts one combined tooltip beside the category under the pointer. renderSeriesOverride asks
 * prepareFrame to pick the category axis, gather the visible series on it that have custom tooltip
 * content, and fill the view's tooltip with one entry per series that has an item at the rounded
 * index. prepareFrame then computes the box corner and the pointer point. A null frame hides the
 * container; otherwise the container is moved. A change to any of the three registered properties
 * re-renders through the callback built in register.
 */
package com.lorvotor.controls;

/**
 * Shows one tooltip for the category at the pointer, holding the tooltips of every series along
 * the target axis (or, without one, along the first series' category axis) for their items in
 * that category, beside the category with a pointer to it.
 */
class CategoryToolTipLayerImplementation extends AnnotationLayerImplementation
{
	/**
	 * These names are the ones raisePropertyChanged reports when the matching dependency property
	 * changes.
	 */
	public static final String TargetAxisPropertyName = "TargetAxis";
	public static final String ToolTipPositionPropertyName = "ToolTipPosition";
	public static final String UseInterpolationPropertyName = "UseInterpolation";

	/**
	 * Every property built here shares one callback: it raises the change under the given name and
	 * passes false to renderSeries, so adding a property needs only another register call.
	 */
	private static DependencyProperty register(final String name, Class<?> type, Object defaultValue)
	{
		return DependencyProperty.register(name, type, CategoryToolTipLayerImplementation.class, new PropertyMetadata(defaultValue, new PropertyChangedCallback()
		{
			public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
			{
				CategoryToolTipLayerImplementation layer = (CategoryToolTipLayerImplementation)d;
				layer.raisePropertyChanged(name, e.getOldValue(), e.getNewValue());
				layer.renderSeries(false);
			}
		}));
	}

	/**
	 * The target axis defaults to null, which makes prepareFrame fall back to the first targetable
	 * series with a category axis; position defaults to AUTO and interpolation to off.
	 */
	public static DependencyProperty targetAxisProperty = register(TargetAxisPropertyName, AxisImplementation.class, null);
	public static DependencyProperty toolTipPositionProperty = register(ToolTipPositionPropertyName, CategoryTooltipLayerPosition.class, CategoryTooltipLayerPosition.AUTO);
	public static DependencyProperty useInterpolationProperty = register(UseInterpolationPropertyName, Boolean.class, false);

	@Override
	protected SeriesView createView()
	{
		return new CategoryToolTipLayerView(this);
	}

	public AxisImplementation setTargetAxis(AxisImplementation value)
	{
		setValue(targetAxisProperty, value);
		return value;
	}
	public AxisImplementation getTargetAxis()
	{
		return (AxisImplementation)getValue(targetAxisProperty);
	}

	public CategoryTooltipLayerPosition setToolTipPosition(CategoryTooltipLayerPosition value)
	{
		setValue(toolTipPositionProperty, value);
		return value;
	}
	public CategoryTooltipLayerPosition getToolTipPosition()
	{
		return (CategoryTooltipLayerPosition)getValue(toolTipPositionProperty);
	}

	/**
	 * With interpolation the tooltip follows the pointer along the axis instead of keeping to
	 * the category's centre.
	 */
	public boolean setUseInterpolation(boolean value)
	{
		setValue(useInterpolationProperty, value);
		return value;
	}
	public boolean getUseInterpolation()
	{
		return (Boolean)getValue(useInterpolationProperty);
	}

	/**
	 * The series' own tooltips are left to this layer.
	 */
	@Override
	public boolean getIsDefaultTooltipBehaviorDisabled()
	{
		return true;
	}

	/**
	 * Gives the category axis of a category series, the X axis of a financial series, and null for
	 * any other series, which prepareFrame then skips both when choosing an axis and when
	 * gathering series.
	 */
	private static CategoryAxisBaseImplementation categoryAxisOf(SeriesImplementation series)
	{
		CategorySeriesImplementation category = Caster.dynamicCast(series, CategorySeriesImplementation.class);
		if (category != null)
		{
			return category.getCategoryAxis();
		}
		FinancialSeriesImplementation financial = Caster.dynamicCast(series, FinancialSeriesImplementation.class);
		return financial == null ? null : financial.getXAxis();
	}

	@Override
	public void clearRendering(boolean removeVisuals, SeriesView view)
	{
		CategoryToolTipLayerView layerView = (CategoryToolTipLayerView)view;
		// The container is hidden only while the layer has a series viewer; the base clear runs
		// either way.
		if (getSeriesViewer() != null)
		{
			layerView.hideContainer(layerView.getContainer());
		}
		super.clearRendering(removeVisuals, view);
	}

	@Override
	protected void renderSeriesOverride(boolean animate)
	{
		CategoryToolTipLayerView view = (CategoryToolTipLayerView)getView();
		if (clearAndAbortIfInvalid(view))
		{
			return;
		}
		Object container = view.getContainer();
		CategoryToolTipLayerFrame frame = prepareFrame(view, container);
		if (frame == null)
		{
			view.hideContainer(container);
		}
		else
		{
			// The box corner goes through relativeToAbsolute, while the pointer is passed as an
			// offset from that corner; a box at (120, 40) with the pointer at (100, 60) gives an
			// offset of (-20, 20).
			Point topLeft = view.relativeToAbsolute(new Point(frame.getTooltipXCoord(), frame.getTooltipYCoord()));
			view.moveTooltip(container, topLeft.getX(), topLeft.getY(), frame.getPointerPositionXCoord() - frame.getTooltipXCoord(), frame.getPointerPositionYCoord() - frame.getTooltipYCoord());
		}
		// Runs after both the hide and the move.
		view.makeDirty();
	}

	/**
	 * Fills the tooltip with the series' tooltips for the category at the pointer and works out
	 * where it goes, in pixels of the chart; null when there is nothing to show.
	 */
	private CategoryToolTipLayerFrame prepareFrame(CategoryToolTipLayerView view, Object container)
	{
		// Without a pointer position there is no frame, and the caller hides the tooltip.
		Point windowPosition = getPointerWindowPosition();
		if (windowPosition == null)
		{
			return null;
		}
		List__1<SeriesImplementation> targetable = getTargetableSeries();
		CategoryAxisBaseImplementation axis = Caster.dynamicCast(getTargetAxis(), CategoryAxisBaseImplementation.class);
		// The loop stops at the first targetable series with a category or X axis; a target axis
		// that is not a category axis casts to null and is replaced the same way.
		for (int i = 0; axis == null && i < targetable.getCount(); i++)
		{
			axis = categoryAxisOf(targetable.inner[i]);
		}
		if (axis == null)
		{
			return null;
		}
		List__1<SeriesImplementation> series = new List__1<SeriesImplementation>(new TypeInfo(SeriesImplementation.class));
		for (int i = 0; i < targetable.getCount(); i++)
		{
			SeriesImplementation current = targetable.inner[i];
			// Only series on that same axis, visible, with an items source and a CustomContent
			// tooltip take part; the items source test lets the later loop read its count without
			// a null check.
			if (categoryAxisOf(current) == axis && current.getVisibility() == Visibility.VISIBLE && current.getFastItemsSource() != null && Caster.dynamicCast(current.getToolTip(), CustomContent.class) != null)
			{
				series.add(current);
			}
		}
		if (series.getCount() == 0)
		{
			return null;
		}
		// The first gathered series alone turns the pointer into a fractional item index, which
		// every series then shares; Math.round makes 2.4 item 2 and 2.5 item 3.
		double exactIndex = series.inner[0].getExactItemIndex(windowPosition);
		int index = (int)Math.round(exactIndex);
		// Old entries are cleared before any are added, so a pass that ends with nothing shown
		// leaves the tooltip empty.
		view.clearTooltipContent();
		int shown = 0;
		for (int i = 0; i < series.getCount(); i++)
		{
			SeriesImplementation current = series.inner[i];
			// A series too short for the index is skipped rather than ending the loop, so series
			// of different lengths still show what they have.
			if (index < 0 || index >= current.getFastItemsSource().getCount())
			{
				continue;
			}
			DataContext context = new DataContext();
			context.setSeries(current);
			context.setItem(current.getFastItemsSource().getItem(index));
			context.setItemBrush(current.getActualBrush());
			context.setActualItemBrush(current.getActualBrush());
			context.setOutline(current.getActualOutline());
			context.setThickness(current.getThickness());
			view.configureTooltip(current, current.getToolTip(), context);
			shown++;
		}
		if (shown == 0)
		{
			return null;
		}
		// The size is read after the tooltip is filled, so it covers the entries just added.
		Size size = view.getTooltipSize(container);
		SeriesViewerImplementation viewer = getSeriesViewer();
		Rect viewport = viewer.getViewportRect();
		Rect window = viewer.getActualWindowRect();
		Rect effectiveViewport = series.inner[0].getEffectiveViewport(series.inner[0].getView());
		boolean vertical = axis.getIsVertical();
		double categorySize = axis.getCategorySize(window, viewport, effectiveViewport);
		// MODE0 uses the scaled value unchanged; other modes shift it by half a category, so a
		// category size of 40 and a scaled value of 200 give along 220.
		double offset = axis.getCategoryMode() == CategoryMode.MODE0 ? 0 : categorySize / 2;
		Point pointer = getPointerPosition();
		double along = axis.getScaledValue(getUseInterpolation() ? exactIndex : index, new ScalerParamsImplementation(window, viewport, axis.getIsInverted(), effectiveViewport)) + offset;
		// Along is the coordinate in the axis direction, y on a vertical axis and x otherwise;
		// across takes the pointer's other coordinate.
		double across = vertical ? pointer.getX() : pointer.getY();
		double extent = vertical ? size.getHeight() : size.getWidth();
		double acrossExtent = vertical ? size.getWidth() : size.getHeight();
		double start = vertical ? viewport._top : viewport._left;
		double end = vertical ? viewport._bottom : viewport._right;
		// The gap separates the box from the category: from its edge in the outside positions and
		// from the along point in the inside ones.
		double gap = DeviceUtils.toPixelUnits(8);
		double outsideEnd = along + categorySize / 2 + gap;
		double boxAlong;
		switch (getToolTipPosition())
		{
			case OUTSIDE_START:
				boxAlong = along - categorySize / 2 - gap - extent;
				break;
			case INSIDE_START:
				boxAlong = along - gap - extent;
				break;
			case INSIDE_END:
				boxAlong = along + gap;
				break;
			case OUTSIDE_END:
				boxAlong = outsideEnd;
				break;
			default:
				// AUTO goes after the category when the box fits before the viewport end, or when
				// going before would cross the viewport start; otherwise before. With end 500,
				// along 460, category 40, gap 8 and extent 100, after reaches 488 + 100 = 588,
				// before starts at 332, so the box goes at 332.
				boxAlong = outsideEnd + extent <= end || along - categorySize / 2 - gap - extent < start ? outsideEnd : along - categorySize / 2 - gap - extent;
				break;
		}
		double acrossStart = vertical ? viewport._left : viewport._top;
		double acrossEnd = vertical ? viewport._right : viewport._bottom;
		// The box is centred on the pointer across the axis and clamped into the viewport, with
		// the start edge winning when the box is too big. Top 0, bottom 300, height 80 and pointer
		// 280 give min(220, 240) = 220.
		double boxAcross = Math.max(acrossStart, Math.min(acrossEnd - acrossExtent, across - acrossExtent / 2));
		CategoryToolTipLayerFrame frame = new CategoryToolTipLayerFrame();
		// Along and across are mapped back to x and y by orientation.
		frame.setTooltipXCoord(vertical ? boxAcross : boxAlong);
		frame.setTooltipYCoord(vertical ? boxAlong : boxAcross);
		frame.setPointerPositionXCoord(vertical ? across : along);
		frame.setPointerPositionYCoord(vertical ? along : across);
		frame.setTooltipWidth(size.getWidth());
		frame.setTooltipHeight(size.getHeight());
		return frame;
	}
}
