/*
 * View for a 100% stacked column series that keeps a typed reference to its model and supplies a
 * Stacked100ColumnBucketCalculator, which measures columns as percentages of each category total.
 */
package com.lorvotor.controls;

class Stacked100ColumnSeriesView extends StackedColumnSeriesView
{
	private Stacked100ColumnSeriesImplementation _stacked100ColumnModel;
	private Stacked100ColumnSeriesImplementation setStacked100ColumnModel(Stacked100ColumnSeriesImplementation value)
	{
		this._stacked100ColumnModel = value;
		return value;
	}
	public Stacked100ColumnSeriesImplementation getStacked100ColumnModel()
	{
		return this._stacked100ColumnModel;
	}
	public Stacked100ColumnSeriesView(Stacked100ColumnSeriesImplementation model)
	{
		super(model);
		this.setStacked100ColumnModel(model);
	}
	@Override
	public CategoryBucketCalculator createBucketCalculator()
	{
		return new Stacked100ColumnBucketCalculator(this);
	}
}
