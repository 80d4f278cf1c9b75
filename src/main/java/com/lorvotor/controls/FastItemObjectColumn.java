package com.lorvotor.controls;

/**
 * Column of the raw member values, such as labels.
 */
class FastItemObjectColumn extends FastItemColumnBase__1<Object>
{
	public FastItemObjectColumn(String propertyName)
	{
		super(new TypeInfo(Object.class), propertyName);
	}

	@Override
	protected Object convert(Object value)
	{
		return value;
	}

	/**
	 * Only comparable values count; null when there is none.
	 */
	public Object getMinimum()
	{
		return extreme(-1);
	}

	public Object getMaximum()
	{
		return extreme(1);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private Object extreme(int sign)
	{
		Object result = null;
		for (int i = 0; i < getCount(); i++)
		{
			Object v = inner[i];
			if (v instanceof Comparable && (result == null || Integer.signum(((Comparable)v).compareTo(result)) == sign))
			{
				result = v;
			}
		}
		return result;
	}

	public Object asArray()
	{
		return java.util.Arrays.copyOf(inner, getCount());
	}
}
