package com.lorvotor.controls;

/**
 * Listener that places each scale label of a radial gauge.
 */
public interface OnRadialGaugeAlignLabelListener
{
	/**
	 * Occurs for each label after it is measured; the size, offsets and label set on the event
	 * are used.
	 */
	public void onAlignLabel(RadialGaugeView view, RadialGaugeAlignLabelEvent event);
}
