/*
 * Keeps a legend's list of UI elements ordered by chart and series, and mirrors changes to that
 * list into its LegendViewImplementation. The constructor subscribes to change events on the
 * children collection, removing visuals for old items before adding visuals for new ones.
 * createView makes the view and onViewCreated stores it, so the view must exist before the
 * children change. addChildInOrder finds the position for a new series entry by scanning existing
 * entries, asking the view which chart and series each one belongs to, and inserts the entry
 * there.
 */
package com.lorvotor.controls;

class LegendImplementation extends LegendBaseImplementation
{
    public LegendImplementation()
    { 
        this.setDefaultStyleKey(LegendImplementation.class);
        
        // The handler is added alongside any handler already attached. Removals are processed
        // before additions, so an event carrying both drops the old visuals before the new ones
        // are added.
        this.getChildren().setCollectionChanged(FunctionDelegate.combine(this.getChildren().getCollectionChanged(), new NotifyCollectionChangedEventHandler() {public void invoke(Object sender, NotifyCollectionChangedEventArgs e) {
            if (e.getOldItems() != null)
            {
                IEnumerator oldItems = e.getOldItems().getEnumeratorObject();
                while (oldItems.moveNext())
                {
                    Object o = oldItems.getCurrentObject();
                    LegendImplementation.this.getLegendView().removeItemVisual(o);
                }
            }
            if (e.getNewItems() != null)
            {
                IEnumerator newItems = e.getNewItems().getEnumeratorObject();
                while (newItems.moveNext())
                {
                    Object o = newItems.getCurrentObject();
                    LegendImplementation.this.getLegendView().addItemVisual(o);
                }
            }
        }}));
    }
    
    private LegendViewImplementation _legendView;
    public LegendViewImplementation setLegendView(LegendViewImplementation value)
    {
        _legendView = value; 
        return value;
    }
    
    public LegendViewImplementation getLegendView()
    { 
        return _legendView;
    }
    
    @Override
    public LegendBaseView createView()
    {
        return new LegendViewImplementation(this);
    }

    @Override
    public void onViewCreated(LegendBaseView view)
    {
        super.onViewCreated(view);
        this.setLegendView((LegendViewImplementation)view);
    }
    
    /**
     * Fragments of a stacked series whose parent reverses legend order get an index counted
     * backwards from the parent's: a parent at index 4 with 3 actual series gives 6 for the
     * fragment at position 0 and 4 for the one at position 2. Every other series uses its own
     * index.
     */
    private int getSeriesIndex(SeriesImplementation series)
    {
        if (Caster.dynamicCast(series, FragmentBaseImplementation.class) != null || Caster.dynamicCast(series, SplineFragmentBaseImplementation.class) != null)
        {
            StackedSeriesBaseImplementation stackedSeries = null;
            if (Caster.dynamicCast(series, FragmentBaseImplementation.class) != null)
            {
                stackedSeries = ((FragmentBaseImplementation)series).getParentSeries();
            }
            else
            {
                stackedSeries = ((SplineFragmentBaseImplementation)series).getParentSeries();
            }
            if (stackedSeries.getReverseLegendOrder())
            {
                return stackedSeries.getIndex() - 1 + stackedSeries.getActualSeries().getCount() - stackedSeries.getStackedSeriesManager().getSeriesVisual().indexOf(Caster.dynamicCast(series, AnchoredCategorySeriesImplementation.class));
            }
        }
        return series.getIndex();
    }

    /**
     * Returns -1 for any argument, which every comparison in addChildInOrder treats as having no
     * sort order.
     */
    private int getSortOrder(DependencyObject o)
    {
        return -1;
    }

    @Override
    public void addChildInOrder(UIElement item, SeriesImplementation series)
    {
    
        // Stacked series themselves add no entry, and series that are not usable in the legend are
        // skipped, so the children stay unchanged.
        if (Caster.dynamicCast(series, StackedSeriesBaseImplementation.class) != null)
        {
            return;
        }

        if (!series.getIsUsableInLegend())
        {
            return;
        }
        // index counts the entries passed so far. The loop stops at the first entry the new one
        // belongs ahead of, or runs to the end so the item is appended.
        int index = 0;
        IEnumerator__1<UIElement> children = this.getChildren().getEnumerator();
        while (children.moveNext())
        {
           UIElement element = children.getCurrent();
           SeriesViewerImplementation chart = null;
           SeriesImplementation item2 = null;
           Object localObject3 = null;
            ByRefParam<SeriesViewerImplementation> chartParam = new ByRefParam<SeriesViewerImplementation>(chart);
            ByRefParam<SeriesImplementation> seriesParam = new ByRefParam<SeriesImplementation>(item2);
            ByRefParam<Object> itemParam = new ByRefParam<Object>(localObject3);
            // fetchLegendEnvironment writes the entry's chart, series and item into the ByRefParam
            // holders, which are read back below.
            this.getView().fetchLegendEnvironment(element, chartParam, seriesParam, itemParam);
            chart = chartParam.value;
            item2 = seriesParam.value;
            localObject3 = itemParam.value;
            // An entry is compared further only when the new series' viewer sorts at or after the
            // entry's chart. Since getSortOrder gives -1 for both, that comes down to the viewers'
            // hash codes, and a lower hash stops the scan here. A missing viewer on either side
            // lets the scan go on.
            if (series.getSeriesViewer() == null || chart == null || getSortOrder(series.getSeriesViewer()) >= getSortOrder(chart) && (getSortOrder(series.getSeriesViewer()) != -1 || getSortOrder(chart) != -1 || series.getSeriesViewer().hashCode() >= chart.hashCode()))
            {
                // Entries from another chart, or entries without a series, are passed over.
                if (series.getSeriesViewer() == null || chart == null || series.getSeriesViewer() != chart || item2 == null)
                {
                    
                    index++;
                    continue;
                }
                int seriesIndex2 = this.getSeriesIndex(series);
                int seriesIndex = this.getSeriesIndex(item2);
                 int sortOrder = this.getSortOrder(series);
                 int theirOrder = this.getSortOrder(item2);
                // With both sort orders at -1, the new entry goes ahead of any bar series entry
                // from the same chart.
                if (Caster.dynamicCast(item2, BarSeriesImplementation.class) != null)
                {
                    if (theirOrder == -1 && sortOrder == -1)
                    {
                        // Neither has a sort order: insert ahead of this bar entry.
                        break;
                    }
                    if (sortOrder < theirOrder || theirOrder == -1)
                    {
                        break;
                    }
                }
                // Otherwise position follows series index: with existing entries for indices 0 and
                // 2 and a new index of 1, the scan passes the first entry, stops at the second and
                // inserts at 1.
                if (seriesIndex2 > seriesIndex)
                {
                    index++;
                    continue;
                }
            }
            break;
        }

        // This is the collection whose changes the constructor's handler mirrors into the view.
        this.getChildren().insert(index, item);
        LegendItemInfo info = new LegendItemInfo();
        info.setLegendItem(item);
        info.setSeries(series);
        // The info takes its text from the label of the item's DataContext, cast to String. An
        // item without such a context leaves the data context and text unset.
        if (Caster.dynamicCast(item, ContentControl.class) != null && ((ContentControl)item).getContent() != null)
        {
            DataContext ctx = Caster.dynamicCast(((ContentControl)item).getContent(), DataContext.class);
            if (ctx != null)
            {
                info.setDataContext(ctx);
                info.setText((String)ctx.getItemLabel());
            }
        }

    }
    
    public static final String OrientationPropertyName = "Orientation";
}
