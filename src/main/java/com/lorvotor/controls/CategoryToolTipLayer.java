/*
 * Exposes an AnnotationLayer whose work is done by a CategoryToolTipLayerImplementation. The same
 * implementation object is passed to the base class and also kept in a typed field. The tooltip
 * position, the interpolation flag and the default-tooltip flag are read and written straight
 * through that field.
 */
package com.lorvotor.controls;

public class CategoryToolTipLayer extends AnnotationLayer
{
	public CategoryToolTipLayer()
	{
		this(new CategoryToolTipLayerImplementation());
	}
	
	CategoryToolTipLayer(CategoryToolTipLayerImplementation implementation)
	{
		super(implementation);

		__CategoryToolTipLayerImplementation = implementation;
	}

	private Axis _targetAxis;

	public Axis getTargetAxis()
	{
		return _targetAxis;
	}

/**
 * The wrapper Axis is kept here so the getter can return it, while the implementation receives
 * only the wrapper's inner implementation. Passing null clears the axis in both places.
 */
public void setTargetAxis(Axis value )
{
		_targetAxis = value;
		if (value == null)
			__CategoryToolTipLayerImplementation.setTargetAxis( null);
		else
			__CategoryToolTipLayerImplementation.setTargetAxis( value.getImplementation());
	}

	public CategoryTooltipLayerPosition getToolTipPosition()
	{
		return __CategoryToolTipLayerImplementation.getToolTipPosition();
	}
	public void setToolTipPosition(CategoryTooltipLayerPosition value ) 
	{
		 __CategoryToolTipLayerImplementation.setToolTipPosition(value);
	}

	//[C#: ReadOnlyProperty]
	@Override
	public boolean getIsDefaultTooltipBehaviorDisabled() 
	{
		return __CategoryToolTipLayerImplementation.getIsDefaultTooltipBehaviorDisabled();
	}

	 public boolean getUseInterpolation() 
	{
		return __CategoryToolTipLayerImplementation.getUseInterpolation();
	 }
	 public void setUseInterpolation(boolean value ) 
	{
		 __CategoryToolTipLayerImplementation.setUseInterpolation( value);
	 }

 	private CategoryToolTipLayerImplementation __CategoryToolTipLayerImplementation;
}
