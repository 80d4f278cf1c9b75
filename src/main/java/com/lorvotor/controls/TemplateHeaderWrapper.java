/*
 * Adapts a TemplateHeader to IExternalTemplateHeaderColumn, reading the header's style key and
 * cell updating listeners on every call.
 */
package com.lorvotor.controls;

import android.view.ViewGroup;

/**
 * Wraps a TemplateHeader and forwards style key resolving and cell updating to its listeners.
 */
class TemplateHeaderWrapper implements IExternalTemplateHeaderColumn
{
	private TemplateHeader _header;
	public TemplateHeaderWrapper(TemplateHeader column)
	{
		_header = column;
	}

	public String resolveStyleKey(String localStyleKey, CellPath cellPath, GridImplementation dimension, Object item)
	{
		if (_header.getOnStyleKeyResolvingListener() == null)
		{
			return localStyleKey;
		}

		return _header.getOnStyleKeyResolvingListener().resolveStyleKey(localStyleKey, item,
				cellPath.getRow());
	}

	/**
	 * Without an updating listener this returns at once. Otherwise the model is wrapped with the
	 * header's grid, and the visual, which may be null, is passed on as a ViewGroup.
	 */
	public void raiseCreateOrUpdate(TemplateHeaderCellModel cellModel, /* nullable */ Object existingElement)
	{
		if (_header.getOnCellUpdatingListener() == null)
		{
			return;
		}

		TemplateHeaderCellInfo cellInfo = new TemplateHeaderCellInfo(cellModel, _header.getImplementation().getGrid());

		_header.getOnCellUpdatingListener().cellUpdating(cellInfo, (ViewGroup)existingElement);
	}
}
