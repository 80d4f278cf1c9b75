/*
 * Manages the marker visuals of one chart series. It keeps a list of Marker objects, each carrying
 * a DataContext. Pools create, remove, show and collapse markers through the initMarkers
 * callbacks. The bind and clear methods copy template, brush and outline choices into the marker
 * model, and renderMarkersOverride measures and draws each non-collapsed marker through its data
 * template. Rendering also stores each marker's actual size and offsets, which getHitMarker then
 * reads to find the marker under a point. onInit creates the marker list, so it must run before
 * markerCreate, initMarkers or any render or hit test.
 */
package com.lorvotor.controls;

abstract class MarkerSeriesView extends SeriesView
{
	private MarkerSeriesImplementation _markerModel;

	protected MarkerSeriesImplementation setMarkerModel(MarkerSeriesImplementation value)
	{
		this._markerModel = value;
		return value;
	}

	protected MarkerSeriesImplementation getMarkerModel()
	{
		return this._markerModel;
	}

	/**
	 * Stores the outline thicknesses in pixel units through DeviceUtils.toPixelUnits. It builds
	 * the single shared hit marker with its own DataContext, which
	 * setupMarkerHitAppearanceOverride later casts and fills.
	 */
	public MarkerSeriesView(MarkerSeriesImplementation model)
		{
		super(model);

		_markerHitOutlineThickness = 1.0;
		_markerNormalOutlineThickness = 0.5;
		_markerHitThicknessAugment = 3.0;

		_hitMarker = new Marker();
		_hitMarker.setContent(new DataContext());

		_markerHitOutlineThickness = DeviceUtils.toPixelUnits(1);
		_markerNormalOutlineThickness = DeviceUtils.toPixelUnits(0.5);
		_markerHitThicknessAugment = DeviceUtils.toPixelUnits(3);

		setMarkerModel(model);
	}

	@Override
	public void onInit()
	{
		super.onInit();

		// Every marker made by markerCreate is added here, and render, hit test and index lookup
		// all walk this list in order.
		this.setVisibleMarkers(new List__1<>(new TypeInfo(Marker.class)));


		// The aligned-square render and fixed eight-by-eight measure delegates are built once and
		// kept in _hitTemplate.
		DataTemplate hitTemplate = new DataTemplate();

		//render delegate
		hitTemplate.setRender(new DataTemplateRenderHandler(null,"Lorvotor.Controls.Charts.MarkerTemplates.RenderAlignedSquareMarkerTemplate"){
			@Override
			public void invoke(DataTemplateRenderInfo arg)
			{
				MarkerTemplates.renderAlignedSquareMarkerTemplate(arg);
			}
			});

		//measure delegate
		hitTemplate.setMeasure(new DataTemplateMeasureHandler(null,"Lorvotor.Controls.Charts.MarkerTemplates.MeasureAsEightByEightConstantMarkerTemplate") {

			@Override
			public void invoke(DataTemplateMeasureInfo arg) {
				MarkerTemplates.measureAsEightByEightConstantMarkerTemplate(arg);
			}
		});

		_hitTemplate = hitTemplate;
	}

	/**
	 * Pushes the model's current cached template onto every listed marker, including collapsed
	 * ones, then marks the view dirty so the change is redrawn.
	 */
	public void doUpdateMarkerTemplates()
	{
		IEnumerator__1<Marker> enumerator = this.getVisibleMarkers().getEnumerator();
		while (enumerator.moveNext())
		{
			enumerator.getCurrent().
				setContentTemplate(getMarkerModel().
					
					cachedActualMarkerTemplate);
		}

		makeDirty();
	}

	private List__1<Marker> _visibleMarkers;

	protected List__1<Marker> setVisibleMarkers(List__1<Marker> value)
	{
		this._visibleMarkers = value;
		return value;
	}

	protected List__1<Marker> getVisibleMarkers()
	{
		return this._visibleMarkers;
	}

	/**
	 * Each new marker's DataContext points at this series, and the marker is listed right away, so
	 * a pooled marker is in the list from creation until markerDestroy removes it.
	 */
	public Marker markerCreate()
	{
		Marker marker = new Marker();
		DataContext dataContext = new DataContext();
		dataContext.setSeries(getModel());
		marker.setContent(dataContext);
		marker.setContentTemplate(getMarkerModel().
			
			cachedActualMarkerTemplate);
		this.getVisibleMarkers().add(marker);
		return marker;
	}

	/**
	 * Activation and deactivation only toggle visibility, so a deactivated marker stays listed but
	 * is skipped by rendering and hit testing while COLLAPSED.
	 */
	public void markerActivate(Marker marker)
	{
		marker.setVisibility(Visibility.VISIBLE);
	}

	public void markerDisactivate(Marker marker)
	{
		marker.setVisibility(Visibility.COLLAPSED);
	}

	public void markerDestroy(Marker marker)
	{
		this.getVisibleMarkers().remove(marker);
	}

	/**
	 * True when the model has its own MarkerTemplate, regardless of which template is currently
	 * the actual one.
	 */
	public boolean hasCustomMarkerTemplate()
	{
		return getMarkerModel().getMarkerTemplate() != null;
	}

	public void clearActualMarkerTemplate()
	{
		getMarkerModel().setActualMarkerTemplate(null);
	}

	public void setUseLightweightMode(boolean value)
	{
		
	}

	public void bindActualToCustomMarkerTemplate()
	{
		getMarkerModel().
				setActualMarkerTemplate(getMarkerModel().getMarkerTemplate());
	}

	/**
	 * Maps a template name to the matching template of the model's series viewer. For example,
	 * "SquareMarkerTemplate" selects getSquareMarkerTemplate(). A null or unrecognised name
	 * returns without changing the actual template.
	 */
	public void bindActualToMarkerTemplate(String name)
	{
		if (name == null)
		{
			return;
		}
		switch (name)
		{
			case "CircleMarkerTemplate":
				getMarkerModel().
					
					setActualMarkerTemplate(getMarkerModel().
					
					getSeriesViewer().
					
					getCircleMarkerTemplate());
				break;
	
			case "TriangleMarkerTemplate":
				getMarkerModel().
					
					setActualMarkerTemplate(getMarkerModel().
					
					getSeriesViewer().
					
					getTriangleMarkerTemplate());
				break;
			case "PyramidMarkerTemplate":
				getMarkerModel().
					
					setActualMarkerTemplate(getMarkerModel().
					
					getSeriesViewer().
					
					getPyramidMarkerTemplate());
				break;

			case "SquareMarkerTemplate":
				getMarkerModel().
					
					setActualMarkerTemplate(getMarkerModel().
					
					getSeriesViewer().
					
					getSquareMarkerTemplate());
				break;
			case "DiamondMarkerTemplate":
				getMarkerModel().
					
					setActualMarkerTemplate(getMarkerModel().
					
					getSeriesViewer().
					
					getDiamondMarkerTemplate());
				break;
			case "PentagonMarkerTemplate":
				getMarkerModel().
					
					setActualMarkerTemplate(getMarkerModel().
					
					getSeriesViewer().
					
					getPentagonMarkerTemplate());
				break;
			case "HexagonMarkerTemplate":
				getMarkerModel().
					
					setActualMarkerTemplate(getMarkerModel().
					
					getSeriesViewer().
					
					getHexagonMarkerTemplate());
				break;

			case "TetragramMarkerTemplate":
				getMarkerModel().
					
					setActualMarkerTemplate(getMarkerModel().
					
					getSeriesViewer().
					
					getTetragramMarkerTemplate());
				break;
			case "PentagramMarkerTemplate":
				getMarkerModel().
					
					setActualMarkerTemplate(getMarkerModel().
					
					getSeriesViewer().
					
					getPentagramMarkerTemplate());
				break;
			case "HexagramMarkerTemplate":
				getMarkerModel().
					
					setActualMarkerTemplate(getMarkerModel().
					
					getSeriesViewer().
					
					getHexagramMarkerTemplate());
				break;
		}
				
	}

	public void clearActualMarkerBrush()
	{
		getMarkerModel().setActualMarkerBrush(null);
	}

	public void bindActualToMarkerBrush()
	{
		getMarkerModel().setActualMarkerBrush(getMarkerModel().getMarkerBrush());
	}

	public void clearActualMarkerOutline()
	{
		getMarkerModel().setActualMarkerOutline(null);
	}

	public void bindActualToMarkerOutline()
	{
		getMarkerModel().setActualMarkerOutline(getMarkerModel().getMarkerOutline());
	}

	public void renderMarkers()
	{
		makeDirty();
	}

	private boolean _markerAppearanceHandled;

	public boolean setMarkerAppearanceHandled(boolean value)
	{
		this._markerAppearanceHandled = value;
		return value;
	}

	public boolean getMarkerAppearanceHandled()
	{
		return this._markerAppearanceHandled;
	}

	/**
	 * Unless a caller has set the appearance-handled flag, this fills the marker's DataContext.
	 * The series-wide actual brush is applied first and then replaced by the item's own brush when
	 * that is non-null. The outline and normal thickness are set as well. A marker whose content
	 * is null is left untouched.
	 */
	@Override
	protected void setupMarkerAppearanceOverride(Object item, int itemIndex)
	{
		super.setupMarkerAppearanceOverride(item, itemIndex);
		if (!getMarkerAppearanceHandled())
		{
			DataContext dc = (DataContext)((Marker)item).getContent();
			if (dc != null)
			{
				dc.setActualItemBrush(getMarkerModel().getActualMarkerBrush());
				if (dc.getItemBrush() != null)
				{
					dc.setActualItemBrush(dc.getItemBrush());
				}
				dc.setOutline(getMarkerModel().getActualMarkerOutline());
				dc.setThickness(_markerNormalOutlineThickness);
			}
		}
	}

	private double _markerHitOutlineThickness;
	private double _markerNormalOutlineThickness;
	private double _markerHitThicknessAugment;
	/**
	 * A single marker shared by all hit-test drawing, so hit-test rendering does not need a second
	 * marker per item.
	 */
	private Marker _hitMarker;
	private DataTemplate _hitTemplate;
	/**
	 * Copies the original marker's visibility, template, size and canvas position onto the shared
	 * hit marker. It then paints fill and outline with the hit brush for this index and widens the
	 * outline. For example, at one pixel per unit the outline is 1 + 3 = 4.
	 */
	@Override
	protected void setupMarkerHitAppearanceOverride(Object item, int itemIndex)
	{
		super.setupMarkerHitAppearanceOverride(item, itemIndex);
		Marker originalMarker = (Marker)item;

		//copy general marker values from the original marker.
		_hitMarker.setVisibility( originalMarker.getVisibility());
		_hitMarker.setContentTemplate(originalMarker.getContentTemplate());
		_hitMarker.setWidth(originalMarker.getWidth());
		_hitMarker.setHeight(originalMarker.getHeight());
		_hitMarker.setActualWidth(originalMarker.getActualWidth());
		_hitMarker.setActualHeight(originalMarker.getActualHeight());
		_hitMarker.setCanvasLeft(originalMarker.getCanvasLeft());
		_hitMarker.setCanvasTop(originalMarker.getCanvasTop());

		Brush brush = getHitBrush(itemIndex);

		DataContext content = (DataContext)_hitMarker.getContent();

		//copy general DataContext values from the original marker.
		DataContext origContent = (DataContext)originalMarker.getContent();
		content.setItem(origContent.getItem());
		content.setSeries(origContent.getSeries());
		content.setThickness(origContent.getThickness());

		//set the hit test brushes and thickness
		content.setActualItemBrush(brush);
		content.setOutline(brush);
		content.setThickness(_markerHitOutlineThickness + _markerHitThicknessAugment);
		
	}



	/**
	 * Uses the marker list only when index is within 0 to count minus one. Any other index falls
	 * back to the base lookup.
	 */
	@Override
	public DataContext getDataContextByIndex(int index)
	{
		if(index >= 0 && index < getVisibleMarkers().getCount())
		return (DataContext)getVisibleMarkers().inner[index].getContent();
		return super.getDataContextByIndex(index);
	}

	/**
	 * Draws the listed markers in list order. Hit-test passes draw the shared hit marker in place
	 * of each marker, after setting up its appearance.
	 */
	@Override
	protected void renderMarkersOverride(RenderingContext context, boolean isHitTestRender)
	{
		super.renderMarkersOverride(context, isHitTestRender);

		if (!context.getShouldRender())
		{
			return;
		}

		// The pass info is shared by the template's start and completion hooks and by every
		// measure and render call in this pass.
		DataTemplatePassInfo pass = new DataTemplatePassInfo();
		pass.isHitTestRender = isHitTestRender;
		pass.context = context.getUnderlyingContext();

		pass.viewportTop = this.getViewport()._top;
		pass.viewportLeft = this.getViewport()._left;
		pass.viewportWidth = this.getViewport()._width;
		pass.viewportHeight = this.getViewport()._height;

		pass.passID = "Markers";

		DataTemplateRenderInfo renderInfo = new DataTemplateRenderInfo();
		renderInfo.isHitTestRender = isHitTestRender;
		renderInfo.passInfo = pass;

		DataTemplateMeasureInfo measureInfo = new DataTemplateMeasureInfo();
		measureInfo.passInfo = pass;

		// Measure and render calls draw to the same underlying context.
		renderInfo.context = measureInfo.context = context.getUnderlyingContext();

		// The template's pass hooks run once around the whole loop, and only when both the cached
		// template and the hook are non-null.
		if (getMarkerModel().cachedActualMarkerTemplate != null && getMarkerModel().cachedActualMarkerTemplate.getPassStarting() != null)
		{
			getMarkerModel().cachedActualMarkerTemplate.getPassStarting().invoke(pass);
		}

		// Once a measure delegate reports a constant size, later markers reuse that width and
		// height instead of being measured again. A template without a measure delegate leaves
		// this false, so every marker goes through the measure branch.
		boolean measuredConstant = false;
		double m_markerWidth = 0;
		double m_markerHeight = 0;



		for (int i = 0; i < this.getVisibleMarkers().getCount(); i++)
		{
			Marker marker = this.getVisibleMarkers().inner[i];
			if (marker.getVisibility() == Visibility.COLLAPSED)
			{
				continue;
			}

			setupMarkerAppearance(marker, i, isHitTestRender);
			if (isHitTestRender)
			{
				marker =  _hitMarker;
			}

			if (!measuredConstant)
			{
				measureInfo.data = marker.getContent();
				measureInfo.width = marker.getWidth();
				measureInfo.height = marker.getHeight();
				measureInfo.renderOffsetX = 0.0;
				measureInfo.renderOffsetY = 0.0;
				measureInfo.renderContext = context;

				

				// The template is read from the drawn marker, so in hit-test passes it is the
				// template copied onto the shared hit marker.
				DataTemplate userProvidedTemplate = marker.getContentTemplate();
				if (userProvidedTemplate.getMeasure() != null) 
				{
					measureInfo.data = marker.getContent();
					userProvidedTemplate.getMeasure().invoke(measureInfo);
					measuredConstant = measureInfo.isConstant;
					if (measuredConstant)
					{
						m_markerWidth = measureInfo.width;
						m_markerHeight = measureInfo.height;
					}
				}

				renderInfo.availableWidth = measureInfo.width;
				renderInfo.availableHeight = measureInfo.height;
				renderInfo.renderOffsetX = measureInfo.renderOffsetX;
				renderInfo.renderOffsetY = measureInfo.renderOffsetY;
				renderInfo.renderContext = context;
				

			}
			else
			{
				renderInfo.availableWidth = m_markerWidth;
				renderInfo.availableHeight = m_markerHeight;
			}
			// only set available sizes if they are explicit to the marker
			if(! Double.isNaN(marker.getWidth()) &&
			!Double.isInfinite( marker.getWidth()))
				renderInfo.availableWidth = marker.getWidth();
			if(! Double.isNaN(marker.getHeight()) &&
			!Double.isInfinite(marker.getHeight()))
				renderInfo.availableHeight = marker.getHeight();

			context.renderContentControl(renderInfo, marker);
			// The stored actual size and offsets are what getHitMarkerWithBuffer reads, so hit
			// testing reflects the last render.
			marker.setActualWidth(renderInfo.availableWidth);
			marker.setActualHeight(renderInfo.availableHeight);

			marker.renderOffsetX = renderInfo.renderOffsetX;
			marker.renderOffsetY = renderInfo.renderOffsetY;
		}

		if (getMarkerModel().cachedActualMarkerTemplate != null && getMarkerModel().cachedActualMarkerTemplate.getPassCompleted() != null)
		{
			getMarkerModel().cachedActualMarkerTemplate.getPassCompleted().invoke(pass);
		}
	}

	/**
	 * Wires the hash pool's create, destroy, activate and deactivate callbacks to this view's
	 * marker methods. The Pool__1 overload below does the same.
	 */
	public void initMarkers(HashPool__2<Object, Marker> pool)
	{
		pool.setCreate(new Func__1<Marker>(this,"Lorvotor.Controls.Charts.MarkerSeriesView.MarkerCreate"){

			@Override
			public Marker invoke()
			{	
				return markerCreate();
			}
			});
		
		pool.setDestroy(new Action__1<Marker>(this,"Lorvotor.Controls.Charts.MarkerSeriesView.MarkerDestroy"){

			@Override
			public void invoke(Marker marker)
			{
				markerDestroy(marker);
			}
			});
		pool.setActivate(new Action__1<Marker>(this,"Lorvotor.Controls.Charts.MarkerSeriesView.MarkerActivate"){

			@Override
			public void invoke(Marker marker)
			{
				markerActivate(marker);
			}
			});
		pool.setDisactivate(new Action__1<Marker>(this,"Lorvotor.Controls.Charts.MarkerSeriesView.MarkerDisactivate"){

			@Override
			public void invoke(Marker marker)
			{
				markerDisactivate(marker);
			}
			});
	}

	public void initMarkers(Pool__1<Marker> pool)
	{
		
		
		pool.setCreate(new Func__1<Marker>(this,"Lorvotor.Controls.Charts.MarkerSeriesView.MarkerCreate"){

			@Override
			public Marker invoke()
			{	
				return markerCreate();
			}
			});
		
		pool.setDestroy(new Action__1<Marker>(this,"Lorvotor.Controls.Charts.MarkerSeriesView.MarkerDestroy"){

			@Override
			public void invoke(Marker marker)
			{
				markerDestroy(marker);
			}
			});
		pool.setActivate(new Action__1<Marker>(this,"Lorvotor.Controls.Charts.MarkerSeriesView.MarkerActivate"){

			@Override
			public void invoke(Marker marker)
			{
				markerActivate(marker);
			}
			});
		pool.setDisactivate(new Action__1<Marker>(this,"Lorvotor.Controls.Charts.MarkerSeriesView.MarkerDisactivate"){

			@Override
			public void invoke(Marker marker)
			{
				markerDisactivate(marker);
			}
			});
	
	}

	/**
	 * Tries exact bounds first and only then a 3-unit margin. A marker whose exact bounds contain
	 * the point wins over one that is hit only through the margin. Null means nothing was hit
	 * either way.
	 */
	public Marker getHitMarker(Point mousePoint)
	{
		Marker marker =this.getHitMarkerWithBuffer(mousePoint, 0.0);
		if (marker != null)
		{
			return marker;
		}

		double buffer = 3.0;
		marker = this.getHitMarkerWithBuffer(mousePoint, buffer);
		if (marker != null)
		{
			return marker;
		}

		return null;
	}

	/**
	 * Walks the list from the end, so markers rendered later are found first. Collapsed markers
	 * and those with zero opacity are skipped.
	 */
	private Marker getHitMarkerWithBuffer(Point mousePoint, double buffer)
	{
		for (int i = this.getVisibleMarkers().getCount() - 1; i >= 0; i--)
		{
			Marker marker = this.getVisibleMarkers().inner[i];

			if (Visibility.COLLAPSED == marker.getVisibility())
			{
				continue;
			}

			if (marker.getOpacity() == 0.0)
			{
				continue;
			}

			// The box is centred on the canvas position plus render offset, with half-sizes
			// widened by the buffer. For example, canvasLeft 100, offset 0, actualWidth 8 and
			// buffer 3 accept x from 93 to 107, edges included.
			double x = marker.getActualWidth() / 2.0 + buffer;
			double y = marker.getActualHeight() / 2.0 + buffer;
			double xAug = marker.renderOffsetX;
			double yAug = marker.renderOffsetY;

			if ((marker.getCanvasLeft() + xAug - x <= mousePoint.getX()) && (marker.getCanvasLeft() + xAug + x >= mousePoint.getX()) && (marker.getCanvasTop() + yAug - y <= mousePoint.getY()) && (marker.getCanvasTop() + yAug + y >= mousePoint.getY()))
			{
				return marker;
			}
		}
		return null;
	}

	public abstract void doToAllMarkers(Action__1<Marker> action);
}
