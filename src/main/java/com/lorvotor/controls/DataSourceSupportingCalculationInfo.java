/*
 * Public wrapper around a DataSourceSupportingCalculation that exposes its strategy output and
 * based-on list as standard Java iterator and list views through proxy types.
 */
package com.lorvotor.controls;

import java.util.Iterator;
import java.util.List;

public class DataSourceSupportingCalculationInfo
{
	DataSourceSupportingCalculation _inner;

	DataSourceSupportingCalculationInfo(DataSourceSupportingCalculation inner)
	{
		this._inner = inner;
	}

	public Iterator<Double> getValues(FinancialCalculationDataSourceInfo dataView)
	{
		FinancialCalculationDataSource dataSource = dataView.getDataSource();
		// The strategy is invoked again on each call, with the data source taken from the given
		// info object.
		IEnumerable__1<Double> enumerable = this._inner.getStrategy().invoke(dataSource);
		Iterator<Double> enumerator = new JavaIteratorProxy<Double>(enumerable.getEnumerator());
		return enumerator;
	}

	public List<String> getBasedOn()
	{
		// Each call wraps the inner based-on list in a new JavaListProxy.
		return new JavaListProxy<String>(this._inner.getBasedOn());
	}
}
