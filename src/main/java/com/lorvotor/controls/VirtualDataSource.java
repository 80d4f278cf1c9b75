package com.lorvotor.controls;

import android.content.Context;

/**
 * The {@link VirtualDataSource} component is a type of data source that
 manages serving <i>pages</i> of data to clients as a whole, which are effectively a bridge between the
 client and a {@link DataSourceVirtualDataProvider} instance that supplies the data. 
 * 
 * 		<para>
 In real time scenarios, large volumes of data can be truncated to increase performance, or to match client capabilities.
 This is extremely relevant in charts, where higher throughput implies tighter delays or sampling rates, 
 and effectively each data point just eats up time on the client. 
*/
public class VirtualDataSource extends BaseDataSource
{

/**
 * Gets the data provider that supplies the data.
*/
public DataSourceVirtualDataProvider getDataProvider()
{
	// Every data member of this class is read from or written to the implementation object, which
	// holds the state.
	return __VirtualDataSourceImplementation.getDataProvider();
}

/**
 * Sets the data provider that supplies the data.
 * 
 * @param value
 */
public void setDataProvider(DataSourceVirtualDataProvider value)
{
	__VirtualDataSourceImplementation.setDataProvider(value);
}

/**
 * Gets the data provider actually in use.
*/
public DataSourceVirtualDataProvider getActualDataProvider()
{
	return __VirtualDataSourceImplementation.getActualDataProvider();
}

/**
 * This is the size asked for. getActualPageSize reports the size actually in use.
 */
public void setPageSizeRequested(int value)
{
	__VirtualDataSourceImplementation.setPageSizeRequested(value);
}

public int getPageSizeRequested()
{
	return __VirtualDataSourceImplementation.getPageSizeRequested();
}

public void setMaxCachedPages(int value)
{
	__VirtualDataSourceImplementation.setMaxCachedPages(value);
}

public int getMaxCachedPages()
{
	return __VirtualDataSourceImplementation.getMaxCachedPages();
}

/**
 * Gets the current page size in use for caching and serving data.
*/
public int getActualPageSize()
{
	return __VirtualDataSourceImplementation.getActualPageSize();
}

/**
 * Determines whether the item at the given index is a data placeholder for which no actual data exists.
 * 
 * @param index
 */
@Override
public boolean isPlaceholderItem(int index)
{
	// A placeholder stands at an index whose data has not been realized yet.
	return __VirtualDataSourceImplementation.isPlaceholderItem(index);
}

/**
 * Gets the actual item at the given index, or null if the item is an unrealized data placeholder.
 * 
 * @param index
 */
@Override
public Object getItemAtIndex(int index)
{
	return __VirtualDataSourceImplementation.getItemAtIndex(index);
}

/**
 * Gets the property of the actual item at the given index, or null if the item is an unrealized data placeholder.
 * 
 * @param index
 * @param propertyName
 */
@Override
public Object getItemPropertyAtIndex(int index, String propertyName)
{
	return __VirtualDataSourceImplementation.getItemPropertyAtIndex(index, propertyName);
}

/**
 * Gets the number of unrealized (placeholder) items in the data source.
*/
public int getUnrealizedCount()
{
	return __VirtualDataSourceImplementation.getUnrealizedCount();
}

/**
 * Gets the index of an item in the data source.
 * 
 * @param item
 */
@Override
public int indexOfItem(Object item)
{
	return __VirtualDataSourceImplementation.indexOfItem(item);
}

/**
 * Subclass hook, reached only through doResetCache. It does nothing by default.
 */
protected void resetCacheOverride()
{
}

/**
 * Returns null by default, so a provider has to come from setDataProvider unless a subclass
 * overrides this.
 */
protected DataSourceVirtualDataProvider resolveDataProviderOverride()
{
		// The VirtualDataSource does not do much on its own, so we need to hook up with an external implementation.
		// Unless we want it to be the provider.

		return null;
}

/** package */
void doResetCache()
{
	// Package-visible entry point to the protected override.
	this.resetCacheOverride();
}

/** package */
DataSourceVirtualDataProvider resolveDataProvider()
{
	return this.resolveDataProviderOverride();
}

/**
 * Returns the implementation with its narrower type.
 */
@Override
	/** package */
VirtualDataSourceImplementation getImplementation()
{
	return this.__VirtualDataSourceImplementation;
}

/** package */
VirtualDataSource(VirtualDataSourceImplementation implementation, Context context)
{
	super(implementation, context);
	// The field is set only after the base constructor returns. Methods of this class that use it
	// must not run from within that constructor.
	this.__VirtualDataSourceImplementation = implementation;

	// Registered after the field is assigned, so calls coming back through this wrapper find the
	// implementation in place.
	implementation.setExternalVirtualDataSource(new ExternalVirtualDataSourceImpl(this));
}

/**
 * Initializes a new instance of the {@link VirtualDataSource} component class,
 which accepts no data context, and therefore is not inerently hooked up to provide any data by default.

 * 
 * 		<para>
 Clients of the {@link VirtualDataSource} component should remember to set the data provider before using it under any circumstances.

 * @param context
 */
public VirtualDataSource(Context context)
{
	// Creates a fresh implementation with no provider. setDataProvider must still be called before
	// use.
	this(new VirtualDataSourceImplementation(), context);

}

private VirtualDataSourceImplementation __VirtualDataSourceImplementation;



}
