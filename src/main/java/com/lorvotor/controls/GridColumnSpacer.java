package com.lorvotor.controls;

/**
 * A space kept between columns, told apart from other spacers by its unique id.
 */
class GridColumnSpacer
{
	private static long _nextId = 1;

	private final long _uniqueId = _nextId++;

	public long getUniqueId()
	{
		return _uniqueId;
	}
}
