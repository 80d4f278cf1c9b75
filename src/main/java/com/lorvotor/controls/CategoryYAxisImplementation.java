/*
 * Maps category item indices to vertical pixel positions on a category Y axis and back, and draws
 * the axis line, alternating strips, major and minor lines and item labels from those mappings.
 * Interval and MinorInterval are dependency properties that default to NaN, and changing either
 * one raises a property change and re-renders the axis. ActualInterval and ActualMinorInterval are
 * plain fields that renderAxisOverride fills in with the values it used. updateRangeOverride keeps
 * ActualMaximum in step with the item count. scrollRangeIntoView and scrollIntoView turn item
 * positions into window rect changes on the series viewer.
 */
package com.lorvotor.controls;

class CategoryYAxisImplementation extends CategoryAxisBaseImplementation
{

    // region ActualInterval
    /**
     * Name of the ActualInterval property.
     */
    public static final String ActualIntervalPropertyName = "ActualInterval";
    /**
     * Raises a change notification only when the stored value differs. Because NaN never equals
     * itself, assigning NaN notifies every time. Returns the argument so calls can be chained in
     * expressions.
     */
    public double setActualInterval(double value)
    {
        if (getActualInterval() != value)
        {
            double oldValue = actualInterval;
            actualInterval = value;
            // After the assignment the getter returns the new value, so old and new values are
            // reported correctly.
            raisePropertyChanged(ActualIntervalPropertyName, oldValue, getActualInterval());
        }
        return value;
    }
    private double actualInterval;
    public double getActualInterval()
    {
        return actualInterval;
    }
    // endregion
    // region ActualMinorInterval
    /**
     * Name of the ActualMinorInterval property.
     */
    public static final String ActualMinorIntervalPropertyName = "ActualMinorInterval";
    /**
     * Same compare, store and notify pattern as setActualInterval. Render sets this to either the
     * user's MinorInterval or the fixed value 0.5.
     */
    public double setActualMinorInterval(double value)
    {
        if (getActualMinorInterval() != value)
        {
            double oldValue = actualMinorInterval;
            actualMinorInterval = value;
            raisePropertyChanged(ActualMinorIntervalPropertyName, oldValue, getActualMinorInterval());
        }
        return value;
    }
    private double actualMinorInterval;
    public double getActualMinorInterval()
    {
        return actualMinorInterval;
    }
    // endregion
    // region Interval
    private static final String IntervalPropertyName = "Interval";
    /**
     * Identifies the Interval dependency property.
     */
    public static DependencyProperty intervalProperty = DependencyProperty.register(IntervalPropertyName, Double.class, CategoryYAxisImplementation.class, new PropertyMetadata(Double.valueOf(Double.NaN), new PropertyChangedCallback()
	{
		@Override
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
		{
			// The callback only fires for instances registered as this class, so the cast matches.
			// The axis is re-rendered so the new label interval takes effect immediately.
			AxisImplementation element = (CategoryYAxisImplementation)d;
			element.raisePropertyChanged(IntervalPropertyName, e.getOldValue(), e.getNewValue());
			element.renderAxis(false);
		}
	}));
    public double setInterval(double value)
    {
        setValue(intervalProperty, value);
        return value; 
    }
    /**
     * The registered default is a boxed NaN, so this unboxing never sees null unless a null was
     * stored explicitly.
     */
    public double getInterval()
    {
        Object result = getValue(intervalProperty);
        return (Double)result;
    }
    // endregion
    // region MinorInterval
    private static final String MinorIntervalPropertyName = "MinorInterval";
    /**
     * Identifies the MinorInterval dependency property.
     */
    public static DependencyProperty minorIntervalProperty = DependencyProperty.register(MinorIntervalPropertyName, Double.class, CategoryYAxisImplementation.class, new PropertyMetadata(Double.valueOf(Double.NaN), new PropertyChangedCallback()
	{
		@Override
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
		{
			// Notifies listeners first and then redraws, so the re-render always sees the updated
			// value.
			Caster.<CategoryYAxisImplementation>dynamicCast(d, CategoryYAxisImplementation.class).raisePropertyChanged(MinorIntervalPropertyName, e.getOldValue(), e.getNewValue());
			Caster.<CategoryYAxisImplementation>dynamicCast(d, CategoryYAxisImplementation.class).renderAxis(false);
		}
	}));
    public double setMinorInterval(double value)
    {
        setValue(minorIntervalProperty, value);
        return value; 
    }
    public double getMinorInterval()
    {
        Object result = getValue(minorIntervalProperty);
        return (Double)result;
    }
    // endregion
    
    @Override
    public AxisView createView()
    {
        // Each created view is bound back to this model. onViewCreated then keeps a typed
        // reference to it.
        return new CategoryYAxisView(this);
    }
    @Override
    public void onViewCreated(AxisView view)
    {
        super.onViewCreated(view);
        // Stored after the base class has handled the view, so the typed reference and the base
        // reference point to the same view.
        setYView((CategoryYAxisView)view);
    }
	// region Fields
	
    private int _actualMinimum = 1;
    /**
     * The starting value of 1 means a first items source with exactly one item produces no
     * range-changed event.
     */
    private int _actualMaximum = 1;
    
	// endregion
	
	// region Properties
    
    // region YView Property

    public CategoryYAxisView setYView(CategoryYAxisView value)
    {
        _yView = value;
        return value;
    }
    private CategoryYAxisView _yView;

    public CategoryYAxisView getYView()
    {
        return _yView;
    }
    
    // endregion
	
	// region ActualMinimum
    public int setActualMinimum(int value)
    {
        _actualMinimum = value;
        return value;
    }
    public int getActualMinimum()
    {
        return _actualMinimum;
    }
    // endregion
	
	// region ActualMaximum
    public int setActualMaximum(int value)
    {
        _actualMaximum = value;
        return value;
    }
    public int getActualMaximum()
    {
        return _actualMaximum;
    }
	// endregion
	
	// endregion
	
	// region Methods
	
	
    @Override
    public Rect getCategoryBoundingBox(Point scaledValue, boolean allowOutsideValues, double overflowRatio)
    {
        return getCategoryBoundingBoxHelper(scaledValue, allowOutsideValues, overflowRatio, true);
    }

    /**
     * Starts with an empty position list, which renderAxisOverride clears and refills on every
     * render.
     */
    public CategoryYAxisImplementation()
    {

        setMajorLinePositions(new DoubleList());

        setDefaultStyleKey(CategoryYAxisImplementation.class);
    }
    
    /**
     * When an effective viewport exists, the value is first placed inside it against the unit
     * window. The window zoom is then applied relative to the full viewport. Example: with
     * viewport top 0, height 400 and window top 0.25, height 0.5, an intermediate 200 gives
     * 400·((0.5−0.25)/0.5) = 200 and an intermediate 100 gives 0.
     */
    @Override
    public double getScaledValue(double value, ScalerParamsImplementation scaler)
    {
        Rect effectiveViewport;

        if (!scaler.effectiveViewportRect.getIsEmpty())
        {
            effectiveViewport = scaler.effectiveViewportRect;
            double scaledValue = getScaledValueHelper(value,
                                                                             NumericScaler.unitRect,
                                                                             effectiveViewport);

            Rect viewportRect = scaler.viewportRect;

            double viewportTop = viewportRect.getTop();
            double viewportHeight = viewportRect.getHeight();

            double windowTop = scaler.windowRect.getTop();
            double windowHeight = scaler.windowRect.getHeight();

            return viewportTop + viewportHeight * ((((scaledValue - viewportTop) / viewportHeight) - windowTop) / windowHeight);
        }
        else
        {

            // With no effective viewport, the window and viewport are mapped directly in one step.
            return getScaledValueHelper(value, scaler.windowRect, scaler.viewportRect);
        }
    }

    /**
     * Converts an item position to a fraction of the span count, flips it unless the axis is
     * inverted, then maps the fraction through window and viewport. Example: in MODE0 with 5
     * items, count is 4, value 2 gives 0.5, and the flip keeps 0.5. In other modes count is 5, so
     * value 2 gives 0.4, which flips to 0.6. Position 0 flips to 1, so on a non-inverted axis the
     * first item sits at the viewport bottom.
     */
    private double getScaledValueHelper(double value, Rect windowRect, Rect viewportRect)
    {
        // Number of spans between categories:
        // mode0 uses one span fewer than the item count,
        // mode1/2 give each item its own span.
        int count;
        if (this.getCategoryMode() == CategoryMode.MODE0)
            count = cachedItemsCount - 1;
        else
            count = cachedItemsCount;

        // An empty items source in MODE0 would give −1 spans. The clamp makes it 0, which places
        // everything at the middle.
        if (count < 0)
            count = 0;

        // Map value to a normalized position.
        double position;

        if (count >= 1)
        {
            position = value / count;
        }
        else if (count == 0)
        {
            // no spans: place in the middle
            position = 0.5;
        }
        else
        {
            position = Double.NaN;
        }

        // Pixel y grows downward, so the non-inverted axis flips the fraction to put higher
        // indices nearer the top.
        if (!getIsInvertedCached())
            position = 1 - position;

        // Apply window scaling.
        position = viewportRect.getTop() + viewportRect.getHeight() * ((position - windowRect.getTop()) / windowRect.getHeight());

        return position;
    }

    /**
     * This is the inverse of getScaledValue. The viewport pixel is first turned into a window
     * fraction and expanded back to viewport pixels. That value is then unscaled against the unit
     * window and the effective viewport. Example: viewport top 0, height 400, window top 0.25,
     * height 0.5 and value 0 give (0.25 + 0)·400 = 100, which matches the forward example.
     */
    @Override
    public double getUnscaledValue(double value, ScalerParamsImplementation scaler)
    {
        Rect effectiveViewport;

        if (!scaler.effectiveViewportRect.getIsEmpty())
        {
            effectiveViewport = scaler.effectiveViewportRect;

            double windowTop = scaler.windowRect.getTop();
            double windowHeight = scaler.windowRect.getHeight();

            double viewportTop = scaler.viewportRect.getTop();
            double viewportHeight = scaler.viewportRect.getHeight();

            double windowRelativeValue = (((windowTop + windowHeight * ((value - viewportTop) / viewportHeight)) * viewportHeight) + viewportTop);
            double unscaledValue = getUnscaledValue(windowRelativeValue,
                                                                           NumericScaler.unitRect,
                                                                           effectiveViewport,
                                                                           this.getCategoryMode());

            return unscaledValue;
        }
        else
        {
            return getUnscaledValue(value, scaler.windowRect, scaler.viewportRect, this.getCategoryMode());
        }
    }

    /**
     * Same as the overload above, except that the span count comes from the given categoryMode
     * instead of the axis's own mode.
     */
    @Override
    public double getUnscaledValue(double value, ScalerParamsImplementation scaler,
                                                          CategoryMode categoryMode)
    {
        Rect effectiveViewport;

        if (!scaler.effectiveViewportRect.getIsEmpty())
        {
            effectiveViewport = scaler.effectiveViewportRect;

            double windowTop = scaler.windowRect.getTop();
            double windowHeight = scaler.windowRect.getHeight();

            double viewportTop = scaler.viewportRect.getTop();
            double viewportHeight = scaler.viewportRect.getHeight();

            double windowRelativeValue = (((windowTop + windowHeight * ((value - viewportTop) / viewportHeight)) * viewportHeight) + viewportTop);
            double unscaledValue = getUnscaledValue(windowRelativeValue,
                                                                           NumericScaler.unitRect,
                                                                           effectiveViewport,
                                                                           categoryMode);

            return unscaledValue;
        }
        else
        {
            return getUnscaledValue(value, scaler.windowRect, scaler.viewportRect, categoryMode);
        }
    }

    /**
     * Reverses the window mapping, undoes the flip and multiplies by the span count. Example: with
     * 5 items in MODE0 and a unit window, the viewport middle gives 0.5, which flips to 0.5, times
     * 4 gives item 2. With no items the result is 0.
     */
    @Override
    public double getUnscaledValue(double value, Rect windowRect, Rect viewportRect, CategoryMode categoryMode)
    {
        // Reverse earlier scaling.
        double position = windowRect.getTop() + ((value - viewportRect.getTop()) * windowRect.getHeight() / viewportRect.getHeight());

        // Undo the inversion, if necessary.
        if (!getIsInvertedCached())
            position = 1 - position;

        // Expand position to account for category count.
        int count = cachedItemsCount;
        if (categoryMode == CategoryMode.MODE0)
            count -= 1;

        if (count < 0)
            count = 0;
        return count * position;
    }
    
    /**
     * start and end are item positions. Dividing by the item count turns them into fractions, and
     * 1 − end becomes the window top because a non-inverted axis puts high indices at the top.
     * Example: 10 items with start 2 and end 5 give a window Y of 0.5 and a height of 0.3. X and
     * width are kept.
     */
    public void scrollRangeIntoView(double start, double end)
    {
        // NaN bounds, or a missing or empty source, would make the fractions meaningless or divide
        // by zero, so nothing is scrolled.
        if (Double.isNaN(start) || Double.isNaN(end) || this.getFastItemsSource() == null || this.getFastItemsSource().getCount() == 0)
            return;

        // Convert item positions into fractions of the item count.
        double unscaledStart = start / getFastItemsSource().getCount();
        double unscaledEnd = end / getFastItemsSource().getCount();

        this.getSeriesViewer().setWindowRect(new Rect(this.getSeriesViewer().getWindowRect().getX(),
            1 - unscaledEnd,
            this.getSeriesViewer().getWindowRect().getWidth(),
            unscaledEnd - unscaledStart));
    }

    @Override
    public AxisLabelPanelBase createLabelPanel()
    {
        return new VerticalAxisLabelPanel();
    }
    
    @Override
    public double getAxisInterval()
    {
        return getInterval();
    }
    
    /**
     * Pixel height of one category is the safe viewport height divided by the item count scaled by
     * the window zoom. Example: 400 px, 10 items and window height 0.5 give 400 / 5 = 80 px.
     */
    @Override
    public double getCategorySize(Rect windowRect, Rect viewportRect, Rect effectiveViewport)
    {
        double safeSpan = getInitialSafeViewport(viewportRect, effectiveViewport).getHeight();
        return safeSpan / (cachedItemsCount * windowRect.getHeight());
    }

    /**
     * Gap is clamped to 0–1 with NaN as 0, and overlap is capped at 1. Half the gap is removed
     * from the category, and the rest is shared by the groups. Example: category 80 px, gap 0.5,
     * overlap 0 and 2 groups give 80·0.75 / 2 = 30 px each. With overlap 1 the denominator becomes
     * 1, so each group fills the whole remaining width.
     */
    @Override
    public double getGroupSize(Rect windowRect, Rect viewportRect, Rect effectiveViewport)
    {
        double gapFract = !Double.isNaN(getGap()) ? MathUtil.clamp(getGap(), 0, 1) : 0;
        double overFract = !Double.isNaN(getOverlap()) ? Math.min(getOverlap(), 1) : 0;        
        gapFract = 1 - 0.5 * gapFract;
        double categorySize = getCategorySize(windowRect, viewportRect, effectiveViewport);
        double catUpper = categorySize * gapFract;
        double den = getMode2GroupCount() - (getMode2GroupCount() - 1) * overFract;
        double groupSize = catUpper / den;
        return groupSize;
    }

    /**
     * Returns a group's centre offset in pixels from the start of its category. A single group
     * sits at the middle. Otherwise the centre is half a group plus evenly spaced steps plus a
     * quarter of the gap. Example: gap 0.5, overlap 0, 2 groups and 80 px give fractions 0.3125
     * and 0.6875, which are 25 px and 55 px, symmetric about 40.
     */
    @Override
    public double getGroupCenter(int groupIndex, Rect windowRect, Rect viewportRect, Rect effectiveViewport)
    {
        double fraction = 0.5;
        int groupCount = getMode2GroupCount();
        if (groupCount > 1)
        {
            double gapFract = !Double.isNaN(getGap()) ? MathUtil.clamp(getGap(), 0, 1) : 0;
            double overFract = !Double.isNaN(getOverlap()) ? Math.min(getOverlap(), 1) : 0;
            double catFract = 1 - 0.5 * gapFract;
            double den = getMode2GroupCount() - (getMode2GroupCount() - 1) * overFract;
            double groupSize = catFract / den;
            double diff = catFract - groupSize;
            int m = getMode2GroupCount() - 1;
            fraction = 0.5 * groupSize + groupIndex * (diff / m);
            fraction += 0.5 * 0.5 * gapFract;
        }
        double catSize = getCategorySize(windowRect, viewportRect, effectiveViewport);
        double retValue = catSize * fraction;
        return retValue;
    }
    
    /**
     * Works in unit space so that the scaled index is a fraction directly comparable with the
     * window rect. An item in the top or bottom tenth of the window is moved to one tenth inside
     * that edge.
     */
    public void scrollIntoView(Object item)
    {
        Rect windowRect;
        Rect viewport;

        if (this.getSeriesViewer() != null)
            windowRect = this.getSeriesViewer().getActualWindowRect(); 
        else
            windowRect = Rect.getEmpty();

        viewport = getViewportRect();
        Rect unitSpace = new Rect(0, 0, 1, 1);
        Rect effectiveViewport = getEffectiveViewportForUnitViewport();
        ScalerParamsImplementation scaler = new ScalerParamsImplementation(unitSpace, unitSpace, this.getIsInverted(), effectiveViewport);

        int index = -1;
        // The item is looked up only when both rects are non-empty and a source exists. Otherwise
        // the index stays −1 and the scaled index becomes NaN.
        if (!windowRect.getIsEmpty() && !viewport.getIsEmpty() && this.getFastItemsSource() != null)
        {
            index = this.getFastItemsSource().indexOf(item);
        }

        double scaledIndex;
        if (index > -1)
            scaledIndex = this.getScaledValue(index, scaler);
        else
            scaledIndex = Double.NaN;

        // A number here implies the window rect came from a series viewer, so the viewer is
        // present for this call.
        if (!Double.isNaN(scaledIndex) && this.getSeriesViewer().getIsSyncReady())
        {
            if (!Double.isNaN(scaledIndex))
            {
                double threshold = 0.1;

                // near the top edge
                if (scaledIndex < windowRect.getTop() + windowRect.getHeight() * threshold)
                {
                    // The net effect sets Y to scaledIndex − 0.1·height. Example: window top 0.5,
                    // height 0.2 and an item at 0.51 give Y = 0.49.
                    scaledIndex = scaledIndex + 0.4 * windowRect.getHeight();
                    windowRect.setY(scaledIndex - windowRect.getHeight() * 0.5);
                }

                // near the bottom edge
                if (scaledIndex > windowRect.getBottom() - threshold * windowRect.getHeight())
                {
                    // The net effect sets Y to scaledIndex − 0.9·height, leaving the item one
                    // tenth above the bottom. After a top adjustment the shifted index stays below
                    // this threshold, so the two branches do not both move the window.
                    scaledIndex = scaledIndex - 0.4 * windowRect.getHeight();
                    windowRect.setY(scaledIndex - windowRect.getHeight() * 0.5);
                }
            }

            // The viewer is notified even when the item was already well inside the window and no
            // adjustment was made.
            this.getSeriesViewer().windowNotify(windowRect, false);
        }
    }

    /**
     * The axis range is the item count. When it changes, a range event is raised with the fixed
     * minimum 1 and the method returns true. It returns false when there is no source or when the
     * count is unchanged.
     */
    @Override
    public boolean updateRangeOverride()
    {
        if (this.getFastItemsSource() == null)
            return false;

        int maximum = this.getFastItemsSource().getCount();

        if (maximum != this.getActualMaximum())
        {
            AxisRangeChangedEventArgs args = new AxisRangeChangedEventArgs(1, 1, this.getActualMaximum(), maximum);
            this.setActualMaximum(maximum);
            this.raiseRangeChanged(args);
            return true;
        }
        return false;
    }

    /**
     * Shares mode only when sync settings ask for vertical synchronisation. A missing viewer or
     * missing settings gives false.
     */
    @Override
    public boolean shouldShareMode(SeriesViewerImplementation seriesViewer)
    {
        if (seriesViewer == null)
            return false;

        SyncSettings ss = this.getSyncSettings();
        if (ss == null)
            return false;
        return ss.getSynchronizeVertically();
    }
    
    @Override
    protected void renderAxisOverride(boolean renderText)
    {
        super.renderAxisOverride(renderText);

        Rect windowRect;
        Rect viewport;

        if (this.getSeriesViewer() != null)
            windowRect = this.getSeriesViewer().getActualWindowRect();
        else
            windowRect = Rect.getEmpty();

        viewport = getViewportRect();

        // The safe viewport feeds the scaler, while the content viewport bounds the visible index
        // range and decides which lines and labels are drawn.
        Rect safeViewport = getCurrentEffectiveViewport();
        Rect maxViewport = getContentViewport();

        ScalerParamsImplementation scaler = new ScalerParamsImplementation(windowRect, viewport, this.getIsInverted(), safeViewport);

        GeometryCollection lines = getView().getAxisLinesGeometry();
        GeometryCollection strips = getView().getStripsGeometry();
        GeometryCollection majors = getView().getMajorLinesGeometry();
        GeometryCollection minors = getView().getMinorLinesGeometry();

        PathRenderingInfo axisLinesPathInfo =
                getView().getAxisLinesPathInfo();
        PathRenderingInfo majorLinesPathInfo =
                getView().getMajorLinesPathInfo();
        PathRenderingInfo minorLinesPathInfo =
                getView().getMinorLinesPathInfo();

        // All geometry and label lists are cleared before any early return, so an empty or unsized
        // axis shows nothing stale from an earlier render.
        this.updateLineVisibility();
        this.clearMarks(lines);
        this.clearMarks(strips);
        this.clearMarks(majors);
        this.clearMarks(minors);


        this.getLabelDataContext().clear();
        this.getLabelPositions().clear();
        this.getMajorLinePositions().clear();
        getView().updateLabelPanel(this, windowRect, viewport);

        if (windowRect.getIsEmpty() ||
                viewport.getIsEmpty())
        {
            this.getTextBlocks().setCount(0);
        }

        if (this.getTextBlocks().getCount() == 0)
        {
            getView().clearLabelPanel();
        }

        if (this.getLabelSettings() != null)
            this.getLabelSettings().registerAxis(this);

        if (this.getItemsSource() == null ||
                this.getFastItemsSource() == null ||
                this.getFastItemsSource().getCount() == 0)
        {
            this.getTextBlocks().setCount(0);

            getView().clearLabelPanel();

            return;
        }

        if (windowRect.getIsEmpty() ||
                viewport.getIsEmpty())
        {
            return;
        }

        // The content viewport's top and bottom are unscaled to the visible item range. Without
        // inversion the top gives the larger index.
        double aMax = this.getUnscaledValue(maxViewport.getTop(), scaler);
        double aMin = this.getUnscaledValue(maxViewport.getBottom(), scaler);

        double range_k_MaxTemp;
        double range_k_MinTemp;
        // Rounds both ends outward so partly visible categories are included. Inversion swaps
        // which end is larger, so the floor and ceiling are swapped too.
        if (!this.getIsInverted())
        {
            range_k_MaxTemp = Math.ceil(aMax);
            range_k_MinTemp = Math.floor(aMin);
        }
        else
        {
            range_k_MaxTemp = Math.floor(aMax);
            range_k_MinTemp = Math.ceil(aMin);
        }

        // The axis line defaults to the viewport's left edge. A NumericXAxisImplementation
        // crossing axis moves it to the scaled crossing value.
        double crossingValueTemp = viewport.getLeft();
        double axisLabelCrossingValue = 0;
        if (this.getCrossingAxis() != null)
        {
            // we will need to pull the value from the target axis
            NumericXAxisImplementation targetAxis =
                    Caster.<NumericXAxisImplementation>dynamicCast(this.getCrossingAxis(), NumericXAxisImplementation.class);

            if (targetAxis != null)
            {
                // get the scaler based on the target axis
                ScalerParamsImplementation targetAxisScaler =
                    new ScalerParamsImplementation(
                                                 windowRect,
                                                 viewport,
                                                 targetAxis.getIsInverted(),
                                                 safeViewport);

                // now we must get the scaled crossingValue
                crossingValueTemp =
                        targetAxis.getScaledValue(
                                Convert.toDouble(this.getCrossingValue()),
                                targetAxisScaler);

                // The label offset is taken before the line is clamped, then clamped on its own to
                // 0 through the width. Example: viewport left 50, width 300 and a crossing at 400
                // put the line at 350 and the label offset at 300.
                axisLabelCrossingValue = crossingValueTemp - viewport.getLeft();

                // Enforce upper and lower limits.
                if (crossingValueTemp < viewport.getLeft())
                    crossingValueTemp = viewport.getLeft();
                else if (crossingValueTemp > viewport.getRight())
                    crossingValueTemp = viewport.getRight();

                // labels surrounded by viewport
                if (axisLabelCrossingValue < 0)
                    axisLabelCrossingValue = 0;
                else if (axisLabelCrossingValue > viewport.getWidth())
                    axisLabelCrossingValue = viewport.getWidth();
            }
        }

        this.verticalLine(lines, crossingValueTemp, viewport, axisLinesPathInfo);

        this.getView().setLabelPanelCrossingValue(axisLabelCrossingValue);

        // Determine lowest/highest full set.
        double range_k_Max = Math.max(range_k_MaxTemp, range_k_MinTemp);
        double range_k_Min = Math.min(range_k_MaxTemp, range_k_MinTemp);

        LinearCategorySnapper axisSnapper =
                new LinearCategorySnapper(range_k_Min,
                                                              range_k_Max,
                                                              maxViewport.getHeight(),
                                                              this.getInterval(),
                                                              this.getCategoryMode());

        double edgeValue = 0;

        // Snap in value space; category axes are always linear.
        double snapStartValue = Math.floor((range_k_Min - edgeValue) / axisSnapper.getInterval());
        double snapEndValue = Math.ceil((range_k_Max - edgeValue) / axisSnapper.getInterval());

        // skip lines and labels when the snapped range is not a number
        if (!Double.isNaN(snapStartValue) && !Double.isNaN(snapEndValue))
        {
            int firstLabelIndex = (int)snapStartValue;
            int lastLabelIndex = (int)snapEndValue;

            double yPosition =
                    this.getScaledValue(edgeValue + firstLabelIndex * axisSnapper.getInterval(), scaler);

            // The label panel receives the interval as a scaled position, not as a pixel distance.
            this.getLabelPanel().setInterval(this.getScaledValue(axisSnapper.getInterval(), scaler));

            double prevValue;
            // Each step spans from the boundary at i·interval (prevValue) to the boundary at
            // (i+1)·interval (yPosition). Boundaries below the content bottom are skipped.
            for (int i = firstLabelIndex; i <= lastLabelIndex; i++)
            {
                prevValue = yPosition;
                yPosition =
                        this.getScaledValue(
                                edgeValue + (i + 1) * axisSnapper.getInterval(),
                                scaler);

                // draw the lines
                if (prevValue <= maxViewport.getBottom())
                {
                    // Strips go only on even steps, so strips alternate with empty bands.
                    if (i % 2 == 0)
                    {
                        this.horizontalStrip(strips, prevValue, yPosition, viewport);
                    }

                    // place the major line and record its position
                    this.horizontalLine(majors, prevValue, viewport, majorLinesPathInfo);
                    this.getMajorLinePositions().add(prevValue);

                    // minor lines are only rendered outside mode0 and when there are groups
                    if (this.getCategoryMode() != CategoryMode.MODE0 &&
                            this.getMode2GroupCount() != 0 &&
                            this.getShouldRenderMinorLines())
                    {
                        if (this.getMinorInterval() > 0 &&
                                this.getMinorInterval() < axisSnapper.getInterval())
                        {
                            double minorStart = this.getScaledValue(axisSnapper.getInterval() * i, scaler);
                            double minorStop = this.getScaledValue(axisSnapper.getInterval() * (i + 1), scaler);
                            double minorStartPos = Math.min(minorStart, minorStop);
                            double minorEndPos = Math.max(minorStart, minorStop);
                            double minorSpan = (minorEndPos - minorStartPos) * this.getMinorInterval();
                            while ((minorStartPos += minorSpan) < minorEndPos)
                            {
                                this.horizontalLine(minors, minorStartPos, viewport, minorLinesPathInfo);
                            }
                            this.setActualMinorInterval(this.getMinorInterval());
                        }
                        else
                        {
                            // Otherwise one line is drawn per group centre for each item in the
                            // step. The offset is negated without inversion, because higher
                            // positions then lie at smaller y.
                            for (int j = 0; j < (int)axisSnapper.getInterval(); j++)
                            {
                                for (int k = 0; k < this.getMode2GroupCount(); k++)
                                {
                                    double groupCenter = this.getGroupCenter(k, windowRect, viewport, safeViewport);
                                    if (!this.getIsInverted())
                                        groupCenter = -groupCenter;
                                    double minorYPosition = this.getScaledValue(j + i * axisSnapper.getInterval(), scaler);
                                    this.horizontalLine(minors, minorYPosition + groupCenter, viewport, minorLinesPathInfo);
                                }

                            }
                            // group lines use a fixed minor interval
                            this.setActualMinorInterval(0.5);
                        }
                    }
                }

                // place the label

                if (this.getCategoryMode() != CategoryMode.MODE0)
                {
                    // in mode 1/2 move the label to the middle of the category
                    prevValue = (prevValue + this.getScaledValue(i * axisSnapper.getInterval() + 1, scaler)) / 2.0d;
                }
                if (prevValue <= maxViewport.getBottom() && prevValue >= maxViewport.getTop())
                {
                    // map the interval index i back to the data item that generates it
                    int itemIndex;
                    // The step index is mapped back to an item. With a fractional interval, only
                    // steps that land on a whole item get a label. Example: interval 0.5 gives
                    // item 2 at i = 4 and no label at i = 3.
                    if (axisSnapper.getInterval() >= 1)
                        itemIndex = i * (int)Math.floor(axisSnapper.getInterval());
                    else
                    {
                        if (((i * axisSnapper.getInterval() * 2) % 2) == 0)
                        {
                            itemIndex = (int)Math.floor((i * axisSnapper.getInterval()));
                        }
                        // no item label at positions between items
                        else
                        {
                            itemIndex = -1;
                        }
                    }

                    if (this.getFastItemsSource() != null
                            && itemIndex < this.getFastItemsSource().getCount()
                            && itemIndex >= 0)
                    {
                        Object label = this.getLabel(this.getFastItemsSource().getItem(itemIndex));

                        // Labels with a NaN or infinite position, null labels and empty strings
                        // are skipped, so the context and position lists stay the same length.
                        if (!(Double.isNaN(prevValue) || Double.isInfinite(prevValue)) &&
                            label != null &&
                            (!(label instanceof String) || !((String)label).equals("")))
                        {
                            this.getLabelDataContext().addObject(label);
                            this.getLabelPositions().add(new LabelPosition(prevValue));
                        }
                    }
                }
            }
        }

        // Recorded even when the snapped range was NaN and no lines were drawn.
        this.setActualInterval(axisSnapper.getInterval());

        if (this.getLabelSettings() == null || this.getLabelSettings().getVisibility() == Visibility.VISIBLE)
        {
            // Inside-left and inside-right labels depend on the crossing position, so the viewer's
            // panels are invalidated to reposition them.
            if (this.getCrossingAxis() != null && this.getLabelSettings() != null &&
                    (this.getLabelSettings().getLocation() == AxisLabelsLocation.INSIDE_LEFT ||
                    this.getLabelSettings().getLocation() == AxisLabelsLocation.INSIDE_RIGHT))
                this.getSeriesViewer().invalidatePanels();
        }

        // The view receives the label objects and positions together, in the order they were added
        // above.
        this.getView().updateLabelPanelContent(this.getLabelDataContext(), this.getLabelPositions());

        this.renderLabels();
    }

    @Override
    public AxisOrientation getOrientation()
    {
        return AxisOrientation.VERTICAL;
    }
    @Override
    public boolean getIsVertical()
    {
        return true;
    }
    
	// endregion
}
