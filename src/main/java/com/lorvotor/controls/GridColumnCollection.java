/*
 * Observable collection of grid columns, typed to ColumnImplementation.
 */
package com.lorvotor.controls;

class GridColumnCollection extends ObservableCollection__1<ColumnImplementation>
{

    public GridColumnCollection()
    {

         super(new TypeInfo(ColumnImplementation.class));
    }
}
