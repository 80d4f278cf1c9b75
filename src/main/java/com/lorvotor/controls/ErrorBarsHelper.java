/*
 * Turns error values into on-screen bar lengths and centre points, using the viewport host for
 * window, viewport and effective viewport rectangles and a numeric axis to convert between data
 * and screen values. Each size method fetches the current view info, builds scaler parameters,
 * maps a reference value and that value plus and minus the error through the axis, and returns the
 * rounded absolute distances through two ByRefParam outputs. Every call reads the host afresh, so
 * nothing is cached between calls.
 */
package com.lorvotor.controls;

class ErrorBarsHelper 
{
	private ISupportsErrorBars _errorBarsHost;
	private ISupportsErrorBars setErrorBarsHost(ISupportsErrorBars value) { _errorBarsHost = value; return value; }
	private ISupportsErrorBars getErrorBarsHost() { return _errorBarsHost; }

	/**
	 * Source of the rectangles read by every size and centre calculation.
	 */
	private IProvidesViewport _viewportHost;
	private IProvidesViewport setViewportHost(IProvidesViewport value) { _viewportHost = value; return value; }
	private IProvidesViewport getViewportHost() { return _viewportHost; }

	public ErrorBarsHelper(ISupportsErrorBars errorBarsHost, IProvidesViewport viewportHost)
	{
		this.setErrorBarsHost(errorBarsHost);
		this.setViewportHost(viewportHost);
	}

	/**
	 * Any calculator type other than PERCENTAGE and DATA counts as independent, so an enum value
	 * not listed here falls on the independent side.
	 */
	public boolean isCalculatorIndependent(IErrorBarCalculator calculator)
	{
		ErrorBarCalculatorType type = calculator.getCalculatorType();
		boolean result = type != ErrorBarCalculatorType.PERCENTAGE && type != ErrorBarCalculatorType.DATA;

		return result;
	}

	/**
	 * Writes position only when the calculator reports a constant position; otherwise the caller's
	 * value is left as it was.
	 */
	public void calculateIndependentErrorBarPosition(IErrorBarCalculator calculator, ByRefParam<Double> position)
	{
		if (calculator.hasConstantPosition())
		{
			position.value = calculator.getPosition();
		}
	}

	/**
	 * Treats errorValue as the reference point and the calculator's independent value as the
	 * spread on either side. Both are mapped through scaler params that also carry the effective
	 * viewport.
	 */
	public void calculateStdDevErrorBarSize(final double errorValue, final IErrorBarCalculator calculator, final NumericAxisBaseImplementation unscaledAxis, final ByRefParam<Double> upperSize, final ByRefParam<Double> lowerSize)
	{
		// Local class used as a mutable holder: the anonymous object below can capture only
		// effectively final locals, so it writes the rectangles into fields of this instance
		// instead.
		class ClosureStdDevErrorBarSize
		{
			public Rect windowRect = null;
			public Rect viewportRect = null;
		}

		ClosureStdDevErrorBarSize closure = new ClosureStdDevErrorBarSize();
		(new Object()
		{ 
			public void invoke() 
			{ 
				ByRefParam<Rect> viewportRect = new ByRefParam(closure.viewportRect);
				ByRefParam<Rect> windowRect = new ByRefParam(closure.windowRect);
				// The host fills both ByRefParams, and their values are copied back into the
				// closure so the code after invoke can read them.
				getViewportHost().getViewportViewInfo(viewportRect, windowRect);
				closure.viewportRect = viewportRect.value;
				closure.windowRect = windowRect.value;
			} 
		}).invoke();
		Rect scaledValueRect = getViewportHost().getEffectiveViewport();
		// This four-argument form adds the effective viewport, unlike the size methods that use
		// getUnscaledValue.
		ScalerParamsImplementation scaledScalerParams = new ScalerParamsImplementation(closure.windowRect, closure.viewportRect, unscaledAxis.getIsInverted(), scaledValueRect);

		double unscaledReferencedValue = unscaledAxis.getScaledValue(errorValue, scaledScalerParams);
		double independentValue = calculator.getIndependentValue();

		double scaledReferencedValue = unscaledAxis.getScaledValue(errorValue + independentValue, scaledScalerParams);

		// Example: errorValue scales to 100.0 and errorValue plus the spread to 120.4, so round
		// gives 20. Math.round returns a long, so sizes are whole units, and abs keeps them
		// non-negative even on an inverted axis, where the difference is negative.
		upperSize.value = (double) Math.abs(Math.round(scaledReferencedValue - unscaledReferencedValue));

		// The lower side reuses the same reference and is computed on its own, so the two sizes
		// are not forced to be equal.
		scaledReferencedValue = unscaledAxis.getScaledValue(errorValue - independentValue, scaledScalerParams);
		lowerSize.value = (double) Math.abs(Math.round(scaledReferencedValue - unscaledReferencedValue));
	}

	/**
	 * Takes independentValue as a screen coordinate. It is unscaled back to data space, shifted by
	 * the calculator's independent value in each direction, scaled again, and measured against the
	 * original coordinate.
	 */
	public void calculateIndependentErrorBarSize(final double independentValue, final IErrorBarCalculator calculator, final NumericAxisBaseImplementation unscaledAxis, final ByRefParam<Double> upperSize, final ByRefParam<Double> lowerSize)
	{
		class ClosureIndependentErrorBarSize
		{
			public Rect windowRect = null;
			public Rect viewportRect = null;
		}

		ClosureIndependentErrorBarSize closure = new ClosureIndependentErrorBarSize();
		(new Object()
		{ 
			public void invoke() 
			{ 
				ByRefParam<Rect> viewportRect = new ByRefParam(closure.viewportRect);
				ByRefParam<Rect> windowRect = new ByRefParam(closure.windowRect);
				getViewportHost().getViewportViewInfo(viewportRect, windowRect);
				closure.viewportRect = viewportRect.value;
				closure.windowRect = windowRect.value;
			} 
		}).invoke();
		// Three-argument scaler params leave out the effective viewport.
		ScalerParamsImplementation unscaledScalerParams = new ScalerParamsImplementation(closure.windowRect, closure.viewportRect, unscaledAxis.getIsInverted());

		// Holds the data-space value of the screen coordinate independentValue.
		double scaledReferencedValue = unscaledAxis.getUnscaledValue(independentValue, unscaledScalerParams);

		// Here the calculator's independent value is the error amount, not a position.
		double errorValue = calculator.getIndependentValue();
		double virtualReferencedValue = unscaledAxis.getScaledValue(scaledReferencedValue + errorValue, unscaledScalerParams);

		// Example: independentValue 200, data value 5, error 1; if 6 scales to 180.6, the upper
		// size is abs(round(-19.4)) = 19.
		upperSize.value = (double) Math.abs(Math.round(virtualReferencedValue - independentValue));

		virtualReferencedValue = unscaledAxis.getScaledValue(scaledReferencedValue - errorValue, unscaledScalerParams);
		lowerSize.value = (double) Math.abs(Math.round(virtualReferencedValue - independentValue));
	}

	/**
	 * Same round trip as the independent size, except that the calculator supplies the error as a
	 * function of the point's data value, so the error can vary from point to point.
	 */
	public void calculateDependentErrorBarSize( double independentValue,  IErrorBarCalculator calculator,  NumericAxisBaseImplementation unscaledAxis,  ByRefParam<Double> upperSize,  ByRefParam<Double> lowerSize)
	{
		class ClosureDependentErrorBarSize
		{
			public Rect windowRect = null;
			public Rect viewportRect = null;
		}

		ClosureDependentErrorBarSize closure = new ClosureDependentErrorBarSize();
		(new Object()
		{ 
			public void invoke() 
			{ 
				ByRefParam<Rect> viewportRect = new ByRefParam(closure.viewportRect);
				ByRefParam<Rect> windowRect = new ByRefParam(closure.windowRect);
				getViewportHost().getViewportViewInfo(viewportRect, windowRect);
				closure.viewportRect = viewportRect.value;
				closure.windowRect = windowRect.value;
			} 
		}).invoke();
		ScalerParamsImplementation unscaledScalerParams = new ScalerParamsImplementation(closure.windowRect, closure.viewportRect, unscaledAxis.getIsInverted());

		double scaledReferencedValue = unscaledAxis.getUnscaledValue(independentValue, unscaledScalerParams);

		// The error is requested at the data-space value, not at the screen coordinate.
		double errorValue = calculator.getDependentValue(scaledReferencedValue);
		double virtualReferencedValue = unscaledAxis.getScaledValue(scaledReferencedValue + errorValue, unscaledScalerParams);

		upperSize.value = (double) Math.abs(Math.round(virtualReferencedValue - independentValue));

		virtualReferencedValue = unscaledAxis.getScaledValue(scaledReferencedValue - errorValue, unscaledScalerParams);
		lowerSize.value = (double) Math.abs(Math.round(virtualReferencedValue - independentValue));
	}

	/**
	 * Variant for an error measured against a second axis: both scaler params share the current
	 * window and viewport and differ only in the inversion flag taken from each axis.
	 */
	public void calculateDependentErrorBarSize( double independentValue,  IErrorBarCalculator calculator,  NumericAxisBaseImplementation axis,  NumericAxisBaseImplementation errorAxis,  ByRefParam<Double> upperSize,  ByRefParam<Double> lowerSize)
	{
		class ClosureDependentErrorBarSize
		{
			public Rect windowRect = null;
			public Rect viewportRect = null;
		}

		ClosureDependentErrorBarSize closure = new ClosureDependentErrorBarSize();
		(new Object()
		{ 
			public void invoke() 
			{ 
				ByRefParam<Rect> viewportRect = new ByRefParam(closure.viewportRect);
				ByRefParam<Rect> windowRect = new ByRefParam(closure.windowRect);
				getViewportHost().getViewportViewInfo(viewportRect, windowRect);
				closure.viewportRect = viewportRect.value;
				closure.windowRect = windowRect.value;
			} 
		}).invoke();
		ScalerParamsImplementation axisScalerParams = new ScalerParamsImplementation(closure.windowRect, closure.viewportRect, axis.getIsInverted());
		ScalerParamsImplementation erroredAxisScalerParams = new ScalerParamsImplementation(closure.windowRect, closure.viewportRect, errorAxis.getIsInverted());

		// Unscaling uses the first axis's own inversion flag.
		double unscaledIndependentValue = axis.getUnscaledValue(independentValue, axisScalerParams);

		double errorValue = calculator.getDependentValue(unscaledIndependentValue);
		// Both the upper and lower ends are scaled through axis using the params that carry
		// errorAxis's inversion flag.
		double errorBarValue = axis.getScaledValue(unscaledIndependentValue + errorValue, erroredAxisScalerParams);

		upperSize.value = (double) Math.abs(Math.round(errorBarValue - independentValue));

		errorBarValue = axis.getScaledValue(unscaledIndependentValue - errorValue, erroredAxisScalerParams);
		lowerSize.value = (double) Math.abs(Math.round(errorBarValue - independentValue));
	}

	/**
	 * Same round trip as the other size methods, but with a data-space error supplied by the
	 * caller, so no calculator is consulted.
	 */
	public void calculateFromUnscaledErrorBarValue( double independentValue,  double unscaledErrorBarValue,  NumericAxisBaseImplementation unscaledAxis,  ByRefParam<Double> upperSize,  ByRefParam<Double> lowerSize)
	{
		class ClosureFromUnscaledErrorBarValue
		{
			public Rect windowRect = null;
			public Rect viewportRect = null;
		}

		ClosureFromUnscaledErrorBarValue closure = new ClosureFromUnscaledErrorBarValue();
		(new Object()
		{ 
			public void invoke() 
			{ 
				ByRefParam<Rect> viewportRect = new ByRefParam(closure.viewportRect);
				ByRefParam<Rect> windowRect = new ByRefParam(closure.windowRect);
				getViewportHost().getViewportViewInfo(viewportRect, windowRect);
				closure.viewportRect = viewportRect.value;
				closure.windowRect = windowRect.value;
			} 
		}).invoke();
		ScalerParamsImplementation unscaledScalerParams = new ScalerParamsImplementation(closure.windowRect, closure.viewportRect, unscaledAxis.getIsInverted());

		double scaledReferencedValue = unscaledAxis.getUnscaledValue(independentValue, unscaledScalerParams);

		// The caller's error is added in data space, so its screen length depends on where the
		// point sits on the axis.
		double virtualReferencedValue = unscaledAxis.getScaledValue(scaledReferencedValue + unscaledErrorBarValue, unscaledScalerParams);

		upperSize.value = (double) Math.abs(Math.round(virtualReferencedValue - independentValue));

		virtualReferencedValue = unscaledAxis.getScaledValue(scaledReferencedValue - unscaledErrorBarValue, unscaledScalerParams);
		lowerSize.value = (double) Math.abs(Math.round(virtualReferencedValue - independentValue));
	}

	/**
	 * Only STANDARD_DEVIATION bars move: their X becomes the scaled position of independentValue
	 * while Y keeps the original point's value. Every other type keeps the original point, and
	 * both coordinates are rounded to whole units.
	 */
	public Point calculateErrorBarCenterHorizontal( IErrorBarCalculator calculator,  NumericAxisBaseImplementation unscaledAxis,  Point originalCenterPoint,  double independentValue)
	{
		class ClosureCenterHorizontal
		{
			public Rect windowRect;
			public Rect viewportRect;
		}
		ClosureCenterHorizontal closure = new ClosureCenterHorizontal();

		Point centerPoint = new Point();
		if (calculator.getCalculatorType() == ErrorBarCalculatorType.STANDARD_DEVIATION)
		{
			(new Object()
			{ 
				public void invoke() 
				{ 
					ByRefParam<Rect> viewportRect = new ByRefParam(closure.viewportRect);
					ByRefParam<Rect> windowRect = new ByRefParam(closure.windowRect);
					getViewportHost().getViewportViewInfo(viewportRect, windowRect);
					closure.viewportRect = viewportRect.value;
					closure.windowRect = windowRect.value;
				} 
			}).invoke();
			Rect scaledValueRect = getViewportHost().getEffectiveViewport();
			ScalerParamsImplementation scaledScalerParams = new ScalerParamsImplementation(closure.windowRect, closure.viewportRect, unscaledAxis.getIsInverted(), scaledValueRect);

			// Uses the effective viewport, like the standard deviation size calculation.
			double scaledReferencedValue = unscaledAxis.getScaledValue(independentValue, scaledScalerParams);

			centerPoint.setX(Math.round(scaledReferencedValue));
			centerPoint.setY(Math.round(originalCenterPoint.getY()));
		}
		else
		{
			centerPoint.setX(Math.round(originalCenterPoint.getX()));
			centerPoint.setY(Math.round(originalCenterPoint.getY()));
		}

		return centerPoint;
	}

	/**
	 * Mirror of the horizontal case: for STANDARD_DEVIATION the Y coordinate becomes the scaled
	 * independentValue and X is kept; other types keep the original point.
	 */
	public Point calculateErrorBarCenterVertical( IErrorBarCalculator calculator,  NumericAxisBaseImplementation unscaledAxis,  Point originalCenterPoint,  double independentValue)
	{
		class ClosureCenterVertical
		{
			public Rect windowRect;
			public Rect viewportRect;
		}
		ClosureCenterVertical closure = new ClosureCenterVertical();

		Point centerPoint = new Point();
		if (calculator.getCalculatorType() == ErrorBarCalculatorType.STANDARD_DEVIATION)
		{
			(new Object()
			{ 
				public void invoke() 
				{ 
					ByRefParam<Rect> viewportRect = new ByRefParam(closure.viewportRect);
					ByRefParam<Rect> windowRect = new ByRefParam(closure.windowRect);
					getViewportHost().getViewportViewInfo(viewportRect, windowRect);
					closure.viewportRect = viewportRect.value;
					closure.windowRect = windowRect.value;
				} 
			}).invoke();
			Rect scaledValueRect = getViewportHost().getEffectiveViewport();
			ScalerParamsImplementation scaledScalerParams = new ScalerParamsImplementation(closure.windowRect, closure.viewportRect, unscaledAxis.getIsInverted(), scaledValueRect);

			double scaledReferencedValue = unscaledAxis.getScaledValue(independentValue, scaledScalerParams);

			centerPoint.setX(Math.round(originalCenterPoint.getX()));
			centerPoint.setY(Math.round(scaledReferencedValue));
		}
		else
		{
			centerPoint.setX(Math.round(originalCenterPoint.getX()));
			centerPoint.setY(Math.round(originalCenterPoint.getY()));
		}

		return centerPoint;
	}

	public void addErrorBarHorizontal( PathGeometry geometry,  Point centerPoint,  double errorBarSize,  boolean underline)
	{
	}

	public void addErrorBarVertical( PathGeometry geometry,  Point centerPoint,  double errorBarSize,  boolean underline)
	{
	}
}
