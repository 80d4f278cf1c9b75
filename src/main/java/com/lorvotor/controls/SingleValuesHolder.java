package com.lorvotor.controls;

/**
 * One value per item, with the low and high of the bucket being prepared (and of a child
 * bucket).
 */
class SingleValuesHolder extends ValuesHolder
{
	private IList__1<Double> _values;
	private float _bucketY0;
	private float _bucketY1;
	private float _tempY0;
	private float _tempY1;

	public IList__1<Double> setValues(IList__1<Double> value)
	{
		return _values = value;
	}
	public IList__1<Double> getValues()
	{
		return _values;
	}

	@Override
	public int getCount()
	{
		return _values == null ? 0 : _values.getCount();
	}

	public float setBucketY0(float value)
	{
		return _bucketY0 = value;
	}
	public float getBucketY0()
	{
		return _bucketY0;
	}

	public float setBucketY1(float value)
	{
		return _bucketY1 = value;
	}
	public float getBucketY1()
	{
		return _bucketY1;
	}

	public float setTempY0(float value)
	{
		return _tempY0 = value;
	}

	public float setTempY1(float value)
	{
		return _tempY1 = value;
	}
}
