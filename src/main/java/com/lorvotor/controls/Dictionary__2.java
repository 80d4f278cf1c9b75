package com.lorvotor.controls;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Dictionary API over a HashMap. The TypeInfo fields carry the generic arguments at runtime.
 */
class Dictionary__2<TKey, TValue> implements IDictionary__2<TKey, TValue>, IDictionary, IHasTypeParameters
{
	protected TypeInfo __tKey;
	protected TypeInfo __tValue;
	public TypeInfo getTypeInfo()
	{
		final TypeInfo __dictionaryIface = new TypeInfo(IDictionary__2.class, new TypeInfo[] { __tKey, __tValue });
		final TypeInfo __collectionIface1 = new TypeInfo(ICollection__1.class, new TypeInfo[] { new TypeInfo(KeyValuePair__2.class, new TypeInfo[0]) });
		final TypeInfo __enumerableIface = new TypeInfo(IEnumerable__1.class, new TypeInfo[] { new TypeInfo(KeyValuePair__2.class, new TypeInfo[0]) });
		TypeInfo __ti = new TypeInfo(Dictionary__2.class);
		__ti.baseTypeInfos = new TypeInfo[] { __dictionaryIface, __collectionIface1, __enumerableIface };
		__ti.typeParameters = new TypeInfo[] { __tKey, __tValue };
		return __ti;
	}
	private IEqualityComparer__1<TKey> _comparer = null;
    private HashMap<TKey, TValue> _inner;
	/** Class Dictionary<TKey, TValue> */
	public Dictionary__2
		(
	  TypeInfo  __tKey, 
	  TypeInfo __tValue)
	{
		this.__tKey = __tKey;
		this.__tValue = __tValue;
        
		/** constructor Dictionary
			
		 */

        _inner = new HashMap<TKey, TValue>();
        
	}
	public Dictionary__2
	(
	 TypeInfo __tKey,
	 TypeInfo __tValue,
	 int capacity)
	{
		this.__tKey = __tKey;
		this.__tValue = __tValue;
        
		/** constructor Dictionary
			\param capacity \x: class='int'\x
		 */

        _inner = new HashMap<TKey, TValue>();
        
	}
	public Dictionary__2
	(
	 TypeInfo __tKey, 
	 TypeInfo __tValue,
	 IEqualityComparer__1<TKey> comparer )
	{
		this.__tKey = __tKey;
		this.__tValue = __tValue;
        
		/** constructor Dictionary
			\param comparer \x: class='IEqualityComparer<TKey>'\x
		 */

        _inner = new HashMap<TKey, TValue>();
		this._comparer = comparer;
        
	}
	/** property getter Count
		\returns \x: class='int'\x
	 */
	public int getCount()
	{
		return  _inner.size();
	}
	/** indexer setter Item
		\param key \x: class='TKey'\x
		\param value \x: class='TValue'\x
		\returns \x: class='<TValue>'\x
	 */
	public TValue setItem(TKey key, TValue value)
	{
		// Adds the key, or overwrites the value if the key already exists.
		_inner.put(key, value);
		return value;
	}
	/** readonly indexer Item
		\param key \x: class='TKey'\x
		\returns \x: class='<TValue>'\x
	 */
	public TValue getItem (TKey key)
	{
		// A missing key gives null rather than an exception.
		return this._inner.get(key);
		
	}
    /// <summary>
    /// Gets the number of key/value pairs contained in this dictionary.
    /// </summary>
    public int getLength()
    {
        return this._inner.size();
    }
    

	/** function containsKey
		\param key \x: class='TKey'\x
		\returns \x: class='bool'\x
	 */
	public boolean containsKey (TKey key)
	{
		return _inner.containsKey(key);
	}
	/** function removeKey
		\param key \x: class='TKey'\x
		\returns \x: class='bool'\x
	 */
	public boolean removeKey (TKey key)
	{
		// Returns false only for an absent key; a key mapped to null is still removed and gives true.
		boolean had = _inner.containsKey(key);
		_inner.remove(key);
		return had; 
	}
	/** function clear
		
	 */
	public void clear ()
	{
		_inner.clear();
	}
	/** function add
		\param key \x: class='TKey'\x
		\param value \x: class='TValue'\x
	 */
	public void add (TKey key, TValue value)
	{
		// No duplicate check is made: an existing key is overwritten, the same as with setItem.
		_inner.put(key, value);
	}
	/** function tryGetValue
		\param key \x: class='TKey'\x
		\param out value \x: class='<TValue>'\x
		\returns \x: class='bool'\x
	 */
	public boolean tryGetValue (TKey key, ByRefParam<TValue> __p_value)
	{
		// containsKey is checked first, so a key mapped to null still returns true, with a null
		// value.
		if (!_inner.containsKey(key))
		{
			__p_value.value = null;
			return false;
		}
		__p_value.value = _inner.get(key);
		return true;
	}
	/** function getKeys
		\returns \x: class='IEnumerable<TKey>'\x
	 */
	public IEnumerable__1<TKey> getKeys ()
	{
		// Built over HashMap.keySet(), so key order is unspecified.
		return new IterableWrapper__1<TKey>(this.__tKey, _inner.keySet());
	}
	/** function getValues
		\returns \x: class='IEnumerable<TValue>'\x
	 */
	public  IEnumerable__1<TValue> getValues ()
	{
		return new IterableWrapper__1<TValue>(this.__tValue, _inner.values());
	
	}
	/** function add
		\param item \x: class='KeyValuePair<TKey,TValue>'\x
	 */
	public  void add (KeyValuePair__2<TKey, TValue> item)
	{	
		add(item.getKey(), item.getValue());
	}
	/** function contains
		\param item \x: class='KeyValuePair<TKey,TValue>'\x
		\returns \x: class='bool'\x
	 */
	public  boolean contains (KeyValuePair__2<TKey, TValue> item)
	{	
		// Both the key and the pair's value are compared.
		return this.containsKey(item.getKey()) && Objects.equals(_inner.get(item.getKey()), item.getValue());
	}
	/** function copyTo
		\param array \x: class='KeyValuePair<TKey,TValue>' elementType='true'\x
		\param arrayIndex \x: class='int'\x
	 */
	public  void copyTo (KeyValuePair__2<TKey, TValue> array[], int arrayIndex)
	{
		throw new UnsupportedOperationException();
	}
	/** function remove
		\param item \x: class='KeyValuePair<TKey,TValue>'\x
		\returns \x: class='bool'\x
	 */
	public  boolean remove (KeyValuePair__2<TKey, TValue> item)
	{
		// The value is ignored; true is returned only when the key was removed.
		return removeKey(item.getKey());
	}
	/** function keyValueEnumerableGenerator
		\returns \x: class='IEnumerable<KeyValuePair<TKey,TValue>>'\x
	 */
	private IEnumerable__1<KeyValuePair__2<TKey, TValue>> keyValueEnumerableGenerator ()
	{
        IterableWrapper__1<Map.Entry<TKey, TValue>> wrapper = new IterableWrapper__1<Map.Entry<TKey, TValue>>(
        		new TypeInfo(Map.Entry.class, new TypeInfo[0])
        		, _inner.entrySet());
        
        IEnumerator__1<Map.Entry<TKey, TValue>> enumerator = wrapper.getEnumerator();
        
        // Pairs are copied into a new list, so the enumerator does not reflect changes made to the
        // map after it was created.
        List__1<KeyValuePair__2<TKey, TValue>> kvp = new List__1<KeyValuePair__2<TKey, TValue>>(new TypeInfo(KeyValuePair__2.class, new TypeInfo[0]));
        for (IEnumerator__1<Map.Entry<TKey, TValue>> enumerator2 = wrapper.getEnumerator(); enumerator2.moveNext(); )
        {
        	Map.Entry<TKey, TValue> entry = enumerator2.getCurrent();
        	
        	kvp.add(new KeyValuePair__2<TKey, TValue>(this.__tKey, this.__tValue, entry.getKey(), entry.getValue()));
        }
        return kvp;
	}
public IEnumerator__1<KeyValuePair__2<TKey,TValue>> getEnumerator()
{
	return keyValueEnumerableGenerator().getEnumerator();
}
public IEnumerator getEnumeratorObject() {
	throw new UnsupportedOperationException();
}
public boolean getIsReadOnly() {
	return false;
}

}
