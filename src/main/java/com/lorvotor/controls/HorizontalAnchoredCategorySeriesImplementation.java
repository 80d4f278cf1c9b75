/*
 * Connects a category series to a category x-axis and a numeric y-axis, both held as dependency
 * properties, and keeps a cached field for each that the offset, hit-test, value-lookup and item
 * helpers read. When propertyUpdatedOverride sees an axis property name, it refreshes the matching
 * cache, moves axis registration from the old axis to the new one, recalculates buckets and
 * rerenders. dataUpdatedOverride refreshes axis ranges on data edits and rerenders when the y-axis
 * range update returns false.
 */
package com.lorvotor.controls;

abstract class HorizontalAnchoredCategorySeriesImplementation extends AnchoredCategorySeriesImplementation
{
	public static final String XAxisPropertyName = "XAxis";

	// XAxis Dependency Property
	public static DependencyProperty xAxisProperty = DependencyProperty.register(XAxisPropertyName, CategoryAxisBaseImplementation.class, HorizontalAnchoredCategorySeriesImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback()
			{
			 	// Forwards the change under XAxisPropertyName, the same string that
			 	// propertyUpdatedOverride switches on.
			 	public void invoke(DependencyObject obj, DependencyPropertyChangedEventArgs args)
				 {
					((HorizontalAnchoredCategorySeriesImplementation)((obj instanceof HorizontalAnchoredCategorySeriesImplementation) ? obj : null)).raisePropertyChanged(HorizontalAnchoredCategorySeriesImplementation.XAxisPropertyName, args.getOldValue(), args.getNewValue());
				 }

			}));

	/**
	 * Stores the value through the property system and returns the argument, not the stored value;
	 * the cached x-axis changes only in propertyUpdatedOverride.
	 */
	public CategoryAxisBaseImplementation setXAxis(CategoryAxisBaseImplementation value)
	{
		((this instanceof HorizontalAnchoredCategorySeriesImplementation) ? this : null).setValue(xAxisProperty, value);
		return value;
	}
	public CategoryAxisBaseImplementation getXAxis()
	{
		// Reads the property store, not the cache, so the two can differ until
		// propertyUpdatedOverride refreshes the cache.
		return (CategoryAxisBaseImplementation)((this instanceof HorizontalAnchoredCategorySeriesImplementation) ? this : null).getValue(xAxisProperty);
	}

	public static final String YAxisPropertyName = "YAxis";

	// YAxis Dependency Property
	public static DependencyProperty yAxisProperty = DependencyProperty.register(YAxisPropertyName, NumericYAxisImplementation.class, HorizontalAnchoredCategorySeriesImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback()
			{
			 	public void invoke(DependencyObject obj, DependencyPropertyChangedEventArgs args)
				 {
					((HorizontalAnchoredCategorySeriesImplementation)((obj instanceof HorizontalAnchoredCategorySeriesImplementation) ? obj : null)).raisePropertyChanged(HorizontalAnchoredCategorySeriesImplementation.YAxisPropertyName, args.getOldValue(), args.getNewValue());
				 }

			}));

	public NumericYAxisImplementation setYAxis(NumericYAxisImplementation value)
	{
		((this instanceof HorizontalAnchoredCategorySeriesImplementation) ? this : null).setValue(yAxisProperty, value);
		return value;
	}
	public NumericYAxisImplementation getYAxis()
	{
		return (NumericYAxisImplementation)((this instanceof HorizontalAnchoredCategorySeriesImplementation) ? this : null).getValue(yAxisProperty);
	}

	public double getOffsetValue()
	{
		// The frame preparer computes the offset from the cached x-axis, the view's window rect
		// and viewport, and the effective viewport.
		double offset = this.getFramePreparer().getOffset(this.getCachedXAxis(), this.getView().getWindowRect(), this.getView().getViewport(), this.getEffectiveViewport(this.getView()));

		return offset;
	}

	public double getCategoryWidth()
	{
		Rect viewport = this.getEffectiveViewport(this.getView());

		return this.getCachedXAxis().getCategorySize(this.getView().getWindowRect(), this.getView().getViewport(), viewport);
	}

	public double getSeriesValue(Point position, boolean returnNulls, boolean searchInAllTraceData)
	{
		// Returns NaN without a viewer, because both the scaler params and the offset need the
		// viewer's actual window rect.
		if (this.getSeriesViewer() == null)
		{
			return Double.NaN;
		}

		Rect viewport = this.getEffectiveViewport(this.getView());
		// Unlike getOffsetValue, this uses the viewer's actual window rect rather than the view's
		// window rect, together with the x-axis inversion flag.
		ScalerParamsImplementation sp = new ScalerParamsImplementation(this.getSeriesViewer().getActualWindowRect(), this.getView().getViewport(), this.getCachedXAxis().getIsInverted(), viewport);

		double offset = this.getFramePreparer().getOffset(this.getCachedXAxis(), this.getSeriesViewer().getActualWindowRect(), this.getView().getViewport(), viewport);

		// getExactUnsortedItemIndex is passed as the point-to-fractional-index resolver that the
		// helper uses to find the item under the position.
		return this.getSeriesValueHelper(this.getValueColumn(), position, this.getCachedXAxis(), sp, offset, new Func__2<Point, Double>(this, "Lorvotor.Controls.Charts.CategorySeries.GetExactUnsortedItemIndex") {public Double invoke(Point p){return HorizontalAnchoredCategorySeriesImplementation.this.getExactUnsortedItemIndex(p);}}, returnNulls, searchInAllTraceData);
	}

	public int getPreviousOrExactIndex(Point position, boolean searchInAllTraceData)
	{
		return this.getPreviousOrExactIndexHelper(position, searchInAllTraceData, this.getCachedXAxis(), new Func__2<Point, Double>(this, "Lorvotor.Controls.Charts.CategorySeries.GetExactUnsortedItemIndex") {public Double invoke(Point p){return HorizontalAnchoredCategorySeriesImplementation.this.getExactUnsortedItemIndex(p);}}, this.getValueColumn());
	}

	public int getNextOrExactIndex(Point position, boolean searchInAllTraceData)
	{
		return this.getNextOrExactIndexHelper(position, searchInAllTraceData, this.getCachedXAxis(), new Func__2<Point, Double>(this, "Lorvotor.Controls.Charts.CategorySeries.GetExactUnsortedItemIndex") {public Double invoke(Point p){return HorizontalAnchoredCategorySeriesImplementation.this.getExactUnsortedItemIndex(p);}}, this.getValueColumn());
	}

	protected double getDistanceToIndex(Point position, int indexOnGlobalItemsList, AxisImplementation perpendicularAxis, ScalerParamsImplementation sp, double offsetValue)
	{
		if (this.getValueColumn() == null)
		{
			// Positive infinity makes this index compare as farthest when the series has no value
			// column.
			return Double.POSITIVE_INFINITY;
		}
		return this.getDistanceToIndexHelper(position, indexOnGlobalItemsList, this.getCachedXAxis(), sp, offsetValue, this.getValueColumn().getCount(), new Func__2<Point, Double>(this, "Lorvotor.Controls.Charts.CategorySeries.GetExactUnsortedItemIndex") {public Double invoke(Point p){return HorizontalAnchoredCategorySeriesImplementation.this.getExactUnsortedItemIndex(p);}});
	}

	public Point getSeriesValuePosition(Point target, boolean returnNulls, boolean searchInAllTraceData)
	{
		double offset = this.getFramePreparer().getOffset(this.getCachedXAxis(), this.getView().getWindowRect(), this.getView().getViewport(), this.getEffectiveViewport(this.getView()));

		// The y-axis is passed before the x-axis, and the three trailing arguments are null.
		return this.getSeriesValuePositionHelper(target, returnNulls, searchInAllTraceData, offset, this.getCachedYAxis(), this.getCachedXAxis(), null, null, null);
	}

	public AxisImplementation fetchXAxis()
	{
		return this.getCachedXAxis();
	}

	public AxisImplementation fetchYAxis()
	{
		return this.getCachedYAxis();
	}

	/**
	 * Narrows the generic axis to the category axis type and then calls the typed setter, so the
	 * property-change path runs as usual.
	 */
	public void setXAxis(AxisImplementation value)
	{
		this.setXAxis(Caster.dynamicCast(value, CategoryAxisBaseImplementation.class));
	}

	public void setYAxis(AxisImplementation value)
	{
		this.setYAxis(Caster.dynamicCast(value, NumericYAxisImplementation.class));
	}

	public boolean updateNumericAxisRange()
	{
		// Returns false without a cached y-axis; otherwise it returns whatever updateRange
		// reports.
		return this.getCachedYAxis() != null && this.getCachedYAxis().updateRange();
	}

	// fields
	private CategoryAxisBaseImplementation _cachedXAxis;

	/**
	 * Writes the cache only; nothing is re-registered or rerendered here.
	 */
	protected CategoryAxisBaseImplementation setCachedXAxis(CategoryAxisBaseImplementation value)
	{
		this._cachedXAxis = value;
		return value;
	}
	
	protected CategoryAxisBaseImplementation getCachedXAxis()
	{
		return this._cachedXAxis;
	}

	/**
	 * Private cache of YAxis that the lookup helpers read; only setCachedYAxis writes it.
	 */
	private NumericYAxisImplementation _cachedYAxis;
	protected NumericYAxisImplementation setCachedYAxis(NumericYAxisImplementation value)
	{
		this._cachedYAxis = value;
		return value;
	}
	protected NumericYAxisImplementation getCachedYAxis()
	{
		return this._cachedYAxis;
	}

	public void cacheXAxis(CategoryAxisBaseImplementation axis)
	{
		setCachedXAxis(axis);
	}
	public void cacheYAxis(NumericYAxisImplementation axis)
	{
		setCachedYAxis(axis);
	}

	@Override
	public Object[] getCategoryItems(int start, int count)
	{
		return this.getCategoryItemsHelper(start, count, this.getCachedXAxis());
	}

	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		// This switch runs before the base call, so the cache and the trend line manager already
		// match the new x-axis while super handles the change.
		if (propertyName != null)
		{
			switch (propertyName)
			{
				case XAxisPropertyName:
					this.cacheXAxis(this.getXAxis());
					this.getAnchoredView().setTrendLineManager(CategoryTrendLineManagerBase.selectManager(this.getAnchoredView().getTrendLineManager(), this.getCachedXAxis(), this.getRootCanvas(), this));
					break;
			}
		}
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
		if (propertyName != null)
		{
			switch (propertyName)
			{
				case XAxisPropertyName:
					// Compares references, so assigning the same axis object again skips the
					// re-registration and rerender.
					if (oldValue != newValue)
					{
						// Deregisters from the old axis before registering with the new one, then
						// re-caches, recalculates buckets at the current resolution, rerenders and
						// notifies the thumbnail.
						this.deregisterForAxis(Caster.dynamicCast(oldValue, AxisImplementation.class));
						this.registerForAxis(Caster.dynamicCast(newValue, AxisImplementation.class));
						this.cacheXAxis(this.getXAxis());
						this.getCategoryView().getBucketCalculator().calculateBuckets(this.getResolution());
						this.renderSeries(false);
						this.notifyThumbnailAppearanceChanged();
					}
					break;
				case YAxisPropertyName:
					if (oldValue != newValue)
					{
						this.deregisterForAxis(Caster.dynamicCast(oldValue, AxisImplementation.class));
						this.registerForAxis(Caster.dynamicCast(newValue, AxisImplementation.class));
						this.cacheYAxis(this.getYAxis());
						this.getCategoryView().getBucketCalculator().calculateBuckets(this.getResolution());
						// The y-axis branch also refreshes the numeric range after bucket
						// recalculation and before rendering.
						this.updateNumericAxisRange();
						this.renderSeries(false);
						this.notifyThumbnailAppearanceChanged();
					}
					break;
			}
		}
	}

	@Override
	protected void dataUpdatedOverride(FastItemsSourceEventAction action, int startIndex, int count, String propertyName)
	{
		super.dataUpdatedOverride(action, startIndex, count, propertyName);
		if (this.getCachedXAxis() != null)
		{
			// Sorting axes are notified before any range update, so their item order reflects the
			// new data.
			if (Caster.dynamicCast(this.getCachedXAxis(), ISortingAxis.class) != null)
			{
				((ISortingAxis)((this.getCachedXAxis() instanceof ISortingAxis) ? this.getCachedXAxis() : null)).notifyDataChanged();
			}
		}

		switch (action)
		{
			case RESET:

				if (this.getCachedXAxis() != null)
				{
					this.getCachedXAxis().updateRange();
				}

				if (this.getCachedYAxis() != null)
				{
					// renderSeries(true) runs only when updateRange returns false, for example
					// when the y range is unchanged after a reset.
					if (!this.getCachedYAxis().updateRange())
					{
						this.renderSeries(true);
					}
				}
				break;
			// Insert handles the axes the same way as reset: an x range update, then a y range
			// update with a render when that returns false.
			case INSERT:

				if (this.getCachedXAxis() != null)
				{
					this.getCachedXAxis().updateRange();
				}

				if (this.getCachedYAxis() != null)
				{
					if (!this.getCachedYAxis().updateRange())
					{
						this.renderSeries(true);
					}
				}
				break;
			// Remove repeats the reset handling.
			case REMOVE:

				if (this.getCachedXAxis() != null)
				{
					this.getCachedXAxis().updateRange();
				}

				if (this.getCachedYAxis() != null)
				{
					if (!this.getCachedYAxis().updateRange())
					{
						this.renderSeries(true);
					}
				}
				break;
			case REPLACE:

				// Replace leaves the x range alone and touches the y range only when a value
				// member path is cached and the bucket size is positive.
				if (this.getCachedValueMemberPath() != null && this.getAnchoredView().getBucketCalculator().bucketSize > 0)
				{
					if (this.getCachedYAxis() != null)
					{
						if (!this.getCachedYAxis().updateRange())
						{
							this.renderSeries(true);
						}
					}
				}
				break;
			case CHANGE:
				// Change acts only when the changed property is the value member path; edits to
				// other fields leave both ranges untouched.
				if (StringHelper.areEqual(propertyName, this.getCachedValueMemberPath()))
				{
					if (this.getCachedXAxis() != null)
					{
						this.getCachedXAxis().updateRange();
					}
					if (this.getCachedYAxis() != null)
					{
						if (!this.getCachedYAxis().updateRange())
						{
							this.renderSeries(true);
						}
					}
				}
				break;
		}
	}

	public boolean canUseAsXAxis(Object axis)
	{
		// Accepts an axis of either of the two category x-axis types; canUseAsYAxis accepts only
		// the numeric y-axis type.
		return (Caster.dynamicCast(axis, CategoryXAxisImplementation.class)) != null || (Caster.dynamicCast(axis, CategoryDateTimeXAxisImplementation.class)) != null;
	}

	public boolean canUseAsYAxis(Object axis)
	{
		return (Caster.dynamicCast(axis, NumericYAxisImplementation.class)) != null;
	}
}
