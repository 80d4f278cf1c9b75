package com.lorvotor.controls;

/**
 * Holds the gauge's properties, its view, the pooled label, tick and range visuals, and the scaler
 * that maps values to angles. Drawing is handed to the view created in the constructor.
 */
class XamRadialGaugeImplementation extends Control {

	/**
	 * Order matters here. The view must exist before the pools are built, because every pool
	 * callback is bound to getView() when it is created. The scaler comes last because it reads
	 * property values.
	 */
	public XamRadialGaugeImplementation() {
		{
			// The view is created and initialised first. Each pool callback below names it as its
			// target, so a null view at that point would leave the pools bound to nothing.
			this.setView(new XamRadialGaugeView(this));
			this.getView().onInit();
		}
		{
			// Starts empty so the geometry methods have a rectangle to read before the first
			// layout. With zero width and height, every radius they compute is 0.
			this._viewport = Rect.getEmpty();
		}
		// All three frames are allocated up front, so code that reads the previous, next or
		// current frame never meets null, even before the first render.
		this.setPreviousFrame(new RadialGaugeFrame());
		this.setNextFrame(new RadialGaugeFrame());
		this.setCurrentFrame(new RadialGaugeFrame());
		this.setRanges(new RadialGaugeRangeCollection());
		this.setIsDirty(true);
		// The animator runs from 0 to 1. Its duration is whatever TransitionDuration holds at this
		// moment of construction.
		this.setAnimator(new DoubleAnimator(0d, 1d, this.getTransitionDuration()));
		// combine keeps any handler the animator already had and appends this one, rather than
		// replacing it.
		this.getAnimator().setPropertyChanged(FunctionDelegate.combine(this.getAnimator().getPropertyChanged(), new PropertyChangedEventHandler(this, "Lorvotor.Controls.Gauges.XamRadialGauge.Animator_PropertyChanged") {
			@Override
			public void invoke(Object sender, PropertyChangedEventArgs args) {
				animator_PropertyChanged(sender, args);
			}
		}));
		// The class itself is the default style key. Labels are pooled TextBlocks, and the pool
		// calls back into the view to create, activate, deactivate and destroy them.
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
		// Major ticks get their own pool even though they share the path callbacks with minor
		// ticks. This keeps the two kinds counted and reused apart.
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
		// Range shapes use the range-specific path callbacks, unlike the two tick pools.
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
		// Built from the actual bounds (0 and 100 until changed) and the current start angle, end
		// angle and sweep direction. These are passed by value, so later changes to the properties
		// do not reach this scaler unless a new one is set.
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
		// Relies on the scaler being set; the constructor always sets one.
		return this.getScaler().scale(value);
	}

	/**
	* Unscales a radian angle to a value
	*
	* @param angle The angle to scale
	* @return The value associated with the given angle
	*/
	public double unscaleValue(double angle) {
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
		// Angle from the gauge center to the point, in radians, which is the unit the window
		// checks below and the scaler work in.
		double cy = center.getY();		double angle = GeometryUtil.getAngleTo(new Point(cx, cy), p);
		// Brings the angle into the scaler's start-to-end window, with at most one turn each way.
		// Example: with a start of 2.36 and an end of 7.07 radians, a point at 0.5 radians becomes
		// 6.78, which lies inside the scale.
		if (this.getScaler() != null && angle < this.getScaler().getStartAngle()) {
			angle += 2 * Math.PI;
		}
		// Runs after the upward shift, so an angle pushed past the end by that shift is moved
		// back. An angle outside the window on both sides therefore ends where it started. Both
		// checks are skipped when there is no scaler.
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
		// The radius is half the smaller viewport side, times the multiplier, times the factor.
		// Example: a 200 by 100 viewport with multiplier 0.8 and factor 0.5 gives 50 × 0.8 × 0.5 =
		// 20.
		double r = Math.min(this.getViewport()._width / 2d, this.getViewport()._height / 2d) * this.getRadiusMultiplier() * radiusFactor;		Point center = this.getGaugeCenter();
		double cx = center.getX();
		// Polar to cartesian around the gauge center. A theta of 0 places the point at (cx + r,
		// cy).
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
		// A null or empty collection yields null rather than failing. The index wraps so the
		// brushes repeat: with 3 brushes, index 4 returns the brush at 1.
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
		// Returns the stored value, as every setter in this class does.
		this._view = value;
		return value;	}
	/**
	* Gets or sets the view for the radial gauge.
	*/
	protected XamRadialGaugeView getView() {
		return this._view;
	}
	private XamRadialGaugeView _view;
	private Rect _viewport;
	//endregion Protected Properties



	//region Event Handlers
	private void animator_PropertyChanged(Object sender, PropertyChangedEventArgs e) {
		this.setTransitionProgress(this.getAnimator().getTransitionProgress());
	}

	public DoubleAnimator setAnimator(DoubleAnimator value) {
		this._animator = value;
		return value;	}
	public DoubleAnimator getAnimator() {
		return this._animator;
	}
	private DoubleAnimator _animator;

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
		// Only stores the property. ActualMinimumValue and the scaler are not updated here.
		this.setValue(minimumValueProperty, value);		return value;
	}
	/**
	* Gets or sets the minmum value for the scale of the gauge.
	*/
	public double getMinimumValue() {
		// The stored value is unboxed to double, so the property must hold a Double. The other
		// double getters below follow the same rule.
		return (Double)this.getValue(minimumValueProperty);
	}
	/**
	* Property to track the actual minimum value after any needed adjustments.
	*/
	public double setActualMinimumValue(double value) {
		// A plain field, not a dependency property, so setting it raises no change notification
		// and does not touch the scaler.
		this._actualMinimumValue = value;
		return value;	}
	/**
	* Property to track the actual minimum value after any needed adjustments.
	*/
	public double getActualMinimumValue() {
		return this._actualMinimumValue;
	}
	/**
	 * This default, and the one for the maximum, are assigned before the constructor body runs, so
	 * the scaler built there starts with the range 0 to 100.
	 */
	private double _actualMinimumValue = 0d;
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
		// Only stores the property. ActualMaximumValue and the scaler are not updated here.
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
		// A plain field like the actual minimum. Setting it leaves the scaler's own copy
		// unchanged.
		this._actualMaximumValue = value;
		return value;	}
	/**
	* Property to track the actual maximum value after any needed adjustments.
	*/
	public double getActualMaximumValue() {
		return this._actualMaximumValue;
	}
	private double _actualMaximumValue = 100d;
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
		// Calls the inherited two-argument setValue with the property key, not this one-argument
		// overload, so it does not recurse.
		this.setValue(valueProperty, value);		return value;
	}
	/**
	* Gets or sets the Value of the gauge
	*/
	public double getValue() {
		// Calls the inherited getValue with the property key. The result is unboxed, so the
		// property must hold a Double.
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
		// A direct cast, so the stored value must be a SweepDirection or null.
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
		// Given in milliseconds. The constructor reads it once, to build the animator.
		this.setValue(transitionDurationProperty, value);		return value;
	}
	/**
	* Gets or sets the number of milliseconds to take to transition from one value/angle to another.
	*/
	public int getTransitionDuration() {
		// Unboxed as Integer, so this property must hold an Integer, not a Double.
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
}
