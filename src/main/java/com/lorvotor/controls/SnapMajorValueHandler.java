/*
 * Declares a delegate that takes a tick value, its axis rendering parameters, its index and the
 * desired interval, and returns the value where the tick is placed. Combining or removing builds a
 * new anonymous handler from both operands. Its invoke calls each handler in its delegate list in
 * order with the same arguments and returns only the last result.
 */
package com.lorvotor.controls;

/**
 * defines a handler method to snap ticks to appropriate world values. Used from other methods to force ticks where desired. Returns the value the tick should be positioned.
 */
abstract class SnapMajorValueHandler extends FunctionDelegate  
{
	public SnapMajorValueHandler() { }
	public SnapMajorValueHandler(Object target, String methodName) { super(target, methodName); }

	public abstract double invoke(AxisRenderingParametersBase rp, double value, int index, double desiredInterval);

	@Override
	public FunctionDelegate combineCore(FunctionDelegate a, FunctionDelegate b) {
		return staticCombineCore(a, b);
	}

	/**
	 * Combines the invocation lists of two delegates.
	 */
	private static FunctionDelegate staticCombineCore(FunctionDelegate a, FunctionDelegate b) {
		final SnapMajorValueHandler t1 = (SnapMajorValueHandler) a;
		final SnapMajorValueHandler t2 = (SnapMajorValueHandler) b;
		SnapMajorValueHandler result = new SnapMajorValueHandler() {
			@Override
			public double invoke(AxisRenderingParametersBase rp, double value, int index, double desiredInterval) {
				// Starts at 0, so a handler with an empty delegate list returns 0; with handlers A
				// then B, A still runs but only B's value is returned.
				double value2 = 0;
				for (int i = 0; i < getDelegateList().size(); i++) {
					value2 = ((SnapMajorValueHandler) getDelegateList().get(i)).invoke(rp, value, index, desiredInterval);
				}
				return value2;
			}
		};
		FunctionDelegate.combineLists(result, t1, t2);
		return result;
	}
	@Override
	public FunctionDelegate removeCore(FunctionDelegate a, FunctionDelegate b) {
		return staticRemoveCore(a, b);
	}

	/**
	 * Removes the invocation list of another delegate
	 */
	private static FunctionDelegate staticRemoveCore(FunctionDelegate a, FunctionDelegate b) {
		final SnapMajorValueHandler t1 = (SnapMajorValueHandler) a;
		SnapMajorValueHandler t2 = (SnapMajorValueHandler) b;
		SnapMajorValueHandler result = new SnapMajorValueHandler() {
			@Override
			public double invoke(AxisRenderingParametersBase rp, double value, int index, double desiredInterval) {
				double value2 = 0;
				for (int i = 0; i < getDelegateList().size(); i++) {
					value2 = ((SnapMajorValueHandler) getDelegateList().get(i)).invoke(rp, value, index, desiredInterval);
				}
				return value2;
			}
		};

		FunctionDelegate.removeLists(result, t1, t2);
		// The test reads the first operand's list after removeLists has run; when that list is
		// empty, null is returned in place of the new handler.
		if (t1.getDelegateList().size() < 1) {
			return null;
		}
		else {
			return result;
		}
	}
}
