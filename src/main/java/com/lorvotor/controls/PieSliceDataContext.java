/*
 * A DataContext that carries one pie slice with its percent value, an others-slice flag and a
 * legend label. Each setter returns the value it stores.
 */
package com.lorvotor.controls;

class PieSliceDataContext extends DataContext
{
	public PieSliceDataContext()
	{
	}

	private Slice _slice;
	public Slice setSlice(Slice value)
	{
		return this._slice = value;
	}
	public Slice getSlice()
	{
		return this._slice;
	}

	private double _percentValue;
	public double setPercentValue(double value)
	{
		return this._percentValue = value;
	}
	public double getPercentValue()
	{
		return this._percentValue;
	}

	private boolean _isOthersSlice;
	public boolean setIsOthersSlice(boolean value)
	{
		return this._isOthersSlice = value;
	}
	public boolean getIsOthersSlice()
	{
		return this._isOthersSlice;
	}

	private Object _legendLabel;
	public Object setLegendLabel(Object value)
	{
		return this._legendLabel = value;
	}
	public Object getLegendLabel()
	{
		return this._legendLabel;
	}
}
