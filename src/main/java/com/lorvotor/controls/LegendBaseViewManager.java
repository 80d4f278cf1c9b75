/*
 * Keeps the legend's visuals in step with its items: each item object maps to the CustomContent
 * built for it, and that content is placed in a composite container made by a supplied factory.
 * onContainerProvided must run before any item is added, because it creates that container and,
 * when the host is a ComponentContainer, subscribes handleSizeChanged to its size changes.
 * addItemVisual gets a visual from getVisual, which picks a row builder by series kind and then
 * runs the item's content template, if it has one, to measure and render it. removeItemVisual
 * undoes both the map entry and the child. getScaleContext adds a rendering surface sized from the
 * host, and handleSizeChanged resizes that surface and tells the owner view.
 */
package com.lorvotor.controls;

class LegendBaseViewManager 
{
    
    public LegendBaseViewManager(LegendBaseView owner)
    { 
        // _owner is read for getIsDiscrete when building rows and is told of size changes in
        // handleSizeChanged.
        this._owner = owner;
        // The map starts empty; its keys are the item objects passed to addItemVisual and its
        // values are the content built for them.
        this.setItems(new Dictionary__2<Object, CustomContent>((new TypeInfo(Object.class)),(new TypeInfo(CustomContent.class))));  
    }
    
    public void onContainerProvided(Object container)
    {
        // getCreateLegendContainer must be set before this call, because the container it builds
        // receives every item visual and the surface from getScaleContext.
        this.setContainer(this.getCreateLegendContainer().invoke());
        // The provided container may be of another type; then the cast yields null, no size
        // handler is attached and getScaleContainerSize reports 0 by 0.
        this.setComponentContainer(Caster.dynamicCast(container, ComponentContainer.class));
        if (this.getComponentContainer() != null)
        {
            // The new handler is combined with any handler already attached rather than replacing
            // it.
            this.getComponentContainer().setSizeChanged(FunctionDelegate.combine(this.getComponentContainer().getSizeChanged(), new ContainerSizeChangedEventHandler(this, "Lorvotor.Controls.Charts.LegendBaseViewManager.HandleSizeChanged") { public void invoke(double width, double height) { LegendBaseViewManager.this.handleSizeChanged( width, height); }}));
        }
    }
    
    private ComponentContainer _componentContainer;
    protected ComponentContainer setComponentContainer(ComponentContainer value)
    {
        _componentContainer = value; 
        return value;
    }
    
    protected ComponentContainer getComponentContainer()
    { 
        return _componentContainer;
    }
    
    private CreateCustomRenderingContainerHandler _createCustomRenderingContainer;
    public CreateCustomRenderingContainerHandler setCreateCustomRenderingContainer(CreateCustomRenderingContainerHandler value)
    {
        _createCustomRenderingContainer = value; 
        return value;
    }
    
    public CreateCustomRenderingContainerHandler getCreateCustomRenderingContainer()
    { 
        return _createCustomRenderingContainer;
    }
    
    private CreateCompositeContentHandler _createLegendContainer;
    public CreateCompositeContentHandler setCreateLegendContainer(CreateCompositeContentHandler value)
    {
        _createLegendContainer = value; 
        return value;
    }
    
    public CreateCompositeContentHandler getCreateLegendContainer()
    { 
        return _createLegendContainer;
    }
    
    private LegendBaseView _owner;
    
    private CompositeCustomContent _container;
    protected CompositeCustomContent setContainer(CompositeCustomContent value)
    {
        _container = value; 
        return value;
    }
    
    protected CompositeCustomContent getContainer()
    { 
        return _container;
    }
    
    /**
     * In discrete mode each data context gets its own legend item from the series. Otherwise one
     * content per series is created on first use, cached on the series and returned on every later
     * call. getPieRow and getFunnelRow repeat this for their series kinds.
     */
    protected CustomContent getRow(SeriesImplementation series, DataContext context)
    {
        
        CustomContent visual;
        if (this._owner.getIsDiscrete())
        {
            visual = series.getDiscreteLegendItem(context);
        }
        else
        {
            if (series.getCurrentLegendItemContent() == null)
            {
                series.setCurrentLegendItemContent(series.getCreateLegendItemContent().invoke());
            }
            visual = series.getCurrentLegendItemContent();
        }
        return visual;
    }
    
    protected CustomContent getPieRow(PieChartBaseImplementation series, DataContext context)
    {
        
        CustomContent visual;
        if (this._owner.getIsDiscrete())
        {
            visual = series.getDiscreteLegendItem(context);
        }
        else
        {
            if (series.getCurrentLegendItemContent() == null)
            {
                series.setCurrentLegendItemContent(series.getCreateLegendItemContent().invoke());
            }
            visual = series.getCurrentLegendItemContent();
        }
        return visual;
    }
    
    protected CustomContent getFunnelRow(XamFunnelChartImplementation series, DataContext context)
    {
        
        CustomContent visual;
        if (this._owner.getIsDiscrete())
        {
            visual = series.getDiscreteLegendItem(context);
        }
        else
        {
            if (series.getCurrentLegendItemContent() == null)
            {
                series.setCurrentLegendItemContent(series.getCreateLegendItemContent().invoke());
            }
            visual = series.getCurrentLegendItemContent();
        }
        return visual;
    }

    /**
     * An item that is not a ContentControl yields null. For one that is, its content must be a
     * DataContext, because getSeries is called on the cast result. When the series matches none of
     * the three kinds, visual stays null but the template pass still runs with it.
     */
    protected CustomContent getVisual(Object item, CompositeCustomContent container)
    {
        CustomContent visual = null;
        ContentControl content = Caster.dynamicCast(item, ContentControl.class);
        if (content != null)
        {
            DataContext context = Caster.dynamicCast(content.getContent(), DataContext.class);
            Object series = context.getSeries();
            if (Caster.dynamicCast(series, SeriesImplementation.class) != null)
            {
                visual = this.getRow((SeriesImplementation)series, context);
            }
            else if (Caster.dynamicCast(series, PieChartBaseImplementation.class) != null)
            {
                visual = this.getPieRow((PieChartBaseImplementation)series, context);
            }
            else if (Caster.dynamicCast(series, XamFunnelChartImplementation.class) != null)
            {
                visual = this.getFunnelRow((XamFunnelChartImplementation)series, context);
            }
            
            if (content.getContentTemplate() != null)
            {
                // The same pass info, tagged LegendItem, is shared by the measure and render
                // steps.
                DataTemplatePassInfo passInfo = new DataTemplatePassInfo();
                passInfo.context = visual;
                passInfo.passID = "LegendItem";
                DataTemplateMeasureInfo measureInfo = new DataTemplateMeasureInfo();
                measureInfo.passInfo = passInfo;
                // Width and height start as NaN. Measure may overwrite them, and whatever values
                // remain become the render's available size, so without a measure callback render
                // receives NaN for both.
                measureInfo.width = Double.NaN;
                measureInfo.height = Double.NaN;
                measureInfo.data = context;
                measureInfo.context = visual;
                DataTemplateRenderInfo renderInfo = new DataTemplateRenderInfo();
                renderInfo.passInfo = passInfo;
                if (content.getContentTemplate().getMeasure() != null)
                {
                    content.getContentTemplate().getMeasure().invoke(measureInfo);
                }
                renderInfo.context = visual;
                renderInfo.availableWidth = measureInfo.width;
                renderInfo.availableHeight = measureInfo.height;
                renderInfo.data = context;
                renderInfo.xPosition = 0.0;
                renderInfo.yPosition = 0.0;
                // Render is called without a null test, so any template reaching here must supply
                // a render callback.
                content.getContentTemplate().getRender().invoke(renderInfo);
            }
        }
        return visual;
    }
    
    public void refreshLegendItem(int index)
    {
    }
    
    private Dictionary__2<Object, CustomContent> _items;
    protected Dictionary__2<Object, CustomContent> setItems(Dictionary__2<Object, CustomContent> value)
    {
        _items = value; 
        return value;
    }
    
    protected Dictionary__2<Object, CustomContent> getItems()
    { 
        return _items;
    }
    
    /**
     * The visual is built before it is recorded, so the map and the container hold the same
     * object. index is the child position in the container created by onContainerProvided.
     */
    public void addItemVisual(Object item, int index)
    {
        CustomContent visual = null;
        visual = this.getVisual(item, this.getContainer());
        this.getItems().add(item, visual);
        this.getContainer().insertChildContentAtIndex(visual, index);
    }
    
    public void removeItemVisual(Object o)
    {
        CustomContent content = null;
        // ByRefParam carries the out value of tryGetValue. An item that is not in the map is
        // ignored.
        ByRefParam<CustomContent> contentParam = new ByRefParam<CustomContent>(content);
        boolean found = this.getItems().tryGetValue(o, contentParam);
        content = contentParam.value;
        if (found)
        {
            this.getContainer().removeChildContent(content);
            this.getItems().removeKey(o);
        }
    }
    
    /**
     * Scans every key. An entry matches when it is a ContentControl holding a DataContext whose
     * label, series and brush are each == to those of dc.
     */
    public boolean containsContext(DataContext dc)
    {
        IEnumerator__1<Object> keys = this.getItems().getKeys().getEnumerator();
        while (keys.moveNext())
        {
            Object key = keys.getCurrent();
            if (Caster.dynamicCast(key, ContentControl.class) != null && ((ContentControl)key).getContent() != null)
            {
                DataContext context = Caster.dynamicCast(((ContentControl)key).getContent(), DataContext.class);
                if (context != null && context.getItemLabel() == dc.getItemLabel() && context.getSeries() == dc.getSeries() && context.getItemBrush() == dc.getItemBrush())
                {
                    return true;
                }
            }
        }
        return false;
    }
    
    private CustomRenderingContainer _renderContainer;
    /**
     * Each call builds a new rendering surface from the factory, puts it in the legend container
     * and sizes it from the host. The field keeps the latest surface so handleSizeChanged can
     * resize it.
     */
    public RenderingContext getScaleContext(Object o)
    {
        CustomRenderingContainer renderContainer = this.getCreateCustomRenderingContainer().invoke();
        Size containerSize = this.getScaleContainerSize();
        // Index 0 places the surface ahead of every item visual.
        this.getContainer().insertChildContentAtIndex(renderContainer, 0);
        // Sizes are cast to int, which truncates fractions: 120.8 becomes 120.
        renderContainer.setSize((int)containerSize.getWidth(), (int)containerSize.getHeight());
        this._renderContainer = renderContainer;
        return renderContainer.getRenderingContext();
    }
    
    /**
     * Reserves 15 units of the host height and keeps at least 10: a 200 by 60 host gives 200 by
     * 45, and a 200 by 20 host gives 200 by 10.
     */
    public Size getScaleContainerSize()
    {
        if (this.getComponentContainer() == null)
        {
            return new Size(0, 0);
        }
        double width = this.getComponentContainer().getWidth();
        double height = this.getComponentContainer().getHeight();
        return new Size(width, Math.max(10.0, height - 15.0));
    }
    
    /**
     * Places the polygon at the bounds and fills it with a linear gradient holding one stop per
     * gradient stop in data, in the same order, with each color and offset copied. It then draws
     * the polygon through context. Data with no stops yields an empty stop array.
     */
    public void renderGradientShape(RenderingContext context, Polygon polygon, GradientData data, Rect bounds)
    {
        polygon.setCanvasLeft(bounds._x);
        polygon.setCanvasTop(bounds._y);
        polygon.setWidth(bounds._width);
        polygon.setHeight(bounds._height);
        LinearGradientBrush lgb = new LinearGradientBrush();
        lgb.gradientStops = new GradientStop[data.getGradientStops().getCount()];
        for (int i = 0; i < data.getGradientStops().getCount(); i++)
        {
            GradientStopData gradientStopData = data.getGradientStops().inner[i];
            GradientStop stop = new GradientStop();
            stop.setColor(gradientStopData.getBrush().getColor());
            stop.offset = gradientStopData.getOffset();
            lgb.gradientStops[i] = stop;
        }
        polygon.setFill(lgb);
        context.renderPolygon(polygon);
    }
    
    /**
     * Applies the same 15-unit reserve and 10-unit floor as getScaleContainerSize, truncated to
     * int: a 300.9 by 24 change sizes the surface 300 by 10. The owner is notified even when no
     * surface exists.
     */
    void handleSizeChanged(double width, double height)
    {
        if (this._renderContainer != null)
        {
            this._renderContainer.setSize((int)width, (int)Math.max(10.0, height - 15.0));
        }
        this._owner.onSizeChanged();
    }
    
}
