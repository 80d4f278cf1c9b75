/*
 * Computes the average directional index into the indicator column as a chain of lazy sequences.
 * plusDM and minusDM turn the bar-to-bar changes in highs and lows into directional movement.
 * plusDI and minusDI smooth that movement with the supporting EMA and divide it by an EMA of the
 * true range. aDXHelper turns the two DI series into a normalized absolute difference, and aDX
 * smooths that again and scales it by 100. Each sequence is an enumerator state machine whose
 * closure object keeps the loop variables between calls, and nothing is computed until
 * calculateIndicator pulls values into the column.
 */
package com.lorvotor.controls;

class AverageDirectionalIndexIndicatorStrategy extends IndicatorCalculationStrategy
{
	/**
	 * Lists the columns the result depends on: the low and high columns read directly by the
	 * movement helpers, plus whatever the true-range and EMA calculations report as their own
	 * inputs.
	 */
	public IList__1<String> basedOn(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
	{
		List__1<String> list = new List__1<String>(new TypeInfo(String.class));
		list.add("LowColumn");
		list.add("HighColumn");
		list.addRange(dataSource.getTrueRange().getBasedOn());
		list.addRange(supportingCalculations.getEMA().getBasedOn());
		return list;
	}

	private double upMove(int i, IList__1<Double> highColumn, IList__1<Double> lowColumn)
	{
		return highColumn.getItem(i) - highColumn.getItem(i - 1);
	}

	/**
	 * Fall of the low from bar i-1 to bar i, with the sign flipped so that a lower low gives a
	 * positive value; e.g. lows 10 then 8 give 2.
	 */
	private double downMove(int i, IList__1<Double> highColumn, IList__1<Double> lowColumn)
	{
		return lowColumn.getItem(i - 1) - lowColumn.getItem(i);
	}



	/**
	 * Keeps the state of one plusDM enumeration between moveNext calls: the input columns, the
	 * current bar index and the last computed moves.
	 */
	class PlusDMClosure
	{
		public IList__1<Double> highColumn;
		public IList__1<Double> lowColumn;
		public double upMove;
		public double downMove;
		public int i;
	}

	/**
	 * Returns a lazy +DM sequence with one value per high-column entry: 0 for the first bar, then
	 * the up move wherever it beats the down move and is positive, otherwise 0. An empty column
	 * still yields a single 0. Example: highs 10, 12 and lows 9, 10 give up move 2 and down move
	 * -1 at bar 1, so the sequence is 0, 2. Each getEnumerator call builds a new closure, so
	 * separate enumerations do not share progress.
	 */
	private IEnumerable__1<Double> plusDM(final IList__1<Double> highColumn, final IList__1<Double> lowColumn)
	{
		return new EnumerableImpl__1<Double>(new TypeInfo(Double.class)) {
			public IEnumerator__1<Double> getEnumerator() {

				PlusDMClosure closure = new PlusDMClosure();
				closure.highColumn = highColumn;
				closure.lowColumn = lowColumn;

				return new EnumeratorImpl__1<Double>(new TypeInfo(Double.class)) {

					Double current;
					public Object getCurrentObject() {
						return current;
					}
					public Double getCurrent() {
						return current;
					}
					// Step of the state machine: 0 is the start, -2 means finished, and positive
					// states are internal steps that loop on without returning.
					int state = 0;

					// state machine: yields 0 first, then the positive up move (or 0) for each bar
					public boolean moveNext() {

						// Moves through internal states until one yields a value by returning
						// true, or until the state drops to 0 or below.
						while ( true ) {
							switch (state) {
								case -2: {
									return false;
								}
								case 0: {
									// The first bar has no earlier bar to compare with, so its
									// value is 0.
									current = 0.0;
									state = 1; return true;
								}
								case 1: {
									closure.upMove = 0.0;
									closure.downMove = 0.0;

									state = 2; break;
								}
								case 2: {
									// Starts at 1 because upMove and downMove read index i - 1.
									closure.i = 1;
									state = 11; break;
								}
								case 3: {
									closure.upMove = upMove(closure.i, closure.highColumn, closure.lowColumn);
									closure.downMove = downMove(closure.i, closure.highColumn, closure.lowColumn);

									state = 4; break;
								}
								case 4: {
									// Ties and non-positive moves go to state 7 and yield 0; e.g.
									// up move 3 with down move 3 yields 0.
									if ( closure.upMove > closure.downMove && closure.upMove > 0 ) {
										state = 5; break;
									}

									state = 7; break;
								}
								case 5: {
									current = closure.upMove;
									state = 6; return true;
								}
								case 6: {
									state = 9; break;
								}
								case 7: {
									current = 0.0;
									state = 8; return true;
								}
								case 8: {
									state = 9; break;
								}
								case 9: {
									state = 10; break;
								}
								case 10: {
									closure.i++;
									state = 11; break;
								}
								case 11: {
									// The bound comes from the high column alone, so the low
									// column must hold at least as many entries.
									if ( closure.i < closure.highColumn.getCount() ) {
										state = 3; break;
									}
									state = 12; break;
								}
								case 12: {
									// State -2 ends the loop below, and every later moveNext then
									// returns false at once.
									state = -2; break;
								}
							}

							if ( state <= 0 ) {
								break;
							}
						}

						return false;
					}

				};

			}

			public IEnumerator getEnumeratorObject() { return getEnumerator(); };
		};
	}

	/**
	 * Per-enumeration state for minusDM, laid out the same way as PlusDMClosure.
	 */
	class MinusDMClosure
	{
		public IList__1<Double> highColumn;
		public IList__1<Double> lowColumn;
		public double upMove;
		public double downMove;
		public int i;
	}

	/**
	 * Mirror of plusDM for downward movement: 0 for the first bar, then the down move wherever it
	 * exceeds the up move and is positive, otherwise 0. Example: lows 10, 8 with highs 12, 11 give
	 * down move 2 and up move -1, so the sequence is 0, 2.
	 */
	private IEnumerable__1<Double> minusDM(final IList__1<Double> highColumn, final IList__1<Double> lowColumn)
	{
		return new EnumerableImpl__1<Double>(new TypeInfo(Double.class)) {
			public IEnumerator__1<Double> getEnumerator() {

				MinusDMClosure closure = new MinusDMClosure();
				closure.highColumn = highColumn;
				closure.lowColumn = lowColumn;

				return new EnumeratorImpl__1<Double>(new TypeInfo(Double.class)) {

					Double current;
					public Object getCurrentObject() {
						return current;
					}
					public Double getCurrent() {
						return current;
					}
					int state = 0;

					// state machine: yields 0 first, then the positive down move (or 0) for each bar
					public boolean moveNext() {

						while ( true ) {
							switch (state) {
								case -2: {
									return false;
								}
								case 0: {
									current = 0.0;
									state = 1; return true;
								}
								case 1: {
									closure.upMove = 0.0;
									closure.downMove = 0.0;

									state = 2; break;
								}
								case 2: {
									closure.i = 1;
									state = 11; break;
								}
								case 3: {
									closure.upMove = upMove(closure.i, closure.highColumn, closure.lowColumn);
									closure.downMove = downMove(closure.i, closure.highColumn, closure.lowColumn);

									state = 4; break;
								}
								case 4: {
									// Because both comparisons are strict, at most one of +DM and
									// -DM is non-zero for a bar, and equal moves give 0 to both.
									if ( closure.downMove > closure.upMove && closure.downMove > 0 ) {
										state = 5; break;
									}

									state = 7; break;
								}
								case 5: {
									current = closure.downMove;
									state = 6; return true;
								}
								case 6: {
									state = 9; break;
								}
								case 7: {
									current = 0.0;
									state = 8; return true;
								}
								case 8: {
									state = 9; break;
								}
								case 9: {
									state = 10; break;
								}
								case 10: {
									closure.i++;
									state = 11; break;
								}
								case 11: {
									if ( closure.i < closure.highColumn.getCount() ) {
										state = 3; break;
									}
									state = 12; break;
								}
								case 12: {
									state = -2; break;
								}
							}

							if ( state <= 0 ) {
								break;
							}
						}

						return false;
					}

				};

			}

			public IEnumerator getEnumeratorObject() { return getEnumerator(); };
		};
	}
	/**
	 * Holds the two EMA enumerators that plusDI advances in step.
	 */
	class PlusDIClosure
	{
		public FinancialCalculationDataSource dataSource;
		public FinancialCalculationSupportingCalculations supportingCalculations;
		public IEnumerator__1<Double> emaPlusDM;
		public IEnumerator__1<Double> averageTrueRange;
	}

	/**
	 * Returns a lazy +DI series: the EMA of plusDM divided by the EMA of the true range, both over
	 * the data source's period, with each ratio passed through the supporting makeSafe function.
	 * The series ends as soon as either EMA sequence ends. The EMA enumerators are created on the
	 * first moveNext call, not in getEnumerator.
	 */
	private IEnumerable__1<Double> plusDI(final FinancialCalculationDataSource dataSource, final FinancialCalculationSupportingCalculations supportingCalculations)
	{
		return new EnumerableImpl__1<Double>(new TypeInfo(Double.class)) {
			public IEnumerator__1<Double> getEnumerator() {

				PlusDIClosure closure = new PlusDIClosure();
				closure.dataSource = dataSource;
				closure.supportingCalculations = supportingCalculations;

				return new EnumeratorImpl__1<Double>(new TypeInfo(Double.class)) {

					Double current;
					public Object getCurrentObject() {
						return current;
					}
					public Double getCurrent() {
						return current;
					}
					int state = 0;

					public boolean moveNext() {

						while ( true ) {
							switch (state) {
								case -2: {
									return false;
								}
								case 0: {
									closure.emaPlusDM = supportingCalculations.getEMA().getStrategy().invoke(plusDM(dataSource.getHighColumn(), dataSource.getLowColumn()), dataSource.getPeriod()).getEnumerator();
									closure.averageTrueRange = supportingCalculations.getEMA().getStrategy().invoke(dataSource.getTrueRange(), dataSource.getPeriod()).getEnumerator();

									state = 1; break;
								}
								case 1: {
									state = 4; break;
								}
								case 2: {
									// When the averaged true range is 0, this Double division
									// gives infinity or NaN instead of throwing, and makeSafe
									// receives that value.
									current = supportingCalculations.getMakeSafe().invoke(closure.emaPlusDM.getCurrent() / closure.averageTrueRange.getCurrent());
									state = 3; return true;
								}
								case 3: {
									state = 4; break;
								}
								case 4: {
									// The && short-circuits, so once the +DM EMA ends, the
									// true-range EMA is not advanced again.
									if ( closure.emaPlusDM.moveNext() && closure.averageTrueRange.moveNext() ) {
										state = 2; break;
									}
									state = 5; break;
								}
								case 5: {
									state = -2; break;
								}
							}

							if ( state <= 0 ) {
								break;
							}
						}

						return false;
					}

				};

			}

			public IEnumerator getEnumeratorObject() { return getEnumerator(); };
		};
	}
	/**
	 * Holds the -DM EMA and true-range EMA enumerators that minusDI advances together.
	 */
	class MinusDIClosure
	{
		public FinancialCalculationDataSource dataSource;
		public FinancialCalculationSupportingCalculations supportingCalculations;
		public IEnumerator__1<Double> emaMinusDM;
		public IEnumerator__1<Double> averageTrueRange;
	}

	/**
	 * Same steps as plusDI, with minusDM as the smoothed numerator.
	 */
	private IEnumerable__1<Double> minusDI(final FinancialCalculationDataSource dataSource, final FinancialCalculationSupportingCalculations supportingCalculations)
	{
		return new EnumerableImpl__1<Double>(new TypeInfo(Double.class)) {
			public IEnumerator__1<Double> getEnumerator() {

				MinusDIClosure closure = new MinusDIClosure();
				closure.dataSource = dataSource;
				closure.supportingCalculations = supportingCalculations;

				return new EnumeratorImpl__1<Double>(new TypeInfo(Double.class)) {

					Double current;
					public Object getCurrentObject() {
						return current;
					}
					public Double getCurrent() {
						return current;
					}
					int state = 0;

					public boolean moveNext() {

						while ( true ) {
							switch (state) {
								case -2: {
									return false;
								}
								case 0: {
									closure.emaMinusDM = supportingCalculations.getEMA().getStrategy().invoke(minusDM(dataSource.getHighColumn(), dataSource.getLowColumn()), dataSource.getPeriod()).getEnumerator();
									closure.averageTrueRange = supportingCalculations.getEMA().getStrategy().invoke(dataSource.getTrueRange(), dataSource.getPeriod()).getEnumerator();

									state = 1; break;
								}
								case 1: {
									state = 4; break;
								}
								case 2: {
									current = supportingCalculations.getMakeSafe().invoke(closure.emaMinusDM.getCurrent() / closure.averageTrueRange.getCurrent());
									state = 3; return true;
								}
								case 3: {
									state = 4; break;
								}
								case 4: {
									if ( closure.emaMinusDM.moveNext() && closure.averageTrueRange.moveNext() ) {
										state = 2; break;
									}
									state = 5; break;
								}
								case 5: {
									state = -2; break;
								}
							}

							if ( state <= 0 ) {
								break;
							}
						}

						return false;
					}

				};

			}

			public IEnumerator getEnumeratorObject() { return getEnumerator(); };
		};
	}
	/**
	 * Holds the +DI and -DI enumerators that aDXHelper reads in pairs.
	 */
	class ADXHelperClosure
	{
		public FinancialCalculationDataSource dataSource;
		public FinancialCalculationSupportingCalculations supportingCalculations;
		public IEnumerator__1<Double> plusDI;
		public IEnumerator__1<Double> minusDI;
	}

	/**
	 * Returns a lazy series of the absolute value of (+DI - -DI) / (+DI + -DI), starting after the
	 * first DI pair, so it has one value fewer than the DI series when both have the same length.
	 * Example: +DI 0.3 and -DI 0.1 give 0.2 / 0.4 = 0.5.
	 */
	private IEnumerable__1<Double> aDXHelper(final FinancialCalculationDataSource dataSource, final FinancialCalculationSupportingCalculations supportingCalculations)
	{
		return new EnumerableImpl__1<Double>(new TypeInfo(Double.class)) {
			public IEnumerator__1<Double> getEnumerator() {

				ADXHelperClosure closure = new ADXHelperClosure();
				closure.dataSource = dataSource;
				closure.supportingCalculations = supportingCalculations;

				return new EnumeratorImpl__1<Double>(new TypeInfo(Double.class)) {

					Double current;
					public Object getCurrentObject() {
						return current;
					}
					public Double getCurrent() {
						return current;
					}
					int state = 0;

					public boolean moveNext() {

						while ( true ) {
							switch (state) {
								case -2: {
									return false;
								}
								case 0: {
									closure.plusDI = plusDI(dataSource, supportingCalculations).getEnumerator();
									closure.minusDI = minusDI(dataSource, supportingCalculations).getEnumerator();

									// skip the first value of each series
									closure.plusDI.moveNext();
									// The return values are not checked; if a series is empty, its
									// first moveNext in the loop returns false and the helper ends
									// with no values.
									closure.minusDI.moveNext();

									state = 1; break;
								}
								case 1: {
									state = 4; break;
								}
								case 2: {
									// makeSafe receives the raw ratio, which is NaN or infinity
									// when +DI + -DI is 0, and Math.abs is applied to its result.
									current = Math.abs(supportingCalculations.getMakeSafe().invoke((closure.plusDI.getCurrent() - closure.minusDI.getCurrent()) / (closure.plusDI.getCurrent() + closure.minusDI.getCurrent())));
									state = 3; return true;
								}
								case 3: {
									state = 4; break;
								}
								case 4: {
									if ( closure.plusDI.moveNext() && closure.minusDI.moveNext() ) {
										state = 2; break;
									}
									state = 5; break;
								}
								case 5: {
									state = -2; break;
								}
							}

							if ( state <= 0 ) {
								break;
							}
						}

						return false;
					}

				};

			}

			public IEnumerator getEnumeratorObject() { return getEnumerator(); };
		};
	}
	/**
	 * Holds the EMA enumerator that runs over aDXHelper's output.
	 */
	class ADXClosure
	{
		public FinancialCalculationDataSource dataSource;
		public FinancialCalculationSupportingCalculations supportingCalculations;
		public IEnumerator__1<Double> adxHelperEMA;
	}

	/**
	 * Returns the ADX series: a leading 0, then the EMA of aDXHelper's values over the data
	 * source's period, multiplied by 100. The leading 0 makes up for the first DI pair that
	 * aDXHelper skips, so the ADX keeps the DI series' count whenever the EMA yields one value per
	 * input.
	 */
	private IEnumerable__1<Double> aDX(final FinancialCalculationDataSource dataSource, final FinancialCalculationSupportingCalculations supportingCalculations)
	{
		return new EnumerableImpl__1<Double>(new TypeInfo(Double.class)) {
			public IEnumerator__1<Double> getEnumerator() {

				ADXClosure closure = new ADXClosure();
				closure.dataSource = dataSource;
				closure.supportingCalculations = supportingCalculations;

				return new EnumeratorImpl__1<Double>(new TypeInfo(Double.class)) {

					Double current;
					public Object getCurrentObject() {
						return current;
					}
					public Double getCurrent() {
						return current;
					}
					int state = 0;

					public boolean moveNext() {

						while ( true ) {
							switch (state) {
								case -2: {
									return false;
								}
								case 0: {
									// The whole EMA chain is built here, on the first moveNext
									// call.
									closure.adxHelperEMA = supportingCalculations.getEMA().getStrategy().invoke(aDXHelper(closure.dataSource, closure.supportingCalculations), closure.dataSource.getPeriod()).getEnumerator();

									current = (double) 0;
									state = 1; return true;
								}
								case 1: {
									state = 2; break;
								}
								case 2: {
									state = 5; break;
								}
								case 3: {
									// Example: a smoothed helper value of 0.25 becomes 25.
									current = closure.adxHelperEMA.getCurrent() * 100;
									state = 4; return true;
								}
								case 4: {
									state = 5; break;
								}
								case 5: {
									if ( closure.adxHelperEMA.moveNext() ) {
										state = 3; break;
									}
									state = 6; break;
								}
								case 6: {
									state = -2; break;
								}
							}

							if ( state <= 0 ) {
								break;
							}
						}

						return false;
					}

				};

			}

			public IEnumerator getEnumeratorObject() { return getEnumerator(); };
		};
	}

	/**
	 * Copies ADX values into the indicator column in order, one per index, until the column is
	 * full or the sequence ends. Slots past the end keep their earlier contents; e.g. a column of
	 * 5 with 3 ADX values fills indexes 0 to 2 and leaves 3 and 4 unchanged. It returns true in
	 * every case.
	 */
	public boolean calculateIndicator(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
	{
		IEnumerator__1<Double> ie = aDX(dataSource, supportingCalculations).getEnumerator();
		IList__1<Double> indicatorColumn = dataSource.getIndicatorColumn();
		for ( int i = 0; i < indicatorColumn.getCount(); i++ )
		{
			// Once the sequence is exhausted, moveNext keeps returning false, so the remaining
			// iterations write nothing.
			if ( ie.moveNext() )
			{
				indicatorColumn.setItem(i, ie.getCurrent());
			}
		}
		return true;
	}

}
