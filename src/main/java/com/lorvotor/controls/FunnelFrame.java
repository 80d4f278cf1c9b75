/*
 * Holds one animation frame of the funnel layout: label flags, the outer label width and a
 * SliceInfo per slice. The static interpolate blends two frames into a target that can be reused.
 * Flags are taken from the end frame b, the width is blended linearly, and slices are paired by
 * position. A slice present in only one frame is blended against the other frame's last slice, or
 * against a new empty SliceInfo when that frame has none.
 */
package com.lorvotor.controls;

class FunnelFrame {
    public FunnelFrame() {
        setSlices(new SliceInfoList());
    }

    private boolean _innerLabelsShown;
    public boolean setInnerLabelsShown(boolean value) {
        return _innerLabelsShown = value;
    }
    public boolean getInnerLabelsShown() {
        return _innerLabelsShown;
    }

    private boolean _outerLabelsShown;
    public boolean setOuterLabelsShown(boolean value) {
        return _outerLabelsShown = value;
    }
    public boolean getOuterLabelsShown() {
        return _outerLabelsShown;
    }

    private boolean _outerAlignedLeft;
    public boolean setOuterAlignedLeft(boolean value) {
        return _outerAlignedLeft = value;
    }
    public boolean getOuterAlignedLeft() {
        return _outerAlignedLeft;
    }

    private SliceInfoList _slices;
    public SliceInfoList setSlices(SliceInfoList value) {
        return _slices = value;
    }
    public SliceInfoList getSlices() {
        return _slices;
    }

    private double _outerLabelWidth;
    public double setOuterLabelWidth(double value) {
        return _outerLabelWidth = value;
    }
    public double getOuterLabelWidth() {
        return _outerLabelWidth;
    }

    /**
     * Performs an interpolation between two frames.
     */
    public static void interpolate(FunnelFrame target, FunnelFrame a, FunnelFrame b, double progress) {
        // progress 0 gives a's values and 1 gives b's; e.g. widths 40 and 80 at progress 0.25 give
        // 40*0.75 + 80*0.25 = 50.
        double inverseProgress = 1.0 - progress;
        target.setInnerLabelsShown(b.getInnerLabelsShown());
        target.setOuterAlignedLeft(b.getOuterAlignedLeft());
        target.setOuterLabelsShown(b.getOuterLabelsShown());
        target.setOuterLabelWidth(a.getOuterLabelWidth() * inverseProgress + b.getOuterLabelWidth() * progress);
        int aCount = a.getSlices().getCount();
        int bCount = b.getSlices().getCount();
        int t = Math.max(aCount, bCount);
        // The target's slice list is first resized to the larger count: growth inserts empty array
        // slots and shrinking trims the tail, so an earlier target can be reused.
        if (target.getSlices().getCount() < t)
            target.getSlices().insertRange(target.getSlices().getCount(), new com.lorvotor.controls.SliceInfo[t - target.getSlices().getCount()]);
        if (target.getSlices().getCount() > t)
            target.getSlices().removeRange(t, target.getSlices().getCount() - t);
        int j = 0;
        for (; j < Math.min(aCount, bCount); j++)
            target.getSlices().inner[j] = SliceInfo.interpolate(target.getSlices().inner[j], a.getSlices().inner[j], b.getSlices().inner[j], progress, inverseProgress);
        if (aCount < bCount)
        {
            com.lorvotor.controls.SliceInfo ra;
            // E.g. if a has 2 slices and b has 4, target slices 2 and 3 blend from a's slice 1
            // toward b's slices 2 and 3.
            if (aCount > 0)
                ra = a.getSlices().inner[aCount - 1];
            else
                ra = new SliceInfo();
            for (j = aCount; j < bCount; j++)
                target.getSlices().inner[j] = SliceInfo.interpolate(target.getSlices().inner[j], ra, b.getSlices().inner[j], progress, inverseProgress);
        }
        if (aCount > bCount)
        {
            com.lorvotor.controls.SliceInfo rb;
            if (bCount > 0)
                rb = b.getSlices().inner[bCount - 1];
            else
                rb = new SliceInfo();
            for (j = bCount; j < aCount; j++)
                target.getSlices().inner[j] = SliceInfo.interpolate(target.getSlices().inner[j], a.getSlices().inner[j], rb, progress, inverseProgress);
        }
    }
}
