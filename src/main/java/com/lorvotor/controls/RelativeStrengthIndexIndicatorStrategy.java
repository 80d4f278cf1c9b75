/*
 * Computes a Relative Strength Index from the close column and writes one value per row into the
 * indicator column. basedOn names the close column as the only input. calculateIndicator drains
 * provideStream and stores each yielded value at the next row, starting from row 0. provideStream
 * returns a lazy sequence whose enumerator is a hand-written state machine; its running averages
 * live in a closure object made fresh for each enumeration. The first period rows receive 0 while
 * the averages are seeded, and each later row receives the smoothed RSI.
 */
package com.lorvotor.controls;

class RelativeStrengthIndexIndicatorStrategy extends StreamingIndicatorCalculationStrategy
{
	/**
	 * Declares the single source column this indicator reads; a new list is built on each call.
	 */
	@Override
	public IList__1<String> basedOn(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
	{
		List__1<String> columnNames = new List__1<String>(new TypeInfo(String.class));
		columnNames.add("CloseColumn");
		return columnNames;
	}
	/**
	 * Writes the stream positionally, so the indicator column must already hold one slot per row;
	 * the stream yields exactly that many values, and none when the column is empty. Always
	 * reports success.
	 */
	@Override
	public boolean calculateIndicator(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
	{
		IEnumerable__1<Double> stream = provideStream(dataSource, supportingCalculations);
		IEnumerator__1<Double> enumerator = stream.getEnumerator();
		int index = 0;
		while (enumerator.moveNext())
		{
			double indicator = enumerator.getCurrent();
			dataSource.getIndicatorColumn().setItem(index, indicator);
			index++;
		}

		return true;
	}
	/**
	 * Holds every local of the stream so that its values survive between moveNext calls; each
	 * enumeration gets its own instance, so two enumerations never share averages.
	 */
	class __closure_RelativeStrengthIndexIndicatorStrategy_ProvideStream
	{
		public FinancialCalculationSupportingCalculations supportingCalculations;
		public FinancialCalculationDataSource dataSource;
		public double period;
		public double alpha;
		public double Uema;
		public double Dema;
		public IList__1<Double> indicatorColumn;
		public IList__1<Double> closeColumn;
		public double previousUpMove;
		public double previousDownMove;
		public double previousChange;
		public int index;
		public double upMove;
		public double downMove;
		public double change;
		public int secondIndex;
	}
	/**
	 * Nothing is computed here; period, columns and averages are read only on the first moveNext
	 * of each enumerator.
	 */
	@Override
	public IEnumerable__1<Double> provideStream(final FinancialCalculationDataSource __dataSource, final FinancialCalculationSupportingCalculations __supportingCalculations)
	{
		return new EnumerableImpl__1<Double>(new TypeInfo(Double.class))
		{

			public IEnumerator getEnumeratorObject()
			{
				return getEnumerator();
			}

			public IEnumerator__1<Double> getEnumerator()
			{

				final __closure_RelativeStrengthIndexIndicatorStrategy_ProvideStream __closure = new __closure_RelativeStrengthIndexIndicatorStrategy_ProvideStream();
				__closure.dataSource = __dataSource;
				__closure.supportingCalculations = __supportingCalculations;
				return new EnumeratorImpl__1<Double>(new TypeInfo(Double.class))
				{

					private Double current;

					public Object getCurrentObject()
					{
						return getCurrent();
					}

					public Double getCurrent()
					{
						return current;
					}
					// Numbered states: 0 initialises, 1 to 3 yield row 0, 5 to 9 run the seeding
					// loop, 10 to 15 run the smoothing loop, 16 and -2 end the sequence.
					private int state = 0;

					// Each pass of the loop runs one state; states that only move on break and
					// keep looping, and states that produce a value set current and return true.
					// The sequence ends once state drops to -2 or below, and later calls return
					// false.
					public boolean moveNext()
					{
						do
						{
							switch (state)
							{
								case 0:
								{
									__closure.period = (double)__closure.dataSource.getPeriod();
									__closure.alpha = 2.00d / (__closure.period + 1);
									__closure.Uema = 0.00d;
									__closure.Dema = 0.00d;
									__closure.indicatorColumn = __closure.dataSource.getIndicatorColumn();
									__closure.closeColumn = __closure.dataSource.getCloseColumn();
									state = 1;
									break;
								}
								case 1:
								{
									// An empty indicator column skips row 0, and every later loop
									// bound is then 0 as well, so nothing is yielded.
									if (__closure.indicatorColumn.getCount() > 0)
									{
										state = 2;
									}
									else
									{
										state = 4;
									}
									break;
								}
								case 2:
								{
									current = 0.0;
									state = 3;
									return true;
								}
								case 3:
								{
									state = 4;
									break;
								}
								case 4:
								{
									state = 5;
									break;
								}
								case 5:
								{
									__closure.index = 1;
									state = 9;
									break;
								}
								case 8:
								{
									__closure.index++;
									state = 9;
									break;
								}
								case 7:
								{
									state = 8;
									break;
								}
								case 9:
								{
									// Seeding covers rows 1 to period - 1 but stops early on short
									// data; for period 14 and 5 rows it yields rows 1 to 4, and
									// the smoothing loop below then yields nothing.
									if (__closure.index < Math.min(__closure.dataSource.getPeriod(), __closure.indicatorColumn.getCount()))
									{
										state = 6;
									}
									else
									{
										state = 10;
									}
									break;
								}
								case 6:
								{
									__closure.change = (__closure.closeColumn.getItem(__closure.index)) - (__closure.closeColumn.getItem(__closure.index - 1));
									__closure.upMove = __closure.change > 0 ? __closure.change : 0;
									__closure.downMove = __closure.change > 0 ? 0 : -__closure.change;
									// Summing change / (period - 1) over the period - 1 seed rows
									// gives the simple mean of the first changes. With period 1
									// the loop never runs, so there is no division by zero.
									__closure.Uema += (__closure.upMove / (__closure.period - 1));
									__closure.Dema += (__closure.downMove / (__closure.period - 1));
									current = 0.0;
									state = 7;
									return true;
								}
								case 10:
								{
									state = 11;
									break;
								}
								case 13:
								{
									state = 14;
									break;
								}
								case 11:
								{
									// Smoothing starts at row period because rows 0 to period - 1
									// were already yielded, so the total count matches the column.
									__closure.secondIndex = __closure.dataSource.getPeriod();
									state = 15;
									break;
								}
								case 12:
								{
									__closure.change = (__closure.closeColumn.getItem(__closure.secondIndex)) - (__closure.closeColumn.getItem(__closure.secondIndex - 1));
									__closure.upMove = __closure.change > 0 ? __closure.change : 0;
									__closure.downMove = __closure.change > 0 ? 0 : -__closure.change;
									// Wilder smoothing, where new = (old * (period - 1) + move) /
									// period. For period 3 and closes 10, 12, 11, 13, the seeds
									// are 1 and 0.5, and row 3 gives an up average of 4/3 and a
									// down average of 1/3.
									__closure.Uema = (__closure.Uema * (__closure.period - 1) + __closure.upMove) / __closure.period;
									__closure.Dema = (__closure.Dema * (__closure.period - 1) + __closure.downMove) / __closure.period;
									// RSI = 100 * up / (up + down), so the example above gives 80.
									// A zero up average short-circuits to 0, which also avoids 0/0
									// when both averages are zero. The result passes through the
									// supporting calculations' getMakeSafe function.
									current = __closure.supportingCalculations.getMakeSafe().invoke(__closure.Uema != 0 ? 100 * __closure.Uema / (__closure.Uema + __closure.Dema) : 0.00d);
									state = 13;
									return true;
								}
								case 15:
								{
									if (__closure.secondIndex < __closure.indicatorColumn.getCount())
									{
										state = 12;
									}
									else
									{
										state = 16;
									}
									break;
								}
								case 14:
								{
									__closure.secondIndex++;
									state = 15;
									break;
								}
								case -2:
									return false;
								case 16:
								{
									state = -2;
									break;
								}
							}
						}
						while (state > 0);
						return false;
					}
				};
			}
		};
	}
}
