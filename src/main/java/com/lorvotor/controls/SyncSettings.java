package com.lorvotor.controls;

/**
 * How a viewer takes part in a synchronized group: which window dimensions follow the others.
 */
class SyncSettings
{
	private boolean _synchronizeHorizontally = true;
	public boolean setSynchronizeHorizontally(boolean value)
	{
		_synchronizeHorizontally = value;
		return value;
	}
	public boolean getSynchronizeHorizontally()
	{
		return _synchronizeHorizontally;
	}

	private boolean _synchronizeVertically = true;
	public boolean setSynchronizeVertically(boolean value)
	{
		_synchronizeVertically = value;
		return value;
	}
	public boolean getSynchronizeVertically()
	{
		return _synchronizeVertically;
	}
}
