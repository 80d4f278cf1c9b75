/*
 * Public wrapper for a column fragment. The radius properties and hit-testing are handed to a
 * ColumnFragmentImplementation. Before each item lookup, public graphics points are converted by
 * APIConverters.
 */
package com.lorvotor.controls;

public class ColumnFragment extends com.lorvotor.controls.FragmentBase
{
	private com.lorvotor.controls.ColumnFragmentImplementation __ColumnFragmentImplementation;
	@Override
	com.lorvotor.controls.ColumnFragmentImplementation getImplementation()
	{
		return __ColumnFragmentImplementation;
	}
	
	public ColumnFragment()
	{
		this(new com.lorvotor.controls.ColumnFragmentImplementation());
	}
	
	/**
	 * Gives the same implementation to FragmentBase and also keeps a typed reference. This lets
	 * getImplementation return the narrower type without a cast.
	 */
	ColumnFragment(com.lorvotor.controls.ColumnFragmentImplementation implementationObject)
	{
		super(implementationObject);
		__ColumnFragmentImplementation = implementationObject;
	}
	
	
	
	
	public double getRadiusX()
	{
		return getImplementation().getRadiusX();
	}
	
	public void setRadiusX(double value)
	{
		getImplementation().setRadiusX(value);
	}
	
	public double getRadiusY()
	{
		return getImplementation().getRadiusY();
	}
	
	public void setRadiusY(double value)
	{
		getImplementation().setRadiusY(value);
	}
	
	@Override
	public Object getItem(com.lorvotor.graphics.Point p)
	{
		// Converts the public point to the internal point type before asking which data item lies
		// under it.
		return getImplementation().getItem(APIConverters.convertPoint(p));
	}
	
	@Override
	public int getItemIndex(com.lorvotor.graphics.Point p)
	{
		return getImplementation().getItemIndex(APIConverters.convertPoint(p));
	}
	
	
	
}
