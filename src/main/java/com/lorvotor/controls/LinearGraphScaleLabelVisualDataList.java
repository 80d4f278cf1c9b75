/*
 * Exported linear scale labels; scaleFromDevicePixels passes the same options to each label, which
 * uses its inherited scaling.
 */
package com.lorvotor.controls;

class LinearGraphScaleLabelVisualDataList extends List__1<LinearGraphScaleLabelVisualData>
{
	public LinearGraphScaleLabelVisualDataList()
	{
		super(new TypeInfo(LinearGraphScaleLabelVisualData.class));
	}

	public void scaleFromDevicePixels(VisualDataPixelScalingOptions options)
	{
		for (int i = 0; i < this.getCount(); i++)
		{
			this.inner[i].scaleFromDevicePixels(options);
		}
	}
}
