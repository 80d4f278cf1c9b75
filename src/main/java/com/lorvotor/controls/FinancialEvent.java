/*
 * Exposes a FinancialEventArgs to callers. Position and count are read straight through, the data
 * source and supporting calculations are wrapped on first access and cached, and the basedOn list
 * is converted between java.util.List and IList__1 on every call.
 */
package com.lorvotor.controls;

public class FinancialEvent {

	private FinancialEventArgs _inner;

	FinancialEvent(FinancialEventArgs inner) {
		_inner = inner;
	}

	public int getPosition() {
		return _inner.getPosition();
	}

	public int getCount() {
		return _inner.getCount();
	}

	private FinancialCalculationDataSourceInfo _dataSource = null;

	public FinancialCalculationDataSourceInfo getDataSource() {
		if (_dataSource == null) {
			_dataSource = new FinancialCalculationDataSourceInfo(_inner.getDataSource());
		}
		return _dataSource;
	}

	private FinancialCalculationSupportingCalculationsInfo _supportingCalculations;

	public FinancialCalculationSupportingCalculationsInfo getSupportingCalculations() {
		if (_supportingCalculations == null) {
			_supportingCalculations = new FinancialCalculationSupportingCalculationsInfo(_inner.getSupportingCalculations());
		}
		return _supportingCalculations;
	}

	public void setBasedOn(java.util.List<String> value) {
		IList__1<String> list = (IList__1<String>) (new JavaListWrapper__1<String>(new TypeInfo(String.class), value));
		_inner.setBasedOn(list);
	}

	/**
	 * Each call builds a new JavaListProxy over the inner list, so two calls do not return the
	 * same object.
	 */
	public java.util.List<String> getBasedOn() {
		IList__1<String> list = _inner.getBasedOn();
		return new JavaListProxy<String>(list);

	}

}
