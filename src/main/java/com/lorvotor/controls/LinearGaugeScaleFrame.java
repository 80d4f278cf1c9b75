package com.lorvotor.controls;

/**
 * The scale frame of a linear gauge, which adds its one needle. The needle stays null until a
 * value is first prepared.
 */
class LinearGaugeScaleFrame extends LinearGraphScaleFrame
{
	private LinearGraphNeedleFrame _needle;
	public LinearGraphNeedleFrame setNeedle(LinearGraphNeedleFrame value)
	{
		this._needle = value;
		return value;
	}

	public LinearGraphNeedleFrame getNeedle()
	{
		return this._needle;
	}

	/**
	 * A needle missing on one side is taken from the other side as it is, so a needle that first
	 * appears is shown at its target rather than grown from nothing.
	 */
	@Override
	public void interpolate(double percent, LinearGraphScaleFrame start, LinearGraphScaleFrame end)
	{
		super.interpolate(percent, start, end);
		LinearGraphNeedleFrame startNeedle = ((LinearGaugeScaleFrame)start).getNeedle();
		LinearGraphNeedleFrame endNeedle = ((LinearGaugeScaleFrame)end).getNeedle();
		if (startNeedle == null)
		{
			this.setNeedle(endNeedle);
		}
		else if (endNeedle == null)
		{
			this.setNeedle(startNeedle);
		}
		else
		{
			this.setNeedle(LinearGraphNeedleFrame.interpolate(percent, 1 - percent, startNeedle, endNeedle));
		}
	}
}
