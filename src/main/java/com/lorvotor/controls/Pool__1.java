package com.lorvotor.controls;

/**
 * Indexed pool: getItem(i) makes sure items 0..i are active, setCount releases those past the
 * count. Released items wait in the inactive list for reuse (last released, first reused); when
 * more of them wait than twice the smallest power of two above the active count, the surplus is
 * destroyed.
 */
public class Pool__1<T>
{
	private List__1<T> _active;
	private List__1<T> _inactive;
	private Func__1<T> _create;
	private Action__1<T> _activate;
	private Action__1<T> _disactivate;
	private Action__1<T> _destroy;

	public Pool__1(TypeInfo t)
	{
		this._active = new List__1<T>(t);
		this._inactive = new List__1<T>(t);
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

	public Action__1<T> setDisactivate(Action__1<T> value)
	{
		this._disactivate = value;
		return value;
	}

	public Action__1<T> setDestroy(Action__1<T> value)
	{
		this._destroy = value;
		return value;
	}

	public List__1<T> getActive()
	{
		return this._active;
	}

	public List__1<T> getInactive()
	{
		return this._inactive;
	}

	public int getCount()
	{
		return this._active.getCount();
	}

	public int setCount(int value)
	{
		if (value > this._active.getCount())
		{
			this.getItem(value - 1);
		}
		while (this._active.getCount() > value)
		{
			int last = this._active.getCount() - 1;
			T item = this._active.inner[last];
			this._active.removeAt(last);
			if (this._disactivate != null)
			{
				this._disactivate.invoke(item);
			}
			this._inactive.add(item);
		}
		int keep = 2;
		for (int count = this._active.getCount(); count != 0; count = count >> 1)
		{
			keep = keep << 1;
		}
		while (this._inactive.getCount() > keep)
		{
			this.destroyLastInactive();
		}
		return value;
	}

	public T getItem(int index)
	{
		while (index >= this._active.getCount())
		{
			T item;
			if (this._inactive.getCount() > 0)
			{
				int last = this._inactive.getCount() - 1;
				item = this._inactive.inner[last];
				this._inactive.removeAt(last);
			}
			else
			{
				item = this._create.invoke();
			}
			if (this._activate != null)
			{
				this._activate.invoke(item);
			}
			this._active.add(item);
		}
		return this._active.inner[index];
	}

	/**
	 * Releases every item and destroys them all.
	 */
	public void clear()
	{
		this.setCount(0);
		while (this._inactive.getCount() > 0)
		{
			this.destroyLastInactive();
		}
	}

	private void destroyLastInactive()
	{
		int last = this._inactive.getCount() - 1;
		T item = this._inactive.inner[last];
		this._inactive.removeAt(last);
		if (this._destroy != null)
		{
			this._destroy.invoke(item);
		}
	}
}
