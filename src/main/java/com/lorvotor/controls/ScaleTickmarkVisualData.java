/*
 * Holds the path of one scale tick mark and hands pixel scaling and serialization on to it.
 */
package com.lorvotor.controls;

/**
 * Exported state of one scale tick mark: its path.
 */
class ScaleTickmarkVisualData
{
	private PathVisualData _tickPath;
	public PathVisualData setTickPath(PathVisualData value)
	{
		this._tickPath = value;
		return value;
	}

	public PathVisualData getTickPath()
	{
		return this._tickPath;
	}

	public void scaleFromDevicePixels(VisualDataPixelScalingOptions options)
	{
		// A tick mark without a path is skipped.
		if (this.getTickPath() != null)
		{
			this.getTickPath().getAppearance().scaleFromDevicePixels(options);
		}
	}

	public String serialize()
	{
		// Without a path the output is "{ tickPath: null }".
		return StringHelper.add(StringHelper.add("{ tickPath: ", (this.getTickPath() != null ? this.getTickPath().serialize() : "null")), " }");
	}
}
