/*
 * Public view of a templated header cell model. The value getter and setter go straight to the
 * model, and the setter calls onPropertyChanged only if the model then reports "Value" as dirty.
 */
package com.lorvotor.controls;

/**
 * Provides information about a templated header cell.
 */
public class TemplateHeaderCellInfo extends CellInfo
{
	TemplateHeaderCellInfo(TemplateHeaderCellModel model, GridImplementation grid)
	{
		super(model, grid);
		_templateModel = model;
	}

	TemplateHeaderCellModel getTemplateHeaderModel()
	{
		return _templateModel;
	}

	private TemplateHeaderCellModel _templateModel;

	public Object getValue()
	{
		return getTemplateHeaderModel().getValue();
	}
	public void setValue(Object value)
	{
		getTemplateHeaderModel().setValue(value);
		if (getTemplateHeaderModel().isDirty("Value"))
		{
			onPropertyChanged();
		}
	}
}
