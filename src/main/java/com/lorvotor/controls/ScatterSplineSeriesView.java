/*
 * Holds the Path that the spline series draws. In normal mode the path is stroked with the model's
 * brush and thickness; in hit mode it uses the hit brush and a thicker stroke. The path is drawn
 * only when the context says to render, its data is emptied on clear, and it is exported as a
 * shape tagged "Main".
 */
package com.lorvotor.controls;

class ScatterSplineSeriesView extends ScatterBaseView
{
	public Path polyline;
	
	public ScatterSplineSeriesView(final ScatterBaseImplementation scatterBase)
	{
		super(scatterBase);
		
		this.polyline = new Path();
	}
	
	@Override
    protected void setupAppearanceOverride()
    {
		super.setupAppearanceOverride();
		polyline.setStroke(this.getModel().getActualBrush());
        polyline.setStrokeThickness(this.getModel().getThickness());
	}
	
	@Override
    protected void setupHitAppearanceOverride()
    {
		super.setupHitAppearanceOverride();

        Brush hit = this.getHitBrush();
        this.polyline.setStroke(hit);
        // The hit stroke is three units thicker than the normal one.
        polyline.setStrokeThickness(this.getModel().getThickness() + 3);
	}
	
	@Override
    protected void renderOverride(final RenderingContext cx, final boolean inHitTestMode)
    {
		super.renderOverride(cx, inHitTestMode);
        if (cx.getShouldRender())
        {
        	cx.renderPath(this.polyline);
        }
	}
	
	@Override
    public void clearRendering(final boolean animate)
    {
		super.clearRendering(animate);

        // With null data nothing is drawn until renderFrame assigns new geometry.
        polyline.setData(null);
	}
	
	@Override
    public void exportViewShapes(final SeriesVisualData data)
    {
    	super.exportViewShapes(data);
        PathVisualData pathData = new PathVisualData("shape", this.polyline);
        pathData.getTags().add("Main");
        data.getShapes().add(pathData);
	}
	
	/**
	 * Sets the default shadow: a half-transparent grey, blur 3 and offset (1, 4), with
	 * useSingleShadow turned off.
	 */
	@Override
	protected void applyDropShadowDefaultSettings()
	{
		Color color = new Color();
		color.setColorString("rgba(95,95,95,0.5)");
		this.getModel().setShadowColor(color);
		this.getModel().setShadowBlur(3);
		this.getModel().setShadowOffsetX(1);
		this.getModel().setShadowOffsetY(4);
		this.getModel().setUseSingleShadow(false);
	}
}
