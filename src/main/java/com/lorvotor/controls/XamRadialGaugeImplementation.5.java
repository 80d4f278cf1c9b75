package com.lorvotor.controls;

class XamRadialGaugeImplementation extends Control 
{
    public static DependencyProperty needleStrokeThicknessProperty;
    public static DependencyProperty needlePivotStrokeThicknessProperty;

    private void ranges_CollectionChanged(Object sender, NotifyCollectionChangedEventArgs e)
    {
            if (e.getOldItems() != null)
            {
                    IEnumerator i = e.getOldItems().getEnumeratorObject();
                    while (i.moveNext())
                    {
                            XamRadialGaugeRangeImplementation range = (XamRadialGaugeRangeImplementation) i.getCurrentObject();
                            // Old ranges are detached before new ones are attached. A range
                            // present in both lists therefore ends with the handler attached.
                            range.setPropertyChanged(
                            FunctionDelegate.remove(range.getPropertyChanged(),
                            new PropertyChangedEventHandler(this, "Lorvotor.Controls.Gauges.XamRadialGauge.Range_PropertyChanged") {
                                public void invoke(Object param1, PropertyChangedEventArgs param2) {
                                    range_PropertyChanged(param1, param2);
                                }
                            }));                
                    }
            }

            if (e.getNewItems() != null)
            {
                    IEnumerator i = e.getNewItems().getEnumeratorObject();
                    while (i.moveNext())
                    {
                            XamRadialGaugeRangeImplementation range = (XamRadialGaugeRangeImplementation) i.getCurrentObject();
                            range.setPropertyChanged(
                            FunctionDelegate.combine(range.getPropertyChanged(),
                            new PropertyChangedEventHandler(this, "Lorvotor.Controls.Gauges.XamRadialGauge.Range_PropertyChanged") {
                                public void invoke(Object param1, PropertyChangedEventArgs param2) {
                                    range_PropertyChanged(param1, param2);
                                }
                            }));
                    }
            }

            // Any add, remove or reset of ranges forces a full re-prepare on the next arrange.
            setIsDirty(true);
            getView().scheduleArrange();
    }

    /**
     * Any property change on a range forces a full re-prepare and rearrange.
     */
    void range_PropertyChanged(Object sender, PropertyChangedEventArgs e)
    {
        setIsDirty(true);
        getView().scheduleArrange();
    }

    // Viewport
    // The viewport defines the coordinate system in which the gauge draws.  
    private Rect _viewport;

    public Rect setViewport(Rect value)
    {
            Rect oldViewport = _viewport;
            _viewport = value; 
            // The change notification fires only when the new rect differs. Setting an equal rect
            // still replaces the stored value.
            if (!oldViewport.equals(value))
                    onViewportChanged(oldViewport, _viewport);
            return value;
    }
    public Rect getViewport() { return _viewport; }

    private void onViewportChanged(Rect oldValue, Rect newValue)
    {
            setIsDirty(true); // Tell the gauge it's necessary to re-prepare its visual data before rendering.
            getView().scheduleArrange();
    }

    protected boolean isValid()
    {
            // NaN limits or value, an empty viewport, or a view that is not ready all block
            // arranging.
            return !Double.isNaN(getActualMinimumValue()) &&
            !Double.isNaN(getActualMaximumValue()) &&
            !Double.isNaN(getValue()) &&
            !getViewport().getIsEmpty() && getView().ready();
    }

    public void arrangeGauge()
    {
            // An invalid state returns before setIsDirty(false) and arrangeComplete, so the dirty
            // flag survives until a later arrange succeeds.
            if (!isValid())
                    return;

            if (getIsDirty())
            {
                    if (getAnimating())
                    {
                            // Pending animator work is flushed before the frames are swapped.
                            if (getAnimator().getNeedsFlush())
                                    getAnimator().flush();

                            // Previous takes the current, partly interpolated frame, so the new
                            // transition starts from where the needle is now on screen. The old
                            // previous buffer becomes the current slot for reuse.
                            RadialGaugeFrame tmp = getPreviousFrame();
                            setPreviousFrame(getCurrentFrame());
                            setCurrentFrame(tmp);
                    }
                    else
                    {
                            // Previous takes the last target frame. Next gets the old previous
                            // buffer, which prepareNeedle/Scale/Backing then overwrite. The swap
                            // must run before those prepare calls or they would overwrite the
                            // frame being kept.
                            RadialGaugeFrame tmp = getPreviousFrame();
                            setPreviousFrame(getNextFrame());
                            setNextFrame(tmp);
                    }
            }
            else if (getAnimating())
            {
                    getCurrentFrame().interpolate(getTransitionProgress(), getPreviousFrame(), getNextFrame());
                    renderBacking(getCurrentFrame());
                    renderNeedle(getCurrentFrame());
                    renderScale(getCurrentFrame());
            }


            if (getIsDirty())
            {
                    prepareNeedle();
                    prepareScale();
                    prepareBacking();
            }

            if (getIsDirty() && getShouldAnimate())
            {
                    // Progress is reset to 0 inside startAnimation, so this first render
                    // interpolates at progress 0.
                    startAnimation();
                    getCurrentFrame().interpolate(getTransitionProgress(), getPreviousFrame(), getNextFrame());
                    renderBacking(getCurrentFrame());
                    renderNeedle(getCurrentFrame());
                    renderScale(getCurrentFrame());
            }
            else
            {
                    // When transition duration is 0 or less, the prepared next frame is drawn
                    // directly.
                    if (getIsDirty())
                    {
                            renderBacking(getNextFrame());
                            renderNeedle(getNextFrame());
                            renderScale(getNextFrame());
                    }
            }

            // Once the values have been updated, the gauge is no longer dirty.
            setIsDirty(false);
            getView().arrangeComplete();
    }

    private void startAnimation()
    {
            _transitionProgress = 0;
            getAnimator().stop();
            getAnimator().start();
    }

    /**
     * Any positive transition duration enables animation. Zero or negative values switch it off.
     */
    private boolean getShouldAnimate()
    {
            return getTransitionDuration() > 0;
    }

    private void renderBacking(RadialGaugeFrame frame)
    {
            Rect viewport = getViewport();
            Path backing = getView().getBackingPath();
            BackingFrame backingFrame = frame.getBackingFrame();
            // Radius is half the smaller viewport side times the multiplier. For example, a
            // 400x300 viewport with multiplier 0.5 gives 150*0.5 = 75.
            double r = Math.min(viewport._width / 2.0, viewport._height / 2.0) * frame.getRadiusMultiplier();
            Point gc = getGaugeCenter();
            PathGeometry geometry = backingFrame.getPathGeometry(r, gc.getX(), gc.getY());
            backing.setData(geometry);
            backing.setFill(backingFrame.getBrush());
            backing.setStroke(backingFrame.getOutline());
            backing.setStrokeThickness(backingFrame.getStrokeThickness());
    }

    public boolean needleContainsPoint(Point point)
    {
            if (_needleBoundingPoints == null) return false;
            return PolygonUtil.polygonContainsPoint(_needleBoundingPoints, point);
    }

    // Uses the larger touch-sized bounding points when getValueFromTouch is set.
    public boolean needleContainsPoint(Point point, boolean getValueFromTouch)
    {
            if (_needleBoundingPoints == null) return false;
            return (getValueFromTouch) 
            ? PolygonUtil.polygonContainsPoint(_needleTouchBoundingPoints, point)
            : PolygonUtil.polygonContainsPoint(_needleBoundingPoints, point);
    }

    private List__1<Point> _needleBoundingPoints;
    private List__1<Point> _needleTouchBoundingPoints;

    // Values captured by the rotate transform built in renderNeedle.
    class __closure_XamRadialGauge_RenderNeedle
    {
            public double angleRad;
            public double centerX;
            public double centerY;
    }

    private void renderNeedle(RadialGaugeFrame frame)
    {
            __closure_XamRadialGauge_RenderNeedle state = new __closure_XamRadialGauge_RenderNeedle();
            Rect viewport = getViewport();
            double angle = frame.getNeedleFrame().getNeedleAngle();
            Brush fill = frame.getNeedleFrame().getNeedleBrush();
            Brush outline = frame.getNeedleFrame().getNeedleOutline();
            double thickness = frame.getNeedleFrame().getNeedleStrokeThickness();
            Brush pivotFill = frame.getNeedleFrame().getCapBrush();
            Brush pivotOutline = frame.getNeedleFrame().getCapOutline();
            double pivotThickness = frame.getNeedleFrame().getCapStrokeThickness();

            Path needle = getView().getNeedlePath();
            Path pivot = getView().getUnderlayPath();
            Path overlay = getView().getOverlayPath();

            RadialGaugeNeedleFrame needleFrame = frame.getNeedleFrame();
            double r = Math.min(viewport._width / 2.0, viewport._height / 2.0) * frame.getRadiusMultiplier();
            Point gc = getGaugeCenter();
            state.centerX = gc.getX();
            state.centerY = gc.getY();
            PathGeometry geometry = needleFrame.getPathGeometry(r, state.centerX, state.centerY);
            // Converts the needle angle from radians to degrees for RotateTransform, despite the
            // field name. For example, PI/2 gives 90.
            state.angleRad = angle * 180.0 / Math.PI;
            needle.setData(geometry);
            TransformGroup needlePivot = new TransformGroup();
            // The needle geometry is built unrotated and turned about the gauge center here. The
            // hit-test points below are rotated by hand because they must be in viewport
            // coordinates, not render-transform space.
            needlePivot.getChildren().add(new Object(){public RotateTransform invoke(){
                    RotateTransform __rt = new RotateTransform();
                    __rt.setCenterX(state.centerX); 
                    __rt.setCenterY(state.centerY); 
                    __rt.setAngle(state.angleRad);
                    return __rt;
                }
            }.invoke());
            needle.setRenderTransform(needlePivot);
            needle.setFill(fill);
            needle.setStroke(outline);
            needle.setStrokeThickness(thickness);

            pivot.setData(needleFrame.getUnderlayPathGeometry(r, state.centerX, state.centerY));
            overlay.setData(needleFrame.getOverlayPathGeometry(r, state.centerX, state.centerY));
            pivot.setFill(pivotFill);
            pivot.setStroke(pivotOutline);
            pivot.setStrokeThickness(pivotThickness);
            overlay.setFill(pivotFill);
            overlay.setStroke(pivotOutline);
            overlay.setStrokeThickness(pivotThickness);            

            List__1<Point> boundingPoints = new List__1<Point>(new TypeInfo(Point.class));
            double cosine = Math.cos(angle);
            double sine = Math.sin(angle);
            double halfWidth = 0.5 * needleFrame.getNeedleWidth() * r;
            
            // The boundingPoints need to be in viewport coords.
            
            Point tl = new Point((needleFrame.getNeedleStartExtent() * r), halfWidth);
            Point tr = new Point((needleFrame.getNeedleEndExtent() * r), halfWidth);
            Point bl = new Point((needleFrame.getNeedleEndExtent() * r), -halfWidth);
            Point br = new Point((needleFrame.getNeedleStartExtent() * r), -halfWidth);
            
            // Standard 2D rotation by the radian angle, then translation to the center. For
            // example, at angle 0, tl becomes (start*r + centerX, halfWidth + centerY).
            tl = new Point(tl.getX() * cosine - tl.getY() * sine + state.centerX, tl.getY() * cosine + tl.getX() * sine + state.centerY);
            tr = new Point(tr.getX() * cosine - tr.getY() * sine + state.centerX, tr.getY() * cosine + tr.getX() * sine + state.centerY);
            bl = new Point(bl.getX() * cosine - bl.getY() * sine + state.centerX, bl.getY() * cosine + bl.getX() * sine + state.centerY);
            br = new Point(br.getX() * cosine - br.getY() * sine + state.centerX, br.getY() * cosine + br.getX() * sine + state.centerY);
                    
            // Added in perimeter order (start/+w, end/+w, end/-w, start/-w) so the four points
            // form a simple quadrilateral for polygonContainsPoint.
            boundingPoints.add(tl);
            boundingPoints.add(tr);
            boundingPoints.add(bl);
            boundingPoints.add(br);
            _needleBoundingPoints = boundingPoints;
            
            // And now get the touch sized points also
            double touchWidth = 0.5 * needleFrame.getNeedleWidth() * r;
            // touchWidth is a half width, so the touch band is at least twice 48 pixel units
            // across. Needles already wider keep their own width.
            double thresh = DeviceUtils.toPixelUnits(48.0);
            if (touchWidth < thresh) touchWidth = thresh;
            
            tl = new Point((needleFrame.getNeedleStartExtent() * r), touchWidth);
            tr = new Point((needleFrame.getNeedleEndExtent() * r), touchWidth);
            bl = new Point((needleFrame.getNeedleEndExtent() * r), -touchWidth);
            br = new Point((needleFrame.getNeedleStartExtent() * r), -touchWidth);
            
            tl = new Point(tl.getX() * cosine - tl.getY() * sine + state.centerX, tl.getY() * cosine + tl.getX() * sine + state.centerY);
            tr = new Point(tr.getX() * cosine - tr.getY() * sine + state.centerX, tr.getY() * cosine + tr.getX() * sine + state.centerY);
            bl = new Point(bl.getX() * cosine - bl.getY() * sine + state.centerX, bl.getY() * cosine + bl.getX() * sine + state.centerY);
            br = new Point(br.getX() * cosine - br.getY() * sine + state.centerX, br.getY() * cosine + br.getX() * sine + state.centerY);
                    
            // Both point lists are replaced together on every render. needleContainsPoint checks
            // only the first list for null, because both are null until the first renderNeedle.
            _needleTouchBoundingPoints = new List__1<Point>(new TypeInfo(Point.class));
            _needleTouchBoundingPoints.add(tl);
            _needleTouchBoundingPoints.add(tr);
            _needleTouchBoundingPoints.add(bl);
            _needleTouchBoundingPoints.add(br);
    }

    private Point getGaugeCenter()
    {
            // Find the center, as specified by the CenterX/Y properties.  NaN will result in a value of 0.5 (the center).
            // Translate that value into a center point in viewport coordinates.  That is, NaN => 50% of viewport width, +/- viewport offset
            Rect viewport = getViewport();
            // Only NaN is defaulted. Fractions outside 0..1 put the center outside the viewport.
            // For example, left 10, width 200, CenterX 0.25 gives 60.
            double cx = Double.isNaN(getCenterX()) ? 0.5 : getCenterX();
            double cy = Double.isNaN(getCenterY()) ? 0.5 : getCenterY();
            cx = viewport._left + cx * viewport._width;
            cy = viewport._top + cy * viewport._height;
            return new Point(cx, cy);
    }

    /**
     * Infinite values become NaN, and NaN passes through unchanged, so the preparer sees a single
     * "unset" marker.
     */
    private double sanitizeNeedleSetting(double val)
    {
            return (Double.isInfinite(val)) ? Double.NaN : val;
    }

    private void prepareNeedle()
    {
            // Needle data is written into the next frame, which arrangeGauge has already swapped
            // away from the frame on screen.
            RadialGaugeFrame frame = getNextFrame();

            frame.setRadiusMultiplier(getRadiusMultiplier());

            getViewport();
            RadialGaugeScaler scaler = getScaler();
            double value = sanitizeScaleSettingToDefault(getValue(), 0);
            double radAngle = scaler.scale(value);

            // Infinite needle settings are passed to the preparer as NaN.
            RadialGaugeNeedleParameters np = new RadialGaugeNeedleParameters();            
            np.needleShape = getNeedleShape();
            np.needleStrokeThickness = sanitizeNeedleSetting(getNeedleStrokeThickness());
            np.needleBrush = getNeedleBrush();
            np.needleOutline = getNeedleOutline();
            np.minExtent = sanitizeNeedleSetting(getNeedleStartExtent());
            np.maxExtent = sanitizeNeedleSetting(getNeedleEndExtent());
            np.baseFeatureExtent = sanitizeNeedleSetting(getNeedleBaseFeatureExtent());
            np.baseFeatureWidth = sanitizeNeedleSetting(getNeedleBaseFeatureWidthRatio());
            np.pointFeatureExtent = sanitizeNeedleSetting(getNeedlePointFeatureExtent());
            np.pointFeatureWidth = sanitizeNeedleSetting(getNeedlePointFeatureWidthRatio());
            np.capWidth = sanitizeNeedleSetting(getNeedlePivotWidthRatio());
            np.capInnerWidth = sanitizeNeedleSetting(getNeedlePivotInnerWidthRatio());
            np.capFill = getNeedlePivotBrush();
            np.capOutline = getNeedlePivotOutline();
            np.capShape = getNeedlePivotShape();
            np.capStrokeThickness = sanitizeNeedleSetting(getNeedlePivotStrokeThickness());
            np.minWidth = sanitizeNeedleSetting(getNeedleStartWidthRatio());
            np.maxWidth = sanitizeNeedleSetting(getNeedleEndWidthRatio());

            // Stroke thicknesses that are NaN or infinite fall back to the property's metadata
            // default instead of being left unset.
            if (Double.isNaN(np.needleStrokeThickness))
                    np.needleStrokeThickness = (Double)needleStrokeThicknessProperty.getPropertyMetadata().getDefaultValue();
            if (Double.isNaN(np.capStrokeThickness))
                    np.capStrokeThickness = (Double)needlePivotStrokeThicknessProperty.getPropertyMetadata().getDefaultValue();

            RadialGaugeNeedlePreparer preparer = new RadialGaugeNeedlePreparer();
            preparer.setParameters(np);
            preparer.prepareNeedle(frame.getNeedleFrame());

            // The scaler output is stored in radians. renderNeedle uses it directly for cos/sin
            // and converts it only for the rotate transform.
            frame.getNeedleFrame().setNeedleAngle(radAngle);		
    }

    // Animation support

    private double _transitionProgress = 0;
    private RadialGaugeFrame _previousFrame;
    private RadialGaugeFrame _nextFrame;
    private RadialGaugeFrame _currentFrame;

    protected RadialGaugeFrame setPreviousFrame(RadialGaugeFrame value)
    {
            return _previousFrame = value;
    }
    protected RadialGaugeFrame getPreviousFrame()
    {
            return _previousFrame;
    }

    protected RadialGaugeFrame setNextFrame(RadialGaugeFrame value)
    {
            return _nextFrame = value;
    }
    protected RadialGaugeFrame getNextFrame()
    {
            return _nextFrame;
    }

    protected RadialGaugeFrame setCurrentFrame(RadialGaugeFrame value)
    {
            return _currentFrame = value;
    }
    protected RadialGaugeFrame getCurrentFrame()
    {
            return _currentFrame;
    }
}
