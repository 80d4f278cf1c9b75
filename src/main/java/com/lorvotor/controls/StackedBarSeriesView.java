/*
 * Pairs a stacked bar series with its view, keeping a typed back-reference to that model and
 * supplying the bar bucket calculator.
 */
package com.lorvotor.controls;

class StackedBarSeriesView extends StackedSeriesView {
    private StackedBarSeriesImplementation _stackedBarModel;

    private StackedBarSeriesImplementation setStackedBarModel(StackedBarSeriesImplementation value) {
        this._stackedBarModel = value;
        return value;
    }

    public StackedBarSeriesImplementation getStackedBarModel() {
        return this._stackedBarModel;
    }

    public StackedBarSeriesView(StackedBarSeriesImplementation sbsi) {
            super(sbsi);
            this.setStackedBarModel(sbsi);
        }

    /**
     * The base view presumably uses this factory to build its calculator.
     */
    public CategoryBucketCalculator createBucketCalculator() {
        StackedBarBucketCalculator tempVar = new StackedBarBucketCalculator(this);
        return tempVar;
    }
}
