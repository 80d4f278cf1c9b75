/*
 * Chains event-style callbacks that receive a sender and an AlignLinearGraphLabelEventArgs. Each
 * combine or remove returns a new anonymous handler whose list comes from
 * FunctionDelegate.combineLists or removeLists. That handler forwards the sender and the event
 * args to every entry in index order.
 */
package com.lorvotor.controls;

abstract class AlignLinearGraphLabelHandler extends FunctionDelegate {

	public AlignLinearGraphLabelHandler() {
	}

	public AlignLinearGraphLabelHandler(Object target, String methodName) {
		super(target, methodName);
	}

	public FunctionDelegate combineCore(FunctionDelegate a, FunctionDelegate b) {
		return AlignLinearGraphLabelHandler.staticCombineCore(a, b);
	}

	/**
	 * A delegate of another type fails the cast with ClassCastException before combineLists is
	 * reached.
	 */
	private static FunctionDelegate staticCombineCore(FunctionDelegate a, FunctionDelegate b) {
		AlignLinearGraphLabelHandler actionA = (AlignLinearGraphLabelHandler)a;
		AlignLinearGraphLabelHandler actionB = (AlignLinearGraphLabelHandler)b;
		AlignLinearGraphLabelHandler newDelegate = new AlignLinearGraphLabelHandler() {
			public void invoke(Object sender, AlignLinearGraphLabelEventArgs e) {
				for (int i = 0; i < this.getDelegateList().size(); i++) {
					AlignLinearGraphLabelHandler list = (AlignLinearGraphLabelHandler)this.getDelegateList().get(i);
					// The same e reference goes to each entry, so any state an earlier entry sets
					// on e, if its type allows that, is seen by the entries after it.
					list.invoke(sender, e);
				}
			}
		};
		FunctionDelegate.combineLists(newDelegate, actionA, actionB);
		return newDelegate;
	}

	public FunctionDelegate removeCore(FunctionDelegate a, FunctionDelegate b) {
		return AlignLinearGraphLabelHandler.staticRemoveCore(a, b);
	}

	private static FunctionDelegate staticRemoveCore(FunctionDelegate a, FunctionDelegate b) {
		AlignLinearGraphLabelHandler actionA = (AlignLinearGraphLabelHandler)a;
		AlignLinearGraphLabelHandler actionB = (AlignLinearGraphLabelHandler)b;
		AlignLinearGraphLabelHandler newDelegate = new AlignLinearGraphLabelHandler() {
			public void invoke(Object sender, AlignLinearGraphLabelEventArgs e) {
				for (int i = 0; i < this.getDelegateList().size(); i++) {
					AlignLinearGraphLabelHandler list = (AlignLinearGraphLabelHandler)this.getDelegateList().get(i);
					list.invoke(sender, e);
				}
			}
		};
		// removeLists runs first; the size check afterwards reads actionA's list.
		FunctionDelegate.removeLists(newDelegate, actionA, actionB);
		// An empty list in actionA turns the result into null instead of a composite.
		if (actionA.getDelegateList().size() < 1) {
			return null;
		}
		return newDelegate;
	}

	/**
	 * The method returns nothing, so entries can only report back through e or through side
	 * effects.
	 */
	public abstract void invoke(Object sender, AlignLinearGraphLabelEventArgs e);
}
