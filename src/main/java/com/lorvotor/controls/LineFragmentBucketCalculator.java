/*
 * Computes one bucket of a stacked line fragment: the fragment's values over a run of bucketSize
 * indices are raised by their stack offsets, or turned into percentages under a 100%-stacked
 * parent, and reduced to a center position with a minimum and maximum.
 */
package com.lorvotor.controls;

class LineFragmentBucketCalculator extends AnchoredCategoryBucketCalculator {

    /**************************METHODS********************************/
    @Override
    public float[] getBucket(int bucketIndex) {
        // Both ends clamp to the last value index, e.g. bucketSize 4 with 10 values: bucket 2
        // covers 8..9 and bucket 3 collapses to 9..9.
        int startIndex = Math.min(bucketIndex * bucketSize, getAnchoredView().getAnchoredModel().getValueColumn().getCount() - 1);
        int endIndex = Math.min(startIndex + bucketSize - 1, getAnchoredView().getAnchoredModel().getValueColumn().getCount() - 1);
        double min = Double.NaN;
        double max = Double.NaN;

        FragmentBaseImplementation fragment = Caster.<FragmentBaseImplementation>dynamicCast(getAnchoredView().getAnchoredModel(), FragmentBaseImplementation.class);

        StackedSeriesBaseImplementation model = fragment.getParentSeries();

        for (int i = startIndex; i <= endIndex; i++) {
            double item = (double)getAnchoredView().getAnchoredModel().getValueColumn().getItem(i);
            double stackMagnitude = Math.abs(model.getLows()[i]) + model.getHighs()[i];
            // Missing or infinite values count as 0, so they sit on the stack offset.
            if (Double.isNaN(item) || Double.isInfinite(item))
                item = 0.0;

            if (Caster.<IStacked100Series>dynamicCast(model, IStacked100Series.class) != null) {
                if (stackMagnitude != 0.0) {
                    // Negative values stack on the low side and all others on the high side.
                    double stackOffset = item < 0.0 ? fragment.getLogicalSeriesLink().getLowValues().inner[i] : fragment.getLogicalSeriesLink().getHighValues().inner[i];
                    // E.g. lows -20 and highs 60 give magnitude 80; a value of 10 over a high
                    // offset of 30 plots at (30 + 10) / 80 * 100 = 50.
                    item = (stackOffset + item) / stackMagnitude * 100.0;
                }
                else
                    item = 0.0;
            }
            else {
                double stackOffset = item < 0.0 ? fragment.getLogicalSeriesLink().getLowValues().inner[i] : fragment.getLogicalSeriesLink().getHighValues().inner[i];
                item += stackOffset;
            }

            if (!Double.isNaN(min)) {
                if (!Double.isNaN(item)) {
                    min = Math.min(min, item);
                    max = Math.max(max, item);
                }
            }
            else
                min = max = item;
        }

        // The x position is the middle of the index run, e.g. 8.5 for indices 8..9; NaN extremes
        // are returned when no value was gathered.
        if (!Double.isNaN(min))
            return new float[] {
                    (float)(0.5 * (startIndex + endIndex)),
                    (float)min,
                    (float)max };
        return new float[] {
                (float)(0.5 * (startIndex + endIndex)),
                Float.NaN,
                Float.NaN };
    }

    /**************************CONSTRUCTOR****************************/

    public LineFragmentBucketCalculator(AnchoredCategorySeriesView anchoredView) {
        super(anchoredView);
    }
}
