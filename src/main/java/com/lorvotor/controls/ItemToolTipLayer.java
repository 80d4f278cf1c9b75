/*
 * A public tooltip annotation layer that stores only its target series itself. It forwards the
 * interpolation, unknown-value and default-tooltip settings to an ItemToolTipLayerImplementation.
 * The public constructor creates that implementation, and the base class receives the same
 * instance.
 */
package com.lorvotor.controls;

public class ItemToolTipLayer extends AnnotationLayer
{
    private Series _targetSeries;
    
    public ItemToolTipLayer()
    {
        this(new ItemToolTipLayerImplementation());
    }
    
    ItemToolTipLayer(ItemToolTipLayerImplementation implementation)
    {
        super(implementation);
        // A typed reference is kept so the layer-specific setters can be reached without casting.
        _implementation = implementation;
    }
    
    private ItemToolTipLayerImplementation _implementation;

    public Series getTargetSeries()
    {
        return _targetSeries;
    }
    
    public void setTargetSeries(Series value)
    {
        // The public Series is kept for the getter, while the implementation gets the series'
        // implementation object, or null when the series is cleared.
        _targetSeries = value;
        
        if (value == null)
        {
            _implementation.setTargetSeries(null);
        }
        else
        {
            _implementation.setTargetSeries(value.getImplementation());
        }
    }
    
    @Override
    public boolean getIsDefaultTooltipBehaviorDisabled()
    {
        return _implementation.getIsDefaultTooltipBehaviorDisabled();
    }
    
    public boolean getUseInterpolation()
    {
        return _implementation.getUseInterpolation();
    }
    
    public void setUseInterpolation(boolean value)
    {
        _implementation.setUseInterpolation(value);
    }
    
    public boolean getSkipUnknownValues()
    {
        return _implementation.getSkipUnknownValues();
    }
    
    public void setSkipUnknownValues(boolean value)
    {
        _implementation.setSkipUnknownValues(value);
    }
}
