package com.lorvotor.controls;

/**
 * What a shown tooltip points at: its type ("needle" or "range"), the index of the drawn range,
 * and the brushes and thickness of that item.
 */
class ToolTipInfo
{
	public ToolTipInfo(String type, int index, ToolTipDataContext dataContext)
	{
		this._type = type;
		this._index = index;
		this._dataContext = dataContext;
	}

	private String _type;
	public String getType()
	{
		return this._type;
	}

	private int _index;
	public int getIndex()
	{
		return this._index;
	}

	private ToolTipDataContext _dataContext;
	public ToolTipDataContext getDataContext()
	{
		return this._dataContext;
	}
}
