package com.lorvotor.controls;

/**
 * Interface to be fired when event occurs
 *
 */
public interface OnDataSourceDataProviderSchemaChangedListener
{
    /**
     * Occurs when owner control raised event 
     */
    public void onSchemaChanged(DataSourceDataProvider sender, DataSourceDataProviderSchemaChangedEvent eventArgs);
}
