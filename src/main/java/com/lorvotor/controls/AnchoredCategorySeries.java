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
}
