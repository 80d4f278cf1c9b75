package com.lorvotor.controls;

/**
 * Interface to be fired when event occurs
 *
 */
public interface OnFunnelChartFormatInnerLabelListener
{
    /**
     * Occurs when owner control raised event 
     */
    public String onFormatLabel(FunnelChartView sender, FunnelChartFormatLabelEvent args);
}
