/*
 * Implements a radial gauge: a scaler maps values between an actual minimum and maximum to angles,
 * and the gauge uses them to prepare and render a backing, a needle, a scale band, labels, ticks
 * and ranges through its view. Every dependency-property change goes to onPropertyChanged, which
 * marks the gauge dirty, rebuilds the scaler when range or layout settings change, and asks the
 * view to schedule an arrange. arrangeGauge then swaps three reused frames and prepares the next
 * one from current settings. It either renders that frame at once or starts the animator, whose
 * progress drives interpolated renders. Mouse handlers hit-test the needle rectangle saved by
 * renderNeedle and drag Value.
 */
package com.lorvotor.controls;

import java.util.HashMap;

/**
* Represents a radial scale type of gauge which visualizes a value within a defined scale.
 *
 * Holds the gauge's property name strings, their default values, the static DependencyProperty
 * handles, and the per-instance drawing state. The handles are neither final nor initialized here,
 * so each one reads as null until it is assigned.
 *
 * Holds the gauge's properties, its view, the pooled label, tick and range visuals, and the scaler
 * that maps values to angles. Drawing is handed to the view created in the constructor.
 *
 * Gauge control state kept in dependency properties. Property changes go through
 * onPropertyChanged, which marks the gauge dirty, rebuilds the scaler when the scale changes, and
 * schedules view arranges or frame transitions.
 *
 Developer notes: as the gauge re-renders it requests objects which represent various shapes: Labels, Ticks, Shapes.
 Each object types has a "displayed" list which represents currently displayed objects. Every time the objects are re-requested 
 the displayed objects are returned to their pool and the list is cleared.
 *
 * Builds the next frame's scale and backing from the control settings, and handles dragging of the
 * needle. The pools hold reusable tick, label and range visuals.
 */
class XamRadialGaugeImplementation extends Control
{
	/**
	 * Used both as the registered default of BackingCornerRadius and as the fallback
	 * prepareBacking applies when that property is NaN or infinite, so both paths give the same
	 * 4.0 corner radius.
	 */
	public static final double BackingCornerRadiusDefaultValue = 4.0;

	public static final String BackingCornerRadiusPropertyName = "BackingCornerRadius";

	/**
	 * Registered default and non-finite fallback for BackingInnerExtent. prepareBacking swaps the
	 * inner and outer extents if they end up reversed, so against the 0.82 outer default this
	 * stays the smaller one.
	 */
	public static final double BackingInnerExtentDefaultValue = 0.12;

	public static final String BackingInnerExtentPropertyName = "BackingInnerExtent";

	/**
	 * Registered default and non-finite fallback for BackingOuterExtent. For a CIRCULAR backing
	 * this is the only extent the backing frame keeps.
	 */
	public static final double BackingOuterExtentDefaultValue = 0.82;

	public static final String BackingOuterExtentPropertyName = "BackingOuterExtent";

	public static final String BackingOutlinePropertyName = "BackingOutline";

	public static final String BackingOversweepPropertyName = "BackingOversweep";

	/**
	 * Given in degrees. prepareScale uses it when ScaleOversweep is NaN and converts it to
	 * radians: 2.8 * PI / 180 is about 0.0489.
	 */
	public static final double ScaleOversweepDefaultValue = 2.8;

	public static final String BackingShapePropertyName = "BackingShape";

	public static final String BackingStrokeThicknessPropertyName = "BackingStrokeThickness";

	public static final String RadiusMultiplierPropertyName = "RadiusMultiplier";

	public static final String ScaleOversweepPropertyName = "ScaleOversweep";
	public static final String ScaleOversweepShapePropertyName = "ScaleOversweepShape";

	public static final String CenterXPropertyName = "CenterX";

	public static final String CenterYPropertyName = "CenterY";

	public static final String DuplicateLabelOmissionStrategyPropertyName = "DuplicateLabelOmissionStrategy";

	public static final String IntervalPropertyName = "Interval";

	public static final String IsNeedleDraggingEnabledPropertyName = "IsNeedleDraggingEnabled";

	public static final String IsNeedleDraggingConstrainedPropertyName = "IsNeedleDraggingConstrained";

	public static final String LabelIntervalPropertyName = "LabelInterval";

	/**
	 * Registered default and fallback for LabelExtent. With a 100 pixel radius, label anchors sit
	 * 65 pixels from the gauge center before their offsets are added.
	 */
	public static final double LabelExtentDefaultValue = 0.650;
	public static final String LabelExtentPropertyName = "LabelExtent";

	/**
	 * Registered default for MaximumValue and the starting value of the actual maximum. When a
	 * non-finite maximum is set, onPropertyChanged uses its own literal 100, which equals this
	 * value.
	 */
	public static final double MaximumValueDefaultValue = 100.0;

	public static final String MaximumValuePropertyName = "MaximumValue";

	/**
	 * Registered default for MinimumValue and the starting actual minimum. A non-finite minimum is
	 * replaced by the literal 0 in onPropertyChanged.
	 */
	public static final double MinimumValueDefaultValue = 0.0;

	public static final String MinimumValuePropertyName = "MinimumValue";

	/**
	 * Minor tick extents default to 0.54 to 0.57 of the radius. With a 100 pixel radius a minor
	 * tick runs from 54 to 57 pixels out, starting further out than a major tick.
	 */
	public static final double MinorTickEndExtentDefaultValue = 0.57;

	public static final String MinorTickEndExtentPropertyName = "MinorTickEndExtent";

	public static final double MinorTickStartExtentDefaultValue = 0.54;

	public static final String MinorTickStartExtentPropertyName = "MinorTickStartExtent";

	/**
	 * Converted with DeviceUtils.toPixelUnits at registration. The metadata default that
	 * prepareScale falls back to is therefore already in pixel units, not this raw 2.0.
	 */
	public static final double MinorTickStrokeThicknessDefaultValue = 2.0;

	public static final String MinorTickStrokeThicknessPropertyName = "MinorTickStrokeThickness";

	public static final String MinorTickBrushPropertyName = "MinorTickBrush";

	public static final String MinorTickCountPropertyName = "MinorTickCount";

	/**
	 * Major ticks default to 0.5 to 0.57 of the radius, so a 100 pixel radius gives 7 pixel ticks.
	 * Their outer end lines up with the default end extent of the scale band.
	 */
	public static final double TickEndExtentDefaultValue = 0.57;

	public static final String TickEndExtentPropertyName = "TickEndExtent";

	public static final double TickStartExtentDefaultValue = 0.5;

	public static final String TickStartExtentPropertyName = "TickStartExtent";

	/**
	 * Also passed through DeviceUtils.toPixelUnits when registered. A non-finite
	 * TickStrokeThickness is replaced by that converted metadata default, not by this raw 3.0.
	 */
	public static final double TickStrokeThicknessDefaultValue = 3.0;

	public static final String TickStrokeThicknessPropertyName = "TickStrokeThickness";

	public static final String TickBrushPropertyName = "TickBrush";

	public static final String FontBrushPropertyName = "FontBrush";

	public static final String BackingBrushPropertyName = "BackingBrush";

	public static final String ScaleBrushPropertyName = "ScaleBrush";

	public static final String FontPropertyName = "Font";

	/**
	 * Default extents of the scale band. prepareScale substitutes these for non-finite values, and
	 * renderScale draws the band between the two fractions of the radius.
	 */
	public static final double ScaleEndExtentDefaultValue = 0.57;
	public static final String ScaleEndExtentPropertyName = "ScaleEndExtent";

	public static final double ScaleStartExtentDefaultValue = 0.5;
	public static final String ScaleStartExtentPropertyName = "ScaleStartExtent";

	public static final String ScaleStartAnglePropertyName = "ScaleStartAngle";

	public static final String ScaleEndAnglePropertyName = "ScaleEndAngle";

	public static final String ScaleSweepDirectionPropertyName = "ScaleSweepDirection";

	public static final String NeedleBrushPropertyName = "NeedleBrush";

	public static final String NeedleEndExtentPropertyName = "NeedleEndExtent";

	public static final String NeedleOutlinePropertyName = "NeedleOutline";

	public static final String NeedleShapePropertyName = "NeedleShape";

	public static final String NeedleStartExtentPropertyName = "NeedleStartExtent";

	public static final String NeedleEndWidthRatioPropertyName = "NeedleEndWidthRatio";

	public static final String NeedleBaseFeatureWidthRatioPropertyName = "NeedleBaseFeatureWidthRatio";

	public static final String NeedleBaseFeatureExtentPropertyName = "NeedleBaseFeatureExtent";

	public static final String NeedlePointFeatureWidthRatioPropertyName = "NeedlePointFeatureWidthRatio";

	public static final String NeedlePointFeatureExtentPropertyName = "NeedlePointFeatureExtent";

	/**
	 * The string is "NeedleStartWidth", not the constant's name. The registration, its callback
	 * and the matching case in onPropertyChanged all use this same string, so they must be changed
	 * together.
	 */
	public static final String NeedleStartWidthRatioPropertyName = "NeedleStartWidth";

	public static final String NeedlePivotStrokeThicknessPropertyName = "NeedlePivotStrokeThickness";

	public static final String NeedleStrokeThicknessPropertyName = "NeedleStrokeThickness";

	public static final String NeedlePivotShapePropertyName = "NeedlePivotShape";

	public static final String NeedlePivotWidthRatioPropertyName = "NeedlePivotWidthRatio";

	public static final String NeedlePivotInnerWidthRatioPropertyName = "NeedlePivotInnerWidthRatio";

	public static final String NeedlePivotBrushPropertyName = "NeedlePivotBrush";

	public static final String NeedlePivotOutlinePropertyName = "NeedlePivotOutline";

	public static final String RangesPropertyName = "Ranges";

	public static final String TransitionDurationPropertyName = "TransitionDuration";

	public static final String TransitionEasingFunctionPropertyName = "TransitionEasingFunction";

	/**
	 * TransitionProgress has no registered dependency property. setTransitionProgress raises this
	 * name into onPropertyChanged directly.
	 */
	public static final String TransitionProgressPropertyName = "TransitionProgress";

	public static final String RangeBrushesPropertyName = "RangeBrushes";

	public static final String RangeOutlinesPropertyName = "RangeOutlines";

	public static final String ValuePropertyName = "Value";

	/**
	 * These handles, and the ones declared beside their accessors further down, are assigned by
	 * DependencyProperty.register in the static block below. Each registration there pairs a
	 * handle with a default value and a change callback.
	 */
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

	static {

		// Each callback casts the sender to this class and forwards the change to
		// onPropertyChanged under the same name it was registered with. A sender of another type
		// would throw ClassCastException at the cast.
		PropertyChangedCallback rangeBrushesCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("RangeBrushes", args.getOldValue(), args.getNewValue());
			}
		};
		// rangeBrushesProperty is declared further down the class. That later declaration has no
		// initializer, so this assignment is not overwritten. The same holds for every handle
		// declared next to its accessors.
		XamRadialGaugeImplementation.rangeBrushesProperty = DependencyProperty.register("RangeBrushes", BrushCollection.class, XamRadialGaugeImplementation.class, new PropertyMetadata(null, rangeBrushesCallback));

		PropertyChangedCallback rangeOutlinesCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("RangeOutlines", args.getOldValue(), args.getNewValue());
			}
		};
		XamRadialGaugeImplementation.rangeOutlinesProperty = DependencyProperty.register("RangeOutlines", BrushCollection.class, XamRadialGaugeImplementation.class, new PropertyMetadata(null, rangeOutlinesCallback));

		PropertyChangedCallback minimumValueCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("MinimumValue", args.getOldValue(), args.getNewValue());
			}
		};
		// A change to either bound runs the MinimumValue/MaximumValue case, which recomputes both
		// actual bounds together and rebuilds the scaler.
		XamRadialGaugeImplementation.minimumValueProperty = DependencyProperty.register("MinimumValue", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(MinimumValueDefaultValue, minimumValueCallback));

		PropertyChangedCallback maximumValueCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("MaximumValue", args.getOldValue(), args.getNewValue());
			}
		};
		XamRadialGaugeImplementation.maximumValueProperty = DependencyProperty.register("MaximumValue", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(MaximumValueDefaultValue, maximumValueCallback));

		PropertyChangedCallback intervalCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("Interval", args.getOldValue(), args.getNewValue());
			}
		};
		// A NaN interval means automatic: prepareScale then uses a tenth of the actual range,
		// which is 10 for the default range of 0 to 100.
		XamRadialGaugeImplementation.intervalProperty = DependencyProperty.register("Interval", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(Double.NaN, intervalCallback));

		PropertyChangedCallback centerXCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("CenterX", args.getOldValue(), args.getNewValue());
			}
		};
		// CenterX and CenterY default to 0.5. getGaugeCenter multiplies them by the viewport width
		// or height, which centres the gauge in the viewport.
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
		// Value starts at 0.0. Each change calls the valueChanged handler, if one is set, with
		// boxed old and new values, and then schedules a redraw.
		XamRadialGaugeImplementation.valueProperty = DependencyProperty.register("Value", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(0.0, valueCallback));

		PropertyChangedCallback scaleStartAngleCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("ScaleStartAngle", args.getOldValue(), args.getNewValue());
			}
		};
		// The default start and end angles, 135.0 and 45.0, go unchanged into the
		// RadialGaugeScaler constructor. That class decides how they are turned into the radians
		// the scaler returns.
		XamRadialGaugeImplementation.scaleStartAngleProperty = DependencyProperty.register("ScaleStartAngle", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(135.0, scaleStartAngleCallback));

		PropertyChangedCallback scaleEndAngleCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("ScaleEndAngle", args.getOldValue(), args.getNewValue());
			}
		};
		XamRadialGaugeImplementation.scaleEndAngleProperty = DependencyProperty.register("ScaleEndAngle", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(45.0, scaleEndAngleCallback));

		PropertyChangedCallback scaleSweepDirectionCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("ScaleSweepDirection", args.getOldValue(), args.getNewValue());
			}
		};
		// The default direction is CLOCKWISE. Besides the scaler, this property decides whether
		// prepareScale swaps range extents and which branch dragNeedle uses to constrain values.
		XamRadialGaugeImplementation.scaleSweepDirectionProperty = DependencyProperty.register("ScaleSweepDirection", SweepDirection.class, XamRadialGaugeImplementation.class, new PropertyMetadata(SweepDirection.CLOCKWISE, scaleSweepDirectionCallback));

		PropertyChangedCallback transitionDurationCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("TransitionDuration", args.getOldValue(), args.getNewValue());
			}
		};
		// A duration of 0 keeps getShouldAnimate false. Until a positive duration is set, every
		// change is rendered straight away and the animator is never started by arrangeGauge.
		XamRadialGaugeImplementation.transitionDurationProperty = DependencyProperty.register("TransitionDuration", Integer.class, XamRadialGaugeImplementation.class, new PropertyMetadata(0, transitionDurationCallback));

		PropertyChangedCallback transitionEasingFunctionCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				// This callback reaches the gauge through Caster.dynamicCast, while the others
				// cast directly. Either way the change is forwarded under its registered name.
				Caster.dynamicCast(sender, XamRadialGaugeImplementation.class).onPropertyChanged("TransitionEasingFunction", args.getOldValue(), args.getNewValue());
			}
		};
		// The easing function defaults to null. The TransitionEasingFunction case hands whatever
		// is set, null included, to the animator.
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
		// Needle extents and ratios default to NaN. prepareNeedle also turns infinities into NaN
		// and leaves all NaN handling to RadialGaugeNeedlePreparer.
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
		XamRadialGaugeImplementation.needleShapeProperty = DependencyProperty.register("NeedleShape", RadialGaugeNeedleShape.class, XamRadialGaugeImplementation.class, new PropertyMetadata(RadialGaugeNeedleShape.NEEDLE, needleShapeCallback));

		PropertyChangedCallback needleStartWidthRatioCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("NeedleStartWidth", args.getOldValue(), args.getNewValue());
			}
		};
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
		// The converted 1.0 default is read back from this metadata by prepareNeedle whenever
		// NeedleStrokeThickness is NaN or infinite. The pivot stroke thickness follows the same
		// scheme.
		XamRadialGaugeImplementation.needleStrokeThicknessProperty = DependencyProperty.register("NeedleStrokeThickness", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(DeviceUtils.toPixelUnits(1.0), needleStrokeThicknessCallback));

		PropertyChangedCallback needlePivotStrokeThicknessCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("NeedlePivotStrokeThickness", args.getOldValue(), args.getNewValue());
			}
		};
		XamRadialGaugeImplementation.needlePivotStrokeThicknessProperty = DependencyProperty.register("NeedlePivotStrokeThickness", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(DeviceUtils.toPixelUnits(1.0), needlePivotStrokeThicknessCallback));

		PropertyChangedCallback scaleStartExtentCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("ScaleStartExtent", args.getOldValue(), args.getNewValue());
			}
		};
		XamRadialGaugeImplementation.scaleStartExtentProperty = DependencyProperty.register("ScaleStartExtent", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(ScaleStartExtentDefaultValue, scaleStartExtentCallback));

		PropertyChangedCallback scaleEndExtentCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("ScaleEndExtent", args.getOldValue(), args.getNewValue());
			}
		};
		XamRadialGaugeImplementation.scaleEndExtentProperty = DependencyProperty.register("ScaleEndExtent", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(ScaleEndExtentDefaultValue, scaleEndExtentCallback));

		PropertyChangedCallback labelExtentCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("LabelExtent", args.getOldValue(), args.getNewValue());
			}
		};
		XamRadialGaugeImplementation.labelExtentProperty = DependencyProperty.register("LabelExtent", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(LabelExtentDefaultValue, labelExtentCallback));

		PropertyChangedCallback labelIntervalCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("LabelInterval", args.getOldValue(), args.getNewValue());
			}
		};
		// With a NaN LabelInterval, prepareScale uses the tick interval, so by default one label
		// is produced for each major tick.
		XamRadialGaugeImplementation.labelIntervalProperty = DependencyProperty.register("LabelInterval", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(Double.NaN, labelIntervalCallback));

		PropertyChangedCallback tickStartExtentCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("TickStartExtent", args.getOldValue(), args.getNewValue());
			}
		};
		XamRadialGaugeImplementation.tickStartExtentProperty = DependencyProperty.register("TickStartExtent", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(TickStartExtentDefaultValue, tickStartExtentCallback));

		PropertyChangedCallback tickEndExtentCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("TickEndExtent", args.getOldValue(), args.getNewValue());
			}
		};
		XamRadialGaugeImplementation.tickEndExtentProperty = DependencyProperty.register("TickEndExtent", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(TickEndExtentDefaultValue, tickEndExtentCallback));

		PropertyChangedCallback tickStrokeThicknessCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("TickStrokeThickness", args.getOldValue(), args.getNewValue());
			}
		};
		XamRadialGaugeImplementation.tickStrokeThicknessProperty = DependencyProperty.register("TickStrokeThickness", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(DeviceUtils.toPixelUnits(TickStrokeThicknessDefaultValue), tickStrokeThicknessCallback));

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
		XamRadialGaugeImplementation.minorTickStartExtentProperty = DependencyProperty.register("MinorTickStartExtent", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(MinorTickStartExtentDefaultValue, minorTickStartExtentCallback));

		PropertyChangedCallback minorTickEndExtentCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("MinorTickEndExtent", args.getOldValue(), args.getNewValue());
			}
		};
		XamRadialGaugeImplementation.minorTickEndExtentProperty = DependencyProperty.register("MinorTickEndExtent", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(MinorTickEndExtentDefaultValue, minorTickEndExtentCallback));

		PropertyChangedCallback minorTickStrokeThicknessCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("MinorTickStrokeThickness", args.getOldValue(), args.getNewValue());
			}
		};
		XamRadialGaugeImplementation.minorTickStrokeThicknessProperty = DependencyProperty.register("MinorTickStrokeThickness", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(DeviceUtils.toPixelUnits(MinorTickStrokeThicknessDefaultValue), minorTickStrokeThicknessCallback));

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
		// MinorTickCount is registered as a Double, not an integer. prepareScale keeps adding
		// minor ticks while its index is below this value, so 2.5 yields three minor ticks per
		// interval.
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
		// The backing stroke defaults to 12 converted to pixel units. prepareBacking copies the
		// value into the frame without a non-finite check.
		XamRadialGaugeImplementation.backingStrokeThicknessProperty = DependencyProperty.register("BackingStrokeThickness", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(DeviceUtils.toPixelUnits(12.0), backingStrokeThicknessCallback));

		PropertyChangedCallback backingOuterExtentCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("BackingOuterExtent", args.getOldValue(), args.getNewValue());
			}
		};
		XamRadialGaugeImplementation.backingOuterExtentProperty = DependencyProperty.register("BackingOuterExtent", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(BackingOuterExtentDefaultValue, backingOuterExtentCallback));

		PropertyChangedCallback backingOversweepCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("BackingOversweep", args.getOldValue(), args.getNewValue());
			}
		};
		// BackingOversweep is in degrees, 3.0 by default. prepareBacking converts it to radians
		// and clamps negative values to 0.
		XamRadialGaugeImplementation.backingOversweepProperty = DependencyProperty.register("BackingOversweep", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(3.0, backingOversweepCallback));

		PropertyChangedCallback scaleOversweepCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("ScaleOversweep", args.getOldValue(), args.getNewValue());
			}
		};
		XamRadialGaugeImplementation.scaleOversweepProperty = DependencyProperty.register("ScaleOversweep", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(ScaleOversweepDefaultValue, scaleOversweepCallback));

		PropertyChangedCallback scaleOversweepShapeCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("ScaleOversweepShape", args.getOldValue(), args.getNewValue());
			}
		};
		// With AUTO, renderScale shows the oversweep cut only when the backing is not CIRCULAR.
		// With CIRCULAR it is never shown.
		XamRadialGaugeImplementation.scaleOversweepShapeProperty = DependencyProperty.register("ScaleOversweepShape", RadialGaugeScaleOversweepShape.class, XamRadialGaugeImplementation.class, new PropertyMetadata(RadialGaugeScaleOversweepShape.AUTO, scaleOversweepShapeCallback));

		PropertyChangedCallback backingCornerRadiusCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("BackingCornerRadius", args.getOldValue(), args.getNewValue());
			}
		};
		XamRadialGaugeImplementation.backingCornerRadiusProperty = DependencyProperty.register("BackingCornerRadius", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(BackingCornerRadiusDefaultValue, backingCornerRadiusCallback));

		PropertyChangedCallback backingInnerExtentCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("BackingInnerExtent", args.getOldValue(), args.getNewValue());
			}
		};
		XamRadialGaugeImplementation.backingInnerExtentProperty = DependencyProperty.register("BackingInnerExtent", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(BackingInnerExtentDefaultValue, backingInnerExtentCallback));

		PropertyChangedCallback backingShapeCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("BackingShape", args.getOldValue(), args.getNewValue());
			}
		};
		// For a CIRCULAR backing, prepareBacking zeroes the angles, the corner radius and the
		// inner extent, and keeps only the outer extent.
		XamRadialGaugeImplementation.backingShapeProperty = DependencyProperty.register("BackingShape", RadialGaugeBackingShape.class, XamRadialGaugeImplementation.class, new PropertyMetadata(RadialGaugeBackingShape.CIRCULAR, backingShapeCallback));

		PropertyChangedCallback rangesCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("Ranges", args.getOldValue(), args.getNewValue());
			}
		};
		// The default collection is null. The constructor assigns a new collection, which runs the
		// Ranges case and subscribes the gauge to that collection's changes.
		XamRadialGaugeImplementation.rangesProperty = DependencyProperty.register("Ranges", RadialGaugeRangeCollection.class, XamRadialGaugeImplementation.class, new PropertyMetadata(null, rangesCallback));

		PropertyChangedCallback radiusMultiplierCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("RadiusMultiplier", args.getOldValue(), args.getNewValue());
			}
		};
		// RadiusMultiplier scales the base radius, which is half of the viewport's smaller side.
		// prepareScale and prepareBacking replace a non-finite value with 1.0.
		XamRadialGaugeImplementation.radiusMultiplierProperty = DependencyProperty.register("RadiusMultiplier", Double.class, XamRadialGaugeImplementation.class, new PropertyMetadata(1.0, radiusMultiplierCallback));

		PropertyChangedCallback duplicateLabelOmissionStrategyCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("DuplicateLabelOmissionStrategy", args.getOldValue(), args.getNewValue());
			}
		};
		// OMIT_LAST is the default. On a full circle, prepareScale leaves out the label at the
		// maximum, whose angle equals the minimum's.
		XamRadialGaugeImplementation.duplicateLabelOmissionStrategyProperty = DependencyProperty.register("DuplicateLabelOmissionStrategy", RadialGaugeDuplicateLabelOmissionStrategy.class, XamRadialGaugeImplementation.class, new PropertyMetadata(RadialGaugeDuplicateLabelOmissionStrategy.OMIT_LAST, duplicateLabelOmissionStrategyCallback));

		PropertyChangedCallback isNeedleDraggingEnabledCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("IsNeedleDraggingEnabled", args.getOldValue(), args.getNewValue());
			}
		};
		// Dragging is off by default. onMouseDown checks this flag before it starts a drag.
		XamRadialGaugeImplementation.isNeedleDraggingEnabledProperty = DependencyProperty.register("IsNeedleDraggingEnabled", Boolean.class, XamRadialGaugeImplementation.class, new PropertyMetadata(false, isNeedleDraggingEnabledCallback));

		PropertyChangedCallback isNeedleDraggingConstrainedCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("IsNeedleDraggingConstrained", args.getOldValue(), args.getNewValue());
			}
		};
		// Constrained dragging is on by default, so dragNeedle snaps values that fall outside the
		// scale to its minimum or maximum.
		XamRadialGaugeImplementation.isNeedleDraggingConstrainedProperty = DependencyProperty.register("IsNeedleDraggingConstrained", Boolean.class, XamRadialGaugeImplementation.class, new PropertyMetadata(true, isNeedleDraggingConstrainedCallback));

		PropertyChangedCallback fontCallback = new PropertyChangedCallback() {
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs args) {
				((XamRadialGaugeImplementation)sender).onPropertyChanged("Font", args.getOldValue(), args.getNewValue());
			}
		};
		XamRadialGaugeImplementation.fontProperty = DependencyProperty.register("Font", String.class, XamRadialGaugeImplementation.class, new PropertyMetadata(null, fontCallback));

		XamRadialGaugeImplementation.__switch_XamRadialGauge_OnPropertyChanged0 = null;
		XamRadialGaugeImplementation.__switch_XamRadialGauge_OnPropertyChanged1 = null;
	}

	/**
	 * Both maps are keyed by String and hold Integer values. They are static, so every gauge
	 * instance shares them.
	 *
	 * These two name-keyed maps are declared alongside the property fields. The static block sets
	 * both to null, and nothing in this class fills them.
	 */
	private static HashMap<String, Integer> __switch_XamRadialGauge_OnPropertyChanged0;

	private static HashMap<String, Integer> __switch_XamRadialGauge_OnPropertyChanged1;

	/**
	 * Runs from 0 to 1 over the transition duration. Its property changes reach
	 * setTransitionProgress through animator_PropertyChanged.
	 */
	private DoubleAnimator _animator;

	/**
	 * The three frames are reused by swapping references. next receives freshly prepared values,
	 * previous holds the start of a transition, and current receives interpolations between the
	 * two.
	 */
	private RadialGaugeFrame _currentFrame;

	/**
	 * Defaults to false.
	 *
	 * Set by any change that needs a redraw and read back through getIsDirty.
	 */
	private boolean _isDirty;

	/**
	 * Pools of reusable visuals, built in the constructor with callbacks into the view.
	 * renderScale pops visuals from them and records what it shows in the matching displayed
	 * lists.
	 */
	private StackPool__1<TextBlock> _labels;

	private StackPool__1<Path> _minorTicks;

	/**
	 * The four corners of the needle rectangle in viewport coordinates, replaced on every
	 * renderNeedle. The field is null before the first render, and needleContainsPoint returns
	 * false in that state.
	 */
	private List__1<Point> _needleBoundingPoints;

	/**
	 * The same rectangle widened to at least a touch-sized half width. renderNeedle assigns it in
	 * the same call as the list above.
	 */
	private List__1<Point> _needleTouchBoundingPoints;

	private RadialGaugeFrame _nextFrame;

	private RadialGaugeFrame _previousFrame;

	private StackPool__1<Path> _rangeShapes;

	/**
	 * Replaced by a new instance whenever range, angle or layout settings change. A caller holding
	 * an older scaler keeps the older mapping.
	 */
	private RadialGaugeScaler _scaler;

	private StackPool__1<Path> _ticks;

	/**
	 * The view owns every drawn element. Nearly every method here ends by calling into it, so it
	 * must be set before any property change is handled.
	 */
	private XamRadialGaugeView _view;

	/**
	 * The actual range starts at the declared defaults, 0.0 to 100.0. It therefore holds a usable,
	 * non-empty span before any minimum or maximum is ever set.
	 *
	 * This default, and the one for the maximum, are assigned before the constructor body runs, so
	 * the scaler built there starts with the range 0 to 100.
	 */
	private double _actualMinimumValue = MinimumValueDefaultValue;
	private double _actualMaximumValue = MaximumValueDefaultValue;
	/**
	 * Set by a mouse-down on the needle and cleared by the next mouse-up. Mouse moves change Value
	 * only while it is set.
	 */
	private boolean _isDragging = false;
	/**
	 * Each of these handlers stays null until one is assigned, so callers must null-check before
	 * invoking it.
	 *
	 * A null value means no handler is set. The same holds for the alignLabel and valueChanged
	 * fields.
	 */
	public FormatRadialGaugeLabelHandler formatLabel = null;
	public AlignRadialGaugeLabelHandler alignLabel = null;
	public DoubleValueChangedEventHandler valueChanged = null;
	private Size _lastSize = new Size(Double.NaN, Double.NaN);
	/**
	 * Each list is created empty and non-null with its element type given, so it can be iterated
	 * before anything is added.
	 *
	 * These lists hold the objects currently shown. renderScale returns their contents to the
	 * pools and clears them on every pass.
	 */
	private List__1<TextBlock> _displayedLabels = new List__1<TextBlock>(new TypeInfo(TextBlock.class));
	private List__1<Path> _displayedTicks = new List__1<Path>(new TypeInfo(Path.class));
	private List__1<Path> _displayedRanges = new List__1<Path>(new TypeInfo(Path.class));
	private List__1<Path> _displayedMinorTicks = new List__1<Path>(new TypeInfo(Path.class));
	/**
	 * Mirrors the animator's progress from 0 to 1. startAnimation resets it to 0 directly, while
	 * setTransitionProgress routes each change through onPropertyChanged.
	 */
	private double _transitionProgress = 0.0;
	// Viewport
	// The viewport defines the coordinate system in which the gauge draws.
	private Rect _viewport;


	/**
	 * Order matters: the view comes first because the setters below already run onPropertyChanged,
	 * which calls getView(). The frames, ranges, animator and pools follow, and the scaler is
	 * built last.
	 */
	public XamRadialGaugeImplementation() {
		{
			// onInit runs as soon as the view is attached, before any property change handled
			// below reaches that view.
			this.setView(new XamRadialGaugeView(this));
			this.getView().onInit();
		}
		{
			// An empty viewport keeps isValid false, so arrangeGauge draws nothing until
			// setViewport supplies a real one. It also gives setViewport a non-null old value for
			// its equals check.
			this._viewport = Rect.getEmpty();
		}
		// Three separate frame objects are needed. arrangeGauge and the TransitionProgress case
		// swap them, so no two fields may share one instance.
		this.setPreviousFrame(new RadialGaugeFrame());
		this.setNextFrame(new RadialGaugeFrame());
		this.setCurrentFrame(new RadialGaugeFrame());
		// Assigning the collection runs the Ranges case, which hooks ranges_CollectionChanged to
		// it and schedules an arrange on the view created above.
		this.setRanges(new RadialGaugeRangeCollection());
		// The gauge starts dirty, so the first arrange that passes isValid prepares every part.
		this.setIsDirty(true);
		// The animator runs from 0 to 1 over the current TransitionDuration, which is 0 unless it
		// was already set. Later duration changes reach it through setIntervalMilliseconds.
		this.setAnimator(new DoubleAnimator(0d, 1d, this.getTransitionDuration()));
		// combine adds this handler to any handler already on the animator. Every property change
		// the animator reports then pushes its progress into this gauge.
		this.getAnimator().setPropertyChanged(FunctionDelegate.combine(this.getAnimator().getPropertyChanged(), new PropertyChangedEventHandler(this, "Lorvotor.Controls.Gauges.XamRadialGauge.Animator_PropertyChanged") {
			@Override
			public void invoke(Object sender, PropertyChangedEventArgs args) {
				animator_PropertyChanged(sender, args);
			}
		}));
		// After the default style key is registered, the label pool is built. Its create,
		// activate, deactivate and destroy callbacks all delegate to the view, so the view decides
		// how a label is made, shown, hidden and disposed.
		this.setDefaultStyleKey(XamRadialGaugeImplementation.class);		this.setLabels(new Object() {
			public StackPool__1<TextBlock> invoke() {
				StackPool__1<TextBlock> result = new StackPool__1<TextBlock>(new TypeInfo(TextBlock.class));				result.setActivate(new Action__1<TextBlock>(getView(), "Lorvotor.Controls.Gauges.XamRadialGaugeView.LabelActivate") {
					@Override
					public void invoke(TextBlock obj) {
						getView().labelActivate(obj);
					}
				});
				result.setDeactivate(new Action__1<TextBlock>(getView(), "Lorvotor.Controls.Gauges.XamRadialGaugeView.LabelDeactivate") {
					@Override
					public void invoke(TextBlock obj) {
						getView().labelDeactivate(obj);
					}
				});
				result.setDestroy(new Action__1<TextBlock>(getView(), "Lorvotor.Controls.Gauges.XamRadialGaugeView.LabelDestroy") {
					@Override
					public void invoke(TextBlock obj) {
						getView().labelDestroy(obj);
					}
				});
				result.setCreate(new Func__1<TextBlock>(getView(), "Lorvotor.Controls.Gauges.XamRadialGaugeView.LabelCreate") {
					@Override
					public TextBlock invoke() {
						return getView().labelCreate();
					}
				});
				return result;
			}
		}.invoke());
		// Major and minor ticks get separate pools that use the same path callbacks. Ranges get a
		// third Path pool with range-specific callbacks.
		this.setTicks(new Object() {
			public StackPool__1<Path> invoke() {
				StackPool__1<Path> result = new StackPool__1<Path>(new TypeInfo(Path.class));				result.setActivate(new Action__1<Path>(getView(), "Lorvotor.Controls.Gauges.XamRadialGaugeView.PathActivate") {
					@Override
					public void invoke(Path obj) {
						getView().pathActivate(obj);
					}
				});
				result.setDeactivate(new Action__1<Path>(getView(), "Lorvotor.Controls.Gauges.XamRadialGaugeView.PathDeactivate") {
					@Override
					public void invoke(Path obj) {
						getView().pathDeactivate(obj);
					}
				});
				result.setDestroy(new Action__1<Path>(getView(), "Lorvotor.Controls.Gauges.XamRadialGaugeView.PathDestroy") {
					@Override
					public void invoke(Path obj) {
						getView().pathDestroy(obj);
					}
				});
				result.setCreate(new Func__1<Path>(getView(), "Lorvotor.Controls.Gauges.XamRadialGaugeView.PathCreate") {
					@Override
					public Path invoke() {
						return getView().pathCreate();
					}
				});
				return result;
			}
		}.invoke());
		this.setMinorTicks(new Object() {
			public StackPool__1<Path> invoke() {
				StackPool__1<Path> result = new StackPool__1<Path>(new TypeInfo(Path.class));				result.setActivate(new Action__1<Path>(getView(), "Lorvotor.Controls.Gauges.XamRadialGaugeView.PathActivate") {
					@Override
					public void invoke(Path obj) {
						getView().pathActivate(obj);
					}
				});
				result.setDeactivate(new Action__1<Path>(getView(), "Lorvotor.Controls.Gauges.XamRadialGaugeView.PathDeactivate") {
					@Override
					public void invoke(Path obj) {
						getView().pathDeactivate(obj);
					}
				});
				result.setDestroy(new Action__1<Path>(getView(), "Lorvotor.Controls.Gauges.XamRadialGaugeView.PathDestroy") {
					@Override
					public void invoke(Path obj) {
						getView().pathDestroy(obj);
					}
				});
				result.setCreate(new Func__1<Path>(getView(), "Lorvotor.Controls.Gauges.XamRadialGaugeView.PathCreate") {
					@Override
					public Path invoke() {
						return getView().pathCreate();
					}
				});
				return result;
			}
		}.invoke());
		this.setRangeShapes(new Object() {
			public StackPool__1<Path> invoke() {
				StackPool__1<Path> result = new StackPool__1<Path>(new TypeInfo(Path.class));				result.setActivate(new Action__1<Path>(getView(), "Lorvotor.Controls.Gauges.XamRadialGaugeView.RangePathActivate") {
					@Override
					public void invoke(Path obj) {
						getView().rangePathActivate(obj);
					}
				});
				result.setDeactivate(new Action__1<Path>(getView(), "Lorvotor.Controls.Gauges.XamRadialGaugeView.RangePathDeactivate") {
					@Override
					public void invoke(Path obj) {
						getView().rangePathDeactivate(obj);
					}
				});
				result.setDestroy(new Action__1<Path>(getView(), "Lorvotor.Controls.Gauges.XamRadialGaugeView.RangePathDestroy") {
					@Override
					public void invoke(Path obj) {
						getView().rangePathDestroy(obj);
					}
				});
				result.setCreate(new Func__1<Path>(getView(), "Lorvotor.Controls.Gauges.XamRadialGaugeView.RangePathCreate") {
					@Override
					public Path invoke() {
						return getView().rangePathCreate();
					}
				});
				return result;
			}
		}.invoke());
		// The scaler is built from the actual range, 0 to 100 here because of the field
		// initializers, together with the registered angle and direction defaults.
		this.setScaler(new RadialGaugeScaler(this.getActualMinimumValue(), this.getActualMaximumValue(), this.getScaleStartAngle(), this.getScaleEndAngle(), this.getScaleSweepDirection()));
	}

	//region Methods
	/**
	* Scales a value to a radian angle
	*
	* @param value The value to scale
	* @return A radian angle representing a value.
	*/
	public double scaleValue(double value) {
		// Delegates to whichever scaler is current. onPropertyChanged installs a new scaler after
		// range or layout changes, so the result follows those settings.
		return this.getScaler().scale(value);
	}

	/**
	* Unscales a radian angle to a value
	*
	* @param angle The angle to scale
	* @return The value associated with the given angle
	*/
	public double unscaleValue(double angle) {
		// Inverse of scaleValue on the same current scaler. getValueForPoint and dragNeedle turn
		// angles back into values through it.
		return this.getScaler().unscale(angle);
	}

	/**
	* Gets the value associated with a point
	*
	* @param p The point to obtain an angle for
	* @return  The value associated with the point
	*/
	public double getValueForPoint(Point p) {
		Rect viewport = this.getViewport();
		double r = Math.min(viewport._width / 2d, viewport._height / 2d) * this.getRadiusMultiplier();		Point center = this.getGaugeCenter();
		double cx = center.getX();
		// The reference point comes from getGaugeCenter, so CenterX, CenterY and the viewport
		// offset all shift the point from which the angle is measured.
		double cy = center.getY();		double angle = GeometryUtil.getAngleTo(new Point(cx, cy), p);
		// An angle before the scaler's start moves up one full turn, and one after its end moves
		// down one turn. For a scaler running from 2.36 to 7.07, a raw angle of 0.50 becomes 6.78,
		// inside the sweep.
		if (this.getScaler() != null && angle < this.getScaler().getStartAngle()) {
			angle += 2 * Math.PI;
		}
		if (this.getScaler() != null && angle > this.getScaler().getEndAngle()) {
			angle -= 2 * Math.PI;
		}
		return this.unscaleValue(angle);
	}

	/**
	* Gets the point on the gauge for a given value.
	*
	* @param value          The value to scale
	* @param radiusFactor   Percentage of the radius to use.
	* @return The point on the gauge for a given value and radius percentage.
	*/
	public Point getPointForValue(double value, double radiusFactor) {
		double theta = this.scaleValue(value);
		// The radius is half the viewport's smaller side times RadiusMultiplier and radiusFactor.
		// A 200 by 100 viewport with multiplier 1 and factor 0.5 gives r = 25, so an angle of 0
		// yields (cx + 25, cy).
		double r = Math.min(this.getViewport()._width / 2d, this.getViewport()._height / 2d) * this.getRadiusMultiplier() * radiusFactor;		Point center = this.getGaugeCenter();
		double cx = center.getX();
		double cy = center.getY();		double x = cx + Math.cos(theta) * r;
		double y = cy + Math.sin(theta) * r;
		return new Point(x, y);
	}

	/**
	* Gets an item from a brush collection and wraps the index in case it is out of bounds.
	*
	* @param i             The index of the brush.
	* @param brushes       The brush collection to index
	* @return A Brush at the given index of the specified brush collection, or null if the collection is null or empty.
	*/
	private Brush getBrushByIndex(int i, BrushCollection brushes) {
		// The index wraps by remainder: with three brushes, index 4 returns the brush at index 1.
		// A null or empty collection returns null, and the range frame then gets no brush from the
		// gauge.
		if (brushes != null && brushes.getCount() > 0) {
			i %= brushes.getCount();
			return brushes.getItem(i);
		}
		return null;	}

	//endregion Methods

	//region Protected Properties
	/**
	* Gets or sets the view for the radial gauge.
	*
	* @param value The view.
	*/
	protected XamRadialGaugeView setView(XamRadialGaugeView value) {
		this._view = value;
		return value;	}
	/**
	* Gets or sets the view for the radial gauge.
	*/
	protected XamRadialGaugeView getView() {
		return this._view;
	}
	//endregion Protected Properties



	//region Event Handlers
	private void animator_PropertyChanged(Object sender, PropertyChangedEventArgs e) {
		// Copies the progress on every property change the animator reports, without checking the
		// property name. Each copy runs the TransitionProgress case in onPropertyChanged.
		this.setTransitionProgress(this.getAnimator().getTransitionProgress());
	}

	public DoubleAnimator setAnimator(DoubleAnimator value) {
		this._animator = value;
		return value;	}
	public DoubleAnimator getAnimator() {
		return this._animator;
	}

	//endregion Event Handlers

	//region Dependency Properties
	/**
	* Dependency property for the RangeBrushes property.
	*/
	public static DependencyProperty rangeBrushesProperty;
	/**
	* Gets or sets the brushes used to fill ranges on the gauge.
	*
	* @param value The brushes to fill ranges on the gauge.
	*/
	public BrushCollection setRangeBrushes(BrushCollection value) {
		this.setValue(rangeBrushesProperty, value);		return value;
	}
	/**
	* Gets or sets the brushes used to fill ranges on the gauge.
	*/
	public BrushCollection getRangeBrushes() {
		return (BrushCollection)this.getValue(rangeBrushesProperty);
	}
	/**
	* Dependency Property for the RangeOutlines properties.
	*/
	public static DependencyProperty rangeOutlinesProperty;
	/**
	* Gets or sets the brushes used to outline ranges on the gauge.
	*
	* @param value The value.
	*/
	public BrushCollection setRangeOutlines(BrushCollection value) {
		this.setValue(rangeOutlinesProperty, value);		return value;
	}
	/**
	* Gets or sets the brushes used to outline ranges on the gauge.
	*/
	public BrushCollection getRangeOutlines() {
		return (BrushCollection)this.getValue(rangeOutlinesProperty);
	}
	/**
	* Dependency property for the MinimumValue property.
	*/
	public static DependencyProperty minimumValueProperty;
	/**
	* Gets or sets the minmum value for the scale of the gauge.
	*
	* @param value The minimum value.
	*/
	public double setMinimumValue(double value) {
		this.setValue(minimumValueProperty, value);		return value;
	}
	/**
	* Gets or sets the minmum value for the scale of the gauge.
	*/
	public double getMinimumValue() {
		// Returns the raw property value, which may be NaN, infinite or above the maximum. Prepare
		// and render code read getActualMinimumValue instead.
		return (Double)this.getValue(minimumValueProperty);
	}
	/**
	* Property to track the actual minimum value after any needed adjustments.
	*/
	public double setActualMinimumValue(double value) {
		// Written by the MinimumValue/MaximumValue case after the bounds are sanitised and
		// ordered. Calling this setter directly does not rebuild the scaler.
		this._actualMinimumValue = value;
		return value;	}
	/**
	* Property to track the actual minimum value after any needed adjustments.
	*/
	public double getActualMinimumValue() {
		return this._actualMinimumValue;
	}
	/**
	* Dependency Property for MaximumValue
	*/
	public static DependencyProperty maximumValueProperty;
	/**
	* Gets or sets the maximum value on the gauge scale.
	*
	* @param value The maximum value to show on the gauge scale.
	*/
	public double setMaximumValue(double value) {
		this.setValue(maximumValueProperty, value);		return value;
	}
	/**
	* Gets or sets the maximum value on the gauge scale.
	*/
	public double getMaximumValue() {
		return (Double)this.getValue(maximumValueProperty);
	}
	/**
	* Property to track the actual maximum value after any needed adjustments.
	*/
	public double setActualMaximumValue(double value) {
		this._actualMaximumValue = value;
		return value;	}
	/**
	* Property to track the actual maximum value after any needed adjustments.
	*/
	public double getActualMaximumValue() {
		return this._actualMaximumValue;
	}
	/**
	* Dependency property for the interval of the gauge.
	*/
	public static DependencyProperty intervalProperty;
	/**
	* Gets or sets the interval to show ticks on the gauge.
	*
	* @param value The changed interval value
	*/
	public double setInterval(double value) {
		this.setValue(intervalProperty, value);		return value;
	}
	/**
	* Gets or sets the interval to show ticks on the gauge.
	*/
	public double getInterval() {
		// NaN, the default, makes prepareScale derive the tick interval from the actual range.
		return (Double)this.getValue(intervalProperty);
	}
	/**
	* Dependency property for the CenterX property.
	*/
	public static DependencyProperty centerXProperty;
	/**
	* Gets or sets the x-axis center of the gauge
	*
	* @param value The absolute value to move the center of the gauge along the x-axis.
	*/
	public double setCenterX(double value) {
		this.setValue(centerXProperty, value);		return value;
	}
	/**
	* Gets or sets the x-axis center of the gauge
	*/
	public double getCenterX() {
		// getGaugeCenter reads this as a fraction of the viewport width, and treats NaN as 0.5.
		return (Double)this.getValue(centerXProperty);
	}
	/**
	* Dependency property for the CenterY property.
	*/
	public static DependencyProperty centerYProperty;
	/**
	* Gets or sets the y-axis center of the gauge
	*
	* @param value The absolute value to move the center of the gauge along the y-axis.
	*/
	public double setCenterY(double value) {
		this.setValue(centerYProperty, value);		return value;
	}
	/**
	* Gets or sets the y-axis center of the gauge
	*/
	public double getCenterY() {
		return (Double)this.getValue(centerYProperty);
	}
	/**
	* Dependency property for the Value property
	*/
	public static DependencyProperty valueProperty;
	/**
	* Gets or sets the Value of the gauge
	*
	* @param value The new value of the gauge.
	*/
	public double setValue(double value) {
		// The two-argument call resolves to the inherited setValue(DependencyProperty, Object),
		// not back to this overload. The change then runs the Value case, which raises
		// valueChanged.
		this.setValue(valueProperty, value);		return value;
	}
	/**
	* Gets or sets the Value of the gauge
	*/
	public double getValue() {
		return (Double)this.getValue(valueProperty);
	}
	/**
	* Dependency property for the ScaleStartAngle property.
	*/
	public static DependencyProperty scaleStartAngleProperty;
	/**
	* Gets or sets the angle corresponding to the minimum value.
	*
	* @param value The angle to rotate the minimum value
	*/
	public double setScaleStartAngle(double value) {
		this.setValue(scaleStartAngleProperty, value);		return value;
	}
	/**
	* Gets or sets the angle corresponding to the minimum value.
	*/
	public double getScaleStartAngle() {
		return (Double)this.getValue(scaleStartAngleProperty);
	}
	/**
	* Dependency property for the ScaleEndAngle property.
	*/
	public static DependencyProperty scaleEndAngleProperty;
	/**
	* Gets or sets the angle corresponding to the maximum value.
	*
	* @param value The angle to rotate the maximum value
	*/
	public double setScaleEndAngle(double value) {
		this.setValue(scaleEndAngleProperty, value);		return value;
	}
	/**
	* Gets or sets the angle corresponding to the maximum value.
	*/
	public double getScaleEndAngle() {
		return (Double)this.getValue(scaleEndAngleProperty);
	}
	/**
	* Dependency property for the ScaleSweepDirection property.
	*/
	public static DependencyProperty scaleSweepDirectionProperty;
	/**
	* Gets or sets the direction the scale will traverse.
	*
	* @param value The direction the scale will traverse.
	*/
	public SweepDirection setScaleSweepDirection(SweepDirection value) {
		this.setValue(scaleSweepDirectionProperty, value);		return value;
	}
	/**
	* Gets or sets the direction the scale will traverse.
	*/
	public SweepDirection getScaleSweepDirection() {
		return (SweepDirection)this.getValue(scaleSweepDirectionProperty);
	}
	/**
	* Dependency property for the TransitionDuration property.
	*/
	public static DependencyProperty transitionDurationProperty;
	/**
	* Gets or sets the number of milliseconds to take to transition from one value/angle to another.
	*
	* @param value The number of milliseconds to take for a transition.
	*/
	public int setTransitionDuration(int value) {
		this.setValue(transitionDurationProperty, value);		return value;
	}
	/**
	* Gets or sets the number of milliseconds to take to transition from one value/angle to another.
	*/
	public int getTransitionDuration() {
		// Integer-valued. getShouldAnimate animates only when the duration is above 0.
		return (Integer)this.getValue(transitionDurationProperty);
	}
	/**
	* Dependency property for the TransitionEasingFunction property.
	*/
	public static DependencyProperty transitionEasingFunctionProperty;
	/**
	* Property to hold the easing function used for transitions.
	*/
	public EasingFunctionHandler setTransitionEasingFunction(EasingFunctionHandler value) {
		this.setValue(transitionEasingFunctionProperty, value);		return value;
	}
	/**
	* Property to hold the easing function used for transitions.
	*/
	public EasingFunctionHandler getTransitionEasingFunction() {
		return (EasingFunctionHandler)this.getValue(transitionEasingFunctionProperty);
	}
	/**
	* Dependency property for the NeedleBrush property.
	*/
	public static DependencyProperty needleBrushProperty;
	/**
	* Gets or sets a brush used to fill the needle.
	*
	* @param value The brush that will be used to fill the needle.
	*/
	public Brush setNeedleBrush(Brush value) {
		this.setValue(needleBrushProperty, value);		return value;
	}
	/**
	* Gets or sets a brush used to fill the needle.
	*/
	public Brush getNeedleBrush() {
		return (Brush)this.getValue(needleBrushProperty);
	}
	/**
	* Dependency property for the NeedleOutline property.
	*/
	public static DependencyProperty needleOutlineProperty;
	/**
	* Gets or sets a brush used to outline the needle.
	*
	* @param value  The brush that will be used to outline the needle.
	*/
	public Brush setNeedleOutline(Brush value) {
		this.setValue(needleOutlineProperty, value);		return value;
	}
	/**
	* Gets or sets a brush used to outline the needle.
	*/
	public Brush getNeedleOutline() {
		return (Brush)this.getValue(needleOutlineProperty);
	}
	/**
	* Dependency property for the NeedleStartExtent property.
	*/
	public static DependencyProperty needleStartExtentProperty;
	/**
	* Gets or sets the extent (starting from the center) to start drawing the needle.
	*
	* @param value A value between 0.0 and 1.0 indicating the position along the radius to start the needle.  1 represents the radius of the gauge at its largest defined size.
	*/
	public double setNeedleStartExtent(double value) {
		this.setValue(needleStartExtentProperty, value);		return value;
	}
	/**
	* Gets or sets the extent (starting from the center) to start drawing the needle.
	*/
	public double getNeedleStartExtent() {
		return (Double)this.getValue(needleStartExtentProperty);
	}
	/**
	* Dependency property for the NeedleEndExtent property.
	*/
	public static DependencyProperty needleEndExtentProperty;
	/**
	* Gets or sets the extent (starting from the center) that the needle ends.
	*
	* @param value A value between 0.0 and 1.0 indicating the position along the radius for the tip of the needle.  1 represents the radius of the gauge at its largest defined size.
	*/
	public double setNeedleEndExtent(double value) {
		this.setValue(needleEndExtentProperty, value);		return value;
	}
	/**
	* Gets or sets the extent (starting from the center) that the needle ends.
	*/
	public double getNeedleEndExtent() {
		return (Double)this.getValue(needleEndExtentProperty);
	}
	/**
	* Dependency property for the NeedleShape property.
	*/
	public static DependencyProperty needleShapeProperty;
	/**
	* Gets or sets the shape of the needle.
	*
	* @param value One of the RadialGaugeNeedleShape values.
	*/
	public RadialGaugeNeedleShape setNeedleShape(RadialGaugeNeedleShape value) {
		this.setValue(needleShapeProperty, value);		return value;
	}
	/**
	* Gets or sets the shape of the needle.
	*/
	public RadialGaugeNeedleShape getNeedleShape() {
		return (RadialGaugeNeedleShape)this.getValue(needleShapeProperty);
	}
	/**
	* Dependency property for NeedleStartWidthRatio
	*/
	public static DependencyProperty needleStartWidthRatioProperty;
	/**
	* Gets or sets the width ratio (starting from the center) of the needle.
	*
	* @param value The value, specified between 0.0 to 1.0, for the ratio representing the width ratio from the end to the start.
	*/
	public double setNeedleStartWidthRatio(double value) {
		this.setValue(needleStartWidthRatioProperty, value);		return value;
	}
	/**
	* Gets or sets the width ratio (starting from the center) of the needle.
	*/
	public double getNeedleStartWidthRatio() {
		return (Double)this.getValue(needleStartWidthRatioProperty);
	}
	/**
	* Dependency property for NeedleEndWidthRatio
	*/
	public static DependencyProperty needleEndWidthRatioProperty;
	/**
	* Gets or sets the width ratio for the end of the needle.
	*
	* @param value The value, specified between 0.0 to 1.0, for the ratio representing the width ratio from the end to the start.
	*/
	public double setNeedleEndWidthRatio(double value) {
		this.setValue(needleEndWidthRatioProperty, value);		return value;
	}
	/**
	* Gets or sets the width ratio for the end of the needle.
	*/
	public double getNeedleEndWidthRatio() {
		return (Double)this.getValue(needleEndWidthRatioProperty);
	}
	/**
	* Dependency property for NeedleBaseFeatureWidthRatio
	*/
	public static DependencyProperty needleBaseFeatureWidthRatioProperty;
	/**
	* Gets or sets the width ratio of the base when applying base feature decorations to the end of the needle.
	*
	* @param value The value, specified between 0.0 to 1.0, for the ratio representing the width ratio of the base feature.
	*/
	public double setNeedleBaseFeatureWidthRatio(double value) {
		this.setValue(needleBaseFeatureWidthRatioProperty, value);		return value;
	}
	/**
	* Gets or sets the width ratio of the base when applying base feature decorations to the end of the needle.
	*/
	public double getNeedleBaseFeatureWidthRatio() {
		return (Double)this.getValue(needleBaseFeatureWidthRatioProperty);
	}
	/**
	* Dependency property for NeedleBaseFeatureExtent
	*/
	public static DependencyProperty needleBaseFeatureExtentProperty;
	/**
	* Gets or sets the extent of the base feature from the end of the needle.
	*
	* @param value The value, specified between 0.0 to 1.0, for the value to use to offset the base feature from the end of the needle.
	*/
	public double setNeedleBaseFeatureExtent(double value) {
		this.setValue(needleBaseFeatureExtentProperty, value);		return value;
	}
	/**
	* Gets or sets the extent of the base feature from the end of the needle.
	*/
	public double getNeedleBaseFeatureExtent() {
		return (Double)this.getValue(needleBaseFeatureExtentProperty);
	}
	/**
	* Dependency property for NeedlePointFeatureWidthRatio
	*/
	public static DependencyProperty needlePointFeatureWidthRatioProperty;
	/**
	* Gets or sets the width ratio of the point when applying point feature decorations to the end of the needle.
	*
	* @param value The value, specified between 0.0 to 1.0, for the ratio representing the width ratio of the tip feature.
	*/
	public double setNeedlePointFeatureWidthRatio(double value) {
		this.setValue(needlePointFeatureWidthRatioProperty, value);		return value;
	}
	/**
	* Gets or sets the width ratio of the point when applying point feature decorations to the end of the needle.
	*/
	public double getNeedlePointFeatureWidthRatio() {
		return (Double)this.getValue(needlePointFeatureWidthRatioProperty);
	}
	/**
	* Dependency property for NeedlePointFeatureExtent
	*/
	public static DependencyProperty needlePointFeatureExtentProperty;
	/**
	* Gets or sets the extent of the point feature from the end of the needle.
	*
	* @param value The value, specified between 0.0 to 1.0, for the value to use to extend the point feature from the end of the needle.
	*/
	public double setNeedlePointFeatureExtent(double value) {
		this.setValue(needlePointFeatureExtentProperty, value);		return value;
	}
	/**
	* Gets or sets the extent of the point feature from the end of the needle.
	*/
	public double getNeedlePointFeatureExtent() {
		return (Double)this.getValue(needlePointFeatureExtentProperty);
	}
	/**
	* Dependency property for the NeedlePivotWidthRatio property.
	*/
	public static DependencyProperty needlePivotWidthRatioProperty;
	/**
	* Gets or sets a value used to set the width of the pivot for the needle.
	*
	* @param value A value between 0.0 and 1.0 indicating the width of the pivot for the needle based on the maximum defined size for the gauge.
	*/
	public double setNeedlePivotWidthRatio(double value) {
		this.setValue(needlePivotWidthRatioProperty, value);		return value;
	}
	/**
	* Gets or sets a value used to set the width of the pivot for the needle.
	*/
	public double getNeedlePivotWidthRatio() {
		return (Double)this.getValue(needlePivotWidthRatioProperty);
	}
	/**
	* Dependency property for the NeedlePivotInnerWidthRatio property.
	*/
	public static DependencyProperty needlePivotInnerWidthRatioProperty;
	/**
	* Gets or sets a value indicating the inner ratio of the pivot.
	*
	* @param value A value between 0.0 and 1.0 indicating how large the inner area should be based on the overall width of the pivot.
	*/
	public double setNeedlePivotInnerWidthRatio(double value) {
		this.setValue(needlePivotInnerWidthRatioProperty, value);		return value;
	}
	/**
	* Gets or sets a value indicating the inner ratio of the pivot.
	*/
	public double getNeedlePivotInnerWidthRatio() {
		return (Double)this.getValue(needlePivotInnerWidthRatioProperty);
	}
	/**
	* Dependency property for the NeedlePivotShape property.
	*/
	public static DependencyProperty needlePivotShapeProperty;
	/**
	* Gets or sets the shape that will be drawn for the pivot.
	*
	* @param value One of the RadialGaugePivotShape values.
	*/
	public RadialGaugePivotShape setNeedlePivotShape(RadialGaugePivotShape value) {
		this.setValue(needlePivotShapeProperty, value);		return value;
	}
	/**
	* Gets or sets the shape that will be drawn for the pivot.
	*/
	public RadialGaugePivotShape getNeedlePivotShape() {
		return (RadialGaugePivotShape)this.getValue(needlePivotShapeProperty);
	}
	/**
	* Dependency property for the ScaleStartExtent property.
	*/
	public static DependencyProperty scaleStartExtentProperty;
	/**
	* Gets or sets the extent for the start of the arc showing the gauge scale.
	*
	* @param value A value between 0.0 and 1.0 indicating where  (starting from the center) the scale arc should begin.
	*/
	public double setScaleStartExtent(double value) {
		this.setValue(scaleStartExtentProperty, value);		return value;
	}
	/**
	* Gets or sets the extent for the start of the arc showing the gauge scale.
	*/
	public double getScaleStartExtent() {
		return (Double)this.getValue(scaleStartExtentProperty);
	}
	/**
	* Dependency property for the NeedlePivotBrush property.
	*/
	public static DependencyProperty needlePivotBrushProperty;
	/**
	* Gets or sets the brush used for the pivot area of the needle.
	*
	* @param value The brush that will be used for the pivot of the needle.
	*/
	public Brush setNeedlePivotBrush(Brush value) {
		this.setValue(needlePivotBrushProperty, value);		return value;
	}
	/**
	* Gets or sets the brush used for the pivot area of the needle.
	*/
	public Brush getNeedlePivotBrush() {
		return (Brush)this.getValue(needlePivotBrushProperty);
	}
	/**
	* Dependency property for the NeedlePivotOutline property.
	*/
	public static DependencyProperty needlePivotOutlineProperty;
	/**
	* Gets or sets the brush used for the outline of the needles pivot.
	*
	* @param value The brush that will be used for the outline of the pivot of the needle.
	*/
	public Brush setNeedlePivotOutline(Brush value) {
		this.setValue(needlePivotOutlineProperty, value);		return value;
	}
	/**
	* Gets or sets the brush used for the outline of the needles pivot.
	*/
	public Brush getNeedlePivotOutline() {
		return (Brush)this.getValue(needlePivotOutlineProperty);
	}
	/**
	* Dependency property for the NeedleStrokeThickness property.
	*/
	public static DependencyProperty needleStrokeThicknessProperty;
	/**
	* Gets or sets the stroke thickness of the needle.
	*
	* @param value The thickness to use when drawing the outline for the needle.
	*/
	public double setNeedleStrokeThickness(double value) {
		this.setValue(needleStrokeThicknessProperty, value);		return value;
	}
	/**
	* Gets or sets the stroke thickness of the needle.
	*/
	public double getNeedleStrokeThickness() {
		return (Double)this.getValue(needleStrokeThicknessProperty);
	}
	/**
	* Dependency property for the NeedlePivotStrokeThickness property.
	*/
	public static DependencyProperty needlePivotStrokeThicknessProperty;
	/**
	* Gets or sets the stroke thickness for the pivot of the needle.
	*
	* @param value The thickness to use when drawing the outline for the needle pivot.
	*/
	public double setNeedlePivotStrokeThickness(double value) {
		this.setValue(needlePivotStrokeThicknessProperty, value);		return value;
	}
	/**
	* Gets or sets the stroke thickness for the pivot of the needle.
	*/
	public double getNeedlePivotStrokeThickness() {
		return (Double)this.getValue(needlePivotStrokeThicknessProperty);
	}
	/**
	* Dependency property for the ScaleEndExtent property.
	*/
	public static DependencyProperty scaleEndExtentProperty;
	/**
	* Gets or sets the extent for the end of the arc showing the gauge scale.
	*
	* @param value A value between 0.0 and 1.0 indicating how far, starting from the center, where the scale arc should end.
	*/
	public double setScaleEndExtent(double value) {
		this.setValue(scaleEndExtentProperty, value);		return value;
	}
	/**
	* Gets or sets the extent for the end of the arc showing the gauge scale.
	*/
	public double getScaleEndExtent() {
		return (Double)this.getValue(scaleEndExtentProperty);
	}
	/**
	* Dependency property for the LabelExtent property.
	*/
	public static DependencyProperty labelExtentProperty;
	/**
	* Gets or sets the extent where the labels for the gauge scale should appear.
	*
	* @param value A value between 0.0 and 1.0 indicating how far, starting from the center, the labels should appear.
	*/
	public double setLabelExtent(double value) {
		this.setValue(labelExtentProperty, value);		return value;
	}
	/**
	* Gets or sets the extent where the labels for the gauge scale should appear.
	*/
	public double getLabelExtent() {
		return (Double)this.getValue(labelExtentProperty);
	}
	/**
	* Dependency property for the LabelInterval property.
	*/
	public static DependencyProperty labelIntervalProperty;
	/**
	* Gets or sets the interval between labels.
	*
	* @param value A value indicating the interval between labels on the scale.
	*/
	public double setLabelInterval(double value) {
		this.setValue(labelIntervalProperty, value);		return value;
	}
	/**
	* Gets or sets the interval between labels.
	*/
	public double getLabelInterval() {
		return (Double)this.getValue(labelIntervalProperty);
	}
	/**
	* Dependency property for the TickStartExtent property.
	*/
	public static DependencyProperty tickStartExtentProperty;
	/**
	* Gets or sets the extent for the beginning of the ticks/ruler along the gauge scale.
	*
	* @param value A value between 0.0 and 1.0 indicating how far, starting from the center, for where the ticks will begin.
	*/
	public double setTickStartExtent(double value) {
		this.setValue(tickStartExtentProperty, value);		return value;
	}
	/**
	* Gets or sets the extent for the beginning of the ticks/ruler along the gauge scale.
	*/
	public double getTickStartExtent() {
		return (Double)this.getValue(tickStartExtentProperty);
	}
	/**
	* Dependency property for the TickEndExtent property.
	*/
	public static DependencyProperty tickEndExtentProperty;
	/**
	* Gets or sets the extent for the end of the ticks/ruler along the gauge scale.
	*
	* @param value A value between 0.0 and 1.0 indicating how far, starting from the center, for where the ticks will end.
	*/
	public double setTickEndExtent(double value) {
		this.setValue(tickEndExtentProperty, value);		return value;
	}
	/**
	* Gets or sets the extent for the end of the ticks/ruler along the gauge scale.
	*/
	public double getTickEndExtent() {
		return (Double)this.getValue(tickEndExtentProperty);
	}
	/**
	* Dependency property for the TickStrokeThickness property.
	*/
	public static DependencyProperty tickStrokeThicknessProperty;
	/**
	* Gets or sets the thickness of the stroke used for the ticks.
	*
	* @param value The stroke thickness for the ticks along the ruler on the gauge scale.
	*/
	public double setTickStrokeThickness(double value) {
		this.setValue(tickStrokeThicknessProperty, value);		return value;
	}
	/**
	* Gets or sets the thickness of the stroke used for the ticks.
	*/
	public double getTickStrokeThickness() {
		return (Double)this.getValue(tickStrokeThicknessProperty);
	}
	/**
	* Dependency property for the TickBrush property.
	*/
	public static DependencyProperty tickBrushProperty;
	/**
	* Gets or sets the brush used to outline the ticks on the gauge scale ruler.
	*
	* @param value The brush to use to outline the ticks along the gauge scale ruler.
	*/
	public Brush setTickBrush(Brush value) {
		this.setValue(tickBrushProperty, value);		return value;
	}
	/**
	* Gets or sets the brush used to outline the ticks on the gauge scale ruler.
	*/
	public Brush getTickBrush() {
		return (Brush)this.getValue(tickBrushProperty);
	}
	//endregion Dependency Properties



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
        // Casting the Object to double checks that it is a Double and unboxes it, so a value
        // stored as another type throws ClassCastException here. The other primitive getters below
        // behave the same way.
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

    public double setMinorTickCount (double value)
    {
        this.setValue(minorTickCountProperty, (Double)value);

        return value;
    }

    public double getMinorTickCount ()
    {
        // Returned as a double. prepareScale falls back to 3 when it is NaN or infinite, and
        // fractional counts round up in its loop.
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
        // Raw value. prepareNeedle copies it unsanitised, while prepareScale and prepareBacking
        // replace non-finite values with 1.0.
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
        // prepareScale calls this handler once per label, after the default two-decimal text is
        // set. The handler may replace labelArgs.label before the label is measured.
        this.formatLabel = value;

    }

    public FormatRadialGaugeLabelHandler getFormatLabel ()
    {
        return this.formatLabel;

    }

    public void setAlignLabel (AlignRadialGaugeLabelHandler value)
    {
        // prepareScale calls this handler after the label is measured. It may change the width,
        // height, offsets and text that are stored in the frame.
        this.alignLabel = value;

    }

    public AlignRadialGaugeLabelHandler getAlignLabel ()
    {
        return this.alignLabel;

    }

    public void setValueChanged (DoubleValueChangedEventHandler value)
    {
        // Invoked from the Value case with the old and new values, before the redraw is scheduled.
        this.valueChanged = value;

    }

    public DoubleValueChangedEventHandler getValueChanged ()
    {
        return this.valueChanged;

    }

    /**
     * Set by property changes, refresh and viewport changes, and cleared at the end of every
     * arrangeGauge that passes isValid.
     */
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
     * Forces a full prepare on the next arrange even when no property changed. This helps when
     * formatLabel or alignLabel would now return different results.
     */
    public void refresh ()
    {
        this.setIsDirty(true);
        this.getView().scheduleArrange();

    }

    /**
     * Two switches run in turn. The first forwards brush changes to the view. The second decides
     * whether to mark the gauge dirty, rebuild the scaler, update the animator or render a
     * transition step. A name such as NeedleBrush goes through both.
     */
    private void onPropertyChanged (String propertyName, Object oldValue, Object newValue)
    {
        // an unknown (null) property name matches no case
        if (propertyName == null)
        {
            return;
        }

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
                // The view receives the property name with the old and new brushes. The second
                // switch then schedules the redraw.
                this.getView().onBrushChanged(propertyName, oldValue, newValue);
            }
            break;
            case "RangeBrushes":
            {
                // Both values are cast to BrushCollection, and either may be null.
                this.getView().onRangeBrushesChanged((com.lorvotor.controls.BrushCollection)oldValue, (com.lorvotor.controls.BrushCollection)newValue);
            }
            break;
            case "RangeOutlines":
            {
                this.getView().onRangeOutlinesChanged((com.lorvotor.controls.BrushCollection)oldValue, (com.lorvotor.controls.BrushCollection)newValue);
            }
            break;
        }

        switch (propertyName)
        {
            case "Value":
            {
                // The handler runs first, with boxed old and new values, so it sees the change
                // before the gauge is marked dirty.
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
                // Angle, direction and oversweep changes rebuild the scaler from the current
                // actual bounds, not from the raw MinimumValue and MaximumValue.
                this.setScaler(new RadialGaugeScaler(this.getActualMinimumValue(), this.getActualMaximumValue(), this.getScaleStartAngle(), this.getScaleEndAngle(), this.getScaleSweepDirection()));

                this.setIsDirty(true);
                this.getView().scheduleArrange();
                break;
            }
            case "MinimumValue":
            case "MaximumValue":
            {
                double minimumValue = this.getMinimumValue();
                double maximumValue = this.getMaximumValue();

                // Non-finite bounds fall back to 0 and 100, then the pair is ordered. A minimum of
                // 80 with a maximum of 20 gives 20 to 80. NaN with -10 becomes 0 and -10, so the
                // actual range is -10 to 0.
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

                // The scaler is rebuilt only after both actual bounds are stored, so it uses the
                // sanitised, ordered pair.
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
                // Interval, extent, brush, center, multiplier and label settings go through the
                // same scaler rebuild and redraw as angle changes.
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
                // Needle settings need only a fresh prepare, so the scaler is left as it is.
                this.setIsDirty(true);
                this.getView().scheduleArrange();
                break;
            }
            case "TransitionDuration":
            {
                // Updates the animator's length and schedules an arrange without marking the gauge
                // dirty, so no new prepare follows from this change alone.
                this.getAnimator().setIntervalMilliseconds(this.getTransitionDuration());
                this.getView().scheduleArrange();
                break;
            }
            case "TransitionEasingFunction":
            {
                // No arrange is scheduled here: the new easing affects only the animator's later
                // steps.
                this.getAnimator().setEasingFunction(this.getTransitionEasingFunction());
                break;
            }
            case "TransitionProgress":
            {
                // At or past 1 the transition ends. The animator stops, and next and previous swap
                // so previous holds the frame just reached. All three parts are prepared again
                // into the new next frame from current settings, and that frame is rendered.
                if (this.getTransitionProgress() >= 1.0)
                {
                    this.getAnimator().stop();

                    RadialGaugeFrame f = this.getNextFrame();
                    this.setNextFrame(this.getPreviousFrame());
                    this.setPreviousFrame(f);

                    // Here backing is prepared first and prepareScale runs last, so the frame ends
                    // up with the sanitised radius multiplier rather than the raw one
                    // prepareNeedle writes.
                    this.prepareBacking();
                    this.prepareNeedle();
                    this.prepareScale();

                    this.renderBacking(this.getNextFrame());
                    this.renderNeedle(this.getNextFrame());
                    this.renderScale(this.getNextFrame());
                    this.getView().arrangeComplete();
                }
                else
                {
                    // Below 1, the current frame is interpolated between previous and next at the
                    // progress fraction (0.25 is a quarter of the way) and then rendered.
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

                // The handler removed here is a new object that carries the same target and name
                // string as the one combined below for the new collection.
                if (oldRanges != null)
                    oldRanges.setCollectionChanged(FunctionDelegate.remove(oldRanges.getCollectionChanged(), new NotifyCollectionChangedEventHandler(this, "Lorvotor.Controls.Gauges.XamRadialGauge.Ranges_CollectionChanged")
                        {
                            @Override
                            public void invoke (Object oSender, NotifyCollectionChangedEventArgs oEventArgs)
                            {
                                XamRadialGaugeImplementation.this.ranges_CollectionChanged(oSender, oEventArgs);
                            }
                        }));

                // The new collection gets ranges_CollectionChanged, which hooks or unhooks each
                // range as items are later added or removed.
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
                // For these two names, the first switch has already passed the collection change
                // to the view.
                this.setIsDirty(true);
                this.getView().scheduleArrange();
                break;
            }
            case "FontBrush":
            case "Font":
            {
                this.setIsDirty(true);

                // updateStyle runs before scheduleArrange, so the style change is applied before
                // the arrange it triggers.
                this.getView().updateStyle();
                this.getView().scheduleArrange();
                break;
            }
        }
    }

    public void styleUpdated ()
    {
        // Passes the notice to the view only. Unlike the Font case, it does not set the dirty
        // flag.
        this.getView().styleUpdated();
    }



    /**
     * Unhooks range_PropertyChanged from each removed item, hooks it onto each added item, then
     * schedules a redraw. The items must be XamRadialGaugeRangeImplementation instances, or the
     * casts throw.
     */
    private void ranges_CollectionChanged(Object sender, NotifyCollectionChangedEventArgs e)
    {
            if (e.getOldItems() != null)
            {
                    IEnumerator i = e.getOldItems().getEnumeratorObject();
                    while (i.moveNext())
                    {
                            XamRadialGaugeRangeImplementation range = (XamRadialGaugeRangeImplementation) i.getCurrentObject();
                            range.setPropertyChanged(
                            FunctionDelegate.remove(range.getPropertyChanged(),
                            new PropertyChangedEventHandler(this, "Lorvotor.Controls.Gauges.XamRadialGauge.Range_PropertyChanged") {
                                public void invoke(Object param1, PropertyChangedEventArgs param2) {
                                    range_PropertyChanged(param1, param2);
                                }
                            }));                
                    }
            }

            if (e.getNewItems() != null)
            {
                    IEnumerator i = e.getNewItems().getEnumeratorObject();
                    while (i.moveNext())
                    {
                            XamRadialGaugeRangeImplementation range = (XamRadialGaugeRangeImplementation) i.getCurrentObject();
                            range.setPropertyChanged(
                            FunctionDelegate.combine(range.getPropertyChanged(),
                            new PropertyChangedEventHandler(this, "Lorvotor.Controls.Gauges.XamRadialGauge.Range_PropertyChanged") {
                                public void invoke(Object param1, PropertyChangedEventArgs param2) {
                                    range_PropertyChanged(param1, param2);
                                }
                            }));
                    }
            }

            setIsDirty(true);
            getView().scheduleArrange();
    }

    void range_PropertyChanged(Object sender, PropertyChangedEventArgs e)
    {
        // Any property change on a hooked range, whichever property it is, leads to a full
        // re-prepare on the next arrange.
        setIsDirty(true);
        getView().scheduleArrange();
    }


    public Rect setViewport(Rect value)
    {
            Rect oldViewport = _viewport;
            _viewport = value; 
            // Only a viewport that differs by equals marks the gauge dirty, so setting the same
            // viewport again triggers no redraw.
            if (!oldViewport.equals(value))
                    onViewportChanged(oldViewport, _viewport);
            return value;
    }
    public Rect getViewport() { return _viewport; }

    private void onViewportChanged(Rect oldValue, Rect newValue)
    {
            setIsDirty(true); // Tell the gauge it's necessary to re-prepare its visual data before rendering.
            getView().scheduleArrange();
    }

    protected boolean isValid()
    {
            // All four checks must pass: non-NaN actual bounds, a non-NaN Value, a non-empty
            // viewport and a ready view. A NaN Value therefore stops all drawing.
            return !Double.isNaN(getActualMinimumValue()) &&
            !Double.isNaN(getActualMaximumValue()) &&
            !Double.isNaN(getValue()) &&
            !getViewport().getIsEmpty() && getView().ready();
    }

    public void arrangeGauge()
    {
            // Returns before the dirty flag is cleared, so a prepare that is pending runs on the
            // first arrange that passes isValid.
            if (!isValid())
                    return;

            if (getIsDirty())
            {
                    // While a transition runs, the on-screen current frame becomes the new
                    // previous, so the next transition starts from what is drawn now. The old
                    // previous becomes the scratch frame for interpolation. getNeedsFlush decides
                    // whether the animator is flushed first.
                    if (getAnimating())
                    {
                            if (getAnimator().getNeedsFlush())
                                    getAnimator().flush();

                            RadialGaugeFrame tmp = getPreviousFrame();
                            setPreviousFrame(getCurrentFrame());
                            setCurrentFrame(tmp);
                    }
                    else
                    {
                            // With no transition running, the last prepared next frame becomes
                            // previous, and the old previous is reused as the frame to prepare
                            // into.
                            RadialGaugeFrame tmp = getPreviousFrame();
                            setPreviousFrame(getNextFrame());
                            setNextFrame(tmp);
                    }
            }
            else if (getAnimating())
            {
                    // Not dirty but animating: the interpolation is redrawn at the current
                    // progress, without preparing anything.
                    getCurrentFrame().interpolate(getTransitionProgress(), getPreviousFrame(), getNextFrame());
                    renderBacking(getCurrentFrame());
                    renderNeedle(getCurrentFrame());
                    renderScale(getCurrentFrame());
            }


            if (getIsDirty())
            {
                    // prepareNeedle writes the raw RadiusMultiplier into the frame, and
                    // prepareScale and prepareBacking overwrite it with a sanitised value. One of
                    // those two must stay after prepareNeedle in any reordering.
                    prepareNeedle();
                    prepareScale();
                    prepareBacking();
            }

            if (getIsDirty() && getShouldAnimate())
            {
                    // startAnimation resets progress to 0 and restarts the animator, so the first
                    // render is the interpolation at 0 between the swapped frames.
                    startAnimation();
                    getCurrentFrame().interpolate(getTransitionProgress(), getPreviousFrame(), getNextFrame());
                    renderBacking(getCurrentFrame());
                    renderNeedle(getCurrentFrame());
                    renderScale(getCurrentFrame());
            }
            else
            {
                    if (getIsDirty())
                    {
                            // Without a positive duration, the prepared next frame is drawn
                            // directly.
                            renderBacking(getNextFrame());
                            renderNeedle(getNextFrame());
                            renderScale(getNextFrame());
                    }
            }

            // Once the values have been updated, the gauge is no longer dirty.
            setIsDirty(false);
            // The view is told the arrange finished on every valid pass, even one that drew
            // nothing because the gauge was neither dirty nor animating.
            getView().arrangeComplete();
    }

    private void startAnimation()
    {
            // Writes the field directly rather than through setTransitionProgress, so the reset
            // does not run the TransitionProgress case or trigger a render.
            _transitionProgress = 0;
            // Calling stop before start restarts a transition that was still running instead of
            // leaving it in progress.
            getAnimator().stop();
            getAnimator().start();
    }

    private boolean getShouldAnimate()
    {
            return getTransitionDuration() > 0;
    }

    private void renderBacking(RadialGaugeFrame frame)
    {
            Rect viewport = getViewport();
            Path backing = getView().getBackingPath();
            BackingFrame backingFrame = frame.getBackingFrame();
            // The radius is half the viewport's smaller side times the frame's multiplier: a 300
            // by 200 viewport at 1.0 gives 100 pixels. The backing frame builds its geometry
            // around the gauge center.
            double r = Math.min(viewport._width / 2.0, viewport._height / 2.0) * frame.getRadiusMultiplier();
            Point gc = getGaugeCenter();
            PathGeometry geometry = backingFrame.getPathGeometry(r, gc.getX(), gc.getY());
            backing.setData(geometry);
            backing.setFill(backingFrame.getBrush());
            backing.setStroke(backingFrame.getOutline());
            backing.setStrokeThickness(backingFrame.getStrokeThickness());
    }

    public boolean needleContainsPoint(Point point)
    {
            if (_needleBoundingPoints == null) return false;
            // The needle is hit-tested against the rectangle saved by the last renderNeedle, not
            // against the drawn geometry.
            return PolygonUtil.polygonContainsPoint(_needleBoundingPoints, point);
    }

    // Uses the larger touch-sized bounding points when getValueFromTouch is set.
    public boolean needleContainsPoint(Point point, boolean getValueFromTouch)
    {
            if (_needleBoundingPoints == null) return false;
            // Touch tests use the widened rectangle. Both lists are set in the same renderNeedle
            // call.
            return (getValueFromTouch) 
            ? PolygonUtil.polygonContainsPoint(_needleTouchBoundingPoints, point)
            : PolygonUtil.polygonContainsPoint(_needleBoundingPoints, point);
    }


    // Values captured by the rotate transform built in renderNeedle.
    class __closure_XamRadialGauge_RenderNeedle
    {
            public double angleRad;
            public double centerX;
            public double centerY;
    }

    private void renderNeedle(RadialGaugeFrame frame)
    {
            __closure_XamRadialGauge_RenderNeedle state = new __closure_XamRadialGauge_RenderNeedle();
            Rect viewport = getViewport();
            double angle = frame.getNeedleFrame().getNeedleAngle();
            Brush fill = frame.getNeedleFrame().getNeedleBrush();
            Brush outline = frame.getNeedleFrame().getNeedleOutline();
            double thickness = frame.getNeedleFrame().getNeedleStrokeThickness();
            Brush pivotFill = frame.getNeedleFrame().getCapBrush();
            Brush pivotOutline = frame.getNeedleFrame().getCapOutline();
            double pivotThickness = frame.getNeedleFrame().getCapStrokeThickness();

            Path needle = getView().getNeedlePath();
            Path pivot = getView().getUnderlayPath();
            Path overlay = getView().getOverlayPath();

            RadialGaugeNeedleFrame needleFrame = frame.getNeedleFrame();
            double r = Math.min(viewport._width / 2.0, viewport._height / 2.0) * frame.getRadiusMultiplier();
            Point gc = getGaugeCenter();
            state.centerX = gc.getX();
            state.centerY = gc.getY();
            // The geometry is built unrotated around the center, and the needle is turned by the
            // rotate transform below. The pivot and overlay geometry get no transform.
            PathGeometry geometry = needleFrame.getPathGeometry(r, state.centerX, state.centerY);
            // Despite its name, the stored value is in degrees: a needle angle of PI / 2 becomes
            // 90, which is what the RotateTransform receives.
            state.angleRad = angle * 180.0 / Math.PI;
            needle.setData(geometry);
            // A new TransformGroup holding one rotation about the gauge center is built on every
            // render.
            TransformGroup needlePivot = new TransformGroup();
            needlePivot.getChildren().add(new Object(){public RotateTransform invoke(){
                    RotateTransform __rt = new RotateTransform();
                    __rt.setCenterX(state.centerX); 
                    __rt.setCenterY(state.centerY); 
                    __rt.setAngle(state.angleRad);
                    return __rt;
                }
            }.invoke());
            needle.setRenderTransform(needlePivot);
            needle.setFill(fill);
            needle.setStroke(outline);
            needle.setStrokeThickness(thickness);

            pivot.setData(needleFrame.getUnderlayPathGeometry(r, state.centerX, state.centerY));
            overlay.setData(needleFrame.getOverlayPathGeometry(r, state.centerX, state.centerY));
            // The underlay and overlay pivot paths share the pivot fill, outline and stroke
            // thickness.
            pivot.setFill(pivotFill);
            pivot.setStroke(pivotOutline);
            pivot.setStrokeThickness(pivotThickness);
            overlay.setFill(pivotFill);
            overlay.setStroke(pivotOutline);
            overlay.setStrokeThickness(pivotThickness);            

            List__1<Point> boundingPoints = new List__1<Point>(new TypeInfo(Point.class));
            double cosine = Math.cos(angle);
            double sine = Math.sin(angle);
            // Half the needle width in pixels. getNeedleWidth is a fraction of the radius, so a
            // width of 0.1 at r = 100 gives 5.
            double halfWidth = 0.5 * needleFrame.getNeedleWidth() * r;
            
            // The boundingPoints need to be in viewport coords.
            
            Point tl = new Point((needleFrame.getNeedleStartExtent() * r), halfWidth);
            // The corners are first placed along the positive x axis, between the start and end
            // extents of the needle and at plus or minus the half width.
            Point tr = new Point((needleFrame.getNeedleEndExtent() * r), halfWidth);
            Point bl = new Point((needleFrame.getNeedleEndExtent() * r), -halfWidth);
            Point br = new Point((needleFrame.getNeedleStartExtent() * r), -halfWidth);
            
            // Each corner is rotated by the needle angle about the origin and then moved to the
            // center: x' = x cos - y sin + cx, y' = x sin + y cos + cy. At angle 0 with r = 100,
            // extents 0 to 0.8 and width 0.1, the corners are (cx, cy+5), (cx+80, cy+5), (cx+80,
            // cy-5), (cx, cy-5).
            tl = new Point(tl.getX() * cosine - tl.getY() * sine + state.centerX, tl.getY() * cosine + tl.getX() * sine + state.centerY);
            tr = new Point(tr.getX() * cosine - tr.getY() * sine + state.centerX, tr.getY() * cosine + tr.getX() * sine + state.centerY);
            bl = new Point(bl.getX() * cosine - bl.getY() * sine + state.centerX, bl.getY() * cosine + bl.getX() * sine + state.centerY);
            br = new Point(br.getX() * cosine - br.getY() * sine + state.centerX, br.getY() * cosine + br.getX() * sine + state.centerY);
                    
            // Points are added in the order tl, tr, bl, br, which walks around the rectangle, so
            // consecutive points form its edges.
            boundingPoints.add(tl);
            boundingPoints.add(tr);
            boundingPoints.add(bl);
            boundingPoints.add(br);
            _needleBoundingPoints = boundingPoints;
            
            // And now get the touch sized points also
            double touchWidth = 0.5 * needleFrame.getNeedleWidth() * r;
            // The touch half width is never below toPixelUnits(48), so even a thin needle offers a
            // touch target at least twice that wide.
            double thresh = DeviceUtils.toPixelUnits(48.0);
            if (touchWidth < thresh) touchWidth = thresh;
            
            tl = new Point((needleFrame.getNeedleStartExtent() * r), touchWidth);
            tr = new Point((needleFrame.getNeedleEndExtent() * r), touchWidth);
            bl = new Point((needleFrame.getNeedleEndExtent() * r), -touchWidth);
            br = new Point((needleFrame.getNeedleStartExtent() * r), -touchWidth);
            
            tl = new Point(tl.getX() * cosine - tl.getY() * sine + state.centerX, tl.getY() * cosine + tl.getX() * sine + state.centerY);
            tr = new Point(tr.getX() * cosine - tr.getY() * sine + state.centerX, tr.getY() * cosine + tr.getX() * sine + state.centerY);
            bl = new Point(bl.getX() * cosine - bl.getY() * sine + state.centerX, bl.getY() * cosine + bl.getX() * sine + state.centerY);
            br = new Point(br.getX() * cosine - br.getY() * sine + state.centerX, br.getY() * cosine + br.getX() * sine + state.centerY);
                    
            _needleTouchBoundingPoints = new List__1<Point>(new TypeInfo(Point.class));
            _needleTouchBoundingPoints.add(tl);
            _needleTouchBoundingPoints.add(tr);
            _needleTouchBoundingPoints.add(bl);
            _needleTouchBoundingPoints.add(br);
    }

    private Point getGaugeCenter()
    {
            // Find the center, as specified by the CenterX/Y properties.  NaN will result in a value of 0.5 (the center).
            // Translate that value into a center point in viewport coordinates.  That is, NaN => 50% of viewport width, +/- viewport offset
            Rect viewport = getViewport();
            double cx = Double.isNaN(getCenterX()) ? 0.5 : getCenterX();
            double cy = Double.isNaN(getCenterY()) ? 0.5 : getCenterY();
            // For example, a viewport at left 10, top 20, 200 by 100, with CenterX 0.5 and CenterY
            // 0.25, gives the point (110, 45).
            cx = viewport._left + cx * viewport._width;
            cy = viewport._top + cy * viewport._height;
            return new Point(cx, cy);
    }

    private double sanitizeNeedleSetting(double val)
    {
            // Infinities become NaN, NaN stays NaN, and finite values pass through unchanged.
            return (Double.isInfinite(val)) ? Double.NaN : val;
    }

    private void prepareNeedle()
    {
            // Writes into the next frame only. Rendering reads that frame after the swap in
            // arrangeGauge or in the TransitionProgress case.
            RadialGaugeFrame frame = getNextFrame();

            frame.setRadiusMultiplier(getRadiusMultiplier());

            getViewport();
            RadialGaugeScaler scaler = getScaler();
            // A NaN or infinite Value is scaled as 0.
            double value = sanitizeScaleSettingToDefault(getValue(), 0);
            double radAngle = scaler.scale(value);

            // Infinite needle settings are passed to the preparer as NaN.
            RadialGaugeNeedleParameters np = new RadialGaugeNeedleParameters();            
            np.needleShape = getNeedleShape();
            np.needleStrokeThickness = sanitizeNeedleSetting(getNeedleStrokeThickness());
            np.needleBrush = getNeedleBrush();
            np.needleOutline = getNeedleOutline();
            np.minExtent = sanitizeNeedleSetting(getNeedleStartExtent());
            np.maxExtent = sanitizeNeedleSetting(getNeedleEndExtent());
            np.baseFeatureExtent = sanitizeNeedleSetting(getNeedleBaseFeatureExtent());
            np.baseFeatureWidth = sanitizeNeedleSetting(getNeedleBaseFeatureWidthRatio());
            np.pointFeatureExtent = sanitizeNeedleSetting(getNeedlePointFeatureExtent());
            np.pointFeatureWidth = sanitizeNeedleSetting(getNeedlePointFeatureWidthRatio());
            np.capWidth = sanitizeNeedleSetting(getNeedlePivotWidthRatio());
            np.capInnerWidth = sanitizeNeedleSetting(getNeedlePivotInnerWidthRatio());
            np.capFill = getNeedlePivotBrush();
            np.capOutline = getNeedlePivotOutline();
            np.capShape = getNeedlePivotShape();
            np.capStrokeThickness = sanitizeNeedleSetting(getNeedlePivotStrokeThickness());
            np.minWidth = sanitizeNeedleSetting(getNeedleStartWidthRatio());
            np.maxWidth = sanitizeNeedleSetting(getNeedleEndWidthRatio());

            // Both stroke thicknesses fall back to their registered defaults, which are already in
            // pixel units, instead of staying NaN like the other needle settings.
            if (Double.isNaN(np.needleStrokeThickness))
                    np.needleStrokeThickness = (Double)needleStrokeThicknessProperty.getPropertyMetadata().getDefaultValue();
            if (Double.isNaN(np.capStrokeThickness))
                    np.capStrokeThickness = (Double)needlePivotStrokeThicknessProperty.getPropertyMetadata().getDefaultValue();

            // A new preparer is created on each call and fills the next frame's needle part from
            // the parameters.
            RadialGaugeNeedlePreparer preparer = new RadialGaugeNeedlePreparer();
            preparer.setParameters(np);
            preparer.prepareNeedle(frame.getNeedleFrame());

            // The scaled angle, in the scaler's radians, is stored after the preparer runs.
            // renderNeedle and frame interpolation read it from there.
            frame.getNeedleFrame().setNeedleAngle(radAngle);		
    }

    // Animation support


    protected RadialGaugeFrame setPreviousFrame(RadialGaugeFrame value)
    {
            return _previousFrame = value;
    }
    protected RadialGaugeFrame getPreviousFrame()
    {
            return _previousFrame;
    }

    protected RadialGaugeFrame setNextFrame(RadialGaugeFrame value)
    {
            return _nextFrame = value;
    }
    protected RadialGaugeFrame getNextFrame()
    {
            return _nextFrame;
    }

    protected RadialGaugeFrame setCurrentFrame(RadialGaugeFrame value)
    {
            return _currentFrame = value;
    }
    protected RadialGaugeFrame getCurrentFrame()
    {
            return _currentFrame;
    }


    // Values shared between renderScale and its segment builders.
    class __closure_XamRadialGauge_RenderScale {
        /**
         * These are fields, not locals, because the anonymous segment builders read values that
         * are assigned again later, and Java lets such classes capture only effectively final
         * locals.
         */
        public double p1x;
        public double p1y;
        public double p2x;
        public double p2y;
        public double p3x;
        public double p3y;
        public double p4x;
        public double p4y;
        public double radius;
        public double scaleEndAngle;
        public double scaleEndExtent;
        public double scaleStartAngle;
        public double scaleStartExtent;
        public double tx2;
        public double tx21;
        public double ty2;
        public double ty21;
    }

    /**
     * Draws the scale band, then recycles and places labels, major ticks, minor ticks and range
     * paths from the frame's arrays. The band is a closed outline, or two full rings when the
     * widened sweep covers a turn or the oversweep cut leaves no gap.
     */
    private void renderScale(RadialGaugeFrame finalFrame) {
        __closure_XamRadialGauge_RenderScale cl = new __closure_XamRadialGauge_RenderScale();
        Rect bounds = getViewport();
        RadialGaugeScaleFrame currentFrame = finalFrame.getScaleFrame();
        double[] labelAngles = currentFrame.getLabelAngles();
        String[] labels = currentFrame.getLabels();
        double[] labelXOffsets = currentFrame.getLabelXOffsets();
        double[] labelYOffsets = currentFrame.getLabelYOffsets();
        double[] labelWidths = currentFrame.getLabelWidths();
        double[] labelHeights = currentFrame.getLabelHeights();
        double labelRenderExtent = currentFrame.getLabelExtent();

        cl.scaleStartExtent = currentFrame.getScaleStartExtent();
        cl.scaleEndExtent = currentFrame.getScaleEndExtent();
        double[] tickAngles = currentFrame.getTickAngles();
        double[] minorTickAngles = currentFrame.getMinorTickAngles();

        double tickStart = currentFrame.getTickStartExtent();
        double tickEnd = currentFrame.getTickEndExtent();
        cl.scaleStartAngle = currentFrame.getScaleStartAngle();
        cl.scaleEndAngle = currentFrame.getScaleEndAngle();
        Brush scaleBrush = currentFrame.getScaleBrush();
        Brush tickBrush = currentFrame.getTickBrush();
        double tickThickness = currentFrame.getTickStrokeThickness();

        Brush minorTickBrush = currentFrame.getMinorTickBrush();
        double minorTickStart = currentFrame.getMinorTickStartExtent();
        double minorTickEnd = currentFrame.getMinorTickEndExtent();
        double minorTickThickness = currentFrame.getMinorTickStrokeThickness();

        Path scale = getView().getScalePath();

        double oversweep = currentFrame.getScaleOversweep();
        // The cut is shown unless the shape is CIRCULAR, or it is AUTO over a CIRCULAR backing.
        // Any other shape, or AUTO over a non-circular backing, shows it.
        boolean showOversweep = (this.getScaleOversweepShape() != RadialGaugeScaleOversweepShape.CIRCULAR && 
            (this.getScaleOversweepShape() != RadialGaugeScaleOversweepShape.AUTO || this.getBackingShape() != RadialGaugeBackingShape.CIRCULAR));

        // Same radius rule as for the backing and the needle, using the frame's multiplier.
        cl.radius = Math.min((bounds._width / 2.0), (bounds._height / 2.0)) * finalFrame.getRadiusMultiplier();
        Point center = getGaugeCenter();

        double cx = center.getX();
        double cy = center.getY();

        double startAngle = cl.scaleStartAngle;
        double perimeterStartAngle = startAngle;
        double endAngle = cl.scaleEndAngle;
        double perimeterEndAngle = endAngle;
        // Both ends are widened by the oversweep in radians: a scale from 2.36 to 7.07 with 0.049
        // of oversweep runs from 2.31 to 7.12. perimeterStartAngle and perimeterEndAngle keep the
        // unwidened ends.
        cl.scaleStartAngle = perimeterStartAngle - oversweep;
        cl.scaleEndAngle = perimeterEndAngle + oversweep;

        boolean isFullCircle = false;
        // When the widened band reaches a full turn, start and end are set to 0 and PI. p2 and p4
        // are then opposite points, and each ring is drawn as two half arcs.
        if ((cl.scaleEndAngle - cl.scaleStartAngle) >= Math.PI * 2) {
            cl.scaleStartAngle = 0;
            cl.scaleEndAngle = Math.PI;
            isFullCircle = true;
        }

        PathGeometry geometry = new PathGeometry();
        PathFigure figure = new PathFigure();

        double startCos = Math.cos(cl.scaleStartAngle);
        double startSin = Math.sin(cl.scaleStartAngle);
        double endCos = Math.cos(cl.scaleEndAngle);
        double endSin = Math.sin(cl.scaleEndAngle);
        {
            // p1 and p3 lie on the start-extent circle, and p2 and p4 on the end-extent circle, at
            // the start and end angles respectively.
            cl.p1x = cx + cl.radius * cl.scaleStartExtent * startCos;
            cl.p1y = cy + cl.radius * cl.scaleStartExtent * startSin;

            cl.p2x = cx + cl.radius * cl.scaleEndExtent * startCos;
            cl.p2y = cy + cl.radius * cl.scaleEndExtent * startSin;

            cl.p3x = cx + cl.radius * cl.scaleStartExtent * endCos;
            cl.p3y = cy + cl.radius * cl.scaleStartExtent * endSin;

            cl.p4x = cx + cl.radius * cl.scaleEndExtent * endCos;
            cl.p4y = cy + cl.radius * cl.scaleEndExtent * endSin;
        }

        boolean renderPerimeter = isFullCircle;
        // The oversweep cut closes each widened end with a line through its end-extent point,
        // parallel to the unwidened radial edge. Where that line meets the start-extent circle
        // replaces p1 or p3. If the lines miss the circle or overlap, full rings are drawn
        // instead.
        if (oversweep != 0 && !isFullCircle && showOversweep) {
            double perimeterStartCos = Math.cos(perimeterStartAngle);
            double perimeterStartSin = Math.sin(perimeterStartAngle);
            double perimeterEndCos = Math.cos(perimeterEndAngle);
            double perimeterEndSin = Math.sin(perimeterEndAngle);

            double perimeterP1x = cx + cl.radius * cl.scaleStartExtent * perimeterStartCos;
            double perimeterP1y = cy + cl.radius * cl.scaleStartExtent * perimeterStartSin;

            double perimeterP2x = cx + cl.radius * cl.scaleEndExtent * perimeterStartCos;
            double perimeterP2y = cy + cl.radius * cl.scaleEndExtent * perimeterStartSin;

            double perimeterP3x = cx + cl.radius * cl.scaleStartExtent * perimeterEndCos;
            double perimeterP3y = cy + cl.radius * cl.scaleStartExtent * perimeterEndSin;

            double perimeterP4x = cx + cl.radius * cl.scaleEndExtent * perimeterEndCos;
            double perimeterP4y = cy + cl.radius * cl.scaleEndExtent * perimeterEndSin;

            Point TLPoint = new Point(cl.p2x, cl.p1y);

            // With a nonzero run, the line through p2 follows the edge's slope out to x = cx. With
            // a zero run, TLPoint stays at (p2x, p1y), which gives a vertical line through p2.
            if ((cx + cl.radius * cl.scaleEndExtent * perimeterStartCos - (cx + cl.radius * cl.scaleStartExtent * perimeterStartCos)) != 0) {
                // Extend the start edge line until it reaches the center's x coordinate.
                // line slope is rise/run.
                TLPoint = new Point(cx, cl.p2y + ((perimeterP2y - perimeterP1y) / (perimeterP2x - perimeterP1x)) *
                    (cx - cl.p2x));
            }

            Point BLAnchor = new Point(cl.p2x, cl.p2y);
            // Gives two candidate crossings with the start-extent circle. NaN coordinates mean the
            // line does not reach the circle.
            Tuple__2<Point, Point> BLPair = GeometryUtil.getCircleIntersection(TLPoint, BLAnchor, new Point(cx, cy), cl.radius * cl.scaleStartExtent);

            Point TRPoint = new Point(cl.p4x, cl.p3y);

            if ((cx + cl.radius * cl.scaleEndExtent * perimeterEndCos - (cx + cl.radius * cl.scaleStartExtent * perimeterEndCos)) != 0) {
                // Extend the end edge line until it reaches the center's x coordinate.
                // line slope is rise/run.
                TRPoint = new Point(cx, cl.p4y + ((perimeterP4y - perimeterP3y) / (perimeterP4x - perimeterP3x)) *
                    (cx - cl.p4x));
            }

            Point BRAnchor = new Point(cl.p4x, cl.p4y);
            Tuple__2<Point, Point> BRPair = GeometryUtil.getCircleIntersection(TRPoint, BRAnchor, new Point(cx, cy), cl.radius * cl.scaleStartExtent);

            if (Double.isNaN(BLPair.getItem1().getX()) || Double.isNaN(BLPair.getItem1().getY()) ||
                Double.isNaN(BLPair.getItem2().getX()) || Double.isNaN(BLPair.getItem2().getY()) ||
                Double.isNaN(BRPair.getItem1().getX()) || Double.isNaN(BRPair.getItem1().getY()) ||
                Double.isNaN(BRPair.getItem2().getX()) || Double.isNaN(BRPair.getItem2().getY())) {
                // No collision.  render the full perimeter
                cl.scaleStartAngle = 0;
                cl.scaleEndAngle = Math.PI;
                renderPerimeter = true;
            }
            else {
                Point BLCollision = BLPair.getItem1();
                // Keeps the crossing nearer to p2, comparing squared distances. On a tie, the
                // second item is taken.
                if ((((BLPair.getItem1().getX() - cl.p2x) *
                    (BLPair.getItem1().getX() - cl.p2x)) +
                    ((BLPair.getItem1().getY() - cl.p2y) *
                        (BLPair.getItem1().getY() - cl.p2y))) >= (((BLPair.getItem2().getX() - cl.p2x) *
                            (BLPair.getItem2().getX() - cl.p2x)) +
                            ((BLPair.getItem2().getY() - cl.p2y) *
                                (BLPair.getItem2().getY() - cl.p2y)))) {
                    BLCollision = BLPair.getItem2();
                }

                Point BRCollision = BRPair.getItem1();
                if ((((BRPair.getItem1().getX() - cl.p4x) *
                    (BRPair.getItem1().getX() - cl.p4x)) +
                    ((BRPair.getItem1().getY() - cl.p4y) *
                        (BRPair.getItem1().getY() - cl.p4y))) >= (((BRPair.getItem2().getX() - cl.p4x) *
                            (BRPair.getItem2().getX() - cl.p4x)) +
                            ((BRPair.getItem2().getY() - cl.p4y) *
                                (BRPair.getItem2().getY() - cl.p4y)))) {
                    BRCollision = BRPair.getItem2();
                }

                // If the end-side crossing is no farther from p2 than the start-side one, the two
                // cuts overlap, so the band falls back to full rings.
                if ((((BRCollision.getX() - cl.p2x) *
                    (BRCollision.getX() - cl.p2x)) +
                    ((BRCollision.getY() - cl.p2y) *
                        (BRCollision.getY() - cl.p2y))) <=
                    (((BLCollision.getX() - cl.p2x) *
                        (BLCollision.getX() - cl.p2x)) +
                        ((BLCollision.getY() - cl.p2y) *
                            (BLCollision.getY() - cl.p2y)))) {
                    // collide out to the bottom
                    cl.scaleStartAngle = 0;
                    cl.scaleEndAngle = Math.PI;
                    renderPerimeter = true;
                }
                else {
                    // collide out to the left/right
                    double angle1 = GeometryUtil.getAngleTo(new Point(cx, cy), BLCollision);
                    double angle2 = GeometryUtil.getAngleTo(new Point(cx, cy), BRCollision);

                    double ss = cl.scaleStartAngle;
                    double se = cl.scaleEndAngle;

                    while (ss > 2 * Math.PI) {
                        ss -= 2 * Math.PI;
                    }

                    while (se > 2 * Math.PI) {
                        se -= 2 * Math.PI;
                    }

                    // ss and se are reduced only while they are above 2 PI. Each delta is the
                    // smaller of two angular differences between a crossing and the widened end.
                    double delta1 = Math.min(Math.abs(angle1 - ss), Math.abs(2 * Math.PI - angle1 - ss));
                    double delta2 = Math.min(Math.abs(angle2 - se), Math.abs(2 * Math.PI - angle2 - se));

                    // If the span plus both deltas reaches a full turn, full rings are drawn.
                    // Otherwise the start-extent ends move to the crossing points.
                    if (cl.scaleEndAngle - cl.scaleStartAngle + delta1 + delta2 >= 2 * Math.PI) {
                        cl.scaleStartAngle = 0;
                        cl.scaleEndAngle = Math.PI;
                        renderPerimeter = true;
                    }
                    else {
                        cl.p1x = BLCollision.getX();
                        cl.p1y = BLCollision.getY();

                        cl.p3x = BRCollision.getX();
                        cl.p3y = BRCollision.getY();
                    }
                }
            }
        }

        // Angles forced to 0 and PI in the cut branch need fresh points. The full-circle case
        // already computed its points from those angles.
        if (renderPerimeter && !isFullCircle) {

            startCos = Math.cos(cl.scaleStartAngle);
            startSin = Math.sin(cl.scaleStartAngle);
            endCos = Math.cos(cl.scaleEndAngle);
            endSin = Math.sin(cl.scaleEndAngle);
            {
                cl.p1x = cx + cl.radius * cl.scaleStartExtent * startCos;
                cl.p1y = cy + cl.radius * cl.scaleStartExtent * startSin;

                cl.p2x = cx + cl.radius * cl.scaleEndExtent * startCos;
                cl.p2y = cy + cl.radius * cl.scaleEndExtent * startSin;

                cl.p3x = cx + cl.radius * cl.scaleStartExtent * endCos;
                cl.p3y = cy + cl.radius * cl.scaleStartExtent * endSin;

                cl.p4x = cx + cl.radius * cl.scaleEndExtent * endCos;
                cl.p4y = cy + cl.radius * cl.scaleEndExtent * endSin;
            }
        }

        if (renderPerimeter) {

            // The ring on the end-extent circle: two clockwise, non-large arcs, p2 to p4 and back,
            // each covering half a turn.
            figure.setStartPoint(new Point(cl.p2x, cl.p2y));
            figure.getSegments().add(new Object() {

                public ArcSegment invoke() {
                    ArcSegment seg = new ArcSegment();

                    seg.setPoint(new Point(cl.p4x, cl.p4y));
                    seg.setIsLargeArc(false);
                    seg.setSweepDirection(SweepDirection.CLOCKWISE);
                    seg.setSize(new Size(cl.radius * cl.scaleEndExtent, cl.radius * cl.scaleEndExtent));

                    return seg;
                }
            }.invoke());
            figure.getSegments().add(new Object() {

                public ArcSegment invoke() {
                    ArcSegment seg = new ArcSegment();

                    seg.setPoint(new Point(cl.p2x, cl.p2y));
                    seg.setIsLargeArc(false);
                    seg.setSweepDirection(SweepDirection.CLOCKWISE);
                    seg.setSize(new Size(cl.radius * cl.scaleEndExtent, cl.radius * cl.scaleEndExtent));

                    return seg;
                }
            }.invoke());

            // The second figure is the start-extent ring, drawn counterclockwise from p1 to p3 and
            // back, so both rings together outline a full annulus.
            PathFigure secondFigure = new PathFigure();
            secondFigure.setStartPoint(new Point(cl.p1x, cl.p1y));

            secondFigure.getSegments().add(new Object() {

                public ArcSegment invoke() {
                    ArcSegment seg = new ArcSegment();

                    seg.setPoint(new Point(cl.p3x, cl.p3y));
                    seg.setIsLargeArc(false);
                    seg.setSweepDirection(SweepDirection.COUNTERCLOCKWISE);
                    seg.setSize(new Size(cl.radius * cl.scaleStartExtent, cl.radius * cl.scaleStartExtent));

                    return seg;
                }
            }.invoke());
            secondFigure.getSegments().add(new Object() {

                public ArcSegment invoke() {
                    ArcSegment seg = new ArcSegment();

                    seg.setPoint(new Point(cl.p1x, cl.p1y));
                    seg.setIsLargeArc(false);
                    seg.setSweepDirection(SweepDirection.COUNTERCLOCKWISE);
                    seg.setSize(new Size(cl.radius * cl.scaleStartExtent, cl.radius * cl.scaleStartExtent));

                    return seg;
                }
            }.invoke());

            geometry.getFigures().add(figure);
            geometry.getFigures().add(secondFigure);
        }
        else {
            // The closed band runs from p1 along the start edge to p2, clockwise on the end-extent
            // circle to p4, along the end edge to p3, and counterclockwise on the start-extent
            // circle back to p1.
            figure.setStartPoint(new Point(cl.p1x, cl.p1y));
            figure.getSegments().add(new Object() {

                public LineSegment invoke() {
                    LineSegment seg = new LineSegment();

                    seg.setPoint(new Point(cl.p2x, cl.p2y));
                    return seg;
                }
            }.invoke());
            figure.getSegments().add(new Object() {

                public ArcSegment invoke() {
                    ArcSegment seg = new ArcSegment();

                    seg.setPoint(new Point(cl.p4x, cl.p4y));
                    // The large-arc flag is set when the drawn span exceeds PI: a span of 4.71
                    // radians sets it, and a span of 1.5 does not.
                    seg.setIsLargeArc(cl.scaleEndAngle - cl.scaleStartAngle > Math.PI);
                    seg.setSweepDirection(SweepDirection.CLOCKWISE);
                    seg.setSize(new Size(cl.radius * cl.scaleEndExtent, cl.radius * cl.scaleEndExtent));

                    return seg;
                }
            }.invoke());
            figure.getSegments().add(new Object() {

                public LineSegment invoke() {
                    LineSegment seg = new LineSegment();

                    seg.setPoint(new Point(cl.p3x, cl.p3y));
                    return seg;
                }
            }.invoke());
            figure.getSegments().add(new Object() {

                public ArcSegment invoke() {
                    ArcSegment seg = new ArcSegment();

                    seg.setPoint(new Point(cl.p1x, cl.p1y));
                    seg.setIsLargeArc(cl.scaleEndAngle - cl.scaleStartAngle > Math.PI);
                    seg.setSweepDirection(SweepDirection.COUNTERCLOCKWISE);
                    seg.setSize(new Size(cl.radius * cl.scaleStartExtent, cl.radius * cl.scaleStartExtent));

                    return seg;
                }
            }.invoke());
            geometry.getFigures().add(figure);
        }

        scale.setData(geometry);
        // The band is filled with the scale brush, not stroked.
        scale.setFill(scaleBrush);

        StackPool__1<TextBlock> labelPool = getLabels();
        // Every push and pop on this pool happens between setDeferDisactivate(true) and
        // setDeferDisactivate(false). All labels shown last pass go back to the pool before any is
        // taken again.
        labelPool.setDeferDisactivate(true);
        for (int i = 0; i < _displayedLabels.getCount(); i++) {
            labelPool.push(_displayedLabels.inner[i]);
        }
        _displayedLabels.clear();

        Brush labelBrush = currentFrame.getFontBrush();
        for (int i = 0; i < labelAngles.length; i++) {
            // The anchor lies on the label circle and is then shifted by the stored offsets. With
            // r = 100, extent 0.65, angle 0 and a 30 by 12 label centred by default, the label is
            // placed at (cx + 50, cy - 6).
            double scx = cx + cl.radius * labelRenderExtent * Math.cos(labelAngles[i]);
            double scy = cy + cl.radius * labelRenderExtent * Math.sin(labelAngles[i]);

            // One pooled label is popped per entry. The entry count comes from the arrays
            // prepareScale sized for this frame.
            TextBlock label = labelPool.pop();

            label.setText(labels[i]);

            getView().setTextBrush(label, labelBrush);

            double labelWidth = labelWidths[i];
            double labelHeight = labelHeights[i];

            scx += labelXOffsets[i];
            scy += labelYOffsets[i];

            getView().positionLabel(label, scx, scy);

            _displayedLabels.add(label);
        }
        labelPool.setDeferDisactivate(false);
        StackPool__1<Path> tickPool = getTicks();
        tickPool.setDeferDisactivate(true);
        for (int i = 0; i < _displayedTicks.getCount(); i++) {
            tickPool.push(_displayedTicks.inner[i]);
        }
        _displayedTicks.clear();
        for (int i = 0; i < tickAngles.length; i++) {
            // A tick is a straight line along its angle from the tick start extent to the end
            // extent. With r = 100, 0.5 and 0.57 draw it from 50 to 57 pixels out.
            double scx = cx + cl.radius * tickStart * Math.cos(tickAngles[i]);
            double scy = cy + cl.radius * tickStart * Math.sin(tickAngles[i]);

            cl.tx2 = cx + cl.radius * tickEnd * Math.cos(tickAngles[i]);
            cl.ty2 = cy + cl.radius * tickEnd * Math.sin(tickAngles[i]);

            // Each tick gets fresh geometry; only the Path object is reused from the pool.
            Path tick = tickPool.pop();

            PathGeometry geo2 = new PathGeometry();
            PathFigure fig2 = new PathFigure();
            fig2.setStartPoint(new Point(scx, scy));
            fig2.getSegments().add(new Object() {

                public LineSegment invoke() {
                    LineSegment seg = new LineSegment();

                    seg.setPoint(new Point(cl.tx2, cl.ty2));

                    return seg;
                }
            }.invoke());

            geo2.getFigures().add(fig2);

            tick.setData(geo2);
            tick.setStroke(tickBrush);
            tick.setStrokeThickness(tickThickness);

            _displayedTicks.add(tick);
        }
        tickPool.setDeferDisactivate(false);
        StackPool__1<Path> minorTickPool = getMinorTicks();
        minorTickPool.setDeferDisactivate(true);
        for (int i = 0; i < _displayedMinorTicks.getCount(); i++) {
            minorTickPool.push(_displayedMinorTicks.inner[i]);
        }
        _displayedMinorTicks.clear();
        for (int i = 0; i < minorTickAngles.length; i++) {
            // Minor ticks follow the same pattern with their own extents, brush, thickness, pool
            // and displayed list.
            double scx = cx + cl.radius * minorTickStart * Math.cos(minorTickAngles[i]);
            double scy = cy + cl.radius * minorTickStart * Math.sin(minorTickAngles[i]);

            cl.tx21 = cx + cl.radius * minorTickEnd * Math.cos(minorTickAngles[i]);
            cl.ty21 = cy + cl.radius * minorTickEnd * Math.sin(minorTickAngles[i]);

            Path tick = minorTickPool.pop();

            PathGeometry geo2 = new PathGeometry();
            PathFigure fig2 = new PathFigure();
            fig2.setStartPoint(new Point(scx, scy));
            fig2.getSegments().add(new Object() {

                public LineSegment invoke() {
                    LineSegment seg = new LineSegment();

                    seg.setPoint(new Point(cl.tx21, cl.ty21));

                    return seg;
                }
            }.invoke());

            geo2.getFigures().add(fig2);

            tick.setData(geo2);
            tick.setStroke(minorTickBrush);
            tick.setStrokeThickness(minorTickThickness);

            _displayedMinorTicks.add(tick);
        }
        minorTickPool.setDeferDisactivate(false);
        StackPool__1<Path> rangePool = getRangeShapes();
        rangePool.setDeferDisactivate(true);
        // push back in reverse order.
        for (int i = (_displayedRanges.getCount() - 1); i >= 0; i--) {
            rangePool.push(_displayedRanges.inner[i]);
        }
        _displayedRanges.clear();
        for (int i = 0; i < currentFrame.getRanges().getCount(); i++) {
            RadialGaugeRangeFrame range = currentFrame.getRanges().inner[i];

            Path p = rangePool.pop();
            // Each range frame builds its own geometry from the band radius and the center. Fill,
            // outline and thickness come from the prepared frame.
            p.setData(range.getPathGeometry(cl.radius, cx, cy));

            p.setFill(range.brush);
            p.setStroke(range.outline);
            p.setStrokeThickness(range.strokeThickness);

            _displayedRanges.add(p);
        }
        // The view receives the displayed range paths in range order after every pass.
        getView().setRangeRenderOrder(_displayedRanges);
        rangePool.setDeferDisactivate(false);
    }



    private boolean valueCloseEnough(double value, double target, double tolerance) {
        double scaled = tolerance / 10000.0;
        // Epsilon is a ten-thousandth of the tolerance, 0.001 for an interval of 10, or 1e-05 when
        // the tolerance is NaN. A tolerance of 0 gives an epsilon of 0, so no difference counts as
        // close.
        double epsilon = Double.isNaN(scaled) ? 1e-05 : scaled;
        return Math.abs(value - target) < epsilon;
    }

    private double sanitizeScaleSetting(double value) {
        // Same mapping as sanitizeNeedleSetting: only infinities change, and they become NaN.
        return Double.isInfinite(value) ? Double.NaN : value;
    }

    private double sanitizeScaleSettingToDefault(double value, double fallback) {
        // Returns the fallback for NaN as well as for infinities.
        if (!Double.isInfinite(value) && !Double.isNaN(value)) {
            return value;
        }
        return fallback;
    }

    /**
     * Fills the next frame's scale part: label values and angles, major and minor tick angles,
     * sanitised extents, brushes, thicknesses, oversweep and range frames. Labels pass through the
     * formatLabel and alignLabel handlers and are measured by the view.
     */
    private void prepareScale() {
        __closure_XamRadialGauge_PrepareScale scale = new __closure_XamRadialGauge_PrepareScale();
        RadialGaugeFrame nextFrame = getNextFrame();
        // A non-finite multiplier first becomes NaN, then the NaN check replaces it with 1.0.
        nextFrame.setRadiusMultiplier(sanitizeScaleSetting(getRadiusMultiplier()));
        if (Double.isNaN(nextFrame.getRadiusMultiplier())) {
            nextFrame.setRadiusMultiplier(1.0);
        }
        getViewport();
        RadialGaugeScaler scaler = getScaler();
        double interval = sanitizeScaleSetting(getInterval());
        double labelInterval = sanitizeScaleSetting(getLabelInterval());
        double minorCount = sanitizeScaleSetting(getMinorTickCount());
        // The automatic interval is a tenth of the actual range: 0 to 100 gives 10, and -10 to 0
        // gives 1.
        double tickInterval = Double.isNaN(interval) ? (getActualMaximumValue() - getActualMinimumValue()) / 10.0
                : interval;
        if (Double.isNaN(labelInterval)) {
            labelInterval = tickInterval;
        }
        double minorTickCount = Double.isNaN(minorCount) ? 3.0 : minorCount;
        List__1 labelEntries = new List__1<>(new TypeInfo(Tuple__2.class, new TypeInfo[0]));
        double startAngle = scaler.getStartAngle();
        double endAngle = scaler.getEndAngle();
        // Bring both angles below one full turn before comparing them
        for (; startAngle >= 2 * Math.PI; startAngle -= 2 * Math.PI) {}
        for (; endAngle >= 2 * Math.PI; endAngle -= 2 * Math.PI) {}
        int isFullCircle;
        if (Math.abs(endAngle - startAngle) < 0.0001) {
            isFullCircle = 1;
        } else {
            isFullCircle = 0;
        }
        // omitFirst is 1 for OMIT_FIRST or OMIT_BOTH, and omitLast is 1 for OMIT_LAST or
        // OMIT_BOTH. Both matter only on a full circle.
        int omitFirst = getDuplicateLabelOmissionStrategy() != RadialGaugeDuplicateLabelOmissionStrategy.OMIT_FIRST
                && getDuplicateLabelOmissionStrategy() != RadialGaugeDuplicateLabelOmissionStrategy.OMIT_BOTH ? 0 : 1;
        int omitLast = getDuplicateLabelOmissionStrategy() != RadialGaugeDuplicateLabelOmissionStrategy.OMIT_LAST
                && getDuplicateLabelOmissionStrategy() != RadialGaugeDuplicateLabelOmissionStrategy.OMIT_BOTH ? 0 : 1;
        // Steps up from the minimum by labelInterval while the value is at or below the maximum or
        // within epsilon of it, which absorbs rounding drift. From 0 to 100 at interval 10 this
        // gives 11 values; on a full circle, OMIT_LAST drops 100.
        for (double actualMinimumValue = getActualMinimumValue(); actualMinimumValue <= getActualMaximumValue()
                || valueCloseEnough(actualMinimumValue, getActualMaximumValue(), labelInterval); actualMinimumValue += labelInterval) {
            if ((isFullCircle == 0 || !valueCloseEnough(actualMinimumValue, getActualMinimumValue(), labelInterval)
                    || omitFirst == 0) && (isFullCircle == 0
                    || !valueCloseEnough(actualMinimumValue, getActualMaximumValue(), labelInterval) || omitLast == 0)) {
                labelEntries.add(new Tuple__2<>(new TypeInfo(Double.class), new TypeInfo(Double.class), actualMinimumValue,
                        scaler.scale(actualMinimumValue)));
                // Once an entry has been added with a zero interval, the loop stops, since the
                // value would not advance.
                if (labelInterval == 0.0) {
                    break;
                }
            }
        }
        DoubleList tickAngles = new DoubleList();
        DoubleList minorTickAngles = new DoubleList();
        // Each major value adds its angle plus up to minorTickCount minor ticks spaced
        // tickInterval / (count + 1) above it, skipping any past the maximum. From 0 to 100 at
        // interval 10 with count 3, minors fall 2.5, 5 and 7.5 past each major: 11 majors and 30
        // minors.
        for (double actualMinimumValue = getActualMinimumValue(); actualMinimumValue <= getActualMaximumValue()
                || valueCloseEnough(actualMinimumValue, getActualMaximumValue(), tickInterval); actualMinimumValue += tickInterval) {
            tickAngles.add(scaler.scale(actualMinimumValue));
            int minorIndex = 0;
            while (minorIndex < minorTickCount) {
                minorIndex++;
                double step = minorIndex;
                Double.isNaN(step);
                double tickValue = tickInterval / (minorTickCount + 1.0) * step + actualMinimumValue;
                if (tickValue > getActualMaximumValue()) {
                    continue;
                }
                minorTickAngles.add(scaler.scale(tickValue));
            }
            if (tickInterval == 0.0) {
                break;
            }
        }
        // Label arrays are reallocated only when the label count changes. Otherwise the frame's
        // existing arrays are overwritten in place.
        if (nextFrame.getScaleFrame().getLabelAngles().length != labelEntries.getCount()) {
            nextFrame.getScaleFrame().setLabelAngles(new double[labelEntries.getCount()]);
            nextFrame.getScaleFrame().setLabels(new String[labelEntries.getCount()]);
            nextFrame.getScaleFrame().setLabelWidths(new double[labelEntries.getCount()]);
            nextFrame.getScaleFrame().setLabelHeights(new double[labelEntries.getCount()]);
            nextFrame.getScaleFrame().setLabelXOffsets(new double[labelEntries.getCount()]);
            nextFrame.getScaleFrame().setLabelYOffsets(new double[labelEntries.getCount()]);
        }
        // The major and minor tick arrays are reallocated together when either count differs.
        if (nextFrame.getScaleFrame().getTickAngles().length != tickAngles.getCount()
                || nextFrame.getScaleFrame().getMinorTickAngles().length != minorTickAngles.getCount()) {
            nextFrame.getScaleFrame().setTickAngles(new double[tickAngles.getCount()]);
            nextFrame.getScaleFrame().setMinorTickAngles(new double[minorTickAngles.getCount()]);
        }
        // Both argument objects are created once and reused for every label, so a handler that
        // keeps a reference sees later labels' values in it.
        FormatRadialGaugeLabelEventArgs labelArgs = new FormatRadialGaugeLabelEventArgs();
        labelArgs.startAngle = getScaler().getStartAngle();
        labelArgs.endAngle = getScaler().getEndAngle();
        labelArgs.actualMinimumValue = getActualMinimumValue();
        labelArgs.actualMaximumValue = getActualMaximumValue();
        AlignRadialGaugeLabelEventArgs alignArgs = new AlignRadialGaugeLabelEventArgs();
        alignArgs.startAngle = labelArgs.startAngle;
        alignArgs.endAngle = labelArgs.endAngle;
        alignArgs.actualMinimumValue = labelArgs.actualMinimumValue;
        alignArgs.actualMaximumValue = labelArgs.actualMaximumValue;
        int labelIndex = 0;
        while (labelIndex < labelEntries.getCount()) {
            alignArgs.angle = labelArgs.angle = (Double) ((Tuple__2[]) labelEntries.inner)[labelIndex].getItem2();
            nextFrame.getScaleFrame().getLabelAngles()[labelIndex] = (Double) ((Tuple__2[]) labelEntries.inner)[labelIndex].getItem2();
            // The default text is the value rounded to two decimals: 33.3333 scales to 3333.33,
            // rounds to 3333, and becomes 33.33, formatted with the fewest decimals needed.
            double rounded = Math.round((labelArgs.value = ((Double) ((Tuple__2[]) labelEntries.inner)[labelIndex].getItem1()).doubleValue())
                    * 100.0);
            Double.isNaN(rounded);
            labelArgs.label = NumberUtil.doubleToMinDecimalsString(rounded / 100.0);
            if (getFormatLabel() != null) {
                getFormatLabel().invoke(this, labelArgs);
            }
            alignArgs.value = labelArgs.value;
            alignArgs.label = labelArgs.label;
            String label = labelArgs.label;
            __closure_XamRadialGauge_PrepareScale __closure = scale;
            __closure.label = label;
            // Measured on a throwaway TextBlock holding the formatted text, so the size reflects
            // any change formatLabel made.
            Size labelSize = getView().getLabelSize(new Object() {
                public TextBlock invoke() {
                    TextBlock block = new TextBlock();
                    block.setText(__closure.label);
                    return block;
                }
            }.invoke());
            alignArgs.width = labelSize.getWidth();
            alignArgs.height = labelSize.getHeight();
            // The default offsets centre the label on its anchor: a 30 by 12 label gets -15 and
            // -6.
            alignArgs.offsetX = labelSize.getWidth() / 2.0 * -1.0;
            alignArgs.offsetY = labelSize.getHeight() / 2.0 * -1.0;
            if (getAlignLabel() != null) {
                getAlignLabel().invoke(this, alignArgs);
            }
            nextFrame.getScaleFrame().getLabelWidths()[labelIndex] = alignArgs.width;
            nextFrame.getScaleFrame().getLabelHeights()[labelIndex] = alignArgs.height;
            nextFrame.getScaleFrame().getLabelXOffsets()[labelIndex] = alignArgs.offsetX;
            nextFrame.getScaleFrame().getLabelYOffsets()[labelIndex] = alignArgs.offsetY;
            // The stored text is the alignArgs label, so alignLabel has the last say over the text
            // shown.
            nextFrame.getScaleFrame().getLabels()[labelIndex] = alignArgs.label;
            labelIndex++;
            scale = __closure;
        }
        for (int tickIndex = 0; tickIndex < tickAngles.getCount(); tickIndex++) {
            nextFrame.getScaleFrame().getTickAngles()[tickIndex] = tickAngles.inner[tickIndex];
        }
        for (int minorTickIndex = 0; minorTickIndex < minorTickAngles.getCount(); minorTickIndex++) {
            nextFrame.getScaleFrame().getMinorTickAngles()[minorTickIndex] = minorTickAngles.inner[minorTickIndex];
        }
        // Non-finite extents are replaced with the class defaults before they reach the frame that
        // renderScale reads.
        nextFrame.getScaleFrame().setScaleStartExtent(sanitizeScaleSettingToDefault(getScaleStartExtent(), ScaleStartExtentDefaultValue));
        nextFrame.getScaleFrame().setScaleEndExtent(sanitizeScaleSettingToDefault(getScaleEndExtent(), ScaleEndExtentDefaultValue));
        nextFrame.getScaleFrame().setLabelExtent(sanitizeScaleSettingToDefault(getLabelExtent(), LabelExtentDefaultValue));
        nextFrame.getScaleFrame().setTickStartExtent(sanitizeScaleSettingToDefault(getTickStartExtent(), TickStartExtentDefaultValue));
        nextFrame.getScaleFrame().setTickEndExtent(sanitizeScaleSettingToDefault(getTickEndExtent(), TickEndExtentDefaultValue));
        nextFrame.getScaleFrame()
                .setMinorTickStartExtent(sanitizeScaleSettingToDefault(getMinorTickStartExtent(), MinorTickStartExtentDefaultValue));
        nextFrame.getScaleFrame().setMinorTickEndExtent(sanitizeScaleSettingToDefault(getMinorTickEndExtent(), MinorTickEndExtentDefaultValue));
        nextFrame.getScaleFrame().setScaleStartAngle(scaler.getStartAngle());
        nextFrame.getScaleFrame().setScaleEndAngle(scaler.getEndAngle());
        double scaleOversweep = getScaleOversweep();
        // Oversweep is in degrees: NaN becomes the 2.8 default, the value is converted to radians,
        // and negatives are clamped to 0. An oversweep of 3 degrees gives about 0.0524.
        double oversweepRadians = (Double.isNaN(scaleOversweep) ? ScaleOversweepDefaultValue : scaleOversweep) * Math.PI / 180.0;
        double clampedOversweep = oversweepRadians < 0.0 ? 0.0 : oversweepRadians;
        nextFrame.getScaleFrame().setScaleOversweep(clampedOversweep);
        nextFrame.getScaleFrame().setTickBrush(getTickBrush());
        nextFrame.getScaleFrame().setFontBrush(getFontBrush());
        nextFrame.getScaleFrame().setMinorTickBrush(getMinorTickBrush());
        nextFrame.getScaleFrame().setScaleBrush(getScaleBrush());
        // Non-finite thicknesses become NaN and are then replaced by the registered,
        // pixel-converted defaults.
        nextFrame.getScaleFrame().setTickStrokeThickness(sanitizeScaleSetting(getTickStrokeThickness()));
        nextFrame.getScaleFrame().setMinorTickStrokeThickness(sanitizeScaleSetting(getMinorTickStrokeThickness()));
        if (Double.isNaN(nextFrame.getScaleFrame().getTickStrokeThickness())) {
            nextFrame.getScaleFrame()
                    .setTickStrokeThickness((Double) tickStrokeThicknessProperty.getPropertyMetadata().getDefaultValue());
        }
        if (Double.isNaN(nextFrame.getScaleFrame().getMinorTickStrokeThickness())) {
            nextFrame.getScaleFrame()
                    .setMinorTickStrokeThickness((Double) minorTickStrokeThicknessProperty.getPropertyMetadata()
                    .getDefaultValue());
        }
        // Range frames are cleared and rebuilt from scratch on every prepare.
        nextFrame.getScaleFrame().getRanges().clear();
        for (int rangeIndex = 0; rangeIndex < getRanges().getCount(); rangeIndex++) {
            XamRadialGaugeRangeImplementation implementation = getRanges().inner[rangeIndex];
            // Start and end are ordered, so a range from 70 to 30 behaves like 30 to 70. A NaN or
            // infinite endpoint makes at least one bound NaN and the range is skipped, though it
            // still uses up its index for brush cycling.
            double rangeMin = sanitizeScaleSetting(Math.min(implementation.getStartValue(),
                    implementation.getEndValue()));
            double rangeMax = sanitizeScaleSetting(Math.max(implementation.getStartValue(),
                    implementation.getEndValue()));
            if (!Double.isNaN(rangeMin) && !Double.isNaN(rangeMax)) {
                Tuple__2<Double, Double> normalized = RadialGaugeScaler.normalizeAngles(scaler.scale(rangeMin),
                        scaler.scale(rangeMax), getScaleSweepDirection());
                double normalizedStart = normalized.getItem1().doubleValue();
                double normalizedEnd = normalized.getItem2().doubleValue();
                RadialGaugeRangeFrame frame = new RadialGaugeRangeFrame();
                frame.startAngle = normalizedStart;
                frame.endAngle = normalizedEnd;
                // The range's own brush wins. Otherwise the gauge collection is indexed with
                // wrap-around, so range 3 with two RangeBrushes uses brush 1; outlines work the
                // same way.
                frame.brush = implementation.getBrush() != null ? implementation.getBrush()
                        : getBrushByIndex(rangeIndex, getRangeBrushes());
                frame.outline = implementation.getOutline() != null ? implementation.getOutline()
                        : getBrushByIndex(rangeIndex, getRangeOutlines());
                frame.strokeThickness = sanitizeScaleSetting(implementation.getStrokeThickness());
                // Missing per-range extents fall back to the raw ScaleStartExtent for both inner
                // values and the raw ScaleEndExtent for both outer values, not to the sanitised
                // frame extents.
                if (Double.isNaN(frame.startInnerExtent = sanitizeScaleSetting(implementation.getInnerStartExtent()))) {
                    frame.startInnerExtent = getScaleStartExtent();
                }
                if (Double.isNaN(frame.endInnerExtent = sanitizeScaleSetting(implementation.getInnerEndExtent()))) {
                    frame.endInnerExtent = getScaleStartExtent();
                }
                if (Double.isNaN(frame.startOuterExtent = sanitizeScaleSetting(implementation.getOuterStartExtent()))) {
                    frame.startOuterExtent = getScaleEndExtent();
                }
                if (Double.isNaN(frame.endOuterExtent = sanitizeScaleSetting(implementation.getOuterEndExtent()))) {
                    frame.endOuterExtent = getScaleEndExtent();
                }
                // For counterclockwise sweeps, the start and end values of both extent pairs are
                // exchanged.
                if (getScaleSweepDirection() == SweepDirection.COUNTERCLOCKWISE) {
                    double startInnerExtent = frame.startInnerExtent;
                    frame.startInnerExtent = frame.endInnerExtent;
                    frame.endInnerExtent = startInnerExtent;
                    double startOuterExtent = frame.startOuterExtent;
                    frame.startOuterExtent = frame.endOuterExtent;
                    frame.endOuterExtent = startOuterExtent;
                }
                nextFrame.getScaleFrame().getRanges().add(frame);
            }
        }
    }

    private void prepareBacking() {
        RadialGaugeFrame nextFrame = getNextFrame();
        // Here a non-finite multiplier falls back to 1.0 in a single step.
        nextFrame.setRadiusMultiplier(sanitizeScaleSettingToDefault(getRadiusMultiplier(), 1.0));
        BackingFrame backingFrame = nextFrame.getBackingFrame();
        Brush backingBrush = getBackingBrush();
        Brush backingOutline = getBackingOutline();
        double backingStrokeThickness = getBackingStrokeThickness();
        RadialGaugeBackingShape backingShape = getBackingShape();
        double backingOuterExtent = getBackingOuterExtent();
        double backingInnerExtent = getBackingInnerExtent();
        // Non-finite extents and corner radius use the class defaults. An inner extent above the
        // outer one is then swapped, so 0.9 and 0.2 become 0.2 to 0.9.
        if (Double.isInfinite(backingInnerExtent) || Double.isNaN(backingInnerExtent)) {
            backingInnerExtent = BackingInnerExtentDefaultValue;
        }
        if (Double.isInfinite(backingOuterExtent) || Double.isNaN(backingOuterExtent)) {
            backingOuterExtent = BackingOuterExtentDefaultValue;
        }
        double backingCornerRadius = getBackingCornerRadius();
        if (Double.isInfinite(backingCornerRadius) || Double.isNaN(backingCornerRadius)) {
            backingCornerRadius = BackingCornerRadiusDefaultValue;
        }
        if (backingInnerExtent > backingOuterExtent) {
            double swap = backingOuterExtent;
            backingOuterExtent = backingInnerExtent;
            backingInnerExtent = swap;
        }
        RadialGaugeScaler scaler = getScaler();
        double startAngle = scaler.getStartAngle();
        double endAngle = scaler.getEndAngle();
        backingFrame.setBrush(backingBrush);
        backingFrame.setOutline(backingOutline);
        backingFrame.setStrokeThickness(backingStrokeThickness);
        // A CIRCULAR backing keeps only the outer extent, with the angles, corner radius and inner
        // extent set to 0.
        if (backingShape == RadialGaugeBackingShape.CIRCULAR) {
            backingFrame.setCornerRadius(0.0);
            backingFrame.setStartAngle(0.0);
            backingFrame.setEndAngle(0.0);
            backingFrame.setInnerExtent(0.0);
            backingFrame.setOuterExtent(backingOuterExtent);
        } else {
            backingFrame.setCornerRadius(backingCornerRadius);
            // Oversweep degrees become radians, and negative values are clamped to 0. An oversweep
            // of 3 degrees gives about 0.0524.
            double oversweep = getBackingOversweep() * Math.PI / 180.0;
            if (oversweep < 0.0) {
                oversweep = 0.0;
            }
            // If the gap the sweep leaves in a full turn is smaller than the oversweep, the
            // backing falls back to the circular form. A 6.25 radian sweep leaves 0.033, which is
            // below 0.0524.
            if (2 * Math.PI - (endAngle - startAngle) < oversweep) {
                backingFrame.setOversweep(0.0);
                backingFrame.setCornerRadius(0.0);
                backingFrame.setStartAngle(0.0);
                backingFrame.setEndAngle(0.0);
                backingFrame.setInnerExtent(0.0);
                backingFrame.setOuterExtent(backingOuterExtent);
            } else {
                backingFrame.setOversweep(oversweep);
                backingFrame.setStartAngle(startAngle);
                backingFrame.setEndAngle(endAngle);
                backingFrame.setCornerRadius(backingCornerRadius);
                backingFrame.setInnerExtent(backingInnerExtent);
                backingFrame.setOuterExtent(backingOuterExtent);
            }
        }
    }

    public boolean getAnimating() {
        return getAnimator().animationActive();
    }

    /**
     * Every call raises TransitionProgress, even when the value is unchanged. Each animator tick
     * therefore triggers an interpolated render, or at 1 or more, the end-of-transition work.
     */
    public double setTransitionProgress(double progress) {
        double oldProgress = _transitionProgress;
        _transitionProgress = progress;
        onPropertyChanged("TransitionProgress", oldProgress, _transitionProgress);
        return progress;
    }

    public double getTransitionProgress() {
        return _transitionProgress;
    }

    public StackPool__1<Path> setTicks(StackPool__1<Path> pool) {
        _ticks = pool;
        return pool;
    }

    public StackPool__1<Path> getTicks() {
        return _ticks;
    }

    public StackPool__1<Path> setMinorTicks(StackPool__1<Path> pool) {
        _minorTicks = pool;
        return pool;
    }

    public StackPool__1<Path> getMinorTicks() {
        return _minorTicks;
    }

    public StackPool__1<TextBlock> setLabels(StackPool__1<TextBlock> pool) {
        _labels = pool;
        return pool;
    }

    public StackPool__1<TextBlock> getLabels() {
        return _labels;
    }

    public StackPool__1<Path> setRangeShapes(StackPool__1<Path> pool) {
        _rangeShapes = pool;
        return pool;
    }

    public StackPool__1<Path> getRangeShapes() {
        return _rangeShapes;
    }

    protected void dragNeedle(Point point, boolean flag) {
        double valueForPoint = getValueForPoint(point);
        if (getIsNeedleDraggingConstrained()) {
            // The reference is the value one full turn before the end angle. For clockwise sweeps,
            // a value below the minimum becomes the maximum when it is under the midpoint of that
            // reference and the minimum, and the minimum otherwise. With minimum 0 and reference
            // -50, -30 becomes the maximum and -10 the minimum.
            double unscaleValue = unscaleValue(getScaler().getEndAngle() - 2 * Math.PI);
            switch (getScaleSweepDirection()) {
                case CLOCKWISE:
                    if (valueForPoint < getActualMinimumValue()) {
                        if (valueForPoint < (unscaleValue + getActualMinimumValue()) * 0.5) {
                            valueForPoint = getActualMaximumValue();
                            break;
                        }
                        valueForPoint = getActualMinimumValue();
                    }
                    break;
                case COUNTERCLOCKWISE:
                    // Counterclockwise mirrors this above the maximum. With maximum 100 and
                    // reference 150, 110 lies under the midpoint 125 and becomes the maximum,
                    // while 140 becomes the minimum.
                    if (valueForPoint > getActualMaximumValue()) {
                        if (valueForPoint < (unscaleValue + getActualMaximumValue()) * 0.5) {
                            valueForPoint = getActualMaximumValue();
                            break;
                        }
                        valueForPoint = getActualMinimumValue();
                    }
                    break;
                default:
                    break;
            }
        }
        // Value is set only when it differs, so a pointer that stays still does not raise
        // valueChanged or schedule a redraw.
        if (valueForPoint != getValue()) {
            setValue(valueForPoint);
        }
    }

    public void destroy() {
        // Tearing down hands the view a null container.
        provideContainer(null);
    }

    public void provideContainer(Object container) {
        getView().onContainerProvided(container);
    }

    public void onMouseMove(Point point, boolean flag) {
        if (_isDragging) {
            dragNeedle(point, flag);
        }
    }

    public void onMouseDown(Point point, boolean flag) {
        // A drag starts only when dragging is enabled and the press lands inside the needle
        // rectangle, using the touch-sized one when the flag is true.
        if (getIsNeedleDraggingEnabled() && needleContainsPoint(point, flag) && !_isDragging) {
            _isDragging = true;
        }
    }

    public void onMouseUp(Point point) {
        if (_isDragging) {
            // Ends any drag; the release point is not used.
            _isDragging = false;
        }
    }

    public void containerResized() {
        // The gauge itself redraws only when setViewport later sees a different viewport.
        getView().onContainerResized();
    }

    public void flush() {
        getView().flush();
    }

    public GaugeVisualData exportVisualData() {
        GaugeVisualData data = new GaugeVisualData();
        // The viewport is copied into a new Rect. The label, tickmark and range lists start empty,
        // and the view fills them together with the needle data.
        data.setViewport(new Rect(getViewport()._left, getViewport()._top, getViewport()._width, getViewport()._height));
        data.setScaleLabels(new ScaleLabelVisualDataList());
        data.setScaleTickmarks(new ScaleTickmarkVisualDataList());
        data.setRanges(new RangeVisualDataList());
        data.setNeedle(new NeedleVisualData());
        getView().exportViewShapes(data);
        return data;
    }

    public String exportSerializedVisualData() {
        GaugeVisualData data = exportVisualData();
        // Coordinates are scaled by the viewport and converted from device pixels before
        // serialisation.
        data.scaleByViewport();
        data.scaleFromDevicePixels(new VisualDataPixelScalingOptions());
        return data.serialize();
    }

    public FontInfo getFontInfo() {
        return getFont();
    }

    class __closure_XamRadialGauge_PrepareScale {
        /**
         * Holds the current label text for the measuring TextBlock in prepareScale. One instance
         * is reused for every label.
         */
        public String label;
    }

}
