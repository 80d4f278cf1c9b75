/*
 * A delegate with four arguments. Combining two delegates, or removing one from another, yields an
 * anonymous subclass that calls each single delegate in its list with the same four arguments in
 * list order and returns only the last result. FunctionDelegate.combine and remove call into this
 * through the first operand, which casts both operands.
 */
package com.lorvotor.controls;

/**
 * Delegate taking four arguments and returning a TResult.
 */
public abstract class Func__5<T1, T2, T3, T4, TResult> extends FunctionDelegate
{
	public Func__5()
	{
	}

	/**
	 * Gives the target and method name to FunctionDelegate, so removing through another delegate
	 * built from the same pair matches this one.
	 */
	public Func__5(Object target, String methodName)
	{
		super(target, methodName);
	}

	public FunctionDelegate combineCore(FunctionDelegate a, FunctionDelegate b)
	{
		return Func__5.staticCombineCore(a, b);
	}

	private static <T1, T2, T3, T4, TResult> FunctionDelegate staticCombineCore(FunctionDelegate a, FunctionDelegate b)
	{
		// Both casts are unchecked because the type arguments are erased; an operand of another
		// delegate class fails here with a ClassCastException.
		Func__5<T1, T2, T3, T4, TResult> funcA = (Func__5<T1, T2, T3, T4, TResult>)a;
		Func__5<T1, T2, T3, T4, TResult> funcB = (Func__5<T1, T2, T3, T4, TResult>)b;
		// As a C# multicast delegate: every entry runs, in order, and the last one's result is
		// returned.
		Func__5<T1, T2, T3, T4, TResult> newDelegate = new Func__5<T1, T2, T3, T4, TResult>()
		{
			public TResult invoke(T1 __p1, T2 __p2, T3 __p3, T4 __p4)
			{
				TResult result = null;
				for (int i = 0; i < this.getDelegateList().size(); i++)
				{
					result = ((Func__5<T1, T2, T3, T4, TResult>)this.getDelegateList().get(i)).invoke(__p1, __p2, __p3, __p4);
				}
				return result;
			}
		};
		// a's entries come first and b's after, each combined operand flattened, so x combined
		// with y and then z runs x, y and z in that order.
		FunctionDelegate.combineLists(newDelegate, funcA, funcB);
		return newDelegate;
	}

	public FunctionDelegate removeCore(FunctionDelegate a, FunctionDelegate b)
	{
		return Func__5.staticRemoveCore(a, b);
	}

	private static <T1, T2, T3, T4, TResult> FunctionDelegate staticRemoveCore(FunctionDelegate a, FunctionDelegate b)
	{
		Func__5<T1, T2, T3, T4, TResult> funcA = (Func__5<T1, T2, T3, T4, TResult>)a;
		Func__5<T1, T2, T3, T4, TResult> funcB = (Func__5<T1, T2, T3, T4, TResult>)b;
		Func__5<T1, T2, T3, T4, TResult> newDelegate = new Func__5<T1, T2, T3, T4, TResult>()
		{
			public TResult invoke(T1 __p1, T2 __p2, T3 __p3, T4 __p4)
			{
				TResult result = null;
				for (int i = 0; i < this.getDelegateList().size(); i++)
				{
					result = ((Func__5<T1, T2, T3, T4, TResult>)this.getDelegateList().get(i)).invoke(__p1, __p2, __p3, __p4);
				}
				return result;
			}
		};
		// For each of b's entries, the last matching entry of a is removed, so removing x from [x,
		// y, x] leaves [x, y].
		FunctionDelegate.removeLists(newDelegate, funcA, funcB);
		// removeLists empties a's list only when no entry remains, which makes the result null
		// here.
		if (funcA.getDelegateList().size() < 1)
		{
			return null;
		}
		return newDelegate;
	}

	/**
	 * The body of a single handler; the combined forms override it with the loop over their
	 * entries.
	 */
	public abstract TResult invoke(T1 __p1, T2 __p2, T3 __p3, T4 __p4);
}
