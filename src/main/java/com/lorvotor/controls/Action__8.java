/*
 * Chains eight-argument callbacks. Combine and remove each create an anonymous Action__8 and pass
 * it, with both operands, to FunctionDelegate.combineLists or removeLists to set up its delegate
 * list. Its invoke passes all eight arguments, untouched, to each entry in list order; return
 * values are void and are never collected.
 */
package com.lorvotor.controls;

abstract class Action__8<T1, T2, T3, T4, T5, T6, T7, T8> extends FunctionDelegate {

	public Action__8() {
	}

	public Action__8(Object target, String methodName) {
		super(target, methodName);
	}

	public FunctionDelegate combineCore(FunctionDelegate a, FunctionDelegate b) {
		return Action__8.staticCombineCore(a, b);
	}

	/**
	 * T1 to T8 are erased type parameters of this static method; the casts check only that each
	 * operand is an Action__8.
	 */
	private static <T1, T2, T3, T4, T5, T6, T7, T8> FunctionDelegate staticCombineCore(FunctionDelegate a, FunctionDelegate b) {
		Action__8 actionA = (Action__8)a;
		Action__8 actionB = (Action__8)b;
		Action__8 newDelegate = new Action__8<T1, T2, T3, T4, T5, T6, T7, T8>() {
			public void invoke(T1 __p1, T2 __p2, T3 __p3, T4 __p4, T5 __p5, T6 __p6, T7 __p7, T8 __p8) {
				// The loop condition re-reads getDelegateList().size() each pass, so list changes
				// during a call take effect at once.
				for (int i = 0; i < this.getDelegateList().size(); i++) {
					Action__8 list = (Action__8)this.getDelegateList().get(i);
					list.invoke(__p1, __p2, __p3, __p4, __p5, __p6, __p7, __p8);
				}
			}
		};
		FunctionDelegate.combineLists(newDelegate, actionA, actionB);
		return newDelegate;
	}

	public FunctionDelegate removeCore(FunctionDelegate a, FunctionDelegate b) {
		return Action__8.staticRemoveCore(a, b);
	}

	private static <T1, T2, T3, T4, T5, T6, T7, T8> FunctionDelegate staticRemoveCore(FunctionDelegate a, FunctionDelegate b) {
		Action__8 actionA = (Action__8)a;
		Action__8 actionB = (Action__8)b;
		Action__8 newDelegate = new Action__8<T1, T2, T3, T4, T5, T6, T7, T8>() {
			public void invoke(T1 __p1, T2 __p2, T3 __p3, T4 __p4, T5 __p5, T6 __p6, T7 __p7, T8 __p8) {
				for (int i = 0; i < this.getDelegateList().size(); i++) {
					Action__8 list = (Action__8)this.getDelegateList().get(i);
					// Each entry gets the identical eight arguments; one entry's work is never fed
					// into the next entry's call.
					list.invoke(__p1, __p2, __p3, __p4, __p5, __p6, __p7, __p8);
				}
			}
		};
		FunctionDelegate.removeLists(newDelegate, actionA, actionB);
		// Once removeLists has run, an empty actionA list makes the method return null.
		if (actionA.getDelegateList().size() < 1) {
			return null;
		}
		return newDelegate;
	}

	public abstract void invoke(T1 __p1, T2 __p2, T3 __p3, T4 __p4, T5 __p5, T6 __p6, T7 __p7, T8 __p8);
}
