/*
 * Creates TextCellModel cells, copies the column's format string into each cell as it attaches,
 * and keeps each row's data context as the cell's original value. Every cell uses the "text" style
 * key.
 */
package com.lorvotor.controls;

/**
 * Implementation backing a TextColumn: its cells show the bound value as text.
 */
class TextColumnImplementation extends ColumnImplementation
{
	public static final String FormatStringPropertyName = "FormatString";

	private String _formatString;

	public String getFormatString()
	{
		return _formatString;
	}

	public String setFormatString(String value)
	{
		String oldValue = _formatString;
		_formatString = value;
		// Only a real change by StringHelper.areNotEqual raises FormatString, animated as a string
		// value.
		if (StringHelper.areNotEqual(value, oldValue))
		{
			onPropertyChanged(FormatStringPropertyName, CellPropertyAnimationType.STRING_VALUE, oldValue, value);
		}
		return value;
	}

	@Override
	protected CellModel createModelOverride(CellPath path)
	{
		return new TextCellModel();
	}

	public void onAttaching(CellModel model, GridImplementation implementation, Object dataContext)
	{
		super.onAttaching(model, implementation, dataContext);
		((TextCellModel)model).setFormatString(getFormatString());
	}

	public void onDataBind(CellModel model, GridImplementation implementation, Object dataContext)
	{
		// The raw data context is kept as is; this method does not set the cell's TextValue.
		super.onDataBind(model, implementation, dataContext);
		((TextCellModel)model).setOriginalValue(dataContext);
	}

	public String getStyleKey(CellPath path, GridImplementation implementation, Object dataContext)
	{
		return "text";
	}
}
