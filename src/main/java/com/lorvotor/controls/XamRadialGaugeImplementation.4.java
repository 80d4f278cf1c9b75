package com.lorvotor.controls;

import java.util.HashMap;

/**
 * Gauge control state kept in dependency properties. Property changes go through
 * onPropertyChanged, which marks the gauge dirty, rebuilds the scaler when the scale changes, and
 * schedules view arranges or frame transitions.
 */
class XamRadialGaugeImplementation extends Control
{

    public static DependencyProperty fontBrushProperty;

    public static DependencyProperty minorTickStartExtentProperty;

    public static DependencyProperty minorTickEndExtentProperty;

    public static DependencyProperty minorTickStrokeThicknessProperty;

    public static DependencyProperty minorTickBrushProperty;

    public static DependencyProperty minorTickCountProperty;

    public static DependencyProperty scaleBrushProperty;

    public static DependencyProperty backingBrushProperty;

    public static DependencyProperty backingOutlineProperty;

    public static DependencyProperty backingStrokeThicknessProperty;

    public static DependencyProperty backingOuterExtentProperty;

    public static DependencyProperty backingOversweepProperty;

    public static DependencyProperty scaleOversweepProperty;

    public static DependencyProperty scaleOversweepShapeProperty;

    public static DependencyProperty backingCornerRadiusProperty;

    public static DependencyProperty backingInnerExtentProperty;

    public static DependencyProperty backingShapeProperty;

    public static DependencyProperty rangesProperty;

    public static DependencyProperty radiusMultiplierProperty;

    public static DependencyProperty duplicateLabelOmissionStrategyProperty;

    public static DependencyProperty isNeedleDraggingEnabledProperty;

    public static DependencyProperty isNeedleDraggingConstrainedProperty;

    public static DependencyProperty fontProperty;

    private static HashMap<String, Integer> __switch_XamRadialGauge_OnPropertyChanged0;

    private static HashMap<String, Integer> __switch_XamRadialGauge_OnPropertyChanged1;

    /**
     * Set by any change that needs a redraw and read back through getIsDirty.
     */
    private boolean _isDirty;

    /**
     * Replaced, never mutated, whenever the value range, angles or scale-related properties
     * change.
     */
    private RadialGaugeScaler _scaler;

    /**
     * A null value means no handler is set. The same holds for the alignLabel and valueChanged
     * fields.
     */
    public FormatRadialGaugeLabelHandler formatLabel = null;

    public AlignRadialGaugeLabelHangler alignLabel = null;

    public DoubleValueChangedEventHandler valueChanged = null;

    /**
     * Like the other setters, this returns the value it was given, so the call can be used as an
     * expression.
     */
    public Brush setFontBrush (Brush value)
    {
        this.setValue(fontBrushProperty, value);

        return value;
    }

    public Brush getFontBrush ()
    {
        return (Brush)this.getValue(fontBrushProperty);
    }

    public double setMinorTickStartExtent (double value)
    {
        this.setValue(minorTickStartExtentProperty, (Double)value);

        return value;
    }

    public double getMinorTickStartExtent ()
    {
        // The unboxing cast needs the property to hold a non-null Double, or it throws
        // NullPointerException. The same holds for the other double and boolean getters.
        return (double)this.getValue(minorTickStartExtentProperty);
    }

    public double setMinorTickEndExtent (double value)
    {
        this.setValue(minorTickEndExtentProperty, (Double)value);

        return value;
    }

    public double getMinorTickEndExtent ()
    {
        return (double)this.getValue(minorTickEndExtentProperty);
    }

    public double setMinorTickStrokeThickness (double value)
    {
        this.setValue(minorTickStrokeThicknessProperty, (Double)value);

        return value;
    }

    public double getMinorTickStrokeThickness ()
    {
        return (double)this.getValue(minorTickStrokeThicknessProperty);
    }

    public Brush setMinorTickBrush (Brush value)
    {
        this.setValue(minorTickBrushProperty, value);

        return value;
    }

    public Brush getMinorTickBrush ()
    {
        return (Brush)this.getValue(minorTickBrushProperty);
    }

    /**
     * The count is stored as a double like the other numeric properties.
     */
    public double setMinorTickCount (double value)
    {
        this.setValue(minorTickCountProperty, (Double)value);

        return value;
    }

    public double getMinorTickCount ()
    {
        return (double)this.getValue(minorTickCountProperty);
    }

    public Brush setScaleBrush (Brush value)
    {
        this.setValue(scaleBrushProperty, value);

        return value;
    }

    public Brush getScaleBrush ()
    {
        return (Brush)this.getValue(scaleBrushProperty);
    }

    public Brush setBackingBrush (Brush value)
    {
        this.setValue(backingBrushProperty, value);

        return value;
    }

    public Brush getBackingBrush ()
    {
        return (Brush)this.getValue(backingBrushProperty);
    }

    public Brush setBackingOutline (Brush value)
    {
        this.setValue(backingOutlineProperty, value);

        return value;
    }

    public Brush getBackingOutline ()
    {
        return (Brush)this.getValue(backingOutlineProperty);
    }

    public double setBackingStrokeThickness (double value)
    {
        this.setValue(backingStrokeThicknessProperty, (Double)value);

        return value;
    }

    public double getBackingStrokeThickness ()
    {
        return (double)this.getValue(backingStrokeThicknessProperty);
    }

    public double setBackingOuterExtent (double value)
    {
        this.setValue(backingOuterExtentProperty, (Double)value);

        return value;
    }

    public double getBackingOuterExtent ()
    {
        return (double)this.getValue(backingOuterExtentProperty);
    }

    public double setBackingOversweep (double value)
    {
        this.setValue(backingOversweepProperty, (Double)value);

        return value;
    }

    public double getBackingOversweep ()
    {
        return (double)this.getValue(backingOversweepProperty);
    }

    public double setScaleOversweep (double value)
    {
        this.setValue(scaleOversweepProperty, (Double)value);

        return value;
    }

    public double getScaleOversweep ()
    {
        return (double)this.getValue(scaleOversweepProperty);
    }

    public RadialGaugeScaleOversweepShape setScaleOversweepShape (RadialGaugeScaleOversweepShape value)
    {
        this.setValue(scaleOversweepShapeProperty, value);

        return value;
    }

    public RadialGaugeScaleOversweepShape getScaleOversweepShape ()
    {
        return (RadialGaugeScaleOversweepShape)this.getValue(scaleOversweepShapeProperty);
    }

    public double setBackingCornerRadius (double value)
    {
        this.setValue(backingCornerRadiusProperty, (Double)value);

        return value;
    }

    public double getBackingCornerRadius ()
    {
        return (double)this.getValue(backingCornerRadiusProperty);
    }

    public double setBackingInnerExtent (double value)
    {
        this.setValue(backingInnerExtentProperty, (Double)value);

        return value;
    }

    public double getBackingInnerExtent ()
    {
        return (double)this.getValue(backingInnerExtentProperty);
    }

    public RadialGaugeBackingShape setBackingShape (RadialGaugeBackingShape value)
    {
        this.setValue(backingShapeProperty, value);

        return value;
    }

    public RadialGaugeBackingShape getBackingShape ()
    {
        return (RadialGaugeBackingShape)this.getValue(backingShapeProperty);
    }

    public RadialGaugeRangeCollection setRanges (RadialGaugeRangeCollection value)
    {
        this.setValue(rangesProperty, value);

        return value;
    }

    public RadialGaugeRangeCollection getRanges ()
    {
        return (RadialGaugeRangeCollection)this.getValue(rangesProperty);
    }

    public double setRadiusMultiplier (double value)
    {
        this.setValue(radiusMultiplierProperty, (Double)value);

        return value;
    }

    public double getRadiusMultiplier ()
    {
        return (double)this.getValue(radiusMultiplierProperty);
    }

    public RadialGaugeDuplicateLabelOmissionStrategy setDuplicateLabelOmissionStrategy (RadialGaugeDuplicateLabelOmissionStrategy value)
    {
        this.setValue(duplicateLabelOmissionStrategyProperty, value);

        return value;
    }

    public RadialGaugeDuplicateLabelOmissionStrategy getDuplicateLabelOmissionStrategy ()
    {
        return (RadialGaugeDuplicateLabelOmissionStrategy)this.getValue(duplicateLabelOmissionStrategyProperty);
    }

    public boolean setIsNeedleDraggingEnabled (boolean value)
    {
        this.setValue(isNeedleDraggingEnabledProperty, (Boolean)value);

        return value;
    }

    public boolean getIsNeedleDraggingEnabled ()
    {
        return (boolean)this.getValue(isNeedleDraggingEnabledProperty);
    }

    public boolean setIsNeedleDraggingConstrained (boolean value)
    {
        this.setValue(isNeedleDraggingConstrainedProperty, (Boolean)value);

        return value;
    }

    public boolean getIsNeedleDraggingConstrained ()
    {
        return (boolean)this.getValue(isNeedleDraggingConstrainedProperty);
    }

    public FontInfo setFont (FontInfo value)
    {
        this.setValue(fontProperty, value);

        return value;
    }

    public FontInfo getFont ()
    {
        return (FontInfo)this.getValue(fontProperty);
    }

    public void setFormatLabel (FormatRadialGaugeLabelHandler value)
    {
        this.formatLabel = value;

    }

    public FormatRadialGaugeLabelHandler getFormatLabel ()
    {
        return this.formatLabel;

    }

    public void setAlignLabel (AlignRadialGaugeLabelHangler value)
    {
        this.alignLabel = value;

    }

    public AlignRadialGaugeLabelHangler getAlignLabel ()
    {
        return this.alignLabel;

    }

    public void setValueChanged (DoubleValueChangedEventHandler value)
    {
        this.valueChanged = value;

    }

    public DoubleValueChangedEventHandler getValueChanged ()
    {
        return this.valueChanged;

    }

    protected boolean setIsDirty (boolean value)
    {
        this._isDirty = value;
        return value;

    }

    protected boolean getIsDirty ()
    {
        return this._isDirty;
    }

    protected RadialGaugeScaler setScaler (RadialGaugeScaler value)
    {
        this._scaler = value;
        return value;

    }

    protected RadialGaugeScaler getScaler ()
    {
        return this._scaler;
    }

    /**
     * This does not redraw at once. It marks the gauge dirty and leaves the redraw to the next
     * scheduled arrange.
     */
    public void refresh ()
    {
        this.setIsDirty(true);
        this.getView().scheduleArrange();

    }

    private void onPropertyChanged (String propertyName, Object oldValue, Object newValue)
    {
        // an unknown (null) property name matches no case
        if (propertyName == null)
        {
            return;
        }

        // This first switch only passes brush changes to the view. Several of these names also
        // appear in the second switch, so for them the view is told about the new brush before the
        // layout is marked dirty and rearranged.
        switch (propertyName)
        {
            case "NeedleBrush":
            case "NeedleOutline":
            case "NeedlePivotBrush":
            case "NeedlePivotOutline":
            case "BackingBrush":
            case "BackingOutline":
            case "ScaleBrush":
            case "TickBrush":
            case "MinorTickBrush":
            {
                this.getView().onBrushChanged(propertyName, oldValue, newValue);
            }
            break;
            case "RangeBrushes":
            {
                this.getView().onRangeBrushesChanged((com.lorvotor.controls.BrushCollection)oldValue, (com.lorvotor.controls.BrushCollection)newValue);
            }
            break;
            case "RangeOutlines":
            {
                this.getView().onRangeOutlinesChanged((com.lorvotor.controls.BrushCollection)oldValue, (com.lorvotor.controls.BrushCollection)newValue);
            }
            break;
        }

        // The second switch decides what must be rebuilt. Almost every case sets the dirty flag
        // and then schedules an arrange, so the next arrange pass redraws from current values.
        // Names that match no case change nothing here.
        switch (propertyName)
        {
            case "Value":
            {
                // The event is raised only when a handler is set, and it runs before the gauge is
                // marked dirty and rearranged.
                if (this.getValueChanged() != null)
                    this.getValueChanged().invoke(this, new com.lorvotor.controls.DoubleValueChangedEventArgs((Double)oldValue, (Double)newValue));

                this.setIsDirty(true);
                this.getView().scheduleArrange();
                break;
            }
            case "BackingBrush":
            case "BackingOutline":
            case "BackingStrokeThickness":
            case "BackingShape":
            case "BackingInnerExtent":
            case "BackingOuterExtent":
            case "BackingOversweep":
            case "BackingCornerRadius":
            {
                this.setIsDirty(true);
                this.getView().scheduleArrange();
                break;
            }
            case "ScaleSweepDirection":
            case "ScaleStartAngle":
            case "ScaleEndAngle":
            case "ScaleOversweep":
            case "ScaleOversweepShape":
            {
                // The scaler copies the range and angles when it is built, so any change to an
                // angle or the sweep direction needs a new scaler before the next arrange.
                this.setScaler(new RadialGaugeScaler(this.getActualMinimumValue(), this.getActualMaximumValue(), this.getScaleStartAngle(), this.getScaleEndAngle(), this.getScaleSweepDirection()));

                this.setIsDirty(true);
                this.getView().scheduleArrange();
                break;
            }
            case "MinimumValue":
            case "MaximumValue":
            {
                // Worked example: Minimum NaN and Maximum 40 give an actual range of 0..40.
                // Minimum 80 and Maximum infinite give 80..100. Minimum 50 and Maximum 10 are
                // swapped to 10..50. This keeps actual minimum <= actual maximum and both finite.
                double minimumValue = this.getMinimumValue();
                double maximumValue = this.getMaximumValue();

                if (Double.isInfinite(minimumValue) || Double.isNaN(minimumValue))
                {
                    minimumValue = 0;
                }

                if (Double.isInfinite(maximumValue) || Double.isNaN(maximumValue))
                {
                    maximumValue = 100;
                }

                this.setActualMinimumValue(Math.min(minimumValue, maximumValue));
                this.setActualMaximumValue(Math.max(minimumValue, maximumValue));

                // This must stay after the two setActual calls, because the scaler is built from
                // the actual values, not the raw Minimum/Maximum.
                this.setScaler(new RadialGaugeScaler(this.getActualMinimumValue(), this.getActualMaximumValue(), this.getScaleStartAngle(), this.getScaleEndAngle(), this.getScaleSweepDirection()));

                this.setIsDirty(true);
                this.getView().scheduleArrange();
                break;
            }
            case "Interval":
            case "ScaleStartExtent":
            case "ScaleEndExtent":
            case "LabelExtent":
            case "TickStartExtent":
            case "TickEndExtent":
            case "TickBrush":
            case "ScaleBrush":
            case "LabelInterval":
            case "MinorTickCount":
            case "TickStrokeThickness":
            case "MinorTickStrokeThickness":
            case "MinorTickBrush":
            case "MinorTickStartExtent":
            case "MinorTickEndExtent":
            case "CenterX":
            case "CenterY":
            case "RadiusMultiplier":
            case "DuplicateLabelOmissionStrategy":
            {
                // The scaler is rebuilt here as well, even though these properties are not among
                // its constructor arguments. The rebuild is followed by a dirty arrange like the
                // other cases.
                this.setScaler(new RadialGaugeScaler(this.getActualMinimumValue(), this.getActualMaximumValue(), this.getScaleStartAngle(), this.getScaleEndAngle(), this.getScaleSweepDirection()));

                this.setIsDirty(true);
                this.getView().scheduleArrange();
                break;
            }
            case "NeedleStartExtent":
            case "NeedleEndExtent":
            case "NeedleBrush":
            case "NeedleOutline":
            case "NeedleStartWidth":
            case "NeedleEndWidthRatio":
            case "NeedlePivotBrush":
            case "NeedlePivotOutline":
            case "NeedleStrokeThickness":
            case "NeedlePivotStrokeThickness":
            case "NeedleBaseFeatureExtent":
            case "NeedleBaseFeatureWidthRatio":
            case "NeedlePointFeatureExtent":
            case "NeedlePointFeatureWidthRatio":
            case "NeedlePivotWidthRatio":
            case "NeedlePivotInnerWidthRatio":
            case "NeedlePivotShape":
            case "NeedleShape":
            {
                this.setIsDirty(true);
                this.getView().scheduleArrange();
                break;
            }
            case "TransitionDuration":
            {
                // A new duration affects the animator's interval, and an arrange is scheduled so
                // the change is picked up. Changing the easing function below does not schedule
                // one, so it only shapes the next transition.
                this.getAnimator().setIntervalMilliseconds(this.getTransitionDuration());
                this.getView().scheduleArrange();
                break;
            }
            case "TransitionEasingFunction":
            {
                this.getAnimator().setEasingFunction(this.getTransitionEasingFunction());
                break;
            }
            case "TransitionProgress":
            {
                // A progress of 1 or more ends the transition. The animator is stopped, and the
                // next and previous frames swap places, so the completed frame becomes the
                // previous one and its old object is reused as the next frame. The prepare steps
                // then run on the swapped frames, and the result is rendered.
                if (this.getTransitionProgress() >= 1.0)
                {
                    this.getAnimator().stop();

                    RadialGaugeFrame f = this.getNextFrame();
                    this.setNextFrame(this.getPreviousFrame());
                    this.setPreviousFrame(f);

                    this.prepareBacking();
                    this.prepareNeedle();
                    this.prepareScale();

                    this.renderBacking(this.getNextFrame());
                    this.renderNeedle(this.getNextFrame());
                    this.renderScale(this.getNextFrame());
                    // Both branches finish with arrangeComplete, so the view is told on every
                    // progress step and not only at the end.
                    this.getView().arrangeComplete();
                }
                else
                {
                    // While the transition runs, the current frame is blended between previous and
                    // next by progress, for example 0.25 is a quarter of the way. Only the current
                    // frame is rendered, and both frame ends are left as they are.
                    this.getCurrentFrame().interpolate(this.getTransitionProgress(), this.getPreviousFrame(), this.getNextFrame());

                    this.renderBacking(this.getCurrentFrame());
                    this.renderNeedle(this.getCurrentFrame());
                    this.renderScale(this.getCurrentFrame());
                    this.getView().arrangeComplete();
                }

                break;
            }
            case "Ranges":
            {
                ObservableCollection__1 oldRanges = (RadialGaugeRangeCollection)oldValue;
                ObservableCollection__1 newRanges = (RadialGaugeRangeCollection)newValue;

                // The handler is detached from the old collection and attached to the new one, so
                // edits to a replaced collection no longer reach this gauge. A null on either side
                // skips that step. The removal builds a fresh handler with the same target and
                // name string as the one combined in, so the two strings must stay identical.
                if (oldRanges != null)
                    oldRanges.setCollectionChanged(FunctionDelegate.remove(oldRanges.getCollectionChanged(), new NotifyCollectionChangedEventHandler(this, "Lorvotor.Controls.Gauges.XamRadialGauge.Ranges_CollectionChanged")
                        {
                            @Override
                            public void invoke (Object oSender, NotifyCollectionChangedEventArgs oEventArgs)
                            {
                                XamRadialGaugeImplementation.this.ranges_CollectionChanged(oSender, oEventArgs);
                            }
                        }));

                if (newRanges != null)
                    newRanges.setCollectionChanged(FunctionDelegate.combine(newRanges.getCollectionChanged(), new NotifyCollectionChangedEventHandler(this, "Lorvotor.Controls.Gauges.XamRadialGauge.Ranges_CollectionChanged")
                        {
                            @Override
                            public void invoke (Object oSender, NotifyCollectionChangedEventArgs oEventArgs)
                            {
                                XamRadialGaugeImplementation.this.ranges_CollectionChanged(oSender, oEventArgs);
                            }
                        }));

                this.setIsDirty(true);
                this.getView().scheduleArrange();
                break;
            }
            case "RangeOutlines":
            case "RangeBrushes":
            {
                this.setIsDirty(true);
                this.getView().scheduleArrange();
                break;
            }
            case "FontBrush":
            case "Font":
            {
                // The style is updated before the arrange is scheduled, so the arrange sees the
                // new font and font brush.
                this.setIsDirty(true);

                this.getView().updateStyle();
                this.getView().scheduleArrange();
                break;
            }
        }
    }

    public void styleUpdated ()
    {
        this.getView().styleUpdated();
    }

}
