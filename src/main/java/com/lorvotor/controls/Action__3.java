/*
 * Chains three-argument callbacks. combineCore or removeCore creates an anonymous Action__3 and
 * lets FunctionDelegate.combineLists or removeLists fill its delegate list from the two operands.
 * Calling the result then fans the three arguments out to each entry in list order.
 */
package com.lorvotor.controls;

abstract class Action__3<T1, T2, T3> extends FunctionDelegate {

	public Action__3() {
	}

	public Action__3(Object target, String methodName) {
		super(target, methodName);
	}

	public FunctionDelegate combineCore(FunctionDelegate a, FunctionDelegate b) {
		return Action__3.staticCombineCore(a, b);
	}

	/**
	 * Because of erasure, the T1 to T3 bounds are not checked at runtime; the raw casts only
	 * confirm that both operands are Action__3.
	 */
	private static <T1, T2, T3> FunctionDelegate staticCombineCore(FunctionDelegate a, FunctionDelegate b) {
		Action__3 actionA = (Action__3)a;
		Action__3 actionB = (Action__3)b;
		Action__3 newDelegate = new Action__3<T1, T2, T3>() {
			public void invoke(T1 __p1, T2 __p2, T3 __p3) {
				for (int i = 0; i < this.getDelegateList().size(); i++) {
					Action__3 list = (Action__3)this.getDelegateList().get(i);
					// Arguments go to every entry in the same order and unchanged; a list of three
					// entries means three calls.
					list.invoke(__p1, __p2, __p3);
				}
			}
		};
		FunctionDelegate.combineLists(newDelegate, actionA, actionB);
		return newDelegate;
	}

	public FunctionDelegate removeCore(FunctionDelegate a, FunctionDelegate b) {
		return Action__3.staticRemoveCore(a, b);
	}

	private static <T1, T2, T3> FunctionDelegate staticRemoveCore(FunctionDelegate a, FunctionDelegate b) {
		Action__3 actionA = (Action__3)a;
		Action__3 actionB = (Action__3)b;
		Action__3 newDelegate = new Action__3<T1, T2, T3>() {
			public void invoke(T1 __p1, T2 __p2, T3 __p3) {
				for (int i = 0; i < this.getDelegateList().size(); i++) {
					Action__3 list = (Action__3)this.getDelegateList().get(i);
					list.invoke(__p1, __p2, __p3);
				}
			}
		};
		// removeLists runs before the size check, so the check sees actionA's list as removeLists
		// left it.
		FunctionDelegate.removeLists(newDelegate, actionA, actionB);
		if (actionA.getDelegateList().size() < 1) {
			return null;
		}
		return newDelegate;
	}

	/**
	 * Both user subclasses and the composites above implement this; the composites only loop over
	 * their list.
	 */
	public abstract void invoke(T1 __p1, T2 __p2, T3 __p3);
}
