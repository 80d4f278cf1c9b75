package com.lorvotor.controls;

/**
 * Public base of the category series with one value per item, read from the member the value
 * member path names (for the items of util.ChartDataSource.getAnchoredCategoryDataSource, "Value").
 */
public abstract class AnchoredCategorySeries extends CategorySeries
{
	private AnchoredCategorySeriesImplementation __AnchoredCategorySeriesImplementation;

	AnchoredCategorySeries(AnchoredCategorySeriesImplementation implementation)
	{
		super(implementation);
		__AnchoredCategorySeriesImplementation = implementation;
	}

	@Override
	AnchoredCategorySeriesImplementation getImplementation()
	{
		return __AnchoredCategorySeriesImplementation;
	}

	public String getValueMemberPath()
	{
		return __AnchoredCategorySeriesImplementation.getValueMemberPath();
	}

	public void setValueMemberPath(String value)
	{
		__AnchoredCategorySeriesImplementation.setValueMemberPath(value);
	}

	public TrendLineType getTrendLineType()
	{
		return __AnchoredCategorySeriesImplementation.getTrendLineType();
	}

	public void setTrendLineType(TrendLineType value)
	{
		__AnchoredCategorySeriesImplementation.setTrendLineType(value);
	}

	public com.lorvotor.graphics.Brush getTrendLineBrush()
	{
		return APIConverters.convertBrush(__AnchoredCategorySeriesImplementation.getTrendLineBrush());
	}

	public void setTrendLineBrush(com.lorvotor.graphics.Brush value)
	{
		__AnchoredCategorySeriesImplementation.setTrendLineBrush(APIConverters.convertBrush(value));
	}

	public double getTrendLineThickness()
	{
		return __AnchoredCategorySeriesImplementation.getTrendLineThickness();
	}

	public void setTrendLineThickness(double value)
	{
		setTrendLineThickness(1, value);
	}

	/**
	 * The thickness is converted to pixels from the unit type, as APIHelpers.toMarginPixelUnits
	 * takes it; the one-argument form passes unit type 1.
	 */
	public void setTrendLineThickness(int type, double value)
	{
		__AnchoredCategorySeriesImplementation.setTrendLineThickness(APIHelpers.toMarginPixelUnits(type, value));
	}

	public int getTrendLinePeriod()
	{
		return __AnchoredCategorySeriesImplementation.getTrendLinePeriod();
	}

	public void setTrendLinePeriod(int value)
	{
		__AnchoredCategorySeriesImplementation.setTrendLinePeriod(value);
	}
}
