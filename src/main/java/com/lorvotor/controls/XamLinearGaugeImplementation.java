/*
 * Implements a linear gauge: a horizontal or vertical scale with coloured ranges, major and minor
 * ticks, numeric labels, a backing shape and a value needle. Registered dependency properties
 * forward changes to onPropertyChanged, which mostly sets a dirty flag and asks the view to
 * schedule an arrange. arrangeGauge, when run, fills the next frame through the prepare methods
 * and draws frames through the render methods into pooled paths and text blocks supplied by the
 * view. Three frames and a DoubleAnimator give animated transitions between the previous and next
 * frame. Mouse handlers hit-test the needle to drag it and show range or needle tooltips.
 */
package com.lorvotor.controls;

class XamLinearGaugeImplementation extends Control {
	/**
	 * Every dependency property below follows one pattern. It is registered under a name equal to
	 * its PropertyName constant, with a default value and a change callback. The callback casts
	 * the owner back to this class and forwards that constant, with the old and new values, to
	 * onPropertyChanged. The switches there match on those constants, so a new property needs both
	 * a constant and a case before it has any effect. Orientation defaults to horizontal: length
	 * runs along x and breadth along y.
	 */
	public static DependencyProperty orientationProperty = DependencyProperty.register("Orientation", LinearScaleOrientation.class, XamLinearGaugeImplementation.class, new PropertyMetadata(LinearScaleOrientation.HORIZONTAL, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.OrientationPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	/**
	 * Starts null here; the constructor installs an empty collection. Whenever this property is
	 * replaced, onPropertyChanged moves the collection and per-item change handlers from the old
	 * collection to the new one.
	 */
	public static DependencyProperty rangesProperty = DependencyProperty.register("Ranges", LinearGraphRangeCollection.class, XamLinearGaugeImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.RangesPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	/**
	 * Fallback fill palette for ranges that have no brush of their own. prepareScale picks entries
	 * through getBrushByIndex, using the range index modulo the palette size.
	 */
	public static DependencyProperty rangeBrushesProperty = DependencyProperty.register("RangeBrushes", BrushCollection.class, XamLinearGaugeImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.RangeBrushesPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	/**
	 * Fallback outline palette, used the same way as RangeBrushes when a range has no outline of
	 * its own.
	 */
	public static DependencyProperty rangeOutlinesProperty = DependencyProperty.register("RangeOutlines", BrushCollection.class, XamLinearGaugeImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.RangeOutlinesPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	/**
	 * Minimum and maximum may be given in either order. onPropertyChanged stores the smaller as
	 * the actual minimum and the larger as the actual maximum, and all layout code reads those
	 * actual values. A NaN here makes both actual values NaN, because Math.min and Math.max
	 * propagate NaN, and isValid then stops arrangeGauge.
	 */
	public static DependencyProperty minimumValueProperty = DependencyProperty.register("MinimumValue", Double.class, XamLinearGaugeImplementation.class, new PropertyMetadata(0.0, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.MinimumValuePropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	/**
	 * Defaults to 100, matching the initial _actualMaximumValue, so the two agree before any
	 * change arrives.
	 */
	public static DependencyProperty maximumValueProperty = DependencyProperty.register("MaximumValue", Double.class, XamLinearGaugeImplementation.class, new PropertyMetadata(100.0, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.MaximumValuePropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	/**
	 * NaN is the no-needle state: prepareNeedle returns without building a needle frame and
	 * renderNeedle clears the needle path. Values outside the actual range are stored unchanged
	 * but are not drawn either.
	 */
	public static DependencyProperty valueProperty = DependencyProperty.register("Value", Double.class, XamLinearGaugeImplementation.class, new PropertyMetadata(Double.NaN, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.ValuePropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	/**
	 * Needle shape, breadth, extents and widths feed LinearGraphNeedleParameters in prepareNeedle;
	 * any change to them marks the gauge dirty.
	 */
	public static DependencyProperty needleShapeProperty = DependencyProperty.register("NeedleShape", LinearGraphNeedleShape.class, XamLinearGaugeImplementation.class, new PropertyMetadata(LinearGraphNeedleShape.NEEDLE, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.NeedleShapePropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	public static DependencyProperty needleNameProperty = DependencyProperty.register("NeedleName", String.class, XamLinearGaugeImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.NeedleNamePropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	/**
	 * Gauge-wide inner extent for ranges, as a fraction of the scale breadth. prepareScale uses it
	 * for a range's inner start or end extent only when the range's own value is NaN.
	 */
	public static DependencyProperty rangeInnerExtentProperty = DependencyProperty.register("RangeInnerExtent", Double.class, XamLinearGaugeImplementation.class, new PropertyMetadata(0.05d, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.RangeInnerExtentPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	/**
	 * NaN by default. renderScale clears the scale path while any of the inner, outer, start or
	 * end scale extents is NaN, so the scale shape stays hidden until both the inner and outer
	 * extents are set.
	 */
	public static DependencyProperty scaleInnerExtentProperty = DependencyProperty.register("ScaleInnerExtent", Double.class, XamLinearGaugeImplementation.class, new PropertyMetadata(Double.NaN, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.ScaleInnerExtentPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	/**
	 * Outer counterpart of RangeInnerExtent, substituted for NaN outer extents of individual
	 * ranges.
	 */
	public static DependencyProperty rangeOuterExtentProperty = DependencyProperty.register("RangeOuterExtent", Double.class, XamLinearGaugeImplementation.class, new PropertyMetadata(0.65d, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.RangeOuterExtentPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	public static DependencyProperty scaleOuterExtentProperty = DependencyProperty.register("ScaleOuterExtent", Double.class, XamLinearGaugeImplementation.class, new PropertyMetadata(Double.NaN, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.ScaleOuterExtentPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	/**
	 * The needle extents and widths default to NaN and are passed unchanged into
	 * LinearGraphNeedleParameters. NeedleBreadth supplies the concrete default width through
	 * setDefaultWidth.
	 */
	public static DependencyProperty needleInnerExtentProperty = DependencyProperty.register("NeedleInnerExtent", Double.class, XamLinearGaugeImplementation.class, new PropertyMetadata(Double.NaN, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.NeedleInnerExtentPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	public static DependencyProperty needleOuterExtentProperty = DependencyProperty.register("NeedleOuterExtent", Double.class, XamLinearGaugeImplementation.class, new PropertyMetadata(Double.NaN, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.NeedleOuterExtentPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	public static DependencyProperty needleInnerBaseWidthProperty = DependencyProperty.register("NeedleInnerBaseWidth", Double.class, XamLinearGaugeImplementation.class, new PropertyMetadata(Double.NaN, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.NeedleInnerBaseWidthPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	public static DependencyProperty needleOuterBaseWidthProperty = DependencyProperty.register("NeedleOuterBaseWidth", Double.class, XamLinearGaugeImplementation.class, new PropertyMetadata(Double.NaN, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.NeedleOuterBaseWidthPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	public static DependencyProperty needleInnerPointWidthProperty = DependencyProperty.register("NeedleInnerPointWidth", Double.class, XamLinearGaugeImplementation.class, new PropertyMetadata(Double.NaN, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.NeedleInnerPointWidthPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	public static DependencyProperty needleOuterPointWidthProperty = DependencyProperty.register("NeedleOuterPointWidth", Double.class, XamLinearGaugeImplementation.class, new PropertyMetadata(Double.NaN, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.NeedleOuterPointWidthPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	public static DependencyProperty needleInnerPointExtentProperty = DependencyProperty.register("NeedleInnerPointExtent", Double.class, XamLinearGaugeImplementation.class, new PropertyMetadata(Double.NaN, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.NeedleInnerPointExtentPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	public static DependencyProperty needleOuterPointExtentProperty = DependencyProperty.register("NeedleOuterPointExtent", Double.class, XamLinearGaugeImplementation.class, new PropertyMetadata(Double.NaN, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.NeedleOuterPointExtentPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	/**
	 * NaN means automatic: prepareScale and prepareLabels use one tenth of the actual span, so 0
	 * to 100 gives a step of 10. Zero means one step covering the whole span. A negative resolved
	 * step produces no ticks or labels.
	 */
	public static DependencyProperty intervalProperty = DependencyProperty.register("Interval", Double.class, XamLinearGaugeImplementation.class, new PropertyMetadata(Double.NaN, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.IntervalPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	/**
	 * Offset added to the actual minimum before the first major tick; with minimum 0 and offset 5
	 * the ticks start at 5.
	 */
	public static DependencyProperty ticksPostInitialProperty = DependencyProperty.register("TicksPostInitial", Double.class, XamLinearGaugeImplementation.class, new PropertyMetadata(0.0, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.TicksPostInitialPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	/**
	 * Amount subtracted from the actual maximum to get the last allowed tick value; minor ticks
	 * beyond that limit are skipped as well.
	 */
	public static DependencyProperty ticksPreTerminalProperty = DependencyProperty.register("TicksPreTerminal", Double.class, XamLinearGaugeImplementation.class, new PropertyMetadata(0.0, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.TicksPreTerminalPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	/**
	 * NaN makes labels follow the resolved Interval. Otherwise the label loop mirrors the tick
	 * loop, using this step and the LabelsPostInitial and LabelsPreTerminal offsets.
	 */
	public static DependencyProperty labelIntervalProperty = DependencyProperty.register("LabelInterval", Double.class, XamLinearGaugeImplementation.class, new PropertyMetadata(Double.NaN, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.LabelIntervalPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	/**
	 * Fraction of the breadth at which label anchors sit. For a horizontal gauge it is measured up
	 * from the bottom of the whole viewport height; for a vertical one, right of the scale
	 * viewport's left edge. The default 0 puts anchors on that bottom or left edge, and the
	 * default offsets then move each label above or to the left of its anchor.
	 */
	public static DependencyProperty labelExtentProperty = DependencyProperty.register("LabelExtent", Double.class, XamLinearGaugeImplementation.class, new PropertyMetadata(0.0, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.LabelExtentPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	public static DependencyProperty labelsPostInitialProperty = DependencyProperty.register("LabelsPostInitial", Double.class, XamLinearGaugeImplementation.class, new PropertyMetadata(0.0, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.LabelsPostInitialPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	public static DependencyProperty labelsPreTerminalProperty = DependencyProperty.register("LabelsPreTerminal", Double.class, XamLinearGaugeImplementation.class, new PropertyMetadata(0.0, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.LabelsPreTerminalPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	/**
	 * Number of minor ticks between two major ticks; with interval 10 and the default 4 they fall
	 * at +2, +4, +6 and +8. It is stored as a double, so the loop runs the smallest whole number
	 * of times not below it: 4.5 gives five minor ticks.
	 */
	public static DependencyProperty minorTickCountProperty = DependencyProperty.register("MinorTickCount", Double.class, XamLinearGaugeImplementation.class, new PropertyMetadata(4.0d, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.MinorTickCountPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	/**
	 * Major ticks run between these two fractions of the scale breadth. For a horizontal gauge
	 * with breadth 80 the defaults draw a line from y = 76 to y = 28, counted up from the bottom.
	 */
	public static DependencyProperty tickStartExtentProperty = DependencyProperty.register("TickStartExtent", Double.class, XamLinearGaugeImplementation.class, new PropertyMetadata(0.05d, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.TickStartExtentPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	public static DependencyProperty tickEndExtentProperty = DependencyProperty.register("TickEndExtent", Double.class, XamLinearGaugeImplementation.class, new PropertyMetadata(0.65d, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.TickEndExtentPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	/**
	 * Stroke defaults are converted with DeviceUtils.toPixelUnits once, when the class initialises
	 * its static fields, not per instance.
	 */
	public static DependencyProperty tickStrokeThicknessProperty = DependencyProperty.register("TickStrokeThickness", Double.class, XamLinearGaugeImplementation.class, new PropertyMetadata(DeviceUtils.toPixelUnits(2.0), new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.TickStrokeThicknessPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	public static DependencyProperty tickBrushProperty = DependencyProperty.register("TickBrush", Brush.class, XamLinearGaugeImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.TickBrushPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	public static DependencyProperty fontBrushProperty = DependencyProperty.register("FontBrush", Brush.class, XamLinearGaugeImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.FontBrushPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	/**
	 * Needle breadth in pixels. prepareNeedle halves it and divides by the scale breadth to get
	 * the default width fraction, so 6 over a breadth of 60 gives 0.05.
	 */
	public static DependencyProperty needleBreadthProperty = DependencyProperty.register("NeedleBreadth", Double.class, XamLinearGaugeImplementation.class, new PropertyMetadata(DeviceUtils.toPixelUnits(6.0), new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.NeedleBreadthPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	public static DependencyProperty needleBrushProperty = DependencyProperty.register("NeedleBrush", Brush.class, XamLinearGaugeImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.NeedleBrushPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	public static DependencyProperty needleOutlineProperty = DependencyProperty.register("NeedleOutline", Brush.class, XamLinearGaugeImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.NeedleOutlinePropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	public static DependencyProperty needleStrokeThicknessProperty = DependencyProperty.register("NeedleStrokeThickness", Double.class, XamLinearGaugeImplementation.class, new PropertyMetadata(DeviceUtils.toPixelUnits(1.0), new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.NeedleStrokeThicknessPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	/**
	 * Minor ticks have their own extents, defaulting to a shorter span (0.05 to 0.35 of the
	 * breadth) than major ticks.
	 */
	public static DependencyProperty minorTickStartExtentProperty = DependencyProperty.register("MinorTickStartExtent", Double.class, XamLinearGaugeImplementation.class, new PropertyMetadata(0.05d, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.MinorTickStartExtentPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	public static DependencyProperty minorTickEndExtentProperty = DependencyProperty.register("MinorTickEndExtent", Double.class, XamLinearGaugeImplementation.class, new PropertyMetadata(0.35d, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.MinorTickEndExtentPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	public static DependencyProperty minorTickStrokeThicknessProperty = DependencyProperty.register("MinorTickStrokeThickness", Double.class, XamLinearGaugeImplementation.class, new PropertyMetadata(DeviceUtils.toPixelUnits(1.0), new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.MinorTickStrokeThicknessPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	public static DependencyProperty minorTickBrushProperty = DependencyProperty.register("MinorTickBrush", Brush.class, XamLinearGaugeImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.MinorTickBrushPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	/**
	 * When true, scaleStart and scaleStartPoint place the scale using 1 minus ScaleEndExtent, and
	 * the scaler is built with the inverted flag.
	 */
	public static DependencyProperty isScaleInvertedProperty = DependencyProperty.register("IsScaleInverted", Boolean.class, XamLinearGaugeImplementation.class, new PropertyMetadata(false, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.IsScaleInvertedPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	public static DependencyProperty backingBrushProperty = DependencyProperty.register("BackingBrush", Brush.class, XamLinearGaugeImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.BackingBrushPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	public static DependencyProperty backingOutlineProperty = DependencyProperty.register("BackingOutline", Brush.class, XamLinearGaugeImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.BackingOutlinePropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	public static DependencyProperty backingStrokeThicknessProperty = DependencyProperty.register("BackingStrokeThickness", Double.class, XamLinearGaugeImplementation.class, new PropertyMetadata(DeviceUtils.toPixelUnits(2.0), new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.BackingStrokeThicknessPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	/**
	 * Backing extents default to the full breadth, 0 to 1.
	 */
	public static DependencyProperty backingInnerExtentProperty = DependencyProperty.register("BackingInnerExtent", Double.class, XamLinearGaugeImplementation.class, new PropertyMetadata(0.0d, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.BackingInnerExtentPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	public static DependencyProperty backingOuterExtentProperty = DependencyProperty.register("BackingOuterExtent", Double.class, XamLinearGaugeImplementation.class, new PropertyMetadata(1.0d, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.BackingOuterExtentPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	/**
	 * Scale start and end are fractions of the viewport length. With the defaults and a width of
	 * 400 the scale begins 20 units in and is 360 long.
	 */
	public static DependencyProperty scaleStartExtentProperty = DependencyProperty.register("ScaleStartExtent", Double.class, XamLinearGaugeImplementation.class, new PropertyMetadata(0.05d, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.ScaleStartExtentPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	public static DependencyProperty scaleEndExtentProperty = DependencyProperty.register("ScaleEndExtent", Double.class, XamLinearGaugeImplementation.class, new PropertyMetadata(0.95d, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.ScaleEndExtentPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	public static DependencyProperty scaleBrushProperty = DependencyProperty.register("ScaleBrush", Brush.class, XamLinearGaugeImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.ScaleBrushPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	public static DependencyProperty scaleOutlineProperty = DependencyProperty.register("ScaleOutline", Brush.class, XamLinearGaugeImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.ScaleOutlinePropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	public static DependencyProperty scaleStrokeThicknessProperty = DependencyProperty.register("ScaleStrokeThickness", Double.class, XamLinearGaugeImplementation.class, new PropertyMetadata(DeviceUtils.toPixelUnits(1.0), new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.ScaleStrokeThicknessPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	/**
	 * Private. When true, scaleBreadth measures the whole viewport and scaleStartPoint uses a left
	 * of 0 instead of the scale viewport's left.
	 */
	private static DependencyProperty mergeViewPortsProperty = DependencyProperty.register("MergeViewPorts", Boolean.class, XamLinearGaugeImplementation.class, new PropertyMetadata(false, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.MergeViewPortsPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	/**
	 * Checked by onMouseDown before a drag can start. It has no case in onPropertyChanged, so
	 * toggling it does not redraw.
	 */
	public static DependencyProperty isNeedleDraggingEnabledProperty = DependencyProperty.register("IsNeedleDraggingEnabled", Boolean.class, XamLinearGaugeImplementation.class, new PropertyMetadata(false, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.IsNeedleDraggingEnabledPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	/**
	 * Milliseconds handed to the animator. The default 0 turns animation off, because
	 * getShouldAnimate requires a positive duration.
	 */
	public static DependencyProperty transitionDurationProperty = DependencyProperty.register("TransitionDuration", Integer.class, XamLinearGaugeImplementation.class, new PropertyMetadata(0, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.TransitionDurationPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	public static DependencyProperty showToolTipTimeoutProperty = DependencyProperty.register("ShowToolTipTimeout", Integer.class, XamLinearGaugeImplementation.class, new PropertyMetadata(500, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.ShowToolTipTimeoutPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	public static DependencyProperty toolTipProperty = DependencyProperty.register("ToolTip", Object.class, XamLinearGaugeImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.ToolTipPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	public static DependencyProperty fontProperty = DependencyProperty.register("Font", String.class, XamLinearGaugeImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback() {
		public void invoke(DependencyObject inst, DependencyPropertyChangedEventArgs args) {
			((XamLinearGaugeImplementation)inst).onPropertyChanged(XamLinearGaugeImplementation.FontPropertyName, args.getOldValue(), args.getNewValue());
		}
	}));

	/**
	 * These constants must match the names registered above, since both the change callbacks and
	 * the switches in onPropertyChanged use them.
	 */
	public static final String OrientationPropertyName = "Orientation";
	public static final String RangesPropertyName = "Ranges";
	public static final String RangeBrushesPropertyName = "RangeBrushes";
	public static final String RangeOutlinesPropertyName = "RangeOutlines";
	public static final String MinimumValuePropertyName = "MinimumValue";
	public static final String MaximumValuePropertyName = "MaximumValue";
	public static final String ValuePropertyName = "Value";
	public static final String NeedleShapePropertyName = "NeedleShape";
	public static final String NeedleNamePropertyName = "NeedleName";
	public static final String RangeInnerExtentPropertyName = "RangeInnerExtent";
	public static final String ScaleInnerExtentPropertyName = "ScaleInnerExtent";
	public static final String RangeOuterExtentPropertyName = "RangeOuterExtent";
	public static final String ScaleOuterExtentPropertyName = "ScaleOuterExtent";
	public static final String NeedleInnerExtentPropertyName = "NeedleInnerExtent";
	public static final String NeedleOuterExtentPropertyName = "NeedleOuterExtent";
	public static final String NeedleInnerBaseWidthPropertyName = "NeedleInnerBaseWidth";
	public static final String NeedleOuterBaseWidthPropertyName = "NeedleOuterBaseWidth";
	public static final String NeedleInnerPointWidthPropertyName = "NeedleInnerPointWidth";
	public static final String NeedleOuterPointWidthPropertyName = "NeedleOuterPointWidth";
	public static final String NeedleInnerPointExtentPropertyName = "NeedleInnerPointExtent";
	public static final String NeedleOuterPointExtentPropertyName = "NeedleOuterPointExtent";
	public static final String IntervalPropertyName = "Interval";
	public static final String TicksPostInitialPropertyName = "TicksPostInitial";
	public static final String TicksPreTerminalPropertyName = "TicksPreTerminal";
	public static final String LabelIntervalPropertyName = "LabelInterval";
	public static final String LabelExtentPropertyName = "LabelExtent";
	public static final String LabelsPostInitialPropertyName = "LabelsPostInitial";
	public static final String LabelsPreTerminalPropertyName = "LabelsPreTerminal";
	public static final String MinorTickCountPropertyName = "MinorTickCount";
	public static final String TickStartExtentPropertyName = "TickStartExtent";
	public static final String TickEndExtentPropertyName = "TickEndExtent";
	public static final String TickStrokeThicknessPropertyName = "TickStrokeThickness";
	public static final String TickBrushPropertyName = "TickBrush";
	public static final String FontBrushPropertyName = "FontBrush";
	public static final String NeedleBreadthPropertyName = "NeedleBreadth";
	public static final String NeedleBrushPropertyName = "NeedleBrush";
	public static final String NeedleOutlinePropertyName = "NeedleOutline";
	public static final String NeedleStrokeThicknessPropertyName = "NeedleStrokeThickness";
	public static final String MinorTickStartExtentPropertyName = "MinorTickStartExtent";
	public static final String MinorTickEndExtentPropertyName = "MinorTickEndExtent";
	public static final String MinorTickStrokeThicknessPropertyName = "MinorTickStrokeThickness";
	public static final String MinorTickBrushPropertyName = "MinorTickBrush";
	public static final String IsScaleInvertedPropertyName = "IsScaleInverted";
	public static final String BackingBrushPropertyName = "BackingBrush";
	public static final String BackingOutlinePropertyName = "BackingOutline";
	public static final String BackingStrokeThicknessPropertyName = "BackingStrokeThickness";
	public static final String BackingInnerExtentPropertyName = "BackingInnerExtent";
	public static final String BackingOuterExtentPropertyName = "BackingOuterExtent";
	public static final String ScaleStartExtentPropertyName = "ScaleStartExtent";
	public static final String ScaleEndExtentPropertyName = "ScaleEndExtent";
	public static final String ScaleBrushPropertyName = "ScaleBrush";
	public static final String ScaleOutlinePropertyName = "ScaleOutline";
	public static final String ScaleStrokeThicknessPropertyName = "ScaleStrokeThickness";
	public static final String MergeViewPortsPropertyName = "MergeViewPorts";
	public static final String IsNeedleDraggingEnabledPropertyName = "IsNeedleDraggingEnabled";
	public static final String TransitionDurationPropertyName = "TransitionDuration";
	public static final String ShowToolTipTimeoutPropertyName = "ShowToolTipTimeout";
	public static final String ToolTipPropertyName = "ToolTip";
	public static final String FontPropertyName = "Font";
	/**
	 * TransitionProgress has no dependency property; setTransitionProgress raises it directly into
	 * onPropertyChanged.
	 */
	public static final String TransitionProgressPropertyName = "TransitionProgress";
	/**
	 * Animator running from 0 to 1, created in the constructor; its property changes feed the
	 * transition progress.
	 */
	private DoubleAnimator _animator;
	public DoubleAnimator setAnimator(DoubleAnimator value) {
		this._animator = value;
		return value;
	}

	public DoubleAnimator getAnimator() {
		return this._animator;
	}

	/**
	 * Any property change on the animator copies its progress into this control, which drives a
	 * redraw through onPropertyChanged.
	 */
	private void animator_PropertyChanged(Object sender, PropertyChangedEventArgs e) {
		setTransitionProgress(getAnimator().getTransitionProgress());
	}

	/**
	 * Relies on the animator created in the constructor; arrangeGauge uses it to choose how frames
	 * are swapped.
	 */
	public boolean getAnimating() {
		return getAnimator().animationActive();
	}

	private double _transitionProgress = 0;
	/**
	 * Notifies on every call, even when the value is unchanged, so each animator update redraws
	 * the interpolated frame.
	 */
	private double setTransitionProgress(double value) {
		double oldVal = this._transitionProgress;
		this._transitionProgress = value;
		onPropertyChanged(TransitionProgressPropertyName, oldVal, this._transitionProgress);
		return value;
	}

	public double getTransitionProgress() {
		return this._transitionProgress;
	}

	/**
	 * Resets the field directly rather than through setTransitionProgress, so no redraw is
	 * triggered at 0. Stopping first restarts an animation that is already running.
	 */
	private void startAnimation() {
		this._transitionProgress = 0;
		getAnimator().stop();
		getAnimator().start();
	}

	/**
	 * A duration of 0 or less disables animation; arrangeGauge then renders the next frame
	 * directly.
	 */
	private boolean getShouldAnimate() {
		return getTransitionDuration() > 0;
	}

	/**
	 * Optional label formatter. When it is null, prepareLabels rounds values to two decimals; when
	 * it is set, it receives the unrounded value and may replace the label text in the event args.
	 */
	public FormatLinearGraphLabelHandler formatLabel = null;
	public void setFormatLabel(FormatLinearGraphLabelHandler value) {
		this.formatLabel = value;
	}

	public FormatLinearGraphLabelHandler getFormatLabel() {
		return this.formatLabel;
	}

	/**
	 * Optional aligner. prepareLabels calls it after filling in the default size and offsets, and
	 * it may change the width, height and offsets of each label.
	 */
	public AlignLinearGraphLabelHandler alignLabel = null;
	public void setAlignLabel(AlignLinearGraphLabelHandler value) {
		this.alignLabel = value;
	}

	public AlignLinearGraphLabelHandler getAlignLabel() {
		return this.alignLabel;
	}

	/**
	 * Called from onPropertyChanged whenever Value changes, before the gauge is marked dirty.
	 */
	public DoubleValueChangedEventHandler valueChanged = null;
	public void setValueChanged(DoubleValueChangedEventHandler value) {
		this.valueChanged = value;
	}

	public DoubleValueChangedEventHandler getValueChanged() {
		return this.valueChanged;
	}

	/**
	 * Normalised bounds kept in step with MinimumValue and MaximumValue by onPropertyChanged; the
	 * initial 0 and 100 match the property defaults.
	 */
	private double _actualMinimumValue = 0;
	private double _actualMaximumValue = 100;
	/**
	 * True between a mouse-down on the needle and the next mouse-up; while it is true, mouse moves
	 * set the value.
	 */
	private boolean _isDragging = false;
	/**
	 * Elements drawn by the last render pass. Each render returns them all to their pool before
	 * popping the ones it needs.
	 */
	private List__1<TextBlock> _displayedLabels = new List__1<TextBlock>(new TypeInfo(TextBlock.class));
	private List__1<TextBlock> _displayedTitles = new List__1<TextBlock>(new TypeInfo(TextBlock.class));
	private List__1<Path> _displayedTicks = new List__1<Path>(new TypeInfo(Path.class));
	private List__1<Path> _displayedRanges = new List__1<Path>(new TypeInfo(Path.class));
	/**
	 * Frame the current animation started from, or the last fully drawn frame.
	 */
	private LinearGaugeFrame _previousFrame;
	protected LinearGaugeFrame setPreviousFrame(LinearGaugeFrame value) {
		this._previousFrame = value;
		return value;
	}

	protected LinearGaugeFrame getPreviousFrame() {
		return this._previousFrame;
	}

	/**
	 * Frame the prepare methods write into during arrangeGauge.
	 */
	private LinearGaugeFrame _nextFrame;
	protected LinearGaugeFrame setNextFrame(LinearGaugeFrame value) {
		this._nextFrame = value;
		return value;
	}

	protected LinearGaugeFrame getNextFrame() {
		return this._nextFrame;
	}

	/**
	 * Scratch frame filled by interpolate during an animation.
	 */
	private LinearGaugeFrame _currentFrame;
	protected LinearGaugeFrame setCurrentFrame(LinearGaugeFrame value) {
		this._currentFrame = value;
		return value;
	}

	protected LinearGaugeFrame getCurrentFrame() {
		return this._currentFrame;
	}

	/**
	 * Maps values in the actual range to pixel positions along the scale. It is rebuilt in
	 * arrangeGauge and whenever orientation, inversion, bounds or scale extents change.
	 */
	private LinearGraphScaler _scaler;
	protected LinearGraphScaler setScaler(LinearGraphScaler value) {
		this._scaler = value;
		return value;
	}

	protected LinearGraphScaler getScaler() {
		return this._scaler;
	}

	/**
	 * Creates the view first, because setRanges below fires a change callback that calls
	 * getView().scheduleArrange. The viewports start empty so that setViewport compares against a
	 * non-null rect, and so that isValid rejects arrangement until a real viewport arrives.
	 */
	public XamLinearGaugeImplementation() {
		this.setView(new XamLinearGaugeView(this));
		this.getView().onInit();
		_viewport = Rect.getEmpty();
		_scaleViewport = Rect.getEmpty();
		_backingViewport = Rect.getEmpty();
		// Three distinct frames are needed so that arrangeGauge and the transition code can swap
		// references without copying.
		setPreviousFrame(new LinearGaugeFrame());
		setNextFrame(new LinearGaugeFrame());
		setCurrentFrame(new LinearGaugeFrame());
		this.setRanges(new LinearGraphRangeCollection());
		// Starts dirty so the first valid arrange prepares and renders everything.
		this.setIsDirty(true);
		// Uses the current TransitionDuration, 0 by default; later changes reach the animator
		// through setIntervalMilliseconds in onPropertyChanged.
		this.setAnimator(new DoubleAnimator(0, 1, getTransitionDuration()));
		// Combined with any existing handlers rather than replacing them.
		getAnimator().setPropertyChanged(FunctionDelegate.combine(getAnimator().getPropertyChanged(), new PropertyChangedEventHandler(this, "Lorvotor.Controls.Gauges.XamLinearGauge.Animator_PropertyChanged")
		{
			public void invoke(Object sender, PropertyChangedEventArgs e)
			{
				animator_PropertyChanged(sender, e);
			}
		}));
		this.setDefaultStyleKey(XamLinearGaugeImplementation.class);
		// Each pool gets create, activate, deactivate and destroy hooks that delegate to the view;
		// this pool uses the view's range-path hooks.
		StackPool__1<Path> p1 = new StackPool__1<Path>(new TypeInfo(Path.class));
		p1.setActivate(new Action__1<Path>(this.getView(), "Lorvotor.Controls.Gauges.XamLinearGaugeView.RangePathActivate")
		{
			public void invoke(Path element)
			{
				getView().rangePathActivate(element);
			}
		});

		p1.setDeactivate(new Action__1<Path>(this.getView(), "Lorvotor.Controls.Gauges.XamLinearGaugeView.RangePathDeactivate")
		{
			public void invoke(Path element)
			{
				getView().rangePathDeactivate(element);
			}
		});

		p1.setDestroy(new Action__1<Path>(this.getView(), "Lorvotor.Controls.Gauges.XamLinearGaugeView.RangePathDestroy")
		{
			public void invoke(Path element)
			{
				getView().rangePathDestroy(element);
			}
		});

		p1.setCreate(new Func__1<Path>(this.getView(), "Lorvotor.Controls.Gauges.XamLinearGaugeView.RangePathCreate")
		{
			public Path invoke()
			{
				return getView().rangePathCreate();
			}
		});

		this.setRangeShapes(p1);
		// Major ticks use the view's generic path hooks.
		StackPool__1<Path> p2 = new StackPool__1<Path>(new TypeInfo(Path.class));
		p2.setActivate(new Action__1<Path>(this.getView(), "Lorvotor.Controls.Gauges.XamLinearGaugeView.PathActivate")
		{
			public void invoke(Path element)
			{
				getView().pathActivate(element);
			}
		});

		p2.setDeactivate(new Action__1<Path>(this.getView(), "Lorvotor.Controls.Gauges.XamLinearGaugeView.PathDeactivate")
		{
			public void invoke(Path element)
			{
				getView().pathDeactivate(element);
			}
		});

		p2.setDestroy(new Action__1<Path>(this.getView(), "Lorvotor.Controls.Gauges.XamLinearGaugeView.PathDestroy")
		{
			public void invoke(Path element)
			{
				getView().pathDestroy(element);
			}
		});

		p2.setCreate(new Func__1<Path>(this.getView(), "Lorvotor.Controls.Gauges.XamLinearGaugeView.PathCreate")
		{
			public Path invoke()
			{
				return getView().pathCreate();
			}
		});

		this.setTicks(p2);
		// Minor-tick pool, wired to the same generic path hooks as the tick pool.
		StackPool__1<Path> p3 = new StackPool__1<Path>(new TypeInfo(Path.class));
		p3.setActivate(new Action__1<Path>(this.getView(), "Lorvotor.Controls.Gauges.XamLinearGaugeView.PathActivate")
		{
			public void invoke(Path element)
			{
				getView().pathActivate(element);
			}
		});

		p3.setDeactivate(new Action__1<Path>(this.getView(), "Lorvotor.Controls.Gauges.XamLinearGaugeView.PathDeactivate")
		{
			public void invoke(Path element)
			{
				getView().pathDeactivate(element);
			}
		});

		p3.setDestroy(new Action__1<Path>(this.getView(), "Lorvotor.Controls.Gauges.XamLinearGaugeView.PathDestroy")
		{
			public void invoke(Path element)
			{
				getView().pathDestroy(element);
			}
		});

		p3.setCreate(new Func__1<Path>(this.getView(), "Lorvotor.Controls.Gauges.XamLinearGaugeView.PathCreate")
		{
			public Path invoke()
			{
				return getView().pathCreate();
			}
		});

		this.setMinorTicks(p3);
		// Label text blocks use the view's label hooks.
		StackPool__1<TextBlock> p4 = new StackPool__1<TextBlock>(new TypeInfo(TextBlock.class));
		p4.setActivate(new Action__1<TextBlock>(this.getView(), "Lorvotor.Controls.Gauges.XamLinearGaugeView.LabelActivate")
		{
			public void invoke(TextBlock element)
			{
				getView().labelActivate(element);
			}
		});

		p4.setDeactivate(new Action__1<TextBlock>(this.getView(), "Lorvotor.Controls.Gauges.XamLinearGaugeView.LabelDeactivate")
		{
			public void invoke(TextBlock element)
			{
				getView().labelDeactivate(element);
			}
		});

		p4.setDestroy(new Action__1<TextBlock>(this.getView(), "Lorvotor.Controls.Gauges.XamLinearGaugeView.LabelDestroy")
		{
			public void invoke(TextBlock element)
			{
				getView().labelDestroy(element);
			}
		});

		p4.setCreate(new Func__1<TextBlock>(this.getView(), "Lorvotor.Controls.Gauges.XamLinearGaugeView.LabelCreate")
		{
			public TextBlock invoke()
			{
				return getView().labelCreate();
			}
		});

		this.setLabels(p4);
		// Title text blocks use the view's title hooks.
		StackPool__1<TextBlock> p5 = new StackPool__1<TextBlock>(new TypeInfo(TextBlock.class));
		p5.setActivate(new Action__1<TextBlock>(this.getView(), "Lorvotor.Controls.Gauges.XamLinearGaugeView.TitleActivate")
		{
			public void invoke(TextBlock element)
			{
				getView().titleActivate(element);
			}
		});

		p5.setDeactivate(new Action__1<TextBlock>(this.getView(), "Lorvotor.Controls.Gauges.XamLinearGaugeView.TitleDeactivate")
		{
			public void invoke(TextBlock element)
			{
				getView().titleDeactivate(element);
			}
		});

		p5.setDestroy(new Action__1<TextBlock>(this.getView(), "Lorvotor.Controls.Gauges.XamLinearGaugeView.TitleDestroy")
		{
			public void invoke(TextBlock element)
			{
				getView().titleDestroy(element);
			}
		});

		p5.setCreate(new Func__1<TextBlock>(this.getView(), "Lorvotor.Controls.Gauges.XamLinearGaugeView.TitleCreate")
		{
			public TextBlock invoke()
			{
				return getView().titleCreate();
			}
		});

		this.setTitles(p5);
	}

	/**
	 * Stored as a dependency property; the change recomputes the actual range and the scaler and
	 * marks the gauge dirty.
	 */
	public LinearScaleOrientation setOrientation(LinearScaleOrientation value) {
		this.setValue(XamLinearGaugeImplementation.orientationProperty, value);
		return value;
	}

	public LinearScaleOrientation getOrientation() {
		return (LinearScaleOrientation)this.getValue(XamLinearGaugeImplementation.orientationProperty);
	}

	/**
	 * Replacing the collection moves the collection and item change handlers from the old one to
	 * the new one.
	 */
	public LinearGraphRangeCollection setRanges(LinearGraphRangeCollection value) {
		this.setValue(XamLinearGaugeImplementation.rangesProperty, value);
		return value;
	}

	public LinearGraphRangeCollection getRanges() {
		return (LinearGraphRangeCollection)this.getValue(XamLinearGaugeImplementation.rangesProperty);
	}

	public BrushCollection setRangeBrushes(BrushCollection value) {
		this.setValue(XamLinearGaugeImplementation.rangeBrushesProperty, value);
		return value;
	}

	public BrushCollection getRangeBrushes() {
		return (BrushCollection)this.getValue(XamLinearGaugeImplementation.rangeBrushesProperty);
	}

	public BrushCollection setRangeOutlines(BrushCollection value) {
		this.setValue(XamLinearGaugeImplementation.rangeOutlinesProperty, value);
		return value;
	}

	public BrushCollection getRangeOutlines() {
		return (BrushCollection)this.getValue(XamLinearGaugeImplementation.rangeOutlinesProperty);
	}

	/**
	 * Either bound may be the larger; layout reads the normalised actual bounds instead.
	 */
	public double setMinimumValue(double value) {
		this.setValue(XamLinearGaugeImplementation.minimumValueProperty, value);
		return value;
	}

	public double getMinimumValue() {
		return (double)this.getValue(XamLinearGaugeImplementation.minimumValueProperty);
	}

	/**
	 * Plain field with no change notification; onPropertyChanged overwrites it whenever the
	 * minimum or maximum changes.
	 */
	public double setActualMinimumValue(double value) {
		this._actualMinimumValue = value;
		return value;
	}

	public double getActualMinimumValue() {
		return this._actualMinimumValue;
	}

	public double setMaximumValue(double value) {
		this.setValue(XamLinearGaugeImplementation.maximumValueProperty, value);
		return value;
	}

	public double getMaximumValue() {
		return (double)this.getValue(XamLinearGaugeImplementation.maximumValueProperty);
	}

	public double setActualMaximumValue(double value) {
		this._actualMaximumValue = value;
		return value;
	}

	public double getActualMaximumValue() {
		return this._actualMaximumValue;
	}

	/**
	 * Overload distinct from the inherited setValue(DependencyProperty, Object) it calls. Values
	 * are not clamped here, though dragNeedle clamps before calling it.
	 */
	public double setValue(double value) {
		this.setValue(XamLinearGaugeImplementation.valueProperty, value);
		return value;
	}

	public double getValue() {
		return (double)this.getValue(XamLinearGaugeImplementation.valueProperty);
	}

	public LinearGraphNeedleShape setNeedleShape(LinearGraphNeedleShape value) {
		this.setValue(XamLinearGaugeImplementation.needleShapeProperty, value);
		return value;
	}

	public LinearGraphNeedleShape getNeedleShape() {
		return (LinearGraphNeedleShape)this.getValue(XamLinearGaugeImplementation.needleShapeProperty);
	}

	public String setNeedleName(String value) {
		this.setValue(XamLinearGaugeImplementation.needleNameProperty, value);
		return value;
	}

	public String getNeedleName() {
		return (String)this.getValue(XamLinearGaugeImplementation.needleNameProperty);
	}

	public double setRangeInnerExtent(double value) {
		this.setValue(XamLinearGaugeImplementation.rangeInnerExtentProperty, value);
		return value;
	}

	public double getRangeInnerExtent() {
		return (double)this.getValue(XamLinearGaugeImplementation.rangeInnerExtentProperty);
	}

	public double setScaleInnerExtent(double value) {
		this.setValue(XamLinearGaugeImplementation.scaleInnerExtentProperty, value);
		return value;
	}

	public double getScaleInnerExtent() {
		return (double)this.getValue(XamLinearGaugeImplementation.scaleInnerExtentProperty);
	}

	public double setRangeOuterExtent(double value) {
		this.setValue(XamLinearGaugeImplementation.rangeOuterExtentProperty, value);
		return value;
	}

	public double getRangeOuterExtent() {
		return (double)this.getValue(XamLinearGaugeImplementation.rangeOuterExtentProperty);
	}

	public double setScaleOuterExtent(double value) {
		this.setValue(XamLinearGaugeImplementation.scaleOuterExtentProperty, value);
		return value;
	}

	public double getScaleOuterExtent() {
		return (double)this.getValue(XamLinearGaugeImplementation.scaleOuterExtentProperty);
	}

	public double setNeedleInnerExtent(double value) {
		this.setValue(XamLinearGaugeImplementation.needleInnerExtentProperty, value);
		return value;
	}

	public double getNeedleInnerExtent() {
		return (double)this.getValue(XamLinearGaugeImplementation.needleInnerExtentProperty);
	}

	public double setNeedleOuterExtent(double value) {
		this.setValue(XamLinearGaugeImplementation.needleOuterExtentProperty, value);
		return value;
	}

	public double getNeedleOuterExtent() {
		return (double)this.getValue(XamLinearGaugeImplementation.needleOuterExtentProperty);
	}

	public double setNeedleInnerBaseWidth(double value) {
		this.setValue(XamLinearGaugeImplementation.needleInnerBaseWidthProperty, value);
		return value;
	}

	public double getNeedleInnerBaseWidth() {
		return (double)this.getValue(XamLinearGaugeImplementation.needleInnerBaseWidthProperty);
	}

	public double setNeedleOuterBaseWidth(double value) {
		this.setValue(XamLinearGaugeImplementation.needleOuterBaseWidthProperty, value);
		return value;
	}

	public double getNeedleOuterBaseWidth() {
		return (double)this.getValue(XamLinearGaugeImplementation.needleOuterBaseWidthProperty);
	}

	public double setNeedleInnerPointWidth(double value) {
		this.setValue(XamLinearGaugeImplementation.needleInnerPointWidthProperty, value);
		return value;
	}

	public double getNeedleInnerPointWidth() {
		return (double)this.getValue(XamLinearGaugeImplementation.needleInnerPointWidthProperty);
	}

	public double setNeedleOuterPointWidth(double value) {
		this.setValue(XamLinearGaugeImplementation.needleOuterPointWidthProperty, value);
		return value;
	}

	public double getNeedleOuterPointWidth() {
		return (double)this.getValue(XamLinearGaugeImplementation.needleOuterPointWidthProperty);
	}

	public double setNeedleInnerPointExtent(double value) {
		this.setValue(XamLinearGaugeImplementation.needleInnerPointExtentProperty, value);
		return value;
	}

	public double getNeedleInnerPointExtent() {
		return (double)this.getValue(XamLinearGaugeImplementation.needleInnerPointExtentProperty);
	}

	public double setNeedleOuterPointExtent(double value) {
		this.setValue(XamLinearGaugeImplementation.needleOuterPointExtentProperty, value);
		return value;
	}

	public double getNeedleOuterPointExtent() {
		return (double)this.getValue(XamLinearGaugeImplementation.needleOuterPointExtentProperty);
	}

	public double setInterval(double value) {
		this.setValue(XamLinearGaugeImplementation.intervalProperty, value);
		return value;
	}

	public double getInterval() {
		return (double)this.getValue(XamLinearGaugeImplementation.intervalProperty);
	}

	public double setTicksPostInitial(double value) {
		this.setValue(XamLinearGaugeImplementation.ticksPostInitialProperty, value);
		return value;
	}

	public double getTicksPostInitial() {
		return (double)this.getValue(XamLinearGaugeImplementation.ticksPostInitialProperty);
	}

	public double setTicksPreTerminal(double value) {
		this.setValue(XamLinearGaugeImplementation.ticksPreTerminalProperty, value);
		return value;
	}

	public double getTicksPreTerminal() {
		return (double)this.getValue(XamLinearGaugeImplementation.ticksPreTerminalProperty);
	}

	public double setLabelInterval(double value) {
		this.setValue(XamLinearGaugeImplementation.labelIntervalProperty, value);
		return value;
	}

	public double getLabelInterval() {
		return (double)this.getValue(XamLinearGaugeImplementation.labelIntervalProperty);
	}

	public double setLabelExtent(double value) {
		this.setValue(XamLinearGaugeImplementation.labelExtentProperty, value);
		return value;
	}

	public double getLabelExtent() {
		return (double)this.getValue(XamLinearGaugeImplementation.labelExtentProperty);
	}

	public double setLabelsPostInitial(double value) {
		this.setValue(XamLinearGaugeImplementation.labelsPostInitialProperty, value);
		return value;
	}

	public double getLabelsPostInitial() {
		return (double)this.getValue(XamLinearGaugeImplementation.labelsPostInitialProperty);
	}

	public double setLabelsPreTerminal(double value) {
		this.setValue(XamLinearGaugeImplementation.labelsPreTerminalProperty, value);
		return value;
	}

	public double getLabelsPreTerminal() {
		return (double)this.getValue(XamLinearGaugeImplementation.labelsPreTerminalProperty);
	}

	public double setMinorTickCount(double value) {
		this.setValue(XamLinearGaugeImplementation.minorTickCountProperty, value);
		return value;
	}

	public double getMinorTickCount() {
		return (double)this.getValue(XamLinearGaugeImplementation.minorTickCountProperty);
	}

	public double setTickStartExtent(double value) {
		this.setValue(XamLinearGaugeImplementation.tickStartExtentProperty, value);
		return value;
	}

	public double getTickStartExtent() {
		return (double)this.getValue(XamLinearGaugeImplementation.tickStartExtentProperty);
	}

	public double setTickEndExtent(double value) {
		this.setValue(XamLinearGaugeImplementation.tickEndExtentProperty, value);
		return value;
	}

	public double getTickEndExtent() {
		return (double)this.getValue(XamLinearGaugeImplementation.tickEndExtentProperty);
	}

	public double setTickStrokeThickness(double value) {
		this.setValue(XamLinearGaugeImplementation.tickStrokeThicknessProperty, value);
		return value;
	}

	public double getTickStrokeThickness() {
		return (double)this.getValue(XamLinearGaugeImplementation.tickStrokeThicknessProperty);
	}

	public Brush setTickBrush(Brush value) {
		this.setValue(XamLinearGaugeImplementation.tickBrushProperty, value);
		return value;
	}

	public Brush getTickBrush() {
		return (Brush)this.getValue(XamLinearGaugeImplementation.tickBrushProperty);
	}

	public Brush setFontBrush(Brush value) {
		this.setValue(XamLinearGaugeImplementation.fontBrushProperty, value);
		return value;
	}

	public Brush getFontBrush() {
		return (Brush)this.getValue(XamLinearGaugeImplementation.fontBrushProperty);
	}

	public double setNeedleBreadth(double value) {
		this.setValue(XamLinearGaugeImplementation.needleBreadthProperty, value);
		return value;
	}

	public double getNeedleBreadth() {
		return (double)this.getValue(XamLinearGaugeImplementation.needleBreadthProperty);
	}

	public Brush setNeedleBrush(Brush value) {
		this.setValue(XamLinearGaugeImplementation.needleBrushProperty, value);
		return value;
	}

	public Brush getNeedleBrush() {
		return (Brush)this.getValue(XamLinearGaugeImplementation.needleBrushProperty);
	}

	public Brush setNeedleOutline(Brush value) {
		this.setValue(XamLinearGaugeImplementation.needleOutlineProperty, value);
		return value;
	}

	public Brush getNeedleOutline() {
		return (Brush)this.getValue(XamLinearGaugeImplementation.needleOutlineProperty);
	}

	public double setNeedleStrokeThickness(double value) {
		this.setValue(XamLinearGaugeImplementation.needleStrokeThicknessProperty, value);
		return value;
	}

	public double getNeedleStrokeThickness() {
		return (double)this.getValue(XamLinearGaugeImplementation.needleStrokeThicknessProperty);
	}

	public double setMinorTickStartExtent(double value) {
		this.setValue(XamLinearGaugeImplementation.minorTickStartExtentProperty, value);
		return value;
	}

	public double getMinorTickStartExtent() {
		return (double)this.getValue(XamLinearGaugeImplementation.minorTickStartExtentProperty);
	}

	public double setMinorTickEndExtent(double value) {
		this.setValue(XamLinearGaugeImplementation.minorTickEndExtentProperty, value);
		return value;
	}

	public double getMinorTickEndExtent() {
		return (double)this.getValue(XamLinearGaugeImplementation.minorTickEndExtentProperty);
	}

	public double setMinorTickStrokeThickness(double value) {
		this.setValue(XamLinearGaugeImplementation.minorTickStrokeThicknessProperty, value);
		return value;
	}

	public double getMinorTickStrokeThickness() {
		return (double)this.getValue(XamLinearGaugeImplementation.minorTickStrokeThicknessProperty);
	}

	public Brush setMinorTickBrush(Brush value) {
		this.setValue(XamLinearGaugeImplementation.minorTickBrushProperty, value);
		return value;
	}

	public Brush getMinorTickBrush() {
		return (Brush)this.getValue(XamLinearGaugeImplementation.minorTickBrushProperty);
	}

	public boolean setIsScaleInverted(boolean value) {
		this.setValue(XamLinearGaugeImplementation.isScaleInvertedProperty, value);
		return value;
	}

	public boolean getIsScaleInverted() {
		return (boolean)this.getValue(XamLinearGaugeImplementation.isScaleInvertedProperty);
	}

	public Brush setBackingBrush(Brush value) {
		this.setValue(XamLinearGaugeImplementation.backingBrushProperty, value);
		return value;
	}

	public Brush getBackingBrush() {
		return (Brush)this.getValue(XamLinearGaugeImplementation.backingBrushProperty);
	}

	public Brush setBackingOutline(Brush value) {
		this.setValue(XamLinearGaugeImplementation.backingOutlineProperty, value);
		return value;
	}

	public Brush getBackingOutline() {
		return (Brush)this.getValue(XamLinearGaugeImplementation.backingOutlineProperty);
	}

	public double setBackingStrokeThickness(double value) {
		this.setValue(XamLinearGaugeImplementation.backingStrokeThicknessProperty, value);
		return value;
	}

	public double getBackingStrokeThickness() {
		return (double)this.getValue(XamLinearGaugeImplementation.backingStrokeThicknessProperty);
	}

	public double setBackingInnerExtent(double value) {
		this.setValue(XamLinearGaugeImplementation.backingInnerExtentProperty, value);
		return value;
	}

	public double getBackingInnerExtent() {
		return (double)this.getValue(XamLinearGaugeImplementation.backingInnerExtentProperty);
	}

	public double setBackingOuterExtent(double value) {
		this.setValue(XamLinearGaugeImplementation.backingOuterExtentProperty, value);
		return value;
	}

	public double getBackingOuterExtent() {
		return (double)this.getValue(XamLinearGaugeImplementation.backingOuterExtentProperty);
	}

	public double setScaleStartExtent(double value) {
		this.setValue(XamLinearGaugeImplementation.scaleStartExtentProperty, value);
		return value;
	}

	public double getScaleStartExtent() {
		return (double)this.getValue(XamLinearGaugeImplementation.scaleStartExtentProperty);
	}

	public double setScaleEndExtent(double value) {
		this.setValue(XamLinearGaugeImplementation.scaleEndExtentProperty, value);
		return value;
	}

	public double getScaleEndExtent() {
		return (double)this.getValue(XamLinearGaugeImplementation.scaleEndExtentProperty);
	}

	public Brush setScaleBrush(Brush value) {
		this.setValue(XamLinearGaugeImplementation.scaleBrushProperty, value);
		return value;
	}

	public Brush getScaleBrush() {
		return (Brush)this.getValue(XamLinearGaugeImplementation.scaleBrushProperty);
	}

	public Brush setScaleOutline(Brush value) {
		this.setValue(XamLinearGaugeImplementation.scaleOutlineProperty, value);
		return value;
	}

	public Brush getScaleOutline() {
		return (Brush)this.getValue(XamLinearGaugeImplementation.scaleOutlineProperty);
	}

	public double setScaleStrokeThickness(double value) {
		this.setValue(XamLinearGaugeImplementation.scaleStrokeThicknessProperty, value);
		return value;
	}

	public double getScaleStrokeThickness() {
		return (double)this.getValue(XamLinearGaugeImplementation.scaleStrokeThicknessProperty);
	}

	private boolean setMergeViewPorts(boolean value) {
		this.setValue(XamLinearGaugeImplementation.mergeViewPortsProperty, value);
		return value;
	}

	private boolean getMergeViewPorts() {
		return (boolean)this.getValue(XamLinearGaugeImplementation.mergeViewPortsProperty);
	}

	/**
	 * Read only when a mouse-down arrives.
	 */
	public boolean setIsNeedleDraggingEnabled(boolean value) {
		this.setValue(XamLinearGaugeImplementation.isNeedleDraggingEnabledProperty, value);
		return value;
	}

	public boolean getIsNeedleDraggingEnabled() {
		return (boolean)this.getValue(XamLinearGaugeImplementation.isNeedleDraggingEnabledProperty);
	}

	public int setTransitionDuration(int value) {
		this.setValue(XamLinearGaugeImplementation.transitionDurationProperty, value);
		return value;
	}

	public int getTransitionDuration() {
		return (int)this.getValue(XamLinearGaugeImplementation.transitionDurationProperty);
	}

	public int setShowToolTipTimeout(int value) {
		this.setValue(XamLinearGaugeImplementation.showToolTipTimeoutProperty, value);
		return value;
	}

	public int getShowToolTipTimeout() {
		return (int)this.getValue(XamLinearGaugeImplementation.showToolTipTimeoutProperty);
	}

	public Object setToolTip(Object value) {
		this.setValue(XamLinearGaugeImplementation.toolTipProperty, value);
		return value;
	}

	public Object getToolTip() {
		return this.getValue(XamLinearGaugeImplementation.toolTipProperty);
	}

	private boolean _showToolTip;
	/**
	 * Plain flag, not a dependency property; onMouseOver and onMouseLeave do nothing while it is
	 * false.
	 */
	public boolean setShowToolTip(boolean value) {
		this._showToolTip = value;
		return value;
	}

	public boolean getShowToolTip() {
		return this._showToolTip;
	}

	public FontInfo setFont(FontInfo value) {
		this.setValue(XamLinearGaugeImplementation.fontProperty, value);
		return value;
	}

	public FontInfo getFont() {
		return (FontInfo)this.getValue(XamLinearGaugeImplementation.fontProperty);
	}

	public FontInfo getFontInfo() {
		return this.getFont();
	}


	/**
	 * Pools of reusable elements. The render methods pop from them and push the displayed elements
	 * back on each pass.
	 */
	private StackPool__1<Path> _ticks;
	public StackPool__1<Path> setTicks(StackPool__1<Path> value) {
		this._ticks = value;
		return value;
	}

	public StackPool__1<Path> getTicks() {
		return this._ticks;
	}

	private StackPool__1<Path> _minorTicks;
	public StackPool__1<Path> setMinorTicks(StackPool__1<Path> value) {
		this._minorTicks = value;
		return value;
	}

	public StackPool__1<Path> getMinorTicks() {
		return this._minorTicks;
	}

	private StackPool__1<TextBlock> _labels;
	public StackPool__1<TextBlock> setLabels(StackPool__1<TextBlock> value) {
		this._labels = value;
		return value;
	}

	public StackPool__1<TextBlock> getLabels() {
		return this._labels;
	}

	private StackPool__1<TextBlock> _titles;
	public StackPool__1<TextBlock> setTitles(StackPool__1<TextBlock> value) {
		this._titles = value;
		return value;
	}

	public StackPool__1<TextBlock> getTitles() {
		return this._titles;
	}

	private StackPool__1<Path> _rangeShapes;
	public StackPool__1<Path> setRangeShapes(StackPool__1<Path> value) {
		this._rangeShapes = value;
		return value;
	}

	public StackPool__1<Path> getRangeShapes() {
		return this._rangeShapes;
	}

	/**
	 * Inverse of the scaler: takes the coordinate along the scale axis and unscales it. It needs a
	 * scaler, which exists only after arrangeGauge or a change to orientation, bounds, inversion
	 * or scale extents.
	 */
	public double getValueForPoint(Point point) {
		double coord = point.getX();
		if (this.getOrientation() == LinearScaleOrientation.VERTICAL) {
			// the vertical scale runs bottom-up
			coord = point.getY();
			// With a viewport 200 high, y = 50 becomes 150.
			coord = getViewport()._height - coord;
		}
		return getScaler().unscale(coord);
	}

	/**
	 * Needle polygon as last rendered; null while the needle is hidden or has not been drawn yet.
	 */
	private List__1<Point> _needleBoundingPoints;
	/**
	 * Returns false until renderNeedle has produced a polygon.
	 */
	public boolean needleContainsPoint(Point point) {
		List__1<Point> needlePoints = this._needleBoundingPoints;
		if (needlePoints == null) {
			return false;
		}
		return PolygonUtil.polygonContainsPoint(needlePoints, point);
	}

	/**
	 * Axis-aligned box around the needle polygon, enlarged along the scale axis by renderNeedle
	 * and set together with the polygon.
	 */
	private Rect _needleBoundingRect;
	/**
	 * useBoundingRect picks the enlarged box instead of the exact polygon; onMouseDown passes its
	 * ctrl flag here. Checking the polygon for null is enough, because renderNeedle assigns the
	 * polygon and the box together.
	 */
	public boolean needleContainsPoint(Point point, boolean useBoundingRect) {
		List__1<Point> boundingPoints = this._needleBoundingPoints;
		if (boundingPoints == null) {
			return false;
		}
		return (useBoundingRect
			? _needleBoundingRect.containsPoint(point)
			: PolygonUtil.polygonContainsPoint(boundingPoints, point));
	}

	/**
	 * Converts the pointer to a value, clamps it into the actual range and assigns it only when it
	 * differs, so an unchanged drag position raises no value change or re-arrange. With range 0 to
	 * 100, a pointer that maps to 120 sets 100.
	 */
	protected void dragNeedle(Point location, boolean clamp) {
		double v;
		v = getValueForPoint(location);
		v = Math.min(v, getActualMaximumValue());
		v = Math.max(v, getActualMinimumValue());
		if (v != getValue()) {
			setValue(v);
		}
	}

	/**
	 * Builds a snapshot of the gauge: a copy of the viewport, empty label, tick and range lists,
	 * and a needle record holding the current value. The view then fills in the shapes.
	 */
	public LinearGaugeVisualData exportVisualData() {
		LinearGaugeVisualData data = new LinearGaugeVisualData();
		data.setViewport(new Rect(getViewport()._left, getViewport()._top, getViewport()._width, getViewport()._height));
		data.setScaleLabels(new LinearGraphScaleLabelVisualDataList());
		data.setScaleTickmarks(new LinearGraphScaleTickmarkVisualDataList());
		data.setRanges(new LinearGraphRangeVisualDataList());
		LinearNeedleVisualData needle = new LinearNeedleVisualData();
		needle.setValue(this.getValue());
		data.setNeedle(needle);
		getView().exportViewShapes(data);
		// If the view has a tooltip open, records which item it refers to along with its brush,
		// outline and thickness.
		ToolTipInfo toolTipInfo = getView().getToolTipInfo();
		if (toolTipInfo != null) {
			ToolTipItemVisualData item = null;
			String type = toolTipInfo.getType();
			if (type != null) {
				switch (type) {
					case "range":
						// The index comes from the tooltip info and indexes the ranges list the
						// view exported. An unrecognised type leaves the item null while the
						// brushes are still exported.
						item = data.getRanges().inner[toolTipInfo.getIndex()];
						break;
					case "needle":
						item = data.getNeedle();
						break;
				}
			}
			LinearGraphToolTipVisualData tt = new LinearGraphToolTipVisualData();
			tt.setItem(item);
			tt.setItemBrush(AppearanceHelper.fromBrush(toolTipInfo.getDataContext().getBrush()));
			tt.setOutline(AppearanceHelper.fromBrush(toolTipInfo.getDataContext().getOutline()));
			tt.setThickness(toolTipInfo.getDataContext().getThickness());
			data.setToolTip(tt);
		}
		return data;
	}

	/**
	 * Scales the snapshot relative to the viewport, then converts it from device pixels with
	 * default options before serialising.
	 */
	public String exportSerializedVisualData() {
		LinearGaugeVisualData data = this.exportVisualData();
		data.scaleByViewport();
		VisualDataPixelScalingOptions options = new VisualDataPixelScalingOptions();
		data.scaleFromDevicePixels(options);
		return data.serialize();
	}

	/**
	 * Hands the view a null container.
	 */
	public void destroy() {
		this.provideContainer(null);
	}

	public void provideContainer(Object container) {
		getView().onContainerProvided(container);
	}

	/**
	 * Modifier keys are ignored; the tooltip is refreshed for the pointer position.
	 */
	public void onMouseOver(Point location, boolean ctrl, boolean shift) {
		if (getShowToolTip()) {
			showTooltips(location, null);
		}
	}

	public void onMouseLeave() {
		if (getShowToolTip()) {
			// A point far to the upper left of the gauge, so normally neither the needle nor any
			// range contains it and showTooltips hides the tooltip.
			showTooltips(new Point(-10000, -10000), null);
		}
	}

	/**
	 * Acts only during a drag started by onMouseDown.
	 */
	public void onMouseMove(Point location, boolean captured) {
		if (_isDragging) {
			dragNeedle(location, captured);
		}
	}

	/**
	 * A drag begins only when dragging is enabled, none is already in progress and the pointer
	 * hits the needle. With ctrl held, the enlarged bounding box is tested instead of the polygon.
	 */
	public void onMouseDown(Point location, boolean ctrl) {
		if (getIsNeedleDraggingEnabled() && !_isDragging) {
			if (needleContainsPoint(location, ctrl)) {
				_isDragging = true;
			}
		}
	}

	/**
	 * Ends any drag; the value already reflects the last mouse move.
	 */
	public void onMouseUp(Point location) {
		if (_isDragging) {
			_isDragging = false;
		}
	}

	/**
	 * Resizing, style updates and flushing are all delegated to the view.
	 */
	public void containerResized() {
		getView().onContainerResized();
	}

	public void styleUpdated() {
		getView().styleUpdated();
	}

	public void flush() {
		getView().flush();
	}

	/**
	 * Hit-tests in priority order: the needle first, then the ranges in display order. It shows
	 * the tooltip for the first hit and hides it when nothing contains the point.
	 */
	private void showTooltips(Point point, Object originalSource) {
		List__1<Point> boundingPoints = this._needleBoundingPoints;
		if (boundingPoints != null && boundingPoints.getCount() > 0) {
			if (PolygonUtil.polygonContainsPoint(boundingPoints, point)) {
				getView().showTooltip(point, originalSource, -1, "needle");
				return;
			}
		}
		// Index i is the position among the displayed range paths, which follow the order of the
		// scale-frame ranges. Ranges that prepareScale skipped for lying outside the actual range
		// are not counted.
		for (int i = 0; i < _displayedRanges.getCount(); i++) {
			PathVisualData visualData = new PathVisualData("range", _displayedRanges.inner[i]);
			// Only the first polygon of each range path is tested.
			List__1<List__1<Point>> pointList = visualData.getPoints(new GetPointsSettings());
			if (pointList.getCount() > 0) {
				if (PolygonUtil.polygonContainsPoint(pointList.inner[0], point)) {
					getView().showTooltip(point, originalSource, i, "range");
					return;
				}
			}
		}
		getView().hideTooltip();
	}


	/**
	 * Reserves room for labels beside the scale, using the label sizes already stored in the next
	 * frame, so it must run after prepareLabels.
	 */
	private void refreshViewport() {
		if (!getIsDirty()) {
			return;
		}

		LinearGraphScaleFrame scaleFrame = getNextFrame().getScaleFrame();
		double maxLabelHeight = 0;
		// Horizontal: the scale viewport is the top strip left after removing the tallest label
		// height. A 300 by 100 viewport with labels 20 and 18 high gives a scale viewport of 300
		// by 80 at the origin. If a label is taller than the viewport, the full height is kept.
		if (this.getOrientation() == LinearScaleOrientation.HORIZONTAL) {
			for (int i = 0; i < scaleFrame.getLabelHeights().length; i++) {
				maxLabelHeight = Math.max(maxLabelHeight, scaleFrame.getLabelHeights()[i]);
			}
			double height = getViewport()._height >= maxLabelHeight
				? getViewport()._height - maxLabelHeight
				: getViewport()._height;
			setScaleViewport(new Rect(0, 0, getViewport()._width, height));
		}
		else {
			// Vertical: a column as wide as the widest label is kept on the left, and the scale
			// viewport starts at that x.
			double maxLabelWidth = 0;
			for (int i = 0; i < scaleFrame.getLabelWidths().length; i++) {
				maxLabelWidth = Math.max(maxLabelWidth, scaleFrame.getLabelWidths()[i]);
			}
			double width = getViewport()._width >= maxLabelWidth
				? getViewport()._width - maxLabelWidth
				: getViewport()._width;
			setScaleViewport(new Rect(maxLabelWidth, 0, width, getViewport()._height));
		}
	}


	private XamLinearGaugeView _view;
	protected XamLinearGaugeView setView(XamLinearGaugeView value) {
		this._view = value;
		return value;
	}

	protected XamLinearGaugeView getView() {
		return this._view;
	}

	/**
	 * Requires a non-null current viewport, which the constructor provides. A different rect marks
	 * the gauge dirty and schedules an arrange.
	 */
	private Rect _viewport;
	public Rect setViewport(Rect value) {
		Rect oldViewport = this._viewport;
		this._viewport = value;
		if (!oldViewport.equals(value)) {
			onViewportChanged(oldViewport, this._viewport);
		}
		return value;
	}

	public Rect getViewport() {
		return this._viewport;
	}

	private Rect _scaleViewport;
	public Rect setScaleViewport(Rect value) {
		this._scaleViewport = value;
		return value;
	}

	public Rect getScaleViewport() {
		return this._scaleViewport;
	}

	/**
	 * Set only from outside; renderBacking reads it to size the backing shape.
	 */
	private Rect _backingViewport;
	public Rect setBackingViewport(Rect value) {
		this._backingViewport = value;
		return value;
	}

	public Rect getBackingViewport() {
		return this._backingViewport;
	}

	/**
	 * Blocks arrangement while either bound is NaN, the viewport is empty, or the view is not
	 * ready.
	 */
	protected boolean isValid() {
		if (Double.isNaN(getActualMinimumValue())) {
			return false;
		}

		if (Double.isNaN(getActualMaximumValue())) {
			return false;
		}

		if (getViewport().getIsEmpty()) {
			return false;
		}

		if (!getView().ready()) {
			return false;
		}

		return true;
	}

	/**
	 * Rebuilds the scaler, rotates frames, prepares the next frame when dirty, and renders it
	 * either directly or as the start of an animation. When nothing is dirty it only redraws an
	 * animation in progress.
	 */
	public void arrangeGauge() {

		if (!isValid()) {
			return;
		}

		// With viewport left 0, width 400 and extents 0.05 to 0.95, start is 20 and the scaler
		// maps the actual range onto 20 to 380.
		double start = scaleStart();
		setScaler(new LinearGraphScaler(getActualMinimumValue(), getActualMaximumValue(), start, start + scaleLength(), getIsScaleInverted()));

		if (getIsDirty()) {
			// A new change arrived mid-animation. The frame currently shown becomes the starting
			// frame, so the new transition begins from what is on screen, and the old starting
			// frame becomes the scratch frame.
			if (getAnimating()) {
				// Flushes pending animator work before the swap when the animator reports that it
				// needs a flush.
				if (getAnimator().getNeedsFlush()) {
					getAnimator().flush();
				}

				LinearGaugeFrame swap = getPreviousFrame();
				setPreviousFrame(getCurrentFrame());
				setCurrentFrame(swap);
			}
			else {
				// No animation: the last prepared frame becomes the previous one, and the old
				// previous frame is reused as the next frame, which the prepare methods overwrite.
				LinearGaugeFrame swap = getPreviousFrame();
				setPreviousFrame(getNextFrame());
				setNextFrame(swap);
			}
		}
		else if (getAnimating()) {
			// An arrange without changes during an animation redraws backing, scale and needle
			// from the interpolated frame; ticks and labels are left as they are.
			getCurrentFrame().interpolate(getTransitionProgress(), getPreviousFrame(), getNextFrame());
			renderBacking(getCurrentFrame());
			renderScale(getCurrentFrame());
			renderNeedle(getCurrentFrame());
		}

		// Order matters: prepareLabels stores the label sizes that refreshViewport uses to size
		// the scale viewport, and prepareNeedle then reads the scale breadth from that viewport.
		if (getIsDirty()) {
			prepareLabels();
			refreshViewport();
			prepareNeedle();
			prepareScale();
			prepareBacking();
		}

		if (getIsDirty() && getShouldAnimate()) {
			// startAnimation sets the progress to 0, so the frame drawn here is interpolated at
			// progress 0 from the previous and next frames.
			startAnimation();
			getCurrentFrame().interpolate(getTransitionProgress(), getPreviousFrame(), getNextFrame());
			renderBacking(getCurrentFrame());
			renderScale(getCurrentFrame());
			renderNeedle(getCurrentFrame());
			renderTicks(getCurrentFrame());
			renderLabels(getCurrentFrame());
		}
		else if (getIsDirty()) {
			renderBacking(getNextFrame());
			renderScale(getNextFrame());
			renderNeedle(getNextFrame());
			renderTicks(getNextFrame());
			renderLabels(getNextFrame());
		}

		// The dirty flag is cleared after rendering, and the view is told that the arrange has
		// finished.
		setIsDirty(false);
		this.getView().arrangeComplete();
	}

	/**
	 * Copies scale extents, ranges, tick styling and tick positions into the next frame's scale
	 * frame, converting values to pixel positions with the scaler.
	 */
	private void prepareScale() {
		LinearGraphScaleFrame scaleFrame = getNextFrame().getScaleFrame();
		LinearGraphScaler scaler = getScaler();
		double minorTickCount = getMinorTickCount();
		getScaleViewport();
		scaleFrame.setScaleStartExtent(getScaleStartExtent());
		scaleFrame.setScaleEndExtent(getScaleEndExtent());
		scaleFrame.setScaleInnerExtent(getScaleInnerExtent());
		scaleFrame.setScaleOuterExtent(getScaleOuterExtent());
		scaleFrame.getRanges().clear();
		// Ranges wholly outside the actual range are skipped and the rest are clipped to it; with
		// range 0 to 100, a range from -10 to 30 becomes 0 to 30. A range ending exactly at the
		// minimum is skipped, while one starting exactly at the maximum is kept with zero length.
		for (int i = 0; i < getRanges().getCount(); i++) {

			XamLinearGraphRangeImplementation range = getRanges().inner[i];

			if (range.getEndValue() <= getActualMinimumValue() || range.getStartValue() > getActualMaximumValue()) {
				continue;
			}

			double start = range.getStartValue();
			double end = range.getEndValue();

			if (start < getActualMinimumValue()) {
				start = getActualMinimumValue();
			}
			if (end > getActualMaximumValue()) {
				end = getActualMaximumValue();
			}
			LinearGraphRectFrame data = new LinearGraphRectFrame();
			// A range's own brush and outline take precedence. Otherwise the palettes are indexed
			// by i, the position in the Ranges collection, so skipped ranges still use up palette
			// entries.
			data.brush = range.getBrush() != null
				? range.getBrush()
				: getBrushByIndex(i, getRangeBrushes());
			data.outline = range.getOutline() != null
				? range.getOutline()
				: getBrushByIndex(i, getRangeOutlines());
			data.strokeThickness = range.getStrokeThickness();
			data.startValue = scaler.scale(start);
			data.endValue = scaler.scale(end);
			data.startInnerExtent = range.getInnerStartExtent();
			data.endInnerExtent = range.getInnerEndExtent();
			data.startOuterExtent = range.getOuterStartExtent();
			data.endOuterExtent = range.getOuterEndExtent();

			// Per-range NaN extents fall back to the gauge-wide RangeInnerExtent and
			// RangeOuterExtent.
			if (Double.isNaN(data.startInnerExtent)) {
				data.startInnerExtent = getRangeInnerExtent();
			}

			data.endInnerExtent = range.getInnerEndExtent();

			if (Double.isNaN(data.endInnerExtent)) {
				data.endInnerExtent = getRangeInnerExtent();
			}

			data.startOuterExtent = range.getOuterStartExtent();

			if (Double.isNaN(data.startOuterExtent)) {
				data.startOuterExtent = getRangeOuterExtent();
			}

			data.endOuterExtent = range.getOuterEndExtent();

			if (Double.isNaN(data.endOuterExtent)) {
				data.endOuterExtent = getRangeOuterExtent();
			}

			scaleFrame.getRanges().add(data);
		}

		scaleFrame.setFontBrush(getFontBrush());
		scaleFrame.setTickBrush(getTickBrush());
		scaleFrame.setTickStrokeThickness(getTickStrokeThickness());
		scaleFrame.setTickStartExtent(getTickStartExtent());
		scaleFrame.setTickEndExtent(getTickEndExtent());
		scaleFrame.setMinorTickBrush(getMinorTickBrush());
		scaleFrame.setMinorTickStrokeThickness(getMinorTickStrokeThickness());
		scaleFrame.setMinorTickStartExtent(getMinorTickStartExtent());
		scaleFrame.setMinorTickEndExtent(getMinorTickEndExtent());


		// Resolves the major step: NaN gives a tenth of the span, and zero gives the whole span.
		double interval = getInterval();

		if (Double.isNaN(interval)) {
			interval = (getActualMaximumValue() - getActualMinimumValue()) / 10;
		}

		double tickInterval = interval;

		if (interval == 0) {
			tickInterval = getActualMaximumValue() - getActualMinimumValue();
		}
		DoubleList ticks = new DoubleList();
		DoubleList minorTicks = new DoubleList();
		// The positive-step guard keeps the loop from running forever. A zero span with an
		// automatic interval gives step 0 and therefore no ticks.
		if (tickInterval > 0) {
			double tick = getActualMinimumValue() + getTicksPostInitial();
			// Ticks continue while they are at or below the maximum minus TicksPreTerminal, or
			// within a ten-thousandth of the step of it, so rounding drift does not drop the last
			// tick. With span 0 to 0.3 and step 0.1, the third step lands on 0.30000000000000004,
			// just above 0.3 but still close enough.
			while (true) {
				if (!(tick <= getActualMaximumValue() - getTicksPreTerminal()
					|| valueCloseEnough(tick, getActualMaximumValue() - getTicksPreTerminal(), tickInterval))) {
					break;
				}
				ticks.add(scaler.scale(tick));
				// Minor ticks split each step into count plus one parts; from tick 0 with step 10
				// and count 4 they fall at 2, 4, 6 and 8. Those beyond the trimmed maximum are
				// skipped, so a last major tick at the maximum gets none.
				for (int i = 0; i < minorTickCount; i++) {
					double minorTick = tick + tickInterval / (1 + minorTickCount) * (double)(i + 1);
					if (minorTick > getActualMaximumValue() - getTicksPreTerminal()) {
						continue;
					}
					minorTicks.add(scaler.scale(minorTick));
				}

				tick += tickInterval;
			}
		}

		// Arrays are replaced only when a count changes, and then both together; otherwise the
		// existing arrays are overwritten in place.
		if (scaleFrame.getTicks().length != ticks.getCount()
			|| scaleFrame.getMinorTicks().length != minorTicks.getCount()) {
			scaleFrame.setTicks(new double[ticks.getCount()]);
			scaleFrame.setMinorTicks(new double[minorTicks.getCount()]);
		}
		for (int i = 0; i < ticks.getCount(); i++) {
			scaleFrame.getTicks()[i] = ticks.inner[i];
		}
		for (int i = 0; i < minorTicks.getCount(); i++) {
			scaleFrame.getMinorTicks()[i] = minorTicks.inner[i];
		}
	}

	private Size measureLabels() {
		double interval = getInterval();
		double labelInterval = getLabelInterval();

		if (Double.isNaN(interval)) {
			interval = (getActualMaximumValue() - getActualMinimumValue()) / 10;
		}

		if (Double.isNaN(labelInterval)) {
			labelInterval = interval;
		}

		double tickInterval = labelInterval;

		if (labelInterval == 0) {
			tickInterval = getActualMaximumValue() - getActualMinimumValue();
		}
		DoubleList labelValues = new DoubleList();
		if (tickInterval > 0) {
			double tick = getActualMinimumValue() + getLabelsPostInitial();
			while (true) {
				if (!(tick <= getActualMaximumValue() - getLabelsPreTerminal()
					|| valueCloseEnough(tick, getActualMaximumValue() - getTicksPreTerminal(), interval))) {
					break;
				}

				labelValues.add(tick);

				tick += tickInterval;
			}
		}


		double[] widths = new double[labelValues.getCount()];
		double[] heights = new double[labelValues.getCount()];
		for (int i = 0; i < labelValues.getCount(); i++) {

			double label = labelValues.inner[i];

			if (getFormatLabel() == null) {
				label = (double)(Math.round(label * 100)) / 100;
			}


			String formatted = NumberUtil.doubleToString(label);

			FormatLinearGraphLabelEventArgs args = new FormatLinearGraphLabelEventArgs();
			args.value = label;
			args.label = formatted;
			if (getFormatLabel() != null) {
				getFormatLabel().invoke(this, args);
			}
			formatted = args.label;

			TextBlock tb = new TextBlock();
			tb.setText(formatted);

			Size size = getView().getLabelSize(tb);

			widths[i] = size.getWidth();
			heights[i] = size.getHeight();
		}

		Size result = new Size();

		double unused = 1 - getScaleEndExtent() + getScaleStartExtent();

		if (getOrientation() == LinearScaleOrientation.HORIZONTAL) {
			for (int i = 0; i < heights.length; i++) {
				result.setHeight(Math.max(result.getHeight(), heights[i]));
			}

			for (int i = 0; i < widths.length; i++) {
				result.setWidth(result.getWidth() + widths[i]);
			}

			if (widths.length > 0) {
				result.setWidth(result.getWidth() + widths[0] / 2);
			}
			if (widths.length > 1) {
				result.setWidth(result.getWidth() + widths[widths.length - 1] / 2);
			}
			if (widths.length > 0) {
				result.setWidth(result.getWidth() + (double)(widths.length - 1) * 5);
			}
			if (unused > 0) {
				result.setWidth(result.getWidth() / Math.abs(1 - unused));
			}
		}
		else {
			for (int i = 0; i < widths.length; i++) {
				result.setWidth(Math.max(result.getWidth(), widths[i]));
			}
			for (int i = 0; i < heights.length; i++) {
				result.setHeight(result.getHeight() + heights[i]);
			}
			if (heights.length > 0) {
				result.setHeight(result.getHeight() - heights[0] / 2);
			}
			if (heights.length > 1) {
				result.setHeight(result.getHeight() - heights[heights.length - 1] / 2);
			}

			if (unused > 0) {
				result.setHeight(result.getHeight() / Math.abs(1 - unused));
			}
			if (heights.length > 0) {
				result.setHeight(result.getHeight() + (double)(heights.length - 1) * 5);
			}
		}

		return result;
	}

	/**
	 * Computes label values with the same stepping rules as the ticks, then formats and measures
	 * each label. Text, sizes, offsets and pixel positions go into parallel arrays of the next
	 * frame's scale frame.
	 */
	private void prepareLabels() {
		LinearGraphScaleFrame scaleFrame = getNextFrame().getScaleFrame();
		LinearGraphScaler scaler = getScaler();
		double interval = getInterval();
		double labelInterval = getLabelInterval();
		getMinorTickCount();

		if (Double.isNaN(interval)) {
			interval = (getActualMaximumValue() - getActualMinimumValue()) / 10;
		}

		if (Double.isNaN(labelInterval)) {
			labelInterval = interval;
		}

		double tickInterval = labelInterval;

		if (labelInterval == 0) {
			tickInterval = getActualMaximumValue() - getActualMinimumValue();
		}
		// Each entry pairs the raw value, used for the text, with its scaled pixel position.
		List__1<Tuple__2<Double, Double>> ticks = new List__1<Tuple__2<Double, Double>>(new TypeInfo(Tuple__2.class, new TypeInfo[0]));
		if (tickInterval > 0) {
			double tick = getActualMinimumValue() + getLabelsPostInitial();
			// Same stop rule as the tick loop, measured against the maximum minus
			// LabelsPreTerminal.
			while (true) {
				if (!(tick <= getActualMaximumValue() - getLabelsPreTerminal()
					|| valueCloseEnough(tick, getActualMaximumValue() - getLabelsPreTerminal(), tickInterval))) {
					break;
				}

				ticks.add(new Tuple__2<Double, Double>(new TypeInfo(Double.class), new TypeInfo(Double.class), tick, scaler.scale(tick)));

				tick += tickInterval;
			}
		}

		int rangeCount = ticks.getCount();
		// All six parallel arrays are reallocated together when the label count changes; the check
		// uses the length of the labels array.
		if (scaleFrame.getLabels().length != rangeCount) {
			scaleFrame.setLabelValues(new double[rangeCount]);
			scaleFrame.setLabels(new String[rangeCount]);
			scaleFrame.setLabelWidths(new double[rangeCount]);
			scaleFrame.setLabelHeights(new double[rangeCount]);
			scaleFrame.setLabelXOffsets(new double[rangeCount]);
			scaleFrame.setLabelYOffsets(new double[rangeCount]);
		}

		scaleFrame.setLabelExtent(getLabelExtent());

		// One args object of each kind is reused for every label, so a handler that keeps a
		// reference will see later labels' values. Both objects carry the actual bounds for
		// context.
		FormatLinearGraphLabelEventArgs e = new FormatLinearGraphLabelEventArgs();
		e.actualMinimumValue = getActualMinimumValue();
		e.actualMaximumValue = getActualMaximumValue();
		AlignLinearGraphLabelEventArgs ea = new AlignLinearGraphLabelEventArgs();
		ea.actualMinimumValue = getActualMinimumValue();
		ea.actualMaximumValue = getActualMaximumValue();
		for (int i = 0; i < ticks.getCount(); i++) {

			double label = ticks.inner[i].getItem1();

			// Without a formatter the value is rounded to two decimals first, so 33.3333 becomes
			// 33.33.
			if (getFormatLabel() == null) {
				label = (double)(Math.round(label * 100)) / 100;
			}


			String formatted = NumberUtil.doubleToMinDecimalsString(label);
			e.value = label;
			ea.value = label;
			e.label = formatted;
			// A formatter receives this args object and may replace its label; whatever text it
			// leaves there is what gets displayed.
			if (getFormatLabel() != null) {
				getFormatLabel().invoke(this, e);
			}
			formatted = e.label;
			ea.label = formatted;

			TextBlock tb = new TextBlock();
			tb.setText(formatted);

			// The view measures the label size from a temporary text block holding the final text.
			Size size = getView().getLabelSize(tb);

			ea.width = size.getWidth();
			ea.height = size.getHeight();

			// Default offsets centre a horizontal label above its anchor, and place a vertical
			// label to the left of its anchor, centred vertically. A 30 by 12 label gets (-15,
			// -12) horizontally and (-30, -6) vertically.
			if (getOrientation() == LinearScaleOrientation.HORIZONTAL) {
				ea.offsetX = size.getWidth() / 2 * -1;
				ea.offsetY = size.getHeight() * -1;
			}
			else {
				ea.offsetX = size.getWidth() * -1;
				ea.offsetY = size.getHeight() / 2 * -1;
			}

			// The aligner may override size and offsets; its results are stored as they are.
			if (getAlignLabel() != null) {
				getAlignLabel().invoke(this, ea);
			}

			scaleFrame.getLabelWidths()[i] = ea.width;
			scaleFrame.getLabelHeights()[i] = ea.height;
			scaleFrame.getLabelXOffsets()[i] = ea.offsetX;
			scaleFrame.getLabelYOffsets()[i] = ea.offsetY;
			scaleFrame.getLabels()[i] = formatted;
			// labelValues holds pixel positions, not raw values; renderLabels uses them as anchor
			// coordinates.
			scaleFrame.getLabelValues()[i] = ticks.inner[i].getItem2();
		}
	}

	/**
	 * The tolerance is a ten-thousandth of the step, 0.001 for step 10; a NaN step falls back to
	 * 0.00001.
	 */
	private boolean valueCloseEnough(double valA, double valB, double interval) {
		double delta = interval / 10000;
		if (Double.isNaN(delta)) {
			delta = 0.00001;
		}
		return Math.abs(valA - valB) < delta;
	}

	/**
	 * Copies the backing styling and extents from the properties into the next frame.
	 */
	private void prepareBacking() {
		LinearGraphBackingFrame frame = getNextFrame().getBackingFrame();
		frame.setBrush(getBackingBrush());
		frame.setOutline(getBackingOutline());
		frame.setStrokeThickness(getBackingStrokeThickness());
		frame.setInnerExtent(getBackingInnerExtent());
		frame.setOuterExtent(getBackingOuterExtent());
	}

	/**
	 * Builds the needle frame for the current value and stores it in the next frame's scale frame,
	 * which must be a LinearGaugeScaleFrame.
	 */
	private void prepareNeedle() {
		double value = getValue();

		// With a NaN value the next frame keeps whatever needle it already held; renderNeedle
		// hides the path in that case.
		if (Double.isNaN(value)) {
			return;
		}

		LinearGaugeScaleFrame scaleFrame = (LinearGaugeScaleFrame)getNextFrame().getScaleFrame();
		LinearGraphScaler scaler = getScaler();

		LinearGraphNeedleParameters np = new LinearGraphNeedleParameters();
		np.setNeedleShape(getNeedleShape());
		np.setIsScaleInverted(getIsScaleInverted());
		np.setScaleOrientation(getOrientation());
		np.setOuterExtent(getNeedleOuterExtent());
		np.setInnerExtent(getNeedleInnerExtent());
		np.setOuterPointExtent(getNeedleOuterPointExtent());
		np.setInnerPointExtent(getNeedleInnerPointExtent());
		np.setOuterBaseWidth(getNeedleOuterBaseWidth());
		np.setInnerBaseWidth(getNeedleInnerBaseWidth());
		np.setInnerPointWidth(getNeedleInnerPointWidth());
		np.setOuterPointWidth(getNeedleOuterPointWidth());
		// Default needle width as a fraction of the scale breadth: half the breadth in pixels
		// divided by the scale breadth.
		np.setDefaultWidth((getNeedleBreadth() * 0.5) / scaleBreadth());

		LinearGraphNeedleFrame needleFrame = new LinearGraphNeedleFrame();
		needleFrame.setNeedleBrush(getNeedleBrush());
		needleFrame.setNeedleOutline(getNeedleOutline());
		needleFrame.setNeedleStrokeThickness(getNeedleStrokeThickness());

		LinearGraphNeedlePreparer preparer = new LinearGraphNeedlePreparer();
		preparer.setParameters(np);
		preparer.prepareNeedle(needleFrame);

		// The angle is fixed at -90, and the position along the scale is the scaled value; the
		// value is not clamped here.
		needleFrame.setNeedleAngle(-90.0);
		needleFrame.setNeedleValue(scaler.scale(value));

		scaleFrame.setNeedle(needleFrame);
	}

	/**
	 * Cycles through a palette: with three brushes, index 4 yields the brush at position 1. A null
	 * or empty palette gives null.
	 */
	public Brush getBrushByIndex(int idx, BrushCollection collection) {
		if (collection != null && collection.getCount() > 0) {
			return collection.getItem(idx % collection.getCount());
		}
		return null;
	}

	/**
	 * Draws major and minor ticks from a frame as straight line paths, reusing path elements
	 * through the pool.
	 */
	private void renderTicks(LinearGraphFrame frame) {
		Rect scaleViewport = getScaleViewport();
		LinearGraphScaleFrame scaleFrame = frame.getScaleFrame();

		StackPool__1<Path> ticks = getTicks();
		double[] tickMarks = scaleFrame.getTicks();
		double tickStartExtent = scaleFrame.getTickStartExtent();
		double tickEndExtent = scaleFrame.getTickEndExtent();
		Brush tickBrush = scaleFrame.getTickBrush();
		double tickStrokeThickness = scaleFrame.getTickStrokeThickness();
		getMinorTicks();
		double[] minorTickMarks = scaleFrame.getMinorTicks();
		double minorTickStartExtent = scaleFrame.getMinorTickStartExtent();
		double minorTickEndExtent = scaleFrame.getMinorTickEndExtent();
		Brush minorTickBrush = scaleFrame.getMinorTickBrush();
		double minorTickStrokeThickness = scaleFrame.getMinorTickStrokeThickness();

		// Deactivation is deferred while all displayed paths are pushed back and popped again, and
		// re-enabled at the end of the method.
		ticks.setDeferDisactivate(true);

		for (int i = 0; i < _displayedTicks.getCount(); i++) {
			ticks.push(_displayedTicks.inner[i]);
		}

		_displayedTicks.clear();

		// breadth comes from the scale viewport, and length from the whole viewport.
		double breadth = scaleBreadth();
		double length = viewportLength();

		for (int i = 0; i < tickMarks.length; i++) {
			double x1 = 0;
			double y1 = 0;
			double x2 = 0;
			double y2 = 0;

			// Vertical: ticks run across x at breadth fractions from the scale viewport's left,
			// with y flipped so larger pixel positions sit higher. In a viewport 200 high,
			// position 150 is drawn at y = 50.
			if (getOrientation() == LinearScaleOrientation.VERTICAL) {
				x1 = scaleViewport._left;
				y1 = length - tickMarks[i];
				x2 = x1 + breadth * tickEndExtent;
				x1 = x1 + breadth * tickStartExtent;
				y2 = y1;
			}
			else {
				x1 = scaleViewport._left + tickMarks[i];
				x2 = x1;
				y1 = breadth * (1 - tickStartExtent);
				y2 = breadth * (1 - tickEndExtent);
			}

			Path path = ticks.pop();
			PathGeometry geo = new PathGeometry();
			PathFigure fig = new PathFigure();
			fig.setStartPoint(new Point(x1, y1));
			LineSegment seg = new LineSegment();
			seg.setPoint(new Point(x2, y2));
			fig.getSegments().add(seg);
			geo.getFigures().add(fig);
			path.setData(geo);
			path.setStroke(tickBrush);
			path.setStrokeThickness(tickStrokeThickness);

			_displayedTicks.add(path);
		}

		// Minor ticks use their own extents, brush and thickness, and join the same displayed
		// list.
		for (int i = 0; i < minorTickMarks.length; i++) {
			double x1 = 0;
			double y1 = 0;
			double x2 = 0;
			double y2 = 0;

			if (getOrientation() == LinearScaleOrientation.VERTICAL) {
				x1 = scaleViewport._left + breadth * minorTickStartExtent;
				y1 = length - minorTickMarks[i];
				x2 = scaleViewport._left + breadth * minorTickEndExtent;
				y2 = y1;
			}
			else {
				x1 = minorTickMarks[i];
				y1 = breadth * (1 - minorTickStartExtent);
				x2 = x1;
				y2 = breadth * (1 - minorTickEndExtent);
			}

			Path path = ticks.pop();
			PathGeometry geo = new PathGeometry();
			PathFigure fig = new PathFigure();
			fig.setStartPoint(new Point(x1, y1));
			LineSegment seg = new LineSegment();
			seg.setPoint(new Point(x2, y2));
			fig.getSegments().add(seg);
			geo.getFigures().add(fig);
			path.setData(geo);
			path.setStroke(minorTickBrush);
			path.setStrokeThickness(minorTickStrokeThickness);

			_displayedTicks.add(path);
		}

		ticks.setDeferDisactivate(false);
	}

	/**
	 * Places each label text block at its anchor plus its stored offset, reusing text blocks
	 * through the label pool.
	 */
	private void renderLabels(LinearGraphFrame frame) {
		Rect scaleViewport = getScaleViewport();
		LinearGraphScaleFrame scaleFrame = frame.getScaleFrame();

		double[] labelValues = scaleFrame.getLabelValues();
		String[] labels = scaleFrame.getLabels();
		double[] labelXOffsets = scaleFrame.getLabelXOffsets();
		double[] labelYOffsets = scaleFrame.getLabelYOffsets();
		double[] labelWidths = scaleFrame.getLabelWidths();
		double[] labelHeights = scaleFrame.getLabelHeights();
		double labelExtent = scaleFrame.getLabelExtent();

		StackPool__1<TextBlock> tbs = getLabels();

		tbs.setDeferDisactivate(true);

		for (int i = 0; i < _displayedLabels.getCount(); i++) {
			tbs.push(_displayedLabels.inner[i]);
		}

		_displayedLabels.clear();

		Brush fontBrush = scaleFrame.getFontBrush();
		// Breadth here is the whole viewport's, so with extent 0 a horizontal label's anchor is
		// the viewport's bottom edge. With height 100 and a label 20 high, the default offset puts
		// the label's top at y = 80, inside the strip refreshViewport left free.
		double breadth = viewportBreadth();
		double length = viewportLength();

		for (int i = 0; i < labels.length; i++) {
			double x = 0;
			double y = 0;

			if (getOrientation() == LinearScaleOrientation.VERTICAL) {
				x = scaleViewport._left + breadth * labelExtent;
				y = scaleViewport._top + length - labelValues[i];
			}
			else {
				x = scaleViewport._left + labelValues[i];
				y = scaleViewport._top + breadth * (1 - labelExtent);
			}

			TextBlock textBlock = tbs.pop();
			textBlock.setText(labels[i]);
			// The view applies the font brush to each text block.
			getView().setTextBrush(textBlock, fontBrush);

			double width = labelWidths[i];
			double height = labelHeights[i];
			double offsetX = labelXOffsets[i];
			double offsetY = labelYOffsets[i];

			getView().positionLabel(textBlock, x + offsetX, y + offsetY);

			_displayedLabels.add(textBlock);
		}

		tbs.setDeferDisactivate(false);
	}

	/**
	 * Draws the scale shape into the view's scale path, plus one pooled path per range in the
	 * frame.
	 */
	private void renderScale(LinearGraphFrame frame) {
		LinearGraphScaleFrame scaleFrame = frame.getScaleFrame();
		StackPool__1<Path> ranges = getRangeShapes();
		ranges.setDeferDisactivate(true);

		for (int i = 0; i < _displayedRanges.getCount(); i++) {
			ranges.push(_displayedRanges.inner[i]);
		}

		_displayedRanges.clear();

		double breadth = scaleBreadth();
		double length = viewportLength();
		Point scaleStartPoint = scaleStartPoint();
		Path scalePath = getView().getScalePath();

		// Any NaN scale extent clears the scale geometry; fill, stroke and thickness are then left
		// as they were.
		if (Double.isNaN(scaleFrame.getScaleInnerExtent()) ||
			Double.isNaN(scaleFrame.getScaleOuterExtent()) ||
			Double.isNaN(scaleFrame.getScaleStartExtent()) ||
			Double.isNaN(scaleFrame.getScaleEndExtent())) {
			scalePath.setData(null);
		}
		else {
			PathGeometry geo = scaleFrame.getPathGeometry(scaleStartPoint, breadth, scaleLength(), getOrientation());
			scalePath.setData(geo);
			scalePath.setFill(getScaleBrush());
			scalePath.setStroke(getScaleOutline());
			scalePath.setStrokeThickness(getScaleStrokeThickness());
		}

		// Range paths are appended in frame order, which showTooltips relies on for range indices;
		// the view then sets their stacking order.
		for (int i = 0; i < scaleFrame.getRanges().getCount(); i++) {
			LinearGraphRectFrame data = scaleFrame.getRanges().inner[i];
			Path rangePath = ranges.pop();
			rangePath.setData(data.getPathGeometry(scaleStartPoint, breadth, length, getOrientation()));
			rangePath.setFill(data.brush);
			rangePath.setStroke(data.outline);
			rangePath.setStrokeThickness(data.strokeThickness);
			_displayedRanges.add(rangePath);
		}

		getView().setRangeRenderOrder(_displayedRanges);

		ranges.setDeferDisactivate(false);
	}

	/**
	 * Sizes the backing from the backing viewport: for a horizontal gauge, a 400 by 100 backing
	 * viewport gives breadth 100 and length 400.
	 */
	private void renderBacking(LinearGraphFrame frame) {
		Rect backingViewport = getBackingViewport();
		Path backingPath = getView().getBackingPath();
		LinearGraphBackingFrame backingFrame = frame.getBackingFrame();
		double breadth = getOrientation() == LinearScaleOrientation.HORIZONTAL
			? backingViewport._height
			: backingViewport._width;
		double length = (getOrientation() == LinearScaleOrientation.HORIZONTAL)
			? backingViewport._width
			: backingViewport._height;
		PathGeometry geo = backingFrame.getPathGeometry(breadth, length, getOrientation());
		backingPath.setData(geo);
		backingPath.setFill(backingFrame.getBrush());
		backingPath.setStroke(backingFrame.getOutline());
		backingPath.setStrokeThickness(backingFrame.getStrokeThickness());
	}

	/**
	 * Draws the needle and records its polygon and enlarged bounding box for hit testing.
	 */
	private void renderNeedle(LinearGraphFrame frame) {
		// Cleared first so that hit tests fail whenever the needle ends up hidden.
		_needleBoundingPoints = null;
		Path needlePath = getView().getNeedlePath();
		double value = getValue();
		// Visibility follows the Value property, not the frame, so during an animation the needle
		// disappears as soon as the target value is NaN or out of range.
		if (Double.isNaN(value) || value < getActualMinimumValue() || value > getActualMaximumValue()) {
			needlePath.setData(null);
		}
		else {
			LinearGraphNeedleFrame needleFrame = ((LinearGaugeScaleFrame)frame.getScaleFrame()).getNeedle();
			double breadth = scaleBreadth();
			double length = viewportLength();
			// Horizontal needles start at the scaled position with y 0; vertical ones start at the
			// scale viewport's left, with y flipped from the viewport length.
			Point start = new Point(needleFrame.getNeedleValue(), 0);
			if (getOrientation() == LinearScaleOrientation.VERTICAL) {
				start = new Point(getScaleViewport()._left, length - needleFrame.getNeedleValue());
			}
			PathGeometry geo = needleFrame.getPathGeometry(breadth, start.getX(), start.getY());
			needlePath.setData(geo);
			needlePath.setFill(needleFrame.getNeedleBrush());
			needlePath.setStroke(needleFrame.getNeedleOutline());
			needlePath.setStrokeThickness(needleFrame.getNeedleStrokeThickness());
			// The first polygon of the rendered path becomes the needle outline used for hit
			// tests.
			PathVisualData visualData = new PathVisualData("needle", needlePath);
			List__1<List__1<Point>> pointList = visualData.getPoints(new GetPointsSettings());
			if (pointList.getCount() > 0) {
				_needleBoundingPoints = pointList.inner[0];
				// Min and max start at opposite extremes so the first point sets both.
				double minX = java.lang.Double.MAX_VALUE;
				double minY = java.lang.Double.MAX_VALUE;
				double maxX = -java.lang.Double.MAX_VALUE;
				double maxY = -java.lang.Double.MAX_VALUE;
				for (int i = 0; i < _needleBoundingPoints.getCount(); i++) {
					if (_needleBoundingPoints.inner[i].getX() < minX) {
						minX = _needleBoundingPoints.inner[i].getX();
					}
					if (_needleBoundingPoints.inner[i].getY() < minY) {
						minY = _needleBoundingPoints.inner[i].getY();
					}
					if (_needleBoundingPoints.inner[i].getX() > maxX) {
						maxX = _needleBoundingPoints.inner[i].getX();
					}
					if (_needleBoundingPoints.inner[i].getY() > maxY) {
						maxY = _needleBoundingPoints.inner[i].getY();
					}
				}
				// The box spans the smallest and largest coordinates of the polygon.
				_needleBoundingRect = new Rect(new Point(minX, minY), new Point(maxX, maxY));
				// enlarge the hit area along the scale so the needle is easier to grab
				double minSize = DeviceUtils.toPixelUnits(48);
				// The amount passed to RectUtil.inflate along the scale axis is the box's own
				// extent or the minimum size, whichever is larger; nothing is added across the
				// axis.
				if (getOrientation() == LinearScaleOrientation.HORIZONTAL) {
					double targetWidth = _needleBoundingRect._width;
					if (targetWidth < minSize) {
						targetWidth = minSize;
					}
					_needleBoundingRect = RectUtil.inflate(_needleBoundingRect, targetWidth, 0);
				}
				else {
					double targetHeight = _needleBoundingRect._height;
					if (targetHeight < minSize) {
						targetHeight = minSize;
					}
					_needleBoundingRect = RectUtil.inflate(_needleBoundingRect, 0, targetHeight);
				}
			}
		}
	}

	/**
	 * Any viewport change requires a full re-prepare.
	 */
	private void onViewportChanged(Rect oldViewport, Rect newViewport) {
		this.setIsDirty(true);
		this.getView().scheduleArrange();
	}

	private void onLabelsViewportChanged(Rect oldViewport, Rect newViewport) {
		this.setIsDirty(true);
		this.getView().scheduleArrange();
	}

	/**
	 * Size across the scale axis: the height for a horizontal gauge and the width for a vertical
	 * one, taken from the scale viewport, or from the whole viewport when merged.
	 */
	private double scaleBreadth() {
		if (getOrientation() == LinearScaleOrientation.HORIZONTAL) {
			return ((getMergeViewPorts()) ? getViewport() : getScaleViewport())._height;
		}
		return ((getMergeViewPorts()) ? getViewport() : getScaleViewport())._width;
	}

	/**
	 * Scale length is the extent span of the whole viewport: 400 wide with extents 0.05 to 0.95
	 * gives 360.
	 */
	private double scaleLength() {
		if (getOrientation() == LinearScaleOrientation.HORIZONTAL) {
			return getViewport()._width * (getScaleEndExtent() - getScaleStartExtent());
		}
		return getViewport()._height * (getScaleEndExtent() - getScaleStartExtent());
	}

	/**
	 * Breadth and length of the whole viewport, chosen by orientation.
	 */
	private double viewportBreadth() {
		if (getOrientation() == LinearScaleOrientation.HORIZONTAL) {
			return getViewport()._height;
		}
		return getViewport()._width;
	}

	private double viewportLength() {
		if (getOrientation() == LinearScaleOrientation.HORIZONTAL) {
			return getViewport()._width;
		}
		return getViewport()._height;
	}

	/**
	 * Pixel where the scale begins, in viewport coordinates. Inverted scales start at 1 minus the
	 * end extent, so the margins swap: width 400 with extents 0.05 and 0.9 gives 20 normally and
	 * 40 inverted.
	 */
	private double scaleStart() {
		double scaleStart = getScaleStartExtent();
		if (getOrientation() == LinearScaleOrientation.HORIZONTAL) {
			if (getIsScaleInverted()) {
				scaleStart = 1 - getScaleEndExtent();
			}
			return getViewport()._left + getViewport()._width * scaleStart;
		}
		if (getIsScaleInverted()) {
			scaleStart = 1 - getScaleEndExtent();
		}
		return getViewport()._top + getViewport()._height * scaleStart;
	}

	/**
	 * Start point handed to the scale geometry, relative to the scale viewport.
	 */
	private Point scaleStartPoint() {
		double scaleLeft = getScaleViewport()._left;
		if (getMergeViewPorts()) {
			scaleLeft = 0;
		}
		double scaleStart = getScaleStartExtent();
		if (getOrientation() == LinearScaleOrientation.HORIZONTAL) {
			if (getIsScaleInverted()) {
				scaleStart = 1 - getScaleEndExtent();
			}
			return new Point(scaleLeft + getScaleViewport()._width * scaleStart, getScaleViewport()._top);
		}
		// For a vertical scale the choice is reversed. When not inverted, the point lies 1 minus
		// the end extent down from the top, which is the upper end of a bottom-up scale; with
		// height 200 and end 0.95 that is 10 below the top.
		if (!getIsScaleInverted()) {
			scaleStart = 1 - getScaleEndExtent();

		}
		return new Point(scaleLeft, getScaleViewport()._top + getScaleViewport()._height * scaleStart);
	}

	/**
	 * Reacts to every property change. The first switch forwards brush changes to the view; the
	 * second, independent switch decides what to recompute, so a name such as
	 * NeedleBrushPropertyName takes effect in both.
	 */
	private void onPropertyChanged(String propertyName, Object oldValue, Object newValue) {

		switch (propertyName) {
			case BackingBrushPropertyName:
			case BackingOutlinePropertyName:
			case ScaleBrushPropertyName:
			case ScaleOutlinePropertyName:
			case TickBrushPropertyName:
			case MinorTickBrushPropertyName:
			case NeedleBrushPropertyName:
			case NeedleOutlinePropertyName:
				getView().onBrushChanged(propertyName, oldValue, newValue);
				break;
			case RangeBrushesPropertyName:
				// Palette changes are passed to the view with both the old and new collections,
				// cast to BrushCollection.
				getView().onRangeBrushesChanged((BrushCollection)oldValue, (BrushCollection)newValue);
				break;
			case RangeOutlinesPropertyName:
				getView().onRangeOutlinesChanged((BrushCollection)oldValue, (BrushCollection)newValue);
				break;
		}

		switch (propertyName) {
			// The handler gets the boxed old and new values before the gauge is marked dirty.
			case ValuePropertyName:
				if (this.getValueChanged() != null) {
					this.getValueChanged().invoke(this, new DoubleValueChangedEventArgs((Double)oldValue, (Double)newValue));
				}
				this.setIsDirty(true);
				this.getView().scheduleArrange();
				break;
			case TransitionDurationPropertyName:
				// Only the animator's interval changes; the gauge is not marked dirty.
				this.getAnimator().setIntervalMilliseconds(getTransitionDuration());
				this.getView().scheduleArrange();
				break;
			// Styling and geometry changes all lead to a full re-prepare on the next arrange.
			case RangeInnerExtentPropertyName:
			case ScaleInnerExtentPropertyName:
			case RangeOuterExtentPropertyName:
			case ScaleOuterExtentPropertyName:
			case NeedleInnerExtentPropertyName:
			case NeedleOuterExtentPropertyName:
			case NeedleInnerBaseWidthPropertyName:
			case NeedleOuterBaseWidthPropertyName:
			case NeedleInnerPointWidthPropertyName:
			case NeedleOuterPointWidthPropertyName:
			case NeedleInnerPointExtentPropertyName:
			case NeedleOuterPointExtentPropertyName:
			case NeedleShapePropertyName:
			case NeedleNamePropertyName:
			case NeedleBreadthPropertyName:
			case NeedleBrushPropertyName:
			case NeedleOutlinePropertyName:
			case NeedleStrokeThicknessPropertyName:
			case TickStartExtentPropertyName:
			case TickEndExtentPropertyName:
			case TickStrokeThicknessPropertyName:
			case TickBrushPropertyName:
			case MinorTickStartExtentPropertyName:
			case MinorTickEndExtentPropertyName:
			case MinorTickStrokeThicknessPropertyName:
			case MinorTickBrushPropertyName:
			case MinorTickCountPropertyName:
			case LabelsPostInitialPropertyName:
			case LabelsPreTerminalPropertyName:
			case LabelIntervalPropertyName:
			case LabelExtentPropertyName:
			case TicksPostInitialPropertyName:
			case TicksPreTerminalPropertyName:
			case IntervalPropertyName:
			case ScaleBrushPropertyName:
			case ScaleOutlinePropertyName:
			case ScaleStrokeThicknessPropertyName:
			case BackingBrushPropertyName:
			case BackingOutlinePropertyName:
			case BackingStrokeThicknessPropertyName:
			case BackingInnerExtentPropertyName:
			case BackingOuterExtentPropertyName:
			case RangeBrushesPropertyName:
			case RangeOutlinesPropertyName:
				this.setIsDirty(true);
				this.getView().scheduleArrange();
				break;
			// Handlers move from the old collection and its items to the new ones, so later
			// additions, removals and item edits keep triggering redraws. Removal builds new
			// handler objects with the same target and method name as the ones attached.
			case RangesPropertyName:
				LinearGraphRangeCollection oldRanges = (LinearGraphRangeCollection)oldValue;
				LinearGraphRangeCollection newRanges = (LinearGraphRangeCollection)newValue;

				if (oldRanges != null) {
					oldRanges.setCollectionChanged(FunctionDelegate.remove(oldRanges.getCollectionChanged(), new NotifyCollectionChangedEventHandler(this, "Lorvotor.Controls.Gauges.XamLinearGauge.Ranges_CollectionChanged")
					{
						public void invoke(Object sender, NotifyCollectionChangedEventArgs e)
						{
							ranges_CollectionChanged(sender, e);
						}
					}));
					// Each item of the old collection is detached as well.
					for (int i = 0; i < oldRanges.getCount(); i++) {
						XamLinearGraphRangeImplementation item = oldRanges.inner[i];
						item.setPropertyChanged(FunctionDelegate.remove(item.getPropertyChanged(), new PropertyChangedEventHandler(this, "Lorvotor.Controls.Gauges.XamLinearGauge.Range_PropertyChanged")
						{
							public void invoke(Object sender, PropertyChangedEventArgs e)
							{
								range_PropertyChanged(sender, e);
							}
						}));
					}
				}

				if (newRanges != null) {
					newRanges.setCollectionChanged(FunctionDelegate.combine(newRanges.getCollectionChanged(), new NotifyCollectionChangedEventHandler(this, "Lorvotor.Controls.Gauges.XamLinearGauge.Ranges_CollectionChanged")
					{
						public void invoke(Object sender, NotifyCollectionChangedEventArgs e)
						{
							ranges_CollectionChanged(sender, e);
						}
					}));
					for (int i = 0; i < newRanges.getCount(); i++) {
						XamLinearGraphRangeImplementation item = newRanges.inner[i];
						item.setPropertyChanged(FunctionDelegate.combine(item.getPropertyChanged(), new PropertyChangedEventHandler(this, "Lorvotor.Controls.Gauges.XamLinearGauge.Range_PropertyChanged")
						{
							public void invoke(Object sender, PropertyChangedEventArgs e)
							{
								range_PropertyChanged(sender, e);
							}
						}));
					}
				}
				this.setIsDirty(true);
				this.getView().scheduleArrange();
				break;
			// Bounds, orientation, inversion and scale extents also rebuild the scaler at once, so
			// getValueForPoint is current before the next arrange. MinimumValue 100 with
			// MaximumValue 0 gives an actual range of 0 to 100.
			case OrientationPropertyName:
			case IsScaleInvertedPropertyName:
			case MinimumValuePropertyName:
			case MaximumValuePropertyName:
			case ScaleEndExtentPropertyName:
			case ScaleStartExtentPropertyName:
				setActualMinimumValue(Math.min(getMinimumValue(), getMaximumValue()));
				setActualMaximumValue(Math.max(getMinimumValue(), getMaximumValue()));
				double start = scaleStart();
				setScaler(new LinearGraphScaler(getActualMinimumValue(), getActualMaximumValue(), start, start + scaleLength(), getIsScaleInverted()));
				this.setIsDirty(true);
				this.getView().scheduleArrange();
				break;
			// Each animator update redraws the interpolated frame. On reaching 1 the animator
			// stops and the next and previous frames are exchanged, so previous holds the frame
			// just reached. The next frame is then prepared again from the current properties and
			// drawn before the interpolated redraw below.
			case TransitionProgressPropertyName:
				if (getTransitionProgress() >= 1) {
					getAnimator().stop();
					LinearGaugeFrame swap = getNextFrame();
					setNextFrame(getPreviousFrame());
					setPreviousFrame(swap);
					// refreshViewport is not called on this path, so the scale viewport from the
					// last arrange is kept.
					prepareLabels();
					prepareNeedle();
					prepareScale();
					prepareBacking();
					renderBacking(getNextFrame());
					renderScale(getNextFrame());
					renderNeedle(getNextFrame());
					renderTicks(getNextFrame());
					renderLabels(getNextFrame());
				}
				// Runs for every progress update, including the final one.
				getCurrentFrame().interpolate(getTransitionProgress(), getPreviousFrame(), getNextFrame());
				renderBacking(getCurrentFrame());
				renderScale(getCurrentFrame());
				renderNeedle(getCurrentFrame());
				renderTicks(getCurrentFrame());
				renderLabels(getCurrentFrame());
				this.getView().arrangeComplete();
				break;
			// Font changes also ask the view to update its style before the re-prepare.
			case FontBrushPropertyName:
			case FontPropertyName:
				getView().updateStyle();
				this.setIsDirty(true);
				this.getView().scheduleArrange();
				break;
		}

	}

	/**
	 * Keeps per-item handlers in step with the collection: removed ranges are detached and added
	 * ones attached, then the gauge is redrawn.
	 */
	private void ranges_CollectionChanged(Object sender, NotifyCollectionChangedEventArgs e) {
		if (e.getOldItems() != null) {

			for (IEnumerator it1 = e.getOldItems().getEnumeratorObject(); it1.moveNext(); ) {
				XamLinearGraphRangeImplementation item = (XamLinearGraphRangeImplementation)it1.getCurrentObject();
				item.setPropertyChanged(FunctionDelegate.remove(item.getPropertyChanged(), new PropertyChangedEventHandler(this, "Lorvotor.Controls.Gauges.XamLinearGauge.Range_PropertyChanged")
				{
					public void invoke(Object sender, PropertyChangedEventArgs e)
					{
						range_PropertyChanged(sender, e);
					}
				}));
			}
		}
		if (e.getNewItems() != null) {

			for (IEnumerator it2 = e.getNewItems().getEnumeratorObject(); it2.moveNext(); ) {
				XamLinearGraphRangeImplementation item = (XamLinearGraphRangeImplementation)it2.getCurrentObject();
				item.setPropertyChanged(FunctionDelegate.combine(item.getPropertyChanged(), new PropertyChangedEventHandler(this, "Lorvotor.Controls.Gauges.XamLinearGauge.Range_PropertyChanged")
				{
					public void invoke(Object sender, PropertyChangedEventArgs e)
					{
						range_PropertyChanged(sender, e);
					}
				}));
			}
		}
		this.setIsDirty(true);
		this.getView().scheduleArrange();
	}

	/**
	 * Any property change on a range triggers a full re-prepare.
	 */
	void range_PropertyChanged(Object sender, PropertyChangedEventArgs e) {
		this.setIsDirty(true);
		this.getView().scheduleArrange();
	}

	void needle_PropertyChanged(Object sender, PropertyChangedEventArgs e) {
		this.setIsDirty(true);
		this.getView().scheduleArrange();
	}

	/**
	 * Set by any change that needs a re-prepare and cleared at the end of arrangeGauge;
	 * refreshViewport does nothing while it is clear.
	 */
	private boolean _isDirty;
	protected boolean setIsDirty(boolean value) {
		this._isDirty = value;
		return value;
	}

	protected boolean getIsDirty() {
		return this._isDirty;
	}

	/**
	 * Forces a full re-prepare and redraw on the next arrange.
	 */
	public void refresh() {
		this.setIsDirty(true);
		this.getView().scheduleArrange();
	}


}
