/*
 * Public series wrapper that keeps its implementation typed as FragmentBaseImplementation, so
 * getImplementation returns it without a cast.
 */
package com.lorvotor.controls;

public class FragmentBase extends HorizontalAnchoredCategorySeries
{
	@Override
	FragmentBaseImplementation getImplementation()
	{
		return __FragmentBaseImplementation;
	}
	private FragmentBaseImplementation __FragmentBaseImplementation;
	FragmentBase(FragmentBaseImplementation implementation)
	{
		super(implementation);
		__FragmentBaseImplementation = implementation;
	}
}
