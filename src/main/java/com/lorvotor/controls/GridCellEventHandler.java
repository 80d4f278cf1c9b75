/*
 * Multicast handler for grid cell events. Combining or removing two handlers creates an anonymous
 * handler whose invoke calls each entry of its own delegate list in order, with the same sender
 * and arguments. combineLists or removeLists from the base class is given the new handler and both
 * inputs. Both inputs must be GridCellEventHandler instances.
 */
package com.lorvotor.controls;

abstract class GridCellEventHandler extends FunctionDelegate
{
	public GridCellEventHandler ()
	{
	}
	public GridCellEventHandler (Object _target, String _method)
	{
		super(_target, _method);
	}
	@Override
	public FunctionDelegate combineCore (FunctionDelegate d1, FunctionDelegate d2)
	{
		return staticCombineCore(d1, d2);
	}
	
	private static FunctionDelegate staticCombineCore (FunctionDelegate d1, FunctionDelegate d2)
	{
		// These casts throw ClassCastException if either delegate is some other FunctionDelegate
		// subtype.
		GridCellEventHandler clonedD1 = (GridCellEventHandler)d1;
		GridCellEventHandler clonedD2 = (GridCellEventHandler)d2;

		GridCellEventHandler newDel = new GridCellEventHandler()
		{
			public void invoke(Object sender, GridCellEventArgs e)
			{
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					((GridCellEventHandler)getDelegateList().get(i)).invoke(sender, e);
				}
			}
		};
		combineLists(newDel, clonedD1, clonedD2);
		return newDel;

	}
	@Override
	public FunctionDelegate removeCore (FunctionDelegate d1, FunctionDelegate d2)
	{
		return staticRemoveCore(d1, d2);
	}
	
	private static FunctionDelegate staticRemoveCore(FunctionDelegate d1, FunctionDelegate d2)
	{
		GridCellEventHandler newD1 = (GridCellEventHandler)d1;
		GridCellEventHandler newD2 = (GridCellEventHandler)d2;

		GridCellEventHandler newDel = new GridCellEventHandler()
		{
			public void invoke(Object sender, GridCellEventArgs e)
			{
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					((GridCellEventHandler)getDelegateList().get(i)).invoke(sender, e);
				}
			}
		};
		removeLists(newDel, newD1, newD2);

		// The result is null when d1's delegate list is empty after removeLists, so callers get no
		// handler instead of one that does nothing.
		if (newD1.getDelegateList().size() < 1)
		{
			return null;
		}

		return newDel;
	}
	public abstract void invoke (Object sender, GridCellEventArgs args);
}
