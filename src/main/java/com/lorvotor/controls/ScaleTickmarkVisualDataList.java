/*
 * Holds exported tickmark visual data and rescales every entry from device pixels with the same
 * options, in list order.
 */
package com.lorvotor.controls;

class ScaleTickmarkVisualDataList extends List__1<ScaleTickmarkVisualData>
{
	public ScaleTickmarkVisualDataList()
	{
		super(new TypeInfo(ScaleTickmarkVisualData.class));
	}

	public void scaleFromDevicePixels(VisualDataPixelScalingOptions options)
	{
		for (int i = 0; i < this.getCount(); i++)
		{
			this.inner[i].scaleFromDevicePixels(options);
		}
	}
}
