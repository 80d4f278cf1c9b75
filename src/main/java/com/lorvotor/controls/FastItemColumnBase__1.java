package com.lorvotor.controls;

/**
 * Keeps the values read through one member path from the items of a FastItemsSource, one value
 * per item. A null or empty path reads the items themselves. Columns registered for the same path
 * are shared, so each one counts its registrations.
 */
abstract class FastItemColumnBase__1<T> extends List__1<T> implements IFastItemColumn__1<T>
{
	private String _propertyName;
	private FastReflectionHelper _reflection;
	private int _references;

	public FastItemColumnBase__1(TypeInfo t, String propertyName)
	{
		super(t);
		_propertyName = propertyName;
		_reflection = new FastReflectionHelper(false, propertyName);
	}

	public String getPropertyName()
	{
		return _propertyName;
	}

	public int setReferences(int value)
	{
		_references = value;
		return value;
	}

	public int getReferences()
	{
		return _references;
	}

	/**
	 * Turns the raw member value of one item into the column's type.
	 */
	protected abstract T convert(Object value);

	protected T read(Object item)
	{
		return convert(_reflection.getPropertyValue(item));
	}

	public void reset(List__1<Object> items)
	{
		clear();
		for (int i = 0; i < items.getCount(); i++)
		{
			add(read(items.inner[i]));
		}
	}

	public void insertItem(int position, Object item)
	{
		insert(position, read(item));
	}

	public void refreshItem(int position, Object item)
	{
		setItem(position, read(item));
	}
}
