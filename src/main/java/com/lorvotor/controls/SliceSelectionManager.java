package com.lorvotor.controls;

/**
 * The selected funnel slices, by index in ascending order, each with the value it had when it
 * was selected.
 */
class SliceSelectionManager
{
	private List__1<Integer> _indexes = new List__1<Integer>(new TypeInfo(Integer.class));
	private List__1<Object> _values = new List__1<Object>(new TypeInfo(Object.class));

	public void clearSelection()
	{
		_indexes.clear();
		_values.clear();
	}

	/**
	 * Selects an unselected slice and unselects a selected one.
	 */
	public void toggleSelection(int index, Object value)
	{
		int position = _indexes.indexOf(index);
		if (position >= 0)
		{
			_indexes.removeAt(position);
			_values.removeAt(position);
		}
		else
		{
			position = 0;
			while (position < _indexes.getCount() && _indexes.inner[position] < index)
			{
				position++;
			}
			_indexes.insert(position, index);
			_values.insert(position, value);
		}
	}

	public boolean isSelected(int index)
	{
		return _indexes.contains(index);
	}

	public int getCount()
	{
		return _indexes.getCount();
	}

	public int[] getSelectedItems()
	{
		int[] result = new int[_indexes.getCount()];
		for (int i = 0; i < result.length; i++)
		{
			result[i] = _indexes.inner[i];
		}
		return result;
	}
}
