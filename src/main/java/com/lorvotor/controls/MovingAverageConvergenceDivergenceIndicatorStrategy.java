/*
 * Fills the indicator column with the short exponential average minus the long exponential average
 * of the typical column, using the periods from the data source.
 */
package com.lorvotor.controls;

class MovingAverageConvergenceDivergenceIndicatorStrategy extends IndicatorCalculationStrategy
{

    public IList__1<String> basedOn(FinancialCalculationDataSource ds, FinancialCalculationSupportingCalculations helpers)
    {
        List__1<String> list = new List__1<String>(new TypeInfo(String.class));
        // Dependencies are the typical column's inputs plus those of the EMA helper.
        list.addRange(ds.getTypicalColumn().getBasedOn());
        list.addRange(helpers.getEMA().getBasedOn());

        return list;
    }

    public boolean calculateIndicator(FinancialCalculationDataSource ds, FinancialCalculationSupportingCalculations helpers)
    {
        CalculatedColumn typical = ds.getTypicalColumn();

        IList__1<Double> indic = ds.getIndicatorColumn();

        int shortPeriod = ds.getShortPeriod();
        int longPeriod = ds.getLongPeriod();

        IEnumerator__1<Double> shortSupporting = helpers.getEMA().getStrategy(). invoke(typical, shortPeriod).getEnumerator();
        IEnumerator__1<Double> longSupporting = helpers.getEMA().getStrategy(). invoke(typical, longPeriod).getEnumerator();
        int counter = 0;
        // Stops when either sequence ends, so the number of rows written equals the length of the
        // shorter one.
        while (shortSupporting.moveNext() && longSupporting.moveNext())
        {
            // Each difference passes through makeSafe before being stored at the running row
            // index.
            indic.setItem(counter,  helpers.getMakeSafe().invoke(shortSupporting.getCurrent()- longSupporting.getCurrent()).doubleValue());

            counter++;
        }

            return true;
    }
}
