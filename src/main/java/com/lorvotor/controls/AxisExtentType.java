/*
 * Gives each axis extent kind a fixed integer code; each constant registers itself in a shared map
 * when it is built, so valueOf(int) returns null for a code that has no constant.
 */
package com.lorvotor.controls;

public enum AxisExtentType
{
	PIXEL(0),PERCENT(1);

	AxisExtentType(int value)
	{
		this.intValue = value;
		AxisExtentTypeStaticFields.map.put(value, this);
	}

	public int getValue()
	{
		return this.intValue;
	}

	private int intValue;

	public static AxisExtentType valueOf(int value)
	{
		return AxisExtentTypeStaticFields.map.get(value);
	}
}

/**
 * This map sits in a separate class because an enum constructor cannot refer to the enum's own
 * static fields.
 */
class AxisExtentTypeStaticFields
{
	public static java.util.HashMap<Integer, AxisExtentType> map =
		new java.util.HashMap<Integer, AxisExtentType>();
}
