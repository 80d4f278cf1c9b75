/*
 * Chains five-argument callbacks. combineCore and removeCore delegate to private static helpers.
 * Each helper makes an anonymous Action__5 and hands it, with both operands, to
 * FunctionDelegate.combineLists or removeLists. Invoking that delegate calls each entry of its
 * list with the same five arguments, first to last.
 */
package com.lorvotor.controls;

abstract class Action__5<T1, T2, T3, T4, T5> extends FunctionDelegate {

	public Action__5() {
	}

	public Action__5(Object target, String methodName) {
		super(target, methodName);
	}

	public FunctionDelegate combineCore(FunctionDelegate a, FunctionDelegate b) {
		return Action__5.staticCombineCore(a, b);
	}

	/**
	 * Casting null succeeds, so a null operand only fails later if combineLists dereferences it; a
	 * foreign delegate type fails right here.
	 */
	private static <T1, T2, T3, T4, T5> FunctionDelegate staticCombineCore(FunctionDelegate a, FunctionDelegate b) {
		Action__5 actionA = (Action__5)a;
		Action__5 actionB = (Action__5)b;
		Action__5 newDelegate = new Action__5<T1, T2, T3, T4, T5>() {
			public void invoke(T1 __p1, T2 __p2, T3 __p3, T4 __p4, T5 __p5) {
				for (int i = 0; i < this.getDelegateList().size(); i++) {
					Action__5 list = (Action__5)this.getDelegateList().get(i);
					// With entries [p, q, r], one call makes three invocations, p first; an
					// exception from any entry skips the rest.
					list.invoke(__p1, __p2, __p3, __p4, __p5);
				}
			}
		};
		FunctionDelegate.combineLists(newDelegate, actionA, actionB);
		return newDelegate;
	}

	public FunctionDelegate removeCore(FunctionDelegate a, FunctionDelegate b) {
		return Action__5.staticRemoveCore(a, b);
	}

	private static <T1, T2, T3, T4, T5> FunctionDelegate staticRemoveCore(FunctionDelegate a, FunctionDelegate b) {
		Action__5 actionA = (Action__5)a;
		Action__5 actionB = (Action__5)b;
		Action__5 newDelegate = new Action__5<T1, T2, T3, T4, T5>() {
			public void invoke(T1 __p1, T2 __p2, T3 __p3, T4 __p4, T5 __p5) {
				for (int i = 0; i < this.getDelegateList().size(); i++) {
					Action__5 list = (Action__5)this.getDelegateList().get(i);
					list.invoke(__p1, __p2, __p3, __p4, __p5);
				}
			}
		};
		FunctionDelegate.removeLists(newDelegate, actionA, actionB);
		// After removeLists, an empty list in actionA makes this return null.
		if (actionA.getDelegateList().size() < 1) {
			return null;
		}
		return newDelegate;
	}

	public abstract void invoke(T1 __p1, T2 __p2, T3 __p3, T4 __p4, T5 __p5);
}
