/*
 * Holds four Path objects for an axis view: the axis lines, major lines, minor lines and strips.
 * Each setter returns the value it has just stored, so a call can be used inline or chained in an
 * assignment.
 */
package com.lorvotor.controls;

class AxisComponentsFromView
{
	private Path _axisLines;

	public Path setAxisLines(Path value)
	{
		return this._axisLines = value;
	}

	public Path getAxisLines()
	{
		return this._axisLines;
	}

	private Path _majorLines;

	public Path setMajorLines(Path value)
	{
		return this._majorLines = value;
	}

	public Path getMajorLines()
	{
		return this._majorLines;
	}

	private Path _strips;

	public Path setStrips(Path value)
	{
		return this._strips = value;
	}

	public Path getStrips()
	{
		return this._strips;
	}

	private Path _minorLines;

	public Path setMinorLines(Path value)
	{
		return this._minorLines = value;
	}

	public Path getMinorLines()
	{
		return this._minorLines;
	}
}
