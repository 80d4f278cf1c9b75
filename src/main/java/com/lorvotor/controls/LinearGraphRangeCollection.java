package com.lorvotor.controls;

/**
 * The ranges of a linear gauge. Adding or removing a range raises CollectionChanged.
 */
class LinearGraphRangeCollection extends ObservableCollection__1<XamLinearGraphRangeImplementation>
{
	public LinearGraphRangeCollection()
	{
		super(new TypeInfo(XamLinearGraphRangeImplementation.class));
	}
}
