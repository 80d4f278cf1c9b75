/*
 * Observable collection of ColumnPropertySetterImplementation items; it passes that element type's
 * TypeInfo to the generic base.
 */
package com.lorvotor.controls;

class ColumnPropertySettersCollection extends ObservableCollection__1<ColumnPropertySetterImplementation>
{
	public ColumnPropertySettersCollection()
	{
		super(new TypeInfo(ColumnPropertySetterImplementation.class));
	}
}
