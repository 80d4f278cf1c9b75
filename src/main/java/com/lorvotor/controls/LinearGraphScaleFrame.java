/*
 * Holds one snapshot of a linear scale's layout and styling: extent values, major and minor tick
 * positions, label values, texts, sizes and offsets, tick and font brushes, and a list of range
 * frames. getPathGeometry turns the inner and outer extents into a closed four-corner figure
 * spanning the given length. interpolate overwrites this instance with a blend of two other
 * snapshots at a given percent. Numbers blend linearly and brushes go through BrushUtil in RGB
 * mode. Numeric arrays of unequal length are padded with the shorter array's last element, label
 * texts are switched rather than blended, and range frames are handed to InterpolationUtil.
 */
package com.lorvotor.controls;

abstract class LinearGraphScaleFrame
{
    /**
     * interpolate never replaces this list; it passes it to InterpolationUtil.interpolateValues as
     * the first list, followed by the start and end lists.
     */
    private List__1<LinearGraphRectFrame> _ranges;

        public List__1<LinearGraphRectFrame> getRanges()
        {
            return this._ranges;
        }

    /**
     * Each setter in this class stores the value and returns it, so a call can also serve as an
     * expression.
     */
    public List__1<LinearGraphRectFrame> setRanges(List__1<LinearGraphRectFrame> value)
        {
            this._ranges = value;
            return this._ranges;
        }

    private double _scaleStartExtent;

        public double getScaleStartExtent()
        {
            return this._scaleStartExtent;
        }

    public double setScaleStartExtent(double value)
        {
            this._scaleStartExtent = value;
            return this._scaleStartExtent;
        }

    private double _scaleEndExtent;

        public double getScaleEndExtent()
        {
            return this._scaleEndExtent;
        }

    public double setScaleEndExtent(double value)
        {
            this._scaleEndExtent = value;
            return this._scaleEndExtent;
        }

    /**
     * getPathGeometry multiplies the inner and outer extents by the breadth to place the two long
     * edges of the scale bar.
     */
    private double _scaleInnerExtent;

        public double getScaleInnerExtent()
        {
            return this._scaleInnerExtent;
        }

    public double setScaleInnerExtent(double value)
        {
            this._scaleInnerExtent = value;
            return this._scaleInnerExtent;
        }

    private double _scaleOuterExtent;

        public double getScaleOuterExtent()
        {
            return this._scaleOuterExtent;
        }

    public double setScaleOuterExtent(double value)
        {
            this._scaleOuterExtent = value;
            return this._scaleOuterExtent;
        }

    /**
     * interpolate may write new tick positions straight into this array when its length already
     * matches the longer of the two source arrays.
     */
    private double[] _ticks;

        public double[] getTicks()
        {
            return this._ticks;
        }

    public double[] setTicks(double[] value)
        {
            this._ticks = value;
            return this._ticks;
        }

    private double _tickStartExtent;

        public double getTickStartExtent()
        {
            return this._tickStartExtent;
        }

    public double setTickStartExtent(double value)
        {
            this._tickStartExtent = value;
            return this._tickStartExtent;
        }

    private double _tickEndExtent;

        public double getTickEndExtent()
        {
            return this._tickEndExtent;
        }

    public double setTickEndExtent(double value)
        {
            this._tickEndExtent = value;
            return this._tickEndExtent;
        }

    private Brush _tickBrush;

        public Brush getTickBrush()
        {
            return this._tickBrush;
        }

    public Brush setTickBrush(Brush value)
        {
            this._tickBrush = value;
            return this._tickBrush;
        }

    private double _tickStrokeThickness;

        public double getTickStrokeThickness()
        {
            return this._tickStrokeThickness;
        }

    public double setTickStrokeThickness(double value)
        {
            this._tickStrokeThickness = value;
            return this._tickStrokeThickness;
        }

    private double[] _minorTicks;

        public double[] getMinorTicks()
        {
            return this._minorTicks;
        }

    public double[] setMinorTicks(double[] value)
        {
            this._minorTicks = value;
            return this._minorTicks;
        }

    private double _minorTickStartExtent;

        public double getMinorTickStartExtent()
        {
            return this._minorTickStartExtent;
        }

    public double setMinorTickStartExtent(double value)
        {
            this._minorTickStartExtent = value;
            return this._minorTickStartExtent;
        }

    private double _minorTickEndExtent;

        public double getMinorTickEndExtent()
        {
            return this._minorTickEndExtent;
        }

    public double setMinorTickEndExtent(double value)
        {
            this._minorTickEndExtent = value;
            return this._minorTickEndExtent;
        }

    private Brush _minorTickBrush;

        public Brush getMinorTickBrush()
        {
            return this._minorTickBrush;
        }

    public Brush setMinorTickBrush(Brush value)
        {
            this._minorTickBrush = value;
            return this._minorTickBrush;
        }

    private double _minorTickStrokeThickness;

        public double getMinorTickStrokeThickness()
        {
            return this._minorTickStrokeThickness;
        }

    public double setMinorTickStrokeThickness(double value)
        {
            this._minorTickStrokeThickness = value;
            return this._minorTickStrokeThickness;
        }

    private double[] _labelValues;

        public double[] getLabelValues()
        {
            return this._labelValues;
        }

    public double[] setLabelValues(double[] value)
        {
            this._labelValues = value;
            return this._labelValues;
        }

    /**
     * Label texts are never blended; interpolateStringArray picks texts from the end frame
     * wherever it has one.
     */
    private String[] _labels;

        public String[] getLabels()
        {
            return this._labels;
        }

    public String[] setLabels(String[] value)
        {
            this._labels = value;
            return this._labels;
        }

    private double[] _labelWidths;

        public double[] getLabelWidths()
        {
            return this._labelWidths;
        }

    public double[] setLabelWidths(double[] value)
        {
            this._labelWidths = value;
            return this._labelWidths;
        }

    private double[] _labelHeights;

        public double[] getLabelHeights()
        {
            return this._labelHeights;
        }

    public double[] setLabelHeights(double[] value)
        {
            this._labelHeights = value;
            return this._labelHeights;
        }

    private double[] _labelXOffsets;

        public double[] getLabelXOffsets()
        {
            return this._labelXOffsets;
        }

    public double[] setLabelXOffsets(double[] value)
        {
            this._labelXOffsets = value;
            return this._labelXOffsets;
        }

    private double[] _labelYOffsets;

        public double[] getLabelYOffsets()
        {
            return this._labelYOffsets;
        }

    public double[] setLabelYOffsets(double[] value)
        {
            this._labelYOffsets = value;
            return this._labelYOffsets;
        }

    private double _labelExtent;

        public double getLabelExtent()
        {
            return this._labelExtent;
        }

    public double setLabelExtent(double value)
        {
            this._labelExtent = value;
            return this._labelExtent;
        }

    private Brush _fontBrush;

        public Brush getFontBrush()
        {
            return this._fontBrush;
        }

    public Brush setFontBrush(Brush value)
        {
            this._fontBrush = value;
            return this._fontBrush;
        }

    /**
     * Every array starts empty rather than null because interpolateArray and
     * interpolateStringArray read .length on the current, start and end arrays without null
     * checks.
     */
    public LinearGraphScaleFrame()
    {
        this.setRanges(new List__1<LinearGraphRectFrame>(new TypeInfo(LinearGraphRectFrame.class)));
        this.setTicks(new double[] { });
        this.setMinorTicks(new double[] { });
        this.setLabelValues(new double[] { });
        this.setLabels(new String[] { });
        this.setLabelWidths(new double[] { });
        this.setLabelHeights(new double[] { });
        this.setLabelXOffsets(new double[] { });
        this.setLabelYOffsets(new double[] { });
    }

    /**
     * Vertical example with lengthDirection (5,10), breadth 20, inner 0.2, outer 0.8 and length
     * 100 gives corners (9,10), (21,10), (21,110), (9,110). Horizontal example with the same input
     * gives x from 5 to 105 and y from 20*(1-0.8)=4 to 20*(1-0.2)=16; the horizontal y values come
     * from breadth alone and do not use lengthDirection's y.
     */
    public PathGeometry getPathGeometry(Point lengthDirection, double breadth, double length, LinearScaleOrientation orientation)
    {
        PathGeometry g = new PathGeometry();

        PathFigure figure = new PathFigure();

        // Both branches assign all four segments, so none is still null by the time the figure is
        // built.
        LineSegment point1 = null;
        LineSegment point2 = null;
        LineSegment point3 = null;
        LineSegment point4 = null;

        //Top ones are start and bottom ones are end
        double startX = lengthDirection.getX();
        double startY = lengthDirection.getY();

        if (orientation == LinearScaleOrientation.VERTICAL)
        {
            point1 = new LineSegment();
            point1.setPoint(new Point(startX + breadth * this.getScaleInnerExtent(), startY));

            point2 = new LineSegment();
            point2.setPoint(new Point(startX + breadth * this.getScaleOuterExtent(), startY));

            point3 = new LineSegment();
            point3.setPoint(new Point(startX + breadth * this.getScaleOuterExtent(), startY + length));

            point4 = new LineSegment();
            point4.setPoint(new Point(startX + breadth * this.getScaleInnerExtent(), startY + length));
        }
        else
        {
            // In the horizontal case the extent is flipped with 1 - extent, so extent 0 maps to y
            // = breadth and extent 1 maps to y = 0.
            point1 = new LineSegment();
            point1.setPoint(new Point(startX, breadth * (1 - this.getScaleOuterExtent())));

            point2 = new LineSegment();
            point2.setPoint(new Point(startX + length, breadth * (1 - this.getScaleOuterExtent())));

            point3 = new LineSegment();
            point3.setPoint(new Point(startX + length, breadth * (1 - this.getScaleInnerExtent())));

            point4 = new LineSegment();
            point4.setPoint(new Point(startX, breadth * (1 - this.getScaleInnerExtent())));

        }

        // The figure starts at point1's coordinates, and point1 itself is not added as a segment;
        // closing the figure supplies the last edge from point4 back to the start.
        figure.setStartPoint(point1.getPoint());
        figure.getSegments().add(point2);
        figure.getSegments().add(point3);
        figure.getSegments().add(point4);

        figure.setIsClosed(true);

        g.getFigures().add(figure);

        return g;
    }

    /**
     * Each number becomes start + (end - start) * percent, so percent 0 gives start's values and 1
     * gives end's values; percent is not clamped. Example: scale inner extents 0.2 and 0.6 at
     * percent 0.25 give 0.2 + 0.4*0.25 = 0.3. The start and end frames are only read, and this
     * frame's current arrays may be reused as targets.
     */
    public void interpolate(double percent, LinearGraphScaleFrame start, LinearGraphScaleFrame end)
    {
        Brush startBrush = start.getTickBrush();
        Brush endBrush = end.getTickBrush();

        this.setTickBrush(BrushUtil.getInterpolation(startBrush, percent, endBrush, InterpolationMode.RGB));
        this.setMinorTickBrush(BrushUtil.getInterpolation(start.getMinorTickBrush(), percent, end.getMinorTickBrush(), InterpolationMode.RGB));

        // The font brush becomes null only when both sides lack one; otherwise BrushUtil receives
        // both brushes, one of which may be null.
        if (start.getFontBrush() != null || end.getFontBrush() != null)
        {
            this.setFontBrush(BrushUtil.getInterpolation(start.getFontBrush(), percent, end.getFontBrush(), InterpolationMode.RGB));
        }
        else
        {
            this.setFontBrush(null);
        }

        this.setScaleStartExtent(start.getScaleStartExtent() + (end.getScaleStartExtent() - start.getScaleStartExtent()) * percent);
        this.setScaleEndExtent(start.getScaleEndExtent() + (end.getScaleEndExtent() - start.getScaleEndExtent()) * percent);
        this.setScaleInnerExtent(start.getScaleInnerExtent() + (end.getScaleInnerExtent() - start.getScaleInnerExtent()) *
            percent);
        this.setScaleOuterExtent(start.getScaleOuterExtent() + (end.getScaleOuterExtent() - start.getScaleOuterExtent()) *
            percent);
        this.setLabelExtent(start.getLabelExtent() + (end.getLabelExtent() - start.getLabelExtent()) * percent);
        this.setTickStartExtent(start.getTickStartExtent() + (end.getTickStartExtent() - start.getTickStartExtent()) *
            percent);
        this.setTickEndExtent(start.getTickEndExtent() + (end.getTickEndExtent() - start.getTickEndExtent()) *
            percent);
        this.setMinorTickStartExtent(start.getMinorTickStartExtent() + (end.getMinorTickStartExtent() -
            start.getMinorTickStartExtent()) * percent);
        this.setMinorTickEndExtent(start.getMinorTickEndExtent() + (end.getMinorTickEndExtent() -
            start.getMinorTickEndExtent()) * percent);
        this.setTickStrokeThickness(start.getTickStrokeThickness() + (end.getTickStrokeThickness() -
            start.getTickStrokeThickness()) * percent);
        this.setMinorTickStrokeThickness(start.getMinorTickStrokeThickness() + (end.getMinorTickStrokeThickness() -
            start.getMinorTickStrokeThickness()) * percent);

        // Each array setter stores the array interpolateArray returns, which is either this
        // frame's current array filled in place or a new one of the longer length.
        this.setTicks(this.interpolateArray(percent, 
                                            this.getTicks(), 
                                            start.getTicks(), 
                                            end.getTicks())
                   );

        this.setMinorTicks(this.interpolateArray(percent, 
                                                 this.getMinorTicks(), 
                                                 start.getMinorTicks(), 
                                                 end.getMinorTicks())
                          );

        this.setLabelValues(this.interpolateArray(percent,
                                                  this.getLabelValues(),
                                                  start.getLabelValues(),
                                                  end.getLabelValues())
                           );

        this.setLabelWidths(this.interpolateArray(percent,
                                                  this.getLabelWidths(),
                                                  start.getLabelWidths(),
                                                  end.getLabelWidths())
                           );

        this.setLabelHeights(this.interpolateArray(percent,
                                                   this.getLabelHeights(),
                                                   start.getLabelHeights(),
                                                   end.getLabelHeights())
                            );

        this.setLabelXOffsets(this.interpolateArray(percent,
                                                    this.getLabelXOffsets(),
                                                    start.getLabelXOffsets(),
                                                    end.getLabelXOffsets())
                             );

        this.setLabelYOffsets(this.interpolateArray(percent,
                                                    this.getLabelYOffsets(),
                                                    start.getLabelYOffsets(),
                                                    end.getLabelYOffsets())
                             );

        // Label texts follow the same length rule as the numeric arrays but take whole strings
        // instead of blending.
        this.setLabels(this.interpolateStringArray(percent, 
                                                   this.getLabels(), 
                                                   start.getLabels(), 
                                                   end.getLabels())
                      );

        // The ranges list is passed as is, with no setter call, so the range frames end up in
        // whatever list object this frame already holds.
        this.interpolateRectFrames(percent,
                                   this.getRanges(),
                                   start.getRanges(),
                                   end.getRanges()
                                  );
    }

    /**
     * Example: start [0,10,20], end [5,15], percent 0.5. The shared indices give 2.5 and 12.5;
     * index 2 exists only in start, so it blends 20 toward end's last value 15, giving 17.5. The
     * result is [2.5,12.5,17.5].
     */
    private double[] interpolateArray(double percent, double[] current, double[] start, double[] end)
    {
        int maxCount = Math.max(start.length, end.length);
        int minCount = Math.min(start.length, end.length);
        double[] targetArray = current;

        // The current array is reused only when its length equals maxCount; otherwise a fresh
        // array is allocated, and the caller stores whichever array is returned.
        if (current.length != maxCount)
        {
            targetArray = new double[maxCount];
        }

        // The start array may be empty...
        double factoredStartArrayValue = (start.length > 0) ? start[start.length - 1] : 0;

        // The end array may be empty...
        double factoredEndArrayValue = (end.length > 0) ? end[end.length - 1] : 0;

        boolean startLonger = start.length > end.length;

        // Interpolate all values on both arrays.
        for (int i = 0; i < minCount; i++)
        {
            double endArrayValue = end[i];
            double startArrayValue = start[i];
            targetArray[i] = startArrayValue + (endArrayValue - startArrayValue) * percent;
        }

        // Now interpolate with missing remaining array values.
        for (int k = minCount; k < maxCount; k++)
        {
            // Past minCount only the longer array has real entries, and the other side is held at
            // its last element, or at 0 if it is empty.
            double actualStartValue = startLonger ? start[k] : factoredStartArrayValue;
            double actualEndValue = startLonger ? factoredEndArrayValue : end[k];

            targetArray[k] = actualStartValue + (actualEndValue - actualStartValue) * percent;
        }

        return targetArray;
    }

    /**
     * percent does not affect the result. Shared indices take end's text. Extra indices take end's
     * own text when end is longer. When start is longer they take end's last text, and start's
     * text is used only when end is empty. Example: start ["a","b","c"] with end ["x"] gives
     * ["x","x","x"], and start ["a","b"] with end [] gives ["a","b"].
     */
    private String[] interpolateStringArray(double percent, String[] current, String[] start, String[] end)
    {
        int maxCount = Math.max(start.length, end.length);
        int minCount = Math.min(start.length, end.length);
        String[] targetArray = current;

        if (current.length != maxCount)
        {
            targetArray = new String[maxCount];
        }

        // The start array may be empty...
        String factoredStartArrayValue = (start.length > 0) ? start[start.length - 1] : null;

        // The end array may be empty...
        String factoredEndArrayValue = (end.length > 0) ? end[end.length - 1] : null;

        boolean startLonger = start.length > end.length;

        // Interpolate all values on both arrays.
        for (int i = 0; i < minCount; i++)
        {
            targetArray[i] = end[i];
        }

        // Now interpolate with missing array values.
        for (int k = minCount; k < maxCount; k++)
        {
            String actualStartValue = startLonger ? start[k] : factoredStartArrayValue;
            String actualEndValue = startLonger ? factoredEndArrayValue : end[k];

            if (actualEndValue != null)
            {
                targetArray[k] = actualEndValue;
            }
            else
            {
                targetArray[k] = actualStartValue;
            }
        }

        return targetArray;
    }

    /**
     * Delegates to InterpolationUtil.interpolateValues. The first callback creates an empty
     * LinearGraphRectFrame, and the second forwards its four arguments to
     * LinearGraphRectFrame.interpolate, whose result is returned to the utility.
     */
    protected void interpolateRectFrames(double percent, List__1<LinearGraphRectFrame> frames, List__1<LinearGraphRectFrame> frames1, List__1<LinearGraphRectFrame> frames2)
    {
        InterpolationUtil.<LinearGraphRectFrame> interpolateValues(new TypeInfo(LinearGraphRectFrame.class), frames, percent, frames1, frames2, new Func__1<LinearGraphRectFrame>()
                {
                    @Override
                    public LinearGraphRectFrame invoke()
                    {
                        return new LinearGraphRectFrame();
                    }
                } , new Func__5<Double, Double, LinearGraphRectFrame, LinearGraphRectFrame, LinearGraphRectFrame>(null, "Lorvotor.Controls.Gauges.LinearGraphRectFrame.Interpolate")
                {
                    @Override
                    public LinearGraphRectFrame invoke(Double p, Double length, LinearGraphRectFrame f1, LinearGraphRectFrame f2)
                    {
                        return LinearGraphRectFrame.interpolate(p, length, f1, f2);
                    }
                });
    }

    /**
     * Works the same way as interpolateRectFrames for needle frames; interpolate in this class
     * does not call it.
     */
    protected void interpolateNeedleFrames(double percent, List__1<LinearGraphNeedleFrame> needles, List__1<LinearGraphNeedleFrame> needles1, List__1<LinearGraphNeedleFrame> needles2)
    {
        InterpolationUtil.<LinearGraphNeedleFrame> interpolateValues(new TypeInfo(LinearGraphNeedleFrame.class), needles, percent, needles1, needles2, new Func__1<LinearGraphNeedleFrame>()
                {
                    @Override
                    public LinearGraphNeedleFrame invoke()
                    {
                        return new LinearGraphNeedleFrame();
                    }
                } , new Func__5<Double, Double, LinearGraphNeedleFrame, LinearGraphNeedleFrame, LinearGraphNeedleFrame>(null, "Lorvotor.Controls.Gauges.LinearGraphNeedleFrame.Interpolate")
                {
                    @Override
                    public LinearGraphNeedleFrame invoke(Double p, Double length, LinearGraphNeedleFrame f1, LinearGraphNeedleFrame f2)
                    {
                        return LinearGraphNeedleFrame.interpolate(p, length, f1, f2);
                    }
                });
    }
}
