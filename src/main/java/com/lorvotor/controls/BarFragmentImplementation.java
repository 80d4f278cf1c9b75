package com.lorvotor.controls;

/**
 * A bar layer of a stacked bar series; its stacked bar series lays the bars out across.
 */
class BarFragmentImplementation extends ColumnFragmentImplementation
{
	public BarFragmentImplementation()
	{
		setDefaultStyleKey(BarFragmentImplementation.class);
	}
}
