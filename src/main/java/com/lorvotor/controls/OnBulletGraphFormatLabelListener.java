package com.lorvotor.controls;

/**
 * Interface to be fired when event occurs
 *
 */
public interface OnBulletGraphFormatLabelListener
{
	/**
	 * Occurs when owner control raised event
	 */
	public void onFormatLabel(BulletGraphView view, LinearGraphFormatLabelEvent event);
}
