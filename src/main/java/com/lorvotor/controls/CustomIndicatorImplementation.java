/*
 * Lets callers define an indicator through event handlers rather than a built-in formula. When an
 * indicator handler is set, indicatorOverride first validates the column names from basedOn. It
 * then calls that handler with the data source and supporting calculations. Last, it refreshes the
 * Y axis if the range changed. basedOn gets its names by passing event args to the basedOnColumns
 * handler and copying whatever list the handler stored back into them.
 */
package com.lorvotor.controls;

class CustomIndicatorImplementation extends StrategyBasedIndicatorImplementation
{
	@Override
	protected IndicatorCalculationStrategy getCalculationStrategy()
	{
		return new CustomIndicatorStrategy();
	}

	@Override
	protected Class<?> getStyleKeyType()
	{
		return CustomIndicatorImplementation.class;
	}

	@Override
	protected IList__1<String> basedOn(int calculateFrom, int calculateCount)
	{
		// The data source and supporting calculations are built fresh for this call. They go into
		// the args so the handler can inspect the same window it is being asked about.
		FinancialCalculationDataSource ds = this.provideDataSource(calculateFrom, calculateCount);

		FinancialCalculationSupportingCalculations scs = this.provideSupportingCalculations(ds);

		List__1<String> ret = new List__1<String>(new TypeInfo(String.class));

		// With no handler set, or one that leaves getBasedOn null, the result is an empty list,
		// never null.
		if (_basedOnColumns != null)
		{
			FinancialEventArgs args = new FinancialEventArgs(ds.getCalculateFrom(), ds.getCalculateCount(), ds, scs);

			this._basedOnColumns.invoke(this, args);

			if (args.getBasedOn() != null)
			{
				IEnumerator__1<String> ie = args.getBasedOn().getEnumerator();

				while (ie.moveNext())
				{
					ret.add(ie.getCurrent());
				}
			}
		}
		return ret;
	}

	private FinancialEventHandler _indicator;

	public FinancialEventHandler setIndicator(FinancialEventHandler value)
	{
		_indicator = value;
		this.fullIndicatorRefresh();
		return value;
	}

	public FinancialEventHandler getIndicator()
	{
		return _indicator;
	}

	private FinancialEventHandler _basedOnColumns;

	public FinancialEventHandler setBasedOnColumns(FinancialEventHandler value)
	{
		// Unlike setIndicator, this does not trigger a refresh; the new handler is only consulted
		// on the next calculation.
		_basedOnColumns = value;
		return value;
	}

	public FinancialEventHandler getBasedOnColumns()
	{
		return _basedOnColumns;
	}

	@Override
	protected boolean indicatorOverride(int calculateFrom, int calculateCount)
	{
		super.indicatorOverride(calculateFrom, calculateCount);
		if (_indicator != null)
		{
			FinancialCalculationDataSource ds = this.provideDataSource(calculateFrom, calculateCount);

			// A zero-length window skips the handler entirely and reports no work done.
			if (calculateCount == 0)
			{
				return false;
			}

			if (!this.validateBasedOn(this.basedOn(calculateFrom, calculateCount)))
			{
				return false;
			}

			this._indicator.invoke(this, new FinancialEventArgs(calculateFrom, calculateCount, ds, this.provideSupportingCalculations(ds)));

			// The axis is told to recompute only when updateRange reports a change and an axis is
			// attached.
			if (this.updateRange(ds) && this.getYAxis() != null)
			{
				this.getYAxis().updateRange();
			}

			return true;
		}
		return false;
	}
}
