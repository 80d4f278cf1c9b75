package com.lorvotor.controls;

/**
 * How a viewer takes part in a synchronized group: which window dimensions follow the others.
 */
class SyncSettings
{
	private boolean _synchronizeHorizontally = true;
	public boolean getSynchronizeHorizontally()
	{
		return _synchronizeHorizontally;
	}

	private boolean _synchronizeVertically = true;
	public boolean getSynchronizeVertically()
	{
		return _synchronizeVertically;
	}
}
