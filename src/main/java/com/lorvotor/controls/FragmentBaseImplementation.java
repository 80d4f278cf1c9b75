/*
 * Implements one fragment of a stacked series. The fragment draws its own values but relies on a
 * parent stacked series for axes, items source and its list of positive or negative fragments. It
 * relies on a logical series link for low and high values, sign and brush. prepareFrame builds
 * nothing until those links and values exist. terminatePolygon closes a fill area against the
 * fragment beneath it or against the zero baseline, and getLegendItemIndex derives this fragment's
 * legend slot from the parent's index and its visible siblings.
 */
package com.lorvotor.controls;

abstract class FragmentBaseImplementation extends HorizontalAnchoredCategorySeriesImplementation
{
	private StackedSeriesBaseImplementation _parentSeries;
	private StackedFragmentSeriesImplementation _logicalSeriesLink;
	public FragmentBaseImplementation()
	{
		_parentSeries = null;
	}
	public StackedFragmentSeriesImplementation setLogicalSeriesLink(StackedFragmentSeriesImplementation value)
	{
		return this._logicalSeriesLink = value;
	}
	public StackedFragmentSeriesImplementation getLogicalSeriesLink()
	{
		return this._logicalSeriesLink;
	}
	/**
	 * The StackedSeriesBase that this series belongs to.
	 */
	public StackedSeriesBaseImplementation setParentSeries(StackedSeriesBaseImplementation value)
	{
		return this._parentSeries = value;
	}
	
	public StackedSeriesBaseImplementation getParentSeries()
	{
		return this._parentSeries;
	}
	
	protected CategoryAxisBaseImplementation getCategoryAxis()
	{
		if (this.getParentSeries() == null)
		{
			return null;
		}
		return (CategoryAxisBaseImplementation)this.getParentSeries().fetchXAxis();
	}
	
	public boolean prepareMarker(ISupportsMarkers marker, CategoryFrame frame, float[] windowPoint, IDetectsCollisions collisionDetector, double index, int seriesIndex, int frameIndex, int markerIndex)
	{
		double x = windowPoint[0];
		double y = windowPoint[1];
	
		Double.isNaN(x);
		Double.isNaN(y);
	
		// An 11 by 11 box around the point; for example, a point at (100, 50) spans x 95 to 106
		// and y 45 to 56.
		Rect markerRect = new Rect(x - 5.0, y - 5.0, 11, 11);
	
		// Non-finite coordinates are rejected before the collision detector sees them, and a
		// marker is recorded and its template updated only when tryAdd accepts its box.
		if( !Double.isNaN(x) && !Double.isNaN(y) && !Double.isInfinite(x) && !Double.isInfinite(y) && collisionDetector.tryAdd(markerRect) == true )
		{
			frame.markers.add(new Point(x, y));
			marker.updateMarkerTemplate(frameIndex, seriesIndex, markerIndex);
			return true;
		}
	
		return false;
	}
	
	public void prepareFrame(CategoryFrame frame, CategorySeriesView view)
	{
		frame.clearFrame();
		// The frame is cleared first, so a fragment missing its value column, either link, or low
		// and high values ends up with an empty frame.
		if (getValueColumn() == null || this.getParentSeries() == null || this.getLogicalSeriesLink() == null || this.getLogicalSeriesLink().getLowValues().getCount() == 0 || this.getLogicalSeriesLink().getHighValues().getCount() == 0)
		{
			return;
		}
		
		this.getFramePreparer(view).prepareFrame(frame, view);
	}
	
	public void terminatePolygon(PointCollection polygonCollection, List__1<float[]> windowPolygon, CategorySeriesView view)
	{
		double worldZero = this.getWorldZeroValue(view);
		List__1<AnchoredCategorySeriesImplementation> seriesImplementations;

		// Positive and negative fragments are stacked in separate lists, so the fragment below
		// this one is looked up in the list for its sign.
		if (this.getLogicalSeriesLink().getPositive())
		{
			seriesImplementations = this.getParentSeries().getStackedSeriesManager().getPositiveSeries();
		}
		else
		{
			seriesImplementations = this.getParentSeries().getStackedSeriesManager().getNegativeSeries();
		}
	
		int index = seriesImplementations.indexOf(this);
		boolean terminated = false;
		if (polygonCollection.getCount() == 0)
		{
			return;
		}
	
		if (index == -1)
		{
			return;
		}
	
		// Walks down the stack: the first earlier fragment that has flattened line points and
		// validates against this view supplies the lower edge. Its points are added in reverse so
		// the polygon runs back toward its start.
		while (index >= 0 && !terminated)
		{
			// At the bottom of the stack, the polygon is closed along the zero baseline, first
			// below its last x, then below its first x.
			if (index == 0)
			{
				
				double x1 = Enumerable.last(new TypeInfo(Point.class), polygonCollection).getX();
				polygonCollection.add(new Point(x1, worldZero));
	
				double x0 = Enumerable.first(new TypeInfo(Point.class), polygonCollection).getX();
				polygonCollection.add(new Point(x0, worldZero));
				break;
			}
	
			FragmentBaseImplementation previousSeries = Caster.dynamicCast(seriesImplementations.inner[index - 1], FragmentBaseImplementation.class);
	
			if (previousSeries != null)
			{
				if (previousSeries.getLineRasterizer() != null && previousSeries.getLineRasterizer().getFlattenedLinePoints().getCount() > 0)
				{
					if (this.getView() != null)
					{
						if (previousSeries.validateSeries(this.getView().getViewport(), this.getView().getWindowRect(), this.getView()))
						{
							for (int ii = previousSeries.getLineRasterizer().getFlattenedLinePoints().getCount() - 1; ii >= 0; ii--)
							{
								polygonCollection.add(previousSeries.getLineRasterizer().getFlattenedLinePoints().inner[ii]);
							}
							terminated = true;
						}
	
					}
				}			
			}
			// The index drops even when the fragment at index - 1 fails its checks, so the next
			// pass tries the fragment one lower and eventually reaches the baseline case.
			index--;
		}
	}
	
	public boolean validateSeries(Rect viewport, Rect windowRect, SeriesView view)
	{
		boolean valid = super.validateSeries(viewport, windowRect, view);
	
		CategoryAxisBaseImplementation xAxis = Caster.dynamicCast(this.getParentSeries().fetchXAxis(), CategoryAxisBaseImplementation.class);
		AxisImplementation yAxis = this.getParentSeries().fetchYAxis();
	
		// Missing parent axes, items sources or viewers mark the series invalid, while the
		// value-column checks below still run.
		if (this.getParentSeries() == null || xAxis == null || xAxis.getItemsSource() == null || yAxis == null || this.getParentSeries().getFastItemsSource() == null || xAxis.getSeriesViewer() == null || yAxis.getSeriesViewer() == null)
			valid = false;
		// A value column whose minimum and maximum are both infinite, or both NaN, also makes the
		// series invalid.
		if(this.getValueColumn() == null)
		{
			return false;
		}
		else if(java.lang.Double.isInfinite(this.getValueColumn().getMinimum()) && java.lang.Double.isInfinite(this.getValueColumn().getMaximum()))
			valid = false;
		else if(java.lang.Double.isNaN(this.getValueColumn().getMinimum()) && java.lang.Double.isNaN(this.getValueColumn().getMaximum()))
			valid = false;
		
		return valid;
	}
	
	public double getWorldZeroValue(CategorySeriesView view)
	{
		Rect windowRect = view.getWindowRect();
		Rect viewport = view.getViewport();
		Rect effectiveViewport = this.getEffectiveViewport(view);
		
		// Scales world value 0 to a pixel position on the y axis, the baseline that
		// terminatePolygon uses to close the bottom of the stack; empty window or viewport rects
		// give 0.0 instead.
		ScalerParamsImplementation yParams = new ScalerParamsImplementation(windowRect, viewport, this.getYAxis().getIsInverted(), effectiveViewport);
	
		if (!windowRect.getIsEmpty() && !viewport.getIsEmpty() && this.getYAxis() != null)
		{
			return this.getYAxis().getScaledValue(0.0, yParams);
		}
		return 0.0;
	}
	
	public int getLegendItemIndex()
	{
		if (this.getParentSeries() == null)
		{
			return -1;
		}
		
		// Starts from the parent's own legend index and adds one for each earlier sibling that is
		// visible with a visible legend item, counted only when the parent has a legend. Legend
		// order is reversed when the parent asks for it. For example, parent index 2 with two such
		// siblings ahead gives 4.
		int index = this.getParentSeries().getIndex();
		
		PointCollection points = new PointCollection();
		Enumerable.reverse(new TypeInfo(Point.class), points);
		
		IEnumerable__1<StackedFragmentSeriesImplementation> siblingSeries = this.getParentSeries().getActualSeries();
		
		IEnumerator__1<StackedFragmentSeriesImplementation> enumerator = (this.getParentSeries().getReverseLegendOrder() ? Enumerable.reverse(new TypeInfo(StackedFragmentSeriesImplementation.class), this.getParentSeries().getActualSeries()) : siblingSeries).getEnumerator();
		while (enumerator.moveNext())
		{
			StackedFragmentSeriesImplementation siblingSeries_ = enumerator.getCurrent();
	
			if (siblingSeries_.getVisualSeriesLink() == this)
			{
				return index;
			}
	
			if (this.getParentSeries().getActualLegend() != null && (siblingSeries_.getActualVisibility() == Visibility.VISIBLE && siblingSeries_.getActualLegendItemVisibility() == Visibility.VISIBLE))
			{
				index++;
			}
		}
	
		// Returns -1 when no sibling's visual link is this fragment.
		return -1;
	}
	
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
	
		if (this.getParentSeries() == null)
			return ;
		
		NumericAxisBaseImplementation yAxis = Caster.dynamicCast(this.getParentSeries().fetchYAxis(), NumericAxisBaseImplementation.class);
	
		if (yAxis == null)
			return;
	
		if (propertyName == null)
			return;
	
		// A new value column resets the trend lines. If updateRange returns false, buckets are
		// recalculated at the current resolution and the series is rendered here.
		switch (propertyName) {
			case "ValueColumn":
				this.getAnchoredView().getTrendLineManager().reset();
        		if (yAxis.updateRange() == false)
                {
                	this.getParentSeries().getSeriesView().getBucketCalculator().calculateBuckets(this.getResolution());
                    this.renderSeries(false);
                }
				break;
			case "ActualBrush":
        		
				// The brush is copied to the logical series so it reports the same brush as the
				// drawn fragment.
				if(this.getLogicalSeriesLink() != null)
				{
					this.getLogicalSeriesLink().setActualBrush(this.getActualBrush());
				}
				break;
			default:
				break;
		}
	}
	
	public void updateLegend(LegendBaseImplementation legend)
	{
	}
	
	public void renderThumbnail(Rect thumbnailRect, RenderSurface surface)
	{
		super.renderThumbnail(thumbnailRect, surface);
	}
	
	/**
	 * Fragments report no highlighting support, and getIsDropShadowSupported below likewise
	 * reports none.
	 */
	protected boolean getIsHighlightingSupported()
	{
		return false;
	}
	
	public boolean getIsDropShadowSupported()
	{
		return false;
	}
	
	/**
	 * Returns no range for any axis.
	 */
	public AxisRange getRange(AxisImplementation axis)
	{
		return null;
	}
}
