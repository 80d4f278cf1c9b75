/*
 * Holds one range's exported path, which may be null; scaling and serializing both skip it when
 * absent.
 */
package com.lorvotor.controls;

/**
 * Exported data of one drawn range.
 */
class LinearGraphRangeVisualData extends ToolTipItemVisualData
{
	private PrimitiveVisualData _rangePath;
	public PrimitiveVisualData setRangePath(PrimitiveVisualData value)
	{
		this._rangePath = value;
		return value;
	}

	public PrimitiveVisualData getRangePath()
	{
		return this._rangePath;
	}

	/**
	 * Only the path's appearance receives the scaling options.
	 */
	public void scaleFromDevicePixels(VisualDataPixelScalingOptions options)
	{
		if (this.getRangePath() != null)
		{
			this.getRangePath().getAppearance().scaleFromDevicePixels(options);
		}
	}

	@Override
	public String serialize()
	{
		// With no path the text is just an opening brace, a line break and a closing brace.
		IGStringBuilder sb = new IGStringBuilder();
		sb.appendLine("{");
		if (this.getRangePath() != null)
		{
			sb.append("rangePath: ");
			sb.appendLine(this.getRangePath().serialize());
		}
		sb.append("}");
		return sb.toString();
	}
}
