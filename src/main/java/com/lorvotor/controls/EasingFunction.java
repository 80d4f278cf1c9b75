package com.lorvotor.controls;

/**
 * Shapes the pace of a transition: maps the elapsed fraction of its time, 0 to 1, to the
 * fraction of the change shown at that moment.
 */
public interface EasingFunction
{
	double ease(double time);
}
