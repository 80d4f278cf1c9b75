/*
 * Public view over a ColumnSupportingCalculation. getValues wraps a Java list for the strategy,
 * runs it with the requested output size and returns the result as a Java iterator; getBasedOn
 * exposes the based-on names through a Java list proxy.
 */
package com.lorvotor.controls;

import java.util.Iterator;
import java.util.List;

public class ColumnSupportingCalculationInfo
{
	ColumnSupportingCalculation _inner;

	ColumnSupportingCalculationInfo(ColumnSupportingCalculation inner)
	{
		_inner = inner;
	}

	public Iterator<Double> getValues(List<Double> baseColumnValues, int outputSize)
	{
		IterableWrapper__1<Double> inputWrapper = new IterableWrapper__1<Double>(new TypeInfo(Double.class),baseColumnValues);
		IEnumerable__1<Double> outputEnumerable = _inner.getStrategy().invoke(inputWrapper, outputSize);

		return new JavaIteratorProxy<Double>(outputEnumerable.getEnumerator());
	}

	public List<String> getBasedOn()
	{
		return new JavaListProxy<String>(_inner.getBasedOn());
	}
}
