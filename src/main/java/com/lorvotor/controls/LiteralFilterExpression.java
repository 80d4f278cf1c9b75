/*
 * Filter expression node that returns its stored value whatever the item, provider or schema. It
 * reports itself as literal, and as null when the value is null. It counts as boolean only when
 * that value is a Boolean.
 */
package com.lorvotor.controls;

/**
 * A constant in a filter expression. An unquoted literal is written bare into query text, as an
 * identifier would be.
 */
public class LiteralFilterExpression extends FilterExpression
{
	private Object _literalValue;
	private boolean _leaveUnquoted;

	public LiteralFilterExpression()
	{
		this._literalValue = null;
		this.updateBooleanReturn();
	}

	public LiteralFilterExpression(Object value)
	{
		this._literalValue = value;
		this.updateBooleanReturn();
	}

	/**
	 * Only this constructor sets leaveUnquoted; the others leave it false.
	 */
	public LiteralFilterExpression(String value, boolean leaveUnquoted)
	{
		this._literalValue = value;
		this._leaveUnquoted = leaveUnquoted;
		this.updateBooleanReturn();
	}

	public Object getLiteralValue()
	{
		return this._literalValue;
	}

	public boolean getLeaveUnquoted()
	{
		return this._leaveUnquoted;
	}

	@Override
	public Object evaluate(Object item, DataSourceDataProvider dataSourceDataProvider, DataSourceSchema schema)
	{
		return this._literalValue;
	}

	@Override
	public boolean getIsLiteral()
	{
		return true;
	}

	@Override
	public boolean getIsNull()
	{
		return this._literalValue == null;
	}

	@Override
	protected boolean resolveHasBooleanReturn()
	{
		// Only a boxed Boolean counts; a null literal or the string "true" does not.
		return this._literalValue instanceof Boolean;
	}
}
