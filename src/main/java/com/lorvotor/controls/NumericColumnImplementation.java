package com.lorvotor.controls;

import java.text.DecimalFormat;

/** 
 * Implementation backing a <see cref="NumericColumn"/>.
 */
class NumericColumnImplementation extends ColumnImplementation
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
	private int _maxFractionDigits = 10;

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
	 * Initializes a new instance of <see cref="NumericColumnImplementation"/>.
	 */
	public NumericColumnImplementation()
	{
		// Alignment resolves before any property is set. The formatter must exist before any
		// setter below runs, because each one casts it and updates it.
		this.setActualHorizontalAlignment( this.determineHorizontalAlignment() );
		decimalFormatter = new DecimalFormat();
	}

	/** 
	 * Determines the horizontal alignment, right aligned unless set explicitly.
	 * 
	 * @return The horizontal alignment.
	 */
	protected CellContentHorizontalAlignment determineHorizontalAlignment()
	{
		// An explicit alignment wins; AUTO resolves to RIGHT for numbers.
		if (this.getHorizontalAlignment() != CellContentHorizontalAlignment.AUTO)
		{
			return this.getHorizontalAlignment();
		}
		else
		{
			return CellContentHorizontalAlignment.RIGHT;
		}
	}

	/** 
	 * Sets the prefix used for negative values.
	 * 
	 * @param value A string.
	 * @return A string.
	 */
	public String setNegativePrefix(String value)
	{
		String oldValue = _negativePrefix;
		_negativePrefix = value;

		// Only a real change updates the formatter and notifies; the animation type tags the kind
		// of value that changed.
		if (StringHelper.areNotEqual(value, oldValue))
		{
			((DecimalFormat)decimalFormatter).setNegativePrefix(this.getNegativePrefix());

			this.onPropertyChanged(NegativePrefixPropertyName, CellPropertyAnimationType.STRING_VALUE, oldValue, _negativePrefix);
		}

		return value;
	}
	public String getNegativePrefix()
	{
		return _negativePrefix;
	}

	/** 
	 * Sets the prefix used for positive values.
	 * 
	 * @param value A string.
	 * @return A string.
	 */
	public String setPositivePrefix(String value)
	{
		String oldValue = _positivePrefix;
		_positivePrefix = value;

		if (StringHelper.areNotEqual(value, oldValue))
		{
			((DecimalFormat)decimalFormatter).setPositivePrefix(this.getPositivePrefix());

			this.onPropertyChanged(PositivePrefixPropertyName, CellPropertyAnimationType.STRING_VALUE, oldValue, _positivePrefix);
		}

		return value;
	}
	public String getPositivePrefix()
	{
		return _positivePrefix;
	}

	/** 
	 * Sets the suffix used for negative values.
	 * 
	 * @param value A string.
	 * @return A string.
	 */
	public String setNegativeSuffix(String value)
	{
		String oldValue = _negativeSuffix;
		_negativeSuffix = value;

		if (StringHelper.areNotEqual(value, oldValue))
		{
			((DecimalFormat)decimalFormatter).setNegativeSuffix(this.getNegativeSuffix());

			this.onPropertyChanged(NegativeSuffixPropertyName, CellPropertyAnimationType.STRING_VALUE, oldValue, _negativeSuffix);
		}

		return value;
	}
	public String getNegativeSuffix()
	{
		return _negativeSuffix;
	}

	/** 
	 * Sets the suffix used for positive values.
	 * 
	 * @param value A string.
	 * @return A string.
	 */
	public String setPositiveSuffix(String value)
	{
		String oldValue = _positiveSuffix;
		_positiveSuffix = value;

		if (StringHelper.areNotEqual(value, oldValue))
		{
			((DecimalFormat)decimalFormatter).setPositiveSuffix(this.getPositiveSuffix());

			this.onPropertyChanged(PositiveSuffixPropertyName, CellPropertyAnimationType.STRING_VALUE, oldValue, _positiveSuffix);
		}

		return value;
	}
	public String getPositiveSuffix()
	{
		return _positiveSuffix;
	}

	/** 
	 * Sets the maximum fraction digits.
	 * 
	 * @param value An int.
	 * @return An int.
	 */
	public int setMaxFractionDigits(int value)
	{
		// The column starts at 10, unlike the cell model's 5; cells receive this value in
		// onAttaching.
		int oldValue = _maxFractionDigits;
		_maxFractionDigits = value;

		if (value != oldValue)
		{
			((DecimalFormat)decimalFormatter).setMaximumFractionDigits(this.getMaxFractionDigits());

			this.onPropertyChanged(MaxFractionDigitsPropertyName, CellPropertyAnimationType.INT_VALUE, oldValue, _maxFractionDigits);
		}

		return value;
	}
	public int getMaxFractionDigits()
	{
		return _maxFractionDigits;
	}

	/** 
	 * Sets the minimum fraction digits.
	 * 
	 * @param value An int.
	 * @return An int.
	 */
	public int setMinFractionDigits(int value)
	{
		int oldValue = _minFractionDigits;
		_minFractionDigits = value;

		// A minimum above the current maximum makes DecimalFormat raise its own maximum, while
		// _maxFractionDigits keeps its value.
		if (value != oldValue)
		{
			((DecimalFormat)decimalFormatter).setMinimumFractionDigits(this.getMinFractionDigits());

			this.onPropertyChanged(MinFractionDigitsPropertyName, CellPropertyAnimationType.INT_VALUE, oldValue, _minFractionDigits);
		}

		return value;
	}
	public int getMinFractionDigits()
	{
		return _minFractionDigits;
	}

	/** 
	 * Sets the minimum number of integer digits.
	 * 
	 * @param value An int.
	 * @return An int.
	 */
	public int setMinIntegerDigits(int value)
	{
		int oldValue = _minIntegerDigits;
		_minIntegerDigits = value;

		if (value != oldValue)
		{
			((DecimalFormat)decimalFormatter).setMinimumIntegerDigits(this.getMinIntegerDigits());

			this.onPropertyChanged(MinIntegerDigitsPropertyName, CellPropertyAnimationType.INT_VALUE, oldValue, _minIntegerDigits);
		}

		return value;
	}
	public int getMinIntegerDigits()
	{
		return _minIntegerDigits;
	}

	/** 
	 * Sets the maximum number of integer digits.
	 * 
	 * @param value An int.
	 * @return An int.
	 */
	public int setMaxIntegerDigits(int value)
	{
		int oldValue = _maxIntegerDigits;
		_maxIntegerDigits = value;

		if (value != oldValue)
		{
			((DecimalFormat)decimalFormatter).setMaximumIntegerDigits(this.getMaxIntegerDigits());

			this.onPropertyChanged(MaxIntegerDigitsPropertyName, CellPropertyAnimationType.INT_VALUE, oldValue, _maxIntegerDigits);
		}

		return value;
	}
	public int getMaxIntegerDigits()
	{
		return _maxIntegerDigits;
	}

	/** 
	 * Sets whether the grouping separator is shown.
	 * 
	 * @param value A boolean.
	 * @return A boolean.
	 */
	public boolean setShowGroupingSeparator(boolean value)
	{
		boolean oldValue = _showGroupingSeparator;
		_showGroupingSeparator = value;

		if (value != oldValue)
		{
			((DecimalFormat)decimalFormatter).setGroupingUsed(this.getShowGroupingSeparator());

			this.onPropertyChanged(ShowGroupingSeparatorPropertyName, CellPropertyAnimationType.BOOL_VALUE, oldValue, _showGroupingSeparator);
		}

		return value;
	}
	public boolean getShowGroupingSeparator()
	{
		return _showGroupingSeparator;
	}

	/** 
	 * Creates the model for a numeric cell.
	 * 
	 * @param path The path of the cell.
	 * @return A CellModel
	 */
	@Override
	protected CellModel createModelOverride(CellPath path)
	{
		// The path is not used; every cell of this column gets a new NumericCellModel.
		return new NumericCellModel();
	}

	/**
	 * Typed as Object, so each setter casts it to DecimalFormat. It is assigned in the
	 * constructor.
	 */
	Object decimalFormatter;

	/** 
	 * Binds the numeric value extracted from the data context to the model.
	 * 
	 * @param model The cell model.
	 * @param implementation The current grid implementation.
	 * @param dataContext The data context of this cell.
	 */
	public void onDataBind(CellModel model, GridImplementation implementation, Object dataContext)
	{
		// The base binding runs first. The bound object is then converted and stored, so data that
		// cannot be converted shows as NaN.
		super.onDataBind(model, implementation, dataContext);

		((NumericCellModel)model).setNumericValue(this.extractDouble(dataContext));
	}

	/** 
	 * Copies the column's formatting settings to the model.
	 * 
	 * @param model The cell model.
	 * @param implementation The current grid implementation.
	 * @param dataContext The data context of this cell.
	 */
	public void onAttaching(CellModel model, GridImplementation implementation, Object dataContext)
	{
		// Copies all nine settings on every attach. The model setters notify only on real changes,
		// so reattaching with unchanged settings raises no notifications.
		super.onAttaching(model, implementation, dataContext);

		NumericCellModel numericModel = (NumericCellModel)model;

		numericModel.setMinFractionDigits(this.getMinFractionDigits());
		numericModel.setMaxFractionDigits(this.getMaxFractionDigits());
		numericModel.setMinIntegerDigits(this.getMinIntegerDigits());
		numericModel.setMaxIntegerDigits(this.getMaxIntegerDigits());
		numericModel.setPositivePrefix(this.getPositivePrefix());
		numericModel.setNegativePrefix(this.getNegativePrefix());
		numericModel.setPositiveSuffix(this.getPositiveSuffix());
		numericModel.setNegativeSuffix(this.getNegativeSuffix());
		numericModel.setShowGroupingSeparator(this.getShowGroupingSeparator());
	}

	/** 
	 * Converts a value to a double, or NaN if it cannot be converted.
	 * 
	 * @param value An object.
	 * @return A double.
	 */
	private double extractDouble(Object value)
	{
		// A local holder standing in for an out-parameter; ByRefParam carries the parse result
		// back.
		class ExtractDoubleState
		{
			public double ret;
			public Object value;
		}

		ExtractDoubleState state = new ExtractDoubleState();
		state.value = value;

		// Missing data becomes NaN, the same as data that cannot be converted.
		if (value == null)
			return Double.NaN;

		// Only Integer, Double, Float, Long and String convert. Other types, such as Short or
		// BigDecimal, fall through to NaN.
		if (value instanceof Integer)
			return (int)value;

		if (value instanceof Double)
			return (double)value;

		// Float widens exactly, so 0.1f becomes 0.10000000149011612, not 0.1.
		if (value instanceof Float)
			return (float)value;

		// A Long beyond 2^53 rounds when converted: 9007199254740993 becomes 9007199254740992.0.
		if (value instanceof Long)
			return (long)value;

		if (value instanceof String)
		{
			// A string that NumberUtil cannot parse yields NaN, not the 0 set here.
			state.ret = 0;
			{
					ByRefParam<Double> tempRef_ret = new ByRefParam<Double>(state.ret);
					boolean tempVar = NumberUtil.tryParseDouble((String)state.value, tempRef_ret);
					state.ret = tempRef_ret.value;
				if (tempVar)
					return state.ret;
			}
		}
		return Double.NaN;
	}

	/** 
	 * Gets the style key for cells of this column.
	 * 
	 * @param path The path of the cell.
	 * @param implementation The current grid implementation.
	 * @param dataContext The data context of this cell.
	 * @return The style key for numeric cells.
	 */
	public String getStyleKey(CellPath path, GridImplementation implementation, Object dataContext)
	{
		// Every cell of the column gets the same key; the arguments are not used.
		return "numeric";
	}
}
