/*
 * Draws a scatter series as one smoothed curve. prepareFrame turns the X and Y columns into pixel
 * coordinates and thins them by resolution: large data sets become clipped group centroids in the
 * frame's points, and small ones become one owned point per item in the frame's line points.
 * renderFrame then clears the view, runs the base rendering and prepLinePoints, and builds fresh
 * PathGeometry on the view's polyline with Numeric.spline2D over the frame's points, using the
 * Stiffness value. Changing Stiffness re-renders the series and signals that its thumbnail
 * changed.
 */
package com.lorvotor.controls;

class ScatterSplineSeriesImplementation extends ScatterBaseImplementation
{
	public ScatterSplineSeriesImplementation()
	{
		this.setDefaultStyleKey(ScatterSplineSeriesImplementation.class);
        // Each frame slot starts as its own empty ScatterFrame, so no two slots share point lists.
        this.previousFrame = new ScatterFrame();
        this.transitionFrame = new ScatterFrame();
        this.currentFrame = new ScatterFrame();
	}
	
	@Override
    protected SeriesView createView()
    {
        return new ScatterSplineSeriesView(this);
    }
        
    /**
     * Stiffness defaults to 0.5 and is handed to spline2D on every render; the callback only
     * forwards old and new values to raisePropertyChanged.
     */
    public static final String StiffnessPropertyName = "Stiffness";
    public static DependencyProperty stiffnessProperty = DependencyProperty.register(StiffnessPropertyName, Double.class, ScatterSplineSeriesImplementation.class, new PropertyMetadata(.5, 
        new PropertyChangedCallback() {
        
        @Override
        public void invoke(final DependencyObject sender, final DependencyPropertyChangedEventArgs e) {
            ((ScatterSplineSeriesImplementation)sender).raisePropertyChanged(StiffnessPropertyName, e.getOldValue(), e.getNewValue());
        }
    }));
    
    public double getStiffness()
    {
    	return (Double)this.getValue(stiffnessProperty);
    }
    
	/**
	 * Returns the argument it was given, not a value read back from the property store.
	 */
	public double setStiffness(final double value)
	{
        this.setValue(stiffnessProperty, value);
        return value;
	}
	
	@Override
    protected void propertyUpdatedOverride(final Object sender, final String propertyName, final Object oldValue, final Object newValue)
    {
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);

		// The literal matches StiffnessPropertyName, so a stiffness change redraws the curve and
		// refreshes the thumbnail.
		if ("Stiffness".equals(propertyName))
        {
			this.renderSeries(false);
            this.notifyThumbnailAppearanceChanged();
        }
	}
	
	@Override
    public void prepareFrame(final ScatterFrame frame, final ScatterBaseView view)
    {
		final PrepareFrameState s = new PrepareFrameState();
			
        s.frame = frame;
        super.prepareFrame(frame, view);

        // The frame may be reused, so both collections are emptied before refilling.
        s.frame.getPoints().clear();
        s.frame.getLinePoints().clear();

        Rect windowRect = view.getWindowRect();
        s.viewportRect = view.getViewport();
        Rect lc = getEffectiveViewport(view);

        final double resolution = this.getResolution();
        final double resSquared = resolution * resolution;
        // Uses the shorter column, and a missing column counts as zero, in which case the loop
        // below adds nothing.
        int pointsCount = Math.min((this.getXColumn() != null) ? this.getXColumn().getCount() : 0, (this.getYColumn() != null) ? this.getYColumn().getCount() : 0);

        s.px = new ScalerParamsImplementation(windowRect, s.viewportRect, this.getAxisInfoCache().getXAxisIsInverted(), lc);
        s.py = new ScalerParamsImplementation(windowRect, s.viewportRect, this.getAxisInfoCache().getYAxisIsInverted(), lc);

        final Func__2<Integer, Double> xVal = new Func__2<Integer, Double>() {
        	@Override
        	public Double invoke(final Integer index) {
        		Object item = getXColumn().getItem(index);
        		return (Double)getAxisInfoCache().getXAxis().getScaledValue((Double)item, s.px);
        	}
        };

        final Func__2<Integer, Double> yVal = new Func__2<Integer, Double>() {
        	@Override
        	public Double invoke(final Integer index) {
        		Object item = getYColumn().getItem(index);
        		return (Double)getAxisInfoCache().getYAxis().getScaledValue((Double)item, s.py);
        	}
        };

        final Clipper clipper = new Clipper(s.viewportRect, false);
        clipper.setTarget(s.frame.getPoints());

        // Greedy grouping. Index i0 absorbs following indices while their squared pixel distance
        // from i0 stays under resSquared. With resolution 2 (resSquared 4) and x at 0, 1, 3 on one
        // y, index 1 joins (1 < 4) and index 2 stops the group (9 ≥ 4). Because i1 starts at i +
        // 1, each pass advances at least one index.
        int i = 0;
        while (i < pointsCount)
        {
            int i0 = i;
            int i1 = i + 1;
            while (i1 < pointsCount && measure(xVal, yVal, i0, i1) < resSquared)
            {
                i1++;
            }

            // Above the marker limit, each group adds its centroid through the clipper. Otherwise
            // only the group's first point is kept, keyed by its data item.
            if (pointsCount > this.getMaximumMarkers())
            {
            	clipper.add(centroid(xVal, yVal, i0, i1 - 1));
            }
            else
            {
        		OwnedPoint op = new OwnedPoint();
        		op.setPoint(new Point((double)xVal.invoke(i0), (double)yVal.invoke(i0)));
        		op.setOwnerItem(this.getFastItemsSource().getItem(i0));

                // Only the first point seen for an owner item is stored, so duplicate items do not
                // overwrite it.
                if (!s.frame.getLinePoints().containsKey(op.getOwnerItem()))
                {
                	s.frame.getLinePoints().add(op.getOwnerItem(), op);
                }
            }

            i = i1;
        }
        
        if (pointsCount > this.getMaximumMarkers())
        {
            clipper.setTarget(null);
        }
	}
	
	/**
	 * Averages the pixel points from i0 through i1 inclusive. For example, i0 = 2 and i1 = 4 give
	 * m = 3, and x values 1, 2 and 6 give kx = 9 and x = 3. A single index is returned as is.
	 */
	private Point centroid(final Func__2<Integer,Double> xVal, final Func__2<Integer,Double> yVal, int i0, int i1)
    {
        if (i0 == i1)
        {
            double xi = xVal.invoke(i0);
            double yi = yVal.invoke(i0);
            return new Point(xi, yi);
        }
        else
        {
            double m = i1 - i0 + 1;
            double kx = 0.0; double ky = 0.0;
            while (i0 <= i1)
            {
                kx += xVal.invoke(i0);
                ky += yVal.invoke(i0);
                i0++;
            }

            return new Point(kx / m, ky / m);
        }
    }
	
	/**
	 * Squared Euclidean distance in pixel space, so it can be compared with resSquared without a
	 * square root.
	 */
	private double measure(final Func__2<Integer,Double> xVal, final Func__2<Integer,Double> yVal, int i0, int i1)
    {
        double kx = xVal.invoke(i1) - xVal.invoke(i0);
        double ky = yVal.invoke(i1) - yVal.invoke(i0);
        return kx * kx + ky * ky;
    }
	
	@Override
    public void clearRendering(final boolean animate, final SeriesView view)
    {
		// The base clearing runs first, then the view drops its spline geometry.
		super.clearRendering(animate, view);

        ScatterSplineSeriesView splineSeriesView = Caster.dynamicCast(view, ScatterSplineSeriesView.class);
        splineSeriesView.clearRendering(false);
	}
	
	@Override
    public void renderFrame(final ScatterFrame frame, final ScatterBaseView view)
    {
		final RenderFrameState s = new RenderFrameState();
		
		s.frame = frame;
        // Clears first so the previous curve is gone before the new geometry is built.
        this.clearRendering(false, view);
        super.renderFrame(s.frame, view);

        prepLinePoints(s.frame);

        ScatterSplineSeriesView splineSeriesView = Caster.dynamicCast(view, ScatterSplineSeriesView.class);
        // A new PathGeometry is created on every render. The spline reads the points' backing
        // array directly for the first getCount entries.
        splineSeriesView.polyline.setData(new PathGeometry());
        ((PathGeometry)splineSeriesView.polyline.getData()).setFigures(Numeric.spline2D(s.frame.getPoints().getCount(), new Func__2<Integer, Double>() {
            @Override
            public Double invoke(Integer p1) {
                return s.frame.getPoints().inner[p1].getX();
            }
        }, new Func__2<Integer, Double>() {
            @Override
            public Double invoke(Integer p2) {
                return s.frame.getPoints().inner[p2].getY();
            }
        }, getStiffness()));
	}
	
	/**
	 * Holds the frame for the anonymous functions below, which can capture only final locals, so
	 * the holder object is final while its fields are assigned.
	 */
	class RenderFrameState
	{
		public ScatterFrame frame;
	}
	
	/**
	 * Same holder pattern, giving the xVal and yVal functions access to the scaler params set
	 * after the holder is created.
	 */
	class PrepareFrameState
    {
        public ScatterFrame frame;
        public ScalerParamsImplementation px;
        public ScalerParamsImplementation py;
        public Rect viewportRect;
    }
}
