/*
 * Animation frame that holds per-tooltip state in separate lists: coordinates, sizes, leader
 * brushes, and the tooltip objects, data contexts and containers. interpolate fills this frame
 * from a start frame and an end frame at a given progress. The numeric lists go through the
 * inherited interpolate helper, the brushes are blended in RGB mode, and the three object lists
 * are handed to InterpolationUtil with functions that never blend values. The constructor creates
 * every list empty, so a new frame can be used as the target, the start or the end without null
 * checks.
 */
package com.lorvotor.controls;

class ItemTooltipLayerFrame extends Frame
{
	//region TooltipYCoords
	private DoubleList _tooltipYCoords;
	public DoubleList setTooltipYCoords(DoubleList value)
	{
		this._tooltipYCoords = value;
		return value;
	}
	public DoubleList getTooltipYCoords()
	{
		return this._tooltipYCoords;
	}
	//endregion

	//region TooltipXCoords
	private DoubleList _tooltipXCoords;
	public DoubleList setTooltipXCoords(DoubleList value)
	{
		this._tooltipXCoords = value;
		return value;
	}
	public DoubleList getTooltipXCoords()
	{
		return this._tooltipXCoords;
	}
	//endregion

	//region ActualTooltipYCoords
	private DoubleList _actualTooltipYCoords;
	public DoubleList setActualTooltipYCoords(DoubleList value)
	{
		this._actualTooltipYCoords = value;
		return value;
	}
	public DoubleList getActualTooltipYCoords()
	{
		return this._actualTooltipYCoords;
	}
	//endregion

	//region ActualTooltipXCoords
	private DoubleList _actualTooltipXCoords;
	public DoubleList setActualTooltipXCoords(DoubleList value)
	{
		this._actualTooltipXCoords = value;
		return value;
	}
	public DoubleList getActualTooltipXCoords()
	{
		return this._actualTooltipXCoords;
	}
	//endregion

	//region TooltipObjects
	private List__1<Object> _tooltipObjects;
	public List__1<Object> setTooltipObjects(List__1<Object> value)
	{
		this._tooltipObjects = value;
		return value;
	}
	public List__1<Object> getTooltipObjects()
	{
		return this._tooltipObjects;
	}
	//endregion

	//region TooltipDataContexts
	private List__1<Object> _tooltipDataContexts;
	public List__1<Object> setTooltipDataContexts(List__1<Object> value)
	{
		this._tooltipDataContexts = value;
		return value;
	}
	public List__1<Object> getTooltipDataContexts()
	{
		return this._tooltipDataContexts;
	}
	//endregion

	//region TooltipContainers
	private List__1<Object> _tooltipContainers;
	public List__1<Object> setTooltipContainers(List__1<Object> value)
	{
		this._tooltipContainers = value;
		return value;
	}
	public List__1<Object> getTooltipContainers()
	{
		return this._tooltipContainers;
	}
	//endregion

	//region TooltipWidths
	private DoubleList _tooltipWidths;
	public DoubleList setTooltipWidths(DoubleList value)
	{
		this._tooltipWidths = value;
		return value;
	}
	public DoubleList getTooltipWidths()
	{
		return this._tooltipWidths;
	}
	//endregion

	//region TooltipHeights
	private DoubleList _tooltipHeights;
	public DoubleList setTooltipHeights(DoubleList value)
	{
		this._tooltipHeights = value;
		return value;
	}
	public DoubleList getTooltipHeights()
	{
		return this._tooltipHeights;
	}
	//endregion

	//region LeaderBrushes
	private List__1<Brush> _leaderBrushes;
	public List__1<Brush> setLeaderBrushes(List__1<Brush> value)
	{
		this._leaderBrushes = value;
		return value;
	}
	public List__1<Brush> getLeaderBrushes()
	{
		return this._leaderBrushes;
	}
	//endregion

	public ItemTooltipLayerFrame()
	{
		// All nine lists are created here so interpolate can read and write them on any frame,
		// including one that has never been filled.
		setTooltipYCoords(new DoubleList());
		setTooltipXCoords(new DoubleList());

		setActualTooltipYCoords(new DoubleList());
		setActualTooltipXCoords(new DoubleList());

		setTooltipObjects(new List__1<Object>(new TypeInfo(Object.class)));
		setTooltipDataContexts(new List__1<Object>(new TypeInfo(Object.class)));
		setTooltipContainers(new List__1<Object>(new TypeInfo(Object.class)));

		setTooltipWidths(new DoubleList());
		setTooltipHeights(new DoubleList());

		setLeaderBrushes(new List__1<Brush>(new TypeInfo(Brush.class)));
	}

	/**
	 * Both startFrame and endFrame must be ItemTooltipLayerFrame instances, because the casts
	 * below throw ClassCastException for any other Frame.
	 */
	@Override
	public void interpolate(float progress, Frame startFrame, Frame endFrame)
	{
		ItemTooltipLayerFrame start = (ItemTooltipLayerFrame)startFrame;
		ItemTooltipLayerFrame end = (ItemTooltipLayerFrame)endFrame;

		interpolate(this.getTooltipYCoords(), progress, start.getTooltipYCoords(), end.getTooltipYCoords());
		interpolate(this.getTooltipXCoords(), progress, start.getTooltipXCoords(), end.getTooltipXCoords());

		interpolate(this.getActualTooltipYCoords(), progress, start.getActualTooltipYCoords(), end.getActualTooltipYCoords());
		interpolate(this.getActualTooltipXCoords(), progress, start.getActualTooltipXCoords(), end.getActualTooltipXCoords());

		interpolate(this.getTooltipWidths(), progress, start.getTooltipWidths(), end.getTooltipWidths());
		interpolate(this.getTooltipHeights(), progress, start.getTooltipHeights(), end.getTooltipHeights());

		// Brushes use InterpolationMode.RGB, so colours are blended per channel rather than
		// swapped outright.
		interpolate(this.getLeaderBrushes(), progress, start.getLeaderBrushes(), end.getLeaderBrushes(), InterpolationMode.RGB);

		// Supplies null as the fallback value that InterpolationUtil receives for the object
		// lists.
		Func__1<Object> getDefaultObject = new Func__1<Object>()
		{
			@Override
			public Object invoke()
			{
				return null;
			}
		};

		// object values are not blended; the end frame's value is taken
		Func__5<Double, Double, Object, Object, Object> getInterpolatedObject = new Func__5<Double, Double, Object, Object, Object>()
		{
			@Override
			public Object invoke(Double t1, Double t2, Object t3, Object t4)
			{
				return t4;
			}
		};

		// The same two functions are shared by the object, data-context and container lists, so
		// all three follow the same take-the-end rule.
		InterpolationUtil.interpolateValues(new TypeInfo(Object.class), this.getTooltipObjects(), progress, start.getTooltipObjects(), end.getTooltipObjects(), getDefaultObject, getInterpolatedObject);
		InterpolationUtil.interpolateValues(new TypeInfo(Object.class), this.getTooltipDataContexts(), progress, start.getTooltipDataContexts(), end.getTooltipDataContexts(), getDefaultObject, getInterpolatedObject);
		InterpolationUtil.interpolateValues(new TypeInfo(Object.class), this.getTooltipContainers(), progress, start.getTooltipContainers(), end.getTooltipContainers(), getDefaultObject, getInterpolatedObject);
	}
}
