/*
 * A typed list that holds an axis's label visual data entries.
 */
package com.lorvotor.controls;

class AxisLabelVisualDataList extends List__1<AxisLabelVisualData>
{
	public AxisLabelVisualDataList()
	{
		super(new TypeInfo(AxisLabelVisualData.class));
	}
}
