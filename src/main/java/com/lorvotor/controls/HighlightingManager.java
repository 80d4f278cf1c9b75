/*
 * Animates chart highlights fading in and out. startHighlight and endHighlight register infos and
 * set their state. tick is called repeatedly with a cyclic animation progress; it advances every
 * info, retires those fully faded out, and reports whether anything still moves. After each tick,
 * getDirtySeries and the max and sum getters describe what was touched. getHighlightingInfo lets
 * drawing code find the info covering an item range. Every add and remove updates both the map and
 * the list.
 */
package com.lorvotor.controls;

class HighlightingManager
{
	/**
	 * Used as a set for membership tests; _allHighlights holds the same infos in iteration order.
	 */
	private Dictionary__2<HighlightingInfoImplementation, HighlightingInfoImplementation> _activeHighlights;
	private List__1<HighlightingInfoImplementation> _allHighlights;
	private List__1<SeriesImplementation> _dirtySeries;
	/**
	 * Progress of infos that endHighlight dropped early; it is added to the next tick's outflow,
	 * then reset.
	 */
	private double _extraFlow;
	private double _extraMarkerFlow;
	private boolean _inProgress;
	/**
	 * Progress seen on the previous tick, used to compute the elapsed delta.
	 */
	private double _lastProgress;
	private double _maxHighlightingProgress;
	private double _maxMarkerHighlightingProgress;
	private Dictionary__2<SeriesImplementation, Boolean> _dirtySeriesMap;
	private double _sumHighlightingProgress;
	private double _sumMarkerHighlightingProgress;

	public HighlightingManager()
	{
		_activeHighlights = new Dictionary__2<HighlightingInfoImplementation, HighlightingInfoImplementation>(new TypeInfo(HighlightingInfoImplementation.class), new TypeInfo(HighlightingInfoImplementation.class));
		_allHighlights = new List__1<HighlightingInfoImplementation>(new TypeInfo(HighlightingInfoImplementation.class));
		_extraFlow = 0;
		_extraMarkerFlow = 0;
		_lastProgress = 0;
		_dirtySeriesMap = new Dictionary__2<SeriesImplementation, Boolean>(new TypeInfo(SeriesImplementation.class), new TypeInfo(Boolean.class));
		setDirtySeries(new List__1<SeriesImplementation>(new TypeInfo(SeriesImplementation.class)));
	}

	public void startHighlight(HighlightingInfoImplementation info)
	{
		if (info == null)
		{
			return;
		}

		setInProgress(true);

		// A new info is set IN and registered in both collections.
		if (!_activeHighlights.containsKey(info))
		{
			info.setState(HighlightingState.IN);
			_activeHighlights.setItem(info, info);
			_allHighlights.add(info);
		}

		// Hovering an item again while it fades out reverses it, so it fades in from its current
		// progress; IN and STATIC infos are left alone.
		if (info.getState() == HighlightingState.OUT)
		{
			info.setState(HighlightingState.IN);
		}
	}

	public void endHighlight(HighlightingInfoImplementation info)
	{
		if (info == null)
		{
			return;
		}

		if (!_activeHighlights.containsKey(info))
		{
			return;
		}

		// An info that had barely started fading in (progress under 0.05, e.g. 0.03) is dropped at
		// once. Its 0.03 is carried into the next tick's outflow.
		if (info.getState() == HighlightingState.IN)
		{
			if (info.getProgress() < 0.05)
			{
				if (info.getIsMarker())
				{
					_extraMarkerFlow += info.getProgress();
				}
				else
				{
					_extraFlow += info.getProgress();
				}
				_activeHighlights.removeKey(info);
				_allHighlights.remove(info);
				return;
			}
			info.setState(HighlightingState.OUT);
		}

		// A fully shown info starts fading out from 1.
		if (info.getState() == HighlightingState.STATIC)
		{
			info.setState(HighlightingState.OUT);
			info.setProgress(1);
		}
	}

	public void clear()
	{
		_allHighlights.clear();
		_activeHighlights.clear();
	}

	/**
	 * Returns the info of this same series instance and kind whose range contains [start, end]; a
	 * range of 2..5 matches 3..4 but not 4..6. The first pass prefers IN or STATIC infos, the
	 * second falls back to OUT ones, and null means none.
	 */
	public HighlightingInfoImplementation getHighlightingInfo(SeriesImplementation series, IFastItemsSource categories, AxisImplementation axis, int start, int end, boolean forMarkers)
	{
		int i = 0;

		for (i = 0; i < _allHighlights.getCount(); i++)
		{
			HighlightingInfoImplementation info = _allHighlights.inner[i];

			int SKIPSTART = info.getStartIndex();
			int SKIPEND = info.getEndIndex();

			if (start >= SKIPSTART && end <= SKIPEND)
			{
				if (info.getIsMarker() == forMarkers)
				{
					if (series == info.getSeries())
					{
						if (info.getState() == HighlightingState.IN || info.getState() == HighlightingState.STATIC)
						{
							return info;
						}
					}
				}
			}
		}

		for (i = 0; i < _allHighlights.getCount(); i++)
		{
			HighlightingInfoImplementation info = _allHighlights.inner[i];

			int SKIPSTART = info.getStartIndex();
			int SKIPEND = info.getEndIndex();

			if (start >= SKIPSTART && end <= SKIPEND)
			{
				if (info.getIsMarker() == forMarkers)
				{
					if (series == info.getSeries())
					{
						if (info.getState() == HighlightingState.OUT)
						{
							return info;
						}
					}
				}
			}
		}

		return null;
	}

	public List__1<SeriesImplementation> setDirtySeries(List__1<SeriesImplementation> value)
	{
		_dirtySeries = value;
		return value;
	}

	public List__1<SeriesImplementation> getDirtySeries()
	{
		return _dirtySeries;
	}

	public boolean tick(double progress)
	{
		_dirtySeriesMap.clear();
		getDirtySeries().clear();

		double delta;
		// Progress wraps around 1: going from 0.9 to 0.1 gives delta 1 - 0.9 + 0.1 = 0.2.
		if (_lastProgress > progress)
		{
			delta = 1 - _lastProgress + progress;
		}
		else
		{
			delta = progress - _lastProgress;
		}


		_lastProgress = progress;
		
		List__1<HighlightingInfoImplementation> remove = new List__1<HighlightingInfoImplementation>(new TypeInfo(HighlightingInfoImplementation.class));

		setMaxHighlightingProgress(0.0);
		setSumHighlightingProgress(0.0);
		setMaxMarkerHighlightingProgress(0.0);
		setSumMarkerHighlightingProgress(0.0);
		boolean dirty = false;
		int i = 0;

		double inFlow = 0;
		double outflow = 0;

		double inMarkerFlow = 0;
		double outMarkerFlow = 0;

		boolean hasInMarkers = false;
		boolean hasIn = false;

		// Totals what fading-in infos can still gain and fading-out infos can still lose, each
		// capped by delta, with markers kept separate.
		for (i = 0; i < _allHighlights.getCount(); i++)
		{
			HighlightingInfoImplementation info = _allHighlights.inner[i];
			if (info.getState() == HighlightingState.IN)
			{
				if (info.getIsMarker())
				{
					inMarkerFlow += Math.min(1 - info.getProgress(), delta);
					hasInMarkers = true;
				}
				else
				{
					inFlow += Math.min(1 - info.getProgress(), delta);
					hasIn = true;
				}
			}

			if (info.getState() == HighlightingState.OUT)
			{
				if (info.getIsMarker())
				{
					outMarkerFlow += Math.min(info.getProgress(), delta);
				}
				else
				{
					outflow += Math.min(info.getProgress(), delta);
				}
			}
		}

		outflow += _extraFlow;
		_extraFlow = 0;

		outMarkerFlow += _extraMarkerFlow;
		_extraMarkerFlow = 0;

		// Fading out is slowed down so it never outpaces what is fading in.
		double scaler = (hasIn && outflow > inFlow) ? inFlow / outflow : 1;
		// Same rule for markers. With inflow 0.1 and outflow 0.3 the scaler is 1/3, so an OUT info
		// at 0.5 with delta 0.1 loses about 0.033.
		double markerScaler = (hasInMarkers && outMarkerFlow > inMarkerFlow) ? inMarkerFlow / outMarkerFlow : 1;

		HighlightingInfoImplementation item;

		for (i = 0; i < _allHighlights.getCount(); i++)
		{
			item = _allHighlights.inner[i];
			// OUT infos lose at most their remaining progress, scaled. IN and STATIC infos gain
			// the full delta, then STATIC is pinned to 1 and all values are clamped to [0, 1].
			if (item.getState() == HighlightingState.OUT)
			{
				double dd = Math.min(delta, item.getProgress());

				if (!item.getIsMarker())
				{
					dd *= scaler;
				}
				else
				{
					dd *= markerScaler;
				}
				item.setProgress(item.getProgress() - dd);
			}
			else
			{
				item.setProgress(item.getProgress() + delta);
			}

			if (item.getState() == HighlightingState.STATIC)
			{
				item.setProgress(1);
			}

			if (item.getProgress() > 1)
			{
				item.setProgress(1);
			}
			if (item.getProgress() < 0)
			{
				item.setProgress(0);
			}
			if (item.getIsMarker())
			{
				setMaxMarkerHighlightingProgress(Math.max(item.getProgress(), getMaxMarkerHighlightingProgress()));
				setSumMarkerHighlightingProgress(getSumMarkerHighlightingProgress() + item.getProgress());
			}
			else
			{
				setMaxHighlightingProgress(Math.max(item.getProgress(), getMaxHighlightingProgress()));
				setSumHighlightingProgress(getSumHighlightingProgress() + item.getProgress());
			}

			// Dirty while an info is short of its target, which is 1 for IN and STATIC and 0 for
			// OUT. This runs before IN becomes STATIC.
			if (item.getState() != HighlightingState.OUT && item.getProgress() != 1)
			{
				dirty = true;
			}

			if (item.getState() == HighlightingState.OUT && item.getProgress() != 0)
			{
				dirty = true;
			}

			if (item.getProgress() == 1.0 && item.getState() == HighlightingState.IN)
			{
				item.setState(HighlightingState.STATIC);
			}

			// Collected here and removed after the loop, so the list being indexed does not shrink
			// mid-iteration.
			if (item.getProgress() == 0 && item.getState() == HighlightingState.OUT)
			{
				remove.add(item);
			}

			// Each info's series is listed once, whether or not its progress changed.
			if (!_dirtySeriesMap.containsKey(item.getSeries()))
			{
				_dirtySeriesMap.add(item.getSeries(), Boolean.TRUE);
				getDirtySeries().add(item.getSeries());
			}
		}

		IEnumerator__1<HighlightingInfoImplementation> rem = remove.getEnumerator();

		while (rem.moveNext())
		{
			item = rem.getCurrent();
			_activeHighlights.removeKey(item);
			_allHighlights.remove(item);
		}

		if (_activeHighlights.getCount() == 0)
		{
			setInProgress(false);
			setMaxHighlightingProgress(0);
			setSumHighlightingProgress(0);
			setMaxMarkerHighlightingProgress(0);
			setSumMarkerHighlightingProgress(0);
		}

		// Once motion stops, the next tick measures its delta from 0.
		if (!dirty)
		{
			_lastProgress = 0;
		}

		return dirty;
	}

	public boolean setInProgress(boolean value)
	{
		_inProgress = value;
		return value;
	}

	public boolean getInProgress()
	{
		return _inProgress;
	}
	public double setMaxHighlightingProgress(double value)
	{
		_maxHighlightingProgress = value;
		return value;
	}

	public double getMaxHighlightingProgress()
	{
		return _maxHighlightingProgress;
	}
	public double setSumHighlightingProgress(double value)
	{
		_sumHighlightingProgress = value;
		return value;
	}

	public double getSumHighlightingProgress()
	{
		return _sumHighlightingProgress;
	}
	public double setMaxMarkerHighlightingProgress(double value)
	{
		_maxMarkerHighlightingProgress = value;
		return value;
	}

	public double getMaxMarkerHighlightingProgress()
	{
		return _maxMarkerHighlightingProgress;
	}
	public double setSumMarkerHighlightingProgress(double value)
	{
		_sumMarkerHighlightingProgress = value;
		return value;
	}

	public double getSumMarkerHighlightingProgress()
	{
		return _sumMarkerHighlightingProgress;
	}
}
