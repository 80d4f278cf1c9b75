package com.lorvotor.controls;

import com.lorvotor.graphics.Point;
import com.lorvotor.graphics.Rect;

/**
 * Public vertical category axis. Every property and method forwards to a
 * CategoryYAxisImplementation, converting graphics types where the signatures differ.
 */
public class CategoryYAxis extends CategoryAxisBase
{
	// region Base Class Overrides
    
    /**
     * Gets the UI implementation of this component
     */
    @Override
    CategoryYAxisImplementation getImplementation()
    {
        return __CategoryYAxisImplementation;
    }
    
    private CategoryYAxisImplementation __CategoryYAxisImplementation;
    
	// endregion

    /**
     * Initializes a new instance of the CategoryYAxis class.
     */
    public CategoryYAxis()
	{
        // The no-argument form always builds its own implementation, so the typed reference below
        // is set.
        this(new CategoryYAxisImplementation());
    }
    CategoryYAxis(CategoryYAxisImplementation implementation)
    {
        super(implementation);
        
        __CategoryYAxisImplementation = (implementation instanceof CategoryYAxisImplementation) ? implementation : null;
    }
    
    // region Properties
    
    /**
     * Gets a value indicating if this axis displays its values in a vertical direction.
     */
    @Override
    public boolean getIsVertical()
    {
        return getImplementation().getIsVertical();
	}
	
    /**
     * Gets the interval at which labels on the axis are rendered.
     */
    public double getInterval()
    {
        return getImplementation().getInterval();
    }
    /**
     * Sets the interval at which labels on the axis are rendered.
     */
    public void setInterval(double value)
    {
        // Stored as a dependency property with a NaN default. Any change re-renders the axis.
        getImplementation().setInterval(value);
    }
    /**
     * Gets the interval actually used for the last rendering of the axis.
     */
    public double getActualInterval()
    {
        return getImplementation().getActualInterval();
    }
    /**
     * Gets the interval at which minor lines on the axis are rendered.
     */
    public double getMinorInterval()
    {
        return getImplementation().getMinorInterval();
    }
    /**
     * Sets the interval at which minor lines on the axis are rendered.
     */
    public void setMinorInterval(double value)
    {
        // Between 0 and the major interval, this is a fraction of each major interval. Otherwise
        // minor lines follow the series groups, and the actual minor interval reads 0.5.
        getImplementation().setMinorInterval(value);
    }
    /**
     * Gets the minor interval actually used for the last rendering of the axis.
     */
    public double getActualMinorInterval()
    {
        return getImplementation().getActualMinorInterval();
    }
    // endregion

    // region Methods
    
    /**
     * Specifies the area covered by the category at the specified position.
     * @param scaledValue
     * @param allowOutsideValues
     * @param overflowRatio
     */
    @Override
    public Rect getCategoryBoundingBox(Point scaledValue, boolean allowOutsideValues, double overflowRatio)
    {
        return APIConverters.convertRect(getImplementation().getCategoryBoundingBox(APIConverters.convertPoint(scaledValue), allowOutsideValues, overflowRatio));
    }
    
    /**
     * Scrolls the window rect of the related SeriesViewer to display the specified logical range on the axis
     * @param start
     * @param end
     */
    public void scrollRangeIntoView(double start, double end)
    {
        // start and end are item positions. NaN bounds or an empty items source leave the window
        // unchanged.
        getImplementation().scrollRangeIntoView(start, end);
    }
    
    /**
     * Scrolls a point into the visible region.
     * @param item
     */
    public void scrollIntoView(Object item)
    {
        getImplementation().scrollIntoView(item);
    }
    // endregion
}
