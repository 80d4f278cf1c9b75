/*
 * Collects a legend's overall size, viewport and per-item visual data; serialize writes width,
 * height and the serialized items as a brace-delimited text block.
 */
package com.lorvotor.controls;

class LegendVisualData {

    /**************************PRIVATE********************************/

    private LegendVisualDataList _items;
    private Rect _viewport;
    private double _width;
    private double _height;

    /**************************PROPERTIES*****************************/

    public LegendVisualDataList setItems(LegendVisualDataList value) {
        _items = value;
        return value;
    }

    public LegendVisualDataList getItems() {
        return _items;
    }

    public Rect setViewport(Rect value) {
        _viewport = value;
        return value;
    }

    public Rect getViewport() {
        return _viewport;
    }

    public double setWidth(double value) {
        _width = value;
        return value;
    }

    public double getWidth() {
        return _width;
    }

    public double setHeight(double value) {
        _height = value;
        return value;
    }

    public double getHeight() {
        return _height;
    }

    /***************************METHODS*******************************/

    public String serialize() {

        IGStringBuilder sb = new IGStringBuilder();

        sb.appendLine("{");
        sb.appendLine(StringHelper.add(StringHelper.add("width: ", getWidth()), ","));
        sb.appendLine(StringHelper.add(StringHelper.add("height: ", getHeight()), ","));
        sb.appendLine("items: [");
        // Items are joined by ", " through append on one run, so only the closing bracket starts a
        // new line; with zero items the block holds just "items: [" and "],".
        for (int i = 0; i < getItems().getCount(); i++) {
            if (i != 0)
                sb.append(", ");
            // Reads the list's backing inner array directly, bounded by getCount rather than the
            // array length.
            sb.append(getItems().inner[i].serialize());
        }
        sb.appendLine("],");
        sb.appendLine("}");

        return sb.toString();
    }

    /**************************CONSTRUCTOR****************************/

    public LegendVisualData() {
        // Starting with an empty list keeps getItems non-null for the loop in serialize.
        setItems(new LegendVisualDataList());
    }
}
