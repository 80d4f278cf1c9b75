package com.lorvotor.controls;

/**
 * Public wrapper whose members delegate to HorizontalRangeCategorySeriesImplementation, converting
 * graphics points to the implementation's point type and back.
 */
public abstract class HorizontalRangeCategorySeries extends RangeCategorySeries
{
	private HorizontalRangeCategorySeriesImplementation implementation;
	
	HorizontalRangeCategorySeries(HorizontalRangeCategorySeriesImplementation impl)
	{
		super(impl);
		// Kept under its specific type so horizontal-only members can be called without casting;
		// the same object also goes to the base constructor.
		implementation = impl;
	}
	
	/**
	 * Gets or sets XAxis Read / Write
	 */
	private CategoryAxisBase _xAxis;
	public CategoryAxisBase getXAxis()
	{
			return _xAxis;
	}
	/**
	 * The wrapper is kept so getXAxis returns the object passed in, while the implementation
	 * receives only its inner axis. Null clears both.
	 */
	public void setXAxis(CategoryAxisBase value)
	{
			_xAxis = value;				
			if (value == null)
				implementation.setXAxis(null);
			else
				implementation.setXAxis(value.getImplementation());
	}
	
	/**
	 * Gets or sets YAxis Read / Write
	 */
	private NumericYAxis _yAxis;
	public NumericYAxis getYAxis()
	{
			return _yAxis;
	}
	/**
	 * Same pattern as setXAxis: null also detaches the axis from the implementation.
	 */
	public void setYAxis(NumericYAxis value)
	{
			_yAxis = value;				
			if (value == null)
				implementation.setYAxis(null);
			else
				implementation.setYAxis(value.getImplementation());
	}
	
	public boolean getIsRange() {
		return implementation.getIsRange();
	}
	
	public double getOffsetValue() {
		return implementation.getOffsetValue();
	}
	
	public double getCategoryWidth() {
		return implementation.getCategoryWidth();
	}
	
	public int getNextOrExactIndex(com.lorvotor.graphics.Point point, boolean calculateSeriesPosition) {
		return implementation.getNextOrExactIndex(APIConverters.convertPoint(point), calculateSeriesPosition);
	}
	
	public int getPreviousOrExactIndex(com.lorvotor.graphics.Point point, boolean calculateSeriesPosition) {
		return implementation.getPreviousOrExactIndex(APIConverters.convertPoint(point), calculateSeriesPosition);
	}
	
	public double getSeriesValue(com.lorvotor.graphics.Point point, boolean exact, boolean ignoreWindowRect) {
		return implementation.getSeriesValue(APIConverters.convertPoint(point), exact, ignoreWindowRect);
	}
	
	public double getSeriesLowValue(com.lorvotor.graphics.Point point, boolean exact, boolean ignoreWindowRect) {
		return implementation.getSeriesLowValue(APIConverters.convertPoint(point), exact, ignoreWindowRect);
	}
	
	public double getSeriesHighValue(com.lorvotor.graphics.Point point, boolean exact, boolean ignoreWindowRect) {
		return implementation.getSeriesHighValue(APIConverters.convertPoint(point), exact, ignoreWindowRect);
	}
	
	/**
	 * The query point is converted in, and the resulting position is converted back to the public
	 * point type.
	 */
	public com.lorvotor.graphics.Point getSeriesHighValuePosition(com.lorvotor.graphics.Point point, boolean exact, boolean ignoreWindowRect) {
		return APIConverters.convertPoint(implementation.getSeriesHighValuePosition(APIConverters.convertPoint(point),
				exact, ignoreWindowRect));
	}
	
	public com.lorvotor.graphics.Point getSeriesLowValuePosition(com.lorvotor.graphics.Point point, boolean exact, boolean ignoreWindowRect) {
		return APIConverters.convertPoint(implementation.getSeriesLowValuePosition(APIConverters.convertPoint(point),
				exact, ignoreWindowRect));
	}
	
	public com.lorvotor.graphics.Point getSeriesValuePosition(com.lorvotor.graphics.Point point, boolean exact, boolean ignoreWindowRect) {
		return APIConverters.convertPoint(implementation.getSeriesValuePosition(APIConverters.convertPoint(point),
				exact, ignoreWindowRect));
	}
	
	/**
	 * Indicates whether the series can use the specified item as the new Y Axis.
	 * 
	 * @param target The target item.
	 * @return True if the series can use the specified item as the new Y Axis; otherwise false.
	 */
	public boolean canUseAsYAxis(Object target)
	{
		return implementation.canUseAsYAxis(target);
	}

	/**
	 * Indicates whether the series can use the specified item as the new X Axis.
	 * 
	 * @param target The target item.
	 * @return True if the series can use the specified item as the new X Axis; otherwise false.
	 */
	public boolean canUseAsXAxis(Object target)
	{
		return implementation.canUseAsXAxis(target);
	}
}
