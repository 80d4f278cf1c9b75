package com.lorvotor.controls;

/**
 * A category series with one value per item.
 */
interface IHasSingleValueCategory
{
	IList__1<Double> getCategoryValueColumn();
}
