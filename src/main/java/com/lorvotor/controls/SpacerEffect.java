package com.lorvotor.controls;

/**
 * specializes GridEffect for GridColumnSpacer. This can be used to add some kind of
 * effect or animation on a spacer.
 */
class SpacerEffect extends GridEffect 
{

	private long _spacerId;
	public long setSpacerId(long value) 
	{
		_spacerId = value;
		return value;
	}
	public long getSpacerId() 
	{
		return _spacerId;
	}

	/**
	 * Matches only the spacer whose unique id equals spacerId, which is 0 until set.
	 */
	public boolean appliesToSpacer(GridColumnSpacer spacer, VisualModel model) 
	{
		return spacer.getUniqueId() == this.getSpacerId();
	}
}
