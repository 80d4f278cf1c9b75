/*
 * Holds the mutable state of one highlight: the item index range, owning series, fade progress,
 * marker flag and state, plus a back-reference to the public wrapper. Each setter returns the
 * value it stored.
 */
package com.lorvotor.controls;

class HighlightingInfoImplementation
{
	private int _endIndex;
	private Object _externalObject;

	private boolean _isMarker;

	private double _progress;

	private SeriesImplementation _series;
	private int _startIndex;

	private HighlightingState _state;

	/**
	 * A new info starts OUT with progress 0 and as a non-marker, until the manager's
	 * startHighlight sets it IN.
	 */
	public HighlightingInfoImplementation()
	{
		setState(HighlightingState.OUT);
		setProgress(0);
		setIsMarker(false);
	}

	public int setStartIndex(int value)
	{
		_startIndex = value;
		return value;
	}

	public int getStartIndex()
	{
		return _startIndex;
	}
	public int setEndIndex(int value)
	{
		_endIndex = value;
		return value;
	}

	public int getEndIndex()
	{
		return _endIndex;
	}
	public HighlightingState setState(HighlightingState value)
	{
		_state = value;
		return value;
	}

	public HighlightingState getState()
	{
		return _state;
	}
	public double setProgress(double value)
	{
		_progress = value;
		return value;
	}

	public double getProgress()
	{
		return _progress;
	}
	public boolean setIsMarker(boolean value)
	{
		_isMarker = value;
		return value;
	}

	public boolean getIsMarker()
	{
		return _isMarker;
	}
	/**
	 * The public wrapper's constructor stores itself here, so code holding the implementation can
	 * get back to the wrapper.
	 */
	public Object setExternalObject(Object value)
	{
		_externalObject = value;
		return value;
	}

	public Object getExternalObject()
	{
		return _externalObject;
	}
	public SeriesImplementation setSeries(SeriesImplementation value)
	{
		_series = value;
		return value;
	}

	public SeriesImplementation getSeries()
	{
		return _series;
	}
}
