/*
 * Draws a polar area series as two paths built from the same points: a filled polygon and a
 * stroked outline. renderPolarArea has the model's current renderer build both paths and marks the
 * view dirty, and clearPolarArea empties them. renderOverride paints the fill before the outline,
 * so the stroke sits on top. The appearance hooks switch the paths between normal and hit-test
 * brushes, and exportViewShapes reports the paths tagged Main and Fill.
 */
package com.lorvotor.controls;

/**
 * 
 * @hide
 */
class PolarAreaSeriesView extends PolarLineSeriesBaseView
{
	private PolarAreaSeriesImplementation _polarAreaModel;

	protected PolarAreaSeriesImplementation setPolarAreaModel(PolarAreaSeriesImplementation value)
	{
		this._polarAreaModel = value;
		return value;
	}

	protected PolarAreaSeriesImplementation getPolarAreaModel()
	{
		return this._polarAreaModel;
	}

	public PolarAreaSeriesView(PolarAreaSeriesImplementation model)
	{
		super(model);
		setPolarAreaModel(model);
	}

	@Override
	public void onInit()
	{
		super.onInit();
		// Thumbnail views leave the legend badge template as it is. Other views use the
		// rectangular badge and its measure handler.
		if (!getIsThumbnailView())
		{
			getModel().setLegendItemBadgeTemplate(new Object()
			{

				public DataTemplate invoke()
				{
					DataTemplate t = new DataTemplate();
					t.setRender(new DataTemplateRenderHandler(null, "Lorvotor.Controls.Charts.LegendTemplates.RectBadgeTemplate")
					{
						@Override
						public void invoke(DataTemplateRenderInfo info)
						{
							LegendTemplates.rectBadgeTemplate(info);
						}
					});
					t.setMeasure(new DataTemplateMeasureHandler(null, "Lorvotor.Controls.Charts.LegendTemplates.LegendItemBadgeMeasure")
					{
						@Override
						public void invoke(DataTemplateMeasureInfo info)
						{
							LegendTemplates.legendItemBadgeMeasure(info);
						}
					});
					return t;
				}
			}.invoke());
		}
	}

	private Path polyline = new Path();

	private Path polygon = new Path();

	public Path getPolygon()
	{
		return polygon;
	}

	public void clearPolarArea()
	{
		polygon.setData(null);
		polyline.setData(null);
		makeDirty();
	}

	public void renderPolarArea(IEnumerable__1<Point> points, double resolution)
	{
		// The points are gathered into one list that is passed to both renderer calls, so the
		// outline and the fill come from the same sequence.
		List__1<Point> pts = new List__1<Point>(new TypeInfo(Point.class), points);

		getPolarAreaModel().getCurrentRenderer().render(polyline, pts, resolution);
		getPolarAreaModel().getCurrentRenderer().render(polygon, pts, resolution);
		makeDirty();
	}

	@Override
	protected void setupAppearanceOverride()
	{
		super.setupAppearanceOverride();

		// In the normal appearance, the outline takes the model's outline brush, thickness and
		// dash settings, and the fill takes the area brush and area opacity.
		polyline.setStroke(getModel().getActualOutline());
		polyline.setStrokeThickness(getModel().getThickness());
		polyline.setStrokeDashArray(getModel().getDashArray());
		polyline.setStrokeDashCap(getModel().getDashCap().getValue());

		polygon.setFill(getModel().getActualBrush());
		polygon.setOpacity(getModel().getActualAreaFillOpacity());
	}

	@Override
	protected void setupHitAppearanceOverride()
	{
		super.setupHitAppearanceOverride();

		Brush hitBrush = getHitBrush();

		polyline.setStroke(hitBrush);
		// Hit drawing paints both paths with the hit brush, using a stroke 3 wider than normal and
		// a fully opaque fill.
		polyline.setStrokeThickness(getModel().getThickness() + 3);

		polygon.setFill(hitBrush);
		polygon.setOpacity(1);
	}

	@Override
	protected void renderOverride(RenderingContext context, boolean temp)
	{
		super.renderOverride(context, temp);
		// Paints only when the context allows it. The fill goes first so it does not cover the
		// outline.
		if (context.getShouldRender())
		{
			context.renderPath(polygon);
			context.renderPath(polyline);
		}
	}

	@Override
	public void exportViewShapes(SeriesVisualData data)
	{
		super.exportViewShapes(data);
		// The outline is exported as polarShape tagged Main and the fill as fillShape tagged Fill,
		// after any shapes the base class adds.
		PathVisualData mainShape = new PathVisualData("polarShape", polyline);
		mainShape.getTags().add("Main");
		PathVisualData fillShape = new PathVisualData("fillShape", polygon);
		fillShape.getTags().add("Fill");
		data.getShapes().add(mainShape);
		data.getShapes().add(fillShape);
	}

	@Override
	protected void applyDropShadowDefaultSettings()
	{
		// Default drop shadow: a half-transparent grey with blur 5 and offsets of 5 in both
		// directions.
		Color shadowColor = new Color();
		shadowColor.setColorString("rgba(95,95,95,0.5)");
		getModel().setShadowColor(shadowColor);
		getModel().setShadowBlur(5);
		getModel().setShadowOffsetX(5);
		getModel().setShadowOffsetY(5);
	}

}
