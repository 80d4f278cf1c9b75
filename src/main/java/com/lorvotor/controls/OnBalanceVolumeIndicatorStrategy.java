/*
 * Computes on-balance volume from the close and volume columns. The first output is the first
 * volume. Each later output adds that bar's volume when the close rose, subtracts it when the
 * close fell, and repeats the previous total when the close is unchanged. For closes 10, 11, 11, 9
 * and volumes 100, 50, 30, 20, the outputs are 100, 150, 150, 130.
 */
package com.lorvotor.controls;

class OnBalanceVolumeIndicatorStrategy extends IndicatorCalculationStrategy
{
    public IList__1<String> basedOn(FinancialCalculationDataSource provider, FinancialCalculationSupportingCalculations recalc)
    {
        List__1<String> temp = new List__1<String>(new TypeInfo(String.class));
        temp.add("CloseColumn");
        temp.add("VolumeColumn");
        return temp;
    }
    public boolean calculateIndicator(FinancialCalculationDataSource provider, FinancialCalculationSupportingCalculations recalc)
    {
        double value;
        IList__1<java.lang.Double> input = provider.getCloseColumn();
        IList__1<java.lang.Double> volume = provider.getVolumeColumn();
        IList__1<java.lang.Double>output = provider.getIndicatorColumn();
        int count = 0;
        if (input != null && volume != null)
            count = Math.min(input.getCount(), volume.getCount());
        if (count > 0)
        {
            value = volume.getItem(0);
            output.setItem(0, value);
        }
        else
            value = 0;
        for (int i = 1; i < count; i++)
        {
           // A NaN difference gives a signum of NaN, which casts to 0, so that bar keeps the
           // previous total.
           int direction = (int)Math.signum(input.getItem(i) - input.getItem(i - 1));
            switch (direction)
            {
                case 0:
                    break;
                case -1:
                    value -= volume.getItem(i);
                    break;
                case 1:
                    value += volume.getItem(i);
                    break;
            }
            output.setItem(i, value);
        }
        return true;
    }
}
