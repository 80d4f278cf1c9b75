/*
 * Carries the appearance of one slice to render, plus an outline thickness that defaults to 1.0.
 */
package com.lorvotor.controls;

class RenderSliceMessage extends RenderingMessage
{
	private SliceAppearance _slice;
	public SliceAppearance setSlice(SliceAppearance value)
	{
		_slice = value;
		return value;
	}
	public SliceAppearance getSlice()
	{
		return _slice;
	}

	@Override
	public String toString()
	{
		String s = "RenderSliceMessage[";
		// Throws NullPointerException if no slice has been set.
		s += this.getSlice().toString();
		s += "]";
		return s;
	}
	public double outlineThickness = 1.0d;
}
