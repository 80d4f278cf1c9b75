/*
 * Public layer that shows a crosshair and forwards its settings to a CrosshairLayerImplementation,
 * which is also handed to the AnnotationLayer base. Only the target series is stored in this
 * class. The line visibility, interpolation and unknown-value flags are read from and written to
 * the implementation on every call, so the getters always reflect its current state.
 */
package com.lorvotor.controls;

/**  
 * Displays a crosshair over the plot area.
 * 
 */
public class CrosshairLayer extends AnnotationLayer
{
    /**
     * Gets or sets the target series.
     */
    private Series _targetSeries;

    /**
     * Gets or sets the target series.
     */    
    public Series getTargetSeries()
    {
        return _targetSeries;
    }
    public void setTargetSeries(Series value)
    {
        _targetSeries = value;
        
        // Null clears the implementation's target. Otherwise the implementation receives the
        // series' own implementation object rather than the public Series.
        if (value == null)
        {
            this.crosshairImplementation.setTargetSeries(null);
        }
        else
        {
            this.crosshairImplementation.setTargetSeries(value.getImplementation());
        }
    }
    /**
     * Gets/sets the IsVerticalLineVisible property
     */
    public boolean getIsVerticalLineVisible()
    {
        // Only VISIBLE reads as true; any other Visibility value reads as false.
        return this.crosshairImplementation.getVerticalLineVisibility() == Visibility.VISIBLE;
    }
    public void setIsVerticalLineVisible(boolean value)
    {
        // False maps to COLLAPSED, so setting a value and reading it back returns the same
        // boolean.
        Visibility newVisibility = value ? Visibility.VISIBLE : Visibility.COLLAPSED;
        this.crosshairImplementation.setVerticalLineVisibility(newVisibility);
    }
    /**
     * Gets/sets the IsHorizontalLineVisible property
     */
    public boolean getIsHorizontalLineVisible()
    {
        return this.crosshairImplementation.getHorizontalLineVisibility() == Visibility.VISIBLE;
    }
    public void setIsHorizontalLineVisible(boolean value)
    {
        this.crosshairImplementation.setHorizontalLineVisibility(value ? Visibility.VISIBLE : Visibility.COLLAPSED);
    }
    /**
     * Gets/sets the UseInterpolation property.
     */
    public boolean getUseInterpolation()
    {
        return this.crosshairImplementation.getUseInterpolation();
    }
    public void setUseInterpolation(boolean value)
    {
        this.crosshairImplementation.setUseInterpolation(value);
    }
    /**
     * Gets/sets the SkipUnknownValues property.
     */
    public boolean getSkipUnknownValues()
    {
        return this.crosshairImplementation.getSkipUnknownValues();
    }
    public void setSkipUnknownValues(boolean value)
    {
        this.crosshairImplementation.setSkipUnknownValues(value);
    }
    private CrosshairLayerImplementation crosshairImplementation;  
    /**  
     * Initializes a new instance of the CrosshairLayer class.
     */
    public CrosshairLayer()
    {
        // The default constructor creates its own implementation and routes it through the
        // package-private constructor, so the base class and this field refer to the same
        // instance.
        this(new CrosshairLayerImplementation());
    }
    CrosshairLayer (CrosshairLayerImplementation implementation)
    {
        super(implementation);
        // A typed reference is kept so the accessors can reach crosshair-specific members without
        // casting.
        this.crosshairImplementation = implementation;        
    }
}
