/*
 * Holds the column implementation and target index for a ColumnExchanger, along with an
 * external-object slot. Each setter returns the value it stores.
 */
package com.lorvotor.controls;

class ColumnExchangerImplementation
{
	private com.lorvotor.controls.ColumnImplementation _column;
	
	/**
	 * A slot for a public wrapper object that the ColumnExchanger constructors shown here never
	 * fill.
	 */
	private Object _externalObject;
	public Object setExternalObject(Object value)
	{
		_externalObject = value;
		return value;
	}
	
	public Object getExternalObject()
	{
		return _externalObject;
	}
	
	
	public com.lorvotor.controls.ColumnImplementation setColumn(com.lorvotor.controls.ColumnImplementation value)
	{
		this._column = value;
		return value;
	}
	
	public com.lorvotor.controls.ColumnImplementation getColumn()
	{
		return this._column;
	}
	
	
	/**
	 * Stays at 0 until setTargetIndex is called.
	 */
	private int _targetIndex;
	
	public int setTargetIndex(int value)
	{
		this._targetIndex = value;
		return value;
	}
	
	public int getTargetIndex()
	{
		return this._targetIndex;
	}
	
	
}
