/*
 * Chart view built on the shared series-viewer view that keeps a typed handle on its chart model.
 * When default brushes are requested, it pulls the palette and the chart-specific defaults from
 * the view manager. It writes margins, axis strokes, series brushes and marker brushes into the
 * model, and keeps the font, axis-line brush, area opacity and tick length on the view. Each
 * render pass styles the crosshair lines with the stored font brush, and when no axes are attached
 * the whole canvas is cleared before drawing.
 */
package com.lorvotor.controls;

class XamDataChartView extends SeriesViewerView {

    /**
     * Holder for the values the view manager returns through by-reference parameters;
     * setDefaultBrushes fills one instance and then spreads its fields over the model and the
     * view.
     */
    class DefaultBrushesState {
        public BrushCollection brushes;
        public BrushCollection outlines;
        public Brush fontBrush;
        public FontInfo font;
        public Brush axisLineBrush;
        public Brush axisStroke;
        public Brush axisMajorStroke;
        public double areaFillOpacity;
        public double[] chartMargins;
        public double categoryAxisTickLength;
        public boolean alignsGridLines;
    }


    protected XamDataChartImplementation setChartModel(XamDataChartImplementation value) {
        this._chartModel = value;
        return value;
    }

    /**
     * Same object as the base view's model, kept here with its concrete type so chart-only setters
     * such as setBrushes or setDefaultAxisStroke can be reached without casts.
     */
    private XamDataChartImplementation _chartModel;
    protected XamDataChartImplementation getChartModel() {
        return this._chartModel;
    }

    public XamDataChartView(XamDataChartImplementation model) {
        super(model);

        // Stores the same model that was passed to the base constructor, so getModel and
        // getChartModel refer to one instance.
        this.setChartModel(model);
    }


    /**
     * The new grid mode value is not read; only the render scheduler's dirty list is re-sorted, so
     * pending drawing is reordered after the mode changes.
     */
    public void updateGridMode(Object newValue) {
        this.getModel().getCanvasRenderScheduler().sortDirty();
    }

    @Override
    protected void preRenderOverride() {
        super.preRenderOverride();
        // With no axes attached, the whole container area starting at (0,0) is wiped so no earlier
        // drawing stays on the canvas; the null check skips this when no drawing context exists
        // yet.
        if (this.getAttachedAxes().getCount() == 0 && this.getMainContext() != null) {
            this.getMainContext().clearRectangle(0, 0, this.getContainerWidth(), this.getContainerHeight());
        }
    }
    @Override
    public void setDefaultBrushes() {
        DefaultBrushesState defaults = new DefaultBrushesState();
        {
            // Each field is wrapped in a ByRefParam holding its current value and the field is
            // reset; the view manager writes its results into the wrappers, and the filled-in
            // values are copied back after the call.
            final DefaultBrushesState __tempVar0 = defaults;
            final ByRefParam<BrushCollection> brushes = new ByRefParam<BrushCollection>(__tempVar0.brushes);
            __tempVar0.brushes = null;
            final ByRefParam<BrushCollection> outlines = new ByRefParam<BrushCollection>(__tempVar0.outlines);
            __tempVar0.outlines = null;
            final ByRefParam<Brush> fontBrush = new ByRefParam<Brush>(__tempVar0.fontBrush);
            __tempVar0.fontBrush = null;
            final ByRefParam<FontInfo> font = new ByRefParam<FontInfo>(__tempVar0.font);
            __tempVar0.font = null;
            final ByRefParam<Brush> axisLineBrush = new ByRefParam<Brush>(__tempVar0.axisLineBrush);
            __tempVar0.axisLineBrush = null;

            this.getViewManager().getDefaultPalette(brushes, outlines, fontBrush, font, axisLineBrush);
            __tempVar0.brushes = brushes.value;
            __tempVar0.outlines = outlines.value;
            __tempVar0.fontBrush = fontBrush.value;
            __tempVar0.font = font.value;
            __tempVar0.axisLineBrush = axisLineBrush.value;
        }
        {
            final DefaultBrushesState __tempVar1 = defaults;
            // Opacity is set to 1.0 before it is wrapped, so 1.0 is the value the manager receives
            // and the one that stays if the manager leaves that parameter alone.
            __tempVar1.areaFillOpacity = 1.0;
            final ByRefParam<Number> areaFillOpacity = new ByRefParam<Number>(__tempVar1.areaFillOpacity);
            final ByRefParam<double[]> chartMargins = new ByRefParam<double[]>(__tempVar1.chartMargins);
            __tempVar1.chartMargins = null;
            final ByRefParam<Brush> axisStroke = new ByRefParam<Brush>(__tempVar1.axisStroke);
            __tempVar1.axisStroke = null;
            final ByRefParam<Brush> axisMajorStroke = new ByRefParam<Brush>(__tempVar1.axisMajorStroke);
            __tempVar1.axisMajorStroke = null;
            final ByRefParam<Number> categoryAxisTickLength = new ByRefParam<Number>(__tempVar1.categoryAxisTickLength);
            __tempVar1.categoryAxisTickLength = 0;
            final ByRefParam<Boolean> alignsGridLines = new ByRefParam<Boolean>(__tempVar1.alignsGridLines);
            __tempVar1.alignsGridLines = false;

            this.getViewManager().getChartSpecificDefaults(areaFillOpacity, chartMargins, axisStroke, axisMajorStroke, categoryAxisTickLength, alignsGridLines);
            // The Number wrappers are cast to Double before unboxing, so the manager must store
            // Double values in them, not other Number types.
            __tempVar1.areaFillOpacity = (Double) areaFillOpacity.value;
            __tempVar1.chartMargins = chartMargins.value;
            __tempVar1.axisStroke = axisStroke.value;
            __tempVar1.axisMajorStroke = axisMajorStroke.value;
            __tempVar1.categoryAxisTickLength = (Double) categoryAxisTickLength.value;
            __tempVar1.alignsGridLines = alignsGridLines.value;
        }

        // chartMargins is read as top, right, bottom, left, so the manager must return an array of
        // at least four entries; a null or shorter array fails here.
        this.getModel().setTopMargin(defaults.chartMargins[0]);
        this.getModel().setRightMargin(defaults.chartMargins[1]);
        this.getModel().setBottomMargin(defaults.chartMargins[2]);
        this.getModel().setLeftMargin(defaults.chartMargins[3]);

        // The default axis, major and minor strokes all take the palette's axis line brush, while
        // the chart-specific axisStroke and axisMajorStroke are kept on the view as its css
        // strokes.
        this.getChartModel().setDefaultAxisStroke(defaults.axisLineBrush);
        this.getChartModel().setDefaultAxisMajorStroke(defaults.axisLineBrush);
        this.getChartModel().setDefaultAxisMinorStroke(defaults.axisLineBrush);

        this.getChartModel().setAlignsGridLinesToPixels(defaults.alignsGridLines);

        this.setCssAxisStroke(defaults.axisStroke);
        this.setCssAxisMajorStroke(defaults.axisMajorStroke);
        this.getChartModel().setBrushes(defaults.brushes);
        this.getChartModel().setOutlines(defaults.outlines);
        // The marker collections are new collections holding the same Brush objects in the same
        // order, so adding or removing entries in one collection leaves the series brushes and
        // outlines unchanged.
        BrushCollection defaultMarkerBrushes = new BrushCollection();
        for (int i = 0; i < defaults.brushes.getCount(); i++) {
            defaultMarkerBrushes.add(defaults.brushes.getItem(i));
        }

        this.getChartModel().setMarkerBrushes(defaultMarkerBrushes);
        BrushCollection defaultMarkerOutlines = new BrushCollection();
        for (int i = 0; i < defaults.outlines.getCount(); i++) {
            defaultMarkerOutlines.add(defaults.outlines.getItem(i));
        }

        this.getChartModel().setMarkerBrushes(defaultMarkerBrushes);
        this.getChartModel().setMarkerOutlines(defaultMarkerOutlines);

        // These values are kept on the view itself; renderOverride later reads the font brush to
        // stroke the crosshair lines.
        this.setFontBrush(defaults.fontBrush);
        this.setFont(defaults.font);
        this.setAxisLineBrush(defaults.axisLineBrush);
        this.setDefaultAreaFillOpacity(defaults.areaFillOpacity);
        this.setDefaultCategoryAxisTickLength(defaults.categoryAxisTickLength);
    }


    private Brush _fontBrush;
    public Brush setFontBrush(Brush value) {
        this._fontBrush = value;
        return value;
    }

    public Brush getFontBrush() {
        return this._fontBrush;
    }


    private Brush _axisLineBrush;
    public Brush setAxisLineBrush(Brush value) {
        this._axisLineBrush = value;
        return value;
    }

    public Brush getAxisLineBrush() {
        return this._axisLineBrush;
    }



    private Brush _cssAxisStroke;
    public Brush setCssAxisStroke(Brush value) {
        this._cssAxisStroke = value;
        return value;
    }

    public Brush getCssAxisStroke() {
        return this._cssAxisStroke;
    }

    private Brush _cssAxisMajorStroke;
    public Brush setCssAxisMajorStroke(Brush value) {
        this._cssAxisMajorStroke = value;
        return value;
    }

    public Brush getCssAxisMajorStroke() {
        return this._cssAxisMajorStroke;
    }

    private double _defaultAreaFillOpacity;
    public double setDefaultAreaFillOpacity(double value) {
        this._defaultAreaFillOpacity = value;
        return value;
    }

    public double getDefaultAreaFillOpacity() {
        return this._defaultAreaFillOpacity;
    }

    private double _defaultCategoryAxisTickLength;
    public double setDefaultCategoryAxisTickLength(double value) {
        this._defaultCategoryAxisTickLength = value;
        return value;
    }

    public double getDefaultCategoryAxisTickLength() {
        return this._defaultCategoryAxisTickLength;
    }
    @Override
    public void onContainerProvided(Object container) {
        super.onContainerProvided(container);
    }
    @Override
    protected void renderOverride() {
        // The crosshair lines are restyled on every render pass before the base render, so a font
        // brush replaced by setDefaultBrushes reaches them on the next pass.
        this.getHorizontalCrosshairLine().setStrokeThickness(1);
        this.getVerticalCrosshairLine().setStrokeThickness(1);
        this.getHorizontalCrosshairLine().setStroke(this.getFontBrush());
        this.getVerticalCrosshairLine().setStroke(this.getFontBrush());
        super.renderOverride();
    }

    private FontInfo _font;
    public FontInfo setFont(FontInfo value) {
        this._font = value;
        return value;
    }

    public FontInfo getFont() {
        return this._font;
    }

}
