/*
 * Creates a local data source from any object and string-keyed columns of each kind, and is told
 * when the content size changes.
 */
package com.lorvotor.controls;

interface IExternalGrid
{
	DataSource createLocalDataSource(Object source);
	
	DateTimeColumnImplementation createDateTimeColumn(String key);
	
	ImageColumnImplementation createImageColumn(String key);
	
	TemplateColumnImplementation createTemplateColumn(String key);
	
	TextColumnImplementation createTextColumn(String key);
	
	NumericColumnImplementation createNumericColumn(String key);
	
	void onContentSizeChanged();
}
