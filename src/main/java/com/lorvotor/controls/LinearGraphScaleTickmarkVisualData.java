/*
 * Holds one tick's exported path, which may be null; scaleFromDevicePixels and serialize each
 * check for it first.
 */
package com.lorvotor.controls;

/**
 * Exported data of one drawn tick mark.
 */
class LinearGraphScaleTickmarkVisualData
{
	private PrimitiveVisualData _tickPath;
	public PrimitiveVisualData setTickPath(PrimitiveVisualData value)
	{
		this._tickPath = value;
		return value;
	}

	public PrimitiveVisualData getTickPath()
	{
		return this._tickPath;
	}

	/**
	 * Only the path's appearance receives the scaling options.
	 */
	public void scaleFromDevicePixels(VisualDataPixelScalingOptions options)
	{
		if (this.getTickPath() != null)
		{
			this.getTickPath().getAppearance().scaleFromDevicePixels(options);
		}
	}

	public String serialize()
	{
		IGStringBuilder sb = new IGStringBuilder();
		// A missing path is omitted rather than written as null, leaving an empty object.
		sb.appendLine("{");
		if (this.getTickPath() != null)
		{
			sb.append("tickPath: ");
			sb.appendLine(this.getTickPath().serialize());
		}
		sb.append("}");
		return sb.toString();
	}
}
