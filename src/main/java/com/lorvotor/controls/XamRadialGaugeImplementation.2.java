package com.lorvotor.controls;

import java.util.HashMap;

/**
* Represents a radial scale type of gauge which visualizes a value within a defined scale.
*/
class XamRadialGaugeImplementation extends Control {
	/**
	 * Every property of the gauge is held in one of these public static fields. Each stays null
	 * until the static block below registers it, so nothing may read them from another static
	 * initializer that runs first.
	 */
	public static DependencyProperty rangeBrushesProperty;
	public static DependencyProperty rangeOutlinesProperty;
	public static DependencyProperty minimumValueProperty;
	public static DependencyProperty maximumValueProperty;
	public static DependencyProperty intervalProperty;
	public static DependencyProperty centerXProperty;
	public static DependencyProperty centerYProperty;
	public static DependencyProperty valueProperty;
	public static DependencyProperty scaleStartAngleProperty;
	public static DependencyProperty scaleEndAngleProperty;
	public static DependencyProperty scaleSweepDirectionProperty;
	public static DependencyProperty transitionDurationProperty;
	public static DependencyProperty transitionEasingFunctionProperty;
	public static DependencyProperty needleBrushProperty;
	public static DependencyProperty needleOutlineProperty;
	public static DependencyProperty needleStartExtentProperty;
	public static DependencyProperty needleEndExtentProperty;
	public static DependencyProperty needleShapeProperty;
	public static DependencyProperty needleStartWidthRatioProperty;
	public static DependencyProperty needleEndWidthRatioProperty;
	public static DependencyProperty needleBaseFeatureWidthRatioProperty;
	public static DependencyProperty needleBaseFeatureExtentProperty;
	public static DependencyProperty needlePointFeatureWidthRatioProperty;
	public static DependencyProperty needlePointFeatureExtentProperty;
	public static DependencyProperty needlePivotWidthRatioProperty;
	public static DependencyProperty needlePivotInnerWidthRatioProperty;
	public static DependencyProperty needlePivotShapeProperty;
	public static DependencyProperty needlePivotBrushProperty;
	public static DependencyProperty needlePivotOutlineProperty;
	public static DependencyProperty needleStrokeThicknessProperty;
	public static DependencyProperty needlePivotStrokeThicknessProperty;
	public static DependencyProperty scaleStartExtentProperty;
	public static DependencyProperty scaleEndExtentProperty;
	public static DependencyProperty labelExtentProperty;
	public static DependencyProperty labelIntervalProperty;
	public static DependencyProperty tickStartExtentProperty;
	public static DependencyProperty tickEndExtentProperty;
	public static DependencyProperty tickStrokeThicknessProperty;
	public static DependencyProperty tickBrushProperty;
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
	/**
	 * These two name-keyed maps are declared alongside the property fields. The static block sets
	 * both to null, and nothing in this class fills them.
	 */
	private static HashMap<String, Integer> __switch_XamRadialGauge_OnPropertyChanged0;
	private static HashMap<String, Integer> __switch_XamRadialGauge_OnPropertyChanged1;





	static {

		// Every property follows the same three steps: build a callback, register the property
		// with that callback, then store the result in its static field. The callback must be
		// built before register is called because it is passed into the metadata.
		PropertyChangedCallback rangeBrushesCallback = new PropertyChangedCallback() {
			// The sender is cast straight to XamRadialGaugeImplementation. If this property were
			// ever set on another DependencyObject type, the cast would throw ClassCastException.
			// The same holds for every callback below except the easing one.
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("RangeBrushes", args.getOldValue(), args.getNewValue());
			}
		};
		// The name string given to register should match the string the callback passes to
		// onPropertyChanged, so that both refer to the same property. This is kept in step for
		// every property in this block. The null default means RangeBrushes reads as null until a
		// collection is assigned.
		XamRadialGaugeImplementation.rangeBrushesProperty = DependencyProperty.register("RangeBrushes", BrushCollection.class, XamRadialGaugeImplementation.class, new PropertyMetadata(null, rangeBrushesCallback));

		PropertyChangedCallback rangeOutlinesCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("RangeOutlines", args.getOldValue(), args.getNewValue());
			}
		};
		// The null default means RangeOutlines reads as null until a collection is assigned. The
		// same applies to RangeBrushes.
		XamRadialGaugeImplementation.rangeOutlinesProperty = DependencyProperty.register("RangeOutlines", BrushCollection.class, XamRadialGaugeImplementation.class, new PropertyMetadata(null, rangeOutlinesCallback));

		PropertyChangedCallback minimumValueCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("MinimumValue", args.getOldValue(), args.getNewValue());
			}
		};
		// The default is written 0.0 rather than 0 so that it autoboxes to Double, matching
		// Double.class. A bare 0 would box to Integer instead. The same applies to every Double
		// property below.
		XamRadialGaugeImplementation.minimumValueProperty = DependencyProperty.register("MinimumValue", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(0.0, minimumValueCallback));

		PropertyChangedCallback maximumValueCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("MaximumValue", args.getOldValue(), args.getNewValue());
			}
		};
		// With the defaults, the range runs from 0.0 to 100.0, a span of 100. The default Value of
		// 0.0 therefore sits exactly at the minimum.
		XamRadialGaugeImplementation.maximumValueProperty = DependencyProperty.register("MaximumValue", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(100.0, maximumValueCallback));

		PropertyChangedCallback intervalCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("Interval", args.getOldValue(), args.getNewValue());
			}
		};
		// The default is NaN, not a number. Any check for "not set" has to use Double.isNaN,
		// because NaN == NaN is false in Java.
		XamRadialGaugeImplementation.intervalProperty = DependencyProperty.register("Interval", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(Double.NaN, intervalCallback));

		PropertyChangedCallback centerXCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("CenterX", args.getOldValue(), args.getNewValue());
			}
		};
		// CenterX and CenterY both default to 0.5, the same value on each axis.
		XamRadialGaugeImplementation.centerXProperty = DependencyProperty.register("CenterX", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(0.5, centerXCallback));

		PropertyChangedCallback centerYCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("CenterY", args.getOldValue(), args.getNewValue());
			}
		};
		XamRadialGaugeImplementation.centerYProperty = DependencyProperty.register("CenterY", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(0.5, centerYCallback));

		PropertyChangedCallback valueCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("Value", args.getOldValue(), args.getNewValue());
			}
		};
		// The default of 0.0 equals the default MinimumValue, not a point inside the range.
		XamRadialGaugeImplementation.valueProperty = DependencyProperty.register("Value", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(0.0, valueCallback));

		PropertyChangedCallback scaleStartAngleCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("ScaleStartAngle", args.getOldValue(), args.getNewValue());
			}
		};
		// The default start angle, 135.0, is larger than the default end angle on the next
		// property.
		XamRadialGaugeImplementation.scaleStartAngleProperty = DependencyProperty.register("ScaleStartAngle", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(135.0, scaleStartAngleCallback));

		PropertyChangedCallback scaleEndAngleCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("ScaleEndAngle", args.getOldValue(), args.getNewValue());
			}
		};
		// With the defaults, end minus start is 45 - 135 = -90. Code deriving a sweep from this
		// pair cannot assume end is greater than start. Wrapping by a full turn gives 45 - 135 +
		// 360 = 270.
		XamRadialGaugeImplementation.scaleEndAngleProperty = DependencyProperty.register("ScaleEndAngle", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(45.0, scaleEndAngleCallback));

		PropertyChangedCallback scaleSweepDirectionCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("ScaleSweepDirection", args.getOldValue(), args.getNewValue());
			}
		};
		// The default direction is SweepDirection.CLOCKWISE.
		XamRadialGaugeImplementation.scaleSweepDirectionProperty = DependencyProperty.register("ScaleSweepDirection", SweepDirection.class, XamRadialGaugeImplementation.class, new PropertyMetadata(SweepDirection.CLOCKWISE, scaleSweepDirectionCallback));

		PropertyChangedCallback transitionDurationCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("TransitionDuration", args.getOldValue(), args.getNewValue());
			}
		};
		// This property is registered as Integer.class, unlike the Double properties around it.
		// The default is the int literal 0, which boxes to Integer. A default written 0.0 would
		// box to Double and no longer match the registered type.
		XamRadialGaugeImplementation.transitionDurationProperty = DependencyProperty.register("TransitionDuration", Integer.class, XamRadialGaugeImplementation.class, new PropertyMetadata(0, transitionDurationCallback));

		// Only this callback passes the sender through Caster.dynamicCast before casting. Every
		// other callback in this block uses a plain cast.
		PropertyChangedCallback transitionEasingFunctionCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)Caster.dynamicCast(sender, XamRadialGaugeImplementation.class)).onPropertyChanged("TransitionEasingFunction", args.getOldValue(), args.getNewValue());
			}
		};
		// The easing function defaults to null, so readers must handle a gauge that has no easing
		// function set.
		XamRadialGaugeImplementation.transitionEasingFunctionProperty = DependencyProperty.register("TransitionEasingFunction", EasingFunctionHandler.class, XamRadialGaugeImplementation.class, new PropertyMetadata(null, transitionEasingFunctionCallback));

		PropertyChangedCallback needleBrushCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("NeedleBrush", args.getOldValue(), args.getNewValue());
			}
		};
		XamRadialGaugeImplementation.needleBrushProperty = DependencyProperty.register("NeedleBrush", Brush.class, XamRadialGaugeImplementation.class, new PropertyMetadata(null, needleBrushCallback));

		PropertyChangedCallback needleOutlineCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("NeedleOutline", args.getOldValue(), args.getNewValue());
			}
		};
		XamRadialGaugeImplementation.needleOutlineProperty = DependencyProperty.register("NeedleOutline", Brush.class, XamRadialGaugeImplementation.class, new PropertyMetadata(null, needleOutlineCallback));

		PropertyChangedCallback needleStartExtentCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("NeedleStartExtent", args.getOldValue(), args.getNewValue());
			}
		};
		// NeedleStartExtent, NeedleEndExtent and the needle ratio properties below all default to
		// NaN. Tests for an unset value must use Double.isNaN.
		XamRadialGaugeImplementation.needleStartExtentProperty = DependencyProperty.register("NeedleStartExtent", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(Double.NaN, needleStartExtentCallback));

		PropertyChangedCallback needleEndExtentCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("NeedleEndExtent", args.getOldValue(), args.getNewValue());
			}
		};
		XamRadialGaugeImplementation.needleEndExtentProperty = DependencyProperty.register("NeedleEndExtent", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(Double.NaN, needleEndExtentCallback));

		PropertyChangedCallback needleShapeCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("NeedleShape", args.getOldValue(), args.getNewValue());
			}
		};
		// The needle shape defaults to RadialGaugeNeedleShape.NEEDLE.
		XamRadialGaugeImplementation.needleShapeProperty = DependencyProperty.register("NeedleShape", RadialGaugeNeedleShape.class, XamRadialGaugeImplementation.class, new PropertyMetadata(RadialGaugeNeedleShape.NEEDLE, needleShapeCallback));

		// This callback reports the name "NeedleStartWidth", without the Ratio suffix the field
		// carries. It matches the name used in register on the next line.
		PropertyChangedCallback needleStartWidthRatioCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("NeedleStartWidth", args.getOldValue(), args.getNewValue());
			}
		};
		// The property is registered under "NeedleStartWidth", so any code that matches properties
		// by name string must use that exact text and not "NeedleStartWidthRatio".
		XamRadialGaugeImplementation.needleStartWidthRatioProperty = DependencyProperty.register("NeedleStartWidth", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(Double.NaN, needleStartWidthRatioCallback));

		PropertyChangedCallback needleEndWidthRatioCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("NeedleEndWidthRatio", args.getOldValue(), args.getNewValue());
			}
		};
		XamRadialGaugeImplementation.needleEndWidthRatioProperty = DependencyProperty.register("NeedleEndWidthRatio", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(Double.NaN, needleEndWidthRatioCallback));

		PropertyChangedCallback needleBaseFeatureWidthRatioCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("NeedleBaseFeatureWidthRatio", args.getOldValue(), args.getNewValue());
			}
		};
		XamRadialGaugeImplementation.needleBaseFeatureWidthRatioProperty = DependencyProperty.register("NeedleBaseFeatureWidthRatio", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(Double.NaN, needleBaseFeatureWidthRatioCallback));

		PropertyChangedCallback needleBaseFeatureExtentCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("NeedleBaseFeatureExtent", args.getOldValue(), args.getNewValue());
			}
		};
		XamRadialGaugeImplementation.needleBaseFeatureExtentProperty = DependencyProperty.register("NeedleBaseFeatureExtent", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(Double.NaN, needleBaseFeatureExtentCallback));

		PropertyChangedCallback needlePointFeatureWidthRatioCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("NeedlePointFeatureWidthRatio", args.getOldValue(), args.getNewValue());
			}
		};
		XamRadialGaugeImplementation.needlePointFeatureWidthRatioProperty = DependencyProperty.register("NeedlePointFeatureWidthRatio", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(Double.NaN, needlePointFeatureWidthRatioCallback));

		PropertyChangedCallback needlePointFeatureExtentCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("NeedlePointFeatureExtent", args.getOldValue(), args.getNewValue());
			}
		};
		XamRadialGaugeImplementation.needlePointFeatureExtentProperty = DependencyProperty.register("NeedlePointFeatureExtent", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(Double.NaN, needlePointFeatureExtentCallback));

		PropertyChangedCallback needlePivotWidthRatioCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("NeedlePivotWidthRatio", args.getOldValue(), args.getNewValue());
			}
		};
		XamRadialGaugeImplementation.needlePivotWidthRatioProperty = DependencyProperty.register("NeedlePivotWidthRatio", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(Double.NaN, needlePivotWidthRatioCallback));

		PropertyChangedCallback needlePivotInnerWidthRatioCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("NeedlePivotInnerWidthRatio", args.getOldValue(), args.getNewValue());
			}
		};
		XamRadialGaugeImplementation.needlePivotInnerWidthRatioProperty = DependencyProperty.register("NeedlePivotInnerWidthRatio", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(Double.NaN, needlePivotInnerWidthRatioCallback));

		PropertyChangedCallback needlePivotShapeCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("NeedlePivotShape", args.getOldValue(), args.getNewValue());
			}
		};
		// The pivot shape defaults to RadialGaugePivotShape.CIRCLE_OVERLAY.
		XamRadialGaugeImplementation.needlePivotShapeProperty = DependencyProperty.register("NeedlePivotShape", RadialGaugePivotShape.class, XamRadialGaugeImplementation.class, new PropertyMetadata(RadialGaugePivotShape.CIRCLE_OVERLAY, needlePivotShapeCallback));

		PropertyChangedCallback needlePivotBrushCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("NeedlePivotBrush", args.getOldValue(), args.getNewValue());
			}
		};
		XamRadialGaugeImplementation.needlePivotBrushProperty = DependencyProperty.register("NeedlePivotBrush", Brush.class, XamRadialGaugeImplementation.class, new PropertyMetadata(null, needlePivotBrushCallback));

		PropertyChangedCallback needlePivotOutlineCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("NeedlePivotOutline", args.getOldValue(), args.getNewValue());
			}
		};
		XamRadialGaugeImplementation.needlePivotOutlineProperty = DependencyProperty.register("NeedlePivotOutline", Brush.class, XamRadialGaugeImplementation.class, new PropertyMetadata(null, needlePivotOutlineCallback));

		PropertyChangedCallback needleStrokeThicknessCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("NeedleStrokeThickness", args.getOldValue(), args.getNewValue());
			}
		};
		// DeviceUtils.toPixelUnits runs inside the static initializer, so it is evaluated once
		// when the class is initialized. Every instance then shares that one converted default.
		// The same applies to every toPixelUnits default below.
		XamRadialGaugeImplementation.needleStrokeThicknessProperty = DependencyProperty.register("NeedleStrokeThickness", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(DeviceUtils.toPixelUnits(1.0), needleStrokeThicknessCallback));

		PropertyChangedCallback needlePivotStrokeThicknessCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("NeedlePivotStrokeThickness", args.getOldValue(), args.getNewValue());
			}
		};
		// The pivot stroke default uses the same input, 1.0, as the needle stroke above. Both
		// therefore start with the same converted thickness.
		XamRadialGaugeImplementation.needlePivotStrokeThicknessProperty = DependencyProperty.register("NeedlePivotStrokeThickness", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(DeviceUtils.toPixelUnits(1.0), needlePivotStrokeThicknessCallback));

		PropertyChangedCallback scaleStartExtentCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("ScaleStartExtent", args.getOldValue(), args.getNewValue());
			}
		};
		// The default scale band runs from 0.5 to 0.57, a width of 0.07.
		XamRadialGaugeImplementation.scaleStartExtentProperty = DependencyProperty.register("ScaleStartExtent", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(0.5, scaleStartExtentCallback));

		PropertyChangedCallback scaleEndExtentCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("ScaleEndExtent", args.getOldValue(), args.getNewValue());
			}
		};
		// The end default 0.57 is shared by the scale, the major ticks and the minor ticks, so all
		// three defaults end at the same extent.
		XamRadialGaugeImplementation.scaleEndExtentProperty = DependencyProperty.register("ScaleEndExtent", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(0.57, scaleEndExtentCallback));

		PropertyChangedCallback labelExtentCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("LabelExtent", args.getOldValue(), args.getNewValue());
			}
		};
		// The label extent default, 0.65, is larger than every scale and tick end extent default,
		// all of which are 0.57.
		XamRadialGaugeImplementation.labelExtentProperty = DependencyProperty.register("LabelExtent", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(0.65, labelExtentCallback));

		PropertyChangedCallback labelIntervalCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("LabelInterval", args.getOldValue(), args.getNewValue());
			}
		};
		// The NaN default follows the same rule as Interval: test for it with Double.isNaN.
		XamRadialGaugeImplementation.labelIntervalProperty = DependencyProperty.register("LabelInterval", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(Double.NaN, labelIntervalCallback));

		PropertyChangedCallback tickStartExtentCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("TickStartExtent", args.getOldValue(), args.getNewValue());
			}
		};
		// The major tick defaults, 0.5 to 0.57, are the same pair as the scale extent defaults.
		XamRadialGaugeImplementation.tickStartExtentProperty = DependencyProperty.register("TickStartExtent", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(0.5, tickStartExtentCallback));

		PropertyChangedCallback tickEndExtentCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("TickEndExtent", args.getOldValue(), args.getNewValue());
			}
		};
		// The major tick end default, 0.57, equals the scale end extent default.
		XamRadialGaugeImplementation.tickEndExtentProperty = DependencyProperty.register("TickEndExtent", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(0.57, tickEndExtentCallback));

		PropertyChangedCallback tickStrokeThicknessCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("TickStrokeThickness", args.getOldValue(), args.getNewValue());
			}
		};
		// The major tick stroke default converts 3.0, larger than the 2.0 used for minor ticks.
		XamRadialGaugeImplementation.tickStrokeThicknessProperty = DependencyProperty.register("TickStrokeThickness", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(DeviceUtils.toPixelUnits(3.0), tickStrokeThicknessCallback));

		PropertyChangedCallback tickBrushCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("TickBrush", args.getOldValue(), args.getNewValue());
			}
		};
		XamRadialGaugeImplementation.tickBrushProperty = DependencyProperty.register("TickBrush", Brush.class, XamRadialGaugeImplementation.class, new PropertyMetadata(null, tickBrushCallback));

		PropertyChangedCallback fontBrushCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("FontBrush", args.getOldValue(), args.getNewValue());
			}
		};
		XamRadialGaugeImplementation.fontBrushProperty = DependencyProperty.register("FontBrush", Brush.class, XamRadialGaugeImplementation.class, new PropertyMetadata(null, fontBrushCallback));

		PropertyChangedCallback minorTickStartExtentCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("MinorTickStartExtent", args.getOldValue(), args.getNewValue());
			}
		};
		// Minor ticks default to 0.54 through 0.57, a span of 0.03. That is shorter than the 0.07
		// span of the major ticks, and the two share the same end extent.
		XamRadialGaugeImplementation.minorTickStartExtentProperty = DependencyProperty.register("MinorTickStartExtent", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(0.54, minorTickStartExtentCallback));

		PropertyChangedCallback minorTickEndExtentCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("MinorTickEndExtent", args.getOldValue(), args.getNewValue());
			}
		};
		XamRadialGaugeImplementation.minorTickEndExtentProperty = DependencyProperty.register("MinorTickEndExtent", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(0.57, minorTickEndExtentCallback));

		PropertyChangedCallback minorTickStrokeThicknessCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("MinorTickStrokeThickness", args.getOldValue(), args.getNewValue());
			}
		};
		// The minor tick stroke default converts 2.0, compared with 3.0 for major ticks.
		XamRadialGaugeImplementation.minorTickStrokeThicknessProperty = DependencyProperty.register("MinorTickStrokeThickness", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(DeviceUtils.toPixelUnits(2.0), minorTickStrokeThicknessCallback));

		PropertyChangedCallback minorTickBrushCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("MinorTickBrush", args.getOldValue(), args.getNewValue());
			}
		};
		XamRadialGaugeImplementation.minorTickBrushProperty = DependencyProperty.register("MinorTickBrush", Brush.class, XamRadialGaugeImplementation.class, new PropertyMetadata(null, minorTickBrushCallback));

		PropertyChangedCallback minorTickCountCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("MinorTickCount", args.getOldValue(), args.getNewValue());
			}
		};
		// The count is registered as Double.class, so the default has to stay a double literal
		// such as 3.0. A bare 3 would box to Integer and no longer match the registered type.
		XamRadialGaugeImplementation.minorTickCountProperty = DependencyProperty.register("MinorTickCount", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(3.0, minorTickCountCallback));

		PropertyChangedCallback scaleBrushCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("ScaleBrush", args.getOldValue(), args.getNewValue());
			}
		};
		XamRadialGaugeImplementation.scaleBrushProperty = DependencyProperty.register("ScaleBrush", Brush.class, XamRadialGaugeImplementation.class, new PropertyMetadata(null, scaleBrushCallback));

		PropertyChangedCallback backingBrushCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("BackingBrush", args.getOldValue(), args.getNewValue());
			}
		};
		XamRadialGaugeImplementation.backingBrushProperty = DependencyProperty.register("BackingBrush", Brush.class, XamRadialGaugeImplementation.class, new PropertyMetadata(null, backingBrushCallback));

		PropertyChangedCallback backingOutlineCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("BackingOutline", args.getOldValue(), args.getNewValue());
			}
		};
		XamRadialGaugeImplementation.backingOutlineProperty = DependencyProperty.register("BackingOutline", Brush.class, XamRadialGaugeImplementation.class, new PropertyMetadata(null, backingOutlineCallback));

		PropertyChangedCallback backingStrokeThicknessCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("BackingStrokeThickness", args.getOldValue(), args.getNewValue());
			}
		};
		// The backing stroke default converts 12.0 through toPixelUnits, the same treatment given
		// to the needle and tick stroke defaults.
		XamRadialGaugeImplementation.backingStrokeThicknessProperty = DependencyProperty.register("BackingStrokeThickness", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(DeviceUtils.toPixelUnits(12.0), backingStrokeThicknessCallback));

		PropertyChangedCallback backingOuterExtentCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("BackingOuterExtent", args.getOldValue(), args.getNewValue());
			}
		};
		// The default backing band runs from the inner extent 0.12 to this outer extent 0.82, a
		// width of 0.70.
		XamRadialGaugeImplementation.backingOuterExtentProperty = DependencyProperty.register("BackingOuterExtent", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(0.82, backingOuterExtentCallback));

		PropertyChangedCallback backingOversweepCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("BackingOversweep", args.getOldValue(), args.getNewValue());
			}
		};
		// The default backing oversweep, 3.0, exceeds the default scale oversweep, 2.8, by 0.2.
		XamRadialGaugeImplementation.backingOversweepProperty = DependencyProperty.register("BackingOversweep", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(3.0, backingOversweepCallback));

		PropertyChangedCallback scaleOversweepCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("ScaleOversweep", args.getOldValue(), args.getNewValue());
			}
		};
		// The default of 2.8 is 0.2 less than the backing oversweep default.
		XamRadialGaugeImplementation.scaleOversweepProperty = DependencyProperty.register("ScaleOversweep", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(2.8, scaleOversweepCallback));

		PropertyChangedCallback scaleOversweepShapeCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("ScaleOversweepShape", args.getOldValue(), args.getNewValue());
			}
		};
		// The oversweep shape defaults to RadialGaugeScaleOversweepShape.AUTO.
		XamRadialGaugeImplementation.scaleOversweepShapeProperty = DependencyProperty.register("ScaleOversweepShape", RadialGaugeScaleOversweepShape.class, XamRadialGaugeImplementation.class, new PropertyMetadata(RadialGaugeScaleOversweepShape.AUTO, scaleOversweepShapeCallback));

		PropertyChangedCallback backingCornerRadiusCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("BackingCornerRadius", args.getOldValue(), args.getNewValue());
			}
		};
		// This default, 4.0, is passed as a plain double and does not go through toPixelUnits,
		// unlike the stroke thickness defaults.
		XamRadialGaugeImplementation.backingCornerRadiusProperty = DependencyProperty.register("BackingCornerRadius", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(4.0, backingCornerRadiusCallback));

		PropertyChangedCallback backingInnerExtentCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("BackingInnerExtent", args.getOldValue(), args.getNewValue());
			}
		};
		// The inner extent default, 0.12, is smaller than the outer extent default, 0.82.
		XamRadialGaugeImplementation.backingInnerExtentProperty = DependencyProperty.register("BackingInnerExtent", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(0.12, backingInnerExtentCallback));

		PropertyChangedCallback backingShapeCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("BackingShape", args.getOldValue(), args.getNewValue());
			}
		};
		// The backing shape defaults to RadialGaugeBackingShape.CIRCULAR.
		XamRadialGaugeImplementation.backingShapeProperty = DependencyProperty.register("BackingShape", RadialGaugeBackingShape.class, XamRadialGaugeImplementation.class, new PropertyMetadata(RadialGaugeBackingShape.CIRCULAR, backingShapeCallback));

		PropertyChangedCallback rangesCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("Ranges", args.getOldValue(), args.getNewValue());
			}
		};
		// The null default means Ranges reads as null until a RadialGaugeRangeCollection is
		// assigned, so readers must handle null.
		XamRadialGaugeImplementation.rangesProperty = DependencyProperty.register("Ranges", RadialGaugeRangeCollection.class, XamRadialGaugeImplementation.class, new PropertyMetadata(null, rangesCallback));

		PropertyChangedCallback radiusMultiplierCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("RadiusMultiplier", args.getOldValue(), args.getNewValue());
			}
		};
		// The default multiplier is 1.0.
		XamRadialGaugeImplementation.radiusMultiplierProperty = DependencyProperty.register("RadiusMultiplier", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(1.0, radiusMultiplierCallback));

		PropertyChangedCallback duplicateLabelOmissionStrategyCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("DuplicateLabelOmissionStrategy", args.getOldValue(), args.getNewValue());
			}
		};
		// The duplicate label strategy defaults to
		// RadialGaugeDuplicateLabelOmissionStrategy.OMIT_LAST.
		XamRadialGaugeImplementation.duplicateLabelOmissionStrategyProperty = DependencyProperty.register("DuplicateLabelOmissionStrategy", RadialGaugeDuplicateLabelOmissionStrategy.class, XamRadialGaugeImplementation.class, new PropertyMetadata(RadialGaugeDuplicateLabelOmissionStrategy.OMIT_LAST, duplicateLabelOmissionStrategyCallback));

		PropertyChangedCallback isNeedleDraggingEnabledCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("IsNeedleDraggingEnabled", args.getOldValue(), args.getNewValue());
			}
		};
		// The literal false autoboxes to Boolean, matching Boolean.class. Needle dragging is off
		// by default.
		XamRadialGaugeImplementation.isNeedleDraggingEnabledProperty = DependencyProperty.register("IsNeedleDraggingEnabled", Boolean.class, XamRadialGaugeImplementation.class, new PropertyMetadata(false, isNeedleDraggingEnabledCallback));

		PropertyChangedCallback isNeedleDraggingConstrainedCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("IsNeedleDraggingConstrained", args.getOldValue(), args.getNewValue());
			}
		};
		// This flag defaults to true, while IsNeedleDraggingEnabled defaults to false.
		XamRadialGaugeImplementation.isNeedleDraggingConstrainedProperty = DependencyProperty.register("IsNeedleDraggingConstrained", Boolean.class, XamRadialGaugeImplementation.class, new PropertyMetadata(true, isNeedleDraggingConstrainedCallback));

		PropertyChangedCallback fontCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("Font", args.getOldValue(), args.getNewValue());
			}
		};
		// Font is registered as String.class and defaults to null, so readers must handle a gauge
		// with no font set.
		XamRadialGaugeImplementation.fontProperty = DependencyProperty.register("Font", String.class, XamRadialGaugeImplementation.class, new PropertyMetadata(null, fontCallback));

		// Both maps are set to null as the last step of class initialization, after every property
		// field has been assigned.
		XamRadialGaugeImplementation.__switch_XamRadialGauge_OnPropertyChanged0 = null;
		XamRadialGaugeImplementation.__switch_XamRadialGauge_OnPropertyChanged1 = null;
	}

}
