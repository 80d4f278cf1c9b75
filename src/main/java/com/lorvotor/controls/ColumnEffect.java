/*
 * A grid effect that matches a column only when its stored ID equals the column's unique ID, which
 * stays zero until setColumnId is called.
 */
package com.lorvotor.controls;

class ColumnEffect extends com.lorvotor.controls.GridEffect
{
	private long _columnId;
	
	public long setColumnId(long value)
	{
		this._columnId = value;
		return value;
	}
	
	public long getColumnId()
	{
		return this._columnId;
	}
	
	@Override
	public boolean appliesToColumn(com.lorvotor.controls.ColumnInfo c, com.lorvotor.controls.VisualModel vm)
	{
		return this.getColumnId() == c.getUniqueID();
	}
}
