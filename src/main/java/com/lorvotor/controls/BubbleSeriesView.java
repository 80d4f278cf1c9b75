/*
 * Views a bubble series. It keeps a typed reference to the bubble model and creates a
 * BubbleMarkerManager. That manager's callbacks read this view's markers, the scatter model's fast
 * items source, the marker locations and the active indexes. The helpers below hand the manager's
 * actual markers and radii to the model for sizing and coloring, and a default tooltip template is
 * built from the model's member paths.
 */
package com.lorvotor.controls;

class BubbleSeriesView
	extends ScatterBaseView
{
	// region BubbleModel
	private BubbleSeriesImplementation _bubbleModel;

	/**
	 * The same model object passed to the base constructor, kept with its bubble type for
	 * bubble-specific calls.
	 */
	protected BubbleSeriesImplementation setBubbleModel(BubbleSeriesImplementation value)
	{
		this._bubbleModel = value;
		return value;
	}

	protected BubbleSeriesImplementation getBubbleModel()
	{
		return this._bubbleModel;
	}
	// endregion

	public BubbleSeriesView(BubbleSeriesImplementation model)
	{
		super(model);
		this.setBubbleModel(model);
		this.setTrendLineManager(new ScatterTrendLineManager());
	}

	@Override
	public void onInit()
	{
		super.onInit();

		// Thumbnail views skip the marker type and legend badge setup.
		if (!this.getIsThumbnailView())
		{
			this.getMarkerModel().setMarkerType(MarkerType.AUTOMATIC);
			// The anonymous object is built and invoked at once, only to produce the template
			// passed to the model.
			this.getModel().setLegendItemBadgeTemplate(new Object()
			{
				public DataTemplate invoke()
				{
					DataTemplate template = new DataTemplate();
					template.setRender(new DataTemplateRenderHandler(null, "Lorvotor.Controls.Charts.LegendTemplates.PointBadgeTemplate")
					{
						public void invoke(DataTemplateRenderInfo info)
						{
							LegendTemplates.pointBadgeTemplate(info);
						}
					});
					template.setMeasure(new DataTemplateMeasureHandler(null, "Lorvotor.Controls.Charts.LegendTemplates.LegendItemBadgeMeasure")
					{
						public void invoke(DataTemplateMeasureInfo info)
						{
							LegendTemplates.legendItemBadgeMeasure(info);
						}
					});
					return template;
				}
			}.invoke());
		}
	}

	@Override
	protected MarkerManagerBase createMarkerManager()
	{
		// Each callback reaches this view or its model at the time it is called, so the manager
		// sees the current markers, item source and locations.
		return new BubbleMarkerManager(new Func__2<Object, Marker>() {
			@Override
			public Marker invoke(Object item)
			{
				return getMarkers().getItem(item);
			}
		}, new Func__2<Integer, Object>() {
			@Override
			public Object invoke(Integer index)
			{
				// The index is a position in the fast items source, matching the index into the
				// locations array.
				return getScatterModel().getAxisInfoCache().getFastItemsSource().getItem(index);
			}
		}, new Action__1<IDictionary__2<Object, OwnedPoint>>(this, "Lorvotor.Controls.Charts.ScatterBaseView.RemoveUnusedMarkers") {
			@Override
			public void invoke(IDictionary__2<Object, OwnedPoint> markers)
			{
				removeUnusedMarkers(markers);
			}
		}, new Func__1<Point[]>(this, "Lorvotor.Controls.Charts.ScatterBaseView.GetMarkerLocations") {
			@Override
			public Point[] invoke()
			{
				return getMarkerLocations();
			}
		}, new Func__1<IList__1<Integer>>(this, "Lorvotor.Controls.Charts.ScatterBaseView.GetActiveIndexes") {
			@Override
			public IList__1<Integer> invoke()
			{
				return ArrayCaster.toIListInt(getActiveIndexes());
			}
		});
	}

	// region BubbleSizeMarkers
	public void createMarkerSizes()
	{
		BubbleMarkerManager bubbleMarkerManager = (BubbleMarkerManager)this.getMarkerManager();
		// Works on the lists filled by the last winnowMarkers call; the last argument tells the
		// model whether this view is the model's thumbnail view.
		this.getBubbleModel().sizeBubbles(bubbleMarkerManager.getActualMarkers(), bubbleMarkerManager.getActualRadiusColumn(), this.getViewport(), this == this.getModel().getThumbnailView());
		this.makeDirty();
	}

	public void setMarkerColors()
	{
		BubbleMarkerManager bubbleMarkerManager = (BubbleMarkerManager)this.getMarkerManager();
		this.getBubbleModel().setMarkerColors(bubbleMarkerManager.getActualMarkers());
	}

	public void clearMarkerBrushes()
	{
		BubbleMarkerManager bubbleMarkerManager = (BubbleMarkerManager)this.getMarkerManager();
		for (IEnumerator__1 it = bubbleMarkerManager.getActualMarkers().getEnumerator(); it.moveNext();)
		{
			Marker marker = (Marker)it.getCurrent();
			// A content object that is not a DataContext casts to null, and the check skips it.
			DataContext ctx = Caster.<DataContext>dynamicCast(marker.getContent(), DataContext.class);

			if (ctx != null)
			{
				ctx.setItemBrush(null);
			}
		}
	}
	// endregion

	@Override
	public String getDefaultTooltipTemplate()
	{
		String strToolTip = "";

		// The title span is colored with the outline fill only when an outline with a color whose
		// alpha is above 0 exists; otherwise the span has no style.
		if (this.getModel().getActualOutline() != null &&
			this.getModel().getActualOutline().getColor() != null &&
			this.getModel().getActualOutline().getColor().getA() > 0)
		{
			strToolTip += "<div class='ui-chart-default-tooltip-content'><span" + StringHelper.add(StringHelper.add(" style='color:", this.getModel().getActualOutline().getFill()), "'");
		}
		else
		{
			strToolTip += "<div class='ui-chart-default-tooltip-content'><span";
		}

		// The ${item.…} placeholders name the X and Y member paths, e.g. paths X and Y give
		// "(${item.X}, ${item.Y})".
		strToolTip += StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(">",
				this.getBubbleModel().getTitle()), "</span><br/><span>"), "(${item."),
				this.getBubbleModel().getXMemberPath()), "}, ${item."),
				this.getBubbleModel().getYMemberPath()), "})</span>");

		// The radius part is added only for a non-empty path, e.g. Size appends "<span>, Radius:
		// ${item.Size}</span>".
		if (!StringHelper.isNullOrEmpty(this.getBubbleModel().getRadiusMemberPath()))
		{
			strToolTip += StringHelper.add(StringHelper.add("<span>, Radius: ${item.",
				this.getBubbleModel().getRadiusMemberPath()), "}</span>");
		}

		strToolTip += "</div>";

		return strToolTip;
	}
}
