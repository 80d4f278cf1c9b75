/*
 * A multicast callback with no arguments. Combining or removing handlers builds a new handler
 * whose invoke calls each entry of its delegate list in order. FunctionDelegate.combineLists and
 * removeLists fill that list from the two operands, and subclasses supply invoke.
 */
package com.lorvotor.controls;

/**
 * Raised when a view must be redrawn.
 */
public abstract class NeedsInvalidateEventHandler extends FunctionDelegate
{
	public NeedsInvalidateEventHandler()
	{
		super();
	}

	public NeedsInvalidateEventHandler(Object target, String methodName)
	{
		super(target, methodName);
	}

	/**
	 * Both operands must be NeedsInvalidateEventHandler instances, or the casts throw
	 * ClassCastException.
	 */
	@Override
	public FunctionDelegate combineCore(FunctionDelegate baseDel, FunctionDelegate other)
	{
		NeedsInvalidateEventHandler baseDelGeneric = (NeedsInvalidateEventHandler)baseDel;
		NeedsInvalidateEventHandler otherGeneric = (NeedsInvalidateEventHandler)other;
		NeedsInvalidateEventHandler returnDelegate = new NeedsInvalidateEventHandler()
		{
			public void invoke()
			{
				for (int j = 0; j < this.getDelegateList().size(); j++)
				{
					((NeedsInvalidateEventHandler)this.getDelegateList().get(j)).invoke();
				}
			}
		};
		FunctionDelegate.combineLists(returnDelegate, baseDelGeneric, otherGeneric);
		return returnDelegate;
	}

	@Override
	public FunctionDelegate removeCore(FunctionDelegate baseDel, FunctionDelegate other)
	{
		NeedsInvalidateEventHandler baseDelGeneric = (NeedsInvalidateEventHandler)baseDel;
		NeedsInvalidateEventHandler otherGeneric = (NeedsInvalidateEventHandler)other;
		NeedsInvalidateEventHandler returnDelegate = new NeedsInvalidateEventHandler()
		{
			public void invoke()
			{
				for (int j = 0; j < this.getDelegateList().size(); j++)
				{
					((NeedsInvalidateEventHandler)this.getDelegateList().get(j)).invoke();
				}
			}
		};
		FunctionDelegate.removeLists(returnDelegate, baseDelGeneric, otherGeneric);
		// After removal, null stands for no handler left, judged by whether the base delegate's
		// list is empty.
		if (baseDelGeneric.getDelegateList().size() < 1)
		{
			return null;
		}
		return returnDelegate;
	}

	public abstract void invoke();
}
