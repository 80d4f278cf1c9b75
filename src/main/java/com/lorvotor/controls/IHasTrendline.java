/*
 * Reports the trend line type of its owner.
 */
package com.lorvotor.controls;

interface IHasTrendline
{
	TrendLineType getTrendLineType();
}
