package com.lorvotor.controls;

/** 
 * Represents cells that hold numeric values such as currency and numbers.
 */
class NumericCellModel extends CellModel
{
	/**
	 * static identifier for the <see cref="MaxFractionDigits"/> property.
	 *
	 */
	public static final String MaxFractionDigitsPropertyName = "MaxFractionDigits";

	/**
	 * static identifier for the <see cref="MaxIntegerDigits"/> property.
	 *
	 */
	public static final String MaxIntegerDigitsPropertyName = "MaxIntegerDigits";

	/**
	 * static identifier for the <see cref="MinFractionDigits"/> property.
	 *
	 */
	public static final String MinFractionDigitsPropertyName = "MinFractionDigits";

	/**
	 * static identifier for the <see cref="MinIntegerDigits"/> property.
	 *
	 */
	public static final String MinIntegerDigitsPropertyName = "MinIntegerDigits";

	/**
	 * static identifier for the <see cref="NegativePrefix"/> property.
	 *
	 */
	public static final String NegativePrefixPropertyName = "NegativePrefix";

	/**
	 * static identifier for the <see cref="NegativeSuffix"/> property.
	 *
	 */
	public static final String NegativeSuffixPropertyName = "NegativeSuffix";

	/**
	 * static identifier for the <see cref="NumericValue"/> property.
	 *
	 */
	public static final String NumericValuePropertyName = "NumericValue";

	/**
	 * static identifier for the <see cref="PositivePrefix"/> property.
	 *
	 */
	public static final String PositivePrefixPropertyName = "PositivePrefix";

	/**
	 * static identifier for the <see cref="PositiveSuffix"/> property.
	 *
	 */
	public static final String PositiveSuffixPropertyName = "PositiveSuffix";

	/**
	 * static identifier for the <see cref="ShowGroupingSeparator"/> property.
	 *
	 */
	public static final String ShowGroupingSeparatorPropertyName = "ShowGroupingSeparator";

	/**
	 * Member to support NumericValuePropertyName.
	 *
	 */
	private double _numericValue = Double.NaN;

	/**
	 * A negative prefix.
	 *
	 */
	private String _negativePrefix;

	/**
	 * A negative suffix.
	 *
	 */
	private String _negativeSuffix;

	/**
	 * A positive prefix.
	 *
	 */
	private String _positivePrefix;

	/**
	 * A positive suffix.
	 *
	 */
	private String _positiveSuffix = "";

	/**
	 * A maximum fraction digits value.
	 *
	 */
	private int _maxFractionDigits = 5;

	/**
	 * A minimum fraction digits value.
	 *
	 */
	private int _minFractionDigits = 0;

	/**
	 * A minimum number of integer digits.
	 *
	 */
	private int _minIntegerDigits = -1;

	/**
	 * A maximum number of integer digits.
	 *
	 */
	private int _maxIntegerDigits = -1;

	/**
	 * Whether to show the grouping separator.
	 *
	 */
	private boolean _showGroupingSeparator = false;

	/** 
	 * Initializes a new instance of <see cref="NumericCellModel"/>, right aligned.
	 */
	public NumericCellModel()
	{
		// Numeric cells start right aligned, matching what the column resolves for AUTO alignment.
		this.setHorizontalAlignment(CellContentHorizontalAlignment.RIGHT);
	}

	/** 
	 * The numeric value of the cell.
	 * 
	 * @return A double.
	 */
	public double setNumericValue(double value)
	{
		// Stores the value and raises a NumericValue change with old and new values. NaN is the
		// initial value, and it is also what the column binds when the data cannot be converted.
		double oldValue = _numericValue;
		_numericValue = value;

		// NaN never equals itself, so assigning NaN while the value is already NaN still counts as
		// a change and notifies again.
		if (value != oldValue)
		{
			this.onPropertyChanged(NumericCellModel.NumericValuePropertyName, oldValue, _numericValue);
		}

		// Returns the value passed in, not the previous one; every setter in this class does the
		// same.
		return value;
	}
	public double getNumericValue()
	{
		return _numericValue;
	}

	/** 
	 * A negative prefix for formating the numeric value.
	 * 
	 * @return A string.
	 */
	public String setNegativePrefix(String value)
	{
		// The prefix starts null.
		String oldValue = _negativePrefix;
		_negativePrefix = value;

		// Notifies only when the text differs, so reassigning an equal string raises nothing.
		if (StringHelper.areNotEqual(value, oldValue))
		{
			this.onPropertyChanged(NumericCellModel.NegativePrefixPropertyName, oldValue, _negativePrefix);
		}

		return value;
	}
	public String getNegativePrefix()
	{
		return _negativePrefix;
	}

	/** 
	 * A positive prefix for formating the numeric value.
	 * 
	 * @return A string.
	 */
	public String setPositivePrefix(String value)
	{
		String oldValue = _positivePrefix;
		_positivePrefix = value;

		if (StringHelper.areNotEqual(value, oldValue))
		{
			this.onPropertyChanged(NumericCellModel.PositivePrefixPropertyName, oldValue, _positivePrefix);
		}

		return value;
	}
	public String getPositivePrefix()
	{
		return _positivePrefix;
	}

	/** 
	 * A negative suffix for formatting the numeric value.
	 * 
	 * @return A string.
	 */
	public String setNegativeSuffix(String value)
	{
		String oldValue = _negativeSuffix;
		_negativeSuffix = value;

		if (StringHelper.areNotEqual(value, oldValue))
		{
			this.onPropertyChanged(NumericCellModel.NegativeSuffixPropertyName, oldValue, _negativeSuffix);
		}

		return value;
	}
	public String getNegativeSuffix()
	{
		return _negativeSuffix;
	}

	/** 
	 * A positive suffix for formatting the numeric value.
	 * 
	 * @return A string.
	 */
	public String setPositiveSuffix(String value)
	{
		// Unlike the prefixes and the negative suffix, the positive suffix starts as an empty
		// string, not null.
		String oldValue = _positiveSuffix;
		_positiveSuffix = value;

		if (StringHelper.areNotEqual(value, oldValue))
		{
			this.onPropertyChanged(NumericCellModel.PositiveSuffixPropertyName, oldValue, _positiveSuffix);
		}

		return value;
	}
	public String getPositiveSuffix()
	{
		return _positiveSuffix;
	}

	/** 
	 * The maximum fraction digits.
	 * 
	 * @return An int.
	 */
	public int setMaxFractionDigits(int value)
	{
		// The model defaults to 5, but the column defaults to 10 and copies its value over this
		// one when the cell attaches.
		int oldValue = _maxFractionDigits;
		_maxFractionDigits = value;

		if (value != oldValue)
		{
			this.onPropertyChanged(NumericCellModel.MaxFractionDigitsPropertyName, oldValue, _maxFractionDigits);
		}

		return value;
	}
	public int getMaxFractionDigits()
	{
		return _maxFractionDigits;
	}

	/** 
	 * The minimum fraction digits.
	 * 
	 * @return An int.
	 */
	public int setMinFractionDigits(int value)
	{
		int oldValue = _minFractionDigits;
		_minFractionDigits = value;

		if (value != oldValue)
		{
			this.onPropertyChanged(NumericCellModel.MinFractionDigitsPropertyName, oldValue, _minFractionDigits);
		}

		return value;
	}
	public int getMinFractionDigits()
	{
		return _minFractionDigits;
	}

	/** 
	 * The minimum number of integer digits.
	 * 
	 * @return An int.
	 */
	public int setMinIntegerDigits(int value)
	{
		// -1 means unset. The presenter then leaves the formatter's minimum alone, except for
		// values between -1 and 1, which get a minimum of 1.
		int oldValue = _minIntegerDigits;
		_minIntegerDigits = value;

		if (value != oldValue)
		{
			this.onPropertyChanged(NumericCellModel.MinIntegerDigitsPropertyName, oldValue, _minIntegerDigits);
		}

		return value;
	}
	public int getMinIntegerDigits()
	{
		return _minIntegerDigits;
	}

	/** 
	 * The maximum number of integer digits.
	 * 
	 * @return An int.
	 */
	public int setMaxIntegerDigits(int value)
	{
		// -1 means unset; the presenter applies a maximum only when the value is not -1.
		int oldValue = _maxIntegerDigits;
		_maxIntegerDigits = value;

		if (value != oldValue)
		{
			this.onPropertyChanged(NumericCellModel.MaxIntegerDigitsPropertyName, oldValue, _maxIntegerDigits);
		}

		return value;
	}
	public int getMaxIntegerDigits()
	{
		return _maxIntegerDigits;
	}

	/** 
	 * If true then show the grouping separator.
	 * 
	 * @return A boolean.
	 */
	public boolean setShowGroupingSeparator(boolean value)
	{
		boolean oldValue = _showGroupingSeparator;
		_showGroupingSeparator = value;

		if (value != oldValue)
		{
			this.onPropertyChanged(NumericCellModel.ShowGroupingSeparatorPropertyName, oldValue, _showGroupingSeparator);
		}

		return value;
	}
	public boolean getShowGroupingSeparator()
	{
		return _showGroupingSeparator;
	}

	/** 
	 * Checks whether any of the formatting properties is dirty.
	 * 
	 * @return True if the formatting has changed.
	 */
	public boolean isFormatDirty()
	{
		// Covers the nine formatting properties but not NumericValue. The presenter checks
		// NumericValue separately, and either one triggers reformatting.
		return isDirty(NumericCellModel.MinFractionDigitsPropertyName) || isDirty(NumericCellModel.MaxFractionDigitsPropertyName) || isDirty(NumericCellModel.MinIntegerDigitsPropertyName) || isDirty(NumericCellModel.MaxIntegerDigitsPropertyName) || isDirty(NumericCellModel.PositiveSuffixPropertyName) || isDirty(NumericCellModel.NegativeSuffixPropertyName) || isDirty(NumericCellModel.PositivePrefixPropertyName) || isDirty(NumericCellModel.NegativePrefixPropertyName) || isDirty(NumericCellModel.ShowGroupingSeparatorPropertyName);
	}

	/** 
	 * Notifies the instance that the specified property's value has changed.
	 * 
	 * @param propertyName The name of the property.
	 * @param value The new value of the property.
	 */
	public void setPropertyValue(String propertyName, Object value)
	{
		// The base class sees the name first. The checks below route it to the typed setter, which
		// raises its own change notification. The names are distinct, so at most one branch runs.
		super.setPropertyValue(propertyName, value);

		// The casts expect the boxed type of the property: Double for NumericValue, Integer for
		// digit counts, Boolean for grouping. A null for one of these fails on unboxing, and any
		// other type fails the cast.
		if (StringHelper.areEqual(propertyName, NumericCellModel.NumericValuePropertyName))
			this.<Double>setNumericValue((Double)value);
		if (StringHelper.areEqual(propertyName, NumericCellModel.NegativePrefixPropertyName))
			this.setNegativePrefix((String)value);
		if (StringHelper.areEqual(propertyName, NumericCellModel.PositivePrefixPropertyName))
			this.setPositivePrefix((String)value);
		if (StringHelper.areEqual(propertyName, NumericCellModel.NegativeSuffixPropertyName))
			this.setNegativeSuffix((String)value);
		if (StringHelper.areEqual(propertyName, NumericCellModel.PositiveSuffixPropertyName))
			this.setPositiveSuffix((String)value);
		if (StringHelper.areEqual(propertyName, NumericCellModel.MinFractionDigitsPropertyName))
			this.<Integer>setMinFractionDigits((Integer)value);
		if (StringHelper.areEqual(propertyName, NumericCellModel.MaxFractionDigitsPropertyName))
			this.<Integer>setMaxFractionDigits((Integer)value);
		if (StringHelper.areEqual(propertyName, NumericCellModel.MaxIntegerDigitsPropertyName))
			this.<Integer>setMaxIntegerDigits((Integer)value);
		if (StringHelper.areEqual(propertyName, NumericCellModel.MinIntegerDigitsPropertyName))
			this.<Integer>setMinIntegerDigits((Integer)value);
		if (StringHelper.areEqual(propertyName, NumericCellModel.ShowGroupingSeparatorPropertyName))
			this.setShowGroupingSeparator((Boolean)value);
	}

	/** 
	 * Gets the value of the specified property.
	 * 
	 * @param propertyName The name of the property.
	 * @return The value of the property.
	 */
	public Object getPropertyValue(String propertyName)
	{
		// Numbers and booleans come back boxed; any other name goes to the base class.
		if (StringHelper.areEqual(propertyName, NumericCellModel.NumericValuePropertyName))
			return this.getNumericValue();
		if (StringHelper.areEqual(propertyName, NumericCellModel.NegativePrefixPropertyName))
			return this.getNegativePrefix();
		if (StringHelper.areEqual(propertyName, NumericCellModel.PositivePrefixPropertyName))
			return this.getPositivePrefix();
		if (StringHelper.areEqual(propertyName, NumericCellModel.NegativeSuffixPropertyName))
			return this.getNegativeSuffix();
		if (StringHelper.areEqual(propertyName, NumericCellModel.PositiveSuffixPropertyName))
			return this.getPositiveSuffix();
		if (StringHelper.areEqual(propertyName, NumericCellModel.MinFractionDigitsPropertyName))
			return this.getMinFractionDigits();
		if (StringHelper.areEqual(propertyName, NumericCellModel.MaxFractionDigitsPropertyName))
			return this.getMaxFractionDigits();
		if (StringHelper.areEqual(propertyName, NumericCellModel.MaxIntegerDigitsPropertyName))
			return this.getMaxIntegerDigits();
		if (StringHelper.areEqual(propertyName, NumericCellModel.MinIntegerDigitsPropertyName))
			return this.getMinIntegerDigits();
		if (StringHelper.areEqual(propertyName, NumericCellModel.ShowGroupingSeparatorPropertyName))
			return this.getShowGroupingSeparator();

		return super.getPropertyValue(propertyName);
	}

	/** 
	 * Returns an instance of <see cref="CellModelExport"/> that represents the current instance.
	 * 
	 * @param export An instance of <see cref="CellModelExport"/> to reuse. If null, a new instance will be created.
	 * @return An instance of CellModelExport.
	 */
	public CellModelExport createModelExport( CellModelExport export )
	{
		// Passing null creates a NumericCellModelExport. The base call's result is cast to
		// NumericCellModelExport, so a caller-supplied export must be of that type.
		NumericCellModelExport numericExport = (NumericCellModelExport)super.createModelExport( ( export != null ) ? export : new NumericCellModelExport() );

		// Only the numeric value is exported here; the formatting settings are not copied.
		numericExport.<Double>setNumericValue(this.getNumericValue());

		return numericExport;
	}
}
