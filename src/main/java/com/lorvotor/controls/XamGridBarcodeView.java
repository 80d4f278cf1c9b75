/*
 * Draws a grid barcode and gives the implementation the grid-level operations it needs. The
 * constructor creates the BarcodeGrid and links it both ways. render paints all bar modules as one
 * filled path and then each text label. The remaining methods forward error messages, lay out the
 * grid at viewport size, and compute the bounding rectangle of the bar figures.
 */
package com.lorvotor.controls;

class XamGridBarcodeView extends XamBarcodeView

{
    private XamGridBarcodeImplementation _xamGridBarcode;

    XamGridBarcodeImplementation setXamGridBarcode(XamGridBarcodeImplementation value) {
        return _xamGridBarcode = value;
    }

    XamGridBarcodeImplementation getXamGridBarcode() { return _xamGridBarcode; }


    public XamGridBarcodeView(XamGridBarcodeImplementation barcode)

    {
        super(barcode);

        setXamGridBarcode(barcode);

        // Until this runs, getBarcodeGrid on the implementation returns null and its arrange and
        // stretch handlers do nothing.
        getXamGridBarcode().setBarcodeGrid(new BarcodeGrid());
        getXamGridBarcode().getBarcodeGrid().setBarcode(getXamGridBarcode());
    }

    @Override
    protected void render()
    {
        super.render();

        // All modules are drawn as a single path filled with the bar brush, so each bar costs no
        // separate render call.
        Path figuresPath = getXamGridBarcode().getBarcodeGrid().getFiguresPath();
        figuresPath.setFill(getBarcode().getBarBrush());
        getContext().renderPath(figuresPath);

        IEnumerator__1<UIElement> children = getXamGridBarcode().getBarcodeGrid().getChildren().getEnumerator();
        while (children.moveNext())
        {
            // Children whose cast yields null are skipped, so only text labels are drawn here.
            TextBlock textBlock = Caster.dynamicCast(children.getCurrent(), TextBlock.class);

            if (textBlock != null)
            {
                setTextBrush(textBlock, getBarcode().getFontBrush());
                getContext().setFontInfo(getLabelFont());
                getContext().renderTextBlock(textBlock);
            }
        }
    }

    public void errorMessage(String errorMessage)
    {
        // Stores the message on the barcode and schedules an arrange, so the error state is
        // applied on the next layout pass.
        getBarcode().setPropertyExceptionString(errorMessage);
        
        scheduleArrange();
    }

    public void measureBarcodeGrid()
    {
        // The same viewport-sized box is passed to both measure and arrange.
        Size ensureEqualsSize = new Size(getXamGridBarcode().getViewport()._width, getXamGridBarcode().getViewport()._height);

        getXamGridBarcode().getBarcodeGrid().measureBarcodeGrid(ensureEqualsSize);

        getXamGridBarcode().getBarcodeGrid().arrangeBarcodeGrid(ensureEqualsSize);
    }

    public Path exportFiguresPathRect()
    {
        // The cast expects the path data to be a GeometryGroup, and the loop below expects every
        // child to be a RectangleGeometry.
        GeometryGroup geometryGroup = (GeometryGroup)getXamGridBarcode().getBarcodeGrid().getFiguresPath().getData();
        
        // The extremes start at opposite limits so the first rectangle sets all four. With no
        // children they stay at these starting values.
        double right = -Double.MAX_VALUE;
        double left = Double.MAX_VALUE;
        double top = Double.MAX_VALUE;
        double bottom = -Double.MAX_VALUE;
        
        IEnumerator__1<Geometry> geometries = geometryGroup.getChildren().getEnumerator();
        while (geometries.moveNext())
        {
            Rect rectangleGeometryRect = ((RectangleGeometry)geometries.getCurrent()).getRect();
            
            double rectangleLeft = rectangleGeometryRect._left;
            double rectangleRight = rectangleGeometryRect._right;
            double rectangleTop = rectangleGeometryRect._top;
            double rectangleBottom = rectangleGeometryRect._bottom;
            
            if (rectangleLeft < left)
                left = rectangleLeft;
            
            if (rectangleTop < top)
                top = rectangleTop;
            
            if (rectangleRight > right)
                right = rectangleRight;
            
            if (rectangleBottom > bottom)
                bottom = rectangleBottom;
        }
        
        // Width and height are taken from the edges, so rectangles spanning 10 to 50 horizontally
        // give width 40.
        Rect rect = new Rect(left, top, right - left, bottom - top);
        
        Path path = new Path();
        
        RectangleGeometry rectangleGeometry = new RectangleGeometry();
        rectangleGeometry.setRect(rect);
        
        path.setData(rectangleGeometry);
        
        return path;
    }
}
