/*
 * A list whose element type is SliceInfo, passed to the base list at construction.
 */
package com.lorvotor.controls;

class SliceInfoList extends List__1<SliceInfo>
{
	public SliceInfoList()
	{
		super(new TypeInfo(SliceInfo.class));
	}
}
