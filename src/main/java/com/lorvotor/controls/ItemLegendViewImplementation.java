/*
 * The view paired with ItemLegendImplementation: it keeps a typed reference to its model, always
 * reports the legend as discrete, and answers duplicate-context checks through its view manager.
 */
package com.lorvotor.controls;

class ItemLegendViewImplementation extends LegendBaseView
{
    public ItemLegendViewImplementation(ItemLegendImplementation model)
    {
        super(model);
        this.setItemModel(model);
    }

    private ItemLegendImplementation _itemModel;
    public ItemLegendImplementation setItemModel(ItemLegendImplementation value)
    {
        return _itemModel = value;
    }
    public ItemLegendImplementation getItemModel()
    {
        return _itemModel;
    }

    @Override
    public void onInit()
    {
        super.onInit();
    }
    
    @Override
    public boolean getIsDiscrete()
    {
        return true;
    }

    public boolean containsContext(DataContext context)
    {
        // The model's containsContext ends here, in the view manager's own check.
        return getViewManager().containsContext(context);
    }
}
