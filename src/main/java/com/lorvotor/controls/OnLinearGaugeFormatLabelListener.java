package com.lorvotor.controls;

/**
 * Interface to be fired when event occurs
 *
 */
public interface OnLinearGaugeFormatLabelListener
{
	/**
	 * Occurs when owner control raised event
	 */
	public void onFormatLabel(LinearGaugeView view, LinearGraphFormatLabelEvent event);
}
