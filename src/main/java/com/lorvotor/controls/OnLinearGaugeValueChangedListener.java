package com.lorvotor.controls;

/**
 * Interface to be fired when event occurs
 *
 */
public interface OnLinearGaugeValueChangedListener
{
	/**
	 * Occurs when owner control raised event
	 */
	public void onValueChanged(LinearGaugeView view, GaugeValueChangedEvent event);
}
