package com.lorvotor.controls;

/**
 Developer notes: as the gauge re-renders it requests objects which represent various shapes: Labels, Ticks, Shapes.
 Each object types has a "displayed" list which represents currently displayed objects. Every time the objects are re-requested 
 the displayed objects are returned to their pool and the list is cleared.
 */
class XamRadialGaugeImplementation extends Control {
    /**
     * These lists hold the objects currently shown. renderScale returns their contents to the
     * pools and clears them on every pass.
     */
    private List__1<TextBlock> _displayedLabels = new List__1<TextBlock>(new TypeInfo(TextBlock.class));
    private List__1<Path> _displayedTicks = new List__1<Path>(new TypeInfo(Path.class));
    private List__1<Path> _displayedRanges = new List__1<Path>(new TypeInfo(Path.class));
    private List__1<Path> _displayedMinorTicks = new List__1<Path>(new TypeInfo(Path.class));

    // Values shared between renderScale and its segment builders.
    class __closure_XamRadialGauge_RenderScale {
        /**
         * The corners of the scale band. p1 and p3 lie at scaleStartExtent, and p2 and p4 at
         * scaleEndExtent. p1 and p2 are on the start angle, and p3 and p4 on the end angle.
         */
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
        /**
         * End points of the current major tick (tx2, ty2) and minor tick (tx21, ty21). They are
         * stored here because the segment builders read them.
         */
        public double tx2;
        public double tx21;
        public double ty2;
        public double ty21;
    }

    /**
     * Rebuilds the scale band, then labels, major ticks, minor ticks and ranges, reusing pooled
     * shapes for everything except the scale path.
     */
    private void renderScale(RadialGaugeFrame finalFrame) {
        // The anonymous segment builders read their coordinates from this object. Each builder is
        // invoked at once, so later changes to these fields do not affect segments already built.
        __closure_XamRadialGauge_RenderScale cl = new __closure_XamRadialGauge_RenderScale();
        Rect bounds = getViewport();
        RadialGaugeScaleFrame currentFrame = finalFrame.getScaleFrame();
        double[] labelAngles = currentFrame.getLabelAngles();
        String[] labels = currentFrame.getLabels();
        double[] labelXOffsets = currentFrame.getLabelXOffsets();
        double[] labelYOffsets = currentFrame.getLabelYOffsets();
        double[] labelWidths = currentFrame.getLabelWidths();
        double[] labelHeights = currentFrame.getLabelHeights();
        double labelRenderExtent = currentFrame.getLabelExtent();

        cl.scaleStartExtent = currentFrame.getScaleStartExtent();
        cl.scaleEndExtent = currentFrame.getScaleEndExtent();
        double[] tickAngles = currentFrame.getTickAngles();
        double[] minorTickAngles = currentFrame.getMinorTickAngles();

        double tickStart = currentFrame.getTickStartExtent();
        double tickEnd = currentFrame.getTickEndExtent();
        cl.scaleStartAngle = currentFrame.getScaleStartAngle();
        cl.scaleEndAngle = currentFrame.getScaleEndAngle();
        Brush scaleBrush = currentFrame.getScaleBrush();
        Brush tickBrush = currentFrame.getTickBrush();
        double tickThickness = currentFrame.getTickStrokeThickness();

        Brush minorTickBrush = currentFrame.getMinorTickBrush();
        double minorTickStart = currentFrame.getMinorTickStartExtent();
        double minorTickEnd = currentFrame.getMinorTickEndExtent();
        double minorTickThickness = currentFrame.getMinorTickStrokeThickness();

        Path scale = getView().getScalePath();

        double oversweep = currentFrame.getScaleOversweep();
        // Oversweep shaping is off when its shape is CIRCULAR, or when it is AUTO and the backing
        // is also CIRCULAR.
        boolean showOversweep = (this.getScaleOversweepShape() != RadialGaugeScaleOversweepShape.CIRCULAR && 
            (this.getScaleOversweepShape() != RadialGaugeScaleOversweepShape.AUTO || this.getBackingShape() != RadialGaugeBackingShape.CIRCULAR));

        // The radius is half the smaller viewport side times the multiplier. For example, a
        // 400×300 viewport with a multiplier of 0.9 gives 150 × 0.9 = 135.
        cl.radius = Math.min((bounds._width / 2.0), (bounds._height / 2.0)) * finalFrame.getRadiusMultiplier();
        Point center = getGaugeCenter();

        double cx = center.getX();
        double cy = center.getY();

        double startAngle = cl.scaleStartAngle;
        double perimeterStartAngle = startAngle;
        double endAngle = cl.scaleEndAngle;
        double perimeterEndAngle = endAngle;
        // Oversweep widens each end by the same amount. The perimeter angles keep the unwidened
        // ends, which are used to find where the edges meet the inner circle.
        cl.scaleStartAngle = perimeterStartAngle - oversweep;
        cl.scaleEndAngle = perimeterEndAngle + oversweep;

        boolean isFullCircle = false;
        // A sweep of a full turn or more is redrawn as a complete ring. Moving the ends to 0 and π
        // puts p2 and p4 on opposite sides of the centre, so two half-circle arcs can close the
        // ring. A single arc whose start and end points coincide would draw nothing.
        if ((cl.scaleEndAngle - cl.scaleStartAngle) >= Math.PI * 2) {
            cl.scaleStartAngle = 0;
            cl.scaleEndAngle = Math.PI;
            isFullCircle = true;
        }

        PathGeometry geometry = new PathGeometry();
        PathFigure figure = new PathFigure();

        double startCos = Math.cos(cl.scaleStartAngle);
        double startSin = Math.sin(cl.scaleStartAngle);
        double endCos = Math.cos(cl.scaleEndAngle);
        double endSin = Math.sin(cl.scaleEndAngle);
        {
            // With cx = cy = 100, radius 80, startExtent 0.5, endExtent 0.6 and an angle of 0, p1
            // is (140, 100) and p2 is (148, 100).
            cl.p1x = cx + cl.radius * cl.scaleStartExtent * startCos;
            cl.p1y = cy + cl.radius * cl.scaleStartExtent * startSin;

            cl.p2x = cx + cl.radius * cl.scaleEndExtent * startCos;
            cl.p2y = cy + cl.radius * cl.scaleEndExtent * startSin;

            cl.p3x = cx + cl.radius * cl.scaleStartExtent * endCos;
            cl.p3y = cy + cl.radius * cl.scaleStartExtent * endSin;

            cl.p4x = cx + cl.radius * cl.scaleEndExtent * endCos;
            cl.p4y = cy + cl.radius * cl.scaleEndExtent * endSin;
        }

        // Only a full circle starts out as a perimeter. The oversweep checks below can switch to
        // it.
        boolean renderPerimeter = isFullCircle;
        if (oversweep != 0 && !isFullCircle && showOversweep) {
            double perimeterStartCos = Math.cos(perimeterStartAngle);
            double perimeterStartSin = Math.sin(perimeterStartAngle);
            double perimeterEndCos = Math.cos(perimeterEndAngle);
            double perimeterEndSin = Math.sin(perimeterEndAngle);

            double perimeterP1x = cx + cl.radius * cl.scaleStartExtent * perimeterStartCos;
            double perimeterP1y = cy + cl.radius * cl.scaleStartExtent * perimeterStartSin;

            double perimeterP2x = cx + cl.radius * cl.scaleEndExtent * perimeterStartCos;
            double perimeterP2y = cy + cl.radius * cl.scaleEndExtent * perimeterStartSin;

            double perimeterP3x = cx + cl.radius * cl.scaleStartExtent * perimeterEndCos;
            double perimeterP3y = cy + cl.radius * cl.scaleStartExtent * perimeterEndSin;

            double perimeterP4x = cx + cl.radius * cl.scaleEndExtent * perimeterEndCos;
            double perimeterP4y = cy + cl.radius * cl.scaleEndExtent * perimeterEndSin;

            Point TLPoint = new Point(cl.p2x, cl.p1y);

            // When the start edge has zero run, the slope cannot be computed. TLPoint then keeps
            // p2's x, which makes the line through it and BLAnchor vertical.
            if ((cx + cl.radius * cl.scaleEndExtent * perimeterStartCos - (cx + cl.radius * cl.scaleStartExtent * perimeterStartCos)) != 0) {
                // Extend the start edge line until it reaches the center's x coordinate.
                // line slope is rise/run.
                TLPoint = new Point(cx, cl.p2y + ((perimeterP2y - perimeterP1y) / (perimeterP2x - perimeterP1x)) *
                    (cx - cl.p2x));
            }

            Point BLAnchor = new Point(cl.p2x, cl.p2y);
            // Intersects the start edge line with the circle at scaleStartExtent, which yields up
            // to two candidate points.
            Tuple__2<Point, Point> BLPair = GeometryUtil.getCircleIntersection(TLPoint, BLAnchor, new Point(cx, cy), cl.radius * cl.scaleStartExtent);

            Point TRPoint = new Point(cl.p4x, cl.p3y);

            if ((cx + cl.radius * cl.scaleEndExtent * perimeterEndCos - (cx + cl.radius * cl.scaleStartExtent * perimeterEndCos)) != 0) {
                // Extend the end edge line until it reaches the center's x coordinate.
                // line slope is rise/run.
                TRPoint = new Point(cx, cl.p4y + ((perimeterP4y - perimeterP3y) / (perimeterP4x - perimeterP3x)) *
                    (cx - cl.p4x));
            }

            Point BRAnchor = new Point(cl.p4x, cl.p4y);
            Tuple__2<Point, Point> BRPair = GeometryUtil.getCircleIntersection(TRPoint, BRAnchor, new Point(cx, cy), cl.radius * cl.scaleStartExtent);

            // The code treats a NaN in any coordinate of either pair as "the edge line misses the
            // inner circle", and then draws the full perimeter.
            if (Double.isNaN(BLPair.getItem1().getX()) || Double.isNaN(BLPair.getItem1().getY()) ||
                Double.isNaN(BLPair.getItem2().getX()) || Double.isNaN(BLPair.getItem2().getY()) ||
                Double.isNaN(BRPair.getItem1().getX()) || Double.isNaN(BRPair.getItem1().getY()) ||
                Double.isNaN(BRPair.getItem2().getX()) || Double.isNaN(BRPair.getItem2().getY())) {
                // No collision.  render the full perimeter
                cl.scaleStartAngle = 0;
                cl.scaleEndAngle = Math.PI;
                renderPerimeter = true;
            }
            else {
                Point BLCollision = BLPair.getItem1();
                // Keeps whichever intersection is closer to p2. Squared distances are compared, so
                // no square root is needed. On a tie, item 2 wins.
                if ((((BLPair.getItem1().getX() - cl.p2x) *
                    (BLPair.getItem1().getX() - cl.p2x)) +
                    ((BLPair.getItem1().getY() - cl.p2y) *
                        (BLPair.getItem1().getY() - cl.p2y))) >= (((BLPair.getItem2().getX() - cl.p2x) *
                            (BLPair.getItem2().getX() - cl.p2x)) +
                            ((BLPair.getItem2().getY() - cl.p2y) *
                                (BLPair.getItem2().getY() - cl.p2y)))) {
                    BLCollision = BLPair.getItem2();
                }

                Point BRCollision = BRPair.getItem1();
                if ((((BRPair.getItem1().getX() - cl.p4x) *
                    (BRPair.getItem1().getX() - cl.p4x)) +
                    ((BRPair.getItem1().getY() - cl.p4y) *
                        (BRPair.getItem1().getY() - cl.p4y))) >= (((BRPair.getItem2().getX() - cl.p4x) *
                            (BRPair.getItem2().getX() - cl.p4x)) +
                            ((BRPair.getItem2().getY() - cl.p4y) *
                                (BRPair.getItem2().getY() - cl.p4y)))) {
                    BRCollision = BRPair.getItem2();
                }

                // If the right-hand collision is no farther from p2 than the left-hand one, the
                // two edge lines cross the inner circle in the wrong order, and the full perimeter
                // is drawn instead.
                if ((((BRCollision.getX() - cl.p2x) *
                    (BRCollision.getX() - cl.p2x)) +
                    ((BRCollision.getY() - cl.p2y) *
                        (BRCollision.getY() - cl.p2y))) <=
                    (((BLCollision.getX() - cl.p2x) *
                        (BLCollision.getX() - cl.p2x)) +
                        ((BLCollision.getY() - cl.p2y) *
                            (BLCollision.getY() - cl.p2y)))) {
                    // collide out to the bottom
                    cl.scaleStartAngle = 0;
                    cl.scaleEndAngle = Math.PI;
                    renderPerimeter = true;
                }
                else {
                    // collide out to the left/right
                    double angle1 = GeometryUtil.getAngleTo(new Point(cx, cy), BLCollision);
                    double angle2 = GeometryUtil.getAngleTo(new Point(cx, cy), BRCollision);

                    double ss = cl.scaleStartAngle;
                    double se = cl.scaleEndAngle;

                    // Only angles above 2π are reduced. Negative angles are left as they are.
                    while (ss > 2 * Math.PI) {
                        ss -= 2 * Math.PI;
                    }

                    while (se > 2 * Math.PI) {
                        se -= 2 * Math.PI;
                    }

                    // The angular gap between a collision point and the scale end. The second term
                    // covers a gap measured across the 0/2π seam.
                    double delta1 = Math.min(Math.abs(angle1 - ss), Math.abs(2 * Math.PI - angle1 - ss));
                    double delta2 = Math.min(Math.abs(angle2 - se), Math.abs(2 * Math.PI - angle2 - se));

                    // If the widened sweep plus the angular gap at each end reaches a full turn,
                    // the clipped band would wrap onto itself, so the full perimeter is drawn.
                    if (cl.scaleEndAngle - cl.scaleStartAngle + delta1 + delta2 >= 2 * Math.PI) {
                        cl.scaleStartAngle = 0;
                        cl.scaleEndAngle = Math.PI;
                        renderPerimeter = true;
                    }
                    else {
                        // Only the corners at scaleStartExtent are moved onto the collision
                        // points. p2 and p4 stay on the oversweep-widened angles.
                        cl.p1x = BLCollision.getX();
                        cl.p1y = BLCollision.getY();

                        cl.p3x = BRCollision.getX();
                        cl.p3y = BRCollision.getY();
                    }
                }
            }
        }

        // The fallbacks set the angles to 0 and π after the corners were computed, so the corners
        // are recomputed. For a true full circle they are already correct.
        if (renderPerimeter && !isFullCircle) {

            startCos = Math.cos(cl.scaleStartAngle);
            startSin = Math.sin(cl.scaleStartAngle);
            endCos = Math.cos(cl.scaleEndAngle);
            endSin = Math.sin(cl.scaleEndAngle);
            {
                cl.p1x = cx + cl.radius * cl.scaleStartExtent * startCos;
                cl.p1y = cy + cl.radius * cl.scaleStartExtent * startSin;

                cl.p2x = cx + cl.radius * cl.scaleEndExtent * startCos;
                cl.p2y = cy + cl.radius * cl.scaleEndExtent * startSin;

                cl.p3x = cx + cl.radius * cl.scaleStartExtent * endCos;
                cl.p3y = cy + cl.radius * cl.scaleStartExtent * endSin;

                cl.p4x = cx + cl.radius * cl.scaleEndExtent * endCos;
                cl.p4y = cy + cl.radius * cl.scaleEndExtent * endSin;
            }
        }

        if (renderPerimeter) {

            // Two figures are drawn: the circle at scaleEndExtent clockwise, then the circle at
            // scaleStartExtent counterclockwise. The opposite winding leaves the inner disc
            // unfilled under either fill rule, so the result is a ring.
            figure.setStartPoint(new Point(cl.p2x, cl.p2y));
            figure.getSegments().add(new Object() {

                public ArcSegment invoke() {
                    ArcSegment seg = new ArcSegment();

                    seg.setPoint(new Point(cl.p4x, cl.p4y));
                    seg.setIsLargeArc(false);
                    seg.setSweepDirection(SweepDirection.CLOCKWISE);
                    seg.setSize(new Size(cl.radius * cl.scaleEndExtent, cl.radius * cl.scaleEndExtent));

                    return seg;
                }
            }.invoke());
            figure.getSegments().add(new Object() {

                public ArcSegment invoke() {
                    ArcSegment seg = new ArcSegment();

                    seg.setPoint(new Point(cl.p2x, cl.p2y));
                    seg.setIsLargeArc(false);
                    seg.setSweepDirection(SweepDirection.CLOCKWISE);
                    seg.setSize(new Size(cl.radius * cl.scaleEndExtent, cl.radius * cl.scaleEndExtent));

                    return seg;
                }
            }.invoke());

            PathFigure secondFigure = new PathFigure();
            secondFigure.setStartPoint(new Point(cl.p1x, cl.p1y));

            secondFigure.getSegments().add(new Object() {

                public ArcSegment invoke() {
                    ArcSegment seg = new ArcSegment();

                    seg.setPoint(new Point(cl.p3x, cl.p3y));
                    seg.setIsLargeArc(false);
                    seg.setSweepDirection(SweepDirection.COUNTERCLOCKWISE);
                    seg.setSize(new Size(cl.radius * cl.scaleStartExtent, cl.radius * cl.scaleStartExtent));

                    return seg;
                }
            }.invoke());
            secondFigure.getSegments().add(new Object() {

                public ArcSegment invoke() {
                    ArcSegment seg = new ArcSegment();

                    seg.setPoint(new Point(cl.p1x, cl.p1y));
                    seg.setIsLargeArc(false);
                    seg.setSweepDirection(SweepDirection.COUNTERCLOCKWISE);
                    seg.setSize(new Size(cl.radius * cl.scaleStartExtent, cl.radius * cl.scaleStartExtent));

                    return seg;
                }
            }.invoke());

            geometry.getFigures().add(figure);
            geometry.getFigures().add(secondFigure);
        }
        else {
            // Closed band: p1 to p2 along the start edge, clockwise arc to p4, back along the end
            // edge to p3, then counterclockwise arc to p1.
            figure.setStartPoint(new Point(cl.p1x, cl.p1y));
            figure.getSegments().add(new Object() {

                public LineSegment invoke() {
                    LineSegment seg = new LineSegment();

                    seg.setPoint(new Point(cl.p2x, cl.p2y));
                    return seg;
                }
            }.invoke());
            figure.getSegments().add(new Object() {

                public ArcSegment invoke() {
                    ArcSegment seg = new ArcSegment();

                    seg.setPoint(new Point(cl.p4x, cl.p4y));
                    // The large-arc flag must follow the sweep. For example, a sweep of 3π/2 needs
                    // the long way round between the same endpoints.
                    seg.setIsLargeArc(cl.scaleEndAngle - cl.scaleStartAngle > Math.PI);
                    seg.setSweepDirection(SweepDirection.CLOCKWISE);
                    seg.setSize(new Size(cl.radius * cl.scaleEndExtent, cl.radius * cl.scaleEndExtent));

                    return seg;
                }
            }.invoke());
            figure.getSegments().add(new Object() {

                public LineSegment invoke() {
                    LineSegment seg = new LineSegment();

                    seg.setPoint(new Point(cl.p3x, cl.p3y));
                    return seg;
                }
            }.invoke());
            figure.getSegments().add(new Object() {

                public ArcSegment invoke() {
                    ArcSegment seg = new ArcSegment();

                    seg.setPoint(new Point(cl.p1x, cl.p1y));
                    seg.setIsLargeArc(cl.scaleEndAngle - cl.scaleStartAngle > Math.PI);
                    seg.setSweepDirection(SweepDirection.COUNTERCLOCKWISE);
                    seg.setSize(new Size(cl.radius * cl.scaleStartExtent, cl.radius * cl.scaleStartExtent));

                    return seg;
                }
            }.invoke());
            geometry.getFigures().add(figure);
        }

        scale.setData(geometry);
        scale.setFill(scaleBrush);

        StackPool__1<TextBlock> labelPool = getLabels();
        // Deferral stays on while the displayed labels go back into the pool and are popped again.
        // It is switched off once this pass's labels are placed.
        labelPool.setDeferDisactivate(true);
        for (int i = 0; i < _displayedLabels.getCount(); i++) {
            // Reads the backing array only up to getCount(). Entries past the count are not
            // displayed labels.
            labelPool.push(_displayedLabels.inner[i]);
        }
        _displayedLabels.clear();

        Brush labelBrush = currentFrame.getFontBrush();
        // labels and the offset, width and height arrays are indexed in step with labelAngles, so
        // each must have at least as many entries.
        for (int i = 0; i < labelAngles.length; i++) {
            double scx = cx + cl.radius * labelRenderExtent * Math.cos(labelAngles[i]);
            double scy = cy + cl.radius * labelRenderExtent * Math.sin(labelAngles[i]);

            TextBlock label = labelPool.pop();

            label.setText(labels[i]);

            getView().setTextBrush(label, labelBrush);

            double labelWidth = labelWidths[i];
            double labelHeight = labelHeights[i];

            // The offsets are added after the polar position, so they shift the label relative to
            // its anchor on the circle.
            scx += labelXOffsets[i];
            scy += labelYOffsets[i];

            getView().positionLabel(label, scx, scy);

            _displayedLabels.add(label);
        }
        labelPool.setDeferDisactivate(false);
        StackPool__1<Path> tickPool = getTicks();
        tickPool.setDeferDisactivate(true);
        for (int i = 0; i < _displayedTicks.getCount(); i++) {
            tickPool.push(_displayedTicks.inner[i]);
        }
        _displayedTicks.clear();
        for (int i = 0; i < tickAngles.length; i++) {
            double scx = cx + cl.radius * tickStart * Math.cos(tickAngles[i]);
            double scy = cy + cl.radius * tickStart * Math.sin(tickAngles[i]);

            // Written to the closure before the builder below is invoked, so each tick's segment
            // uses this iteration's angle.
            cl.tx2 = cx + cl.radius * tickEnd * Math.cos(tickAngles[i]);
            cl.ty2 = cy + cl.radius * tickEnd * Math.sin(tickAngles[i]);

            Path tick = tickPool.pop();

            PathGeometry geo2 = new PathGeometry();
            PathFigure fig2 = new PathFigure();
            fig2.setStartPoint(new Point(scx, scy));
            fig2.getSegments().add(new Object() {

                public LineSegment invoke() {
                    LineSegment seg = new LineSegment();

                    seg.setPoint(new Point(cl.tx2, cl.ty2));

                    return seg;
                }
            }.invoke());

            geo2.getFigures().add(fig2);

            tick.setData(geo2);
            tick.setStroke(tickBrush);
            tick.setStrokeThickness(tickThickness);

            _displayedTicks.add(tick);
        }
        tickPool.setDeferDisactivate(false);
        StackPool__1<Path> minorTickPool = getMinorTicks();
        minorTickPool.setDeferDisactivate(true);
        for (int i = 0; i < _displayedMinorTicks.getCount(); i++) {
            minorTickPool.push(_displayedMinorTicks.inner[i]);
        }
        _displayedMinorTicks.clear();
        for (int i = 0; i < minorTickAngles.length; i++) {
            double scx = cx + cl.radius * minorTickStart * Math.cos(minorTickAngles[i]);
            double scy = cy + cl.radius * minorTickStart * Math.sin(minorTickAngles[i]);

            cl.tx21 = cx + cl.radius * minorTickEnd * Math.cos(minorTickAngles[i]);
            cl.ty21 = cy + cl.radius * minorTickEnd * Math.sin(minorTickAngles[i]);

            Path tick = minorTickPool.pop();

            PathGeometry geo2 = new PathGeometry();
            PathFigure fig2 = new PathFigure();
            fig2.setStartPoint(new Point(scx, scy));
            fig2.getSegments().add(new Object() {

                public LineSegment invoke() {
                    LineSegment seg = new LineSegment();

                    seg.setPoint(new Point(cl.tx21, cl.ty21));

                    return seg;
                }
            }.invoke());

            geo2.getFigures().add(fig2);

            tick.setData(geo2);
            tick.setStroke(minorTickBrush);
            tick.setStrokeThickness(minorTickThickness);

            _displayedMinorTicks.add(tick);
        }
        minorTickPool.setDeferDisactivate(false);
        StackPool__1<Path> rangePool = getRangeShapes();
        rangePool.setDeferDisactivate(true);
        // push back in reverse order.
        for (int i = (_displayedRanges.getCount() - 1); i >= 0; i--) {
            // If the pool hands back the last object pushed first, this order returns the ranges
            // in the order they were displayed.
            rangePool.push(_displayedRanges.inner[i]);
        }
        _displayedRanges.clear();
        for (int i = 0; i < currentFrame.getRanges().getCount(); i++) {
            RadialGaugeRangeFrame range = currentFrame.getRanges().inner[i];

            Path p = rangePool.pop();
            // Range geometry is built from the same radius and centre as the scale, so ranges
            // follow any resizing.
            p.setData(range.getPathGeometry(cl.radius, cx, cy));

            p.setFill(range.brush);
            p.setStroke(range.outline);
            p.setStrokeThickness(range.strokeThickness);

            _displayedRanges.add(p);
        }
        // Set after every range has been added, so the order covers this pass's full set.
        getView().setRangeRenderOrder(_displayedRanges);
        rangePool.setDeferDisactivate(false);
    }

}
