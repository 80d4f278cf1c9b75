/*
 * Turns a single-value category series into CategoryFrame content by overriding the base
 * preparer's hooks. It chooses a trendline host and a values provider from the category object,
 * falling back to defaults when the category lacks those interfaces. Values come as one column:
 * storeYValues and minMaxYValues set a bucket's low and high y from it, getBucketSorting packs x,
 * low and high into three floats, and scaleBucketValues maps them through the scalers.
 * prepareMarker places collision-checked markers, and prepareTrendline feeds the column, reordered
 * by sorted indices if any, through the trendline preparer into the frame's trend list.
 */
package com.lorvotor.controls;

class CategoryFramePreparer extends CategoryFramePreparerBase
{
	private IHasCategoryTrendline _trendlineHost;
	
	protected IHasCategoryTrendline getTrendlineHost()
	{
		return _trendlineHost;
	}
	protected IHasCategoryTrendline setTrendlineHost(IHasCategoryTrendline value)
	{
		_trendlineHost = value;
		return value;
	}
	
	private IHasSingleValueCategory _valuesProvider;
	
	protected IHasSingleValueCategory getValuesProvider()
	{
		return _valuesProvider;
	}
	protected IHasSingleValueCategory setValuesProvider(IHasSingleValueCategory value)
	{
		_valuesProvider = value;
		return value;
	}
	
	public CategoryFramePreparer(IIsCategoryBased category)
	{
		// Each optional role is taken from the category itself through dynamicCast.
		this(category, Caster.dynamicCast(category, ISupportsMarkers.class), Caster.dynamicCast(category, IProvidesViewport.class), Caster.dynamicCast(category, ISupportsErrorBars.class), Caster.dynamicCast(category, IBucketizer.class));
	}
	
	public CategoryFramePreparer(IIsCategoryBased category, ISupportsMarkers markers, IProvidesViewport viewport, ISupportsErrorBars errorBars, IBucketizer bucketizer)
	{
		super(category, markers, viewport, errorBars, bucketizer);
		// The default host is replaced only when the category implements IHasCategoryTrendline;
		// the values provider below follows the same rule.
		this.setTrendlineHost(new DefaultCategoryTrendlineHost());
		if (Caster.dynamicCast(category, IHasCategoryTrendline.class) != null)
		{
			this.setTrendlineHost(Caster.dynamicCast(category, IHasCategoryTrendline.class));
		}

		this.setValuesProvider(new DefaultSingleValueProvider());
		if (Caster.dynamicCast(category, IHasSingleValueCategory.class) != null)
		{
			this.setValuesProvider(Caster.dynamicCast(category, IHasSingleValueCategory.class));
		}

	}
	
	@Override
	protected boolean prepareMarker(CategoryFrame frame, float[] bucket, IDetectsCollisions grid, int bucketIndex, int seriesIndex, int markerIndex)
	{
		double x = bucket[0];
		double y = bucket[1];
		double markerWidth = 11;
		double markerHeight = 11;
		// The collision box is 11 by 11, starting 5 units up and left of the point: (100,40) gives
		// left 95, top 35.
		Rect r = new Rect(x - 5, y - 5, markerWidth, markerHeight);
		// Non-finite points are rejected before tryAdd, so they never occupy the grid; a rejected
		// marker adds nothing and leaves the marker template untouched.
		if (!Double.isNaN(x) && !Double.isNaN(y) && !Double.isInfinite(x) && !Double.isInfinite(y) && grid.tryAdd(r))
		{
			frame.markers.add(new Point(x, y));
			this.getMarkersHost().updateMarkerTemplate(seriesIndex, bucketIndex, markerIndex);
			return true;
		}
    else
    {
    	return false;
    }

	}
	
	@Override
	protected ValuesHolder getValues(PreparationParams p)
	{
		SingleValuesHolder result = new SingleValuesHolder();
		result.setValues(this.getValuesProvider().getCategoryValueColumn());
		return result;
	}
	
	@Override
	protected void scaleBucketValues(PreparationParams p, float[] bucket, double window, boolean bucketized, ScalerParamsImplementation xProxy, ScalerParamsImplementation yProxy)
	{
		// Bucketized x is only shifted by the window; otherwise x is scaled first and then
		// shifted.
		if (bucketized)
			bucket[0] = (float)(bucket[0] + window);
    else
    	bucket[0] = (float)(p.getScaler().getScaledValue(bucket[0], xProxy) + window);

		bucket[1] = (float)p.getYScaler().getScaledValue(bucket[1], yProxy);
		// With bucket size at most 1 and no bucketizing the bucket holds one value, so the high y
		// copies the scaled low instead of scaling index 2.
		if (p.getBucketSize() <= 1 && !bucketized)
		{
			bucket[2] = bucket[1];
		}
    else
    {
    	bucket[2] = (float)p.getYScaler().getScaledValue(bucket[2], yProxy);
    }

	}
	
	@Override
	protected void prepareTrendline(PreparationParams p, ValuesHolder values, double offset)
	{
		class trendlineScope 
		{
			public PreparationParams p;
			public double offset;
			public ScalerParamsImplementation xParams;
			public ScalerParamsImplementation yParams;
		}
		
		trendlineScope c = new trendlineScope();
		c.p = p;
		c.offset = offset;
		// Nothing is drawn when there is no trendline type, no preparer or a period below 1.
		if (this.getTrendlineHost().getTrendLineType() == TrendLineType.NONE || this.getTrendlineHost().getTrendlinePreparer() == null || this.getTrendlineHost().getTrendLinePeriod() < 1)
			return;

		Rect effectiveViewport = c.p.getEffectiveViewportRect();
		c.xParams = new ScalerParamsImplementation(c.p.getWindowRect(), c.p.getViewportRect(), c.p.getScaler().getIsInverted(), effectiveViewport);
		c.yParams = new ScalerParamsImplementation(c.p.getWindowRect(), c.p.getViewportRect(), c.p.getYScaler().getIsInverted(), effectiveViewport);
		IList__1<Double> src = ((SingleValuesHolder)values).getValues();
		if (c.p.getSortingScaler() != null && c.p.getSortingScaler().getSortedIndices() != null)
		{
			// When the sorting scaler has sorted indices, the column is read in that order so
			// trend points follow the sorted x positions.
			src = new SafeSortedReadOnlyDoubleCollection(src, ListCaster.toIListInt(c.p.getSortingScaler().getSortedIndices()));
		}

		TrendResolutionParams pp = new TrendResolutionParams();
		pp.setBucketSize(c.p.getBucketSize());
		pp.setFirstBucket(c.p.getFirstBucket());
		pp.setLastBucket(c.p.getLastBucket());
		pp.setOffset(c.offset);
		pp.setResolution(c.p.getResolution());
		pp.setViewport(c.p.getViewportRect());
		if (this.getTrendlineHost().getTrendLineType() != TrendLineType.NONE)
		{
			// bar series swap the axes
			if (Caster.dynamicCast(this.getTrendlineHost(), IBarSeries.class) != null)
			{
				// For bar series the y scaler goes in the first function slot and the x scaler in
				// the second, the reverse of the branch below.
				this.getTrendlineHost().getTrendlinePreparer().prepareLine(c.p.getFrame().trend, this.getTrendlineHost().getTrendLineType(), src, this.getTrendlineHost().getTrendLinePeriod(), new Func__2<Double, Double>() { public Double invoke(Double y) {
					return c.p.getYScaler().getScaledValue(y, c.yParams);
				}}, new Func__2<Double, Double>() { public Double invoke(Double x) {
					return c.p.getScaler().getScaledValue(x, c.xParams);
				}}, pp);
			}
      else
      {
      	this.getTrendlineHost().getTrendlinePreparer().prepareLine(c.p.getFrame().trend, this.getTrendlineHost().getTrendLineType(), src, this.getTrendlineHost().getTrendLinePeriod(), new Func__2<Double, Double>() { public Double invoke(Double x) {
      		return c.p.getScaler().getScaledValue(x, c.xParams);
      	}}, new Func__2<Double, Double>() { public Double invoke(Double y) {
      		return c.p.getYScaler().getScaledValue(y, c.yParams);
      	}}, pp);
      }

		}

	}
	
	@Override
	protected void storeYValues(ValuesHolder svh, int i, boolean children, boolean isBucketized)
	{
		SingleValuesHolder sv = (SingleValuesHolder)svh;
		// A single value sets both low and high; bucketized data takes index 1 of the bucketizer's
		// bucket instead, and children selects the temp fields over the bucket fields.
		float yVal = this.convertToBucket(sv.getValues().getItem(i));
		if (isBucketized)
		{
			yVal = this.getBucketizingHost().getBucketizerBucket(i)[1];
		}

		if (children)
		{
			sv.setTempY0(yVal);
			sv.setTempY1(yVal);
		}
    else
    {
    	sv.setBucketY0(yVal);
    	sv.setBucketY1(yVal);
    }

	}
	
	@Override
	protected void minMaxYValues(ValuesHolder svh, int i, boolean isBucketized)
	{
		SingleValuesHolder sv = (SingleValuesHolder)svh;
		IList__1<Double> vals = sv.getValues();
		float yVal;
		// Indexes past the column end are ignored; otherwise the range widens: current 3 to 5 with
		// value 7 becomes 3 to 7.
		if (i < vals.getCount())
		{
			if (isBucketized)
			{
				yVal = this.getBucketizingHost().getBucketizerBucket(i)[1];
			}
      else
      {
      	yVal = this.convertToBucket(vals.getItem(i));
      }

			sv.setBucketY0(Math.min(sv.getBucketY0(), yVal));
			sv.setBucketY1(Math.max(sv.getBucketY1(), yVal));
		}

	}
	
	@Override
	protected float[] getBucketSorting(double bucketX, ValuesHolder values)
	{
		SingleValuesHolder values2 = (SingleValuesHolder)values;
		// Layout is x, low y, high y, the three indexes scaleBucketValues later scales.
		return new float[]{ this.convertToBucket(bucketX), values2.getBucketY0(), values2.getBucketY1() };
	}
}
