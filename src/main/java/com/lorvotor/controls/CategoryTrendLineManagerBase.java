/*
 * Picks the trend line manager for a series from its x axis and declares the prepareLine step that
 * subclasses implement. For a sorting axis, it builds a SortingTrendLineManager with two
 * callbacks: one maps a bucket through the axis's sorted indices, the other converts a pixel back
 * to a data value. For any other axis, it keeps the current manager if it is already a
 * CategoryTrendLineManager and creates one otherwise. Whenever a manager is replaced, the old one
 * is detached before the new one is attached to the container.
 */
package com.lorvotor.controls;

/**
 * Maintains all data value reference lines (ex. trend lines.) for one axis.
 */
abstract class CategoryTrendLineManagerBase extends TrendLineManagerBase__1<Double> implements IPreparesCategoryTrendline
{
	public CategoryTrendLineManagerBase()
	{
		super(new TypeInfo(Double.class));
	}

	public static CategoryTrendLineManagerBase selectManager(CategoryTrendLineManagerBase currentManager, CategoryAxisBaseImplementation xAxis, Canvas parentContainer, SeriesImplementation series)
	{
		class SelectManagerState
		{
			public ISortingAxis axis;
			public SeriesImplementation series;
			public CategoryAxisBaseImplementation xAxis;
			public int sortedIndex;
			public Rect effectiveViewportRect;
			public ScalerParamsImplementation xParams;
		}
		final SelectManagerState state = new SelectManagerState();
		state.xAxis = xAxis;
		state.series = series;
		// For a sorting axis a new manager is always built, even if the current one is already a
		// sorting manager.
		if (xAxis != null && Caster.dynamicCast(xAxis, ISortingAxis.class) != null)
		{
			if (currentManager != null)
			{
				currentManager.detach();
			}
			currentManager = new SortingTrendLineManager(
			new Func__2<Integer, Double>()
			{
				@Override public Double invoke(Integer bucket)
				{
					// The bucket index can run past the last item, so it is limited to a valid range
					// and then mapped to the sorted index.
					state.sortedIndex = bucket;
					state.axis = Caster.dynamicCast(state.xAxis, ISortingAxis.class);

					if (state.axis != null)
					{
						// The bucket is capped at the last sorted position: with 5 sorted indices,
						// bucket 7 becomes 4 and then maps to the fifth sorted index.
						Integer sortedBucket = Math.min(bucket, state.axis.getSortedIndices().getCount() - 1);
						state.sortedIndex = state.axis.getSortedIndices().getItem(sortedBucket);
					}

					return state.axis.getUnscaledValueAt(state.sortedIndex);
				}
			},
			new Func__4<Double, Rect, Rect, Double>()
			{
				@Override public Double invoke(Double p, Rect sr, Rect tr)
				{
					// The effective viewport is read again on each call, so scaling follows the
					// current view.
					state.effectiveViewportRect = state.series.getEffectiveViewport(state.series.getView());

					state.xParams = new ScalerParamsImplementation(tr, sr, state.xAxis.getIsInverted(), state.effectiveViewportRect);
					return state.xAxis.getUnscaledValue(p, state.xParams);
				}
			});

			currentManager.attachPolyLine(parentContainer, state.series);
		}
		else if (Caster.dynamicCast(currentManager, CategoryTrendLineManager.class) == null)
		{
			if (currentManager != null)
			{
				currentManager.detach();
			}

			currentManager = new CategoryTrendLineManager();

			currentManager.attachPolyLine(parentContainer, state.series);
		}

		return currentManager;
	}

	public abstract void prepareLine(final List__1<Point> geometry, final TrendLineType lineType, final IList__1<Double> valueColumn, final int totalPointCount, final Func__2<Double, Double> getScaledXValue, final Func__2<Double, Double> getScaledYValue, TrendResolutionParams resolutionParams);
}
