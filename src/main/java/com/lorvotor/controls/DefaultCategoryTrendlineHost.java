package com.lorvotor.controls;

/**
 * The trend line settings of a series that draws none.
 */
class DefaultCategoryTrendlineHost implements IHasCategoryTrendline
{
	private IPreparesCategoryTrendline _preparer = new DefaultCategoryTrendlinePreparer();

	public TrendLineType getTrendLineType()
	{
		return TrendLineType.NONE;
	}

	public int getTrendLinePeriod()
	{
		return 1;
	}

	public IPreparesCategoryTrendline getTrendlinePreparer()
	{
		return _preparer;
	}
}
