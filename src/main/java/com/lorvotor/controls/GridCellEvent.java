package com.lorvotor.controls;

/**
 * Wraps GridCellEventArgs and builds its CellInfo lazily on the first request, using the
 * template-header variant when the cell model is a TemplateHeaderCellModel.
 */
public class GridCellEvent
{
	GridCellEvent(GridCellEventArgs inner)
	{
		_inner = inner;
	}

	private final GridCellEventArgs _inner;
	
	private CellInfo _info = null;
	public CellInfo getCellInfo()
	{
		if (_info == null)
		{
			if (_inner.getCellModel() instanceof TemplateHeaderCellModel)
				_info = new TemplateHeaderCellInfo((TemplateHeaderCellModel) _inner.getCellModel(), _inner.getGrid());
			else
				_info = new CellInfo(_inner.getCellModel(), _inner.getGrid());
		}

		return _info;
	}
}
