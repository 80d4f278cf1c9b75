/*
 * Acts as the drawing side of a radial gauge: it owns the backing, scale, needle, underlay and
 * overlay paths, and keeps pools of label, tick and range shapes that the gauge implementation
 * creates, shows, hides and destroys through the callbacks here. Once onContainerProvided wires
 * the container's size, invalidation and contact events, a size change resets the gauge viewport,
 * and an invalidation first runs any pending arrange and then draws every shape into the rendering
 * context. Brush handling keeps defaults apart from user choices: the view writes defaults into
 * the gauge with _ignoreBrushChanged set, records user brushes in the _user fields when the gauge
 * reports changes, and restores a default whenever a user brush is cleared.
 */
package com.lorvotor.controls;

class XamRadialGaugeView
{
    /**
     * The keys of each inner dictionary in _actualBrushes; updateBrush reads only these two keys
     * and skips any other.
     */
    private final static String FILL_COLOR_NAME = "background-color";
    private final static String OUTLINE_COLOR_NAME = "border-color";
    /**
     * These default colors are applied by onInit and are written again into _actualBrushes by
     * onBrushChanged, so clearing a user brush brings back the same default.
     */
    private final static String NEEDLE_FILL_COLOR_STRING = "#CED3D8";
    private final static String NEEDLE_OUTLINE_COLOR_STRING = "#B2B9C0";
    private final static String SCALE_FILL_COLOR_STRING = "#FFC73C";
    private final static String BACKING_FILL_COLOR_STRING = "#EBEDEF";
    private final static String BACKING_OUTLINE_COLOR_STRING = "#B2B9C0";
    private final static String TICK_FILL_COLOR_STRING = "#617583";
    private final static String MINORTICK_FILL_COLOR_STRING = "rgba(100,107,114,.74)";
    private final static String NEEDLEPIVOT_FILL_COLOR_STRING = "#CED3D8";
    private final static String NEEDLEPIVOT_OUTLINE_COLOR_STRING = "#B2B9C0";
    private final static double TEXT_MARGIN = 0.0;
    /**
     * The needle is drawn between the underlay and overlay paths, under its own render transform;
     * exportViewShapes expects that transform to be a TransformGroup whose first child is a
     * RotateTransform.
     */
    Path _needlePath = new Path();
    Path _scalePath = new Path();
    Path _backingPath = new Path();
    Path _overlayPath = new Path();
    Path _underlayPath = new Path();
    
    /**
     * Set by setRangeRenderOrder; render draws these paths in list order, so later ranges paint
     * over earlier ones, and a null list draws no ranges.
     */
    private List__1<Path> _rangesInOrder;
    
    /**
     * Replaced by the container's proxy each time onContainerProvided runs; the contact handlers
     * forward its events to the gauge.
     */
    EventProxy eventProxy;
    
    // hard coded names of all the brushes available for the gauge
    // including needle fill, needle outline, scale, etc.
    private String[] _brushNames = new String[] {
        "needle",
        "needlePivot",
        "backing",
        "scale",
        "tick",
        "minorTick",
        "label"
    };
    
    /**
     * Set to true while this view itself writes brushes into the gauge, so that onBrushChanged and
     * the range handlers do not record those writes as user choices.
     */
    private boolean _ignoreBrushChanged = false;
    private XamRadialGaugeImplementation _gauge;
    protected XamRadialGaugeImplementation setGauge(XamRadialGaugeImplementation value)
    {
        _gauge = value;
        return value;
    }
    protected XamRadialGaugeImplementation getGauge()
    {
        return _gauge;
    }
    
    /**
     * Stays true from scheduleArrange until the next arrange, so repeated requests queue at most
     * one pending action.
     */
    boolean _scheduled = false;
    /**
     * Null until a container is provided; getDesiredWidth returns 0 while it is null, but render
     * uses it without a check.
     */
    RenderingContext _context;
    FontInfo _font = null;
    Brush _fontBrush = new Brush();
    
    ComponentContainer _container;
    
    private List__1<TextBlock> _activeLabels;
    private List__1<Path> _activePaths;
    private List__1<Path> _activeRangePaths;
    /**
     * Computed on the first getLabelSize call and reused by every later call.
     */
    private double _currentFontHeight = Double.NaN;
    private int _canvasWidth = -1;
    private int _canvasHeight = -1;
    
    // tick labels and paths are kept as "active objects" that are activated, deactivated and reused
    
    public void labelActivate(TextBlock block)
    {
        // Activating or deactivating only changes visibility; the block stays in the active list,
        // and exportViewShapes reports only the VISIBLE ones.
        block.setVisibility(Visibility.VISIBLE);
    }
    
    public void labelDeactivate(TextBlock block)
    {
        block.setVisibility(Visibility.COLLAPSED);
    }
    
    public void labelDestroy(TextBlock block)
    {
        // Removing the block from the active list means render and exportViewShapes no longer
        // visit it.
        getActiveLabels().remove(block);
    }
    
    public TextBlock labelCreate()
    {
        TextBlock block = new TextBlock();
        // The block is registered at creation time, which is how render and exportViewShapes find
        // it.
        this.getActiveLabels().add(block);
        return block;
    }
    
    public void pathActivate(Path path)
    {
        path.setVisibility(Visibility.VISIBLE);
    }
    
    public void pathDeactivate(Path path)
    {
        path.setVisibility(Visibility.COLLAPSED);
    }
    
    public void pathDestroy(Path path)
    {
        getActivePaths().remove(path);
    }
    
    public Path pathCreate()
    {
        Path path = new Path();
        // Tick paths live in the active path list, which render draws after the labels.
        getActivePaths().add(path);
        return path;
    }
    
    public void rangePathActivate(Path rangePath)
    {
        rangePath.setVisibility(Visibility.VISIBLE);
    }
    
    public void rangePathDeactivate(Path rangePath)
    {
        rangePath.setVisibility(Visibility.COLLAPSED);
    }
    
    public void rangePathDestroy(Path rangePath)
    {
        // Range paths are not drawn from this list; render draws ranges from _rangesInOrder, and
        // this list only feeds exportViewShapes.
        getActiveRangePaths().remove(rangePath);
    }
    
    public Path rangePathCreate()
    {
        Path path = new Path();
        // The new range path is only drawn once it also appears in the list given to
        // setRangeRenderOrder.
        getActiveRangePaths().add(path);
        return path;
    }
    
    List__1<Path> setActiveRangePaths(List__1<Path> value)
    {
        // Setters return the assigned value so the call can be used inside an expression.
        _activeRangePaths = value;
        return value;
    }
    
    List__1<Path> getActiveRangePaths()
    {
        return _activeRangePaths;
    }
    
    List__1<Path> setActivePaths(List__1<Path> value)
    {
        _activePaths = value;
        return value;
    }
    
    List__1<Path> getActivePaths()
    {
        return _activePaths;
    }
    
    List__1<TextBlock> setActiveLabels(List__1<TextBlock> value)
    {
        _activeLabels = value;
        return value;
    }
    
    List__1<TextBlock> getActiveLabels()
    {
        return _activeLabels;
    }
    
    public Path getNeedlePath()
    {
        return _needlePath;
    }
    
    public Path getScalePath()
    {
        return _scalePath;
    }
    
    public double getDesiredWidth(Object textElem)
    {
        
        // The width stays 0 when the cast gives null, when the text is null, or when there is no
        // rendering context.
        TextBlock textBlock = Caster.dynamicCast(textElem, TextBlock.class);
        
        double width = 0.0f;
        if (textBlock != null && textBlock.getText() != null && _context != null)
        {
            // The current font is set before measuring so the width matches the font that render
            // uses for labels.
            _context.setFontInfo(_font);
            
            width = _context.measureTextWidth(textBlock.getText());
        }
        
        return width;
    }
    
    public Size getLabelSize(TextBlock label)
    {
        // The height comes from the container font through getCurrentFontHeight(null) and is
        // cached, so only the width is measured on each call.
        if (Double.isNaN(_currentFontHeight))
        {
            _currentFontHeight = getCurrentFontHeight(null);
        }
        
        // For example, a label measured at 24 wide with a cached font height of 14 gives a Size of
        // 24 by 14.
        return new Size(getDesiredWidth(label), _currentFontHeight);
    }
    
    /**
     * The range defaults are rebuilt and, where the user set none, written into the gauge with
     * the flag set. This keeps
     * _userRangeBrushes and _userRangeOutlines from being set by this call.
     */
    private void getDefaultColors()
    {
        _ignoreBrushChanged = true;
        
        // The ByRefParam wrappers let getDefaultBrushColors hand back new collections; it always
        // replaces both values, so whatever they held before is dropped.
        ByRefParam<BrushCollection> rangeBrushes = new ByRefParam<>(_rangeBrushes);
        ByRefParam<BrushCollection> rangeOutlines = new ByRefParam<>(_rangeOutlines);
        getDefaultBrushColors(rangeBrushes, rangeOutlines);
        _rangeBrushes = rangeBrushes.value;
        _rangeOutlines = rangeOutlines.value;
        // The gauge receives the default collection only while the user has not set one, which
        // keeps a user collection in place across style updates.
        if (_userRangeBrushes == null)
        {
            getGauge().setRangeBrushes(_rangeBrushes);
        }
        if (_userRangeOutlines == null)
        {
            getGauge().setRangeOutlines(_rangeOutlines);
        }
        _ignoreBrushChanged = false;
    }
    
    /**
     * Holds the latest default collections, which onRangeBrushesChanged and onRangeOutlinesChanged
     * put back when the user clears theirs.
     */
    BrushCollection _rangeBrushes;
    BrushCollection _rangeOutlines;
    /**
     * A non-null field marks a brush the user set explicitly; updateBrush then leaves that gauge
     * property alone.
     */
    private Brush _userNeedleBrush;
    private Brush _userNeedleOutline;
    private Brush _userTickBrush;
    private Brush _userScaleBrush;
    private Brush _userBackingBrush;
    private Brush _userBackingOutline;
    private Brush _userNeedlePivotBrush;
    private Brush _userNeedlePivotOutline;
    private Brush _userMinorTickBrush;
    private BrushCollection _userRangeBrushes = null;
    private BrushCollection _userRangeOutlines = null;
    
    public void getDefaultBrushColors(ByRefParam<BrushCollection> rangeBrushes, ByRefParam<BrushCollection> rangeOutlines)
    {
        // Builds five fill brushes and one transparent outline brush, each time as new objects.
        rangeBrushes.value = new BrushCollection();
        
        Brush brush = null;
        
        brush = new Brush();
        brush.setFill("#50A8BE");
        rangeBrushes.value.add(brush);
        
        brush = new Brush();
        brush.setFill("#FC6754");
        rangeBrushes.value.add(brush);
        
        brush = new Brush();
        brush.setFill("#FEC33C");
        rangeBrushes.value.add(brush);
        
        brush = new Brush();
        brush.setFill("#3C6399");
        rangeBrushes.value.add(brush);
        
        brush = new Brush();
        brush.setFill("#91AF49");
        rangeBrushes.value.add(brush);
        
        rangeOutlines.value = new BrushCollection();
        brush = new Brush();
        brush.setFill("Transparent");
        rangeOutlines.value.add(brush);
        
    }
    
    /**
     * Maps an element name from _brushNames to a dictionary of FILL_COLOR_NAME or
     * OUTLINE_COLOR_NAME to a color string; onBrushChanged rebuilds it on every call.
     */
    private Dictionary__2<String,Dictionary__2<String,String>> _actualBrushes;
    
    private void updateBrushes()
    {
        // The flag keeps the gauge setters called from updateBrush from being recorded as user
        // brushes.
        _ignoreBrushChanged = true;
        
        // Entries are applied in _brushNames order, and names that have no entry in _actualBrushes
        // are skipped.
        for (int index = 0, length = _brushNames.length; index < length; index++)
        {
            String key = _brushNames[index];
            
            if (_actualBrushes.containsKey(key))
            {
                updateBrush(key, _actualBrushes.getItem(key));
            }
        }
        _ignoreBrushChanged = false;
    }
    
    private void updateBrush(String key, Dictionary__2<String,String> value)
    {
        Brush outline = null;
        Brush brush = null;
        // For example, a "scale" entry holding only background-color produces a brush filled with
        // the scale default and leaves outline null; that outline is unused because the scale case
        // reads only the brush.
        IEnumerator__1<String> keys = value.getKeys().getEnumerator();
        while (keys.moveNext())
        {
            String stringKey = keys.getCurrent();
            switch(stringKey)
            {
                case FILL_COLOR_NAME:
                    brush = new Brush();
                    // A null color still creates a Brush, just without a fill set.
                    if (value.getItem(stringKey) != null)
                    {
                        brush.setFill(value.getItem(stringKey));
                    }
                    break;
                    
                case OUTLINE_COLOR_NAME:
                    outline = new Brush();
                    if (value.getItem(stringKey) != null)
                    {
                        outline.setFill(value.getItem(stringKey));
                    }
                    break;
            }
        }
        
        // For each element, a gauge property is overwritten only when the matching user field is
        // null, so an element that has only a user outline still gets its default fill.
        switch (key)
        {
            case "needle":
                if (_userNeedleBrush == null)
                {
                    getGauge().setNeedleBrush(brush);
                }
                if (_userNeedleOutline == null)
                {
                    getGauge().setNeedleOutline(outline);
                }
                break;
                
            case "needlePivot":
                if (_userNeedlePivotBrush == null)
                {
                    getGauge().setNeedlePivotBrush(brush);
                }
                if (_userNeedlePivotOutline == null)
                {
                    getGauge().setNeedlePivotOutline(outline);
                }
                break;
                
            case "backing":
                if (_userBackingBrush == null)
                {
                    getGauge().setBackingBrush(brush);
                }
                if (_userBackingOutline == null)
                {
                    getGauge().setBackingOutline(outline);
                }
                break;
                
            case "scale":
                if (_userScaleBrush == null)
                {
                    getGauge().setScaleBrush(brush);
                }
                break;
                
            case "tick":
                if (_userTickBrush == null)
                {
                    getGauge().setTickBrush(brush);
                }
                break;
                
            case "minorTick":
                if (_userMinorTickBrush == null)
                {
                    getGauge().setMinorTickBrush(brush);
                }
                break;
                
            case "label":
                // The label brush is kept here instead of on the gauge and is the fallback used by
                // setTextBrush.
                _labelBrush = brush;
                break;
        }
    }
    
    public XamRadialGaugeView(XamRadialGaugeImplementation gauge)
    {
        
        // The gauge has to be set first, because every later callback reaches it through getGauge.
        setGauge(gauge);
        
        _actualBrushes = new Dictionary__2<>(new TypeInfo(String.class), new TypeInfo(Dictionary__2.class, new TypeInfo[0]));
        
        // The pools are created here so the create and destroy callbacks work before any container
        // is provided.
        setActiveLabels(new List__1<>(new TypeInfo(TextBlock.class)));
        setActivePaths(new List__1<>(new TypeInfo(Path.class)));
        setActiveRangePaths(new List__1<>(new TypeInfo(Path.class)));
        
    }
    
    public void onInit()
    {
        // With the flag set, onBrushChanged records no user brush if it is reached from these
        // setters.
        _ignoreBrushChanged = true;
        
        Brush brush = new Brush();
        brush.setFill(NEEDLE_FILL_COLOR_STRING);
        getGauge().setNeedleBrush(brush);
        
        brush = new Brush();
        brush.setFill(NEEDLE_OUTLINE_COLOR_STRING);
        getGauge().setNeedleOutline(brush);
        
        brush = new Brush();
        brush.setFill(TICK_FILL_COLOR_STRING);
        getGauge().setTickBrush(brush);
        
        brush = new Brush();
        brush.setFill(SCALE_FILL_COLOR_STRING);
        getGauge().setScaleBrush(brush);
        
        brush = new Brush();
        brush.setFill(BACKING_FILL_COLOR_STRING);
        getGauge().setBackingBrush(brush);
        
        brush = new Brush();
        brush.setFill(BACKING_OUTLINE_COLOR_STRING);
        getGauge().setBackingOutline(brush);
        
        brush = new Brush();
        brush.setFill(NEEDLEPIVOT_FILL_COLOR_STRING);
        getGauge().setNeedlePivotBrush(brush);
        
        brush = new Brush();
        brush.setFill(NEEDLEPIVOT_OUTLINE_COLOR_STRING);
        getGauge().setNeedlePivotOutline(brush);
        
        brush = new Brush();
        brush.setFill(MINORTICK_FILL_COLOR_STRING);
        getGauge().setMinorTickBrush(brush);
        
        _ignoreBrushChanged = false;
    }
    
    public boolean ready()
    {
        return true;
    }
    
    public void scheduleArrange()
    {
        // Without a container no action is queued, but the flag stays true, so the next
        // handleInvalidated still runs the arrange.
        if (!_scheduled)
        {
            _scheduled = true;
            if(_container != null)
            {
                _container.makePending(new Action(this, "Lorvotor.Controls.Gauges.XamRadialGaugeView.Arrange")
                    {
                        @Override public void invoke() {
                            arrange();
                        }
                    } );
            }
        }
    }
    
    public void arrange()
    {
        if (_scheduled)
        {
            // The flag is cleared before arrangeGauge so that the arrange itself can schedule
            // another one.
            _scheduled = false;
            getGauge().arrangeGauge();
        }
    }
    
    public void flush()
    {
        // This needs a container; it is called before onContainerProvided only at the caller's
        // risk of a null container.
        _container.forceInvalidate();
    }
    
    public void positionLabel(TextBlock tb, double x, double y)
    {
        tb.setCanvasLeft(x);
        tb.setCanvasTop(y);
    }
    
    public void onContainerProvided(Object container)
    {
        // The container must be a ComponentContainer, otherwise the cast throws
        // ClassCastException.
        _container = (ComponentContainer) container;
        
        _context = _container.getRenderingContext(false);
        
        // combine keeps any handlers already on the container and adds this view's handler to
        // them.
        _container.setSizeChanged(FunctionDelegate.combine(_container.getSizeChanged(), new ContainerSizeChangedEventHandler(this, "Lorvotor.Controls.Gauges.XamRadialGaugeView.HandleSizeChanged")
        {
            @Override public void invoke(double width, double height) {
                handleSizeChanged(width, height);
            }
        }));
        
        
        
        _container.setInvalidated(FunctionDelegate.combine(_container.getInvalidated(), new ContainerInvalidatedEventHandler(this, "Lorvotor.Controls.Gauges.XamRadialGaugeView.HandleInvalidated")
        {
            @Override public void invoke(IRenderer renderer) {
                handleInvalidated(renderer);
            }
        }));
        
        // A proxy left from an earlier container is destroyed before the new container's proxy
        // takes its place.
        if(eventProxy != null)
        {
            eventProxy.setOnContactStarted(FunctionDelegate.remove(eventProxy.getOnContactStarted(), new ContactHandler(this, "Lorvotor.Controls.Gauges.XamRadialGaugeView.EventProxy_OnContactStarted")
            {
                @Override
                public void invoke(Point p, boolean captured) {
                    eventProxy_OnContactStarted(p,captured);
                }
            }));
            
            eventProxy.setOnContactMoved(FunctionDelegate.remove(eventProxy.getOnContactMoved(), new ContactHandler(this, "Lorvotor.Controls.Gauges.XamRadialGaugeView.EventProxy_OnContactMoved")
            {
                @Override
                public void invoke(Point p, boolean captured) {
                    eventProxy_OnContactMoved(p,captured);
                }
            }));
            
            eventProxy.setOnContactCompleted(FunctionDelegate.remove(eventProxy.getOnContactCompleted(), new ContactHandler(this, "Lorvotor.Controls.Gauges.XamRadialGaugeView.EventProxy_OnContactCompleted")
            {
                @Override
                public void invoke(Point p, boolean captured) {
                    eventProxy_OnContactCompleted(p,captured);
                }
            }));
            
            eventProxy.destroy();
        }
        
        eventProxy = _container.getEventProxy();
        
        // All three contact events are forwarded to the gauge's mouse handlers once the new proxy
        // is in place.
        eventProxy.setOnContactStarted(FunctionDelegate.combine(eventProxy.getOnContactStarted(), new ContactHandler(this, "Lorvotor.Controls.Gauges.XamRadialGaugeView.EventProxy_OnContactStarted")
        {
            @Override
            public void invoke(Point p, boolean captured) {
                eventProxy_OnContactStarted(p,captured);
            }
        }));
        
        eventProxy.setOnContactMoved(FunctionDelegate.combine(eventProxy.getOnContactMoved(), new ContactHandler(this, "Lorvotor.Controls.Gauges.XamRadialGaugeView.EventProxy_OnContactMoved")
        {
            @Override
            public void invoke(Point p, boolean captured) {
                eventProxy_OnContactMoved(p,captured);
            }
        }));
        
        eventProxy.setOnContactCompleted(FunctionDelegate.combine(eventProxy.getOnContactCompleted(), new ContactHandler(this, "Lorvotor.Controls.Gauges.XamRadialGaugeView.EventProxy_OnContactCompleted")
        {
            @Override
            public void invoke(Point p, boolean captured) {
                eventProxy_OnContactCompleted(p,captured);
            }
        }));
        

        
        // Resizing comes before styleUpdated so the viewport already matches the container when
        // the scheduled arrange runs.
        onContainerResized();
        
        styleUpdated();
        
    }
    
    void eventProxy_OnContactCompleted(Point p, boolean captured)
    {
        // Each contact handler does nothing while no gauge is set.
        if (getGauge() != null)
        {
            getGauge().onMouseUp(p);
        }
    }
    
    void eventProxy_OnContactMoved(Point p, boolean captured)
    {
        if (getGauge() != null)
        {
            getGauge().onMouseMove(p, captured);
        }
    }
    
    void eventProxy_OnContactStarted(Point p, boolean captured)
    {
        if (getGauge() != null)
        {
            getGauge().onMouseDown(p,captured);
        }
    }
    
    void handleSizeChanged(double width, double height)
    {
        onContainerResized();
    }
    
    void handleInvalidated(IRenderer renderer)
    {
        // A pending arrange runs before drawing so that render uses the current geometry and not
        // the previous layout.
        if(_scheduled)
        {
            arrange();
        }
        
        render();
    }
    
    /**
     * The label brush starts as black and keeps that color until updateBrush handles a "label"
     * entry.
     */
    private Brush _labelBrush = new Brush();
    {
        _labelBrush.setFill("black");
    }
    public void setTextBrush(TextBlock textBlock, Brush value)
    {
        // A null brush falls back to the view's label brush, so no label is left without a fill.
        if(value != null)
        {
            textBlock.setFill(value);
        }
        else
        {
            textBlock.setFill(_labelBrush);
        }
    }
    
    public void styleUpdated()
    {
        // Range defaults are refreshed first, the font next, and only then is an arrange queued,
        // so the arrange sees both.
        getDefaultColors();
        updateStyle();
        scheduleArrange();
    }
    
    public void updateStyle()
    {
        
        // A gauge font is used when one is set; otherwise the font is taken from the container.
        if(getGauge().getFont() != null)
        {
            _font = getGauge().getFontInfo();
        }
        else
        {
            _font = FontUtil.getFont( _container );
        }
        
        if(_context != null && _font != null)
        {
            _context.setFontInfo(_font);
        }
    }
    
    public void arrangeComplete()
    {
        if(_container != null)
        {
            _container.invalidate();
        }
    }
    
    private void render()
    {
        // The whole viewport is cleared first; after that, drawing order sets stacking: backing,
        // scale, ranges, labels, tick paths, and finally the needle group on top.
        _context.clearRectangle(getGauge().getViewport()._left, getGauge().getViewport()._top, getGauge().getViewport()._width, getGauge().getViewport()._height);
        _context.renderPath(_backingPath);
        _context.renderPath(_scalePath);
        
        if (_rangesInOrder != null)
        {
            for (int i = 0; i < _rangesInOrder.getCount(); i++)
            {
                _context.renderPath(_rangesInOrder.inner[i]);
            }
        }
        
        for (int i = 0; i < getActiveLabels().getCount(); i++)
        {
            // The font is set again before each label so that no earlier render call leaves a
            // different font on the context.
            _context.setFontInfo(_font);
            
            _context.renderTextBlock(getActiveLabels().inner[i]);
        }
        
        for (int i = 0; i < getActivePaths().getCount(); i++)
        {
            _context.renderPath(getActivePaths().inner[i]);
        }
        
        if(_needlePath.getRenderTransform()!=null)
        {
            // save and restore limit the needle transform to the underlay, needle and overlay, so
            // it does not carry into the next frame's clear and backing.
            _context.save();
            _context.applyTransform(_needlePath.getRenderTransform());
        }
        _context.renderPath(_underlayPath);
        _context.renderPath(_needlePath);
        _context.renderPath(_overlayPath);
        
        if(_needlePath.getRenderTransform()!=null)
        {
            _context.restore();
        }
        
    }
    
    public double getCurrentFontHeight(FontInfo newFont)
    {
        // A null font means the container's current font; any other font is measured through
        // FontUtil.
        if(newFont == null)
        {
            return _container.getCurrentFontHeight();
        }
        else
        {
            return FontUtil.getCurrentFontHeight(newFont);
        }
    }
    
    
    public void setRangeRenderOrder(List__1<Path> rangesInOrder)
    {
        _rangesInOrder = rangesInOrder;
    }
    
    public Path getBackingPath()
    {
        return _backingPath;
    }
    
    public Path getUnderlayPath()
    {
        return _underlayPath;
    }
    
    public Path getOverlayPath()
    {
        return _overlayPath;
    }
    
    public void onContainerResized()
    {
        // This needs a container; the viewport always starts at the origin, so a 300 by 200
        // container gives Rect(0, 0, 300, 200).
        double width = _container.getWidth();
        double height = _container.getHeight();
        getGauge().setViewport(new Rect(0,0,width, height));
        if(eventProxy != null)
        {
            // The proxy is given the same viewport as the gauge.
            eventProxy.setViewport(getGauge().getViewport());
        }
    }
    
    public void exportViewShapes(GaugeVisualData visualData)
    {
        
        
        visualData.setScalePath(new PathVisualData("Scale", _scalePath));
        visualData.setNeedlePath(new PathVisualData("Needle", _needlePath));
        
        // The needle angle is read from the first child of its transform group; for example, a
        // rotation of 135 is exported as angle 135.
        double angle = ((RotateTransform) ((TransformGroup) _needlePath.getRenderTransform()).getChildren().inner[0]).getAngle();
        visualData.getNeedle().setAngle(angle);
        visualData.setBackingPath(new PathVisualData("Backing", _backingPath));
        visualData.setOverlayPath(new PathVisualData("Overlay", _overlayPath));
        visualData.setUnderlayPath(new PathVisualData("Underlay", _underlayPath));
        
        IEnumerator__1<TextBlock> labels = getActiveLabels().getEnumerator();
        while (labels.moveNext())
        {
            TextBlock label = labels.getCurrent();
            // Hidden pooled labels are skipped, so only labels that are shown are exported.
            if (label.getVisibility() == Visibility.VISIBLE)
            {
                FontInfo fontInfo = FontUtil.getFontInfo(label, _font);
                ScaleLabelVisualData labelInfo = new ScaleLabelVisualData();
                labelInfo.setLabelValue(label.getText());
                labelInfo.setLabelPosition(new Point(label.getCanvasLeft(), label.getCanvasTop()));
                // The size uses the measured text width and the cached font height, the same
                // values used for layout.
                labelInfo.setLabelSize(getLabelSize(label));
                labelInfo.setAppearance(AppearanceHelper.fromTextElement(label,fontInfo));
                visualData.getScaleLabels().add(labelInfo);
            }
        }
        
        IEnumerator__1<Path> paths = getActivePaths().getEnumerator();
        while (paths.moveNext())
        {
            Path path = paths.getCurrent();
            // Only visible tick paths are exported, each one as its own tickmark entry.
            if (path.getVisibility() == Visibility.VISIBLE)
            {
                ScaleTickmarkVisualData ticks = new ScaleTickmarkVisualData();
                ticks.setTickPath(new PathVisualData("tickmarks", path));
                visualData.getScaleTickmarks().add(ticks);
            }
        }
        
        IEnumerator__1<Path> rangePaths = getActiveRangePaths().getEnumerator();
        while (rangePaths.moveNext())
        {
            Path rangePath = rangePaths.getCurrent();
            // Visible range paths are exported from the active list, whatever order render uses
            // for them.
            if (rangePath.getVisibility() == Visibility.VISIBLE)
            {
                RangeVisualData range = new RangeVisualData();
                range.setRangePath(new PathVisualData("range", rangePath));
                visualData.getRanges().add(range);
            }
        }
    }
    
    public void onBrushChanged(String propertyName, Object oldValue, Object newValue)
    {
        // Both values are cast to Brush, so a value of any other type throws ClassCastException.
        Brush oldShape = (Brush) oldValue;
        Brush newShape = (Brush) newValue;
        
        
        // The dictionary is cleared on every call, even while the flag is set, so updateBrushes
        // only sees entries added by this call.
        _actualBrushes.clear();
        
        if (!_ignoreBrushChanged)
        {
            
            
            // Each case records the new brush as the user's choice, which is null when the brush
            // is cleared, and puts that element's default colors into _actualBrushes.
            switch (propertyName)
            {
                
                case "NeedleBrush":
                    _userNeedleBrush = newShape;
                    _actualBrushes.add("needle", new Dictionary__2<String,String>(new TypeInfo(String.class), new TypeInfo(String.class)));
                    _actualBrushes.getItem("needle").add(FILL_COLOR_NAME, NEEDLE_FILL_COLOR_STRING);
                    _actualBrushes.getItem("needle").add(OUTLINE_COLOR_NAME, NEEDLE_OUTLINE_COLOR_STRING);
                    
                    break;
                    
                case "NeedleOutline":
                    _userNeedleOutline = newShape;
                    _actualBrushes.add("needle", new Dictionary__2<String,String>(new TypeInfo(String.class), new TypeInfo(String.class)));
                    _actualBrushes.getItem("needle").add(FILL_COLOR_NAME, NEEDLE_FILL_COLOR_STRING);
                    _actualBrushes.getItem("needle").add(OUTLINE_COLOR_NAME, NEEDLE_OUTLINE_COLOR_STRING);
                    
                    break;
                    
                case "NeedlePivotBrush":
                    _userNeedlePivotBrush = newShape;
                    _actualBrushes.add("needlePivot", new Dictionary__2<String,String>(new TypeInfo(String.class), new TypeInfo(String.class)));
                    _actualBrushes.getItem("needlePivot").add(FILL_COLOR_NAME, NEEDLE_FILL_COLOR_STRING);
                    _actualBrushes.getItem("needlePivot").add(OUTLINE_COLOR_NAME, NEEDLE_OUTLINE_COLOR_STRING);
                    break;
                    
                case "NeedlePivotOutline":
                    _userNeedlePivotOutline = newShape;
                    _actualBrushes.add("needlePivot", new Dictionary__2<String,String>(new TypeInfo(String.class), new TypeInfo(String.class)));
                    _actualBrushes.getItem("needlePivot").add(FILL_COLOR_NAME, NEEDLE_FILL_COLOR_STRING);
                    _actualBrushes.getItem("needlePivot").add(OUTLINE_COLOR_NAME, NEEDLE_OUTLINE_COLOR_STRING);
                    break;
                    
                case "BackingBrush":
                    _userBackingBrush = newShape;
                    _actualBrushes.add("backing", new Dictionary__2<String,String>(new TypeInfo(String.class), new TypeInfo(String.class)));
                    _actualBrushes.getItem("backing").add(OUTLINE_COLOR_NAME, BACKING_OUTLINE_COLOR_STRING);
                    _actualBrushes.getItem("backing").add(FILL_COLOR_NAME, BACKING_FILL_COLOR_STRING);
                    break;
                    
                case "BackingOutline":
                    _userBackingOutline = newShape;
                    _actualBrushes.add("backing", new Dictionary__2<String,String>(new TypeInfo(String.class), new TypeInfo(String.class)));
                    _actualBrushes.getItem("backing").add(FILL_COLOR_NAME, BACKING_FILL_COLOR_STRING);
                    _actualBrushes.getItem("backing").add(OUTLINE_COLOR_NAME, BACKING_OUTLINE_COLOR_STRING);
                    break;
                    
                case "ScaleBrush":
                    _userScaleBrush = newShape;
                    _actualBrushes.add("scale", new Dictionary__2<String,String>(new TypeInfo(String.class), new TypeInfo(String.class)));
                    _actualBrushes.getItem("scale").add(FILL_COLOR_NAME, SCALE_FILL_COLOR_STRING );
                    break;
                    
                case "TickBrush":
                    _userTickBrush = newShape;
                    _actualBrushes.add("tick", new Dictionary__2<String,String>(new TypeInfo(String.class), new TypeInfo(String.class)));
                    _actualBrushes.getItem("tick").add(FILL_COLOR_NAME, TICK_FILL_COLOR_STRING);
                    break;
                    
                case "MinorTickBrush":
                    _userMinorTickBrush = newShape;
                    _actualBrushes.add("minorTick", new Dictionary__2<String,String>(new TypeInfo(String.class), new TypeInfo(String.class)));
                    _actualBrushes.getItem("minorTick").add(FILL_COLOR_NAME, MINORTICK_FILL_COLOR_STRING);
                    break;
                    
            }
            
            // Defaults are reapplied only when the user clears a brush; for example, setting
            // NeedleBrush to null clears _userNeedleBrush, and updateBrush then sets the default
            // needle fill, plus the default outline unless the user set an outline.
            if (newShape == null)
            {
                updateBrushes();
            }
            
        }
    }
    
    public void onRangeBrushesChanged(BrushCollection oldValue, BrushCollection newValue)
    {
        if (!_ignoreBrushChanged)
        {
            // A null collection clears the user's choice and puts the stored default back on the
            // gauge; that write passes through here again and is recorded as null once more.
            _userRangeBrushes = newValue;
            
            if (newValue == null)
            {
                getGauge().setRangeBrushes( _rangeBrushes );
            }
            
        }
        
    }
    
    public void onRangeOutlinesChanged(BrushCollection oldValue, BrushCollection newValue)
    {
        if (!_ignoreBrushChanged)
        {
            // This works the same as range brushes: a cleared user outline collection is replaced
            // by the stored default outlines.
            _userRangeOutlines = newValue;
            
            if (newValue == null)
            {
                getGauge().setRangeOutlines( _rangeOutlines );
            }
            
        }
        
    }
    
}
