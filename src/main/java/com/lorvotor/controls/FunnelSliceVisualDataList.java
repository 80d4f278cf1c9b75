/*
 * A list of funnel slice visual data, built with its element type.
 */
package com.lorvotor.controls;

class FunnelSliceVisualDataList extends List__1<FunnelSliceVisualData>
{
	public FunnelSliceVisualDataList()
	{
		super(new TypeInfo(FunnelSliceVisualData.class));
	}
}
