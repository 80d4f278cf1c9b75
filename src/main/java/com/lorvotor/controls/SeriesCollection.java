/*
 * Observable collection of series implementations that can notify a resetting handler before its
 * items are cleared.
 */
package com.lorvotor.controls;

class SeriesCollection extends ObservableCollection__1<SeriesImplementation> {
    public SeriesCollection() {
        super(new TypeInfo(SeriesImplementation.class));
    }
    
    public EventHandler__1<EventArgs> collectionResetting = null;
    
	public void setCollectionResetting(EventHandler__1<EventArgs> value) {
		collectionResetting = value;
	}
	public EventHandler__1<EventArgs> getCollectionResetting() {
		return collectionResetting;
	}

	@Override
	protected void doClearItems()
	{
		// The handler runs before the base class clears the items, so it can still see them. The
		// sender is this collection and the event args are null.
		if (getCollectionResetting() != null)
			getCollectionResetting().invoke(this, null);

		super.doClearItems();
	}
    
    
}
