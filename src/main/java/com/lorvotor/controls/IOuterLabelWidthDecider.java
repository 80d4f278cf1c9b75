/*
 * Decides one width for the labels held in the given label column.
 */
package com.lorvotor.controls;

interface IOuterLabelWidthDecider
{
	double decideWidth(ObjectColumn labelColumn);
}
