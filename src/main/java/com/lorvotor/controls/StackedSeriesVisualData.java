package com.lorvotor.controls;

/**
 * Visual data of a stacked series, including the visual data of its fragment series.
 */
class StackedSeriesVisualData extends SeriesVisualData {
    private SeriesVisualDataList _fragmentSeries;

    /**
     * Starts with an empty list, so getFragmentSeries returns a list until a caller sets null.
     */
    public StackedSeriesVisualData() {
        this.setFragmentSeries(new SeriesVisualDataList());
    }

    /**
     * Sets the {@link SeriesVisualDataList} holding the visual data of the fragment series.
     */
    public SeriesVisualDataList setFragmentSeries(SeriesVisualDataList value) {
        _fragmentSeries = value;
        return value;
    }

    public SeriesVisualDataList getFragmentSeries() {
        return _fragmentSeries;
    }
}
