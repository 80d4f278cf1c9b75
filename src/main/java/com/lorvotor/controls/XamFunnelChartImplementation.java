/*
 * Holds the settings of a funnel chart and forwards each change as a message on its own
 * configuration channel, which onServiceProviderChanged links to the provider's
 * "ConfigurationMessages" channel. Dependency-property callbacks, plain-field setters and the data
 * hooks all pass through onPropertyChanged, which routes items-source, brush, visibility and
 * duration changes to special handlers and sends everything else as a generic
 * PropertyChangedMessage. An items source is wrapped in a FastItemsSource, and value and label
 * columns are registered on it from the member paths. Its change events come back through
 * dataUpdated, which resends the columns and then a DataUpdatedMessage. Messages from the
 * provider's "ModelUpdateMessages" channel reach a type-keyed MessageHandler. Selection, legend
 * badges and visual export go through the connector's controller.
 */
package com.lorvotor.controls;

/**
 * Serves as the item provider announced by sendItemProvider; getItem and getCount read through the
 * current FastItemsSource.
 */
class XamFunnelChartImplementation extends Control implements IItemProvider
{
	/**
	 * Each name doubles as the property name of the message sent for that setting, and
	 * onPropertyChanged compares incoming names against these strings to choose a route. The three
	 * *Column names have no dependency property; they name the registered columns.
	 */
	public static final String AllowSliceSelectionPropertyName = "AllowSliceSelection";
	public static final String BottomEdgeWidthPropertyName = "BottomEdgeWidth";
	/**
	 * Default of bottomEdgeWidthProperty; sendDefaults pushes it once with 0.0 as the old value.
	 */
	public static final double BottomEdgeWidth_Default = 0.35d;
	public static final String BrushesPropertyName = "Brushes";
	public static final String CreateLegendItemContentPropertyName = "CreateLegendItemContent";
	public static final String FastItemsSourcePropertyName = "FastItemsSource";
	public static final String FormatInnerLabelPropertyName = "FormatInnerLabel";
	public static final String FormatOuterLabelPropertyName = "FormatOuterLabel";
	public static final String FunnelSliceDisplayPropertyName = "FunnelSliceDisplay";
	public static final String InnerLabelColumnPropertyName = "InnerLabelColumn";
	public static final String InnerLabelMemberPathPropertyName = "InnerLabelMemberPath";
	public static final String InnerLabelVisibilityPropertyName = "InnerLabelVisibility";
	public static final String IsInvertedPropertyName = "IsInverted";
	public static final String ItemsSourcePropertyName = "ItemsSource";
	public static final String LegendItemBadgeTemplatePropertyName = "LegendItemBadgeTemplate";
	public static final String LegendItemTemplatePropertyName = "LegendItemTemplate";
	public static final String LegendPropertyName = "Legend";
	public static final String LowerBezierControlPointPropertyName = "LowerBezierControlPoint";
	public static final String OuterLabelAlignmentPropertyName = "OuterLabelAlignment";
	public static final String OuterLabelColumnPropertyName = "OuterLabelColumn";
	public static final String OuterLabelMemberPathPropertyName = "OuterLabelMemberPath";
	public static final String OuterLabelTextStylePropertyName = "OuterLabelTextStyle";
	public static final String OuterLabelVisibilityPropertyName = "OuterLabelVisibility";
	public static final String OutlineThicknessPropertyName = "OutlineThickness";
	/**
	 * Default of outlineThicknessProperty, passed on unchanged in the generic message.
	 */
	public static final double OutlineThickness_Default = -1.0d;
	public static final String OutlinesPropertyName = "Outlines";
	public static final String SelectedSliceStylePropertyName = "SelectedSliceStyle";
	public static final String TextStylePropertyName = "TextStyle";
	public static final String ToolTipPropertyName = "ToolTip";
	public static final String TransitionDurationPropertyName = "TransitionDuration";
	public static final String UnselectedSliceStylePropertyName = "UnselectedSliceStyle";
	public static final String UpperBezierControlPointPropertyName = "UpperBezierControlPoint";
	public static final String UseBezierCurvePropertyName = "UseBezierCurve";
	public static final String UseOuterLabelsForLegendPropertyName = "UseOuterLabelsForLegend";
	public static final String UseUnselectedStylePropertyName = "UseUnselectedStyle";
	public static final String ValueColumnPropertyName = "ValueColumn";
	public static final String ValueMemberPathPropertyName = "ValueMemberPath";
	
	/**
	 * Every registered property follows this pattern: the callback hands its name and old and new
	 * values to onPropertyChanged. For ItemsSource that wraps the new collection in a
	 * FastItemsSource instead of sending a message.
	 */
	public static DependencyProperty itemsSourceProperty = DependencyProperty.register(ItemsSourcePropertyName, IEnumerable.class, XamFunnelChartImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback()
	{
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
		{
			((XamFunnelChartImplementation)d).onPropertyChanged(ItemsSourcePropertyName, e.getOldValue(), e.getNewValue());
		}
	}));
	
	/**
	 * Setting this detaches fastItemsSource_Event from the old source, attaches it to the new one
	 * and re-registers the value and label columns. Only handleItemsSourceChanges assigns it in
	 * the shown code.
	 */
	public static DependencyProperty fastItemsSourceProperty = DependencyProperty.register(FastItemsSourcePropertyName, FastItemsSource.class, XamFunnelChartImplementation.class, new PropertyMetadata(new PropertyChangedCallback()
	{
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
		{
			((XamFunnelChartImplementation)d).onPropertyChanged(FastItemsSourcePropertyName, e.getOldValue(), e.getNewValue());
		}
	}));
	
	/**
	 * A change deregisters the column for the old path and registers one for the new path on the
	 * current FastItemsSource. The generic message for the path itself is sent as well.
	 */
	public static DependencyProperty valueMemberPathProperty = DependencyProperty.register(ValueMemberPathPropertyName, String.class, XamFunnelChartImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback()
	{
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
		{
			((XamFunnelChartImplementation)d).onPropertyChanged(ValueMemberPathPropertyName, e.getOldValue(), e.getNewValue());
		}
	}));
	
	public static DependencyProperty brushesProperty = DependencyProperty.register(BrushesPropertyName, BrushCollection.class, XamFunnelChartImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback()
	{
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
		{
			((XamFunnelChartImplementation)d).onPropertyChanged(BrushesPropertyName, e.getOldValue(), e.getNewValue());
		}
	}));
	
	public static DependencyProperty outlinesProperty = DependencyProperty.register(OutlinesPropertyName, BrushCollection.class, XamFunnelChartImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback()
	{
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
		{
			((XamFunnelChartImplementation)d).onPropertyChanged(OutlinesPropertyName, e.getOldValue(), e.getNewValue());
		}
	}));
	
	/**
	 * Boxed as Double; getBottomEdgeWidth unboxes it.
	 */
	public static DependencyProperty bottomEdgeWidthProperty = DependencyProperty.register(BottomEdgeWidthPropertyName, Double.class, XamFunnelChartImplementation.class, new PropertyMetadata(BottomEdgeWidth_Default, new PropertyChangedCallback()
	{
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
		{
			((XamFunnelChartImplementation)d).onPropertyChanged(BottomEdgeWidthPropertyName, e.getOldValue(), e.getNewValue());
		}
	}));
	
	public static DependencyProperty innerLabelMemberPathProperty = DependencyProperty.register(InnerLabelMemberPathPropertyName, String.class, XamFunnelChartImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback()
	{
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
		{
			((XamFunnelChartImplementation)d).onPropertyChanged(InnerLabelMemberPathPropertyName, e.getOldValue(), e.getNewValue());
		}
	}));
	
	public static DependencyProperty outerLabelMemberPathProperty = DependencyProperty.register(OuterLabelMemberPathPropertyName, String.class, XamFunnelChartImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback()
	{
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
		{
			((XamFunnelChartImplementation)d).onPropertyChanged(OuterLabelMemberPathPropertyName, e.getOldValue(), e.getNewValue());
		}
	}));
	
	/**
	 * Inner labels start VISIBLE and outer labels COLLAPSED. Changes reach receivers as booleans,
	 * not Visibility values; see handleVisibilityChanges.
	 */
	public static DependencyProperty innerLabelVisibilityProperty = DependencyProperty.register(InnerLabelVisibilityPropertyName, Visibility.class, XamFunnelChartImplementation.class, new PropertyMetadata(Visibility.VISIBLE, new PropertyChangedCallback()
	{
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
		{
			((XamFunnelChartImplementation)d).onPropertyChanged(InnerLabelVisibilityPropertyName, e.getOldValue(), e.getNewValue());
		}
	}));
	
	public static DependencyProperty outerLabelVisibilityProperty = DependencyProperty.register(OuterLabelVisibilityPropertyName, Visibility.class, XamFunnelChartImplementation.class, new PropertyMetadata(Visibility.COLLAPSED, new PropertyChangedCallback()
	{
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
		{
			((XamFunnelChartImplementation)d).onPropertyChanged(OuterLabelVisibilityPropertyName, e.getOldValue(), e.getNewValue());
		}
	}));
	
	public static DependencyProperty outerLabelAlignmentProperty = DependencyProperty.register(OuterLabelAlignmentPropertyName, OuterLabelAlignment.class, XamFunnelChartImplementation.class, new PropertyMetadata(OuterLabelAlignment.LEFT, new PropertyChangedCallback()
	{
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
		{
			((XamFunnelChartImplementation)d).onPropertyChanged(OuterLabelAlignmentPropertyName, e.getOldValue(), e.getNewValue());
		}
	}));
	
	public static DependencyProperty funnelSliceDisplayProperty = DependencyProperty.register(FunnelSliceDisplayPropertyName, FunnelSliceDisplay.class, XamFunnelChartImplementation.class, new PropertyMetadata(FunnelSliceDisplay.UNIFORM, new PropertyChangedCallback()
	{
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
		{
			((XamFunnelChartImplementation)d).onPropertyChanged(FunnelSliceDisplayPropertyName, e.getOldValue(), e.getNewValue());
		}
	}));
	
	/**
	 * Stored as a boxed Integer with default 0 and routed through handleTimespans.
	 */
	public static DependencyProperty transitionDurationProperty = DependencyProperty.register(TransitionDurationPropertyName, Integer.class, XamFunnelChartImplementation.class, new PropertyMetadata(0, new PropertyChangedCallback()
	{
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
		{
			((XamFunnelChartImplementation)d).onPropertyChanged(TransitionDurationPropertyName, e.getOldValue(), e.getNewValue());
		}
	}));
	
	public static DependencyProperty isInvertedProperty = DependencyProperty.register(IsInvertedPropertyName, Boolean.class, XamFunnelChartImplementation.class, new PropertyMetadata(Boolean.FALSE, new PropertyChangedCallback()
	{
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
		{
			((XamFunnelChartImplementation)d).onPropertyChanged(IsInvertedPropertyName, e.getOldValue(), e.getNewValue());
		}
	}));
	
	/**
	 * Default (0.5, 0.0); the lower control point defaults to (0.5, 1.0). sendDefaults pushes both
	 * at construction.
	 */
	public static DependencyProperty upperBezierControlPointProperty = DependencyProperty.register(UpperBezierControlPointPropertyName, Point.class, XamFunnelChartImplementation.class, new PropertyMetadata(new Point(0.5d, 0.0d), new PropertyChangedCallback()
	{
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
		{
			((XamFunnelChartImplementation)d).onPropertyChanged(UpperBezierControlPointPropertyName, e.getOldValue(), e.getNewValue());
		}
	}));
	
	public static DependencyProperty lowerBezierControlPointProperty = DependencyProperty.register(LowerBezierControlPointPropertyName, Point.class, XamFunnelChartImplementation.class, new PropertyMetadata(new Point(0.5d, 1.0d), new PropertyChangedCallback()
	{
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
		{
			((XamFunnelChartImplementation)d).onPropertyChanged(LowerBezierControlPointPropertyName, e.getOldValue(), e.getNewValue());
		}
	}));
	
	public static DependencyProperty useBezierCurveProperty = DependencyProperty.register(UseBezierCurvePropertyName, Boolean.class, XamFunnelChartImplementation.class, new PropertyMetadata(Boolean.FALSE, new PropertyChangedCallback()
	{
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
		{
			((XamFunnelChartImplementation)d).onPropertyChanged(UseBezierCurvePropertyName, e.getOldValue(), e.getNewValue());
		}
	}));
	
	public static DependencyProperty allowSliceSelectionProperty = DependencyProperty.register(AllowSliceSelectionPropertyName, Boolean.class, XamFunnelChartImplementation.class, new PropertyMetadata(Boolean.FALSE, new PropertyChangedCallback()
	{
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
		{
			((XamFunnelChartImplementation)d).onPropertyChanged(AllowSliceSelectionPropertyName, e.getOldValue(), e.getNewValue());
		}
	}));
	
	public static DependencyProperty useUnselectedStyleProperty = DependencyProperty.register(UseUnselectedStylePropertyName, Boolean.class, XamFunnelChartImplementation.class, new PropertyMetadata(Boolean.FALSE, new PropertyChangedCallback()
	{
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
		{
			((XamFunnelChartImplementation)d).onPropertyChanged(UseUnselectedStylePropertyName, e.getOldValue(), e.getNewValue());
		}
	}));
	
	public static DependencyProperty selectedSliceStyleProperty = DependencyProperty.register(SelectedSliceStylePropertyName, Style.class, XamFunnelChartImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback()
	{
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
		{
			((XamFunnelChartImplementation)d).onPropertyChanged(SelectedSliceStylePropertyName, e.getOldValue(), e.getNewValue());
		}
	}));
	
	public static DependencyProperty unselectedSliceStyleProperty = DependencyProperty.register(UnselectedSliceStylePropertyName, Style.class, XamFunnelChartImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback()
	{
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
		{
			((XamFunnelChartImplementation)d).onPropertyChanged(UnselectedSliceStylePropertyName, e.getOldValue(), e.getNewValue());
		}
	}));
	
	/**
	 * Typed as Object, so any value is accepted; it is passed on in the generic message.
	 */
	public static DependencyProperty toolTipProperty = DependencyProperty.register(ToolTipPropertyName, Object.class, XamFunnelChartImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback()
	{
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
		{
			((XamFunnelChartImplementation)d).onPropertyChanged(ToolTipPropertyName, e.getOldValue(), e.getNewValue());
		}
	}));
	
	/**
	 * Sent through the generic route with no special handling here.
	 */
	public static DependencyProperty legendProperty = DependencyProperty.register(LegendPropertyName, ItemLegendImplementation.class, XamFunnelChartImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback()
	{
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
		{
			((XamFunnelChartImplementation)d).onPropertyChanged(LegendPropertyName, e.getOldValue(), e.getNewValue());
		}
	}));
	
	public static DependencyProperty legendItemTemplateProperty = DependencyProperty.register(LegendItemTemplatePropertyName, DataTemplate.class, XamFunnelChartImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback()
	{
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
		{
			((XamFunnelChartImplementation)d).onPropertyChanged(LegendItemTemplatePropertyName, e.getOldValue(), e.getNewValue());
		}
	}));
	
	public static DependencyProperty legendItemBadgeTemplateProperty = DependencyProperty.register(LegendItemBadgeTemplatePropertyName, DataTemplate.class, XamFunnelChartImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback()
	{
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
		{
			((XamFunnelChartImplementation)d).onPropertyChanged(LegendItemBadgeTemplatePropertyName, e.getOldValue(), e.getNewValue());
		}
	}));
	
	public static DependencyProperty useOuterLabelsForLegendProperty = DependencyProperty.register(UseOuterLabelsForLegendPropertyName, Boolean.class, XamFunnelChartImplementation.class, new PropertyMetadata(Boolean.FALSE, new PropertyChangedCallback()
	{
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
		{
			((XamFunnelChartImplementation)d).onPropertyChanged(UseOuterLabelsForLegendPropertyName, e.getOldValue(), e.getNewValue());
		}
	}));
	
	/**
	 * Default taken from OutlineThickness_Default.
	 */
	public static DependencyProperty outlineThicknessProperty = DependencyProperty.register(OutlineThicknessPropertyName, Double.class, XamFunnelChartImplementation.class, new PropertyMetadata(OutlineThickness_Default, new PropertyChangedCallback()
	{
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
		{
			((XamFunnelChartImplementation)d).onPropertyChanged(OutlineThicknessPropertyName, e.getOldValue(), e.getNewValue());
		}
	}));
	
	/**
	 * Outgoing channel for every message this control sends. It must exist before any setter runs,
	 * because onPropertyChanged calls sendMessage on it without a null check.
	 */
	private MessageChannel _configurationMessages;
	/**
	 * Leads to the controller that holds the view, slices and selection manager; cntrl and ssm
	 * walk it with null checks.
	 */
	private XamFunnelConnector _connector;
	private CreateCustomContentHandler _createLegendItemContent;
	private CustomRenderingContainer _currentLegendBadge;
	private RenderingContext _currentLegendBadgeRenderingContext;
	private CustomContent _currentLegendItemContent;
	/**
	 * Delegate stored as a plain field; setting it still sends a change message.
	 */
	private Func__4<Object, Integer, Object, String> _formatInnerLabel;
	private Func__4<Object, Integer, Object, String> _formatOuterLabel;
	/**
	 * Column registered on the current FastItemsSource for InnerLabelMemberPath, or null when
	 * there is no source or no path.
	 */
	private IFastItemColumn__1<Object> _innerLabelColumn;
	/**
	 * Dispatches incoming messages by class to the handlers registered in the constructor.
	 */
	private MessageHandler _messageHandler;
	private IFastItemColumn__1<Object> _outerLabelColumn;
	private FontInfo _outerLabelTextStyle;
	private ServiceProvider _serviceProvider;
	/**
	 * Numeric column registered for ValueMemberPath. Selection methods read values through the
	 * controller's value column, not this field.
	 */
	private IFastItemColumn__1<Double> valueColumn;
	/**
	 * Order matters here. The message handler and the configuration channel are created before
	 * sendDefaults, because it sends messages, and fastItemsSource_Event is assigned before any
	 * FastItemsSource can be attached. The connector is created after the defaults, and the two
	 * legend templates are set last; each of those setters also sends a message on the channel.
	 */
	public XamFunnelChartImplementation()
	{
		_selectedItems = new ObservableCollection__1<Object>(new TypeInfo(Object.class));
		// The handler is combined with whatever handler the collection already has, rather than
		// replacing it.
		_selectedItems.setCollectionChanged(FunctionDelegate.combine(_selectedItems.getCollectionChanged(), new NotifyCollectionChangedEventHandler(this, "Lorvotor.Controls.Charts.XamFunnelChart.SelectedItems_CollectionChanged")
		{
			public void invoke(Object sender, NotifyCollectionChangedEventArgs e)
			{
				selectedItems_CollectionChanged(sender, e);
			}
		}));
		
		setMessageHandler(new MessageHandler());
		// SliceClickedMessage and SelectedItemsChangedMessage are the two types dispatched; other
		// types arriving through messageReceived go to the handler with none registered here.
		getMessageHandler().addHandler(SliceClickedMessage.class, new MessageHandlerEventHandler(this, "Lorvotor.Controls.Charts.XamFunnelChart.SliceClickedMessageReceived")
		{
			public void invoke(Message e)
			{
				sliceClickedMessageReceived(e);
			}
		});
		
		getMessageHandler().addHandler(SelectedItemsChangedMessage.class, new MessageHandlerEventHandler(this, "Lorvotor.Controls.Charts.XamFunnelChart.SelectedItemsChangedMessageReceived")
		{
			public void invoke(Message e)
			{
				selectedItemsChangedMessageReceived(e);
			}
		});
		
		// Created before sendDefaults on the next lines, since every change message goes out on
		// it.
		setConfigurationMessages(new MessageChannel());
		// Kept in a field so the same delegate instance can be combined into one FastItemsSource
		// and later removed from it by FunctionDelegate.remove.
		fastItemsSource_Event = new EventHandler__1<FastItemsSourceEventArgs>() { public void invoke(Object s, FastItemsSourceEventArgs e) { dataUpdated(e.getAction(), e.getPosition(), e.getCount(), e.getPropertyName()); } };
		// Property defaults do not raise change callbacks, so the initial values are pushed
		// explicitly here.
		sendDefaults();
		setDefaultStyleKey(XamFunnelChartImplementation.class);
		setConnector(new XamFunnelConnector(new XamFunnelView(), this));
		// Default legend item template, which delegates rendering and measuring to
		// LegendTemplates. It is set through the dependency property, so a LegendItemTemplate
		// message is sent too.
		DataTemplate tempLegendItemTemplate = new DataTemplate();
		tempLegendItemTemplate.setRender(new DataTemplateRenderHandler(null, "Lorvotor.Controls.Charts.LegendTemplates.FunnelLegendItemRender")
		{
			@Override public void invoke(DataTemplateRenderInfo e) { LegendTemplates.funnelLegendItemRender(e); } 
		});
		tempLegendItemTemplate.setMeasure(new DataTemplateMeasureHandler(null, "Lorvotor.Controls.Charts.LegendTemplates.DefaultLegendItemMeasure")
		{
			@Override public void invoke(DataTemplateMeasureInfo e) { LegendTemplates.defaultLegendItemMeasure(e); } 
		});
		
		setLegendItemTemplate(tempLegendItemTemplate);
		// Default badge template, built the same way from the LegendTemplates badge render and
		// measure methods.
		DataTemplate tempLegendItemBadgeTemplate = new DataTemplate();
		tempLegendItemBadgeTemplate.setRender(new DataTemplateRenderHandler(null, "Lorvotor.Controls.Charts.LegendTemplates.FunnelBadgeTemplate")
		{
			@Override public void invoke(DataTemplateRenderInfo e) { LegendTemplates.funnelBadgeTemplate(e); } 
		});
		tempLegendItemBadgeTemplate.setMeasure(new DataTemplateMeasureHandler(null, "Lorvotor.Controls.Charts.LegendTemplates.LegendItemBadgeMeasure")
		{
			@Override public void invoke(DataTemplateMeasureInfo e) { LegendTemplates.legendItemBadgeMeasure(e); } 
		});
		
		setLegendItemBadgeTemplate(tempLegendItemBadgeTemplate);
	}

	/**
	 * Plain field setter with no message; it returns the value like the other setters.
	 */
	public MessageHandler setMessageHandler(MessageHandler value)
	{
		_messageHandler = value;
		return value;
	}

	public MessageHandler getMessageHandler()
	{
		return _messageHandler;
	}

	/**
	 * BottomEdgeWidth goes out as 0.0 to its current value, for example 0.35. The other properties
	 * here send their current value as both old and new. InnerLabelVisibility passes through
	 * handleVisibilityChanges, so with the default it arrives as true and true.
	 */
	private void sendDefaults()
	{
		onPropertyChanged(BottomEdgeWidthPropertyName, 0.0, getBottomEdgeWidth());
		onPropertyChanged(InnerLabelVisibilityPropertyName, getInnerLabelVisibility(), getInnerLabelVisibility());
		onPropertyChanged(OuterLabelAlignmentPropertyName, getOuterLabelAlignment(), getOuterLabelAlignment());
		onPropertyChanged(FunnelSliceDisplayPropertyName, getFunnelSliceDisplay(), getFunnelSliceDisplay());
		onPropertyChanged(UpperBezierControlPointPropertyName, getUpperBezierControlPoint(), getUpperBezierControlPoint());
		onPropertyChanged(LowerBezierControlPointPropertyName, getLowerBezierControlPoint(), getLowerBezierControlPoint());
		sendItemProvider();
	}

	/**
	 * Announces this control under the name "ItemProvider", with a null old value, so receivers
	 * can read items through getItem and getCount.
	 */
	private void sendItemProvider()
	{
		PropertyChangedMessage itemProvider = new PropertyChangedMessage();
		itemProvider.setPropertyName("ItemProvider");
		itemProvider.setOldValue(null);
		itemProvider.setNewValue(this);
		getConfigurationMessages().sendMessage(itemProvider);
	}

	/**
	 * The field is updated before onServiceProviderChanged runs, so the rewiring receives both the
	 * old and the new provider.
	 */
	public ServiceProvider setServiceProvider(ServiceProvider value)
	{
		ServiceProvider old = _serviceProvider;
		_serviceProvider = value;
		onServiceProviderChanged(old, value);
		return value;
	}

	public ServiceProvider getServiceProvider()
	{
		return _serviceProvider;
	}

	public MessageChannel setConfigurationMessages(MessageChannel value)
	{
		_configurationMessages = value;
		return value;
	}

	public MessageChannel getConfigurationMessages()
	{
		return _configurationMessages;
	}

	public XamFunnelConnector setConnector(XamFunnelConnector value)
	{
		_connector = value;
		return value;
	}

	public XamFunnelConnector getConnector()
	{
		return _connector;
	}

	/**
	 * Rewires both directions. Model updates from the old provider stop being forwarded and the
	 * configuration channel is unlinked; then the new provider's model channel is attached and the
	 * configuration channel is linked to the new provider's channel. Either service may be absent,
	 * and the dynamic cast then gives null.
	 */
	private void onServiceProviderChanged(ServiceProvider oldValue, ServiceProvider newValue)
	{
		if (oldValue != null)
		{
			MessageChannel modelMessages = Caster.dynamicCast((oldValue.getService("ModelUpdateMessages")), MessageChannel.class);
			if (modelMessages != null)
			{
				// A fresh handler with the same target and name as the one attached is what is
				// passed to detach.
				modelMessages.detachTarget(new MessageEventHandler(this, "Lorvotor.Controls.Charts.XamFunnelChart.MessageReceived")
				{
					public void invoke(Message e)
					{
						messageReceived(e);
					}
				});
			}
			// Runs whenever an old provider exists, even if it offered no model channel.
			getConfigurationMessages().detachFromNext();
		}
		
		if (newValue != null)
		{
			MessageChannel modelMessages = Caster.dynamicCast((newValue.getService("ModelUpdateMessages")), MessageChannel.class);
			if (modelMessages != null)
			{
				modelMessages.attachTarget(new MessageEventHandler(this, "Lorvotor.Controls.Charts.XamFunnelChart.MessageReceived")
				{
					public void invoke(Message e)
					{
						messageReceived(e);
					}
				});
			}
			
			// After connectTo, messages sent on this control's channel are passed on to this
			// channel.
			MessageChannel controlMessages = Caster.dynamicCast((newValue.getService("ConfigurationMessages")), MessageChannel.class);
			getConfigurationMessages().connectTo(controlMessages);
		}
		
	}

	/**
	 * Entry point for model update messages; the handler picks the registered callback by message
	 * class.
	 */
	private void messageReceived(Message message)
	{
		getMessageHandler().messageReceived(message);
	}

	/**
	 * The dependency-property callback replaces the FastItemsSource; setting null just drops the
	 * old one.
	 */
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

	/**
	 * Reached through fastItemsSource_Event. It copies position, count and property name, and maps
	 * each FastItemsSource action to the ItemsSourceAction of the same name. For example, an
	 * insert of 3 items at 5 yields INSERT, position 5, count 3.
	 */
	protected void dataUpdated(FastItemsSourceEventAction action, int index, int count, String propertyName)
	{
		DataUpdatedMessage mes = new DataUpdatedMessage();
		mes.setPosition(index);
		mes.setCount(count);
		mes.setPropertyName(propertyName);
		switch (action)
		{
			case CHANGE:
			{
				mes.setAction( ItemsSourceAction.CHANGE);
				break;
			}
			case INSERT:
			{
				mes.setAction( ItemsSourceAction.INSERT);
				break;
			}
			case REMOVE:
			{
				mes.setAction( ItemsSourceAction.REMOVE);
				break;
			}
			case REPLACE:
			{
				mes.setAction( ItemsSourceAction.REPLACE);
				break;
			}
			case RESET:
			{
				mes.setAction( ItemsSourceAction.RESET);
				break;
			}
		}
		
		// The three columns are resent with the same old and new reference, so receivers refresh
		// from the updated column contents. This happens before the DataUpdatedMessage that
		// follows.
		onPropertyChanged(ValueColumnPropertyName, getValueColumn(), getValueColumn());
		onPropertyChanged(InnerLabelColumnPropertyName, getInnerLabelColumn(), getInnerLabelColumn());
		onPropertyChanged(OuterLabelColumnPropertyName, getOuterLabelColumn(), getOuterLabelColumn());
		getConfigurationMessages().sendMessage(mes);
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

	/**
	 * Compares by reference and sends ValueColumn only when the instance actually changes. Setting
	 * the same column or null twice sends nothing.
	 */
	private IFastItemColumn__1<Double> setValueColumn(IFastItemColumn__1<Double> value)
	{
		if (this.valueColumn != value)
		{
			IFastItemColumn__1<Double> old = this.valueColumn;
			this.valueColumn = value;
			onPropertyChanged(ValueColumnPropertyName, old, value);
		}
		
		return value;
	}

	public IFastItemColumn__1<Double> getValueColumn()
	{
		return this.valueColumn;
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

	/**
	 * Stored boxed; the getter unboxes it with a Double cast.
	 */
	public double setBottomEdgeWidth(double value)
	{
		setValue(bottomEdgeWidthProperty, value);
		return value;
	}

	public double getBottomEdgeWidth()
	{
		return (Double)getValue(bottomEdgeWidthProperty);
	}

	public String setInnerLabelMemberPath(String value)
	{
		setValue(innerLabelMemberPathProperty, value);
		return value;
	}

	public String getInnerLabelMemberPath()
	{
		return (String)getValue(innerLabelMemberPathProperty);
	}

	/**
	 * Same reference check as setValueColumn. The message carries the new field value read back
	 * through the getter.
	 */
	private IFastItemColumn__1<Object> setInnerLabelColumn(IFastItemColumn__1<Object> value)
	{
		if (_innerLabelColumn != value)
		{
			IFastItemColumn__1<Object> old = _innerLabelColumn;
			_innerLabelColumn = value;
			onPropertyChanged(InnerLabelColumnPropertyName, old, getInnerLabelColumn());
		}
		
		return value;
	}

	public IFastItemColumn__1<Object> getInnerLabelColumn()
	{
		return _innerLabelColumn;
	}

	public String setOuterLabelMemberPath(String value)
	{
		setValue(outerLabelMemberPathProperty, value);
		return value;
	}

	public String getOuterLabelMemberPath()
	{
		return (String)getValue(outerLabelMemberPathProperty);
	}

	/**
	 * Mirrors setInnerLabelColumn for the outer label column.
	 */
	private IFastItemColumn__1<Object> setOuterLabelColumn(IFastItemColumn__1<Object> value)
	{
		if (_outerLabelColumn != value)
		{
			IFastItemColumn__1<Object> old = _outerLabelColumn;
			_outerLabelColumn = value;
			onPropertyChanged(OuterLabelColumnPropertyName, old, getOuterLabelColumn());
		}
		
		return value;
	}

	public IFastItemColumn__1<Object> getOuterLabelColumn()
	{
		return _outerLabelColumn;
	}

	/**
	 * Routed through handleVisibilityChanges, which turns the value into a boolean for the
	 * message.
	 */
	public Visibility setInnerLabelVisibility(Visibility value)
	{
		setValue(innerLabelVisibilityProperty, value);
		return value;
	}

	public Visibility getInnerLabelVisibility()
	{
		return (Visibility)getValue(innerLabelVisibilityProperty);
	}

	public Visibility setOuterLabelVisibility(Visibility value)
	{
		setValue(outerLabelVisibilityProperty, value);
		return value;
	}

	public Visibility getOuterLabelVisibility()
	{
		return (Visibility)getValue(outerLabelVisibilityProperty);
	}

	public OuterLabelAlignment setOuterLabelAlignment(OuterLabelAlignment value)
	{
		setValue(outerLabelAlignmentProperty, value);
		return value;
	}

	public OuterLabelAlignment getOuterLabelAlignment()
	{
		return (OuterLabelAlignment)getValue(outerLabelAlignmentProperty);
	}

	public FunnelSliceDisplay setFunnelSliceDisplay(FunnelSliceDisplay value)
	{
		setValue(funnelSliceDisplayProperty, value);
		return value;
	}

	public FunnelSliceDisplay getFunnelSliceDisplay()
	{
		return (FunnelSliceDisplay)getValue(funnelSliceDisplayProperty);
	}

	/**
	 * Unlike the column setters there is no equality check, so setting the same delegate again
	 * still sends a message.
	 */
	public Func__4<Object, Integer, Object, String> setFormatInnerLabel(Func__4<Object, Integer, Object, String> value)
	{
		Func__4<Object, Integer, Object, String> old = _formatInnerLabel;
		_formatInnerLabel = value;
		onPropertyChanged(FormatInnerLabelPropertyName, old, value);
		return value;
	}

	public Func__4<Object, Integer, Object, String> getFormatInnerLabel()
	{
		return _formatInnerLabel;
	}

	public Func__4<Object, Integer, Object, String> setFormatOuterLabel(Func__4<Object, Integer, Object, String> value)
	{
		Func__4<Object, Integer, Object, String> old = _formatOuterLabel;
		_formatOuterLabel = value;
		onPropertyChanged(FormatOuterLabelPropertyName, old, value);
		return value;
	}

	public Func__4<Object, Integer, Object, String> getFormatOuterLabel()
	{
		return _formatOuterLabel;
	}

	/**
	 * Boxed to Integer for the property and routed through handleTimespans.
	 */
	public int setTransitionDuration(int value)
	{
		setValue(transitionDurationProperty, value);
		return value;
	}

	public int getTransitionDuration()
	{
		return (Integer)getValue(transitionDurationProperty);
	}

	/**
	 * The remaining dependency-property accessors store boxed values and send generic messages
	 * through the callbacks.
	 */
	public boolean setIsInverted(boolean value)
	{
		setValue(isInvertedProperty, value);
		return value;
	}

	public boolean getIsInverted()
	{
		return (Boolean)getValue(isInvertedProperty);
	}

	public Point setUpperBezierControlPoint(Point value)
	{
		setValue(upperBezierControlPointProperty, value);
		return value;
	}

	public Point getUpperBezierControlPoint()
	{
		return (Point)getValue(upperBezierControlPointProperty);
	}

	public Point setLowerBezierControlPoint(Point value)
	{
		setValue(lowerBezierControlPointProperty, value);
		return value;
	}

	public Point getLowerBezierControlPoint()
	{
		return (Point)getValue(lowerBezierControlPointProperty);
	}

	public boolean setUseBezierCurve(boolean value)
	{
		setValue(useBezierCurveProperty, value);
		return value;
	}

	public boolean getUseBezierCurve()
	{
		return (Boolean)getValue(useBezierCurveProperty);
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

	public boolean setUseUnselectedStyle(boolean value)
	{
		setValue(useUnselectedStyleProperty, value);
		return value;
	}

	public boolean getUseUnselectedStyle()
	{
		return (Boolean)getValue(useUnselectedStyleProperty);
	}

	public Style setSelectedSliceStyle(Style value)
	{
		setValue(selectedSliceStyleProperty, value);
		return value;
	}

	public Style getSelectedSliceStyle()
	{
		return (Style)getValue(selectedSliceStyleProperty);
	}

	public Style setUnselectedSliceStyle(Style value)
	{
		setValue(unselectedSliceStyleProperty, value);
		return value;
	}

	public Style getUnselectedSliceStyle()
	{
		return (Style)getValue(unselectedSliceStyleProperty);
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

	/**
	 * List of selected items, plus a dictionary used as a set (key equals value) for membership
	 * checks in mergeItems.
	 */
	private ObservableCollection__1<Object> _selectedItems;
	private Dictionary__2<Object, Object> _selectedItemsDict = new Dictionary__2<Object, Object>(new TypeInfo(Object.class), new TypeInfo(Object.class));
	/**
	 * Returns the collection itself, not a copy.
	 */
	public IList getSelectedItems()
	{
		return _selectedItems;
	}

	public ItemLegendImplementation setLegend(ItemLegendImplementation value)
	{
		setValue(legendProperty, value);
		return value;
	}

	public ItemLegendImplementation getLegend()
	{
		return (ItemLegendImplementation)getValue(legendProperty);
	}

	public DataTemplate setLegendItemTemplate(DataTemplate value)
	{
		setValue(legendItemTemplateProperty, value);
		return value;
	}

	public DataTemplate getLegendItemTemplate()
	{
		return (DataTemplate)getValue(legendItemTemplateProperty);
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

	public boolean setUseOuterLabelsForLegend(boolean value)
	{
		setValue(useOuterLabelsForLegendProperty, value);
		return value;
	}

	public boolean getUseOuterLabelsForLegend()
	{
		return (Boolean)getValue(useOuterLabelsForLegendProperty);
	}

	private FontInfo _textStyle;
	/**
	 * Plain field; every call sends a TextStyle message, even when the value is unchanged.
	 */
	public FontInfo setTextStyle(FontInfo value)
	{
		FontInfo old = _textStyle;
		_textStyle = value;
		onPropertyChanged(TextStylePropertyName, old, value);
		return value;
	}

	public FontInfo getTextStyle()
	{
		return _textStyle;
	}

	/**
	 * Same pattern as setTextStyle, under the OuterLabelTextStyle name.
	 */
	public FontInfo setOuterLabelTextStyle(FontInfo value)
	{
		FontInfo old = _outerLabelTextStyle;
		_outerLabelTextStyle = value;
		onPropertyChanged(OuterLabelTextStylePropertyName, old, value);
		return value;
	}

	public FontInfo getOuterLabelTextStyle()
	{
		return _outerLabelTextStyle;
	}

	/**
	 * Factory used by getDiscreteLegendItem to create content for items not yet cached.
	 */
	public CreateCustomContentHandler setCreateLegendItemContent(CreateCustomContentHandler value)
	{
		CreateCustomContentHandler old = _createLegendItemContent;
		_createLegendItemContent = value;
		onPropertyChanged(CreateLegendItemContentPropertyName, old, value);
		return value;
	}

	public CreateCustomContentHandler getCreateLegendItemContent()
	{
		return _createLegendItemContent;
	}

	/**
	 * Plain state holders with no message; the legend templates can read and write them.
	 */
	public CustomContent setCurrentLegendItemContent(CustomContent value)
	{
		_currentLegendItemContent = value;
		return value;
	}

	public CustomContent getCurrentLegendItemContent()
	{
		return _currentLegendItemContent;
	}

	public CustomRenderingContainer setCurrentLegendBadge(CustomRenderingContainer value)
	{
		_currentLegendBadge = value;
		return value;
	}

	public CustomRenderingContainer getCurrentLegendBadge()
	{
		return _currentLegendBadge;
	}

	public RenderingContext setCurrentLegendBadgeRenderingContext(RenderingContext value)
	{
		_currentLegendBadgeRenderingContext = value;
		return value;
	}

	public RenderingContext getCurrentLegendBadgeRenderingContext()
	{
		return _currentLegendBadgeRenderingContext;
	}

	/**
	 * Requires a connector and controller to exist; the view's factory delegate creates the
	 * container.
	 */
	public CustomRenderingContainer createLegendBadgeContainer()
	{
		return getConnector().getController().funnelView.getCreateLegendBadgeContainer().invoke();
	}

	/**
	 * Content is cached per data item in a cache created lazily with size 100. The first lookup
	 * for an item invokes the CreateLegendItemContent handler, which must then be set, and later
	 * lookups for the same item return the same content.
	 */
	public CustomContent getDiscreteLegendItem(DataContext dataContext)
	{
		if (_items == null)
		{
			_items = new LRUCache__2<Object, CustomContent>(new TypeInfo(Object.class), new TypeInfo(CustomContent.class), 100);
		}
		
		if (_items.containsKey(dataContext.getItem()))
		{
			return _items.getItem(dataContext.getItem());
		}
		else
		{
			CustomContent item = getCreateLegendItemContent().invoke();
			_items.setItem(dataContext.getItem(), item);
			return item;
		}
		
	}

	/**
	 * Both caches start null and are created on first use by the two legend lookups.
	 */
	private LRUCache__2<Object, CustomContent> _items = null;
	private LRUCache__2<Object, DiscreteLegendBadgeInformation> _badges = null;
	/**
	 * Same per-item caching as getDiscreteLegendItem. A new entry pairs a freshly created badge
	 * container with that container's own rendering context.
	 */
	public DiscreteLegendBadgeInformation getDiscreteLegendBadgeInfo(DataContext dataContext)
	{
		if (_badges == null)
		{
			_badges = new LRUCache__2<Object, DiscreteLegendBadgeInformation>(new TypeInfo(Object.class), new TypeInfo(DiscreteLegendBadgeInformation.class), 100);
		}
		
		if (_badges.containsKey(dataContext.getItem()))
		{
			return _badges.getItem(dataContext.getItem());
		}
		else
		{
			DiscreteLegendBadgeInformation badgeInfo = new DiscreteLegendBadgeInformation();
			badgeInfo.setBadge(createLegendBadgeContainer());
			badgeInfo.setContext(badgeInfo.getBadge().getRenderingContext());
			_badges.setItem(dataContext.getItem(), badgeInfo);
			return badgeInfo;
		}
		
	}

	/**
	 * The handlers are tried in order, and the first to return true sends its own message and
	 * stops here. handleItemsSourceChanges returns false for member paths after re-registering
	 * columns. So setting ValueMemberPath to "Sales" first sends ValueColumn changes and then the
	 * generic ValueMemberPath message.
	 */
	private void onPropertyChanged(String propName, Object oldValue, Object newValue)
	{
		if (handleItemsSourceChanges(propName, oldValue, newValue))
		{
			return;
		}
		
		if (handleBrushChanges(propName, oldValue, newValue))
		{
			return;
		}
		
		if (handleVisibilityChanges(propName, oldValue, newValue))
		{
			return;
		}
		
		if (handleTimespans(propName, oldValue, newValue))
		{
			return;
		}
		
		PropertyChangedMessage mes = new PropertyChangedMessage();
		mes.setPropertyName(propName);
		mes.setOldValue(oldValue);
		mes.setNewValue(newValue);
		getConfigurationMessages().sendMessage(mes);
	}

	/**
	 * Both values are cast to BrushCollection; null passes through as null.
	 */
	private boolean handleBrushChanges(String propertyName, Object oldValue, Object newValue)
	{
		if (StringHelper.areEqual(propertyName, BrushesPropertyName) || StringHelper.areEqual(propertyName, OutlinesPropertyName))
		{
			PropertyChangedMessage mes = new PropertyChangedMessage();
			mes.setPropertyName(propertyName);
			mes.setOldValue(oldValue == null ? null : (BrushCollection)oldValue);
			mes.setNewValue(newValue != null ? (BrushCollection)newValue : null);
			getConfigurationMessages().sendMessage(mes);
			return true;
		}
		
		return false;
	}

	/**
	 * ItemsSource and FastItemsSource are consumed here and send no generic message of their own.
	 * Replacing one non-null items source with another sets FastItemsSource to null and then to a
	 * new wrapper, so the column handling runs twice.
	 */
	private boolean handleItemsSourceChanges(String propertyName, Object oldValue, Object newValue)
	{
		if (StringHelper.areEqual(propertyName, ItemsSourcePropertyName))
		{
			if (oldValue != null)
			{
				// Setting null re-enters onPropertyChanged with FastItemsSource. That detaches the
				// event and, since no source is left, deregisters all three columns from the old
				// source.
				setFastItemsSource(null);
			}
			
			if (newValue != null)
			{
				// Wraps the value read back from the property; onPropertyChanged runs from the
				// callback, so that value already equals newValue.
				FastItemsSource itemsSource = new FastItemsSource();
				itemsSource.setItemsSource(getItemsSource());
				setFastItemsSource(itemsSource);
			}
			
			return true;
		}
		else if (StringHelper.areEqual(propertyName, FastItemsSourcePropertyName))
		{
			if (oldValue != null)
			{
				FastItemsSource oldfs = (FastItemsSource)oldValue;
				// Removes the same delegate instance that was combined in, so the old source stops
				// calling dataUpdated.
				oldfs.setEvent(FunctionDelegate.remove(oldfs.getEvent(), fastItemsSource_Event));
			}
			
			if (newValue != null)
			{
				FastItemsSource fs = (FastItemsSource)newValue;
				fs.setEvent(FunctionDelegate.combine(fs.getEvent(), fastItemsSource_Event));
			}
			
			// The values here are FastItemsSource objects, so the String branches of
			// handleValueMemberPathChange are skipped and the source branches apply.
			handleValueMemberPathChange(propertyName, oldValue, newValue);
			return true;
		}
		else if (StringHelper.areEqual(propertyName, ValueMemberPathPropertyName) || StringHelper.areEqual(propertyName, InnerLabelMemberPathPropertyName) ||
				StringHelper.areEqual(propertyName, OuterLabelMemberPathPropertyName))
		{
			// Falls through to return false, so the member path change is also sent as a generic
			// message.
			this.handleValueMemberPathChange(propertyName, oldValue, newValue);
		}
		
		return false;
	}

	/**
	 * Numeric column for values; object columns are used for the labels.
	 */
	private IFastItemColumn__1<Double> registerDoubleColumn(FastItemsSource fastItemsSource, String memberPath)
	{
		return fastItemsSource.registerColumn(memberPath);
	}

	private IFastItemColumn__1<Object> registerObjectColumn(FastItemsSource fastItemsSource, String memberPath)
	{
		return fastItemsSource.registerColumnObject(memberPath);
	}

	/**
	 * Called with either a FastItemsSource or a member-path string as old and new values. When no
	 * source is set, only a FastItemsSource old value matters: its registered columns are
	 * deregistered and all three fields cleared. A path change while no source exists therefore
	 * does nothing here.
	 */
	private void handleValueMemberPathChange(String propertyName, Object oldValue, Object newValue)
	{
		if (getFastItemsSource() == null)
		{
			FastItemsSource oldfs = Caster.dynamicCast(oldValue, FastItemsSource.class);
			if (oldfs != null)
			{
				if (getValueColumn() != null)
				{
					oldfs.deregisterColumn(getValueColumn());
				}
				
				if (getInnerLabelColumn() != null)
				{
					oldfs.deregisterColumn(getInnerLabelColumn());
				}
				
				if (getOuterLabelColumn() != null)
				{
					oldfs.deregisterColumn(getOuterLabelColumn());
				}
				
				setValueColumn(null);
				setInnerLabelColumn(null);
				setOuterLabelColumn(null);
			}
			
			return;
		}
		
		// Old path: deregister the column for that path only. For example, ValueMemberPath "A" to
		// "B" clears the value column (ValueColumn old to null) and then registers the "B" column
		// (null to new).
		if (oldValue != null && oldValue instanceof String)
		{
			switch (propertyName)
			{
				case ValueMemberPathPropertyName:
				{
					getFastItemsSource().deregisterColumn(getValueColumn());
					setValueColumn(null);
					break;
				}
				case InnerLabelMemberPathPropertyName:
				{
					getFastItemsSource().deregisterColumn(getInnerLabelColumn());
					setInnerLabelColumn(null);
					break;
				}
				case OuterLabelMemberPathPropertyName:
				{
					getFastItemsSource().deregisterColumn(getOuterLabelColumn());
					setOuterLabelColumn(null);
					break;
				}
			}
		}
		
		// New source: register a column for every member path that is set, using the paths'
		// current values.
		if (newValue != null)
		{
			if (Caster.dynamicCast(newValue, FastItemsSource.class) != null)
			{
				if (getValueMemberPath() != null)
				{
					setValueColumn(registerDoubleColumn( (FastItemsSource)newValue, getValueMemberPath()));
				}
				
				if (getInnerLabelMemberPath() != null)
				{
					setInnerLabelColumn(registerObjectColumn( (FastItemsSource)newValue, getInnerLabelMemberPath()));
				}
				
				if (getOuterLabelMemberPath() != null)
				{
					setOuterLabelColumn(registerObjectColumn( (FastItemsSource)newValue, getOuterLabelMemberPath()));
				}
				
			}
		}
		
		// New path: register on the current source, which is non-null here because of the early
		// return. Setting a path to null leaves its column null after the deregistration above.
		if (newValue != null && newValue instanceof String)
		{
			switch (propertyName)
			{
				case ValueMemberPathPropertyName:
				{
					setValueColumn(registerDoubleColumn(getFastItemsSource(), getValueMemberPath()));
					break;
				}
				case InnerLabelMemberPathPropertyName:
				{
					setInnerLabelColumn(registerObjectColumn(getFastItemsSource(), getInnerLabelMemberPath()));
					break;
				}
				case OuterLabelMemberPathPropertyName:
				{
					setOuterLabelColumn(registerObjectColumn(getFastItemsSource(), getOuterLabelMemberPath()));
					break;
				}
			}
		}
		
	}

	/**
	 * Sends true only for VISIBLE; COLLAPSED or any other value becomes false. The old and new
	 * values are compared separately.
	 */
	private boolean handleVisibilityChanges(String propertyName, Object oldValue, Object newValue)
	{
		if (StringHelper.areEqual(propertyName, InnerLabelVisibilityPropertyName) || StringHelper.areEqual(propertyName, OuterLabelVisibilityPropertyName))
		{
			boolean oldbool = ((Visibility)oldValue) == Visibility.VISIBLE;
			boolean newbool = ((Visibility)newValue) == Visibility.VISIBLE;
			PropertyChangedMessage mes = new PropertyChangedMessage();
			mes.setPropertyName(propertyName);
			mes.setNewValue(newbool);
			mes.setOldValue(oldbool);
			getConfigurationMessages().sendMessage(mes);
			return true;
		}
		
		return false;
	}

	/**
	 * Old and new values are copied only when non-null; otherwise the message keeps what
	 * PropertyChangedMessage starts with.
	 */
	private boolean handleTimespans(String propertyName, Object oldValue, Object newValue)
	{
		if (StringHelper.areEqual(propertyName, TransitionDurationPropertyName))
		{
			PropertyChangedMessage mes = new PropertyChangedMessage();
			mes.setPropertyName(propertyName);
			if (oldValue != null)
			{
				mes.setOldValue(oldValue);
			}
			
			if (newValue != null)
			{
				mes.setNewValue(newValue);
			}
			
			getConfigurationMessages().sendMessage(mes);
			return true;
		}
		
		return false;
	}

	/**
	 * Requires a FastItemsSource; getCount instead returns 0 when there is none.
	 */
	@Override
	public Object getItem(int index)
	{
		return getFastItemsSource().getItem(index);
	}

	@Override
	public int getCount()
	{
		return (getFastItemsSource() != null ? getFastItemsSource().getCount() : 0);
	}

	private void selectedItemsChangedMessageReceived(Message message)
	{
	}

	/**
	 * Makes itemsList match newItemsList while keeping itemsDict in step. Items are removed in a
	 * second pass so the list is not changed while it is being enumerated. Survivors keep their
	 * order and new items are appended; for example, [a,b,c] merged with [c,d] becomes [c], then
	 * [c,d]. A duplicate in newItemsList is added once, because itemsDict is updated as items are
	 * added.
	 */
	private void mergeItems(IList__1<Object> itemsList, Dictionary__2<Object, Object> itemsDict, IList__1<Object> newItemsList, Dictionary__2<Object, Object> newItemsDict)
	{
		List__1<Object> toRemove = new List__1<Object>(new TypeInfo(Object.class));
		IEnumerator__1<Object> enumerator = itemsList.getEnumerator();
		while (enumerator.moveNext())
		{
			Object current = enumerator.getCurrent();
			if (!newItemsDict.containsKey(current))
			{
				toRemove.addObject(current);
			}
			
		}
		
		enumerator = toRemove.getEnumerator();
		while (enumerator.moveNext())
		{
			Object current = enumerator.getCurrent();
			itemsList.remove(current);
			itemsDict.removeKey(current);
		}
		
		enumerator = newItemsList.getEnumerator();
		while (enumerator.moveNext())
		{
			Object current = enumerator.getCurrent();
			if (!itemsDict.containsKey(current))
			{
				itemsList.add(current);
				itemsDict.add(current, current);
			}
			
		}
		
	}

	private void selectedItems_CollectionChanged(Object sender, NotifyCollectionChangedEventArgs e)
	{
	}

	private EventHandler__1<FastItemsSourceEventArgs> fastItemsSource_Event;
	/**
	 * Set through provideContainer and sent under the name "Container" via the generic route.
	 */
	private Object _container = null;
	public void provideContainer(Object container)
	{
		Object old = _container;
		_container = container;
		onPropertyChanged("Container", old, container);
	}

	/**
	 * Carries no size; it only signals that the container changed size.
	 */
	public void notifyResized()
	{
		getConfigurationMessages().sendMessage(new ContainerSizeChangedMessage());
	}

	/**
	 * The public notify* methods build standard collection-change args and pass them to notifyData
	 * with the changed collection.
	 */
	public void notifySetItem(Object data, int index, Object oldItem, Object newItem)
	{
		notifyData(data, new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.REPLACE, newItem, oldItem, index));
	}

	public void notifyClearItems(Object data)
	{
		notifyData(data, new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.RESET));
	}

	public void notifyInsertItem(Object data, int index, Object newItem)
	{
		notifyData(data, new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.ADD, newItem, index));
	}

	public void notifyRemoveItem(Object data, int index, Object oldItem)
	{
		notifyData(data, new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.REMOVE, oldItem, index));
	}

	/**
	 * Forwards only when data is the collection wrapped as ItemsSource; the wrappers compare by
	 * what they wrap. Changes to any other collection, or with no FastItemsSource, are dropped.
	 * The source then raises its event, which reaches dataUpdated.
	 */
	private void notifyData(Object data, NotifyCollectionChangedEventArgs args)
	{
		if (getItemsSource() != null && getItemsSource().equals(new CollectionWrapper(data)))
		{
			FastItemsSource fs = getFastItemsSource();
			if (fs != null)
			{
				fs.handleCollectionChanged(args);
			}
			
		}
		
	}

	public double setOutlineThickness(double value)
	{
		setValue(outlineThicknessProperty, value);
		return value;
	}

	public double getOutlineThickness()
	{
		return (Double)getValue(outlineThicknessProperty);
	}

	/**
	 * Returns null when there is no connector.
	 */
	private XamFunnelController cntrl()
	{
		XamFunnelConnector c = this.getConnector();
		return c == null ? null : c.getController();
	}

	/**
	 * Returns null when there is no connector or controller, which makes the selection methods
	 * below do nothing.
	 */
	private SliceSelectionManager ssm()
	{
		XamFunnelController c = this.cntrl();
		return c == null ? null : c.getSliceSelectionManager();
	}

	/**
	 * Clears the selection, then toggles each index from the last entry to the first. For [2,0],
	 * index 0 is toggled and then index 2. Each toggle passes the controller's value-column entry
	 * for that index. Null input just clears the selection. The visuals are refreshed, and the
	 * array passed in is returned.
	 */
	public int[] setSelectedIndexes(int[] value)
	{
		SliceSelectionManager m = this.ssm();
		if (m == null)
		{
			return value;
		}
		
		XamFunnelController c = this.cntrl();
		m.clearSelection();
		int i = (value == null ? 0 : value.length);
		while (i-- > 0)
		{
			m.toggleSelection(value[i], c.getValueColumn().getValues().getItem(value[i]));
		}
		
		c.setRefreshRequired(true);
		c.refreshVisuals();
		return value;
	}

	/**
	 * Null when no selection manager is reachable.
	 */
	public int[] getSelectedIndexes()
	{
		SliceSelectionManager m = this.ssm();
		return m == null ? null : m.getSelectedItems();
	}

	/**
	 * Indexes whose value-column entry is null are skipped without a refresh. The manager fetched
	 * again from the controller is the same one ssm returned.
	 */
	public void toggleSelection(int index)
	{
		SliceSelectionManager m = this.ssm();
		if (m == null)
		{
			return;
		}
		
		XamFunnelController c = this.cntrl();
		Object y = c.getValueColumn().getValues().getItem(index);
		if (y != null)
		{
			SliceSelectionManager man = c.getSliceSelectionManager();
			man.toggleSelection(index, y);
			c.setRefreshRequired(true);
			c.refreshVisuals();
		}
		
	}

	/**
	 * One visual-data entry per controller slice, in slice order. The entries are read from the
	 * list's inner array up to getCount. The viewport rectangle starts at (0, 0) with the
	 * controller's viewport width and height.
	 */
	public FunnelChartVisualData exportVisualData()
	{
		FunnelChartVisualData result = new FunnelChartVisualData();
		List__1<SliceInfo> slices = this.getConnector().getController().getSlices();
		for (int i = 0; i < slices.getCount(); i++)
		{
			FunnelSliceVisualData sliceVisData = slices.inner[i].exportVisualData();
			result.getSlices().add(sliceVisData);
		}
		
		result.setName(this.getName());
		result.setViewport(new Rect(0, 0, this.getConnector().getController().getViewportWidth(), this.getConnector().getController().getViewportHeight()));
		return result;
	}

	/**
	 * Coordinates are scaled by the viewport before serializing, unlike exportVisualData, which
	 * returns them unscaled.
	 */
	public String exportSerializedVisualData()
	{
		FunnelChartVisualData data = this.exportVisualData();
		data.scaleByViewport();
		return data.serialize();
	}

	/**
	 * Holds a single handler; setting replaces any previous one rather than combining it.
	 */
	public void setSliceClicked(FunnelSliceClickedEventHandler value)
	{
		this.sliceClicked = value;
	}

	public FunnelSliceClickedEventHandler sliceClicked = null;
	public FunnelSliceClickedEventHandler getSliceClicked()
	{
		return this.sliceClicked;
	}

	/**
	 * Does nothing when no handler is set. The index is always copied, but the item is filled in
	 * only when 0 <= index < count. For example, with 4 items, index 4 leaves the item unset. A
	 * FastItemsSource is required once a handler exists.
	 */
	private void sliceClickedMessageReceived(Message message)
	{
		SliceClickedMessage mes = (SliceClickedMessage)message;
		if (this.getSliceClicked() != null)
		{
			FunnelSliceClickedEventArgs args = new FunnelSliceClickedEventArgs();
			args.setIndex(mes.getIndex());
			if (getFastItemsSource().getCount() > mes.getIndex() && mes.getIndex() >= 0)
			{
				args.setItem(getFastItemsSource().getItem(mes.getIndex()));
			}
			
			this.getSliceClicked().invoke(this, args);
		}
		
	}
}
