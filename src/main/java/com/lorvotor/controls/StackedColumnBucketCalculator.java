/*
 * Computes per-bucket extents for stacked column fragments by adding each fragment value onto the
 * stack baseline from its linked logical series, then scaling the extent through the model's Y
 * axis.
 */
package com.lorvotor.controls;

class StackedColumnBucketCalculator extends StackedBucketCalculator {
    public StackedColumnBucketCalculator(CategorySeriesView view) {
            super(view);
        }

    public float[] getBucket(int index) {
        return super.getBucket(index);
    }

    /**
     * Returns three NaNs unless the fragment is a ColumnFragmentImplementation with a logical
     * series link.
     */
    public float[] getBucket(AnchoredCategorySeriesImplementation f, int bucketIndex, int itemIndex, Rect frameViewport,
            Rect frameClipRect, CategoryFrame frame) {
        float[] returnVal = {Float.NaN, Float.NaN, Float.NaN};
        ColumnFragmentImplementation cfi = Caster.dynamicCast(f, ColumnFragmentImplementation.class);

        if (cfi == null) {
            return returnVal;
        }

        if (cfi.getLogicalSeriesLink() != null) {
            StackedColumnSeriesImplementation scsi = Caster.dynamicCast(this.getView().getCategoryModel(), StackedColumnSeriesImplementation.class);
            double val = (double)f.getValueColumn().getItem(itemIndex);
            double max = Double.NEGATIVE_INFINITY;
            double min = Double.POSITIVE_INFINITY;
            Rect effectiveViewport = scsi.getEffectiveViewport(this.getView());
            int count = Math.min(scsi.getLows() != null ? scsi.getLows().length : 0, scsi.getHighs() != null ? scsi.getHighs().length : 0);
            int startIndex = this.bucketSize * itemIndex;
            int endIndex = Math.min(startIndex + this.bucketSize - 1, count - 1);
            double currentMin = Double.NaN;
            double currentMax = Double.NaN;

            for (int i = startIndex; i <= endIndex; i++) {
                val = (double)f.getValueColumn().getItem(i);
                // A negative value stacks downward from the low baseline and a non-negative one
                // stacks upward from the high baseline. For a low of -2 and a value of -3, the
                // extent is -5..-2.
                if (val < 0) {
                    min = Math.min(min, cfi.getLogicalSeriesLink().getLowValues().inner[i] + val);
                    max = Math.max(max, cfi.getLogicalSeriesLink().getLowValues().inner[i]);
                }
                else {
                    min = Math.min(min, cfi.getLogicalSeriesLink().getHighValues().inner[i]);
                    max = Math.max(max, cfi.getLogicalSeriesLink().getHighValues().inner[i] + val);
                }

                if (!Double.isNaN(currentMin)) {
                    if (!Double.isNaN(min)) {
                        currentMin = Math.min(currentMin, min);
                        currentMax = Math.max(currentMax, min);
                    }

                    if (!Double.isNaN(max)) {
                        currentMin = Math.min(currentMin, max);
                        currentMax = Math.max(currentMax, max);
                    }
                }
                else {
                    currentMin = min;
                    currentMax = max;
                }
            }

            ScalerParamsImplementation sp = new ScalerParamsImplementation(
                frameViewport, frameClipRect, scsi.getYAxis().getIsInverted(), effectiveViewport);
            // The position is copied from the frame's existing bucket at bucketIndex minus
            // firstBucket, and both extent ends are scaled with the frame viewport and clip
            // rectangle.
            returnVal = new float[]{
                (frame.buckets.inner[bucketIndex - this.firstBucket])[0], 
                (float)scsi.getYAxis().getScaledValue(currentMax, sp), 
                (float)scsi.getYAxis().getScaledValue(currentMin, sp)};

        }

        return returnVal;
    }
}
