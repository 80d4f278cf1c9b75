/*
 * Adapts a TemplateColumn to IExternalTemplateColumn by handing style key resolution and cell
 * creation or update to the column's listeners. Each call reads the listener afresh, so a listener
 * set after construction still takes effect.
 */
package com.lorvotor.controls;

import android.view.ViewGroup;

/**
 * Wraps a TemplateColumn and forwards style key resolving and cell updating to its listeners.
 */
class TemplateColumnWrapper implements IExternalTemplateColumn
{
	private TemplateColumn _column;
	public TemplateColumnWrapper(TemplateColumn column)
	{
		_column = column;
	}

	public String resolveStyleKey(String localStyleKey, CellPath cellPath, GridImplementation dimension, Object item)
	{
		// With no resolver listener, the local key is returned unchanged.
		if (_column.getOnStyleKeyResolvingListener() == null)
		{
			return localStyleKey;
		}

		return _column.getOnStyleKeyResolvingListener().resolveStyleKey(localStyleKey, item, cellPath.getRow());
	}

	public void raiseCreateOrUpdate(TemplateCellModel cellModel, /* nullable */ Object existingElement)
	{
		if (_column.getOnCellUpdatingListener() == null)
		{
			return;
		}

		TemplateCellInfo cellInfo = new TemplateCellInfo(cellModel, _column.getImplementation().getGrid());

		_column.getOnCellUpdatingListener().cellUpdating(cellInfo, (ViewGroup)existingElement);
	}
}
