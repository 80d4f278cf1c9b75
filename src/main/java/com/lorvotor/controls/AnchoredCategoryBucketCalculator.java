package com.lorvotor.controls;

/**
 * Buckets of a series with one value per item: each holds the middle index of its items and
 * the lowest and highest of their values.
 */
class AnchoredCategoryBucketCalculator extends CategoryBucketCalculator
{
	private AnchoredCategorySeriesView _anchoredView;

	public AnchoredCategoryBucketCalculator(AnchoredCategorySeriesView view)
	{
		super(view);
		_anchoredView = view;
	}

	protected AnchoredCategorySeriesView getAnchoredView()
	{
		return _anchoredView;
	}

	/**
	 * [middle index, lowest value, highest value] of a bucket of several items; NaN values are
	 * left out, and a bucket of only NaN gives NaN. Single items have no bucket: their own value
	 * is read.
	 */
	@Override
	public float[] getBucket(int bucketIndex)
	{
		IFastItemColumn__1<Double> values = _anchoredView.getAnchoredModel().getValueColumn();
		if (bucketSize <= 1 || values == null || values.getCount() == 0)
		{
			return null;
		}
		int start = Math.min(bucketIndex * bucketSize, values.getCount() - 1);
		int end = Math.min(start + bucketSize - 1, values.getCount() - 1);
		double min = Double.NaN;
		double max = Double.NaN;
		for (int i = start; i <= end; i++)
		{
			double value = values.getItem(i);
			if (Double.isNaN(value) || Double.isInfinite(value))
			{
				continue;
			}
			min = Double.isNaN(min) ? value : Math.min(min, value);
			max = Double.isNaN(max) ? value : Math.max(max, value);
		}
		return new float[] { (float)(0.5 * (start + end)), (float)min, (float)max };
	}
}
