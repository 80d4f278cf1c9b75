package com.lorvotor.controls;

/**
 * A sequence of values worked out from data source columns (the typical price, the true range),
 * with the names of the columns it reads.
 */
class CalculatedColumn implements IEnumerable__1<Double>
{
	private IEnumerable__1<Double> _values;
	private IList__1<String> _basedOn;

	public CalculatedColumn(IEnumerable__1<Double> values, IList__1<String> basedOn)
	{
		_values = values;
		_basedOn = basedOn;
	}

	public IList__1<String> getBasedOn()
	{
		return _basedOn;
	}

	public IEnumerator__1<Double> getEnumerator()
	{
		return _values.getEnumerator();
	}

	public IEnumerator getEnumeratorObject()
	{
		return getEnumerator();
	}
}
