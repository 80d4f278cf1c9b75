/*
 * A delegate with two arguments. A combined or reduced instance is an anonymous subclass whose
 * invoke calls each single delegate in its list with the same two arguments, in order, keeping
 * only the last result. FunctionDelegate.combine and remove dispatch here through the first
 * operand.
 */
package com.lorvotor.controls;

/**
 * Delegate taking two arguments and returning a TResult.
 */
public abstract class Func__3<T1, T2, TResult> extends FunctionDelegate
{
	public Func__3()
	{
	}

	/**
	 * Passes the pair to FunctionDelegate, whose matching lets a removal find this handler by
	 * target object and method name.
	 */
	public Func__3(Object target, String methodName)
	{
		super(target, methodName);
	}

	public FunctionDelegate combineCore(FunctionDelegate a, FunctionDelegate b)
	{
		return Func__3.staticCombineCore(a, b);
	}

	private static <T1, T2, TResult> FunctionDelegate staticCombineCore(FunctionDelegate a, FunctionDelegate b)
	{
		// The casts are unchecked because of erasure; an operand of another delegate type fails
		// here with a ClassCastException.
		Func__3<T1, T2, TResult> funcA = (Func__3<T1, T2, TResult>)a;
		Func__3<T1, T2, TResult> funcB = (Func__3<T1, T2, TResult>)b;
		// As a C# multicast delegate: every entry runs, in order, and the last one's result is
		// returned.
		Func__3<T1, T2, TResult> newDelegate = new Func__3<T1, T2, TResult>()
		{
			public TResult invoke(T1 __p1, T2 __p2)
			{
				TResult result = null;
				for (int i = 0; i < this.getDelegateList().size(); i++)
				{
					result = ((Func__3<T1, T2, TResult>)this.getDelegateList().get(i)).invoke(__p1, __p2);
				}
				return result;
			}
		};
		// Entries of combined operands are copied flat, so each entry invoked is a single handler.
		FunctionDelegate.combineLists(newDelegate, funcA, funcB);
		return newDelegate;
	}

	public FunctionDelegate removeCore(FunctionDelegate a, FunctionDelegate b)
	{
		return Func__3.staticRemoveCore(a, b);
	}

	private static <T1, T2, TResult> FunctionDelegate staticRemoveCore(FunctionDelegate a, FunctionDelegate b)
	{
		Func__3<T1, T2, TResult> funcA = (Func__3<T1, T2, TResult>)a;
		Func__3<T1, T2, TResult> funcB = (Func__3<T1, T2, TResult>)b;
		Func__3<T1, T2, TResult> newDelegate = new Func__3<T1, T2, TResult>()
		{
			public TResult invoke(T1 __p1, T2 __p2)
			{
				TResult result = null;
				for (int i = 0; i < this.getDelegateList().size(); i++)
				{
					result = ((Func__3<T1, T2, TResult>)this.getDelegateList().get(i)).invoke(__p1, __p2);
				}
				return result;
			}
		};
		FunctionDelegate.removeLists(newDelegate, funcA, funcB);
		// removeLists empties a's list only when nothing remains. Combining x and y and then
		// removing y and x leaves null.
		if (funcA.getDelegateList().size() < 1)
		{
			return null;
		}
		return newDelegate;
	}

	/**
	 * The handler body; the combined forms override it with the loop over their entries.
	 */
	public abstract TResult invoke(T1 __p1, T2 __p2);
}
