/*
 * Callback type for slice click events that can chain several handlers into one. combineCore and
 * removeCore each build an anonymous handler whose invoke calls every entry of its delegate list
 * in list order, passing the same sender and event data. The list itself is filled by the
 * inherited combineLists and removeLists.
 */
package com.lorvotor.controls;

/**  @exclude */
abstract class SliceClickEventHandler extends FunctionDelegate
{
	public SliceClickEventHandler() { }
	
	public SliceClickEventHandler(Object object, String name)
    {
        super(object, name);
    }    

	public abstract void invoke(Object p1, SliceClickEventArgs p2);
	  
	@Override
    public FunctionDelegate combineCore(FunctionDelegate delSrc1,FunctionDelegate delSrc2)
	{
		return staticCombineCore(delSrc1, delSrc2);
	}

	private static FunctionDelegate staticCombineCore(FunctionDelegate delSrc1,FunctionDelegate delSrc2)
	{
		// Both arguments must be SliceClickEventHandler instances, or these casts throw
		// ClassCastException.
		final SliceClickEventHandler s1 = (SliceClickEventHandler) delSrc1;
		final SliceClickEventHandler s2 = (SliceClickEventHandler) delSrc2;
		SliceClickEventHandler combined = new SliceClickEventHandler()
		{
				public void invoke(Object object, SliceClickEventArgs e)
			{
			    for (int i = 0; i < getDelegateList().size(); i++)
			    {
			        ((SliceClickEventHandler)getDelegateList().get(i)).invoke(object, e);
			    }
			}
		};
		combineLists(combined, s1, s2);
		return combined;
	}
	  
	@Override
    public FunctionDelegate removeCore(FunctionDelegate delSrc1,FunctionDelegate delSrc2)
	{
		return staticRemoveCore(delSrc1, delSrc2);
	}

	private static FunctionDelegate staticRemoveCore(FunctionDelegate delSrc1,FunctionDelegate delSrc2)
	{
		final SliceClickEventHandler s1 = (SliceClickEventHandler) delSrc1;
		final SliceClickEventHandler s2 = (SliceClickEventHandler) delSrc2;
		SliceClickEventHandler removed = new SliceClickEventHandler()
		{
			public void invoke(Object object, SliceClickEventArgs e)
			{
			    for (int i = 0; i < getDelegateList().size(); i++) 
			    {
			        ((SliceClickEventHandler)getDelegateList().get(i)).invoke(object, e);
			    }
			}
		};
		removeLists(removed, s1, s2);
		// If s1's delegate list is empty at this point, null is returned instead of the removed
		// handler.
		if (s1.getDelegateList().size() < 1)
		{
		       return null;
		}

		return removed;
	}
}
