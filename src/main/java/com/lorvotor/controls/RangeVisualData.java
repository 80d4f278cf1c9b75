/*
 * Holds the path of one gauge range and hands pixel scaling and serialization on to that path.
 */
package com.lorvotor.controls;

/**
 * Exported state of one gauge range: its path.
 */
class RangeVisualData
{
	private PathVisualData _rangePath;
	public PathVisualData setRangePath(PathVisualData value)
	{
		this._rangePath = value;
		return value;
	}

	public PathVisualData getRangePath()
	{
		return this._rangePath;
	}

	public void scaleFromDevicePixels(VisualDataPixelScalingOptions options)
	{
		if (this.getRangePath() != null)
		{
			this.getRangePath().getAppearance().scaleFromDevicePixels(options);
		}
	}

	public String serialize()
	{
		// A missing path is written as the literal null, giving "{ rangePath: null }".
		return StringHelper.add(StringHelper.add("{ rangePath: ", (this.getRangePath() != null ? this.getRangePath().serialize() : "null")), " }");
	}
}
