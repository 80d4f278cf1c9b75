/*
 * Wraps a pie chart implementation object in an Android View and exposes its settings as getters
 * and setters that mostly forward to that object, converting API types (brushes, styles, fonts,
 * collections, units) on the way in and out. The constructor wires a ComponentProxy in as the
 * drawing container. The proxy asks for redraws through invalidate, and onDraw and onSizeChanged
 * pass the canvas and the new size back to it. Slice selection and explosion live in the
 * implementation's collections, and this class adds each index at most once. Calling destroy
 * releases both the proxy and the implementation.
 */
package com.lorvotor.controls;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import com.lorvotor.graphics.BrushPalette;

public abstract class BasePieChartView extends View {
    /**
     * Implementation object supplied by the subclass constructor; every property and slice method
     * reads or writes through it.
     */
    private PieChartBaseImplementation __PieChartBaseImplementation;
    /**
     * Container handed to the implementation; it carries redraw requests and size changes between
     * the implementation and this View.
     */
    private ComponentProxy _proxy;
    /**
     * Read by the installed label handler each time it runs; null while no label formatting
     * listener is set.
     */
    private OnPieChartFormatLabelListener _onPieChartFormatLabelListener = null;
    /**
     * Same role as the label listener field, but read by the legend label handler.
     */
    private OnPieChartFormatLabelListener _onPieChartFormatLegendLabelListener = null;

    /**
     * Package-private, so only classes in this package can subclass it and supply the
     * implementation object.
     */
    BasePieChartView(Context context, PieChartBaseImplementation innerObject) {
        super(context);
        // Registers the default conversions only when none is set yet, so an earlier registration
        // is kept.
        if (ChartExternalConversions.getImplementation() == null) {
            ChartExternalConversions.setImplementation(new DefaultChartExternalConversions());
        }
        this.__PieChartBaseImplementation = innerObject;
        this._proxy = new ComponentProxy(this);
        // getWidth and getHeight are still zero here because the view has not been laid out; the
        // real size reaches the proxy later through onSizeChanged.
        this._proxy.setWidth(getWidth());
        this._proxy.setHeight(getHeight());
        // Redraw requests from the proxy become View.invalidate calls, which lead Android to call
        // onDraw and so back into the proxy.
        this._proxy.NeedsInvalidate = new NeedsInvalidateEventHandler() {
            @Override
            public void invoke() {
                BasePieChartView.this.invalidate();
            }
        };
        // Each factory builds a new container or legend item content from the constructor's
        // context whenever the implementation asks for one.
        innerObject.getView().getViewManager().setCreateCustomRenderingContainer(new CreateCustomRenderingContainerHandler() {
            @Override
            public CustomRenderingContainer invoke() {
                return new RenderingContainer(context);
            }
        });
        innerObject.getView().getViewManager().setCreateLegendBadgeContainer(new CreateCustomRenderingContainerHandler() {
            @Override
            public CustomRenderingContainer invoke() {
                return new RenderingContainer(context);
            }
        });
        innerObject.setCreateLegendItemContent(new CreateCustomContentHandler() {
            @Override
            public CustomContent invoke() {
                return new DefaultLegendItemContent(new LegendItemAdapter(context), context);
            }
        });
        // The container is handed over last, after the rendering and legend factories are already
        // in place.
        innerObject.provideContainer(this._proxy);
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        super.onDraw(canvas);
        // Hands the canvas to the proxy, which draws the chart content onto it.
        this._proxy.doInvalidate(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the new size is passed on; the old width and height are dropped.
        this._proxy.doSizeChanged(w, h);
    }

    /**
     * Releases the proxy before the implementation; an override that does not call super leaves
     * both unreleased.
     */
    protected void onDestroy() {
        this._proxy.destroy();
        this.__PieChartBaseImplementation.destroy();
    }

    /**
     * Public entry point that delegates to onDestroy, so subclass overrides of onDestroy run too.
     */
    public void destroy() {
        onDestroy();
    }

    /**
     * Unwraps the CollectionWrapper held as items source and returns its inner object, or null
     * when no source is set; the cast relies on the source having been set through setDataSource,
     * which always wraps it.
     */
    public Object getDataSource() {
        CollectionWrapper coll = (CollectionWrapper) this.__PieChartBaseImplementation.getItemsSource();
        if (coll == null) {
            return null;
        }
        return coll.getInner();
    }

    /**
     * A null value clears the source directly instead of wrapping null.
     */
    public void setDataSource(Object value) {
        if (value == null) {
            this.__PieChartBaseImplementation.setItemsSource(null);
            return;
        }
        CollectionWrapper coll = new CollectionWrapper(value);
        this.__PieChartBaseImplementation.setItemsSource(coll);
    }

    public double getLeaderLineMargin() {
        return this.__PieChartBaseImplementation.getLeaderLineMargin();
    }

    /**
     * Forwards with unit code 1; turning that code into pixels is left to
     * APIHelpers.toMarginPixelUnits.
     */
    public void setLeaderLineMargin(double value) {
        setLeaderLineMargin(1, value);
    }

    public void setLeaderLineMargin(int units, double value) {
        // The converted pixel value is what gets stored, so getLeaderLineMargin returns that
        // figure rather than the value passed in.
        double pv = APIHelpers.toMarginPixelUnits(units, value);
        this.__PieChartBaseImplementation.setLeaderLineMargin(pv);
    }

    /**
     * Adds the index only when it is absent, so selecting a slice twice leaves one entry; for
     * example, selectSlice(2) called twice makes getSelectedSlices return {2}.
     */
    public void selectSlice(int sliceIndex) {
        if (!this.__PieChartBaseImplementation.getSelectedSlices().contains(sliceIndex)) {
            this.__PieChartBaseImplementation.getSelectedSlices().add(sliceIndex);
        }
    }

    /**
     * A plain membership test on the implementation's selected collection.
     */
    public boolean isSliceSelected(int sliceIndex) {
        if (!this.__PieChartBaseImplementation.getSelectedSlices().contains(sliceIndex)) {
            return false;
        }
        return true;
    }

    /**
     * Does nothing when the index is not currently selected.
     */
    public void unselectSlice(int sliceIndex) {
        if (this.__PieChartBaseImplementation.getSelectedSlices().contains(sliceIndex)) {
            this.__PieChartBaseImplementation.getSelectedSlices().remove(sliceIndex);
        }
    }

    /**
     * Copies the selected indices into a new int array sized from the count, unboxing each item;
     * writing to the returned array does not change the selection.
     */
    public int[] getSelectedSlices() {
        int[] dest = new int[this.__PieChartBaseImplementation.getSelectedSlices().getCount()];
        for (int dest_i = 0; dest_i < this.__PieChartBaseImplementation.getSelectedSlices().getCount(); dest_i++) {
            dest[dest_i] = this.__PieChartBaseImplementation.getSelectedSlices().getItem(dest_i).intValue();
        }
        return dest;
    }

    /**
     * Same rule as selectSlice: an index already exploded is not added again.
     */
    public void explodeSlice(int sliceIndex) {
        if (!this.__PieChartBaseImplementation.getExplodedSlices().contains(sliceIndex)) {
            this.__PieChartBaseImplementation.getExplodedSlices().add(sliceIndex);
        }
    }

    public boolean isSliceExploded(int sliceIndex) {
        if (!this.__PieChartBaseImplementation.getExplodedSlices().contains(sliceIndex)) {
            return false;
        }
        return true;
    }

    /**
     * Builds a fresh int array from the exploded collection in the same way getSelectedSlices
     * does.
     */
    public int[] getExplodedSlices() {
        int[] dest = new int[this.__PieChartBaseImplementation.getExplodedSlices().getCount()];
        for (int dest_i = 0; dest_i < this.__PieChartBaseImplementation.getExplodedSlices().getCount(); dest_i++) {
            dest[dest_i] = this.__PieChartBaseImplementation.getExplodedSlices().getItem(dest_i).intValue();
        }
        return dest;
    }

    /**
     * Does nothing when the slice is not exploded.
     */
    public void unexplodeSlice(int sliceIndex) {
        if (this.__PieChartBaseImplementation.getExplodedSlices().contains(sliceIndex)) {
            this.__PieChartBaseImplementation.getExplodedSlices().remove(sliceIndex);
        }
    }

    /**
     * Maps the inner legend back to its public view through getExternalObject; null when no legend
     * is set.
     */
    public LegendViewBase getLegend() {
        LegendBaseImplementation ret = this.__PieChartBaseImplementation.getLegend();
        if (ret == null) {
            return null;
        }
        return (LegendViewBase) ret.getExternalObject();
    }

    /**
     * Only the legend's implementation is stored; getLegend recovers the view from it later.
     */
    public void setLegend(LegendViewBase value) {
        if (value == null) {
            this.__PieChartBaseImplementation.setLegend(null);
            return;
        }
        LegendBaseImplementation inner_value = value.getImplementation();
        this.__PieChartBaseImplementation.setLegend(inner_value);
    }

    /**
     * Stores the listener and installs a handler that builds a PieChartFormatLabelEvent for each
     * item and returns the listener's string. The handler reads the field at call time, and
     * passing null also removes the handler, so the implementation is left with no handler rather
     * than one pointing at a null listener.
     */
    public void setOnFormatLabelListener(OnPieChartFormatLabelListener listener) {
        final BasePieChartView pieChart = this;
        this._onPieChartFormatLabelListener = listener;
        if (listener != null) {
            this.__PieChartBaseImplementation.setFormatLabel(new PieChartFormatLabelHandler() {
                @Override
                public String invoke(Object item) {
                    PieChartFormatLabelEvent args = new PieChartFormatLabelEvent();
                    args.setItem(item);
                    return BasePieChartView.this._onPieChartFormatLabelListener.onFormatLabel(pieChart, args);
                }
            });
        } else {
            this.__PieChartBaseImplementation.setFormatLabel(null);
        }
    }

    /**
     * Same pattern as setOnFormatLabelListener, but for legend labels and backed by its own field.
     */
    public void setOnFormatLegendLabelListener(OnPieChartFormatLabelListener listener) {
        final BasePieChartView pieChart = this;
        this._onPieChartFormatLegendLabelListener = listener;
        if (listener != null) {
            this.__PieChartBaseImplementation.setFormatLegendLabel(new PieChartFormatLabelHandler() {
                @Override
                public String invoke(Object item) {
                    PieChartFormatLabelEvent args = new PieChartFormatLabelEvent();
                    args.setItem(item);
                    return BasePieChartView.this._onPieChartFormatLegendLabelListener.onFormatLabel(pieChart, args);
                }
            });
        } else {
            this.__PieChartBaseImplementation.setFormatLegendLabel(null);
        }
    }

    /**
     * Falls back to FontUtil.getDefaultFont when the implementation has no text style yet.
     */
    public String getFontFamily() {
        FontInfo fontInfo = this.__PieChartBaseImplementation.getTextStyle();
        if (fontInfo == null) {
            fontInfo = FontUtil.getDefaultFont();
        }
        return fontInfo.getFontFamily();
    }

    /**
     * Every font setter follows one pattern: read the current style or the default, change one
     * property, then store the result of FontUtil.copyFontInfo, so the other font properties carry
     * over.
     */
    public void setFontFamily(String value) {
        FontInfo fontInfo = this.__PieChartBaseImplementation.getTextStyle();
        if (fontInfo == null) {
            fontInfo = FontUtil.getDefaultFont();
        }
        fontInfo.setFontFamily(value);
        this.__PieChartBaseImplementation.setTextStyle(FontUtil.copyFontInfo(fontInfo));
    }

    public double getTextSize() {
        FontInfo fontInfo = this.__PieChartBaseImplementation.getTextStyle();
        if (fontInfo == null) {
            fontInfo = FontUtil.getDefaultFont();
        }
        return fontInfo.getFontSize();
    }

    public void setTextSize(double value) {
        // The value is taken in scaled pixels (sp) and converted by APIHelpers.toPixelUnits. The
        // stored size is the converted value, so getTextSize returns pixels, not the sp passed in.
        setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, value);
    }

    /**
     * unit is a TypedValue unit code passed to APIHelpers.toPixelUnits; the converted size is
     * stored, and the other font properties are kept.
     */
    public void setTextSize(int unit, double value) {
        FontInfo fontInfo = this.__PieChartBaseImplementation.getTextStyle();
        if (fontInfo == null) {
            fontInfo = FontUtil.getDefaultFont();
        }
        fontInfo.setFontSize(APIHelpers.toPixelUnits(unit, value));
        this.__PieChartBaseImplementation.setTextStyle(FontUtil.copyFontInfo(fontInfo));
    }

    public Typeface getTypeface() {
        FontInfo fontInfo = this.__PieChartBaseImplementation.getTextStyle();
        if (fontInfo == null) {
            fontInfo = FontUtil.getDefaultFont();
        }
        // The typeface stored in the FontInfo is returned cast to Typeface.
        return (Typeface) fontInfo.getTypeFace();
    }

    public void setTypeface(Typeface value) {
        FontInfo fontInfo = this.__PieChartBaseImplementation.getTextStyle();
        if (fontInfo == null) {
            fontInfo = FontUtil.getDefaultFont();
        }
        fontInfo.setTypeFace(value);
        this.__PieChartBaseImplementation.setTextStyle(FontUtil.copyFontInfo(fontInfo));
    }

    public int getFontStyle() {
        FontInfo fontInfo = this.__PieChartBaseImplementation.getTextStyle();
        if (fontInfo == null) {
            fontInfo = FontUtil.getDefaultFont();
        }
        // The int style is derived from the FontInfo by DVAPIConverters, and setFontStyle applies
        // it in the other direction.
        return DVAPIConverters.getFontStyle(fontInfo);
    }

    public void setFontStyle(int value) {
        FontInfo fontInfo = this.__PieChartBaseImplementation.getTextStyle();
        if (fontInfo == null) {
            fontInfo = FontUtil.getDefaultFont();
        }
        DVAPIConverters.setFontStyle(value, fontInfo);
        this.__PieChartBaseImplementation.setTextStyle(FontUtil.copyFontInfo(fontInfo));
    }

    public com.lorvotor.graphics.Brush getTextColor() {
        // APIConverters.convertBrush converts between the public and inner brush types in both
        // directions.
        return APIConverters.convertBrush(this.__PieChartBaseImplementation.getFontBrush());
    }

    public void setTextColor(com.lorvotor.graphics.Brush value) {
        this.__PieChartBaseImplementation.setFontBrush(APIConverters.convertBrush(value));
    }

    /**
     * Each notify method wraps the changed collection in a new CollectionWrapper, as setDataSource
     * wraps the source, and forwards the index and items unchanged.
     */
    public void notifySetItem(Object self, int index, Object oldItem, Object newItem) {
        CollectionWrapper self_inner = new CollectionWrapper(self);
        this.__PieChartBaseImplementation.notifySetItem(self_inner, index, oldItem, newItem);
    }

    public void notifyClearItems(Object self) {
        CollectionWrapper self_inner = new CollectionWrapper(self);
        this.__PieChartBaseImplementation.notifyClearItems(self_inner);
    }

    public void notifyInsertItem(Object self, int index, Object newItem) {
        CollectionWrapper self_inner = new CollectionWrapper(self);
        this.__PieChartBaseImplementation.notifyInsertItem(self_inner, index, newItem);
    }

    public void notifyRemoveItem(Object self, int oldIndex, Object oldItem) {
        CollectionWrapper self_inner = new CollectionWrapper(self);
        this.__PieChartBaseImplementation.notifyRemoveItem(self_inner, oldIndex, oldItem);
    }

    public boolean getAreLeaderLinesVisible() {
        // Only VISIBLE counts as visible; any other visibility value reads as false.
        boolean ret = this.__PieChartBaseImplementation.getLeaderLineVisibility() == com.lorvotor.controls.Visibility.VISIBLE;
        return ret;
    }

    public void setAreLeaderLinesVisible(boolean value) {
        // false maps to COLLAPSED, so a round trip through the getter gives false again.
        com.lorvotor.controls.Visibility inner_value = value ? com.lorvotor.controls.Visibility.VISIBLE : com.lorvotor.controls.Visibility.COLLAPSED;
        this.__PieChartBaseImplementation.setLeaderLineVisibility(inner_value);
    }

    /**
     * A plain pass-through with no range check here, so any limits on the value are the
     * implementation's.
     */
    public double getInnerExtent() {
        double ret = this.__PieChartBaseImplementation.getInnerExtent();
        return ret;
    }

    public void setInnerExtent(double value) {
        this.__PieChartBaseImplementation.setInnerExtent(value);
    }

    public String getValueMemberPath() {
        return this.__PieChartBaseImplementation.getValueMemberPath();
    }

    public void setValueMemberPath(String value) {
        this.__PieChartBaseImplementation.setValueMemberPath(value);
    }

    public String getLabelMemberPath() {
        return this.__PieChartBaseImplementation.getLabelMemberPath();
    }

    public void setLabelMemberPath(String value) {
        this.__PieChartBaseImplementation.setLabelMemberPath(value);
    }

    public String getLegendLabelMemberPath() {
        return this.__PieChartBaseImplementation.getLegendLabelMemberPath();
    }

    public void setLegendLabelMemberPath(String value) {
        this.__PieChartBaseImplementation.setLegendLabelMemberPath(value);
    }

    public LabelsPosition getLabelsPosition() {
        LabelsPosition ret = this.__PieChartBaseImplementation.getLabelsPosition();
        return ret;
    }

    public void setLabelsPosition(LabelsPosition value) {
        this.__PieChartBaseImplementation.setLabelsPosition(value);
    }

    public com.lorvotor.graphics.Style getLeaderLineStyle() {
        // Styles pass through APIConverters.convertStyle on both get and set.
        com.lorvotor.graphics.Style ret = APIConverters.convertStyle(this.__PieChartBaseImplementation.getLeaderLineStyle());
        return ret;
    }

    public void setLeaderLineStyle(com.lorvotor.graphics.Style value) {
        this.__PieChartBaseImplementation.setLeaderLineStyle(APIConverters.convertStyle(value));
    }

    public LeaderLineType getLeaderLineType() {
        LeaderLineType ret = this.__PieChartBaseImplementation.getLeaderLineType();
        return ret;
    }

    public void setLeaderLineType(LeaderLineType value) {
        this.__PieChartBaseImplementation.setLeaderLineType(value);
    }

    /**
     * Forwarded unchecked; how the threshold is applied depends on the others category type held
     * by the implementation.
     */
    public double getOthersCategoryThreshold() {
        double ret = this.__PieChartBaseImplementation.getOthersCategoryThreshold();
        return ret;
    }

    public void setOthersCategoryThreshold(double value) {
        this.__PieChartBaseImplementation.setOthersCategoryThreshold(value);
    }

    public OthersCategoryType getOthersCategoryType() {
        OthersCategoryType ret = this.__PieChartBaseImplementation.getOthersCategoryType();
        return ret;
    }

    public void setOthersCategoryType(OthersCategoryType value) {
        this.__PieChartBaseImplementation.setOthersCategoryType(value);
    }

    public String getOthersCategoryText() {
        return this.__PieChartBaseImplementation.getOthersCategoryText();
    }

    public void setOthersCategoryText(String value) {
        this.__PieChartBaseImplementation.setOthersCategoryText(value);
    }

    public double getExplodedRadius() {
        double ret = this.__PieChartBaseImplementation.getExplodedRadius();
        return ret;
    }

    public void setExplodedRadius(double value) {
        this.__PieChartBaseImplementation.setExplodedRadius(value);
    }

    public double getRadiusFactor() {
        double ret = this.__PieChartBaseImplementation.getRadiusFactor();
        return ret;
    }

    public void setRadiusFactor(double value) {
        this.__PieChartBaseImplementation.setRadiusFactor(value);
    }

    public boolean getAllowSliceSelection() {
        boolean ret = this.__PieChartBaseImplementation.getAllowSliceSelection();
        return ret;
    }

    public void setAllowSliceSelection(boolean value) {
        this.__PieChartBaseImplementation.setAllowSliceSelection(value);
    }

    public boolean getAllowSliceExplosion() {
        boolean ret = this.__PieChartBaseImplementation.getAllowSliceExplosion();
        return ret;
    }

    public void setAllowSliceExplosion(boolean value) {
        this.__PieChartBaseImplementation.setAllowSliceExplosion(value);
    }

    public double getLabelExtent() {
        double ret = this.__PieChartBaseImplementation.getLabelExtent();
        return ret;
    }

    public void setLabelExtent(double value) {
        this.__PieChartBaseImplementation.setLabelExtent(value);
    }

    public double getStartAngle() {
        double ret = this.__PieChartBaseImplementation.getStartAngle();
        return ret;
    }

    public void setStartAngle(double value) {
        this.__PieChartBaseImplementation.setStartAngle(value);
    }

    public SweepDirection getSweepDirection() {
        SweepDirection ret = this.__PieChartBaseImplementation.getSweepDirection();
        return ret;
    }

    public void setSweepDirection(SweepDirection value) {
        this.__PieChartBaseImplementation.setSweepDirection(value);
    }

    public com.lorvotor.graphics.Style getOthersCategoryStyle() {
        com.lorvotor.graphics.Style ret = APIConverters.convertStyle(this.__PieChartBaseImplementation.getOthersCategoryStyle());
        return ret;
    }

    public void setOthersCategoryStyle(com.lorvotor.graphics.Style value) {
        this.__PieChartBaseImplementation.setOthersCategoryStyle(APIConverters.convertStyle(value));
    }

    public com.lorvotor.graphics.Style getSelectedStyle() {
        com.lorvotor.graphics.Style ret = APIConverters.convertStyle(this.__PieChartBaseImplementation.getSelectedStyle());
        return ret;
    }

    public void setSelectedStyle(com.lorvotor.graphics.Style value) {
        this.__PieChartBaseImplementation.setSelectedStyle(APIConverters.convertStyle(value));
    }

    public BrushPalette getBrushes() {
        // Palettes are converted by DVAPIConverters.convertBrushCollection on both get and set;
        // getOutlines and setOutlines do the same.
        BrushPalette ret = DVAPIConverters.convertBrushCollection(this.__PieChartBaseImplementation.getBrushes());
        return ret;
    }

    public void setBrushes(BrushPalette value) {
        this.__PieChartBaseImplementation.setBrushes(DVAPIConverters.convertBrushCollection(value));
    }

    public BrushPalette getOutlines() {
        BrushPalette ret = DVAPIConverters.convertBrushCollection(this.__PieChartBaseImplementation.getOutlines());
        return ret;
    }

    public void setOutlines(BrushPalette value) {
        this.__PieChartBaseImplementation.setOutlines(DVAPIConverters.convertBrushCollection(value));
    }

    public CustomRenderTemplate getLegendItemBadgeTemplate() {
        // The badge template is converted by DVAPIConverters.convertDataTemplate in both
        // directions.
        CustomRenderTemplate ret = DVAPIConverters.convertDataTemplate(this.__PieChartBaseImplementation.getLegendItemBadgeTemplate());
        return ret;
    }

    public void setLegendItemBadgeTemplate(CustomRenderTemplate value) {
        this.__PieChartBaseImplementation.setLegendItemBadgeTemplate(DVAPIConverters.convertDataTemplate(value));
    }

    public boolean getIsSurfaceInteractionDisabled() {
        boolean ret = this.__PieChartBaseImplementation.getIsSurfaceInteractionDisabled();
        return ret;
    }

    public void setIsSurfaceInteractionDisabled(boolean value) {
        this.__PieChartBaseImplementation.setIsSurfaceInteractionDisabled(value);
    }

    /**
     * Returns the implementation's serialized visual data string as is.
     */
    public String exportSerializedVisualData() {
        String ret = this.__PieChartBaseImplementation.exportSerializedVisualData();
        return ret;
    }

    /**
     * Forwards directly to the implementation's flush.
     */
    public void flush() {
        this.__PieChartBaseImplementation.flush();
    }
}
