/*
 * Android view that fronts a funnel chart engine. It holds one XamFunnelChartImplementation and
 * forwards nearly every property, listener and data-change notification to it, converting between
 * the view's public types and the engine's types where they differ. A ComponentProxy carries
 * rendering in both directions: the engine's redraw requests reach the proxy's NeedsInvalidate
 * handler, which calls invalidate(), and onDraw and onSizeChanged hand the canvas and the new size
 * back to the proxy. The font properties all read, modify and write back the engine's text style.
 * Slice selection is edited by rebuilding the engine's selected-index array.
 */
package com.lorvotor.controls;

import android.content.Context;

import com.lorvotor.graphics.BrushPalette;

import java.util.List;

public class FunnelChartView extends android.view.View {

    // <editor-fold desc="Private members">

    private XamFunnelChartImplementation __XamFunnelChartImplementation;

    /**
     * The only link between this view's Android callbacks and the engine; it is created in the
     * constructor and then given to the engine through provideContainer.
     */
    private ComponentProxy _proxy;

    /**
     * Records the last inner-label listener set; the wrapper given to the engine captures the
     * listener argument itself, so clearing this field alone would not stop formatting.
     */
    private OnFunnelChartFormatInnerLabelListener _onFunnelChartFormatInnerLabelListener = null;



    /**
     * Records the last outer-label listener set; like the inner one, the engine's wrapper uses the
     * captured argument, not this field.
     */
    private OnFunnelChartFormatOuterLabelListener _onFunnelChartFormatOuterLabelListener = null;



    /**
     * Unlike the label listeners, the click wrapper reads this field each time a click arrives, so
     * a later call to setOnSliceClickListener changes which listener is called.
     */
    private OnFunnelSliceClickedListener _onFunnelSliceClickListener = null;



    // </editor-fold>

    // <editor-fold desc="Ctors">

    public FunnelChartView(Context context) {
        // A fresh engine is created here; the package-private overload below lets another engine
        // instance be supplied instead.
        this(context, new XamFunnelChartImplementation());
    }
    /*package*/FunnelChartView(final Context context, XamFunnelChartImplementation impl) {
        super(context);

        // assure we have at least a default implementation of external data conversions
        if (ChartExternalConversions.getImplementation() == null)
            ChartExternalConversions.setImplementation(new DefaultChartExternalConversions());

        // The engine reference is set once here and then used by every API method of the view.
        __XamFunnelChartImplementation = impl;

        _proxy = new ComponentProxy(this);
        // The size is pushed now and again from onSizeChanged; before layout an Android view
        // reports 0 for width and height, so these first values are normally zero.
        _proxy.setWidth(getWidth());
        _proxy.setHeight(getHeight());
        // When the engine needs a redraw, the proxy fires this handler; invalidate() schedules
        // onDraw, which then passes the canvas back to the proxy.
        _proxy.NeedsInvalidate = new NeedsInvalidateEventHandler() {
            public void invoke() {
                invalidate();
            }
        };

        // Factory for containers the engine draws slices into; each call builds a new
        // RenderingContainer bound to this view's context.
        impl.getConnector().getController().funnelView.setCreateCustomRenderingContainer(new CreateCustomRenderingContainerHandler() {
            public CustomRenderingContainer invoke() {
                RenderingContainer result = new RenderingContainer(context);
                return result;
            }
        });
        // The same kind of factory, but installed for legend badge containers.
        impl.getConnector().getController().funnelView.setCreateLegendBadgeContainer(new CreateCustomRenderingContainerHandler() {
            public CustomRenderingContainer invoke() {
                RenderingContainer result = new RenderingContainer(context);
                return result;
            }
        });
        // Legend item content is likewise created on each call, each with its own
        // LegendItemAdapter over this context.
        impl.setCreateLegendItemContent(new CreateCustomContentHandler() {
            public CustomContent invoke() {
                DefaultLegendItemContent result = new DefaultLegendItemContent(new LegendItemAdapter(context), context);
                return result;
            }
        });

        // Done last, after every factory above has been installed on the engine.
        impl.provideContainer(_proxy);
    }

    // </editor-fold>

    // <editor-fold desc="Overrides">

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        super.onDraw(canvas);

        // All drawing is delegated to the proxy, which renders the engine's current state onto
        // this canvas.
        _proxy.doInvalidate(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        // Keeps the proxy's size in step with the view; this replaces the zero size normally
        // pushed at construction.
        _proxy.doSizeChanged(w, h);
    }

    /**
     * Not an Android lifecycle callback; it runs only when a caller invokes destroy(), and it
     * releases the proxy.
     */
    protected void onDestroy() {
        _proxy.destroy();
    }

    public void destroy() {
        onDestroy();
    }

    // </editor-fold>

    // <editor-fold desc="API Implementation">

    public Object getDataSource() {
        // The engine holds the data wrapped in a CollectionWrapper (see setDataSource), so the
        // getter unwraps it and returns the caller's object, or null when no source is set.
        CollectionWrapper wrapper = ((CollectionWrapper)__XamFunnelChartImplementation.getItemsSource());

        if (wrapper == null)
            return null;

        return wrapper.getInner();
    }
    public void setDataSource(Object value) {
        // Null clears the engine's items source instead of wrapping null.
        if (value == null) {
            __XamFunnelChartImplementation.setItemsSource(null);
        } else {
            CollectionWrapper wrapper = new CollectionWrapper(value);
            __XamFunnelChartImplementation.setItemsSource(wrapper);
        }
    }
    /**
     * Select slice by index.
     */
    public void selectSlice (int index) {
        // The current selection is copied into a list, the index is appended only when it is
        // absent, and the whole array is written back; e.g. with {1,3} selected, selectSlice(3)
        // writes {1,3} again and selectSlice(0) writes {1,3,0}.
        int[] indexes = __XamFunnelChartImplementation.getSelectedIndexes();
        List<Integer> indexList = new java.util.ArrayList<Integer>();
        for(int i=0; i < indexes.length;i++){
            indexList.add(indexes[i]);
        }
        if (!indexList.contains(index))
        {
            indexList.add(index);
        }
        
        // convert to new array
        int[] indexesArray = new int[indexList.size()];
        for(int i=0; i < indexList.size(); i++){
            indexesArray[i] = indexList.get(i);
        }
        
        __XamFunnelChartImplementation.setSelectedIndexes (indexesArray);
    }
    /**
     * Is slice by index selected.
     */
    public boolean isSliceSelected (int index) {
        // Linear membership test over a copy of the engine's selected indexes.
        int[] indexes = __XamFunnelChartImplementation.getSelectedIndexes();
        List<Integer> indexList = new java.util.ArrayList<Integer>();
        for(int i=0; i < indexes.length;i++){
            indexList.add(indexes[i]);
        }
        boolean selected = indexList.contains(index);
        return selected;
    }
    /**
     * Unselect slice by index.
     */
    public void unselectSlice (int index) {
        int[] indexes = __XamFunnelChartImplementation.getSelectedIndexes();
        List<Integer> indexList = new java.util.ArrayList<Integer>();
        for(int i=0; i < indexes.length;i++){
            indexList.add(indexes[i]);
        }
        // Integer.valueOf makes this remove by value, where remove(int) would remove by position;
        // e.g. {1,3,0} with unselectSlice(3) becomes {1,0}.
        if (indexList.contains(index))
            indexList.remove(Integer.valueOf(index));
        
        // convert to new array
        int[] indexesArray = new int[indexList.size()];
        for(int i=0; i < indexList.size(); i++){
            indexesArray[i] = indexList.get(i);
        }
        
        // The array is written back even when the index was not selected, so the engine gets a new
        // array on every call.
        __XamFunnelChartImplementation.setSelectedIndexes (indexesArray);
    }
    /**
     * Returns array of selected slices.
     */
    public int[] getSelectedSlices () {
        int[] indexes = __XamFunnelChartImplementation.getSelectedIndexes();
        List<Integer> indexList = new java.util.ArrayList<Integer>();
        for(int i=0; i < indexes.length;i++){
            indexList.add(indexes[i]);
        }
        // Returns the array exactly as getSelectedIndexes gave it.
        return indexes;
    }
    public ItemLegendView getLegend() {
        LegendBaseImplementation wrapped = __XamFunnelChartImplementation.getLegend();
        // The engine holds the legend's implementation object; getExternalObject maps it to its
        // external object, which is cast to ItemLegendView.
        ItemLegendView retVal = (wrapped == null) ? null : (ItemLegendView)wrapped.getExternalObject();
        return retVal;
    }
    public void setLegend(ItemLegendView value) {
        if (value == null) {
            __XamFunnelChartImplementation.setLegend(null);
        } else {
            // Only the legend's implementation is passed to the engine; getLegend recovers the
            // view from it.
            ItemLegendImplementation wrapped = (ItemLegendImplementation)value.getImplementation();

            __XamFunnelChartImplementation.setLegend(wrapped);
        }
    }
    public com.lorvotor.graphics.Point getUpperBezierControlPoint() {
        // APIConverters converts between the public Point type and the engine's point type in both
        // the getter and the setter.
        return APIConverters.convertPoint(__XamFunnelChartImplementation.getUpperBezierControlPoint());
    }
    public void setUpperBezierControlPoint(com.lorvotor.graphics.Point value) {
        __XamFunnelChartImplementation.setUpperBezierControlPoint(APIConverters.convertPoint(value));
    }
    public com.lorvotor.graphics.Point getLowerBezierControlPoint() {
        return APIConverters.convertPoint(__XamFunnelChartImplementation.getLowerBezierControlPoint());
    }
    public void setLowerBezierControlPoint(com.lorvotor.graphics.Point value) {
        __XamFunnelChartImplementation.setLowerBezierControlPoint(APIConverters.convertPoint(value));
    }
    public String getFontFamily() {
        FontInfo valueFont = __XamFunnelChartImplementation.getTextStyle();
        // With no text style set on the engine, the default font supplies the value.
        if (valueFont == null) {
            valueFont = FontUtil.getDefaultFont();
        }
        return valueFont.getFontFamily();
    }
    public void setFontFamily(String value) {
        // Read, modify, write: the current style, or the default font when none is set, is changed
        // and a copy is stored, so the engine gets a new FontInfo on each set. The other font
        // setters do the same, so each keeps the fields it does not change.
        FontInfo valueFont = __XamFunnelChartImplementation.getTextStyle();
        if (valueFont == null) {
            valueFont = FontUtil.getDefaultFont();
        }
        valueFont.setFontFamily(value);
        __XamFunnelChartImplementation.setTextStyle(FontUtil.copyFontInfo(valueFont));
    }
    public double getTextSize() {
        FontInfo valueFont = __XamFunnelChartImplementation.getTextStyle();
        if (valueFont == null) {
            valueFont = FontUtil.getDefaultFont();
        }
        return valueFont.getFontSize();
    }
    /**
     * Sets the text size in scaled pixels.
     */
    public void setTextSize(double value) {
        // Scaled pixels is the default unit, so setTextSize(12) is the same as
        // setTextSize(TypedValue.COMPLEX_UNIT_SP, 12).
        setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, value);
    }
    /**
     * Sets the text size for a given unit.
     * @param unit Desired unit of input. One of android.util.TypedValue.COMPLEX_UNIT_*.
     * @param value Desired text size.
     */
    public void setTextSize(int unit, double value) {
        FontInfo valueFont = __XamFunnelChartImplementation.getTextStyle();
        if (valueFont == null) {
            valueFont = FontUtil.getDefaultFont();
        }
        // The value is converted by APIHelpers.toPixelUnits before it is stored, and getTextSize
        // returns the stored value rather than the number passed in here.
        valueFont.setFontSize(APIHelpers.toPixelUnits(unit, value));
        __XamFunnelChartImplementation.setTextStyle(FontUtil.copyFontInfo(valueFont));
    }
    public android.graphics.Typeface getTypeface() {
        FontInfo valueFont = __XamFunnelChartImplementation.getTextStyle();
        if (valueFont == null) {
            valueFont = FontUtil.getDefaultFont();
        }
        // FontInfo holds the typeface untyped, hence the cast.
        return (android.graphics.Typeface)valueFont.getTypeFace();
    }
    public void setTypeface(android.graphics.Typeface value) {
        FontInfo valueFont = __XamFunnelChartImplementation.getTextStyle();
        if (valueFont == null) {
            valueFont = FontUtil.getDefaultFont();
        }
        valueFont.setTypeFace(value);
        __XamFunnelChartImplementation.setTextStyle(FontUtil.copyFontInfo(valueFont));
    }
    public int getFontStyle() {
        FontInfo valueFont = __XamFunnelChartImplementation.getTextStyle();
        if (valueFont == null) {
            valueFont = FontUtil.getDefaultFont();
        }
        // DVAPIConverters derives the style int from the FontInfo; it is not stored as an int.
        return DVAPIConverters.getFontStyle(valueFont);
    }
    public void setFontStyle(int value) {
        FontInfo valueFont = __XamFunnelChartImplementation.getTextStyle();
        if (valueFont == null) {
            valueFont = FontUtil.getDefaultFont();
        }
        DVAPIConverters.setFontStyle(value, valueFont);
        __XamFunnelChartImplementation.setTextStyle(FontUtil.copyFontInfo(valueFont));
    }
    public void setOnFormatInnerLabelListener(final OnFunnelChartFormatInnerLabelListener listener) {
        _onFunnelChartFormatInnerLabelListener = listener;
        final FunnelChartView funnelChart = this;
        // A non-null listener is wrapped as the engine's formatter, which builds a
        // FunnelChartFormatLabelEvent from item, index and data and uses the listener's string as
        // the inner label; null removes the formatter.
        if (listener != null)
            __XamFunnelChartImplementation.setFormatInnerLabel(new Func__4<Object, Integer, Object, String>() {
                public String invoke(Object item, Integer index, Object data) {
                    FunnelChartFormatLabelEvent e = new FunnelChartFormatLabelEvent(item, index, data);
                    return listener.onFormatLabel(funnelChart, e);
                }
            });
        else
            __XamFunnelChartImplementation.setFormatInnerLabel(null);
    }
    public void setOnFormatOuterLabelListener(final OnFunnelChartFormatOuterLabelListener listener) {
        _onFunnelChartFormatOuterLabelListener = listener;
        final FunnelChartView funnelChart = this;
        // Same wrapping as for inner labels, installed as the outer-label formatter instead.
        if (listener != null)
            __XamFunnelChartImplementation.setFormatOuterLabel(new Func__4<Object, Integer, Object, String>() {
                public String invoke(Object item, Integer index, Object data) {
                    FunnelChartFormatLabelEvent e = new FunnelChartFormatLabelEvent(item, index, data);
                    return listener.onFormatLabel(funnelChart, e);
                }
            });
        else
            __XamFunnelChartImplementation.setFormatOuterLabel(null);
    }
    public boolean getAreInnerLabelsVisible() {
        // Any visibility other than VISIBLE reads as false.
        return __XamFunnelChartImplementation.getInnerLabelVisibility() == com.lorvotor.controls.Visibility.VISIBLE;
    }
    public void setAreInnerLabelsVisible(boolean value) {
        // false maps to COLLAPSED, so setting a value and reading it back gives the same boolean.
        __XamFunnelChartImplementation.setInnerLabelVisibility(value ? com.lorvotor.controls.Visibility.VISIBLE : com.lorvotor.controls.Visibility.COLLAPSED);
    }
    public boolean getAreOuterLabelsVisible() {
        return __XamFunnelChartImplementation.getOuterLabelVisibility() == com.lorvotor.controls.Visibility.VISIBLE;
    }
    public void setAreOuterLabelsVisible(boolean value) {
        __XamFunnelChartImplementation.setOuterLabelVisibility(value ? com.lorvotor.controls.Visibility.VISIBLE : com.lorvotor.controls.Visibility.COLLAPSED);
    }
    public void setOnSliceClickListener(final OnFunnelSliceClickedListener listener) {
        _onFunnelSliceClickListener = listener;
        final FunnelChartView funnelChart = this;
        // The engine's FunnelSliceClickedEventArgs are copied into a FunnelSliceClickedEvent,
        // index and item, before the listener gets it with this view as the source.
        if (listener != null)
            __XamFunnelChartImplementation.setSliceClicked(new FunnelSliceClickedEventHandler() {
                public void invoke(Object sender, FunnelSliceClickedEventArgs e) {
                    FunnelSliceClickedEvent ae = new FunnelSliceClickedEvent();
                    ae.setIndex(e.getIndex());
                    ae.setItem(e.getItem());
                    _onFunnelSliceClickListener.onSliceClicked(funnelChart, ae);
                }
            });
        else
            __XamFunnelChartImplementation.setSliceClicked(null);
    }
    /**
     * From here on most properties pass straight to the engine; only brushes, outlines, slice
     * styles and the badge template are converted.
     */
    public String getValueMemberPath() {
        return __XamFunnelChartImplementation.getValueMemberPath();
    }
    public void setValueMemberPath(String value) {
        __XamFunnelChartImplementation.setValueMemberPath(value);
    }
    public BrushPalette getBrushes() {
        // Palettes are converted to the engine's BrushCollection and back by DVAPIConverters, in
        // both directions.
        return DVAPIConverters.convertBrushCollection(__XamFunnelChartImplementation.getBrushes());
    }
    public void setBrushes(BrushPalette value) {
        com.lorvotor.controls.BrushCollection rw1 = DVAPIConverters.convertBrushCollection(value);
        __XamFunnelChartImplementation.setBrushes(rw1);
    }
    public BrushPalette getOutlines() {
        return DVAPIConverters.convertBrushCollection(__XamFunnelChartImplementation.getOutlines());
    }
    public void setOutlines(BrushPalette value) {
        com.lorvotor.controls.BrushCollection rw1 = DVAPIConverters.convertBrushCollection(value);
        __XamFunnelChartImplementation.setOutlines(rw1);
    }
    public double getBottomEdgeWidth() {
        return __XamFunnelChartImplementation.getBottomEdgeWidth();
    }
    public void setBottomEdgeWidth(double value) {
        __XamFunnelChartImplementation.setBottomEdgeWidth(value);
    }
    public String getInnerLabelMemberPath() {
        return __XamFunnelChartImplementation.getInnerLabelMemberPath();
    }
    public void setInnerLabelMemberPath(String value) {
        __XamFunnelChartImplementation.setInnerLabelMemberPath(value);
    }
    public String getOuterLabelMemberPath() {
        return __XamFunnelChartImplementation.getOuterLabelMemberPath();
    }
    public void setOuterLabelMemberPath(String value) {
        __XamFunnelChartImplementation.setOuterLabelMemberPath(value);
    }
    public OuterLabelAlignment getOuterLabelAlignment() {
        return __XamFunnelChartImplementation.getOuterLabelAlignment();
    }
    public void setOuterLabelAlignment(OuterLabelAlignment value) {
        __XamFunnelChartImplementation.setOuterLabelAlignment(value);
    }
    public FunnelSliceDisplay getFunnelSliceDisplay() {
        return __XamFunnelChartImplementation.getFunnelSliceDisplay();
    }
    public void setFunnelSliceDisplay(FunnelSliceDisplay value) {
        __XamFunnelChartImplementation.setFunnelSliceDisplay(value);
    }
    public int getTransitionDuration() {
        return __XamFunnelChartImplementation.getTransitionDuration();
    }
    public void setTransitionDuration(int value) {
        __XamFunnelChartImplementation.setTransitionDuration(value);
    }
    public boolean getIsInverted() {
        return __XamFunnelChartImplementation.getIsInverted();
    }
    public void setIsInverted(boolean value) {
        __XamFunnelChartImplementation.setIsInverted(value);
    }
    public boolean getUseBezierCurve() {
        return __XamFunnelChartImplementation.getUseBezierCurve();
    }
    public void setUseBezierCurve(boolean value) {
        __XamFunnelChartImplementation.setUseBezierCurve(value);
    }
    public boolean getAllowSliceSelection() {
        return __XamFunnelChartImplementation.getAllowSliceSelection();
    }
    public void setAllowSliceSelection(boolean value) {
        __XamFunnelChartImplementation.setAllowSliceSelection(value);
    }
    public boolean getUseUnselectedStyle() {
        return __XamFunnelChartImplementation.getUseUnselectedStyle();
    }
    public void setUseUnselectedStyle(boolean value) {
        __XamFunnelChartImplementation.setUseUnselectedStyle(value);
    }
    public com.lorvotor.graphics.Style getSelectedSliceStyle() {
        // Styles go through APIConverters in both directions, as points do.
        return APIConverters.convertStyle(__XamFunnelChartImplementation.getSelectedSliceStyle());
    }
    public void setSelectedSliceStyle(com.lorvotor.graphics.Style value) {
        __XamFunnelChartImplementation.setSelectedSliceStyle(APIConverters.convertStyle(value));
    }
    public com.lorvotor.graphics.Style getUnselectedSliceStyle() {
        return APIConverters.convertStyle(__XamFunnelChartImplementation.getUnselectedSliceStyle());
    }
    public void setUnselectedSliceStyle(com.lorvotor.graphics.Style value) {
        __XamFunnelChartImplementation.setUnselectedSliceStyle(APIConverters.convertStyle(value));
    }
    public CustomRenderTemplate getLegendItemBadgeTemplate() {
        // The render template is converted to and from the engine's DataTemplate.
        return DVAPIConverters.convertDataTemplate(__XamFunnelChartImplementation.getLegendItemBadgeTemplate());
    }
    public void setLegendItemBadgeTemplate(CustomRenderTemplate value) {
        com.lorvotor.controls.DataTemplate rw1 = DVAPIConverters.convertDataTemplate(value);
        __XamFunnelChartImplementation.setLegendItemBadgeTemplate(rw1);
    }
    public boolean getUseOuterLabelsForLegend() {
        return __XamFunnelChartImplementation.getUseOuterLabelsForLegend();
    }
    public void setUseOuterLabelsForLegend(boolean value) {
        __XamFunnelChartImplementation.setUseOuterLabelsForLegend(value);
    }
    public double getOutlineThickness() {
        return __XamFunnelChartImplementation.getOutlineThickness();
    }
    public void setOutlineThickness(double value) {
        __XamFunnelChartImplementation.setOutlineThickness(value);
    }

    // </editor-fold>

    // <editor-fold desc="Internal methods">

    public void notifySetItem(Object data, int oldIndex, Object oldItem, Object newItem) {
        // The notify methods forward collection changes to the engine with their arguments
        // unchanged.
        __XamFunnelChartImplementation.notifySetItem(data, oldIndex, oldItem, newItem);
    }
    public void notifyClearItems(Object data) {
        __XamFunnelChartImplementation.notifyClearItems(data);
    }
    public void notifyInsertItem(Object data, int index, Object newItem) {
        __XamFunnelChartImplementation.notifyInsertItem(data, index, newItem);
    }
    public void notifyRemoveItem(Object data, int index, Object oldItem) {
        __XamFunnelChartImplementation.notifyRemoveItem(data, index, oldItem);
    }
    /**
     * Toggles the selection of the slice at the given index.
     * @param index Index of data item which changed selection.
     */
    public void toggleSelection(int index) {
        // Unlike selectSlice and unselectSlice, which rewrite the whole index array, this leaves
        // the flip of one index to the engine.
        __XamFunnelChartImplementation.toggleSelection(index);
    }
    /**
     * Returns the serialized visual data of the Funnel Chart for up until the
     * point of the call.
     */
    public String exportSerializedVisualData() {
        // Forwarded directly; the engine builds the serialized string.
        return __XamFunnelChartImplementation.exportSerializedVisualData();
    }

    // </editor-fold>
}
