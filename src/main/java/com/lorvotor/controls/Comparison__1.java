/*
 * Multicast comparison delegate: combineCore and removeCore each build an anonymous Comparison__1,
 * let FunctionDelegate fill its delegate list from the two operands, and return it, so invoking
 * the result calls every listed comparison with the same pair.
 */
package com.lorvotor.controls;

@SuppressWarnings("all")
abstract class Comparison__1<T> extends FunctionDelegate
{
	public Comparison__1()
	{
		super();
	}
	
	public Comparison__1(Object instance, String functionName)
	{
		super(instance, functionName);
	}
	
	@Override
	public FunctionDelegate combineCore(FunctionDelegate value1, FunctionDelegate value2)
	{


		return Comparison__1.staticCombineCore(value1,value2);
	}
	
	
	private static <T> FunctionDelegate staticCombineCore(FunctionDelegate value1, FunctionDelegate value2)
	{

Comparison__1<T> fd1 = (Comparison__1<T>)value1;
		Comparison__1<T> fd2 = (Comparison__1<T>)value2;
		Comparison__1<T> retVal = 
		new Comparison__1<T>()
		{
		
			// Every comparison in the list runs, but only the last one's result is kept, and an
			// empty list gives 0, meaning equal. Example: a list whose comparisons return -1 and
			// then 1 yields 1.
			@Override
			public int invoke(T x, T y)
			{
				int ret = 0;
				for(int i= 0; i < this.getDelegateList().size(); i++)
				{
					Comparison__1<T> editor = (Comparison__1<T>)this.getDelegateList().get(i);
					ret = editor.invoke(x,y);
				}
				return ret;
			}
		};
		
		FunctionDelegate.combineLists(retVal, fd1, fd2);
		return retVal;
	}	
	
	@Override
	public FunctionDelegate removeCore(FunctionDelegate value1, FunctionDelegate value2)
	{
		return Comparison__1.staticRemoveCore(value1,value2);
	}
	
	private static <T> FunctionDelegate staticRemoveCore(FunctionDelegate value1, FunctionDelegate value2)
	{

Comparison__1<T> fd1 = (Comparison__1<T>)value1;
		Comparison__1<T> fd2 = (Comparison__1<T>)value2;
		Comparison__1<T> retVal = 
		new Comparison__1<T>()
		{
		
			@Override
			public int invoke(T x, T y)
			{
				int ret = 0;
				for(int i= 0; i < this.getDelegateList().size(); i++)
				{
					Comparison__1<T> editor = (Comparison__1<T>)this.getDelegateList().get(i);
					ret = editor.invoke(x,y);						
				}
				return ret;
			}
		};
		
		FunctionDelegate.removeLists(retVal, fd1, fd2);
		// Returns null when value1's delegate list is empty after removeLists has run; otherwise
		// the rebuilt instance is returned.
		if(fd1.getDelegateList().size() < 1)
		{
			return null;
		}
		else
		{
		return retVal;
		}
	}	
	
	
	public abstract int invoke(T x, T y);
}
