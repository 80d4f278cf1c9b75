/*
 * Holds the mutable state that axis-rendering code shares: viewport and window rectangles, range
 * data, tickmark values, geometry collections for strips and lines, numeric bounds and intervals,
 * a label and per-path rendering info. Each field has a getter and a setter, and no setter checks
 * or changes its value. Callers fill in the fields in whatever order they need and read them back
 * later. Only the range list is set up at construction; every other field starts at its Java
 * default.
 */
package com.lorvotor.controls;

class AxisRenderingParametersBase
{
	/**
	 * Only the range list is created here, empty and typed to RangeInfo, so getRangeInfos is
	 * non-null until a caller replaces it. Reference fields such as the rectangles, tickmark
	 * values and geometry collections stay null until set.
	 */
	public AxisRenderingParametersBase()
	{
		this.setRangeInfos(new List__1<RangeInfo>(new TypeInfo(RangeInfo.class)));
	}

	private Rect _viewportRect;
	/**
	 * Each setter returns the value it was given, so a call can sit inside a larger expression.
	 * For example, passing r both stores r and yields r.
	 */
	public Rect setViewportRect(Rect value)
	{
		_viewportRect = value;
		return value;
	}
	public Rect getViewportRect()
	{
		return _viewportRect;
	}

	private Rect _windowRect;
	public Rect setWindowRect(Rect value)
	{
		_windowRect = value;
		return value;
	}
	public Rect getWindowRect()
	{
		return _windowRect;
	}

	/**
	 * Stored apart from the viewport and window rectangles and never derived from them here, so
	 * whoever needs this value must set it explicitly.
	 */
	private Rect _effectiveViewportRect;
	public Rect setEffectiveViewportRect(Rect value)
	{
		_effectiveViewportRect = value;
		return value;
	}
	public Rect getEffectiveViewportRect()
	{
		return _effectiveViewportRect;
	}

	private Rect _contentViewport;
	public Rect setContentViewport(Rect value)
	{
		_contentViewport = value;
		return value;
	}
	public Rect getContentViewport()
	{
		return _contentViewport;
	}

	private List__1<RangeInfo> _rangeInfos;
	/**
	 * Replaces the whole list reference rather than copying items into the list made in the
	 * constructor. Passing null makes getRangeInfos return null.
	 */
	public List__1<RangeInfo> setRangeInfos(List__1<RangeInfo> value)
	{
		_rangeInfos = value;
		return value;
	}
	public List__1<RangeInfo> getRangeInfos()
	{
		return _rangeInfos;
	}

	/**
	 * Not kept in step with the range list: it may hold a RangeInfo that is absent from that list,
	 * or stay null while the list has entries.
	 */
	private RangeInfo _currentRangeInfo;
	public RangeInfo setCurrentRangeInfo(RangeInfo value)
	{
		_currentRangeInfo = value;
		return value;
	}
	public RangeInfo getCurrentRangeInfo()
	{
		return _currentRangeInfo;
	}

	private TickmarkValues _tickmarkValues;
	public TickmarkValues setTickmarkValues(TickmarkValues value)
	{
		_tickmarkValues = value;
		return value;
	}
	public TickmarkValues getTickmarkValues()
	{
		return _tickmarkValues;
	}

	/**
	 * The four geometry collections start out null and are only stored and returned here.
	 */
	private GeometryCollection _strips;
	public GeometryCollection setStrips(GeometryCollection value)
	{
		_strips = value;
		return value;
	}
	public GeometryCollection getStrips()
	{
		return _strips;
	}

	private GeometryCollection _major;
	public GeometryCollection setMajor(GeometryCollection value)
	{
		_major = value;
		return value;
	}
	public GeometryCollection getMajor()
	{
		return _major;
	}

	private GeometryCollection _minor;
	public GeometryCollection setMinor(GeometryCollection value)
	{
		_minor = value;
		return value;
	}
	public GeometryCollection getMinor()
	{
		return _minor;
	}

	private GeometryCollection _axisGeometry;
	public GeometryCollection setAxisGeometry(GeometryCollection value)
	{
		_axisGeometry = value;
		return value;
	}
	public GeometryCollection getAxisGeometry()
	{
		return _axisGeometry;
	}

	/**
	 * The minimum and maximum start at 0.0 and are set independently. Nothing here enforces
	 * minimum <= maximum or rejects NaN.
	 */
	private double _actualMinimumValue;
	public double setActualMinimumValue(double value)
	{
		_actualMinimumValue = value;
		return value;
	}
	public double getActualMinimumValue()
	{
		return _actualMinimumValue;
	}

	private double _actualMaximumValue;
	public double setActualMaximumValue(double value)
	{
		_actualMaximumValue = value;
		return value;
	}
	public double getActualMaximumValue()
	{
		return _actualMaximumValue;
	}

	/**
	 * Kept apart from the relative crossing value below; neither is computed from the other here.
	 */
	private double _crossingValue;
	public double setCrossingValue(double value)
	{
		_crossingValue = value;
		return value;
	}
	public double getCrossingValue()
	{
		return _crossingValue;
	}

	private double _relativeCrossingValue;
	public double setRelativeCrossingValue(double value)
	{
		_relativeCrossingValue = value;
		return value;
	}
	public double getRelativeCrossingValue()
	{
		return _relativeCrossingValue;
	}

	/**
	 * Typed as Object, so any value or null is accepted and callers must cast when they read it.
	 */
	private Object _label;
	public Object setLabel(Object value)
	{
		_label = value;
		return value;
	}
	public Object getLabel()
	{
		return _label;
	}

	private double _interval;
	public double setInterval(double value)
	{
		_interval = value;
		return value;
	}
	public double getInterval()
	{
		return _interval;
	}

	/**
	 * Both user flags start false and are independent of the stored interval and maximum; setting
	 * interval does not set hasUserInterval.
	 */
	private boolean _hasUserInterval;
	public boolean setHasUserInterval(boolean value)
	{
		_hasUserInterval = value;
		return value;
	}
	public boolean getHasUserInterval()
	{
		return _hasUserInterval;
	}

	private boolean _hasUserMax;
	public boolean setHasUserMax(boolean value)
	{
		_hasUserMax = value;
		return value;
	}
	public boolean getHasUserMax()
	{
		return _hasUserMax;
	}

	private boolean _shouldRenderMinorLines;
	public boolean setShouldRenderMinorLines(boolean value)
	{
		_shouldRenderMinorLines = value;
		return value;
	}
	public boolean getShouldRenderMinorLines()
	{
		return _shouldRenderMinorLines;
	}

	/**
	 * Kept apart from the axis, major and minor rendering infos below, and not tied to any of them
	 * here.
	 */
	private PathRenderingInfo _currentRenderingInfo;
	public PathRenderingInfo setCurrentRenderingInfo(PathRenderingInfo value)
	{
		_currentRenderingInfo = value;
		return value;
	}
	public PathRenderingInfo getCurrentRenderingInfo()
	{
		return _currentRenderingInfo;
	}

	private PathRenderingInfo _axisRenderingInfo;
	public PathRenderingInfo setAxisRenderingInfo(PathRenderingInfo value)
	{
		_axisRenderingInfo = value;
		return value;
	}
	public PathRenderingInfo getAxisRenderingInfo()
	{
		return _axisRenderingInfo;
	}

	private PathRenderingInfo _majorRenderingInfo;
	public PathRenderingInfo setMajorRenderingInfo(PathRenderingInfo value)
	{
		_majorRenderingInfo = value;
		return value;
	}
	public PathRenderingInfo getMajorRenderingInfo()
	{
		return _majorRenderingInfo;
	}

	private PathRenderingInfo _minorRenderingInfo;
	public PathRenderingInfo setMinorRenderingInfo(PathRenderingInfo value)
	{
		_minorRenderingInfo = value;
		return value;
	}
	public PathRenderingInfo getMinorRenderingInfo()
	{
		return _minorRenderingInfo;
	}

	/**
	 * Starts at 0.0, like the main interval, and nothing links it to that interval or to the
	 * minor-lines flag.
	 */
	private double _minorInterval;
	public double setMinorInterval(double value)
	{
		_minorInterval = value;
		return value;
	}
	public double getMinorInterval()
	{
		return _minorInterval;
	}

}
