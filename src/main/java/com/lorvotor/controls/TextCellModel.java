package com.lorvotor.controls;

/**
 * A cell showing text: the bound value, a text that replaces it, and an optional format string.
 */
class TextCellModel extends CellModel
{
	private String _textValue;
	private String _formatString;
	private Object _originalValue;

	public String getTextValue()
	{
		return _textValue;
	}

	public String setTextValue(String value)
	{
		String oldValue = _textValue;
		_textValue = value;
		if (StringHelper.areNotEqual(value, oldValue))
		{
			onPropertyChanged("TextValue", oldValue, value);
		}
		return value;
	}

	public String getFormatString()
	{
		return _formatString;
	}

	public String setFormatString(String value)
	{
		String oldValue = _formatString;
		_formatString = value;
		if (StringHelper.areNotEqual(value, oldValue))
		{
			onPropertyChanged("FormatString", oldValue, value);
		}
		return value;
	}

	/**
	 * The value as the data source gave it.
	 */
	public Object getOriginalValue()
	{
		return _originalValue;
	}

	public Object setOriginalValue(Object value)
	{
		Object oldValue = _originalValue;
		_originalValue = value;
		if (oldValue == null ? value != null : !oldValue.equals(value))
		{
			onPropertyChanged("OriginalValue", oldValue, value);
		}
		return value;
	}
}
