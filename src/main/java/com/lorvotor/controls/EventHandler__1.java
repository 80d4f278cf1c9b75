/*
 * Base for typed event handlers built on FunctionDelegate. Combining or removing handlers yields a
 * new multicast handler whose invoke calls each entry of its delegate list in order.
 */
package com.lorvotor.controls;

abstract class EventHandler__1<T> extends FunctionDelegate
{

	public EventHandler__1() 
	{
		super();
	}

	public EventHandler__1(Object object, String methodName)
	{
		super(object, methodName);
	}

	abstract public void invoke(Object sender, T args);

	public FunctionDelegate combineCore(FunctionDelegate a, FunctionDelegate b)
	{
		return staticCombineCore(a, b);
	}


	/**
	 * Both arguments are cast to EventHandler__1, so any other delegate type throws
	 * ClassCastException; T is erased, so argument types are not checked here.
	 */
	private static <T> FunctionDelegate staticCombineCore(FunctionDelegate a, FunctionDelegate b)
	{
		EventHandler__1<T> aM = (EventHandler__1<T>)a;
		EventHandler__1<T> bM = (EventHandler__1<T>)b;

		EventHandler__1<T> multicastDelegate = new EventHandler__1<T>() 
		{ 
			public void invoke(Object sender, T e) 
			{
				// The list size is read on every pass, and each handler gets the same sender and
				// args.
				for (int i = 0; i < this.getDelegateList().size(); i++) 
				{
					((EventHandler__1)this.getDelegateList().get(i)).invoke(sender, e);
				} 
			}
		};

		// combineLists fills the new handler's delegate list from a and b.
		combineLists(multicastDelegate, aM, bM);

		return multicastDelegate;
	}

	public FunctionDelegate removeCore(FunctionDelegate a, FunctionDelegate b)
	{
		return staticRemoveCore(a, b);
	}


	private static <T> FunctionDelegate staticRemoveCore(FunctionDelegate a, FunctionDelegate b)
	{

		EventHandler__1<T> aM = (EventHandler__1<T>)a;
		EventHandler__1<T> bM = (EventHandler__1<T>)b;

			EventHandler__1<T> multicastDelegate = new EventHandler__1<T>() 
			{ 
				public void invoke(Object sender, T e) 
				{
					for (int i = 0; i < this.getDelegateList().size(); i++) 
					{
						((EventHandler__1)this.getDelegateList().get(i)).invoke(sender, e);
					} 
				}
			};
		
			// removeLists builds the new handler's list from a with b's entries taken out.
			removeLists(multicastDelegate, aM, bM);
		
			// When a's delegate list is empty, the result is null instead of the new multicast
			// handler.
			if (aM.getDelegateList().size() < 1) 
			{
				return null;
			}
		
			return multicastDelegate;
	}
}
