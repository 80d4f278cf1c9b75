/*
 * Groups a bar series' values into fixed-size index buckets and reports each bucket's center index
 * and value range. calculateBuckets sizes the buckets from how many categories the content
 * viewport shows along the Y axis. cacheValues must run before getBucket, which reads the cached
 * value array, and unCacheValues releases that array.
 */
package com.lorvotor.controls;

class BarBucketCalculator extends CategoryBucketCalculator
{
    
    private BarSeriesView _barView;

    protected BarSeriesView setBarView(BarSeriesView value)
    {
        this._barView = value;
        return value;
    }

    
    protected BarSeriesView getBarView()
    {
        return this._barView;
    }

    public BarBucketCalculator(BarSeriesView view)
    {
		// The base class keeps the view for getView, and the field keeps it typed for getBarModel.
		super(view);
        setBarView(view);
    }

    @Override
	public void calculateBuckets(double width)
    {
        Rect windowRect = getView().getWindowRect();
        Rect viewport = getView().getViewport();
        IFastItemsSource source = getView().getCategoryModel().getFastItemsSource();
        if (windowRect.getIsEmpty() || viewport.getIsEmpty() || this.getBarView().getBarModel().getYAxis() == null || source == null || source.getCount() == 0)
        {
            // A zero size marks that there is nothing to bucket; firstBucket and lastBucket keep
            // their earlier values.
            bucketSize = 0;
            return;
        }
        BarSeriesImplementation impl = Caster.dynamicCast(getView().getCategoryModel(), BarSeriesImplementation.class);
        Rect viewportRect = impl.getContentViewport(getView());
        Rect effectiveViewport = impl.getEffectiveViewport(getView());
        ScalerParamsImplementation scalerParams = new ScalerParamsImplementation(windowRect, viewport, impl.getYAxis().getIsInverted(), effectiveViewport);
        double firstValue = Math.floor(impl.getYAxis().getUnscaledValue(viewportRect._top, scalerParams, CategoryMode.MODE0));
        double lastValue = Math.ceil(impl.getYAxis().getUnscaledValue(viewportRect._bottom, scalerParams, CategoryMode.MODE0));
        // With a non-inverted axis the edges swap roles, so firstValue comes from the bottom edge.
        if (!impl.getYAxis().getIsInverted())
        {
            firstValue = Math.floor(impl.getYAxis().getUnscaledValue(viewportRect._bottom, scalerParams, CategoryMode.MODE0));
            lastValue = Math.ceil(impl.getYAxis().getUnscaledValue(viewportRect._top, scalerParams, CategoryMode.MODE0));
        }

        // Categories per pixel row times width, at least 1: values 0 to 99, width 10 and height
        // 400 give floor(100 * 10 / 400) = 2.
        bucketSize = (int)Math.max(1, Math.floor((lastValue - firstValue + 1) * width / viewportRect._height));


        // Starts one bucket early and clamps at 0: firstValue 10 and size 4 give floor(2.5) - 1 =
        // 1.
        firstBucket = (int)Math.max(0, Math.floor(firstValue / (double)bucketSize) - 1); // always fudge by one *just in case*
        lastBucket = (int)Math.ceil(lastValue / (double)bucketSize);
    }

    private double[] _values;
    private int _count;

    @Override
    public void cacheValues()
    {
        this._count = this.getBarView().getBarModel().getValueColumn().getCount();
        // The value column's array is taken to be a double[].
        this._values = (double[]) this.getBarView().getBarModel().getValueColumn().asArray();
    }

    @Override
    public void unCacheValues()
    {
        this._values = null;
    }

    @Override
	public float[] getBucket(int bucket) {
		float[] returnArray;

		double[] values = this._values;
		int count = this._count;

		int bucketStart = bucket * bucketSize;
		// Both ends are clamped to the last item: bucket 3, size 4 and count 14 give items 12 to
		// 13 and center 12.5.
		bucketStart = Math.min(bucketStart, count-1);
		int bucketEnd = Math.min(bucketStart + bucketSize - 1, count-1);
		double min = Double.NaN;
		double max = Double.NaN;
		for (int i = bucketStart; i <= bucketEnd; i++) {
			double val = values[i];
			// Leading NaN values keep min NaN, so the first real value replaces them.
			if (!Double.isNaN(min)) {
				// NaN values are skipped once a value has been found
				if (!Double.isNaN(val)) {
					min = Math.min(min, val);
					max = Math.max(max, val);
				}
			}
			else {
				min = val;
				max = min;
			}
		}

		if (!Double.isNaN(min)) {
			// bucket center, minimum and maximum
			returnArray = new float[3];
			returnArray[0] = (float) (.5 * (double) (bucketStart + bucketEnd));
			returnArray[1] = (float) min;
			returnArray[2] = (float) max;
			return returnArray;
		}

		// no values: bucket center only
		returnArray = new float[3];
		returnArray[0] = (float) (.5 * (double) (bucketStart + bucketEnd));
		returnArray[1] = Float.NaN;
		returnArray[2] = Float.NaN;
		return returnArray;
	}
}
