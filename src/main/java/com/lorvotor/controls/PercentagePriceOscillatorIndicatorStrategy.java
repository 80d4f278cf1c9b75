/*
 * Computes a percentage price oscillator: for each item, the short average minus the long average,
 * as a percent of the long average. basedOn merges the input columns of both averages.
 * calculateIndicator walks both average streams in step and writes each result at the matching
 * index of the indicator column.
 */
package com.lorvotor.controls;

class PercentagePriceOscillatorIndicatorStrategy extends IndicatorCalculationStrategy 
{
	/**
	 * @exclude
	 */	
	 @Override
	 public IList__1<String> basedOn(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
     {
        List__1<String> basedOn = new List__1<String>(new TypeInfo(String.class));
        // Both lists are appended as they are, so a column used by both averages appears twice.
        basedOn.addRange(supportingCalculations.getShortPriceOscillatorAverage().getBasedOn());
        basedOn.addRange(supportingCalculations.getLongPriceOscillatorAverage().getBasedOn());
        return basedOn;
     }
	
	 /**
	  * @exclude
	  */	
	  @Override
	  public boolean calculateIndicator(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
      {
          
    	 IList__1<Double> indicatorColumn = dataSource.getIndicatorColumn();   
         ProvideColumnValuesStrategy shortPeriodsStrategy = supportingCalculations.getShortPriceOscillatorAverage().getStrategy();
         IEnumerator__1<Double> shortPeriods = shortPeriodsStrategy.invoke(dataSource).getEnumerator();
         ProvideColumnValuesStrategy longPeriodsStrategy = supportingCalculations.getLongPriceOscillatorAverage().getStrategy();
         IEnumerator__1<Double> longPeriods = longPeriodsStrategy.invoke(dataSource).getEnumerator();
         int i = 0;
         // The loop stops at the shorter stream. If shortPeriods ends first, the && skips
         // longPeriods.moveNext for that step.
         while (shortPeriods.moveNext() && longPeriods.moveNext())
         {
             // For example, short 105 and long 100 give (105 - 100) * 100 / 100 = 5, and that is
             // passed through makeSafe before it is stored.
             indicatorColumn.setItem(i, supportingCalculations.getMakeSafe().invoke((shortPeriods.getCurrent().doubleValue() - longPeriods.getCurrent().doubleValue()) * 100.0 / longPeriods.getCurrent().doubleValue()).doubleValue());
             ++i;
         }

         // True is returned whatever the streams held, including when they are empty.
         return true;
      }
	  
}
