/*
 * Declares conversion between scaled and unscaled angles, and a viewport's angle range.
 */
package com.lorvotor.controls;

interface IAngleScaler
{
	double getScaledAngle(double angle);

	double getUnscaledAngle(double angle);

	void getScalerMinMaxAngle(Rect viewport, ByRefParam<Double> minAngleResult, ByRefParam<Double> maxAngleResult);
}
