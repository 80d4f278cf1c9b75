/*
 * Abstract contract that computes an indicator from financial data and supporting calculations,
 * and reports the strings it is based on.
 */
package com.lorvotor.controls;

abstract class IndicatorCalculationStrategy
{
    public abstract boolean calculateIndicator(FinancialCalculationDataSource data, FinancialCalculationSupportingCalculations supCalc);
		
    public abstract IList__1<String> basedOn(FinancialCalculationDataSource data, FinancialCalculationSupportingCalculations supCalc);
}
