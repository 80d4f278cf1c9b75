/*
 * Keeps one legend entry per data context for each series: createView builds the paired view, and
 * onViewCreated stores it. After that, the constructor's collection-changed handler mirrors every
 * add and remove on the children collection onto the view's item visuals. createLegendItems,
 * createLegendItemsInsert and renderLegend each first strip the series' existing entries, then add
 * each ContentControl item whose content is a DataContext the view does not already hold. The
 * insert variant puts the new entries back at the position the series held before, and
 * addChildInOrder re-renders only once the view reports ready.
 */
package com.lorvotor.controls;

class ItemLegendImplementation extends LegendBaseImplementation
{
    private IFastItemColumn__1<Double> _fillColumn;
    
    @Override
    public LegendBaseView createView()
    {
        return new ItemLegendViewImplementation(this);
    }
    
    @Override
    public void onViewCreated(LegendBaseView view)
    {
        // The base class handles the view first; storing it here matters because the children
        // handler calls getItemView(), which stays null until this runs.
        super.onViewCreated(view);
        this.setItemView((ItemLegendViewImplementation) view);
    }

    private ItemLegendViewImplementation _itemView;
    public ItemLegendViewImplementation setItemView(ItemLegendViewImplementation value)
    {
        return _itemView = value;
    }
    public ItemLegendViewImplementation getItemView()
    {
        return _itemView;
    }
    
    public ItemLegendImplementation()
    {
        // One shared holder that the handler overwrites with the current old or new item on each
        // pass.
        final ItemLegendCaptures captures = new ItemLegendCaptures();
        setDefaultStyleKey(ItemLegendImplementation.class);
        
        // Combines with any existing CollectionChanged delegate instead of replacing it, so
        // earlier subscribers still run.
        getChildren().setCollectionChanged(FunctionDelegate.combine(getChildren().getCollectionChanged(), new NotifyCollectionChangedEventHandler()
        {
            @Override
            public void invoke(Object sender, NotifyCollectionChangedEventArgs args)
            {
                // Old items are handled before new ones, so for a replace the view drops the old
                // visual before the new one is added.
                if (args.getOldItems() != null)
                {
					IEnumerator enumeratorObject = args.getOldItems().getEnumeratorObject();
					while (enumeratorObject.moveNext())
					{
					captures.oldItem = enumeratorObject.getCurrentObject();
					{
						getItemView().removeItemVisual(captures.oldItem);
                    }
					}
                }
                if (args.getNewItems() != null)
                {
					IEnumerator enumeratorObject = args.getNewItems().getEnumeratorObject();
					while (enumeratorObject.moveNext())
					{
					captures.newItem = enumeratorObject.getCurrentObject();
					{
						getItemView().addItemVisual(captures.newItem);
                    }
					}
                }
            }

        }));
    }

    @Override
    public void addChildInOrder(UIElement child, SeriesImplementation series)
    {
        // The child argument is not used; once the view is ready the whole legend for this series
        // is rebuilt.
        if (!getView().ready())
        {
            return;
        }
        renderLegend(series);
    }

    @Override
    public void createLegendItems(List__1<UIElement> items, Control series)
    {
        // Clearing first means a repeated call replaces this series' entries instead of
        // duplicating them.
        clearLegendItems(series);

        if (series != null && items != null && items.getCount() != 0)
        {
			IEnumerator__1<UIElement> enumerator = items.getEnumerator();
			while (enumerator.moveNext())
			{
			UIElement item = enumerator.getCurrent();
			{
				// Items that are not ContentControls or have no content are skipped. Items whose
				// DataContext the view already knows are skipped too, so a context yields at most
				// one entry.
				ContentControl container = (item instanceof ContentControl ? (ContentControl)item : null);
				if (container == null || container.getContent() == null)
				{
					continue;
				}
				DataContext context = (container.getContent() instanceof DataContext ? (DataContext)container.getContent() : null);
				if (context == null || containsContext(context))
				{
					continue;
				}
				getChildren().add(item);
				LegendItemInfo info = new LegendItemInfo();
				info.setDataContext(context);
				info.setLegendItem(item);
				info.setSeries(series);
				// Pie slice contexts take their text from the legend label; every other context
				// uses the item label.
				if ((context instanceof PieSliceDataContext ? (PieSliceDataContext)context : null) != null)
				{
					PieSliceDataContext pieSliceDataContext = (context instanceof PieSliceDataContext ? (PieSliceDataContext)context : null);
					info.setText((String)pieSliceDataContext.getLegendLabel());
				}
				else
				{
					info.setText((String)context.getItemLabel());
				}
			}
            }
        }
    }

    public void createLegendItemsInsert(List__1<UIElement> items, Control series)
    {
        // If the children are [A1, B1, B2, C1] and series B is cleared, B1 and B2 go, the result
        // is 1, and B's new items land at 1, 2, … between A1 and C1.
        int insertIndex = clearLegendItemsAndReturnInsertIndex(series);
        if (series != null && items != null && items.getCount() != 0)
        {
			IEnumerator__1<UIElement> enumerator = items.getEnumerator();
			while (enumerator.moveNext())
			{
			UIElement item = enumerator.getCurrent();
			{
				ContentControl container = (item instanceof ContentControl ? (ContentControl)item : null);
				if (container == null || container.getContent() == null)
				{
					continue;
				}
				DataContext context = (container.getContent() instanceof DataContext ? (DataContext)container.getContent() : null);
				if (context == null || containsContext(context))
				{
					continue;
				}
				getChildren().insert(insertIndex, item);
				// Advancing after each insert keeps the new items in their source order.
				insertIndex++;
				LegendItemInfo info = new LegendItemInfo();
				info.setDataContext(context);
				info.setLegendItem(item);
				info.setSeries(series);
				info.setText((String)context.getItemLabel());
    		}
            }
        }
    }

    public void renderLegend(Control series)
    {
        clearLegendItems(series);

        // Only bubble series are rendered; for any other series the call ends after clearing its
        // entries.
        BubbleSeriesImplementation s = (BubbleSeriesImplementation) ((series instanceof BubbleSeriesImplementation) ? series : null);

        if (s == null || s.getLabelColumn() == null || s.getLegendItems() == null || s.getLegendItems().getCount() <= 0)
        {
            return;
        }

		IEnumerator__1<UIElement> enumerator = s.getLegendItems().getEnumerator();
		while (enumerator.moveNext())
		{
		UIElement item = enumerator.getCurrent();
		{
			ContentControl container = (item instanceof ContentControl ? (ContentControl)item : null);
			if (container == null || container.getContent() == null)
			{
				continue;
			}
			DataContext context = (container.getContent() instanceof DataContext ? (DataContext)container.getContent() : null);
			if (context == null || containsContext(context))
			{
				continue;
			}
			getChildren().add(item);
			LegendItemInfo info = new LegendItemInfo();
			info.setDataContext(context);
			info.setLegendItem(item);
			info.setSeries(series);
			info.setText((String)context.getItemLabel());
		}
        }
    }

    public void clearLegendItems(Control series)
    {
        if (series != null && getChildren() != null && getChildren().getCount() != 0)
        {
            
			// Matches are gathered first and removed in a second pass, so the children collection
			// is not changed while it is being enumerated.
			List__1<UIElement> bcgBase = new ObservableCollection__1<UIElement>(new TypeInfo(UIElement.class));
			IEnumerator__1<UIElement> enumerator = getChildren().getEnumerator();
			while (enumerator.moveNext())
			{
				UIElement item = enumerator.getCurrent();
				ContentControl container = (item instanceof ContentControl ? (ContentControl)item : null);
				if (container == null || container.getContent() == null)
				{
					continue;
				}
				DataContext context = (container.getContent() instanceof DataContext ? (DataContext)container.getContent() : null);
				// The series is matched by reference. Each removal raises CollectionChanged, which
				// also removes the visual from the view.
				if (context != null && context.getSeries() == series)
				{
					bcgBase.add(item);
				}
			}
			
			enumerator = bcgBase.getEnumerator();
			while (enumerator.moveNext())
			{
				UIElement el = enumerator.getCurrent();
				getChildren().remove(el);
			}
        }
    }

    public int clearLegendItemsAndReturnInsertIndex(Control series)
    {
        if (series != null && getChildren() != null && getChildren().getCount() != 0)
        {
			List__1<UIElement> bcgBase = new ObservableCollection__1<UIElement>(new TypeInfo((UIElement.class)));
			IEnumerator__1<UIElement> enumerator = getChildren().getEnumerator();
			// Index counts every child, including skipped ones, so it stays equal to the child's
			// position in the children list.
			int index = 0;
			int firstSeriesIndex = -1;
			while (enumerator.moveNext())
			{
			UIElement item = enumerator.getCurrent();
			{
				ContentControl container = (item instanceof ContentControl ? (ContentControl)item : null);
				if (container == null || container.getContent() == null)
				{
					index++;
					continue;
				}
				DataContext context = (container.getContent() instanceof DataContext ? (DataContext)container.getContent() : null);
				if (context == null)
				{
					index++;
					continue;
				}
				if (context.getSeries() == series)
				{
					// Only the first match is recorded, because that is where the series' block
					// begins.
					if (firstSeriesIndex == -1)
					{
						firstSeriesIndex = index;
					}
					bcgBase.add(item);
				}
				index++;
			}
            }
			enumerator = bcgBase.getEnumerator();
			while (enumerator.moveNext())
			{
			UIElement el = enumerator.getCurrent();
			{
				getChildren().remove(el);
			}
            }
			// All removed items sat at or after firstSeriesIndex, so that position is unchanged
			// after removal. With no match the new items are appended at the current end.
			if (firstSeriesIndex == -1)
			{
				return getChildren().getCount();
			}
			else
			{
				return firstSeriesIndex;
			}
        }
        else
        {
            // With a null series or no children, 0 is returned, which for an empty list is also
            // its end.
            return 0;
        }
    }
    
    private boolean containsContext(DataContext context)
    {
        return getItemView().containsContext(context);
    }

    public IFastItemColumn__1<Double> setFillColumn(IFastItemColumn__1<Double> value)
    {
        return _fillColumn = value;
    }
    public IFastItemColumn__1<Double> getFillColumn()
    {
        return _fillColumn;
    }
    
    class ItemLegendCaptures
    {
        public Object oldItem;
        public Object newItem;
    }
}
