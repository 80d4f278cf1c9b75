/*
 * Lazily sorts a source sequence and yields its items in sorted order, with each later key sorting
 * only items tied on earlier keys. getEnumerator copies the source into a buffer on the first
 * moveNext call. It then asks the subclass for a chain of sorters, turns it into an index map and
 * yields buffer items through that map. createOrderedEnumerable adds another key by building a
 * child over the same source whose parent is this instance, so the sorter chain runs from the
 * first key to the last.
 */
package com.lorvotor.controls;

import java.util.Comparator;

abstract class OrderedEnumerableBase__1<TElement>
	implements IOrderedEnumerable__1<TElement>, IHasTypeParameters
{

		/**
		 * Holds the state one enumerator keeps between moveNext calls: the buffered items, the
		 * sorter, the sorted index map and the read position i.
		 */
		class GetEnumeratorClosure<TElement>
		{
				// Declare closure variables
				public EnumerableSorterBase__1<TElement> sorter;
				public int[] map;
				public BufferLinq__1<TElement> buffer;
				public int i;

		}	// end of class GetEnumeratorClosure

		/**
		 * Holds the createOrderedEnumerable arguments for use inside its anonymous helper.
		 */
		class CreateOrderedEnumerableClosure<TElement, TKey>
		{
				// Declare closure variables
				public Func__2<TElement, TKey> keySelector;
				public Comparator<TKey> comparer;
				public boolean descending;

		}	// end of class CreateOrderedEnumerableClosure

    private IEnumerable__1<TElement> _source;
		protected TypeInfo tElement;

		/**
		 * Reports this class with tElement as its only type parameter, and with
		 * IOrderedEnumerable__1 and IEnumerable__1, both over tElement, as its base types.
		 */
		public TypeInfo getTypeInfo()
		{

			// create TypeInfo for the base interfaces
			TypeInfo ti1 = new TypeInfo(com.lorvotor.controls.IOrderedEnumerable__1.class, new TypeInfo[] { this.tElement });
			TypeInfo ti2 = new TypeInfo(com.lorvotor.controls.IEnumerable__1.class, new TypeInfo[] { this.tElement });

			// create TypeInfo for current class
			TypeInfo ti = new TypeInfo(com.lorvotor.controls.OrderedEnumerableBase__1.class);
			ti.baseTypeInfos = new TypeInfo[]
				{
					ti1,
					ti2
				};
			ti.typeParameters = new TypeInfo[] { this.tElement };
			return ti;
		}

    /**
     * Initializes a new instance of the OrderedEnumerableBase__1 class.
     */
    public OrderedEnumerableBase__1(TypeInfo tElement)
    {
			this.tElement = tElement;
    }

    /**
     * Gets or sets the source enumerable.
     */
    public IEnumerable__1<TElement> setSource(IEnumerable__1<TElement> value)
    {
      _source = value;
			return value;
    }
    public IEnumerable__1<TElement> getSource()
    {
      return _source;
    }

    /**
     * Gets the enumerator.
     */
    public IEnumerator__1<TElement> getEnumerator()
    {
			// Buffer the source, sort it into an index map and yield the items in map order.
			return new EnumerableImpl__1<TElement>(tElement) {
				public IEnumerator getEnumeratorObject() {  return getEnumerator();  }
				
				public IEnumerator__1<TElement> getEnumerator() 
				{
					// Declare closure variables
					final GetEnumeratorClosure closure = new GetEnumeratorClosure();
						// Create and return an enumerator
						return new EnumeratorImpl__1<TElement>(OrderedEnumerableBase__1.this.tElement) {
	
							// Declare enumerator variables
							public int state = 0;
							public TElement current;
	
							public TElement getCurrent() {  return current;  }
							
							public Object getCurrentObject()
							{
								return (Object)current;
							}
							
							// Runs a state machine: 0 buffers the source, 1 goes to 9 when the
							// buffer is empty, 2 sorts, 7 tests the position, 4 yields an item,
							// and 5 and 6 advance. With 3 items it yields items[map[0]],
							// items[map[1]] and items[map[2]], then moves through 8, 9 and -2, and
							// every later call returns false.
							public boolean moveNext() 
							{
								while(true)
								{
									switch (state) 
									{
										case -2:
											return false;
							
										case 0:
											// The source is read on the first moveNext call, not
											// when the enumerator is created, so changes made to
											// the source before that call are seen.
											closure.buffer = new BufferLinq__1<TElement>(OrderedEnumerableBase__1.this.tElement, OrderedEnumerableBase__1.this.getSource());
											state = 1;
											break;
										case 1:
											if (closure.buffer.getCount() > 0) 
												state = 2;
											else 
												state = 9;
											break;
										case 2:
											// A null next makes this sorter the end of the chain;
											// a subclass with a parent hands its sorter to the
											// parent, which puts the parent's key first.
											closure.sorter = OrderedEnumerableBase__1.this.getEnumerableSorter(null);
											closure.map = closure.sorter.sort(closure.buffer.getItems(), closure.buffer.getCount());
											closure.i = 0;
											state = 7;
											break;
										case 7:
											if (closure.i < closure.buffer.getCount()) 
												state = 4;
											else 
												state = 8;
											break;
										case 4:
										{
											Object[] items = closure.buffer.getItems();
											// map holds buffer indexes in sorted order, so items
											// are yielded in that order without being moved in the
											// buffer.
											current = (TElement)items[closure.map[closure.i]];
											state = 5;
											return true;
										}
										case 5:
											state = 6;
											break;
										case 6:
											closure.i++;
											state = 7;
											break;
										case 8:
											state = 9;
											break;
										case 9:
											state = -2;
											break;
										default:
											break;
									}
								}
								
							}
						};
	
				}
	
			}.getEnumerator();
    }
    public IEnumerator getEnumeratorObject()
    {  return getEnumerator();  }


    /**
     * Creates an ordered enumerable for this linq group. 
     */
    public <TKey> IOrderedEnumerable__1<TElement> createOrderedEnumerable(final TypeInfo tKey, Func__2<TElement,TKey> keySelector, Comparator<TKey> comparer, boolean descending)
    {
					// Declare closure variables
    	final CreateOrderedEnumerableClosure closure = new CreateOrderedEnumerableClosure();
			closure.keySelector = keySelector;
			closure.comparer = comparer;
			closure.descending = descending;
					return new Object(){
							public OrderedEnumerableLinq__2<TElement, TKey> invoke() {
								// The child reads the same source, and setParent makes its
								// getEnumerableSorter put this instance's key ahead of the
								// child's.
								OrderedEnumerableLinq__2<TElement, TKey> ordered = new OrderedEnumerableLinq__2(tElement, tKey, getSource(), closure.keySelector, closure.comparer, closure.descending);
								ordered.setParent(OrderedEnumerableBase__1.this);
								return ordered;
							}
						}.invoke();
    }

    /**
     * Returns the enumerable sorter.
     */
    public abstract EnumerableSorterBase__1<TElement> getEnumerableSorter(EnumerableSorterBase__1<TElement> next);


}	// end of class OrderedEnumerableBase__1
