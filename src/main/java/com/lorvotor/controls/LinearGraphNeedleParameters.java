/*
 * Plain settings holder read by LinearGraphNeedlePreparer.prepareNeedle; each setter stores its
 * value unchecked and returns it, and nothing here resolves NaN, which the preparer does as it
 * builds each segment.
 */
package com.lorvotor.controls;

/**
 * The settings a LinearGraphNeedlePreparer builds a needle from. Extents are fractions of the
 * scale breadth, widths are half-widths along the scale in the same unit. A NaN setting means the
 * preparer's default.
 */
class LinearGraphNeedleParameters
{
	private LinearGraphNeedleShape _needleShape;
	public LinearGraphNeedleShape setNeedleShape(LinearGraphNeedleShape value)
	{
		this._needleShape = value;
		return value;
	}

	/**
	 * When true the preparer negates every offset along the scale, mirroring the needle about its
	 * value, so an offset of 0.02 is drawn at -0.02.
	 */
	private boolean _isScaleInverted;
	public boolean setIsScaleInverted(boolean value)
	{
		this._isScaleInverted = value;
		return value;
	}

	public boolean getIsScaleInverted()
	{
		return this._isScaleInverted;
	}

	/**
	 * Only VERTICAL changes the preparer's mapping, putting the extent in x and the offset in y;
	 * any other value, null included, takes the horizontal mapping, where y is 1 minus the extent.
	 */
	private LinearScaleOrientation _scaleOrientation;
	public LinearScaleOrientation setScaleOrientation(LinearScaleOrientation value)
	{
		this._scaleOrientation = value;
		return value;
	}

	public LinearScaleOrientation getScaleOrientation()
	{
		return this._scaleOrientation;
	}

	private double _outerExtent;
	public double setOuterExtent(double value)
	{
		this._outerExtent = value;
		return value;
	}

	public double getOuterExtent()
	{
		return this._outerExtent;
	}

	private double _innerExtent;
	public double setInnerExtent(double value)
	{
		this._innerExtent = value;
		return value;
	}

	public double getInnerExtent()
	{
		return this._innerExtent;
	}

	/**
	 * A NaN point extent falls back to the resolved base extent on the same side, so the tip sits
	 * level with the base and that end is square.
	 */
	private double _outerPointExtent;
	public double setOuterPointExtent(double value)
	{
		this._outerPointExtent = value;
		return value;
	}

	public double getOuterPointExtent()
	{
		return this._outerPointExtent;
	}

	private double _innerPointExtent;
	public double setInnerPointExtent(double value)
	{
		this._innerPointExtent = value;
		return value;
	}

	public double getInnerPointExtent()
	{
		return this._innerPointExtent;
	}

	private double _outerBaseWidth;
	public double setOuterBaseWidth(double value)
	{
		this._outerBaseWidth = value;
		return value;
	}

	public double getOuterBaseWidth()
	{
		return this._outerBaseWidth;
	}

	private double _innerBaseWidth;
	public double setInnerBaseWidth(double value)
	{
		this._innerBaseWidth = value;
		return value;
	}

	public double getInnerBaseWidth()
	{
		return this._innerBaseWidth;
	}

	private double _innerPointWidth;
	public double setInnerPointWidth(double value)
	{
		this._innerPointWidth = value;
		return value;
	}

	public double getInnerPointWidth()
	{
		return this._innerPointWidth;
	}

	private double _outerPointWidth;
	public double setOuterPointWidth(double value)
	{
		this._outerPointWidth = value;
		return value;
	}

	public double getOuterPointWidth()
	{
		return this._outerPointWidth;
	}

	/**
	 * Not NaN-checked: it is copied straight to the frame's needle width and also fills in each
	 * NaN base or point width.
	 */
	private double _defaultWidth;
	public double setDefaultWidth(double value)
	{
		this._defaultWidth = value;
		return value;
	}

	public double getDefaultWidth()
	{
		return this._defaultWidth;
	}
}
