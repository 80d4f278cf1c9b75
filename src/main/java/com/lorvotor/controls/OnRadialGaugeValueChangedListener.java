package com.lorvotor.controls;

/**
 * Listener for changes of a radial gauge's value.
 */
public interface OnRadialGaugeValueChangedListener
{
	/**
	 * Occurs after the gauge's value changed.
	 */
	public void onValueChanged(RadialGaugeView view, GaugeValueChangedEvent event);
}
