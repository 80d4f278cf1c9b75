/*
 * Public wrapper that passes column and target-index access through to a
 * ColumnExchangerImplementation. It turns public Column objects into their implementation objects
 * when storing them. When reading, it turns them back through the external object of the column
 * implementation.
 */
package com.lorvotor.controls;

public class ColumnExchanger
{
	private com.lorvotor.controls.ColumnExchangerImplementation __ColumnExchangerImplementation;
	com.lorvotor.controls.ColumnExchangerImplementation getImplementation()
	{
		return __ColumnExchangerImplementation;
	}
	
	public ColumnExchanger()
	{
		this(new com.lorvotor.controls.ColumnExchangerImplementation());
	}
	
	/**
	 * Calls the no-argument constructor first so the implementation object exists before the
	 * column and index are written to it. A null column throws at the getImplementation call.
	 */
	public ColumnExchanger(Column column, int targetIndex)
	{
		this();
		this.getImplementation().setColumn(column.getImplementation());
		this.getImplementation().setTargetIndex(targetIndex);
	}
	
	ColumnExchanger(com.lorvotor.controls.ColumnExchangerImplementation implementationObject)
	{
		__ColumnExchangerImplementation = implementationObject;
	}
	
	
	
	public Column getColumn()
	{
		// Reads the public Column back from the column implementation's external object. If no
		// column was set, getColumn() is null and this line throws NullPointerException.
		return (Column)(getImplementation().getColumn().getExternalObject());
	}
	
	public void setColumn(Column value)
	{
		getImplementation().setColumn(value.getImplementation());
	}
	
	public int getTargetIndex()
	{
		return getImplementation().getTargetIndex();
	}
	
	public void setTargetIndex(int value)
	{
		getImplementation().setTargetIndex(value);
	}
	
}
