/*
 * Chains six-argument callbacks. Combining or removing yields a new anonymous Action__6; its
 * delegate list is populated by FunctionDelegate.combineLists or removeLists from the two
 * operands. Its invoke forwards all six arguments, unchanged, to each entry in index order and
 * returns nothing.
 */
package com.lorvotor.controls;

abstract class Action__6<T1, T2, T3, T4, T5, T6> extends FunctionDelegate {

	public Action__6() {
	}

	public Action__6(Object target, String methodName) {
		super(target, methodName);
	}

	public FunctionDelegate combineCore(FunctionDelegate a, FunctionDelegate b) {
		return Action__6.staticCombineCore(a, b);
	}

	/**
	 * The six type parameters are erased, so nothing at runtime checks argument types; only the
	 * class of each operand is verified by the casts.
	 */
	private static <T1, T2, T3, T4, T5, T6> FunctionDelegate staticCombineCore(FunctionDelegate a, FunctionDelegate b) {
		Action__6 actionA = (Action__6)a;
		Action__6 actionB = (Action__6)b;
		Action__6 newDelegate = new Action__6<T1, T2, T3, T4, T5, T6>() {
			public void invoke(T1 __p1, T2 __p2, T3 __p3, T4 __p4, T5 __p5, T6 __p6) {
				// getDelegateList() and size() are called afresh on each pass rather than cached
				// before the loop.
				for (int i = 0; i < this.getDelegateList().size(); i++) {
					Action__6 list = (Action__6)this.getDelegateList().get(i);
					list.invoke(__p1, __p2, __p3, __p4, __p5, __p6);
				}
			}
		};
		FunctionDelegate.combineLists(newDelegate, actionA, actionB);
		return newDelegate;
	}

	public FunctionDelegate removeCore(FunctionDelegate a, FunctionDelegate b) {
		return Action__6.staticRemoveCore(a, b);
	}

	private static <T1, T2, T3, T4, T5, T6> FunctionDelegate staticRemoveCore(FunctionDelegate a, FunctionDelegate b) {
		Action__6 actionA = (Action__6)a;
		Action__6 actionB = (Action__6)b;
		Action__6 newDelegate = new Action__6<T1, T2, T3, T4, T5, T6>() {
			public void invoke(T1 __p1, T2 __p2, T3 __p3, T4 __p4, T5 __p5, T6 __p6) {
				for (int i = 0; i < this.getDelegateList().size(); i++) {
					Action__6 list = (Action__6)this.getDelegateList().get(i);
					list.invoke(__p1, __p2, __p3, __p4, __p5, __p6);
				}
			}
		};
		// The list update happens before the emptiness test, which then reads actionA's list.
		FunctionDelegate.removeLists(newDelegate, actionA, actionB);
		if (actionA.getDelegateList().size() < 1) {
			// This branch returns null, so callers must handle a null result from removeCore.
			return null;
		}
		return newDelegate;
	}

	public abstract void invoke(T1 __p1, T2 __p2, T3 __p3, T4 __p4, T5 __p5, T6 __p6);
}
