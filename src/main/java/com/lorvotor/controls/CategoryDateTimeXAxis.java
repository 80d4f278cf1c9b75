package com.lorvotor.controls;

import java.util.Calendar;

/**
 * Represents an axis appropriate for use with a CategoryChart where the values
 * in the X axis are of a time based category. 
 */
public class CategoryDateTimeXAxis extends CategoryAxisBase
{
	/**
	 * Same object the base class receives, kept with its narrower type so getImplementation can
	 * return it without a cast.
	 */
	private CategoryDateTimeXAxisImplementation __CategoryDateTimeXAxisImplementation;

	/**
	 * Covariant override, so the members below reach the date-time properties directly.
	 */
	@Override
	CategoryDateTimeXAxisImplementation getImplementation()
	{
		return __CategoryDateTimeXAxisImplementation;
	}
	
	/**
	 * Initializes a new instance of the CategoryDateTimeXAxis class.
	 */
	public CategoryDateTimeXAxis()
	{
		this(new CategoryDateTimeXAxisImplementation());
	}
	
	/**
	 * Package-private so a caller can supply the implementation; the base class and this field
	 * always share that one object.
	 */
	CategoryDateTimeXAxis(CategoryDateTimeXAxisImplementation implementation)
	{
		super(implementation);
		// Assigned only after super returns, so any getImplementation call made from inside the
		// base constructor would see null.
		__CategoryDateTimeXAxisImplementation = implementation;
	}
	
	/**
	 * Specifies whether this axis is used to sort the series.
	 */
	@Override
	public boolean getIsSorting()
	{
		return this.getImplementation().getIsSorting();
	}

	@Override
	public boolean getIsDateTime()
	{
		return this.getImplementation().getIsDateTime();
	}
	
    /**
	 * The granularity of data points that should be shown in the axis.
	 */
	public TimeAxisDisplayType getDisplayType()
	{
		return this.getImplementation().getDisplayType();
	}
	public void setDisplayType(TimeAxisDisplayType value)
	{
		this.getImplementation().setDisplayType(value);
	}

	/**
	 * Gets/sets the value of the first data point of the axis.
	 */
	public Calendar getMinimumValue()
	{
		return this.getImplementation().getMinimumValue();
	}
	public void setMinimumValue(Calendar value)
	{
		this.getImplementation().setMinimumValue(value);
	}

	/**
	 * Gets/sets the value of the last data point of the axis.
	 */
	public Calendar getMaximumValue()
	{
		return this.getImplementation().getMaximumValue();
	}
	public void setMaximumValue(Calendar value)
	{
		this.getImplementation().setMaximumValue(value);
	}
	
	/**
	 * Gets or sets the desired interval between the value of each data point of the axis.
	 */
	public long getInterval()
	{
		return this.getImplementation().getInterval();
	}
	public void setInterval(long value)
	{
		this.getImplementation().setInterval(value);
	}

	/**
	 * Gets the final computed interval used to draw category labels along the axis.
	 */
	public long getActualInterval()
	{
		return this.getImplementation().getActualInterval();
	}
	
	/**
	 * Gets and sets the desired interval between minor ticks on the x axis.
	 */
	public long getMinorInterval()
	{
		return this.getImplementation().getMinorInterval();
	}
	public void setMinorInterval(long value)
	{
		this.getImplementation().setMinorInterval(value);
	}

	/**
	 * Gets the final computed minor interval used by the axis.
	 */
	public long getActualMinorInterval()
	{
		return this.getImplementation().getActualMinorInterval();
	}
	
	/**
	 * Gets the minimum value that is currently used by the axis.
	 */
	public Calendar getActualMinimumValue()
	{
		return this.getImplementation().getActualMinimumValue();
	}
	
	/**
	 * Gets the maximum value that is currently used by the axis.
	 */
	public Calendar getActualMaximumValue()
	{
		return this.getImplementation().getActualMaximumValue();
	}

	/**
	 * A string representing the name of the data field in the data context which contains the date/time values for this axis.
	 */
	public String getDateTimeMemberPath()
	{
		return this.getImplementation().getDateTimeMemberPath();
	}
	public void setDateTimeMemberPath(String value)
	{
		this.getImplementation().setDateTimeMemberPath(value);
	}

	/**
	 * Gets or sets whether the labels are fitted to the space they have: wrapped, staggered over
	 * several rows or rotated, with the font shrunk as needed.
	 */
	public boolean getUseSmartAxis()
	{
		return this.getImplementation().getUseSmartAxis();
	}
	public void setUseSmartAxis(boolean value)
	{
		this.getImplementation().setUseSmartAxis(value);
	}

	/**
	 * Scrolls the axis to the range between the given start and end dates.
	 */
	public void scrollIntoView(Calendar startDate, Calendar endDate)
	{
		this.getImplementation().scrollIntoView(startDate, endDate);
	}
}
