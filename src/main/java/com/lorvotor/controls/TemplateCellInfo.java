package com.lorvotor.controls;

/**
 * Provides information about a templated cell: its bound value besides the common cell state.
 */
public class TemplateCellInfo extends CellInfo
{
	private TemplateCellModel _templateModel;

	TemplateCellInfo(TemplateCellModel model, GridImplementation grid)
	{
		super(model, grid);
		_templateModel = model;
	}

	public Object getValue()
	{
		return _templateModel.getValue();
	}

	/**
	 * A change is raised only when the model reports Value as dirty.
	 */
	public void setValue(Object value)
	{
		_templateModel.setValue(value);
		if (_templateModel.isDirty("Value"))
		{
			onPropertyChanged();
		}
	}
}
