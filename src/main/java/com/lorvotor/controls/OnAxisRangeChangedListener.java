/*
 * Callback told when an axis's range changes, with the axis and the event.
 */
package com.lorvotor.controls;

public interface OnAxisRangeChangedListener
{
	void onRangeChanged(Axis axis, AxisRangeChangedEvent event);
}
