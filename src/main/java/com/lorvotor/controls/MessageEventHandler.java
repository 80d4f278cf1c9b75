package com.lorvotor.controls;

/**
 * A delegate that holds a list of handlers and calls them all with one Message.
 */
abstract class MessageEventHandler extends FunctionDelegate
{
	public MessageEventHandler()
	{
	}

	public MessageEventHandler(Object target, String methodName)
	{
		super(target, methodName);
	}

	/**
	 * Combines the delegate lists of two delegates into a new delegate.
	 * 
	 * @param dA The first delegate.
	 * 
	 * @param dB The second delegate.
	 * 
	 * @return A new delegate with the contents of the delegate list of dA and dB combined.
	 */
	public FunctionDelegate combineCore(FunctionDelegate dA, FunctionDelegate dB)
	{
		return staticCombineCore(dA, dB);
	}

	private static FunctionDelegate staticCombineCore(FunctionDelegate dA, FunctionDelegate dB)
	{
		// Both arguments must be MessageEventHandler instances, or the casts throw
		// ClassCastException.
		MessageEventHandler newDelegate =(MessageEventHandler)dA;
		MessageEventHandler addDelegate = (MessageEventHandler)dB;
		// The combined delegate calls each handler in its list in list order.
		MessageEventHandler d = (MessageEventHandler)
			new MessageEventHandler()
		{
			public void invoke(Message m)
			{
				for (int _i = 0;_i < getDelegateList().size();_i++)
				{
					MessageEventHandler _d = (MessageEventHandler)getDelegateList().get(_i);

					_d.invoke(m);
				}
			}
		}
		;


		// combineLists fills d from the lists of both inputs.
		FunctionDelegate.combineLists(d, newDelegate, addDelegate);
		return d;
	}

	/**
	 * Removes the delegate list of one delegate from the delegate list of another.
	 * 
	 * @param dA A delegate whose delegate list is the source of the remove operation.
	 * 
	 * @param dB A delegate whose delegate list is to be removed from dA.
	 * 
	 * @return A new delegate with the contents of the delegate list of dB removed from the delegate list of dA,
	 * or null if dA has no delegates left.
	 */
	public FunctionDelegate removeCore(FunctionDelegate dA, FunctionDelegate dB)
	{
		return staticRemoveCore(dA, dB);
	}

	private static FunctionDelegate staticRemoveCore(FunctionDelegate dA, FunctionDelegate dB)
	{
		FunctionDelegate d = null;
		// dA must be a MessageEventHandler, or the cast throws ClassCastException.
		MessageEventHandler h = (MessageEventHandler)dA;
		MessageEventHandler r = (MessageEventHandler)dB;

		d = (MessageEventHandler)
			new MessageEventHandler()
		{
			public void invoke(Message m)
			{
				for (int _i = 0;_i < getDelegateList().size();_i++)
				{
					MessageEventHandler _d = (MessageEventHandler)getDelegateList().get(_i);

					_d.invoke(m);
				}
			}
		}
		;

		// This must run before the size check below.
		FunctionDelegate.removeLists(d, h, r);

		// null is returned when dA's own list is empty after removeLists.
		if (h.getDelegateList().size() < 1)
		{
			return null;
		}
		else
		{
			return d;
		}
	}

	/**
	 * This is the method that all event handlers must implement
	 * 
	 * @param m The message.
	 */
	public abstract void invoke(Message m);
}
