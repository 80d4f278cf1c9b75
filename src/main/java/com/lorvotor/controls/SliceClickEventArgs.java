/*
 * Event data that wraps a slice and copies its selected and exploded flags at construction.
 * Setting either flag on the event also writes it back to the slice, so a handler can change the
 * slice through the event.
 */
package com.lorvotor.controls;

class SliceClickEventArgs extends EventArgs
{
	public SliceClickEventArgs(Slice slice)
	{
		this.setSlice(slice);
		// A null slice leaves both flags false and skips the setters, which would otherwise
		// forward each value to the slice.
		if (slice == null)
		{
			return;
		}

		this.setIsSelected(slice.getIsSelected());
		this.setIsExploded(slice.getIsExploded());
	}

	public Slice setSlice(Slice value)
	{
		this._slice = value;
		return value;
	}
	private Slice _slice;
	public Slice getSlice()
	{
		return this._slice;
	}

	public boolean setIsSelected(boolean value)
	{
		this._isSelected = value;
		this.getSlice().setIsSelected(value);
		return value;
	}
	private boolean _isSelected;
	public boolean getIsSelected()
	{
		return this._isSelected;
	}

	public boolean setIsExploded(boolean value)
	{
		this._isExploded = value;
		this.getSlice().setIsExploded(value);
		return value;
	}
	private boolean _isExploded;
	public boolean getIsExploded()
	{
		return this._isExploded;
	}

	public boolean getIsOthersSlice()
	{
		return this.getSlice().getIsOthersSlice();
	}

	public Object getDataContext()
	{
		// Returns null instead of dereferencing when no slice is held.
		if (this.getSlice() != null)
		{
			return this.getSlice().getDataContext();
		}

		return null;
	}
}
