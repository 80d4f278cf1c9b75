/*
 * Decides the size of a slice's label, with or without label padding.
 */
package com.lorvotor.controls;

interface IFunnelLabelSizeDecider
{
	Size decideLabelSize(SliceInfo slice, boolean applyLabelPadding);
}
