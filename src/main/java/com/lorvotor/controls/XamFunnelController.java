/*
 * Turns the funnel's settings and data into drawn slices through message channels. Configuration
 * messages update cached settings and columns, and interaction messages update the viewport and
 * the pressed slice. Most handlers end in requestRefresh, which queues one doRefresh on the
 * container's next redraw. doRefresh builds a target FunnelFrame with buildFrame, rebuilds the
 * legend when it is marked dirty, and then shows the target at once or animates to it from the
 * frame on screen. For every frame it draws, it sends a clear message, then one slice message and
 * an optional outer label message per slice. Hit testing reads the frame on screen, and clicks go
 * back on the model update channel.
 */
package com.lorvotor.controls;

/**
 * Lays the funnel out. It learns the model's settings and data from the configuration messages
 * and the view's size and input from the interaction messages. From them it builds a FunnelFrame
 * (one SliceInfo per item, top to bottom), animates from the shown frame to it, and sends each
 * frame to the view as rendering messages. Clicks on slices go back to the model as model update
 * messages.
 */
class XamFunnelController
{
	/**
	 * Precondition: must be set before the first refresh, because buildFrame and updateLegend call
	 * it directly for label sizes and default palettes.
	 */
	public XamFunnelView funnelView;

	private ServiceProvider _serviceProvider;
	private MessageChannel _configurationMessages;
	private MessageChannel _interactionMessages;
	private MessageChannel _renderingMessages;
	private MessageChannel _modelUpdateMessages;
	/**
	 * Dispatches each received message by its class to the handlers added in the constructor.
	 */
	private MessageHandler _messageHandler = new MessageHandler();
	/**
	 * Holds the selected slice indexes. Clicks toggle them, and buildFrame styles the slices from
	 * them.
	 */
	private SliceSelectionManager _sliceSelectionManager = new SliceSelectionManager();

	private IItemProvider _itemProvider;
	/**
	 * The three columns are created once, and only their values are replaced afterwards.
	 */
	private ObjectColumn _valueColumn = new ObjectColumn();
	private ObjectColumn _innerLabelColumn = new ObjectColumn();
	private ObjectColumn _outerLabelColumn = new ObjectColumn();

	private double _bottomEdgeWidth = XamFunnelChartImplementation.BottomEdgeWidth_Default;
	private boolean _innerLabelsShown = true;
	private boolean _outerLabelsShown = false;
	private OuterLabelAlignment _outerLabelAlignment = OuterLabelAlignment.LEFT;
	private FunnelSliceDisplay _funnelSliceDisplay = FunnelSliceDisplay.UNIFORM;
	/**
	 * Control points in the funnel's unit box. Both defaults sit at mid-width, one at the top and
	 * one at the bottom.
	 */
	private Point _upperBezierControlPoint = new Point(0.5, 0.0);
	private Point _lowerBezierControlPoint = new Point(0.5, 1.0);
	private BrushCollection _brushes;
	private BrushCollection _outlines;
	private Func__4<Object, Integer, Object, String> _formatInnerLabel;
	private Func__4<Object, Integer, Object, String> _formatOuterLabel;
	/**
	 * In milliseconds; a value of 0 shows each new frame at once.
	 */
	private int _transitionDuration;
	private boolean _isInverted;
	private boolean _useBezierCurve;
	private boolean _allowSliceSelection;
	private boolean _useUnselectedStyle;
	private Style _selectedSliceStyle;
	private Style _unselectedSliceStyle;
	private double _outlineThickness = XamFunnelChartImplementation.OutlineThickness_Default;
	private ItemLegendImplementation _legend;
	private DataTemplate _legendItemTemplate;
	private boolean _useOuterLabelsForLegend;

	private ComponentContainer _container;
	private double _viewportWidth;
	private double _viewportHeight;
	/**
	 * The frame on screen. During an animation it is a separate frame that each tick rewrites
	 * between _previousFrame and _targetFrame.
	 */
	private FunnelFrame _currentFrame = new FunnelFrame();
	private FunnelFrame _previousFrame;
	private FunnelFrame _targetFrame;
	private DoubleAnimator _animator;
	/**
	 * _refreshRequired marks the layout as stale, and _refreshPending marks that a doRefresh is
	 * already queued. Together they mean many changes in one pass cost a single layout.
	 */
	private boolean _refreshRequired;
	private boolean _refreshPending;
	/**
	 * Set by any change that alters the legend entries, and cleared when doRefresh rebuilds the
	 * legend.
	 */
	private boolean _legendDirty;
	/**
	 * The slice index under the last press, or -1 when no press is open.
	 */
	private int _pressedIndex = -1;

	/**
	 * Added on both sides of the widest outer label, and before each outer label's position.
	 */
	private static final double LabelPadding = 4.0;
	/**
	 * The number of segments per curved slice side, which gives 11 points on each side.
	 */
	private static final int BezierSteps = 10;

	public XamFunnelController()
	{
		_messageHandler.addHandler(PropertyChangedMessage.class, new MessageHandlerEventHandler(this, "Lorvotor.Controls.Charts.XamFunnelController.PropertyChangedMessageReceived")
		{
			public void invoke(Message m)
			{
				propertyChangedMessageReceived((PropertyChangedMessage)m);
			}
		});
		_messageHandler.addHandler(DataUpdatedMessage.class, new MessageHandlerEventHandler(this, "Lorvotor.Controls.Charts.XamFunnelController.DataUpdatedMessageReceived")
		{
			public void invoke(Message m)
			{
				// New data can change the legend entries, so the legend is marked for rebuilding
				// as well as the layout.
				_legendDirty = true;
				requestRefresh();
			}
		});
		_messageHandler.addHandler(ViewportChangedMessage.class, new MessageHandlerEventHandler(this, "Lorvotor.Controls.Charts.XamFunnelController.ViewportChangedMessageReceived")
		{
			public void invoke(Message m)
			{
				ViewportChangedMessage message = (ViewportChangedMessage)m;
				_viewportWidth = message.getNewWidth();
				_viewportHeight = message.getNewHeight();
				requestRefresh();
			}
		});
		// Takes the size from the container when one is set and otherwise keeps the last viewport
		// size. A refresh is requested either way.
		_messageHandler.addHandler(ContainerSizeChangedMessage.class, new MessageHandlerEventHandler(this, "Lorvotor.Controls.Charts.XamFunnelController.ContainerSizeChangedMessageReceived")
		{
			public void invoke(Message m)
			{
				if (_container != null)
				{
					_viewportWidth = _container.getWidth();
					_viewportHeight = _container.getHeight();
				}
				requestRefresh();
			}
		});
		// Label sizes feed the outer label column's width and the inner label bounds, so the
		// layout is redone.
		_messageHandler.addHandler(LabelSizeChangedMessage.class, new MessageHandlerEventHandler(this, "Lorvotor.Controls.Charts.XamFunnelController.LabelSizeChangedMessageReceived")
		{
			public void invoke(Message m)
			{
				requestRefresh();
			}
		});
		_messageHandler.addHandler(MouseButtonMessage.class, new MessageHandlerEventHandler(this, "Lorvotor.Controls.Charts.XamFunnelController.MouseButtonMessageReceived")
		{
			public void invoke(Message m)
			{
				mouseButtonMessageReceived((MouseButtonMessage)m);
			}
		});
	}

	//region Services

	/**
	 * Listens on the configuration and interaction channels of the provider, and sends on its
	 * rendering and model update channels.
	 */
	public ServiceProvider setServiceProvider(ServiceProvider value)
	{
		MessageEventHandler received = new MessageEventHandler(this, "Lorvotor.Controls.Charts.XamFunnelController.MessageReceived")
		{
			public void invoke(Message m)
			{
				_messageHandler.messageReceived(m);
			}
		};
		if (_configurationMessages != null)
		{
			_configurationMessages.detachTarget(received);
		}
		if (_interactionMessages != null)
		{
			_interactionMessages.detachTarget(received);
		}
		// With a null provider, all four channel fields become null.
		_serviceProvider = value;
		// Channels are looked up by service name. Configuration and interaction messages are
		// listened to, while rendering and model update channels are only sent on.
		_configurationMessages = value == null ? null : (MessageChannel)value.getService("ConfigurationMessages");
		_interactionMessages = value == null ? null : (MessageChannel)value.getService("InteractionMessages");
		_renderingMessages = value == null ? null : (MessageChannel)value.getService("RenderingMessages");
		_modelUpdateMessages = value == null ? null : (MessageChannel)value.getService("ModelUpdateMessages");
		if (_configurationMessages != null)
		{
			_configurationMessages.attachTarget(received);
		}
		if (_interactionMessages != null)
		{
			_interactionMessages.attachTarget(received);
		}
		return value;
	}

	public ServiceProvider getServiceProvider()
	{
		return _serviceProvider;
	}

	public SliceSelectionManager getSliceSelectionManager()
	{
		return _sliceSelectionManager;
	}

	/**
	 * The slices as shown now.
	 */
	public List__1<SliceInfo> getSlices()
	{
		return _currentFrame.getSlices();
	}

	/**
	 * The items' values, as the model's value column holds them.
	 */
	public ObjectColumn getValueColumn()
	{
		return _valueColumn;
	}

	public double getViewportWidth()
	{
		return _viewportWidth;
	}

	public double getViewportHeight()
	{
		return _viewportHeight;
	}

	//endregion

	//region Messages

	private void propertyChangedMessageReceived(PropertyChangedMessage message)
	{
		// Each case casts the new value to the type that property carries.
		Object value = message.getNewValue();
		switch (message.getPropertyName())
		{
			// Changes to the data, labels, palettes, formatters and legend settings mark the
			// legend dirty as well as the layout.
			case "ItemProvider":
				_itemProvider = (IItemProvider)value;
				_legendDirty = true;
				break;
			case XamFunnelChartImplementation.ValueColumnPropertyName:
				_valueColumn.setValues(value);
				_legendDirty = true;
				break;
			case XamFunnelChartImplementation.InnerLabelColumnPropertyName:
				_innerLabelColumn.setValues(value);
				_legendDirty = true;
				break;
			case XamFunnelChartImplementation.OuterLabelColumnPropertyName:
				_outerLabelColumn.setValues(value);
				_legendDirty = true;
				break;
			case XamFunnelChartImplementation.BottomEdgeWidthPropertyName:
				_bottomEdgeWidth = (Double)value;
				break;
			case XamFunnelChartImplementation.InnerLabelVisibilityPropertyName:
				_innerLabelsShown = (Boolean)value;
				break;
			case XamFunnelChartImplementation.OuterLabelVisibilityPropertyName:
				_outerLabelsShown = (Boolean)value;
				break;
			case XamFunnelChartImplementation.OuterLabelAlignmentPropertyName:
				_outerLabelAlignment = (OuterLabelAlignment)value;
				break;
			case XamFunnelChartImplementation.FunnelSliceDisplayPropertyName:
				_funnelSliceDisplay = (FunnelSliceDisplay)value;
				break;
			case XamFunnelChartImplementation.UpperBezierControlPointPropertyName:
				_upperBezierControlPoint = (Point)value;
				break;
			case XamFunnelChartImplementation.LowerBezierControlPointPropertyName:
				_lowerBezierControlPoint = (Point)value;
				break;
			case XamFunnelChartImplementation.BrushesPropertyName:
				_brushes = (BrushCollection)value;
				_legendDirty = true;
				break;
			case XamFunnelChartImplementation.OutlinesPropertyName:
				_outlines = (BrushCollection)value;
				_legendDirty = true;
				break;
			case XamFunnelChartImplementation.FormatInnerLabelPropertyName:
				_formatInnerLabel = (Func__4<Object, Integer, Object, String>)value;
				_legendDirty = true;
				break;
			case XamFunnelChartImplementation.FormatOuterLabelPropertyName:
				_formatOuterLabel = (Func__4<Object, Integer, Object, String>)value;
				_legendDirty = true;
				break;
			case XamFunnelChartImplementation.TransitionDurationPropertyName:
				// The duration only matters at the next refresh, so the case returns without
				// requesting one. A null duration counts as 0.
				_transitionDuration = value == null ? 0 : (Integer)value;
				return;
			case XamFunnelChartImplementation.IsInvertedPropertyName:
				_isInverted = (Boolean)value;
				break;
			case XamFunnelChartImplementation.UseBezierCurvePropertyName:
				_useBezierCurve = (Boolean)value;
				break;
			case XamFunnelChartImplementation.AllowSliceSelectionPropertyName:
				_allowSliceSelection = (Boolean)value;
				// Selection permission is read only when a click arrives, so changing it needs no
				// refresh.
				return;
			case XamFunnelChartImplementation.UseUnselectedStylePropertyName:
				_useUnselectedStyle = (Boolean)value;
				break;
			case XamFunnelChartImplementation.SelectedSliceStylePropertyName:
				_selectedSliceStyle = (Style)value;
				break;
			case XamFunnelChartImplementation.UnselectedSliceStylePropertyName:
				_unselectedSliceStyle = (Style)value;
				break;
			case XamFunnelChartImplementation.OutlineThicknessPropertyName:
				_outlineThickness = (Double)value;
				break;
			case XamFunnelChartImplementation.LegendPropertyName:
				// When a different legend replaces the old one, the old legend's items for this
				// control are cleared first, so entries do not linger there.
				if (_legend != null && _legend != value && _itemProvider instanceof Control)
				{
					_legend.clearLegendItems((Control)_itemProvider);
				}
				_legend = (ItemLegendImplementation)value;
				_legendDirty = true;
				break;
			case XamFunnelChartImplementation.LegendItemTemplatePropertyName:
				_legendItemTemplate = (DataTemplate)value;
				_legendDirty = true;
				break;
			case XamFunnelChartImplementation.UseOuterLabelsForLegendPropertyName:
				_useOuterLabelsForLegend = (Boolean)value;
				_legendDirty = true;
				break;
			// The container message is passed on to the view, and the viewport takes the new
			// container's size. Later refreshes are queued on this container.
			case "Container":
				_container = (ComponentContainer)value;
				_renderingMessages.sendMessage(message);
				if (_container != null)
				{
					_viewportWidth = _container.getWidth();
					_viewportHeight = _container.getHeight();
				}
				break;
			case XamFunnelChartImplementation.TextStylePropertyName:
			case XamFunnelChartImplementation.OuterLabelTextStylePropertyName:
				// The view draws the labels, so their fonts are its business; it tells back when
				// the labels' sizes change.
				_renderingMessages.sendMessage(message);
				return;
			// Names that are not listed change nothing and request no refresh.
			default:
				return;
		}
		// Reached by every case that breaks out of the switch.
		requestRefresh();
	}

	/**
	 * A press and a release on the same slice click it: that toggles its selection where allowed
	 * and tells the model.
	 */
	private void mouseButtonMessageReceived(MouseButtonMessage message)
	{
		// The hit test runs on both the press and the release, each against the frame shown at
		// that moment.
		int index = hitTest(message.getPosition());
		if (message.getAction() == MouseButtonAction.DOWN)
		{
			_pressedIndex = index;
			return;
		}
		// Any release reads and resets the pressed index, so only a press and release on the same
		// slice count as a click. Example: a press on slice 2 and a release on slice 3 give 3 !=
		// 2, so nothing happens.
		int pressed = _pressedIndex;
		_pressedIndex = -1;
		if (index < 0 || index != pressed)
		{
			return;
		}
		// Selection toggles only where it is allowed. The model receives the whole selection, and
		// a refresh restyles the slices.
		if (_allowSliceSelection)
		{
			_sliceSelectionManager.toggleSelection(index, valueAt(_valueColumn, index));
			SelectedItemsChangedMessage changed = new SelectedItemsChangedMessage();
			changed.setSelectedIndexes(_sliceSelectionManager.getSelectedItems());
			_modelUpdateMessages.sendMessage(changed);
			requestRefresh();
		}
		// The click is reported whether or not selection is allowed. It carries the item when the
		// provider has one at that index, and null otherwise.
		SliceClickedMessage clicked = new SliceClickedMessage();
		clicked.setIndex(index);
		clicked.setItem(_itemProvider != null && index < _itemProvider.getCount() ? _itemProvider.getItem(index) : null);
		_modelUpdateMessages.sendMessage(clicked);
	}

	/**
	 * The index of the topmost shown slice under the point, or -1.
	 */
	private int hitTest(Point position)
	{
		SliceInfoList slices = _currentFrame.getSlices();
		// Searches from the last slice back, so where slices overlap the later-drawn one wins. The
		// slice's own index is returned, not the loop position.
		for (int i = slices.getCount() - 1; i >= 0; i--)
		{
			SliceInfo slice = slices.inner[i];
			if (slice != null && slice.getSlice().getPoints() != null && PolygonUtil.polygonContainsPoint(slice.getSlice().getPoints(), position))
			{
				return slice.getIndex();
			}
		}
		return -1;
	}

	//endregion

	//region Refresh

	public void setRefreshRequired(boolean value)
	{
		_refreshRequired = value;
	}

	private void requestRefresh()
	{
		// Marks the layout as stale, then tries to queue a refresh.
		setRefreshRequired(true);
		refreshVisuals();
	}

	/**
	 * When a refresh is required, queues one on the container's next redraw.
	 */
	public void refreshVisuals()
	{
		// Returns without queuing when nothing is stale, when a refresh is already queued, or when
		// there is no container yet. In the last case the layout stays stale until a later request
		// finds a container.
		if (!_refreshRequired || _refreshPending || _container == null)
		{
			return;
		}
		_refreshPending = true;
		_container.makePending(new Action(this, "Lorvotor.Controls.Charts.XamFunnelController.DoRefresh")
		{
			public void invoke()
			{
				doRefresh();
			}
		});
	}

	/**
	 * Builds the new frame and shows it: at once, or over TransitionDuration milliseconds from
	 * the frame shown now.
	 */
	private void doRefresh()
	{
		// Pending is cleared first so that a request made from here on can queue another refresh.
		_refreshPending = false;
		if (!_refreshRequired)
		{
			return;
		}
		// Cleared before building, so a change that arrives afterwards marks the layout stale
		// again.
		_refreshRequired = false;
		FunnelFrame target = buildFrame();
		if (_legendDirty)
		{
			_legendDirty = false;
			updateLegend();
		}
		// Any running animation stops before a new one starts, so only one animator writes to
		// _currentFrame.
		if (_animator != null)
		{
			_animator.stop();
		}
		// Animates only with a positive duration, slices already on screen and a tick provider;
		// otherwise the target is shown directly. The first layout therefore never animates,
		// because no slices are on screen yet.
		if (_transitionDuration > 0 && _currentFrame.getSlices().getCount() > 0 && DoubleAnimator.getTickProvider() != null)
		{
			_previousFrame = _currentFrame;
			_targetFrame = target;
			// A new frame receives the interpolation, so the previous frame stays intact as the
			// starting point.
			_currentFrame = new FunnelFrame();
			FunnelFrame.interpolate(_currentFrame, _previousFrame, _targetFrame, 0.0);
			_animator = new DoubleAnimator(0.0, 1.0, _transitionDuration);
			_animator.setPropertyChanged(new PropertyChangedEventHandler(this, "Lorvotor.Controls.Charts.XamFunnelController.Animator_PropertyChanged")
			{
				public void invoke(Object sender, PropertyChangedEventArgs e)
				{
					// Each tick rewrites _currentFrame at the animator's progress, which runs from
					// 0 to 1, and redraws it.
					FunnelFrame.interpolate(_currentFrame, _previousFrame, _targetFrame, _animator.getTransitionProgress());
					renderFrame(_currentFrame);
				}
			});
			_animator.start();
		}
		else
		{
			_currentFrame = target;
		}
		// Draws at once either the starting frame at progress 0 or the target itself.
		renderFrame(_currentFrame);
	}

	private void renderFrame(FunnelFrame frame)
	{
		// The view is cleared first, then the slices are sent in order, so later slices are drawn
		// over earlier ones.
		_renderingMessages.sendMessage(new ClearMessage());
		// A negative thickness falls back to 1.0, the same rule buildFrame uses.
		double outlineThickness = _outlineThickness >= 0 ? _outlineThickness : 1.0;
		for (int i = 0; i < frame.getSlices().getCount(); i++)
		{
			SliceInfo slice = frame.getSlices().inner[i];
			RenderSliceMessage sliceMessage = new RenderSliceMessage();
			sliceMessage.setSlice(slice.getSlice());
			sliceMessage.outlineThickness = outlineThickness;
			_renderingMessages.sendMessage(sliceMessage);
			if (slice.getHasOuterLabel())
			{
				RenderOuterLabelMessage labelMessage = new RenderOuterLabelMessage();
				labelMessage.setLabel(slice.getOuterLabel());
				labelMessage.setPosition(slice.getOuterLabelPosition());
				labelMessage.setOuterLabelWidth(frame.getOuterLabelWidth());
				labelMessage.setSliceInfo(slice);
				_renderingMessages.sendMessage(labelMessage);
			}
		}
		// Asks the container to redraw once all the messages have been sent.
		if (_container != null)
		{
			_container.invalidate();
		}
	}

	//endregion

	//region Layout

	private static Object valueAt(ObjectColumn column, int index)
	{
		// Returns null when the column has no values or the index is past their end.
		return column.getValues() != null && index < column.getValues().getCount() ? column.getValues().getItem(index) : null;
	}

	private int getItemCount()
	{
		// The slice count is the smaller of the value count and the provider's count, and 0
		// without values or a provider. Example: 5 values and 4 items give 4 slices.
		int count = _valueColumn.getValues() == null ? 0 : _valueColumn.getValues().getCount();
		return _itemProvider == null ? 0 : Math.min(count, _itemProvider.getCount());
	}

	private static double toDouble(Object value)
	{
		// A value that is not a Number becomes NaN, which weighting later treats as 0.
		return value instanceof Number ? ((Number)value).doubleValue() : Double.NaN;
	}

	/**
	 * A label's text: the formatter's when one is set, else the label's value.
	 */
	private String labelText(Func__4<Object, Integer, Object, String> format, int index, Object data)
	{
		// The formatter receives the item, its index and the label data, and it runs even when the
		// data is null.
		if (format != null)
		{
			return format.invoke(_itemProvider.getItem(index), index, data);
		}
		if (data instanceof Double)
		{
			// A Double is written with the fewest decimals needed; any other value uses toString.
			return NumberUtil.doubleToMinDecimalsString((Double)data);
		}
		return data == null ? null : data.toString();
	}

	private String innerLabelText(int index)
	{
		// Inner labels fall back to the value column when no inner label column is set.
		Object data = _innerLabelColumn.getValues() != null ? valueAt(_innerLabelColumn, index) : valueAt(_valueColumn, index);
		return labelText(_formatInnerLabel, index, data);
	}

	private String outerLabelText(int index)
	{
		return labelText(_formatOuterLabel, index, valueAt(_outerLabelColumn, index));
	}

	private Brush paletteBrush(BrushCollection palette, BrushCollection fallback, int index)
	{
		// A null or empty palette falls back to the view's default. The index wraps around the
		// chosen palette, so index 5 over 3 brushes takes brush 2.
		BrushCollection brushes = palette != null && palette.getCount() > 0 ? palette : fallback;
		return brushes == null || brushes.getCount() == 0 ? null : brushes.getItem(index % brushes.getCount());
	}

	/**
	 * Lays the items out from top to bottom: the funnel spans the width the outer labels leave,
	 * narrowing from the full width at its top to BottomEdgeWidth of it at its bottom (upside down
	 * when inverted), along straight edges or a bezier curve. Slices share the height equally, or
	 * by value when weighted.
	 */
	private FunnelFrame buildFrame()
	{
		FunnelFrame frame = new FunnelFrame();
		frame.setInnerLabelsShown(_innerLabelsShown);
		frame.setOuterLabelsShown(_outerLabelsShown);
		// Any alignment other than RIGHT puts the outer labels on the left.
		frame.setOuterAlignedLeft(_outerLabelAlignment != OuterLabelAlignment.RIGHT);
		int count = getItemCount();
		double width = _viewportWidth;
		double height = _viewportHeight;
		// With no items or no area, an empty frame is returned and nothing is drawn.
		if (count == 0 || width <= 0 || height <= 0)
		{
			return frame;
		}

		// The outer label texts are made once and used both for measuring and for the slices.
		String[] outerTexts = new String[count];
		double outerWidth = 0;
		if (_outerLabelsShown)
		{
			ObjectColumn outerColumn = new ObjectColumn();
			List__1<Object> texts = new List__1<Object>(new TypeInfo(Object.class));
			for (int i = 0; i < count; i++)
			{
				outerTexts[i] = outerLabelText(i);
				texts.add(outerTexts[i]);
			}
			outerColumn.setValues(texts);
			// The label column is as wide as the widest text plus padding on each side, but never
			// more than half the viewport. Example: with width 600 and a widest label of 80, the
			// column is 88 wide.
			outerWidth = Math.min(width / 2.0, funnelView.decideWidth(outerColumn) + 2 * LabelPadding);
		}
		frame.setOuterLabelWidth(outerWidth);
		// The funnel fills the rest of the width, on the side away from the labels. Example: with
		// width 600 and an 88-wide column on the left, the funnel spans 88 to 600 and is centred
		// at 344.
		double funnelLeft = frame.getOuterAlignedLeft() ? outerWidth : 0;
		double funnelWidth = width - outerWidth;
		double centerX = funnelLeft + funnelWidth / 2.0;
		double outerLeft = frame.getOuterAlignedLeft() ? 0 : width - outerWidth;

		double[] heights = new double[count];
		double total = 0;
		for (int i = 0; i < count; i++)
		{
			double v = toDouble(valueAt(_valueColumn, i));
			// Uniform display gives every slice a weight of 1. Weighted display uses each value,
			// and zero, negative or non-numeric values take no height.
			heights[i] = _funnelSliceDisplay == FunnelSliceDisplay.WEIGHTED ? (v > 0 ? v : 0) : 1;
			total += heights[i];
		}

		BrushCollection defaultBrushes = funnelView.getDefaultBrushes();
		BrushCollection defaultOutlines = funnelView.getDefaultOutlines();
		// The unselected style applies only once at least one slice is selected.
		boolean anySelected = _sliceSelectionManager.getCount() > 0;
		double top = 0;
		for (int i = 0; i < count; i++)
		{
			// Each slice gets its share of the total height. Example: weights 3 and 1 in a
			// viewport 200 high give slices from 0 to 150 and from 150 to 200. When every weight
			// is 0, all slices collapse to height 0 at the top.
			double bottom = total > 0 ? top + heights[i] / total * height : top;
			SliceInfo info = new SliceInfo();
			info.setIndex(i);
			SliceAppearance slice = info.getSlice();
			slice.setIndex(i);
			slice.setItem(_itemProvider.getItem(i));
			// The corners sit on the funnel's edges at the slice's top and bottom, mirrored about
			// the centre line.
			slice.setUpperLeft(new Point(centerX - halfWidth(top, funnelWidth, height), top));
			slice.setUpperRight(new Point(centerX + halfWidth(top, funnelWidth, height), top));
			slice.setLowerRight(new Point(centerX + halfWidth(bottom, funnelWidth, height), bottom));
			slice.setLowerLeft(new Point(centerX - halfWidth(bottom, funnelWidth, height), bottom));
			if (_useBezierCurve)
			{
				PointList right = new PointList();
				PointList left = new PointList();
				// The right edge runs from bottom to top and the left edge from top to bottom, so
				// the two lists walk the outline in one direction around the slice.
				for (int s = 0; s <= BezierSteps; s++)
				{
					double yUp = bottom - (bottom - top) * s / BezierSteps;
					double yDown = top + (bottom - top) * s / BezierSteps;
					right.add(new Point(centerX + halfWidth(yUp, funnelWidth, height), yUp));
					left.add(new Point(centerX - halfWidth(yDown, funnelWidth, height), yDown));
				}
				slice.setRightBezierPoints(right);
				slice.setBezierPoints(left);
			}
			slice.setFill(paletteBrush(_brushes, defaultBrushes, i));
			slice.setOutline(paletteBrush(_outlines, defaultOutlines, i));
			slice.setOutlineThickness(_outlineThickness >= 0 ? _outlineThickness : 1.0);
			slice.setVisibility(Visibility.VISIBLE);
			// Selected slices take the selected style. Others take the unselected style only when
			// it is enabled and some slice is selected; otherwise no style is set.
			boolean selected = _sliceSelectionManager.isSelected(i);
			info.setIsSelected(selected);
			if (selected)
			{
				slice.setStyle(_selectedSliceStyle);
			}
			else if (anySelected && _useUnselectedStyle)
			{
				slice.setStyle(_unselectedSliceStyle);
			}

			Point middle = new Point(centerX, (top + bottom) / 2.0);
			slice.setInnerLabel(innerLabelText(i));
			// The inner label text is always stored. It is flagged and measured only when inner
			// labels are shown, and it is centred on the slice's middle.
			slice.setHasInnerLabel(_innerLabelsShown);
			slice.setInnerLabelPosition(middle);
			if (slice.getHasInnerLabel())
			{
				Size size = funnelView.decideLabelSize(info, false);
				slice.setInnerLabelBounds(new Rect(middle.getX() - size.getWidth() / 2.0, middle.getY() - size.getHeight() / 2.0, size.getWidth(), size.getHeight()));
			}
			if (_outerLabelsShown)
			{
				info.setOuterLabel(outerTexts[i]);
				info.setHasOuterLabel(true);
				// Outer labels sit in the label column at the slice's middle height, indented by
				// the padding. Their bounds span the column's full width.
				info.setOuterLabelPosition(new Point(outerLeft + LabelPadding, middle.getY()));
				double labelHeight = funnelView.getOuterLabelHeight();
				slice.setOuterLabelBounds(new Rect(outerLeft, middle.getY() - labelHeight / 2.0, outerWidth, labelHeight));
			}
			// Called only after every corner and curve point has been set.
			slice.initPoints();
			frame.getSlices().add(info);
			// The next slice starts where this one ends, so the slices cover the height without
			// gaps.
			top = bottom;
		}
		return frame;
	}

	/**
	 * Half the funnel's width at the height y.
	 */
	private double halfWidth(double y, double funnelWidth, double height)
	{
		// y becomes a share of the height clamped to 0..1, then is flipped when inverted, so that
		// the narrow end moves to the top.
		double t = Math.max(0, Math.min(1, y / height));
		if (_isInverted)
		{
			t = 1 - t;
		}
		double inset;
		if (_useBezierCurve)
		{
			inset = bezierInset(t);
		}
		else
		{
			// With straight edges the inset grows linearly. Example: a BottomEdgeWidth of 0.5
			// gives an inset of 0.25 at the bottom, so the half width there is 0.25 of funnelWidth
			// and the bottom edge is half as wide as the top.
			inset = t * (1 - _bottomEdgeWidth) / 2.0;
		}
		return funnelWidth * (0.5 - inset);
	}

	/**
	 * The left edge as a cubic bezier in the funnel's unit box, from its top left corner (0, 0)
	 * through the two control points to its bottom left corner ((1 - BottomEdgeWidth) / 2, 1):
	 * the edge's inset from the left at the relative height t.
	 */
	private double bezierInset(double t)
	{
		// x3 is the bottom corner's inset, which matches what the straight edge reaches at t = 1.
		double x3 = (1 - _bottomEdgeWidth) / 2.0;
		double lo = 0;
		double hi = 1;
		// The curve's y only grows from 0 to 1, so its parameter for t is found by halving.
		for (int i = 0; i < 30; i++)
		{
			// Thirty halvings bring the parameter within 2^-30 of the one whose y equals t.
			double u = (lo + hi) / 2.0;
			if (cubic(0, _upperBezierControlPoint.getY(), _lowerBezierControlPoint.getY(), 1, u) < t)
			{
				lo = u;
			}
			else
			{
				hi = u;
			}
		}
		double u = (lo + hi) / 2.0;
		// The x value at that same parameter is the inset.
		return cubic(0, _upperBezierControlPoint.getX(), _lowerBezierControlPoint.getX(), x3, u);
	}

	private static double cubic(double p0, double p1, double p2, double p3, double u)
	{
		// The Bernstein form of a cubic: u = 0 gives p0, u = 1 gives p3, and u = 0.5 gives (p0 +
		// 3p1 + 3p2 + p3) / 8.
		double v = 1 - u;
		return v * v * v * p0 + 3 * v * v * u * p1 + 3 * v * u * u * p2 + u * u * u * p3;
	}

	//endregion

	//region Legend

	/**
	 * Gives the legend one entry per slice: a ContentControl holding the slice's data context,
	 * drawn by the legend item template. The entry's label is the inner label, or the outer one
	 * when the legend is to use those.
	 */
	private void updateLegend()
	{
		// Nothing is built without a legend, or when the item provider is not a Control that can
		// own the entries.
		if (_legend == null || !(_itemProvider instanceof Control))
		{
			return;
		}
		Control series = (Control)_itemProvider;
		List__1<UIElement> items = new List__1<UIElement>(new TypeInfo(UIElement.class));
		BrushCollection defaultBrushes = funnelView.getDefaultBrushes();
		BrushCollection defaultOutlines = funnelView.getDefaultOutlines();
		// The entries use the same count, labels and palettes as the slices, so the legend and
		// funnel colours match by index.
		int count = getItemCount();
		for (int i = 0; i < count; i++)
		{
			DataContext context = new DataContext();
			context.setSeries(series);
			context.setItem(_itemProvider.getItem(i));
			context.setItemLabel(_useOuterLabelsForLegend ? outerLabelText(i) : innerLabelText(i));
			context.setItemBrush(paletteBrush(_brushes, defaultBrushes, i));
			context.setOutline(paletteBrush(_outlines, defaultOutlines, i));
			ContentControl item = new ContentControl();
			item.setContent(context);
			item.setContentTemplate(_legendItemTemplate);
			items.add(item);
		}
		// The legend receives the whole list at once, tied to the series control.
		_legend.createLegendItems(items, series);
	}

	//endregion
}
