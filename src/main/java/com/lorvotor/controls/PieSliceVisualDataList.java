/*
 * List of PieSliceVisualData entries; the constructor passes the element class to the base list.
 */
package com.lorvotor.controls;

class PieSliceVisualDataList extends List__1<PieSliceVisualData>
{
	public PieSliceVisualDataList()
	{
		super(new TypeInfo(PieSliceVisualData.class));
	}
}
