/*
 * Holds the center, length range, angle range, crossing angle in radians and effective maximum for
 * polar or radial rendering; each setter returns a value.
 */
package com.lorvotor.controls;

interface IPolarRadialRenderingParameters
{
	Point getCenter();
	Point setCenter(Point value);
	
	double getMinLength();
	double setMinLength(double value);
	
	double getMaxLength();
	double setMaxLength(double value);
	
	double getMinAngle();
	double setMinAngle(double value);
	
	double getMaxAngle();
	double setMaxAngle(double value);
	
	double getCrossingAngleRadians();
	double setCrossingAngleRadians(double value);
	
	double getEffectiveMaximum();
	double setEffectiveMaximum(double value);
}
