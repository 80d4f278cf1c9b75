/*
 * A list of LegendItemVisualData items that passes that element class to its base.
 */
package com.lorvotor.controls;

class LegendVisualDataList extends List__1<LegendItemVisualData>
{
	public LegendVisualDataList()
	{
		super(new TypeInfo(LegendItemVisualData.class));
	}
}
