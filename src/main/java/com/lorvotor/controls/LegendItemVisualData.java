/*
 * Captures one legend entry's label, label bounds and appearance data, and serialize writes them
 * out as a brace-delimited block of key and value lines.
 */
package com.lorvotor.controls;

class LegendItemVisualData {

    /**************************PRIVATE********************************/

    private String _label;
    private Rect _labelBounds;
    private PrimitiveAppearanceData _appearance;
    private LabelAppearanceData _labelAppearance;

    /**************************PROPERTIES*****************************/

    public String setLabel(String value) {
        _label = value;
        return value;
    }

    public String getLabel() {
        return _label;
    }

    public Rect setLabelBounds(Rect value) {
        _labelBounds = value;
        return value;
    }

    public Rect getLabelBounds() {
        return _labelBounds;
    }

    public PrimitiveAppearanceData setAppearance(PrimitiveAppearanceData value) {
        _appearance = value;
        return value;
    }

    public PrimitiveAppearanceData getAppearance() {
        return _appearance;
    }

    public LabelAppearanceData setLabelAppearance(LabelAppearanceData value) {
        _labelAppearance = value;
        return value;
    }

    public LabelAppearanceData getLabelAppearance() {
        return _labelAppearance;
    }

    /***************************METHODS*******************************/

    public String serialize() {

        // Each optional part is written only when set, on its own line ending in a comma;
        // labelBounds is always written, which relies on it being non-null.
        IGStringBuilder sb = new IGStringBuilder();

        sb.appendLine("{");
        if (getLabel() != null) {
            // The label is placed between quotes as it stands, with no escaping of characters
            // inside it.
            sb.appendLine(StringHelper.add(StringHelper.add("label: \"", getLabel()), "\", "));
        }

        if (getAppearance() != null) {
            sb.appendLine(StringHelper.add(StringHelper.add("appearance: ", getAppearance().serialize()), ", "));
        }

        if (getLabelAppearance() != null) {
            sb.appendLine(StringHelper.add(StringHelper.add("labelAppearance: ", getLabelAppearance().serialize()), ", "));
        }

        // Bounds are written as left, top, width and height read straight from the Rect fields.
        sb.appendLine(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add("labelBounds: { left: ", getLabelBounds()._left), ", top: "), getLabelBounds()._top), ", width: "), getLabelBounds()._width), ", height: "), getLabelBounds()._height), "}"));
        sb.appendLine("}");

        return sb.toString();
    }

    /**************************CONSTRUCTOR****************************/

    public LegendItemVisualData() {
        // Starting from an empty rectangle keeps labelBounds non-null for serialize.
        setLabelBounds(Rect.getEmpty());
    }
}
