/*
 * Implements a column fragment that is drawn as part of a parent series, with RadiusX and RadiusY
 * kept as dependency properties that default to 2. Axis lookup, validation, item indexing and
 * column rendering all go through getParentSeries(). prepareFrame takes its bucket range and a
 * reference frame from the parent's matching view. It gets each bucket from a
 * StackedBucketCalculator and places markers through prepareMarker and a collision detector.
 * renderFrame then has the parent draw the fragment and rasterizes the marker points. Hit-testing
 * finds an index either through a sorting x-axis or through the parent series.
 */
package com.lorvotor.controls;

class ColumnFragmentImplementation
		extends com.lorvotor.controls.FragmentBaseImplementation
{
	
	public static final String RadiusXPropertyName = "RadiusX";
	public static final String RadiusYPropertyName = "RadiusY";
	
	/**
	 * The change callback turns every RadiusX change into a property-changed notification that
	 * carries the old and new values.
	 */
	public static DependencyProperty radiusXProperty = DependencyProperty.register(
			RadiusXPropertyName,
			Double.class,
			ColumnFragmentImplementation.class,
			new PropertyMetadata(2.D,
					new PropertyChangedCallback()
					{
						@Override
						public void invoke(
								DependencyObject obj,
								DependencyPropertyChangedEventArgs e)
						{
							((ColumnFragmentImplementation)obj).raisePropertyChanged(
									RadiusXPropertyName,
									e.getOldValue(),
									e.getNewValue());
						}
					}));
	
	public static DependencyProperty radiusYProperty = DependencyProperty.register(
			RadiusYPropertyName,
			Double.class,
			ColumnFragmentImplementation.class,
			new PropertyMetadata(2.D,
					new PropertyChangedCallback()
					{
						@Override
						public void invoke(
								DependencyObject obj,
								DependencyPropertyChangedEventArgs e)
						{
							((ColumnFragmentImplementation)obj).raisePropertyChanged(
									RadiusYPropertyName,
									e.getOldValue(),
									e.getNewValue());
						}
					}));
	
	/**
	 * Sets this class as the default style key.
	 */
	public ColumnFragmentImplementation()
	{
		setDefaultStyleKey(ColumnFragmentImplementation.class);
	}
	
	
	/**
	 * Every view created here is a ColumnFragmentView bound to this fragment; onViewCreated then
	 * caches it.
	 */
	@Override
	protected com.lorvotor.controls.SeriesView createView()
	{
		return new com.lorvotor.controls.ColumnFragmentView(this);
	}
	
	
	
	private com.lorvotor.controls.ColumnFragmentView _columnFragmentView;
	public com.lorvotor.controls.ColumnFragmentView setColumnFragmentView(com.lorvotor.controls.ColumnFragmentView value)
	{
		_columnFragmentView = value;
		return value;
	}
	
	public com.lorvotor.controls.ColumnFragmentView getColumnFragmentView()
	{
		return _columnFragmentView;
	}
	
	
	
	
	@Override
	public void onViewCreated(com.lorvotor.controls.SeriesView view)
	{
		super.onViewCreated(view);
		// The cast depends on the view being a ColumnFragmentView, which createView produces.
		setColumnFragmentView((com.lorvotor.controls.ColumnFragmentView)view);
	}
	
	
	public double setRadiusX(double value)
	{
		// Boxes the value into the dependency property, so changes reach the callback registered
		// above.
		this.setValue(this.radiusXProperty, Double.valueOf(value));
		return value;
	}
	
	public double getRadiusX()
	{
		return ((Double)(this.getValue(this.radiusXProperty))).doubleValue();
	}
	
	public double setRadiusY(double value)
	{
		this.setValue(this.radiusYProperty, Double.valueOf(value));
		return value;
	}
	
	public double getRadiusY()
	{
		return ((Double)(this.getValue(this.radiusYProperty))).doubleValue();
	}
	
	
	
	/**
	 * Returns null when there is no parent series, or when the parent's x-axis is not a
	 * CategoryAxisBaseImplementation. The fragment's own fetchXAxis is never consulted.
	 */
	public com.lorvotor.controls.CategoryAxisBaseImplementation getFragmentXAxis()
	{
		return getParentSeries() != null ? Caster.dynamicCast(getParentSeries().fetchXAxis(), com.lorvotor.controls.CategoryAxisBaseImplementation.class) : null;
	}
	
	
	/**
	 * Follows the same rule for the y-axis, which must be a NumericYAxisImplementation.
	 */
	public NumericYAxisImplementation getFragmentYAxis()
	{
		return getParentSeries() != null ? Caster.dynamicCast(getParentSeries().fetchYAxis(), com.lorvotor.controls.NumericYAxisImplementation.class) : null;
	}
	
	
	
	@Override
	public com.lorvotor.controls.CategoryMode preferredCategoryMode(com.lorvotor.controls.CategoryAxisBaseImplementation xaxis)
	{
		// Ignores the axis argument and always asks for MODE2.
		return CategoryMode.MODE2;
	}
	
	
	@Override
	public void clearRendering(
			boolean clearMarkers,
			com.lorvotor.controls.SeriesView view)
	{
		super.clearRendering(clearMarkers, view);
		com.lorvotor.controls.ColumnFragmentView cfv = (com.lorvotor.controls.ColumnFragmentView)view;
		// Markers are cleared only when the view actually holds a column list. In that case the
		// current frame's marker points are emptied and the column count is reset to 0, so no
		// stale columns stay visible.
		if (clearMarkers)
		{
			if (cfv.getColumns() != null)
			{
				this.currentFrame.markers.clear();
				cfv.getColumns().setCount(0);
			}
		}
	}
	
	
	
	/**
	 * The axis argument is ignored. The range runs from the value column's minimum to its maximum,
	 * and it is null when the value column is missing or empty.
	 */
	@Override
	public com.lorvotor.controls.AxisRange getRange(
			com.lorvotor.controls.AxisImplementation axis)
	{
		AxisRange result = null;
		if (getValueColumn() != null && getValueColumn().getCount() != 0)
		{
			double minimum = getValueColumn().getMinimum();
			double maximum = getValueColumn().getMaximum();
			result = new AxisRange(minimum, maximum);
		}
		
		return result;
	}
	
	
	
	@Override
	public boolean validateSeries(
			Rect windowRect,
			Rect viewport,
			com.lorvotor.controls.SeriesView viewTemplate)
	{
		// A fragment without a parent series is never valid. Otherwise the parent validates it
		// against its own view that matches this view.
		if (getParentSeries() == null)
		{
			return false;
		}
		return getParentSeries().validateFragmentSeries(this, windowRect, viewport, getParentView(viewTemplate));
	}
	
	
	
	
	@Override
	public Object item(Object marker, Point unscaled)
	{
		FrameworkElement fe = Caster.dynamicCast(marker, FrameworkElement.class);
		DataContext dc = null;
		if (fe != null)
		{
			dc = Caster.dynamicCast(fe.getDataContext(), com.lorvotor.controls.DataContext.class);
		}
		
		
		
		
		// The item bound to the marker's DataContext wins. A position lookup is used only when the
		// marker has no such context or its item is null.
		Object result = dc != null ? dc.getItem() : null;
		if (result == null)
		{
			// Map the viewport point into window coordinates.
			Rect vp = getView().getViewport();
			Rect w = getSeriesViewer() != null ? getSeriesViewer().getActualWindowRect() : Rect.getEmpty();
			// For example, with a viewport of left 0 and width 400 and a window of left 0 and
			// width 1, x = 100 becomes 0 + 1 * (100 - 0) / 400 = 0.25. The y value is mapped the
			// same way using top and height. Without a series viewer, the empty rect is used.
			Point scaled = new Point(w._left + (w._width * (unscaled.getX() - vp._left) / vp._width), w._top + (w._height * (unscaled.getY() - vp._top) / vp._height));
			result = getItem(scaled);
		}
		
		
		return result;
	}
	
	
	@Override
	public Object getItem(Point unscaledPoint)
	{
		int index = -1;
		// With a sorting x-axis, the index comes from getItemIndexSorted and -1 means no item.
		// Otherwise the parent series supplies the index.
		Object xSA = Caster.dynamicCast(this.getFragmentXAxis(), com.lorvotor.controls.ISortingAxis.class);
		if (xSA != null)
		{
			index = this.getItemIndexSorted(unscaledPoint);
			
			if (index == -1)
			{
				return null;
			}
		}
		else
		{
			index = this.getItemIndex(unscaledPoint);
		}
		
		
		
		// Missing items are reported as null. This covers a negative or out-of-range index and a
		// missing fast items source.
		if (index >= 0 && this.getFastItemsSource() != null && index < this.getFastItemsSource().getCount())
		{
			return this.getFastItemsSource().getItem(index);
		}
		
		return null;
	}
	
	
	@Override
	public int getItemIndexSorted(Point unscaledPoint)
	{
		Rect w = this.getView().getWindowRect();
		Rect vp = this.getView().getViewport();
		Rect evp = this.getEffectiveViewport(this.getView());
		// An empty window or viewport returns -1 before the division by their sizes below.
		if (w.getIsEmpty() || vp.getIsEmpty())
		{
			return -1;
		}
		
		ScalerParamsImplementation sp = new ScalerParamsImplementation(w, vp, this.getFragmentXAxis().getIsInverted(), evp);
		com.lorvotor.controls.ISortingAxis sxAxis = Caster.dynamicCast(this.getFragmentXAxis(), com.lorvotor.controls.ISortingAxis.class);
		Rect clrRect = this.getContentViewport(this.getView());
		double minX = this.getFragmentXAxis().getUnscaledValue(clrRect._left, sp);
		double maxX = this.getFragmentXAxis().getUnscaledValue(clrRect._right, sp);
		// Interpolates between the axis values at the content viewport's edges. For example, minX
		// 1000, maxX 2000, window left 0 and width 1, and point x 0.25 give 1000 + 1000 * 0.25 =
		// 1250.
		double relevant = minX + (maxX - minX) * ((unscaledPoint.getX() - w._left) / w._width);
		long relNum = (long)relevant;
		// The value is truncated to long and must fall strictly between the DateHelpers minimum
		// and maximum times; otherwise -1 is returned.
		if (relNum <= DateHelpers.getMinValue().getTime().getTime() || relNum >= DateHelpers.getMaxValue().getTime().getTime())
		{
			return -1;
		}
		return sxAxis.getIndexClosestToUnscaledValue(relevant);
	}
	
	
	
	
	@Override
	public int getItemIndex(Point unscaledPoint)
	{
		// Only the parent series can resolve the index, so the result is -1 without one.
		if (getParentSeries() == null)
		{
			return -1;
		}
		return getParentSeries().getFragmentItemIndex(unscaledPoint);
	}
	
	
	
	
	@Override
	public boolean prepareMarker(com.lorvotor.controls.ISupportsMarkers view, com.lorvotor.controls.CategoryFrame frame, float[] bucket, com.lorvotor.controls.IDetectsCollisions detector, double value, int bucketIndex, int markerIndex, int actualIndex)
	{
		double x = bucket[0];
		// Negative values anchor the marker at bucket[2]; all other values anchor it at bucket[1].
		double y = value < 0 ? (bucket[2]) : bucket[1];
		
		double mSize = 11.0;
		
		// Centres an 11-unit square on the point, so x 50 and y 20 give a rect starting at (44.5,
		// 14.5).
		Rect markerRect = new Rect(x - (mSize / 2.0), y - (mSize / 2.0), mSize, mSize);
		
		// The NaN and infinity tests come first, and || stops at the first true test. So tryAdd
		// never sees an invalid rect, and a rejected marker returns false without touching the
		// frame.
		if (Double.isNaN(x) || Double.isNaN(y) || Double.isInfinite(x) || Double.isInfinite(y) || false == detector.tryAdd(markerRect))
		{
			return false;
		}
		
		Point mPoint = new Point(x, y);
		frame.markers.add(mPoint);
		
		// Only placed markers reach the view's template at markerIndex.
		view.updateMarkerTemplate(markerIndex, bucketIndex, actualIndex);
		return true;
	}
	
	
	/**
	 * Maps this fragment's view to the parent's matching view. An alternate view maps by
	 * identifier, the thumbnail view maps to the parent's thumbnail view, and any other view maps
	 * to the parent's category view. A parent series is required.
	 */
	private com.lorvotor.controls.SeriesView getParentView(com.lorvotor.controls.SeriesView view)
	{
		if (view.getIsAlternateView())
		{
			return this.getParentSeries().getAlternateViews().getItem(view.getAlternateViewIdentifier());
		}
		if (view == this.getThumbnailView())
		{
			return this.getParentSeries().getThumbnailView();
		}
		
		return this.getParentSeries().getCategoryView();
	}
	
	
	@Override
	public void renderAlternateView(Rect windowRect, Rect viewport, com.lorvotor.controls.RenderSurface surface, String identifier, double zoomLevel)
	{
		this.ensureAlternateView(windowRect, viewport, identifier, zoomLevel);
		com.lorvotor.controls.SeriesView alternate = this.getAlternateViews().getItem(identifier);
		
		
		com.lorvotor.controls.CategorySeriesView cview = (com.lorvotor.controls.CategorySeriesView)alternate;
		
		alternate.prepAltSurface(surface);
		
		com.lorvotor.controls.CategorySeriesView mainView = (com.lorvotor.controls.CategorySeriesView)getParentView(alternate);
		// Buckets are recalculated on the parent's matching view before validation. prepareFrame
		// reads firstBucket, lastBucket and bucketSize from that calculator.
		mainView.getBucketCalculator().calculateBuckets(this.getResolution());
		
		if (clearAndAbortIfInvalid(cview))
		{
			return;
		}
		
		
		// The alternate frame is created on first use and cleared before each render.
		if (this.getAlternateFrame() == null)
		{
			this.setAlternateFrame(new com.lorvotor.controls.CategoryFrame(3));
		}
		
		this.getAlternateFrame().clearFrame();
		
		this.prepareFrame(this.getAlternateFrame(), cview);
		
		this.renderFrame(this.getAlternateFrame(), cview);
	}
	
	
	@Override
	public void prepareFrame(com.lorvotor.controls.CategoryFrame frame, com.lorvotor.controls.CategorySeriesView view)
	{
		frame.clearFrame();
		// Nothing is prepared unless there is a value column, a parent series, and a logical
		// series link that has both high and low values.
		if (this.getValueColumn() == null || this.getParentSeries() == null || this.getLogicalSeriesLink() == null || this.getLogicalSeriesLink().getHighValues().getCount() == 0 || this.getLogicalSeriesLink().getLowValues().getCount() == 0)
		{
			return;
		}
		
		// Picks the parent frame that matches the kind of view: alternate, thumbnail or current.
		// Its bucket count limits how many buckets this fragment fills.
		CategoryFrame lazyFrame = view.getIsAlternateView() ? this.getParentSeries().getAlternateFrame() : view == this.getThumbnailView() ? this.getParentSeries().thumbnailFrame : this.getParentSeries().currentFrame;
		com.lorvotor.controls.CategorySeriesView cview = Caster.dynamicCast(getParentView(view), com.lorvotor.controls.CategorySeriesView.class);
		
		
		
		frame.buckets.clear();
		frame.markers.clear();
		
		int firstBucket = cview.getBucketCalculator().firstBucket;
		int lastBucket = cview.getBucketCalculator().lastBucket;
		
		
		IScaler yScaler = this.getParentSeries().getFramePreparer().getCategoryBasedHost().getYScaler();
		IScaler xScaler = this.getParentSeries().getFramePreparer().getCategoryBasedHost().getScaler();
		boolean isLog = false;
		// isLog is true only when the y scaler is a numeric axis that is really logarithmic.
		isLog = Caster.dynamicCast(yScaler, com.lorvotor.controls.NumericAxisBaseImplementation.class) != null && ((NumericAxisBaseImplementation)(yScaler)).getIsReallyLogarithmic() ? true : false;
		ISortingAxis xSA = Caster.dynamicCast(xScaler, com.lorvotor.controls.ISortingAxis.class);
		StackedBucketCalculator sbc = Caster.dynamicCast(cview.getBucketCalculator(), com.lorvotor.controls.StackedBucketCalculator.class);
		int bucketSize = cview.getBucketCalculator().bucketSize;
		int markerIndex = 0;
		
		for (int i = firstBucket; i <= lastBucket; i++)
		{
			int actualIndex = i * bucketSize;
			
			// Stops at the first bucket where the fragment is not visible, keeping the marker
			// count reached so far.
			if (this.getVisibility() != Visibility.VISIBLE)
			{
				break;
			}
			
			
			
			// Skips indices past the value column or past the parent frame's buckets. For example,
			// with firstBucket 5 and 3 parent buckets, i = 8 is skipped.
			if (i >= this.getValueColumn().getCount() || i >= (firstBucket + lazyFrame.buckets.getCount()))
			{
				continue;
			}
			
			double y = this.getValueColumn().getItem(i);
			
			// On a logarithmic axis only positive values get a marker.
			boolean mustMarker = isLog == false ? true : isLog ? y > 0 : false;
			float[] bucket = null;
			// With a sorting x-axis, the bucket is fetched for the sorted item index at position
			// i; otherwise i is used for both. sbc is used without a null check, so the parent's
			// calculator has to be a StackedBucketCalculator.
			bucket = xSA == null ? sbc.getBucket(this, i, i, view.getWindowRect(), view.getViewport(), lazyFrame) : sbc.getBucket(this, i, xSA.getSortedIndices().inner[i], view.getWindowRect(), view.getViewport(), lazyFrame);
			
			
			// Every processed bucket is kept, even when its marker is rejected.
			frame.buckets.add(bucket);
			
			// markerIndex grows only for placed markers, so it ends as the count of live markers.
			if (mustMarker && this.prepareMarker(view, frame, bucket, this.getFramePreparer().getCategoryBasedHost().provideCollisionDetector(), y, i, markerIndex, actualIndex))
			{
				markerIndex++;
			}
		}
		// Trims the view's marker list to the number of markers placed.
		view.getMarkers().setCount(markerIndex);
	}
	
	
	
	@Override
	public void renderFrame(
			com.lorvotor.controls.CategoryFrame frame,
			com.lorvotor.controls.CategorySeriesView view)
	{
		super.renderFrame(frame, view);
		// Without a parent series, only the base rendering happens. Otherwise the parent draws
		// this fragment's columns from the frame before the marker points are rasterized into the
		// view's markers.
		if (getParentSeries() == null)
		{
			return;
		}
		getParentSeries().renderFragment(this, frame, view);
		CategoryMarkerManager.rasterizeMarkers(this, frame.markers, view.getMarkers(), this.getUseLightweightMarkers());
	}
	
	
	
	@Override
	protected void propertyUpdatedOverride(
			Object sender,
			String propertyName,
			Object oldValue,
			Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
	}
	
	
	@Override
	public com.lorvotor.controls.AxisImplementation fetchXAxis()
	{
		
		// Has no axis of its own; getFragmentXAxis reads the parent's axis instead.
		return null;
	}
	
	@Override
	public com.lorvotor.controls.AxisImplementation fetchYAxis()
	{
		
		return null;
	}
	
	@Override
	public boolean useParentMarkerCanvas()
	{
		// Markers are drawn on the parent's marker canvas.
		return true;
	}
	
}
