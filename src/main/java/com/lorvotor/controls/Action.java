/*
 * Lets parameterless callbacks be chained. combineCore and removeCore each build a fresh anonymous
 * Action whose invoke runs the entries of its own delegate list in index order. The
 * FunctionDelegate helpers combineLists and removeLists, called with that new delegate and the two
 * operands, decide the list's contents.
 */
package com.lorvotor.controls;

abstract class Action extends FunctionDelegate {

	public Action() {
	}

	public Action(Object target, String methodName) {
		super(target, methodName);
	}

	public FunctionDelegate combineCore(FunctionDelegate a, FunctionDelegate b) {
		return Action.staticCombineCore(a, b);
	}

	/**
	 * Both arguments must be Action instances or the casts throw ClassCastException; a null
	 * argument passes the cast unchanged.
	 */
	private static FunctionDelegate staticCombineCore(FunctionDelegate a, FunctionDelegate b) {
		Action actionA = (Action)a;
		Action actionB = (Action)b;
		Action newDelegate = new Action() {
			public void invoke() {
				// size() is re-read on every pass, so entries added or removed while a call is
				// running change how many entries run.
				for (int i = 0; i < this.getDelegateList().size(); i++) {
					Action list = (Action)this.getDelegateList().get(i);
					list.invoke();
				}
			}
		};
		FunctionDelegate.combineLists(newDelegate, actionA, actionB);
		return newDelegate;
	}

	public FunctionDelegate removeCore(FunctionDelegate a, FunctionDelegate b) {
		return Action.staticRemoveCore(a, b);
	}

	private static FunctionDelegate staticRemoveCore(FunctionDelegate a, FunctionDelegate b) {
		Action actionA = (Action)a;
		Action actionB = (Action)b;
		Action newDelegate = new Action() {
			public void invoke() {
				for (int i = 0; i < this.getDelegateList().size(); i++) {
					Action list = (Action)this.getDelegateList().get(i);
					list.invoke();
				}
			}
		};
		FunctionDelegate.removeLists(newDelegate, actionA, actionB);
		// The size test reads actionA's list after removeLists has run; a null actionA would throw
		// NullPointerException here.
		if (actionA.getDelegateList().size() < 1) {
			return null;
		}
		return newDelegate;
	}

	public abstract void invoke();
}
