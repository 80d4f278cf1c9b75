/*
 * Presents a reordered or reduced view of an inner list through a list of indices, where position
 * i of this view is the inner item at _indexes[i]. Reads go through that mapping, while getCount
 * and clear act only on the index list. The add, insert, remove, set and copyTo calls throw
 * UnsupportedOperationException. Both enumerators walk the index list lazily with a small state
 * machine and fetch each inner item as it is reached.
 */
package com.lorvotor.controls;

class RearrangedList__1<T> implements IList__1<T>, IHasTypeParameters
{
	@Override
	public TypeInfo getTypeInfo()
	{
		TypeInfo a = new TypeInfo(IList__1.class, new TypeInfo[] { __t } );
		TypeInfo b = new TypeInfo(ICollection__1.class, new TypeInfo[] { __t } );
		TypeInfo c = new TypeInfo(IEnumerable__1.class, new TypeInfo[] { __t } );

		TypeInfo ti = new TypeInfo(RearrangedList__1.class);
		ti.baseTypeInfos = new TypeInfo[] { a, b, c };
		ti.typeParameters = new TypeInfo[] { __t };
		return ti;
	}

    /**
     * Keeps references to both lists, so later changes to either one show through this view.
     * getItem hands each index entry straight to inner.getItem, so entries are expected to be
     * positions in inner.
     */
    public RearrangedList__1(TypeInfo typeInfo, IList__1<T> inner, IList__1<Integer> indices)
	{
        __t = typeInfo;
        _inner = inner;
        _indexes = indices;
    }

    /**
     * Maps backwards: it finds the item's inner position, then the view position that holds that
     * inner position. For indices [2, 0, 1] and an item at inner position 0, the result is 1.
     */
    public int indexOf(T item)
	{
        int index = _inner.indexOf(item);

        if (index == -1)
		{
            return -1;
        }

        index = _indexes.indexOf(index);

        return index;
    }

    public void insert(int index, T item)
	{
        throw new UnsupportedOperationException();
    }

    public void removeAt(int index)
	{
        throw new UnsupportedOperationException();
    }

    public T setItem(int index, T value)
	{
        throw new UnsupportedOperationException();
    }

    /**
     * With indices [2, 0, 1], getItem(0) reads inner position 2 and getItem(2) reads inner
     * position 1.
     */
    public T getItem(int index)
	{
        index = _indexes.getItem(index);
        return _inner.getItem(index);
    }

    public void add(T item)
	{
        throw new UnsupportedOperationException();
    }

    /**
     * Empties only the index list, so getCount drops to zero while the inner list keeps its items.
     */
    public void clear()
	{
        _indexes.clear();
    }

    /**
     * Checks the whole inner list, so it also returns true for an item that no entry of the index
     * list points to.
     */
    public boolean contains(T item)
	{
        return _inner.contains(item);
    }

    public void copyTo(T[] array, int arrayIndex)
	{
        throw new UnsupportedOperationException();
    }

    public int getCount()
	{
        return _indexes.getCount();
    }

    public boolean getIsReadOnly()
	{
        return true;
    }

    public boolean remove(T item)
	{
        throw new UnsupportedOperationException();
    }

    // IEnumerable<T>
    public IEnumerator__1<T> getEnumerator()
	{
        // Each call builds a fresh enumerable and enumerator with its own closure, so separate
        // enumerations keep separate positions.
        EnumerableImpl__1<T> ei = new EnumerableImpl__1<T>(__t)
		{
	        public IEnumerator getEnumeratorObject()
			{
	            return this.getEnumerator();
	        }

	        public IEnumerator__1<T> getEnumerator()
			{
	            // Holds the index enumerator and the current inner position that the moveNext
	            // state machine shares between calls.
	            class __closure_RearrangedList_GetEnumerator<T>
				{
	                public IEnumerator__1<Integer> en;
	                public int ind;
	            }
	            final __closure_RearrangedList_GetEnumerator<T> __closure = new __closure_RearrangedList_GetEnumerator<T>();

	            return new EnumeratorImpl__1<T>(__t)
                {
	                public T __current;
	                public int __state = 0;

	                public Object getCurrentObject()
					{
	                    return __current;
	                }

	                public T getCurrent()
					{
	                    return __current;
	                }

	                // State 0 starts the machine and state 1 gets the index enumerator. State 4
	                // advances it, moving to 2 for an item or to 5 at the end. State 2 fetches the
	                // inner item, leaves state 3 and returns true, and 3 resumes at 4 on the next
	                // call. State 5 becomes -2, which ends the loop and makes every later call
	                // return false.
	                public boolean moveNext()
					{
	                    // Advance the state machine until an item is produced or it finishes.
	                    do
						{
	                        switch (__state)
							{
	                            case -2:
	                                return false;

	                            case 1:
	                                // The index enumerator is taken on the first moveNext, not
	                                // when the enumerator is created, so index changes made before
	                                // that first call are seen.
	                                __closure.en = _indexes.getEnumerator();
	                                __state = 4;
	                                break;

	                            case 2:
	                                // Unboxes the Integer index, so a null entry in the index list
	                                // throws NullPointerException here.
	                                __closure.ind = (int)__closure.en.getCurrent();
	                                __current = _inner.getItem(__closure.ind);
	                                __state = 3;
	                                return true;

	                            case 3:
	                                __state = 4;
	                                break;

	                            case 4:
	                                if(__closure.en.moveNext())
									{
	                                    __state = 2;
	                                }
	                                else
									{
	                                    __state = 5;
	                                }
	                                break;

	                            case 5:
	                                __state = -2;
	                                break;

	                            case 0:
	                                __state = 1;
	                                break;
	                        }
	                    }
	                    while (__state > 0);

	                    return false;
	                }
            	};
        	}
    	};

    	return ei.getEnumerator();
	}

    // IEnumerable
    public IEnumerator getEnumeratorObject()
	{
        // Runs the same state machine as getEnumerator, but typed as Object for the non-generic
        // interface.
        EnumerableImpl ei = new EnumerableImpl()
		{
        	public IEnumerator getEnumeratorObject()
			{
	            class __closure_RearrangedList_getEnumeratorObject<T>
                {
	                public IEnumerator__1<Integer> en;
	                public int ind;
	            }

	            final __closure_RearrangedList_getEnumeratorObject<T> __closure = new __closure_RearrangedList_getEnumeratorObject<T>();

	            return new EnumeratorImpl()
                {
	                public Object __current;
	                public int __state = 0;

	                public Object getCurrentObject()
					{
	                    return __current;
	                }

	                public boolean moveNext()
					{
	                    // Advance the state machine until an item is produced or it finishes.
	                    do
						{
	                        switch (__state)
							{
	                            case -2:
	                                return false;

	                            case 1:
	                                __closure.en = _indexes.getEnumerator();
	                                __state = 4;
	                                break;

	                            case 2:
	                                __closure.ind = (int)__closure.en.getCurrent();
	                                __current = _inner.getItem(__closure.ind);
	                                __state = 3;
	                                return true;

	                            case 3:
	                                __state = 4;
	                                break;

	                            case 4:
	                                if (__closure.en.moveNext())
									{
	                                    __state = 2;
	                                }
	                                else
									{
	                                    __state = 5;
	                                }
	                                break;

	                            case 5:
	                                __state = -2;
	                                break;

	                            case 0:
	                                __state = 1;
	                                break;
	                        }
	                    }
	                    while (__state > 0);

	                    return false;
	                }
	            };
        	}
    	};

    	return ei.getEnumeratorObject();
	}

	private IList__1<T> _inner;
    private IList__1<Integer> _indexes;

	protected TypeInfo __t;

} // RearrangedList__1
