/*
 * Holds the mutable state carried with an AssigningCategoryStyle event: an index range, an
 * optional date range with its flag, a handler for fetching category items, fill and stroke
 * brushes, opacity, highlighting data and several boolean flags. Each field is an independent pair
 * of a getter and a setter with no validation, and no method reads another field. The class is
 * abstract but declares no abstract members, so it can only be created through a subclass.
 */
package com.lorvotor.controls;

import java.util.Calendar;

/** 
 Provides arguments for the AssigningCategoryStyle event.
*/
abstract class AssigningCategoryStyleEventArgsBase
{
	private int _startIndex;
	/**
	 * Stores the value without any check and returns it, so a caller can assign and use the value
	 * in one expression; every setter in this class follows the same pattern.
	 */
	public int setStartIndex(int value)
	{
		this._startIndex = value;
		return value;
	}
	
	public int getStartIndex()
	{
		return this._startIndex;
	}
	/**
	 * Kept independently of _startIndex; nothing here ensures that the end is at or after the
	 * start.
	 */
	private int _endIndex;
	public int setEndIndex(int value)
	{
		this._endIndex = value;
		return value;
	}
	
	public int getEndIndex()
	{
		return this._endIndex;
	}
	/**
	 * The Calendar is stored by reference, so later changes to the caller's Calendar object show
	 * through getStartDate.
	 */
	private Calendar _startDate;
	public Calendar setStartDate(Calendar value)
	{
		this._startDate = value;
		return value;
	}
	
	public Calendar getStartDate()
	{
		return this._startDate;
	}
	private Calendar _endDate;
	public Calendar setEndDate(Calendar value)
	{
		this._endDate = value;
		return value;
	}
	
	public Calendar getEndDate()
	{
		return this._endDate;
	}
	private GetCategoryItemsHandler _getItems;
	public GetCategoryItemsHandler setGetItems(GetCategoryItemsHandler value)
	{
		this._getItems = value;
		return value;
	}
	
	public GetCategoryItemsHandler getGetItems()
	{
		return this._getItems;
	}
	private Brush _fill;
	public Brush setFill(Brush value)
	{
		this._fill = value;
		return value;
	}
	
	public Brush getFill()
	{
		return this._fill;
	}
	private Brush _stroke;
	public Brush setStroke(Brush value)
	{
		this._stroke = value;
		return value;
	}
	
	public Brush getStroke()
	{
		return this._stroke;
	}
	/**
	 * No range is enforced, so any double, including NaN or a value outside 0 to 1, is kept as
	 * given.
	 */
	private double _opacity;
	public double setOpacity(double value)
	{
		this._opacity = value;
		return value;
	}
	
	public double getOpacity()
	{
		return this._opacity;
	}
	private HighlightingInfoImplementation _highlightingInfo;
	public HighlightingInfoImplementation setHighlightingInfo(HighlightingInfoImplementation value)
	{
		this._highlightingInfo = value;
		return value;
	}
	
	public HighlightingInfoImplementation getHighlightingInfo()
	{
		return this._highlightingInfo;
	}
	private double _maxAllSeriesHighlightingProgress;
	public double setMaxAllSeriesHighlightingProgress(double value)
	{
		this._maxAllSeriesHighlightingProgress = value;
		return value;
	}
	
	public double getMaxAllSeriesHighlightingProgress()
	{
		return this._maxAllSeriesHighlightingProgress;
	}
	private double _sumAllSeriesHighlightingProgress;
	public double setSumAllSeriesHighlightingProgress(double value)
	{
		this._sumAllSeriesHighlightingProgress = value;
		return value;
	}
	
	public double getSumAllSeriesHighlightingProgress()
	{
		return this._sumAllSeriesHighlightingProgress;
	}
	private boolean _highlightingHandled;
	public boolean setHighlightingHandled(boolean value)
	{
		this._highlightingHandled = value;
		return value;
	}
	
	public boolean getHighlightingHandled()
	{
		return this._highlightingHandled;
	}
	/**
	 * Set independently of the date fields; nothing here ties this flag to whether _startDate or
	 * _endDate is non-null.
	 */
	private boolean _hasDateRange;
	public boolean setHasDateRange(boolean value)
	{
		this._hasDateRange = value;
		return value;
	}
	
	public boolean getHasDateRange()
	{
		return this._hasDateRange;
	}
	private boolean _isNegativeShape;
	public boolean setIsNegativeShape(boolean value)
	{
		this._isNegativeShape = value;
		return value;
	}
	
	public boolean getIsNegativeShape()
	{
		return this._isNegativeShape;
	}
	private boolean _isThumbnail;
	public boolean setIsThumbnail(boolean value)
	{
		this._isThumbnail = value;
		return value;
	}
	
	public boolean getIsThumbnail()
	{
		return this._isThumbnail;
	}
}
