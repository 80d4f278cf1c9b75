package com.lorvotor.controls;

/**
 * Indexed access to the items of an items source, with columns of one member's values kept in
 * step with the items, and an event for every change.
 */
interface IFastItemsSource
{
	int getCount();

	Object getItem(int index);

	int indexOf(Object item);

	IFastItemColumn__1<Double> registerColumn(String memberPath);

	IFastItemColumn__1<Object> registerColumnObject(String memberPath);

	void deregisterColumn(IFastItemColumn__1<?> column);

	EventHandler__1<FastItemsSourceEventArgs> setEvent(EventHandler__1<FastItemsSourceEventArgs> value);

	EventHandler__1<FastItemsSourceEventArgs> getEvent();
}
