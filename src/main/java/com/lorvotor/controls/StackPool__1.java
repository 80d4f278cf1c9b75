package com.lorvotor.controls;

/**
 * Pool used as a stack: pop hands out an item (reused or created, then activated), push takes it
 * back (deactivated). While DeferDisactivate is true, pushed items are kept as they are, so an
 * item pushed and popped again in one pass is never deactivated; turning it off deactivates those
 * still in the pool. As in Pool__1, surplus waiting items are destroyed.
 */
public class StackPool__1<T>
{
	private List__1<T> _inactive;
	private List__1<T> _deferred;
	private int _activeCount;
	private boolean _deferDisactivate;
	private Func__1<T> _create;
	private Action__1<T> _activate;
	private Action__1<T> _deactivate;
	private Action__1<T> _destroy;

	public StackPool__1(TypeInfo t)
	{
		this._inactive = new List__1<T>(t);
		this._deferred = new List__1<T>(t);
	}

	public Func__1<T> setCreate(Func__1<T> value)
	{
		this._create = value;
		return value;
	}

	public Action__1<T> setActivate(Action__1<T> value)
	{
		this._activate = value;
		return value;
	}

	public Action__1<T> setDeactivate(Action__1<T> value)
	{
		this._deactivate = value;
		return value;
	}

	public Action__1<T> setDestroy(Action__1<T> value)
	{
		this._destroy = value;
		return value;
	}

	public boolean setDeferDisactivate(boolean value)
	{
		this._deferDisactivate = value;
		if (!value)
		{
			for (int i = 0; i < this._deferred.getCount(); i++)
			{
				this.deactivate(this._deferred.inner[i]);
			}
			this._deferred.clear();
			this.trim();
		}
		return value;
	}

	public T pop()
	{
		this._activeCount++;
		if (this._deferred.getCount() > 0)
		{
			return this.takeLast(this._deferred);
		}
		T item = this._inactive.getCount() > 0 ? this.takeLast(this._inactive) : this._create.invoke();
		if (this._activate != null)
		{
			this._activate.invoke(item);
		}
		return item;
	}

	public void push(T item)
	{
		this._activeCount--;
		if (this._deferDisactivate)
		{
			this._deferred.add(item);
			return;
		}
		this.deactivate(item);
		this.trim();
	}

	private void deactivate(T item)
	{
		if (this._deactivate != null)
		{
			this._deactivate.invoke(item);
		}
		this._inactive.add(item);
	}

	private void trim()
	{
		int keep = 2;
		for (int count = Math.max(0, this._activeCount); count != 0; count = count >> 1)
		{
			keep = keep << 1;
		}
		while (this._inactive.getCount() > keep)
		{
			T item = this.takeLast(this._inactive);
			if (this._destroy != null)
			{
				this._destroy.invoke(item);
			}
		}
	}

	private T takeLast(List__1<T> list)
	{
		int last = list.getCount() - 1;
		T item = list.inner[last];
		list.removeAt(last);
		return item;
	}
}
