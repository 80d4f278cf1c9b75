package com.lorvotor.controls;

/**
 * The trend line of an anchored radial series. The trend is worked out over the item values as
 * for a category series, with item index as angle and value as radius, and each point is then
 * projected into the plot area; points whose radius leaves the ring between the inner and outer
 * radius extents are dropped.
 */
class RadialTrendLineManager extends TrendLineManagerBase__1<Double>
{
	private double _radiusExtentScale = 1.0;
	private double _innerRadiusExtentScale;
	private Func__3<Double, Double, Double> _projectX;
	private Func__3<Double, Double, Double> _projectY;

	public RadialTrendLineManager()
	{
		super(new TypeInfo(Double.class));
	}

	public double setRadiusExtentScale(double value)
	{
		return _radiusExtentScale = value;
	}

	public double setInnerRadiusExtentScale(double value)
	{
		return _innerRadiusExtentScale = value;
	}

	/**
	 * The pixel x and y of an angle and a radius.
	 */
	public Func__3<Double, Double, Double> setProjectX(Func__3<Double, Double, Double> value)
	{
		return _projectX = value;
	}

	public Func__3<Double, Double, Double> setProjectY(Func__3<Double, Double, Double> value)
	{
		return _projectY = value;
	}

	public void prepareLine(List__1<Point> trend, TrendLineType trendLineType, final IFastItemColumn__1<Double> valueColumn, int period, final Func__2<Double, Double> scaleAngle, Func__2<Double, Double> scaleRadius, TrendResolutionParams resolutionParams, Clipper clipper)
	{
		if (resolutionParams.getWindow().getIsEmpty() || resolutionParams.getViewport().getIsEmpty())
		{
			return;
		}
		if (trendLineType == TrendLineType.NONE || valueColumn == null)
		{
			setTrendCoefficients(null);
			getTrendColumn().clear();
			return;
		}
		List__1<Point> polarLine = new List__1<Point>(new TypeInfo(Point.class));
		double startIndex = (double)resolutionParams.getFirstBucket() * resolutionParams.getBucketSize();
		double endIndex = (double)resolutionParams.getLastBucket() * resolutionParams.getBucketSize();
		if (isFit(trendLineType))
		{
			getTrendColumn().clear();
			// The fit runs over x = index + 1, as logarithmic and power law fits need x above 0.
			setTrendCoefficients(TrendFitCalculator.calculateFit(polarLine, trendLineType, resolutionParams, getTrendCoefficients(), valueColumn.getCount(), new Func__2<Integer, Double>()
			{
				@Override
				public Double invoke(Integer index)
				{
					return (double)(index + 1);
				}
			}, new Func__2<Integer, Double>()
			{
				@Override
				public Double invoke(Integer index)
				{
					return valueColumn.getItem(index);
				}
			}, new Func__2<Double, Double>()
			{
				@Override
				public Double invoke(Double x)
				{
					return scaleAngle.invoke(x - 1);
				}
			}, scaleRadius, startIndex + 1, endIndex + 1));
		}
		else if (isAverage(trendLineType))
		{
			setTrendCoefficients(null);
			TrendAverageCalculator.calculateSingleValueAverage(trendLineType, ListCaster.toIListDouble(getTrendColumn()), valueColumn, period);
			for (int bucket = resolutionParams.getFirstBucket(); bucket <= resolutionParams.getLastBucket(); bucket++)
			{
				int index = bucket * resolutionParams.getBucketSize();
				if (index < 0 || index >= getTrendColumn().getCount())
				{
					continue;
				}
				polarLine.add(new Point(scaleAngle.invoke((double)index) + resolutionParams.getOffset(), scaleRadius.invoke(getTrendColumn().getItem(index))));
			}
		}
		List__1<Point> projected = new List__1<Point>(new TypeInfo(Point.class));
		double innerRadius = _innerRadiusExtentScale * 0.5;
		double outerRadius = _radiusExtentScale * 0.5;
		for (int i = 0; i < polarLine.getCount(); i++)
		{
			double angle = polarLine.inner[i].getX();
			double radius = polarLine.inner[i].getY();
			if (Double.isNaN(angle) || Double.isNaN(radius) || radius < innerRadius || radius > outerRadius)
			{
				continue;
			}
			projected.add(new Point(_projectX.invoke(angle, radius), _projectY.invoke(angle, radius)));
		}
		flattenTrendLine(projected, resolutionParams, trend, clipper);
	}
}
