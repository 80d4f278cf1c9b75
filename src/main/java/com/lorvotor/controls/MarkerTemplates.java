/*
 * Builds the ten built-in marker shapes as DataTemplates. Each measures at a constant default size
 * and renders as one polygon, with corners from regular, optionally rotated about the marker
 * centre. The polygon goes to the render context with the fill, outline and thickness of the
 * item's DataContext. Every getter builds a new template on each call.
 */
package com.lorvotor.controls;

/**
 * The built-in marker templates. Each draws its shape centred on the marker's position, filled
 * with the item's brush and outlined with its outline, from the DataContext the marker holds.
 */
class MarkerTemplates
{
	private static double defaultSize()
	{
		return DeviceUtils.toPixelUnits(10);
	}

	/**
	 * Markers of these templates all have the default size.
	 */
	public static void measureConstantMarkerTemplate(DataTemplateMeasureInfo info)
	{
		info.width = defaultSize();
		info.height = defaultSize();
		info.isConstant = true;
	}

	public static void measureAsEightByEightConstantMarkerTemplate(DataTemplateMeasureInfo info)
	{
		info.width = DeviceUtils.toPixelUnits(8);
		info.height = DeviceUtils.toPixelUnits(8);
		info.isConstant = true;
	}

	/**
	 * A square on whole pixels, as drawn for hit testing.
	 */
	public static void renderAlignedSquareMarkerTemplate(DataTemplateRenderInfo info)
	{
		// Half the width is floored, as are the centre coordinates, so every corner lands on a
		// whole pixel: width 9 at x 12.7 gives half 4 and edges at 8 and 16.
		double half = Math.floor(info.availableWidth / 2.0);
		double x = Math.floor(info.xPosition);
		double y = Math.floor(info.yPosition);
		renderPolygon(info, new double[] { x - half, y - half, x + half, y - half, x + half, y + half, x - half, y + half });
	}

	/**
	 * The corners of a regular polygon, or of a star when inner is set (alternating outer and
	 * inner radius), the first corner straight up.
	 */
	private static double[] regular(DataTemplateRenderInfo info, int corners, double innerRatio)
	{
		// A star needs twice the corners, an outer and an inner one for each; 5 corners with a
		// ratio give 10 points.
		int count = innerRatio > 0 ? corners * 2 : corners;
		double radius = Math.min(info.availableWidth, info.availableHeight) / 2.0;
		double[] points = new double[count * 2];
		for (int i = 0; i < count; i++)
		{
			// Starting at -π/2 puts the first corner above the centre, since y grows downward on
			// screen.
			double angle = -Math.PI / 2.0 + 2.0 * Math.PI * i / count;
			// Odd points of a star use the inner radius: width 10 with ratio 0.4 gives radii 5 and
			// 2.
			double r = innerRatio > 0 && i % 2 == 1 ? radius * innerRatio : radius;
			points[i * 2] = info.xPosition + r * Math.cos(angle);
			points[i * 2 + 1] = info.yPosition + r * Math.sin(angle);
		}
		return points;
	}

	private static void renderPolygon(DataTemplateRenderInfo info, double[] points)
	{
		// Without a render context the polygon is not built, although the caller has already
		// computed its points.
		if (info.renderContext == null)
		{
			return;
		}
		Polygon polygon = new Polygon();
		for (int i = 0; i < points.length; i += 2)
		{
			polygon.getPoints().add(new Point(points[i], points[i + 1]));
		}
		// Data that is not a DataContext leaves fill, stroke and thickness unset by this method.
		DataContext data = Caster.dynamicCast(info.data, DataContext.class);
		if (data != null)
		{
			polygon.setFill(data.getActualItemBrush());
			polygon.setStroke(data.getOutline());
			polygon.setStrokeThickness(data.getThickness());
		}
		info.renderContext.renderPolygon(polygon);
	}

	private static DataTemplate template(final int corners, final double innerRatio, final double rotation)
	{
		DataTemplate template = new DataTemplate();
		template.setMeasure(new DataTemplateMeasureHandler(null, "Lorvotor.Controls.Charts.MarkerTemplates.MeasureConstantMarkerTemplate")
		{
			public void invoke(DataTemplateMeasureInfo info)
			{
				measureConstantMarkerTemplate(info);
			}
		});
		template.setRender(new DataTemplateRenderHandler(null, "Lorvotor.Controls.Charts.MarkerTemplates.RenderMarkerTemplate")
		{
			public void invoke(DataTemplateRenderInfo info)
			{
				double[] points = regular(info, corners, innerRatio);
				// Rotates each corner about the marker centre: a rotation of π turns the triangle
				// to point down, and π/4 turns the four-corner diamond into an axis-aligned
				// square.
				if (rotation != 0)
				{
					for (int i = 0; i < points.length; i += 2)
					{
						double dx = points[i] - info.xPosition;
						double dy = points[i + 1] - info.yPosition;
						points[i] = info.xPosition + dx * Math.cos(rotation) - dy * Math.sin(rotation);
						points[i + 1] = info.yPosition + dx * Math.sin(rotation) + dy * Math.cos(rotation);
					}
				}
				renderPolygon(info, points);
			}
		});
		return template;
	}

	public static DataTemplate getCircleMarkerTemplate()
	{
		// The circle is drawn as a 24-sided polygon.
		return template(24, 0, 0);
	}

	public static DataTemplate getTriangleMarkerTemplate()
	{
		return template(3, 0, 0);
	}

	public static DataTemplate getPyramidMarkerTemplate()
	{
		return template(3, 0, Math.PI);
	}

	public static DataTemplate getSquareMarkerTemplate()
	{
		return template(4, 0, Math.PI / 4.0);
	}

	public static DataTemplate getDiamondMarkerTemplate()
	{
		return template(4, 0, 0);
	}

	public static DataTemplate getPentagonMarkerTemplate()
	{
		return template(5, 0, 0);
	}

	public static DataTemplate getHexagonMarkerTemplate()
	{
		return template(6, 0, 0);
	}

	public static DataTemplate getTetragramMarkerTemplate()
	{
		return template(4, 0.4, 0);
	}

	public static DataTemplate getPentagramMarkerTemplate()
	{
		return template(5, 0.4, 0);
	}

	public static DataTemplate getHexagramMarkerTemplate()
	{
		return template(6, 0.5, 0);
	}
}
