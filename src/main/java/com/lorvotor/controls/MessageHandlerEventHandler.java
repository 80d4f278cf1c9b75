package com.lorvotor.controls;

/**
 * A delegate that holds a list of handlers and passes one Message to each of them.
 */
abstract class MessageHandlerEventHandler extends FunctionDelegate
{
	public MessageHandlerEventHandler()
	{
	}

	public MessageHandlerEventHandler(Object target, String methodName)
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
		// Both inputs are cast, so a delegate of any other type throws ClassCastException.
		MessageHandlerEventHandler newDelegate =(MessageHandlerEventHandler)dA;
		MessageHandlerEventHandler addDelegate = (MessageHandlerEventHandler)dB;
		// The returned delegate invokes its listed handlers one after another, in list order.
		MessageHandlerEventHandler d = (MessageHandlerEventHandler)
			new MessageHandlerEventHandler()
		{
			public void invoke(Message m)
			{
				for (int _i = 0;_i < getDelegateList().size();_i++)
				{
					MessageHandlerEventHandler _d = (MessageHandlerEventHandler)getDelegateList().get(_i);

					_d.invoke(m);
				}
			}
		}
		;


		// d gets the combined lists of dA and dB.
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
		MessageHandlerEventHandler h = (MessageHandlerEventHandler)dA;
		MessageHandlerEventHandler r = (MessageHandlerEventHandler)dB;

		d = (MessageHandlerEventHandler)
			new MessageHandlerEventHandler()
		{
			public void invoke(Message m)
			{
				for (int _i = 0;_i < getDelegateList().size();_i++)
				{
					MessageHandlerEventHandler _d = (MessageHandlerEventHandler)getDelegateList().get(_i);

					_d.invoke(m);
				}
			}
		}
		;

		// The size check below reads dA's list after this call.
		FunctionDelegate.removeLists(d, h, r);

		// The result is null when dA's list is empty, so callers must accept a null delegate.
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
