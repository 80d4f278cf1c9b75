package com.lorvotor.controls;

/**
 * Interface to be fired when event occurs
 *
 */
public interface OnBulletGraphAlignLabelListener
{
	/**
	 * Occurs when owner control raised event
	 */
	public void onAlignLabel(BulletGraphView view, LinearGraphAlignLabelEvent event);
}
