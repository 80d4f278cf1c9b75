package com.lorvotor.controls;

/**
 * Every member forwards to the implementation object. This class holds no axis state of its own.
 */
public class CategoryXAxis extends CategoryAxisBase
{
	@Override
	CategoryXAxisImplementation getImplementation()
	{
		return __CategoryXAxisImplementation;
	}

	/**
	/// Creates a new instance of CategoryXAxis
	*/
	public CategoryXAxis()
    {
        this(new CategoryXAxisImplementation());
    }

	/**
	 * The field is set only after super returns, so getImplementation yields null if it is called
	 * while the base constructor runs.
	 */
	CategoryXAxis(CategoryXAxisImplementation implementation)
    {
        super(implementation);
        __CategoryXAxisImplementation = implementation;
	}
	
	private CategoryXAxisImplementation __CategoryXAxisImplementation;

	/**
	/// Specifies the distance in data values between each major tick mark on an axis.
	*/
	public double getInterval()
	{
		return getImplementation().getInterval();
	}
	public void setInterval(double value)
	{
		getImplementation().setInterval(value);
	}

	/**
	/// Gets the actual interval in an axis' data value units, between major tick marks. This is only applicable
	 *with respect to category axis types.
	 
	 *In some cases, the actual interval will be carried from the interval that is specified 
	 *rather than the size that is automatically calculated from the actual range of data values. 
	 *One instance where this occurs is when paging through data. As you page through data, you 
	 *do not want the interval to change, which means that the categories that display will always be
	 *the same size.
	*/
	public double getActualInterval()
	{
		// This is read-only. Only the requested interval can be set.
		return getImplementation().getActualInterval();
	}

	/**
	///Gets or sets the interval between minor tick marks in an axis. This is only applicable
	 *with respect to category axis types.
	*/
	public double getMinorInterval()
	{
		return getImplementation().getMinorInterval();
	}
	public void setMinorInterval(double value)
	{
		getImplementation().setMinorInterval(value);
	}

	/**
	/// Gets the actual interval in an axis' data value units, between minor tick marks. This is only applicable
	 *with respect to category axis types.
	*/
	public double getActualMinorInterval()
	{
		return getImplementation().getActualMinorInterval();
	}

	/**
	/// Gets or sets whether the labels are fitted to the space they have: wrapped, staggered over
	 *several rows or rotated, with the font shrunk as needed.
	*/
	public boolean getUseSmartAxis()
	{
		return getImplementation().getUseSmartAxis();
	}
	public void setUseSmartAxis(boolean value)
	{
		getImplementation().setUseSmartAxis(value);
	}

	/**
	///Scrolls the given data item into view.
	*/
	public void scrollIntoView(Object data)
	{
		getImplementation().scrollIntoView(data);
	}

	/**
	///Scrolls the range between the 'start' and 'end' positions into view.
	*/
	public void scrollRangeIntoView(double start, double end)
	{
		getImplementation().scrollRangeIntoView(start, end);
	}
}
