/*
 * A typed list of MarkerVisualData whose element class is recorded in a TypeInfo.
 */
package com.lorvotor.controls;

class MarkerVisualDataList extends List__1<MarkerVisualData>
{
	public MarkerVisualDataList()
	{
		super(new TypeInfo(MarkerVisualData.class));
	}
}
