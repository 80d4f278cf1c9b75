/*
 * A delegate with three arguments. Combining two delegates, or removing one from another, yields
 * an anonymous subclass that calls each single delegate in its list with the same three arguments
 * in list order and returns the last result. FunctionDelegate.combine and remove call into it
 * through the first operand.
 */
package com.lorvotor.controls;

/**
 * Delegate taking three arguments and returning a TResult.
 */
public abstract class Func__4<T1, T2, T3, TResult> extends FunctionDelegate
{
	public Func__4()
	{
	}

	/**
	 * Hands the target and method name to FunctionDelegate, so a removal may match this handler
	 * through another delegate built from the same pair.
	 */
	public Func__4(Object target, String methodName)
	{
		super(target, methodName);
	}

	public FunctionDelegate combineCore(FunctionDelegate a, FunctionDelegate b)
	{
		return Func__4.staticCombineCore(a, b);
	}

	private static <T1, T2, T3, TResult> FunctionDelegate staticCombineCore(FunctionDelegate a, FunctionDelegate b)
	{
		// Unchecked casts: type arguments are erased, and only an operand of another delegate
		// class fails, with a ClassCastException.
		Func__4<T1, T2, T3, TResult> funcA = (Func__4<T1, T2, T3, TResult>)a;
		Func__4<T1, T2, T3, TResult> funcB = (Func__4<T1, T2, T3, TResult>)b;
		// As a C# multicast delegate: every entry runs, in order, and the last one's result is
		// returned.
		Func__4<T1, T2, T3, TResult> newDelegate = new Func__4<T1, T2, T3, TResult>()
		{
			public TResult invoke(T1 __p1, T2 __p2, T3 __p3)
			{
				TResult result = null;
				for (int i = 0; i < this.getDelegateList().size(); i++)
				{
					result = ((Func__4<T1, T2, T3, TResult>)this.getDelegateList().get(i)).invoke(__p1, __p2, __p3);
				}
				return result;
			}
		};
		// The new list holds a's entries and then b's, flattened, so invoking runs a's handlers
		// before b's.
		FunctionDelegate.combineLists(newDelegate, funcA, funcB);
		return newDelegate;
	}

	public FunctionDelegate removeCore(FunctionDelegate a, FunctionDelegate b)
	{
		return Func__4.staticRemoveCore(a, b);
	}

	private static <T1, T2, T3, TResult> FunctionDelegate staticRemoveCore(FunctionDelegate a, FunctionDelegate b)
	{
		Func__4<T1, T2, T3, TResult> funcA = (Func__4<T1, T2, T3, TResult>)a;
		Func__4<T1, T2, T3, TResult> funcB = (Func__4<T1, T2, T3, TResult>)b;
		Func__4<T1, T2, T3, TResult> newDelegate = new Func__4<T1, T2, T3, TResult>()
		{
			public TResult invoke(T1 __p1, T2 __p2, T3 __p3)
			{
				TResult result = null;
				for (int i = 0; i < this.getDelegateList().size(); i++)
				{
					result = ((Func__4<T1, T2, T3, TResult>)this.getDelegateList().get(i)).invoke(__p1, __p2, __p3);
				}
				return result;
			}
		};
		// Removal takes away the last matching entry for each of b's entries and leaves a itself
		// unchanged unless nothing remains.
		FunctionDelegate.removeLists(newDelegate, funcA, funcB);
		// In that case a's list has been emptied, and the caller gets null in place of a delegate
		// with no handlers.
		if (funcA.getDelegateList().size() < 1)
		{
			return null;
		}
		return newDelegate;
	}

	/**
	 * The body of a single handler; the combined forms override it to loop over their entries.
	 */
	public abstract TResult invoke(T1 __p1, T2 __p2, T3 __p3);
}
