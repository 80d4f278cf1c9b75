package com.lorvotor.controls;

/**
 * Moves TransitionProgress from one value to another over IntervalMilliseconds, one step per
 * frame of the tick provider, and raises PropertyChanged for each step. The elapsed fraction of
 * the interval goes through the easing function, when one is set.
 */
class DoubleAnimator
{
	private static AndroidTickProvider _tickProvider;

	public static AndroidTickProvider setTickProvider(AndroidTickProvider value)
	{
		_tickProvider = value;
		return value;
	}

	public static AndroidTickProvider getTickProvider()
	{
		return _tickProvider;
	}

	private double _from;
	private double _to;
	private int _intervalMilliseconds;
	private EasingFunctionHandler _easingFunction;
	private PropertyChangedEventHandler _propertyChanged;
	private double _transitionProgress;
	private boolean _active;
	private boolean _framePending;
	private long _startTime;

	private final Runnable _tick = new Runnable()
	{
		public void run()
		{
			_framePending = false;
			tick();
		}
	};

	public DoubleAnimator(double from, double to, int intervalMilliseconds)
	{
		_from = from;
		_to = to;
		_intervalMilliseconds = intervalMilliseconds;
		_transitionProgress = from;
	}

	public int setIntervalMilliseconds(int value)
	{
		_intervalMilliseconds = value;
		return value;
	}

	public EasingFunctionHandler setEasingFunction(EasingFunctionHandler value)
	{
		_easingFunction = value;
		return value;
	}

	public PropertyChangedEventHandler setPropertyChanged(PropertyChangedEventHandler value)
	{
		_propertyChanged = value;
		return value;
	}

	public PropertyChangedEventHandler getPropertyChanged()
	{
		return _propertyChanged;
	}

	public double getTransitionProgress()
	{
		return _transitionProgress;
	}

	/**
	 * True while a step is waiting for its frame.
	 */
	public boolean getNeedsFlush()
	{
		return _framePending;
	}

	public boolean animationActive()
	{
		return _active;
	}

	public void start()
	{
		_startTime = _tickProvider.getCurrentTime();
		_active = true;
		requestFrame();
	}

	public void stop()
	{
		_active = false;
		if (_framePending)
		{
			_framePending = false;
			_tickProvider.cancelFrame(_tick);
		}
	}

	/**
	 * Takes the waiting step now instead of on its frame.
	 */
	public void flush()
	{
		if (_framePending)
		{
			_framePending = false;
			_tickProvider.cancelFrame(_tick);
			tick();
		}
	}

	private void requestFrame()
	{
		if (!_framePending)
		{
			_framePending = true;
			_tickProvider.requestFrame(_tick);
		}
	}

	private void tick()
	{
		if (!_active)
		{
			return;
		}
		long elapsed = _tickProvider.getCurrentTime() - _startTime;
		double fraction = _intervalMilliseconds <= 0 ? 1.0 : Math.min(1.0, (double)elapsed / _intervalMilliseconds);
		double eased = _easingFunction != null ? _easingFunction.invoke(fraction) : fraction;
		if (fraction >= 1.0)
		{
			_active = false;
			eased = 1.0;
		}
		_transitionProgress = _from + (_to - _from) * eased;
		if (_propertyChanged != null)
		{
			_propertyChanged.invoke(this, new PropertyChangedEventArgs("TransitionProgress"));
		}
		// A handler may have stopped or restarted the animation; only a running one asks for
		// its next frame.
		if (_active)
		{
			requestFrame();
		}
	}
}
