/*
 * Holds a composite key as optional column names plus an array of values, and gives it value-based
 * equality and hashing so instances can serve as map keys. Only the values array takes part in
 * equals and hashCode; the names never do.
 */
package com.lorvotor.controls;

public class PrimaryKeyValue
{
	private String[] _primaryKey;
	public String[] getKey()
	{
		return this._primaryKey;
	}
	private Object[] _primaryKeyValue;
	public Object[] getValue()
	{
		return this._primaryKeyValue;
	}
	public PrimaryKeyValue(String[] primaryKey, Object[] primaryKeyValue)
	{
		this._primaryKey = primaryKey;
		this._primaryKeyValue = primaryKeyValue;
	}
	public PrimaryKeyValue(Object[] primaryKeyValue)
	{
		this._primaryKey = null;
		this._primaryKeyValue = primaryKeyValue;
	}
	/**
	 * Wraps a single value in a one-element array, so new PrimaryKeyValue(x) equals new
	 * PrimaryKeyValue(new Object[] { x }).
	 */
	public PrimaryKeyValue(Object primaryKeyValue)
	{
		this._primaryKey = null;
		this._primaryKeyValue = new Object[1];
		this._primaryKeyValue[0] = primaryKeyValue;
	}
	@Override
	public boolean equals(Object obj2)
	{
		PrimaryKeyValue pkv2 = Caster.dynamicCast(obj2, PrimaryKeyValue.class);
		if (pkv2 == null)
		{
			return false;
		}
		// Two null value arrays are equal; a null array never equals a non-null one.
		if (pkv2._primaryKeyValue == null || this._primaryKeyValue == null)
		{
			return pkv2._primaryKeyValue == this._primaryKeyValue;
		}
		if (pkv2._primaryKeyValue.length != this._primaryKeyValue.length)
		{
			return false;
		}
		for (int i = 0; i < this._primaryKeyValue.length; i++)
		{
			if (!areEqual(this._primaryKeyValue[i], pkv2._primaryKeyValue[i]))
			{
				return false;
			}
		}
		return true;
	}
	private boolean areEqual(Object obj1, Object obj2)
	{
		if (obj1 == null && obj2 == null)
		{
			return true;
		}
		else if (obj1 == null && obj2 != null)
		{
			return false;
		}
		return obj1.equals(obj2);
	}
	@Override
	public int hashCode()
	{
		if (this._primaryKeyValue == null || this._primaryKeyValue.length == 0)
		{
			return 0;
		}
		int hc = this.getSubHashCode(this._primaryKeyValue[0]);
		for (int i = 1; i < this._primaryKeyValue.length; i++)
		{
			// Each step multiplies by 17 and adds the next element's hash, with int overflow
			// wrapping and null elements counting as 0. For element hashes 2 and 3 the result is 2
			// * 17 + 3 = 37.
			hc = hc * 17 + this.getSubHashCode(this._primaryKeyValue[i]);
		}
		return hc;
	}
	private int getSubHashCode(Object obj)
	{
		if (obj == null)
		{
			return 0;
		}
		return obj.hashCode();
	}
}
