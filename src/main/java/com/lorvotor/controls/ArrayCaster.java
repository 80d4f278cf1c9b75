package com.lorvotor.controls;

/**
 * Conversions between primitive arrays and the generic collection interfaces.
 */
public class ArrayCaster
{
	public static double[] toDoubleArray(IList__1<Double> list)
	{
		double[] array = new double[list.getCount()];
		for (int i = 0; i < array.length; i++)
		{
			array[i] = list.getItem(i);
		}
		return array;
	}

	/**
	 * A list holding a copy of the array's values.
	 */
	public static IList__1<Integer> toIListInt(int[] array)
	{
		IntList list = new IntList();
		for (int i = 0; i < array.length; i++)
		{
			list.add(array[i]);
		}
		return ListCaster.toIListInt(list);
	}
}
