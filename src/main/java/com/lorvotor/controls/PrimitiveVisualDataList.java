/*
 * A list of shape snapshots, typed with PrimitiveVisualData's type info.
 */
package com.lorvotor.controls;

class PrimitiveVisualDataList extends List__1<PrimitiveVisualData>
{
	public PrimitiveVisualDataList()
	{
		super(new TypeInfo(PrimitiveVisualData.class));
	}
}
