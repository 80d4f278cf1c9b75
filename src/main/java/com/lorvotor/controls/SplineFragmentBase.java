package com.lorvotor.controls;

/**
 * Public base of the spline layers of a stacked series.
 */
public abstract class SplineFragmentBase extends HorizontalAnchoredCategorySeries
{
	SplineFragmentBase(SplineFragmentBaseImplementation implementation)
	{
		super(implementation);
	}
}
