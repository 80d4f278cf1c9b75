/*
 * Holds a list of int values that can be filled with 0 to count-1, reordered with a comparison
 * delegate, and enumerated. sort wraps the delegate in a function that the list's own sort calls.
 */
package com.lorvotor.controls;

class IntColumn implements IEnumerable
{
	private IntList _values;
	
	public IntColumn()
	{
		this.setValues(new IntList());
	}
	
	/**
	 * Appends rather than replaces, so calling populate(3) twice yields 0,1,2,0,1,2.
	 */
	public void populate(int count)
	{
		for (int i = 0; i < count; i++)
		{
			this.getValues().add(i);
		}
	}

	public IntList setValues(IntList value)
	{
		_values = value;
		return value;
	}
	
	public IntList getValues()
	{
		return _values;
	}
	
	public void sort(final IntColumnComparison comparison)
	{
		class SortClosure {
			public IntColumnComparison comparison;
		}
		
		final SortClosure closure = new SortClosure();
		closure.comparison = comparison;
		
		this.getValues().sort(new Func__3<Integer, Integer, Integer>() {
			public Integer invoke(Integer param1, Integer param2) {
				return closure.comparison.invoke(param1, param2);
			}
		});
	}

	public IEnumerator getEnumeratorObject()
	{
		return this.getValues().getEnumerator();
	}

}
