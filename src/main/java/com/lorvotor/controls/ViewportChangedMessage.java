/*
 * An interaction message that carries a new viewport width and height. Both stay 0 until they are
 * set, and toString prints them through NumberUtil.doubleToString inside brackets.
 */
package com.lorvotor.controls;

class ViewportChangedMessage extends InteractionMessage
{
	public ViewportChangedMessage()
	{
	}

	public double setNewWidth(double value)
	{
		this._newWidth = value;
		return value;
	}
	public double getNewWidth()
	{
		return this._newWidth;
	}
	private double _newWidth;

	public double setNewHeight(double value)
	{
		this._newHeight = value;
		return value;
	}
	public double getNewHeight()
	{
		return this._newHeight;
	}
	private double _newHeight;

	public String toString()
	{
		return StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add("ViewportChangedMessage[", NumberUtil.doubleToString(this.getNewWidth())), ", "), NumberUtil.doubleToString(this.getNewHeight())), "]");
	}
}
