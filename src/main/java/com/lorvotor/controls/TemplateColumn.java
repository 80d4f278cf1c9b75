package com.lorvotor.controls;

/**
 * A column whose cells the app fills itself: each cell's container is handed to the cell
 * updating listener whenever the cell is shown or changes.
 */
public class TemplateColumn extends Column
{
	private TemplateColumnImplementation __TemplateColumnImplementation;

	TemplateColumnImplementation getImplementation()
	{
		return __TemplateColumnImplementation;
	}

	private OnTemplateCellUpdatingListener _cellUpdating;

	private OnStyleKeyResolvingListener _styleKeyResolver;

	public TemplateColumn()
	{
		this(new TemplateColumnImplementation());
	}

	TemplateColumn(TemplateColumnImplementation implementation)
	{
		super(implementation);
		__TemplateColumnImplementation = implementation;
		implementation.setExternalTemplateProxy(new TemplateColumnWrapper(this));
	}

	/**
	 * Sets a callback that will be used when a cell is being updated.
	 */
	public void setOnCellUpdatingListener(OnTemplateCellUpdatingListener value)
	{
		_cellUpdating = value;
	}

	public OnTemplateCellUpdatingListener getOnCellUpdatingListener()
	{
		return _cellUpdating;
	}

	/**
	 * Sets a callback for when a cell's style key is resolved.
	 */
	public void setOnStyleKeyResolvingListener(OnStyleKeyResolvingListener value)
	{
		_styleKeyResolver = value;
	}

	public OnStyleKeyResolvingListener getOnStyleKeyResolvingListener()
	{
		return _styleKeyResolver;
	}
}
