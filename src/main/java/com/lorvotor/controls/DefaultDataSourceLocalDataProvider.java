/*
 * Presents an in-memory java.util.List as a data provider. setDataSource supplies the items.
 * Columns come from reflection over one sample item: Map keys become bracketed names, then come
 * getter properties and fields up the class chain. getActualSchema builds the schema lazily and
 * caches it until setDataSource resets it. Building it fills the per-column reflection helpers
 * that getItemValue reads. Callers report list changes through the notify methods, which pass them
 * on to the update notifier, and auto-refresh requests are queued at most once on the execution
 * context.
 */
package com.lorvotor.controls;

import android.content.Context;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DefaultDataSourceLocalDataProvider implements DataSourceLocalDataProvider {

	private boolean _isInitialized = false;
	private List<OnDataSourceDataProviderSchemaChangedListener> _listeners = new ArrayList<OnDataSourceDataProviderSchemaChangedListener>();
	private DataSourceSchema _schema = null;
	/**
	 * Maps each column name to the helper that reads that column from an item. It is cleared and
	 * refilled each time resolveSchema finds a sample item.
	 */
	private HashMap<String, FastReflectionHelper> _reflectionHelpers = new HashMap<String, FastReflectionHelper>();
	private SortDescriptionCollection _sortDescriptions = new SortDescriptionCollection();
	private FilterExpressionCollection _filterExpressions = new FilterExpressionCollection();
	private DataSourceExecutionContext _executionContext;
	private String[] _propertiesRequested;
	private DataSourceDataProviderUpdateNotifier _updateNotifier = null;
	private boolean _shouldDeferAutoRefresh = false;
	/**
	 * Set when a refresh is enqueued on the execution context and cleared by doRefreshInternal. It
	 * keeps repeated queueAutoRefresh calls from enqueueing more than one action.
	 */
	private boolean _autoRefreshQueued = false;

	private List _list;
	private Context _context;
	private Object _dataSource;

	public DefaultDataSourceLocalDataProvider(Context context) {
	}

	/**
	 * Hook for subclasses. In this class a refresh has no effect of its own beyond clearing the
	 * queued flag.
	 */
	protected void refreshInternalOverride() {
	}

	private void refreshInternal() {
		refreshInternalOverride();
	}

	public int indexOfItem(Object item) {
		if(_list == null)
			return -1;

		// List.indexOf compares items with equals and returns -1 when the item is absent.
		return _list.indexOf(item);
	}

	public Object getItemValue(Object item, String path) {
		if(!_isInitialized)
			return null;

		// Called for its side effect: it resolves the schema if needed, which fills
		// _reflectionHelpers before the lookup. A path that is not a known column, such as a Map
		// key given without brackets, yields null.
		getActualSchema();
		if(_reflectionHelpers.containsKey(path))
			return _reflectionHelpers.get(path).getPropertyValue(item);
		else
			return null;
	}

	public void addOnSchemaChangedListener(
			OnDataSourceDataProviderSchemaChangedListener listener) {
		_listeners.add(listener);
	}

	public void removeOnSchemaChangedListener(
			OnDataSourceDataProviderSchemaChangedListener listener) {
		_listeners.remove(listener);
	}

	public int getActualCount() {
		// Reports 0 until setDataSource has supplied a List, even if a list object exists.
		if(!_isInitialized)
			return 0;

		if (_list == null)
			return 0;

		return _list.size();
	}

	public DataSourceSchema getActualSchema() {
		// With no list, an empty schema is cached without notifying listeners. Otherwise the
		// resolved schema is cached and every listener is told its column set and the current
		// count. The cache lasts until setDataSource or notifyInsertItem clears it.
		if (_schema == null) {
			if(_list == null)
				_schema = new DefaultDataSourceSchema(new String[0], new DataSourceSchemaPropertyType[0], null);
			else {
				_schema = resolveSchema();
				for(int i = 0; i < _listeners.size(); i++)
					_listeners.get(i).onSchemaChanged(this,
						new DataSourceDataProviderSchemaChangedEvent(_schema, getActualCount()));
			}
		}

		return _schema;
	}

	public DataSourceExecutionContext setExecutionContext(
			DataSourceExecutionContext value) {
		_executionContext = value;
		return value;
	}

	public DataSourceExecutionContext getExecutionContext() {
		return _executionContext;
	}

	public String[] setPropertiesRequested(String[] value) {
		_propertiesRequested = value;
		return value;
	}

	public String[] getPropertiesRequested() {
		return _propertiesRequested;
	}

	public DataSourceDataProviderUpdateNotifier setUpdateNotifier(
			DataSourceDataProviderUpdateNotifier value) {
		_updateNotifier = value;
		return value;
	}

	public DataSourceDataProviderUpdateNotifier getUpdateNotifier() {
		return _updateNotifier;
	}

	/**
	 * Always -1, matching getIsKeyIndexLookupSupported returning false.
	 */
	public int indexOfKey(Object[] keys) {
		return -1;
	}

	private DataSourceSchema resolveSchema() {
		Object schemaItem = findSchemaItem();
		// No usable sample item, for example an empty or all-null list, gives a schema with no
		// columns.
		if (schemaItem == null) {
			return new DefaultDataSourceSchema(new String[0],
					new DataSourceSchemaPropertyType[0], null);
		}

		_reflectionHelpers.clear();

		List<String> columnNames = new ArrayList<String>();
		// Holds the names already taken, so a name is added once even if it appears as a Map key,
		// a property and a field. columnNames and propertyTypes stay parallel, one type per name.
		HashSet<String> mappedNames = new HashSet<String>();
		List<DataSourceSchemaPropertyType> propertyTypes = new ArrayList<DataSourceSchemaPropertyType>();

		// For Java maps
		if(schemaItem instanceof Map) {
			Map map = (Map)schemaItem;
			Iterator itr = map.keySet().iterator();
			while(itr.hasNext())
			{
				Object tmpKey = itr.next();
				if(tmpKey == null)
					continue;
				// Map keys are wrapped in brackets, so key price becomes column [price]. Its type
				// is judged from that key's value in the sample map.
				String key = "[" + tmpKey.toString() + "]";
				columnNames.add(key);
				mappedNames.add(key);
				Object tmpVal = map.get(tmpKey);
				_reflectionHelpers.put(key, new FastReflectionHelper(true, key));
				if(tmpVal != null)
					propertyTypes.add(resolveSchemaType(tmpVal.getClass()));
				else
					propertyTypes.add(DataSourceSchemaPropertyType.OBJECT_VALUE);
			}
		}

		// The sample item's class is scanned even when the item is a Map. Its properties and
		// fields are added after the bracketed keys.
		Class schemaItemType = schemaItem.getClass();
		addTypeProperties(schemaItemType, columnNames, mappedNames, propertyTypes);

		String[] columnNamesArray = new String[columnNames.size()];
		for (int i = 0; i < columnNames.size(); i++)
			columnNamesArray[i] = columnNames.get(i);

		DataSourceSchemaPropertyType[] propertyTypeArray = new DataSourceSchemaPropertyType[
				propertyTypes.size()];
		for (int i = 0; i < propertyTypes.size(); i++)
			propertyTypeArray[i] = propertyTypes.get(i);

		return new DefaultDataSourceSchema(columnNamesArray, propertyTypeArray, null);
	}

	private void addTypeProperties(Class type, List<String> columnNames,
			HashSet<String> mappedNames,
			List<DataSourceSchemaPropertyType> propertyTypes) {
		// Properties with a getter are added first, then fields, then the superclass. Because the
		// first name added wins, a subclass member hides a base-class member with the same name.
		IEnumerable__1<PropertyInfo> properties = ReflectionUtil.getProperties(
				type);
		IEnumerable__1<PropertyInfo> fields = ReflectionUtil.getFields(
				type);
		for (IEnumerator__1<PropertyInfo> enumerator = properties.getEnumerator(); enumerator
				.moveNext();) {
			PropertyInfo property = enumerator.getCurrent();
			if (!mappedNames.contains(property.getName())) {
				// Only add it if it has a getter
				if(property.getGetMethod() != null)
				{
					columnNames.add(property.getName());
					mappedNames.add(property.getName());
					_reflectionHelpers.put(property.getName(),
							new FastReflectionHelper(true, property.getName()));
					propertyTypes.add(resolveSchemaType(property.getType()));
				}
			}
		}
		for (IEnumerator__1<PropertyInfo> enumerator = fields.getEnumerator(); enumerator.moveNext();) {
			PropertyInfo property = enumerator.getCurrent();
			if (!mappedNames.contains(property.getName())) {
				columnNames.add(property.getName());
				mappedNames.add(property.getName());
				_reflectionHelpers.put(property.getName(),
						new FastReflectionHelper(true, property.getName()));
				propertyTypes.add(resolveSchemaType(property.getType()));
			}
		}

		// Handle inheritance by going through all the base types
		Class baseType = type.getSuperclass();
		// Recursion stops before Object, so Object's members never become columns.
		if (baseType != null && !baseType.equals(Object.class)) {
			addTypeProperties(baseType, columnNames, mappedNames, propertyTypes);
		}
	}

	private DataSourceSchemaPropertyType resolveSchemaType(Class<?> type) {
		// Primitive and boxed forms map to the same type, for example int and Integer both give
		// INT_VALUE.
		if (type == Double.TYPE || type == Double.class) {
			return DataSourceSchemaPropertyType.DOUBLE_VALUE;
		} else if (type == String.class) {
			return DataSourceSchemaPropertyType.STRING_VALUE;
		} else if (type == Float.TYPE
				|| type == Float.class) {
			return DataSourceSchemaPropertyType.SINGLE_VALUE;
		} else if (type == Integer.TYPE
				|| type == Integer.class) {
			return DataSourceSchemaPropertyType.INT_VALUE;
		} else if (type == Short.TYPE
				|| type == Short.class) {
			return DataSourceSchemaPropertyType.SHORT_VALUE;
		} else if (type == Byte.TYPE
				|| type == Byte.class) {
			return DataSourceSchemaPropertyType.BYTE_VALUE;
		} else if (type == BigDecimal.class) {
			return DataSourceSchemaPropertyType.DECIMAL_VALUE;
		} else if (type == Long.TYPE
				|| type == Long.class) {
			return DataSourceSchemaPropertyType.LONG_VALUE;
		} else if (type == Date.class
				|| type == Calendar.class
				|| type == GregorianCalendar.class
				|| Calendar.class.isAssignableFrom(type)
				|| Date.class.isAssignableFrom(type)) {
			return DataSourceSchemaPropertyType.DATE_TIME_VALUE;
		} else {
			return DataSourceSchemaPropertyType.OBJECT_VALUE;
		}
	}

	private Object findSchemaItem() {
		if (_list == null || _list.size() < 1)
			return null;

		// The first non-null item is the sample. If it is a Map, the search moves to
		// findMapSchemaItem instead.
		for (int i = 0; i < _list.size(); i++) {
			if (_list.get(i) != null) {
				if(_list.get(i) instanceof Map)
				{
					Object t = findMapSchemaItem();
					return t;
				}
				return _list.get(i);
			}
		}

		return null;
	}

	/**
	 * Returns the first Map whose values are all non-null, so every key gets a type from a real
	 * value. If no map qualifies, it returns null and the schema has no columns.
	 */
	private Object findMapSchemaItem() {
		if (_list == null || _list.size() < 1)
			return null;

		for (int i = 0; i<_list.size(); i++) {
			if(_list.get(i) == null) {
				continue;
			}
			
			if (_list.get(i) instanceof Map) {
				boolean isValid = true;
				Iterator e = ((Map)_list.get(i)).keySet().iterator();
				
				while (e.hasNext()) {
					Object key = e.next();
					Object value = ((Map)_list.get(i)).get(key);
					if (value == null)
						isValid = false;
				}
				
				if (isValid)
					return _list.get(i);
			}
		}

		return null;
	}

	public Object getItemAtIndex(int index) {
		if(!_isInitialized)
			return null;
		
		if(_list == null)
			return null;
		
		// There is no bounds check here; an index outside the list makes List.get throw
		// IndexOutOfBoundsException.
		return _list.get(index);
	}

	public Object setDataSource(Object value) {

		_dataSource = value;
		// Only List values become the item list. Any value is still stored and returned by
		// getDataSource.
		if(value instanceof List)
			_list = (List)value;

		// Clearing the cache forces the next getActualSchema call to resolve again against the new
		// list.
		_schema = null;
		checkInitialize();
		return value;
	}

	protected void checkInitialize()
	{
		if(canInitialize())
			initialize();

	}

	private void initialize()
	{
		// The flag is set before listeners are called, so they already see a non-zero
		// getActualCount. The first getActualSchema call here resolves the schema and notifies
		// listeners itself, before this loop sends its own event.
		_isInitialized = true;		
		for(int i = 0; i < _listeners.size(); i++)
			_listeners.get(i).onSchemaChanged(this, 
					new DataSourceDataProviderSchemaChangedEvent(getActualSchema(), getActualCount()));
	}

	private boolean canInitialize() {
		return _list != null;
	}


	/**
	 * Filtering and sorting are reported as unsupported. The sort description and filter
	 * expression collections are held but never read in this class.
	 */
	public boolean getIsFilteringSupported() {
		return false;
	}

	public boolean getIsItemIndexLookupSupported() {
		return true;
	}

	public boolean getIsKeyIndexLookupSupported() {
		return false;
	}

	public boolean getIsSortingSupported() {
		return false;
	}

	public boolean getNotifyUsingSourceIndexes() {
		return true;
	}

	public Object getDataSource() {
		return _dataSource;
	}

	public void notifySetItem(int index, Object oldItem, Object newItem) {
		if(_updateNotifier != null)
			_updateNotifier.notifySetItem(index, oldItem, newItem);
	}

	public void notifyClearItems()
	{		
		if(_updateNotifier != null)
			_updateNotifier.notifyClearItems();
	}

	public void notifyInsertItem(int index, Object item)
	{
		// The item must already be in the list when this is called. For example, an empty list
		// gives a schema with no columns; after one add and this call, size is 1, so the schema is
		// resolved again from that item.
		if(_list != null && _list.size() == 1)
		{
			if(getActualSchema() == null || getActualSchema().getPropertyNames().length == 0)
			{
				// The first item was added while the schema was still empty,
				// so resolve the schema again now that an item exists.
				_schema = null;
				getActualSchema();
			}
		}
		
		if(_updateNotifier != null)
			_updateNotifier.notifyInsertItem(index, item);
	}

	public void notifyRemoveItem(int index, Object item)
	{		
		if(_updateNotifier != null)
			_updateNotifier.notifyRemoveItem(index, item);
	}

	public boolean getDeferAutoRefresh()
	{
		return this._shouldDeferAutoRefresh;
	}

	public boolean setDeferAutoRefresh(boolean value)
	{
		this._shouldDeferAutoRefresh = value;

		return value;
	}

	public SortDescriptionCollection getSortDescriptions()
	{
		return this._sortDescriptions;
	}

	public FilterExpressionCollection getFilterExpressions()
	{
		return this._filterExpressions;
	}

	public void queueAutoRefresh()
	{
		// Nothing is queued while refresh is deferred, while a refresh is already queued, or when
		// there is no execution context. In the last case the flag stays false.
		if (this.getDeferAutoRefresh())
		{
			return;
		}

		if (_autoRefreshQueued)
		{
			// no need to requeue it.
			return;
		}

		if (this.getExecutionContext() != null)
		{
			_autoRefreshQueued = true;

			this.getExecutionContext().enqueueAction(new DataSourceExecutionContextExecuteCallback() {

				public void invoke() {
					doRefreshInternal();
				}
			});
		}
	}

	private void doRefreshInternal()
	{
		// A refresh that runs while deferral is on is dropped and its flag cleared. Turning
		// deferral off later does not bring it back.
		if (getDeferAutoRefresh())
		{
			_autoRefreshQueued = false;
			return;
		}

		// Nothing runs unless a refresh is queued, so flushAutoRefresh does nothing when
		// queueAutoRefresh was never called or was already handled.
		if (!_autoRefreshQueued)
		{
			return;
		}

		_autoRefreshQueued = false;
		refreshInternal();
	}

	public void flushAutoRefresh()
	{
		doRefreshInternal();
	}

	public void refresh()
	{
		refreshInternal();
	}
}
