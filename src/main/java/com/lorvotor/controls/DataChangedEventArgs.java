/*
 * Event payload holding a new data string, fixed at construction because its setter is private.
 */
package com.lorvotor.controls;

class DataChangedEventArgs extends EventArgs
{
	private String _newData;

	public DataChangedEventArgs(String newData)
	{
		this.setNewData(newData);
	}

	private String setNewData(String value)
	{
		_newData = value;
		return value;
	}
	public String getNewData()
	{
		return _newData;
	}
}
