/*
 * Drives a stacked series whose categories run along the Y axis and whose values run along the X
 * axis, so each stacked item is drawn as a rectangle spanning an X range at a Y position. The
 * series creates a StackedBarSeriesView in createView and caches it in onViewCreated; that view's
 * bucket calculator turns the low/high arrays into buckets that renderFragment converts into
 * positioned rectangles. Data and property changes recompute buckets and either rely on the X axis
 * range update or call renderSeries directly. validateSeries sets the calculator's bucketSize to 0
 * when the series cannot draw, and validateFragmentSeries and the REPLACE branch of
 * dataUpdatedOverride read that value.
 */
package com.lorvotor.controls;

/** 
 * Defines a horizontal series of stacked bars. 
 */
class StackedBarSeriesImplementation extends VerticalStackedSeriesBaseImplementation implements IIsCategoryBased, IBarSeries {
    /**
     * The string is also matched literally as a case label in propertyUpdatedOverride, so renaming
     * it requires changing that case too.
     */
    public final static String RadiusXPropertyName = "RadiusX";

    public final static String RadiusYPropertyName = "RadiusY";

    /** 
     Identifies the RadiusX dependency property.
     
     @return 
     Identifies the <see cref="RadiusX"/> dependency property. 
     */
    public static DependencyProperty radiusXProperty =
        DependencyProperty.register(RadiusXPropertyName, Double.class, StackedBarSeriesImplementation.class, new PropertyMetadata((double)2, new PropertyChangedCallback() {
                    // Both radius properties default to 2.0, and every change is reported through
                    // raisePropertyChanged with the property name and the old and new values.
                    public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) {
                        ((StackedBarSeriesImplementation)d).raisePropertyChanged(RadiusXPropertyName, e.getOldValue(), e.getNewValue());
                    }
                }));

    /** 
     Identifies the RadiusY dependency property.
     
     @return 
     Identifies the <see cref="RadiusY"/> dependency property. 
     */
    public static DependencyProperty radiusYProperty =
        DependencyProperty.register(RadiusYPropertyName, Double.class, StackedBarSeriesImplementation.class, new PropertyMetadata((double)2, new PropertyChangedCallback() {
                    public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) {
                        ((StackedBarSeriesImplementation)d).raisePropertyChanged(RadiusYPropertyName, e.getOldValue(), e.getNewValue());
                    }
                }));

    public StackedBarSeriesImplementation()
    {
        // The default style is looked up by this class rather than by any subclass.
        this.setDefaultStyleKey(StackedBarSeriesImplementation.class);
    }

    public void onApplyTemplate()
    {
        super.onApplyTemplate();
        // Renders right after the base template is applied, passing false as the render flag.
        this.renderSeries(false);
    }

    protected SeriesView createView()
    {
        // onViewCreated casts the view it receives to StackedBarSeriesView, so this factory and
        // that cast must stay in step.
        return new StackedBarSeriesView(this);
    }

    /**
     * Typed cache of the view, null until onViewCreated runs; getSeriesView and
     * propertyUpdatedOverride dereference it.
     */
    private StackedBarSeriesView _stackedBarView;

    public StackedBarSeriesView setStackedBarView(StackedBarSeriesView value)
    {
        this._stackedBarView = value;
        return value;
    }

    public StackedBarSeriesView getStackedBarView()
    {
        return this._stackedBarView;
    }

    public void onViewCreated(SeriesView view)
    {
        super.onViewCreated(view);
        // The base handling runs first, and the typed reference is stored only after that.
        this.setStackedBarView((StackedBarSeriesView)view);
    }

    /** 
     Gets or sets the horizontal bevel radius for bars in this series.
     Defaults to 2.0.
     
     @return 
     Gets or sets the horizontal bevel radius for bars in this series. 
     Defaults to 2.0.
     */
    public double setRadiusX(double value)
    {
        // Writes through the dependency property, which fires the change callback registered on
        // radiusXProperty.
        this.setValue(StackedBarSeriesImplementation.radiusXProperty, value);
        return value;
    }

    public double getRadiusX()
    {
        // Unboxes the stored Double; it reads 2.0 until a value is set.
        return (double)this.getValue(StackedBarSeriesImplementation.radiusXProperty);
    }

    /** 
     Gets or sets the vertical bevel radius for bars in this 
     series.
     Defaults to 2.0.
     
     @return 
     Gets or sets the vertical bevel radius for bars in this 
     series.
     Defaults to 2.0.
     */
    public double setRadiusY(double value)
    {
        // Writes through the dependency property, which fires the change callback registered on
        // radiusYProperty.
        this.setValue(StackedBarSeriesImplementation.radiusYProperty, value);
        return value;
    }

    public double getRadiusY()
    {
        return (double)this.getValue(StackedBarSeriesImplementation.radiusYProperty);
    }

    public CategorySeriesView getSeriesView()
    {
        return this.getStackedBarView();
    }

    public CategoryMode preferredCategoryMode(CategoryAxisBaseImplementation yAxis)
    {
        // Ignores the axis argument and always asks for MODE2 category placement.
        return CategoryMode.MODE2;
    }

    /**
     * Computes this series' slot among the MODE2 bar series that share its Y axis, counting only
     * those that come before it in the viewer's series collection. For example, with [bar on same
     * Y axis, line series, this], the result is 1. The viewer must be set. If this series is not
     * in the collection, an assertion fires and the method returns -1.
     */
    public int getMode2Index()
    {
        int index = 0;
        IEnumerator__1<SeriesImplementation> enumerator = this.getSeriesViewer().getSeries().getEnumerator();
        while (enumerator.moveNext())
        {
            SeriesImplementation series = enumerator.getCurrent();
            if (series == this)
            {
                return index;
            }
            IBarSeries s = Caster.dynamicCast(series, IBarSeries.class);
            if (s != null && s.getYAxis() == this.getYAxis() && s.getPreferredCategoryMode() == CategoryMode.MODE2)
            {
                index++;
            }
        }
        Debug.doAssert(false, "CategorySeries.GetMode2Index failed to find series");
        return -1;
    }

    /**
     * Converts the X axis reference value into a pixel position for the current window and
     * viewport; it falls back to 0.0 when there is no viewer, no X axis, or the window or viewport
     * is empty.
     */
    public double getScaledWorldZeroValue()
    {
        Rect windowRect;
        if (this.getSeriesViewer() != null)
        {
            windowRect = this.getSeriesViewer().getActualWindowRect();
        }
        else
        {
            windowRect = Rect.getEmpty();
        }
        Rect viewport = this.getView().getViewport();
        double returnVal;
        if (!windowRect.getIsEmpty() && !viewport.getIsEmpty() && this.getXAxis() != null)
        {
            Rect effectiveViewport = this.getEffectiveViewport(this.getView());
            ScalerParamsImplementation xScalerParams = new ScalerParamsImplementation(
                windowRect, viewport, this.getXAxis().getIsInverted(), effectiveViewport);
            returnVal = this.getXAxis().getScaledValue(this.getXAxis().getReferenceValue(), xScalerParams);
        }
        else
        {
            returnVal = 0.0;
        }
        return returnVal;
    }

    /**
     * Same reference value as above but unscaled, or 0.0 without an X axis.
     */
    public double getUnscaledWorldZeroValue()
    {
        double returnVal;
        if (this.getXAxis() != null)
        {
            returnVal = this.getXAxis().getReferenceValue();
        }
        else
        {
            returnVal = 0.0;
        }
        return returnVal;
    }

    /**
     * Returns null when there is no items source or for an axis the series does not use. The
     * category axis spans item indices, so 5 items give 0..4. For the value axis, prepareData runs
     * first so the minimum and maximum reflect the current stacked data.
     */
    public AxisRange getRange(AxisImplementation axis)
    {
        if (this.getItemsSource() == null)
        {
            return null;
        }
        AxisRange returnVal;
        if (axis == this.getYAxis())
        {
            returnVal = new AxisRange(0, (double)(this.getFastItemsSource().getCount() - 1));
        }
        else if (axis == this.getXAxis())
        {
            this.prepareData();
            double min = this.getMinimum();
            double max = this.getMaximum();
            returnVal = new AxisRange(min, max);
        }
        else
        {
            returnVal = null;
        }
        return returnVal;
    }

    /**
     * Returns true only when the item is found in the items source; the window is moved only in
     * that case, and the change is published through the sync link.
     */
    public boolean scrollIntoView(Object item)
    {
        int index;
        if (this.getFastItemsSource() != null)
        {
            index = this.getFastItemsSource().indexOf(item);
        }
        else
        {
            index = -1;
        }
        Rect windowRect;
        if (this.getSeriesViewer() != null)
        {
            windowRect = this.getSeriesViewer().getActualWindowRect();
        }
        else
        {
            windowRect = Rect.getEmpty();
        }
        Rect viewport = this.getView().getViewport();
        // Window and viewport are both the unit rectangle, so the scaled positions below are
        // compared directly with windowRect coordinates.
        Rect unitRect = new Rect(0, 0, 1, 1);
        Rect effectiveViewport = this.getEffectiveViewportForUnitViewport(this.getView());
        ScalerParamsImplementation xScalerParams = new ScalerParamsImplementation(
            unitRect, unitRect, this.getXAxis().getIsInverted(), effectiveViewport);
        ScalerParamsImplementation yScalerParams = new ScalerParamsImplementation(
            unitRect, unitRect, this.getYAxis().getIsInverted(), effectiveViewport);
        if (index >= 0 && windowRect != null && viewport != null)
        {
            if (this.getYAxis() != null)
            {
                double screenY = this.getYAxis().getScaledValue(index, yScalerParams);
                // An item within 10% of the top edge shifts by 40% of the window height, and the
                // window is then centred on it. For height 0.5 and screenY 0.02: 0.02 < 0.05, so
                // screenY becomes 0.22 and Y becomes 0.22 - 0.25 = -0.03.
                if (screenY < windowRect.getY() + windowRect.getHeight() * 0.1)
                    screenY += windowRect.getHeight() * 0.4;
                else if (screenY > windowRect.getBottom() - windowRect.getHeight() * 0.1)
                    screenY -= windowRect.getHeight() * 0.4;
                windowRect.setY(screenY - windowRect.getHeight() * 0.5);
            }
            if (this.getXAxis() != null && this.getHighs() != null && index < this.getHighs().length)
            {
                double screenXLow = this.getXAxis().getScaledValue(this.getHighs()[index], xScalerParams);
                double screenXHigh = this.getXAxis().getScaledValue(this.getLows()[index], xScalerParams);
                if (!Double.isNaN(screenXLow) && !Double.isNaN(screenXHigh))
                {
                    double barSize = Math.abs(screenXHigh - screenXLow);
                    // If the bar fits in the window, it is nudged and centred the same way as on
                    // Y. Otherwise the window is widened to exactly the bar's width and starts at
                    // the bar's left end.
                    if (windowRect.getWidth() >= barSize)
                    {
                        if (screenXHigh < windowRect.getX() + windowRect.getWidth() * 0.1)
                            screenXHigh += windowRect.getWidth() * 0.4;
                        else if (screenXHigh > windowRect.getRight() - windowRect.getWidth() * 0.1)
                            screenXHigh -= windowRect.getWidth() * 0.4;
                        windowRect.setX(screenXHigh - windowRect.getWidth() * 0.5);
                    }
                    else
                    {
                        windowRect.setWidth(barSize);
                        windowRect.setX(Math.min(screenXHigh, screenXLow));
                    }
                }
            }
            this.getSyncLink().windowNotify(
                this.getSeriesViewer(), windowRect);
        }
        return index >= 0;
    }

    /**
     * A series is drawable only with a surface, non-empty rectangles, both axes attached to a
     * viewer, a Y items source, a fast items source, and an X axis whose actual minimum differs
     * from its maximum.
     */
    public boolean validateSeries(Rect viewport, Rect windowRect, SeriesView view)
    {
        CategorySeriesView categorySeriesView = (CategorySeriesView)view;
        boolean bSeriesValid = view.hasSurface() && !windowRect.getIsEmpty() && !viewport.getIsEmpty() && this.getYAxis() != null && this.getYAxis().getItemsSource() != null && this.getXAxis() != null && this.getFastItemsSource() != null && this.getXAxis().getSeriesViewer() != null && this.getYAxis().getSeriesViewer() != null && this.getXAxis().getActualMinimumValue() != this.getXAxis().getActualMaximumValue();

        if (!bSeriesValid)
        {
            // Zeroing the bucket size also makes validateFragmentSeries fail and stops the REPLACE
            // branch of dataUpdatedOverride from rendering.
            categorySeriesView.getBucketCalculator().bucketSize = 0;
            return false;
        }
        return true;
    }

    protected void dataUpdatedOverride(FastItemsSourceEventAction action, int oldStartingIndex, int newStartingIndex, String propertyName)
    {
        switch (action)
        {
            case RESET:
            case INSERT:
            case REMOVE:
                // These three actions change the item count, so buckets are recomputed before any
                // range check or render.
                this.getCategoryView().getBucketCalculator().calculateBuckets(this.getResolution());
                break;
        }
        switch (action)
        {
            case RESET:
                // When updateRange returns false, the series renders here.
                if (this.getXAxis() != null && !this.getXAxis().updateRange())
                {
                    this.renderSeries(true);
                }
                break;
            case INSERT:
                if (this.getXAxis() != null && !this.getXAxis().updateRange())
                {
                    this.renderSeries(true);
                }
                break;
            case REMOVE:
                if (this.getXAxis() != null && !this.getXAxis().updateRange())
                {
                    this.renderSeries(true);
                }
                break;
            case REPLACE:
                // REPLACE keeps the item count, so the existing buckets are reused; the values
                // may change the range.
                if (this.getCategoryView().getBucketCalculator().bucketSize > 0 && (this.getXAxis() == null || !this.getXAxis().updateRange()))
                {
                    this.renderSeries(true);
                }
                break;
            // CHANGE does not recompute buckets; it only checks the range and renders when
            // updateRange returns false.
            case CHANGE:
                if (this.getXAxis() != null && !this.getXAxis().updateRange())
                {
                    this.renderSeries(true);
                }
                break;
        }
    }

    /**
     * Maps the pixel's Y fraction of the window linearly between the category values at the top
     * and bottom of the plot area. For a range 0..10, window Y 0, height 1 and pixel Y 0.34, the
     * value is 3.4. Outside MODE0, 0.5 is subtracted, giving 2.9, which rounds to index 3. Returns
     * -1 without a Y axis or when the window or viewport is empty.
     */
    public int getItemIndex(Point pixel)
    {
        Rect windowRect;
        if (this.getSeriesViewer() != null)
        {
            windowRect = this.getSeriesViewer().getActualWindowRect();
        }
        else
        {
            windowRect = Rect.getEmpty();
        }
        Rect viewport = this.getView().getViewport();
        Rect effectiveViewport = this.getEffectiveViewport(this.getView());
        ScalerParamsImplementation xScalerParams = new ScalerParamsImplementation(
            windowRect, viewport, this.getYAxis().getIsInverted(), effectiveViewport);
        int index = -1;
        if (this.getYAxis() != null && !windowRect.getIsEmpty() && !viewport.getIsEmpty())
        {
            Rect plotArea = this.getContentViewport(this.getView());
            double minValue = this.getYAxis().getUnscaledValue(plotArea.getY(), xScalerParams);
            double maxValue = this.getYAxis().getUnscaledValue(plotArea.getY() + plotArea.getHeight(), xScalerParams);
            double value = minValue + ((pixel.getY() - windowRect.getY()) / windowRect.getHeight()) * (maxValue - minValue);
            if (this.getYAxis().getCategoryMode() != CategoryMode.MODE0)
            {
                value -= 0.5;
            }
            index = (int)Math.round(value);
        }
        return index;
    }

    public Object getItem(Point pixel)
    {
        int itemIndex = this.getItemIndex(pixel);
        // The index is range-checked against the item count because the pixel can lie outside the
        // data.
        if (itemIndex >= 0 &&
            this.getFastItemsSource() != null &&
            itemIndex < this.getFastItemsSource().getCount())
        {
            return this.getFastItemsSource().getItem(itemIndex);
        }
        return null;
    }

    public void updateAxisRanges()
    {
        if (this.getXAxis() != null)
        {
            // Passing true forces both axes to refresh their ranges.
            this.getXAxis().updateRange(true);
        }
        if (this.getYAxis() != null)
        {
            this.getYAxis().updateRange(true);
        }
    }

    public int getFragmentItemIndex(Point point)
    {
        return this.getItemIndex(point);
    }

    /**
     * Unlike validateSeries, this does not require a non-degenerate X range. It does require a
     * non-empty value column on the fragment and a bucket size of at least 1.
     */
    public boolean validateFragmentSeries(AnchoredCategorySeriesImplementation fragment, Rect viewport, Rect windowRect, SeriesView sv)
    {
        boolean result = sv.hasSurface() && !windowRect.getIsEmpty() && !viewport.getIsEmpty() && this.getYAxis() != null && this.getYAxis().getItemsSource() != null && this.getXAxis() != null && this.getFastItemsSource() != null && this.getXAxis().getSeriesViewer() != null && this.getYAxis().getSeriesViewer() != null;
        CategorySeriesView csv = (CategorySeriesView)sv;
        if (!(fragment.getValueColumn() != null && fragment.getValueColumn().getCount() != 0))
        {
            return false;
        }
        if (csv.getBucketCalculator().bucketSize < 1)
        {
            return false;
        }
        return result;
    }

    public double getItemSpan()
    {
        // The span is the Y axis group size for the view's current window, viewport and effective
        // viewport.
        return this.getYAxis().getGroupSize(this.getView().getWindowRect(), this.getView().getViewport(), this.getEffectiveViewport(this.getView()));
    }

    /**
     * Returns without drawing unless the series validates and both the fragment and the view have
     * the bar and column types. A NaN or infinite span clears the column pool.
     */
    public void renderFragment(AnchoredCategorySeriesImplementation fragment, CategoryFrame frame, CategorySeriesView sv)
    {
        BarFragmentImplementation bfi = Caster.dynamicCast(fragment, BarFragmentImplementation.class);
        ColumnFragmentView cfv = Caster.dynamicCast(sv, ColumnFragmentView.class);
        if (!this.validateSeries(sv.getViewport(), sv.getWindowRect(), sv) || (bfi == null) || (cfv == null))
        {
            return;
        }
        double itemSpan = this.getYAxis().getGroupSize(sv.getWindowRect(), sv.getViewport(), this.getEffectiveViewport(sv));
        if (Double.isNaN(itemSpan) || Double.isInfinite(itemSpan))
        {
            bfi.getColumnFragmentView().getColumns().setCount(0);
            return;
        }
        int i = 0;

        IEnumerator__1 enumerator0 = frame.buckets.getEnumerator();
        while (enumerator0.moveNext())
        {
            float[] bucket = (float[])enumerator0.getCurrent();
            // Each bucket is [category position, one X edge, other X edge]; any bucket with a NaN
            // or infinite entry is skipped and takes no rectangle.
            if (Double.isInfinite(bucket[0]) ||
                Double.isNaN(bucket[0]) ||
                Double.isInfinite(bucket[1]) ||
                Double.isInfinite(bucket[2]) ||
                Double.isNaN(bucket[1]) ||
                Double.isNaN(bucket[2]))
            {
                continue;
            }
            double itemIndex = bucket[0];
            double rectSize = bucket[1];
            // Clamping the edges to -100 and to the viewport's right edge plus 100 keeps very
            // large values from producing huge rectangles.
            double rectOrigin = Math.max(bucket[2], -100);
            rectSize = Math.min(rectSize, sv.getViewport().getRight() + 100);
            Rectangle tickStroke = cfv.getColumns().getItem(i);
            tickStroke.setHeight(itemSpan);
            tickStroke.setWidth(Math.abs(rectSize - rectOrigin));
            // The left edge is the smaller X value and the bar is centred on the category
            // position. For bucket [50, 300, 120] with a span of 20, the width is 180 at x = 120
            // and y = 40.
            cfv.positionRectangle(tickStroke, Math.min(rectSize, rectOrigin), itemIndex - 0.5 * itemSpan);
            i++;
        }
        // Trims the pool to the i rectangles actually drawn, so rectangles left over from an
        // earlier, longer pass are dropped.
        cfv.getColumns().setCount(i);
    }

    protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
    {
        super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
        IEnumerator__1<StackedFragmentSeriesImplementation> enumerator1;
        switch (propertyName != null ? propertyName : "")
        {
            case "SeriesViewer":
                // Detaching from a viewer unregisters both axes and attaching registers them;
                // after either, buckets are recomputed, the series renders and the X range is
                // refreshed.
                if (oldValue != null && newValue == null)
                {
                    this.deregisterForAxis(this.getXAxis());
                    this.deregisterForAxis(this.getYAxis());
                }

                if (oldValue == null && newValue != null)
                {
                    this.registerForAxis(this.getXAxis());
                    this.registerForAxis(this.getYAxis());
                }

                this.getStackedBarView().getBucketCalculator().calculateBuckets(this.getResolution());
                this.renderSeries(false);
                if (this.getXAxis() != null)
                {
                    this.getXAxis().updateRange();
                }
                break;
            case "SyncLink":
                if (this.getXAxis() != null)
                {
                    this.getXAxis().updateRange();
                }
                break;
            case "FastItemsSource":
                // New items source: buckets are recomputed only when updateRange returns false;
                // the render that follows happens in both cases.
                if (this.getXAxis() != null && !this.getXAxis().updateRange())
                {
                    this.getStackedBarView().getBucketCalculator().calculateBuckets(this.getResolution());
                }
                this.renderSeries(false);
                break;
            case "RadiusX":
            case "RadiusY":
                // Pushes the new radii to every stacked fragment before re-rendering the series.
                enumerator1 = this.getActualSeries().getEnumerator();
                while (enumerator1.moveNext())
                {
                    StackedFragmentSeriesImplementation fragment = enumerator1.getCurrent();
                    fragment.updateRadiusX();
                    fragment.updateRadiusY();
                }
                this.renderSeries(false);
                break;
        }
    }

    /** 
     Gets the current way that <see cref="CategorySeries"/> items relate
     to data.
     
     @return 
     Gets the current way that <see cref="CategorySeries"/> items relate
     to data.
     */
    public CategoryMode getPreferredCategoryMode()
    {
        // Both category mode accessors resolve through preferredCategoryMode, so they always
        // report MODE2.
        return this.preferredCategoryMode(this.getYAxis());
    }

    public CategoryMode getCurrentCategoryMode()
    {
        return this.preferredCategoryMode(this.getYAxis());
    }

    public ICategoryScaler getScaler()
    {
        // The category scaler is the Y axis, while getYScaler returns the X axis, which carries
        // the values for this series.
        return this.getYAxis();
    }

    public IScaler getYScaler()
    {
        return this.getXAxis();
    }
}
