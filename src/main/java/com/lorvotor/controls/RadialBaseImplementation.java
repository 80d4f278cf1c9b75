package com.lorvotor.controls;

/**
 * Base of the series plotted around a category angle axis, with their values along a numeric
 * radius axis. Each refresh buckets the items, prepares a frame of angles and radii and renders
 * it. Window positions given to the helpers are seen from the pole at (0.5, 0.5).
 */
abstract class RadialBaseImplementation extends MarkerSeriesImplementation
{
	public static final String AngleAxisPropertyName = "AngleAxis";
	public static final String ValueAxisPropertyName = "ValueAxis";

	public static DependencyProperty angleAxisProperty = DependencyProperty.register(AngleAxisPropertyName, CategoryAngleAxisImplementation.class, RadialBaseImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback()
	{
		@Override
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
		{
			((RadialBaseImplementation)d).raisePropertyChanged(AngleAxisPropertyName, e.getOldValue(), e.getNewValue());
		}
	}));

	public static DependencyProperty valueAxisProperty = DependencyProperty.register(ValueAxisPropertyName, NumericRadiusAxisImplementation.class, RadialBaseImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback()
	{
		@Override
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
		{
			((RadialBaseImplementation)d).raisePropertyChanged(ValueAxisPropertyName, e.getOldValue(), e.getNewValue());
		}
	}));

	/**
	 * Turns angles and radii into plot area pixels.
	 */
	protected RadialAxes _axes = new RadialAxes();

	/**
	 * The frame last prepared.
	 */
	public RadialFrame currentFrame = new RadialFrame(3);

	private RadialBaseView _radialView;

	@Override
	public void onViewCreated(SeriesView view)
	{
		super.onViewCreated(view);
		_radialView = (RadialBaseView)view;
	}

	public RadialBaseView getRadialView()
	{
		return _radialView;
	}

	public CategoryAngleAxisImplementation setAngleAxis(CategoryAngleAxisImplementation value)
	{
		setValue(angleAxisProperty, value);
		return value;
	}
	public CategoryAngleAxisImplementation getAngleAxis()
	{
		return (CategoryAngleAxisImplementation)getValue(angleAxisProperty);
	}

	public NumericRadiusAxisImplementation setValueAxis(NumericRadiusAxisImplementation value)
	{
		setValue(valueAxisProperty, value);
		return value;
	}
	public NumericRadiusAxisImplementation getValueAxis()
	{
		return (NumericRadiusAxisImplementation)getValue(valueAxisProperty);
	}

	@Override
	public boolean getIsRadial()
	{
		return true;
	}

	/**
	 * Radial series place their items on the category angles.
	 */
	public CategoryMode preferredCategoryMode(CategoryAxisBaseImplementation axis)
	{
		return CategoryMode.MODE0;
	}

	/**
	 * The position of this series among the side-by-side groups of its angle axis.
	 */
	public int getMode2Index()
	{
		return getAngleAxis() == null ? 0 : Math.max(0, getAngleAxis().getMode2Index(this));
	}

	public abstract void prepareFrame(RadialFrame frame, RadialBaseView view);

	public abstract void renderFrame(RadialFrame frame, RadialBaseView view);

	@Override
	protected void renderSeriesOverride(boolean animate)
	{
		RadialBaseView view = getRadialView();
		view.getBucketCalculator().calculateBuckets(getResolution());
		if (clearAndAbortIfInvalid(view))
		{
			return;
		}
		prepareFrame(currentFrame, view);
		renderFrame(currentFrame, view);
	}

	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
		if (propertyName == null)
		{
			return;
		}
		switch (propertyName)
		{
			case AngleAxisPropertyName:
			case ValueAxisPropertyName:
				if (oldValue != null)
				{
					((AxisImplementation)oldValue).deregisterSeries(this);
				}
				if (newValue != null)
				{
					((AxisImplementation)newValue).registerSeries(this);
				}
				if (getValueAxis() == null || !getValueAxis().updateRange())
				{
					renderSeries(false);
				}
				notifyThumbnailAppearanceChanged();
				break;
		}
	}

	/**
	 * The item a marker shows; null for anything else.
	 */
	public Object item(Object marker, Point windowPosition)
	{
		ContentControl control = Caster.dynamicCast(marker, ContentControl.class);
		DataContext context = control == null ? null : Caster.dynamicCast(control.getContent(), DataContext.class);
		return context == null ? null : context.getItem();
	}

	/**
	 * The fractional item index at the angle of a window position.
	 */
	private double getExactIndex(Point windowPosition, CategoryAngleAxisImplementation axis, double offset)
	{
		return axis.getUnscaledAngle(_axes.getAngleTo(windowPosition) - offset);
	}

	/**
	 * The item at or before the angle of the window position; with skipUnknowns the nearest such
	 * item with a value. -1 when there is none.
	 */
	public int getPreviousOrExactIndexHelper(Point windowPosition, boolean skipUnknowns, CategoryAngleAxisImplementation axis, IList__1<Integer> sortedIndices, IFastItemColumn__1<Double> column)
	{
		if (axis == null || column == null || column.getCount() == 0)
		{
			return -1;
		}
		int index = Math.min((int)Math.floor(getExactIndex(windowPosition, axis, 0)), column.getCount() - 1);
		while (skipUnknowns && index >= 0 && Double.isNaN(column.getItem(index)))
		{
			index--;
		}
		return index;
	}

	/**
	 * The item at or after the angle of the window position; with skipUnknowns the nearest such
	 * item with a value. -1 when there is none.
	 */
	public int getNextOrExactIndexHelper(Point windowPosition, boolean skipUnknowns, CategoryAngleAxisImplementation axis, IList__1<Integer> sortedIndices, IFastItemColumn__1<Double> column)
	{
		if (axis == null || column == null || column.getCount() == 0)
		{
			return -1;
		}
		int index = (int)Math.ceil(getExactIndex(windowPosition, axis, 0));
		while (skipUnknowns && index < column.getCount() && Double.isNaN(column.getItem(index)))
		{
			index++;
		}
		return index < column.getCount() ? index : -1;
	}

	/**
	 * The angle between a window position and the item's angle, at most pi; infinite for an index
	 * outside the items.
	 */
	public double getDistanceToIndexHelper(Point windowPosition, int index, CategoryAngleAxisImplementation axis, ScalerParamsImplementation scaler, double offset, int count, IList__1<Integer> sortedIndices)
	{
		if (axis == null || index < 0 || index >= count)
		{
			return Double.POSITIVE_INFINITY;
		}
		double difference = Math.abs(_axes.getAngleTo(windowPosition) - (axis.getScaledAngle(index) + offset)) % (2.0 * Math.PI);
		return Math.min(difference, 2.0 * Math.PI - difference);
	}

	/**
	 * The value at the angle of a window position: between the two items around it when
	 * interpolating, else the nearest item's; NaN outside the items.
	 */
	public double getSeriesValueHelper(IFastItemColumn__1<Double> column, Point windowPosition, CategoryAngleAxisImplementation axis, ScalerParamsImplementation scaler, double offset, IList__1<Integer> sortedIndices, boolean useInterpolation, boolean skipUnknowns)
	{
		if (axis == null || column == null || column.getCount() == 0)
		{
			return Double.NaN;
		}
		double exact = getExactIndex(windowPosition, axis, offset);
		if (Double.isNaN(exact) || exact < 0 || exact > column.getCount() - 1)
		{
			return Double.NaN;
		}
		if (!useInterpolation)
		{
			return column.getItem((int)Math.round(exact));
		}
		int low = (int)Math.floor(exact);
		int high = (int)Math.ceil(exact);
		double lowValue = column.getItem(low);
		double highValue = column.getItem(high);
		if (skipUnknowns && Double.isNaN(lowValue))
		{
			return highValue;
		}
		if (skipUnknowns && Double.isNaN(highValue))
		{
			return lowValue;
		}
		return lowValue + (highValue - lowValue) * (exact - low);
	}
}
