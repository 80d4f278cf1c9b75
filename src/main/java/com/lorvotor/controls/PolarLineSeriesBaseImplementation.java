/*
 * Setting the items source or a member path registers the two value columns again with the items
 * source. Setting an axis moves the series from the old axis to the new one. These changes and
 * item changes ask both axes to update their ranges, and the series draws itself again itself when
 * neither range moved. Each drawing first checks that the series can be drawn, then converts every
 * item into a pixel point in one reused frame and passes that frame to the subclass's
 * renderPoints. getRange gives each axis the minimum and maximum of its own column.
 */
package com.lorvotor.controls;

/**
 * Base of the polar series drawn through their points in item order: each item's angle member is
 * placed by the numeric angle axis and its radius member by the numeric radius axis. Items
 * without a value are left out, or break the line where the series does not plot unknown values.
 */
abstract class PolarLineSeriesBaseImplementation extends MarkerSeriesImplementation
{
	/**
	 * The names are compile-time constants, so propertyUpdatedOverride can use them as switch
	 * labels; register attaches each name to its property's change notice.
	 */
	public static final String AngleMemberPathPropertyName = "AngleMemberPath";
	public static final String RadiusMemberPathPropertyName = "RadiusMemberPath";
	public static final String AngleAxisPropertyName = "AngleAxis";
	public static final String RadiusAxisPropertyName = "RadiusAxis";

	/**
	 * Default value is null; on each change the callback raises a property change on the owning
	 * series under the given name, with the old and new values.
	 */
	private static DependencyProperty register(final String name, Class<?> type)
	{
		return DependencyProperty.register(name, type, PolarLineSeriesBaseImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback()
		{
			@Override
			public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
			{
				((PolarLineSeriesBaseImplementation)d).raisePropertyChanged(name, e.getOldValue(), e.getNewValue());
			}
		}));
	}

	public static DependencyProperty angleMemberPathProperty = register(AngleMemberPathPropertyName, String.class);
	public static DependencyProperty radiusMemberPathProperty = register(RadiusMemberPathPropertyName, String.class);
	public static DependencyProperty angleAxisProperty = register(AngleAxisPropertyName, NumericAngleAxisImplementation.class);
	public static DependencyProperty radiusAxisProperty = register(RadiusAxisPropertyName, NumericRadiusAxisImplementation.class);

	/**
	 * Columns registered with the items source for the angle and radius paths; a column is null
	 * while the source or its path is unset.
	 */
	private IFastItemColumn__1<Double> _angleColumn;
	private IFastItemColumn__1<Double> _radiusColumn;
	/**
	 * Set in onViewCreated; rendering reads it through getPolarView, so a view must exist before
	 * the series renders.
	 */
	private PolarBaseView _polarView;
	private RadialAxes _axes = new RadialAxes();
	private PathRenderer _currentRenderer = new PathRenderer();
	/**
	 * One frame is reused for every render, and prepareFrame clears it before filling it.
	 */
	private PolarFrame _currentFrame = new PolarFrame();

	@Override
	public void onViewCreated(SeriesView view)
	{
		super.onViewCreated(view);
		// The cast requires every view given to this series to be a PolarBaseView.
		_polarView = (PolarBaseView)view;
	}

	public PolarBaseView getPolarView()
	{
		return _polarView;
	}

	public String setAngleMemberPath(String value)
	{
		setValue(angleMemberPathProperty, value);
		return value;
	}
	public String getAngleMemberPath()
	{
		return (String)getValue(angleMemberPathProperty);
	}

	public String setRadiusMemberPath(String value)
	{
		setValue(radiusMemberPathProperty, value);
		return value;
	}
	public String getRadiusMemberPath()
	{
		return (String)getValue(radiusMemberPathProperty);
	}

	public NumericAngleAxisImplementation setAngleAxis(NumericAngleAxisImplementation value)
	{
		setValue(angleAxisProperty, value);
		return value;
	}
	public NumericAngleAxisImplementation getAngleAxis()
	{
		return (NumericAngleAxisImplementation)getValue(angleAxisProperty);
	}

	public NumericRadiusAxisImplementation setRadiusAxis(NumericRadiusAxisImplementation value)
	{
		setValue(radiusAxisProperty, value);
		return value;
	}
	public NumericRadiusAxisImplementation getRadiusAxis()
	{
		return (NumericRadiusAxisImplementation)getValue(radiusAxisProperty);
	}

	/**
	 * Draws point lists into the series' paths.
	 */
	public PathRenderer getCurrentRenderer()
	{
		return _currentRenderer;
	}

	@Override
	public boolean getIsPolar()
	{
		return true;
	}

	/**
	 * Whether the line comes back to its first point.
	 */
	protected boolean getIsClosed()
	{
		return false;
	}

	/**
	 * How items without a value are drawn: the line either joins their neighbours or breaks.
	 */
	public UnknownValuePlotting fetchUnknownValuePlotting()
	{
		return UnknownValuePlotting.LINEAR_INTERPOLATE;
	}

	/**
	 * Removes from the view what renderPoints drew; clearRendering calls it.
	 */
	protected abstract void clearPoints(SeriesView view);

	/**
	 * NaN points appear in the frame only when unknown values are not plotted, and they mark where
	 * the line breaks.
	 */
	public abstract void renderPoints(PolarFrame frame, PolarBaseView view);

	private void swapColumns(IFastItemsSource oldSource, IFastItemsSource newSource)
	{
		// Columns are deregistered from the source they came from before the new ones are
		// registered, so the old source never keeps the series' columns.
		if (oldSource != null)
		{
			oldSource.deregisterColumn(_angleColumn);
			oldSource.deregisterColumn(_radiusColumn);
		}
		// With no angle path set, for example, the angle column becomes null and validateSeries
		// then refuses to draw.
		_angleColumn = newSource == null || getAngleMemberPath() == null ? null : newSource.registerColumn(getAngleMemberPath());
		_radiusColumn = newSource == null || getRadiusMemberPath() == null ? null : newSource.registerColumn(getRadiusMemberPath());
	}

	/**
	 * Lets both axes take in the values; draws again when neither changes its range (a range
	 * change draws every series of the axis).
	 */
	private void updateRanges(boolean animate)
	{
		// Separate statements make both axes update even when the first one changed; only a null
		// axis skips its update.
		boolean angleChanged = getAngleAxis() != null && getAngleAxis().updateRange();
		boolean radiusChanged = getRadiusAxis() != null && getRadiusAxis().updateRange();
		if (!angleChanged && !radiusChanged)
		{
			renderSeries(animate);
		}
	}

	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
		// A switch on a null String would throw, so an unnamed change stops after the base
		// handling.
		if (propertyName == null)
		{
			return;
		}
		switch (propertyName)
		{
			case "FastItemsSource":
				swapColumns(Caster.dynamicCast(oldValue, IFastItemsSource.class), Caster.dynamicCast(newValue, IFastItemsSource.class));
				updateRanges(false);
				break;
			case AngleMemberPathPropertyName:
			case RadiusMemberPathPropertyName:
				// The same source is passed as old and new: its current columns are dropped and
				// the columns for the new path are registered on it.
				swapColumns(getFastItemsSource(), getFastItemsSource());
				updateRanges(false);
				break;
			case AngleAxisPropertyName:
			case RadiusAxisPropertyName:
				// Either value may be null when an axis is first set or removed, so each side is
				// checked on its own.
				if (oldValue != null)
				{
					((AxisImplementation)oldValue).deregisterSeries(this);
				}
				if (newValue != null)
				{
					((AxisImplementation)newValue).registerSeries(this);
				}
				updateRanges(false);
				notifyThumbnailAppearanceChanged();
				break;
		}
	}

	@Override
	protected void dataUpdatedOverride(FastItemsSourceEventAction action, int position, int count, String propertyName)
	{
		// A CHANGE to a named property other than the two paths cannot move any point, so it is
		// ignored; a null name or any other action updates the ranges with animation.
		if (action == FastItemsSourceEventAction.CHANGE && propertyName != null && !StringHelper.areEqual(propertyName, getAngleMemberPath()) && !StringHelper.areEqual(propertyName, getRadiusMemberPath()))
		{
			return;
		}
		updateRanges(true);
	}

	/**
	 * The span of the angle values on the angle axis and of the radius values on the radius axis.
	 */
	@Override
	public AxisRange getRange(AxisImplementation axis)
	{
		IFastItemColumn__1<Double> column = null;
		// Axes are compared by identity; an axis that is neither of the two, a missing column or
		// an empty column all give null.
		if (axis != null && axis == getAngleAxis())
		{
			column = _angleColumn;
		}
		else if (axis != null && axis == getRadiusAxis())
		{
			column = _radiusColumn;
		}
		if (column == null || column.getCount() == 0)
		{
			return null;
		}
		// Angles 10, 90 and 45 give the range 10 to 90 on the angle axis.
		return new AxisRange(column.getMinimum(), column.getMaximum());
	}

	@Override
	public boolean validateSeries(Rect viewport, Rect windowRect, SeriesView view)
	{
		// prepareFrame reads both columns by index without checks, so drawing requires both axes
		// and both columns with the same nonzero count, plus a radius axis whose actual minimum
		// and maximum are numbers.
		return super.validateSeries(viewport, windowRect, view) && getAngleAxis() != null && getRadiusAxis() != null && _angleColumn != null && _radiusColumn != null && _angleColumn.getCount() > 0 && _angleColumn.getCount() == _radiusColumn.getCount() && !Double.isNaN(getRadiusAxis().getActualMinimumValue()) && !Double.isNaN(getRadiusAxis().getActualMaximumValue());
	}

	@Override
	protected void renderSeriesOverride(boolean animate)
	{
		// When clearAndAbortIfInvalid returns true, no frame is prepared and nothing is drawn.
		if (clearAndAbortIfInvalid(getPolarView()))
		{
			return;
		}
		// The frame is filled first because renderPoints draws from it.
		prepareFrame(_currentFrame, getPolarView());
		renderPoints(_currentFrame, getPolarView());
	}

	@Override
	public void clearRendering(boolean removeVisuals, SeriesView view)
	{
		// The base clearing runs before the subclass removes its drawn points.
		super.clearRendering(removeVisuals, view);
		clearPoints(view);
	}

	/**
	 * Fills the frame with the pixel point of every item, in item order.
	 */
	public void prepareFrame(PolarFrame frame, PolarBaseView view)
	{
		frame.getPoints().clear();
		Rect windowRect = view.getWindowRect();
		Rect viewport = view.getViewport();
		NumericAngleAxisImplementation angleAxis = getAngleAxis();
		NumericRadiusAxisImplementation radiusAxis = getRadiusAxis();
		// Only DONT_PLOT breaks the line; under LINEAR_INTERPOLATE, the default here, unknown
		// items are dropped so the line joins their neighbours.
		boolean breakAtUnknown = fetchUnknownValuePlotting() == UnknownValuePlotting.DONT_PLOT;
		for (int i = 0; i < _angleColumn.getCount(); i++)
		{
			// Each raw value goes through its axis; a NaN from either axis makes the item unknown.
			double angle = angleAxis.getScaledAngle(_angleColumn.getItem(i));
			double radius = radiusAxis.getScaledValue(_radiusColumn.getItem(i));
			if (Double.isNaN(angle) || Double.isNaN(radius))
			{
				if (breakAtUnknown)
				{
					// The NaN point keeps the gap in place: items 1, unknown, 3 give three points
					// with a NaN in the middle rather than two joined points.
					frame.getPoints().add(new Point(Double.NaN, Double.NaN));
				}
				continue;
			}
			// Both coordinates come from the same angle and radius, converted for the current
			// window and viewport.
			frame.getPoints().add(new Point(_axes.getXValue(angle, radius, windowRect, viewport), _axes.getYValue(angle, radius, windowRect, viewport)));
		}
	}
}
