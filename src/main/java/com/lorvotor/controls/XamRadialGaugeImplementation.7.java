package com.lorvotor.controls;

/**
 * Builds the next frame's scale and backing from the control settings, and handles dragging of the
 * needle. The pools hold reusable tick, label and range visuals.
 */
class XamRadialGaugeImplementation extends Control {
    public static DependencyProperty tickStrokeThicknessProperty;
    public static DependencyProperty minorTickStrokeThicknessProperty;
    private StackPool__1<TextBlock> _labels;
    private StackPool__1<Path> _minorTicks;
    private StackPool__1<Path> _rangeShapes;
    private StackPool__1<Path> _ticks;
    private boolean _isDragging = false;
    private double _transitionProgress = 0.0;

    /**
     * Epsilon is one ten-thousandth of the step, so a step of 10 gives 0.001. A NaN step falls
     * back to 1e-05. This absorbs drift from repeatedly adding a step, so the end value still
     * counts as reached.
     */
    private boolean valueCloseEnough(double value, double target, double tolerance) {
        double scaled = tolerance / 10000.0;
        double epsilon = Double.isNaN(scaled) ? 1e-05 : scaled;
        return Math.abs(value - target) < epsilon;
    }

    /**
     * Infinity is mapped to NaN so that callers need a single NaN check to treat a setting as
     * unset and apply their default.
     */
    private double sanitizeScaleSetting(double value) {
        return Double.isInfinite(value) ? Double.NaN : value;
    }

    /**
     * Returns the value unchanged unless it is NaN or infinite, in which case the fallback is
     * used.
     */
    private double sanitizeScaleSettingToDefault(double value, double fallback) {
        if (!Double.isInfinite(value) && !Double.isNaN(value)) {
            return value;
        }
        return fallback;
    }

    private void prepareScale() {
        __closure_XamRadialGauge_PrepareScale scale = new __closure_XamRadialGauge_PrepareScale();
        RadialGaugeFrame nextFrame = getNextFrame();
        // A NaN or infinite radius multiplier becomes 1.0.
        nextFrame.setRadiusMultiplier(sanitizeScaleSetting(getRadiusMultiplier()));
        if (Double.isNaN(nextFrame.getRadiusMultiplier())) {
            nextFrame.setRadiusMultiplier(1.0);
        }
        getViewport();
        RadialGaugeScaler scaler = getScaler();
        double interval = sanitizeScaleSetting(getInterval());
        double labelInterval = sanitizeScaleSetting(getLabelInterval());
        double minorCount = sanitizeScaleSetting(getMinorTickCount());
        // With no usable interval, the range is split into ten steps. For example, 0 to 100 gives
        // major ticks every 10, which is 11 ticks.
        double tickInterval = Double.isNaN(interval) ? (getActualMaximumValue() - getActualMinimumValue()) / 10.0
                : interval;
        if (Double.isNaN(labelInterval)) {
            labelInterval = tickInterval;
        }
        // By default there are three minor ticks between major ticks.
        double minorTickCount = Double.isNaN(minorCount) ? 3.0 : minorCount;
        List__1 labelEntries = new List__1<>(new TypeInfo(Tuple__2.class, new TypeInfo[0]));
        double startAngle = scaler.getStartAngle();
        double endAngle = scaler.getEndAngle();
        // Bring both angles below one full turn before comparing them
        for (; startAngle >= 6.283185307179586; startAngle -= 6.283185307179586) {}
        for (; endAngle >= 6.283185307179586; endAngle -= 6.283185307179586) {}
        int isFullCircle;
        // Start and end within 0.0001 rad of each other count as a full circle. Only in that case
        // can the first and last labels overlap.
        if (Math.abs(endAngle - startAngle) < 0.0001) {
            isFullCircle = 1;
        } else {
            isFullCircle = 0;
        }
        int omitFirst = getDuplicateLabelOmissionStrategy() != RadialGaugeDuplicateLabelOmissionStrategy.OMIT_FIRST
                && getDuplicateLabelOmissionStrategy() != RadialGaugeDuplicateLabelOmissionStrategy.OMIT_BOTH ? 0 : 1;
        int omitLast = getDuplicateLabelOmissionStrategy() != RadialGaugeDuplicateLabelOmissionStrategy.OMIT_LAST
                && getDuplicateLabelOmissionStrategy() != RadialGaugeDuplicateLabelOmissionStrategy.OMIT_BOTH ? 0 : 1;
        // The maximum also gets a label when the running value lands just past it. For example, 0
        // to 1 in steps of 0.1 may sum to 1.0000000000000002 after ten additions and still match.
        for (double actualMinimumValue = getActualMinimumValue(); actualMinimumValue <= getActualMaximumValue()
                || valueCloseEnough(actualMinimumValue, getActualMaximumValue(), labelInterval); actualMinimumValue += labelInterval) {
            // A label is dropped only on a full circle, where the first and last labels share one
            // angle, and only for the end named by the omission strategy.
            if ((isFullCircle == 0 || !valueCloseEnough(actualMinimumValue, getActualMinimumValue(), labelInterval)
                    || omitFirst == 0) && (isFullCircle == 0
                    || !valueCloseEnough(actualMinimumValue, getActualMaximumValue(), labelInterval) || omitLast == 0)) {
                labelEntries.add(new Tuple__2<>(new TypeInfo(Double.class), new TypeInfo(Double.class), actualMinimumValue,
                        scaler.scale(actualMinimumValue)));
                // A zero interval would never advance the loop, so it stops after the first added
                // label.
                if (labelInterval == 0.0) {
                    break;
                }
            }
        }
        DoubleList tickAngles = new DoubleList();
        DoubleList minorTickAngles = new DoubleList();
        for (double actualMinimumValue = getActualMinimumValue(); actualMinimumValue <= getActualMaximumValue()
                || valueCloseEnough(actualMinimumValue, getActualMaximumValue(), tickInterval); actualMinimumValue += tickInterval) {
            tickAngles.add(scaler.scale(actualMinimumValue));
            int minorIndex = 0;
            // Minor ticks split each interval into minorTickCount + 1 parts. An interval of 10
            // with 3 minor ticks puts them at +2.5, +5 and +7.5.
            while (minorIndex < minorTickCount) {
                minorIndex++;
                double step = minorIndex;
                Double.isNaN(step);
                double tickValue = tickInterval / (minorTickCount + 1.0) * step + actualMinimumValue;
                // Minor ticks after the last major tick would fall past the maximum, so they are
                // dropped.
                if (tickValue > getActualMaximumValue()) {
                    continue;
                }
                minorTickAngles.add(scaler.scale(tickValue));
            }
            // A zero tick interval would loop forever, so only one major tick is produced.
            if (tickInterval == 0.0) {
                break;
            }
        }
        // The six label arrays are reallocated together, only when the label count changes.
        // Otherwise they are reused and overwritten below.
        if (nextFrame.getScaleFrame().getLabelAngles().length != labelEntries.getCount()) {
            nextFrame.getScaleFrame().setLabelAngles(new double[labelEntries.getCount()]);
            nextFrame.getScaleFrame().setLabels(new String[labelEntries.getCount()]);
            nextFrame.getScaleFrame().setLabelWidths(new double[labelEntries.getCount()]);
            nextFrame.getScaleFrame().setLabelHeights(new double[labelEntries.getCount()]);
            nextFrame.getScaleFrame().setLabelXOffsets(new double[labelEntries.getCount()]);
            nextFrame.getScaleFrame().setLabelYOffsets(new double[labelEntries.getCount()]);
        }
        // If either tick count changes, both tick arrays are reallocated.
        if (nextFrame.getScaleFrame().getTickAngles().length != tickAngles.getCount()
                || nextFrame.getScaleFrame().getMinorTickAngles().length != minorTickAngles.getCount()) {
            nextFrame.getScaleFrame().setTickAngles(new double[tickAngles.getCount()]);
            nextFrame.getScaleFrame().setMinorTickAngles(new double[minorTickAngles.getCount()]);
        }
        // One args object of each kind is reused for every label. Only the per-label fields are
        // overwritten in each pass.
        FormatRadialGaugeLabelEventArgs labelArgs = new FormatRadialGaugeLabelEventArgs();
        labelArgs.startAngle = getScaler().getStartAngle();
        labelArgs.endAngle = getScaler().getEndAngle();
        labelArgs.actualMinimumValue = getActualMinimumValue();
        labelArgs.actualMaximumValue = getActualMaximumValue();
        AlignRadialGaugeLabelEventArgs alignArgs = new AlignRadialGaugeLabelEventArgs();
        alignArgs.startAngle = labelArgs.startAngle;
        alignArgs.endAngle = labelArgs.endAngle;
        alignArgs.actualMinimumValue = labelArgs.actualMinimumValue;
        alignArgs.actualMaximumValue = labelArgs.actualMaximumValue;
        int labelIndex = 0;
        while (labelIndex < labelEntries.getCount()) {
            alignArgs.angle = labelArgs.angle = (Double) ((Tuple__2[]) labelEntries.inner)[labelIndex].getItem2();
            nextFrame.getScaleFrame().getLabelAngles()[labelIndex] = (Double) ((Tuple__2[]) labelEntries.inner)[labelIndex].getItem2();
            // The default text is the value rounded to two decimals: 3.14159 becomes 314, which is
            // 3.14 before formatting.
            double rounded = Math.round((labelArgs.value = ((Double) ((Tuple__2[]) labelEntries.inner)[labelIndex].getItem1()).doubleValue())
                    * 100.0);
            Double.isNaN(rounded);
            labelArgs.label = NumberUtil.doubleToMinDecimalsString(rounded / 100.0);
            // The FormatLabel handler may replace the label. The align args copy it afterwards, so
            // measuring uses the final text.
            if (getFormatLabel() != null) {
                getFormatLabel().invoke(this, labelArgs);
            }
            alignArgs.value = labelArgs.value;
            alignArgs.label = labelArgs.label;
            String label = labelArgs.label;
            __closure_XamRadialGauge_PrepareScale __closure = scale;
            __closure.label = label;
            Size labelSize = getView().getLabelSize(new Object() {
                public TextBlock invoke() {
                    TextBlock block = new TextBlock();
                    block.setText(__closure.label);
                    return block;
                }
            }.invoke());
            alignArgs.width = labelSize.getWidth();
            alignArgs.height = labelSize.getHeight();
            // The default offsets centre the label on its anchor: a width of 40 gives an X offset
            // of -20. The AlignLabel handler may change the size, offsets and text before they are
            // stored.
            alignArgs.offsetX = labelSize.getWidth() / 2.0 * -1.0;
            alignArgs.offsetY = labelSize.getHeight() / 2.0 * -1.0;
            if (getAlignLabel() != null) {
                getAlignLabel().invoke(this, alignArgs);
            }
            nextFrame.getScaleFrame().getLabelWidths()[labelIndex] = alignArgs.width;
            nextFrame.getScaleFrame().getLabelHeights()[labelIndex] = alignArgs.height;
            nextFrame.getScaleFrame().getLabelXOffsets()[labelIndex] = alignArgs.offsetX;
            nextFrame.getScaleFrame().getLabelYOffsets()[labelIndex] = alignArgs.offsetY;
            nextFrame.getScaleFrame().getLabels()[labelIndex] = alignArgs.label;
            labelIndex++;
            scale = __closure;
        }
        for (int tickIndex = 0; tickIndex < tickAngles.getCount(); tickIndex++) {
            nextFrame.getScaleFrame().getTickAngles()[tickIndex] = tickAngles.inner[tickIndex];
        }
        for (int minorTickIndex = 0; minorTickIndex < minorTickAngles.getCount(); minorTickIndex++) {
            nextFrame.getScaleFrame().getMinorTickAngles()[minorTickIndex] = minorTickAngles.inner[minorTickIndex];
        }
        // Unset, NaN or infinite extents fall back to fixed fractions of the radius.
        nextFrame.getScaleFrame().setScaleStartExtent(sanitizeScaleSettingToDefault(getScaleStartExtent(), 0.5));
        nextFrame.getScaleFrame().setScaleEndExtent(sanitizeScaleSettingToDefault(getScaleEndExtent(), 0.57));
        nextFrame.getScaleFrame().setLabelExtent(sanitizeScaleSettingToDefault(getLabelExtent(), 0.65));
        nextFrame.getScaleFrame().setTickStartExtent(sanitizeScaleSettingToDefault(getTickStartExtent(), 0.5));
        nextFrame.getScaleFrame().setTickEndExtent(sanitizeScaleSettingToDefault(getTickEndExtent(), 0.57));
        nextFrame.getScaleFrame()
                .setMinorTickStartExtent(sanitizeScaleSettingToDefault(getMinorTickStartExtent(), 0.54));
        nextFrame.getScaleFrame().setMinorTickEndExtent(sanitizeScaleSettingToDefault(getMinorTickEndExtent(), 0.57));
        nextFrame.getScaleFrame().setScaleStartAngle(scaler.getStartAngle());
        nextFrame.getScaleFrame().setScaleEndAngle(scaler.getEndAngle());
        double scaleOversweep = getScaleOversweep();
        // Oversweep is set in degrees and defaults to 2.8 when NaN. It is converted to radians,
        // and negative results become 0.
        double oversweepRadians = (Double.isNaN(scaleOversweep) ? 2.8 : scaleOversweep) * 3.141592653589793 / 180.0;
        double clampedOversweep = oversweepRadians < 0.0 ? 0.0 : oversweepRadians;
        nextFrame.getScaleFrame().setScaleOversweep(clampedOversweep);
        nextFrame.getScaleFrame().setTickBrush(getTickBrush());
        nextFrame.getScaleFrame().setFontBrush(getFontBrush());
        nextFrame.getScaleFrame().setMinorTickBrush(getMinorTickBrush());
        nextFrame.getScaleFrame().setScaleBrush(getScaleBrush());
        // An infinite or NaN stroke thickness falls back to the property's metadata default.
        nextFrame.getScaleFrame().setTickStrokeThickness(sanitizeScaleSetting(getTickStrokeThickness()));
        nextFrame.getScaleFrame().setMinorTickStrokeThickness(sanitizeScaleSetting(getMinorTickStrokeThickness()));
        if (Double.isNaN(nextFrame.getScaleFrame().getTickStrokeThickness())) {
            nextFrame.getScaleFrame()
                    .setTickStrokeThickness((Double) tickStrokeThicknessProperty.getPropertyMetadata().getDefaultValue());
        }
        if (Double.isNaN(nextFrame.getScaleFrame().getMinorTickStrokeThickness())) {
            nextFrame.getScaleFrame()
                    .setMinorTickStrokeThickness((Double) minorTickStrokeThicknessProperty.getPropertyMetadata()
                    .getDefaultValue());
        }
        // Range frames are rebuilt from scratch on every pass.
        nextFrame.getScaleFrame().getRanges().clear();
        for (int rangeIndex = 0; rangeIndex < getRanges().getCount(); rangeIndex++) {
            XamRadialGaugeRangeImplementation implementation = getRanges().inner[rangeIndex];
            // Start and end are ordered first, so a range given in reverse still works.
            double rangeMin = sanitizeScaleSetting(Math.min(implementation.getStartValue(),
                    implementation.getEndValue()));
            double rangeMax = sanitizeScaleSetting(Math.max(implementation.getStartValue(),
                    implementation.getEndValue()));
            // A range with a NaN or infinite bound is skipped entirely.
            if (!Double.isNaN(rangeMin) && !Double.isNaN(rangeMax)) {
                Tuple__2<Double, Double> normalized = RadialGaugeScaler.normalizeAngles(scaler.scale(rangeMin),
                        scaler.scale(rangeMax), getScaleSweepDirection());
                double normalizedStart = normalized.getItem1().doubleValue();
                double normalizedEnd = normalized.getItem2().doubleValue();
                RadialGaugeRangeFrame frame = new RadialGaugeRangeFrame();
                frame.startAngle = normalizedStart;
                frame.endAngle = normalizedEnd;
                frame.brush = implementation.getBrush() != null ? implementation.getBrush()
                        : getBrushByIndex(rangeIndex, getRangeBrushes());
                frame.outline = implementation.getOutline() != null ? implementation.getOutline()
                        : getBrushByIndex(rangeIndex, getRangeOutlines());
                frame.strokeThickness = sanitizeScaleSetting(implementation.getStrokeThickness());
                // An unset inner extent takes the scale start extent, and an unset outer extent
                // takes the scale end extent.
                if (Double.isNaN(frame.startInnerExtent = sanitizeScaleSetting(implementation.getInnerStartExtent()))) {
                    frame.startInnerExtent = getScaleStartExtent();
                }
                if (Double.isNaN(frame.endInnerExtent = sanitizeScaleSetting(implementation.getInnerEndExtent()))) {
                    frame.endInnerExtent = getScaleStartExtent();
                }
                if (Double.isNaN(frame.startOuterExtent = sanitizeScaleSetting(implementation.getOuterStartExtent()))) {
                    frame.startOuterExtent = getScaleEndExtent();
                }
                if (Double.isNaN(frame.endOuterExtent = sanitizeScaleSetting(implementation.getOuterEndExtent()))) {
                    frame.endOuterExtent = getScaleEndExtent();
                }
                // A counterclockwise sweep swaps the start and end extents of both edges. A
                // clockwise sweep keeps them as given.
                if (getScaleSweepDirection() == SweepDirection.COUNTERCLOCKWISE) {
                    double startInnerExtent = frame.startInnerExtent;
                    frame.startInnerExtent = frame.endInnerExtent;
                    frame.endInnerExtent = startInnerExtent;
                    double startOuterExtent = frame.startOuterExtent;
                    frame.startOuterExtent = frame.endOuterExtent;
                    frame.endOuterExtent = startOuterExtent;
                }
                nextFrame.getScaleFrame().getRanges().add(frame);
            }
        }
    }

    private void prepareBacking() {
        RadialGaugeFrame nextFrame = getNextFrame();
        nextFrame.setRadiusMultiplier(getRadiusMultiplier());
        BackingFrame backingFrame = nextFrame.getBackingFrame();
        Brush backingBrush = getBackingBrush();
        Brush backingOutline = getBackingOutline();
        double backingStrokeThickness = getBackingStrokeThickness();
        RadialGaugeBackingShape backingShape = getBackingShape();
        double backingOuterExtent = getBackingOuterExtent();
        double backingInnerExtent = getBackingInnerExtent();
        // NaN or infinite backing settings get fixed defaults.
        if (Double.isInfinite(backingInnerExtent) || Double.isNaN(backingInnerExtent)) {
            backingInnerExtent = 0.12;
        }
        if (Double.isInfinite(backingOuterExtent) || Double.isNaN(backingOuterExtent)) {
            backingOuterExtent = 0.82;
        }
        double backingCornerRadius = getBackingCornerRadius();
        if (Double.isInfinite(backingCornerRadius) || Double.isNaN(backingCornerRadius)) {
            backingCornerRadius = 4.0;
        }
        // The extents are swapped when needed so that inner is never greater than outer.
        if (backingInnerExtent > backingOuterExtent) {
            double swap = backingOuterExtent;
            backingOuterExtent = backingInnerExtent;
            backingInnerExtent = swap;
        }
        RadialGaugeScaler scaler = getScaler();
        double startAngle = scaler.getStartAngle();
        double endAngle = scaler.getEndAngle();
        backingFrame.setBrush(backingBrush);
        backingFrame.setOutline(backingOutline);
        backingFrame.setStrokeThickness(backingStrokeThickness);
        if (backingShape == RadialGaugeBackingShape.CIRCULAR) {
            backingFrame.setCornerRadius(0.0);
            backingFrame.setStartAngle(0.0);
            backingFrame.setEndAngle(0.0);
            backingFrame.setInnerExtent(0.0);
            backingFrame.setOuterExtent(getBackingOuterExtent());
        } else {
            backingFrame.setCornerRadius(backingCornerRadius);
            // Degrees are converted to radians, and a negative oversweep is clamped to 0.
            double oversweep = getBackingOversweep() * 3.141592653589793 / 180.0;
            if (oversweep < 0.0) {
                oversweep = 0.0;
            }
            // When the gap left by the sweep is smaller than the oversweep, the backing is drawn
            // like the circular shape. For example, a sweep of 6.1 rad leaves about 0.18 rad,
            // which is less than a 12° oversweep of 0.21 rad.
            if (6.283185307179586 - (endAngle - startAngle) < oversweep) {
                backingFrame.setOversweep(0.0);
                backingFrame.setCornerRadius(0.0);
                backingFrame.setStartAngle(0.0);
                backingFrame.setEndAngle(0.0);
                backingFrame.setInnerExtent(0.0);
                backingFrame.setOuterExtent(backingOuterExtent);
            } else {
                backingFrame.setOversweep(oversweep);
                backingFrame.setStartAngle(startAngle);
                backingFrame.setEndAngle(endAngle);
                backingFrame.setCornerRadius(backingCornerRadius);
                backingFrame.setInnerExtent(backingInnerExtent);
                backingFrame.setOuterExtent(backingOuterExtent);
            }
        }
    }

    public boolean getAnimating() {
        return getAnimator().animationActive();
    }

    /**
     * Raises a TransitionProgress change carrying the old and new values, then returns the new
     * value.
     */
    public double setTransitionProgress(double progress) {
        double oldProgress = _transitionProgress;
        _transitionProgress = progress;
        onPropertyChanged("TransitionProgress", oldProgress, _transitionProgress);
        return progress;
    }

    public double getTransitionProgress() {
        return _transitionProgress;
    }

    public StackPool__1<Path> setTicks(StackPool__1<Path> pool) {
        _ticks = pool;
        return pool;
    }

    public StackPool__1<Path> getTicks() {
        return _ticks;
    }

    public StackPool__1<Path> setMinorTicks(StackPool__1<Path> pool) {
        _minorTicks = pool;
        return pool;
    }

    public StackPool__1<Path> getMinorTicks() {
        return _minorTicks;
    }

    public StackPool__1<TextBlock> setLabels(StackPool__1<TextBlock> pool) {
        _labels = pool;
        return pool;
    }

    public StackPool__1<TextBlock> getLabels() {
        return _labels;
    }

    public StackPool__1<Path> setRangeShapes(StackPool__1<Path> pool) {
        _rangeShapes = pool;
        return pool;
    }

    public StackPool__1<Path> getRangeShapes() {
        return _rangeShapes;
    }

    /**
     * When dragging is constrained, a point outside the range is snapped to either the minimum or
     * the maximum. The split point is derived from the value at the end angle one full turn back.
     */
    protected void dragNeedle(Point point, boolean flag) {
        double valueForPoint = getValueForPoint(point);
        if (getIsNeedleDraggingConstrained()) {
            double unscaleValue = unscaleValue(getScaler().getEndAngle() - 6.283185307179586);
            switch (getScaleSweepDirection()) {
                case CLOCKWISE:
                    if (valueForPoint < getActualMinimumValue()) {
                        if (valueForPoint < unscaleValue * 0.5) {
                            valueForPoint = getActualMaximumValue();
                            break;
                        }
                        valueForPoint = getActualMinimumValue();
                    }
                    break;
                case COUNTERCLOCKWISE:
                    if (valueForPoint > getActualMaximumValue()) {
                        if (valueForPoint < (unscaleValue + getActualMaximumValue()) * 0.5) {
                            valueForPoint = getActualMaximumValue();
                            break;
                        }
                        valueForPoint = getActualMinimumValue();
                    }
                    break;
                default:
                    break;
            }
        }
        // Value is set only when it changes, which avoids a redundant property change.
        if (valueForPoint != getValue()) {
            setValue(valueForPoint);
        }
    }

    /**
     * Passing a null container detaches the view.
     */
    public void destroy() {
        provideContainer(null);
    }

    public void provideContainer(Object container) {
        getView().onContainerProvided(container);
    }

    public void onMouseMove(Point point, boolean flag) {
        // Moves are ignored unless a drag started on the needle.
        if (_isDragging) {
            dragNeedle(point, flag);
        }
    }

    public void onMouseDown(Point point, boolean flag) {
        // A drag starts only when dragging is enabled and the press lands on the needle.
        if (getIsNeedleDraggingEnabled() && needleContainsPoint(point, flag) && !_isDragging) {
            _isDragging = true;
        }
    }

    public void onMouseUp(Point point) {
        if (_isDragging) {
            _isDragging = false;
        }
    }

    public void containerResized() {
        getView().onContainerResized();
    }

    public void flush() {
        getView().flush();
    }

    /**
     * The label, tick, range and needle lists start empty and are filled by the view.
     */
    public GaugeVisualData exportVisualData() {
        GaugeVisualData data = new GaugeVisualData();
        data.setViewport(new Rect(getViewport()._left, getViewport()._top, getViewport()._width, getViewport()._height));
        data.setScaleLabels(new ScaleLabelVisualDataList());
        data.setScaleTickmarks(new ScaleTickmarkVisualDataList());
        data.setRanges(new RangeVisualDataList());
        data.setNeedle(new NeedleVisualData());
        getView().exportViewShapes(data);
        return data;
    }

    /**
     * The data is scaled by the viewport first, then converted from device pixels using default
     * options.
     */
    public String exportSerializedVisualData() {
        GaugeVisualData data = exportVisualData();
        data.scaleByViewport();
        data.scaleFromDevicePixels(new VisualDataPixelScalingOptions());
        return data.serialize();
    }

    public FontInfo getFontInfo() {
        return getFont();
    }

    class __closure_XamRadialGauge_PrepareScale {
        public String label;
    }

    class __closure_XamRadialGauge_RenderScale {
        public double p1x;
        public double p1y;
        public double p2x;
        public double p2y;
        public double p3x;
        public double p3y;
        public double p4x;
        public double p4y;
        public double radius;
        public double scaleEndAngle;
        public double scaleEndExtent;
        public double scaleStartAngle;
        public double scaleStartExtent;
        public double tx2;
        public double tx21;
        public double ty2;
        public double ty21;
    }

    class __closure_XamRadialGauge_RenderNeedle {
        public double angleRad;
        public double centerX;
        public double centerY;
    }
}
