package com.lorvotor.controls;

/** 
 * Extends FinancialSeries adding indicator-specific parameters such as where the best fit trend line is displayed.
*/

public abstract class FinancialIndicator extends FinancialSeries {
    
    // create a new instance of indicator base 
    
    FinancialIndicator(FinancialIndicatorImplementation implementation) {
        super(implementation);
        // A typed reference is kept alongside the one passed to super, so indicator-specific
        // properties forward without a cast.
        _implementation = implementation;
    }
    private FinancialIndicatorImplementation _implementation;

    
// #region Properties
	
	/**
     * Gets or sets the thickness of the indicator trend line.
    */
	public double getTrendLineThickness() {
		return _implementation.getTrendLineThickness();
	}

	public void setTrendLineThickness(double value) {
		// Forwards to the two-argument overload with valueUnits fixed at 1.
		setTrendLineThickness(1, value);
	}
	
	public void setTrendLineThickness(int valueUnits, double value) {
		// The value is stored after conversion by toMarginPixelUnits. getTrendLineThickness
		// returns the converted number, not the value in valueUnits.
		double normalizedThickness = APIHelpers.toMarginPixelUnits(valueUnits, value);
		_implementation.setTrendLineThickness(normalizedThickness);
	}

		
	/**
     * Gets or sets whether current indicator should be displayed on separate panel or overlaid on PralPriceFrame panel.
    */
	public IndicatorDisplayType getDisplayType() {		
		return _implementation.getDisplayType();		
	}
	
	public void setDisplayType(IndicatorDisplayType value) {
		_implementation.setDisplayType(value);		
	}

	
	/**
     * Gets or sets how much records should be hidden from head of source data rows.
    */
	public int getIgnoreFirst() {
		return _implementation.getIgnoreFirst();
	}
	
	public void setIgnoreFirst(int value) {
		_implementation.setIgnoreFirst(value);
	}
	
	
	/**
     * Gets or set the algorithm to draw a best fit trend line. By default the trend line is not drawn.
     * The property is ignored for bind-to-column indicators.
    */
	public TrendLineType getTrendLineType() {		
		return _implementation.getTrendLineType();		
	}
	
	public void setTrendLineType(TrendLineType value) {
		_implementation.setTrendLineType(value);				
	}
	
	
	/**
     * Gets or set the brush of the current indicator trend line.
     * The property is ignored for bind-to-column indicators.
    */
	public com.lorvotor.graphics.Brush getTrendLineBrush() {
		// The brush is converted between the API and internal types in both directions, in the
		// getter and in the setter.
		return APIConverters.convertBrush(_implementation.getTrendLineBrush());
	}
	
	public void setTrendLineBrush(com.lorvotor.graphics.Brush value) {
		_implementation.setTrendLineBrush(APIConverters.convertBrush(value));
	}
	
	
	/**
     * Gets the brush of the indicator trend line (getTrendLine can be null)
    */
	public com.lorvotor.graphics.Brush getActualTrendLineBrush() {
		// There is no setter. This reads the brush actually in use, which may differ from
		// getTrendLineBrush when that is null.
		return APIConverters.convertBrush(_implementation.getActualTrendLineBrush());
	}
	
	
	/**
     * Gets or sets the length of the best fit trend line
     * The property is ignored for bind-to-column indicators.
    */
	public int getTrendLinePeriod() {
		return _implementation.getTrendLinePeriod();
	}
	
	public void setTrendLinePeriod(int value) {
		_implementation.setTrendLinePeriod(value);
	}
	
	
	/**
	 * The point is converted to the internal type, and the flags are passed through unchanged. The
	 * same pattern is used by the two index lookups below.
	 */
	@Override
	public  double getSeriesValue(com.lorvotor.graphics.Point point, boolean returnExceptExact, boolean useXDimension)  {
		return _implementation.getSeriesValue(APIConverters.convertPoint(point), returnExceptExact, useXDimension);		
	}
	
	@Override
	public  int getPreviousOrExactIndex(com.lorvotor.graphics.Point point, boolean useXDimension)  {
		return _implementation.getPreviousOrExactIndex(APIConverters.convertPoint(point), useXDimension);		
	}
	
	@Override
	public  int getNextOrExactIndex(com.lorvotor.graphics.Point point, boolean useXDimension)  {
		return _implementation.getNextOrExactIndex(APIConverters.convertPoint(point), useXDimension);		
	}
	
	@Override
	public boolean scrollIntoView(Object item) {
		// The item is passed through as is. The returned flag comes from the implementation.
		return _implementation.scrollIntoView(item);
	}	
//#endregion  
}
