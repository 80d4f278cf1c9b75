/*
 * List of exported ranges; scaling visits each stored item in order, reading the backing array up
 * to getCount.
 */
package com.lorvotor.controls;

class LinearGraphRangeVisualDataList extends List__1<LinearGraphRangeVisualData>
{
	public LinearGraphRangeVisualDataList()
	{
		super(new TypeInfo(LinearGraphRangeVisualData.class));
	}

	public void scaleFromDevicePixels(VisualDataPixelScalingOptions options)
	{
		for (int i = 0; i < this.getCount(); i++)
		{
			this.inner[i].scaleFromDevicePixels(options);
		}
	}
}
