/*
 * Observable list of stacked fragment implementations that calls an optional resetting handler
 * before its items are cleared.
 */
package com.lorvotor.controls;

class StackedSeriesCollection extends ObservableCollection__1<StackedFragmentSeriesImplementation>
{
	public StackedSeriesCollection() {
		super(new TypeInfo(StackedFragmentSeriesImplementation.class));
	}

	public EventHandler__1<EventArgs> collectionResetting = null;
	public  void setCollectionResetting(EventHandler__1<EventArgs> value)
	{
		this.collectionResetting = value;
	}
	public  EventHandler__1<EventArgs> getCollectionResetting()
	{
		return this.collectionResetting;
	}

	@Override
	protected  void doClearItems()
	{
		// The handler runs before super.doClearItems, so it still sees the old items; it is passed
		// null event args.
		if (this.getCollectionResetting() != null)
		{
			getCollectionResetting().invoke(this, null);
		}

		super.doClearItems();
	}
}
