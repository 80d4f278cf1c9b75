/*
 * Works out which category indexes are visible and how many share each bucket, exposing the result
 * as IBucketizer info through public fields. calculateBuckets must run before
 * getBucketizerBucketInfo is read; until then the fields hold -1, -1 and 0. Bucket contents here
 * are null and error buckets NaN, and the cache methods do nothing.
 */
package com.lorvotor.controls;

class CategoryBucketCalculator implements IBucketizer {
	public float[] getBucketizerBucket(int bucketIndex) {
		return getBucket(bucketIndex);
	}

	public void getBucketizerBucketInfo(
			ByRefParam<Integer> bucketsMin, 
			ByRefParam<Integer> bucketsMax,
			ByRefParam<Integer> bucketSize, 
			ByRefParam<Double> bucketResolution) {
		bucketsMin.value = firstBucket;
		bucketsMax.value = lastBucket;
		bucketSize.value = this.bucketSize;
		// Resolution is read from the view's model at call time rather than stored by
		// calculateBuckets.
		bucketResolution.value = getView().getCategoryModel().getResolution();
	}

	public void cacheValues() {
	}

	public float[] getBucket(int index) {
		return null;
	}

	public float getBucketizerErrorBucket(int index, IFastItemColumn__1<Double> y) {
		return Float.NaN;
	}

    public void unCacheValues() {
    	//NO OP
    }

    private CategorySeriesView _view;

    public int firstBucket;

    public int lastBucket;

    public int bucketSize;

    protected CategorySeriesView getView() {
        return this._view;
    }

    private CategorySeriesView setView(CategorySeriesView value) {
        this._view = value;
        return value;
    }

    /**
     * 
     * @param view 
     */
    public CategoryBucketCalculator(CategorySeriesView view) {
        // A null view fails at construction with IllegalArgumentNullException.
        if (view == null) {
            throw new IllegalArgumentNullException("view");

        }
        setView(view);
        this.firstBucket = -1;
        this.lastBucket = -1;
        this.bucketSize = 0;
    }

    /**
     * 
     * @param scale .
     */
    public void calculateBuckets(double scale) {
        Rect windowRect = getView().getWindowRect();
        Rect plotAreaRect = getView().getViewport();
        CategorySeriesImplementation model = getView().getCategoryModel();
        CategoryAxisBaseImplementation xAxis = 
        		Caster.dynamicCast(model.fetchXAxis(),
        			CategoryAxisBaseImplementation.class);
        IFastItemsSource items = model.getFastItemsSource();

        // With nothing to show, bucketSize drops to 0 while firstBucket and lastBucket keep their
        // previous values.
        if (windowRect.getIsEmpty() 
        		|| plotAreaRect.getIsEmpty() 
        		|| xAxis == null 
        		|| items == null 
        		|| items.getCount() == 0) {
            this.bucketSize = 0;
            return;
        }

        Rect effectiveRect = model.getEffectiveViewport(getView());
        Rect contentRect = model.getContentViewport(getView());
        
        ISortingAxis sortingAxis = Caster.dynamicCast(xAxis, ISortingAxis.class);
        
        // A sorting axis with sorted indices supplies its own visible range, one item per bucket.
        if (sortingAxis != null && sortingAxis.getSortedIndices() != null){
        	this.firstBucket = sortingAxis.getFirstVisibleIndex(windowRect, plotAreaRect, effectiveRect, contentRect);
        	this.lastBucket = sortingAxis.getLastVisibleIndex(windowRect, plotAreaRect, effectiveRect, contentRect);
        	this.bucketSize = 1;
        }
        else
        {
        
	        ScalerParamsImplementation scaleParams = new ScalerParamsImplementation(windowRect, plotAreaRect, 
	                xAxis.getIsInverted(), effectiveRect);
	
	        double minPixel = contentRect._left;
	        double maxPixel = contentRect._right;
	        double minIndex = Math.floor(xAxis.getUnscaledValue(minPixel, scaleParams, CategoryMode.MODE0));
	        double maxIndex = Math.ceil(xAxis.getUnscaledValue(maxPixel, scaleParams, CategoryMode.MODE0));
	
	        // When the axis is inverted, maxIndex is read from the left pixel edge and minIndex
	        // from the right.
	        if (xAxis.getIsInverted()) {
	            maxIndex = Math.ceil(xAxis.getUnscaledValue(contentRect._left, scaleParams, CategoryMode.MODE0));
	            minIndex = Math.floor(xAxis.getUnscaledValue(contentRect._right, scaleParams, CategoryMode.MODE0));
	        }
	
	        // Items per bucket is the visible index count times scale over content width, at least
	        // 1: indexes 0 to 999 over 500 pixels at scale 1 give 2.
	        this.bucketSize = (int)Math.max(1, Math.floor((maxIndex - minIndex + 1) * scale / contentRect._width));
	        // Bucket numbers are indexes divided by bucketSize, with one extra bucket before the
	        // first and clamped at 0. minIndex 10 and bucketSize 2 give firstBucket 4, and
	        // maxIndex 999 gives lastBucket 500.
	        this.firstBucket = (int)(Math.max(0, (Math.floor(minIndex / bucketSize) - 1)));
	        this.lastBucket = (int)Math.ceil(maxIndex / bucketSize);
        }
    }
}
