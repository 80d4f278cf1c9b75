/*
 * Chains two-argument callbacks. Each combine or remove builds a new anonymous Action__2 whose
 * invoke passes both arguments, unchanged, to every entry of its delegate list, lowest index
 * first.
 */
package com.lorvotor.controls;

abstract class Action__2<T1, T2> extends FunctionDelegate {

	public Action__2() {
	}

	public Action__2(Object target, String methodName) {
		super(target, methodName);
	}

	public FunctionDelegate combineCore(FunctionDelegate a, FunctionDelegate b) {
		return Action__2.staticCombineCore(a, b);
	}

	private static <T1, T2> FunctionDelegate staticCombineCore(FunctionDelegate a, FunctionDelegate b) {
		Action__2 actionA = (Action__2)a;
		Action__2 actionB = (Action__2)b;
		Action__2 newDelegate = new Action__2<T1, T2>() {
			public void invoke(T1 __p1, T2 __p2) {
				// With entries [x, y], invoke(a, b) calls x.invoke(a, b) and then y.invoke(a, b);
				// an exception thrown by x keeps y from running.
				for (int i = 0; i < this.getDelegateList().size(); i++) {
					Action__2 list = (Action__2)this.getDelegateList().get(i);
					list.invoke(__p1, __p2);
				}
			}
		};
		FunctionDelegate.combineLists(newDelegate, actionA, actionB);
		return newDelegate;
	}

	public FunctionDelegate removeCore(FunctionDelegate a, FunctionDelegate b) {
		return Action__2.staticRemoveCore(a, b);
	}

	/**
	 * A or b of any other FunctionDelegate subclass fails the cast with ClassCastException before
	 * any list work starts.
	 */
	private static <T1, T2> FunctionDelegate staticRemoveCore(FunctionDelegate a, FunctionDelegate b) {
		Action__2 actionA = (Action__2)a;
		Action__2 actionB = (Action__2)b;
		Action__2 newDelegate = new Action__2<T1, T2>() {
			public void invoke(T1 __p1, T2 __p2) {
				for (int i = 0; i < this.getDelegateList().size(); i++) {
					Action__2 list = (Action__2)this.getDelegateList().get(i);
					list.invoke(__p1, __p2);
				}
			}
		};
		FunctionDelegate.removeLists(newDelegate, actionA, actionB);
		// Returns null instead of the composite when actionA's list is empty after removeLists.
		if (actionA.getDelegateList().size() < 1) {
			return null;
		}
		return newDelegate;
	}

	public abstract void invoke(T1 __p1, T2 __p2);
}
