/*
 * Wraps a FinancialCalculationSupportingCalculations and exposes its eight supporting calculations
 * as info objects: the four column calculations as ColumnSupportingCalculationInfo and the four
 * oscillator averages as DataSourceSupportingCalculationInfo. Each getter builds its wrapper on
 * its first call from the inner object's current value and caches it in a field. Later calls
 * return that same wrapper and do not read the inner property again. The inner object's helper
 * functions, such as toEnumerable and makeSafe, are not exposed here.
 */
package com.lorvotor.controls;

/**
 * Provides access to the supporting calculations for the Financial Indicator.
 */
public class FinancialCalculationSupportingCalculationsInfo {

	/**
	 * Set once by the package-private constructor and never reassigned; each getter reads from it
	 * only on its own first call.
	 */
	private FinancialCalculationSupportingCalculations _inner;

	FinancialCalculationSupportingCalculationsInfo(FinancialCalculationSupportingCalculations inner) {
		_inner = inner;
	}

	/**
	 * Stays null until getEMA first runs; the same rule, where null means not yet built, holds for
	 * each cached wrapper field below.
	 */
	private ColumnSupportingCalculationInfo _eMA = null;

	public ColumnSupportingCalculationInfo getEMA() {
		if (_eMA == null) {
			_eMA = new ColumnSupportingCalculationInfo(_inner.getEMA());
		}
		return _eMA;
	}

	private ColumnSupportingCalculationInfo _sMA = null;

	public ColumnSupportingCalculationInfo getSMA() {
		if (_sMA == null) {
			_sMA = new ColumnSupportingCalculationInfo(_inner.getSMA());
		}
		return _sMA;
	}

	private ColumnSupportingCalculationInfo _sTDEV = null;

	public ColumnSupportingCalculationInfo getSTDEV() {
		if (_sTDEV == null) {
			_sTDEV = new ColumnSupportingCalculationInfo(_inner.getSTDEV());
		}
		return _sTDEV;
	}

	private ColumnSupportingCalculationInfo _movingSum = null;

	public ColumnSupportingCalculationInfo getMovingSum() {
		if (_movingSum == null) {
			_movingSum = new ColumnSupportingCalculationInfo(_inner.getMovingSum());
		}
		return _movingSum;
	}

	/**
	 * This field has no initializer, but an object field still starts as null, so the lazy check
	 * in its getter works as for the fields above.
	 */
	private DataSourceSupportingCalculationInfo _shortVolumeOscillatorAverage;

	public DataSourceSupportingCalculationInfo getShortVolumeOscillatorAverage() {
		if (_shortVolumeOscillatorAverage == null) {
			_shortVolumeOscillatorAverage = new DataSourceSupportingCalculationInfo(
					_inner.getShortVolumeOscillatorAverage());
		}
		return _shortVolumeOscillatorAverage;
	}

	private DataSourceSupportingCalculationInfo _longVolumeOscillatorAverage;

	public DataSourceSupportingCalculationInfo getLongVolumeOscillatorAverage() {
		if (_longVolumeOscillatorAverage == null) {
			_longVolumeOscillatorAverage = new DataSourceSupportingCalculationInfo(_inner.getLongVolumeOscillatorAverage());
		}
		return _longVolumeOscillatorAverage;
	}

	private DataSourceSupportingCalculationInfo _shortPriceOscillatorAverage;

	public DataSourceSupportingCalculationInfo getShortPriceOscillatorAverage() {
		if (_shortPriceOscillatorAverage == null) {
			_shortPriceOscillatorAverage = new DataSourceSupportingCalculationInfo(
					_inner.getShortPriceOscillatorAverage());
		}
		return _shortPriceOscillatorAverage;
	}

	private DataSourceSupportingCalculationInfo _longPriceOscillatorAverage;

	public DataSourceSupportingCalculationInfo getLongPriceOscillatorAverage() {
		if (_longPriceOscillatorAverage == null) {
			_longPriceOscillatorAverage = new DataSourceSupportingCalculationInfo(
					_inner.getLongPriceOscillatorAverage());
		}
		return _longPriceOscillatorAverage;
	}

}
