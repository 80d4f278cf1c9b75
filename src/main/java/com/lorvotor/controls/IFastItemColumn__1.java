package com.lorvotor.controls;

/**
 * The values of one member path, one per item of a FastItemsSource and in the same order.
 */
interface IFastItemColumn__1<T> extends IList__1<T>
{
	String getPropertyName();

	/**
	 * The smallest value, leaving out missing ones (NaN in a numeric column). With no value left,
	 * a numeric column's minimum is positive infinity and its maximum negative infinity.
	 */
	T getMinimum();

	T getMaximum();

	/**
	 * A copy of the values as an array: double[] for a numeric column, Object[] otherwise.
	 */
	Object asArray();
}
