package com.lorvotor.controls;

class TemplateHeaderImplementation extends HeaderImplementation
{
	public static final String ExternalTemplateProxyPropertyName = "ExternalTemplateProxy";

	private IExternalTemplateHeaderColumn _externalTemplateProxy = null;

	public TemplateHeaderImplementation()
	{
	}

	/**
	 * Raises "ExternalObject" only when the reference itself changes. Setting the same instance
	 * again is silent.
	 */
	public IExternalTemplateHeaderColumn setExternalTemplateProxy(IExternalTemplateHeaderColumn value)
	{
		IExternalTemplateHeaderColumn oldValue = this._externalTemplateProxy;
		this._externalTemplateProxy = value;
		if ((value) != (oldValue))
		{
			this.onPropertyChanged("ExternalObject", CellPropertyAnimationType.IGNORED_VALUE, oldValue, value);
		}
		return value;
	}

	public IExternalTemplateHeaderColumn getExternalTemplateProxy()
	{
		return this._externalTemplateProxy;
	}

	protected CellModel createModelOverride(CellPath path)
	{
		return new TemplateHeaderCellModel();
	}

	/**
	 * Resolves the style key for a cell that belongs to this column. A TemplateHeader
	 * will return <c><b>template-header</b>-{<i>index of cell's column</i>}</c>.
	 */
	public String getStyleKey(CellPath path, GridImplementation dimension, Object item)
	{
		// Column index 3 gives "template-header-3". The proxy, when set, may replace it.
		String localStyleKey = StringHelper.add("template-header-", NumberUtil.intToString(path.getColumn()));
		if (this._externalTemplateProxy != null)
		{
			return this._externalTemplateProxy.resolveStyleKey(localStyleKey, path, dimension, item);
		}
		return localStyleKey;
	}

	/**
	 * Initializes the model while it is being created before the first call to modelUpdated on the presenter.
	 */
	public void onDataBind(CellModel model, GridImplementation grid, Object item)
	{
		super.onDataBind(model, grid, item);

		TemplateHeaderCellModel cellModel = (TemplateHeaderCellModel)model;
		cellModel.setValue(grid.getContainingColumn(model.getPath()).getActualTitle());
	}

	/**
	 * Assumes a proxy is set. The public TemplateHeader constructor always sets one.
	 */
	public void prepareCreateOrUpdateCall(TemplateHeaderCellModel cellModel, Object visual)
	{
		this._externalTemplateProxy.raiseCreateOrUpdate(cellModel, visual);
	}
}
