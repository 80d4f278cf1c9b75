package com.lorvotor.controls;

/** An object that holds information about an item that's going to be highlighted. */
public class HighlightingInfo
{
	private HighlightingInfoImplementation __HighlightingInfoImplementation;
	/**
	 * Package-private access to the implementation object this public wrapper forwards every
	 * property to.
	 */
	HighlightingInfoImplementation getImplementation() { return this.__HighlightingInfoImplementation; }
	/** An object that holds information about an item that's going to be highlighted. */
	public HighlightingInfo()
	{
		this(new HighlightingInfoImplementation());
	}

	HighlightingInfo(HighlightingInfoImplementation implementation)
	{
		// The implementation keeps a back-reference to this wrapper, so code that holds only the
		// implementation can reach the public object, as getSeries does.
		__HighlightingInfoImplementation = implementation;
		__HighlightingInfoImplementation.setExternalObject(this);
	}

	/** The series to which the item being highlighted belongs. */
	public Series getSeries()
	{
		// Requires a series to be set on the implementation, and casts its external object to
		// Series; with no series set this throws.
		return (Series)__HighlightingInfoImplementation.getSeries().getExternalObject();
	}

	/** Gets the index of the first item of the highlighted range. */
	public int getStartIndex()
	{
		return __HighlightingInfoImplementation.getStartIndex();
	}

	/** Sets the index of the first item of the highlighted range. */
	public void setStartIndex(int value)
	{
		__HighlightingInfoImplementation.setStartIndex(value);
	}

	/** Gets the index of the last item of the highlighted range. */
	public int getEndIndex()
	{
		return __HighlightingInfoImplementation.getEndIndex();
	}

	/** Sets the index of the last item of the highlighted range. */
	public void setEndIndex(int value)
	{
		__HighlightingInfoImplementation.setEndIndex(value);
	}

	/** The current state of the highlighting process of the specified item. */
	public HighlightingState getState()
	{
		return __HighlightingInfoImplementation.getState();
	}

	/** The current state of the highlighting process of the specified item. */
	public void setState(HighlightingState value)
	{
		__HighlightingInfoImplementation.setState(value);
	}

	/** The current progress of the animation performed for fading in/out. */
	public double getProgress()
	{
		return __HighlightingInfoImplementation.getProgress();
	}

	/** The current progress of the animation performed for fading in/out. */
	public void setProgress(double value)
	{
		__HighlightingInfoImplementation.setProgress(value);
	}

	/** Whether to use the highlighting settings of the markers. */
	public boolean getIsMarker()
	{
		return __HighlightingInfoImplementation.getIsMarker();
	}

	/** Whether to use the highlighting settings of the markers. */
	public void setIsMarker(boolean value)
	{
		__HighlightingInfoImplementation.setIsMarker(value);
	}
}
