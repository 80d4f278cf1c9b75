package com.lorvotor.controls;

/**
 * Funnel chart visual data
 */
/*package*/class FunnelChartVisualData {

    /**
     * Starts with an empty slice list. scaleByViewport dereferences the list without a null check,
     * so slices must be non-null before it runs.
     */
    public FunnelChartVisualData() {
        setSlices(new com.lorvotor.controls.FunnelSliceVisualDataList());
    }

    //region Properties

    /**
     * Gets or sets the slices.
     */
    public com.lorvotor.controls.FunnelSliceVisualDataList setSlices(com.lorvotor.controls.FunnelSliceVisualDataList value) {
        return _slices = value;
    }
    private com.lorvotor.controls.FunnelSliceVisualDataList _slices;
    public com.lorvotor.controls.FunnelSliceVisualDataList getSlices() {
        return _slices;
    }

    /**
     * Gets or sets the name used in the serialized output.
     */
    public String setName(String value) {
        return _name = value;
    }
    private String _name;
    public String getName() {
        return _name;
    }

    /**
     * Gets or sets the viewport used to scale the slices.
     */
    public Rect setViewport(Rect value) {
        return _viewport = value;
    }
    private Rect _viewport;
    public Rect getViewport() {
        return _viewport;
    }

    //endregion Properties

    //region Methods

    /**
     * Scales each slice by the viewport.
     */
    public void scaleByViewport() {
        IEnumerator__1<com.lorvotor.controls.FunnelSliceVisualData> enumerator = getSlices().getEnumerator();
        while (enumerator.moveNext()) {
            // Each slice is scaled by the same viewport, passed as is.
            enumerator.getCurrent().scaleByViewport(getViewport());
        }
    }

    /**
     * Serializes this instance.
     */
    public String serialize() {
        com.lorvotor.controls.IGStringBuilder sb = new com.lorvotor.controls.IGStringBuilder();
        sb.appendLine("{");
        // A null name is written as an empty string, so the name key is always present.
        if (getName() != null) {
            sb.appendLine(StringHelper.add(StringHelper.add("name: \"", getName()), "\", "));
        } else {
            sb.appendLine("name: \"\", ");
        }
        if (getSlices() != null) {
            sb.appendLine("slices: [");
            int liIdx;
            // A separator follows every slice except the last. The output shape is {name: "n",
            // slices: [s0, s1]} with unquoted keys.
            for (liIdx = 0; liIdx < getSlices().getCount(); liIdx++)
            {
                sb.append(getSlices().inner[liIdx].serialize());
                if (liIdx < getSlices().getCount() - 1)
                    sb.appendLine(", ");
            }
            sb.appendLine("]");
        }
        sb.appendLine("}");
        return sb.toString();
    }

    //endregion Methods
}
