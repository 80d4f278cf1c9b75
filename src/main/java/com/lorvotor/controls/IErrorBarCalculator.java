package com.lorvotor.controls;

/**
 * Works out the size of error bars: a percentage of the value, the values of an item column, or
 * the standard deviation of the data.
 */
interface IErrorBarCalculator
{
	ErrorBarCalculatorType getCalculatorType();

	boolean hasConstantPosition();

	double getPosition();

	double getIndependentValue();

	double getDependentValue(double value);

	IFastItemColumn__1<Double> getItemColumn();

	/**
	 * Raised when the calculator's settings change, so the bars are worked out again.
	 */
	EventHandler__1<EventArgs> setChanged(EventHandler__1<EventArgs> value);

	EventHandler__1<EventArgs> getChanged();
}
