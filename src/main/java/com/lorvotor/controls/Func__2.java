/*
 * A delegate with one argument. Combining and removing build anonymous instances of this type that
 * pass the same argument to each single delegate in their list, in order, and return the last
 * result. FunctionDelegate.combine and remove reach these through the first operand.
 */
package com.lorvotor.controls;

/**
 * Delegate taking one argument and returning a TResult.
 */
public abstract class Func__2<T1, TResult> extends FunctionDelegate
{
	public Func__2()
	{
	}

	public Func__2(Object target, String methodName)
	{
		super(target, methodName);
	}

	public FunctionDelegate combineCore(FunctionDelegate a, FunctionDelegate b)
	{
		return Func__2.staticCombineCore(a, b);
	}

	private static <T1, TResult> FunctionDelegate staticCombineCore(FunctionDelegate a, FunctionDelegate b)
	{
		// Both casts are unchecked: the type arguments are erased, and an operand of another
		// delegate type fails here with a ClassCastException.
		Func__2<T1, TResult> funcA = (Func__2<T1, TResult>)a;
		Func__2<T1, TResult> funcB = (Func__2<T1, TResult>)b;
		// As a C# multicast delegate: every entry runs, in order, and the last one's result is
		// returned.
		Func__2<T1, TResult> newDelegate = new Func__2<T1, TResult>()
		{
			public TResult invoke(T1 __p1)
			{
				TResult result = null;
				for (int i = 0; i < this.getDelegateList().size(); i++)
				{
					result = ((Func__2<T1, TResult>)this.getDelegateList().get(i)).invoke(__p1);
				}
				return result;
			}
		};
		// combineLists copies both operands' entries, flattening combined ones, so no entry is
		// itself a list runner.
		FunctionDelegate.combineLists(newDelegate, funcA, funcB);
		return newDelegate;
	}

	public FunctionDelegate removeCore(FunctionDelegate a, FunctionDelegate b)
	{
		return Func__2.staticRemoveCore(a, b);
	}

	private static <T1, TResult> FunctionDelegate staticRemoveCore(FunctionDelegate a, FunctionDelegate b)
	{
		Func__2<T1, TResult> funcA = (Func__2<T1, TResult>)a;
		Func__2<T1, TResult> funcB = (Func__2<T1, TResult>)b;
		Func__2<T1, TResult> newDelegate = new Func__2<T1, TResult>()
		{
			public TResult invoke(T1 __p1)
			{
				TResult result = null;
				for (int i = 0; i < this.getDelegateList().size(); i++)
				{
					result = ((Func__2<T1, TResult>)this.getDelegateList().get(i)).invoke(__p1);
				}
				return result;
			}
		};
		FunctionDelegate.removeLists(newDelegate, funcA, funcB);
		// An empty list on a is the sign from removeLists that every entry was removed, so the
		// caller gets null rather than a delegate that does nothing.
		if (funcA.getDelegateList().size() < 1)
		{
			return null;
		}
		return newDelegate;
	}

	public abstract TResult invoke(T1 __p1);
}
