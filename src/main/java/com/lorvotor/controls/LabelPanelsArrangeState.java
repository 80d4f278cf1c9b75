/*
 * Holds the moving edges used while LabelPanelArranger places label panels. Top and left grow
 * while bottom and right shrink as outside panels claim strips, and each inside edge tracks where
 * inside panels without a crossing axis stack. The caller sets the starting values; unset fields
 * stay 0.
 */
package com.lorvotor.controls;

class LabelPanelsArrangeState {
	private double _bottom;
	/**
	 * Each setter returns the value it stored.
	 */
	public double setBottom(double value)
	{
		this._bottom = value;
		return value;
	}
	public double getBottom()
	{
		return this._bottom;
	}

	private double _top;
	public double setTop(double value)
	{
		this._top = value;
		return value;
	}
	public double getTop()
	{
		return this._top;
	}

	private double _insideBottom;
	public double setInsideBottom(double value)
	{
		this._insideBottom = value;
		return value;
	}
	public double getInsideBottom()
	{
		return this._insideBottom;
	}

	private double _insideTop;
	public double setInsideTop(double value)
	{
		this._insideTop = value;
		return value;
	}
	public double getInsideTop()
	{
		return this._insideTop;
	}

	private double _left;
	public double setLeft(double value)
	{
		this._left = value;
		return value;
	}
	public double getLeft()
	{
		return this._left;
	}

	private double _right;
	public double setRight(double value)
	{
		this._right = value;
		return value;
	}
	public double getRight()
	{
		return this._right;
	}

	private double _insideLeft;
	public double setInsideLeft(double value)
	{
		this._insideLeft = value;
		return value;
	}
	public double getInsideLeft()
	{
		return this._insideLeft;
	}

	private double _insideRight;
	public double setInsideRight(double value)
	{
		this._insideRight = value;
		return value;
	}
	public double getInsideRight()
	{
		return this._insideRight;
	}
}
