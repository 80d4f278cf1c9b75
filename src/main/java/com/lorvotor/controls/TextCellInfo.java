/*
 * Public view of a text cell model. The text value and format string are read from and written to
 * the model, and each setter calls onPropertyChanged only when the model then reports "TextValue"
 * or "FormatString" as dirty.
 */
package com.lorvotor.controls;

/**
 * An object containing information used to display a text cell.
 */
public class TextCellInfo extends CellInfo
{
	TextCellInfo(TextCellModel model, GridImplementation grid)
	{
		super(model, grid);
		_textModel = model;
	}

	TextCellModel getTextModel()
	{
		return _textModel;
	}

	private TextCellModel _textModel;

	public String getTextValue()
	{
		return getTextModel().getTextValue();
	}
	public void setTextValue(String value)
	{
		getTextModel().setTextValue(value);
		if (getTextModel().isDirty("TextValue"))
		{
			onPropertyChanged();
		}
	}

	public String getFormatString()
	{
		return getTextModel().getFormatString();
	}
	public void setFormatString(String value)
	{
		getTextModel().setFormatString(value);
		if (getTextModel().isDirty("FormatString"))
		{
			onPropertyChanged();
		}
	}
}
