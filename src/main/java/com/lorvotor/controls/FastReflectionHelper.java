package com.lorvotor.controls;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

///	<summary>
///	A class that encapsulates a property name and optional index accessor.
///	</summary>
///	<remarks>
///	<para>The class is a helper that can store both simple and nested ("Sales.Amount", 
///	"Customer.Address.Zip") property names. It can additionally parse out indexers 
///	from property names. Indexers are provided in square brackets and can either be integers 
///	(e.g. Series[2]) or strings (e.g. DescriptionsDictionary[latitude])</para>
///	<para>The class also maintains delegate caches for a set of type/property values so 
///	that the overall reflection expense is reduced. Updates to the property name will clear the cache. 
///	</para>
///	<para>If an indexer is specified it does not support setting the value.</para>
///	</remarks>
class FastReflectionHelper
{
	///	#region Member Variables

	private GetValueOperation _getValueMode;

	/**
	 * Set by the no-argument constructor and by setPropertyName for a null or empty name. While
	 * set, getPropertyValue always returns null.
	 */
	private boolean _invalid;

	// Used for composite chains
	private FastReflectionHelper innerHelper = null;

	/**
	 * Holds only the first segment of the path. For an indexer it holds the bracket text without
	 * the brackets.
	 */
	private String propertyName = null;

	/**
	 * Last type seen. Acts as a one-entry cache key shared by the property and indexer lookups;
	 * setPropertyName sets it to null to force a fresh lookup.
	 */
	private Class<?> type = null;

	private Func__2<Object, Object> getPropertyValue = null;

	private Dictionary__2<Class<?>, Func__2<Object, Object>> getPropertyValueDictionary = new Dictionary__2<Class<?>, Func__2<Object, Object>>( new TypeInfo(Class.class), new TypeInfo(Func__2.class, new TypeInfo[0]) );

	// For indexers. If the name cannot be parsed as an int it is used as a string key
	private Func__3<Object, String, Object> getStringIndexValue = null;

	private Dictionary__2<Class<?>, Func__3<Object, String, Object>> getStringIndexValueDictionary = new Dictionary__2<Class<?>, Func__3<Object, String, Object>>( new TypeInfo(Class.class), new TypeInfo(Func__3.class, new TypeInfo[0]) );

	// If tryParse is successful then we treat it as an int
	private Func__3<Object, Integer, Object> getIntIndexValue = null;

	private Dictionary__2<Class<?>, Func__3<Object, Integer, Object>> getIntIndexValueDictionary = new Dictionary__2<Class<?>, Func__3<Object, Integer, Object>>( new TypeInfo(Class.class), new TypeInfo(Func__3.class, new TypeInfo[0]) );

	private PropertyInfo propertyInfo = null;

	///	#endregion // Member Variables

	///	#region Constructors
	

	///	<summary>
	///	Initializes a new instance of the <see cref="FastReflectionHelper"/> class that is used as an inner helper.
	///	</summary>
	///	<param name="bUseTraditionalReflection">Not used; values are always retrieved with traditional reflection.</param>
	///	<param name="propertyName">The name of the property</param>
	///	<remarks>
	///	<para>Used generally to chain get values on nested properties.</para>
	///	</remarks>
	public FastReflectionHelper( boolean bUseTraditionalReflection, String propertyName )
	{
		// The flag is ignored. _invalid stays false here, so a null or empty name makes
		// getPropertyValue return the instance itself.
		setGetValueMethod(GetPropertyMode.TRADITIONAL_REFLECTION);

		this.updatePropertyName( propertyName );
	}

	public FastReflectionHelper()
	{
		setGetValueMethod(GetPropertyMode.TRADITIONAL_REFLECTION);
		setInvalid(true);
	}

	///	#endregion // Constructors

	///	#region Methods

	private void updatePropertyName(String propertyName)
	{
		FastReflectionHelper.PropertyNameState state = new PropertyNameState();

		state.propertyName = propertyName;

		if (propertyName == null)
		{
			this.propertyName = null;
			return;
		}

		// Inner helpers receive the remainder with its leading separator, e.g. ".Amount" or "[2]".
		// Only one character is removed.
		if (state.propertyName.startsWith(".") || state.propertyName.startsWith("["))
		{
			state.propertyName = state.propertyName.substring(1);
		}

		// Split at the first separator so that the rest of the chain goes to the inner helper
		int dotPos = state.propertyName.indexOf('.');
		int bracketPos = state.propertyName.indexOf('[');
		// If either separator is missing, max picks the other one, or -1 when both are missing.
		// Otherwise min picks the first. For "Series[2].Value" the dot is at 9 and the bracket at
		// 6, so the split is at 6.
		int innerPropPos = (dotPos < 0 || bracketPos < 0) ? Math.max(dotPos, bracketPos) : Math.min(dotPos, bracketPos);

		// A separator at position 0 does not split the name.
		if (innerPropPos > 0)
		{
			String inner = StringHelper.substring(state.propertyName, innerPropPos, state.propertyName.length() - innerPropPos);
            // For "Customer.Address.Zip" the inner helper gets ".Address.Zip" and this helper
            // keeps "Customer". Each inner helper repeats the split on its own remainder.
            innerHelper = new FastReflectionHelper(this.getUseTraditionalReflection(), inner);
			// The head has no separators, so this recursive call only sets the mode and
			// propertyName.
			this.updatePropertyName(StringHelper.substring(state.propertyName, 0, innerPropPos));
			return;
		}
		else if (state.propertyName.endsWith("]"))
		{
			// For "[latitude]", the leading bracket was already removed and this removes the
			// trailing one, leaving "latitude".
			state.propertyName = StringHelper.substring(state.propertyName, 0, state.propertyName.length() - 1);
            state.index = 0;
            String tempRef_propertyName = state.propertyName;
            ByRefParam<Integer> tempRef_index = new ByRefParam<Integer>(state.index);
            boolean tempVar = NumberUtil.tryParseInt(tempRef_propertyName, tempRef_index );
            state.index = tempRef_index.value;
			// "2" selects the int indexer; text that does not parse, such as "latitude", is used
			// as a map key.
			if (tempVar)
			{
				setGetValueMode(GetValueOperation.INT_INDEXER);       // integer indexer
			}
			else
			{
				setGetValueMode(GetValueOperation.STRING_INDEXER);  // string indexer
			}
		}
		else
		{
			setGetValueMode(GetValueOperation.GET_PROPERTY);
			// property name.
		}

		// The split branch returns early because the recursive call has already assigned the head.
		this.propertyName = state.propertyName;
	}

	public String setPropertyName(String value)
	{
		if (StringHelper.areNotEqual(this.propertyName, value) || this.innerHelper != null)
		{
			this.innerHelper = null;
			this.updatePropertyName(value);
			// Checks the parsed head segment, not the raw argument.
			this.setInvalid(StringHelper.isNullOrEmpty(this.getPropertyName()));

			// The indexer dictionaries are kept, but clearing the type still forces each getter to
			// look its delegate up again on the next call.
			this.type = null; // this causes the caches to be reset
			this.getPropertyValueDictionary = new Dictionary__2<Class<?>, Func__2<Object, Object>>( new TypeInfo(Class.class), new TypeInfo(Func__2.class, new TypeInfo[0]) );
		}
		return value;
	}
	
	private GetValueOperation setGetValueMode(GetValueOperation value)
	{
		this._getValueMode = value;
		return value;
	}
	
	private GetValueOperation getGetValueMode()
	{
		return _getValueMode;
	}
	
	public String getPropertyName()
	{
		return propertyName;
	}

	private GetPropertyMode getGetValueMethod()
	{
		// Always TRADITIONAL_REFLECTION, so getUseTraditionalReflection is always true.
		return GetPropertyMode.TRADITIONAL_REFLECTION;
	}

	private GetPropertyMode setGetValueMethod(GetPropertyMode value)
	{
		// Stores nothing.
		return value;
	}

	public boolean setUseTraditionalReflection(boolean value)
	{
		if (value)
		{
			this.setGetValueMethod(GetPropertyMode.TRADITIONAL_REFLECTION);
		}
		return value;
	}

	public boolean getUseTraditionalReflection()
	{
		return this.getGetValueMethod() == GetPropertyMode.TRADITIONAL_REFLECTION;
	}

	private boolean setInvalid(boolean value)
	{
		this._invalid = value;
		return value;
	}

	// Whether the property name provided was invalid.
	public boolean getInvalid()
	{
		return this._invalid;
	}

	///	#endregion //Methods

	///	#region Public Methods

	///	<summary>
	///	Retrieves the property value associated with the property name. If the property name was invalid then null is returned.
	///	</summary>
	///	<param name="instance">The object instance.</param>
	///	<returns></returns>
	public Object getPropertyValue(Object instance)
	{
		// Check first for common null state
		if (this.getInvalid() || instance == null)
		{
			return null;
		}

		// Uses the runtime class as the cache key.
		Class<?> type = instance.getClass();

		return this.getPropertyValue(type, instance);
	}

	public Object getPropertyValue(Class<?> type, Object instance)
	{
		// Check first for common null state
		if (this.getInvalid() || type == null || instance == null)
		{
			return null;
		}

		Object value = null;
		switch (this.getGetValueMethod())
		{
			case TRADITIONAL_REFLECTION:
				value = this.getPropertyValueTraditional(type, instance);
				break;
		}

		// If there is more to traverse, let's do so.
		if (this.innerHelper != null && value != null)
		{
			value = this.innerHelper.getPropertyValue(value);
		}

		return value;
	}

	///	#endregion // Public Methods

	///	#region Private Methods
	

	private Object getPropertyValueIndexer(Class<?> type, Object instance)
	{
		if (this.getGetValueMode() == GetValueOperation.STRING_INDEXER)
		{
			// If it is a string indexer.
			return this.getStringIndexerValue(type, instance);
		}
		else
		{
			return this.getIntIndexerValue(type, instance);
		}
	}

	@SuppressWarnings("unchecked")
	private Object getStringIndexerValue(Class<?> type, Object instance)
	{
		class StringIndexerState {
			public Map map;
		}

		final StringIndexerState state = new StringIndexerState();

		// Reference comparison of classes. A repeated type reuses the current delegate without
		// touching the dictionary.
		if (type != this.type)
		{
			this.type = type;
            this.getStringIndexValue = null;

            ByRefParam<Func__3<Object, String, Object>> tempRef_getStringIndexValue = new ByRefParam<Func__3<Object, String, Object>>(
                    this.getStringIndexValue
            );
            boolean tempVar = this.getStringIndexValueDictionary.tryGetValue(this.type, tempRef_getStringIndexValue);
            this.getStringIndexValue = tempRef_getStringIndexValue.value;
            if (!tempVar)
			{
				// Once the cache holds more than 32 types, it is cleared entirely before the new
				// entry is added, which keeps its size bounded.
				if (this.getStringIndexValueDictionary.getCount() > 32)
				{
					this.getStringIndexValueDictionary.clear();
				}

				this.getStringIndexValue = new Func__3<Object, String, Object>() {
                    @Override public Object invoke(Object instance, String key)
                    {
                        // Values that are not a Map yield null rather than an exception.
                        if (Caster.dynamicCast(instance, Map.class) != null)
                        {
                            return (state.map = (Map)instance).get(key);
                        }
                        else
                        {
                            return null;
                        }
                    }
                };

				this.getStringIndexValueDictionary.add(this.type, this.getStringIndexValue);
			}
		}

		if (this.getStringIndexValue != null)
		{
			// The key is the bracket text, e.g. "latitude".
			return this.getStringIndexValue.invoke(instance, this.getPropertyName());
		}

		return null;
	}

	@SuppressWarnings("unchecked")
	private Object getIntIndexerValue(Class<?> type, Object instance)
	{
		class IntIndexerState {
			public int position;
			public Iterable iterable;
			public Iterator iterator;
			public List list;
			public Object item;
		}

		final IntIndexerState state = new IntIndexerState();

		if (type != this.type)
		{
			this.type = type;
			this.getIntIndexValue = null;

            ByRefParam<Func__3<Object, Integer, Object>> tempRef_getIntIndexValue = new ByRefParam<Func__3<Object, Integer, Object>>(
                    this.getIntIndexValue
            );
            boolean tempVar = this.getIntIndexValueDictionary.tryGetValue(this.type, tempRef_getIntIndexValue);
            this.getIntIndexValue = tempRef_getIntIndexValue.value;
            if (!tempVar)
			{
				// Same 32-entry limit as the string indexer cache.
				if (this.getIntIndexValueDictionary.getCount() > 32)
				{
					this.getIntIndexValueDictionary.clear();
				}

				this.getIntIndexValue = new Func__3<Object, Integer, Object>() {
                    @Override public Object invoke(Object instance, Integer index)
                    {
                        if (Caster.dynamicCast(instance, List.class) != null)
                        {
                            state.list = (List)instance;
                            // An out-of-range index throws from List.get, whereas the Iterable
                            // path below returns null.
                            return state.list.get(index);
                        }
                        else if (Caster.dynamicCast(instance, Iterable.class) != null)
                        {
                            state.iterable = (Iterable)instance;
                            state.iterator = state.iterable.iterator();
                            // Linear walk; index n advances the iterator n+1 times. A fresh
                            // iterator is taken on every call.
                            for (state.position = 0; state.iterator.hasNext(); state.position++)
                            {
                                state.item = state.iterator.next();
                                if (state.position == index)
                                {
                                    return state.item;
                                }
                            }
                        }

                        return null;
                    }
                };

				this.getIntIndexValueDictionary.add(this.type, this.getIntIndexValue);
			}
		}

		if (this.getIntIndexValue != null)
		{
			// The bracket text is parsed again on every call. This mode was chosen only after
			// NumberUtil.tryParseInt accepted it.
			return this.getIntIndexValue.invoke(instance, Integer.parseInt(this.getPropertyName()));
		}

		return null;
	}

	private Object getPropertyValueTraditional(Class<?> type, Object instance)
	{
		if ((this.getGetValueMode() == GetValueOperation.INT_INDEXER) || (this.getGetValueMode() == GetValueOperation.STRING_INDEXER))
		{
			return this.getPropertyValueIndexer(type, instance);
		}

		// An empty name means the instance itself is the value.
		if (this.getPropertyName() == null || this.getPropertyName().length() == 0)
		{
			return instance;
		}

        if (this.type != type)
        {
            this.type = type;
            // A null result is cached too, so a missing property is not searched for again until
            // the type changes.
            this.propertyInfo = ReflectionUtil.getProperty(type, this.getPropertyName());
        }

        if (this.propertyInfo != null)
        {
            return this.propertyInfo.getValue(instance, null);
        }
        else
        {
            return null;
        }
	}

	///	#endregion // Private Methods

	class PropertyNameState
	{
		public String propertyName;
		public int index;
	}
}
