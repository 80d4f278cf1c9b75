/*
 * Linear numeric scaler base whose range calculation hands the incoming minimum and maximum
 * straight to AutoRangeCalculator, along with the fixed arguments false and -1.
 */
package com.lorvotor.controls;

/** @hidden 
*/
abstract class LinearScaler extends com.lorvotor.controls.NumericScaler
{
	public LinearScaler()
	{
	}

	/** @hidden 
	*/
	@Override
	public void calculateRange(NumericAxisBaseImplementation target, double minimumValue, double maximumValue, ByRefParam<Double> minimumValueResult, ByRefParam<Double> maximumValueResult)
	{
		AutoRangeCalculator.calculateRange(target, minimumValue, maximumValue, false, -1, minimumValueResult, maximumValueResult);
	}
}
