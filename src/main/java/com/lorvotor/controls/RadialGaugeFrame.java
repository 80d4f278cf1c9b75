package com.lorvotor.controls;

/**
 * Everything a radial gauge draws for one animation frame: backing, scale and needle, and the
 * radius multiplier they are sized with.
 */
class RadialGaugeFrame
{
	/**
	 * The sub-frames are created here and never replaced, so prepare and render code can write
	 * into them directly.
	 */
	public RadialGaugeFrame()
	{
		this._backingFrame = new BackingFrame();
		this._scaleFrame = new RadialGaugeScaleFrame();
		this._needleFrame = new RadialGaugeNeedleFrame();
	}

	private BackingFrame _backingFrame;
	public BackingFrame getBackingFrame()
	{
		return this._backingFrame;
	}

	private RadialGaugeScaleFrame _scaleFrame;
	public RadialGaugeScaleFrame getScaleFrame()
	{
		return this._scaleFrame;
	}

	private RadialGaugeNeedleFrame _needleFrame;
	public RadialGaugeNeedleFrame getNeedleFrame()
	{
		return this._needleFrame;
	}

	private double _radiusMultiplier;
	public double setRadiusMultiplier(double value)
	{
		this._radiusMultiplier = value;
		return value;
	}

	public double getRadiusMultiplier()
	{
		return this._radiusMultiplier;
	}

	/**
	 * Overwrites this frame with the blend of start and end at progress, 0 giving start and 1
	 * giving end.
	 */
	public void interpolate(double progress, RadialGaugeFrame start, RadialGaugeFrame end)
	{
		this.setRadiusMultiplier(start.getRadiusMultiplier() + (end.getRadiusMultiplier() - start.getRadiusMultiplier()) * progress);
		this.getBackingFrame().interpolate(progress, start.getBackingFrame(), end.getBackingFrame());
		this.getScaleFrame().interpolate(progress, start.getScaleFrame(), end.getScaleFrame());
		this.getNeedleFrame().interpolate(progress, start.getNeedleFrame(), end.getNeedleFrame());
	}
}
