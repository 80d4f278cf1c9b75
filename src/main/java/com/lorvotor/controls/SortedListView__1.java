/*
 * Presents a read-only view of a source list in the order given by a list of source indices, so
 * position i of the view holds the source item at indexMap[i]. Both enumerators call getItem once
 * per step, so they read the source and the index map as they stand at each moveNext. Every
 * mutator, copyTo, getIsSynchronized and getSyncRoot throw UnsupportedOperationException. The view
 * keeps the two lists passed to its constructor and only reads from them.
 */
package com.lorvotor.controls;

/**
 *   Provides an IList implementation that is backed by a sorted order of another IList.
 */
class SortedListView__1<T> implements IList__1<T>, IHasTypeParameters
{
    protected TypeInfo elementTypeInfo;
    /**
     * Builds a new TypeInfo on each call; it describes this class with the element type as its one
     * type parameter, and IList, ICollection and IEnumerable of that element type as its base
     * types.
     */
    public TypeInfo getTypeInfo()
	{
    	TypeInfo result = new TypeInfo(IList__1.class,  new TypeInfo[] {elementTypeInfo});
    	TypeInfo ICollType = new TypeInfo(ICollection__1.class,  new TypeInfo[] {elementTypeInfo});
    	TypeInfo IEnumType = new TypeInfo(IEnumerable__1.class,  new TypeInfo[] {elementTypeInfo});

	    TypeInfo dummy = new TypeInfo(SortedListView__1.class);
	    dummy.baseTypeInfos = new TypeInfo[] { result, ICollType, IEnumType };
	    dummy.typeParameters = new TypeInfo[] {elementTypeInfo};
	    return dummy;
	}

    /**
     *   Creates a new instance of the {@link SortedListView__1} class.
     *
     * @param t The element type.
     * @param innerList The inner source list.
     * @param indexMap The sorted indices.
     */
    public SortedListView__1(TypeInfo t, IList__1<T> innerList, IList__1<Integer> indexMap)
    {
    	// indexMap should hold one source index for each source item, because getCount reports the
    	// source's count while getItem looks each position up in indexMap.
    	elementTypeInfo = t;
    	_sortedIndices = indexMap;
        _source        = innerList;
    }

    private IList__1<Integer> _sortedIndices;
    private IList__1<T> _source;

    public void add( T item)
    {
        throw new UnsupportedOperationException();
    }

    public void clear()
    {
        throw new UnsupportedOperationException();
    }

    public boolean contains( T item)
    {
        return _source.contains(item);
    }

    public int indexOf( T item)
    {
        // Translates through both lists: with source [c, a, b] and index map [1, 2, 0], c is at
        // source index 0, and 0 is at index map position 2, so indexOf(c) returns 2.
        int index = _source.indexOf(item);
        int outdex = _sortedIndices.indexOf(index);
        return outdex;
    }

    public void insert(int index, T item)
    {
    	throw new UnsupportedOperationException();
    }

    public boolean remove( T item)
    {
        throw new UnsupportedOperationException();
    }

    public void removeAt(int index)
    {
        throw new UnsupportedOperationException();
    }

    /**
     *   Not supported; the view is read-only.
     *
     * @param index The index of the element to set.
     * @param o      The element.
     */
    public T setItem(int index, T o)
    {
        throw new UnsupportedOperationException();
    }

    public T getItem(int index)
    {
        // The position is mapped first and then read from the source: with index map [1, 2, 0],
        // getItem(0) returns source item 1.
        int id = _sortedIndices.getItem(index);
        return _source.getItem(id);
    }

    public int getCount()
    {
        return _source.getCount();
    }

    public boolean getIsFixedSize()
    {
        return true;
    }

    public boolean getIsReadOnly()
    {
        return true;
    }

    public boolean getIsSynchronized()
    {
        throw new UnsupportedOperationException();
    }

    public Object getSyncRoot()
    {
        throw new UnsupportedOperationException();
    }

    public IEnumerator__1<T> getEnumerator() 
    {
    	// Passes the stored element type so the enumerator is created with it; the wrapper built
    	// below only forwards to $iterator.
    	return getEnumerator(this.elementTypeInfo);
    }
       
    private IEnumerator__1<T> getEnumerator(TypeInfo elementTypeInfo)
    {
    	final TypeInfo finalElementTypeInfo = elementTypeInfo;

    	// The anonymous enumerable exists only to produce one enumerator, and both of its methods
    	// end in $iterator with the captured element type.
    	return new EnumerableImpl__1<T>(elementTypeInfo) 
    	{
    		public IEnumerator getEnumeratorObject() 
    		{
    			return getEnumerator();
    		}
    		public IEnumerator__1<T> getEnumerator() 
    		{
                return $iterator(finalElementTypeInfo);
    		}
    	}.getEnumerator();

    }

    private IEnumerator__1<T> $iterator(TypeInfo __elementType)
    { 
        // The closure holds the loop counter outside the switch so each state can read and update
        // it between moveNext calls.
        class GetEnumeratorClosure<T>
        {
            public int index;
        }
        final GetEnumeratorClosure<T> closure = new GetEnumeratorClosure<T>();
        return new EnumeratorImpl__1<T>(__elementType)
        {
            public T current;
            public int state = 0;
            
            public  Object getCurrentObject() { return (Object)this.current; }
            public  T getCurrent() { return this.current; }

            // Runs as a state machine. States 0 and 1 set the counter to 0, state 5 tests it
            // against getCount, and state 2 reads the item and returns true. States 3 and 4
            // advance the counter and go back to 5. State 6 moves to -2, which returns false on
            // this call and every later call. For a three-item view, moveNext returns true three
            // times and then false.
            public  boolean moveNext()
            {
                for(;;) 
                {
                    switch(this.state) 
                    {
                        case 0: {
                            this.state = 1;
                            break;
                        }
                        case 1: {
                            closure.index = 0;
                            this.state = 5;
                            break;
                        }
                        case 2: {
                            // Calls getItem again on every step, so a change to the source made
                            // during enumeration shows up at the next step.
                            this.current = SortedListView__1.this.getItem(closure.index);
                            this.state = 3;
                            return true;
                        }
                        case 3: {
                            this.state = 4;
                            break;
                        }
                        case 4: {
                            closure.index++;
                            this.state = 5;
                            break;
                        }
                        case 5: {
                            if ((closure.index < SortedListView__1.this.getCount()))
                            {
                                this.state = 2;
                                break;
                            }
                            this.state = 6;
                            break;
                        }
                        case 6:
                        case -1: {
                            this.state = -2;
                            break;
                        }
                        case -2:
                        default: {
                            return false;
                        }
                    }
                }
            }
        };
    }
    
    /**
     * Builds the same state machine as $iterator, but untyped, with current stored as Object. It
     * is a separate instance, so it does not share progress with an enumerator from getEnumerator.
     */
    public IEnumerator getEnumeratorObject()
    {
        class GetEnumeratorObjectClosure<T>
        {
            public int index;
        }
        final GetEnumeratorObjectClosure<T> closure = new GetEnumeratorObjectClosure<T>();
        return new EnumeratorImpl()
        {
            public Object current;
            public int state = 0;
            
            public  Object getCurrentObject() { return this.current; }

            public  boolean moveNext()
            {
                for(;;) 
                {
                    switch(this.state) 
                    {
                        case 0: {
                            this.state = 1;
                            break;
                        }
                        case 1: {
                            closure.index = 0;
                            this.state = 5;
                            break;
                        }
                        case 2: {
                            this.current = SortedListView__1.this.getItem(closure.index);
                            this.state = 3;
                            return true;
                        }
                        case 3: {
                            this.state = 4;
                            break;
                        }
                        case 4: {
                            closure.index++;
                            this.state = 5;
                            break;
                        }
                        case 5: {
                            if ((closure.index < SortedListView__1.this.getCount()))
                            {
                                this.state = 2;
                                break;
                            }
                            this.state = 6;
                            break;
                        }
                        case 6:
                        case -1: {
                            this.state = -2;
                            break;
                        }
                        case -2:
                        default: {
                            return false;
                        }
                    }
                }
            }
        };
    }

    public void copyTo( T[] dest, int index)
    {
        throw new UnsupportedOperationException();
    }
}
