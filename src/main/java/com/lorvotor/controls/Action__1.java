/*
 * Chains one-argument callbacks. combineCore and removeCore pass a new anonymous Action__1,
 * together with both operands, to FunctionDelegate.combineLists or removeLists. That delegate's
 * invoke hands the same argument to each listed entry in turn.
 */
package com.lorvotor.controls;

abstract class Action__1<T1> extends FunctionDelegate {

	public Action__1() {
	}

	public Action__1(Object target, String methodName) {
		super(target, methodName);
	}

	public FunctionDelegate combineCore(FunctionDelegate a, FunctionDelegate b) {
		return Action__1.staticCombineCore(a, b);
	}

	/**
	 * T1 is a method type parameter that erasure removes, so the raw Action__1 casts check only
	 * the class, never the argument type.
	 */
	private static <T1> FunctionDelegate staticCombineCore(FunctionDelegate a, FunctionDelegate b) {
		Action__1 actionA = (Action__1)a;
		Action__1 actionB = (Action__1)b;
		Action__1 newDelegate = new Action__1<T1>() {
			public void invoke(T1 __p1) {
				for (int i = 0; i < this.getDelegateList().size(); i++) {
					Action__1 list = (Action__1)this.getDelegateList().get(i);
					// The argument is forwarded untouched; no entry sees another entry's output,
					// since invoke returns nothing.
					list.invoke(__p1);
				}
			}
		};
		FunctionDelegate.combineLists(newDelegate, actionA, actionB);
		return newDelegate;
	}

	public FunctionDelegate removeCore(FunctionDelegate a, FunctionDelegate b) {
		return Action__1.staticRemoveCore(a, b);
	}

	private static <T1> FunctionDelegate staticRemoveCore(FunctionDelegate a, FunctionDelegate b) {
		Action__1 actionA = (Action__1)a;
		Action__1 actionB = (Action__1)b;
		Action__1 newDelegate = new Action__1<T1>() {
			public void invoke(T1 __p1) {
				for (int i = 0; i < this.getDelegateList().size(); i++) {
					Action__1 list = (Action__1)this.getDelegateList().get(i);
					list.invoke(__p1);
				}
			}
		};
		FunctionDelegate.removeLists(newDelegate, actionA, actionB);
		// Null comes back when actionA's list has fewer than one entry after removeLists has run.
		if (actionA.getDelegateList().size() < 1) {
			return null;
		}
		return newDelegate;
	}

	public abstract void invoke(T1 __p1);
}
