package com.lorvotor.controls;

/**
 * The fragment drawing one spline layer of a stacked series. Its values are the stacked ones:
 * each item's value added to where its part of the stack starts (for a 100 percent stack, as a
 * percentage of the stack's size).
 */
abstract class SplineFragmentBaseImplementation extends SplineSeriesBaseImplementation
{
	private StackedSeriesBaseImplementation _parentSeries;
	private StackedFragmentSeriesImplementation _logicalSeriesLink;
	private List__1<Double> _stackedValues = new List__1<Double>(new TypeInfo(Double.class));

	public StackedSeriesBaseImplementation setParentSeries(StackedSeriesBaseImplementation value)
	{
		return _parentSeries = value;
	}
	public StackedSeriesBaseImplementation getParentSeries()
	{
		return _parentSeries;
	}

	public StackedFragmentSeriesImplementation setLogicalSeriesLink(StackedFragmentSeriesImplementation value)
	{
		return _logicalSeriesLink = value;
	}
	public StackedFragmentSeriesImplementation getLogicalSeriesLink()
	{
		return _logicalSeriesLink;
	}

	/**
	 * Where each item's part starts in the stack, as a value on the value axis.
	 */
	protected double getStackBase(int index, double value)
	{
		if (_logicalSeriesLink == null || index >= _logicalSeriesLink.getLowValues().getCount())
		{
			return 0;
		}
		double offset = value < 0 ? _logicalSeriesLink.getLowValues().get(index) : _logicalSeriesLink.getHighValues().get(index);
		return toStackScale(index, offset);
	}

	private double toStackScale(int index, double value)
	{
		if (Caster.dynamicCast(_parentSeries, IStacked100Series.class) == null)
		{
			return value;
		}
		double size = Math.abs(_parentSeries.getLows()[index]) + _parentSeries.getHighs()[index];
		return size == 0 ? 0 : value / size * 100.0;
	}

	@Override
	public IList__1<Double> getCategoryValueColumn()
	{
		_stackedValues.clear();
		IFastItemColumn__1<Double> values = getValueColumn();
		int count = values == null ? 0 : values.getCount();
		for (int i = 0; i < count; i++)
		{
			double value = values.getItem(i);
			if (Double.isNaN(value) || Double.isInfinite(value))
			{
				value = 0;
			}
			_stackedValues.add(getStackBase(i, value) + toStackScale(i, value));
		}
		return _stackedValues;
	}

	@Override
	public void prepareFrame(CategoryFrame frame, CategorySeriesView view)
	{
		frame.clearFrame();
		if (getValueColumn() == null || _parentSeries == null || _logicalSeriesLink == null || _logicalSeriesLink.getLowValues().getCount() == 0)
		{
			frame.buckets.clear();
			return;
		}
		super.prepareFrame(frame, view);
	}

	@Override
	public AxisRange getRange(AxisImplementation axis)
	{
		return null;
	}
}
