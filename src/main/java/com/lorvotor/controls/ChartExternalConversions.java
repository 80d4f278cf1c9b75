/*
 * Holds one static IChartExternalConversions and forwards conversions to it; setImplementation has
 * to run before getExternalDataContext, which calls through it with no null check.
 */
package com.lorvotor.controls;

class ChartExternalConversions {
	private static IChartExternalConversions _implementation;

	public static IChartExternalConversions setImplementation(IChartExternalConversions value) {
		_implementation = value;
		return value;
	}

	public static IChartExternalConversions getImplementation() {
		return _implementation;
	}

	public static Object getExternalDataContext(DataContext inner) {
		return ChartExternalConversions.getImplementation().getExternalDataContext(inner);
	}
}
