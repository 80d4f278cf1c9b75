package com.lorvotor.controls;

/**
 * Interface to be fired when event occurs
 *
 */
public interface OnLinearGaugeAlignLabelListener
{
	/**
	 * Occurs when owner control raised event
	 */
	public void onAlignLabel(LinearGaugeView view, LinearGraphAlignLabelEvent event);
}
