/*
 * Holds one sort criterion: a property name and a direction. Two descriptions are equal when
 * StringHelper.areEqual matches their names and their directions are the same enum constant.
 */
package com.lorvotor.controls;

public class SortDescription 
{
	private SortDirection _direction;
	private String _propertyName;

	public SortDescription(String propName) 
	{
		this.setPropertyName(propName);
	}

	public SortDescription(String propName, SortDirection direction) 
	{
		this.setPropertyName(propName);
		this.setDirection(direction);
	}

	public String setPropertyName(
		String value) 
	{ 
		_propertyName = value;
		return value;
	}
	public String getPropertyName() 
	{ 
		return _propertyName;
	} 

	public SortDirection setDirection(
		SortDirection value) 
	{ 
		_direction = value; 
		return value;
	}
	public SortDirection getDirection() 
	{ 
		return _direction;
	}

	/**
	 * A null argument, or one of another type, falls through to Object.equals, which is false for
	 * it.
	 */
	public boolean equals(Object obj) 
	{
		SortDescription sd = Caster.dynamicCast(obj, SortDescription.class);
		if (sd == null)
		{
		    return super.equals(obj);
		}
		return (StringHelper.areEqual(sd.getPropertyName(), this.getPropertyName()) && sd.getDirection() == this.getDirection());
	}

	public int hashCode() 
	{
		// Multiplies the name's hash by 17 and adds the direction's value, 0 or 1, so both fields
		// must be non-null here; "Price" ascending hashes to "Price".hashCode() * 17.
		return (this.getPropertyName().hashCode() * 17) + this.getDirection().getValue();
	}
}
