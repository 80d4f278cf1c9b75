package com.lorvotor.controls;

/**
 * Export of a numeric cell; adds the numeric value to the base fields.
 */
class NumericCellModelExport extends CellModelExport
{
	private double _numericValue = Double.NaN;

	public double setNumericValue(double value)
	{
		_numericValue = value;
		return value;
	}

	protected void serializeOverride(IGStringBuilder builder)
	{
		super.serializeOverride(builder);
		builder.append("numericValue : " + _numericValue + ", ");
	}

	protected String getType()
	{
		return "NumericCell";
	}
}
