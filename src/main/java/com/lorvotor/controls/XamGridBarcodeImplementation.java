/*
 * Abstract base for barcodes drawn as a grid of equal-width columns, rows and filled cells, with
 * three styled properties (BarsFillMode, WidthToHeightRatio, XDimension) whose change callbacks
 * either report an error through the grid view or schedule a new arrange. arrangeBarcode does
 * nothing until the view has created the BarcodeGrid. It then checks validity, runs the
 * beginDrawBarcode, drawBarcode, endDrawBarcode sequence, and finally has the view measure and
 * arrange the grid against the viewport. Subclasses build the symbol in drawBarcode with the
 * addColumns, addRow, fillBars and addText helpers. Export methods turn the grid's figures path
 * and its bounding rectangle into visual data.
 */
package com.lorvotor.controls;

abstract class XamGridBarcodeImplementation extends XamBarcodeImplementation
{
    /**
     * Used as the name of the PathVisualData that holds the bounding rectangle of the figures in
     * exportVisualDataInternal.
     */
    public static final String BarcodeGridName = "BarcodeGrid";
    
    private int _leftQuietZoneWidth;

    protected int setLeftQuietZoneWidth(int value) {
        _leftQuietZoneWidth = value;
        return value;
    }

    protected int getLeftQuietZoneWidth() { return _leftQuietZoneWidth; }

    private int _rightQuietZoneWidth;

    protected int setRightQuietZoneWidth(int value) {
        _rightQuietZoneWidth = value;
        return value;
    }

    protected int getRightQuietZoneWidth() { return _rightQuietZoneWidth; }

    /**
     * Stays null until the XamGridBarcodeView constructor assigns it, so arrangeBarcode and
     * onStretchChanged check for null before using it.
     */
    private BarcodeGrid _barcodeGrid;
    public BarcodeGrid setBarcodeGrid(BarcodeGrid value) {
        return _barcodeGrid = value;
    }

    public BarcodeGrid getBarcodeGrid() { return _barcodeGrid; }

    private TextBlock _textBlock;
    public TextBlock setTextBlock(TextBlock value) {
        return _textBlock = value;
    }

    public TextBlock getTextBlock() { return _textBlock; }

    /**
     * Starts true and is cleared for the duration of the draw sequence in arrangeBarcode, so a
     * nested arrangeBarcode call made while drawing skips the draw step.
     */
    private boolean _isSymbolGenerated = true;
    private boolean setIsSymbolGenerated(boolean value) {
        return _isSymbolGenerated = value;
    }

    private boolean getIsSymbolGenerated() { return _isSymbolGenerated; }

    private BarcodeAlgorithm _barcodeAlgorithm;
    private BarcodeAlgorithm setBarcodeAlgorithm(BarcodeAlgorithm value) {
        return _barcodeAlgorithm = value;
    }



    private BarcodeAlgorithm getBarcodeAlgorithm() { return _barcodeAlgorithm; }

    @Override
    public XamBarcodeView createView() {
        // The view's constructor is what creates and attaches the BarcodeGrid, so grid-dependent
        // members work only after this call.
        return new XamGridBarcodeView(this);
    }

    @Override
    public void onViewCreated(XamBarcodeView view) {
        super.onViewCreated(view);
        // The cast depends on createView above returning a XamGridBarcodeView.
        setGridBarcodeView((XamGridBarcodeView)view);
    }

    private XamGridBarcodeView _gridBarcodeView;
    public XamGridBarcodeView setGridBarcodeView(XamGridBarcodeView value) {
        return _gridBarcodeView = value;
    }

    public XamGridBarcodeView getGridBarcodeView() {
        return _gridBarcodeView;
    }

    protected XamGridBarcodeImplementation()
    {
        setDefaultStyleKey(XamGridBarcodeImplementation.class);

        setBarcodeAlgorithm(new BarcodeAlgorithm());

        // grow the module width until it covers at least one pixel, rounded to 0.001 mm
        double dimension = 1;
        // dimension is a pixel count that starts at 1 and grows by 0.01 per pass, converted to
        // millimetres and rounded to three decimals, so a conversion of 0.26458 is stored as
        // 265/1000.0 = 0.265. When the default XDimension already spans at least one pixel, the
        // loop body never runs.
        while (MeasureHelper.getXPixels(getXDimension()) < 1)
        {
            setXDimension(Math.round(MeasureHelper.getXMilimeters(dimension) * 1000) / 1000.0);
            dimension += 0.01;
        }
    }

    /**
     * Defaults to FILL_SPACE, and any change only schedules a new arrange.
     */
    public static DependencyProperty barsFillModeProperty = 
        DependencyProperty.register("BarsFillMode", BarsFillMode.class, XamGridBarcodeImplementation.class, new PropertyMetadata(BarsFillMode.FILL_SPACE, 
            new PropertyChangedCallback(null, "Lorvotor.Controls.Barcodes.XamGridBarcode.OnBarsFillModeChanged") {
                @Override
                public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) {
                    onBarsFillModeChanged(d, e);
                }
            }));
    
    public BarsFillMode setBarsFillMode(BarsFillMode value)
    {
        setValue(XamGridBarcodeImplementation.barsFillModeProperty, value);
        
        return value;
    }
    public BarsFillMode getBarsFillMode() { return (BarsFillMode)getValue(XamGridBarcodeImplementation.barsFillModeProperty); }
    /**
     * Static entry point for the property system; it casts the source back to this class and
     * unboxes the old and new values.
     */
    private static void onBarsFillModeChanged(DependencyObject source, DependencyPropertyChangedEventArgs e)
    {
        ((XamGridBarcodeImplementation)source).onBarsFillModeChanged((BarsFillMode)e.getOldValue(), (BarsFillMode)e.getNewValue());
    }
    
    private void onBarsFillModeChanged(BarsFillMode oldValue, BarsFillMode newValue)
    {
        getView().scheduleArrange();
    }
    
    /**
     * Defaults to BarcodeAlgorithm.DefaultWidthToHeightRatio, and the value is multiplied into the
     * default height and divided into the aspect ratio.
     */
    public static DependencyProperty widthToHeightRatioProperty = 
        DependencyProperty.register("WidthToHeightRatio", Double.class, XamGridBarcodeImplementation.class, new PropertyMetadata(BarcodeAlgorithm.DefaultWidthToHeightRatio, 
            new PropertyChangedCallback(null, "Lorvotor.Controls.Barcodes.XamGridBarcode.OnWidthToHeightRatioChanged") {
                @Override
                public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) {
                    onWidthToHeightRatioChanged(d, e);
                }
            }));
    
    public double setWidthToHeightRatio(double value)
    {
        setValue(XamGridBarcodeImplementation.widthToHeightRatioProperty, value);
        
        return value;
    }
    
    public double getWidthToHeightRatio() { return (double)getValue(XamGridBarcodeImplementation.widthToHeightRatioProperty); }
    public static void onWidthToHeightRatioChanged(DependencyObject source, DependencyPropertyChangedEventArgs e)
    {
        ((XamGridBarcodeImplementation)source).onWidthToHeightRatioChanged((double)e.getOldValue(), (double)e.getNewValue());
    }
    
    public void onWidthToHeightRatioChanged(double oldValue, double newValue)
    {
        // Only zero and negative values are rejected here. The message fills {0} with the property
        // name and {1} and {2} with the Min and Max ratio bounds. Both branches end in a scheduled
        // arrange, because the view's errorMessage also schedules one.
        if (newValue <= 0)
        {
            String invalidPropertyValue = SR.getString("InvalidPropertyValue");
            invalidPropertyValue = invalidPropertyValue.replace("{0}", "WidthToHeightRatio");
            invalidPropertyValue = invalidPropertyValue.replace("{1}", NumberUtil.doubleToString(BarcodeAlgorithm.MinWidthToHeightRatio));
            invalidPropertyValue = invalidPropertyValue.replace("{2}", NumberUtil.doubleToString(BarcodeAlgorithm.MaxWidthToHeightRatio));
            getGridBarcodeView().errorMessage(invalidPropertyValue);
        }
        else
        {
            getView().scheduleArrange();
        }
    }
    
    /**
     * Module width in millimetres, converted to pixels through MeasureHelper wherever the grid is
     * sized.
     */
    public static DependencyProperty xDimensionProperty = 
        DependencyProperty.register("XDimension", Double.class, XamGridBarcodeImplementation.class, new PropertyMetadata(BarcodeAlgorithm.DefaultXDimension, 
            new PropertyChangedCallback(null, "Lorvotor.Controls.Barcodes.XamGridBarcode.OnXDimensionChanged") {
                @Override
                public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) {
                    onXDimensionChanged(d, e);
                }
            }));
    
    public double setXDimension(double value)
    {
        setValue(XamGridBarcodeImplementation.xDimensionProperty, value);
        
        return value;
    }
    public double getXDimension() { return (double)getValue(XamGridBarcodeImplementation.xDimensionProperty); }
    public static void onXDimensionChanged(DependencyObject source, DependencyPropertyChangedEventArgs e)
    {
        ((XamGridBarcodeImplementation)source).onXDimensionChanged((double)e.getOldValue(), (double)e.getNewValue());
    }
    
    public void onXDimensionChanged(double oldValue, double newValue)
    {
        // Both bounds are inclusive, which matches validateParameters, so a value equal to
        // MinXDimension or MaxXDimension is accepted.
        if (newValue < BarcodeAlgorithm.MinXDimension || newValue > BarcodeAlgorithm.MaxXDimension)
        {
            String invalidPropertyValue = SR.getString("InvalidPropertyValue");
            invalidPropertyValue = invalidPropertyValue.replace("{0}", "XDimension");
            invalidPropertyValue = invalidPropertyValue.replace("{1}", NumberUtil.doubleToString(BarcodeAlgorithm.MinXDimension));
            invalidPropertyValue = invalidPropertyValue.replace("{2}", NumberUtil.doubleToString(BarcodeAlgorithm.MaxXDimension));
            getGridBarcodeView().errorMessage(invalidPropertyValue);
        }
        else
        {
            getView().scheduleArrange();
        }
    }
    
    @Override
    protected boolean validateParameters()
    {
        // Repeats the checks from the two change callbacks, so values set before a view exists
        // still make the barcode invalid.
        return super.validateParameters()
            && getWidthToHeightRatio() > 0
            && getXDimension() >= BarcodeAlgorithm.MinXDimension
            && getXDimension() <= BarcodeAlgorithm.MaxXDimension;
    }
    
    @Override
    protected void onStretchChanged(Stretch oldStretch, Stretch newStretch)
    {
        super.onStretchChanged(oldStretch, newStretch);
        
        // Before the view has created the grid there is nothing to arrange.
        if (getBarcodeGrid() != null)
            getView().scheduleArrange();
    }
    
    @Override
    public void arrangeBarcode()
    {
        if (getBarcodeGrid() == null)
            return;
        
        // The base arrange is expected to update getIsValid, which the checks below read.
        super.arrangeBarcode();
        
        if (!getIsValid())
        {
            clearBarcodeGrid();
        }
        else if (!isDimensionValid())
        {
            String invalidDimension = SR.getString("InvalidDimension");
            errorMessage(new ExtendedIllegalArgumentException(invalidDimension));
            clearBarcodeGrid();
        }
        
        if (getIsValid() && getIsSymbolGenerated())
        {
            // The flag stays false until the draw sequence ends, even when drawBarcode throws,
            // because the exception is caught before the flag is reset.
            setIsSymbolGenerated(false);
            try
            {
                beginDrawBarcode();
                drawBarcode();
                endDrawBarcode();
            }
            catch (ExtendedIllegalArgumentException ex)
            {
                errorMessage(ex);
            }
            setIsSymbolGenerated(true);
            
            // Measuring and arranging run after drawing so the grid lays out the columns and
            // modules just added.
            getGridBarcodeView().measureBarcodeGrid();
            getView().arrangeComplete();
            return;
        }
        
        // Reached when the barcode is invalid or when a draw is already in progress, so the grid
        // is still laid out with whatever it holds.
        getGridBarcodeView().measureBarcodeGrid();
        getView().arrangeComplete();
    }
    
    /**
     * Clears the previous symbol so each draw starts from an empty grid. Overrides that do not
     * call it keep the old columns and modules.
     */
    protected void beginDrawBarcode()
    {
        clearBarcodeGrid();
    }
    
    /**
     * Empty hook that subclasses fill to build the symbol. An ExtendedIllegalArgumentException
     * thrown here is passed to errorMessage by arrangeBarcode.
     */
    protected void drawBarcode()
    {
        
    }
    
    /**
     * For an invalid barcode, the explicit Width and Height are used, or 150 by 100 when they are
     * NaN. Otherwise, for example, 40 columns of 3 px give width 120 and a ratio of 10 gives
     * height 30. A visible label wider than that replaces the width, recomputes the height as
     * width / aspectRatio, and then adds the label height.
     */
    public Size calculateDefaultSize(double aspectRatio)
    {
        if (!getIsValid())
        {
            double width = !Double.isNaN(getWidth()) ? getWidth() : 150;
            double height = !Double.isNaN(getHeight()) ? getHeight() : 100;
            return new Size(width, height);
        }
        
        double width = getBarcodeGrid().getColumnsDefinition().getCount() * MeasureHelper.getXPixels(getXDimension());
        double height = getWidthToHeightRatio() * MeasureHelper.getYPixels(getXDimension());
        
        if (getTextBlock() != null && getTextBlock().getVisibility() == Visibility.VISIBLE)
        {
            Size textBlockSize = getView().getLabelSize(getTextBlock());
            
            if (textBlockSize.getWidth() > width)
            {
                width = textBlockSize.getWidth();
                height = width / aspectRatio;
            }
            
            height += textBlockSize.getHeight();
        }
        
        // Subtracting 0.5 before rounding floors positive values, so 120.7 becomes 120 while 121.0
        // stays 121.
        width = Math.round(width - 0.5);
        height = Math.round(height - 0.5);
        
        Size size = new Size(width, height);
        
        return size;
    }
    
    /**
     * Returns null without touching the grid when shouldShowText is false. Note that the Module
     * constructor takes row before column, the reverse of this method's parameter order.
     */
    protected TextBlock addText(String text, int column, int columnSpan, int row, int rowSpan)
    {
        if (!shouldShowText())
            return null;
        
        TextBlock textBlock = new TextBlock();
        
        textBlock.setText(text);
        
        getBarcodeGrid().getTextPositions().add(new Module(row, column, rowSpan, columnSpan));
        
        getBarcodeGrid().getChildren().add(textBlock);
        
        return textBlock;
    }
    
    /**
     * Falls back to 2 when the barcode is invalid. Otherwise it divides the column count by the
     * ratio, so 40 columns with ratio 10 give 4.
     */
    public double calculateAspectRatio()
    {
        if (!getIsValid())
        {
            return 2;
        }
        
        return getBarcodeGrid().getColumnsDefinition().getCount() / getWidthToHeightRatio();
    }
    
    /**
     * Hook that subclasses can override to suppress every label added through addText.
     */
    protected boolean shouldShowText() { return true; }
    
    /**
     * Only the serialized form is scaled to the viewport. exportVisualData returns unscaled
     * values.
     */
    public String exportSerializedVisualData()
    {
        GridBarcodeVisualData visualData = exportVisualData();
        
        visualData.scaleByViewport();
        
        return visualData.serialize();
    }
    
    public GridBarcodeVisualData exportVisualData()
    {
        GridBarcodeVisualData visualData = new GridBarcodeVisualData();
        
        exportVisualDataInternal(visualData);
        
        return visualData;
    }
    
    @Override
    public void exportVisualDataInternal(BarcodeVisualData visualData)
    {
        super.exportVisualDataInternal(visualData);
        
        // The cast holds for data created by exportVisualData and fails for any other
        // BarcodeVisualData subtype.
        GridBarcodeVisualData gridBarcodeData = (GridBarcodeVisualData)visualData;
        
        gridBarcodeData.setFiguresPath(new PathVisualData("Figures", getBarcodeGrid().getFiguresPath()));
        gridBarcodeData.setFiguresPathRect(new PathVisualData(BarcodeGridName, getGridBarcodeView().exportFiguresPathRect()));
    }
    
    public void clearBarcodeGrid()
    {
        if (getBarcodeGrid() != null)
            getBarcodeGrid().clear();
    }
    
    /**
     * Each byte is the width of one run in modules, and a zero ends the list early, so {3, 1, 2,
     * 0, 5} adds 6 columns. A negative byte adds none, because addColumns does not loop for it.
     */
    protected void addBarsColumns(byte[] modulesBars)
    {
        if (modulesBars == null)
            return;
        
        for (int i = 0; i < modulesBars.length; i++)
        {
            byte modules = modulesBars[i];
            
            if (modules == 0)
            {
                break;
            }
            
            addColumns(modules);
        }
    }
    
    /**
     * Every column is one star wide, so all modules share the width equally. A fractional count
     * rounds up, for example 2.5 adds 3 columns.
     */
    protected void addColumns(double modules)
    {
        for (int iterator = 0; iterator < modules; iterator++)
        {
            BarcodeColumnDefinition barcodeColumnDefinition = new BarcodeColumnDefinition();
            
            barcodeColumnDefinition.setWidth(new GridLength(1, GridUnitType.STAR));
            
            getBarcodeGrid().getColumnsDefinition().add(barcodeColumnDefinition);
        }
    }
    
    protected void addRow(double value, GridUnitType gridUnitType)
    {
        BarcodeRowDefinition barcodeRowDefinition = new BarcodeRowDefinition();
        
        barcodeRowDefinition.setHeight(new GridLength(value, gridUnitType));
        
        getBarcodeGrid().getRowsDefinition().add(barcodeRowDefinition);
    }
    
    /**
     * Runs alternate between filled and empty, starting with filled when invert is true. With {2,
     * 1, 3} at column 0, it fills columns 0-1, skips column 2, and fills columns 3-5. The loop
     * stops at the first run for which column count plus run width is not above columnIndex, or
     * row count plus run width is not above row.
     */
    protected void fillBars(byte[] modulesBars, boolean invert, int row, int rowSpan, int startingIndex)
    {
        if (modulesBars == null)
            return;
        
        int columnIndex = startingIndex;
        
        for (int i = 0; i < modulesBars.length; i++)
        {
            byte modules = modulesBars[i];
            
            if (getBarcodeGrid().getColumnsDefinition().getCount() + modules > columnIndex &&
                getBarcodeGrid().getRowsDefinition().getCount() + modules > row)
            {
                fillCell(columnIndex, modules, row, rowSpan, invert);
                
                columnIndex += modules;
                invert = !invert;
            }
            else
            {
                break;
            }
        }
    }
    
    /**
     * Only cells with invert true become modules. A false cell leaves its columns empty, which
     * shows as a space.
     */
    protected void fillCell(int column, int columnModules, int row, int rowModules, boolean invert)
    {
        if (invert)
        {
            Module module = new Module(row, column, rowModules, columnModules);
            
            getBarcodeGrid().getModules().add(module);
        }
    }
    
    /**
     * Quiet-zone columns use the same one-star width as bar columns, so they measure in the same
     * module units.
     */
    protected void addHorizontalQuietZone(int modules)
    {
        for (int iterator = 0; iterator < modules; iterator++)
            addColumns(1);
    }
    
    protected void addVerticalQuietZone(int modules)
    {
        for (int iterator = 0; iterator < modules; iterator++)
            addRow(1, GridUnitType.STAR);
    }
    
    private void endDrawBarcode()
    {
        if (getActualWidth() != 0)
        {
            getActualHeight();
        }
    }
    
    /**
     * Fails only when all three hold: the fill mode is ENSURE_EQUAL_SIZE, Stretch is NONE, and one
     * module is narrower than one pixel.
     */
    private boolean isDimensionValid()
    {
        return getBarsFillMode() != BarsFillMode.ENSURE_EQUAL_SIZE ||
               getStretch() != Stretch.NONE ||
               MeasureHelper.getXPixels(getXDimension()) >= 1;
    }
}
