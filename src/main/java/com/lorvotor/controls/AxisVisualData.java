/*
 * Holds the computed visual state of one chart axis (name, type text, two viewport rectangles, an
 * optional plot area, tick length, labels, title and the primitive data for the axis line, ticks,
 * grid lines and strips) and runs three passes over it. scaleByViewport hands each child the
 * rectangle it is scaled against, serialize writes everything as brace-delimited text with
 * unquoted keys, and scaleFromDevicePixels converts the rectangles and tick length through
 * DeviceUtils and then asks each non-null child to convert itself. The constructor creates only
 * the label list and title, so the remaining parts are set by callers before these passes run.
 */
package com.lorvotor.controls;

/**
 * Each setter returns the value it stored, so an assignment can also be used as an expression.
 */
class AxisVisualData  
{

	private String _name;
	
	public String setName( String value ) { return this._name = value; }
	public String getName() { return this._name; }

	/**
	 * Compared with "NumericYAxis" and "CategoryYAxis" in scaleByViewport to choose how labels are
	 * scaled.
	 */
	private String _type;

	public String setType( String value ) { return this._type = value; }
	public String getType() { return this._type; }

	private Rect _viewport;

	public Rect setViewport( Rect value ) { return this._viewport = value; }
	public Rect getViewport() { return this._viewport; }

	private double _tickMarksLength;

	public double setTickMarksLength( double value ) { return this._tickMarksLength = value; }
	public double getTickMarksLength() { return this._tickMarksLength; }

	private PrimitiveVisualData _tickMarks;

	public PrimitiveVisualData setTickMarks( PrimitiveVisualData value ) { return this._tickMarks = value; }
	public PrimitiveVisualData getTickMarks() { return this._tickMarks; }

	private AxisLabelVisualDataList _labels;

	public AxisLabelVisualDataList setLabels( AxisLabelVisualDataList value ) { return this._labels = value; }
	public AxisLabelVisualDataList getLabels() { return this._labels; }

	private PrimitiveVisualData _axisLine;

	public PrimitiveVisualData setAxisLine( PrimitiveVisualData value ) { return this._axisLine = value; }
	public PrimitiveVisualData getAxisLine() { return this._axisLine; }

	private PrimitiveVisualData _majorLines;

	public PrimitiveVisualData setMajorLines( PrimitiveVisualData value ) { return this._majorLines = value; }
	public PrimitiveVisualData getMajorLines() { return this._majorLines; }

	private PrimitiveVisualData _minorLines;

	public PrimitiveVisualData setMinorLines( PrimitiveVisualData value ) { return this._minorLines = value; }
	public PrimitiveVisualData getMinorLines() { return this._minorLines; }

	private PrimitiveVisualData _strips;

	public PrimitiveVisualData setStrips( PrimitiveVisualData value ) { return this._strips = value; }
	public PrimitiveVisualData getStrips() { return this._strips; }

	/**
	 * Reference rectangle for labels, tick marks, axis line and title when scaling by viewport.
	 */
	private Rect _labelsViewport;

	public Rect setLabelsViewport( Rect value ) { return this._labelsViewport = value; }
	public Rect getLabelsViewport() { return this._labelsViewport; }

	/**
	 * Optional; serialize writes it only when it is non-null.
	 */
	private Rect _labelsPlotArea;

	public Rect setLabelsPlotArea( Rect value ) { return this._labelsPlotArea = value; }
	public Rect getLabelsPlotArea() { return this._labelsPlotArea; }

	private ChartTitleVisualData _title;

	public ChartTitleVisualData setTitle( ChartTitleVisualData value ) { return this._title = value; }
	public ChartTitleVisualData getTitle() { return this._title; }

    public AxisVisualData()
    {
        // Tick length starts at 0 and the label list and title exist from the start, so the label
        // loops and title steps find real objects; every other child stays null until set.
        this.setTickMarksLength(0);
        this.setLabels(new AxisLabelVisualDataList()); 
        this.setTitle(new ChartTitleVisualData());
    }

    public void scaleByViewport()
    {
        // true for every axis type other than the Y axes
        boolean notYAxis = !this.getType().equals( "NumericYAxis" ) && !this.getType().equals( "CategoryYAxis" );

        IEnumerator__1<AxisLabelVisualData> en = this.getLabels().getEnumerator();
        while (en.moveNext())
        {
        	AxisLabelVisualData label = en.getCurrent();
            // Each label receives the flag, e.g. type "CategoryXAxis" passes true while
            // "NumericYAxis" passes false.
            label.scaleByViewport(this.getLabelsViewport(), notYAxis);
        }

        // Tick marks, axis line, major and minor lines and strips are dereferenced without a null
        // check here, so they must already be set; only the title is guarded.
        this.getTickMarks().scaleByViewport(this.getLabelsViewport());

        this.getAxisLine().scaleByViewport(this.getLabelsViewport());

        if (this.getTitle() != null)
        { this.getTitle().scaleByViewport(this.getLabelsViewport()); }

        // Grid lines and strips are scaled against the main viewport, not the labels viewport used
        // above.
        this.getMajorLines().scaleByViewport(this.getViewport());

        this.getMinorLines().scaleByViewport(this.getViewport());

        this.getStrips().scaleByViewport(this.getViewport());

    }

    public String serialize()
    {
        IGStringBuilder b = new IGStringBuilder();

        b.appendLine("{");

        b.appendLine("name: \"" + this.getName() + "\",");

        b.appendLine("type: \"" + this.getType() + "\", ");

        // Tick length is written as a quoted string, not as a bare number.
        b.appendLine("tickMarksLength: \"" + NumberUtil.doubleToString(this.getTickMarksLength()) + "\", ");

        b.appendLine("viewport: " + VisualDataSerializer.serialize(this.getViewport()) + ", ");

        b.appendLine("labelsViewport: " + VisualDataSerializer.serialize(this.getLabelsViewport()) + ", ");

        if (this.getLabelsPlotArea() != null)
        {
            b.appendLine("labelsPlotArea: " + VisualDataSerializer.serialize(this.getLabelsPlotArea()) + ", ");
        }

        b.appendLine("labels: [");
        // Labels are joined with ", " inside the brackets, e.g. three labels give "[" then "a, b,
        // c" then "],".
        for (int i = 0; i < this.getLabels().getCount(); i++)
        {
            if (i != 0)
            {
                b.append(", ");
            }

            // Reads the backing array directly, bounded by getCount.
            b.append(this.getLabels().inner[i].serialize());
        }
        b.appendLine("],");

        if (this.getTitle() != null)
        {
            b.appendLine("title: " + (this.getTitle() != null ? this.getTitle().serialize() : "null") + ", ");
        }

        b.appendLine("axisLine: " + (this.getAxisLine() != null ? this.getAxisLine().serialize() : "null") + ", ");

        b.appendLine("tickMarks: " + (this.getTickMarks() != null ? this.getTickMarks().serialize() : "null") + ", ");

        // majorLines, minorLines and strips are written only when axisLine is non-null, even if
        // they themselves are set.
        if (this.getAxisLine() != null)
        {
            b.appendLine("majorLines: " + (this.getMajorLines() != null ? this.getMajorLines().serialize() : "null") + ", ");
            b.appendLine("minorLines: " + (this.getMinorLines() != null ? this.getMinorLines().serialize() : "null") + ", ");
            // Last entry, so it carries no trailing comma.
            b.appendLine("strips: " + (this.getStrips() != null ? this.getStrips().serialize() : "null"));
        }

        b.appendLine("}");

        return b.toString();
    }

    public void scaleFromDevicePixels(VisualDataPixelScalingOptions options)
    {
        // Rectangles and tick length are converted without using options; options only reach the
        // child objects below.
        this.setViewport( DeviceUtils.fromPixelUnits(this.getViewport()) );
        this.setTickMarksLength( DeviceUtils.fromPixelUnits(this.getTickMarksLength()) );
        this.setLabelsViewport( DeviceUtils.fromPixelUnits(this.getLabelsViewport()) );
        // Passed through even when the plot area is null.
        this.setLabelsPlotArea( DeviceUtils.fromPixelUnits(this.getLabelsPlotArea()) );

        for (int i = 0; i < this.getLabels().getCount(); i++)
        {
            this.getLabels().inner[i].scaleFromDevicePixels(options);
        }

        if (this.getTitle() != null)
        {
            this.getTitle().scaleFromDevicePixels(options);
        }
        // Unlike scaleByViewport, every child here is skipped when null.
        if (this.getAxisLine() != null)
        {
            this.getAxisLine().scaleFromDevicePixels(options);
        }
        if (this.getTickMarks() != null)
        {
            this.getTickMarks().scaleFromDevicePixels(options);
        }
        if (this.getMajorLines() != null)
        {
            this.getMajorLines().scaleFromDevicePixels(options);
        }
        if (this.getMinorLines() != null)
        {
            this.getMinorLines().scaleFromDevicePixels(options);
        }
        if (this.getStrips() != null)
        {
            this.getStrips().scaleFromDevicePixels(options);
        }
    
    }

}
