package com.lorvotor.controls;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every delegate type. A single delegate's list holds just itself; a combined one holds
 * the single delegates it calls, in order. Each subclass builds its combined instances in
 * combineCore/removeCore and fills their lists with combineLists/removeLists.
 */
public abstract class FunctionDelegate
{
	private Object _target;
	private String _methodName;
	private List<FunctionDelegate> _delegateList;

	public FunctionDelegate()
	{
		this._delegateList = new ArrayList<FunctionDelegate>();
		this._delegateList.add(this);
	}

	/**
	 * A delegate built from a target and a method name equals, for removal, any other delegate
	 * built from the same pair, so a handler can be removed through a freshly built copy.
	 */
	public FunctionDelegate(Object target, String methodName)
	{
		this();
		this._target = target;
		this._methodName = methodName;
	}

	public List<FunctionDelegate> getDelegateList()
	{
		return this._delegateList;
	}

	public abstract FunctionDelegate combineCore(FunctionDelegate a, FunctionDelegate b);

	public abstract FunctionDelegate removeCore(FunctionDelegate a, FunctionDelegate b);

	public static <T extends FunctionDelegate> T combine(T a, T b)
	{
		if (a == null)
		{
			return b;
		}
		if (b == null)
		{
			return a;
		}
		return (T)a.combineCore(a, b);
	}

	public static <T extends FunctionDelegate> T remove(T a, T b)
	{
		if (a == null)
		{
			return null;
		}
		if (b == null)
		{
			return a;
		}
		return (T)a.removeCore(a, b);
	}

	public static void combineLists(FunctionDelegate result, FunctionDelegate a, FunctionDelegate b)
	{
		List<FunctionDelegate> list = new ArrayList<FunctionDelegate>();
		list.addAll(entriesOf(a));
		list.addAll(entriesOf(b));
		result._delegateList = list;
	}

	/**
	 * Gives result a's entries less the last match of each of b's entries. When nothing is left,
	 * a's own list is emptied too, which is how the callers tell that the result is to be null;
	 * otherwise a is left as it is, so a delegate being invoked keeps its entries.
	 */
	public static void removeLists(FunctionDelegate result, FunctionDelegate a, FunctionDelegate b)
	{
		List<FunctionDelegate> list = new ArrayList<FunctionDelegate>(entriesOf(a));
		List<FunctionDelegate> toRemove = entriesOf(b);
		for (int i = toRemove.size() - 1; i >= 0; i--)
		{
			FunctionDelegate r = toRemove.get(i);
			for (int j = list.size() - 1; j >= 0; j--)
			{
				if (list.get(j).matches(r))
				{
					list.remove(j);
					break;
				}
			}
		}
		result._delegateList = list;
		if (list.size() < 1)
		{
			a._delegateList = new ArrayList<FunctionDelegate>();
		}
	}

	/**
	 * A single delegate whose list was emptied by removeLists still stands for itself when it is
	 * combined or removed again.
	 */
	private static List<FunctionDelegate> entriesOf(FunctionDelegate d)
	{
		if (d._delegateList.size() < 1)
		{
			List<FunctionDelegate> self = new ArrayList<FunctionDelegate>();
			self.add(d);
			return self;
		}
		return d._delegateList;
	}

	private boolean matches(FunctionDelegate other)
	{
		if (this == other)
		{
			return true;
		}
		if (this._methodName == null || other._methodName == null)
		{
			return false;
		}
		return this._target == other._target && this._methodName.equals(other._methodName);
	}
}
