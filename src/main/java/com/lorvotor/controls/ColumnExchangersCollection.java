/*
 * An observable collection of ColumnExchangerImplementation items that passes its element type to
 * the base class.
 */
package com.lorvotor.controls;

class ColumnExchangersCollection
		extends
		ObservableCollection__1<com.lorvotor.controls.ColumnExchangerImplementation>
{
	public ColumnExchangersCollection()
	{
		super(new TypeInfo(com.lorvotor.controls.ColumnExchangerImplementation.class));
	}
}
