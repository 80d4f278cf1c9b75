/*
 * A typed list of scale label visual data that scales each entry's appearance from device pixels.
 */
package com.lorvotor.controls;

class ScaleLabelVisualDataList extends List__1<ScaleLabelVisualData>
{
	public ScaleLabelVisualDataList()
	{
		super(new TypeInfo(ScaleLabelVisualData.class));
	}

	public void scaleFromDevicePixels(VisualDataPixelScalingOptions options)
	{
		for (int i = 0; i < this.getCount(); i++)
		{
			this.inner[i].scaleFromDevicePixels(options);
		}
	}
}
