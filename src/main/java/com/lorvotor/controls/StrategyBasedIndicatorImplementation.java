/*
 * Drives an indicator whose values a strategy computes. The constructor fixes the strategy a
 * subclass supplies. A column change, a data change, or a change to a period or multiplier
 * property each runs fullIndicatorRefresh. That resets the indicator column to NaN and builds a
 * data source from the series columns, the period overrides and lazily computed typical, true
 * range and true low columns. It checks the named columns through validateBasedOn and lets the
 * strategy write the indicator column. It then sets the Y range from the strategy's bounds or from
 * the column's finite values, and redraws the series.
 */
package com.lorvotor.controls;

/**
 * An indicator whose values a calculation strategy works out from a data source of the series'
 * columns and its periods, with the supporting calculations (averages, deviation, sums) the
 * strategies build on.
 */
abstract class StrategyBasedIndicatorImplementation extends FinancialIndicatorImplementation
{
	public static final String PeriodPropertyName = "Period";
	public static final String ShortPeriodPropertyName = "ShortPeriod";
	public static final String LongPeriodPropertyName = "LongPeriod";
	public static final String MultiplierPropertyName = "Multiplier";

	private IndicatorCalculationStrategy _actualCalculationStrategy;

	public StrategyBasedIndicatorImplementation()
	{
		// This runs in the base constructor, before a subclass's own field initializers, so
		// getCalculationStrategy must not read subclass instance fields.
		setActualCalculationStrategy(getCalculationStrategy());
	}

	protected abstract IndicatorCalculationStrategy getCalculationStrategy();

	protected abstract Class<?> getStyleKeyType();

	public IndicatorCalculationStrategy setActualCalculationStrategy(IndicatorCalculationStrategy value)
	{
		_actualCalculationStrategy = value;
		return value;
	}
	public IndicatorCalculationStrategy getActualCalculationStrategy()
	{
		return _actualCalculationStrategy;
	}

	/**
	 * Each call registers a new dependency property under the given owner type, so each indicator
	 * type keeps its own default, such as 20 for the standard deviation period.
	 */
	public static <T> DependencyProperty createPeriodProperty(int defaultValue, Class<T> ownerType)
	{
		return StrategyBasedIndicatorImplementation.<T>createPeriodPropertyHelper(defaultValue, ownerType, PeriodPropertyName);
	}

	public static <T> DependencyProperty createShortPeriodProperty(int defaultValue, Class<T> ownerType)
	{
		return StrategyBasedIndicatorImplementation.<T>createPeriodPropertyHelper(defaultValue, ownerType, ShortPeriodPropertyName);
	}

	public static <T> DependencyProperty createLongPeriodProperty(int defaultValue, Class<T> ownerType)
	{
		return StrategyBasedIndicatorImplementation.<T>createPeriodPropertyHelper(defaultValue, ownerType, LongPeriodPropertyName);
	}

	public static <T> DependencyProperty createMultiplierProperty(double defaultValue, Class<T> ownerType)
	{
		return createCalculationProperty(MultiplierPropertyName, Double.class, defaultValue, ownerType);
	}

	/**
	 * A period property of an indicator type; a change works the indicator out again.
	 */
	public static <T> DependencyProperty createPeriodPropertyHelper(int defaultValue, Class<T> ownerType, String propertyName)
	{
		return createCalculationProperty(propertyName, Integer.class, defaultValue, ownerType);
	}

	private static DependencyProperty createCalculationProperty(final String propertyName, Class<?> type, Object defaultValue, Class<?> ownerType)
	{
		// The callback raises the property change before the refresh, so listeners hear of the new
		// value before the indicator is worked out again with it.
		return DependencyProperty.register(propertyName, type, ownerType, new PropertyMetadata(defaultValue, new PropertyChangedCallback()
		{
			public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
			{
				StrategyBasedIndicatorImplementation indicator = (StrategyBasedIndicatorImplementation)d;
				indicator.raisePropertyChanged(propertyName, e.getOldValue(), e.getNewValue());
				indicator.fullIndicatorRefresh();
			}
		}));
	}

	/**
	 * The values the strategies read from the data source; an indicator type returns its own.
	 */
	protected int periodOverride()
	{
		// Each override returns 0 unless an indicator type returns its own value, so a strategy
		// that reads a period its indicator does not define gets 0.
		return 0;
	}

	protected int shortPeriodOverride()
	{
		return 0;
	}

	protected int longPeriodOverride()
	{
		return 0;
	}

	protected double multiplierOverride()
	{
		return 0.0;
	}

	/**
	 * The names of the data source columns the indicator reads.
	 */
	protected IList__1<String> basedOn(int calculateFrom, int calculateCount)
	{
		// Builds a full data source only to ask the strategy for its columns. When the item count
		// has changed, provideDataSource also resizes the indicator column as a side effect.
		FinancialCalculationDataSource dataSource = provideDataSource(calculateFrom, calculateCount);
		return getActualCalculationStrategy().basedOn(dataSource, provideSupportingCalculations(dataSource));
	}

	/**
	 * Works out the indicator for the items calculateCount from calculateFrom; false when it
	 * could not (no items, a column it reads missing, the strategy failing).
	 */
	protected boolean indicatorOverride(int calculateFrom, int calculateCount)
	{
		// Returns false without validating or calculating. The caller, fullIndicatorRefresh, then
		// works out the range itself.
		if (calculateCount == 0)
		{
			return false;
		}
		// Validation runs before the strategy, so the strategy never reads a column the series
		// lacks.
		if (!validateBasedOn(basedOn(calculateFrom, calculateCount)))
		{
			return false;
		}
		FinancialCalculationDataSource dataSource = provideDataSource(calculateFrom, calculateCount);
		boolean calculated = getActualCalculationStrategy().calculateIndicator(dataSource, provideSupportingCalculations(dataSource));
		// The range is updated whatever the strategy returned. The Y axis is only told when the
		// range changed and an axis is set.
		if (updateRange(dataSource) && getYAxis() != null)
		{
			getYAxis().updateRange();
		}
		return calculated;
	}

	/**
	 * Works the indicator out again for all items and draws it.
	 */
	protected void fullIndicatorRefresh()
	{
		// With no items source the count is 0, which empties the column and makes
		// indicatorOverride return false.
		int count = getFastItemsSource() == null ? 0 : getFastItemsSource().getCount();
		// Every row starts as NaN, so rows the strategy does not write stay NaN and updateRange
		// skips them.
		resetIndicatorColumn(count);
		getTrendLineManager().reset();
		// The && short-circuits, so when indicatorOverride returns true the range is not updated a
		// second time, since indicatorOverride already updated it. A false result (no items, a
		// missing column, or a failed strategy) takes the range from the column as it stands.
		if (!indicatorOverride(0, count) && updateRange(provideDataSource(0, count)) && getYAxis() != null)
		{
			getYAxis().updateRange();
		}
		renderSeries(false);
	}

	private void resetIndicatorColumn(int count)
	{
		List__1<Double> column = getIndicatorColumn();
		column.clear();
		for (int i = 0; i < count; i++)
		{
			column.add(Double.NaN);
		}
	}

	/**
	 * The data source of a calculation: the series' columns, the indicator column to write to,
	 * the columns worked out from the prices and the indicator's periods.
	 */
	protected FinancialCalculationDataSource provideDataSource(int calculateFrom, int calculateCount)
	{
		final FinancialCalculationDataSource dataSource = new FinancialCalculationDataSource();
		int count = getFastItemsSource() == null ? 0 : getFastItemsSource().getCount();
		// This keeps the indicator column exactly as long as the item count, so a strategy may set
		// any row from 0 to count - 1.
		if (getIndicatorColumn().getCount() != count)
		{
			resetIndicatorColumn(count);
		}
		dataSource.setOpenColumn(getOpenColumn());
		dataSource.setHighColumn(getHighColumn());
		dataSource.setLowColumn(getLowColumn());
		dataSource.setCloseColumn(getCloseColumn());
		dataSource.setVolumeColumn(getVolumeColumn());
		dataSource.setIndicatorColumn(getIndicatorColumn());
		dataSource.setCount(count);
		dataSource.setCalculateFrom(calculateFrom);
		dataSource.setCalculateCount(calculateCount);
		dataSource.setPeriod(periodOverride());
		dataSource.setShortPeriod(shortPeriodOverride());
		dataSource.setLongPeriod(longPeriodOverride());
		dataSource.setMultiplier(multiplierOverride());
		// There is no range until a strategy sets these; with specifiesRange false, updateRange
		// reads the column instead.
		dataSource.setMinimumValue(Double.NaN);
		dataSource.setMaximumValue(Double.NaN);
		dataSource.setSpecifiesRange(false);
		// Typical price (high + low + close) / 3.
		dataSource.setTypicalColumn(new CalculatedColumn(toEnumerable(new Func__2<Integer, Double>()
		{
			public Double invoke(Integer i)
			{
				// This is worked out when the column is enumerated and reads the columns as they
				// are then; for example, high 12, low 8 and close 10 give 10.
				return (dataSource.getHighColumn().getItem(i) + dataSource.getLowColumn().getItem(i) + dataSource.getCloseColumn().getItem(i)) / 3.0;
			}
		}, count), columnNames("HighColumn", "LowColumn", "CloseColumn")));
		// True range: from the lower of the low and the previous close to the higher of the high
		// and the previous close.
		dataSource.setTrueRange(new CalculatedColumn(toEnumerable(new Func__2<Integer, Double>()
		{
			public Double invoke(Integer i)
			{
				double high = dataSource.getHighColumn().getItem(i);
				double low = dataSource.getLowColumn().getItem(i);
				// Row 0 has no previous close, so its range is just high - low.
				if (i == 0)
				{
					return high - low;
				}
				double previousClose = dataSource.getCloseColumn().getItem(i - 1);
				// For example, high 11, low 9 and previous close 8 give max(11, 8) - min(9, 8) =
				// 3.
				return Math.max(high, previousClose) - Math.min(low, previousClose);
			}
		}, count), columnNames("HighColumn", "LowColumn", "CloseColumn")));
		// True low: the lower of the low and the previous close.
		dataSource.setTrueLow(new CalculatedColumn(toEnumerable(new Func__2<Integer, Double>()
		{
			public Double invoke(Integer i)
			{
				double low = dataSource.getLowColumn().getItem(i);
				// For example, low 9 and previous close 8 give 8; row 0 takes the low alone.
				return i == 0 ? low : Math.min(low, dataSource.getCloseColumn().getItem(i - 1));
			}
		}, count), columnNames("LowColumn", "CloseColumn")));
		return dataSource;
	}

	private static IList__1<String> columnNames(String... names)
	{
		List__1<String> list = new List__1<String>(new TypeInfo(String.class));
		for (int i = 0; i < names.length; i++)
		{
			list.add(names[i]);
		}
		return list;
	}

	/**
	 * The values of f for 0 to count - 1, each worked out when enumerated.
	 */
	private static IEnumerable__1<Double> toEnumerable(final Func__2<Integer, Double> f, final int count)
	{
		return new EnumerableImpl__1<Double>(new TypeInfo(Double.class))
		{
			@Override
			public IEnumerator getEnumeratorObject()
			{
				return getEnumerator();
			}

			@Override
			public IEnumerator__1<Double> getEnumerator()
			{
				return new EnumeratorImpl__1<Double>(new TypeInfo(Double.class))
				{
					// The index starts at -1, so the first moveNext yields f(0). Each
					// getEnumerator call starts again from the beginning and calls f again, with
					// no cache. A count of 0 yields nothing.
					private int _index = -1;
					private Double _current;

					@Override
					public boolean moveNext()
					{
						if (_index + 1 >= count)
						{
							return false;
						}
						_index++;
						_current = f.invoke(_index);
						return true;
					}

					@Override
					public Double getCurrent()
					{
						// This is null before the first moveNext, and it keeps the last value
						// after moveNext returns false.
						return _current;
					}

					@Override
					public Object getCurrentObject()
					{
						return _current;
					}
				};
			}
		};
	}

	/**
	 * The supporting calculations the strategies use, over the data source's periods.
	 */
	protected FinancialCalculationSupportingCalculations provideSupportingCalculations(final FinancialCalculationDataSource dataSource)
	{
		FinancialCalculationSupportingCalculations calculations = new FinancialCalculationSupportingCalculations();
		// The calculations are built fresh on each call; the null target and method name only
		// identify each delegate.
		calculations.setEMA(new ColumnSupportingCalculation(new SupportingCalculationStrategy(null, "Lorvotor.Controls.Charts.TrendCalculators.EMA")
		{
			public IEnumerable__1<Double> invoke(IEnumerable__1<Double> sequence, int period)
			{
				return TrendCalculators.eMA(sequence, period);
			}
		}));
		calculations.setSMA(new ColumnSupportingCalculation(new SupportingCalculationStrategy(null, "Lorvotor.Controls.Charts.TrendCalculators.SMA")
		{
			public IEnumerable__1<Double> invoke(IEnumerable__1<Double> sequence, int period)
			{
				return TrendCalculators.sMA(sequence, period);
			}
		}));
		calculations.setSTDEV(new ColumnSupportingCalculation(new SupportingCalculationStrategy(null, "Lorvotor.Controls.Charts.TrendCalculators.STDEV")
		{
			public IEnumerable__1<Double> invoke(IEnumerable__1<Double> sequence, int period)
			{
				return TrendCalculators.sTDEV(sequence, period);
			}
		}));
		calculations.setMovingSum(new ColumnSupportingCalculation(new SupportingCalculationStrategy(null, "Lorvotor.Controls.Charts.TrendCalculators.MovingSum")
		{
			public IEnumerable__1<Double> invoke(IEnumerable__1<Double> sequence, int period)
			{
				return TrendCalculators.movingSum(sequence, period);
			}
		}));
		// The oscillators compare a short and a long simple average of the volume or the close.
		calculations.setShortVolumeOscillatorAverage(new DataSourceSupportingCalculation(new ProvideColumnValuesStrategy(null, "Lorvotor.Controls.Charts.ShortVolumeOscillatorAverage")
		{
			public IEnumerable__1<Double> invoke(FinancialCalculationDataSource source)
			{
				// For example, a short period of 3 averages the volume over 3 rows, and the long
				// average below does the same over the long period.
				return TrendCalculators.sMA(source.getVolumeColumn(), source.getShortPeriod());
			}
		}, columnNames("VolumeColumn")));
		calculations.setLongVolumeOscillatorAverage(new DataSourceSupportingCalculation(new ProvideColumnValuesStrategy(null, "Lorvotor.Controls.Charts.LongVolumeOscillatorAverage")
		{
			public IEnumerable__1<Double> invoke(FinancialCalculationDataSource source)
			{
				return TrendCalculators.sMA(source.getVolumeColumn(), source.getLongPeriod());
			}
		}, columnNames("VolumeColumn")));
		calculations.setShortPriceOscillatorAverage(new DataSourceSupportingCalculation(new ProvideColumnValuesStrategy(null, "Lorvotor.Controls.Charts.ShortPriceOscillatorAverage")
		{
			public IEnumerable__1<Double> invoke(FinancialCalculationDataSource source)
			{
				return TrendCalculators.sMA(source.getCloseColumn(), source.getShortPeriod());
			}
		}, columnNames("CloseColumn")));
		calculations.setLongPriceOscillatorAverage(new DataSourceSupportingCalculation(new ProvideColumnValuesStrategy(null, "Lorvotor.Controls.Charts.LongPriceOscillatorAverage")
		{
			public IEnumerable__1<Double> invoke(FinancialCalculationDataSource source)
			{
				return TrendCalculators.sMA(source.getCloseColumn(), source.getLongPeriod());
			}
		}, columnNames("CloseColumn")));
		// This gives strategies the same lazy enumeration that builds the calculated columns.
		calculations.setToEnumerable(new Func__3<Func__2<Integer, Double>, Integer, IEnumerable__1<Double>>()
		{
			public IEnumerable__1<Double> invoke(Func__2<Integer, Double> f, Integer count)
			{
				return toEnumerable(f, count);
			}
		});
		// An infinite or unknown result counts as 0.
		calculations.setMakeSafe(new Func__2<Double, Double>()
		{
			public Double invoke(Double value)
			{
				return Double.isNaN(value) || Double.isInfinite(value) ? 0.0 : value;
			}
		});
		return calculations;
	}

	/**
	 * True when every column named is in the series' data.
	 */
	protected boolean validateBasedOn(IList__1<String> basedOn)
	{
		// An empty list passes. A name other than the five series columns fails, as does a column
		// that is null.
		for (int i = 0; i < basedOn.getCount(); i++)
		{
			String name = basedOn.getItem(i);
			IFastItemColumn__1<Double> column;
			if ("OpenColumn".equals(name))
			{
				column = getOpenColumn();
			}
			else if ("HighColumn".equals(name))
			{
				column = getHighColumn();
			}
			else if ("LowColumn".equals(name))
			{
				column = getLowColumn();
			}
			else if ("CloseColumn".equals(name))
			{
				column = getCloseColumn();
			}
			else if ("VolumeColumn".equals(name))
			{
				column = getVolumeColumn();
			}
			else
			{
				return false;
			}
			if (column == null)
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Takes the Y axis range from the data source when it gives one, else from the indicator's
	 * values; true when the range changed.
	 */
	protected boolean updateRange(FinancialCalculationDataSource dataSource)
	{
		// A range the strategy specified wins over the column's values.
		if (dataSource.getSpecifiesRange())
		{
			return setIndicatorRange(dataSource.getMinimumValue(), dataSource.getMaximumValue());
		}
		// The bounds start at the infinities, so the first finite value replaces both. A column
		// with no finite value passes +Infinity and -Infinity on. For example, [NaN, 2, 5,
		// Infinity] gives 2 to 5.
		double minimum = Double.POSITIVE_INFINITY;
		double maximum = Double.NEGATIVE_INFINITY;
		List__1<Double> column = getIndicatorColumn();
		for (int i = 0; i < column.getCount(); i++)
		{
			// This reads the backing array directly, only up to getCount, since positions past the
			// count are not items.
			double value = column.inner[i];
			if (!Double.isNaN(value) && !Double.isInfinite(value))
			{
				minimum = Math.min(minimum, value);
				maximum = Math.max(maximum, value);
			}
		}
		return setIndicatorRange(minimum, maximum);
	}

	@Override
	protected void columnsChanged()
	{
		fullIndicatorRefresh();
	}

	@Override
	protected void dataUpdatedOverride(FastItemsSourceEventAction action, int position, int count, String propertyName)
	{
		// The base handling runs first; then every row is worked out again, whatever the position
		// and count of the change.
		super.dataUpdatedOverride(action, position, count, propertyName);
		fullIndicatorRefresh();
	}
}
