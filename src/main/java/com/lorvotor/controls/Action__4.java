/*
 * Chains four-argument callbacks. Combine and remove never alter an operand's invoke. Each returns
 * a new anonymous Action__4, built through FunctionDelegate.combineLists or removeLists, whose
 * invoke replays the four arguments against every listed entry in index order.
 */
package com.lorvotor.controls;

abstract class Action__4<T1, T2, T3, T4> extends FunctionDelegate {

	public Action__4() {
	}

	public Action__4(Object target, String methodName) {
		super(target, methodName);
	}

	public FunctionDelegate combineCore(FunctionDelegate a, FunctionDelegate b) {
		return Action__4.staticCombineCore(a, b);
	}

	/**
	 * T1 to T4 exist only at compile time; the raw Action__4 casts throw ClassCastException for
	 * any other delegate type.
	 */
	private static <T1, T2, T3, T4> FunctionDelegate staticCombineCore(FunctionDelegate a, FunctionDelegate b) {
		Action__4 actionA = (Action__4)a;
		Action__4 actionB = (Action__4)b;
		Action__4 newDelegate = new Action__4<T1, T2, T3, T4>() {
			public void invoke(T1 __p1, T2 __p2, T3 __p3, T4 __p4) {
				// The loop bound is re-evaluated each pass, so a call that changes the list
				// mid-loop alters which entries still run.
				for (int i = 0; i < this.getDelegateList().size(); i++) {
					Action__4 list = (Action__4)this.getDelegateList().get(i);
					list.invoke(__p1, __p2, __p3, __p4);
				}
			}
		};
		FunctionDelegate.combineLists(newDelegate, actionA, actionB);
		return newDelegate;
	}

	public FunctionDelegate removeCore(FunctionDelegate a, FunctionDelegate b) {
		return Action__4.staticRemoveCore(a, b);
	}

	private static <T1, T2, T3, T4> FunctionDelegate staticRemoveCore(FunctionDelegate a, FunctionDelegate b) {
		Action__4 actionA = (Action__4)a;
		Action__4 actionB = (Action__4)b;
		Action__4 newDelegate = new Action__4<T1, T2, T3, T4>() {
			public void invoke(T1 __p1, T2 __p2, T3 __p3, T4 __p4) {
				for (int i = 0; i < this.getDelegateList().size(); i++) {
					Action__4 list = (Action__4)this.getDelegateList().get(i);
					list.invoke(__p1, __p2, __p3, __p4);
				}
			}
		};
		FunctionDelegate.removeLists(newDelegate, actionA, actionB);
		// Null, not an empty composite, is returned when actionA's list holds fewer than one entry
		// after removal.
		if (actionA.getDelegateList().size() < 1) {
			return null;
		}
		return newDelegate;
	}

	public abstract void invoke(T1 __p1, T2 __p2, T3 __p3, T4 __p4);
}
