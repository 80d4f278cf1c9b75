/*
 * Shows item tooltips as PointerTooltip objects that are recycled through a pool, which onInit
 * builds and whose create, activate, deactivate and destroy callbacks are the private container
 * methods below. Each tooltip the pool creates is also added to the visible-tooltips list, and
 * renderOverride draws every entry of that list. The callers drive each tooltip in turn:
 * configureTooltip sets its content and parent, getTooltipSize measures it, moveTooltip positions
 * and shows it, and hideContainer collapses it. The constructor must set up the tooltip list, and
 * onInit must build the pool, before any of these run.
 */
package com.lorvotor.controls;

class ItemToolTipLayerView extends AnnotationLayerView
{
	//region Model
	private ItemToolTipLayerImplementation _itemTooltipModel;
	protected ItemToolTipLayerImplementation setItemTooltipModel(ItemToolTipLayerImplementation value)
	{
		this._itemTooltipModel = value;
		return value;
	}
	protected ItemToolTipLayerImplementation getItemTooltipModel()
	{
		return this._itemTooltipModel;
	}
	//endregion

	//region ContainerPool
	private Pool__1<Object> _containerPool;
	public Pool__1<Object> setContainerPool(Pool__1<Object> value)
	{
		this._containerPool = value;
		return value;
	}
	public Pool__1<Object> getContainerPool()
	{
		return this._containerPool;
	}
	//endregion

	@Override
	public void onInit()
	{
		super.onInit();

		// The anonymous object only builds the pool inline; invoke is called at once and its
		// result is stored.
		this.setContainerPool(new Object(){
			public Pool__1<Object> invoke()
			{
				Pool__1<Object> pool = new Pool__1<Object>(new TypeInfo(Object.class));
				pool.setCreate(new Func__1<Object>(this, "Lorvotor.Controls.Charts.ItemToolTipLayerView.ContainerCreate"){
					@Override
					public Object invoke()
					{
						return containerCreate();
					}
					});
				pool.setActivate(new Action__1<Object>(this, "Lorvotor.Controls.Charts.ItemToolTipLayerView.ContainerActivate"){
					@Override
					public void invoke(Object p)
					{
						containerActivate(p);
					}
					});
				pool.setDisactivate(new Action__1<Object>(this, "Lorvotor.Controls.Charts.ItemToolTipLayerView.ContainerDisactivate"){
					@Override
					public void invoke(Object p)
					{
						containerDisactivate(p);
					}
					});
				pool.setDestroy(new Action__1<Object>(this, "Lorvotor.Controls.Charts.ItemToolTipLayerView.ContainerDestroy"){
					@Override
					public void invoke(Object p)
					{
						containerDestroy(p);
					}
					});
				return pool;
			}
		}.invoke());
	}

	@Override
	public void destroy()
	{
		super.destroy();

		// Both the active and the inactive pool lists are walked so that every tooltip the pool
		// still holds is destroyed before the pool is cleared.
		for (int i = 0; i < getContainerPool().getActive().getCount(); i++)
		{
			((PointerTooltip)getContainerPool().getActive().inner[i]).destroy();
		}

		for (int i = 0; i < getContainerPool().getInactive().getCount(); i++)
		{
			((PointerTooltip)getContainerPool().getInactive().inner[i]).destroy();
		}

		getContainerPool().clear();
	}

	//region VisibleTooltips
	private List__1<PointerTooltip> _visibleTooltips;
	protected List__1<PointerTooltip> setVisibleTooltips(List__1<PointerTooltip> value)
	{
		this._visibleTooltips = value;
		return value;
	}
	protected List__1<PointerTooltip> getVisibleTooltips()
	{
		return this._visibleTooltips;
	}
	//endregion

	private Object containerCreate()
	{
		PointerTooltip tooltip = new PointerTooltip();
		tooltip.getView().setCreateCustomRenderingContainer(getModel().getSeriesViewer().getView().getViewManager().getCreateCustomRenderingContainer());
		tooltip.getView().setCreateRelativeToolTipContainer(getModel().getSeriesViewer().getView().getViewManager().getCreateRelativeToolTipContainer());
		tooltip.setVisibility(Visibility.COLLAPSED);
		tooltip.setEventSink(getModel().getSeriesViewer().getView().getEventProxy());

		// Registering the tooltip here is what lets renderOverride draw it later; containerDestroy
		// takes it back out.
		getVisibleTooltips().add(tooltip);

		return tooltip;
	}

	private void containerActivate(Object container)
	{
		PointerTooltip pointerTooltip = (PointerTooltip)container;
	}

	private void containerDisactivate(Object container)
	{
		((PointerTooltip)container).setVisibility(Visibility.COLLAPSED);
	}

	/**
	 * Pool teardown callback: detaches the tooltip's factory, binding and content, and drops it
	 * from the render list.
	 */
	private void containerDestroy(Object container)
	{
		PointerTooltip toolTip = (PointerTooltip)container;
		toolTip.getView().setCreateCustomRenderingContainer(null);
		toolTip.unbind();
		toolTip.setContent(null);
		getVisibleTooltips().remove((PointerTooltip)container);
	}

	//region HtmlTest
	private Object _htmlTest;
	protected Object setHtmlTest(Object value)
	{
		this._htmlTest = value;
		return value;
	}
	protected Object getHtmlTest()
	{
		return this._htmlTest;
	}
	//endregion

	private CustomContentUpdateInfo _updateInfo = new CustomContentUpdateInfo();

	public ItemToolTipLayerView(ItemToolTipLayerImplementation model)
	{
		super(model);
		setItemTooltipModel(model);

		setVisibleTooltips(new List__1<PointerTooltip>(new TypeInfo(PointerTooltip.class)));
	}

	/**
	 * Always returns true. A null tooltipStyle skips the content update and leaves the tooltip
	 * with null content.
	 */
	public boolean configureTooltip(SeriesImplementation series, Object container, Object tooltipStyle, DataContext context)
	{
		PointerTooltip tooltip = (PointerTooltip)container;
		CustomContent content = (CustomContent)tooltipStyle;
		
		if (content != null)
		{
			content.updateContent(context.toExternalContext(), _updateInfo);
		}
		
		// If this tooltip's holding container is not the series' current tooltip parent, the old
		// parent is released before the new one is recorded.
		if (tooltip.getHoldingContainer() != series.getCurrentToolTipParent())
			series.removeToolTipFromCurrentParent();

		series.setCurrentToolTipParent(tooltip.getHoldingContainer());

		tooltip.setContent(content);
		return true;
	}

	public Size getTooltipSize(Object container, Object tooltipStyle, DataContext context)
	{
		PointerTooltip pointerTooltip = (PointerTooltip)container;
		CustomContent content = (CustomContent)pointerTooltip.getContent();

		Size size = new Size(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);

		// measure without the pointer so only the content size is reported
		pointerTooltip.setPointerVisibility(Visibility.COLLAPSED);
		size = pointerTooltip.measureCore(new Size(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY));

		pointerTooltip.setPointerVisibility(Visibility.VISIBLE);
		return size;
	}

	/**
	 * Only markerX and markerY set the pointer tip; x and y become the tooltip's canvas position.
	 */
	public void moveTooltip(Object container, double x, double y, double markerX, double markerY)
	{
		PointerTooltip pointTooltip = (PointerTooltip)container;

		SeriesViewerImplementation viewer = this.getModel().getSeriesViewer();
		pointTooltip.setPointerTooltipStyle(null);
		pointTooltip.setPointerPosition(new Point(markerX, markerY));
		pointTooltip.setVisibility(Visibility.VISIBLE);

		pointTooltip.setCanvasLeft(x);
		pointTooltip.setCanvasTop(y);
	}

	public void hideContainer(Object container)
	{
		if (container != null)
			((PointerTooltip)container).setVisibility(Visibility.COLLAPSED);
	}

	@Override
	protected void renderOverride(RenderingContext context, boolean measureOnly)
	{
		super.renderOverride(context, measureOnly);

		// A measure-only pass does no drawing.
		if (measureOnly == true)
		{
			return;
		}

		double x = 0d;
		double y = 0d;

		// The viewer's container offsets are added to every tooltip's canvas position; for
		// example, an offset of (10, 5) and a tooltip at left 100, top 40 render at (110, 45).
		SeriesViewerImplementation viewer = this.getModel().getSeriesViewer();
		if (viewer != null)
		{
			Point offset = viewer.getView().getViewManager().getContainerOffsets();
			x += offset.getX();
			y += offset.getY();
		}

		for (int i = 0; i < getVisibleTooltips().getCount(); i++)
		{
			getVisibleTooltips().inner[i].render(getVisibleTooltips().inner[i].getCanvasLeft() + x, getVisibleTooltips().inner[i].getCanvasTop() + y);
		}
	}

	@Override
	public void exportViewShapes(SeriesVisualData seriesVisualData)
	{
		super.exportViewShapes(seriesVisualData);

		// Only tooltips that the pool lists as active and that are currently VISIBLE are exported,
		// each with its canvas position as the offset and an empty list of category names.
		IEnumerator__1<Object> iterator = getContainerPool().getActive().getEnumerator();
		while (iterator.moveNext())
		{
			Object container = iterator.getCurrent();

			if (((FrameworkElement)container).getVisibility() != Visibility.VISIBLE)
				continue;

			PointerTooltip tooltip = (PointerTooltip)container;
			PointerTooltipVisualData pointerTooltip = tooltip.exportVisualData();
			pointerTooltip.setOffsetX(tooltip.getCanvasLeft());
			pointerTooltip.setOffsetY(tooltip.getCanvasTop());
			pointerTooltip.setCategoryNames(new List__1<String>(new TypeInfo(String.class)));
			
			seriesVisualData.getPointerTooltips().add(pointerTooltip);
		}		
	}
}
