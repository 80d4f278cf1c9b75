/*
 * Tracks a single grid cell by its path, and moves that path with row insertions and removals
 * through the row-shifting helpers inherited from GridEffect.
 */
package com.lorvotor.controls;

class CellEffect extends GridEffect
{
	private CellPath _path;
	
	public CellPath setPath(CellPath value)
	{
		_path = value;
		return value;
	}
	
	public CellPath getPath()
	{
		return _path;
	}
	
	public boolean appliesToCell(CellPath path, VisualModel vm)
	{
		// The vm argument plays no part in the match, and a null path throws here.
		if (path.equals(this.getPath()))
			return true;
		return false;
	}
	
	public void onRowInsertedAt(RowPath row)
	{
		this.setPath((CellPath)this.modifyRowForInsertion(this.getPath(), row));
	}
	
	public void onRowRemovedAt(RowPath row)
	{
		this.setPath((CellPath)this.modifyRowForRemoval(this.getPath(), row));
	}

}
