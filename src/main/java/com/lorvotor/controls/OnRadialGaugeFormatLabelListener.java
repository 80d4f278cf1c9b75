package com.lorvotor.controls;

/**
 * Listener that sets the text of each scale label of a radial gauge.
 */
public interface OnRadialGaugeFormatLabelListener
{
	/**
	 * Occurs for each label while the scale is prepared; the label set on the event is shown.
	 */
	public void onFormatLabel(RadialGaugeView view, RadialGaugeFormatLabelEvent event);
}
