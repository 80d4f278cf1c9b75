package com.lorvotor.controls.util;

/**
 * Holds the label text of one category of a category axis; null until set.
 */
public class ChartCategoryAxisDataItem extends ChartDataItem
{
	private String _label;

	public void setLabel(String label)
	{
		_label = label;
	}

	public String getLabel()
	{
		return _label;
	}

	/**
	 * The label text: what the axis shows for the category unless a format-label listener
	 * gives other text.
	 */
	@Override
	public String toString()
	{
		return _label == null ? "" : _label;
	}
}
