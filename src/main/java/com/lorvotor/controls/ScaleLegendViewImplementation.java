/*
 * Draws a color-scale legend: a four-point polygon filled with either the series' marker brush or
 * a gradient, with min and max text labels to its right. Gradients are built with buildGradient
 * and addGradientStop and chosen through setScaleFill. Drawing is deferred: setScaleFill,
 * onContainerProvided and onSizeChanged call makeDirty, which queues one pending undirty action on
 * the component container, and undirty clears the flag and calls render. Nothing is drawn until
 * onContainerProvided has supplied the container, rendering context and size. refreshScaleShape
 * also returns early while there is no series or series viewer, or when neither a brush nor a
 * gradient is set.
 */
package com.lorvotor.controls;

class ScaleLegendViewImplementation extends LegendBaseView
{

	private ScaleLegendImplementation _scaleModel;
	private Shape _legendScaleElement;
	private TextBlock _minText;
	private TextBlock _maxText;


	public ScaleLegendViewImplementation(ScaleLegendImplementation legend)
	{
		super(legend);
		setScaleModel(legend);
		setMinText(new TextBlock());
		setMaxText(new TextBlock());
		setLegendScaleElement(new Polygon());
	}

	public ScaleLegendImplementation setScaleModel(ScaleLegendImplementation value)
	{
		_scaleModel = value;
		return value;
	}

	public ScaleLegendImplementation getScaleModel()
	{
		return _scaleModel;
	}

	private Shape setLegendScaleElement(Shape value)
	{
		_legendScaleElement = value;
		return value;
	}

	public Shape getLegendScaleElement()
	{
		return _legendScaleElement;
	}

	private TextBlock setMinText(TextBlock value)
	{
		_minText = value;
		return value;
	}

	public TextBlock getMinText()
	{
		return _minText;
	}

	private TextBlock setMaxText(TextBlock value)
	{
		_maxText = value;
		return value;
	}

	public TextBlock getMaxText()
	{
		return _maxText;
	}


	/**
	 * All four ARGB channels are zero, and alpha 0 makes the color fully transparent.
	 */
	public Color getTransparentBrush()
	{
		return Color.fromArgb((byte) 0, (byte) 0, (byte) 0, (byte) 0);
	}

	/**
	 * The gradient is returned as Object, and addGradientStop and setScaleFill cast it back to
	 * GradientData, so only values made here should be passed to them.
	 */
	public Object buildGradient()
	{
		return new GradientData();
	}

	/**
	 * Stops are appended in call order, and the offset is stored exactly as given, with no range
	 * check or sorting.
	 */
	public void addGradientStop(Object gradient, Color color, double offset)
	{
		GradientStopData gs = new GradientStopData();
		Brush b = new Brush();
		b.setColor(color);
		gs.setBrush(b);
		gs.setOffset(offset);
		((GradientData) gradient).getGradientStops().add(gs);
	}

	/**
	 * Exactly one fill source is kept: choosing the marker brush clears the gradient, and choosing
	 * the gradient clears the brush. refreshScaleShape picks its drawing path by which one is
	 * non-null. The marker brush is read at call time.
	 */
	public void setScaleFill(Shape scaleShape, boolean useMarkerBrush, Object gradientSvg)
	{
		if (useMarkerBrush)
		{
			setCurrBrush(getScaleModel().getSeries().getActualMarkerBrush());
			setCurrGradient(null);

		}
		else
		{
			setCurrBrush(null);
			setCurrGradient((GradientData) gradientSvg);
		}
		makeDirty();
	}
	private GradientData _currGradient;

	protected GradientData setCurrGradient(GradientData value)
	{
		_currGradient = value;
		return value;
	}

	protected GradientData getCurrGradient()
	{
		return _currGradient;
	}
	private RenderingContext _scaleContext;

	protected RenderingContext setScaleContext(RenderingContext value)
	{
		_scaleContext = value;
		return value;
	}

	protected RenderingContext getScaleContext()
	{
		return _scaleContext;
	}
	private Size _scaleSize;

	protected Size setScaleSize(Size value)
	{
		_scaleSize = value;
		return value;
	}

	protected Size getScaleSize()
	{
		return _scaleSize;
	}
	private ComponentContainer _componentContainer;

	protected ComponentContainer setComponentContainer(ComponentContainer value)
	{
		_componentContainer = value;
		return value;
	}

	protected ComponentContainer getComponentContainer()
	{
		return _componentContainer;
	}

	@Override
	public void onContainerProvided(Object container)
	{
		super.onContainerProvided(container);
		setComponentContainer((ComponentContainer) container);
		// The container must be stored before makeDirty runs, because makeDirty queues nothing
		// while the container is null.
		setScaleContext(getViewManager().getScaleContext(container));
		setScaleSize(getViewManager().getScaleContainerSize());
		makeDirty();
	}
	/**
	 * The flag is true exactly while an undirty action queued by makeDirty has not yet run.
	 */
	protected boolean isDirty = false;

	protected void makeDirty()
	{
		// While a pass is already pending, further calls do nothing, so many changes cost one
		// render. Before the container is provided nothing is pending, and the flag stays clear.
		if (!isDirty)
		{
			if (getComponentContainer() != null)
			{
				isDirty = true;
				getComponentContainer().makePending(new Action(this, "Lorvotor.Controls.Charts.ScaleLegendView.Undirty")
				{

					@Override
					public void invoke()
					{
						undirty();
					}
				});
			}
		}
	}

	/**
	 * A call with no pending pass does nothing. The flag is cleared before rendering, so a
	 * makeDirty during or after render queues a fresh pass.
	 */
	public void undirty()
	{
		if (isDirty)
		{
			isDirty = false;
			render();
		}
	}

	private void render()
	{
		// With no context the pass is dropped, but the flag is already clear, so the next
		// makeDirty queues again.
		if (getScaleContext() == null)
		{
			return;
		}
		refreshScaleShape();

	}

	/**
	 * A non-TextBlock element or a null text measures as TEXT_MARGIN alone, which is 0. For
	 * example, text measuring 30 gives 30. Measuring uses the scale context, so this needs
	 * onContainerProvided to have run first.
	 */
	public double getDesiredWidth(Object element)
	{
		TextBlock textElement = Caster.dynamicCast(element, TextBlock.class);
		if (textElement != null && textElement.getText() != null)
		{
			return getScaleContext().measureTextWidth(textElement.getText()) + TEXT_MARGIN;
		}
		else
		{
			return 0.0 + TEXT_MARGIN;
		}
	}

	/**
	 * The element is ignored: the height is the font height captured by the last
	 * refreshScaleShape, or 0 before one has run.
	 */
	public double getDesiredHeight(Object element)
	{
		return getFontHeight() + TEXT_MARGIN;
	}
	private double _fontHeight;

	protected double setFontHeight(double value)
	{
		_fontHeight = value;
		return value;
	}

	protected double getFontHeight()
	{
		return _fontHeight;
	}
	private Brush _fontBrush;

	protected Brush setFontBrush(Brush value)
	{
		_fontBrush = value;
		return value;
	}

	protected Brush getFontBrush()
	{
		return _fontBrush;
	}

	private void refreshScaleShape()
	{
		//Verify that we have a series to render
		if (getScaleModel().getSeries() == null || getScaleModel().getSeries().getSeriesViewer() == null || (getCurrGradient() == null && getCurrBrush() == null))
		{
			return;
		}

		// When the context says not to render, the polygon and labels keep their previous
		// geometry.
		if (getScaleContext().getShouldRender())
		{
			//set the font information
			getScaleContext().setFontInfo(getScaleModel().getSeries().getSeriesViewer().getFontInfo());
			// The font info goes to the context before any label is measured below, because
			// getDesiredWidth measures through this same context.
			setFontHeight(getScaleModel().getSeries().getSeriesViewer().getView().getFontHeight());
			setFontBrush(getScaleModel().getSeries().getSeriesViewer().getFontBrush());

			// Worked example: size 100x50 with labels measuring 20 and 30 gives textWidthRight 34,
			// scaleWidth 62, scaleHeight 46, trapezoidWidth 37.2 and textLeft 68. With width 30,
			// textWidthRight is set to 0, the scale spans 26, and the labels are skipped.
			double textWidthRight = Math.max(getDesiredWidth(getMinText()), getDesiredWidth(getMaxText())) + 4.0;
			// no room for the labels: let the scale take the full width
			if (textWidthRight >= getScaleSize().getWidth())
			{
				textWidthRight = 0.0;
			}

			double scaleWidth = getScaleSize().getWidth() - textWidthRight - 4.0;
			double scaleHeight = getScaleSize().getHeight() - 4.0;

			double trapezoidWidth = scaleWidth * 0.6;
			double margin = 2.0;
			double liningHeight = scaleHeight;

			double textLeft = scaleWidth + margin + 4.0;

			// The top edge runs from x = 2 + 0.6·scaleWidth to 2 + scaleWidth, and the bottom edge
			// spans the full scaleWidth. The right side is vertical and the left side slants, so
			// the wedge widens downward. With the example above, the top runs 39.2 to 64 at y 2
			// and the bottom runs 64 to 2 at y 46.
			Point scaleUL = new Point(margin + trapezoidWidth, margin);
			Point scaleUR = new Point(margin + scaleWidth, margin);
			Point scaleLR = new Point(margin + scaleWidth, liningHeight);
			Point scaleLL = new Point(margin, liningHeight);


			// The cast holds because the constructor installs a Polygon. Points are cleared so
			// repeated renders do not pile up vertices.
			Polygon scaleShape = (Polygon) getLegendScaleElement();
			scaleShape.getPoints().clear();
			scaleShape.getPoints().add(scaleUL);
			scaleShape.getPoints().add(scaleUR);
			scaleShape.getPoints().add(scaleLR);
			scaleShape.getPoints().add(scaleLL);

			getMinText().setCanvasLeft(textLeft);
			getMinText().setCanvasTop(margin);
			getMinText().setFill(getFontBrush());

			getMaxText().setCanvasLeft(textLeft);
			// The max label sits at the bottom: for example, 2 + 46 − font height 12 gives a top
			// of 36. The min label's height is used, but the height does not depend on the
			// element.
			getMaxText().setCanvasTop(margin + liningHeight - getDesiredHeight(getMinText()));
			getMaxText().setFill(getFontBrush());



			// The whole area is cleared first, so the shape and labels from a previous pass
			// disappear.
			getScaleContext().clearRectangle(0.0, 0.0, getScaleSize().getWidth(), getScaleSize().getHeight());

			// The brush path runs only when no gradient is set. If both a brush and a gradient are
			// set through the public setters, the gradient wins.
			if (getCurrGradient() == null && getCurrBrush() != null)
			{
				scaleShape.setFill(getCurrBrush());
				getScaleContext().renderPolygon(scaleShape);
			}
			else
			{
				// The gradient is mapped onto the scale's box, which starts at the margin and is
				// scaleWidth by liningHeight.
				getViewManager().renderGradientShape(getScaleContext(), scaleShape, getCurrGradient(), new Rect(margin, margin, scaleWidth, liningHeight));
			}

			// Zero here means the labels were collapsed above, so neither label is drawn.
			if (textWidthRight > 0)
			{
				getScaleContext().renderTextBlock(getMinText());
				getScaleContext().renderTextBlock(getMaxText());
			}
		}
	}
	private Brush _currBrush;

	/**
	 * Setting the brush directly does not call makeDirty, so the change appears only at the next
	 * render pass.
	 */
	public Brush setCurrBrush(Brush value)
	{
		_currBrush = value;
		return value;
	}

	public Brush getCurrBrush()
	{
		return _currBrush;
	}


	@Override
	public void onSizeChanged()
	{
		super.onSizeChanged();
		// The size is fetched again before queueing the render, because refreshScaleShape lays
		// everything out from getScaleSize.
		setScaleSize(getViewManager().getScaleContainerSize());
		makeDirty();
	}





	public void restoreOriginalState()
	{
	}

	@Override
	public void detachContent()
	{
	}
	private static final String LegendScaleElementName = "LegendScale";
	/**
	 * With a margin of zero, the desired sizes equal the measured text width and the font height.
	 */
	public static final double TEXT_MARGIN = 0.0;

}
