/*
 * Holds the drawing side of a barcode. It keeps the barcode model, the container and the
 * container's rendering context, measures label text, manages brushes and draws the backing
 * rectangle plus a word-wrapped error message. onContainerProvided hooks the size-changed and
 * invalidated events, sets the viewport and chooses the font. Invalidation runs any pending
 * arrange, then render. scheduleArrange sets _scheduled and queues one arrange on the container,
 * so repeated requests before it runs collapse into a single arrangeBarcode call. Default brushes
 * flow from _actualBrushes through updateBrush, which skips every slot the user set through
 * onBrushChanged.
 */
package com.lorvotor.controls;

class XamBarcodeView {
    /**
     * Barcode model that supplies the viewport, brushes and fonts, and receives the computed
     * brushes; it is set once in the constructor.
     */
    private XamBarcodeImplementation _barcode;

    protected XamBarcodeImplementation setBarcode(XamBarcodeImplementation value) {
        return _barcode = value;
    }

    protected XamBarcodeImplementation getBarcode() {
        return _barcode;
    }

    private RenderingContext _context;
    /**
     * Assigned in onContainerProvided from the container, so measuring and rendering need the
     * container to have been provided first.
     */
    protected RenderingContext setContext(RenderingContext value) {
        return _context = value;
    }

    protected RenderingContext getContext() {
        return _context;
    }

    private ComponentContainer _container;
    private ComponentContainer setContainer(ComponentContainer value) {
        return _container = value;
    }

    private ComponentContainer getContainer() {
        return _container;
    }

    public XamBarcodeView(XamBarcodeImplementation barcode) {
        // cache out the XamBarcode
        setBarcode(barcode);

        // Maps a slot name ("backing", "bar", "label") to a map of role ("fill", "outline") to
        // Brush. It must exist before onInit, because getDefaultColors fills it.
        _actualBrushes = new Dictionary__2<String, Dictionary__2<String, Brush>>(new TypeInfo(String.class), new TypeInfo(Dictionary__2.class, new TypeInfo[0]));
    }

    Brush _fontBrush = new Brush();

    /**
     * render draws this text only when it is non-null and the block's visibility is VISIBLE.
     */
    TextBlock _errorTextBlock = new TextBlock();

    public TextBlock getErrorTextBlock() {
        return _errorTextBlock;
    }

    /**
     * Zero, so the desired width equals the measured width.
     */
    private static final double TEXT_MARGIN = 0.0d;
    
    public double getDesiredWidth(Object label) {
        // measure width label markup text
        TextBlock textBlockLabel = Caster.dynamicCast(label, TextBlock.class);
        // Returns 0 when the cast yields null or the block has no text, so an empty label takes no
        // width.
        if (textBlockLabel == null || textBlockLabel.getText() == null) {
            return 0.0d;
        }
        else {
            // labels are drawn in the label font, so they are measured in it
            this.getContext().setFontInfo(this.getLabelFont());
            // The label font set just above stays on the context after this call, which affects
            // later measuring.
            double width = this.getContext().measureTextWidth(textBlockLabel.getText());
            return width + TEXT_MARGIN;
        }
    }

    /**
     * NaN means not yet computed. getLabelSize and render fill it lazily with the default 14, and
     * updateStyle replaces it with the real font's height.
     */
    private double _currentFontHeight = Double.NaN;
    public Size getLabelSize(TextBlock label) {
        if (Double.isNaN(this._currentFontHeight)) {
            this._currentFontHeight = this.getCurrentFontHeight(null);
        }
        double width = this.getDesiredWidth(label);
        // For example, a label measuring 52 before any style is applied gives Size(52, 14).
        Size size = new Size(width, this._currentFontHeight);
        return size;
    }

    private Dictionary__2<String, Dictionary__2<String, Brush>> _actualBrushes;

    /**
     * The order must match the fills array in getDefaultColors, which pairs the two by index.
     */
    private String[] _brushNames = new String[] { "backing", "bar", "label" };

    /**
     * True while the view assigns brushes itself, so that any onBrushChanged arriving meanwhile is
     * not recorded as a user brush.
     */
    private boolean _ignoreBrushChanged = false;
    /**
     * True from scheduleArrange until arrange consumes it.
     */
    boolean _scheduled = false;
    private void updateBrushes() {
        _ignoreBrushChanged = true;
        int count = this._brushNames.length;
        for (int i = 0; i < count; i++) {
            String name = this._brushNames[i];
            // Relies on getDefaultColors having stored an entry for every name.
            this.updateBrush(name, this._actualBrushes.getItem(name));
        }
        _ignoreBrushChanged = false;
    }

    public FontInfo _font = null;
    // these need to survive updates
    private Brush _userBackingBrush;
    /**
     * A non-null user brush is set by onBrushChanged and tells updateBrush to leave that slot
     * alone.
     */
    private Brush _userBackingOutline;
    private Brush _userBarBrush;
    private void updateBrush(String name, Dictionary__2<String, Brush> item) {
        // move calculated brushes to actual brush fields
        // respect user brushes
        Brush fill = item.getItem("fill");
        Brush outline = item.getItem("outline");
        switch (name) {
            case "backing":
                if (this._userBackingBrush == null) {
                    this.getBarcode().setBackingBrush(fill);

                }
                if (this._userBackingOutline == null) {
                    this.getBarcode().setBackingOutline(outline);
                }
                break;
            case "bar":
                if (this._userBarBrush == null) {
                    this.getBarcode().setBarBrush(fill);
                }
                break;
            case "label":
                // The label brush is not pushed to the barcode. It is kept here and applied by
                // setTextBrush when the barcode gives no font brush.
                this._labelBrush = fill;
                break;
            default:
                break;
        }
    }

    private Brush _labelBrush = new Brush();
    {
        // Black until updateBrushes replaces it with the computed label fill.
        _labelBrush.setFill("black");
    }

    public void onInit() {
        // Guarded so the default colours written here are not taken for user choices.
        _ignoreBrushChanged = true;
        getDefaultColors();
        _ignoreBrushChanged = false;
    }

    public void scheduleArrange() {
        if (!this._scheduled) {
            this._scheduled = true;
            // With no container nothing is queued, but the flag stays set, so a later flush or
            // invalidation performs the arrange.
            if (getContainer() != null) {
                getContainer().makePending(new Action(this, "Lorvotor.Controls.Barcodes.XamBarcodeView.Arrange") {
                    @Override
                    public void invoke() {
                        XamBarcodeView.this.arrange();
                    }
                });
            }
        }
    }

    public void arrange() {
        // The flag check makes a queued action do nothing if flush or an invalidation has already
        // arranged.
        if (this._scheduled) {
            this._scheduled = false;
            this.getBarcode().arrangeBarcode();
        }
    }

    public void flush() {
        if (this._scheduled) {
            this.arrange();
        }
    }

    public void positionLabel(TextBlock tb, double x, double y) {
        tb.setCanvasLeft(x);
        tb.setCanvasTop(y);
    }

    public void onContainerProvided(Object value) {
        this.setContainer((ComponentContainer)value);
        // The container must be stored first, because the context and the event hooks all come
        // from it.
        this.setContext(this.getContainer().getRenderingContext(false));
        // combine adds this handler to any existing delegate instead of replacing it.
        this.getContainer().setSizeChanged(FunctionDelegate.combine(this.getContainer().getSizeChanged(), new ContainerSizeChangedEventHandler(this, "Lorvotor.Controls.Barcodes.XamBarcodeView.HandleSizeChanged") {
             @Override
            public void invoke(double width, double height) {
                XamBarcodeView.this.handleSizeChanged(width, height);
            }
        }));

        this.getContainer().setInvalidated(FunctionDelegate.combine(this.getContainer().getInvalidated(), new ContainerInvalidatedEventHandler(this, "Lorvotor.Controls.Barcodes.XamBarcodeView.HandleInvalidated") {
     @Override
            public void invoke(IRenderer mode) {
                XamBarcodeView.this.handleInvalidated(mode);
            }
        }));

        // The viewport is set before updateStyle so the barcode has a size from the start.
        onContainerResized();
        // determine initial font

        updateStyle();
    }

    public void setTextBrush(TextBlock tb, Brush label) {
        // A non-null brush from the barcode wins; otherwise the computed label brush is used.
        if (label != null) {
            tb.setFill(label);
        }
        else {
            tb.setFill(_labelBrush);
        }
    }

    void handleSizeChanged(double width, double height) {
        this.onContainerResized();
    }

    void handleInvalidated(IRenderer mode) {
        // Any pending layout is applied before drawing, so render never shows a stale arrangement.
        if (this._scheduled) {
            this.arrange();
        }
        this.render();
    }

    public void arrangeComplete() {
        this.render();
    }

    private int _canvasWidth = -1;
    private int _canvasHeight = -1;
    protected void render() {
        boolean sizeChanged = this._canvasWidth != this.getBarcode().getViewport()._width || this._canvasHeight != this.getBarcode().getViewport()._height;

        if (sizeChanged) {
        }

        // clear context
        this.getContext().clearRectangle(this.getBarcode().getViewport()._left, this.getBarcode().getViewport()._top, this.getBarcode().getViewport()._width,
        this.getBarcode().getViewport()._height);

        // draw backing rect
        Path pathBackgroundRect = new Path();
        RectangleGeometry backgroundGeometry = new RectangleGeometry();
        // The backing covers the whole viewport, which was cleared just above.
        backgroundGeometry.setRect(new Rect(this.getBarcode().getViewport()._left, this.getBarcode().getViewport()._top, this.getBarcode().getViewport()._width,
        this.getBarcode().getViewport()._height));
        pathBackgroundRect.setData(backgroundGeometry);
        pathBackgroundRect.setFill(this.getBarcode().getBackingBrush());
        pathBackgroundRect.setStroke(this.getBarcode().getBackingOutline());
        // For example, a backing thickness of 1 draws a stroke 2 wide.
        pathBackgroundRect.setStrokeThickness(this.getBarcode().getBackingStrokeThickness() * 2);
        this.getContext().renderPath(pathBackgroundRect);

        //draw error message
        if (this._errorTextBlock.getText() != null && this._errorTextBlock.getVisibility() == Visibility.VISIBLE) {
            // Greedy word wrap: words are added to a line until the measured width would exceed
            // targetWidth.
            String[] words = StringHelper.split(this._errorTextBlock.getText(), ' ');
            String line = "";
            double y = this.getBarcode().getBackingStrokeThickness();
            // Text starts inset from the corner by one backing stroke thickness.
            double x = this.getBarcode().getBackingStrokeThickness();

            if (Double.isNaN(this._currentFontHeight)) {
                this._currentFontHeight = this.getCurrentFontHeight(null);
            }

            double lineSpace = this._currentFontHeight * 1.2d;

            // For example, a viewport 200 wide with thickness 1 leaves 198.
            double targetWidth = this.getBarcode().getViewport()._width - this.getBarcode().getBackingStrokeThickness() * 2;

            for (int n = 0; n < words.length; n++) {
                String testLine = StringHelper.add(StringHelper.add(line, words[n]), ' ');
                // Measured in whatever font the context currently holds; the first drawn line
                // switches it to _font.
                double lineSize = this.getContext().measureTextWidth(testLine);

                // For example, with target 100, "Invalid " (50) fits, while "Invalid data " (110)
                // does not. "Invalid " is drawn at y, line becomes "data " and y advances. A first
                // word wider than the target draws an empty line first.
                if (lineSize > targetWidth) {
                    TextBlock tb = new TextBlock();
                    tb.setText(line);
                    tb.setCanvasTop(y);
                    tb.setCanvasLeft(x);
                    this.setTextBrush(tb, this.getBarcode().getFontBrush());
                    this.getContext().setFontInfo(this._font);
                    this.getContext().renderTextBlock(tb);
                    line = StringHelper.add(words[n], ' ');
                    y += lineSpace;
                }
                else {
                    line = testLine;
                }
            }

            // The remainder is always drawn after the loop, even when it is empty.
            TextBlock errorMessage = new TextBlock();
            errorMessage.setText(line);
            errorMessage.setCanvasTop(y);
            errorMessage.setCanvasLeft(x);
            this.setTextBrush(errorMessage, this.getBarcode().getFontBrush());
            this.getContext().setFontInfo(this._font);
            this.getContext().renderTextBlock(errorMessage);
        }
    }

    private static final double DefaultFontHeight = 14.0d;
    public double getCurrentFontHeight(FontInfo font) {
        if (font == null) {
            // With no font, a fixed 14 is used.
            return DefaultFontHeight;
        }
        else {
            return FontUtil.getCurrentFontHeight(font);
        }
    }

    public void onContainerResized() {
        double width = Math.round(this.getContainer().getWidth());
        double height = Math.round(this.getContainer().getHeight());
        // The size is rounded, and the viewport always starts at (0, 0).
        this.getBarcode().setViewport(new Rect(0, 0, width, height));
    }

    public void onBrushChanged(String name, Object brush, Object newBrush) {
        Brush oldBrush = (Brush) brush;
        Brush currentBrush = (Brush) newBrush;
        // Callbacks raised while the view sets brushes itself are ignored.
        if (!_ignoreBrushChanged) {

            // an unknown or missing name changes no user brush
            switch (name != null ? name : "") {
                case "BackingBrush":
                    this._userBackingBrush = currentBrush;
                    break;
                case "BackingOutline":
                    this._userBackingOutline = currentBrush;
                    break;
                case "BarBrush":
                    this._userBarBrush = currentBrush;
                    break;
            }
            // A null new brush means the user cleared that slot. Its user field is now null, so
            // recomputing reapplies the default.
            if (currentBrush == null) {
                this.updateBrushes();
            }
        }
    }

    public boolean ready() {
        // Always reports ready.
        return true;
    }

    public void updateStyle() {
        // retrieve the font from the container, or from the XamBarcode when it has one.
        this._font = FontUtil.getFont(this.getContainer());
        if (this.getBarcode().getFont() != null) {
            this._font = this.getBarcode().getFontInfo();
        }
        // Caches the height for label sizing and for the error-text line spacing.
        this._currentFontHeight = this.getCurrentFontHeight(this._font);
        if (this.getContext() != null) {
            this.getContext().setFontInfo(this._font);
        }
    }

    public FontInfo getLabelFont() {
        FontInfo labelFont = this.getBarcode().getFontInfo();
        FontInfo defaultFont = this.getDefaultFont();
        // Falls back to the default font when the barcode gives no font info.
        return labelFont == null? defaultFont: labelFont;
    }

    /**
     * Built from the family name and a size of 16 converted to pixel units.
     */
    private FontInfo _defaultChartTitleFont = FontUtil.toFontInfo(StringHelper.add("Verdana;", toFontPixelUnits(16)));

    public FontInfo getDefaultFont() {
        return this._defaultChartTitleFont;
    }

    /**
     * Fills the computed brushes: a white backing, black bars and a black label.
     */
    private void getDefaultColors() {
        // Index-aligned with _brushNames: white backing, black bar, black label.
        String[] fills = new String[] { "white", "black", "black" };
        for (int i = 0; i < this._brushNames.length; i++) {
            Brush fill = new Brush();
            fill.setFill(fills[i]);
            Dictionary__2<String, Brush> brushes = new Dictionary__2<String, Brush>(new TypeInfo(String.class), new TypeInfo(Brush.class));
            brushes.setItem("fill", fill);
            this._actualBrushes.setItem(this._brushNames[i], brushes);
        }
        this.updateBrushes();
    }

    public static double toPixelUnits(double value) {
        // toPixelUnits and toFontPixelUnits both delegate to the same DeviceUtils conversion.
        return DeviceUtils.toPixelUnits(value);
    }

    public static double toFontPixelUnits(double value) {
        return DeviceUtils.toPixelUnits(value);
    }
}
