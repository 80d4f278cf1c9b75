package com.lorvotor.controls;

/**
 * The values of a series that has none: an empty column.
 */
class DefaultSingleValueProvider implements IHasSingleValueCategory
{
	private IList__1<Double> _values = new List__1<Double>(new TypeInfo(Double.class));

	public IList__1<Double> getCategoryValueColumn()
	{
		return _values;
	}
}
