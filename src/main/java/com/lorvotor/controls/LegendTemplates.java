package com.lorvotor.controls;

/**
 * The default templates of legend rows and their badges. A badge template draws into the render
 * context given, in the box of the available size from (xPosition, yPosition), with the brushes
 * of the data context given as data. A legend item template fills in a row: it draws the item's
 * badge and hands the row's content the item, its badge view ("Badge") and its legend ("Owner").
 */
class LegendTemplates
{
	/**
	 * Badges are square, 14 dp a side, whatever the item.
	 */
	public static void legendItemBadgeMeasure(DataTemplateMeasureInfo info)
	{
		double size = DeviceUtils.toPixelUnits(14.0);
		info.width = size;
		info.height = size;
		info.isConstant = true;
	}

	/**
	 * A row is as large as its content says it wants to be.
	 */
	public static void defaultLegendItemMeasure(DataTemplateMeasureInfo info)
	{
		BaseCustomContent content = Caster.dynamicCast(info.context, BaseCustomContent.class);
		if (content != null)
		{
			Size size = content.getDesiredSize();
			info.width = size.getWidth();
			info.height = size.getHeight();
		}
	}

	public static void rectBadgeTemplate(DataTemplateRenderInfo info)
	{
		DataContext data = Caster.dynamicCast(info.data, DataContext.class);
		if (info.renderContext == null || data == null)
		{
			return;
		}
		info.renderContext.renderRectangle(rectangle(info.xPosition + 1, info.yPosition + 1, info.availableWidth - 2, info.availableHeight - 2, fill(data), data.getOutline()));
	}

	public static void pointBadgeTemplate(DataTemplateRenderInfo info)
	{
		DataContext data = Caster.dynamicCast(info.data, DataContext.class);
		if (info.renderContext == null || data == null)
		{
			return;
		}
		double radius = Math.min(info.availableWidth, info.availableHeight) / 2.0 - 1;
		Point center = new Point(info.xPosition + info.availableWidth / 2.0, info.yPosition + info.availableHeight / 2.0);
		PathFigure figure = new PathFigure();
		figure.setStartPoint(new Point(center.getX() + radius, center.getY()));
		figure.getSegments().add(arc(new Point(center.getX() - radius, center.getY()), radius));
		figure.getSegments().add(arc(new Point(center.getX() + radius, center.getY()), radius));
		figure.setIsClosed(true);
		PathGeometry geometry = new PathGeometry();
		geometry.getFigures().add(figure);
		Path path = new Path();
		path.setData(geometry);
		path.setFill(fill(data));
		path.setStroke(data.getOutline());
		info.renderContext.renderPath(path);
	}

	/**
	 * The upper half in the item's brush, the lower half in its series' NegativeBrush.
	 */
	public static void positiveNegativeBadgeTemplate(DataTemplateRenderInfo info)
	{
		DataContext data = Caster.dynamicCast(info.data, DataContext.class);
		if (info.renderContext == null || data == null)
		{
			return;
		}
		Brush negative = Caster.dynamicCast(new FastReflectionHelper(false, "NegativeBrush").getPropertyValue(data.getSeries()), Brush.class);
		double half = (info.availableHeight - 2) / 2.0;
		info.renderContext.renderRectangle(rectangle(info.xPosition + 1, info.yPosition + 1, info.availableWidth - 2, half, fill(data), data.getOutline()));
		info.renderContext.renderRectangle(rectangle(info.xPosition + 1, info.yPosition + 1 + half, info.availableWidth - 2, half, negative != null ? negative : fill(data), data.getOutline()));
	}

	/**
	 * A funnel slice: wide at the top, narrowing to half the width at the bottom.
	 */
	public static void funnelBadgeTemplate(DataTemplateRenderInfo info)
	{
		DataContext data = Caster.dynamicCast(info.data, DataContext.class);
		if (info.renderContext == null || data == null)
		{
			return;
		}
		double left = info.xPosition + 1;
		double top = info.yPosition + 1;
		double width = info.availableWidth - 2;
		double height = info.availableHeight - 2;
		Polygon polygon = new Polygon();
		polygon.getPoints().add(new Point(left, top));
		polygon.getPoints().add(new Point(left + width, top));
		polygon.getPoints().add(new Point(left + width * 0.75, top + height));
		polygon.getPoints().add(new Point(left + width * 0.25, top + height));
		polygon.setFill(fill(data));
		polygon.setStroke(data.getOutline());
		info.renderContext.renderPolygon(polygon);
	}

	public static void funnelLegendItemRender(DataTemplateRenderInfo info)
	{
		DataContext data = (DataContext)info.data;
		XamFunnelChartImplementation funnel = (XamFunnelChartImplementation)data.getSeries();
		renderLegendItem(info, data, funnel.getDiscreteLegendBadgeInfo(data), funnel.getLegendItemBadgeTemplate(), funnel.getLegend());
	}

	public static void pieLegendItemRender(DataTemplateRenderInfo info)
	{
		DataContext data = (DataContext)info.data;
		PieChartBaseImplementation pie = (PieChartBaseImplementation)data.getSeries();
		renderLegendItem(info, data, pie.getDiscreteLegendBadgeInfo(data), pie.getLegendItemBadgeTemplate(), pie.getLegend());
	}

	public static void bubbleLegendItemRender(DataTemplateRenderInfo info)
	{
		DataContext data = (DataContext)info.data;
		BubbleSeriesImplementation bubble = (BubbleSeriesImplementation)data.getSeries();
		renderLegendItem(info, data, bubble.getDiscreteLegendBadgeInfo(data), bubble.getLegendItemBadgeTemplate(), bubble.getActualLegend());
	}

	public static void seriesLegendItemRender(DataTemplateRenderInfo info)
	{
		DataContext data = (DataContext)info.data;
		SeriesImplementation series = (SeriesImplementation)data.getSeries();
		renderLegendItem(info, data, series.getLegendBadgeInfo(), series.getLegendItemBadgeTemplate(), series.getActualLegend());
	}

	/**
	 * Sizes the badge as its template measures it, draws it, and updates the row's content.
	 */
	private static void renderLegendItem(DataTemplateRenderInfo info, DataContext data, DiscreteLegendBadgeInformation badge, DataTemplate badgeTemplate, LegendBaseImplementation legend)
	{
		CustomContentUpdateInfo updateInfo = new CustomContentUpdateInfo();
		if (badge != null && badgeTemplate != null && badgeTemplate.getRender() != null)
		{
			DataTemplateMeasureInfo measureInfo = new DataTemplateMeasureInfo();
			measureInfo.passInfo = info.passInfo;
			measureInfo.data = data;
			measureInfo.renderContext = badge.getContext();
			measureInfo.width = 0;
			measureInfo.height = 0;
			if (badgeTemplate.getMeasure() != null)
			{
				badgeTemplate.getMeasure().invoke(measureInfo);
			}
			badge.getBadge().setSize((int)measureInfo.width, (int)measureInfo.height);
			DataTemplateRenderInfo renderInfo = new DataTemplateRenderInfo();
			renderInfo.passInfo = info.passInfo;
			renderInfo.data = data;
			renderInfo.renderContext = badge.getContext();
			renderInfo.availableWidth = (int)measureInfo.width;
			renderInfo.availableHeight = (int)measureInfo.height;
			badge.getContext().clearRectangle(0, 0, renderInfo.availableWidth, renderInfo.availableHeight);
			badgeTemplate.getRender().invoke(renderInfo);
			badge.getBadge().ensureRefreshed();
			updateInfo.setItem("Badge", badge.getBadge().getNativeContent());
		}
		updateInfo.setItem("Owner", legend == null ? null : legend.getExternalObject());
		((BaseCustomContent)info.context).updateContent(data.toExternalObject(), updateInfo);
	}

	/**
	 * The brush the item is drawn with, or its own brush before it has been drawn.
	 */
	private static Brush fill(DataContext data)
	{
		return data.getActualItemBrush() != null ? data.getActualItemBrush() : data.getItemBrush();
	}

	private static Rectangle rectangle(double left, double top, double width, double height, Brush fill, Brush stroke)
	{
		Rectangle rectangle = new Rectangle();
		rectangle.setCanvasLeft(left);
		rectangle.setCanvasTop(top);
		rectangle.setWidth(Math.max(0, width));
		rectangle.setHeight(Math.max(0, height));
		rectangle.setFill(fill);
		rectangle.setStroke(stroke);
		return rectangle;
	}

	private static ArcSegment arc(Point to, double radius)
	{
		ArcSegment segment = new ArcSegment();
		segment.setPoint(to);
		segment.setSize(new Size(radius, radius));
		segment.setSweepDirection(SweepDirection.CLOCKWISE);
		return segment;
	}
}
