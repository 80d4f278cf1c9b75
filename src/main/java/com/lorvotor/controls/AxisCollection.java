/*
 * An observable collection of axes that reports a "Name" change as a REPLACE collection change at
 * the index of the sender, and lets a listener run before the items are cleared. The name check
 * runs only when a PropertyChanged event raised through this collection has one of its own items
 * as sender.
 */
package com.lorvotor.controls;

class AxisCollection extends ObservableCollection__1<AxisImplementation> {
	public AxisCollection() {
		super(new TypeInfo(AxisImplementation.class));
		// IndexHolder gives the anonymous handler a mutable loop index, because a local int
		// captured by an inner class must be effectively final.
		class IndexHolder
		{
			public int index;
		}
		IndexHolder holder = new IndexHolder();
		setPropertyChanged(FunctionDelegate.combine(getPropertyChanged(), new PropertyChangedEventHandler()
		{
			public void invoke(Object sender, PropertyChangedEventArgs e)
			{
				if (StringHelper.areEqual(e.getPropertyName(), "Name"))
				{
					// Items are matched by reference, and every index that holds the sender raises
					// its own REPLACE event, with the sender as both the old and the new item.
					for (holder.index = 0; holder.index < AxisCollection.this.getCount(); holder.index++)
					{
						if (AxisCollection.this.inner[holder.index] == sender)
						{
							AxisCollection.this.onCollectionChanged(new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.REPLACE, AxisCollection.this.inner[holder.index], AxisCollection.this.inner[holder.index], holder.index));
						}
					}
				}
			}
		}));
	}

	/**
	 * Internal property used to interact with the collection response
	 */
	public EventHandler__1<EventArgs> collectionResetting = null;

	public void setCollectionResetting( EventHandler__1<EventArgs> value ) 	{
		this.collectionResetting = value;
	}

	public  EventHandler__1<EventArgs> getCollectionResetting( ) 	{
		return this.collectionResetting;
	}
	protected	@Override	void doClearItems() 	{
		// The resetting handler gets null event args and runs before the base clear, so it can
		// still see the items.
		if (getCollectionResetting() != null)
		{
			getCollectionResetting().invoke(this, null);
		}

		super.doClearItems();
	}

}
