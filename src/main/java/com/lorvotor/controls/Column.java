package com.lorvotor.controls;

/**
 * A column of a DataGridView: the data key its cells show, with its header, width and alignment.
 */
public abstract class Column extends DefinitionBase
{
	private ColumnImplementation __ColumnImplementation;

	ColumnImplementation getImplementation()
	{
		return __ColumnImplementation;
	}

	Column(ColumnImplementation implementation)
	{
		super(implementation);
		__ColumnImplementation = implementation;
		implementation.setExternalObject(this);
	}

	/**
	 * The property of the data items this column shows.
	 */
	public String getKey()
	{
		return __ColumnImplementation.getKey();
	}

	public void setKey(String value)
	{
		__ColumnImplementation.setKey(value);
	}

	/**
	 * The title in the column's header; the key when not set.
	 */
	public String getHeaderText()
	{
		return __ColumnImplementation.getHeaderText();
	}

	public void setHeaderText(String value)
	{
		__ColumnImplementation.setHeaderText(value);
	}

	/**
	 * The header the column shows its title in; null for a plain text header.
	 */
	public Header getHeader()
	{
		HeaderImplementation header = __ColumnImplementation.getHeader();
		return header == null ? null : (Header)header.getExternalObject();
	}

	public void setHeader(Header value)
	{
		__ColumnImplementation.setHeader(value == null ? null : value.getImplementation());
	}

	/**
	 * The column's width; null for the default, a share of the free width.
	 */
	public ColumnWidth getWidth()
	{
		ColumnWidthImplementation width = __ColumnImplementation.getWidth();
		return width == null ? null : (ColumnWidth)width.getExternalObject();
	}

	public void setWidth(ColumnWidth value)
	{
		__ColumnImplementation.setWidth(value == null ? null : value.getImplementation());
	}

	public CellContentHorizontalAlignment getHorizontalAlignment()
	{
		return __ColumnImplementation.getHorizontalAlignment();
	}

	public void setHorizontalAlignment(CellContentHorizontalAlignment value)
	{
		__ColumnImplementation.setHorizontalAlignment(value);
	}

	/**
	 * A named value given to every header cell of this column.
	 */
	public void setNamedHeaderValue(String key, Object value)
	{
		__ColumnImplementation.setNamedHeaderValue(key, value);
	}
}
