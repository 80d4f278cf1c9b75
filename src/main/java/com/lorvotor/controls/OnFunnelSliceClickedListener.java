package com.lorvotor.controls;

/**
 * Interface to be fired when event occurs
 *
 */
public interface OnFunnelSliceClickedListener
{
    /**
     * Occurs when owner control raised event 
     */
    public void onSliceClicked(FunnelChartView sender, FunnelSliceClickedEvent args);
}
