package com.lorvotor.controls;

/**
 * The exported parts of a linear gauge: those of every linear graph plus the needle.
 */
class LinearGaugeVisualData extends LinearGraphVisualData
{
	private LinearNeedleVisualData _needle;
	public LinearNeedleVisualData setNeedle(LinearNeedleVisualData value)
	{
		this._needle = value;
		return value;
	}

	public LinearNeedleVisualData getNeedle()
	{
		return this._needle;
	}

	@Override
	public void scaleByViewport()
	{
		super.scaleByViewport();
		if (this.getNeedle() != null && this.getNeedle().getNeedlePath() != null)
		{
			this.getNeedle().getNeedlePath().scaleByViewport(this.getViewport());
		}
	}

	@Override
	public void scaleFromDevicePixels(VisualDataPixelScalingOptions options)
	{
		super.scaleFromDevicePixels(options);
		if (this.getNeedle() != null && this.getNeedle().getNeedlePath() != null)
		{
			this.getNeedle().getNeedlePath().getAppearance().scaleFromDevicePixels(options);
		}
	}

	/**
	 * The needle is written first, ahead of the members of every linear graph, which always end
	 * with the viewport.
	 */
	@Override
	public String serialize()
	{
		String text = super.serialize();
		if (this.getNeedle() == null)
		{
			return text;
		}
		int start = text.indexOf('{') + 1;
		return text.substring(0, start) + "\nneedle: " + this.getNeedle().serialize() + "\n, " + text.substring(start).trim();
	}
}
