/*
 * Draws a tooltip box with a pointer into a rendering container and keeps the model's content in a
 * grouped container. The rendering container, its main context and the grouped container are built
 * together by ensureContainers from the two factory handlers, which must be set before the first
 * render or getHoldingContainer call. render binds the model, updates the grouped container's
 * children, positions and shows it, then invalidates the main context. That invalidation runs
 * container_Invalidated, which resizes or clears the canvas and paints the box rectangle, the
 * pointer fill polygon and the pointer outline polyline. destroy nulls the container so the next
 * render builds new containers.
 */
package com.lorvotor.controls;

/**
 * 
 * @hide
 */
class PointerTooltipView
{
	/**
	 * Records whether the grouped container was last shown, so render calls ensureShown and
	 * ensureHidden only when that state changes.
	 */
	boolean _shown = false;
	/**
	 * Factories called by ensureContainers each time it builds a new set of containers: one for
	 * the rendering container and one for the grouped container.
	 */
	private CreateCustomRenderingContainerHandler _createCustomRenderingContainer;
	private CreateCompositeContentHandler _createRelativeToolTipContainer;
	private PointerTooltip _model;
	/**
	 * Gives the model fresh pointer fill and outline shapes, which container_Invalidated styles
	 * and paints, and leaves the container null so ensureContainers builds it on first use.
	 */
	public PointerTooltipView(PointerTooltip model)
	{
		this.setModel(model);
		model.setPointerShape(new Polygon());
		model.setPointerOutlineShape(new Polyline());
		this.setContainer(null);
	}

	PointerTooltip setModel(PointerTooltip value)
	{
		this._model = value;
		return value;
	}
	PointerTooltip getModel()
	{
		return this._model;
	}
	/**
	 * Box rectangle from the most recent paint, read by exportVisualData; it stays null until
	 * container_Invalidated has run while a container existed.
	 */
	private Rectangle _lastRectangle;

	/**
	 * This method gives view the possibility to override the model's desired size logic.
	 */
	public Size getDesiredContentSize(Size availableSize)
	{
		// The model content is cast to BaseCustomContent, and with no content the desired size is
		// 0 by 0.
		BaseCustomContent content = (BaseCustomContent) getModel().getContent();
		Size size = new Size(0, 0);
		if (content == null)
			return size;
		return content.getDesiredSize();
	}
	private CustomRenderingContainer _container;
	private RenderingContext _mainContext;

	protected RenderingContext setMainContext(RenderingContext value)
	{
		this._mainContext = value;
		return value;
	}

	protected RenderingContext getMainContext()
	{
		return this._mainContext;
	}

	public CustomRenderingContainer setContainer(CustomRenderingContainer value)
	{
		this._container = value;
		return value;
	}

	public CustomRenderingContainer getContainer()
	{
		return this._container;
	}
	/**
	 * Canvas size last passed to setSize. Because these start at 0, the first paint with a nonzero
	 * size resizes the canvas instead of clearing it.
	 */
	private int _lastCanvasWidth = 0;
	private int _lastCanvasHeight = 0;
	private int _lastRenderWidth=-1;
	private int _lastRenderHeight=-1;
	private CompositeCustomContent _groupedContainer = null;

	public CompositeCustomContent setGroupedContainer(CompositeCustomContent value)
	{
		this._groupedContainer = value;
		return value;
	}

	public CompositeCustomContent getGroupedContainer()
	{
		return this._groupedContainer;
	}

	public CompositeCustomContent getHoldingContainer()
	{
		ensureContainers();
		return getGroupedContainer();
	}

	private void ensureContainers()
	{

		// The container alone guards creation of all three objects, so after destroy nulls it the
		// next call builds a new container, context and grouped container and registers another
		// invalidation handler.
		if (getContainer() == null)
		{
			setContainer(getCreateCustomRenderingContainer().invoke());
			setMainContext(getContainer().getRenderingContext());
			setGroupedContainer(getCreateRelativeToolTipContainer().invoke());
			

			// Appends this view's handler to the container's invalidated delegate, so every
			// invalidate call made at the end of render leads to container_Invalidated repainting.
			getMainContext().getContainer().setInvalidated(FunctionDelegate.combine(getMainContext().getContainer().getInvalidated(), new ContainerInvalidatedEventHandler(this, "Lorvotor.Controls.Charts.PointerTooltipView.Container_Invalidated")
				{
					@Override
					public void invoke(IRenderer renderer)
					{
						PointerTooltipView.this.container_Invalidated(renderer);
					}
				})
			); 
		
			// The grouped container starts hidden and takes the rendering container as a child;
			// render shows it once the model is VISIBLE.
			getGroupedContainer().ensureHidden();
			getGroupedContainer().addChildContent(getContainer());
		}
	}


	public void render(double left, double top)
	{
		BaseCustomContent content = (BaseCustomContent) getModel().getContent();
		ensureContainers();

		// bind runs before the model's visibility and box geometry are read below.
		getModel().bind();

		// A collapsed model hides the group, but only if it was shown, and skips positioning and
		// repainting.
		if (getModel().getVisibility() == Visibility.COLLAPSED)
		{
			if (_shown) {
				getGroupedContainer().ensureHidden();
				
	
				_shown = false;
			}
			return;
		}

		// Make sure the content is added to the displayed containers
		boolean contentFound = false;
		
		// Walks children from the end so removeChildContentAtIndex does not shift indexes still to
		// visit. A child that is the model's content is kept unless it is a CustomContent flagged
		// as new native content. Any other child is removed unless it is a
		// CustomRenderingContainer, so the rendering container stays.
		for (int i = getGroupedContainer().getChildContentCount() - 1; i >= 0; i--)
		{
			BaseCustomContent childContent = getGroupedContainer().getChildContentAtIndex(i);
			 
			if (childContent == content) {
				
				CustomContent c = Caster.dynamicCast(content, CustomContent.class);
				if (c == null || !c.getIsNewNativeContent()) {
					contentFound = true;
					continue;
				}
			}
			if (Caster.dynamicCast(childContent, CustomRenderingContainer.class) == null) {
				getGroupedContainer().removeChildContentAtIndex(i);
			}
		}

		// Content that was missing, or that was dropped above as new native content, is attached
		// again here.
		if (!contentFound && content != null)
		{


			getGroupedContainer().addChildContent(content);

		}


		if (content != null)
		{
			
			content.ensureShown();
			// Places the content at the box's top-left, the same offset at which
			// container_Invalidated draws the rectangle.
			content.updateRelativePosition(getModel().getActualBoxTopLeftPosition().getX(), getModel().getActualBoxTopLeftPosition().getY());
		}

		getGroupedContainer().updatePosition(left, top);


		// The group is shown only for VISIBLE and only on the change from not shown.
		if ( getModel().getVisibility() == Visibility.VISIBLE && !_shown) {
			
			getGroupedContainer().ensureShown();
			_shown = true;
		}

		// Invalidate the container to notify that a new rendering needs to be done
		getMainContext().getContainer().invalidate();
	}

	/**
	 * Called through the delegate registered in ensureContainers, and it does nothing while
	 * getContainer() is null.
	 */
	void container_Invalidated(IRenderer container)  
	{
		// Clear any previous geometries
		if (getContainer() != null)
		{
			Point currentPosition = getContainer().getCurrentPosition();
			
			double left = currentPosition.getX();
			double top = currentPosition.getY();
			
			PointerTooltipStyle style = getModel().getPointerTooltipStyle();
			// A missing style or a NaN thickness gives 1.0. The canvas below is padded by the
			// stroke on both sides.
			double strokeThickness =  (style != null && !Double.isNaN(style.getStrokeThickness())? style.getStrokeThickness(): 1.0);
			double width = getModel().getActualBoxFullWidth();
			double height = getModel().getActualBoxFullHeight();
			
			// Update the container size based on current computations
			int renderWidth = (int)(Math.ceil(width + strokeThickness * 2.0));
			int renderHeight = (int)(Math.ceil(height + strokeThickness * 2.0));

			//This is used to easily clear the canvas.
			//If the canvas contains the same properties and dimensions, it will just be cleared and reused.
			if (renderWidth != _lastCanvasWidth || renderHeight != _lastCanvasHeight)
			{
				
				getContainer().setSize(renderWidth, renderHeight);

				_lastCanvasWidth = renderWidth;
				_lastCanvasHeight = renderHeight;
			}
			else
			{
				_lastRenderWidth = renderWidth;
				_lastRenderHeight = renderHeight;
				getMainContext().clearRectangle(0, 0, _lastCanvasWidth, _lastCanvasHeight);
			}

			// Render the box's rectangle
			Rectangle rectangle = new Rectangle();
			// The rectangle uses the actual box size at the box's top-left, while the canvas above
			// is sized from the full box width and height.
			rectangle.setWidth(getModel().getActualBoxWidth());
			rectangle.setHeight(getModel().getActualBoxHeight());
			rectangle.setCanvasLeft(getModel().getActualBoxTopLeftPosition().getX());
			rectangle.setCanvasTop(getModel().getActualBoxTopLeftPosition().getY());

			// A missing style or fill colour gives a white brush, and the stroke below falls back
			// to black in the same way.
			rectangle.setFill((style != null && style.getFillColor() != null? style.getFillColor(): new Object() {

				public Brush invoke()
				{
					Brush t = new Brush();
					t.setFill("white");
					return t;
				}
			}.invoke()));
			rectangle.setStroke((style != null && style.getStrokeColor() != null? style.getStrokeColor(): new Object() {

				public Brush invoke()
				{
					Brush t = new Brush();
					t.setFill("black");
					return t;
				}
			}.invoke()));
			rectangle.setStrokeThickness( (style != null && !Double.isNaN(style.getStrokeThickness())? style.getStrokeThickness(): 1.0));

			if (style != null)
			{
				// The corner radius applies only when a style exists, and a NaN radius gives
				// square corners.
				rectangle.setRadiusX( (!Double.isNaN(style.getCornerRadius()) ? style.getCornerRadius():0.0));
				rectangle.setRadiusY( (!Double.isNaN(style.getCornerRadius()) ? style.getCornerRadius():0.0));
			}
			

			// Then render the pointer using the box's fill and stroke.
			Polygon pointerShape = getModel().getPointerShape();
			Polyline pointerOutlineShape = getModel().getPointerOutlineShape();
			// The pointer uses the box's fill and stroke brushes, so it matches the rectangle.
			pointerShape.setFill(rectangle.getFill());
			pointerOutlineShape.setStroke(rectangle.getStroke());

			
			// Paint order puts the rectangle first, the pointer fill over it, and the outline
			// last, on top of both.
			getMainContext().renderRectangle(rectangle);
			
			getMainContext().renderPolygon(pointerShape);
			
			getMainContext().renderPolyline(pointerOutlineShape);
			
			_lastRectangle = rectangle;
		}
	}
	
	
	/**
	 * Exports the pointer shapes, the last painted rectangle (null before any paint) and a
	 * viewport from the origin spanning the full box width and height.
	 */
	public PointerTooltipVisualData exportVisualData()
	{
		PointerTooltipVisualData data = new PointerTooltipVisualData();
		data.setPointerFillShape(new PolygonVisualData( "fillShape", this.getModel().getPointerShape()));
		data.setPointerOutlineShape(new PolyLineVisualData( "outlineShape", this.getModel().getPointerOutlineShape()));
		data.setBoxShape(new RectangleVisualData( "boxShape", _lastRectangle));
		data.setViewport(new Rect(0.0, 0.0, getModel().getActualBoxFullWidth(), getModel().getActualBoxFullHeight()));
		return data;
	}
	/**
	 * Last size seen by contentSizeChanged. Starting at -1 makes the first call report a change,
	 * even for empty content, whose size is 0 by 0.
	 */
	private double _currentWidth = -1d;
	private double _currentHeight = -1d;

	/**
	 * This is a method for views to check if their content size has changed and they need to recheck their size.
	 */
	public boolean contentSizeChanged(Object element)
	{
		// Stores the new desired size whenever it differs from the stored one. With no content,
		// the first call sees 0 by 0 against -1 and returns true, and the next call returns false.
		double width = _currentWidth;
		double height = _currentHeight;

		Size available_size = new Size(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);
		Size desiredSize = getDesiredContentSize(available_size);

		if (desiredSize.getWidth() != width || desiredSize.getHeight() != height)
		{
			_currentWidth = desiredSize.getWidth();
			_currentHeight = desiredSize.getHeight();
			return true;
		}

		return false;
	}

	/**
	 * Requires an existing container, meaning render or getHoldingContainer has run since the last
	 * destroy. Content is cast to CustomContent to hide it, and resetting _shown lets the next
	 * render show the rebuilt group.
	 */
	public void destroy()
	{
		getContainer().ensureHidden();
		getContainer().destroy();
		if (getModel().getContent() != null)
			((CustomContent)getModel().getContent()).ensureHidden();
		
		 this.setContainer(null);
		_shown = false;
	}

	public CreateCustomRenderingContainerHandler setCreateCustomRenderingContainer(CreateCustomRenderingContainerHandler  value)
	{
		this._createCustomRenderingContainer = value;
		return value;
	}

	public CreateCustomRenderingContainerHandler  getCreateCustomRenderingContainer()
	{
		return this._createCustomRenderingContainer;
	}

	public CreateCompositeContentHandler  setCreateRelativeToolTipContainer(CreateCompositeContentHandler  value)
	{
		this._createRelativeToolTipContainer = value;
		return value;
	}

	public CreateCompositeContentHandler  getCreateRelativeToolTipContainer()
	{
		return this._createRelativeToolTipContainer;
	}





}
