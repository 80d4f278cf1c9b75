package com.lorvotor.controls;

// <summary>
// Provides functions to unscale/scale values from this scaler instance
// </summary>
interface IScaler
{
	/**
	 * Converts single values between scaled and unscaled forms. The list forms convert count
	 * entries starting at sourceIndex, in place in the collection.
	 */
	double getUnscaledValue(double scaledValue, ScalerParamsImplementation scaleParams);

	double getScaledValue(double unscaledValue, ScalerParamsImplementation scaleParams);

	void getUnscaledValueList(IList__1<Double> collection, int sourceIndex, int count, ScalerParamsImplementation scaleParams);

	void getScaledValueList(IList__1<Double> collection, int sourceIndex, int count, ScalerParamsImplementation scaleParams);

	boolean getIsInverted();
}
