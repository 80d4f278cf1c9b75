package com.lorvotor.controls;

/**
 * View of a radial area series: the area from the pole out to the low values of the buckets
 * (polygon0), and, when buckets hold several items, the area out to their high values
 * (polygon1), each with its outline.
 */
class RadialAreaSeriesView extends AnchoredRadialSeriesView
{
	public Path polygon0 = new Path();
	public Path polygon1 = new Path();
	private Path _polyline0 = new Path();
	private Path _polyline1 = new Path();

	public RadialAreaSeriesView(RadialAreaSeriesImplementation model)
	{
		super(model);
	}

	@Override
	public void onInit()
	{
		super.onInit();
		if (!getIsThumbnailView())
		{
			DataTemplate template = new DataTemplate();
			template.setRender(new DataTemplateRenderHandler(null, "Lorvotor.Controls.Charts.LegendTemplates.RectBadgeTemplate")
			{
				@Override
				public void invoke(DataTemplateRenderInfo info)
				{
					LegendTemplates.rectBadgeTemplate(info);
				}
			});
			template.setMeasure(new DataTemplateMeasureHandler(null, "Lorvotor.Controls.Charts.LegendTemplates.LegendItemBadgeMeasure")
			{
				@Override
				public void invoke(DataTemplateMeasureInfo info)
				{
					LegendTemplates.legendItemBadgeMeasure(info);
				}
			});
			getModel().setLegendItemBadgeTemplate(template);
		}
	}

	public void clearRadialArea()
	{
		polygon0.setData(null);
		polygon1.setData(null);
		_polyline0.setData(null);
		_polyline1.setData(null);
		makeDirty();
	}

	/**
	 * Builds the shapes from the buckets' pixel points ({x, y} of the low value, then of the high
	 * value). A run of points without gaps becomes one figure; terminatePolygon closes the fills
	 * of a run through the pole, which a closed series spanning every bucket needs only while the
	 * pole is out of view. Unknown values break the run unless they are to be interpolated over.
	 */
	public void rasterizeArea(int count, List__1<float[]> points, boolean reversed, int bucketSize, double resolution, Action__5<PointCollection, PointCollection, PointCollection, PointCollection, Boolean> terminatePolygon, UnknownValuePlotting unknownValuePlotting)
	{
		PathGeometry fill0 = new PathGeometry();
		PathGeometry fill1 = new PathGeometry();
		PathGeometry line0 = new PathGeometry();
		PathGeometry line1 = new PathGeometry();
		List__1<float[]> run = new List__1<float[]>(new TypeInfo(float[].class));
		boolean broken = false;
		for (int k = 0; k < count; k++)
		{
			float[] p = points.inner[reversed ? count - 1 - k : k];
			if (Float.isNaN(p[0]) || Float.isNaN(p[1]) || Float.isNaN(p[2]) || Float.isNaN(p[3]))
			{
				if (unknownValuePlotting != UnknownValuePlotting.LINEAR_INTERPOLATE)
				{
					broken = true;
					addRun(run, bucketSize > 1, resolution, false, terminatePolygon, fill0, fill1, line0, line1);
					run.clear();
				}
				continue;
			}
			run.add(p);
		}
		addRun(run, bucketSize > 1, resolution, !broken, terminatePolygon, fill0, fill1, line0, line1);
		polygon0.setData(fill0);
		polygon1.setData(fill1);
		_polyline0.setData(line0);
		_polyline1.setData(line1);
		makeDirty();
	}

	private void addRun(List__1<float[]> run, boolean withHigh, double resolution, boolean constrained, Action__5<PointCollection, PointCollection, PointCollection, PointCollection, Boolean> terminatePolygon, PathGeometry fill0, PathGeometry fill1, PathGeometry line0, PathGeometry line1)
	{
		if (run.getCount() < 2)
		{
			return;
		}
		PointCollection lowPoints = flatten(run, 0, resolution);
		PointCollection highPoints = flatten(run, 2, resolution);
		PointCollection lowArea = copy(lowPoints);
		PointCollection highArea = copy(highPoints);
		terminatePolygon.invoke(lowArea, highPoints, lowPoints, highArea, constrained);
		fill0.getFigures().add(figure(lowArea, true));
		line0.getFigures().add(figure(lowPoints, false));
		if (withHigh)
		{
			fill1.getFigures().add(figure(highArea, true));
			line1.getFigures().add(figure(highPoints, false));
		}
	}

	private static PointCollection copy(PointCollection points)
	{
		PointCollection result = new PointCollection();
		for (int i = 0; i < points.getCount(); i++)
		{
			result.add(points.inner[i]);
		}
		return result;
	}

	/**
	 * The points of the run at offset 0 (low) or 2 (high) that the resolution keeps.
	 */
	private static PointCollection flatten(final List__1<float[]> run, final int offset, double resolution)
	{
		PointCollection result = new PointCollection();
		IEnumerator__1<Integer> indexes = Flattener.flatten(run.getCount(), new Func__2<Integer, Double>()
		{
			@Override
			public Double invoke(Integer i)
			{
				return (double)run.inner[i][offset];
			}
		}, new Func__2<Integer, Double>()
		{
			@Override
			public Double invoke(Integer i)
			{
				return (double)run.inner[i][offset + 1];
			}
		}, resolution).getEnumerator();
		while (indexes.moveNext())
		{
			float[] p = run.inner[indexes.getCurrent()];
			result.add(new Point(p[offset], p[offset + 1]));
		}
		return result;
	}

	private static PathFigure figure(PointCollection points, boolean closed)
	{
		PathFigure figure = new PathFigure();
		figure.setIsClosed(closed);
		if (points.getCount() > 0)
		{
			figure.setStartPoint(points.inner[0]);
		}
		for (int i = 1; i < points.getCount(); i++)
		{
			LineSegment segment = new LineSegment();
			segment.setPoint(points.inner[i]);
			figure.getSegments().add(segment);
		}
		return figure;
	}

	@Override
	protected void setupAppearanceOverride()
	{
		super.setupAppearanceOverride();
		polygon0.setFill(getModel().getActualBrush());
		polygon1.setFill(getModel().getActualBrush());
		_polyline0.setStroke(getModel().getActualOutline());
		_polyline0.setStrokeThickness(getModel().getThickness());
		_polyline1.setStroke(getModel().getActualOutline());
		_polyline1.setStrokeThickness(getModel().getThickness());
	}

	@Override
	protected void setupHitAppearanceOverride()
	{
		super.setupHitAppearanceOverride();
		Brush hit = getHitBrush();
		polygon0.setFill(hit);
		polygon1.setFill(hit);
		_polyline0.setStroke(hit);
		_polyline1.setStroke(hit);
	}

	@Override
	protected void renderOverride(RenderingContext context, boolean isHitTestRender)
	{
		super.renderOverride(context, isHitTestRender);
		if (!context.getShouldRender())
		{
			return;
		}
		if (polygon0.getData() != null)
		{
			context.renderPath(polygon0);
			context.renderPath(_polyline0);
		}
		if (polygon1.getData() != null)
		{
			context.renderPath(polygon1);
			context.renderPath(_polyline1);
		}
	}
}
