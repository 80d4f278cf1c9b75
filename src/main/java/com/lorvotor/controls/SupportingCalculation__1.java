package com.lorvotor.controls;

/**
 * A calculation an indicator strategy can call on, with the names of the data source columns it
 * reads (none for a calculation that works on whatever sequence it is given).
 */
class SupportingCalculation__1<T> implements IHasTypeParameters
{
	protected TypeInfo __t;
	private T _strategy;
	private IList__1<String> _basedOn;

	public TypeInfo getTypeInfo()
	{
		TypeInfo typeInfo = new TypeInfo(SupportingCalculation__1.class);
		typeInfo.typeParameters = new TypeInfo[] { __t };
		return typeInfo;
	}

	public SupportingCalculation__1(TypeInfo t, T strategy)
	{
		this(t, strategy, new List__1<String>(new TypeInfo(String.class)));
	}

	public SupportingCalculation__1(TypeInfo t, T strategy, IList__1<String> basedOn)
	{
		__t = t;
		_strategy = strategy;
		_basedOn = basedOn;
	}

	public T getStrategy()
	{
		return _strategy;
	}

	public IList__1<String> getBasedOn()
	{
		return _basedOn;
	}
}
