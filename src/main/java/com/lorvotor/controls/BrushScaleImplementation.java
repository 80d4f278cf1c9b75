/*
 * Internal brush-scale state: owns a BrushCollection and the list of series drawn with it, and
 * refreshes those series on change. Whenever the collection is replaced, raises a
 * collection-changed event, or a property update is raised, each registered series is re-rendered
 * and told that its brush scales and thumbnail appearance are dirty. The constructor combines its
 * own handler into propertyUpdated, so raisePropertyChanged ends in that same refresh.
 */
package com.lorvotor.controls;

class BrushScaleImplementation extends DependencyObject implements INotifyPropertyChanged {
    private BrushCollection _brushes;

    private  List__1<SeriesImplementation> _series;

    private Object _externalObject;

    public BrushScaleImplementation() {
        this._brushes = null;
        this.propertyChanged = null;
        this.propertyUpdated = null;

        // The series list must exist before setBrushes runs, because setBrushes iterates
        // getSeries.
        setSeries(new List__1<SeriesImplementation>(new TypeInfo(SeriesImplementation.class)));
        setBrushes(new BrushCollection());

        // Combined with the current handler, null at this point, so that every later
        // raisePropertyChanged routes into propertyUpdatedOverride.
        setPropertyUpdated(FunctionDelegate.combine(
                getPropertyUpdated(),
                new PropertyUpdatedEventHandler() {
                    @Override
                    public void invoke(Object sender, PropertyUpdatedEventArgs args) {
                        BrushScaleImplementation.this.propertyUpdatedOverride(sender, args.getPropertyName(), args.getOldValue(), args.getNewValue());
                    }
                }));
    }

    /**
     * Ignores the event details; any change to the collection, such as a mode RESET, triggers the
     * full refresh of every series.
     */
    protected void brushes_CollectionChanged(Object sender, NotifyCollectionChangedEventArgs e) {
        IEnumerator__1<SeriesImplementation> en1 = getSeries().getEnumerator();
        while(en1.moveNext()) {
            SeriesImplementation item = en1.getCurrent();
            item.renderSeries(false);
            item.notifyBrushScalesDirty();
            item.notifyThumbnailAppearanceChanged();
        }
    }

    public BrushCollection setBrushes(BrushCollection value) {
        if (this._brushes != null) {
            // The listener is detached from the outgoing collection before the field is replaced,
            // then attached to the new one. A null on either side skips that step.
            this._brushes.setCollectionChanged(FunctionDelegate.remove(this.getBrushes().getCollectionChanged(),
                    new NotifyCollectionChangedEventHandler(this, "Lorvotor.Controls.Charts.BrushScale.Brushes_CollectionChanged") {
                        @Override
                        public void invoke(Object sender, NotifyCollectionChangedEventArgs args) {
                            BrushScaleImplementation.this.brushes_CollectionChanged(sender, args);
                        }
                    }));
        }
        this._brushes = value;
        if (this._brushes != null) {
            this._brushes.setCollectionChanged(FunctionDelegate.combine(this.getBrushes().getCollectionChanged(),
                    new NotifyCollectionChangedEventHandler(this, "Lorvotor.Controls.Charts.BrushScale.Brushes_CollectionChanged") {
                        @Override
                        public void invoke(Object sender, NotifyCollectionChangedEventArgs args) {
                            BrushScaleImplementation.this.brushes_CollectionChanged(sender, args);
                        }
                    }));
        }

        // The refresh runs even when the same collection or null is passed in.
        IEnumerator__1<SeriesImplementation> en2 = getSeries().getEnumerator();
        while(en2.moveNext()) {
            SeriesImplementation item = en2.getCurrent();
            item.renderSeries(false);
            item.notifyBrushScalesDirty();
            item.notifyThumbnailAppearanceChanged();
        }

        return value;
    }

    public BrushCollection getBrushes() {
        return this._brushes;
    }


    public  List__1<SeriesImplementation> setSeries( List__1<SeriesImplementation> value) {
        this._series = value;
        return value;
    }

    public  List__1<SeriesImplementation> getSeries() {
        return this._series;
    }


    public void registerSeries(SeriesImplementation series) {
        // Registration ignores duplicates, so each series is refreshed once per change.
        if (!this.getSeries().contains(series)) {
            this.getSeries().add(series);
        }
    }

    public void unregisterSeries(SeriesImplementation series) {
        // Removing a series that is not registered is a no-op.
        if (this.getSeries().contains(series)) {
            this.getSeries().remove(series);
        }
    }

    public Brush getBrush(int position) {
        Brush brush = null;
        // Returns null for a missing collection or an out-of-range index; no blending happens
        // here.
        if (this.getBrushes() != null && position >= 0 && position < this.getBrushes().getCount()) {
            brush = this.getBrushes().getItem(position);
        }

        return brush;
    }

    public Brush getInterpolatedBrush(double position) {
        Brush brush = null;
        // An empty or missing collection, or a negative position, gives null. NaN passes this
        // test, and BrushCollection then returns null for it. Positions above count-1 clamp: with
        // 3 brushes, 7 yields the last brush.
        if (this.getBrushes() != null && this.getBrushes().getCount() != 0 && !(position < 0)) {
            brush = this.getBrushes().getInterpolatedBrush(position);
        }

        return brush;
    }


    public void setPropertyChanged(PropertyChangedEventHandler propertyChanged) {
        this.propertyChanged = propertyChanged;
    }
    public PropertyChangedEventHandler getPropertyChanged() {
        return this.propertyChanged;
    }
    /**
     * Public field behind the accessors; the field and the accessors read and write the same
     * handler.
     */
    public PropertyChangedEventHandler propertyChanged = null;


    public void setPropertyUpdated(PropertyUpdatedEventHandler propertyUpdated)
    {
        this.propertyUpdated = propertyUpdated;
    }
    public PropertyUpdatedEventHandler getPropertyUpdated() {
        return this.propertyUpdated;
    }
    public PropertyUpdatedEventHandler propertyUpdated = null;

    /**
     * Raises the plain change first, then the update carrying old and new values. The update
     * handler installed in the constructor refreshes all series.
     */
    protected void raisePropertyChanged(String propertyName, Object oldValue, Object newValue) {
        if (this.getPropertyChanged() != null) {
            this.getPropertyChanged().invoke(this, new PropertyChangedEventArgs(propertyName));
        }

        if (this.getPropertyUpdated() != null) {
            this.getPropertyUpdated().invoke(this, new PropertyUpdatedEventArgs(propertyName, oldValue, newValue));
        }
    }

    /**
     * Sender, name and values are ignored; any property update refreshes every registered series
     * the same way.
     */
    protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue) {
        IEnumerator__1<SeriesImplementation> ser = this.getSeries().getEnumerator();
        while(ser.moveNext()) {
            SeriesImplementation series = ser.getCurrent();
            series.renderSeries(false);
            series.notifyBrushScalesDirty();
            series.notifyThumbnailAppearanceChanged();
        }

    }

    public Object setExternalObject(Object value) {
        return this._externalObject = value;
    }
    public Object getExternalObject() {
        return this._externalObject;
    }

    /**
     * Always true; this scale has no pending state.
     */
    public boolean getIsReady() {
        return true;
    }
}
