/*
 * Calculates nothing itself: it reports no based-on columns and returns success, leaving the
 * values to the handlers on CustomIndicatorImplementation.
 */
package com.lorvotor.controls;

class CustomIndicatorStrategy extends IndicatorCalculationStrategy
{
	public CustomIndicatorStrategy()
	{
	}

	@Override
	public IList__1<String> basedOn(FinancialCalculationDataSource ds, FinancialCalculationSupportingCalculations scs)
	{
		return new List__1<String>(new TypeInfo(String.class));
	}

	@Override
	public boolean calculateIndicator(FinancialCalculationDataSource ds, FinancialCalculationSupportingCalculations scs)
	{
		return true;
	}
}
