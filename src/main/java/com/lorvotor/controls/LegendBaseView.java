package com.lorvotor.controls;

/**
 * Shows a legend model's children as rows in the legend container, through its view manager.
 */
abstract class LegendBaseView
{
	private LegendBaseImplementation _model;
	private LegendBaseViewManager _viewManager;

	public LegendBaseView(LegendBaseImplementation model)
	{
		_model = model;
		_viewManager = new LegendBaseViewManager(this);
		onInit();
	}

	public void onInit()
	{
	}

	public LegendBaseViewManager getViewManager()
	{
		return _viewManager;
	}

	/**
	 * Whether every data item gets a row of its own, rather than one row per series.
	 */
	public boolean getIsDiscrete()
	{
		return false;
	}

	public void onContainerProvided(Object container)
	{
		_viewManager.onContainerProvided(container);
	}

	/**
	 * Rows can be added once the legend container is there.
	 */
	public boolean ready()
	{
		return _viewManager.getContainer() != null;
	}

	/**
	 * The row goes where the item stands among the model's children.
	 */
	public void addItemVisual(Object item)
	{
		int index = _model.getChildren().indexOf((UIElement)item);
		_viewManager.addItemVisual(item, index < 0 ? _model.getChildren().getCount() : index);
	}

	public void removeItemVisual(Object item)
	{
		_viewManager.removeItemVisual(item);
	}

	/**
	 * The chart, series and data item a legend entry stands for, read from its data context;
	 * each is null where the entry does not say.
	 */
	public void fetchLegendEnvironment(UIElement element, ByRefParam<SeriesViewerImplementation> chart, ByRefParam<SeriesImplementation> series, ByRefParam<Object> item)
	{
		chart.value = null;
		series.value = null;
		item.value = null;
		ContentControl content = Caster.dynamicCast(element, ContentControl.class);
		DataContext context = content == null ? null : Caster.dynamicCast(content.getContent(), DataContext.class);
		if (context == null)
		{
			return;
		}
		item.value = context.getItem();
		series.value = Caster.dynamicCast(context.getSeries(), SeriesImplementation.class);
		if (series.value != null)
		{
			chart.value = series.value.getSeriesViewer();
		}
	}

	public void onSizeChanged()
	{
	}

	/**
	 * Lets go of content drawn for the legend.
	 */
	public void detachContent()
	{
	}
}
