/*
 * Creates TemplateCellModel cells, stores each row's data context as the cell's value, and defers
 * style keys and cell content to the external template proxy, which TemplateColumn's constructor
 * installs. Without a proxy, the local key is used and content updates are skipped.
 */
package com.lorvotor.controls;

/**
 * Implementation backing a TemplateColumn: the app fills each cell's container itself, told
 * through the external template proxy.
 */
class TemplateColumnImplementation extends ColumnImplementation
{
	private IExternalTemplateColumn _externalTemplateProxy;

	public IExternalTemplateColumn setExternalTemplateProxy(IExternalTemplateColumn value)
	{
		IExternalTemplateColumn oldValue = _externalTemplateProxy;
		_externalTemplateProxy = value;
		// Compared by reference, so setting the same proxy again raises no change.
		if (value != oldValue)
		{
			onPropertyChanged("ExternalTemplateProxy", CellPropertyAnimationType.IGNORED_VALUE, oldValue, value);
		}
		return value;
	}

	@Override
	protected CellModel createModelOverride(CellPath path)
	{
		return new TemplateCellModel();
	}

	/**
	 * "template-{index of the cell's column}", which the proxy may replace.
	 */
	public String getStyleKey(CellPath path, GridImplementation grid, Object dataContext)
	{
		String localStyleKey = StringHelper.add("template-", NumberUtil.intToString(path.getColumn()));
		if (_externalTemplateProxy != null)
		{
			return _externalTemplateProxy.resolveStyleKey(localStyleKey, path, grid, dataContext);
		}
		return localStyleKey;
	}

	public void onDataBind(CellModel model, GridImplementation grid, Object dataContext)
	{
		// The base binding runs first. The whole data context then becomes the cell's value,
		// raising Value only when it differs by equals.
		super.onDataBind(model, grid, dataContext);
		((TemplateCellModel)model).setValue(dataContext);
	}

	public void prepareCreateOrUpdateCall(TemplateCellModel cellModel, Object visual)
	{
		if (_externalTemplateProxy != null)
		{
			_externalTemplateProxy.raiseCreateOrUpdate(cellModel, visual);
		}
	}
}
