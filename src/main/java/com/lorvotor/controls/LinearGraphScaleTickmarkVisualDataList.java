/*
 * List of exported tick marks; scaleFromDevicePixels walks the backing array up to getCount and
 * scales each tick's path appearance in turn.
 */
package com.lorvotor.controls;

class LinearGraphScaleTickmarkVisualDataList extends List__1<LinearGraphScaleTickmarkVisualData>
{
	public LinearGraphScaleTickmarkVisualDataList()
	{
		super(new TypeInfo(LinearGraphScaleTickmarkVisualData.class));
	}

	public void scaleFromDevicePixels(VisualDataPixelScalingOptions options)
	{
		for (int i = 0; i < this.getCount(); i++)
		{
			this.inner[i].scaleFromDevicePixels(options);
		}
	}
}
