/*
 * Supporting calculation whose strategy type is fixed to ProvideColumnValuesStrategy; each
 * constructor passes that type info to the base, with or without the list of names it is based on.
 */
package com.lorvotor.controls;

class DataSourceSupportingCalculation extends SupportingCalculation__1<ProvideColumnValuesStrategy>
{
	public DataSourceSupportingCalculation(ProvideColumnValuesStrategy strategy)
	{
		super(new TypeInfo(ProvideColumnValuesStrategy.class), strategy);
	}

	public DataSourceSupportingCalculation(ProvideColumnValuesStrategy strategy, IList__1<String> basedOn)
	{
		super(new TypeInfo(ProvideColumnValuesStrategy.class), strategy, basedOn);
	}
}
