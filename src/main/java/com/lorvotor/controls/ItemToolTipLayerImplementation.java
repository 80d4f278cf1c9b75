/*
 * Every change to one of the three registered properties raises a property change and re-renders
 * the layer. renderSeriesOverride builds a fresh frame through prepareFrame, which fills pooled
 * containers and records each box's top-left and its marker. It then moves each container, passing
 * the offset from the box to the marker. clearRendering empties the container pool before the base
 * class clears the view.
 */
package com.lorvotor.controls;

/**
 * Shows, for the target series (or, without one, every series with a tooltip), the tooltip of
 * the series' item at the pointer, above the item's value with a pointer to it, or below it
 * where there is no room above.
 */
class ItemToolTipLayerImplementation extends AnnotationLayerImplementation
{
	public static final String TargetSeriesPropertyName = "TargetSeries";
	public static final String UseInterpolationPropertyName = "UseInterpolation";
	public static final String SkipUnknownValuesPropertyName = "SkipUnknownValues";

	private static DependencyProperty register(final String name, Class<?> type, Object defaultValue)
	{
		// All three properties share this callback; the captured name is what raisePropertyChanged
		// reports, and every change calls renderSeries(false).
		return DependencyProperty.register(name, type, ItemToolTipLayerImplementation.class, new PropertyMetadata(defaultValue, new PropertyChangedCallback()
		{
			public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
			{
				ItemToolTipLayerImplementation layer = (ItemToolTipLayerImplementation)d;
				layer.raisePropertyChanged(name, e.getOldValue(), e.getNewValue());
				layer.renderSeries(false);
			}
		}));
	}

	public static DependencyProperty targetSeriesProperty = register(TargetSeriesPropertyName, SeriesImplementation.class, null);
	public static DependencyProperty useInterpolationProperty = register(UseInterpolationPropertyName, Boolean.class, false);
	public static DependencyProperty skipUnknownValuesProperty = register(SkipUnknownValuesPropertyName, Boolean.class, true);

	@Override
	protected SeriesView createView()
	{
		return new ItemToolTipLayerView(this);
	}

	public SeriesImplementation setTargetSeries(SeriesImplementation value)
	{
		setValue(targetSeriesProperty, value);
		return value;
	}
	public SeriesImplementation getTargetSeries()
	{
		return (SeriesImplementation)getValue(targetSeriesProperty);
	}

	/**
	 * With interpolation the tooltip points at the value between the items either side of the
	 * pointer instead of at the nearest item's.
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

	public boolean setSkipUnknownValues(boolean value)
	{
		setValue(skipUnknownValuesProperty, value);
		return value;
	}
	public boolean getSkipUnknownValues()
	{
		return (Boolean)getValue(skipUnknownValuesProperty);
	}

	/**
	 * The series' own tooltips are left to this layer.
	 */
	@Override
	public boolean getIsDefaultTooltipBehaviorDisabled()
	{
		return true;
	}

	@Override
	public void clearRendering(boolean removeVisuals, SeriesView view)
	{
		((ItemToolTipLayerView)view).getContainerPool().setCount(0);
		super.clearRendering(removeVisuals, view);
	}

	@Override
	protected void renderSeriesOverride(boolean animate)
	{
		ItemToolTipLayerView view = (ItemToolTipLayerView)getView();
		// Stops here when clearAndAbortIfInvalid returns true, before any frame is built.
		if (clearAndAbortIfInvalid(view))
		{
			return;
		}
		ItemTooltipLayerFrame frame = new ItemTooltipLayerFrame();
		prepareFrame(view, frame);
		for (int i = 0; i < frame.getTooltipContainers().getCount(); i++)
		{
			double x = frame.getTooltipXCoords().get(i);
			double y = frame.getTooltipYCoords().get(i);
			// The last two arguments are the offset from the box's top-left to the marker: a box
			// at (90, 40) over a marker at (100, 72) gets (10, 32).
			view.moveTooltip(frame.getTooltipContainers().inner[i], x, y, frame.getActualTooltipXCoords().get(i) - x, frame.getActualTooltipYCoords().get(i) - y);
		}
		view.makeDirty();
	}

	/**
	 * Fills a tooltip from the pool for each series with an item at the pointer, and works out
	 * where each goes, in pixels of the chart; the pool keeps as many as are shown.
	 */
	private void prepareFrame(ItemToolTipLayerView view, ItemTooltipLayerFrame frame)
	{
		Point windowPosition = getPointerWindowPosition();
		List__1<SeriesImplementation> series = new List__1<SeriesImplementation>(new TypeInfo(SeriesImplementation.class));
		// A target series narrows the search to that one series; otherwise every targetable series
		// is tried.
		if (getTargetSeries() != null)
		{
			series.add(getTargetSeries());
		}
		else
		{
			series = getTargetableSeries();
		}
		Rect viewport = getSeriesViewer().getViewportRect();
		// The 8 dp gap between marker and box is converted to pixels to match the viewport
		// coordinates.
		double gap = DeviceUtils.toPixelUnits(8);
		int count = 0;
		// A null pointer position skips the loop, so count stays 0 and the pool is shrunk to
		// nothing.
		for (int i = 0; windowPosition != null && i < series.getCount(); i++)
		{
			SeriesImplementation current = series.inner[i];
			Object tooltip = Caster.dynamicCast(current.getToolTip(), CustomContent.class);
			Object item = current.getItem(windowPosition);
			// Skipped series take no container, so they leave no gaps in the pool.
			if (tooltip == null || item == null || current.getVisibility() != Visibility.VISIBLE)
			{
				continue;
			}
			Point marker = current.getSeriesValuePosition(windowPosition, getUseInterpolation(), getSkipUnknownValues());
			// A NaN coordinate means there is no value position to point at, so this series gets
			// no tooltip.
			if (Double.isNaN(marker.getX()) || Double.isNaN(marker.getY()))
			{
				continue;
			}
			// count counts only tooltips already placed, so containers stay packed from index 0.
			Object container = view.getContainerPool().getItem(count);
			DataContext context = new DataContext();
			context.setSeries(current);
			context.setItem(item);
			context.setItemBrush(current.getActualBrush());
			context.setActualItemBrush(current.getActualBrush());
			context.setOutline(current.getActualOutline());
			context.setThickness(current.getThickness());
			view.configureTooltip(current, container, tooltip, context);
			Size size = view.getTooltipSize(container, tooltip, context);
			// Centres the box on the marker, clamped to the viewport: with viewport 0..300, width
			// 100 and marker x 280, left = max(0, min(200, 230)) = 200.
			double left = Math.max(viewport._left, Math.min(viewport._right - size.getWidth(), marker.getX() - size.getWidth() / 2));
			double top = marker.getY() - gap - size.getHeight();
			// Example: marker y 30, gap 20, height 40 gives top -30, which is above a viewport top
			// of 0, so top becomes 50.
			if (top < viewport._top)
			{
				top = marker.getY() + gap;
			}
			frame.getTooltipXCoords().add(left);
			frame.getTooltipYCoords().add(top);
			frame.getActualTooltipXCoords().add(marker.getX());
			frame.getActualTooltipYCoords().add(marker.getY());
			frame.getTooltipObjects().add(tooltip);
			frame.getTooltipDataContexts().add(context);
			frame.getTooltipContainers().add(container);
			frame.getTooltipWidths().add(size.getWidth());
			frame.getTooltipHeights().add(size.getHeight());
			frame.getLeaderBrushes().add(current.getActualBrush());
			count++;
		}
		// Trims the pool to the number of tooltips filled in this pass.
		view.getContainerPool().setCount(count);
	}
}
