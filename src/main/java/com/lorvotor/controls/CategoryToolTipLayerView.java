/*
 * Builds one pointer tooltip whose content is a composite holding one custom content per series,
 * and places it over the series viewer. A pass runs clearTooltipContent, then configureTooltip
 * once per series in display order, then getTooltipSize, then moveTooltip. getTooltipSize drops
 * content from series left out of the pass and records what this pass showed, so the next pass can
 * reuse it. getContainer must run before configureTooltip, because it creates the composite that
 * the other methods use.
 */
package com.lorvotor.controls;

/**
 * A layer view class for the {@link CategoryToolTipLayer} class.
 */
class CategoryToolTipLayerView extends AnnotationLayerView
{
	public CategoryToolTipLayerView(CategoryToolTipLayerImplementation implementation)
	{
		super(implementation);
		// Keeps the implementation under its tooltip-layer type, next to the base class's own
		// model.
		setCategoryToolTipModel(implementation);
	}

	private CategoryToolTipLayerImplementation _categoryToolTipModel;
	protected CategoryToolTipLayerImplementation setCategoryToolTipModel(CategoryToolTipLayerImplementation value)
	{
		return (_categoryToolTipModel = value);
	}
	protected CategoryToolTipLayerImplementation getCategoryToolTipModel()
	{
		return _categoryToolTipModel;
	}

	private PointerTooltip _container = null;
	/**
	/// Inner container for a tooltip.
	*/
	public Object getContainer()
	{
		// The container is created on first request and reused after that; destroy sets it back to
		// null so the next call builds a new one.
		if (_container == null)
		{
			_container = new PointerTooltip();
			// The custom-rendering and relative-container factories come from the viewer's view
			// manager, so the tooltip draws into the host's containers.
			_container.getView().setCreateCustomRenderingContainer(getModel().getSeriesViewer().getView().getViewManager().getCreateCustomRenderingContainer());
			_container.getView().setCreateRelativeToolTipContainer(getModel().getSeriesViewer().getView().getViewManager().getCreateRelativeToolTipContainer());
			_container.setVisibility(Visibility.COLLAPSED);
			_container.setEventSink(getModel().getSeriesViewer().getView().getEventProxy());
			// The composite is created only here; configureTooltip, getTooltipSize and
			// exportViewShapes all use _tooltips.
			_tooltips = getModel().getSeriesViewer().getView().getViewManager().getCreateCompositeToolTipContent().invoke();
			_container.setContent(_tooltips);

			_container.setVisibility(Visibility.VISIBLE);
		}
		return _container;
	}
	private boolean _attachToContainer = false;
	/**
	/// An instance of a temporary object containing all CustomContent layouts.
	 *This is a composite for all of the CustomContent layouts for each
	 *series containing valid content at the same index.
	*/
	private CompositeCustomContent _tooltips = null;

	/**
	 * One update-info object is shared by every updateContent call.
	 */
	CustomContentUpdateInfo _updateInfo = new CustomContentUpdateInfo();

	/**
	 * Holds the content each series showed in the last finished pass; configureTooltip uses it to
	 * decide whether content can be reused.
	 */
	private Dictionary__2<SeriesImplementation, CustomContent> _previousContent = new Dictionary__2<SeriesImplementation, CustomContent>(new TypeInfo(SeriesImplementation.class), new TypeInfo(CustomContent.class));
	/**
	 * Holds the content chosen in the current pass; clearTooltipContent empties it and
	 * configureTooltip fills it.
	 */
	private Dictionary__2<SeriesImplementation, CustomContent> _currentContent = new Dictionary__2<SeriesImplementation, CustomContent>(new TypeInfo(SeriesImplementation.class), new TypeInfo(CustomContent.class));

	@Override public void onInit()
	{
		super.onInit();
		// An existing tooltip stays collapsed after init until moveTooltip makes it visible again.
		if (_container != null)
		{
			_container.setVisibility(Visibility.COLLAPSED);
		}
	}

	public void onSeriesViewerChanged()
	{
	}

	@Override public void destroy()
	{
		super.destroy();
		if (_container != null)
		{
			_container.destroy();
			_container = null;
		}
	}

	///<summary>
	///Add in tooltip info
	///</summary>
	public boolean configureTooltip(SeriesImplementation series, Object tooltipCouldBeJSON, DataContext dc)
	{
		// i is the number of series already configured in this pass, so this series' content ends
		// up at child index i.
		int i = _currentContent.getCount();
		CustomContent tooltip = null;
		CustomContent prevTooltip = null;
		if (_previousContent.containsKey(series))
		{
			prevTooltip = _previousContent.getItem(series);
		}
		// Content is detached from any other parent so it is never a child of two composites.
		if (series.getCurrentToolTipParent() != _tooltips)
		{
			series.removeToolTipFromCurrentParent();
		}

		//check uniqueness
		while (i < _tooltips.getChildContentCount())
		{
			// Children from index i are removed until the series' previous content is found; then
			// that content is kept at i. For example, with previous children [A0, B0], if only B
			// is configured, i is 0, A0 is removed and B0 is reused at 0.
			CustomContent dirtyElement = (CustomContent)_tooltips.getChildContentAtIndex(i);
			if (dirtyElement == prevTooltip)
			{
				tooltip = dirtyElement;
				break;
			}
			_tooltips.removeChildContentAtIndex(i);
		}

		// Reused content only gets its data refreshed.
		if (tooltip != null && tooltip == prevTooltip)
		{
			tooltip.updateContent(dc.toExternalContext(), _updateInfo);
		}
		else
		{
			// Otherwise the given object is cast to CustomContent, updated, and inserted at index
			// i.
			tooltip = (CustomContent)tooltipCouldBeJSON;
			tooltip.updateContent(dc.toExternalContext(), _updateInfo);
			_tooltips.insertChildContentAtIndex(tooltip, i);
		}
		_currentContent.add(series, tooltip);
		series.setCurrentToolTipParent(_tooltips);

		return true;
	}
	/**
	/// Obtains correct size of tooltip.
	*/
	public Size getTooltipSize(Object tooltip)
	{
		//By this stage we know what needs to be displayed, and don't need to take viewport into account
		//So we place the tooltip as far away as possible
		IEnumerator__1<SeriesImplementation> previousKeys = _previousContent.getKeys().getEnumerator();
		// Content from series that were shown last pass but not configured in this one is removed
		// from the composite.
		while (previousKeys.moveNext())
		{
			SeriesImplementation key = previousKeys.getCurrent();
			if (!_currentContent.containsKey(key))
			{
				_tooltips.removeChildContent(_previousContent.getItem(key));
			}
		}
		// Previous is rebuilt from current, so the next pass compares against this one; current
		// stays filled until clearTooltipContent.
		_previousContent.clear();
		IEnumerator__1<SeriesImplementation> currentKeys = _currentContent.getKeys().getEnumerator();
		while (currentKeys.moveNext())
		{
			SeriesImplementation key = currentKeys.getCurrent();
			_previousContent.add(key, _currentContent.getItem(key));
		}

		PointerTooltip p = (PointerTooltip)tooltip;
		p.setContent(_tooltips);
		// An unbounded area makes the measure return the content's natural size.
		Size area = new Size(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);
		// The pointer is collapsed while measuring, so the size leaves it out, and it is shown
		// again afterwards.
		p.setPointerVisibility(Visibility.COLLAPSED);
		Size rawSize = p.measureCore(area);
		p.setPointerVisibility(Visibility.VISIBLE);
		return rawSize;
	}
	/**
	/// Converts relative coordinates to absolute coordinates.
	*/
	public Point relativeToAbsolute(Point relative)
	{
		// With no viewer the offsets stay 0 and the point comes back unchanged; with offsets
		// (5,3), (10,20) becomes (15,23).
		double xOffset = 0; double yOffset = 0;
		SeriesViewerImplementation w = getModel().getSeriesViewer();
		if (w != null)
		{
			Point containerOffset = getModel().getSeriesViewer().getView().getViewManager().getContainerOffsets();
			xOffset += containerOffset.getX();
			yOffset += containerOffset.getY();
		}
		return new Point(xOffset + relative.getX(), yOffset + relative.getY());
	}

	/**
	/// Clears the current tooltip content.
	*/
	public void clearTooltipContent()
	{
		_currentContent.clear();
	}

	/*
	/// moves tooltip.
	*/
	public void moveTooltip(Object cont, double rawXLeft, double rawYTop, double relativeXOffset, double relativeYOffset)
	{
		PointerTooltip cc = (PointerTooltip)cont;
		// The pointer is placed by the relative offsets, while the tooltip body goes to the raw
		// canvas left and top.
		Point pPosition = new Point(relativeXOffset, relativeYOffset);
		cc.setPointerPosition(pPosition);
		cc.setVisibility(Visibility.VISIBLE);
		cc.setCanvasLeft(rawXLeft);
		cc.setCanvasTop(rawYTop);
	}

	public Size getValidAreaSize()
	{
		return getModel().getSeriesViewer().getView().getViewManager().getContainer().getValidAreaSize();
	}

	/**
	/// Hides the tooltip container.
	*/
	public void hideContainer(Object container)
	{
		_container.setVisibility(Visibility.COLLAPSED);
	}

	@Override protected void renderOverride(RenderingContext context, boolean isHitContext)
	{
		super.renderOverride(context, isHitContext);
		if (isHitContext)
		{
			return;
		}

		SeriesViewerImplementation w = getModel().getSeriesViewer();
		if (w != null)
		{
			Point containerOffset = w.getView().getViewManager().getContainerOffsets();
			containerOffset.getX();
			containerOffset.getY();
		}

		if (_container != null)
		{
			// The tooltip is drawn at the canvas position that moveTooltip last stored.
			_container.render(_container.getCanvasLeft(), _container.getCanvasTop());
		}
	}

	@Override	public void exportViewShapes(SeriesVisualData vd)
	{
		super.exportViewShapes(vd);
		PointerTooltip pt = _container;

		double xOffset = 0; double yOffset = 0;
		SeriesViewerImplementation w = getModel().getSeriesViewer();
		if (w != null)
		{
			Point containerOffset = getModel().getSeriesViewer().getView().getViewManager().getContainerOffsets();
			xOffset += containerOffset.getX();
			yOffset += containerOffset.getY();
		}

		PointerTooltipVisualData tv = pt.exportVisualData();
		// Container offsets are subtracted, the reverse of relativeToAbsolute: a canvas left of 15
		// with an offset of 5 exports 10.
		tv.setOffsetX(pt.getCanvasLeft() - xOffset);
		tv.setOffsetY(pt.getCanvasTop() - yOffset);
		tv.setCategoryNames(new List__1<String>(new TypeInfo(String.class)));
		int cnt = _tooltips.getChildContentCount();
		// Each composite child's toString becomes one category name, in child order.
		for (int i = 0; i < cnt; i++)
		{
			String indexString = NumberUtil.intToString(i);
			String value = _tooltips.getChildContentAtIndex(i).toString();
			tv.getCategoryNames().add(value);
		}

		vd.getPointerTooltips().add(tv);
	}
}
