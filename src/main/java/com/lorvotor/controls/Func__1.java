/*
 * A delegate with no arguments. Its combined and reduced forms are anonymous subclasses that run a
 * list of single delegates and return the last result. FunctionDelegate.combine and remove call
 * combineCore and removeCore on the first operand, which casts both operands to this type.
 */
package com.lorvotor.controls;

/**
 * Delegate taking no arguments and returning a TResult.
 */
public abstract class Func__1<TResult> extends FunctionDelegate
{
	public Func__1()
	{
	}

	public Func__1(Object target, String methodName)
	{
		super(target, methodName);
	}

	public FunctionDelegate combineCore(FunctionDelegate a, FunctionDelegate b)
	{
		return Func__1.staticCombineCore(a, b);
	}

	private static <TResult> FunctionDelegate staticCombineCore(FunctionDelegate a, FunctionDelegate b)
	{
		Func__1<TResult> funcA = (Func__1<TResult>)a;
		Func__1<TResult> funcB = (Func__1<TResult>)b;
		// As a C# multicast delegate: every entry runs, in order, and the last one's result is
		// returned.
		Func__1<TResult> newDelegate = new Func__1<TResult>()
		{
			public TResult invoke()
			{
				TResult result = null;
				for (int i = 0; i < this.getDelegateList().size(); i++)
				{
					result = ((Func__1<TResult>)this.getDelegateList().get(i)).invoke();
				}
				return result;
			}
		};
		// combineLists flattens both operands' entries into the new list, so every entry is a
		// single delegate and invoking one never loops into another list.
		FunctionDelegate.combineLists(newDelegate, funcA, funcB);
		return newDelegate;
	}

	public FunctionDelegate removeCore(FunctionDelegate a, FunctionDelegate b)
	{
		return Func__1.staticRemoveCore(a, b);
	}

	private static <TResult> FunctionDelegate staticRemoveCore(FunctionDelegate a, FunctionDelegate b)
	{
		Func__1<TResult> funcA = (Func__1<TResult>)a;
		Func__1<TResult> funcB = (Func__1<TResult>)b;
		Func__1<TResult> newDelegate = new Func__1<TResult>()
		{
			public TResult invoke()
			{
				TResult result = null;
				for (int i = 0; i < this.getDelegateList().size(); i++)
				{
					result = ((Func__1<TResult>)this.getDelegateList().get(i)).invoke();
				}
				return result;
			}
		};
		FunctionDelegate.removeLists(newDelegate, funcA, funcB);
		// removeLists empties a's list only when nothing is left. Combining x and y and then
		// removing both therefore ends in null.
		if (funcA.getDelegateList().size() < 1)
		{
			return null;
		}
		return newDelegate;
	}

	public abstract TResult invoke();
}
