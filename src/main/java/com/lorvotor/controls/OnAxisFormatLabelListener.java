package com.lorvotor.controls;

/**
 * Interface to be fired when event occurs
 *
 */
public interface OnAxisFormatLabelListener
{
    /**
     * Occurs when owner control raised event 
     */
    public void onFormatLabel(Axis axis, AxisFormatLabelEvent eventArgs);
}
