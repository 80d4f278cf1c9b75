/*
 * A list that reports its own changes: each overridden mutation hook runs the base List__1 hook
 * first and then notifies whichever handlers are set. Property-changed handlers get "Count" and
 * "Item[]" for adds, inserts, removes and clears, but only "Item[]" for a replace, because the
 * count stays the same. Collection-changed handlers get one ADD, REMOVE, REPLACE or RESET event
 * with the item and its index. When a handler field is null, no event object is built.
 */
package com.lorvotor.controls;

class ObservableCollection__1<T> extends List__1<T> implements INotifyCollectionChanged, INotifyPropertyChanged, IHasTypeParameters
{
    public com.lorvotor.controls.NotifyCollectionChangedEventHandler collectionChanged = null;
    public com.lorvotor.controls.PropertyChangedEventHandler propertyChanged = null;
    
    /**
     * Element type passed to every constructor; getTypeInfo uses it as the argument of each
     * generic type it builds.
     */
    protected TypeInfo __t;
    /**
     * Builds a new description on each call, listing the base class's type info followed by
     * IList__1, ICollection__1 and IEnumerable__1 closed over the element type.
     */
    public TypeInfo getTypeInfo()
    {
        TypeInfo baseTypeInfo = super.getTypeInfo();
        TypeInfo ilistTypeInfo = new TypeInfo(IList__1.class, new TypeInfo[]{this.__t});
        TypeInfo icollectionTypeInfo = new TypeInfo(com.lorvotor.controls.ICollection__1.class, new TypeInfo[]{this.__t});
        TypeInfo ienumerableTypeInfo = new TypeInfo(IEnumerable__1.class, new TypeInfo[]{this.__t});
        TypeInfo ti = new TypeInfo(ObservableCollection__1.class);
        ti.baseTypeInfos = new TypeInfo[]
                {
                    baseTypeInfo,
                    ilistTypeInfo,
                    icollectionTypeInfo,
                    ienumerableTypeInfo
                };
        ti.typeParameters = new TypeInfo[] {
            this.__t 
        };

        return ti;
    }
    public ObservableCollection__1(TypeInfo typeParam)
    {
        super(typeParam);
        this.__t = typeParam;
    }
    public ObservableCollection__1(TypeInfo typeParam, IEnumerable__1<T> source)
    {
        super(typeParam, source);
        this.__t = typeParam;
    }
    public ObservableCollection__1(TypeInfo typeParam, int capacity)
    {
        super(typeParam, capacity);
        this.__t = typeParam;
    }
    /**
     * The old element is read before the base call overwrites it, so the REPLACE event can carry
     * both the new and old values at the same index.
     */
    protected /*override*/  void doSetItem(int index, T item)
    {
        T oldItem = inner[index];
        super.doSetItem(index, item);
        if (this.getPropertyChanged() != null)
            this.onPropertyChanged(new PropertyChangedEventArgs("Item[]"));
        if (this.getCollectionChanged() != null)
            this.onCollectionChanged(new NotifyCollectionChangedEventArgs(com.lorvotor.controls.NotifyCollectionChangedAction.REPLACE, item, oldItem, index));
    }
    /**
     * A clear is reported as a single RESET carrying no items or index, not as one removal per
     * element.
     */
    protected /*override*/  void doClearItems()
    {
        super.doClearItems();
        if (this.getPropertyChanged() != null)
        {
            this.onPropertyChanged(new PropertyChangedEventArgs("Count"));
            this.onPropertyChanged(new PropertyChangedEventArgs("Item[]"));
        }
        if (this.getCollectionChanged() != null)
        {
            this.onCollectionChanged(new NotifyCollectionChangedEventArgs(com.lorvotor.controls.NotifyCollectionChangedAction.RESET));
        }
    }
    protected /*override*/  void doInsertItem(int index, T item)
    {
        super.doInsertItem(index, item);
        if (this.getPropertyChanged() != null)
        {
            this.onPropertyChanged(new PropertyChangedEventArgs("Count"));
            this.onPropertyChanged(new PropertyChangedEventArgs("Item[]"));
        }
        if (this.getCollectionChanged() != null)
            this.onCollectionChanged(new NotifyCollectionChangedEventArgs(com.lorvotor.controls.NotifyCollectionChangedAction.ADD, item, index));
    }
    /**
     * The base append has already run, so the new element is in the last position: with three
     * elements after the add, getCount() is 3 and the reported index is 2.
     */
    protected /*override*/  void doAddItem(T item)
    {
        super.doAddItem(item);
        if (this.getPropertyChanged() != null)
        {
            this.onPropertyChanged(new PropertyChangedEventArgs("Count"));
            this.onPropertyChanged(new PropertyChangedEventArgs("Item[]"));
        }
        if (this.getCollectionChanged() != null)
        {
            int index = this.getCount() - 1;
            this.onCollectionChanged(new NotifyCollectionChangedEventArgs(com.lorvotor.controls.NotifyCollectionChangedAction.ADD, item, index));
        }
    }
    /**
     * The element is read before the base removal runs, because afterwards that index no longer
     * holds the removed element.
     */
    protected /*override*/  void doRemoveItem(int index)
    {
        T oldItem = inner[index];
        super.doRemoveItem(index);
        if (this.getPropertyChanged() != null)
        {
            this.onPropertyChanged(new PropertyChangedEventArgs("Count"));
            this.onPropertyChanged(new PropertyChangedEventArgs("Item[]"));
        }
        if (this.getCollectionChanged() != null)
        {
            this.onCollectionChanged(new NotifyCollectionChangedEventArgs(com.lorvotor.controls.NotifyCollectionChangedAction.REMOVE, oldItem, index));
        }
    }
    /**
     * Holds a single handler; setting a new one replaces the previous one, and null stops
     * collection-changed events.
     */
    public /*override*/  void setCollectionChanged(NotifyCollectionChangedEventHandler value)
    {
        this.collectionChanged = value;
    }
    public  /*override*/ NotifyCollectionChangedEventHandler getCollectionChanged()
    {
        return this.collectionChanged;
    }
    public /*override*/ void setPropertyChanged(PropertyChangedEventHandler value)
    {
        this.propertyChanged = value;
    }
    public  /*override*/ PropertyChangedEventHandler getPropertyChanged()
    {
        return this.propertyChanged;
    }
    /**
     * Rechecks the handler, so subclasses can call it directly without their own null test.
     */
    protected void onPropertyChanged(PropertyChangedEventArgs e)
    {
        if (this.getPropertyChanged() != null)
            this.getPropertyChanged().invoke(this, e);
    }
    protected void onCollectionChanged(NotifyCollectionChangedEventArgs e)
    {
        if (this.getCollectionChanged() != null)
            this.getCollectionChanged().invoke(this, e);
    }
}
