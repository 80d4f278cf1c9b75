package com.lorvotor.controls;

class ChartCollection extends ObservableCollection__1<SeriesViewerImplementation>
{
	/**
	 * Initializes a new instance of the ChartCollection class.
	 * 
	 */
	public ChartCollection()
	{
		super(new TypeInfo(SeriesViewerImplementation.class));
	}
	
	/**
	 * A single handler, not a list. Assigning the field or calling the setter replaces any
	 * previous handler.
	 */
	public EventHandler__1<EventArgs> collectionResetting = null;
	public void setCollectionResetting(EventHandler__1<EventArgs> value)
	{
		this.collectionResetting = value;
	}
	public EventHandler__1<EventArgs> getCollectionResetting()
	{
		return this.collectionResetting;
	}

	/**
	 * Clears the items contained by the collection.
	 * 
	 */
	// override
	protected void doClearItems()
	{
		// Fired with null args before the base clears the items, so the handler still sees the old
		// contents.
		if (this.getCollectionResetting() != null)
			this.getCollectionResetting().invoke(this, null);

		super.doClearItems();
	}
}
