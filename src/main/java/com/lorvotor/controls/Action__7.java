/*
 * Chains seven-argument callbacks. combineCore and removeCore build a fresh anonymous Action__7
 * and let FunctionDelegate.combineLists or removeLists fill its delegate list from the two
 * operands. The resulting invoke calls every listed entry with the same seven arguments, first
 * index first.
 */
package com.lorvotor.controls;

abstract class Action__7<T1, T2, T3, T4, T5, T6, T7> extends FunctionDelegate {

	public Action__7() {
	}

	public Action__7(Object target, String methodName) {
		super(target, methodName);
	}

	public FunctionDelegate combineCore(FunctionDelegate a, FunctionDelegate b) {
		return Action__7.staticCombineCore(a, b);
	}

	/**
	 * Raw Action__7 casts: a mismatched delegate class throws ClassCastException, while wrong
	 * argument types cannot be detected after erasure.
	 */
	private static <T1, T2, T3, T4, T5, T6, T7> FunctionDelegate staticCombineCore(FunctionDelegate a, FunctionDelegate b) {
		Action__7 actionA = (Action__7)a;
		Action__7 actionB = (Action__7)b;
		Action__7 newDelegate = new Action__7<T1, T2, T3, T4, T5, T6, T7>() {
			public void invoke(T1 __p1, T2 __p2, T3 __p3, T4 __p4, T5 __p5, T6 __p6, T7 __p7) {
				for (int i = 0; i < this.getDelegateList().size(); i++) {
					Action__7 list = (Action__7)this.getDelegateList().get(i);
					// No results are gathered; an entry's only effects are side effects, and a
					// throwing entry stops the later ones.
					list.invoke(__p1, __p2, __p3, __p4, __p5, __p6, __p7);
				}
			}
		};
		FunctionDelegate.combineLists(newDelegate, actionA, actionB);
		return newDelegate;
	}

	public FunctionDelegate removeCore(FunctionDelegate a, FunctionDelegate b) {
		return Action__7.staticRemoveCore(a, b);
	}

	private static <T1, T2, T3, T4, T5, T6, T7> FunctionDelegate staticRemoveCore(FunctionDelegate a, FunctionDelegate b) {
		Action__7 actionA = (Action__7)a;
		Action__7 actionB = (Action__7)b;
		Action__7 newDelegate = new Action__7<T1, T2, T3, T4, T5, T6, T7>() {
			public void invoke(T1 __p1, T2 __p2, T3 __p3, T4 __p4, T5 __p5, T6 __p6, T7 __p7) {
				for (int i = 0; i < this.getDelegateList().size(); i++) {
					Action__7 list = (Action__7)this.getDelegateList().get(i);
					list.invoke(__p1, __p2, __p3, __p4, __p5, __p6, __p7);
				}
			}
		};
		// This mirrors the combine path, but uses removeLists and adds a null result for the empty
		// case.
		FunctionDelegate.removeLists(newDelegate, actionA, actionB);
		// Fewer than one entry in actionA's list after removal means the method returns null
		// rather than newDelegate.
		if (actionA.getDelegateList().size() < 1) {
			return null;
		}
		return newDelegate;
	}

	public abstract void invoke(T1 __p1, T2 __p2, T3 __p3, T4 __p4, T5 __p5, T6 __p6, T7 __p7);
}
