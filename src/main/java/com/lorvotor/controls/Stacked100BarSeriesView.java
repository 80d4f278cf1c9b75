/*
 * View for a 100% stacked bar series that keeps a typed reference to its model and supplies a
 * Stacked100BarBucketCalculator, which measures bars as percentages of each category total.
 */
package com.lorvotor.controls;

class Stacked100BarSeriesView extends StackedBarSeriesView
{
	private Stacked100BarSeriesImplementation _stacked100BarModel;
	private Stacked100BarSeriesImplementation setStacked100BarModel(Stacked100BarSeriesImplementation value)
	{
		this._stacked100BarModel = value;
		return value;
	}
	public Stacked100BarSeriesImplementation getStacked100BarModel()
	{
		return this._stacked100BarModel;
	}
	public Stacked100BarSeriesView(Stacked100BarSeriesImplementation model)
	{
		super(model);
		this.setStacked100BarModel(model);
	}
	@Override
	public CategoryBucketCalculator createBucketCalculator()
	{
		return new Stacked100BarBucketCalculator(this);
	}
}
