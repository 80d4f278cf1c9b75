/*
 * Reduces runs of items to buckets over the stacked model's low and high arrays, with each bucket
 * reporting its centre index and the value extent of its items.
 */
package com.lorvotor.controls;

class StackedBucketCalculator extends CategoryBucketCalculator{
    public StackedBucketCalculator(CategorySeriesView view) {
            super(view);
        }

    /**
     * Each bucket covers bucketSize items, with the start clamped to the last item and only items
     * present in both arrays counted. For bucketSize 3, index 2 and 10 items, the bucket covers
     * items 6..8 and result[0] is 7. NaN values are ignored once a value is known, and an all-NaN
     * bucket yields three NaNs.
     */
    public float[] getBucket(int itemIndex) {
        StackedSeriesBaseImplementation sssbi = Caster.dynamicCast(this.getView().getCategoryModel(), StackedSeriesBaseImplementation.class);
        int itemsSourceLength = Math.min(sssbi.getLows() != null ? sssbi.getLows().length : 0, sssbi.getHighs() != null ? sssbi.getHighs().length : 0);
        int startIndex = this.bucketSize * itemIndex;
        startIndex = Math.min(startIndex, itemsSourceLength - 1);
        int count = startIndex + this.bucketSize - 1;
        int endIndex = Math.min(count, itemsSourceLength - 1);
        int i = startIndex;
        double minimum = Double.NaN;
        double maximum = Double.NaN;

        while (i <= endIndex) {
            double lowValue = sssbi.getLows()[i];
            double highValue = sssbi.getHighs()[i];
            double lowRange = Math.min(lowValue, highValue);
            double highRange = Math.max(lowValue, highValue);

            if (!Double.isNaN(minimum)) {
                if (!Double.isNaN(lowRange)) {
                    minimum = Math.min(minimum, lowRange);
                    maximum = Math.max(maximum, lowRange);
                }

                if (!Double.isNaN(highRange)) {
                    minimum = Math.min(minimum, highRange);
                    maximum = Math.max(maximum, highRange);
                }
            }
            else {
                minimum = lowRange;
                maximum = highRange;
            }

            i++;
        }
        float[] result = null;
        if (!Double.isNaN(minimum) && !Double.isNaN(maximum)) {

            result = new float[3];
            double d = (startIndex + endIndex);
            result[0] = (float)(d * 0.5 );
            result[1] = (float)(minimum);
            result[2] = (float)(maximum);
        }
        else
        {
            result = new float[]{Float.NaN, Float.NaN, Float.NaN};
        }
        return result;

    }

    /**
     * The fragment overload returns null at this level; StackedColumnBucketCalculator overrides
     * it.
     */
    public float[] getBucket(AnchoredCategorySeriesImplementation frag, int bucketIndex, int itemIndex, Rect frameViewport,
            Rect frameClipRect, CategoryFrame frame) {
        return null;
    }
}
