/*
 * Carries one rendered item's context as settable fields: its series, data item, label, brushes
 * and line thickness. toExternalObject and toExternalContext both hand the whole object to
 * ChartExternalConversions.getExternalDataContext and return what it produces.
 */
package com.lorvotor.controls;

/* package */ class DataContext implements IExternalizable
{
	private Brush _actualItemBrush;
	private Object _item;
	private Brush _itemBrush;
	private Object _itemLabel;
	private Brush _outline;
	private com.lorvotor.controls.Control _series;
	/**
	 * Stays 0.0 until setThickness is called, because Java zero-initialises double fields.
	 */
	private double _thickness;
	
	public DataContext()
	{
	}
	
	public com.lorvotor.controls.Control setSeries(final com.lorvotor.controls.Control value)
	{
		_series = value;
		return value;
	}
	
	public com.lorvotor.controls.Control getSeries()
	{
		return _series;
	}
	
	public Object setItem(final Object value)
	{
		_item = value;
		return value;
	}
	
	public Object getItem()
	{
		return _item;
	}
	
	/**
	 * Every setter stores its argument and returns it, so a set can be used as an expression.
	 */
	public Brush setActualItemBrush(final Brush value)
	{
		_actualItemBrush = value;
		return value;
	}
	
	public Brush getActualItemBrush()
	{
		return _actualItemBrush;
	}
	
	public Brush setOutline(final Brush value)
	{
		_outline = value;
		return value;
	}
	
	public Brush getOutline()
	{
		return _outline;
	}
	
	public Object setItemLabel(final Object value)
	{
		_itemLabel = value;
		return value;
	}
	
	public Object getItemLabel()
	{
		return _itemLabel;
	}
	
	public Brush setItemBrush(final Brush value)
	{
		_itemBrush = value;
		return value;
	}
	
	public Brush getItemBrush()
	{
		return _itemBrush;
	}
	
	public double setThickness(final double value)
	{
		_thickness = value;
		return value;
	}
	
	public double getThickness()
	{
		return _thickness;
	}
	
	public Object toExternalObject()
	{
		// Each call runs the conversion again instead of caching a result here.
		return this.toExternalContext();
	}
	
	public Object toExternalContext()
	{
		Object external = com.lorvotor.controls.ChartExternalConversions.getExternalDataContext(this);
		return external;
	}
	
}
