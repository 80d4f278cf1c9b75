package com.lorvotor.controls;

/**
 * The drawable state of a linear graph for one animation frame: its scale and its backing.
 */
abstract class LinearGraphFrame
{
	private LinearGraphScaleFrame _scaleFrame;
	protected LinearGraphScaleFrame setScaleFrame(LinearGraphScaleFrame value)
	{
		this._scaleFrame = value;
		return value;
	}

	public LinearGraphScaleFrame getScaleFrame()
	{
		return this._scaleFrame;
	}

	private LinearGraphBackingFrame _backingFrame;
	protected LinearGraphBackingFrame setBackingFrame(LinearGraphBackingFrame value)
	{
		this._backingFrame = value;
		return value;
	}

	public LinearGraphBackingFrame getBackingFrame()
	{
		return this._backingFrame;
	}

	public LinearGraphFrame()
	{
		this.setBackingFrame(new LinearGraphBackingFrame());
	}
}
