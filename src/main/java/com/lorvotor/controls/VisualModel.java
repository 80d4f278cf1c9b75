package com.lorvotor.controls;

/**
 * What the grid hands its rendering engine: the full content size, the visible part of it, the
 * cells to show in layers (later layers on top) and the cells hidden since the last refresh,
 * grouped by the kind of cell.
 */
class VisualModel
{
	private int _absoluteWidth;
	private int _absoluteHeight;
	private GridRect _actualVisibleRegion;
	private List__1<GridLayer> _gridLayers = new List__1<GridLayer>(new TypeInfo(GridLayer.class));
	private FastIterationDictionary__2<String, List__1<CellModel>> _hiddenLayer = new FastIterationDictionary__2<String, List__1<CellModel>>(new TypeInfo(String.class), new TypeInfo(List__1.class));

	public int getAbsoluteWidth()
	{
		return _absoluteWidth;
	}

	public void setAbsoluteWidth(int value)
	{
		_absoluteWidth = value;
	}

	public int getAbsoluteHeight()
	{
		return _absoluteHeight;
	}

	public void setAbsoluteHeight(int value)
	{
		_absoluteHeight = value;
	}

	public GridRect getActualVisibleRegion()
	{
		return _actualVisibleRegion;
	}

	public void setActualVisibleRegion(GridRect value)
	{
		_actualVisibleRegion = value;
	}

	public List__1<GridLayer> getGridLayers()
	{
		return _gridLayers;
	}

	public FastIterationDictionary__2<String, List__1<CellModel>> getHiddenLayer()
	{
		return _hiddenLayer;
	}
}
