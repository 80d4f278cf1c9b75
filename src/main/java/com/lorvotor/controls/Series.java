/*
 * Wraps a SeriesImplementation in a public series API. The constructor registers the wrapper as
 * the implementation's external object, so the same kind of link can be followed back from
 * implementation objects to public ones. Most members delegate to the implementation. On the way
 * in and out they convert public Brush, Point and Rect values to internal ones and back through
 * APIConverters. Tooltip, data source and legend values are wrapped or unwrapped so callers see
 * their own objects. The two easing functions are also kept in local fields, because the
 * implementation only ever receives adapters around them.
 */
package com.lorvotor.controls;

public abstract class Series
{
	/**
	 * The caller's easing function exactly as passed in. The implementation gets only an
	 * EasingFunctionAdapter around it, so getTransitionEasingFunction reads this field and not the
	 * implementation.
	 */
	private EasingFunction _transitionEasingFunction = null;
	/**
	 * Kept locally for the same reason as the field above, but for the transition-in easing
	 * function.
	 */
	private EasingFunction _transitionInEasingFunction = null;

	/**
	 * Package-private, so only code in com.lorvotor.controls can reach the wrapped implementation.
	 */
	SeriesImplementation getImplementation()
	{
		return this.__SeriesImplementation;
	}
	
	private SeriesImplementation __SeriesImplementation;
	
	/**
	 * Package-private, so concrete series in this package supply their own implementation. Calling
	 * setExternalObject links the implementation back to this wrapper. A null implementation fails
	 * on that call.
	 */
	Series(SeriesImplementation implementation)
	{
		this.__SeriesImplementation = implementation;
		implementation.setExternalObject(this);
	}
	
	public SeriesViewerBaseView getSeriesViewer() {
		// This returns the public view stored as the viewer's external object, not the internal
		// viewer, or null while the series is in no viewer. The cast throws ClassCastException if
		// that object is of another type.
		if (this.__SeriesImplementation.getSeriesViewer() == null)
			return null;
		return ((SeriesViewerBaseView)(this.__SeriesImplementation.getSeriesViewer().getExternalObject()));
	}
	
	public String getName() {
		return this.__SeriesImplementation.getName();
	}
	public void setName(String inVal) {
		this.__SeriesImplementation.setName(inVal);
	}
	
	public ChartToolTipAdapter getToolTip() {
		// The implementation holds the ChartToolTipContent built by setToolTip, and this unwraps
		// it back to the adapter; null when no tooltip is set. The cast throws if another kind of
		// tooltip was set on the implementation directly.
		if (this.__SeriesImplementation.getToolTip() == null)
			return null;
		return ((ChartToolTipContent)this.__SeriesImplementation.getToolTip()).getAdapter();
	}
	public void setToolTip(ChartToolTipAdapter inVal) {
		if (inVal == null)
		{
			this.__SeriesImplementation.setToolTip(null);
		}
		else
		{
			// The adapter is wrapped together with its own context. getToolTip later casts to
			// ChartToolTipContent and calls getAdapter, so tooltips must be set through this
			// method for that cast to hold.
			ChartToolTipContent targetVal = new ChartToolTipContent(inVal, inVal.getContext());
			this.__SeriesImplementation.setToolTip(targetVal);
		}
	}
	
	public Object getDataSource() {
		// Casting null is allowed, so a series with no items source returns null below. An items
		// source set directly on the implementation with another type makes this cast throw.
		CollectionWrapper itemsSource = (CollectionWrapper)this.__SeriesImplementation.getItemsSource();
		if (itemsSource == null)
			return null;
		return itemsSource.getInner();
	}
	public void setDataSource(Object inVal) {
		if (inVal == null)
		{
			this.__SeriesImplementation.setItemsSource(null);
		}
		else
		{
			// Any object is accepted and wrapped. getDataSource returns it through getInner
			// instead of returning the wrapper.
			CollectionWrapper targetVal = new CollectionWrapper(inVal);
			this.__SeriesImplementation.setItemsSource(targetVal);
		}
	}
	
	public double getThickness() {
		return this.__SeriesImplementation.getThickness();
	}
	public void setThickness(double inVal) {
		
		// Forwards with unit 1 to the two-argument form, so the value still passes through
		// APIHelpers.toMarginPixelUnits.
		this.setThickness(1, inVal);
	}
	public void setThickness(int unit, double inVal) {
		
		// The implementation stores only the converted value. getThickness therefore returns that
		// value, not the number and unit the caller passed in.
		double targetVal = APIHelpers.toMarginPixelUnits(unit, inVal);
		
		this.__SeriesImplementation.setThickness(targetVal);
	}
	
	public double getResolution() {
		return this.__SeriesImplementation.getResolution();
	}
	public void setResolution(double inVal) {
		
		// Same default unit as setThickness(double).
		this.setResolution(1, inVal);
	}
	public void setResolution(int unit, double inVal) {
		
		// As with thickness, getResolution later returns only this converted value.
		double targetVal = APIHelpers.toMarginPixelUnits(unit, inVal);
		
		this.__SeriesImplementation.setResolution(targetVal);
	}
	
	public LegendViewBase getLegend() {
		LegendBaseImplementation legend = this.__SeriesImplementation.getLegend();
		if (legend == null)
			return null;
		// Maps the implementation legend back to its public view through the external-object link.
		// The cast assumes that link was made by a LegendViewBase.
		return (LegendViewBase)legend.getExternalObject();
	}
	public void setLegend(LegendViewBase inVal) {
		if (inVal == null)
		{
			this.__SeriesImplementation.setLegend(null);
			return;
		}
		// The implementation only knows implementation legends, so the public view is unwrapped
		// before storing.
		LegendBaseImplementation targetVal = inVal.getImplementation();
		this.__SeriesImplementation.setLegend(targetVal);
	}
	
	public EasingFunction getTransitionEasingFunction() {
		return this._transitionEasingFunction;
		
	}
	public void setTransitionEasingFunction(EasingFunction inVal) {
		// The field is updated before the null check, so clearing the function also makes the
		// getter return null.
		this._transitionEasingFunction = inVal;
		if (inVal == null)
		{
			this.__SeriesImplementation.setTransitionEasingFunction(null);
			return;
		}
		// Each call creates a new adapter, even when the same easing function is set again.
		this.__SeriesImplementation.setTransitionEasingFunction(new EasingFunctionAdapter(inVal));

	}
	
	public EasingFunction getTransitionInEasingFunction() {
		return this._transitionInEasingFunction;
		
	}
	public void setTransitionInEasingFunction(EasingFunction inVal) {
		// Same store-then-adapt order as setTransitionEasingFunction, but for the transition-in
		// easing function.
		this._transitionInEasingFunction = inVal;
		if (inVal == null)
		{
			this.__SeriesImplementation.setTransitionInEasingFunction(null);
			return;
		}
		this.__SeriesImplementation.setTransitionInEasingFunction(new EasingFunctionAdapter(inVal));

	}
	
	public boolean getIsLegendItemVisible() {
		// Any visibility other than VISIBLE reads as false, not just COLLAPSED.
		return this.__SeriesImplementation.getLegendItemVisibility() == Visibility.VISIBLE;
	}
	public void setIsLegendItemVisible(boolean inVal) {
		// False maps to COLLAPSED, so setting false and reading back gives false.
		this.__SeriesImplementation.setLegendItemVisibility(inVal ? Visibility.VISIBLE : Visibility.COLLAPSED);
	}
	
	/**
	 * Read-only counterpart to getLegend. It maps back to the public view in the same way and has
	 * the same cast assumption.
	 */
	public LegendViewBase getActualLegend() {
		LegendBaseImplementation actualLegend = this.__SeriesImplementation.getActualLegend();
		if (actualLegend == null)
			return null;
		return (LegendViewBase)actualLegend.getExternalObject();
	}
	
	/**
	 * The flags from here through getIsUsableInLegend are read-only and forwarded unchanged from
	 * the implementation.
	 */
	public boolean getIsAnnotationLayer() {
		return this.__SeriesImplementation.getIsAnnotationLayer();
	}
	
	public boolean getIsVertical() {
		return this.__SeriesImplementation.getIsVertical();
	}
	
	public boolean getIsPolar() {
		return this.__SeriesImplementation.getIsPolar();
	}
	
	public boolean getIsScatter() {
		return this.__SeriesImplementation.getIsScatter();
	}
	
	public boolean getIsRadial() {
		return this.__SeriesImplementation.getIsRadial();
	}
	
	public boolean getIsStacked() {
		return this.__SeriesImplementation.getIsStacked();
	}
	
	public boolean getIsFinancial() {
		return this.__SeriesImplementation.getIsFinancial();
	}
	
	public boolean getIsRange() {
		return this.__SeriesImplementation.getIsRange();
	}
	
	public boolean getIsCategory() {
		return this.__SeriesImplementation.getIsCategory();
	}
	
	public boolean getIsGeographic() {
		return this.__SeriesImplementation.getIsGeographic();
	}
	
	public boolean getIsDefaultCrosshairBehaviorDisabled() {
		return this.__SeriesImplementation.getIsDefaultCrosshairBehaviorDisabled();
	}
	
	public boolean getIsDefaultTooltipBehaviorDisabled() {
		return this.__SeriesImplementation.getIsDefaultTooltipBehaviorDisabled();
	}
	
	public boolean getHasMarkers() {
		return this.__SeriesImplementation.getHasMarkers();
	}
	
	public boolean getIsIndexed() {
		return this.__SeriesImplementation.getIsIndexed();
	}
	
	public boolean getIsUsableInLegend() {
		return this.__SeriesImplementation.getIsUsableInLegend();
	}
	public CustomRenderTemplate getLegendItemBadgeTemplate() {
		// DVAPIConverters converts the template in both directions, so getter and setter pass
		// through the same converter.
		return DVAPIConverters.convertDataTemplate(this.__SeriesImplementation.getLegendItemBadgeTemplate());
	}
	public void setLegendItemBadgeTemplate(CustomRenderTemplate inVal) {
		this.__SeriesImplementation.setLegendItemBadgeTemplate(DVAPIConverters.convertDataTemplate(inVal));
	}

	public int getTransitionDuration() {
		return this.__SeriesImplementation.getTransitionDuration();
	}
	public void setTransitionDuration(int inVal) {
		this.__SeriesImplementation.setTransitionDuration(inVal);
	}
	
	public Object getTitle() {
		return this.__SeriesImplementation.getTitle();
	}
	public void setTitle(Object inVal) {
		this.__SeriesImplementation.setTitle(inVal);
	}
	
	public com.lorvotor.graphics.Brush getBrush() {
		// Brushes are converted at both ends. Public callers never see the implementation's brush
		// type.
		return APIConverters.convertBrush(this.__SeriesImplementation.getBrush());
	}
	public void setBrush(com.lorvotor.graphics.Brush inVal) {
		this.__SeriesImplementation.setBrush(APIConverters.convertBrush(inVal));
	}
	
	/**
	 * Read-only, with the same brush conversion as getBrush.
	 */
	public com.lorvotor.graphics.Brush getActualBrush() {
		return APIConverters.convertBrush(this.__SeriesImplementation.getActualBrush());
	}
	
	public com.lorvotor.graphics.Brush getOutline() {
		return APIConverters.convertBrush(this.__SeriesImplementation.getOutline());
	}
	public void setOutline(com.lorvotor.graphics.Brush inVal) {
		this.__SeriesImplementation.setOutline(APIConverters.convertBrush(inVal));
	}
	
	/**
	 * Read-only, with the same brush conversion as getOutline.
	 */
	public com.lorvotor.graphics.Brush getActualOutline() {
		return APIConverters.convertBrush(this.__SeriesImplementation.getActualOutline());
	}
	
	public boolean getIsHighlightingEnabled() {
		return this.__SeriesImplementation.getIsHighlightingEnabled();
	}
	public void setIsHighlightingEnabled(boolean inVal) {
		this.__SeriesImplementation.setIsHighlightingEnabled(inVal);
	}
	
	public double getAreaFillOpacity() {
		return this.__SeriesImplementation.getAreaFillOpacity();
	}
	public void setAreaFillOpacity(double inVal) {
		this.__SeriesImplementation.setAreaFillOpacity(inVal);
	}
	
	public double getActualAreaFillOpacity() {
		return this.__SeriesImplementation.getActualAreaFillOpacity();
	}
	
	public int getTransitionInDuration() {
		return this.__SeriesImplementation.getTransitionInDuration();
	}
	public void setTransitionInDuration(int inVal) {
		this.__SeriesImplementation.setTransitionInDuration(inVal);
	}
	
	public TransitionInSpeedType getTransitionInSpeedType() {
		return this.__SeriesImplementation.getTransitionInSpeedType();
	}
	public void setTransitionInSpeedType(TransitionInSpeedType inVal) {
		this.__SeriesImplementation.setTransitionInSpeedType(inVal);
	}
	
	/**
	 * The lookups that take windowPosition convert that point to the internal type. They return
	 * the implementation's result directly, or convert it back when the result is a point.
	 */
	public double getExactItemIndex(com.lorvotor.graphics.Point windowPosition) {
		return this.__SeriesImplementation.getExactItemIndex(APIConverters.convertPoint(windowPosition));
	}
	
	public int getItemIndex(com.lorvotor.graphics.Point windowPosition) {
		return this.__SeriesImplementation.getItemIndex(APIConverters.convertPoint(windowPosition));
	}
	
	public Object getItem(com.lorvotor.graphics.Point windowPosition) {
		return this.__SeriesImplementation.getItem(APIConverters.convertPoint(windowPosition));
	}
	
	/**
	 * The boolean flags here and in the lookups below are passed through unchanged. The wrapper
	 * adds no behavior for them.
	 */
	public int getPreviousOrExactIndex(com.lorvotor.graphics.Point windowPosition, boolean valueAxis_forAreaSeries) {
		return this.__SeriesImplementation.getPreviousOrExactIndex(APIConverters.convertPoint(windowPosition), valueAxis_forAreaSeries);
	}
	
	public int getNextOrExactIndex(com.lorvotor.graphics.Point windowPosition, boolean valueAxis_forAreaSeries) {
		return this.__SeriesImplementation.getNextOrExactIndex(APIConverters.convertPoint(windowPosition), valueAxis_forAreaSeries);
	}
	
	public double getSeriesValue(com.lorvotor.graphics.Point windowPosition, boolean valueAxis_forAreaSeries, boolean pointTransition) {
		return this.__SeriesImplementation.getSeriesValue(APIConverters.convertPoint(windowPosition), valueAxis_forAreaSeries, pointTransition);
	}
	
	/**
	 * The input point is converted in, and the returned position is converted back out.
	 */
	public com.lorvotor.graphics.Point getSeriesValuePosition(com.lorvotor.graphics.Point windowPosition, boolean valueAxis_forAreaSeries, boolean pointTransition) {
		return APIConverters.convertPoint(this.__SeriesImplementation.getSeriesValuePosition(APIConverters.convertPoint(windowPosition), valueAxis_forAreaSeries, pointTransition));
	}
	
	public double getSeriesHighValue(com.lorvotor.graphics.Point windowPosition, boolean valueAxis_forAreaSeries, boolean pointTransition) {
		return this.__SeriesImplementation.getSeriesHighValue(APIConverters.convertPoint(windowPosition), valueAxis_forAreaSeries, pointTransition);
	}
	
	public com.lorvotor.graphics.Point getSeriesHighValuePosition(com.lorvotor.graphics.Point windowPosition, boolean valueAxis_forAreaSeries, boolean pointTransition) {
		return APIConverters.convertPoint(this.__SeriesImplementation.getSeriesHighValuePosition(APIConverters.convertPoint(windowPosition), valueAxis_forAreaSeries, pointTransition));
	}
	
	public double getSeriesLowValue(com.lorvotor.graphics.Point windowPosition, boolean valueAxis_forAreaSeries, boolean pointTransition) {
		return this.__SeriesImplementation.getSeriesLowValue(APIConverters.convertPoint(windowPosition), valueAxis_forAreaSeries, pointTransition);
	}
	
	public com.lorvotor.graphics.Point getSeriesLowValuePosition(com.lorvotor.graphics.Point windowPosition, boolean valueAxis_forAreaSeries, boolean pointTransition) {
		return APIConverters.convertPoint(this.__SeriesImplementation.getSeriesLowValuePosition(APIConverters.convertPoint(windowPosition), valueAxis_forAreaSeries, pointTransition));
	}
	
	/**
	 * The ...FromSeriesPixel variants below take a seriesPixelPosition instead of a window
	 * position, with the same point conversion at each end.
	 */
	public com.lorvotor.graphics.Point getSeriesValuePositionFromSeriesPixel(com.lorvotor.graphics.Point seriesPixelPosition, boolean valueAxis_forAreaSeries, boolean pointTransition) {
		return APIConverters.convertPoint(this.__SeriesImplementation.getSeriesValuePositionFromSeriesPixel(APIConverters.convertPoint(seriesPixelPosition), valueAxis_forAreaSeries, pointTransition));
	}
	
	public double getSeriesValueFromSeriesPixel(com.lorvotor.graphics.Point seriesPixelPosition, boolean valueAxis_forAreaSeries, boolean pointTransition) {
		return this.__SeriesImplementation.getSeriesValueFromSeriesPixel(APIConverters.convertPoint(seriesPixelPosition), valueAxis_forAreaSeries, pointTransition);
	}
	
	public com.lorvotor.graphics.Point getSeriesHighValuePositionFromSeriesPixel(com.lorvotor.graphics.Point seriesPixelPosition, boolean valueAxis_forAreaSeries, boolean pointTransition) {
		return APIConverters.convertPoint(this.__SeriesImplementation.getSeriesHighValuePositionFromSeriesPixel(APIConverters.convertPoint(seriesPixelPosition), valueAxis_forAreaSeries, pointTransition));
	}
	
	public double getSeriesHighValueFromSeriesPixel(com.lorvotor.graphics.Point seriesPixelPosition, boolean valueAxis_forAreaSeries, boolean pointTransition) {
		return this.__SeriesImplementation.getSeriesHighValueFromSeriesPixel(APIConverters.convertPoint(seriesPixelPosition), valueAxis_forAreaSeries, pointTransition);
	}
	
	public com.lorvotor.graphics.Point getSeriesLowValuePositionFromSeriesPixel(com.lorvotor.graphics.Point seriesPixelPosition, boolean valueAxis_forAreaSeries, boolean pointTransition) {
		return APIConverters.convertPoint(this.__SeriesImplementation.getSeriesLowValuePositionFromSeriesPixel(APIConverters.convertPoint(seriesPixelPosition), valueAxis_forAreaSeries, pointTransition));
	}
	
	public double getSeriesLowValueFromSeriesPixel(com.lorvotor.graphics.Point seriesPixelPosition, boolean valueAxis_forAreaSeries, boolean pointTransition) {
		return this.__SeriesImplementation.getSeriesLowValueFromSeriesPixel(APIConverters.convertPoint(seriesPixelPosition), valueAxis_forAreaSeries, pointTransition);
	}
	
	/**
	 * Like getItemIndex, but takes a series pixel position instead of a window position.
	 */
	public int getItemIndexFromSeriesPixel(com.lorvotor.graphics.Point seriesPixelPosition) {
		return this.__SeriesImplementation.getItemIndexFromSeriesPixel(APIConverters.convertPoint(seriesPixelPosition));
	}
	
	public double getItemSpan() {
		return this.__SeriesImplementation.getItemSpan();
	}
	
	public double getExactItemIndexFromSeriesPixel(com.lorvotor.graphics.Point seriesPixelPosition) {
		return this.__SeriesImplementation.getExactItemIndexFromSeriesPixel(APIConverters.convertPoint(seriesPixelPosition));
	}
	
	public Object getItemFromSeriesPixel(com.lorvotor.graphics.Point seriesPixelPosition) {
		return this.__SeriesImplementation.getItemFromSeriesPixel(APIConverters.convertPoint(seriesPixelPosition));
	}
	
	/**
	 * toWorldPosition and fromWorldPosition each convert the point into the internal type, call
	 * the implementation, and convert the result back.
	 */
	public com.lorvotor.graphics.Point toWorldPosition(com.lorvotor.graphics.Point relativePosition) {
		return APIConverters.convertPoint(this.__SeriesImplementation.toWorldPosition(APIConverters.convertPoint(relativePosition)));
	}
	
	public com.lorvotor.graphics.Point fromWorldPosition(com.lorvotor.graphics.Point pixelPosition) {
		return APIConverters.convertPoint(this.__SeriesImplementation.fromWorldPosition(APIConverters.convertPoint(pixelPosition)));
	}
	
	public boolean scrollIntoView(Object item) {
		return this.__SeriesImplementation.scrollIntoView(item);
	}
	
	/**
	 * The immediate flag is forwarded unchanged, and any rendering work happens in the
	 * implementation.
	 */
	public void renderSeries(boolean immediate) {
		this.__SeriesImplementation.renderSeries(immediate);
	}
	
	/**
	 * Rects are converted both ways with APIConverters, as with points.
	 */
	public com.lorvotor.graphics.Rect getEffectiveViewportForViewport(com.lorvotor.graphics.Rect outerViewport) {
		return APIConverters.convertRect(this.__SeriesImplementation.getEffectiveViewportForViewport(APIConverters.convertRect(outerViewport)));
	}
	
	public com.lorvotor.graphics.Rect getEffectiveViewport() {
		return APIConverters.convertRect(this.__SeriesImplementation.getEffectiveViewport());
	}
	
	public void replayTransitionIn() {
		this.__SeriesImplementation.replayTransitionIn();
	}
	
	/**
	 * The window position is converted, then handed to the implementation's simulateHover.
	 */
	public void simulateHover(com.lorvotor.graphics.Point windowPosition) {
		this.__SeriesImplementation.simulateHover(APIConverters.convertPoint(windowPosition));
	}
}
