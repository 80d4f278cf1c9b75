/*
 * Holds an ordered list of brushes and derives brushes from it by index, by random pick, or by
 * blending the two brushes on either side of a fractional position. A position p in 0..count-1
 * selects items floor(p) and floor(p)+1 and blends them by the fractional part, using the current
 * interpolation mode. Changing that mode raises a RESET collection-changed notification, which
 * lets listeners react.
 */
package com.lorvotor.controls;

class BrushCollection extends ObservableCollection__1<Brush> {
    private static Random random = new Random();

    private boolean _isDirty;
    private Object _originalCollection;
    private InterpolationMode interpolationMode = InterpolationMode.RGB;

    public BrushCollection() {
        super(new TypeInfo(Brush.class));
        setIsDirty(true);
    }

    public boolean setIsDirty(boolean value) {
        return this._isDirty = value;
    }
    public boolean getIsDirty() {
        return this._isDirty;
    }

    public Brush selectRandom() {
        // An index outside 0..count-1 makes getItem return null, not throw.
        return getItem(random.next(getCount()));
    }

    public Brush interpolateRandom() {
        // Scaling by count-1 keeps the position within the range that getInterpolatedBrush clamps
        // to.
        return getInterpolatedBrush(random.nextDouble() * (getCount() - 1));
    }

    public InterpolationMode setInterpolationMode(InterpolationMode value)
    {
        // The RESET notification is raised only on a real change, so setting the same mode again
        // is silent.
        if (this.interpolationMode != value)
        {
            this.interpolationMode = value;

            onCollectionChanged(new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.RESET));
        }

        return value;
    }
    public InterpolationMode getInterpolationMode()
    {
        return this.interpolationMode;
    }

    public Brush setItem(int index, Brush value) {
        // Writes straight into the backing array; unlike the mode setter, this raises no
        // collection-changed event.
        inner[index] = value;

        return value;
    }

    public Brush getItem(int index) {
        if (index >= 0 && index < this.getCount()) {
            return inner[index];
        }
        else {
            return null;
        }
    }

    public Brush getInterpolatedBrush(double position) {
        if (Double.isNaN(position)) {
            return null;
        }
        // NaN is returned as null above, before clamping. Example with 3 brushes: 1.25 gives start
        // 1 and blends items 1 and 2 at 0.25; 5 clamps to 2 and returns item 2 exactly. At the
        // upper end, start equals position, so start+1 is never read past the end.
        position = MathUtil.clamp(position, 0, getCount() - 1d);
        int start = (int)Math.floor(position);
        if (start == position) {
            return getItem(start);
        }
        else {
            return interpolateBrushes(position - start, getItem(start), getItem((start + 1)), getInterpolationMode());
        }
    }

    private Brush interpolateBrushes(double ratio, Brush startBrush, Brush endBrush, InterpolationMode mode) {
        // The result is a new brush with only its colour set.
        Color endColor = ColorUtil.getInterpolation(startBrush.getColor(), ratio, endBrush.getColor(), mode);
        Brush interpBrush = new Brush();
        interpBrush.setColor(endColor);
        return interpBrush;
    }

    public Object setOriginalCollection(Object value) {
        return this._originalCollection = value;
    }
    public Object getOriginalCollection() {
        return this._originalCollection;
    }

    /**
     * Equal means same count and pairwise equal brushes in the same order.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof BrushCollection)) {
            return false;
        }
        BrushCollection brushCol = (BrushCollection)obj;
        if (brushCol.getCount() != this.getCount()) {
            return false;
        }

        for (int i = 0; i < brushCol.getCount(); i++) {
            if (!brushCol.getItem(i).equals(this.getItem(i))) {
                return false;
            }
        }

        return true;
    }
}
