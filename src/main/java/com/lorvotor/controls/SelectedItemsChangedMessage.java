package com.lorvotor.controls;

/**
 * Tells the model that the selected slices changed.
 */
class SelectedItemsChangedMessage extends ModelUpdateMessage
{
	private int[] _selectedIndexes;

	public int[] setSelectedIndexes(int[] value)
	{
		return _selectedIndexes = value;
	}
}
