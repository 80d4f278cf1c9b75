/*
 * List of PointerTooltipVisualData entries; the constructor passes the element class to the base
 * list.
 */
package com.lorvotor.controls;

class PointerTooltipVisualDataList extends List__1<PointerTooltipVisualData>
{
	public PointerTooltipVisualDataList()
	{
		super(new TypeInfo(PointerTooltipVisualData.class));
	}
}
