package com.lorvotor.controls;

class TemplateHeaderCellModelExport extends CellModelExport
{
	public TemplateHeaderCellModelExport()
	{
		super();
	}
	private Object _value;
	public Object getValue()
	{
		return _value;
	}
	/**
	 * Returns the value it was given, so calls can be chained.
	 */
	public Object setValue(Object value)
	{
		this._value = value;
		return value;
	}
	/**
	 * Add properties to the given string builder
	 */
	protected void serializeOverride(IGStringBuilder builder)
	{
		super.serializeOverride(builder);
	}

	/**
	 * Get the export control type
	 */
	protected String getType()
	{
		return "TemplateHeaderCell";
	}
}
