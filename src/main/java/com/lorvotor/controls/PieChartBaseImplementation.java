/*
 * Each property is registered with its own callback, and every callback funnels into
 * onPropertyChanged, which updates columns, legend or view as needed and then always marks the
 * slices stale. Data source events, the formatters and provideContainer mark them stale the same
 * way, through invalidateSlices. The queued refresh rebuilds slices and legend only while
 * _slicesDirty is set, but it always lays out and draws the slices and then the labels, so a
 * resize or a selection change costs a redraw without a rebuild. Selection and explosion live in
 * two lists of item indexes, plus two flags for the others slice, and are pushed into the slices
 * after every rebuild and every list change. Nothing is queued or drawn until the view manager has
 * a container.
 */
package com.lorvotor.controls;

/**
 * The pie chart model. It reads the items source through a FastItemsSource, makes one Slice per
 * item with a positive value (items below the others threshold are merged into one others slice),
 * lays the slices out around the viewport's centre from StartAngle in SweepDirection, and has its
 * view draw them and their labels. Every change only marks the chart dirty; the work is done once,
 * on the container's next redraw.
 */
abstract class PieChartBaseImplementation extends Control
{
	public static final String ItemsSourcePropertyName = "ItemsSource";
	public static final String ValueMemberPathPropertyName = "ValueMemberPath";
	public static final String LabelMemberPathPropertyName = "LabelMemberPath";
	public static final String LegendLabelMemberPathPropertyName = "LegendLabelMemberPath";
	public static final String LegendPropertyName = "Legend";
	public static final String LeaderLineMarginPropertyName = "LeaderLineMargin";
	public static final String LeaderLineVisibilityPropertyName = "LeaderLineVisibility";
	public static final String LeaderLineStylePropertyName = "LeaderLineStyle";
	public static final String LeaderLineTypePropertyName = "LeaderLineType";
	public static final String InnerExtentPropertyName = "InnerExtent";
	public static final String LabelsPositionPropertyName = "LabelsPosition";
	public static final String LabelExtentPropertyName = "LabelExtent";
	public static final String OthersCategoryThresholdPropertyName = "OthersCategoryThreshold";
	public static final String OthersCategoryTypePropertyName = "OthersCategoryType";
	public static final String OthersCategoryTextPropertyName = "OthersCategoryText";
	public static final String OthersCategoryStylePropertyName = "OthersCategoryStyle";
	public static final String ExplodedRadiusPropertyName = "ExplodedRadius";
	public static final String RadiusFactorPropertyName = "RadiusFactor";
	public static final String AllowSliceSelectionPropertyName = "AllowSliceSelection";
	public static final String AllowSliceExplosionPropertyName = "AllowSliceExplosion";
	public static final String StartAnglePropertyName = "StartAngle";
	public static final String SweepDirectionPropertyName = "SweepDirection";
	public static final String SelectedStylePropertyName = "SelectedStyle";
	public static final String BrushesPropertyName = "Brushes";
	public static final String OutlinesPropertyName = "Outlines";
	public static final String LegendItemBadgeTemplatePropertyName = "LegendItemBadgeTemplate";
	public static final String IsSurfaceInteractionDisabledPropertyName = "IsSurfaceInteractionDisabled";
	public static final String TextStylePropertyName = "TextStyle";
	public static final String FontBrushPropertyName = "FontBrush";

	/**
	 * Registers a property on this class whose change callback passes its name to
	 * onPropertyChanged, so a change to any property below ends in invalidateSlices.
	 */
	private static DependencyProperty register(final String name, Class<?> type, Object defaultValue)
	{
		return DependencyProperty.register(name, type, PieChartBaseImplementation.class, new PropertyMetadata(defaultValue, new PropertyChangedCallback()
		{
			public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
			{
				((PieChartBaseImplementation)d).onPropertyChanged(name, e.getOldValue(), e.getNewValue());
			}
		}));
	}

	public static DependencyProperty itemsSourceProperty = register(ItemsSourcePropertyName, IEnumerable.class, null);
	public static DependencyProperty valueMemberPathProperty = register(ValueMemberPathPropertyName, String.class, null);
	public static DependencyProperty labelMemberPathProperty = register(LabelMemberPathPropertyName, String.class, null);
	public static DependencyProperty legendLabelMemberPathProperty = register(LegendLabelMemberPathPropertyName, String.class, null);
	public static DependencyProperty legendProperty = register(LegendPropertyName, LegendBaseImplementation.class, null);
	/**
	 * The margin is only stored and exported with the visual data; nothing else in this class
	 * reads it.
	 */
	public static DependencyProperty leaderLineMarginProperty = register(LeaderLineMarginPropertyName, Double.class, 6.0);
	public static DependencyProperty leaderLineVisibilityProperty = register(LeaderLineVisibilityPropertyName, Visibility.class, Visibility.VISIBLE);
	public static DependencyProperty leaderLineStyleProperty = register(LeaderLineStylePropertyName, Style.class, null);
	public static DependencyProperty leaderLineTypeProperty = register(LeaderLineTypePropertyName, LeaderLineType.class, LeaderLineType.STRAIGHT);
	/**
	 * The hole of a doughnut, as a fraction of the radius; 0 draws a pie.
	 */
	public static DependencyProperty innerExtentProperty = register(InnerExtentPropertyName, Double.class, 0.0);
	public static DependencyProperty labelsPositionProperty = register(LabelsPositionPropertyName, LabelsPosition.class, LabelsPosition.CENTER);
	/**
	 * How far outside labels stand from the rim, in pixels.
	 */
	public static DependencyProperty labelExtentProperty = register(LabelExtentPropertyName, Double.class, 10.0);
	/**
	 * By default the threshold is 3 with type PERCENT, so items under 3% of the positive total
	 * join the others slice.
	 */
	public static DependencyProperty othersCategoryThresholdProperty = register(OthersCategoryThresholdPropertyName, Double.class, 3.0);
	public static DependencyProperty othersCategoryTypeProperty = register(OthersCategoryTypePropertyName, OthersCategoryType.class, OthersCategoryType.PERCENT);
	public static DependencyProperty othersCategoryTextProperty = register(OthersCategoryTextPropertyName, String.class, "Others");
	public static DependencyProperty othersCategoryStyleProperty = register(OthersCategoryStylePropertyName, Style.class, null);
	/**
	 * How far an exploded slice moves out, as a fraction of the radius.
	 */
	public static DependencyProperty explodedRadiusProperty = register(ExplodedRadiusPropertyName, Double.class, 0.2);
	/**
	 * The radius as a fraction of the room the viewport leaves.
	 */
	public static DependencyProperty radiusFactorProperty = register(RadiusFactorPropertyName, Double.class, 0.9);
	public static DependencyProperty allowSliceSelectionProperty = register(AllowSliceSelectionPropertyName, Boolean.class, Boolean.TRUE);
	public static DependencyProperty allowSliceExplosionProperty = register(AllowSliceExplosionPropertyName, Boolean.class, Boolean.TRUE);
	public static DependencyProperty startAngleProperty = register(StartAnglePropertyName, Double.class, 0.0);
	public static DependencyProperty sweepDirectionProperty = register(SweepDirectionPropertyName, SweepDirection.class, SweepDirection.CLOCKWISE);
	public static DependencyProperty selectedStyleProperty = register(SelectedStylePropertyName, Style.class, null);
	public static DependencyProperty brushesProperty = register(BrushesPropertyName, BrushCollection.class, null);
	public static DependencyProperty outlinesProperty = register(OutlinesPropertyName, BrushCollection.class, null);
	public static DependencyProperty legendItemBadgeTemplateProperty = register(LegendItemBadgeTemplatePropertyName, DataTemplate.class, null);
	public static DependencyProperty isSurfaceInteractionDisabledProperty = register(IsSurfaceInteractionDisabledPropertyName, Boolean.class, Boolean.FALSE);
	public static DependencyProperty textStyleProperty = register(TextStylePropertyName, FontInfo.class, null);
	public static DependencyProperty fontBrushProperty = register(FontBrushPropertyName, Brush.class, null);

	/**
	 * Created once in the constructor and never replaced.
	 */
	private PieChartBaseView _view;
	/**
	 * Rebuilt whenever the items source changes; it is null while no source is set, which makes
	 * the value, label and legend label columns null too.
	 */
	private FastItemsSource _fastItemsSource;
	private IFastItemColumn__1<Double> _valueColumn;
	private IFastItemColumn__1<Object> _labelColumn;
	private IFastItemColumn__1<Object> _legendLabelColumn;
	/**
	 * Rebuilt by prepareSlices: the kept items in data order, then the others slice, if there is
	 * one, last.
	 */
	private List__1<Slice> _slices = new List__1<Slice>(new TypeInfo(Slice.class));
	/**
	 * Holds item indexes in the items source, not positions in _slices; the two differ once items
	 * are skipped or merged.
	 */
	private ObservableCollection__1<Integer> _selectedSlices = new ObservableCollection__1<Integer>(new TypeInfo(Integer.class));
	private ObservableCollection__1<Integer> _explodedSlices = new ObservableCollection__1<Integer>(new TypeInfo(Integer.class));
	/**
	 * The others slice has no item index, so its state lives in these flags and survives rebuilds.
	 */
	private boolean _isOthersSelected;
	private boolean _isOthersExploded;
	private PieChartFormatLabelHandler _formatLabel;
	private PieChartFormatLabelHandler _formatLegendLabel;
	private SliceClickEventHandler _sliceClick;
	private CreateCustomContentHandler _createLegendItemContent;
	private CustomContent _currentLegendItemContent;
	/**
	 * Both caches are created on first lookup.
	 */
	private LRUCache__2<Object, CustomContent> _legendItems;
	private LRUCache__2<Object, DiscreteLegendBadgeInformation> _legendBadges;
	private DataTemplate _legendItemTemplate;
	/**
	 * True from queueing a refresh until that refresh starts; while it is set, invalidate queues
	 * nothing more.
	 */
	private boolean _refreshPending;
	/**
	 * Starts true so the first refresh builds the slices.
	 */
	private boolean _slicesDirty = true;
	/**
	 * Cleared by refresh before drawing and set by the first renderSlices call after that.
	 */
	private boolean _slicesRendered;

	/**
	 * Any event from the fast items source marks the slices stale, whatever kind of change it
	 * reports.
	 */
	private EventHandler__1<FastItemsSourceEventArgs> _fastItemsSourceEvent = new EventHandler__1<FastItemsSourceEventArgs>(this, "Lorvotor.Controls.Charts.PieChartBase.FastItemsSource_Event")
	{
		public void invoke(Object sender, FastItemsSourceEventArgs e)
		{
			invalidateSlices();
		}
	};

	/**
	 * The view is made here, because the chart's host asks for the view's manager right after
	 * creating the model.
	 */
	public PieChartBaseImplementation()
	{
		// createView is abstract and runs before any subclass field initialisers, so a subclass's
		// createView and onViewCreated must not rely on its own initialised fields.
		_view = createView();
		onViewCreated(_view);

		// One handler serves both lists: any change pushes the lists into the slices' flags and
		// queues a redraw, without rebuilding the slices.
		NotifyCollectionChangedEventHandler listChanged = new NotifyCollectionChangedEventHandler(this, "Lorvotor.Controls.Charts.PieChartBase.SlicesList_CollectionChanged")
		{
			public void invoke(Object sender, NotifyCollectionChangedEventArgs e)
			{
				syncSliceStates();
				invalidate();
			}
		};
		// The handler is combined with any handler already on the list rather than replacing it.
		_selectedSlices.setCollectionChanged(FunctionDelegate.combine(_selectedSlices.getCollectionChanged(), listChanged));
		_explodedSlices.setCollectionChanged(FunctionDelegate.combine(_explodedSlices.getCollectionChanged(), listChanged));

		_legendItemTemplate = new DataTemplate();
		_legendItemTemplate.setRender(new DataTemplateRenderHandler(null, "Lorvotor.Controls.Charts.LegendTemplates.PieLegendItemRender")
		{
			@Override public void invoke(DataTemplateRenderInfo e) { LegendTemplates.pieLegendItemRender(e); }
		});
		_legendItemTemplate.setMeasure(new DataTemplateMeasureHandler(null, "Lorvotor.Controls.Charts.LegendTemplates.DefaultLegendItemMeasure")
		{
			@Override public void invoke(DataTemplateMeasureInfo e) { LegendTemplates.defaultLegendItemMeasure(e); }
		});
		DataTemplate badgeTemplate = new DataTemplate();
		badgeTemplate.setRender(new DataTemplateRenderHandler(null, "Lorvotor.Controls.Charts.LegendTemplates.RectBadgeTemplate")
		{
			@Override public void invoke(DataTemplateRenderInfo e) { LegendTemplates.rectBadgeTemplate(e); }
		});
		badgeTemplate.setMeasure(new DataTemplateMeasureHandler(null, "Lorvotor.Controls.Charts.LegendTemplates.LegendItemBadgeMeasure")
		{
			@Override public void invoke(DataTemplateMeasureInfo e) { LegendTemplates.legendItemBadgeMeasure(e); }
		});
		// Setting the badge template already runs the property callback; with no container yet,
		// invalidate queues nothing and only _slicesDirty is set.
		setLegendItemBadgeTemplate(badgeTemplate);
	}

	/**
	 * Made by each subclass and called once, from the constructor.
	 */
	public abstract PieChartBaseView createView();

	/**
	 * Hook for subclasses, run right after the view is made; it does nothing here.
	 */
	public void onViewCreated(PieChartBaseView view)
	{
	}

	public PieChartBaseView getView()
	{
		return _view;
	}

	/**
	 * The container goes to the view manager first, because invalidate queues nothing while there
	 * is none; marking the slices stale then makes the first refresh build them.
	 */
	public void provideContainer(Object container)
	{
		getView().getViewManager().onContainerProvided(container);
		invalidateSlices();
	}

	//region Properties

	public IEnumerable setItemsSource(IEnumerable value)
	{
		setValue(itemsSourceProperty, value);
		return value;
	}
	public IEnumerable getItemsSource()
	{
		return (IEnumerable)getValue(itemsSourceProperty);
	}

	public String setValueMemberPath(String value)
	{
		setValue(valueMemberPathProperty, value);
		return value;
	}
	public String getValueMemberPath()
	{
		return (String)getValue(valueMemberPathProperty);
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

	public String setLegendLabelMemberPath(String value)
	{
		setValue(legendLabelMemberPathProperty, value);
		return value;
	}
	public String getLegendLabelMemberPath()
	{
		return (String)getValue(legendLabelMemberPathProperty);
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

	public double setLeaderLineMargin(double value)
	{
		setValue(leaderLineMarginProperty, value);
		return value;
	}
	public double getLeaderLineMargin()
	{
		return (Double)getValue(leaderLineMarginProperty);
	}

	public Visibility setLeaderLineVisibility(Visibility value)
	{
		setValue(leaderLineVisibilityProperty, value);
		return value;
	}
	public Visibility getLeaderLineVisibility()
	{
		return (Visibility)getValue(leaderLineVisibilityProperty);
	}

	public Style setLeaderLineStyle(Style value)
	{
		setValue(leaderLineStyleProperty, value);
		return value;
	}
	public Style getLeaderLineStyle()
	{
		return (Style)getValue(leaderLineStyleProperty);
	}

	public LeaderLineType setLeaderLineType(LeaderLineType value)
	{
		setValue(leaderLineTypeProperty, value);
		return value;
	}
	public LeaderLineType getLeaderLineType()
	{
		return (LeaderLineType)getValue(leaderLineTypeProperty);
	}

	public double setInnerExtent(double value)
	{
		setValue(innerExtentProperty, value);
		return value;
	}
	public double getInnerExtent()
	{
		return (Double)getValue(innerExtentProperty);
	}

	public LabelsPosition setLabelsPosition(LabelsPosition value)
	{
		setValue(labelsPositionProperty, value);
		return value;
	}
	public LabelsPosition getLabelsPosition()
	{
		return (LabelsPosition)getValue(labelsPositionProperty);
	}

	public double setLabelExtent(double value)
	{
		setValue(labelExtentProperty, value);
		return value;
	}
	public double getLabelExtent()
	{
		return (Double)getValue(labelExtentProperty);
	}

	public double setOthersCategoryThreshold(double value)
	{
		setValue(othersCategoryThresholdProperty, value);
		return value;
	}
	public double getOthersCategoryThreshold()
	{
		return (Double)getValue(othersCategoryThresholdProperty);
	}

	public OthersCategoryType setOthersCategoryType(OthersCategoryType value)
	{
		setValue(othersCategoryTypeProperty, value);
		return value;
	}
	public OthersCategoryType getOthersCategoryType()
	{
		return (OthersCategoryType)getValue(othersCategoryTypeProperty);
	}

	public String setOthersCategoryText(String value)
	{
		setValue(othersCategoryTextProperty, value);
		return value;
	}
	public String getOthersCategoryText()
	{
		return (String)getValue(othersCategoryTextProperty);
	}

	public Style setOthersCategoryStyle(Style value)
	{
		setValue(othersCategoryStyleProperty, value);
		return value;
	}
	public Style getOthersCategoryStyle()
	{
		return (Style)getValue(othersCategoryStyleProperty);
	}

	public double setExplodedRadius(double value)
	{
		setValue(explodedRadiusProperty, value);
		return value;
	}
	public double getExplodedRadius()
	{
		return (Double)getValue(explodedRadiusProperty);
	}

	public double setRadiusFactor(double value)
	{
		setValue(radiusFactorProperty, value);
		return value;
	}
	public double getRadiusFactor()
	{
		return (Double)getValue(radiusFactorProperty);
	}

	public boolean setAllowSliceSelection(boolean value)
	{
		setValue(allowSliceSelectionProperty, value);
		return value;
	}
	public boolean getAllowSliceSelection()
	{
		return (Boolean)getValue(allowSliceSelectionProperty);
	}

	public boolean setAllowSliceExplosion(boolean value)
	{
		setValue(allowSliceExplosionProperty, value);
		return value;
	}
	public boolean getAllowSliceExplosion()
	{
		return (Boolean)getValue(allowSliceExplosionProperty);
	}

	public double setStartAngle(double value)
	{
		setValue(startAngleProperty, value);
		return value;
	}
	public double getStartAngle()
	{
		return (Double)getValue(startAngleProperty);
	}

	public SweepDirection setSweepDirection(SweepDirection value)
	{
		setValue(sweepDirectionProperty, value);
		return value;
	}
	public SweepDirection getSweepDirection()
	{
		return (SweepDirection)getValue(sweepDirectionProperty);
	}

	public Style setSelectedStyle(Style value)
	{
		setValue(selectedStyleProperty, value);
		return value;
	}
	public Style getSelectedStyle()
	{
		return (Style)getValue(selectedStyleProperty);
	}

	public BrushCollection setBrushes(BrushCollection value)
	{
		setValue(brushesProperty, value);
		return value;
	}
	public BrushCollection getBrushes()
	{
		return (BrushCollection)getValue(brushesProperty);
	}

	public BrushCollection setOutlines(BrushCollection value)
	{
		setValue(outlinesProperty, value);
		return value;
	}
	public BrushCollection getOutlines()
	{
		return (BrushCollection)getValue(outlinesProperty);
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

	public boolean setIsSurfaceInteractionDisabled(boolean value)
	{
		setValue(isSurfaceInteractionDisabledProperty, value);
		return value;
	}
	public boolean getIsSurfaceInteractionDisabled()
	{
		return (Boolean)getValue(isSurfaceInteractionDisabledProperty);
	}

	public FontInfo setTextStyle(FontInfo value)
	{
		setValue(textStyleProperty, value);
		return value;
	}
	public FontInfo getTextStyle()
	{
		return (FontInfo)getValue(textStyleProperty);
	}

	public Brush setFontBrush(Brush value)
	{
		setValue(fontBrushProperty, value);
		return value;
	}
	public Brush getFontBrush()
	{
		return (Brush)getValue(fontBrushProperty);
	}

	/**
	 * The indexes of the selected items. Changing the list changes the slices.
	 */
	public ObservableCollection__1<Integer> getSelectedSlices()
	{
		return _selectedSlices;
	}

	/**
	 * Item indexes of the exploded slices; a change updates the slices' flags and redraws, just as
	 * for selection.
	 */
	public ObservableCollection__1<Integer> getExplodedSlices()
	{
		return _explodedSlices;
	}

	//endregion

	//region Events

	/**
	 * Returns the text of a slice's label from its item; null falls back to the label member.
	 */
	public PieChartFormatLabelHandler setFormatLabel(PieChartFormatLabelHandler value)
	{
		_formatLabel = value;
		// Labels are formatted only in prepareSlices, so a new formatter needs a rebuild before it
		// shows.
		invalidateSlices();
		return value;
	}

	/**
	 * Works like the slice formatter; prepareSlices shows how it combines with the legend label
	 * member.
	 */
	public PieChartFormatLabelHandler setFormatLegendLabel(PieChartFormatLabelHandler value)
	{
		_formatLegendLabel = value;
		invalidateSlices();
		return value;
	}

	/**
	 * Holds a single handler; setting another replaces it.
	 */
	public SliceClickEventHandler setSliceClick(SliceClickEventHandler value)
	{
		_sliceClick = value;
		return value;
	}
	public SliceClickEventHandler getSliceClick()
	{
		return _sliceClick;
	}

	//endregion

	//region Legend

	public CreateCustomContentHandler setCreateLegendItemContent(CreateCustomContentHandler value)
	{
		// Must be set before the legend's first lookup, since a cache miss in
		// getDiscreteLegendItem invokes it to make the row.
		_createLegendItemContent = value;
		return value;
	}
	public CreateCustomContentHandler getCreateLegendItemContent()
	{
		return _createLegendItemContent;
	}

	public CustomContent setCurrentLegendItemContent(CustomContent value)
	{
		_currentLegendItemContent = value;
		return value;
	}
	public CustomContent getCurrentLegendItemContent()
	{
		return _currentLegendItemContent;
	}

	/**
	 * Legend content is kept per item, for up to 100 items, so an item keeps its row while the
	 * legend is rebuilt.
	 */
	public CustomContent getDiscreteLegendItem(DataContext dataContext)
	{
		if (_legendItems == null)
		{
			_legendItems = new LRUCache__2<Object, CustomContent>(new TypeInfo(Object.class), new TypeInfo(CustomContent.class), 100);
		}
		Object key = legendKey(dataContext);
		if (_legendItems.containsKey(key))
		{
			return _legendItems.getItem(key);
		}
		// A miss creates the content through the handler and stores it under the item's key.
		CustomContent item = getCreateLegendItemContent().invoke();
		_legendItems.setItem(key, item);
		return item;
	}

	/**
	 * The badge drawn in an item's legend row, kept per item like the row.
	 */
	public DiscreteLegendBadgeInformation getDiscreteLegendBadgeInfo(DataContext dataContext)
	{
		if (_legendBadges == null)
		{
			_legendBadges = new LRUCache__2<Object, DiscreteLegendBadgeInformation>(new TypeInfo(Object.class), new TypeInfo(DiscreteLegendBadgeInformation.class), 100);
		}
		Object key = legendKey(dataContext);
		if (_legendBadges.containsKey(key))
		{
			return _legendBadges.getItem(key);
		}
		DiscreteLegendBadgeInformation badgeInfo = new DiscreteLegendBadgeInformation();
		// The badge container comes from the view manager, and its rendering context is kept
		// beside it for drawing.
		badgeInfo.setBadge(getView().getViewManager().getCreateLegendBadgeContainer().invoke());
		badgeInfo.setContext(badgeInfo.getBadge().getRenderingContext());
		_legendBadges.setItem(key, badgeInfo);
		return badgeInfo;
	}

	/**
	 * The others slice has no single item, so its context stands for it.
	 */
	private Object legendKey(DataContext dataContext)
	{
		return dataContext.getItem() != null ? dataContext.getItem() : dataContext;
	}

	/**
	 * Hands the legend one entry per slice: a ContentControl holding the slice's data context and
	 * drawn by the legend item template.
	 */
	private void updateLegend()
	{
		// Only an item legend is fed; any other legend, or none at all, leaves nothing to do.
		ItemLegendImplementation legend = Caster.dynamicCast(getLegend(), ItemLegendImplementation.class);
		if (legend == null)
		{
			return;
		}
		List__1<UIElement> items = new List__1<UIElement>(new TypeInfo(UIElement.class));
		for (int i = 0; i < _slices.getCount(); i++)
		{
			ContentControl item = new ContentControl();
			item.setContent(_slices.inner[i].getSliceDataContext());
			item.setContentTemplate(_legendItemTemplate);
			items.add(item);
		}
		// The list goes over together with this chart, the same owner later passed to
		// clearLegendItems.
		legend.createLegendItems(items, this);
	}

	//endregion

	//region Changes

	private void onPropertyChanged(String propertyName, Object oldValue, Object newValue)
	{
		// Each case only rewires state; invalidateSlices after the switch runs for every property,
		// whether it is named here or not.
		switch (propertyName)
		{
			case ItemsSourcePropertyName:
				// The old source is unhooked first, so its later events cannot mark this chart
				// stale.
				if (_fastItemsSource != null)
				{
					_fastItemsSource.setEvent(FunctionDelegate.remove(_fastItemsSource.getEvent(), _fastItemsSourceEvent));
				}
				_fastItemsSource = null;
				if (newValue != null)
				{
					_fastItemsSource = new FastItemsSource();
					_fastItemsSource.setItemsSource((IEnumerable)newValue);
					_fastItemsSource.setEvent(FunctionDelegate.combine(_fastItemsSource.getEvent(), _fastItemsSourceEvent));
				}
				// All three columns are registered again on the new source from the current member
				// paths; the label columns only when their path is set.
				_valueColumn = _fastItemsSource == null ? null : _fastItemsSource.registerColumn(getValueMemberPath());
				_labelColumn = registerObjectColumn(getLabelMemberPath());
				_legendLabelColumn = registerObjectColumn(getLegendLabelMemberPath());
				// Indexes into the old items mean nothing for the new ones.
				_selectedSlices.clear();
				_explodedSlices.clear();
				break;
			case ValueMemberPathPropertyName:
				if (_fastItemsSource != null)
				{
					// The old value column is dropped before the new one is registered; with no
					// source, the new path is only read later, when a source is set.
					_fastItemsSource.deregisterColumn(_valueColumn);
					_valueColumn = _fastItemsSource.registerColumn((String)newValue);
				}
				break;
			case LabelMemberPathPropertyName:
				if (_fastItemsSource != null)
				{
					// With no source nothing is registered, and the column stays null until a
					// source arrives.
					_fastItemsSource.deregisterColumn(_labelColumn);
				}
				_labelColumn = registerObjectColumn((String)newValue);
				break;
			case LegendLabelMemberPathPropertyName:
				if (_fastItemsSource != null)
				{
					_fastItemsSource.deregisterColumn(_legendLabelColumn);
				}
				_legendLabelColumn = registerObjectColumn((String)newValue);
				break;
			case LegendPropertyName:
				// An item legend loses this chart's entries only when a different legend replaces
				// it; the next rebuild fills the new legend through updateLegend.
				ItemLegendImplementation oldLegend = Caster.dynamicCast(oldValue, ItemLegendImplementation.class);
				if (oldLegend != null && oldLegend != newValue)
				{
					oldLegend.clearLegendItems(this);
				}
				break;
			case IsSurfaceInteractionDisabledPropertyName:
				getView().getViewManager().onIsSurfaceInteractionDisabledChanged((Boolean)newValue);
				break;
			case TextStylePropertyName:
				// Font height is only measured once a container exists; renderSlices uses it to
				// leave room for outside labels.
				if (getView().getViewManager().getContainer() != null)
				{
					getView().updateCurrentFontHeight();
				}
				break;
		}
		invalidateSlices();
	}

	/**
	 * A label column exists only for a member path that is set.
	 */
	private IFastItemColumn__1<Object> registerObjectColumn(String memberPath)
	{
		if (_fastItemsSource == null || memberPath == null)
		{
			return null;
		}
		return _fastItemsSource.registerColumnObject(memberPath);
	}

	/**
	 * The notify methods turn a host's item change into collection change arguments: a replace
	 * carries the new item, the old item and the index, an add or remove carries the item and its
	 * index, and a reset carries neither.
	 */
	public void notifySetItem(IEnumerable source, int index, Object oldItem, Object newItem)
	{
		notifyData(source, new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.REPLACE, newItem, oldItem, index));
	}

	public void notifyClearItems(IEnumerable source)
	{
		notifyData(source, new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.RESET));
	}

	public void notifyInsertItem(IEnumerable source, int index, Object newItem)
	{
		notifyData(source, new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.ADD, newItem, index));
	}

	public void notifyRemoveItem(IEnumerable source, int index, Object oldItem)
	{
		notifyData(source, new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.REMOVE, oldItem, index));
	}

	/**
	 * Only changes of the collection set as items source count. The host wraps that collection
	 * anew for every call, so the wrappers are compared by what they wrap.
	 */
	private void notifyData(IEnumerable source, NotifyCollectionChangedEventArgs args)
	{
		// Changes to any other collection are ignored, and so are all changes while no items
		// source is set.
		if (_fastItemsSource != null && getItemsSource() != null && getItemsSource().equals(source))
		{
			_fastItemsSource.handleCollectionChanged(args);
		}
	}

	/**
	 * The slices must be made again from the data before the next redraw.
	 */
	private void invalidateSlices()
	{
		_slicesDirty = true;
		invalidate();
	}

	/**
	 * Queues one refresh on the container; more changes before it runs add nothing.
	 */
	private void invalidate()
	{
		ComponentContainer container = getView().getViewManager().getContainer();
		// With no container nothing is queued and only the flags record the change;
		// provideContainer catches up by invalidating again.
		if (_refreshPending || container == null)
		{
			return;
		}
		// Until refresh runs, any further invalidate returns at the check above.
		_refreshPending = true;
		getView().getViewManager().queueWork(new Action(this, "Lorvotor.Controls.Charts.PieChartBase.Refresh")
		{
			public void invoke()
			{
				refresh();
			}
		});
	}

	/**
	 * Called by the view when the viewport changes size.
	 */
	public void onViewportChanged()
	{
		// A resize needs new geometry but not new slices, so the dirty flag is left alone.
		invalidate();
	}

	/**
	 * Does any pending work now and asks for a redraw.
	 */
	public void flush()
	{
		// Runs the queued work now; the queued action still runs later and, finding the slices
		// clean, only lays out and draws again.
		if (_refreshPending)
		{
			refresh();
		}
		ComponentContainer container = getView().getViewManager().getContainer();
		if (container != null)
		{
			// The container is asked to repaint even when nothing was pending.
			container.invalidate();
		}
	}

	private void refresh()
	{
		// Cleared first, so a change made while this runs can queue another refresh.
		_refreshPending = false;
		// Without a container or a main drawing context nothing is drawn, and _slicesDirty stays
		// set, so the next refresh still rebuilds.
		if (getView().getViewManager().getContainer() == null || getView().getViewManager().getMainContext() == null)
		{
			return;
		}
		if (_slicesDirty)
		{
			// The legend is rebuilt only together with the slices, since it has one row per slice.
			_slicesDirty = false;
			prepareSlices();
			updateLegend();
		}
		// Cleared here so the layout below is not skipped as already done.
		_slicesRendered = false;
		renderSlices();
		renderLabels();
	}

	/**
	 * Unhooks from the data source, removes this chart's rows from an item legend, and hands the
	 * view manager a null container, after which invalidate queues nothing.
	 */
	public void destroy()
	{
		if (_fastItemsSource != null)
		{
			_fastItemsSource.setEvent(FunctionDelegate.remove(_fastItemsSource.getEvent(), _fastItemsSourceEvent));
		}
		ItemLegendImplementation legend = Caster.dynamicCast(getLegend(), ItemLegendImplementation.class);
		if (legend != null)
		{
			legend.clearLegendItems(this);
		}
		getView().getViewManager().onContainerProvided(null);
	}

	//endregion

	//region Slices

	/**
	 * Makes the slices from the data. Items without a positive value get no slice. With a
	 * positive threshold, items under it (in value, or in percent of the total) are merged into
	 * the others slice, which comes last.
	 */
	private void prepareSlices()
	{
		_slices.clear();
		// No value column gives zero items and so no slices.
		int count = _valueColumn == null ? 0 : _valueColumn.getCount();
		double total = 0;
		for (int i = 0; i < count; i++)
		{
			double v = _valueColumn.getItem(i);
			// Only positive values count toward the total; the !(v > 0) test below skips the same
			// items, NaN included.
			if (v > 0)
			{
				total += v;
			}
		}
		double threshold = getOthersCategoryThreshold();
		double othersValue = 0;
		List__1<Object> othersItems = new List__1<Object>(new TypeInfo(Object.class));
		for (int i = 0; i < count; i++)
		{
			double v = _valueColumn.getItem(i);
			if (!(v > 0))
			{
				continue;
			}
			// Worked example: values 50, 48 and 2 give a total of 100; with the default threshold
			// of 3 in percent, the 2 is 2% and joins others, while 50 and 48 get slices of their
			// own.
			double measure = getOthersCategoryType() == OthersCategoryType.PERCENT ? v / total * 100.0 : v;
			// A threshold of zero or below turns merging off.
			if (threshold > 0 && measure < threshold)
			{
				othersValue += v;
				othersItems.add(_fastItemsSource.getItem(i));
				continue;
			}
			Slice slice = new Slice(this);
			// The slice keeps its item index, which the selection and explosion lists use; its
			// position in _slices can differ.
			slice.setIndex(i);
			slice.setValue(v);
			Object item = _fastItemsSource.getItem(i);
			// Without a label column, the label falls back to the value itself, formatted by
			// NumberUtil.
			String label = formatLabel(_formatLabel, item, _labelColumn != null ? _labelColumn.getItem(i) : v);
			// A legend formatter or a legend label member makes a separate legend label, and with
			// neither the legend reuses the slice label; a formatter takes precedence over the
			// column value.
			String legendLabel = _formatLegendLabel != null || _legendLabelColumn != null ? formatLabel(_formatLegendLabel, item, _legendLabelColumn != null ? _legendLabelColumn.getItem(i) : null) : label;
			initSlice(slice, item, label, legendLabel, total);
		}
		// The others slice exists only if something was merged; its item is the list of merged
		// items, which is what the formatters receive, and index -1 matches no list entry.
		if (othersValue > 0)
		{
			Slice others = new Slice(this);
			others.setIndex(-1);
			others.setIsOthersSlice(true);
			others.setValue(othersValue);
			// With no formatters, both labels are the others text.
			String label = formatLabel(_formatLabel, othersItems, getOthersCategoryText());
			String legendLabel = formatLabel(_formatLegendLabel, othersItems, getOthersCategoryText());
			initSlice(others, othersItems, label, legendLabel, total);
		}
		// Fresh slices take the current flags right away, before any drawing.
		syncSliceStates();
	}

	/**
	 * The formatter's text for the item, else the member's value as text.
	 */
	private static String formatLabel(PieChartFormatLabelHandler format, Object item, Object fallback)
	{
		if (format != null)
		{
			return format.invoke(item);
		}
		if (fallback instanceof Double)
		{
			return NumberUtil.doubleToMinDecimalsString((Double)fallback);
		}
		// A null fallback stays null, so a slice may carry no label text.
		return fallback == null ? null : fallback.toString();
	}

	private void initSlice(Slice slice, Object item, String label, String legendLabel, double total)
	{
		// The position is the slice's place in _slices, so skipped and merged items leave no gaps
		// in the colours.
		int position = _slices.getCount();
		PieSliceDataContext context = new PieSliceDataContext();
		context.setSlice(slice);
		context.setSeries(this);
		context.setItem(item);
		context.setItemLabel(label);
		context.setLegendLabel(legendLabel);
		// The percent uses the positive total passed in, the same base for kept and others slices:
		// a value of 2 out of 100 gives 2.
		context.setPercentValue(slice.getValue() / total * 100.0);
		context.setIsOthersSlice(slice.getIsOthersSlice());
		context.setItemBrush(paletteBrush(getView().getActualBrushes(), position));
		context.setOutline(paletteBrush(getView().getActualOutlines(), position));
		slice.setSliceDataContext(context);
		// The slice's data context is the item itself, or the list of merged items for the others
		// slice; the slice data context holds everything else.
		slice.setDataContext(item);
		// Each slice gets a new text block holding its formatted label.
		TextBlock text = new TextBlock();
		text.setText(label);
		slice.getLabel().setLabel(text);
		_slices.add(slice);
	}

	private static Brush paletteBrush(BrushCollection palette, int position)
	{
		// No palette, or an empty one, gives a null brush rather than a division by zero.
		if (palette == null || palette.getCount() == 0)
		{
			return null;
		}
		// Colours cycle: with 3 brushes, positions 0, 1, 2, 3 and 4 take brushes 0, 1, 2, 0 and 1.
		return palette.getItem(position % palette.getCount());
	}

	/**
	 * The slices take their selected and exploded flags from the lists; the others slice keeps
	 * its own.
	 */
	private void syncSliceStates()
	{
		// Runs after every rebuild and on every list change.
		for (int i = 0; i < _slices.getCount(); i++)
		{
			Slice slice = _slices.inner[i];
			if (slice.getIsOthersSlice())
			{
				slice.syncState(_isOthersSelected, _isOthersExploded);
			}
			else
			{
				// Only the indexes of slices that exist now are looked up; entries for merged or
				// valueless items stay in the list but mark nothing.
				slice.syncState(_selectedSlices.contains(slice.getIndex()), _explodedSlices.contains(slice.getIndex()));
			}
		}
	}

	/**
	 * Called when a slice's selected flag changes; for an item slice the list is updated, and the
	 * list's change handler then syncs the flags and redraws.
	 */
	public void onSliceSelectedChanged(Slice slice)
	{
		if (slice.getIsOthersSlice())
		{
			// The others slice has no list entry, so its flag is stored here and a redraw is
			// queued directly.
			_isOthersSelected = slice.getIsSelected();
			invalidate();
		}
		else if (slice.getIsSelected() && !_selectedSlices.contains(slice.getIndex()))
		{
			// The contains check above keeps an index from being added twice.
			_selectedSlices.add(slice.getIndex());
		}
		else if (!slice.getIsSelected())
		{
			// Deselecting removes the index from the list.
			_selectedSlices.remove(slice.getIndex());
		}
	}

	/**
	 * Follows the same rules as selection, using the exploded list and the others explosion flag.
	 */
	public void onSliceExplodedChanged(Slice slice)
	{
		if (slice.getIsOthersSlice())
		{
			_isOthersExploded = slice.getIsExploded();
			invalidate();
		}
		else if (slice.getIsExploded() && !_explodedSlices.contains(slice.getIndex()))
		{
			_explodedSlices.add(slice.getIndex());
		}
		else if (!slice.getIsExploded())
		{
			_explodedSlices.remove(slice.getIndex());
		}
	}

	/**
	 * Lays the slices out in the viewport and draws them, once per refresh: the labels ask for
	 * it again while they are placed.
	 */
	public void renderSlices()
	{
		if (_slicesRendered)
		{
			return;
		}
		_slicesRendered = true;
		Rect viewport = getView().getViewport();
		// An empty or zero-sized viewport leaves the slices as they were, draws nothing, and still
		// counts as rendered for this refresh.
		if (viewport == null || viewport.getIsEmpty() || viewport._width <= 0 || viewport._height <= 0)
		{
			return;
		}
		// The total is summed from the slices, so merged items count through the others slice and
		// skipped items do not count at all.
		double total = 0;
		for (int i = 0; i < _slices.getCount(); i++)
		{
			total += _slices.inner[i].getValue();
		}
		Point center = new Point(viewport._left + viewport._width / 2.0, viewport._top + viewport._height / 2.0);
		// Worked example: a 400 by 300 viewport is centred at (200, 150) and leaves a room of 150;
		// outside labels with extent 10 and font height 14 cut it to 126, and the default factor
		// 0.9 gives a radius of 113.4.
		double room = Math.min(viewport._width, viewport._height) / 2.0;
		if (getLabelsPosition() == LabelsPosition.OUTSIDE_END)
		{
			room -= getLabelExtent() + getView().getFontHeight();
		}
		// The room can go negative in a small viewport with outside labels, so the radius is
		// floored at 0; getSliceAt skips slices with no radius.
		double radius = Math.max(0, room * getRadiusFactor());
		boolean clockwise = getSweepDirection() != SweepDirection.COUNTERCLOCKWISE;
		double angle = getStartAngle();
		for (int i = 0; i < _slices.getCount(); i++)
		{
			Slice slice = _slices.inner[i];
			// The sweep is the slice's share of 360 degrees: 50 out of 100 gives 180.
			double sweep = slice.getValue() / total * 360.0;
			// Only the start passes through simplifyAngle; the running angle keeps growing, or
			// falls below zero when counter-clockwise.
			slice.setStartAngle(GeometryUtil.simplifyAngle(angle));
			slice.setSweep(sweep);
			slice.setIsClockwise(clockwise);
			slice.setOrigin(center);
			slice.setRadius(radius);
			// Inner and exploded radii scale with the radius: a radius of 100 with inner extent
			// 0.5 leaves a hole of 50, and the default exploded fraction 0.2 moves a slice out by
			// 20.
			slice.setInnerRadius(radius * getInnerExtent());
			slice.setExplodedRadius(radius * getExplodedRadius());
			// updateGeometry runs only after every layout value above is set on the slice.
			slice.updateGeometry();
			slice.setFill(getView().getActualBackground(slice));
			slice.setStroke(getView().getActualOutline(slice));
			// The data context takes the fill actually drawn, so the legend can show the same
			// brush as the slice.
			slice.getSliceDataContext().setActualItemBrush(slice.getFill());
			// Counter-clockwise subtracts, so from start 0, slices with sweeps of 90 and 90 begin
			// at 0 and -90, before simplifyAngle.
			angle += clockwise ? sweep : -sweep;
		}
		getView().renderSlices(_slices);
	}

	/**
	 * Places each slice's label as LabelsPosition says, with its leader line when outside, and
	 * draws them.
	 */
	private void renderLabels()
	{
		LabelsPosition position = getLabelsPosition();
		for (int i = 0; i < _slices.getCount(); i++)
		{
			Slice slice = _slices.inner[i];
			PieLabel label = slice.getLabel();
			// The angle comes from the slice's middle angle, so the slices must be laid out first.
			label.setAngle(slice.getMiddleAngle());
			// NONE collapses the label but still records its angle.
			label.setVisibility(position == LabelsPosition.NONE ? Visibility.COLLAPSED : Visibility.VISIBLE);
			if (position == LabelsPosition.NONE)
			{
				continue;
			}
			if (position == LabelsPosition.OUTSIDE_END)
			{
				// Outside labels build their content from the view, and each refresh makes a new
				// leader shape: a straight Line, or a bezier path for any other type.
				label.createContent(getView());
				if (getLeaderLineType() == LeaderLineType.STRAIGHT)
				{
					label.setLeaderLinePath(null);
					label.setLeaderLine(new Line());
					label.updateLeaderLine();
				}
				else
				{
					label.setLeaderLine(null);
					label.setLeaderLinePath(leaderLinePath());
					label.updateLeaderLinePath();
				}
				Shape leader = label.getLeaderLine() != null ? label.getLeaderLine() : label.getLeaderLinePath();
				Style style = getLeaderLineStyle();
				// A stroke in the leader line style takes precedence; otherwise the leader takes
				// its slice's fill.
				leader.setStroke(style != null && style.getStroke() != null ? style.getStroke() : slice.getFill());
			}
			else
			{
				label.setLeaderLine(null);
				label.setLeaderLinePath(null);
				// Other positions get their bounds from the view, and any leader left from an
				// earlier outside layout is dropped.
				label.setBounds(getView().getLabelBounds(label));
			}
			// The label must be the TextBlock that initSlice made; its canvas position is the
			// top-left corner of its bounds.
			TextBlock text = (TextBlock)label.getLabel();
			text.setCanvasLeft(label.getBounds()._left);
			text.setCanvasTop(label.getBounds()._top);
			text.setFill(getView().getActualFontBrush());
		}
		getView().renderLabels(_slices);
	}

	/**
	 * A curved leader: one figure holding one bezier segment, which the label moves.
	 */
	private static Path leaderLinePath()
	{
		PathFigure figure = new PathFigure();
		figure.getSegments().add(new BezierSegment());
		PathGeometry geometry = new PathGeometry();
		geometry.getFigures().add(figure);
		Path path = new Path();
		path.setData(geometry);
		return path;
	}

	/**
	 * The topmost slice under the point, or null.
	 */
	public Slice getSliceAt(Point point)
	{
		// Walks from the last slice back, so where slices overlap the later one wins.
		for (int i = _slices.getCount() - 1; i >= 0; i--)
		{
			// A slice with no radius, as a floored layout leaves it, is never hit.
			if (_slices.inner[i].getRadius() > 0 && _slices.inner[i].containsPoint(point))
			{
				return _slices.inner[i];
			}
		}
		return null;
	}

	/**
	 * A click toggles the slice's selection and explosion, where allowed, and then tells the
	 * handler, which sees the new state and may change it again.
	 */
	public void onSliceClicked(Slice slice)
	{
		// Each allowed flag is flipped from what the args report; with both kinds disallowed and
		// no handler, a click changes nothing here.
		SliceClickEventArgs args = new SliceClickEventArgs(slice);
		if (getAllowSliceSelection())
		{
			args.setIsSelected(!args.getIsSelected());
		}
		if (getAllowSliceExplosion())
		{
			args.setIsExploded(!args.getIsExploded());
		}
		if (getSliceClick() != null)
		{
			getSliceClick().invoke(this, args);
		}
	}

	//endregion

	//region Export

	public PieChartVisualData exportVisualData()
	{
		// A pending refresh runs first so the export sees current slices; without a container, the
		// slices exported are whatever already exist.
		if (_refreshPending)
		{
			refresh();
		}
		PieChartVisualData data = new PieChartVisualData();
		data.setName(getName());
		// An unset viewport is exported as the empty rect.
		data.setViewport(getView().getViewport() != null ? getView().getViewport() : Rect.getEmpty());
		data.setRadiusFactor(getRadiusFactor());
		data.setLeaderLineMargin(getLeaderLineMargin());
		getView().getViewManager().exportViewData(data);
		for (int i = 0; i < _slices.getCount(); i++)
		{
			Slice slice = _slices.inner[i];
			PieSliceVisualData sliceData = getView().exportSlice(slice);
			// The others slice is exported apart from the item slices, with index -1.
			sliceData.setIndex(slice.getIsOthersSlice() ? -1 : slice.getIndex());
			if (slice.getIsOthersSlice())
			{
				data.setOthersSlice(sliceData);
			}
			else
			{
				data.getSlices().add(sliceData);
			}
		}
		return data;
	}

	/**
	 * Positions are given as fractions of the viewport and sizes in device independent units.
	 */
	public String exportSerializedVisualData()
	{
		PieChartVisualData data = exportVisualData();
		// Positions are turned into viewport fractions before the sizes are converted from device
		// pixels.
		data.scaleByViewport();
		data.scaleFromDevicePixels(new VisualDataPixelScalingOptions());
		return data.serialize();
	}

	//endregion
}
