/*
 * A named dictionary keyed by CellPath with CellModel values, whose type info is given to the base
 * class.
 */
package com.lorvotor.controls;

class GridLayer
	extends FastIterationDictionary__2<CellPath, CellModel>
{
	private String _name;
	/**
	 * Returns the value it has just stored.
	 */
	public String setName(String value)
	{
		_name = value;

		return _name;
	}
	public String getName()
	{
		return _name;
	}

	public GridLayer(String name)
	{
		super(new TypeInfo(CellPath.class), new TypeInfo(CellModel.class));


		setName(name);
	}

};
