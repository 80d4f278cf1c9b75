package com.lorvotor.controls;

/**
 * Connects a PieChartBaseView to its ComponentContainer. It holds the four rendering contexts, the
 * event proxy, the container size and the tooltip content, and it forwards container events and
 * mouse events to the owning view.
 */
class PieChartViewManager
{
	/**
	 Initializes a new instance of the PieChartViewManager class.
	 @# Lorvotor.Controls.Charts.PieChartBaseView currentView
	 */
	public PieChartViewManager(PieChartBaseView currentView)
	{
		this._containerWidth = 0.0;
		this._containerHeight = 0.0;
		this._sizeChanged = false;
		this.tooltipContainer = null;
		this.tooltipContent = null;
		this.updateInfo = null;

		this._owner = currentView;
	}

	/**
	 Sets the viewport value which defines the bounding rect of the view.
	 @param value The Rect object to set.
	 @returns The new Rect value.
	 Since viewport is optional, when the set value is undefined the get value will return null and operations accordingly.
	 */
	protected Rect setViewport(Rect value)
	{
		this._viewport = value;
		return value;
	}

	/**
	 Retrieves the viewport value which defines the bounding rect of the view.
	 @returns The viewport object.
	 Since viewport is optional, when the set value is undefined the get value will return null and operations accordingly.
	 */
	protected Rect getViewport()
	{
		return this._viewport;
	}
	private Rect _viewport;

	/**
	 Sets the RenderingContext object used for this view's background brushes.
	 @param value The RenderingContext object to set.
	 @returns The RenderingContext object to set.
	 */
	public RenderingContext setBackgroundContext(RenderingContext value)
	{
		this._backgroundContext = value;
		return value;
	}

	/**
	 Retrieves the RenderingContext object used for this view's background brushes.
	 @returns The requested RenderingContext object.
	 */
	public RenderingContext getBackgroundContext()
	{
		return this._backgroundContext;
	}
	private RenderingContext _backgroundContext;

	/**
	 Sets the RenderingContext object used for this view's primary brushes.
	 @param value The RenderingContext object to set.
	 @returns The RenderingContext object to set.
	 */
	public RenderingContext setMainContext(RenderingContext value)
	{
		this._mainContext = value;
		return value;
	}

	/**
	 Retrieves the RenderingContext object used for this view's primary brushes.
	 @returns The requested RenderingContext object.
	 */
	public RenderingContext getMainContext()
	{
		return this._mainContext;
	}
	private RenderingContext _mainContext;

	/**
	 Sets the RenderingContext object used for this view's labels.
	 @param value The RenderingContext object to set.
	 @returns The RenderingContext object to set.
	 */
	public RenderingContext setLabelContext(RenderingContext value)
	{
		this._labelContext = value;
		return value;
	}

	/**
	 Retrieves the RenderingContext object used for this view's labels.
	 @returns The requested RenderingContext object.
	 */
	public RenderingContext getLabelContext()
	{
		return this._labelContext;
	}
	private RenderingContext _labelContext;

	/**
	 Sets the RenderingContext object used for this view's overlays brushes.
	 @param value The RenderingContext object to set.
	 @returns The RenderingContext object to set.
	 */
	public RenderingContext setOverlayContext(RenderingContext value)
	{
		this._overlayContext = value;
		return value;
	}

	/**
	 Retrieves the RenderingContext object used for this view's overlays brushes.
	 @returns The requested RenderingContext object.
	 */
	public RenderingContext getOverlayContext()
	{
		return this._overlayContext;
	}
	private RenderingContext _overlayContext;

	/**
	 Gets the container used by this view.
	 @returns The container used by this view.
	 */
	public ComponentContainer getContainer()
	{
		return this._container;
	}

	private ComponentContainer _container;

	public void notifyContainerResized()
	{
		// This requires that a container has been provided, because getContainer() is dereferenced
		// without a null check.
		this.onContainerResized(this.getContainer().getWidth(), this.getContainer().getHeight());
	}

	/**
	 @quiet
	 */
	public void onContainerResized(double width, double height)
	{
		// The event proxy must already be set. onContainerProvided assigns it before its own first
		// call into this method.
		this.getEventProxy().setViewport(new Rect(0, 0, width, height));

		// A change in either dimension marks the size as changed. The new width and height are
		// stored whether or not they differ.
		if (this._containerWidth != width)
		{
			this._sizeChanged = true;
		}

		this._containerWidth = width;

		if (this._containerHeight != height)
		{
			this._sizeChanged = true;
		}

		this._containerHeight = height;

		// The stored size is updated first so that anything reading it during the owner's resize
		// sees the new values, for example resize() in this class.
		this._owner.resize();
	}

	private double _containerWidth = 0.0;

	private double _containerHeight = 0.0;

	private boolean _sizeChanged = false;

	/**
	 Handles resizing of the parent view.
	 @returns The new viewport rectangle of the view.
	 */
	public Rect resize()
	{
		// The viewport always starts at the origin and uses the last stored container size. A 400
		// x 300 container gives Rect(0, 0, 400, 300). Before any resize it gives Rect(0, 0, 0, 0).
		this.setViewport(new Rect(0, 0, this._containerWidth, this._containerHeight));

		return this.getViewport();
	}

	/**
	 Retrieves the default font from the container.
	 @returns The font retrieved from the container.
	 */
	public FontInfo getOwnerFont()
	{
		return this._owner.getFont();
	}

	private PieChartBaseView _owner;

	/**
	 This is a shim allowing the view to get offsets and transforms at any time.
	 @returns The container offset object.
	 */
	public Point getContainerOffsets()
	{
		return this.getContainer().getOffsets();
	}

	/**
	 This is a shim allowing the view to gracefully handle deferred work.
	 @#!++ Lorvotor.Controls.Charts.PieChartViewManager.Action action
	 @param action The action invoked when the work is needed.
	 */
	public void queueWork(Action action)
	{
		// This uses the container field directly, so it needs onContainerProvided to have run with
		// a non-null container.
		this._container.makePending(action);
	}

	/**
	 Generates a default set of brushes and outlines to assign to the surface.
	 @**#!++ Lorvotor.Controls.Charts.BrushCollection brushes
	 @param brushes The default BrushCollection.
	 @**#!++ Lorvotor.Controls.Charts.BrushCollection outlines
	 @param outlines The default BrushCollection for outline.
	 @**Brush fontBrush
	 @param fontBrush The font Brush object to define the Font.
	 @**FontInfo font
	 @param font The Font associated to the default brush collection.
	 */
	public void getDefaultStyle(ByRefParam<BrushCollection> brushes, ByRefParam<BrushCollection> outlines, ByRefParam<Brush> fontBrush, ByRefParam<FontInfo> font)
	{
		// All four holders are outputs, and their previous values are overwritten.
		DefaultStyleClosure closure = new DefaultStyleClosure();
		closure.brushes = brushes;
		closure.outlines = outlines;
		closure.fontBrush = fontBrush;
		closure.font = font;
		closure.invoke();
	}

	class DefaultStyleClosure
	{
		// Out argument references passed to getDefaultStyle
		public ByRefParam<BrushCollection> brushes;
		public ByRefParam<BrushCollection> outlines;
		public ByRefParam<Brush> fontBrush;
		public ByRefParam<FontInfo> font;

		public void invoke()
		{
			ComponentContainer container = PieChartViewManager.this.getContainer();
			Brush requestedFontBrush = PieChartViewManager.this._owner.getModel().getFontBrush();
			// Fresh holders start with the caller's current values. The results are copied back
			// into the caller's holders afterwards.
			ByRefParam<BrushCollection> brushesParam = new ByRefParam<>(this.brushes.value);
			ByRefParam<BrushCollection> outlinesParam = new ByRefParam<>(this.outlines.value);
			ByRefParam<Brush> fontBrushParam = new ByRefParam<>(this.fontBrush.value);
			ByRefParam<FontInfo> fontParam = new ByRefParam<>(this.font.value);
			PieChartViewManager.getDefaultBrushes(container, requestedFontBrush, brushesParam, outlinesParam, fontBrushParam, fontParam);
			this.brushes.value = brushesParam.value;
			this.outlines.value = outlinesParam.value;
			this.fontBrush.value = fontBrushParam.value;
			this.font.value = fontParam.value;
		}
	}
	/**
	 Generates a default set of brushes and outlines to assign to the surface
	 @param container The ComponentContainer.
	 @# Lorvotor.Controls.Charts.Brush fontBrush
	 @param brushes The default BrushCollection.
	 @param outlines The default BrushCollection for outline.
	 @#!** Lorvotor.Controls.Charts.Brush fontBrush
	 @param fontBrush The font Brush object to define the Font.
	 @#!** Lorvotor.Controls.Charts.FontInfo font
	 @param font The Font associated to the default brush collection.
	 */
	public static void getDefaultBrushes(ComponentContainer container, Brush fontBrushParam, ByRefParam<BrushCollection> brushes, ByRefParam<BrushCollection> outlines, ByRefParam<Brush> fontBrush, ByRefParam<FontInfo> font)
	{
		// Each call creates new collections, so callers never share palette instances.
		brushes.value = new BrushCollection();
		outlines.value = new BrushCollection();
		Brush _bOutline4 = new Brush();
_bOutline4.setFill("#3d7d8d");
		Brush _bBrush4 = new Brush();
_bBrush4.setFill("#77B5C5");
		Brush _bOutline5 = new Brush();
_bOutline5.setFill("#8f8f8f");
		Brush _bBrush5 = new Brush();
_bBrush5.setFill("#C0C0C0");
		Brush _bOutline6 = new Brush();
_bOutline6.setFill("#608f58");
		Brush _bBrush6 = new Brush();
_bBrush6.setFill("#81AE7A");
		Brush _bOutline7 = new Brush();
_bOutline7.setFill("#f77e11");
		Brush _bBrush7 = new Brush();
_bBrush7.setFill("#FAA958");
		Brush _bOutline8 = new Brush();
_bOutline8.setFill("#7d58a2");
		Brush _bBrush8 = new Brush();
_bBrush8.setFill("#A77DBF");
		// The add order sets the palette order. Brush i pairs with outline i, so both lists must
		// keep the same order and length (five each).
		brushes.value.add(_bBrush4);
		brushes.value.add(_bBrush5);
		brushes.value.add(_bBrush6);
		brushes.value.add(_bBrush7);
		brushes.value.add(_bBrush8);
		outlines.value.add(_bOutline4);
		outlines.value.add(_bOutline5);
		outlines.value.add(_bOutline6);
		outlines.value.add(_bOutline7);
		outlines.value.add(_bOutline8);
		// The default is a new black brush. A non-null fontBrushParam replaces it outright rather
		// than being modified.
		Brush _bFontBrush = new Brush();
fontBrush.value=_bFontBrush;
fontBrush.value.setFill("black");
		if (fontBrushParam != null)
		{
			fontBrush.value = fontBrushParam;
		}

		// The font always comes from the container, whichever font brush was chosen.
		font.value = FontUtil.getFont(container);
	}

	/**
	 Sets the default slice brushes.
	 @param slice The Slice Path.
	 */
	public void setDefaultSliceBrushes(Path slice)
	{
		// New stroke and fill brushes are created on every call.
		Brush _bOutline1 = new Brush();
		_bOutline1.setFill("#000000");
slice.setStroke(_bOutline1);

		Brush _bBrush1 = new Brush();
		_bBrush1.setFill("#222222");
slice.setFill(_bBrush1);

	}

	/**
	 Sets the event proxy object
	 @param value The EventProxy value.
	 @returns The EventProxy value.
	 */
	protected EventProxy setEventProxy(EventProxy value)
	{
		this._eventProxy = value;
		return value;
	}

	/**
	 Retrieves the event proxy object
	 @returns The EventProxy value.
	 */
	protected EventProxy getEventProxy()
	{
		return this._eventProxy;
	}

	private EventProxy _eventProxy;

	/**
	 This is a shim allowing the underlying container to notify the view when it is ready.
	 @param containerParam The ComponentContainer.
	 */
	public void onContainerProvided(Object containerParam)
	{
		// A null container means teardown. Any event proxy is destroyed, and all contexts and the
		// proxy are cleared. The previous container reference is left in place.
		if (containerParam == null)
		{
			if (this.getEventProxy() != null)
			{
				this.getEventProxy().destroy();
			}

			this.setBackgroundContext(null);
			this.setMainContext(null);
			this.setLabelContext(null);
			this.setOverlayContext(null);
			this.setEventProxy(null);
			return;
		}

		ComponentContainer container = (ComponentContainer)containerParam;
		// The container is stored before the owner's setup calls so that they can reach it through
		// getContainer().
		this._container = container;
		this._owner.setDefaultBrushes();
		this._owner.updateCurrentFontHeight();
		this.setEventProxy(container.getEventProxy());
		// Handlers are combined with the ones already present, not replaced. Providing the same
		// container again adds a second copy of each handler.
		container.setInvalidated(FunctionDelegate.combine(container.getInvalidated(), new ContainerInvalidatedEventHandler(this, "Lorvotor.Controls.Charts.PieChartViewManager.container_Invalidated") { public void invoke(IRenderer renderer)
		{ PieChartViewManager.this.container_Invalidated(renderer);
		}
	}));
		container.setSizeChanged(FunctionDelegate.combine(container.getSizeChanged(), new ContainerSizeChangedEventHandler(this, "Lorvotor.Controls.Charts.PieChartViewManager.container_SizeChanged") { public void invoke(double width, double height)
		{ PieChartViewManager.this.container_SizeChanged(width, height);
		}
	}));
		// Each context comes from a separate getRenderingContext(false) call.
		this.setBackgroundContext(container.getRenderingContext(false));
		this.setMainContext(container.getRenderingContext(false));
		this.setLabelContext(container.getRenderingContext(false));
		this.setOverlayContext(container.getRenderingContext(false));
		// Mouse events from the proxy are routed straight to the owning view.
		this.getEventProxy().setOnMouseOver(FunctionDelegate.combine(this.getEventProxy().getOnMouseOver(), new MouseOverHandler(this._owner, "Lorvotor.Controls.Charts.PieChartBaseView.CanvasMouseMove") { public void invoke(Point mousePosition, boolean isOverChartView, boolean isOverlay)
		{ PieChartViewManager.this._owner.canvasMouseMove(mousePosition, isOverChartView, isOverlay);
		}
	}));
		this.getEventProxy().setOnMouseLeave(FunctionDelegate.combine(this.getEventProxy().getOnMouseLeave(), new TouchHandler(this._owner, "Lorvotor.Controls.Charts.PieChartBaseView.CanvasMouseLeave") { public void invoke(Point mousePosition)
		{ PieChartViewManager.this._owner.canvasMouseLeave(mousePosition);
		}
	}));
		this.getEventProxy().setOnMouseDown(FunctionDelegate.combine(this.getEventProxy().getOnMouseDown(), new MouseHandler(this._owner, "Lorvotor.Controls.Charts.PieChartBaseView.CanvasMouseDown") { public void invoke(Point mousePosition)
		{ PieChartViewManager.this._owner.canvasMouseDown(mousePosition);
		}
	}));
		this.getEventProxy().setOnMouseUp(FunctionDelegate.combine(this.getEventProxy().getOnMouseUp(), new MouseHandler(this._owner, "Lorvotor.Controls.Charts.PieChartBaseView.CanvasMouseUp") { public void invoke(Point mousePosition)
		{ PieChartViewManager.this._owner.canvasMouseUp(mousePosition);
		}
	}));
		// The model's current setting is copied here because onIsSurfaceInteractionDisabledChanged
		// ignores changes made while no proxy exists.
		this.getEventProxy().setIsInteractionDisabled(this._owner.getModel().getIsSurfaceInteractionDisabled());

		// The initial resize runs last, after the event proxy it depends on has been assigned.
		this.notifyContainerResized();
	}

	void container_SizeChanged(double width, double height)
	{
		if (this.getEventProxy() == null)
		{
			return;
		}

		this.notifyContainerResized();
	}

	void container_Invalidated(IRenderer element)
	{
		return;
	}

	/**
	 Informs the event proxy whether interaction with the surface is disabled.
	 @param value Informs the event proxy whether the component is interactive or disabled.
	 */
	public void onIsSurfaceInteractionDisabledChanged(boolean value)
	{
		// Before a container supplies an event proxy, the value is dropped. onContainerProvided
		// applies the model's value later.
		if (this.getEventProxy() == null)
		{
			return;
		}

		this.getEventProxy().setIsInteractionDisabled(value);
	}

	/**
	 This is a shim allowing the view to get the current container.
	 @returns The output object as a ComponentContainer.
	 */
	public Object fetchContainer()
	{
		return this.getContainer();
	}

	/**
	 Copies the current container size into the visual data.
	 @param visualData The PieChartVisualData.
	 */
	public void exportViewData(PieChartVisualData visualData)
	{
		visualData.setWidth(this._containerWidth);
		visualData.setHeight(this._containerHeight);
	}

	/**
	 Hides the tooltip.
	 @param tooltipData The tool tip data.
	 */
	public void hideTooltip(PieSliceDataContext tooltipData)
	{
		// Nothing happens when no tooltip content is set or when it is already closed. tooltipData
		// is not read.
		if (this.tooltipContainer != null && this.tooltipContainer.getIsOpen())
		{
			this.tooltipContainer.ensureHidden();
		}

	}

	/**
	 Updates the value of the tooltip.
	 @param value The object value.
	 */
	public void updateTooltipValue(Object value)
	{
		// value must be a CompositeCustomContent or null, or the cast throws. Its child at index 0
		// is taken as the tooltip content.
		CompositeCustomContent content = (CompositeCustomContent)value;
		this.tooltipContainer = content;
		this.tooltipContent = content != null ? (CustomContent)this.tooltipContainer.getChildContentAtIndex(0) : null;
	}

	CompositeCustomContent tooltipContainer = null;

	CustomContent tooltipContent = null;

	/**
	 Updates the tooltip position.
	 @param position The point object.
	 @param tooltipData The PieSliceDataContext.
	 */
	public void updateTooltipPosition(Point position, PieSliceDataContext tooltipData)
	{
		if (this.tooltipContent != null && this.tooltipContainer != null)
		{
			// The update info is created once and reused for every later tooltip update.
			if (this.updateInfo == null)
			{
				this.updateInfo = new CustomContentUpdateInfo();
			}

			// The slice's actual colours are set on the data before the content is updated so that
			// the content can use them. tooltipData.getSlice() must be non-null.
			tooltipData.setItemBrush(this._owner.getActualBackground(tooltipData.getSlice()));
			tooltipData.setOutline(this._owner.getActualOutline(tooltipData.getSlice()));
			tooltipData.setIsOthersSlice(tooltipData.getSlice().getIsOthersSlice());
			this.tooltipContainer.onBeforeUpdateChildContent(this.tooltipContent);

			this.tooltipContent.updateContent(tooltipData, this.updateInfo);

			// When the update produced new native content, it replaces child 0. That keeps index 0
			// in line with what updateTooltipValue reads.
			if (this.tooltipContent.getIsNewNativeContent())
			{
				this.tooltipContainer.removeChildContentAtIndex(0);
				this.tooltipContainer.addChildContent(this.tooltipContent);
			}

			this.tooltipContainer.onAfterUpdateChildContent(this.tooltipContent);

			// The tooltip is shown first, then moved to the given point.
			this.tooltipContainer.ensureShown();
			this.tooltipContainer.updatePosition(position.getX(), position.getY());

		}

	}

	CustomContentUpdateInfo updateInfo = null;

	/**
	 Gets the style background brush.
	 @# Lorvotor.Controls.Charts.Style style to get the info from.
	 @param style The style to get background info from.
	 @# Lorvotor.Controls.Charts.Brush to get the info to
	 @returns The brush of the style.
	 */
	public Brush getStyleBackground(Style style)
	{
		// A null style gives a null brush instead of throwing.
		if (style != null)
		{
			return style.getFill();
		}
		else
		{
			return null;
		}
	}

	/**
	 Gets the style outline brush.
	 @# Lorvotor.Controls.Charts.Style style to get the info from.
	 @param style The style to get outline info from.
	 @# Lorvotor.Controls.Charts.Brush to get the info to
	 @returns The brush of the style.
	 */
	public Brush getStyleOutline(Style style)
	{
		if (style != null)
		{
			return style.getStroke();
		}
		else
		{
			return null;
		}
	}

	/**
	 Sets the create custom rendering container handler.
	 @param value The handler.
	 @returns The handler value.
	 */
	public CreateCustomRenderingContainerHandler setCreateCustomRenderingContainer(CreateCustomRenderingContainerHandler value)
	{
		this._createCustomRenderingContainer = value;
		return value;
	}

	/**
	 Gets the create custom rendering container handler.
	 @returns The handler value.
	 */
	public CreateCustomRenderingContainerHandler getCreateCustomRenderingContainer()
	{
		return this._createCustomRenderingContainer;
	}
	private CreateCustomRenderingContainerHandler _createCustomRenderingContainer;

	/**
	 Sets the create legend badge container handler.
	 @param value The handler.
	 @returns The handler value.
	 */
	public CreateCustomRenderingContainerHandler setCreateLegendBadgeContainer(CreateCustomRenderingContainerHandler value)
	{
		this._createLegendBadgeContainer = value;
		return value;
	}

	/**
	 Gets the create legend badge container handler.
	 @returns The handler value.
	 */
	public CreateCustomRenderingContainerHandler getCreateLegendBadgeContainer()
	{
		return this._createLegendBadgeContainer;
	}
	private CreateCustomRenderingContainerHandler _createLegendBadgeContainer;

}
