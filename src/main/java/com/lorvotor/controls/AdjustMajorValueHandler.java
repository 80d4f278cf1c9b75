/*
 * Chains value-adjusting callbacks that take axis rendering parameters, a double, an int and a
 * second double, and return a double. combineCore and removeCore each build an anonymous
 * AdjustMajorValueHandler. Its delegate list is filled by FunctionDelegate.combineLists or
 * removeLists, and its invoke calls every entry with the same four arguments, keeping only the
 * last result.
 */
package com.lorvotor.controls;

abstract class AdjustMajorValueHandler extends FunctionDelegate {

	public AdjustMajorValueHandler() {
	}

	public AdjustMajorValueHandler(Object target, String methodName) {
		super(target, methodName);
	}

	public FunctionDelegate combineCore(FunctionDelegate a, FunctionDelegate b) {
		return AdjustMajorValueHandler.staticCombineCore(a, b);
	}

	/**
	 * Both operands must be AdjustMajorValueHandler instances, or the casts throw
	 * ClassCastException.
	 */
	private static FunctionDelegate staticCombineCore(FunctionDelegate a, FunctionDelegate b) {
		AdjustMajorValueHandler actionA = (AdjustMajorValueHandler)a;
		AdjustMajorValueHandler actionB = (AdjustMajorValueHandler)b;
		AdjustMajorValueHandler newDelegate = new AdjustMajorValueHandler() {
			public double invoke(AxisRenderingParametersBase parameters, double value, int value2, double value3) {
				// Starting at zero means a composite with an empty delegate list returns 0.0.
				double returnValue = (double) 0;
				for (int i = 0; i < this.getDelegateList().size(); i++) {
					AdjustMajorValueHandler list = (AdjustMajorValueHandler)this.getDelegateList().get(i);
					// Each call overwrites returnValue, and every entry gets the caller's original
					// value, not the previous output: entries returning 2.5 and then 4.0 make the
					// composite return 4.0.
					returnValue = list.invoke(parameters, value, value2, value3);
				}
				return returnValue;
			}
		};
		FunctionDelegate.combineLists(newDelegate, actionA, actionB);
		return newDelegate;
	}

	public FunctionDelegate removeCore(FunctionDelegate a, FunctionDelegate b) {
		return AdjustMajorValueHandler.staticRemoveCore(a, b);
	}

	private static FunctionDelegate staticRemoveCore(FunctionDelegate a, FunctionDelegate b) {
		AdjustMajorValueHandler actionA = (AdjustMajorValueHandler)a;
		AdjustMajorValueHandler actionB = (AdjustMajorValueHandler)b;
		AdjustMajorValueHandler newDelegate = new AdjustMajorValueHandler() {
			public double invoke(AxisRenderingParametersBase parameters, double value, int value2, double value3) {
				double returnValue = (double) 0;
				for (int i = 0; i < this.getDelegateList().size(); i++) {
					AdjustMajorValueHandler list = (AdjustMajorValueHandler)this.getDelegateList().get(i);
					// The remove path builds the same last-result-wins composite as the combine
					// path.
					returnValue = list.invoke(parameters, value, value2, value3);
				}
				return returnValue;
			}
		};
		FunctionDelegate.removeLists(newDelegate, actionA, actionB);
		// Null is returned when actionA's list has fewer than one entry after removeLists has run.
		if (actionA.getDelegateList().size() < 1) {
			return null;
		}
		return newDelegate;
	}

	/**
	 * Implementations return the adjusted double; in a chain only the final entry's result reaches
	 * the caller.
	 */
	public abstract double invoke(AxisRenderingParametersBase parameters, double value, int value2, double value3);
}
