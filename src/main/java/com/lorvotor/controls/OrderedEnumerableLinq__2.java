package com.lorvotor.controls;

import java.util.Comparator;

/**
 * One key level of an ordering. Parent links chain the levels from the first key to the last.
 */
class OrderedEnumerableLinq__2<TElement, TKey>
	extends OrderedEnumerableBase__1<TElement>
	implements IHasTypeParameters
{

    private OrderedEnumerableBase__1<TElement> _parent;
    private Func__2<TElement, TKey> _keySelector;
    private Comparator<TKey> _comparer;
    private boolean _descending;
		/**
		 * Shadows the base field with the same value, which the constructor sets in both places.
		 */
		protected TypeInfo tElement;
		protected TypeInfo tKey;

		public TypeInfo getTypeInfo()
		{

			// create TypeInfo for the base class
			TypeInfo baseType = super.getTypeInfo();

			// create TypeInfo for current class
			TypeInfo ti = new TypeInfo(com.lorvotor.controls.OrderedEnumerableLinq__2.class);
			ti.baseTypeInfos = new TypeInfo[] { baseType };
			ti.typeParameters = new TypeInfo[] { this.tElement, this.tKey };
			return ti;
		}

    /**
     * Initializes a new instance of the OrderedEnumerableLinq class.
     */
    public OrderedEnumerableLinq__2(TypeInfo tElement, TypeInfo tKey, IEnumerable__1<TElement> source, Func__2<TElement, TKey> keySelector, Comparator<TKey> comparer, boolean descending)
    {
    	super(tElement);
			this.tElement = tElement;
			this.tKey = tKey;
			this.setSource(source);
			// There is no parent by default. createOrderedEnumerable sets it after construction.
			this.setParent(null);
			this.setKeySelector(keySelector);
			// A null comparer falls back to ComparerLinq__1 for the key type.
			this.setComparer(comparer == null ? new ComparerLinq__1(tKey) : comparer);
			this.setDescending(descending);
    }	// end of OrderedEnumerableLinq__2()

		/**
		 * The parent builds its sorter around this one as next, recursing up to the root. For keys
		 * a then b, this gives sorter a with next sorter b.
		 */
		public OrderedEnumerableBase__1<TElement> setParent(OrderedEnumerableBase__1<TElement> value)
		{
			this._parent = value;
			return value;
		}
		public OrderedEnumerableBase__1<TElement> getParent()
		{
			return this._parent;
		}

		public Func__2<TElement, TKey> setKeySelector(Func__2<TElement, TKey> value)
		{
			this._keySelector = value;
			return value;
		}
		public Func__2<TElement, TKey> getKeySelector()
		{
			return this._keySelector;
		}

		public Comparator<TKey> setComparer(Comparator<TKey> value)
		{
			this._comparer = value;
			return value;
		}
		public Comparator<TKey> getComparer()
		{
			return this._comparer;
		}

		public boolean setDescending(boolean value)
		{
			this._descending = value;
			return value;
		}
		public boolean getDescending()
		{
			return this._descending;
		}

    /**
     * Returns the enumerable sorter.
     */
    public EnumerableSorterBase__1<TElement> getEnumerableSorter(EnumerableSorterBase__1<TElement> next)
    {
			// Create sorter for current key
			EnumerableSorterBase__1<TElement> sorter = new EnumerableSorterLinq__2<TElement,TKey>(tElement, tKey, this.getKeySelector(), this.getComparer(), this.getDescending(), next);

			// if we have a parent, create a sorter for the parent
			// Otherwise, just use the current sorter
			return this.getParent() != null ? this.getParent().getEnumerableSorter(sorter) : sorter;
    }


}	// end of class OrderedEnumerableLinq__2
