package com.lorvotor.controls;

/**
 * Carries an axis range before and after a change. The four range values have private setters, so
 * only the constructor sets them, while Chart and Axis stay publicly settable.
 */
class ChartAxisRangeChangedEventArgs extends EventArgs
{
	/**
	 * Initializes a new instance of the ChartAxisRangeChangedEventArgs class.
	 * 
	 * @param chart The chart.
	 * @param axis The axis.
	 * @param oldMin The min value previous to the resize.
	 * @param min The min value.
	 * @param oldMax The max value previous to the resize.
	 * @param max The max value.
	 */
	public ChartAxisRangeChangedEventArgs(
		SeriesViewerImplementation chart,
		AxisImplementation axis,
		double oldMin,
		double min,
		double oldMax,
		double max)
	{
		this.setChart(chart);
		this.setAxis(axis);
		this.setOldMinimumValue(oldMin);
		this.setMinimumValue(min);
		this.setOldMaximumValue(oldMax);
		this.setMaximumValue(max);
	}
	
	/**
	 * The chart whose axis range changed.
	 */
	private SeriesViewerImplementation _chart;
	/**
	 * Gets or sets the Chart.
	 * 
	 * @return The Chart.
	 */
	public SeriesViewerImplementation setChart(SeriesViewerImplementation value)
	{
		this._chart = value;

		// Like every setter here, it returns the value it was given.
		return value;
	}
	public SeriesViewerImplementation getChart()
	{
		return this._chart;
	}
	
	/**
	 * The axis whose range changed.
	 */
	private AxisImplementation _axis;
	/**
	 * Gets or sets the Axis.
	 * 
	 * @return The Axis.
	 */
	public AxisImplementation setAxis(AxisImplementation value)
	{
		this._axis = value;

		return value;
	}
	public AxisImplementation getAxis()
	{
		return this._axis;
	}
	
	/**
	 * The min value before the change.
	 */
	private double _oldMinimumValue;
	/**
	 * Gets the value of MinimumValue before it changes.
	 * 
	 * @return The value of MinimumValue before it changes.
	 */
	private double setOldMinimumValue(double value)
	{
		this._oldMinimumValue = value;

		return value;
	}
	public double getOldMinimumValue()
	{
		return this._oldMinimumValue;
	}
	
	private double _minimumValue;
	/**
	 * After the chart axis range change event occurs, this reflects the 'new' left boundary of the axis range.
	 * 
	 * @return After the chart axis range change event occurs, this reflects the 'new' left boundary of the axis range.
	 */
	private double setMinimumValue(double value)
	{
		this._minimumValue = value;

		return value;
	}
	public double getMinimumValue()
	{
		return this._minimumValue;
	}
	
	/**
	 * The max value before the change.
	 */
	private double _oldMaximumValue;
	/**
	 * Gets the value of MaximumValue before it changes.
	 * 
	 * @return The value of MaximumValue before it changes.
	 */
	private double setOldMaximumValue(double value)
	{
		this._oldMaximumValue = value;

		return value;
	}
	public double getOldMaximumValue()
	{
		return this._oldMaximumValue;
	}
	
	private double _maximumValue;
	/**
	 * After the chart axis range change event occurs, this reflects the 'new' right boundary of the axis range.
	 * 
	 * @return After the chart axis range change event occurs, this reflects the 'new' right boundary of the axis range.
	 */
	private double setMaximumValue(double value)
	{
		this._maximumValue = value;

		return value;
	}
	public double getMaximumValue()
	{
		return this._maximumValue;
	}
}
