/*
 * Holds multicast callbacks for axis range changes. combineCore and removeCore each build a fresh
 * anonymous handler whose delegate list is filled by FunctionDelegate.combineLists or removeLists
 * from the source and the given delegate. Invoking that handler calls each listed delegate in turn
 * with the same sender and event arguments.
 */
package com.lorvotor.controls;

/**
*          Represents method to execute when AxisRangeChangedEvent occur.
*/
abstract class AxisRangeChangedEventHandler extends FunctionDelegate
{
	/**
	* Instantiates an instance of the {@link AxisRangeChangedEventHandler} class.
	*/
	public AxisRangeChangedEventHandler()
	{
		
	}

	/**
	* Instantiates an instance of the {@link AxisRangeChangedEventHandler} class.
	* @param target The target object of the current {@link AxisRangeChangedEventHandler}.
	* @param method The target class method of the current {@link AxisRangeChangedEventHandler}.
	*/
	public AxisRangeChangedEventHandler(Object target, String method)
	{
		super(target, method);
	}

	@Override
	public FunctionDelegate combineCore(FunctionDelegate source, FunctionDelegate delegate)
	{
		return AxisRangeChangedEventHandler.staticCombineCore(source, delegate);
	}

	private static FunctionDelegate staticCombineCore(FunctionDelegate source, FunctionDelegate delegate)
	{
		// These casts throw ClassCastException if either argument is a different FunctionDelegate
		// subtype.
		final AxisRangeChangedEventHandler ths = (AxisRangeChangedEventHandler)source;
		final AxisRangeChangedEventHandler del = (AxisRangeChangedEventHandler)delegate;

		AxisRangeChangedEventHandler combineDelegate = new AxisRangeChangedEventHandler()
		{
			public void invoke(Object sender, AxisRangeChangedEventArgs a)
			{
				// The list size is read again on each pass, so the loop follows the list's length
				// at every step.
				for (int j = 0; j < this.getDelegateList().size(); j++)
				{
					AxisRangeChangedEventHandler del = (AxisRangeChangedEventHandler)this.getDelegateList().get(j);
					del.invoke(sender, a);
				}
			}
		};

		// Fills combineDelegate's own list from both handlers, which is the list the loop above
		// walks.
		FunctionDelegate.<AxisRangeChangedEventHandler>combineLists(combineDelegate, ths, del);

		return combineDelegate;
	}

	@Override
	public FunctionDelegate removeCore(FunctionDelegate source, FunctionDelegate delegate)
	{
		return AxisRangeChangedEventHandler.staticRemoveCore(source, delegate);
	}

	private static FunctionDelegate staticRemoveCore(FunctionDelegate source, FunctionDelegate delegate)
	{
		final AxisRangeChangedEventHandler ths = (AxisRangeChangedEventHandler)source;
		final AxisRangeChangedEventHandler del = (AxisRangeChangedEventHandler)delegate;

		AxisRangeChangedEventHandler removeDelegate = new AxisRangeChangedEventHandler()
		{
			public void invoke(Object sender, AxisRangeChangedEventArgs a)
			{
				for (int j = 0; j < this.getDelegateList().size(); j++)
				{
					AxisRangeChangedEventHandler del = (AxisRangeChangedEventHandler)this.getDelegateList().get(j);
					del.invoke(sender, a);
				}
			}
		};

		// Fills removeDelegate's list from the source and the delegate being removed.
		FunctionDelegate.<AxisRangeChangedEventHandler>removeLists(removeDelegate, ths, del);

		// The test reads the source handler's list, not removeDelegate's, and returns null when
		// that list has no entries.
		if (ths.getDelegateList().size() < 1)
		{
			return null;
		}
		else
		{
			return removeDelegate;
		}
	}

	public abstract void invoke(Object sender, AxisRangeChangedEventArgs args);
}
