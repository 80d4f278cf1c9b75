/*
 * Draws scatter points as bubbles, registering the radius, label and fill member columns with the
 * items source and redrawing when those paths, the source or either scale change. After each frame
 * renders, the view is asked for marker sizes and, when there is a fill scale, marker colours.
 * sizeBubbles and setMarkerColors work out each marker's size and brush from the columns and
 * scales. For the series' own view, legend entries are rebuilt from the label column. The series
 * joins the new radius and fill scales and leaves the old ones.
 */
package com.lorvotor.controls;

/**
 * A scatter series drawing a bubble at each point. The radius member gives the bubble sizes,
 * mapped through the radius scale when there is one; the fill member picks each bubble's brush
 * from the fill scale; the label member names the items in an item legend.
 */
class BubbleSeriesImplementation extends ScatterBaseImplementation
{
	public static final String RadiusMemberPathPropertyName = "RadiusMemberPath";
	public static final String RadiusScalePropertyName = "RadiusScale";
	public static final String LabelMemberPathPropertyName = "LabelMemberPath";
	public static final String FillMemberPathPropertyName = "FillMemberPath";
	public static final String FillScalePropertyName = "FillScale";

	/**
	 * Registers a property with a null default, whose change callback forwards the name and both
	 * values to raisePropertyChanged.
	 */
	private static DependencyProperty register(final String name, Class<?> type)
	{
		return DependencyProperty.register(name, type, BubbleSeriesImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback()
		{
			@Override
			public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
			{
				((BubbleSeriesImplementation)d).raisePropertyChanged(name, e.getOldValue(), e.getNewValue());
			}
		}));
	}

	public static DependencyProperty radiusMemberPathProperty = register(RadiusMemberPathPropertyName, String.class);
	public static DependencyProperty radiusScaleProperty = register(RadiusScalePropertyName, SizeScaleImplementation.class);
	public static DependencyProperty labelMemberPathProperty = register(LabelMemberPathPropertyName, String.class);
	public static DependencyProperty fillMemberPathProperty = register(FillMemberPathPropertyName, String.class);
	public static DependencyProperty fillScaleProperty = register(FillScalePropertyName, BrushScaleImplementation.class);

	/**
	 * Bubble sizes in pixels when the radius scale leaves its minimum or maximum unset.
	 */
	private static final double DefaultMinimumSize = 10;
	private static final double DefaultMaximumSize = 50;

	/**
	 * Columns registered with the current items source for the three member paths; each is null
	 * when its path or the source is missing, and swapColumns replaces them.
	 */
	private IFastItemColumn__1<Double> _radiusColumn;
	private IFastItemColumn__1<Object> _labelColumn;
	private IFastItemColumn__1<Double> _fillColumn;
	/**
	 * Stays null until a frame renders on the series' own view with a label column present.
	 */
	private List__1<UIElement> _legendItems;
	private DataTemplate _legendItemRowTemplate = new DataTemplate();
	/**
	 * Legend badges keyed by data item, with 100 passed as the cache size.
	 */
	private LRUCache__2<Object, DiscreteLegendBadgeInformation> _legendBadges = new LRUCache__2<Object, DiscreteLegendBadgeInformation>(new TypeInfo(Object.class), new TypeInfo(DiscreteLegendBadgeInformation.class), 100);

	public BubbleSeriesImplementation()
	{
		setDefaultStyleKey(BubbleSeriesImplementation.class);
		// The previous, transition and current frames start out as empty ScatterFrames.
		previousFrame = new ScatterFrame();
		transitionFrame = new ScatterFrame();
		currentFrame = new ScatterFrame();
		// Legend rows render with the bubble legend template but keep the measure of the series'
		// default legend item template.
		_legendItemRowTemplate.setRender(new DataTemplateRenderHandler(null, "Lorvotor.Controls.Charts.LegendTemplates.BubbleLegendItemRender")
		{
			@Override public void invoke(DataTemplateRenderInfo e) { LegendTemplates.bubbleLegendItemRender(e); }
		});
		_legendItemRowTemplate.setMeasure(getLegendItemTemplate().getMeasure());
	}

	@Override
	protected SeriesView createView()
	{
		return new BubbleSeriesView(this);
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

	public SizeScaleImplementation setRadiusScale(SizeScaleImplementation value)
	{
		setValue(radiusScaleProperty, value);
		return value;
	}
	public SizeScaleImplementation getRadiusScale()
	{
		return (SizeScaleImplementation)getValue(radiusScaleProperty);
	}

	public String setLabelMemberPath(String value)
	{
		setValue(labelMemberPathProperty, value);
		return value;
	}
	public String getLabelMemberPath()
	{
		return (String)getValue(labelMemberPathProperty);
	}

	public String setFillMemberPath(String value)
	{
		setValue(fillMemberPathProperty, value);
		return value;
	}
	public String getFillMemberPath()
	{
		return (String)getValue(fillMemberPathProperty);
	}

	public BrushScaleImplementation setFillScale(BrushScaleImplementation value)
	{
		setValue(fillScaleProperty, value);
		return value;
	}
	public BrushScaleImplementation getFillScale()
	{
		return (BrushScaleImplementation)getValue(fillScaleProperty);
	}

	public IFastItemColumn__1<Object> getLabelColumn()
	{
		return _labelColumn;
	}

	public IFastItemColumn__1<Double> getFillColumn()
	{
		return _fillColumn;
	}

	/**
	 * One entry per item for an item legend: a content control holding the item's data context
	 * (its label and brush).
	 */
	public List__1<UIElement> getLegendItems()
	{
		return _legendItems;
	}

	/**
	 * The badge drawn in an item's legend row, one per item and kept for it, as the pie chart
	 * keeps its slices' badges.
	 */
	public DiscreteLegendBadgeInformation getDiscreteLegendBadgeInfo(DataContext dataContext)
	{
		// A badge is built only on the first request for an item, from the viewer's custom
		// rendering container, with the badge's own rendering context; later calls return the
		// cached badge.
		if (!_legendBadges.containsKey(dataContext.getItem()))
		{
			DiscreteLegendBadgeInformation badgeInfo = new DiscreteLegendBadgeInformation();
			badgeInfo.setBadge(getSeriesViewer().getView().getViewManager().getCreateCustomRenderingContainer().invoke());
			badgeInfo.setContext(badgeInfo.getBadge().getRenderingContext());
			_legendBadges.setItem(dataContext.getItem(), badgeInfo);
		}
		return _legendBadges.getItem(dataContext.getItem());
	}

	/**
	 * Maps value from the range min..max onto smallSize..largeSize; an empty range gives
	 * smallSize.
	 */
	public static double getLinearSize(double min, double max, double smallSize, double largeSize, double value)
	{
		// Equal ends would divide by zero. For example, min 2, max 6, sizes 10 to 50 and a value
		// of 4 give 10 + 40 * 2 / 4 = 30.
		if (max == min)
		{
			return smallSize;
		}
		return smallSize + (largeSize - smallSize) * (value - min) / (max - min);
	}

	private void swapColumns(IFastItemsSource oldSource, IFastItemsSource newSource)
	{
		// The old source's columns are released first; passing the same source twice, as a member
		// path change does, re-registers every column from the current paths.
		if (oldSource != null)
		{
			oldSource.deregisterColumn(_radiusColumn);
			oldSource.deregisterColumn(_labelColumn);
			oldSource.deregisterColumn(_fillColumn);
		}
		_radiusColumn = newSource == null || getRadiusMemberPath() == null ? null : newSource.registerColumn(getRadiusMemberPath());
		// The label column holds objects; the radius and fill columns hold numbers.
		_labelColumn = newSource == null || getLabelMemberPath() == null ? null : newSource.registerColumnObject(getLabelMemberPath());
		_fillColumn = newSource == null || getFillMemberPath() == null ? null : newSource.registerColumn(getFillMemberPath());
	}

	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
		// A null property name would fail in the switch, so it stops here.
		if (propertyName == null)
		{
			return;
		}
		switch (propertyName)
		{
			case "FastItemsSource":
				// Columns move from the old items source to the new one.
				swapColumns(Caster.dynamicCast(oldValue, IFastItemsSource.class), Caster.dynamicCast(newValue, IFastItemsSource.class));
				renderSeries(false);
				break;
			case RadiusMemberPathPropertyName:
			case LabelMemberPathPropertyName:
			case FillMemberPathPropertyName:
				// Any member path change re-registers all three columns on the current source.
				swapColumns(getFastItemsSource(), getFastItemsSource());
				renderSeries(false);
				notifyThumbnailAppearanceChanged();
				break;
			case RadiusScalePropertyName:
				// The series leaves the old scale's series list and joins the new one; the
				// contains check keeps it from being added twice.
				if (oldValue != null)
				{
					((SizeScaleImplementation)oldValue).getSeries().remove(this);
				}
				if (newValue != null && !((SizeScaleImplementation)newValue).getSeries().contains(this))
				{
					((SizeScaleImplementation)newValue).getSeries().add(this);
				}
				renderSeries(false);
				notifyThumbnailAppearanceChanged();
				break;
			case FillScalePropertyName:
				// The same hand-over for the fill scale, through its register and unregister
				// methods.
				if (oldValue != null)
				{
					((BrushScaleImplementation)oldValue).unregisterSeries(this);
				}
				if (newValue != null)
				{
					((BrushScaleImplementation)newValue).registerSeries(this);
				}
				renderSeries(false);
				notifyThumbnailAppearanceChanged();
				break;
		}
	}

	/**
	 * Bubbles need their sizes: without a radius column there is nothing to draw.
	 */
	@Override
	public boolean validateSeries(Rect windowRect, Rect viewportRect, SeriesView seriesView)
	{
		// Adds the radius column to the base checks, so a series without a radius member path or
		// items source never validates.
		return super.validateSeries(windowRect, viewportRect, seriesView) && _radiusColumn != null;
	}

	@Override
	public void prepareFrame(ScatterFrame frame, ScatterBaseView view)
	{
		((BubbleMarkerManager)view.getMarkerManager()).setRadiusColumn(_radiusColumn);
		super.prepareFrame(frame, view);
	}

	@Override
	public void renderFrame(ScatterFrame frame, ScatterBaseView view)
	{
		super.renderFrame(frame, view);
		BubbleSeriesView bubbleView = (BubbleSeriesView)view;
		bubbleView.createMarkerSizes();
		// Without a fill scale, per-marker brushes are cleared instead of set.
		if (getFillScale() != null)
		{
			bubbleView.setMarkerColors();
		}
		else
		{
			bubbleView.clearMarkerBrushes();
		}
		// Legend entries are rebuilt only for the series' own view; renders for any other view
		// leave them alone.
		if (view == getView())
		{
			prepareLegendItems();
		}
	}

	/**
	 * Sizes each marker from its item's radius: through the radius scale (between its minimum and
	 * maximum size, over the range of all radii, logarithmically when the scale says so), else
	 * twice the radius. A thumbnail draws its bubbles smaller by as much as its plot area is
	 * smaller than the series' own.
	 */
	public void sizeBubbles(List__1<Marker> markers, DoubleList radiusColumn, Rect viewport, boolean isThumbnail)
	{
		SizeScaleImplementation scale = getRadiusScale();
		// The smallest and largest radius over the whole column, or NaN when there is no radius
		// column.
		double minimumRadius = _radiusColumn == null ? Double.NaN : _radiusColumn.getMinimum();
		double maximumRadius = _radiusColumn == null ? Double.NaN : _radiusColumn.getMaximum();
		double smallSize = DefaultMinimumSize;
		double largeSize = DefaultMaximumSize;
		boolean logarithmic = false;
		double logBase = 10;
		if (scale != null)
		{
			// NaN scale bounds fall back to 10 and 50 pixels.
			smallSize = Double.isNaN(scale.getMinimumValue()) ? DefaultMinimumSize : scale.getMinimumValue();
			largeSize = Double.isNaN(scale.getMaximumValue()) ? DefaultMaximumSize : scale.getMaximumValue();
			// A base of 1 or less would make log(base) zero or negative, so such a scale is mapped
			// linearly.
			logarithmic = scale.getIsLogarithmic() && scale.getLogarithmBase() > 1;
			logBase = scale.getLogarithmBase();
		}
		if (logarithmic)
		{
			// In log mode the range ends are converted here and each radius the same way in the
			// loop. For example, with base 10, radii from 10 to 1000 become 1 to 3, and a radius
			// of 100 becomes 2, giving the middle size.
			minimumRadius = Math.log(minimumRadius) / Math.log(logBase);
			maximumRadius = Math.log(maximumRadius) / Math.log(logBase);
		}
		double factor = 1.0;
		Rect mainViewport = getView().getViewport();
		if (isThumbnail && !viewport.getIsEmpty() && !mainViewport.getIsEmpty())
		{
			// The smaller of the width and height ratios; a 200x100 plot against an 800x600 one
			// gives min(0.25, 0.167), about 0.167.
			factor = Math.min(viewport._width / mainViewport._width, viewport._height / mainViewport._height);
		}
		// Only as many markers as there are radii are sized; any extra markers keep their size.
		int count = Math.min(markers.getCount(), radiusColumn.getCount());
		for (int i = 0; i < count; i++)
		{
			double radius = radiusColumn.get(i);
			double size;
			if (scale != null)
			{
				size = getLinearSize(minimumRadius, maximumRadius, smallSize, largeSize, logarithmic ? Math.log(radius) / Math.log(logBase) : radius);
			}
			else
			{
				// Without a scale the radius is taken as pixels, and the bubble's diameter is
				// twice that.
				size = 2.0 * radius;
			}
			// Negative sizes become 0 before the thumbnail factor is applied.
			size = Math.max(0, size) * factor;
			Marker marker = markers.inner[i];
			marker.setWidth(size);
			marker.setHeight(size);
		}
	}

	/**
	 * Gives each marker its item's brush from the fill scale: a custom palette picks by the
	 * item's position among the items; any other scale by where the item's fill value lies
	 * between the smallest and largest fill value.
	 */
	public void setMarkerColors(List__1<Marker> markers)
	{
		for (int i = 0; i < markers.getCount(); i++)
		{
			DataContext context = Caster.dynamicCast(markers.inner[i].getContent(), DataContext.class);
			if (context != null)
			{
				// The brush depends on the item's position in the source, not on the marker's
				// index in this list.
				context.setItemBrush(getItemBrush(context.getItem()));
			}
		}
	}

	private Brush getItemBrush(Object item)
	{
		BrushScaleImplementation scale = getFillScale();
		IFastItemsSource source = getFastItemsSource();
		// Returns null without a scale or source, or when the item is not in the source.
		if (scale == null || source == null)
		{
			return null;
		}
		int index = source.indexOf(item);
		if (index < 0)
		{
			return null;
		}
		CustomPaletteBrushScaleImplementation palette = Caster.dynamicCast(scale, CustomPaletteBrushScaleImplementation.class);
		if (palette != null)
		{
			// A palette picks by the item's index out of the item count, ignoring fill values.
			return palette.getBrush(index, source.getCount());
		}
		// Interpolation needs a fill column, a brush list and a fill value at this index.
		if (_fillColumn == null || scale.getBrushes() == null || index >= _fillColumn.getCount())
		{
			return null;
		}
		// Maps the fill value onto brush positions 0 to n - 1; for example, fill values from 0 to
		// 100 with 5 brushes put a value of 25 at position 0 + 4 * 25 / 100 = 1.
		return scale.getInterpolatedBrush(getLinearSize(_fillColumn.getMinimum(), _fillColumn.getMaximum(), 0, scale.getBrushes().getCount() - 1, _fillColumn.getItem(index)));
	}

	/**
	 * Rebuilds the legend entries when items are labelled and hands them to an item legend.
	 */
	private void prepareLegendItems()
	{
		IFastItemsSource source = getFastItemsSource();
		if (_labelColumn == null || source == null)
		{
			// Without labels there is nothing to list, so the old entries are dropped.
			_legendItems = null;
			return;
		}
		_legendItems = new List__1<UIElement>(new TypeInfo(UIElement.class));
		// One entry per item, up to the shorter of the source and the label column.
		for (int i = 0; i < source.getCount() && i < _labelColumn.getCount(); i++)
		{
			Object item = source.getItem(i);
			DataContext context = new DataContext();
			context.setSeries(this);
			context.setItem(item);
			Object label = _labelColumn.getItem(i);
			context.setItemLabel(label == null ? null : label.toString());
			Brush brush = getItemBrush(item);
			// Items without a scale brush fall back to the series marker brush, and the actual
			// item brush is set to match.
			context.setItemBrush(brush != null ? brush : getActualMarkerBrush());
			context.setActualItemBrush(context.getItemBrush());
			ContentControl legendItem = new ContentControl();
			legendItem.setContent(context);
			legendItem.setContentTemplate(_legendItemRowTemplate);
			_legendItems.add(legendItem);
		}
		// Only an item legend gets the series, through addChildInOrder with a null first argument.
		ItemLegendImplementation legend = Caster.dynamicCast(getActualLegend(), ItemLegendImplementation.class);
		if (legend != null)
		{
			legend.addChildInOrder(null, this);
		}
	}
}
