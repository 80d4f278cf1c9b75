package com.lorvotor.controls.util;

/**
 * Base of the items a ChartDataSource holds; each kind adds the values of one series or axis
 * type.
 */
public class ChartDataItem
{
}
