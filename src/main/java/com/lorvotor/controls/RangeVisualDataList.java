/*
 * A typed list of range visual data that scales every entry from device pixels in index order.
 */
package com.lorvotor.controls;

class RangeVisualDataList extends List__1<RangeVisualData>
{
	public RangeVisualDataList()
	{
		super(new TypeInfo(RangeVisualData.class));
	}

	public void scaleFromDevicePixels(VisualDataPixelScalingOptions options)
	{
		for (int i = 0; i < this.getCount(); i++)
		{
			this.inner[i].scaleFromDevicePixels(options);
		}
	}
}
