package com.lorvotor.controls;

/**
 * The legend model: an ordered collection of legend items (ContentControls holding the items'
 * data contexts), which its view shows as rows. Charts hand their items over through
 * addChildInOrder or createLegendItems.
 */
abstract class LegendBaseImplementation extends Control
{
	private ObservableCollection__1<UIElement> _children = new ObservableCollection__1<UIElement>(new TypeInfo(UIElement.class));
	private LegendBaseView _view;
	private Object _externalObject;

	/**
	 * The view is made at once, because the legend's host sets up the view's manager right after
	 * creating the model.
	 */
	public LegendBaseImplementation()
	{
		_view = createView();
		onViewCreated(_view);
	}

	public abstract LegendBaseView createView();

	public void onViewCreated(LegendBaseView view)
	{
	}

	public LegendBaseView getView()
	{
		return _view;
	}

	/**
	 * The public view that hosts this legend.
	 */
	public Object setExternalObject(Object value)
	{
		_externalObject = value;
		return value;
	}

	public Object getExternalObject()
	{
		return _externalObject;
	}

	public ObservableCollection__1<UIElement> getChildren()
	{
		return _children;
	}

	public void provideContainer(Object container)
	{
		getView().onContainerProvided(container);
	}

	/**
	 * A series offers the legend its entry; each kind of legend decides where, or whether, it
	 * goes.
	 */
	public void addChildInOrder(UIElement item, SeriesImplementation series)
	{
	}

	/**
	 * A chart offers the legend one entry per data item; only legends that show items take them.
	 */
	public void createLegendItems(List__1<UIElement> items, Control series)
	{
	}

	/**
	 * One item per legend row: its label (the legend label of a pie slice, else the item label)
	 * and its brushes.
	 */
	public LegendVisualData exportVisualData()
	{
		LegendVisualData data = new LegendVisualData();
		ComponentContainer container = getView().getViewManager().getComponentContainer();
		if (container != null)
		{
			data.setWidth(container.getWidth());
			data.setHeight(container.getHeight());
			data.setViewport(new Rect(0, 0, container.getWidth(), container.getHeight()));
		}
		for (int i = 0; i < _children.getCount(); i++)
		{
			ContentControl item = Caster.dynamicCast(_children.inner[i], ContentControl.class);
			DataContext context = item == null ? null : Caster.dynamicCast(item.getContent(), DataContext.class);
			if (context == null)
			{
				continue;
			}
			LegendItemVisualData itemData = new LegendItemVisualData();
			Object label = context instanceof PieSliceDataContext ? ((PieSliceDataContext)context).getLegendLabel() : context.getItemLabel();
			itemData.setLabel(label == null ? null : label.toString());
			PrimitiveAppearanceData appearance = new PrimitiveAppearanceData();
			appearance.setFill(AppearanceHelper.fromBrush(context.getActualItemBrush() != null ? context.getActualItemBrush() : context.getItemBrush()));
			appearance.setStroke(AppearanceHelper.fromBrush(context.getOutline()));
			appearance.setStrokeThickness(context.getThickness());
			appearance.setIsVisible(true);
			appearance.setOpacity(1.0);
			itemData.setAppearance(appearance);
			data.getItems().add(itemData);
		}
		return data;
	}

	public String exportSerializedVisualData()
	{
		return exportVisualData().serialize();
	}
}
