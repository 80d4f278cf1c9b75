/*
 * Public view of category style event arguments. It exposes the affected item range as indices and
 * dates, style values (fill, stroke, opacity) the handler can read or set, and highlighting state.
 * Setters write through to the arguments object. Brushes are converted between public and internal
 * types with APIConverters. Most members check for a missing arguments object and return a
 * default: 0, 0.0, false, null, an empty array or the current time.
 */
package com.lorvotor.controls;

import java.util.Calendar;

public class SeriesCategoryStyleEventBase
{
    SeriesCategoryStyleEventBase(AssigningCategoryStyleEventArgsBase base)
	{
		_innerBase = base;
	}
	
	private AssigningCategoryStyleEventArgsBase _innerBase;

	public int getStartIndex()
	{
		if (_innerBase == null)
			return 0;
		
		return _innerBase.getStartIndex();
	}
	public int getEndIndex()
	{
		if (_innerBase == null)
			return 0;
		
		return _innerBase.getEndIndex();
	}
	public Calendar getStartDate()
	{
		// Without arguments, Calendar.getInstance returns the current time, and a new instance is
		// created on each call.
		if (_innerBase == null)
			return Calendar.getInstance();
		
		return _innerBase.getStartDate();
	}
	public Calendar getEndDate()
	{
		if (_innerBase == null)
			return Calendar.getInstance();
		
		return _innerBase.getEndDate();
	}
	public Object[] getItems(int startIndex, int endIndex)
	{
		if (_innerBase == null)
			return new Object[0];
		
		// Calls the item-fetching function held by the arguments object with both indices. What
		// range it returns is decided by that function.
		return _innerBase.getGetItems().invoke(startIndex, endIndex);
	}
	
	public void setFill(com.lorvotor.graphics.Brush value)
	{
		if (_innerBase == null)
			return;
		
		// The public brush is converted to the internal type before being stored on the arguments
		// object.
		_innerBase.setFill(APIConverters.convertBrush(value));
	}
	public com.lorvotor.graphics.Brush getFill()
	{
		if (_innerBase == null)
			return null;
		
		return APIConverters.convertBrush(_innerBase.getFill());
	}
	public void setStroke(com.lorvotor.graphics.Brush value)
	{
		if (_innerBase == null)
			return;
		
		_innerBase.setStroke(APIConverters.convertBrush(value));
	}
	public com.lorvotor.graphics.Brush getStroke()
	{
		if (_innerBase == null)
			return null;
		
		return APIConverters.convertBrush(_innerBase.getStroke());
	}
	public void setOpacity(double value)
	{
		if (_innerBase == null)
			return;
		
		_innerBase.setOpacity(value);
	}
	public double getOpacity()
	{
		if (_innerBase == null)
			return 0.0;
		
		return _innerBase.getOpacity();
	}
	public HighlightingInfo getHighlightingInfo()
	{
		HighlightingInfoImplementation hli = _innerBase.getHighlightingInfo();
		if (hli == null)
			return null;
		if (hli.getExternalObject() == null)
		{
			// creating the wrapper attaches it as the implementation's external object
			new HighlightingInfo(hli);
		}

		// The external object is created at most once, so repeated calls return the same
		// HighlightingInfo wrapper.
		return ((HighlightingInfo)hli.getExternalObject());
	}
	public double getMaxAllSeriesHighlightingProgress()
	{
		if (_innerBase == null)
			return 0.0;
		
		return _innerBase.getMaxAllSeriesHighlightingProgress();
	}
	public double getSumAllSeriesHighlightingProgress()
	{
		if (_innerBase == null)
			return 0.0;
		
		return _innerBase.getSumAllSeriesHighlightingProgress();
	}
	public void setHighlightingHandled(boolean value)
	{
		if (_innerBase == null)
			return;
		
		// Written straight to the arguments object, where getHighlightingHandled reads it back.
		_innerBase.setHighlightingHandled(value);
	}
	public boolean getHighlightingHandled()
	{
		if (_innerBase == null)
			return false;
		
		return _innerBase.getHighlightingHandled();
	}
	public boolean getHasDateRange()
	{
		if (_innerBase == null)
			return false;
		
		return _innerBase.getHasDateRange();
	}
	public boolean getIsNegativeShape()
	{
		if (_innerBase == null)
			return false;
		
		return _innerBase.getIsNegativeShape();
	}
	public boolean getIsThumbnail()
	{
		if (_innerBase == null)
			return false;
		
		return _innerBase.getIsThumbnail();
	}
}
