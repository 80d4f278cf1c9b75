/*
 * Numeric scaler whose range AutoRangeCalculator works out with the logarithmic flag set and the
 * target axis's own logarithm base.
 */
package com.lorvotor.controls;

abstract class LogarithmicScaler extends NumericScaler
{
	@Override
	public void calculateRange(NumericAxisBaseImplementation target, double minimumValue, double maximumValue, ByRefParam<Double> minimumValueResult, ByRefParam<Double> maximumValueResult)
	{
		AutoRangeCalculator.calculateRange(target, minimumValue, maximumValue, true, target.getLogarithmBase(), minimumValueResult, maximumValueResult);
	}
}
