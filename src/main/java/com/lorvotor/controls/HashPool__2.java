/*
 * A keyed object pool: getItem returns the value already active under a key, or else takes one
 * from the inactive list (or makes one with the create callback), runs the activate callback and
 * records it as active. remove moves a value from the active dictionary back to the inactive list
 * after the disactivate callback, then trims that list with the destroy callback. The active
 * dictionary and inactive list are shared by all methods, and each value is in at most one of them
 * at a time.
 */
package com.lorvotor.controls;

class HashPool__2<TKey, TValue> implements IHashPool__2<TKey, TValue>, IHasTypeParameters
{
	protected TypeInfo __tKey;
	protected TypeInfo __tValue;
	/**
	 * Builds a new description on each call, listing IHashPool__2 of both type parameters and
	 * IPool__1 of the value type as base types.
	 */
	public TypeInfo getTypeInfo()
	{
			TypeInfo typeArgument_0 = new TypeInfo(IHashPool__2.class, new TypeInfo[] {__tKey, __tValue});
			TypeInfo typeArgument_1 = new TypeInfo(IPool__1.class, new TypeInfo[] {__tValue});

			TypeInfo ti = new TypeInfo(HashPool__2.class);
			ti.baseTypeInfos = new TypeInfo[] {typeArgument_0, typeArgument_1};
			ti.typeParameters = new TypeInfo[] {__tKey, __tValue};

			return ti;
	}

	private List__1<TValue> _inactive;
	protected List__1<TValue> setInactive(List__1<TValue> value)
	{
								_inactive = value; return value;
	}
	protected List__1<TValue> getInactive()
	{
								return _inactive;
	}
	private Dictionary__2<TKey, TValue> _active;
	protected Dictionary__2<TKey, TValue> setActive(Dictionary__2<TKey, TValue> value)
	{
									_active = value; return value;
	}
	protected Dictionary__2<TKey, TValue> getActive()
	{
									return _active;
	}
	/**
	 * Both collections start empty and every callback starts null, so setCreate must be called
	 * before the first getItem that finds the inactive list empty.
	 */
	public HashPool__2(TypeInfo ___tkey, TypeInfo ___tvalue)
	{
		__tKey = ___tkey;
		__tValue = ___tvalue;

		setInactive(new List__1<TValue>(___tvalue));
		setActive(new Dictionary__2<TKey, TValue>(___tkey, ___tvalue));
	}
	private Func__1<TValue> _create;
	public Func__1<TValue> setCreate(Func__1<TValue> value)
	{
									_create = value; return value;
	}
	public Func__1<TValue> getCreate()
	{
									return _create;
	}
	private Action__1<TValue> _disactivate;
	public Action__1<TValue> setDisactivate(Action__1<TValue> value)
	{
										_disactivate = value; return value;
	}
	public Action__1<TValue> getDisactivate()
	{
										return _disactivate;
	}
	private Action__1<TValue> _activate;
	public Action__1<TValue> setActivate(Action__1<TValue> value)
	{
										_activate = value; return value;
	}
	public Action__1<TValue> getActivate()
	{
										return _activate;
	}
	private Action__1<TValue> _destroy;
	public Action__1<TValue> setDestroy(Action__1<TValue> value)
	{
										_destroy = value; return value;
	}
	public Action__1<TValue> getDestroy()
	{
										return _destroy;
	}
	public TValue getItem(TKey key)
	{
										final __closure_HashPool_getItem<TKey, TValue> closure = new __closure_HashPool_getItem<TKey, TValue>();
										closure.key = key;
										closure.ret = null;
										// The lookup runs in an anonymous class, which can only
										// read effectively final locals, so the key and the found
										// value travel through the closure object.
										if (!new Object()
{
	public boolean invoke()
	{
													ByRefParam<TValue> tempRef_ret = new ByRefParam<TValue>(closure.ret);
													boolean found = getActive().tryGetValue(closure.key, tempRef_ret);
													closure.ret = tempRef_ret.value;
													return found;
	}
}

.invoke())
										{
											// Reuses the last inactive item so that removeAt works
											// at the end of the list and shifts nothing.
											if (getInactive().getCount() > 0)
											{
												closure.ret = getInactive().inner[getInactive().getCount() - 1];
												getInactive().removeAt(getInactive().getCount() - 1);
											}
											else
											{
												//create

												closure.ret = getCreate().invoke();
											}

											// Activation runs before the value is stored under the
											// key.
											if (getActivate() != null)
											{
												//activate

												getActivate().invoke(closure.ret);
											}

											getActive().setItem(closure.key, closure.ret);
										}

										return closure.ret;
	}
	public IEnumerable__1<TKey> getActiveKeys()
	{
										return getActive().getKeys();
	}
	public boolean isActiveKey(TKey key)
	{
										return getActive().containsKey(key);
	}
	public void remove(TKey key)
	{
										final __closure_HashPool_Remove<TKey, TValue> closure = new __closure_HashPool_Remove<TKey, TValue>();
										closure.key = key;
										closure.remove = null;

										if (new Object()
{
	public boolean invoke()
	{
													ByRefParam<TValue> tempRef_remove = new ByRefParam<TValue>(closure.remove);
													boolean found = getActive().tryGetValue(closure.key, tempRef_remove);
													closure.remove = tempRef_remove.value;
													return found;
	}
}

.invoke())
										{
											// The key is dropped from the active dictionary before
											// the value joins the inactive list.
											getActive().removeKey(closure.key);

											if (getDisactivate() != null)
											{
												//disactivate

												getDisactivate().invoke(closure.remove);
											}

											getInactive().add(closure.remove);

											// pool cleaning:
											// find a power of two i larger than the active count
											//    and keep at most i inactive items
											int count = getActive().getCount();
											// The loop doubles i once per bit of the active count.
											// For example, 3 active items leave i at 8, 1 gives 4,
											// and 0 gives 2.
											int i = 2;
											while (count != 0)
											{
												count = count >> 1;
												i = i << 1;
											}

											// Inactive items from index i upward are passed to the
											// destroy callback and removed, so that callback has
											// to be set once the inactive list outgrows the bound.
											if (i < getInactive().getCount())
											{
												for (int j = i; j < getInactive().getCount(); j++)
												{
													getDestroy().invoke(getInactive().inner[j]);
												}

												getInactive().removeRange(i, getInactive().getCount() - i);
											}
										}
	}
	/**
	 * The keys are copied first because remove changes the active dictionary while it is being
	 * walked. After the last removal the active count is 0, so at most 2 inactive items stay.
	 */
	public void clear()
	{
										List__1<TKey> list = new List__1<TKey>(__tKey);
										IEnumerator__1<TKey> tempVar = getActive().getKeys().getEnumerator();
										while (tempVar.moveNext())
										{
											list.add(tempVar.getCurrent());
										}

										IEnumerator__1<TKey> tempVar2 = list.getEnumerator();
										while (tempVar2.moveNext())
										{
											remove(tempVar2.getCurrent());
										}
	}
	public int getActiveCount()
	{
										return getActive().getCount();
	}
	/**
	 * Visits inactive items first, then the active values.
	 */
	public void doToAll(Action__1<TValue> action)
	{

										for (int i = 0; i < getInactive().getCount(); i++)
										{
											action.invoke(getInactive().inner[i]);
										}

										IEnumerator__1<TValue> tempVar = getActive().getValues().getEnumerator();
										while (tempVar.moveNext())
										{
											action.invoke(tempVar.getCurrent());
										}
	}

	class __closure_HashPool_getItem<TKey, TValue>
	{
		public TKey key;
		public TValue ret;
	}

	class __closure_HashPool_Remove<TKey, TValue>
	{
		public TKey key;
		public TValue remove;
	}

}
