package com.lorvotor.controls;

import java.util.HashMap;

/**
 * Holds the gauge's property name strings, their default values, the static DependencyProperty
 * handles, and the per-instance drawing state. The handles are neither final nor initialized here,
 * so each one reads as null until it is assigned.
 */
class XamRadialGaugeImplementation extends Control
{
	/**
	 * Default values are paired with the name constant that follows them. Properties without a
	 * default constant here take their defaults from wherever they are registered.
	 */
	public static final double BackingCornerRadiusDefaultValue = 4.0;

	public static final String BackingCornerRadiusPropertyName = "BackingCornerRadius";

	/**
	 * The backing defaults keep inner below outer: 0.12 against 0.82.
	 */
	public static final double BackingInnerExtentDefaultValue = 0.12;

	public static final String BackingInnerExtentPropertyName = "BackingInnerExtent";

	public static final double BackingOuterExtentDefaultValue = 0.82;

	public static final String BackingOuterExtentPropertyName = "BackingOuterExtent";

	public static final String BackingOutlinePropertyName = "BackingOutline";

	public static final String BackingOversweepPropertyName = "BackingOversweep";

	/**
	 * This default belongs to ScaleOversweep, even though it sits among the backing constants.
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
	 * The default label extent of 0.65 lies beyond the default tick and scale end of 0.57.
	 */
	public static final double LabelExtentDefaultValue = 0.650;
	public static final String LabelExtentPropertyName = "LabelExtent";

	public static final double MaximumValueDefaultValue = 100.0;

	public static final String MaximumValuePropertyName = "MaximumValue";

	public static final double MinimumValueDefaultValue = 0.0;

	public static final String MinimumValuePropertyName = "MinimumValue";

	/**
	 * The default minor tick span, 0.54 to 0.57, lies inside the major tick span, 0.50 to 0.57.
	 * Both share the same end extent.
	 */
	public static final double MinorTickEndExtentDefaultValue = 0.57;

	public static final String MinorTickEndExtentPropertyName = "MinorTickEndExtent";

	public static final double MinorTickStartExtentDefaultValue = 0.54;

	public static final String MinorTickStartExtentPropertyName = "MinorTickStartExtent";

	public static final double MinorTickStrokeThicknessDefaultValue = 2.0;

	public static final String MinorTickStrokeThicknessPropertyName = "MinorTickStrokeThickness";

	public static final String MinorTickBrushPropertyName = "MinorTickBrush";

	public static final String MinorTickCountPropertyName = "MinorTickCount";

	public static final double TickEndExtentDefaultValue = 0.57;

	public static final String TickEndExtentPropertyName = "TickEndExtent";

	public static final double TickStartExtentDefaultValue = 0.5;

	public static final String TickStartExtentPropertyName = "TickStartExtent";

	public static final double TickStrokeThicknessDefaultValue = 3.0;

	public static final String TickStrokeThicknessPropertyName = "TickStrokeThickness";

	public static final String TickBrushPropertyName = "TickBrush";

	public static final String FontBrushPropertyName = "FontBrush";

	public static final String BackingBrushPropertyName = "BackingBrush";

	public static final String ScaleBrushPropertyName = "ScaleBrush";

	public static final String FontPropertyName = "Font";

	/**
	 * The default scale span, 0.50 to 0.57, is the same as the default major tick span.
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
	 * The name string is "NeedleStartWidth" and lacks the "Ratio" suffix that the constant's own
	 * name carries. Anything that matches on property names must use this exact string.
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

	public static final String TransitionProgressPropertyName = "TransitionProgress";

	public static final String RangeBrushesPropertyName = "RangeBrushes";

	public static final String RangeOutlinesPropertyName = "RangeOutlines";

	public static final String ValuePropertyName = "Value";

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
	 * Both maps are keyed by String and hold Integer values. They are static, so every gauge
	 * instance shares them.
	 */
	private static HashMap<String, Integer> __switch_XamRadialGauge_OnPropertyChanged0;

	private static HashMap<String, Integer> __switch_XamRadialGauge_OnPropertyChanged1;

	private DoubleAnimator _animator;

	/**
	 * Three frame references are kept: previous, current and next. None is initialized here, so
	 * each is null until assigned.
	 */
	private RadialGaugeFrame _currentFrame;

	/**
	 * Defaults to false.
	 */
	private boolean _isDirty;

	/**
	 * The pools and the matching _displayed* lists below are kept separately per element kind:
	 * labels, major ticks, minor ticks and range shapes.
	 */
	private StackPool__1<TextBlock> _labels;

	private StackPool__1<Path> _minorTicks;

	private List__1<Point> _needleBoundingPoints;

	private List__1<Point> _needleTouchBoundingPoints;

	private RadialGaugeFrame _nextFrame;

	private RadialGaugeFrame _previousFrame;

	private StackPool__1<Path> _rangeShapes;

	private RadialGaugeScaler _scaler;

	private StackPool__1<Path> _ticks;

	private XamRadialGaugeView _view;

	/**
	 * The actual range starts at the declared defaults, 0.0 to 100.0. It therefore holds a usable,
	 * non-empty span before any minimum or maximum is ever set.
	 */
	private double _actualMinimumValue = MinimumValueDefaultValue;
	private double _actualMaximumValue = MaximumValueDefaultValue;
	private boolean _isDragging = false;
	/**
	 * Each of these handlers stays null until one is assigned, so callers must null-check before
	 * invoking it.
	 */
	public FormatRadialGaugeLabelHandler formatLabel = null;
	public AlignRadialGaugeLabelHangler alignLabel = null;
	public DoubleValueChangedEventHandler valueChanged = null;
	/**
	 * Both dimensions start as NaN. NaN compares unequal to every double, including itself, so a
	 * numeric comparison against the first real size never finds it unchanged.
	 */
	private Size _lastSize = new Size(Double.NaN, Double.NaN);
	/**
	 * Each list is created empty and non-null with its element type given, so it can be iterated
	 * before anything is added.
	 */
	private List__1<TextBlock> _displayedLabels = new List__1<TextBlock>(new TypeInfo(TextBlock.class));
	private List__1<Path> _displayedTicks = new List__1<Path>(new TypeInfo(Path.class));
	private List__1<Path> _displayedRanges = new List__1<Path>(new TypeInfo(Path.class));
	private List__1<Path> _displayedMinorTicks = new List__1<Path>(new TypeInfo(Path.class));
	/**
	 * Transition progress starts at 0.0.
	 */
	private double _transitionProgress = 0.0;
	/**
	 * No initializer, so the viewport is null until it is assigned.
	 */
	private Rect _viewport;
}
