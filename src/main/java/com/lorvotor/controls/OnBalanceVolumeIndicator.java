/*
 * Chart indicator that passes its OnBalanceVolumeIndicatorImplementation to the base class and
 * also keeps it, so getImplementation can return it.
 */
package com.lorvotor.controls;

public class OnBalanceVolumeIndicator extends StrategyBasedIndicator
{
    private OnBalanceVolumeIndicatorImplementation implementation;

    /*internal*/ /*override*/ OnBalanceVolumeIndicatorImplementation getImplementation()
    {
        return implementation;
    }
    public OnBalanceVolumeIndicator()
    {
        this(new OnBalanceVolumeIndicatorImplementation());
    }
    OnBalanceVolumeIndicator(OnBalanceVolumeIndicatorImplementation impl)
    {
        super(impl);
        implementation = impl;
    }
}
