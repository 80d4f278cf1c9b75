/*
 * Base for category series whose categories run down the vertical axis, pairing a category Y axis
 * with a numeric X axis. Both axes are stored as dependency properties whose change callbacks
 * forward old and new values under the XAxis and YAxis names, and propertyUpdatedOverride reacts
 * to those names by moving axis registration, recalculating buckets and re-rendering. The
 * hit-testing methods turn a pixel point into an item index or value through the Y axis, handing
 * getExactUnsortedItemIndex as a callback to shared helpers of the base class.
 */
package com.lorvotor.controls;

/*package*/abstract class VerticalAnchoredCategorySeriesImplementation extends
        AnchoredCategorySeriesImplementation {
    /**
     * Used both to register the property and to match change notifications in
     * propertyUpdatedOverride, so the two uses must keep the same string.
     */
    public static final String XAxisPropertyName = "XAxis";

    public static final String YAxisPropertyName = "YAxis";

    /**
     * Writes through the dependency property so the registered change callback runs; returns the
     * argument unchanged so calls can be chained.
     */
    public NumericXAxisImplementation setXAxis(
            NumericXAxisImplementation value) {
        setValue(xAxisProperty, value);

        return value;
    }

    /**
     * Yields null until an axis is set, because the property is registered with a null default.
     */
    public NumericXAxisImplementation getXAxis() {
        return ((NumericXAxisImplementation) (getValue(xAxisProperty)));
    }

    /**
     * The callback casts the owner to this class, which holds because this class is the registered
     * owner type; it raises the change under XAxisPropertyName with the old and new axis.
     */
    public static DependencyProperty xAxisProperty =
        DependencyProperty.register(XAxisPropertyName,
                                    NumericXAxisImplementation.class,
                                    VerticalAnchoredCategorySeriesImplementation.class,
                                    new PropertyMetadata(null,
                                                         new PropertyChangedCallback() {
                                                             @Override
                                                             public void invoke(DependencyObject d,
                                                                            DependencyPropertyChangedEventArgs e) {
                                                                 ((VerticalAnchoredCategorySeriesImplementation) d).raisePropertyChanged(XAxisPropertyName,
                                                                                                           e.getOldValue(),
                                                                                                           e.getNewValue());
                                                             }
                                                         }));

    /**
     * Same pattern as setXAxis: stores through the dependency property and returns the given
     * value.
     */
    public CategoryYAxisImplementation setYAxis(
            CategoryYAxisImplementation value) {
        setValue(yAxisProperty, value);

        return value;
    }

    /**
     * Null until a Y axis is assigned, since the registered default is null.
     */
    public CategoryYAxisImplementation getYAxis() {
        return ((CategoryYAxisImplementation) (getValue(yAxisProperty)));
    }

    /**
     * Mirrors xAxisProperty, raising changes under YAxisPropertyName so propertyUpdatedOverride
     * can react to the new category axis.
     */
    public static DependencyProperty yAxisProperty =
        DependencyProperty.register(YAxisPropertyName,
                                    CategoryYAxisImplementation.class,
                                    VerticalAnchoredCategorySeriesImplementation.class,
                                    new PropertyMetadata(null,
                                                         new PropertyChangedCallback() {
                                                             @Override
                                                             public void invoke(DependencyObject d,
                                                                            DependencyPropertyChangedEventArgs e) {
                                                                 ((VerticalAnchoredCategorySeriesImplementation) d).raisePropertyChanged(YAxisPropertyName,
                                                                                                           e.getOldValue(),
                                                                                                           e.getNewValue());
                                                             }
                                                         }));

    /**
     * Offset is taken along the Y axis, the category axis here, using the current view's window
     * rect, viewport and effective viewport.
     */
    public double getOffsetValue() {
        return getFramePreparer().getOffset(getYAxis(),
                                                                                               getView().getWindowRect(),
                                                                                               getView().getViewport(),
                                                                                               getEffectiveViewport(getView()));
    }

    /**
     * Category size comes from the Y axis, measured with the same three rects as getOffsetValue.
     */
    public double getCategoryWidth() {
        return getYAxis().getCategorySize(getView().getWindowRect(), getView().getViewport(), getEffectiveViewport(getView()));
    }

    /**
     * Uses the Y axis as the category axis, the unsorted index callback and the value column; the
     * ceiling flag is passed to the helper as is.
     */
    public int getNextOrExactIndex(Point relativePoint, boolean ceiling) {
        return getNextOrExactIndexHelper(relativePoint,
                                         ceiling,
                                         (AxisImplementation) getYAxis(),
                                         new Func__2<Point, Double>(this, "Lorvotor.Controls.Charts.VerticalAnchoredCategorySeries.GetExactUnsortedItemIndex") {
                                             @Override
                                             public Double invoke(Point p) {
                                                 return VerticalAnchoredCategorySeriesImplementation.this.getExactUnsortedItemIndex(p);
                                             }
                                         },
                                         getValueColumn());
    }

    /**
     * Counterpart of getNextOrExactIndex that searches backwards, passing floor through to the
     * helper.
     */
    public int getPreviousOrExactIndex(Point relativePoint, boolean floor) {
        return getPreviousOrExactIndexHelper(relativePoint,
                                             floor,
                                             (AxisImplementation) getYAxis(),
                                             new Func__2<Point, Double>(this, "Lorvotor.Controls.Charts.VerticalAnchoredCategorySeries.GetExactUnsortedItemIndex") {
                                                 @Override
                                                 public Double invoke(Point data) {
                                                     return VerticalAnchoredCategorySeriesImplementation.this.getExactUnsortedItemIndex(data);
                                                 }
                                             },
                                             getValueColumn());
    }

    @Override
    protected double getDistanceToIndex(Point relativePoint,
                                        int index,
                                        AxisImplementation categoryAxis,
                                        ScalerParamsImplementation scalerParams,
                                        double offset) {
        // Without a value column the distance is infinite, so this series cannot win a
        // nearest-item comparison.
        if (getValueColumn() == null) {
            return Double.POSITIVE_INFINITY;
        }

        // The categoryAxis argument is not used; the Y axis is passed instead, and the value
        // column's count bounds the indices the helper considers.
        return getDistanceToIndexHelper(relativePoint,
                                        index,
                                        (AxisImplementation) getYAxis(),
                                        scalerParams,
                                        offset,
                                        getValueColumn().getCount(),
                                        new Func__2<Point, Double>(this, "Lorvotor.Controls.Charts.VerticalAnchoredCategorySeries.GetExactUnsortedItemIndex") {
                                            @Override
                                            public Double invoke(Point data) {
                                                return VerticalAnchoredCategorySeriesImplementation.this.getExactUnsortedItemIndex(data);
                                            }
                                        });
    }

    /**
     * For a vertical series the category axis is the Y axis.
     */
    protected CategoryAxisBaseImplementation getCategoryAxis() {
        return getYAxis();
    }

    public boolean getIsVertical() {
        return true;
    }

    public double getSeriesValue(Point relativePoint, boolean getDependentValue, boolean getIndependentValue) {
        // NaN signals "no value" when the series is not attached to a viewer.
        if (getSeriesViewer() == null) {
            return Double.NaN;
        }

        Rect effectiveViewport = getEffectiveViewport(getView());

        // The scaler and the offset below are both built from the viewer's actual window rect, so
        // they describe the same frame.
        ScalerParamsImplementation scalerParams = new ScalerParamsImplementation(getSeriesViewer().getActualWindowRect(),
                                                                                 getView().getViewport(),
                                                                                 getYAxis().getIsInverted(),
                                                                                 effectiveViewport);

        double offset = getFramePreparer().getOffset(getYAxis(),
                                                                                       getSeriesViewer().getActualWindowRect(),
                                                                                       getView().getViewport(),
                                                                                       effectiveViewport);

        return getSeriesValueHelper(getValueColumn(),
                                    relativePoint,
                                    getYAxis(),
                                    scalerParams,
                                    offset,
                                    new Func__2<Point, Double>(this, "Lorvotor.Controls.Charts.VerticalAnchoredCategorySeries.GetExactUnsortedItemIndex") {
                                        @Override
                                        public Double invoke(Point p) {
                                            return VerticalAnchoredCategorySeriesImplementation.this.getExactUnsortedItemIndex(p);
                                        }
                                    },
                                    getDependentValue,
                                    getIndependentValue);
    }

    public Point getSeriesValuePosition(Point relativePoint,
                                        boolean getX,
                                        boolean getY) {
        // The offset is computed along the Y axis with the view's window rect, matching
        // getOffsetValue; the X and Y axes are passed in that order.
        return getSeriesValuePositionHelper(relativePoint,
                                            getX,
                                            getY,
                                            getFramePreparer().getOffset(getYAxis(),
                                                                                                          getView().getWindowRect(),
                                                                                                          getView().getViewport(),
                                                                                                          getEffectiveViewport(getView())),
                                            getXAxis(),
                                            getYAxis(),
                                            null,
                                            null,
                                            null);
    }

    /**
     * Untyped accessor over getXAxis.
     */
    public AxisImplementation fetchXAxis() {
        return getXAxis();
    }

    public AxisImplementation fetchYAxis() {
        return getYAxis();
    }

    /**
     * Converts the general axis with Caster.dynamicCast before the typed setter; canUseAsXAxis
     * treats a null from the same cast as an unusable axis.
     */
    public void setXAxis(AxisImplementation value) {
        setXAxis(Caster.dynamicCast(value, NumericXAxisImplementation.class));
    }

    /**
     * Same conversion as setXAxis, targeting the category Y axis type.
     */
    public void setYAxis(AxisImplementation value) {
        setYAxis(Caster.dynamicCast(value, CategoryYAxisImplementation.class));
    }

    /**
     * Returns false when no X axis is set, otherwise whatever updateRange reports.
     */
    public boolean updateNumericAxisRange() {
        return (getXAxis() != null ? getXAxis().updateRange() : false);
    }

    /**
     * The Y axis is the axis the helper uses to collect items for the index range.
     */
    public Object[] getCategoryItems(int startIndex, int endIndex) {
        return getCategoryItemsHelper(startIndex,
                                      endIndex,
                                      getYAxis());
    }

    /**
     * Returns the exact working item index of the item at the given relative point.
     * <p>relativePoint</p> The relative point.
     */
    public double getExactItemIndex(Point relativePoint) {
        // With no viewer the window rect is empty, which skips the calculation and leaves the -1
        // result.
        Rect actualWindowRect = getSeriesViewer() != null ? getSeriesViewer().getActualWindowRect() : Rect.getEmpty();
        Rect viewport = getView().getViewport();
        // The content viewport's top and bottom edges bound the range of axis values the point is
        // interpolated across.
        Rect contentViewport = getContentViewport(getView());
        Rect effectiveViewport = getEffectiveViewport(getView());

        // -1 is returned when there is no Y axis or either rect is empty.
        double exactIndex = -1;

        if (getYAxis() != null && !actualWindowRect.getIsEmpty() && !viewport.getIsEmpty()) {
            ScalerParamsImplementation scalerPar = new ScalerParamsImplementation(actualWindowRect,
                                                                                  viewport,
                                                                                  getYAxis().getIsInverted(),
                                                                                  effectiveViewport);

            // minValue and maxValue are the axis values at the top and bottom edges of the content
            // viewport.
            double minValue = getYAxis().getUnscaledValue(contentViewport._top, scalerPar);
            double maxValue = getYAxis().getUnscaledValue(contentViewport._bottom, scalerPar);

            // Linear interpolation of the point's Y within the window rect. Example: minValue 0,
            // maxValue 10, window top 0 and height 1, point Y 0.25 gives 0 + 0.25 * 10 = 2.5.
            exactIndex = (minValue + ((relativePoint.getY() - actualWindowRect._top) / actualWindowRect._height * (maxValue - minValue)));

            // Note If Y category mode is between marks, we need to reduce the index value in the fractional portion
            if (getYAxis().getCategoryMode() != CategoryMode.MODE0) {
                // The float 0.5 is widened to double; in the example above 2.5 becomes 2.0.
                return exactIndex - 0.5f;
            }
        }

        return exactIndex;
    }

    /**
     * Returns the exact working item index of the item at the given relative point but unsorted.
     * <p>relativePoint</p> The relative point.
     */
    public double getExactUnsortedItemIndex(Point relativePoint) {
        // Delegates to the base helper with the Y axis; the index helpers above receive this
        // method as their callback.
        return getExactUnsortedItemIndexHelper(relativePoint,
                                               fetchYAxis());
    }

    /**
     * Returns the item's index at the given relative point, rounded from the exact item index.
     * <p>relativePoint</p> The relative point.
     */
    public int getItemIndex(Point relativePoint) {
        // Math.round returns a long that is narrowed to int; halves round up, so 2.5 gives 3, -0.5
        // gives 0, and the -1 sentinel stays -1.
        return (int) Math.round(getExactItemIndex(relativePoint));
    }

    public Object getItem(Point relativePoint) {
        // May be -1 or past the end; the check below filters both.
        int index = getItemIndex(relativePoint);

        // Only indices inside the fast items source are looked up; anything else, or a missing
        // source, gives null.
        if (index >= 0 && getFastItemsSource() != null && index < getFastItemsSource().getCount()) {
            return getFastItemsSource().getItem(index);
        }

        return null;
    }

    protected void propertyUpdatedOverride(Object sender,
                                           String propertyName,
                                           Object oldValue,
                                           Object newValue) {
        // The base class handles the notification first, then this class handles its two axis
        // names.
        super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
        if (XAxisPropertyName.equals(propertyName)) {
            // Reference comparison: assigning the same axis object again skips re-registration and
            // redrawing.
            if (oldValue != newValue) {
                // Detaches from the old axis before attaching to the new one; dynamicCast converts
                // each value to AxisImplementation, either of which may be null.
                deregisterForAxis(Caster.dynamicCast(oldValue, AxisImplementation.class));
                registerForAxis(Caster.dynamicCast(newValue, AxisImplementation.class));
                // Buckets are recalculated at the current resolution before rendering, so the
                // redraw uses data for the new axis.
                this.getCategoryView().getBucketCalculator().calculateBuckets(getResolution());
                renderSeries(false);
                notifyThumbnailAppearanceChanged();
            }
        } else if (YAxisPropertyName.equals(propertyName)) {
            if (oldValue != newValue) {
                deregisterForAxis(Caster.dynamicCast(oldValue, AxisImplementation.class));
                registerForAxis(Caster.dynamicCast(newValue, AxisImplementation.class));
                this.getCategoryView().getBucketCalculator().calculateBuckets(getResolution());
                // A Y axis change also refreshes the X axis range before rendering; an X axis
                // change does not call this.
                updateNumericAxisRange();
                renderSeries(false);
                notifyThumbnailAppearanceChanged();
            }
        }
    }

    /**
     * Accepts only objects that cast to the category Y axis type.
     */
    public boolean canUseAsYAxis(Object obj) {
        return Caster.dynamicCast(obj, CategoryYAxisImplementation.class) != null;
    }

    /**
     * Accepts only objects that cast to the numeric X axis type.
     */
    public boolean canUseAsXAxis(Object obj) {
        return Caster.dynamicCast(obj, NumericXAxisImplementation.class) != null;
    }
}
