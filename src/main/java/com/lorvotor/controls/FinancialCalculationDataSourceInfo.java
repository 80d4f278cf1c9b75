package com.lorvotor.controls;

import java.util.List;

/**  
	Contains input and output data used by the financial indicators.
	
	This object is used by the FinancialIndicator to store the input and output data columns during calculations.
*/
public class FinancialCalculationDataSourceInfo
{

	/**  
		Creates a new instance of the FinancialCalculationDataSourceInfo class.
	*/
	FinancialCalculationDataSourceInfo(FinancialCalculationDataSource source)
	{
		// Keeps a reference to the source rather than a copy. Every accessor below reads or writes
		// that source at call time, so changes made through either object show in both.
		_inner = source;
	}

	private int _calculateFrom;

	FinancialCalculationDataSource _inner;
	FinancialCalculationDataSource getDataSource()
	{
		return _inner;
	}

	/**  
		Contains the open price values.
	*/
	public List<Double> getOpenColumn()
	{
		// Each call builds a new wrapper object around the source column, so two calls never
		// return the same instance.
		return new JavaListProxy<Double>(_inner.getOpenColumn()); 
	}

	/**  
		Contains the close price values.
	*/
	public List<Double> getCloseColumn()
	{
		return new JavaListProxy<Double>(_inner.getCloseColumn()); 
	}

	/**  
		Contains the high price values.
	*/
	public List<Double> getHighColumn()
	{
		return new JavaListProxy<Double>(_inner.getHighColumn()); 
	}

	/**  
		Contains the low price values.
	*/
	public List<Double> getLowColumn()
	{
		return new JavaListProxy<Double>(_inner.getLowColumn()); 
	}

	/**  
		Contains the volume price values.
	*/
	public List<Double> getVolumeColumn()
	{
		return new JavaListProxy<Double>(_inner.getVolumeColumn()); 
	}

	/**  
		Contains the Y values to be plotted when an indicator is drawn in window mode.
	*/
	public List<Double> getIndicatorColumn()
	{
		return new JavaListProxy<Double>(_inner.getIndicatorColumn()); 
	}

	/**  
		Contains the values of the calculated typical price.
	*/
	public CalculatedColumnInfo getTypicalColumn()
	{
		// A new CalculatedColumnInfo is built on every call around the source's current typical
		// column.
		return new CalculatedColumnInfo(_inner.getTypicalColumn()); 
	}

	/**  
		Contains the values of the calculated true range.
	*/
	public CalculatedColumnInfo getTrueRange()
	{
		return new CalculatedColumnInfo(_inner.getTrueRange()); 
	}

	/**  
		Contains the values of the calculated true lows.
	*/
	public CalculatedColumnInfo getTrueLow()
	{
		return new CalculatedColumnInfo(_inner.getTrueLow()); 
	}

	/**  
		A general integer that can be used by calculations.
	*/
	public void setPeriod(int value)
	{
		// This writes straight through to the source. There is no range check here, so zero or
		// negative periods are stored as given.
		_inner.setPeriod(value);
	}
	public int getPeriod()
	{
		return _inner.getPeriod();
	}

	/**  
		The short period that is used by some financial indicators.
	*/
	public void setShortPeriod(int value)
	{
		_inner.setShortPeriod(value);
	}
	public int getShortPeriod()
	{
		return _inner.getShortPeriod();
	}

	/**  
		A long period that is used by some financial calculations.
	*/
	public void setLongPeriod(int value)
	{
		_inner.setLongPeriod(value);
	}
	public int getLongPeriod()
	{
		return _inner.getLongPeriod();
	}

	/**  
		The number of rows being used in the current calculation update.
	*/
	public void setCount(int value)
	{
		// The count is stored in the shared source and is not validated against the column sizes.
		_inner.setCount(value);
	}
	public int getCount()
	{
		return _inner.getCount();
	}

	/**  
		The index at which calculations should start.
	*/
	public void setCalculateFrom(int value)
	{
		_inner.setCalculateFrom(value);
	}
	public int getCalculateFrom()
	{
		return _inner.getCalculateFrom();
	}

	/**  
		The number of items to calculate.
	*/
	public void setCalculateCount(int value)
	{
		// Together with calculateFrom, this sets the slice of rows an update works on. Neither
		// value is checked here.
		_inner.setCalculateCount(value);
	}
	public int getCalculateCount()
	{
		return _inner.getCalculateCount();
	}

	/**  
		A number that can be used in some financing indicator calculations representing a multiplicative value.
	*/
	public void setMultiplier(double value)
	{
		_inner.setMultiplier(value);
	}
	public double getMultiplier()
	{
		return _inner.getMultiplier();
	}

	/**  
		The minimum value in the calculation.
	*/
	public void setMinimumValue(double value)
	{
		_inner.setMinimumValue(value);
	}
	public double getMinimumValue()
	{
		return _inner.getMinimumValue();
	}

	/**  
		The maximum value in the calculation.
	*/
	public void setMaximumValue(double value)
	{
		_inner.setMaximumValue(value);
	}
	public double getMaximumValue()
	{
		return _inner.getMaximumValue();
	}

	/**  
		A boolean indicating whether or not the minimum and maximum y values have been set.
	*/
	public void setSpecifiesRange(boolean value)
	{
		_inner.setSpecifiesRange(value);
	}
	public boolean getSpecifiesRange()
	{
		return _inner.getSpecifiesRange();
	}
}
