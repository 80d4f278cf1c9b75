package com.lorvotor.controls;

class NegativeVolumeIndexIndicatorStrategy extends IndicatorCalculationStrategy
{

    /**
     * Depends only on the close and volume columns, named here by string.
     */
    public IList__1<String> basedOn(FinancialCalculationDataSource ds, FinancialCalculationSupportingCalculations helpers)
    {
        List__1<String> list = new List__1<String>(new TypeInfo(String.class));
        
        list.add("CloseColumn");
        list.add("VolumeColumn");

        return list;
    }

    /**
     * Fills the index cumulatively, starting at 0 at index 0. Close and volume must hold at least
     * as many entries as the target.
     */
    public boolean calculateIndicator(FinancialCalculationDataSource ds, FinancialCalculationSupportingCalculations helpers)
    {
        IList__1<Double> close = ds.getCloseColumn();
        IList__1<Double> volume = ds.getVolumeColumn();
    	
        IList__1<Double> target = ds.getIndicatorColumn();
    	
        //target(0) = 0
        if (target.getCount() > 0)
            target.setItem(0,  0.0);
        
        double prev = 0.0;
        double accum = 0.0;

        //"The negative volume index cumulates by the daily percentage price changes in instances where the volume has decreased."
        //The first tick is zero
        for (int i = 1; i < target.getCount(); i++)
        {
        	//"If today's volume is less than yesterday's volume simply use the percent change where:
        	//NVI = [(close(today) - close(previous)) / close(previous)]

        	double change = 0;
            // Equal or higher volume leaves the change at 0, so the previous value repeats.
            if (volume.getItem(i) < volume.getItem(i - 1))
            {
            	change = helpers.getMakeSafe(). invoke((((close.getItem(i)- close.getItem(i - 1))) / close.getItem(i - 1))).doubleValue();
            }

        	//The change is then added to the previous value. If today's volume is
        	//NOT less than yesterday's volume the previous value is kept.

            if (prev != 0)
                change = change * prev;

            accum = accum + change;
           
            target.setItem(i,  accum);
            prev = accum; //may be 0
        }

        return true;
    }
}
