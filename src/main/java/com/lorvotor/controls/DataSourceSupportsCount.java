/*
 * Exposes a data source's item count; indexed access builds on it.
 */
package com.lorvotor.controls;

public interface DataSourceSupportsCount
{
	int getActualCount();
}
