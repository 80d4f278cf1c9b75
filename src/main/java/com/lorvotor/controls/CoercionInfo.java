/*
 * Holds a member path and the function used to coerce values for it. Each setter stores the value
 * and returns it, so an assignment can be used as an expression.
 */
package com.lorvotor.controls;

class CoercionInfo 
{
	private String _memberPath;
	public String setMemberPath(String value)
	{
		_memberPath = value;
		return value;
	}
	public String getMemberPath()
	{
		return _memberPath;
	}

	private Func__2<Object, Object> _coercionMethod;
	public Func__2<Object, Object> setCoercionMethod(Func__2<Object, Object> value)
	{
		_coercionMethod = value;
		return value;
	}
	public Func__2<Object, Object> getCoercionMethod()
	{
		return _coercionMethod;
	}

}
