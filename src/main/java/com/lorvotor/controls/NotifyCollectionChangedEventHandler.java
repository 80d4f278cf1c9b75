/*
 * A multicast collection-change callback taking the sender and the event data. Combining or
 * removing handlers returns a new handler whose invoke passes the same sender and arguments to
 * each entry of its delegate list, in list order. The lists are built by
 * FunctionDelegate.combineLists and removeLists, and subclasses supply invoke.
 */
package com.lorvotor.controls;

public abstract class NotifyCollectionChangedEventHandler extends FunctionDelegate
{
	public NotifyCollectionChangedEventHandler()
	{
		super();
	}

	public NotifyCollectionChangedEventHandler(Object target, String methodName)
	{
		super(target, methodName);
	}

	/**
	 * Both operands are cast to this type, so mixing in another delegate type throws
	 * ClassCastException.
	 */
	@Override
	public FunctionDelegate combineCore(FunctionDelegate baseDel, FunctionDelegate other)
	{
		NotifyCollectionChangedEventHandler baseDelGeneric = (NotifyCollectionChangedEventHandler)baseDel;
		NotifyCollectionChangedEventHandler otherGeneric = (NotifyCollectionChangedEventHandler)other;
		NotifyCollectionChangedEventHandler returnDelegate = new NotifyCollectionChangedEventHandler()
		{
			public void invoke(Object sender, NotifyCollectionChangedEventArgs e)
			{
				// The delegate list is read again on each pass, so its size is taken at each call
				// rather than fixed when the handler is built.
				for (int j = 0; j < this.getDelegateList().size(); j++)
				{
					((NotifyCollectionChangedEventHandler)this.getDelegateList().get(j)).invoke(sender, e);
				}
			}
		};
		FunctionDelegate.combineLists(returnDelegate, baseDelGeneric, otherGeneric);
		return returnDelegate;
	}

	@Override
	public FunctionDelegate removeCore(FunctionDelegate baseDel, FunctionDelegate other)
	{
		NotifyCollectionChangedEventHandler baseDelGeneric = (NotifyCollectionChangedEventHandler)baseDel;
		NotifyCollectionChangedEventHandler otherGeneric = (NotifyCollectionChangedEventHandler)other;
		NotifyCollectionChangedEventHandler returnDelegate = new NotifyCollectionChangedEventHandler()
		{
			public void invoke(Object sender, NotifyCollectionChangedEventArgs e)
			{
				for (int j = 0; j < this.getDelegateList().size(); j++)
				{
					((NotifyCollectionChangedEventHandler)this.getDelegateList().get(j)).invoke(sender, e);
				}
			}
		};
		FunctionDelegate.removeLists(returnDelegate, baseDelGeneric, otherGeneric);
		// Returns null once the base delegate's list is empty, which stands for no handler left.
		if (baseDelGeneric.getDelegateList().size() < 1)
		{
			return null;
		}
		return returnDelegate;
	}

	public abstract void invoke(Object sender, NotifyCollectionChangedEventArgs e);
}
