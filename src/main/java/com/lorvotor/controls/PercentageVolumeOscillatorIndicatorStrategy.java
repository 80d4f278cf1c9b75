/*
 * Computes a percentage volume oscillator: the short volume average minus the long volume average,
 * as a percent of the long average, for each item. basedOn merges the input columns of both
 * averages. calculateIndicator advances both average streams together and stores each result at
 * the matching index of the indicator column.
 */
package com.lorvotor.controls;

class PercentageVolumeOscillatorIndicatorStrategy extends IndicatorCalculationStrategy 
{
	/**
	 * @exclude
	 */	
	 @Override
	 public IList__1<String> basedOn(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
	 {
        List__1<String> basedOn = new List__1<String>(new TypeInfo(String.class));
        // Both lists are appended unfiltered, so a column shared by the two averages is listed
        // twice.
        basedOn.addRange(supportingCalculations.getShortVolumeOscillatorAverage().getBasedOn());
        basedOn.addRange(supportingCalculations.getLongVolumeOscillatorAverage().getBasedOn());
        return basedOn;
	 }
	
	 /**
	  * @exclude
	  */	
	  @Override
	  public boolean calculateIndicator(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
      {
         ProvideColumnValuesStrategy shortPeriodsStrategy = supportingCalculations.getShortVolumeOscillatorAverage().getStrategy();
         IEnumerator__1<Double> shortPeriods = shortPeriodsStrategy.invoke(dataSource).getEnumerator();
         ProvideColumnValuesStrategy longPeriodsStrategy = supportingCalculations.getLongVolumeOscillatorAverage().getStrategy();
         IEnumerator__1<Double> longPeriods = longPeriodsStrategy.invoke(dataSource).getEnumerator();

         IList__1<Double> indicatorColumn = dataSource.getIndicatorColumn();

         int i = 0;
         // Iteration ends with the shorter stream. Because of &&, longPeriods is not advanced when
         // shortPeriods has already ended.
         while(shortPeriods.moveNext() && longPeriods.moveNext())
         {
        	 // For example, short 900 and long 1000 give (900 - 1000) * 100 / 1000 = -10, and
        	 // makeSafe is applied before the value is written.
        	 indicatorColumn.setItem(i, supportingCalculations.getMakeSafe().invoke((shortPeriods.getCurrent().doubleValue() - longPeriods.getCurrent().doubleValue()) * 100.0 / longPeriods.getCurrent().doubleValue()).doubleValue());
             ++i;
         }

         // Returns true in every case, even when no item was written.
         return true;
     }
	
}
