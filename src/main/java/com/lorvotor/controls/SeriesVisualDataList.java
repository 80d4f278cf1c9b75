/*
 * A list whose element type is SeriesVisualData, passed to the base list at construction.
 */
package com.lorvotor.controls;

class SeriesVisualDataList extends List__1<SeriesVisualData>
{
	public SeriesVisualDataList()
	{
		super(new TypeInfo(SeriesVisualData.class));
	}
}
