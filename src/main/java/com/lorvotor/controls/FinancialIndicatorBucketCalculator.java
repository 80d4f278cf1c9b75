/*
 * Summarises one bucket of an indicator column for the bucketizer as its centre position, its
 * minimum value and its maximum value, skipping NaN values.
 */
package com.lorvotor.controls;

/** 
 * A custom bucketizer that works with the description on the indicator.
*/

class FinancialIndicatorBucketCalculator extends FinancialBucketCalculator {
    
    
    public  FinancialIndicatorBucketCalculator(FinancialSeriesView indicatorView) {
        super(indicatorView);
        setIndicatorView((FinancialIndicatorView)indicatorView);
    }

    /**
     * The indicator that is attached to the calculator;
    */
    
    protected FinancialIndicatorView setIndicatorView(FinancialIndicatorView value) {
        _indicatorView = value;
        return value;
    }
    private FinancialIndicatorView _indicatorView;
    protected FinancialIndicatorView getIndicatorView() {
        return _indicatorView;
    }

    @Override
	public float[] getBucketizerBucket(int bucketIndex) {
		int startPosition = bucketIndex * getBucketSize();
		// With bucket size 10, bucket index 2 and a column of 25 values, positions run from 20 to
		// min(29, 24) = 24, and the centre x is 22.
		int endPosition = Math.min(startPosition + getBucketSize() - 1, getIndicatorView().getIndicatorModel().getIndicatorColumn().getCount() - 1);
		double minimum = Double.NaN, maximum = Double.NaN;
		for (int position = startPosition; position <= endPosition; position++) {
			double current = getIndicatorView().getIndicatorModel().getIndicatorColumn().inner[position];
			// The first value seeds both bounds even if it is NaN. A NaN seed leaves minimum NaN,
			// so the next value reseeds it, and NaN values after a real seed are skipped.
			if (!Double.isNaN(minimum)) {
				if (!Double.isNaN(current)) {
					minimum = Math.min(minimum, current);
					maximum = Math.max(maximum, current);
				}
			} else {
				maximum = minimum = current;
			}
		}
		if (!Double.isNaN(minimum)) {
			float[] result = new float[3];
			result[0] = (float) (0.5 * (startPosition + endPosition));
			result[1] = (float) minimum;
			result[2] = (float) maximum;
			return result;
		}

		// Reached when every value in the range is NaN, or when the bucket starts past the last
		// position so the loop never runs.
		return new float[] { Float.NaN, Float.NaN, Float.NaN };
	}
}
