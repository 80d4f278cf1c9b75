/*
 * Supporting calculation typed to SupportingCalculationStrategy. Both constructors pass the
 * strategy to the generic base, and the second also passes the names of the columns the
 * calculation is based on.
 */
package com.lorvotor.controls;

class ColumnSupportingCalculation extends SupportingCalculation__1<SupportingCalculationStrategy>
{
	public ColumnSupportingCalculation(SupportingCalculationStrategy strategy)
	{
		super(new TypeInfo(SupportingCalculationStrategy.class),strategy);
	}

	public ColumnSupportingCalculation(SupportingCalculationStrategy strategy, IList__1<String> basedOn)
	{
		super(new TypeInfo(SupportingCalculationStrategy.class),strategy, basedOn);
	}
}
