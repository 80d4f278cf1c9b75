/*
 * Turns messages from a rendering channel into drawing on a container's context, and turns the
 * container's resizes and its presses and releases into messages on an interaction channel.
 * setServiceProvider wires the two channels. A PropertyChangedMessage carrying the container
 * supplies the context, the default brushes and the event hooks. Until it arrives, clear, slice
 * and outer-label messages draw nothing. Font changes are stored and announced as label-size
 * changes. The controller measures labels through the two decider methods, which use the same font
 * fallbacks that drawing uses.
 */
package com.lorvotor.controls;

/**
 * Draws the funnel. It gets its container, fonts and frames from the rendering messages and
 * draws each slice and outer label as it arrives; it reports its size, and presses and releases
 * on it, as interaction messages. It measures labels for the controller.
 */
class XamFunnelView implements IFunnelLabelSizeDecider, IOuterLabelWidthDecider
{
	private ServiceProvider _serviceProvider;
	private MessageChannel _renderingMessages;
	private MessageChannel _interactionMessages;
	/**
	 * Routes each incoming message to the handler registered for its class in the constructor.
	 */
	private MessageHandler _messageHandler = new MessageHandler();
	private ComponentContainer _container;
	private RenderingContext _context;
	private EventProxy _eventProxy;
	/**
	 * Kept in a field so the very instance combined onto a container's SizeChanged is the one
	 * removed when the container is replaced; the mouse handlers below follow the same pattern.
	 */
	private ContainerSizeChangedEventHandler _containerSizeChanged = new ContainerSizeChangedEventHandler(this, "Lorvotor.Controls.Charts.XamFunnelView.Container_SizeChanged")
	{
		public void invoke(double width, double height)
		{
			viewportChanged();
		}
	};
	private MouseHandler _mouseDown = new MouseHandler(this, "Lorvotor.Controls.Charts.XamFunnelView.EventProxy_OnMouseDown")
	{
		public void invoke(Point position)
		{
			mouseButton(MouseButtonAction.DOWN, position);
		}
	};
	private MouseHandler _mouseUp = new MouseHandler(this, "Lorvotor.Controls.Charts.XamFunnelView.EventProxy_OnMouseUp")
	{
		public void invoke(Point position)
		{
			mouseButton(MouseButtonAction.UP, position);
		}
	};
	/**
	 * Null means labels fall back to the container's font, as getFont shows.
	 */
	private FontInfo _textStyle;
	private FontInfo _outerLabelTextStyle;
	private BrushCollection _defaultBrushes;
	private BrushCollection _defaultOutlines;
	private Brush _defaultFontBrush;
	private CreateCustomRenderingContainerHandler _createCustomRenderingContainer;
	private CreateCustomRenderingContainerHandler _createLegendBadgeContainer;

	/**
	 * Applied once per side, so a padded label grows by twice this in each dimension.
	 */
	private static final double LabelPadding = 2.0;

	public XamFunnelView()
	{
		_messageHandler.addHandler(PropertyChangedMessage.class, new MessageHandlerEventHandler(this, "Lorvotor.Controls.Charts.XamFunnelView.PropertyChangedMessageReceived")
		{
			public void invoke(Message m)
			{
				propertyChangedMessageReceived((PropertyChangedMessage)m);
			}
		});
		_messageHandler.addHandler(ClearMessage.class, new MessageHandlerEventHandler(this, "Lorvotor.Controls.Charts.XamFunnelView.ClearMessageReceived")
		{
			public void invoke(Message m)
			{
				// _context and _container are set together in onContainerProvided, so a non-null
				// context means the container's size can be read here.
				if (_context != null)
				{
					_context.clearRectangle(0, 0, _container.getWidth(), _container.getHeight());
				}
			}
		});
		_messageHandler.addHandler(RenderSliceMessage.class, new MessageHandlerEventHandler(this, "Lorvotor.Controls.Charts.XamFunnelView.RenderSliceMessageReceived")
		{
			public void invoke(Message m)
			{
				renderSlice((RenderSliceMessage)m);
			}
		});
		_messageHandler.addHandler(RenderOuterLabelMessage.class, new MessageHandlerEventHandler(this, "Lorvotor.Controls.Charts.XamFunnelView.RenderOuterLabelMessageReceived")
		{
			public void invoke(Message m)
			{
				renderOuterLabel((RenderOuterLabelMessage)m);
			}
		});
	}

	/**
	 * Listens on the provider's rendering channel and sends on its interaction channel.
	 */
	public ServiceProvider setServiceProvider(ServiceProvider value)
	{
		MessageEventHandler received = new MessageEventHandler(this, "Lorvotor.Controls.Charts.XamFunnelView.MessageReceived")
		{
			public void invoke(Message m)
			{
				_messageHandler.messageReceived(m);
			}
		};
		// Detaching happens before the fields are replaced, because afterwards _renderingMessages
		// already points at the new channel.
		if (_renderingMessages != null)
		{
			_renderingMessages.detachTarget(received);
		}
		_serviceProvider = value;
		// A null provider leaves both channels null, and nothing is attached.
		_renderingMessages = value == null ? null : (MessageChannel)value.getService("RenderingMessages");
		_interactionMessages = value == null ? null : (MessageChannel)value.getService("InteractionMessages");
		if (_renderingMessages != null)
		{
			_renderingMessages.attachTarget(received);
		}
		return value;
	}

	public CreateCustomRenderingContainerHandler setCreateCustomRenderingContainer(CreateCustomRenderingContainerHandler value)
	{
		return _createCustomRenderingContainer = value;
	}

	public CreateCustomRenderingContainerHandler setCreateLegendBadgeContainer(CreateCustomRenderingContainerHandler value)
	{
		return _createLegendBadgeContainer = value;
	}

	public CreateCustomRenderingContainerHandler getCreateLegendBadgeContainer()
	{
		return _createLegendBadgeContainer;
	}

	private void propertyChangedMessageReceived(PropertyChangedMessage message)
	{
		switch (message.getPropertyName())
		{
			case "Container":
				onContainerProvided((ComponentContainer)message.getNewValue());
				break;
			case XamFunnelChartImplementation.TextStylePropertyName:
				_textStyle = (FontInfo)message.getNewValue();
				labelSizeChanged(false);
				break;
			case XamFunnelChartImplementation.OuterLabelTextStylePropertyName:
				_outerLabelTextStyle = (FontInfo)message.getNewValue();
				labelSizeChanged(true);
				break;
		}
	}

	private void labelSizeChanged(boolean isOuter)
	{
		LabelSizeChangedMessage message = new LabelSizeChangedMessage();
		// Set to -1 rather than any single slice's index, because the new font applies to every
		// label of that kind measured afterwards.
		message.setSliceIndex(-1);
		message.setIsOuter(isOuter);
		_interactionMessages.sendMessage(message);
	}

	//region Container

	/**
	 * Takes a drawing context from the container and the default style, and reports the
	 * container's size and its presses and releases from then on.
	 */
	private void onContainerProvided(ComponentContainer container)
	{
		if (_container != null)
		{
			// Unhooks the previous container and its event proxy first, so their events no longer
			// reach this view.
			_container.setSizeChanged(FunctionDelegate.remove(_container.getSizeChanged(), _containerSizeChanged));
			if (_eventProxy != null)
			{
				_eventProxy.setOnMouseDown(FunctionDelegate.remove(_eventProxy.getOnMouseDown(), _mouseDown));
				_eventProxy.setOnMouseUp(FunctionDelegate.remove(_eventProxy.getOnMouseUp(), _mouseUp));
			}
		}
		_container = container;
		if (container == null)
		{
			_context = null;
			return;
		}
		// Default brushes are read per container, so a new container can change the slice and font
		// colours.
		_context = container.getRenderingContext(false);
		ByRefParam<BrushCollection> brushes = new ByRefParam<BrushCollection>(null);
		ByRefParam<BrushCollection> outlines = new ByRefParam<BrushCollection>(null);
		ByRefParam<Brush> fontBrush = new ByRefParam<Brush>(null);
		ByRefParam<FontInfo> font = new ByRefParam<FontInfo>(null);
		PieChartViewManager.getDefaultBrushes(container, null, brushes, outlines, fontBrush, font);
		_defaultBrushes = brushes.value;
		_defaultOutlines = outlines.value;
		_defaultFontBrush = fontBrush.value;
		container.setSizeChanged(FunctionDelegate.combine(container.getSizeChanged(), _containerSizeChanged));
		_eventProxy = container.getEventProxy();
		_eventProxy.setOnMouseDown(FunctionDelegate.combine(_eventProxy.getOnMouseDown(), _mouseDown));
		_eventProxy.setOnMouseUp(FunctionDelegate.combine(_eventProxy.getOnMouseUp(), _mouseUp));
		// Sends the starting size right away instead of waiting for the first resize.
		viewportChanged();
	}

	private void viewportChanged()
	{
		// The proxy gets the same rectangle that is reported, so press positions share the
		// container's coordinate space; for a 300 by 200 container both hold 0,0 to 300,200.
		_eventProxy.setViewport(new Rect(0, 0, _container.getWidth(), _container.getHeight()));
		ViewportChangedMessage message = new ViewportChangedMessage();
		message.setNewWidth(_container.getWidth());
		message.setNewHeight(_container.getHeight());
		_interactionMessages.sendMessage(message);
	}

	private void mouseButton(MouseButtonAction action, Point position)
	{
		MouseButtonMessage message = new MouseButtonMessage();
		message.setAction(action);
		// Every press is reported as the left button with no modifiers, whatever the proxy saw.
		message.setType(MouseButtonType.LEFT);
		message.setPosition(position);
		message.setModifiers(ModifierKeys.NONE);
		_interactionMessages.sendMessage(message);
	}

	public BrushCollection getDefaultBrushes()
	{
		return _defaultBrushes;
	}

	public BrushCollection getDefaultOutlines()
	{
		return _defaultOutlines;
	}

	//endregion

	//region Labels

	private FontInfo getFont()
	{
		if (_textStyle != null)
		{
			return _textStyle;
		}
		return FontUtil.getFont(_container);
	}

	private FontInfo getOuterFont()
	{
		// Falls back in order: the outer style, then the text style, then the container font.
		return _outerLabelTextStyle != null ? _outerLabelTextStyle : getFont();
	}

	/**
	 * The size of the slice's inner label in the label font, with padding on every side if asked.
	 */
	public Size decideLabelSize(SliceInfo slice, boolean applyLabelPadding)
	{
		Object label = slice.getSlice().getInnerLabel();
		FontInfo font = getFont();
		// With padding, a 30-wide label in a 12-high font measures 34 by 16; without it, 30 by 12.
		double padding = applyLabelPadding ? 2 * LabelPadding : 0;
		// A null label still gets the font height, so an empty slice keeps a label row.
		double width = label == null ? 0 : FontUtil.measureStringWidth(label.toString(), font);
		return new Size(width + padding, FontUtil.getCurrentFontHeight(font) + padding);
	}

	/**
	 * The width of the widest outer label.
	 */
	public double decideWidth(ObjectColumn labelColumn)
	{
		double width = 0;
		FontInfo font = getOuterFont();
		// A null value list or an empty one leaves the width at 0, and null labels are skipped;
		// widths of 40, 55 and 30 give 55.
		for (int i = 0; labelColumn.getValues() != null && i < labelColumn.getValues().getCount(); i++)
		{
			Object label = labelColumn.getValues().getItem(i);
			if (label != null)
			{
				width = Math.max(width, FontUtil.measureStringWidth(label.toString(), font));
			}
		}
		return width;
	}

	public double getOuterLabelHeight()
	{
		return FontUtil.getCurrentFontHeight(getOuterFont());
	}

	//endregion

	//region Rendering

	/**
	 * A slice is its outline filled with its style's brushes where set, else its own, with its
	 * inner label centred on it.
	 */
	private void renderSlice(RenderSliceMessage message)
	{
		SliceAppearance slice = message.getSlice();
		// A missing context, missing points or a collapsed slice skips the slice entirely, its
		// label included.
		if (_context == null || slice == null || slice.getPoints() == null || slice.getVisibility() == Visibility.COLLAPSED)
		{
			return;
		}
		Polygon polygon = new Polygon();
		// The points are copied into a new Polygon for each render, so the slice's own point list
		// is left unchanged.
		for (int i = 0; i < slice.getPoints().getCount(); i++)
		{
			polygon.getPoints().add(slice.getPoints().inner[i]);
		}
		Style style = slice.getStyle();
		// A style brush wins only when it is non-null, so a style can override the fill alone and
		// keep the slice's outline.
		polygon.setFill(style != null && style.getFill() != null ? style.getFill() : slice.getFill());
		polygon.setStroke(style != null && style.getStroke() != null ? style.getStroke() : slice.getOutline());
		polygon.setStrokeThickness(message.outlineThickness);
		polygon.setOpacity(slice.getOpacity());
		// The polygon is drawn before the label, so the label lands on top of the fill.
		_context.renderPolygon(polygon);
		if (slice.getHasInnerLabel() && slice.getInnerLabelBounds() != null)
		{
			TextBlock text = new TextBlock();
			text.setText(slice.getInnerLabel().toString());
			text.setCanvasLeft(slice.getInnerLabelBounds()._left);
			text.setCanvasTop(slice.getInnerLabelBounds()._top);
			text.setFill(slice.getInnerLabelBrush() != null ? slice.getInnerLabelBrush() : _defaultFontBrush);
			// Set before every inner label, because renderOuterLabel may have left the outer font
			// on the shared context.
			_context.setFontInfo(getFont());
			_context.renderTextBlock(text);
		}
	}

	/**
	 * The label's left edge is at the message's position, centred on it vertically.
	 */
	private void renderOuterLabel(RenderOuterLabelMessage message)
	{
		if (_context == null || message.getLabel() == null)
		{
			return;
		}
		FontInfo font = getOuterFont();
		TextBlock text = new TextBlock();
		text.setText(message.getLabel().toString());
		text.setCanvasLeft(message.getPosition().getX());
		// Subtracting half the font height centres the text on the point; at y = 100 with a
		// 14-high font, the top is 93.
		text.setCanvasTop(message.getPosition().getY() - FontUtil.getCurrentFontHeight(font) / 2.0);
		// Without slice info, or with no outer label brush on the slice, the default font brush is
		// used.
		Brush brush = message.getSliceInfo() != null ? message.getSliceInfo().getSlice().getOuterLabelBrush() : null;
		text.setFill(brush != null ? brush : _defaultFontBrush);
		_context.setFontInfo(font);
		_context.renderTextBlock(text);
	}

	//endregion
}
