package com.lorvotor.controls;

/** 
 * Represents a column that contain numeric values.
 */
public class NumericColumn extends Column
{
	/** 
	 * The column object backing the column.
	 */
	private NumericColumnImplementation columnImplementation;

	/** 
	 * Gets the column implementation.
	 */
	NumericColumnImplementation getImplementation()
	{
		// Package-private; returns the same object that was passed to the base constructor.
		return this.columnImplementation;
	}

	/** 
	 * Initializes a new NumericColumn control.
	 */
	public NumericColumn()
	{
		// Each column gets its own new implementation.
		this(new NumericColumnImplementation());
	}

	/** 
	 * Initializes a new instance of <see cref="NumericColumn"/>.
	 * 
	 * @param implementation The column implementation backing the column.
	 */
	/*internal*/ NumericColumn(NumericColumnImplementation implementation)
	{
		// The base class keeps the implementation too; the typed field spares casts in the
		// accessors below.
		super(implementation);
		this.columnImplementation = implementation;
	}

	/** 
	 * The prefix used for negative values.
	 */
	public String getNegativePrefix()
	{
		// Every setting lives in the implementation, which updates its formatter and raises change
		// notifications. This class holds no formatting state of its own.
		return this.columnImplementation.getNegativePrefix();
	}
	public void setNegativePrefix(String value)
	{
		this.columnImplementation.setNegativePrefix(value);
	}

	/** 
	 * The prefix used for positive values.
	 */
	public String getPositivePrefix()
	{
		return this.columnImplementation.getPositivePrefix();
	}
	public void setPositivePrefix(String value)
	{
		this.columnImplementation.setPositivePrefix(value);
	}

	/** 
	 * The suffix used for negative values.
	 */
	public String getNegativeSuffix()
	{
		return this.columnImplementation.getNegativeSuffix();
	}
	public void setNegativeSuffix(String value)
	{
		this.columnImplementation.setNegativeSuffix(value);
	}

	/** 
	 * The suffix used for positive values.
	 */
	public String getPositiveSuffix()
	{
		return this.columnImplementation.getPositiveSuffix();
	}
	public void setPositiveSuffix(String value)
	{
		this.columnImplementation.setPositiveSuffix(value);
	}

	/**
	 * Defaults to 10 and is copied into each cell model when the cell attaches.
	 */
	public int getMaxFractionDigits()
	{
		return this.columnImplementation.getMaxFractionDigits();
	}
	public void setMaxFractionDigits(int value)
	{
		this.columnImplementation.setMaxFractionDigits(value);
	}

	public int getMinFractionDigits()
	{
		return this.columnImplementation.getMinFractionDigits();
	}
	public void setMinFractionDigits(int value)
	{
		this.columnImplementation.setMinFractionDigits(value);
	}

	/**
	 * The default of -1 means no minimum is applied when cells format, except the 1 used for
	 * values between -1 and 1.
	 */
	public int getMinIntegerDigits()
	{
		return this.columnImplementation.getMinIntegerDigits();
	}
	public void setMinIntegerDigits(int value)
	{
		this.columnImplementation.setMinIntegerDigits(value);
	}

	/**
	 * The default of -1 leaves the maximum unset when cells format.
	 */
	public int getMaxIntegerDigits()
	{
		return this.columnImplementation.getMaxIntegerDigits();
	}
	public void setMaxIntegerDigits(int value)
	{
		this.columnImplementation.setMaxIntegerDigits(value);
	}

	/**
	 * Off by default, so no grouping separators appear.
	 */
	public boolean getShowGroupingSeparator()
	{
		return this.columnImplementation.getShowGroupingSeparator();
	}
	public void setShowGroupingSeparator(boolean value)
	{
		this.columnImplementation.setShowGroupingSeparator(value);
	}
}
