/*
 * Base of every chart series. It holds the series' dependency properties and plain settings, turns
 * property changes into follow-up work, and has drawing done through the viewer. Every registered
 * property ends in raisePropertyChanged, which notifies the PropertyChanged and PropertyUpdated
 * handlers and then propertyUpdatedOverride. That switch builds a FastItemsSource from a new
 * ItemsSource, moves the data-change subscription between sources, recomputes the actual brush,
 * outline, fill opacity and legend row, and requests rendering. renderSeries only hands a request
 * to the viewer's content manager; the viewer's pass then calls refresh, which copies the viewport
 * and window into the view, updates brushes and the legend row, and calls renderSeriesOverride.
 * The hit-test members here return NaN, -1 or null, and the series-pixel variants convert through
 * toWorldPosition first.
 */
package com.lorvotor.controls;

/**
 * Base of every series: its data (an items source read through a FastItemsSource), its styling,
 * its place in a viewer, and the render requests, which are batched through the viewer's
 * ChartContentManager. Positions passed to the hit-test members are in window coordinates (unit
 * coordinates of the whole chart) unless their name says series pixel.
 */
abstract class SeriesImplementation extends Control
{
	public static final String TitlePropertyName = "Title";
	public static final String BrushPropertyName = "Brush";
	public static final String OutlinePropertyName = "Outline";
	public static final String ThicknessPropertyName = "Thickness";
	public static final String ResolutionPropertyName = "Resolution";
	public static final String AreaFillOpacityPropertyName = "AreaFillOpacity";
	public static final String ItemsSourcePropertyName = "ItemsSource";
	public static final String FastItemsSourcePropertyName = "FastItemsSource";
	public static final String ToolTipPropertyName = "ToolTip";
	public static final String LegendPropertyName = "Legend";
	public static final String LegendItemVisibilityPropertyName = "LegendItemVisibility";
	public static final String LegendItemBadgeTemplatePropertyName = "LegendItemBadgeTemplate";
	public static final String TransitionDurationPropertyName = "TransitionDuration";
	public static final String TransitionEasingFunctionPropertyName = "TransitionEasingFunction";
	public static final String TransitionInDurationPropertyName = "TransitionInDuration";
	public static final String TransitionInEasingFunctionPropertyName = "TransitionInEasingFunction";
	public static final String TransitionInSpeedTypePropertyName = "TransitionInSpeedType";
	public static final String IsHighlightingEnabledPropertyName = "IsHighlightingEnabled";
	public static final String SeriesViewerPropertyName = "SeriesViewer";
	public static final String SyncLinkPropertyName = "SyncLink";
	public static final String ActualBrushPropertyName = "ActualBrush";
	public static final String ActualOutlinePropertyName = "ActualOutline";

	/**
	 * Each property's change callback casts the owner and calls raisePropertyChanged with the
	 * property's name and its old and new values, so every property below reaches
	 * propertyUpdatedOverride.
	 */
	private static DependencyProperty register(final String name, Class<?> type, Object defaultValue)
	{
		return DependencyProperty.register(name, type, SeriesImplementation.class, new PropertyMetadata(defaultValue, new PropertyChangedCallback()
		{
			public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
			{
				((SeriesImplementation)d).raisePropertyChanged(name, e.getOldValue(), e.getNewValue());
			}
		}));
	}

	public static DependencyProperty titleProperty = register(TitlePropertyName, Object.class, null);
	public static DependencyProperty brushProperty = register(BrushPropertyName, Brush.class, null);
	public static DependencyProperty outlineProperty = register(OutlinePropertyName, Brush.class, null);
	/**
	 * Defaults: thickness 1.5 and resolution 1.0.
	 */
	public static DependencyProperty thicknessProperty = register(ThicknessPropertyName, Double.class, 1.5);
	public static DependencyProperty resolutionProperty = register(ResolutionPropertyName, Double.class, 1.0);
	/**
	 * NaN means unset: updateActualAreaFillOpacity then uses the chart's default instead of this
	 * value.
	 */
	public static DependencyProperty areaFillOpacityProperty = register(AreaFillOpacityPropertyName, Double.class, Double.NaN);
	public static DependencyProperty itemsSourceProperty = register(ItemsSourcePropertyName, IEnumerable.class, null);
	public static DependencyProperty fastItemsSourceProperty = register(FastItemsSourcePropertyName, FastItemsSource.class, null);
	public static DependencyProperty toolTipProperty = register(ToolTipPropertyName, Object.class, null);
	public static DependencyProperty legendProperty = register(LegendPropertyName, LegendBaseImplementation.class, null);
	public static DependencyProperty legendItemVisibilityProperty = register(LegendItemVisibilityPropertyName, Visibility.class, Visibility.VISIBLE);
	public static DependencyProperty legendItemBadgeTemplateProperty = register(LegendItemBadgeTemplatePropertyName, DataTemplate.class, null);
	/**
	 * A duration of 0 makes shouldAnimate return false, so by default a render asked to animate
	 * does not animate.
	 */
	public static DependencyProperty transitionDurationProperty = register(TransitionDurationPropertyName, Integer.class, 0);
	public static DependencyProperty transitionEasingFunctionProperty = register(TransitionEasingFunctionPropertyName, EasingFunctionHandler.class, null);
	public static DependencyProperty transitionInDurationProperty = register(TransitionInDurationPropertyName, Integer.class, 0);
	public static DependencyProperty transitionInEasingFunctionProperty = register(TransitionInEasingFunctionPropertyName, EasingFunctionHandler.class, null);
	public static DependencyProperty transitionInSpeedTypeProperty = register(TransitionInSpeedTypePropertyName, TransitionInSpeedType.class, TransitionInSpeedType.AUTO);
	public static DependencyProperty isHighlightingEnabledProperty = register(IsHighlightingEnabledPropertyName, Boolean.class, false);

	private SeriesView _view;
	private SeriesViewerImplementation _seriesViewer;
	private ContentInfo _contentInfo;
	private Object _externalObject;
	private SyncLink _syncLink;
	/**
	 * The canvas is created with the series and its getter always returns this same instance.
	 */
	private Canvas _rootCanvas = new Canvas();
	private Brush _actualBrush;
	private Brush _actualOutline;
	/**
	 * Starts at 1.0 and keeps its last value when the opacity is NaN and there is no chart to
	 * supply a default.
	 */
	private double _actualAreaFillOpacity = 1.0;
	private Color _shadowColor;
	private double _shadowBlur;
	private double _shadowOffsetX;
	private double _shadowOffsetY;
	private boolean _useSingleShadow = true;
	private CreateCustomContentHandler _createLegendItemContent;
	/**
	 * -1 means no index was set, so getIndex falls back to the series' position in its viewer.
	 */
	private int _index = -1;
	private DoubleCollection _dashArray;
	private LineCapType _dashCap = LineCapType.FLAT;
	private LineCapType _startCap = LineCapType.FLAT;
	private LineCapType _endCap = LineCapType.FLAT;
	private double _miterLimit = 10;
	private DataTemplate _legendItemTemplate;
	private boolean _isDropShadowEnabled;
	private CustomContent _currentLegendItemContent;
	private ContentControl _legendItem;
	private LegendBaseImplementation _legendItemOwner;
	private DiscreteLegendBadgeInformation _legendBadge;
	private CompositeCustomContent _currentToolTipParent;
	private PropertyChangedEventHandler _propertyChanged;
	private PropertyUpdatedEventHandler _propertyUpdated;
	/**
	 * A single handler instance is kept so that the delegate combined into one FastItemsSource is
	 * the same object later removed from it when the source changes.
	 */
	private EventHandler__1<FastItemsSourceEventArgs> _fastItemsSourceEvent = new EventHandler__1<FastItemsSourceEventArgs>()
	{
		public void invoke(Object sender, FastItemsSourceEventArgs e)
		{
			dataUpdated(e.getAction(), e.getPosition(), e.getCount(), e.getPropertyName());
		}
	};

	/**
	 * Animates from 0 to 1. The interval starts at 0, and startAnimation sets the real duration
	 * and easing before each run.
	 */
	private DoubleAnimator _animator = new DoubleAnimator(0.0, 1.0, 0);
	private Dictionary__2<String, SeriesView> _alternateViews = new Dictionary__2<String, SeriesView>(new TypeInfo(String.class), new TypeInfo(SeriesView.class));
	private boolean _thumbnailDirty;
	private boolean _skipThumbnailPrepare;

	public SeriesImplementation()
	{
		// Each step of a transition is raised as a change of TransitionProgress; the series types
		// draw the step for it.
		_animator.setPropertyChanged(new PropertyChangedEventHandler(this, "SeriesImplementation.Animator_PropertyChanged")
		{
			public void invoke(Object sender, PropertyChangedEventArgs e)
			{
				if ("TransitionProgress".equals(e.getPropertyName()))
				{
					// Raised with a null old value; the new value is the animator's current
					// progress, from 0 to 1.
					raisePropertyChanged("TransitionProgress", null, _animator.getTransitionProgress());
				}
			}
		});
		// createView runs inside this constructor, before any subclass field initializers or
		// constructor body, so an override and onViewCreated cannot rely on subclass fields being
		// set yet.
		_view = createView();
		onViewCreated(_view);
		_view.onInit();
		// The default legend row template draws and measures through LegendTemplates;
		// setLegendItemTemplate replaces it.
		_legendItemTemplate = new DataTemplate();
		_legendItemTemplate.setRender(new DataTemplateRenderHandler(null, "Lorvotor.Controls.Charts.LegendTemplates.SeriesLegendItemRender")
		{
			@Override public void invoke(DataTemplateRenderInfo e) { LegendTemplates.seriesLegendItemRender(e); }
		});
		_legendItemTemplate.setMeasure(new DataTemplateMeasureHandler(null, "Lorvotor.Controls.Charts.LegendTemplates.DefaultLegendItemMeasure")
		{
			@Override public void invoke(DataTemplateMeasureInfo e) { LegendTemplates.defaultLegendItemMeasure(e); }
		});
	}

	protected abstract SeriesView createView();

	public void onViewCreated(SeriesView view)
	{
	}

	public SeriesView getView()
	{
		return _view;
	}

	public Canvas getRootCanvas()
	{
		return _rootCanvas;
	}

	public Object setExternalObject(Object value)
	{
		return _externalObject = value;
	}
	public Object getExternalObject()
	{
		return _externalObject;
	}

	public SeriesViewerImplementation setSeriesViewer(SeriesViewerImplementation value)
	{
		SeriesViewerImplementation oldValue = _seriesViewer;
		_seriesViewer = value;
		// The change is raised only when the reference differs; it reaches the SeriesViewer case,
		// which recomputes brushes, opacity and the legend row.
		if (oldValue != value)
		{
			raisePropertyChanged(SeriesViewerPropertyName, oldValue, value);
		}
		return value;
	}
	public SeriesViewerImplementation getSeriesViewer()
	{
		return _seriesViewer;
	}

	public ContentInfo setContentInfo(ContentInfo value)
	{
		// Raises no change, but renderSeries does nothing until both this and a viewer are set.
		return _contentInfo = value;
	}

	public SyncLink setSyncLink(SyncLink value)
	{
		SyncLink oldValue = _syncLink;
		_syncLink = value;
		if (oldValue != value)
		{
			raisePropertyChanged(SyncLinkPropertyName, oldValue, value);
		}
		return value;
	}
	public SyncLink getSyncLink()
	{
		return _syncLink;
	}

	/**
	 * Sets the index the series is styled by, for series drawn for another (the layers of a
	 * stacked series).
	 */
	public int setIndex(int value)
	{
		return _index = value;
	}

	/**
	 * The index set, else the position of the series in its viewer's series collection, or -1.
	 */
	public int getIndex()
	{
		// An index set with setIndex wins: setIndex(2) gives 2 wherever the series stands.
		// Otherwise the viewer reports the series' position, and a series without a viewer gets
		// -1.
		if (_index >= 0)
		{
			return _index;
		}
		if (_seriesViewer == null)
		{
			return -1;
		}
		return _seriesViewer.getSeriesIndex(this);
	}

	/**
	 * How the series' lines are drawn: dashes, their caps and the line ends, and the miter limit
	 * of joins.
	 */
	public DoubleCollection setDashArray(DoubleCollection value)
	{
		_dashArray = value;
		// Only the dash array requests a redraw when set; the caps and miter limit below just
		// store their values.
		renderSeries(false);
		return value;
	}
	public DoubleCollection getDashArray()
	{
		return _dashArray;
	}

	public LineCapType setDashCap(LineCapType value)
	{
		return _dashCap = value;
	}
	public LineCapType getDashCap()
	{
		return _dashCap;
	}

	public LineCapType setStartCap(LineCapType value)
	{
		return _startCap = value;
	}
	public LineCapType getStartCap()
	{
		return _startCap;
	}

	public LineCapType setEndCap(LineCapType value)
	{
		return _endCap = value;
	}
	public LineCapType getEndCap()
	{
		return _endCap;
	}

	public double setMiterLimit(double value)
	{
		return _miterLimit = value;
	}
	public double getMiterLimit()
	{
		return _miterLimit;
	}

	public DataTemplate setLegendItemTemplate(DataTemplate value)
	{
		return _legendItemTemplate = value;
	}
	public DataTemplate getLegendItemTemplate()
	{
		return _legendItemTemplate;
	}

	public boolean setIsDropShadowEnabled(boolean value)
	{
		return _isDropShadowEnabled = value;
	}
	public boolean getIsDropShadowEnabled()
	{
		return _isDropShadowEnabled;
	}

	public Object setTitle(Object value)
	{
		setValue(titleProperty, value);
		return value;
	}
	public Object getTitle()
	{
		return getValue(titleProperty);
	}

	public Brush setBrush(Brush value)
	{
		setValue(brushProperty, value);
		return value;
	}
	public Brush getBrush()
	{
		return (Brush)getValue(brushProperty);
	}

	public Brush setOutline(Brush value)
	{
		setValue(outlineProperty, value);
		return value;
	}
	public Brush getOutline()
	{
		return (Brush)getValue(outlineProperty);
	}

	public double setThickness(double value)
	{
		setValue(thicknessProperty, value);
		return value;
	}
	public double getThickness()
	{
		return (Double)getValue(thicknessProperty);
	}

	/**
	 * How many pixels one bucket of data may span before items are merged into it.
	 */
	public double setResolution(double value)
	{
		setValue(resolutionProperty, value);
		return value;
	}
	public double getResolution()
	{
		return (Double)getValue(resolutionProperty);
	}

	public double setAreaFillOpacity(double value)
	{
		setValue(areaFillOpacityProperty, value);
		return value;
	}
	public double getAreaFillOpacity()
	{
		return (Double)getValue(areaFillOpacityProperty);
	}

	public IEnumerable setItemsSource(IEnumerable value)
	{
		setValue(itemsSourceProperty, value);
		return value;
	}
	public IEnumerable getItemsSource()
	{
		return (IEnumerable)getValue(itemsSourceProperty);
	}

	public FastItemsSource setFastItemsSource(FastItemsSource value)
	{
		setValue(fastItemsSourceProperty, value);
		return value;
	}
	public FastItemsSource getFastItemsSource()
	{
		return (FastItemsSource)getValue(fastItemsSourceProperty);
	}

	public Object setToolTip(Object value)
	{
		setValue(toolTipProperty, value);
		return value;
	}
	public Object getToolTip()
	{
		return getValue(toolTipProperty);
	}

	public LegendBaseImplementation setLegend(LegendBaseImplementation value)
	{
		setValue(legendProperty, value);
		return value;
	}
	public LegendBaseImplementation getLegend()
	{
		return (LegendBaseImplementation)getValue(legendProperty);
	}

	/**
	 * The series' own legend, else its chart's.
	 */
	public LegendBaseImplementation getActualLegend()
	{
		if (getLegend() != null)
		{
			return getLegend();
		}
		// When no data chart is found this way, there is no fallback legend and the result is
		// null.
		XamDataChartImplementation chart = Caster.dynamicCast(_seriesViewer, XamDataChartImplementation.class);
		return chart == null ? null : chart.getLegend();
	}

	public Visibility setLegendItemVisibility(Visibility value)
	{
		setValue(legendItemVisibilityProperty, value);
		return value;
	}
	public Visibility getLegendItemVisibility()
	{
		return (Visibility)getValue(legendItemVisibilityProperty);
	}

	public DataTemplate setLegendItemBadgeTemplate(DataTemplate value)
	{
		setValue(legendItemBadgeTemplateProperty, value);
		return value;
	}
	public DataTemplate getLegendItemBadgeTemplate()
	{
		return (DataTemplate)getValue(legendItemBadgeTemplateProperty);
	}

	public int setTransitionDuration(int value)
	{
		setValue(transitionDurationProperty, value);
		return value;
	}
	public int getTransitionDuration()
	{
		return (Integer)getValue(transitionDurationProperty);
	}

	public EasingFunctionHandler setTransitionEasingFunction(EasingFunctionHandler value)
	{
		setValue(transitionEasingFunctionProperty, value);
		return value;
	}
	public EasingFunctionHandler getTransitionEasingFunction()
	{
		return (EasingFunctionHandler)getValue(transitionEasingFunctionProperty);
	}

	public int setTransitionInDuration(int value)
	{
		setValue(transitionInDurationProperty, value);
		return value;
	}
	public int getTransitionInDuration()
	{
		return (Integer)getValue(transitionInDurationProperty);
	}

	public EasingFunctionHandler setTransitionInEasingFunction(EasingFunctionHandler value)
	{
		setValue(transitionInEasingFunctionProperty, value);
		return value;
	}
	public EasingFunctionHandler getTransitionInEasingFunction()
	{
		return (EasingFunctionHandler)getValue(transitionInEasingFunctionProperty);
	}

	public TransitionInSpeedType setTransitionInSpeedType(TransitionInSpeedType value)
	{
		setValue(transitionInSpeedTypeProperty, value);
		return value;
	}
	public TransitionInSpeedType getTransitionInSpeedType()
	{
		return (TransitionInSpeedType)getValue(transitionInSpeedTypeProperty);
	}

	public boolean setIsHighlightingEnabled(boolean value)
	{
		setValue(isHighlightingEnabledProperty, value);
		return value;
	}
	public boolean getIsHighlightingEnabled()
	{
		return (Boolean)getValue(isHighlightingEnabledProperty);
	}

	public Brush setActualBrush(Brush value)
	{
		Brush oldValue = _actualBrush;
		_actualBrush = value;
		// Reference comparison: setting the same brush again raises nothing, while a new brush
		// reaches the ActualBrush case and requests a render.
		if (oldValue != value)
		{
			raisePropertyChanged(ActualBrushPropertyName, oldValue, value);
		}
		return value;
	}
	public Brush getActualBrush()
	{
		return _actualBrush;
	}

	public Brush setActualOutline(Brush value)
	{
		Brush oldValue = _actualOutline;
		_actualOutline = value;
		if (oldValue != value)
		{
			raisePropertyChanged(ActualOutlinePropertyName, oldValue, value);
		}
		return value;
	}
	public Brush getActualOutline()
	{
		return _actualOutline;
	}

	public double setActualAreaFillOpacity(double value)
	{
		// Stored without raising a change or requesting a render.
		return _actualAreaFillOpacity = value;
	}
	public double getActualAreaFillOpacity()
	{
		return _actualAreaFillOpacity;
	}

	public Color setShadowColor(Color value)
	{
		return _shadowColor = value;
	}
	public Color getShadowColor()
	{
		return _shadowColor;
	}

	public double setShadowBlur(double value)
	{
		return _shadowBlur = value;
	}
	public double getShadowBlur()
	{
		return _shadowBlur;
	}

	public double setShadowOffsetX(double value)
	{
		return _shadowOffsetX = value;
	}
	public double getShadowOffsetX()
	{
		return _shadowOffsetX;
	}

	public double setShadowOffsetY(double value)
	{
		return _shadowOffsetY = value;
	}
	public double getShadowOffsetY()
	{
		return _shadowOffsetY;
	}

	public boolean setUseSingleShadow(boolean value)
	{
		return _useSingleShadow = value;
	}
	public boolean getUseSingleShadow()
	{
		return _useSingleShadow;
	}

	public CreateCustomContentHandler setCreateLegendItemContent(CreateCustomContentHandler value)
	{
		return _createLegendItemContent = value;
	}
	public CreateCustomContentHandler getCreateLegendItemContent()
	{
		return _createLegendItemContent;
	}

	public CustomContent setCurrentLegendItemContent(CustomContent value)
	{
		return _currentLegendItemContent = value;
	}
	public CustomContent getCurrentLegendItemContent()
	{
		return _currentLegendItemContent;
	}

	/**
	 * A legend row of its own for one item, when the legend lists items rather than series.
	 */
	public CustomContent getDiscreteLegendItem(DataContext context)
	{
		// Null when no factory is set; otherwise each call returns whatever the factory creates,
		// independent of the context passed in.
		if (getCreateLegendItemContent() == null)
		{
			return null;
		}
		return getCreateLegendItemContent().invoke();
	}

	/**
	 * The badge of the series' legend row, drawn on a surface its chart makes.
	 */
	public DiscreteLegendBadgeInformation getLegendBadgeInfo()
	{
		// Made once, on the first call that finds a viewer, and kept after that. Before the series
		// has a viewer this returns null.
		if (_legendBadge == null && _seriesViewer != null)
		{
			_legendBadge = new DiscreteLegendBadgeInformation();
			_legendBadge.setBadge(_seriesViewer.getView().getViewManager().getCreateCustomRenderingContainer().invoke());
			_legendBadge.setContext(_legendBadge.getBadge().getRenderingContext());
		}
		return _legendBadge;
	}

	/**
	 * Takes the series' legend row out of the legend it is in and, while the series is in a chart
	 * and its row is visible, hands it to its actual legend again, which puts it where the series
	 * now stands, in its current title and brushes.
	 */
	protected void updateLegendItem()
	{
		// The old row is removed first, so calling this repeatedly never leaves two rows for the
		// series in a legend.
		if (_legendItemOwner != null)
		{
			_legendItemOwner.getChildren().remove(_legendItem);
		}
		// No row is added when the series has no viewer, no legend content factory, a legend item
		// visibility other than VISIBLE, or no legend to show in.
		_legendItemOwner = _seriesViewer == null || getCreateLegendItemContent() == null || getLegendItemVisibility() != Visibility.VISIBLE ? null : getActualLegend();
		if (_legendItemOwner == null)
		{
			return;
		}
		DataContext context = new DataContext();
		context.setSeries(this);
		// A null title gives a null label; any other title object is shown through toString.
		context.setItemLabel(getTitle() == null ? null : getTitle().toString());
		context.setItemBrush(getActualBrush());
		context.setActualItemBrush(getActualBrush());
		context.setOutline(getActualOutline());
		context.setThickness(getThickness());
		_legendItem = new ContentControl();
		_legendItem.setContent(context);
		_legendItem.setContentTemplate(getLegendItemTemplate());
		// The series itself is passed along so the legend can place the row by series order.
		_legendItemOwner.addChildInOrder(_legendItem, this);
	}

	public CompositeCustomContent setCurrentToolTipParent(CompositeCustomContent value)
	{
		return _currentToolTipParent = value;
	}
	public CompositeCustomContent getCurrentToolTipParent()
	{
		return _currentToolTipParent;
	}

	/**
	 * Takes the series' tooltip out of the container showing it.
	 */
	public void removeToolTipFromCurrentParent()
	{
		BaseCustomContent toolTip = Caster.dynamicCast(getToolTip(), BaseCustomContent.class);
		// Only a tooltip that is custom content can be removed; the parent reference is cleared in
		// every case.
		if (_currentToolTipParent != null && toolTip != null)
		{
			_currentToolTipParent.removeChildContent(toolTip);
		}
		_currentToolTipParent = null;
	}

	/**
	 * These type flags default to false; series types override the ones that describe them.
	 */
	public boolean getIsAnnotationLayer()
	{
		return false;
	}

	public boolean getIsVertical()
	{
		return false;
	}

	public boolean getIsPolar()
	{
		return false;
	}

	public boolean getIsScatter()
	{
		return false;
	}

	public boolean getIsRadial()
	{
		return false;
	}

	public boolean getIsStacked()
	{
		return false;
	}

	public boolean getIsFinancial()
	{
		return false;
	}

	public boolean getIsRange()
	{
		return false;
	}

	public boolean getIsCategory()
	{
		return false;
	}

	public boolean getIsGeographic()
	{
		return false;
	}

	public boolean getIsDefaultCrosshairBehaviorDisabled()
	{
		return false;
	}

	public boolean getIsDefaultTooltipBehaviorDisabled()
	{
		return false;
	}

	public boolean getHasMarkers()
	{
		return false;
	}

	public boolean getIsIndexed()
	{
		return false;
	}

	public boolean getIsUsableInLegend()
	{
		// Unlike the type flags, legend use, highlighting and drop shadow default to true.
		return true;
	}

	protected boolean getIsHighlightingSupported()
	{
		return true;
	}

	public boolean getIsDropShadowSupported()
	{
		return true;
	}

	public PropertyChangedEventHandler getPropertyChanged()
	{
		return _propertyChanged;
	}

	public PropertyUpdatedEventHandler getPropertyUpdated()
	{
		return _propertyUpdated;
	}

	public void raisePropertyChanged(String propertyName, Object oldValue, Object newValue)
	{
		// Notification order: PropertyChanged with only the name, then PropertyUpdated with old
		// and new values, then this series' own reaction in propertyUpdatedOverride.
		if (getPropertyChanged() != null)
		{
			getPropertyChanged().invoke(this, new PropertyChangedEventArgs(propertyName));
		}
		if (getPropertyUpdated() != null)
		{
			getPropertyUpdated().invoke(this, new PropertyUpdatedEventArgs(propertyName, oldValue, newValue));
		}
		propertyUpdatedOverride(this, propertyName, oldValue, newValue);
	}

	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		// A change without a name is ignored here after the handlers have been told.
		if (propertyName == null)
		{
			return;
		}
		switch (propertyName)
		{
			case ItemsSourcePropertyName:
				// A null items source clears the fast source. Otherwise a new FastItemsSource
				// wraps it, and setting that raises the FastItemsSource case below, which moves
				// the subscription and renders.
				if (newValue == null)
				{
					setFastItemsSource(null);
				}
				else
				{
					FastItemsSource fastItemsSource = new FastItemsSource();
					fastItemsSource.setItemsSource((IEnumerable)newValue);
					setFastItemsSource(fastItemsSource);
				}
				break;
			case FastItemsSourcePropertyName:
				// The handler is taken off the old source before being added to the new one, so
				// data events from a replaced source stop reaching this series.
				if (oldValue != null)
				{
					FastItemsSource oldSource = (FastItemsSource)oldValue;
					oldSource.setEvent(FunctionDelegate.remove(oldSource.getEvent(), _fastItemsSourceEvent));
				}
				if (newValue != null)
				{
					FastItemsSource newSource = (FastItemsSource)newValue;
					newSource.setEvent(FunctionDelegate.combine(newSource.getEvent(), _fastItemsSourceEvent));
				}
				// Rendered without animation, since the whole data set was swapped.
				renderSeries(false);
				break;
			case SeriesViewerPropertyName:
				// A new viewer can change the palette index, the default fill opacity and the
				// legend, so all three are recomputed.
				updateIndexedProperties();
				updateActualAreaFillOpacity();
				updateLegendItem();
				break;
			case LegendPropertyName:
			case LegendItemVisibilityPropertyName:
			case TitlePropertyName:
				updateLegendItem();
				break;
			case BrushPropertyName:
			case OutlinePropertyName:
				// Recomputing may also change the actual brush or outline, which raises its own
				// case and a second render request; both go through the same content manager.
				updateIndexedProperties();
				renderSeries(false);
				break;
			case AreaFillOpacityPropertyName:
				updateActualAreaFillOpacity();
				renderSeries(false);
				break;
			case ThicknessPropertyName:
			case ResolutionPropertyName:
			case ActualBrushPropertyName:
			case ActualOutlinePropertyName:
				renderSeries(false);
				// Properties not listed here, such as the tooltip, transition settings and
				// highlighting, cause no work in this switch.
				break;
		}
	}

	/**
	 * Fills the actual brush and outline: the series' own, else the chart palette's entry for the
	 * series' position.
	 */
	protected void updateIndexedProperties()
	{
		XamDataChartImplementation chart = Caster.dynamicCast(_seriesViewer, XamDataChartImplementation.class);
		int index = getIndex();
		Brush brush = getBrush();
		// Example: with no own brush and an index of 2, the chart's brush for index 2 is used.
		// With neither a brush nor a chart, the actual brush becomes null.
		if (brush == null && chart != null)
		{
			brush = chart.getBrushByIndex(index);
		}
		Brush outline = getOutline();
		if (outline == null && chart != null)
		{
			outline = chart.getOutlineByIndex(index);
		}
		setActualBrush(brush);
		setActualOutline(outline);
	}

	/**
	 * The area fill opacity in effect: the series' own, else the chart's default.
	 */
	protected void updateActualAreaFillOpacity()
	{
		XamDataChartImplementation chart = Caster.dynamicCast(_seriesViewer, XamDataChartImplementation.class);
		// Example: an opacity of 0.3 gives 0.3; NaN in a chart whose default is 0.5 gives 0.5; NaN
		// without a chart leaves the previous actual value.
		if (!Double.isNaN(getAreaFillOpacity()))
		{
			setActualAreaFillOpacity(getAreaFillOpacity());
		}
		else if (chart != null)
		{
			setActualAreaFillOpacity(chart.getChartView().getDefaultAreaFillOpacity());
		}
	}

	/**
	 * Reacts to a change of the items: the series draws again.
	 */
	protected void dataUpdated(FastItemsSourceEventAction action, int position, int count, String propertyName)
	{
		dataUpdatedOverride(action, position, count, propertyName);
	}

	protected void dataUpdatedOverride(FastItemsSourceEventAction action, int position, int count, String propertyName)
	{
		// Data changes ask to animate; whether they do is left to shouldAnimate and the transition
		// duration.
		renderSeries(true);
	}

	/**
	 * Passes a change of a list to this series' items when they come from that list.
	 */
	public void notifyItemsSourceChanged(Object source, NotifyCollectionChangedEventArgs e)
	{
		CollectionWrapper wrapper = Caster.dynamicCast(getItemsSource(), CollectionWrapper.class);
		// The change is forwarded only when the items source is a wrapper around exactly this
		// source object and a fast source exists.
		if (wrapper != null && wrapper.getInner() == source && getFastItemsSource() != null)
		{
			getFastItemsSource().handleCollectionChanged(e);
		}
	}

	public void notifyBrushScalesDirty()
	{
		renderSeries(false);
	}

	public void notifySizeScalesDirty()
	{
		renderSeries(false);
	}

	public void notifyThumbnailAppearanceChanged()
	{
		// Only sets the flag; nothing is rendered here.
		setThumbnailDirty(true);
	}

	public DoubleAnimator getAnimator()
	{
		return _animator;
	}

	public boolean animationActive()
	{
		return _animator.animationActive();
	}

	public double getTransitionProgress()
	{
		return _animator.getTransitionProgress();
	}

	/**
	 * Whether a refresh asked to animate does: only with a transition duration set.
	 */
	public boolean shouldAnimate(boolean animate)
	{
		// Example: animate true with a duration of 300 gives true; with the default duration of 0
		// it gives false.
		return animate && getTransitionDuration() > 0;
	}

	/**
	 * Runs the transition from the start, over the transition duration and easing.
	 */
	public void startAnimation()
	{
		startAnimation(getTransitionDuration(), getTransitionEasingFunction());
	}

	protected void startAnimation(int duration, EasingFunctionHandler easing)
	{
		// Stopping first makes a call during a running transition restart from progress 0 with the
		// new duration and easing.
		_animator.stop();
		_animator.setIntervalMilliseconds(duration);
		_animator.setEasingFunction(easing);
		_animator.start();
	}

	/**
	 * Whether the next refresh prepares nothing and draws the frame already prepared.
	 */
	public boolean getSkipPrepare()
	{
		// The base series always prepares again.
		return false;
	}

	/**
	 * Views drawing the series on other surfaces, by identifier.
	 */
	public Dictionary__2<String, SeriesView> getAlternateViews()
	{
		return _alternateViews;
	}

	public boolean setThumbnailDirty(boolean value)
	{
		return _thumbnailDirty = value;
	}
	public boolean getThumbnailDirty()
	{
		return _thumbnailDirty;
	}

	public boolean setSkipThumbnailPrepare(boolean value)
	{
		return _skipThumbnailPrepare = value;
	}
	public boolean getSkipThumbnailPrepare()
	{
		return _skipThumbnailPrepare;
	}

	/**
	 * Makes sure the view for the identifier exists; the series types then prepare and draw
	 * their frame in it.
	 */
	public void renderAlternateView(Rect windowRect, Rect viewport, RenderSurface surface, String identifier, double zoomLevel)
	{
		ensureAlternateView(windowRect, viewport, identifier, zoomLevel);
	}

	/**
	 * Makes sure a view for the identifier exists, with the window and viewport it draws.
	 */
	public void ensureAlternateView(Rect windowRect, Rect viewport, String identifier, double zoomLevel)
	{
		// Each identifier gets its own view, created and initialized once, without onViewCreated.
		// The window and viewport are updated on every call.
		if (!_alternateViews.containsKey(identifier))
		{
			SeriesView view = createView();
			view.onInit();
			_alternateViews.add(identifier, view);
		}
		SeriesView view = _alternateViews.getItem(identifier);
		view.setWindowRect(windowRect);
		view.setViewport(viewport);
	}

	public void registerForAxis(AxisImplementation axis)
	{
		// A null axis is ignored.
		if (axis != null)
		{
			axis.registerSeries(this);
		}
	}

	public void deregisterForAxis(AxisImplementation axis)
	{
		if (axis != null)
		{
			axis.deregisterSeries(this);
		}
	}

	/**
	 * The range of the series' values along an axis, or null when it has none there.
	 */
	public AxisRange getRange(AxisImplementation axis)
	{
		return null;
	}

	/**
	 * Asks for the series to be drawn again in the viewer's next refresh pass.
	 */
	public void renderSeries(boolean animate)
	{
		// Nothing happens while the series has no viewer or content info; otherwise the request
		// goes to the content manager, whose pass calls refresh.
		if (_seriesViewer != null && _contentInfo != null)
		{
			_seriesViewer.getContentManager().refresh(ChartContentType.SERIES, this, _contentInfo, animate);
		}
	}

	/**
	 * Run by the viewer's refresh pass.
	 */
	public void refresh(boolean animate)
	{
		// Without a viewer both rects are empty, so validateSeries then reports nothing to draw.
		_view.setViewport(_seriesViewer == null ? Rect.getEmpty() : _seriesViewer.getViewportRect());
		_view.setWindowRect(_seriesViewer == null ? Rect.getEmpty() : _seriesViewer.getActualWindowRect());
		updateIndexedProperties();
		updateLegendItem();
		renderSeriesOverride(animate);
	}

	/**
	 * Empty in the base; series types prepare and draw their frame here.
	 */
	protected void renderSeriesOverride(boolean animate)
	{
	}

	/**
	 * Whether there is something to draw: a viewer, a plot area, a window and items.
	 */
	public boolean validateSeries(Rect viewport, Rect windowRect, SeriesView view)
	{
		// All four conditions must hold; an empty viewport or window, such as before the first
		// layout, fails.
		return _seriesViewer != null && !viewport.getIsEmpty() && !windowRect.getIsEmpty() && getFastItemsSource() != null;
	}

	/**
	 * Removes what the series drew; with removeVisuals also the pooled shapes.
	 */
	public void clearRendering(boolean removeVisuals, SeriesView view)
	{
		// The base only marks the view dirty; series types remove their shapes here.
		view.makeDirty();
	}

	public SeriesView getThumbnailView()
	{
		return null;
	}

	/**
	 * The items source's values of a member, kept in step with the items.
	 */
	public IFastItemColumn__1<Double> registerDoubleColumn(String memberPath)
	{
		if (getFastItemsSource() == null || memberPath == null)
		{
			return null;
		}
		return getFastItemsSource().registerColumn(memberPath);
	}

	/**
	 * Clears the view and returns true when the series has nothing valid to draw.
	 */
	public boolean clearAndAbortIfInvalid(SeriesView view)
	{
		if (!validateSeries(view.getViewport(), view.getWindowRect(), view))
		{
			// Clears with removeVisuals true, so pooled shapes go too, and returns true so the
			// caller stops preparing.
			clearRendering(true, view);
			return true;
		}
		return false;
	}

	/**
	 * Redraws the axes the series is drawn against; the base series has none.
	 */
	public void invalidateAxes()
	{
	}

	public void renderThumbnail(Rect thumbnailRect, RenderSurface surface)
	{
	}

	/**
	 * Draws the series again, letting a transition-in play as on first display.
	 */
	public void replayTransitionIn()
	{
		renderSeries(true);
	}

	/**
	 * Behaves as if the pointer moved to the window position.
	 */
	public void simulateHover(Point windowPosition)
	{
		if (_seriesViewer != null)
		{
			// The window position is turned into a series pixel position and passed as a single
			// contact.
			_seriesViewer.onContact(fromWorldPosition(windowPosition), 1);
		}
	}

	public Rect getEffectiveViewport()
	{
		return getEffectiveViewport(_view);
	}

	public Rect getEffectiveViewport(SeriesView view)
	{
		return getEffectiveViewportForViewport(view.getViewport());
	}

	/**
	 * The effective viewport as a part of the unit rect (0,0,1,1) standing for the viewport.
	 */
	public Rect getEffectiveViewportForUnitViewport(SeriesView view)
	{
		Rect viewport = view.getViewport();
		Rect effective = getEffectiveViewport(view);
		if (effective.getIsEmpty() || viewport.getIsEmpty())
		{
			return Rect.getEmpty();
		}
		// Example: viewport (0,0,200,100) and effective (20,10,160,80) give (0.1,0.1,0.8,0.8).
		return new Rect((effective._left - viewport._left) / viewport._width, (effective._top - viewport._top) / viewport._height, effective._width / viewport._width, effective._height / viewport._height);
	}

	/**
	 * The part of a viewport content is drawn in: the viewport less the chart's plot area
	 * margins, or empty when there are none.
	 */
	public Rect getEffectiveViewportForViewport(Rect viewport)
	{
		XamDataChartImplementation chart = Caster.dynamicCast(_seriesViewer, XamDataChartImplementation.class);
		if (chart == null || viewport == null || viewport.getIsEmpty())
		{
			return Rect.getEmpty();
		}
		double left = chart.getPlotAreaMarginLeft();
		double top = chart.getPlotAreaMarginTop();
		double right = chart.getPlotAreaMarginRight();
		double bottom = chart.getPlotAreaMarginBottom();
		// With no margins at all the result is empty rather than the whole viewport.
		if (left == 0 && top == 0 && right == 0 && bottom == 0)
		{
			return Rect.getEmpty();
		}
		// Example: viewport (0,0,400,300) with margins left 10, top 5, right 20 and bottom 5 gives
		// (10,5,370,290); sizes below zero are clamped to 0.
		return new Rect(viewport._left + left, viewport._top + top, Math.max(0, viewport._width - left - right), Math.max(0, viewport._height - top - bottom));
	}

	public Rect getContentViewport(SeriesView view)
	{
		return view.getViewport();
	}

	/**
	 * A series pixel position as a window position.
	 */
	public Point toWorldPosition(Point seriesPixel)
	{
		Rect window = _view.getWindowRect();
		Rect viewport = _view.getViewport();
		if (window.getIsEmpty() || viewport.getIsEmpty())
		{
			return new Point(Double.NaN, Double.NaN);
		}
		// Example: with window (0.5,0.5,0.5,0.5) and viewport (0,0,400,200), the pixel (100,50)
		// maps to (0.5+0.5·0.25, 0.5+0.5·0.25) = (0.625,0.625).
		return new Point(window._left + window._width * (seriesPixel.getX() - viewport._left) / viewport._width, window._top + window._height * (seriesPixel.getY() - viewport._top) / viewport._height);
	}

	/**
	 * A window position as a series pixel position.
	 */
	public Point fromWorldPosition(Point windowPosition)
	{
		Rect window = _view.getWindowRect();
		Rect viewport = _view.getViewport();
		if (window.getIsEmpty() || viewport.getIsEmpty())
		{
			return new Point(Double.NaN, Double.NaN);
		}
		// The inverse of toWorldPosition: (0.625,0.625) in the same window and viewport maps back
		// to (100,50).
		return new Point(viewport._left + viewport._width * (windowPosition.getX() - window._left) / window._width, viewport._top + viewport._height * (windowPosition.getY() - window._top) / window._height);
	}

	public double getExactItemIndex(Point windowPosition)
	{
		// The base series has no items under a position: NaN, -1 or null below.
		return Double.NaN;
	}

	public int getItemIndex(Point windowPosition)
	{
		return -1;
	}

	public Object getItem(Point windowPosition)
	{
		return null;
	}

	public int getPreviousOrExactIndex(Point windowPosition, boolean skipUnknowns)
	{
		return -1;
	}

	public int getNextOrExactIndex(Point windowPosition, boolean skipUnknowns)
	{
		return -1;
	}

	public double getSeriesValue(Point windowPosition, boolean useInterpolation, boolean skipUnknowns)
	{
		return Double.NaN;
	}

	public Point getSeriesValuePosition(Point windowPosition, boolean useInterpolation, boolean skipUnknowns)
	{
		return new Point(Double.NaN, Double.NaN);
	}

	public double getSeriesHighValue(Point windowPosition, boolean useInterpolation, boolean skipUnknowns)
	{
		// High and low values fall back to the plain value, so single-valued series need only
		// override getSeriesValue and getSeriesValuePosition.
		return getSeriesValue(windowPosition, useInterpolation, skipUnknowns);
	}

	public Point getSeriesHighValuePosition(Point windowPosition, boolean useInterpolation, boolean skipUnknowns)
	{
		return getSeriesValuePosition(windowPosition, useInterpolation, skipUnknowns);
	}

	public double getSeriesLowValue(Point windowPosition, boolean useInterpolation, boolean skipUnknowns)
	{
		return getSeriesValue(windowPosition, useInterpolation, skipUnknowns);
	}

	public Point getSeriesLowValuePosition(Point windowPosition, boolean useInterpolation, boolean skipUnknowns)
	{
		return getSeriesValuePosition(windowPosition, useInterpolation, skipUnknowns);
	}

	public double getSeriesValueFromSeriesPixel(Point seriesPixel, boolean useInterpolation, boolean skipUnknowns)
	{
		// Each series-pixel variant converts through toWorldPosition and calls the window-position
		// member, so overriding the window version covers both.
		return getSeriesValue(toWorldPosition(seriesPixel), useInterpolation, skipUnknowns);
	}

	public Point getSeriesValuePositionFromSeriesPixel(Point seriesPixel, boolean useInterpolation, boolean skipUnknowns)
	{
		return getSeriesValuePosition(toWorldPosition(seriesPixel), useInterpolation, skipUnknowns);
	}

	public double getSeriesHighValueFromSeriesPixel(Point seriesPixel, boolean useInterpolation, boolean skipUnknowns)
	{
		return getSeriesHighValue(toWorldPosition(seriesPixel), useInterpolation, skipUnknowns);
	}

	public Point getSeriesHighValuePositionFromSeriesPixel(Point seriesPixel, boolean useInterpolation, boolean skipUnknowns)
	{
		return getSeriesHighValuePosition(toWorldPosition(seriesPixel), useInterpolation, skipUnknowns);
	}

	public double getSeriesLowValueFromSeriesPixel(Point seriesPixel, boolean useInterpolation, boolean skipUnknowns)
	{
		return getSeriesLowValue(toWorldPosition(seriesPixel), useInterpolation, skipUnknowns);
	}

	public Point getSeriesLowValuePositionFromSeriesPixel(Point seriesPixel, boolean useInterpolation, boolean skipUnknowns)
	{
		return getSeriesLowValuePosition(toWorldPosition(seriesPixel), useInterpolation, skipUnknowns);
	}

	public int getItemIndexFromSeriesPixel(Point seriesPixel)
	{
		return getItemIndex(toWorldPosition(seriesPixel));
	}

	public double getExactItemIndexFromSeriesPixel(Point seriesPixel)
	{
		return getExactItemIndex(toWorldPosition(seriesPixel));
	}

	public Object getItemFromSeriesPixel(Point seriesPixel)
	{
		return getItem(toWorldPosition(seriesPixel));
	}

	/**
	 * The width in pixels of one item along the category axis; 0 for series without one.
	 */
	public double getItemSpan()
	{
		return 0;
	}

	/**
	 * Moves the window so the item shows; false when the series cannot.
	 */
	public boolean scrollIntoView(Object item)
	{
		return false;
	}

	/**
	 * What the series last drew, as visual data.
	 */
	public SeriesVisualData exportVisualData()
	{
		SeriesVisualData data = new SeriesVisualData();
		data.setName(getName());
		// The type name is the class's simple name without "Implementation", so
		// ScatterSplineSeriesImplementation gives "ScatterSplineSeries".
		data.setType(getClass().getSimpleName().replace("Implementation", ""));
		data.setViewport(_view.getViewport());
		data.setOpacity(getOpacity());
		// The common fields are filled first; the override then adds the drawn shapes.
		exportVisualDataOverride(data);
		return data;
	}

	protected void exportVisualDataOverride(SeriesVisualData data)
	{
		// By default the main view exports its own shapes into the data.
		_view.exportViewShapes(data);
	}
}
