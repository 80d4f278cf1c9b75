package com.lorvotor.controls;

public class PropertyReferenceFilterExpression extends FilterExpression
{
	private String _propertyReference;
	/**
		Gets or sets the property name. The expression evaluates to the value of this property in the given data item.
	*/
	public String setPropertyReference(String value)
	{
		this._propertyReference = value;
		return value;
	}
	public String getPropertyReference()
	{
		return this._propertyReference;
	}
	public PropertyReferenceFilterExpression()
	{
		this._propertyReference = null;
	}
	public PropertyReferenceFilterExpression(String propertyReference)
	{
		this._propertyReference = propertyReference;
	}
	@Override
	public Object evaluate(Object item, DataSourceDataProvider dataSourceDataProvider, DataSourceSchema schema)
	{
		// The value is read through the data provider, looked up by the property name on the given
		// item.
		return dataSourceDataProvider.getItemValue(item, this.getPropertyReference());
	}
	@Override
	public boolean getIsPropertyReference()
	{
		return true;
	}
	@Override
	protected boolean resolveHasBooleanReturn()
	{
		return false;
	}
}
