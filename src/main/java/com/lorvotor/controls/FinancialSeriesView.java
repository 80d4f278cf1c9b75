package com.lorvotor.controls;

/**
 * View of a financial series: it works out, through its bucket calculator, which items the
 * window shows and how many go into one bucket.
 */
abstract class FinancialSeriesView extends SeriesView
{
	private FinancialSeriesImplementation _financialModel;
	private FinancialBucketCalculator _bucketCalculator;

	public FinancialSeriesView(FinancialSeriesImplementation model)
	{
		super(model);
		_financialModel = model;
		_bucketCalculator = createBucketCalculator();
	}

	public FinancialSeriesImplementation getFinancialModel()
	{
		return _financialModel;
	}

	protected FinancialBucketCalculator createBucketCalculator()
	{
		return new FinancialBucketCalculator(this);
	}

	public FinancialBucketCalculator getBucketCalculator()
	{
		return _bucketCalculator;
	}
}
