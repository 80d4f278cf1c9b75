/*
 * Wraps each DataContext it is given in a new ChartDataContext.
 */
package com.lorvotor.controls;

class DefaultChartExternalConversions implements IChartExternalConversions {
	
	public Object getExternalDataContext(DataContext context)
    {
        return new ChartDataContext(context);
    }
}
